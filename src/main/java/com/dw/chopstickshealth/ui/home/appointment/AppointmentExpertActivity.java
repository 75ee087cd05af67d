/*
 * Builds an expert-appointment request. On first display the screen asks the presenter for
 * reservation data of kind 3 for the user's family doctor, and setTreatmentReservationData fills
 * the doctor card plus a default patient. The patient can be swapped through FamilyActivity, whose
 * result onActivityResult writes into the same member field and labels. Date and time come from
 * HSelector dialogs. Submit checks the hospital, date and time, packs every form field into one
 * semicolon-separated remark, and forwards it with the doctor and member to
 * SureReservationActivity. The inherited isFirst flag limits the full-screen loading and
 * no-network states to the first load, so later loads do not cover a filled form.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.TreatmentReservationBean;
import com.dw.chopstickshealth.iview.ReservationContract;
import com.dw.chopstickshealth.presenter.ReservationPresenterContract;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.xw.repo.XEditText;

/**
 * 描述：预约信息
 */
public class AppointmentExpertActivity extends BaseMvpActivity<ReservationContract.TreatmentReservationView, ReservationPresenterContract.TreatmentReservationPresenter> implements ReservationContract.TreatmentReservationView {


    @BindView(R.id.appointmentExpert_TitleBar)
    TitleBar titleBar;
    @BindView(R.id.appointmentExpert_iv_doctorHead)
    CircleImageView ivDoctorHead;
    @BindView(R.id.appointmentExpert_tv_doctorName)
    TextView tvDoctorName;
    @BindView(R.id.appointmentExpert_tv_updateDoctor)
    TextView tvUpdateDoctor;
    @BindView(R.id.appointmentExpert_tv_doctorDesc)
    TextView tvDoctorDesc;
    @BindView(R.id.appointmentExpert_tv_reChoosePatient)
    TextView tvReChoosePatient;
    @BindView(R.id.appointmentExpert_tv_patientTag)
    TextView tvPatientTag;
    @BindView(R.id.appointmentExpert_tv_patientName)
    TextView tvPatientName;
    @BindView(R.id.appointmentExpert_tv_patientAge)
    TextView tvPatientAge;
    @BindView(R.id.appointmentExpert_tv_patientNumber)
    TextView tvPatientNumber;
    @BindView(R.id.appointmentExpert_xet_hospital)
    XEditText xetHospital;
    @BindView(R.id.appointmentExpert_tv_date)
    TextView tvDate;
    @BindView(R.id.appointmentExpert_tv_time)
    TextView tvTime;
    @BindView(R.id.appointmentExpert_xet_department)
    XEditText xetDepartment;
    @BindView(R.id.appointmentExpert_xet_expertName)
    XEditText xetExpertName;
    @BindView(R.id.appointmentExpert_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.appointmentExpert_LoadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.appointmentExpert_xet_symptom)
    XEditText xetSymptom;


    /**
     * Request code that pairs the family-picker launch in onViewClicked with the result check in
     * onActivityResult.
     */
    private final int REQUESTCODE_CHOOSE_PATIENT = 1001;

    /**
     * Stays null until the first reservation response arrives and is replaced by each later one;
     * it is forwarded as-is to the confirmation screen.
     */
    private TreatmentReservationBean.DoctorInfoBean doctor;
    /**
     * Currently chosen patient. A response fills it only while it is still null, so a member
     * picked in FamilyActivity survives a later reload.
     */
    private FamilyBean.RowDataBean member;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_appointment_expert;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Requests only while isFirst is set. Data arrival clears the flag, so if initView runs
        // again after loading, no second request is made.
        if(isFirst){
            presenter.getTreatmentReservation(3,App.getInstance().getUser_2().getFamily_doctor_id());
        }
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries exactly the request the first load made: the same kind 3 and the same
                // family doctor id.
                presenter.getTreatmentReservation(3,App.getInstance().getUser_2().getFamily_doctor_id());
            }
        });
    }

    @Override
    public ReservationPresenterContract.TreatmentReservationPresenter initPresenter() {
        return new ReservationPresenterContract.TreatmentReservationPresenter();
    }

    @Override
    public void setTreatmentReservationData(TreatmentReservationBean treatmentReservationBean) {
        // Cleared first so that later showLoading and noNetWork calls leave the LoadingLayout
        // alone.
        isFirst = false;
        doctor = treatmentReservationBean.getDoctor_info();
        // Without a photo URL the image view keeps whatever it already shows instead of loading
        // the placeholder.
        if (!TextUtils.isEmpty(doctor.getDoctor_photo())) {
            ImageLoadTool.picassoLoad(context,ivDoctorHead,doctor.getDoctor_photo(),R.mipmap.ic_default_head);
        }
        tvDoctorName.setText(doctor.getDoctor_name());
        tvDoctorDesc.setText(doctor.getDoctor_org());
        // The server's default member is applied only when no patient has been chosen yet, whether
        // by an earlier response or by the picker.
        if (member == null) {
            member = treatmentReservationBean.getMember();
            tvPatientTag.setText(member.getMember_relation());
            tvPatientName.setText(member.getMember_name());
            tvPatientAge.setText(member.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(member.getMember_id_card()));
            // A sex code of "1" picks the boy icon; any other value, null included, gets the girl
            // icon, because TextUtils.equals treats null as unequal.
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", member.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        }
    }

    @OnClick({R.id.appointmentExpert_tv_reChoosePatient, R.id.appointmentExpert_tv_date, R.id.appointmentExpert_tv_time, R.id.appointmentExpert_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointmentExpert_tv_reChoosePatient:
                Intent reChooseIntent = new Intent(context, FamilyActivity.class);
                // The picker is opened with type extra 5555, and its choice comes back through
                // onActivityResult under REQUESTCODE_CHOOSE_PATIENT.
                reChooseIntent.putExtra("type", 5555);
                backHelper.forward(reChooseIntent, REQUESTCODE_CHOOSE_PATIENT);
                break;
            case R.id.appointmentExpert_tv_date:
                HSelector.chooseSingleDate(context, true, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String date) {
                        // The picked date is stored only as the view's text, which submit later
                        // reads back for both the remark and the "time" extra.
                        tvDate.setText(date);
                    }
                });
                break;
            case R.id.appointmentExpert_tv_time:
                HSelector.chooseTimeSlot(context, new HSelector.TransparentDialogListener.OnChooseTimeSlot() {
                    @Override
                    public void onChooseTimeSlot(String time) {
                        tvTime.setText(time);
                    }
                });
                break;
            case R.id.appointmentExpert_btn_submit:
                // Only the hospital, date and time are required. Department, expert name and
                // symptom may be empty and still appear in the remark, with nothing after their
                // label.
                if (TextUtils.isEmpty(HUtil.ValueOf(xetHospital))) {
                    showMessage("请输入医院名字");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(tvDate))) {
                    showMessage("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(tvTime))) {
                    showMessage("请选择时间段");
                    return;
                }

                // Labels and values are joined with ":" and each pair ends with ";". For example,
                // hospital A, date D and time T with the other fields blank give
                // "医院:A;日期:D;时间:T;科室:;专家姓名:;症状:;".
                String remark = new StringBuilder()
                        .append("医院:").append(HUtil.ValueOf(xetHospital)).append(";")
                        .append("日期:").append(HUtil.ValueOf(tvDate)).append(";")
                        .append("时间:").append(HUtil.ValueOf(tvTime)).append(";")
                        .append("科室:").append(HUtil.ValueOf(xetDepartment)).append(";")
                        .append("专家姓名:").append(HUtil.ValueOf(xetExpertName)).append(";")
                        .append("症状:").append(HUtil.ValueOf(xetSymptom)).append(";")
                        .toString();

                Intent intent = new Intent(context, SureReservationActivity.class);
                // Uses the same kind 3 as the reservation request made in initView.
                intent.putExtra("type", 3);
                intent.putExtra("doctor", doctor);
                intent.putExtra("family", member);
                intent.putExtra("remark", remark);
                // The "time" extra carries only the date text; the chosen time slot travels only
                // inside the remark.
                intent.putExtra("time", HUtil.ValueOf(tvDate));

                backHelper.forward(intent);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must answer with result code 1024. Any other code, including a cancel, leaves
        // the current patient and labels unchanged.
        if(resultCode == 1024 && requestCode == REQUESTCODE_CHOOSE_PATIENT){
            // Replaces the member outright, so a later server response will not overwrite it,
            // because of the null check in setTreatmentReservationData.
            member = (FamilyBean.RowDataBean) data.getSerializableExtra("family");
            tvPatientTag.setText(member.getMember_relation());
            tvPatientName.setText(member.getMember_name());
            tvPatientAge.setText(member.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(member.getMember_id_card()));
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", member.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // After the first successful load, a network failure keeps the form visible and only the
        // base handling runs.
        if(isFirst){
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        if(isFirst){
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void hideLoading() {
        // Always switches to Success, even on later loads where showLoading left the layout
        // untouched.
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setDoctorWorkPlanData(DoctorWorkPlanBean doctorWorkPlanBean) {

    }
}
