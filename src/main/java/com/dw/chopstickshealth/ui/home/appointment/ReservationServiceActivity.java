/*
 * Builds an appointment request with a doctor, either a home visit (type 2, which needs a service
 * address) or an in-clinic service (type 4). The presenter's reservation reply fills in the
 * doctor, the default patient and the service packages, then requests the doctor's work plan. That
 * plan feeds a horizontal list of days, and picking a morning or afternoon slot from a day writes
 * the date and time into tvAppTime. Patient, address, doctor and package purchase are chosen in
 * other screens, whose results come back through onActivityResult keyed by request code. Submit
 * checks the inputs and forwards everything to SureReservationActivity.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.DoctorWorkAdapter;
import com.dw.chopstickshealth.adapter.servicepackage.reservation.ReservationServicePackageAdapter;
import com.dw.chopstickshealth.bean.AddressBean;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.TreatmentReservationBean;
import com.dw.chopstickshealth.iview.ReservationContract;
import com.dw.chopstickshealth.presenter.ReservationPresenterContract;
import com.dw.chopstickshealth.ui.my.address.AddressMangeActivity;
import com.dw.chopstickshealth.ui.my.family.FamilyActivity;
import com.dw.chopstickshealth.ui.service.BuyServicePackagesActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReservationServiceActivity extends BaseMvpActivity<ReservationContract.TreatmentReservationView, ReservationPresenterContract.TreatmentReservationPresenter> implements ReservationContract.TreatmentReservationView {

    @BindView(R.id.seeDoctor_TitleBar)
    TitleBar titleBar;
    @BindView(R.id.seeDoctor_LoadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.seeDoctor_iv_doctorHead)
    ImageView ivDoctorHead;
    @BindView(R.id.seeDoctor_tv_serviceAddress)
    TextView tvServiceAddress;
    @BindView(R.id.seeDoctor_tv_doctorName)
    TextView tvDoctorName;
    @BindView(R.id.seeDoctor_tv_doctorDesc)
    TextView tvDoctorDesc;
    @BindView(R.id.seeDoctor_tv_reChoosePatient)
    TextView tvReChoosePatient;
    @BindView(R.id.seeDoctor_tv_patientTag)
    TextView tvPatientTag;
    @BindView(R.id.seeDoctor_tv_patientName)
    TextView tvPatientName;
    @BindView(R.id.seeDoctor_tv_patientAge)
    TextView tvPatientAge;
    @BindView(R.id.seeDoctor_tv_patientNumber)
    TextView tvPatientNumber;

    @BindView(R.id.seeDoctor_tv_updateDoctor)
    TextView tvUpdateDoctor;
    @BindView(R.id.seeDoctor_recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.seeDoctor_tv_appTime)
    TextView tvAppTime;
    @BindView(R.id.seeDoctor_linear_serviceAddress)
    LinearLayout linearServiceAddress;
    @BindView(R.id.seeDoctor_tv_buyServicePackage)
    TextView btnBuyServicePackage;
    @BindView(R.id.seeDoctor_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.mySign_recyclerView_service)
    RecyclerView recyclerViewService;
    @BindView(R.id.seeDoctor_tv_selectServiceAddress)
    TextView serviceAddress;

    private DoctorWorkAdapter workAdapter;
    private ReservationServicePackageAdapter packageAdapter;
    private Calendar calendar;
    /**
     * Visit kind: 2 shows the address row and requires an address on submit, and 4 hides it.
     * initData replaces this default with the intent's "type" extra, which falls back to 1.
     */
    private int type = 2;
    private String doctor_id;
    private String doctor_name;
    private String org_name;
    private String team_id;
    /**
     * Doctor from the latest reservation reply, forwarded as is to the confirmation screen.
     */
    private TreatmentReservationBean.DoctorInfoBean doctor;
    /**
     * Patient for the booking. Once set, either by the first reply or by the family picker, later
     * reservation replies do not overwrite it.
     */
    private FamilyBean.RowDataBean member;
    /**
     * Set only by the address picker; submit reads the address from tvServiceAddress, not from
     * this field.
     */
    private AddressBean.MyaddressBean address;
    /**
     * Today's zero-padded month and day, used to build the date that is compared with a work-plan
     * day.
     */
    private String monthStr;
    private String dayStr;

    /**
     * Passed as the "type" extra so that FamilyActivity answers this screen with a chosen member.
     */
    public static final int CHOOSE_FAMILY = 5555;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initView() {
        tvUpdateDoctor.setVisibility(View.GONE);
        // Any other type value leaves the address row and the title as the layout defines them.
        switch (type) {
            case 2:
                linearServiceAddress.setVisibility(View.VISIBLE);
                titleBar.setNameText("预约上门");
                break;
            case 4:
                linearServiceAddress.setVisibility(View.GONE);
                titleBar.setNameText("预约服务");
                break;
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerWork.setLayoutManager(manager);
        recyclerWork.setAdapter(workAdapter = new DoctorWorkAdapter(context, false));
        recyclerWork.setNestedScrollingEnabled(false);

        recyclerViewService.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewService.setAdapter(packageAdapter = new ReservationServicePackageAdapter(context, true));
        recyclerViewService.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        workAdapter.setOnHandleListener(new DoctorWorkAdapter.OnHandleListener() {
            @Override
            public void onClickReservation(int position, int time) {
                // position picks the half of the day (0 is morning, any other value afternoon),
                // and time is the index of the tapped work-plan day.
                calendar = Calendar.getInstance(Locale.CHINA);

                List<String> ms = workAdapter.getItem(time).getMor_times();
                List<String> ma = workAdapter.getItem(time).getAft_times();
                String date = workAdapter.getItem(time).getDate();

                // Today is rebuilt as year-month-day with a two-digit month and day, adding 1
                // because Calendar.MONTH counts from 0. Slots are filtered only when this string
                // equals the day's date exactly.
                int curYear = calendar.get(Calendar.YEAR);
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);
                int curMonth = calendar.get(Calendar.MONTH) + 1;
                int curApm = calendar.get(Calendar.AM_PM);
                if (curMonth < 10) {
                    monthStr = "0" + curMonth;
                } else {
                    monthStr = String.valueOf(curMonth);
                }
                if (curDay < 10) {
                    dayStr = "0" + curDay;
                } else {
                    dayStr = String.valueOf(curDay);
                }

                String dateOfDay = curYear + "-" + monthStr + "-" + dayStr;
                if (dateOfDay.equals(date)) {
                    int curHour = calendar.get(Calendar.HOUR_OF_DAY);
                    // From 18:00 on, today has nothing left to book, and no dialog opens.
                    if (curHour >= 18) {
                        ToastUtils.showShort("今日无预约时段可预约了");
                        return;
                    }

                    String curTime;

                    // The hour becomes a slot label such as 09:00 or 14:00. A slot is dropped only
                    // if the list contains a label equal to it.
                    if (curHour < 10) {
                        curTime = "0" + curHour + ":" + "00";
                    } else {
                        curTime = curHour + ":" + "00";
                    }

                    // Today: keep only the slots after the current hour
                    if (curApm == 0) {
                        // Before noon (AM_PM is 0), the morning list keeps only the slots after
                        // the one matching the current hour; if no slot matches, the list stays
                        // whole. Example: at 09:40 with 08:00, 09:00 and 10:00, curTime is 09:00,
                        // which matches index 1, so only 10:00 is kept.
                        List<String> morList = ms;
                        for (int i = 0; i < ms.size(); i++) {
                            if (curTime.equals(ms.get(i))) {
                                morList = ms.subList(i + 1, ms.size());
                            }
                        }
                        ms = morList;
                    } else {
                        // After noon, no morning slot is left for today.
                        ms.clear();
                    }
                    // The afternoon list is trimmed the same way and stays whole when no label
                    // matches. Example: at 14:10 with 13:00, 14:00 and 15:00, only 15:00 remains.
                    List<String> aftList = ma;
                    for (int i = 0; i < ma.size(); i++) {
                        if (curTime.equals(ma.get(i))) {
                            aftList = ma.subList(i + 1, ma.size());
                        }
                    }
                    ma = aftList;
                }


                // An empty half of the day shows a toast instead of a dialog. Picking an entry
                // writes the day's date, a space and the slot into tvAppTime, which submit
                // requires.
                final String[] a = ms.toArray(new String[]{});
                final String[] b = ma.toArray(new String[]{});
                if (position == 0) {
                    if (a.length != 0) {
                        new AlertDialog.Builder(context).setItems(a, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                tvAppTime.setText(workAdapter.getItem(time).getDate() + " " + a[which]);
                            }
                        }).show();
                    } else {
                        ToastUtils.showShort("当前无可预约时间段");
                    }
                } else {
                    if (b.length != 0) {
                        new AlertDialog.Builder(context).setItems(b, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                tvAppTime.setText(workAdapter.getItem(time).getDate() + " " + b[which]);
                            }
                        }).show();
                    } else {
                        ToastUtils.showShort("当前无可预约时间段");
                    }
                }
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry after a failed load asks again for the family doctor's reservation data.
                presenter.getTreatmentReservation(type, App.getInstance().getUser_2().getFamily_doctor_id());
            }
        });
    }

    /**
     * Request codes tie each picker to a branch of onActivityResult: 0 for doctor, 1 for patient,
     * 2 for address, and 3 for the purchase opened from the no-package prompt. The purchase
     * started from this button passes no request code; onResume reloads the packages anyway.
     */
    @OnClick({R.id.seeDoctor_tv_buyServicePackage, R.id.seeDoctor_tv_reChoosePatient, R.id.seeDoctor_btn_submit, R.id.seeDoctor_tv_updateDoctor, R.id.seeDoctor_tv_selectServiceAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seeDoctor_tv_buyServicePackage:
                // 跳转到购买服务包界面
                Intent intent = new Intent(activity, BuyServicePackagesActivity.class);
                intent.putExtra("org_id", App.getInstance().getUser_2().getDoctor_org_id());
                intent.putExtra("PAYMENTCODE", 2);
                backHelper.forward(intent);
                break;
            case R.id.seeDoctor_tv_selectServiceAddress: {
                intent = new Intent(context, AddressMangeActivity.class);
                intent.putExtra("type", 1234);
                backHelper.forward(intent, 2);
                break;
            }
            case R.id.seeDoctor_tv_reChoosePatient: {
                Intent chooseIntent = new Intent(context, FamilyActivity.class);
                chooseIntent.putExtra("type", CHOOSE_FAMILY);
                backHelper.forward(chooseIntent, 1);
                break;
            }
            case R.id.seeDoctor_tv_updateDoctor:
                // ChooseDoctorActivity answers with result code 1024 and the doctor under
                // "doctor".
                backHelper.forward(ChooseDoctorActivity.class, 0);
                break;
            case R.id.seeDoctor_btn_submit: {
                // The checks run in order and stop at the first failure: a time slot, then at
                // least one chosen package (the adapter's JSON is "[]" when none is chosen), then
                // an address for home visits only.
                if (TextUtils.isEmpty(HUtil.ValueOf(tvAppTime))) {
                    showMessage("请选择预约时段");
                    return;
                }
                if (TextUtils.equals(packageAdapter.getChooseJson(), "[]")) {
                    showMessage("请选择服务项目");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(tvServiceAddress)) && type == 2) {
                    showMessage("请选择上门服务地址");
                    return;
                }
                // The address and time are sent as their displayed text, and the package choice as
                // the adapter's JSON together with its total price.
                Intent i = new Intent(context, SureReservationActivity.class);
                i.putExtra("type", type);
                i.putExtra("doctor", doctor);
                i.putExtra("family", member);
                i.putExtra("servicePackage", packageAdapter.getChooseJson());
                i.putExtra("serviceAddress", HUtil.ValueOf(tvServiceAddress));
                i.putExtra("time", HUtil.ValueOf(tvAppTime));
                i.putExtra("price", packageAdapter.getChoosePrice());
                backHelper.forward(i);
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is handled; any other result leaves the screen unchanged.
        if (resultCode == 1024) {
            switch (requestCode) {
                // A new doctor clears the chosen time, because the slots came from the old plan,
                // and reloads the reservation data and work plan for that doctor. Android calls
                // onActivityResult before onResume, so onResume's request for the family doctor is
                // sent right after these.
                case 0:
                    HomeDataBean.DoctorInfoBean doctorInfoBean = (HomeDataBean.DoctorInfoBean) data.getSerializableExtra("doctor");
                    tvAppTime.setText("");
                    presenter.getTreatmentReservation(type, doctorInfoBean.getDoctor_id());
                    presenter.getDoctorWorkPlan(doctorInfoBean.getDoctor_id(), doctorInfoBean.getOrg_id(), doctorInfoBean.getSiteid());
                    break;
                case 1:
                    // A picked patient replaces member and its display. A sex of "1" selects the
                    // boy icon, and any other value the girl icon.
                    member = (FamilyBean.RowDataBean) data.getSerializableExtra("family");
                    tvPatientTag.setText(member.getMember_relation());
                    tvPatientName.setText(member.getMember_name());
                    tvPatientAge.setText(member.getMember_age());
                    tvPatientNumber.setText(HUtil.idCardFormat(member.getMember_id_card()));
                    HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", member.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
                    break;
                case 2: {
                    // The address shown, and later submitted, is the area followed by the detailed
                    // address with no separator.
                    address = (AddressBean.MyaddressBean) data.getSerializableExtra("address");
                    tvServiceAddress.setText(address.getArea() + address.getAddress());
                    break;
                }
                case 3: //跳转到购买服务包界面本界面应该刷新服务包的列表
                    // super.showLoading is called directly because the override shows loading only
                    // on the first load.
                    super.showLoading();
                    presenter.getTreatmentReservation(type, App.getInstance().getUser_2().getFamily_doctor_id());
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, so packages bought elsewhere show
        // up without a request code.
        presenter.getTreatmentReservation(type, App.getInstance().getUser_2().getFamily_doctor_id());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reservation_service;
    }

    @Override
    public void setTreatmentReservationData(TreatmentReservationBean bean) {
        // Once isFirst is cleared, later loads no longer switch the LoadingLayout to its loading
        // or no-network states.
        isFirst = false;
        doctor = bean.getDoctor_info();
        // Without a photo URL, the image view keeps the image from the layout.
        if (!TextUtils.isEmpty(doctor.getDoctor_photo())) {
            ImageLoadTool.picassoLoad(context, ivDoctorHead, doctor.getDoctor_photo(), R.mipmap.ic_default_head);
        }
        tvDoctorName.setText(doctor.getDoctor_name());
        tvDoctorDesc.setText(doctor.getDoctor_org());

        // The service address is taken from the patient's own address only on this first fill.
        if (member == null) {
            member = bean.getMember();
            tvPatientTag.setText(member.getMember_relation());
            tvPatientName.setText(member.getMember_name());
            tvPatientAge.setText(member.getMember_age());
            tvPatientNumber.setText(HUtil.idCardFormat(member.getMember_id_card()));
            tvServiceAddress.setText(member.getMember_address());
            HUtil.setTextViewDrawable(context, tvPatientAge, TextUtils.equals("1", member.getMember_sex()) ? R.mipmap.ic_boy_smail : R.mipmap.ic_girl_smail, 0, 5);
        }
        // With no package, the user is prompted to buy one. That purchase uses request code 3,
        // whose result reloads this data.
        if (bean.getPackages() != null  && bean.getPackages().size() > 0 ) {
            packageAdapter.clear();
            packageAdapter.addAll(bean.getPackages());
        } else {
            HSelector.choose(context, "当前无可用的服务包，需购买新的服务包", new HSelector.TransparentDialogListener.OnClick() {
                @Override
                public void onClick() {
                    // 跳转到购买服务包界面
                    Intent intent = new Intent(activity, BuyServicePackagesActivity.class);
                    intent.putExtra("org_id", App.getInstance().getUser_2().getDoctor_org_id());
                    intent.putExtra("isSigned", true);
                    intent.putExtra("PAYMENTCODE", 2);
                    backHelper.forward(intent, 3);
                }
            });
        }
        // Each reservation reply also refreshes the day list, always using the family doctor's ids
        // and the registration site.
        presenter.getDoctorWorkPlan(App.getInstance().getUser_2().getFamily_doctor_id(),
                App.getInstance().getUser_2().getDoctor_org_id(),
                App.getInstance().getUser_2().getRegister_site());
    }

    @Override
    public void setDoctorWorkPlanData(DoctorWorkPlanBean bean) {
        // The list of days is replaced, not appended.
        workAdapter.clear();
        workAdapter.addAll(bean.getWork_plan());
    }

    @Override
    public ReservationPresenterContract.TreatmentReservationPresenter initPresenter() {
        return new ReservationPresenterContract.TreatmentReservationPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Network errors take over the whole screen only before the first successful load.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        // Every finished request sets the layout to Success, even when loading was never shown.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
