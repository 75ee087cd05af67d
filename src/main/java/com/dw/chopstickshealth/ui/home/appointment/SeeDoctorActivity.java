/*
 * Runs the booking form for seeing a doctor. On start it asks the presenter for the doctor and
 * patient details and for the doctor's work plan, and the two data callbacks fill the header and a
 * horizontal list of days. Tapping the morning or afternoon part of a day opens a dialog of times;
 * for today the list is first cut to times still ahead. The chosen date and time go into
 * tvAppTime, and submit needs that text before it passes type, doctor, member, remark and time to
 * SureReservationActivity. Changing the doctor or the patient goes through other screens, and
 * their answers arrive in onActivityResult, which reloads or replaces what is shown.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.DoctorWorkAdapter;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.TreatmentReservationBean;
import com.dw.chopstickshealth.iview.ReservationContract;
import com.dw.chopstickshealth.presenter.ReservationPresenterContract;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SeeDoctorActivity extends BaseMvpActivity<ReservationContract.TreatmentReservationView, ReservationPresenterContract.TreatmentReservationPresenter> implements ReservationContract.TreatmentReservationView {
    /**
     * Passed as the "type" extra when FamilyActivity is opened to pick a patient.
     */
    public static final int CHOOSE_FAMILY = 5555;

    /**
     * Read from the launching intent in initData, defaulting to 1, and sent with both presenter
     * requests and to the confirm screen; initView reads it, so it must be set from the intent
     * before then.
     */
    private int type = 1;
    /**
     * Replaced by each reservation response and handed to the confirm screen; null until the first
     * response arrives.
     */
    private TreatmentReservationBean.DoctorInfoBean doctor;
    /**
     * Patient to book for. A reservation response fills it only while it is null, so a patient
     * picked through FamilyActivity is kept when a later doctor change reloads the data.
     */
    private FamilyBean.RowDataBean member;
    private DoctorWorkAdapter workAdapter;
    private Calendar calendar;
    /**
     * Zero-padded month and day, rebuilt on each slot tap to form today's date string.
     */
    private String monthStr, dayStr;

    @BindView(R.id.seeDoctor_recycler_work)  RecyclerView recyclerWork;
    @BindView(R.id.seeDoctor_iv_doctorHead)  ImageView    ivDoctorHead;
    @BindView(R.id.seeDoctor_tv_doctorName)  TextView     tvDoctorName;
    @BindView(R.id.seeDoctor_tv_updateDoctor) TextView    tvUpdateDoctor;
    @BindView(R.id.seeDoctor_tv_doctorDesc) TextView      tvDoctorDesc;
    @BindView(R.id.seeDoctor_tv_appTime)    TextView      tvAppTime;
    @BindView(R.id.seeDoctor_tv_patientTag)  TextView     tvPatientTag;
    @BindView(R.id.seeDoctor_tv_patientName) TextView     tvPatientName;
    @BindView(R.id.seeDoctor_tv_patientAge)  TextView     tvPatientAge;
    @BindView(R.id.seeDoctor_tv_patientNumber)  TextView  tvPatientNumber;
    @BindView(R.id.seeDoctor_btn_submit)    TextView      btnSubmit;
    @BindView(R.id.seeDoctor_TitleBar)      TitleBar      titleBar;
    @BindView(R.id.edit_remark)     EditText  editRemark;
    @BindView(R.id.linear_remark)   LinearLayout  linearRemark;
    @BindView(R.id.seeDoctor_LoadingLayout) LoadingLayout loadingLayout;
    @BindView(R.id.seeDoctor_tv_reChoosePatient) TextView tvReChoosePatient;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_see_doctor;
    }

    @Override
    protected void initView() {
        // Type 3 shows the remark box and hides the change-doctor link; type 1 hides the remark
        // box. Any other value leaves the title and both views as the layout set them.
        switch (type) {
            case 3:
                titleBar.setNameText("\u9884\u7ea6\u4e13\u5bb6");
                tvUpdateDoctor.setVisibility(View.GONE);
                linearRemark.setVisibility(View.VISIBLE);
                break;
            case 1:
                titleBar.setNameText("\u9884\u7ea6\u5c31\u8bca");
                linearRemark.setVisibility(View.GONE);
                break;
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerWork.setLayoutManager(manager);
        // workAdapter is created here, so initListener, which registers on it, must run after
        // initView.
        recyclerWork.setAdapter(workAdapter = new DoctorWorkAdapter(context, false));
        recyclerWork.setNestedScrollingEnabled(false);
        // Both requests use the logged-in user's family doctor; the answers come back through
        // setTreatmentReservationData and setDoctorWorkPlanData.
        presenter.getTreatmentReservation(type, App.getInstance().getUser_2().getFamily_doctor_id());
        presenter.getDoctorWorkPlan(App.getInstance().getUser_2().getFamily_doctor_id(), App.getInstance().getUser_2().getDoctor_org_id(), App.getInstance().getUser_2().getRegister_site());
    }

    @Override
    protected void initListener() {
        /* 预约方案触发处理 */
        workAdapter.setOnHandleListener(new DoctorWorkAdapter.OnHandleListener() {
            @Override
            public void onClickReservation(int index, final int position) {
                // A fresh calendar on each tap, so "now" is the time of the tap and not of page
                // start.
                calendar = Calendar.getInstance(Locale.CHINA);
                List<String> mor_times = workAdapter.getItem(position).getMor_times();
                List<String> aft_times = workAdapter.getItem(position).getAft_times();
                final String date = workAdapter.getItem(position).getDate();
                int year = calendar.get(Calendar.YEAR);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH) + 1;
                int partOfDay = calendar.get(Calendar.AM_PM);
                if (month < 10)
                    monthStr = "0" + month;
                else
                    monthStr = String.valueOf(month);
                if (day < 10)
                    dayStr = "0" + day;
                else
                    dayStr = String.valueOf(day);
                // Today as year-MM-dd, for example month 3 and day 7 give "03" and "07". The day's
                // date must be in this same form, or the lists are shown without trimming.
                String curDate = year + "-" + monthStr + "-" + dayStr;
                // Only today's slots are trimmed; any other day offers every slot.
                if (curDate.equals(date)) {
                    /* 处理时间，当前时间往后挂号 */
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    // From 18:00 on, today offers nothing: a toast is shown and the method returns
                    // before any dialog.
                    if (hour < 18) {
                        String curTime;
                        // curTime is the current whole hour, for example 9:41 gives "09:00". A
                        // slot is trimmed if its string is not later than this.
                        if (hour < 10)
                            curTime = "0" + hour + ":00";
                        else
                            curTime = hour + ":00";
                        List<String> tempTime;
                        // AM_PM 0 means before noon. Morning slots later than curTime are kept.
                        if (partOfDay == 0) {   //  上午
                            tempTime = mor_times;
                            for (int i = 0; i < mor_times.size(); i++) {
                                // Plain string comparison, which orders times only when both are
                                // zero-padded HH:mm. Example: curTime "10:00" against "09:00",
                                // "10:00", "11:00" matches at i=0 and i=1, leaving just "11:00".
                                if (curTime.compareTo(mor_times.get(i)) >= 0) {
                                    // Keeps only the slots after the last past one. If no slot
                                    // is past, the list stays whole.
                                    tempTime = mor_times.subList(i + 1, mor_times.size());
                                }
                            }
                            mor_times = tempTime;
                        } else {    //  下午/晚上
                            // After noon every morning slot is already past, so the morning list
                            // is emptied.
                            mor_times.clear();
                        }
                        // Afternoon slots are cut with the same rule whichever half of the day it
                        // is.
                        tempTime = aft_times;
                        for (int i = 0; i < aft_times.size(); i++) {
                            if (curTime.compareTo(aft_times.get(i)) >= 0) {
                                tempTime = aft_times.subList(i + 1, aft_times.size());
                            }
                        }
                        aft_times = tempTime;
                    } else {
                        ToastUtils.showShort("\u4eca\u65e5\u65e0\u9884\u7ea6\u65f6\u6bb5\u53ef\u9884\u7ea6\u4e86");
                        return;
                    }
                }
                // Arrays are taken after trimming, so each dialog lists only the remaining times;
                // they are final so the click listeners can index them.
                final String[] morningTimes = mor_times.toArray(new String[]{});  //上午
                final String[] afternoonTimes = aft_times.toArray(new String[]{}); //下午
                if (index == 0) {
                    if (morningTimes.length != 0) {
                        new AlertDialog.Builder(context)
                                .setItems(morningTimes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The text is the day's date, a space, then the picked
                                        // time; the submit check and the confirm screen both read
                                        // this text.
                                        tvAppTime.setText(workAdapter.getItem(position).getDate() + " " + morningTimes[which]);
                                    }
                                }).show();
                    } else {
                        ToastUtils.showShort("\u5f53\u524d\u65e0\u53ef\u9884\u7ea6\u65f6\u95f4\u6bb5");
                    }
                } else {
                    // An empty half gets a toast instead of an empty dialog.
                    if (afternoonTimes.length != 0) {
                        new AlertDialog.Builder(context)
                                .setItems(afternoonTimes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        tvAppTime.setText(workAdapter.getItem(position).getDate() + " " + afternoonTimes[which]);
                                    }
                                }).show();
                    } else {
                        ToastUtils.showShort("\u5f53\u524d\u65e0\u53ef\u9884\u7ea6\u65f6\u95f4\u6bb5");
                    }
                }
            }
        });
        /* 重新加载服务器数据*/
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Reload asks again for the doctor and patient data and the work plan.
                presenter.getTreatmentReservation(type, App.getInstance().getUser_2().getFamily_doctor_id());
                presenter.getDoctorWorkPlan(App.getInstance().getUser_2().getFamily_doctor_id(), App.getInstance().getUser_2().getDoctor_org_id(), App.getInstance().getUser_2().getRegister_site());
            }
        });
    }

    @OnClick({R.id.seeDoctor_btn_submit, R.id.seeDoctor_tv_updateDoctor, R.id.seeDoctor_tv_reChoosePatient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seeDoctor_btn_submit:     //预约挂号
                // tvAppTime is empty until a slot is picked and is emptied again after a doctor
                // change, so submit waits for a fresh time.
                if (TextUtils.isEmpty(HUtil.ValueOf(tvAppTime))) {
                    showMessage("\u8bf7\u9009\u62e9\u9884\u7ea6\u65f6\u6bb5");
                    return;
                }
                /* 跳转确认预约页面 */
                Intent intent = new Intent(context, SureReservationActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("doctor", doctor);
                intent.putExtra("family", member);
                intent.putExtra("remark", HUtil.ValueOf(editRemark));
                intent.putExtra("time", HUtil.ValueOf(tvAppTime));
                backHelper.forward(intent);
                break;
            case R.id.seeDoctor_tv_updateDoctor:    //更换医生
                // Request code 0 brings the chosen doctor back to onActivityResult.
                backHelper.forward(ChooseDoctorActivity.class, 0);
                break;
            case R.id.seeDoctor_tv_reChoosePatient: //更换就诊人
                intent = new Intent(context, FamilyActivity.class);
                intent.putExtra("type", CHOOSE_FAMILY);
                // Request code 1 brings the chosen patient back to onActivityResult.
                backHelper.forward(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is handled; any other result leaves the page unchanged.
        if (resultCode == 1024) {
            switch (requestCode) {
                case 0:    //选择完医生后
                    HomeDataBean.DoctorInfoBean newDoctor = (HomeDataBean.DoctorInfoBean) data.getSerializableExtra("doctor");
                    // The old time came from the previous doctor's plan, so it is cleared and both
                    // requests are repeated for the new doctor's id, organisation and site.
                    tvAppTime.setText("");
                    presenter.getTreatmentReservation(type, newDoctor.getDoctor_id());
                    presenter.getDoctorWorkPlan(newDoctor.getDoctor_id(), newDoctor.getOrg_id(), newDoctor.getSiteid());
                    break;
                case 1:     //选择完就诊人后
                    // The picked patient replaces member and fills the same five views that the
                    // first reservation response fills.
                    member = (FamilyBean.RowDataBean) data.getSerializableExtra("family");
                    tvPatientTag.setText(member.getMember_relation());
                    tvPatientName.setText(member.getMember_name());
                    tvPatientAge.setText(member.getMember_age());
                    tvPatientNumber.setText(HUtil.idCardFormat(member.getMember_id_card()));
                    // Sex "1" gets the boy icon; any other value gets the girl icon.
                    HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", member.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
                    break;
            }
        }
    }

    @Override
    public void setTreatmentReservationData(TreatmentReservationBean data) {
        // With isFirst false, later loading and no-network events no longer replace the page with
        // a full-page loading or no-network state.
        isFirst = false;
        doctor = data.getDoctor_info();
        // Without a photo URL the image view keeps whatever image the layout gave it.
        if (!TextUtils.isEmpty(doctor.getDoctor_photo())) {
            ImageLoadTool.picassoLoad(context, ivDoctorHead, doctor.getDoctor_photo(), R.mipmap.ic_default_head);
        }
        tvDoctorName.setText(doctor.getDoctor_name());
        tvDoctorDesc.setText(doctor.getDoctor_org());
        if (member == null) {
            member = data.getMember();
            tvPatientTag.setText(member.getMember_relation());
            tvPatientName.setText(member.getMember_name());
            tvPatientAge.setText(member.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(member.getMember_id_card()));
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", member.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        }
    }

    @Override
    public void setDoctorWorkPlanData(DoctorWorkPlanBean data) {
        // Clearing first means a doctor change shows only the new doctor's days.
        workAdapter.clear();
        workAdapter.addAll(data.getWork_plan());
    }

    @Override
    public ReservationPresenterContract.TreatmentReservationPresenter initPresenter() {
        return new ReservationPresenterContract.TreatmentReservationPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-page no-network state appears only before the first reservation response; after
        // that only super.noNetWork runs.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);  // no network
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);  // loading
        }
    }

    @Override
    public void hideLoading() {
        // Sets the success state on every call, whatever isFirst is.
        loadingLayout.setStatus(LoadingLayout.Success);  // success
        super.hideLoading();
    }
}
