/*
 * Confirmation screen for a reservation. initData reads the doctor, family member, time, package
 * JSON, address, type, price and remark from the launching intent and prefills the phone field
 * with the current user's number. initView reads those fields, so it relies on running after
 * initData, and it fills the title and details according to the type. Submit passes everything,
 * with the possibly edited phone, to the presenter. The presenter then calls
 * treatmentReservationSuccess, which opens ReservationSuccessActivity with the returned item, or
 * treatmentReservationFailure, which shows the message in an alert.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.bean.TreatmentReservationBean;
import com.dw.chopstickshealth.iview.ReservationContract;
import com.dw.chopstickshealth.presenter.ReservationPresenterContract;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SureReservationActivity extends BaseMvpActivity<ReservationContract.SureReservationView,
        ReservationPresenterContract.SureReservationPresenter> implements ReservationContract.SureReservationView {

    @BindView(R.id.sureReservation_TitleBar)
    TitleBar titleBar;
    @BindView(R.id.home_doctor_iv_head)
    CircleImageView ivHead;
    @BindView(R.id.home_doctor_tv_name)
    TextView tvName;
    @BindView(R.id.home_doctor_tv_type)
    TextView tvType;
    @BindView(R.id.home_doctor_tv_org)
    TextView tvOrg;
    @BindView(R.id.sureReservation_tv_time)
    TextView tvTime;
    @BindView(R.id.sureReservation_tv_price)
    TextView tvPrice;
    @BindView(R.id.sureReservation_linear_price)
    LinearLayout linearPrice;
    @BindView(R.id.sureReservation_tv_personName)
    TextView tvPersonName;
    @BindView(R.id.sureReservation_et_phone)
    EditText etPhone;
    @BindView(R.id.sureReservation_tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.sureReservation_tv_submit)
    TextView tvSubmit;
    @BindView(R.id.sureReservation_tv_address)
    TextView tvAddress;
    @BindView(R.id.sureReservation_linear_payPrice)
    LinearLayout linear_payPrice;
    @BindView(R.id.sureReservation_tv_project)
    TextView tvProject;


    private TreatmentReservationBean.DoctorInfoBean doctor;
    private FamilyBean.RowDataBean family;
    private String time, remark;
    /**
     * Type 1 is a clinic visit, 2 a home visit, 3 an expert and 4 a service, as the titles in
     * initView show; it is 1 when the extra is missing.
     */
    private int type = 1;
    /**
     * These "" defaults are replaced in initData, and getStringExtra returns null for a missing
     * extra.
     */
    private String serviceAddress = "";
    private String servicePackage = "";
    /**
     * Becomes 0.0 when no price extra is passed, which displays as package-included for types 2
     * and 4.
     */
    private double price;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sure_reservation;
    }

    @Override
    protected void initData() {
        doctor = (TreatmentReservationBean.DoctorInfoBean) getIntent().getSerializableExtra("doctor");
        family = (FamilyBean.RowDataBean) getIntent().getSerializableExtra("family");
        time = getIntent().getStringExtra("time");
        servicePackage = getIntent().getStringExtra("servicePackage");
        serviceAddress = getIntent().getStringExtra("serviceAddress");
        type = getIntent().getIntExtra("type", 1);
        price = getIntent().getDoubleExtra("price", 0.0);
        remark = getIntent().getStringExtra("remark");
        // Only a prefill; the user can edit it before submitting, and the edited text is what gets
        // sent.
        etPhone.setText(App.getInstance().user.getPhone());
    }

    @Override
    protected void initView() {
        // A type outside 1 to 4 leaves the title bar's name unchanged.
        switch (type) {
            case 1:
                titleBar.setNameText("预约就诊");
                break;
            case 2:
                titleBar.setNameText("预约上门");
                break;
            case 3:
                titleBar.setNameText("预约专家");
                break;
            case 4:
                titleBar.setNameText("预约服务");
                break;
        }
        // Without a doctor or family member only the title is set and the detail views stay
        // unfilled.
        if (doctor == null || family == null) return;
        if (!TextUtils.isEmpty(doctor.getDoctor_photo()))
            ImageLoadTool.load(context, ivHead, doctor.getDoctor_photo(), R.mipmap.ic_default_head);
        tvName.setText(doctor.getDoctor_name());
        tvOrg.setText(doctor.getDoctor_org());
        tvType.setText("（" + doctor.getDoctor_role() + "）");
        tvTime.setText(time);
        // The separate price row is always hidden; the price appears only in the pay row below.
        linearPrice.setVisibility(View.GONE);
        // A home visit (type 2) shows the service address; every other type shows the doctor's
        // organisation address.
        tvAddress.setText(type == 2 ? serviceAddress : doctor.getDoctor_org_address());
        tvPersonName.setText(family.getMember_name());

        // Types 2 and 4 show the pay row. A price of 50.0 shows "￥50.0", and zero or less shows
        // the package-included text. The project text comes from the package JSON.
        if (type == 2 || type == 4) {
            linear_payPrice.setVisibility(View.VISIBLE);
            tvPayPrice.setText(price > 0 ? "￥" + price : "服务套餐已包含");
            tvProject.setText(getPackageName(servicePackage));
        } else {
            // Any type other than 1, not only 3, gets the expert label here.
            tvProject.setText(type == 1 ? "预约就诊" : "预约专家");
            linear_payPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.sureReservation_tv_submit)
    public void onViewClicked() {
        // The phone is read from the field at click time, so edits made after the prefill are
        // submitted.
        presenter.addTreatmentReservation(type, doctor, family, time, HUtil.ValueOf(etPhone), servicePackage, serviceAddress, remark);
    }

    @Override
    public ReservationPresenterContract.SureReservationPresenter initPresenter() {
        return new ReservationPresenterContract.SureReservationPresenter();
    }

    @Override
    public void treatmentReservationSuccess(ReservationSuccessBean treatmentData) {
        Intent intent = new Intent(context, ReservationSuccessActivity.class);
        intent.putExtra("data", treatmentData.getItem());
        backHelper.forward(intent);
    }

    @Override
    public void treatmentReservationFailure(String errorMsg) {
        HSelector.alert(context, errorMsg);
    }

    /**
     * Joins the item_name of each object in a JSON array with full-width commas, e.g.
     * [{"item_name":"A"},{"item_name":"B"}] gives "A，B". Empty input, an empty array, bad JSON or
     * a missing item_name all give the empty-project text.
     */
    private String getPackageName(String s) {
        if (TextUtils.isEmpty(s)) return "就诊项目为空";
        try {
            String string = "";
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                // Each element is parsed again from its string form, so any element that is not a
                // JSON object throws and ends in the fallback text.
                JSONObject object = new JSONObject(array.get(i).toString());
                string += (object.getString("item_name") + "，");
            }
            // Dropping the last character removes the trailing comma added after the final item.
            if (!TextUtils.isEmpty(string)) string = string.substring(0, string.length() - 1);
            else string = "就诊项目为空";
            return string;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "就诊项目为空";
    }
}
