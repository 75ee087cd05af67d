/*
 * Lists the packages handed over by BuyServicePackagesActivity, shows the total price of those
 * marked chosen, and submits them for purchase. On submit, the chosen beans are sent as JSON to
 * the presenter's buyPackage together with the user's team, org and family doctor. A success reply
 * with status "1" moves on to PayActivity, carrying the order number, total price and payment
 * code, while a failure shows the message.
 */
package com.dw.chopstickshealth.ui.service;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.iview.ServicePackageContract;
import com.dw.chopstickshealth.presenter.ServicePackagePresenterContract;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.utils.CalculateUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.img.Log;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：已选服务包
 */
public class ChosenServicePackagesActivity extends BaseMvpActivity<ServicePackageContract.PayServicePackageView, ServicePackagePresenterContract.PayServicePackagePresenter> implements ServicePackageContract.PayServicePackageView {

    /**
     * This id comes from the library R imported above, while the other two views use the app's R.
     */
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.dw.chopstickshealth.R.id.service_packages_tv_totalPrice)
    TextView servicePackagesTvTotalPrice;
    @BindView(com.dw.chopstickshealth.R.id.service_packages_tv_submit)
    TextView servicePackagesTvSubmit;
    private List<PersonOrgAllPackage.PackagesBean> packagesBeanList = new ArrayList<>();
    private ServicePackageAdapter adapter;
    private List<PersonOrgAllPackage.PackagesBean> chosenList = new ArrayList<>();
    private String team_id;
    private String org_name;
    private String org_id;
    private String doctor_id;
    private String doctor_name;
    private int paymentcode;


    @Override
    protected void initData() {
        // This is an unchecked cast of the "packages" extra, which BuyServicePackagesActivity
        // fills with an ArrayList of beans.
        packagesBeanList = (List<PersonOrgAllPackage.PackagesBean>) getIntent().getSerializableExtra("packages");
        paymentcode = getIntent().getIntExtra("PAYMENTCODE", 0);
    }

    @Override
    protected void initView() {
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Separates rows with a 5dp gap in the app background colour.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBackGround), DisplayUtil.dip2px(context, 5)));
        easyRecyclerView.setAdapter(adapter = new ServicePackageAdapter(context));
        adapter.clear();
        adapter.addAll(packagesBeanList);
        // The first total counts only beans whose chose flag is already set, such as the custom
        // package, which is built preselected.
        servicePackagesTvTotalPrice.setText(String.format("￥%s", getChoosePrice()));
        // These user fields are read once here and sent unchanged with the purchase request.
        team_id = App.getInstance().user.getDoctor_team_id();
        org_name = App.getInstance().user.getOrg_name();
        org_id = App.getInstance().user.getDoctor_org_id();
        doctor_id = App.getInstance().user.getFamily_doctor_id();
        doctor_name = App.getInstance().user.getFamily_doctor_name();
    }

    @Override
    protected void initListener() {
        // The adapter calls back whenever a price or selection changes, and the total is then
        // recomputed from all rows.
        adapter.setOnHandlerListener(new ServicePackageAdapter.OnHandlerListener() {
            @Override
            public void onModifyPrice() {
                servicePackagesTvTotalPrice.setText(String.format("￥%s", getChoosePrice()));
            }
        });
    }

    /**
     * Sums the price of every row marked chosen. For example, rows of 100 (chosen), 50 (not
     * chosen) and 20.5 (chosen) give 120.5.
     */
    public double getChoosePrice() {
        double choosePrice = 0;
        for (PersonOrgAllPackage.PackagesBean packagesBean : adapter.getAllData()) {
            if (packagesBean.isChose()) {
                choosePrice = CalculateUtils.addPrice(choosePrice, packagesBean.getPrice());
            }
        }
        return choosePrice;
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_chose_servicepackage;
    }


    @OnClick(com.dw.chopstickshealth.R.id.service_packages_tv_submit)
    public void onViewClicked() {
        chosenList = adapter.getChooseData();
        // An empty selection returns without any message or request.
        if (chosenList.size() == 0)
            return;
        Log.i("timo", GsonUtils.toJson(chosenList));
        presenter.buyPackage(GsonUtils.toJson(chosenList), team_id, org_name, org_id, doctor_id, doctor_name);
    }

    @Override
    public ServicePackagePresenterContract.PayServicePackagePresenter initPresenter() {
        return new ServicePackagePresenterContract.PayServicePackagePresenter();
    }

    @Override
    public void payServicePackageSuccess(ServicePackagePayBean servicePackagePayBean) {
        // A null reply, or any status other than "1", leaves the user on this screen.
        if (servicePackagePayBean == null || !TextUtils.equals("1", servicePackagePayBean.getStatus())) return;
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderNumber", servicePackagePayBean.getOrder_number());
        // PayActivity receives the total price as a string.
        intent.putExtra("orderPrice", String.valueOf(servicePackagePayBean.getTotal_price()));
        intent.putExtra("PAYMENTCODE", paymentcode);
        // forwardAndFinish removes this screen, so going back from payment skips it.
        backHelper.forwardAndFinish(intent);
    }

    @Override
    public void payServicePackageFail(String msg) {
        showMessage(msg);
    }
}
