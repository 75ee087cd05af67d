/*
 * Runs the password-reset screen. It prefills the phone number passed by the caller and keeps the
 * submit button disabled, with the light background, until the phone, code, password and
 * repeated-password fields all hold text. Clicks hand the raw field texts to the presenter. The
 * presenter answers through verifyCodeSuccess, which starts a countdown on the send-code button,
 * and through updateSuccess, which shows a message and goes back. The prefill in initListener
 * depends on phone having already been read in initData.
 */
package com.dw.chopstickshealth.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.iview.LoginContract;
import com.dw.chopstickshealth.presenter.LoginPresenterContract;
import com.dw.chopstickshealth.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class ForgetPasswordActivity extends BaseMvpActivity<LoginContract.ForgetPassword, LoginPresenterContract.ForgetPasswordPresenter>
        implements LoginContract.ForgetPassword {

    @BindView(R.id.register_iv_back)
    ImageView ivBack;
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
    /**
     * Phone number taken from the launching intent's "phone" extra. It is null when the extra is
     * absent, and then no prefill happens.
     */
    private String phone;

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        // Starts disabled. The watcher only re-evaluates after a field changes, so this state
        // holds until the first edit.
        tvRegister.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        tvRegister.setClickable(false);
    }

    @Override
    protected void initListener() {
        // The prefill runs before the watcher is attached, so this setText does not reach
        // afterTextChanged. The button stays disabled even with a prefilled phone until the user
        // edits a field.
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        // One watcher is shared by all four fields, so an edit to any of them rechecks all four
        // together.
        etPhone.addTextChangedListener(textWatcher);
        etPsw.addTextChangedListener(textWatcher);
        etRePsw.addTextChangedListener(textWatcher);
        etVersionCode.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.register_iv_back, R.id.register_tv_register, R.id.register_tv_sendVersion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_iv_back:
                backHelper.backward();
                break;
            case R.id.register_tv_register:
                // No checks happen here beyond the button having been enabled. The four texts go
                // to the presenter as typed.
                presenter.resetPassword(HUtil.ValueOf(etPhone), HUtil.ValueOf(etVersionCode), HUtil.ValueOf(etPsw), HUtil.ValueOf(etRePsw));
                break;
            case R.id.register_tv_sendVersion:
                // The org id comes from the user App holds at the moment of the click and is sent
                // together with the typed phone.
                presenter.sendVerifyCode(HUtil.ValueOf(etPhone), App.getInstance().getUser_2().getDoctor_org_id());
                break;
        }
    }

    @Override
    public void verifyCodeSuccess(String str) {
        // A new timer is created for each successful send: 60000 ms total at a 1000 ms tick, which
        // gives 60 ticks on tvSendVersion.
        new VerifyCodeTimerUtils(tvSendVersion, 60000, 1000).start();
        showMessage(str);
    }

    @Override
    public void updateSuccess(String str) {
        // Shows a fixed message and ignores str, then navigates back.
        showMessage("重置密码成功");
        backHelper.backward();
    }

    /**
     * Shared by the four fields. Only afterTextChanged does work, and it sees the whole form, not
     * just the field that changed.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All four fields must be non-empty. For example, a phone, code and password with an
            // empty repeat still keeps the button unclickable.
            if (TextUtils.isEmpty(HUtil.ValueOf(etPhone)) || TextUtils.isEmpty(HUtil.ValueOf(etPsw)) ||
                    TextUtils.isEmpty(HUtil.ValueOf(etRePsw)) || TextUtils.isEmpty(HUtil.ValueOf(etVersionCode))) {
                tvRegister.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                tvRegister.setClickable(false);
            } else {
                tvRegister.setBackgroundResource(R.drawable.selector_btn_accent);
                tvRegister.setClickable(true);
            }
        }
    };

    @Override
    public LoginPresenterContract.ForgetPasswordPresenter initPresenter() {
        // Supplies the presenter that the clicks and the success callbacks above work with.
        return new LoginPresenterContract.ForgetPasswordPresenter();
    }

    @Override
    protected int getContentViewId() {
        // Layout that holds every id bound by this activity.
        return R.layout.activity_reset_password;
    }
}
