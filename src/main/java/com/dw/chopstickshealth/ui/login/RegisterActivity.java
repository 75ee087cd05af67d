/*
 * Runs phone registration in two stages. The send view first has the presenter check the number;
 * registerVerifySuccess records whether it already exists and, if it does not, asks the presenter
 * for an SMS code, after which verifyCodeSuccess starts a countdown. A shared text watcher enables
 * the register view only while phone, code and both password fields are non-empty. Register is
 * refused while the last check found the number, and registerSuccess saves the phone and returns
 * it to the caller with result 1024.
 */
package com.dw.chopstickshealth.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.iview.LoginContract;
import com.dw.chopstickshealth.presenter.LoginPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class RegisterActivity extends BaseMvpActivity<LoginContract.Register, LoginPresenterContract.RegisterPresenter> implements LoginContract.Register {

    @BindView(R.id.register_iv_back)
    ImageView ivBack;
    @BindView(R.id.register_tv_login)
    TextView tvLogin;
    @BindView(R.id.register_et_phone)
    XEditText etPhone;
    @BindView(R.id.register_et_versionCode)
    XEditText etVersionCode;
    @BindView(R.id.register_tv_sendVersion)
    TextView tvSendVersion;
    @BindView(R.id.register_et_psw)
    XEditText etPsw;
    @BindView(R.id.register_et_rePsw)
    XEditText etRePsw;
    @BindView(R.id.register_tv_register)
    TextView tvRegister;
    @BindView(R.id.register_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.register_tv_agreement)
    TextView tvAgreement;
    /**
     * Holds the answer from the last number check; it is false until a check has run, so it blocks
     * registration only after a check finds the number.
     */
    private boolean isPhoneExist;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        isPhoneExist = false;
    }

    @Override
    protected void initView() {
        // The register view starts disabled with the light background; textWatcher switches it on.
        tvRegister.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        tvRegister.setClickable(false);
        //设置下划线
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvAgreement.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initListener() {
        // The phone field has no watcher, so its value is read only when one of these three fields
        // changes.
        etPsw.addTextChangedListener(textWatcher);
        etRePsw.addTextChangedListener(textWatcher);
        etVersionCode.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.register_iv_back, R.id.register_tv_login, R.id.register_tv_sendVersion, R.id.register_tv_register, R.id.register_tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_iv_back:
            case R.id.register_tv_login:
                backHelper.backward();
                break;
            case R.id.register_tv_sendVersion:
                // The number must be exactly 11 characters; for example "12345" shows the
                // invalid-number message and sends no request.
                if (HUtil.ValueOf(etPhone).length() == 11)
                    presenter.registerCheckUserSms(HUtil.ValueOf(etPhone));
                else {
                    showMessage("请输入正确的手机号码");
                }
                break;
            case R.id.register_tv_register:
                // Returns before the presenter is called, so no register request goes out for a
                // number already found.
                if (isPhoneExist) {
                    showMessage("该手机号已经注册过了");
                    return;
                }
                // The raw field values and the checkbox state are passed on unchanged; this method
                // does no other checking of them.
                presenter.register(
                        HUtil.ValueOf(etPhone), HUtil.ValueOf(etVersionCode),
                        HUtil.ValueOf(etPsw), HUtil.ValueOf(etRePsw),
                        cbAgreement.isChecked()
                );

                break;
            case R.id.register_tv_agreement:
                WebActivity.openWeb(activity, FactoryInters.registerAgreement);
                break;
        }
    }


    @Override
    public void registerVerifySuccess(boolean isPhoneExist) {
        this.isPhoneExist = isPhoneExist;
        // Loading is hidden here only when the chain stops; otherwise the code request follows
        // with the same phone field.
        if (isPhoneExist) {
            hideLoading();
            showMessage("该手机号已经注册过了");
        } else
            presenter.sendVerifyCode(HUtil.ValueOf(etPhone), App.getInstance().getUser_2().getDoctor_org_id());
    }

    @Override
    public void verifyCodeSuccess(String msg) {
        // Same 60000 ms countdown, in 1000 ms steps, as on the login verify screen.
        new VerifyCodeTimerUtils(tvSendVersion, 60 * 1000, 1000).start();
        showMessage(msg);
    }

    @Override
    public void registerSuccess(String phone) {
        showMessage("注册成功");
        // The phone is stored under the key "phone" and also returned in the result intent with
        // code 1024.
        SharedPreferencesUtils.setParam("phone", phone);
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        setResult(1024, intent);
        backHelper.backward();
    }

    @Override
    public LoginPresenterContract.RegisterPresenter initPresenter() {
        return new LoginPresenterContract.RegisterPresenter();
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // All four fields must be non-empty; for example, with phone, code and password filled
            // but the repeat password empty, the view stays disabled with the light background.
            if (!TextUtils.isEmpty(HUtil.ValueOf(etPhone)) && !TextUtils.isEmpty(HUtil.ValueOf(etPsw)) && !TextUtils.isEmpty(HUtil.ValueOf(etRePsw)) && !TextUtils.isEmpty(HUtil.ValueOf(etVersionCode))) {
                tvRegister.setBackgroundResource(R.drawable.selector_btn_accent);
                tvRegister.setClickable(true);
            } else {
                tvRegister.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                tvRegister.setClickable(false);
            }
        }
    };
}
