/*
 * Builds a health report for a chosen family member and sends it through the presenter. On start
 * it asks the presenter for the default family member; the user can replace that member, pick a
 * report type and time, type the text fields and attach images. Submitting with images first
 * uploads them, and uploadImageSuccess then posts the report with the returned image string;
 * without images the report is posted at once with an empty image string. The shared isFirst flag
 * decides whether loading and network errors use the full-screen LoadingLayout or the base
 * activity's own indicator.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.ImageChooseAdapter;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.ReportDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.dw.chopstickshealth.utils.ImageSelectorTool;
import com.dw.chopstickshealth.widget.GridViewForScrollView;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageUtils;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.List;

public class AddReportActivity extends BaseMvpActivity<HealthManageContract.ReportView, HealthManagePresenterContract.ReportPresenter> implements HealthManageContract.ReportView {

    @BindView(R.id.addReport_tv_patientTag)
    TextView tvPatientTag;
    @BindView(R.id.addReport_tv_patientName)
    TextView tvPatientName;
    @BindView(R.id.addReport_tv_patientAge)
    TextView tvPatientAge;
    @BindView(R.id.addReport_tv_patientNumber)
    TextView tvPatientNumber;
    @BindView(R.id.addReport_btn_updatePatient)
    TextView btnUpdatePatient;
    @BindView(R.id.addReport_tv_type)
    TextView tvType;
    @BindView(R.id.addReport_tv_time)
    TextView tvTime;
    @BindView(R.id.addReport_et_org)
    XEditText etOrg;
    @BindView(R.id.addReport_tv_title)
    XEditText etTitle;
    @BindView(R.id.addReport_tv_content)
    EditText etContent;
    @BindView(R.id.addReport_gridView_image)
    GridViewForScrollView gridViewImage;
    @BindView(R.id.addReport_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.addReport_loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Holds the attached image files; it is created in initView, so initListener must run after
     * initView to find it non-null.
     */
    private ImageChooseAdapter adapter;

    /**
     * Selected family member, set by the default-member load or by the member picker; null until
     * one of them succeeds.
     */
    private FamilyBean.RowDataBean family;

    private String[] typeValues = {"化验报告", "门诊报告", "检验报告"};

    /**
     * Zero means no type chosen yet; a choice stores its array index plus one, so checkContent can
     * reject zero.
     */
    private int typeId = 0;

    public static final int CHOOSE_FAMILY = 5555;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_report;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initView() {
        // The adapter is assigned inside the call so the same instance is both shown by the grid
        // and used for add, remove and submit.
        gridViewImage.setAdapter(adapter = new ImageChooseAdapter(context, 3));
        // The result arrives in setFamilyInfo.
        presenter.getDefaultFamily();
    }

    @Override
    protected void initListener() {

        adapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onAdd() {
                // Opens the multi-image picker, passing the adapter's surplus count; the picked
                // paths come back in onActivityResult with request code 1024.
                ImageSelectorTool.openMultiple(activity, adapter.getSurplus());
            }

            @Override
            public void onRemove(int position) {
                adapter.remove(position);
            }

            @Override
            public void onClick(int position) {

            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the loading layout repeats the first load, since that layout only
                // shows states while isFirst is true.
                presenter.getDefaultFamily();
            }
        });
    }

    @OnClick({R.id.addReport_btn_updatePatient, R.id.addReport_tv_type, R.id.addReport_tv_time, R.id.addReport_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addReport_btn_updatePatient:
                Intent intent = new Intent(context, FamilyActivity.class);
                // Sends CHOOSE_FAMILY under the "type" extra; request code 1 is what
                // onActivityResult matches to read the chosen member back.
                intent.putExtra("type", CHOOSE_FAMILY);
                backHelper.forward(intent, 1);
                break;
            case R.id.addReport_tv_type:
                new AlertDialog.Builder(context)
                        .setItems(typeValues, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Example: picking the second label gives which = 1, so typeId
                                // becomes 2.
                                typeId = which + 1;
                                tvType.setText(typeValues[which]);
                            }
                        })
                        .show();
                break;
            case R.id.addReport_tv_time:
                HSelector.chooseTime(false, context, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String startTime) {
                        tvTime.setText(startTime);
                    }
                });
                break;
            case R.id.addReport_btn_submit:
                // With no images the report goes straight to the presenter, skipping checkContent;
                // with images the fields are checked first so a failed check does not start an
                // upload.
                if (adapter.getDataCount() <= 0) {
                    presenter.addReport(family, typeId, HUtil.ValueOf(tvTime), HUtil.ValueOf(etOrg), HUtil.ValueOf(etTitle), HUtil.ValueOf(etContent), "");
                } else {
                    if (checkContent(family, typeId, HUtil.ValueOf(tvTime), HUtil.ValueOf(etOrg), HUtil.ValueOf(etTitle), HUtil.ValueOf(etContent))) {
                        presenter.uploadImage(adapter.getAllData(), 9);
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Each returned path is reloaded, saved again under a name made of the "kzyl" prefix
            // and the original path, and the saved file is added to the grid.
            if (requestCode == 1024) {
                List<String> result = data.getStringArrayListExtra("result");
                for (int i = 0; i < result.size(); i++) {
                    File file = new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(result.get(i)), "kzyl" + result.get(i)));
                    adapter.add(file);
                }
            }
        }
        // This branch pairs with the picker launched with request code 1; it reads the chosen
        // member from the "family" extra and fills the same patient views as setFamilyInfo.
        if (resultCode == 1024 && requestCode == 1) {
            family = (FamilyBean.RowDataBean) data.getSerializableExtra("family");
            tvPatientTag.setText(family.getMember_relation());
            tvPatientName.setText(family.getMember_name());
            tvPatientAge.setText(family.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(family.getMember_id_card()));
            // A sex value of "1" gets the boy icon; any other value, including null, gets the girl
            // icon.
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", family.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);

        }
    }

    @Override
    public void setFamilyInfo(FamilyBean.RowDataBean data) {
        // Clearing isFirst after the first member load sends later loading and network states to
        // the base activity instead of the full-screen layout.
        isFirst = false;
        // A null member is stored too, which leaves the patient views as they were but makes
        // checkContent fail on the family check.
        this.family = data;
        if (data != null) {
            tvPatientTag.setText(data.getMember_relation());
            tvPatientName.setText(data.getMember_name());
            tvPatientAge.setText(data.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(data.getMember_id_card()));
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", data.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        }
    }

    @Override
    public void uploadImageSuccess(String images) {
        // Second step of a submission with images: the report is posted with the same form values
        // plus the image string the upload returned.
        presenter.addReport(family, typeId, HUtil.ValueOf(tvTime), HUtil.ValueOf(etOrg), HUtil.ValueOf(etTitle), HUtil.ValueOf(etContent), images);
    }

    @Override
    public void addReportSuccess() {
        showMessage("添加报告成功");
        // Returns result code 1024 to the screen that opened this one before closing.
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public HealthManagePresenterContract.ReportPresenter initPresenter() {
        return new HealthManagePresenterContract.ReportPresenter();
    }

    @Override
    public void setReportDetails(ReportDetailsBean data) {

    }

    @Override
    public void setReportList(ReportListBean reportList) {

    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only the first load shows the no-network state; later failures rely on the base handling
        // alone.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
        else
            super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Always resets the full-screen layout to Success, even when loading was shown by the base
        // activity.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    /**
     * Checks run in order and stop at the first failure, showing one message; for example a chosen
     * member with typeId 0 stops at the type check and returns false without looking at time or
     * text.
     */
    public boolean checkContent(FamilyBean.RowDataBean family, int type, String time, String org, String title, String content) {
        if (family == null) {
            showMessage("请选择家庭成员");
            return false;
        }
        if (type == 0) {
            showMessage("请选择报告类型");
            return false;
        }
        if (TextUtils.isEmpty(time)) {
            showMessage("请选择检查时间");
            return false;
        }
        if (TextUtils.isEmpty(org)) {
            showMessage("请输入检查机构");
            return false;
        }
        if (TextUtils.isEmpty(title)) {
            showMessage("请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            showMessage("请输入详细内容");
            return false;
        }
        return true;
    }
}
