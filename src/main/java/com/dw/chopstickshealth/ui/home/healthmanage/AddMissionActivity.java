/*
 * A screen where the user publishes a report mission for a family member. On open it asks the
 * presenter for the default family member. The user then picks a report type, check time,
 * organisation, title, content and images. Submitting runs checkContent, then asks whether a
 * doctor should analyse the report: one choice asks for a price, the other uses "0.00". With
 * images attached, the presenter uploads them and uploadImageSuccess then calls addMission with
 * the returned image string; with no images, addMission runs at once. addMissionSuccess opens
 * payment when the total price is positive and closes the screen with result 1024 in both cases.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.ImageChooseAdapter;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.MissionDetailsBean;
import com.dw.chopstickshealth.bean.ReportDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.dw.chopstickshealth.utils.ImageSelectorTool;
import com.dw.chopstickshealth.widget.GridViewForScrollView;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageUtils;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.List;

/**
 * 发布任务
 */
public class AddMissionActivity extends BaseMvpActivity<HealthManageContract.MissionView, HealthManagePresenterContract.MissionPresenter>
        implements HealthManageContract.MissionView {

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
    @BindView(R.id.addReport_titleBar)
    TitleBar titleBar;
    @BindView(R.id.addReport_et_price)
    XEditText etPrice;
    @BindView(R.id.addReport_linear_price)
    LinearLayout linearPrice;
    @BindView(R.id.addReport_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_information)
    LinearLayout linearLayout;

    /**
     * Sent as the "type" extra when FamilyActivity is opened from the change-patient button; the
     * chosen member comes back to onActivityResult under request code 1 with result code 1024.
     */
    public static final int CHOOSE_FAMILY = 5555;

    /**
     * Report type labels; typeId stores the 1-based position in this array, so picking the second
     * label gives typeId 2, and typeId 0 means nothing is chosen yet.
     */
    private String[] typeValues = {"化验报告", "门诊报告", "检验报告"};
    /**
     * Optional report passed in the "report" extra; when present, initView prefills the form from
     * its prescription.
     */
    private ReportDetailsBean reportBean;
    /**
     * Stays 0 until a type is picked or prefilled, and checkContent rejects 0.
     */
    private int typeId = 0;
    /**
     * Selected patient, set by setFamilyInfo or by a FamilyActivity result; while it is null
     * checkContent blocks submission, and it is passed to every addMission call.
     */
    private FamilyBean.RowDataBean family;
    private ImageChooseAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_report;
    }

    @Override
    protected void initData() {
        // Null when the intent carries no "report" extra, which initView checks before prefilling.
        reportBean = (ReportDetailsBean) getIntent().getSerializableExtra("report");
    }

    @Override
    protected void initView() {
        titleBar.setNameText("发布需求");
        btnSubmit.setText("立即发布");
        // The information block stays visible only when isVerified returns exactly 1.
        if (App.getInstance().isVerified() != 1) { //实名认证
            linearLayout.setVisibility(View.GONE);
        }
        // The adapter is kept in a field because the listeners, the image result handler and
        // submission all read or change it.
        gridViewImage.setAdapter(adapter = new ImageChooseAdapter(context, 3));
        // isFirst is still set at this point, so showLoading uses the full-screen loading state
        // for this request.
        presenter.getDefaultFamily();

        if (reportBean != null) {
            // report_type is parsed as a number and used as a 1-based index, so "1" shows
            // typeValues[0].
            typeId = Integer.parseInt(reportBean.getPrescription().getReport_type());
            tvType.setText(typeValues[typeId - 1]);
            tvTime.setText(reportBean.getPrescription().getCreate_time());
            etTitle.setText(reportBean.getPrescription().getReport_title());
            etContent.setText(reportBean.getPrescription().getReport_content());
            etOrg.setText(reportBean.getPrescription().getCheck_org());
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onClick(int position) {
            }

            @Override
            public void onAdd() {
                // Selection is limited to adapter.getSurplus() images; the picked paths come back
                // to onActivityResult under request code 1024.
                ImageSelectorTool.openMultiple(activity, adapter.getSurplus());
            }

            @Override
            public void onRemove(int position) {
                adapter.remove(position);
            }
        });

        // Reload retries the default family request, which is the only call that shows full-screen
        // states.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getDefaultFamily();
            }
        });
    }

    @OnClick({R.id.addReport_btn_updatePatient, R.id.addReport_btn_submit, R.id.addReport_tv_type, R.id.addReport_tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addReport_btn_updatePatient:
                Intent intent = new Intent(context, FamilyActivity.class);
                intent.putExtra("type", CHOOSE_FAMILY);
                // Request code 1 is the one onActivityResult checks for the chosen family member.
                backHelper.forward(intent, 1);
                break;
            case R.id.addReport_tv_type://选择报告类型
                new AlertDialog.Builder(context).setItems(typeValues, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is 0-based; adding 1 keeps 0 reserved for "no type chosen".
                        typeId = which + 1;
                        tvType.setText(typeValues[which]);
                    }
                }).show();
                break;
            case R.id.addReport_tv_time://选择检查时间
                HSelector.chooseTime(false, context, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String time) {
                        tvTime.setText(time);
                    }
                });
                break;
            case R.id.addReport_btn_submit:
                // Validation runs with the fixed price "0.00", so the price check cannot fail
                // here; the real price is only asked for after this step.
                boolean isafter = checkContent(family, "0.00", typeId
                        , HUtil.ValueOf(tvTime), HUtil.ValueOf(etOrg)
                        , HUtil.ValueOf(etTitle), HUtil.ValueOf(etContent));
                if (isafter) {
                    // Both dialog choices lead to the same path, upload the images if any and then
                    // addMission, and differ only in the price they send.
                    HSelector.choose(context, true, "报告是否需要医生解析?",
                            "只上传不解析", "需要去解析", new HSelector.TransparentDialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    HSelector.edit(context, "此次任务的价格是?", new HSelector.TransparentDialogListener.OnEdit() {
                                        @Override
                                        public void onEdit(AlertDialog alertDialog, String content) {
                                            // An empty price shows a message and sends nothing;
                                            // any other text is passed on as the price without
                                            // parsing.
                                            if (TextUtils.isEmpty(content)) {
                                                showMessage("请输入报告金额");
                                                return;
                                            }
                                            // With no images, addMission runs directly with an
                                            // empty image string. Otherwise the price goes to
                                            // uploadImage so uploadImageSuccess can pass it on.
                                            if (adapter.getDataCount() <= 0) {
                                                presenter.addMission(family, content, typeId
                                                        , HUtil.ValueOf(tvTime), HUtil.ValueOf(etOrg)
                                                        , HUtil.ValueOf(etTitle), HUtil.ValueOf(etContent), "");
                                            } else {
                                                presenter.uploadImage(adapter.getAllData(), content, 9);
                                            }
                                        }
                                    });
                                }
                            }, new HSelector.TransparentDialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    // Same branching as the priced path, with the price fixed at
                                    // "0.00".
                                    if (adapter.getDataCount() <= 0) {
                                        presenter.addMission(family, "0.00", typeId
                                                , HUtil.ValueOf(tvTime), HUtil.ValueOf(etOrg)
                                                , HUtil.ValueOf(etTitle), HUtil.ValueOf(etContent), "");
                                    } else {
                                        presenter.uploadImage(adapter.getAllData(), "0.00", 9);
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // images picked by ImageSelectorTool
        if (resultCode == RESULT_OK && data != null && requestCode == 1024) {
            List<String> images = data.getStringArrayListExtra("result");
            for (int i = 0, imageSize = images.size(); i < imageSize; i++) {
                File file = new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(images.get(i)), "kzyl" + images.get(i)));
                adapter.add(file);
            }
        }
        // family member chosen in FamilyActivity
        if (resultCode == 1024 && requestCode == 1) {
            family = (FamilyBean.RowDataBean) data.getSerializableExtra("family");
            tvPatientTag.setText(family.getMember_relation());
            tvPatientName.setText(family.getMember_name());
            tvPatientAge.setText(family.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(family.getMember_id_card()));
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", family.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        }
    }

    @Override
    public void setMissionDetails(MissionDetailsBean bean) {

    }

    @Override
    public void setMissionList(ReportListBean bean) {

    }

    @Override
    public void setFamilyInfo(FamilyBean.RowDataBean familyInfo) {
        // Clearing isFirst makes later showLoading calls use the base loading display instead of
        // loadingLayout.
        isFirst = false;
        // family is assigned even when familyInfo is null, which leaves the patient views
        // untouched and keeps submission blocked until a member is chosen.
        family = familyInfo;
        if (familyInfo != null) {
            tvPatientTag.setText(familyInfo.getMember_relation());
            tvPatientName.setText(familyInfo.getMember_name());
            tvPatientAge.setText(familyInfo.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(familyInfo.getMember_id_card()));
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", familyInfo.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-screen no-network state is shown only before the first family result arrives.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
        else super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Sets the layout to Success on every call, so a retry after a network error reveals the
        // form again.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    public void addMissionSuccess(ServicePackagePayBean bean) {
        // A positive total opens PayActivity with the order number and price, for example 30.0
        // passed as the string "30.0". A total of 0 or less skips payment. Both paths set result
        // 1024 and close this screen.
        if (bean.getTotal_price() > 0) {
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("jump", "addMission");
            intent.putExtra("orderNumber", bean.getOrder_number());
            intent.putExtra("orderPrice", String.valueOf(bean.getTotal_price()));
            backHelper.forward(intent);
            setResult(1024);
            backHelper.backward();
        } else {
            setResult(1024);
            backHelper.backward();
        }
    }

    @Override
    public void analysisCompletednSuccess() {

    }

    @Override
    public void uploadImageSuccess(String images, String price) {
        // Second half of a submission with images: the uploaded image string and the price chosen
        // in the dialog are passed to addMission together with the current form values.
        presenter.addMission(family, price, typeId
                , HUtil.ValueOf(tvTime), HUtil.ValueOf(etOrg)
                , HUtil.ValueOf(etTitle), HUtil.ValueOf(etContent), images);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one message is
     * shown. For example, if the type is 0 and the time is empty, only the report type message
     * appears.
     */
    public boolean checkContent(FamilyBean.RowDataBean member, String price, int type, String time, String org, String title, String content) {
        if (member == null) {
            showMessage("请选择就诊人");
            return false;
        }

        if (TextUtils.isEmpty(price)) {
            showMessage("请输入报告金额");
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

    @Override
    public HealthManagePresenterContract.MissionPresenter initPresenter() {
        // Supplies the MissionPresenter that every presenter call in this activity goes to.
        return new HealthManagePresenterContract.MissionPresenter();
    }
}
