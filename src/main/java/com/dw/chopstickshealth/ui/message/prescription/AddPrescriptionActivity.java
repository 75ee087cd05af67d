/*
 * Lets the user submit a prescription request, made of photos, for a chosen family member. On
 * start the presenter loads a default member into setFamilyInfo; the member can be replaced
 * through FamilyActivity, whose result arrives in onActivityResult. Photos are picked through
 * ImageSelectorTool and added to the grid adapter as saved files. Submitting first uploads the
 * images; uploadImageSuccess then sends the member's empi with the returned photos string, and
 * addPrescriptionSuccess leaves the screen. The shared family field must be set before submit can
 * proceed.
 */
package com.dw.chopstickshealth.ui.message.prescription;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.ImageChooseAdapter;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.PrescriptionBean;
import com.dw.chopstickshealth.bean.PrescriptionDetailsBean;
import com.dw.chopstickshealth.iview.MessageContract;
import com.dw.chopstickshealth.presenter.MessagePresenterContract;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.dw.chopstickshealth.utils.ImageSelectorTool;
import com.dw.chopstickshealth.widget.GridViewForScrollView;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageUtils;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.List;

public class AddPrescriptionActivity extends BaseMvpActivity<MessageContract.PrescriptionView, MessagePresenterContract.PrescriptionPresenter> implements MessageContract.PrescriptionView {
    @BindView(R.id.addPrescription_iv_back)
    ImageView               ivBack;
    @BindView(R.id.addPrescription_tv_title)
    TextView                tvTitle;
    @BindView(R.id.addPrescription_tv_menu)
    TextView                tvMenu;
    @BindView(R.id.addPrescription_tv_reChoosePatient)
    TextView                tvReChoosePatient;
    @BindView(R.id.addPrescription_tv_patientTag)
    TextView                tvPatientTag;
    @BindView(R.id.addPrescription_tv_patientName)
    TextView                tvPatientName;
    @BindView(R.id.addPrescription_tv_patientAge)
    TextView                tvPatientAge;
    @BindView(R.id.addPrescription_tv_patientNumber)
    TextView                tvPatientNumber;
    @BindView(R.id.addPrescription_gridView_image)
    GridViewForScrollView   gridViewImage;
    @BindView(R.id.addPrescription_btn_submit)
    TextView                btnSubmit;
    @BindView(R.id.addPrescription_loadingLayout)
    LoadingLayout           loadingLayout;

    private ImageChooseAdapter adapter;
    /**
     * Sent as the "type" extra when FamilyActivity is opened to choose a patient.
     */
    public static final int CHOOSE_FAMILY = 5555;
    /**
     * Current patient. It is null until the default member loads or one is chosen, and submit
     * stops while it is null.
     */
    private FamilyBean.RowDataBean family;

    @Override
    public MessagePresenterContract.PrescriptionPresenter initPresenter() {
        return new MessagePresenterContract.PrescriptionPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_prescription;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter.getDefaultFamily();
        // The adapter is created here and initListener registers on it, so initView must run
        // before initListener.
        gridViewImage.setAdapter(adapter = new ImageChooseAdapter(context, 3));
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                presenter.getDefaultFamily();
            }
        });
        adapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onAdd() {
                // The picker is asked for only as many images as the adapter still has room for.
                ImageSelectorTool.openMultiple(activity, adapter.getSurplus());
            }

            @Override
            public void onClick(int position) {

            }

            @Override
            public void onRemove(int position) {
                // Removal acts on the adapter alone; tapping an image does nothing.
                adapter.remove(position);
            }
        });

    }

    @Override
    public void setFamilyInfo(FamilyBean.RowDataBean data) {
        isFirst = false;
        family = data;

        tvPatientTag.setText(family.getMember_relation());
        tvPatientName.setText(family.getMember_name());
        tvPatientAge.setText(family.getMember_age());
        tvPatientNumber.setText(HUtil.idCardFormat(family.getMember_id_card()));
        // A sex value of "1" picks the boy icon. Any other value, including null (TextUtils.equals
        // is null-safe), picks the girl icon.
        HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", family.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
    }

    @Override
    public void uploadImageSuccess(String photos) {
        // Second step of submit: the photos string returned by the upload is sent together with
        // the member's empi.
        presenter.addPrescription(family.getMember_empi(), photos);
    }

    @Override
    public void addPrescriptionSuccess() {
        showMessage("申请成功");
        backHelper.backward();
    }

    @OnClick({R.id.addPrescription_iv_back, R.id.addPrescription_tv_menu, R.id.addPrescription_tv_reChoosePatient, R.id.addPrescription_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addPrescription_iv_back:
                backHelper.backward();
                break;
            case R.id.addPrescription_tv_reChoosePatient:
                Intent intent = new Intent(context, FamilyActivity.class);
                intent.putExtra("type", CHOOSE_FAMILY);
                // Request code 1 is what onActivityResult checks when the member chooser returns.
                backHelper.forward(intent, 1);
                break;
            case R.id.addPrescription_btn_submit:
                // Without a patient the upload is never started.
                if (family == null) {
                    showMessage("请先选择就诊人");
                    break;
                }
                // Uploads every file in the grid; the flow continues in uploadImageSuccess.
                presenter.uploadImage(adapter.getAllData(), 10);
                break;
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The page-wide no-network view appears only before the default member has loaded.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Always marks the page as loaded, covering both first loads and retries.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only with RESULT_OK and a non-null data intent.
        if (resultCode == RESULT_OK && data != null) {
            // 1024: image picker request
            if (requestCode == 1024) {
                List<String> mSelectPath = data.getStringArrayListExtra("result");
                for (int i = 0; i < mSelectPath.size(); i++) {
                    // Each picked path is loaded, saved again under a name built from that path,
                    // and the saved file is added to the grid.
                    File file = new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(mSelectPath.get(i)), "kzyl" + mSelectPath.get(i)));
                    adapter.add(file);
                }
            }
        }
        // result 1024 from the family chooser
        if (resultCode == 1024 && requestCode == 1) {
            // The chooser answers with result code 1024 on request 1, independent of the picker
            // branch above. The chosen member is read from the "family" extra and shown the same
            // way as in setFamilyInfo.
            family = (FamilyBean.RowDataBean) data.getSerializableExtra("family");
            tvPatientTag.setText(family.getMember_relation());
            tvPatientName.setText(family.getMember_name());
            tvPatientAge.setText(family.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(family.getMember_id_card()));
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", family.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        }
    }

    /**
     * Part of the shared PrescriptionView contract; this screen shows no list or details.
     */
    @Override
    public void setPrescriptionList(List<PrescriptionBean.ItemBean> list) {

    }

    @Override
    public void setPrescriptionDetails(PrescriptionDetailsBean bean) {

    }
}
