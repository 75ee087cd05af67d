/*
 * Runs the login screen. Tapping login, allowed only with the agreement box checked, asks the
 * presenter whether the number needs SMS verification. LoginVerify then either opens
 * LoginVerifyActivity or calls presenter.login, and loginSuccess stores the user in App. A user
 * whose verified value is 1 also triggers a site-personalization request, whose result records
 * which appointment functions are enabled. Both paths then save the IM account and token, apply
 * notification settings, set the push alias from the user token, and open MainActivity while
 * finishing other activities. The userBean field carries the user from loginSuccess to
 * setSitePersonalization.
 */
package com.dw.chopstickshealth.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.PersonalizationFunctionBean;
import com.dw.chopstickshealth.bean.SitePersonalizationBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.iview.LoginContract;
import com.dw.chopstickshealth.nim.DemoCache;
import com.dw.chopstickshealth.nim.preference.Preferences;
import com.dw.chopstickshealth.nim.preference.UserPreferences;
import com.dw.chopstickshealth.presenter.LoginPresenterContract;
import com.dw.chopstickshealth.receiver.jpush.JPushTool;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.ui.WebActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;
import com.xw.repo.XEditText;

import java.util.HashSet;
import java.util.List;

public class LoginActivity extends BaseMvpActivity<LoginContract.Login, LoginPresenterContract.LoginPresenter> implements LoginContract.Login {

    private static final int MAX_AVAILABLE_TIMES = 3;

    @BindView(R.id.login_iv_back)
    ImageView ivBack;

    @BindView(R.id.login_et_phone)
    XEditText etPhone;
    @BindView(R.id.login_et_psw)
    XEditText etPsw;
    @BindView(R.id.login_tv_login)
    TextView tvLogin;
    /**
     * Phone last stored under "phone" in SharedPreferences, or "" when none is stored, which skips
     * the prefill.
     */
    private String phone;
    /**
     * Read from the "backtomain" extra. When true, entering calls App's loginOut, and leaving goes
     * to MainActivity instead of just finishing.
     */
    private boolean isBackToMainActivity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Empty user until loginSuccess replaces it with the server's user.
        userBean = new UserBean();
        isNeedVerify = false;
        phone = (String) SharedPreferencesUtils.getParam("phone", "");
        isBackToMainActivity = getIntent().getBooleanExtra("backtomain", false);

        // Built with the application context. The identification started below is cancelled in
        // onDestroy.
        mFingerprintIdentify = new FingerprintIdentify(getApplicationContext());

        mFingerprintIdentify.setSupportAndroidL(true);
        // 设置申请指纹的异常监听器。如果设备不支持指纹或者没有录入指纹,会回调这里
        mFingerprintIdentify.setExceptionListener(new BaseFingerprint.ExceptionListener() {
            @Override
            public void onCatchException(Throwable exception) {
                //如果设备不支持指纹功能, 会走到这里。
            }
        });
        mFingerprintIdentify.init();

        // fingerFlag is set only when the hardware is available, a fingerprint is enrolled and the
        // feature is enabled.
        if (mFingerprintIdentify.isHardwareEnable() && mFingerprintIdentify.isRegisteredFingerprint() && mFingerprintIdentify.isFingerprintEnable()) {
            fingerFlag = true;
        }

        // Starts identification with up to 3 attempts.
        mFingerprintIdentify.startIdentify(3, new BaseFingerprint.IdentifyListener() {
            @Override
            public void onSucceed() {
                //成功
            }

            @Override
            public void onNotMatch(int availableTimes) {
                //识别失败, 可以通过 availableTimes 得知还有几次机会
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                //错误次数达到上限 或者 API报错停止了
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                //第一次调用startIdentify失败, 因为设备被暂时锁定
            }
        });
    }

    @Override
    protected void initView() {
        // Shown on every entry to this screen.
        showMessage("请您先登录");
        if (isBackToMainActivity) {
            App.getInstance().loginOut();
        }

        // 未登录时清理IM的登录状态
        if (!App.getInstance().isLogin()) {
            NimUIKit.logout();
            DemoCache.clear();
            DropManager.getInstance().destroy();
            NIMClient.getService(AuthService.class).logout();
        }
        // Prefills the last stored phone. The button stays disabled, because the watcher is
        // attached only to the password field.
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        etPhone.setFocusable(true);

        tvLogin.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        tvLogin.setClickable(false);

    }

    @Override
    protected void initListener() {
        // Only password edits re-evaluate the button, although the check reads both fields.
        // Changing just the phone leaves the button state as it was.
        etPsw.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.login_iv_back, R.id.login_tv_register, R.id.login_tv_login, R.id.login_tv_forgetPassword, R.id.register_tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_iv_back:
                if (isBackToMainActivity) {
                    backHelper.forwardAndFinish(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.login_tv_register:
                // Request code 1. A 1024 result for this request brings back a phone number to
                // fill in.
                backHelper.forward(RegisterActivity.class, 1);
                break;
            case R.id.login_tv_login:
                // The agreement box gates the whole login flow. Unchecked, only a toast is shown
                // and nothing is sent.
                if (cbAgreement.isChecked()) {
                    judgeNeedVerify();
                } else {
                    ToastUtils.showShort("请阅读并同意平台协议");
                }
                break;
            case R.id.login_tv_forgetPassword:
                Intent intent = new Intent(activity, com.dw.chopstickshealth.ui.login.ForgetPasswordActivity.class);
                // The current phone text is passed so ForgetPasswordActivity can prefill it.
                // Request code 0 falls into the login branch of onActivityResult.
                intent.putExtra("phone", HUtil.ValueOf(etPhone));
                backHelper.forward(intent, 0);
                break;
            case R.id.register_tv_agreement:
                WebActivity.openWeb(activity, FactoryInters.registerAgreement);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isBackToMainActivity) {
            backHelper.forwardAndFinish(MainActivity.class);
        } else {
            finish();
        }
    }

    /**
     * Set by LoginVerify to whether a list came back, and reset to false on loginSuccess.
     */
    private boolean isNeedVerify;

    @Override
    public void loginSuccess(UserBean userBean) {
        isNeedVerify = false;
        this.userBean = userBean;
        App.getInstance().setLogin(userBean);
        // getVerified() must hold an integer string because it is parsed. Only the value 1 takes
        // the personalization path. Any other value finishes the login here.
        if (Integer.parseInt(userBean.getVerified()) == 1) {
            presenter.getSitePersonalization(userBean.getRegister_site());
        } else {
            DemoCache.setAccount(userBean.getIm_account());
            Preferences.saveUserAccount(userBean.getIm_account());
            Preferences.saveUserToken(userBean.getIm_password());
            initNotificationConfig();
            JPushTool.getInstance(context).setAlias(userBean.getToken(), new HashSet<>());
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("isFromLogin", true);
            backHelper.forwardAndFinish(intent);
            // Clears the other activities after forwarding to MainActivity.
            ActivityUtils.finishAllActivities();
        }
    }

    @Override
    public void LoginVerify(List<UserBean> list) {
        // Any non-null list, even an empty one, means verification is needed. A null list goes
        // straight to login with the typed phone and password.
        isNeedVerify = list != null;
        if (isNeedVerify) {
            hideLoading();
            Intent intent = new Intent(activity, com.dw.chopstickshealth.ui.login.LoginVerifyActivity.class);
            intent.putExtra("phone", HUtil.ValueOf(etPhone));
            backHelper.forward(intent, 0);
        } else {
            presenter.login(HUtil.ValueOf(etPhone), HUtil.ValueOf(etPsw));
        }

    }

    /**
     * Logged-in user kept between loginSuccess and setSitePersonalization, which reads its IM
     * account, password and token.
     */
    private UserBean userBean;

    @Override
    public void setSitePersonalization(SitePersonalizationBean bean) {
        // Functions are only recorded when the response has rows. A null bean or a total of 0
        // leaves App's function setting unchanged, but the login below still completes.
        if (bean != null && bean.getTotal() > 0) {
            /**
             * 61  预约功能
             * 62  预约功能下属的预约上门子项
             */
            PersonalizationFunctionBean personalizationBean = new PersonalizationFunctionBean();
            for (SitePersonalizationBean.RowsBean rowsBean : bean.getRows()) {
                if (rowsBean.getId() == 61) {
                    personalizationBean.setCanAppointment(true);
                    // Child 62 is only searched under row 61, so appointment visits are never
                    // enabled without appointments.
                    for (SitePersonalizationBean.RowsBean.ChildrenBean chidBean : rowsBean.getChildren()) {
                        if (chidBean.getId() == 62) {
                            personalizationBean.setCanAppointmentVisit(true);
                        }
                    }
                }
            }
            App.getInstance().setFunction(personalizationBean);
        }
        // Same steps as the non-verified branch of loginSuccess, run here once the personalization
        // response has arrived.
        DemoCache.setAccount(userBean.getIm_account());
        Preferences.saveUserAccount(userBean.getIm_account());
        Preferences.saveUserToken(userBean.getIm_password());

        initNotificationConfig();
        App.getInstance().setLogin(userBean);
        JPushTool.getInstance(context).setAlias(userBean.getToken(), new HashSet<>());

        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isFromLogin", true);
        backHelper.forwardAndFinish(intent);
        // Closes the remaining activities through AppManager after forwarding to MainActivity.
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public LoginPresenterContract.LoginPresenter initPresenter() {
        return new LoginPresenterContract.LoginPresenter();
    }

    /**
     * The phone must be exactly 11 characters. A 10-character entry disables the button and sends
     * nothing. With 11 characters the check request goes out even when the password is empty, and
     * the button is only enabled when the password has text.
     */
    private void judgeNeedVerify() {
        if (HUtil.ValueOf(etPhone).length() != 11) {
            tvLogin.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
            tvLogin.setClickable(false);
        } else {
            if (!TextUtils.isEmpty(HUtil.ValueOf(etPsw))) {
                tvLogin.setClickable(true);
                tvLogin.setBackgroundResource(R.drawable.shape_btn_round_accent);
            }
            presenter.loginCheckUserSms(HUtil.ValueOf(etPhone));
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields must be non-empty for the button to be clickable with the selector
            // background.
            if (TextUtils.isEmpty(HUtil.ValueOf(etPhone)) || TextUtils.isEmpty(HUtil.ValueOf(etPsw))) {
                tvLogin.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                tvLogin.setClickable(false);
            } else {
                tvLogin.setBackgroundResource(R.drawable.selector_btn_accent);
                tvLogin.setClickable(true);
            }
        }
    };


    /**
     * Applies the saved notification toggle and status-bar config. With no saved config, the
     * DemoCache default is used and saved, so later calls find it.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.login_tv_register)
    TextView tvRegister;
    @BindView(R.id.login_tv_forgetPassword)
    TextView tvForgetPassword;

    private FingerprintIdentify mFingerprintIdentify;
    private boolean fingerFlag;

    @Override
    protected void onDestroy() {
        // Stops the fingerprint identification started in initData before the activity is torn
        // down.
        mFingerprintIdentify.cancelIdentify();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is handled. Request 1 returns a phone to fill in. Any other
        // request code, such as 0, logs in with the fields' current text.
        if (resultCode == 1024) {
            if (requestCode == 1) {
                etPhone.setText(data.getStringExtra("phone"));
            } else {
                presenter.login(HUtil.ValueOf(etPhone), HUtil.ValueOf(etPsw));
            }
        }
    }

    @BindView(R.id.register_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.register_tv_agreement)
    TextView tvAgreement;
}
