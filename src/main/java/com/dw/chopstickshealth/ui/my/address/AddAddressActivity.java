/*
 * Form for creating or editing a receiving address. An AddressBean.MyaddressBean passed as the
 * "address" extra switches it to edit mode and supplies the row id and default flag that
 * saveAddress sends back. Without that extra, rowid stays empty and isDefault stays 0. The area
 * field is filled by a place-search screen that opens only after coarse location permission is
 * granted, and the search fills both area and street. On success, handleSuccess sets result code
 * 1024 so the calling list reloads.
 */
package com.dw.chopstickshealth.ui.my.address;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.AddressBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.widget.amappoi.AmapPoiSearchActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.List;

public class AddAddressActivity extends BaseMvpActivity<MyContract.AddressView, MyPresenterContract.AddressPresenter> implements MyContract.AddressView {


    @BindView(R.id.addAddress_titleBar)
    TitleBar titleBar;
    @BindView(R.id.addAddress_et_name)
    EditText etName;
    @BindView(R.id.addAddress_et_phone)
    XEditText etPhone;
    @BindView(R.id.addAddress_tv_area)
    TextView tvArea;
    @BindView(R.id.addAddress_tv_address)
    EditText etAddress;
    @BindView(R.id.addAddress_btn_save)
    TextView btnSave;

    /**
     * Passed unchanged to saveAddress; stays empty in add mode and takes the edited row's id in
     * edit mode.
     */
    private String rowid = "";
    /**
     * Copied from the edited address so saving the form keeps its default flag; new addresses are
     * sent with 0.
     */
    private int isDefault = 0;
    private AddressBean.MyaddressBean addressBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {
        // Null when the screen starts without an "address" extra, which initView reads as add
        // mode.
        addressBean = (AddressBean.MyaddressBean) getIntent().getSerializableExtra("address");
    }

    @Override
    protected void initView() {
        titleBar.setNameText("添加地址");
        if (addressBean != null) {
            titleBar.setNameText("编辑地址");
            rowid = addressBean.getRowid();
            isDefault = addressBean.getIsdefault();
            etName.setText(addressBean.getName());
            etAddress.setText(addressBean.getAddress());
            etPhone.setText(addressBean.getTel());
            tvArea.setText(addressBean.getArea());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public MyPresenterContract.AddressPresenter initPresenter() {
        return new MyPresenterContract.AddressPresenter();
    }

    @Override
    public void getAddressList(AddressBean bean) {

    }

    @Override
    public void handleSuccess(String key) {
        // The key "add" picks the add message; any other key picks the edit message.
        showMessage(key.equals("add") ? "添加地址成功" : "修改地址成功");
        // 1024 is the result code AddressMangeActivity checks before it reloads its list.
        setResult(1024);
        backHelper.backward();
    }

    @OnClick({R.id.addAddress_btn_save, R.id.addAddress_tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addAddress_btn_save:
                presenter.saveAddress(isDefault, rowid, HUtil.ValueOf(etName), HUtil.ValueOf(etPhone), HUtil.ValueOf(tvArea), HUtil.ValueOf(etAddress));
                break;
            case R.id.addAddress_tv_area:
                // The search screen opens only once ACCESS_COARSE_LOCATION is granted; a denial
                // lists the refused permissions in a toast and leaves the field as it was.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Request code 10001 ties the search result to the check in
                                // onActivityResult.
                                backHelper.forward(AmapPoiSearchActivity.class, 10001);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showShort(permissions.toString() + "权限被拒绝");
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and 10001 are required, so a cancelled search changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            String name = data.getStringExtra("name");
            String district = data.getStringExtra("district");
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            // The place name goes into the street field, and the area is province, city and
            // district joined with no separator, for example "A", "B", "C" giving "ABC".
            etAddress.setText(name);
            tvArea.setText(province + city + district);
        }
    }
}
