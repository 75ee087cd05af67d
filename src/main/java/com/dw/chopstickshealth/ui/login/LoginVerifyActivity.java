/*
 * Runs the login verification step for the phone number handed over in the launching intent. On
 * start it asks the presenter to check that number, and the reply comes back through
 * setVerifyData, which fills a list of LoginVerifyBean entries. The send view asks for an SMS code
 * and starts a countdown once the presenter confirms it. Submit sends the phone, the code and the
 * register site and ID card of the adapter's selected entry. The presenter then ends the screen
 * through loginVerifySuccess (result 1024) or loginSuccess, which stores the IM and push
 * identities and opens MainActivity.
 */
package com.dw.chopstickshealth.ui.login;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.LoginVerifyAdapter;
import com.dw.chopstickshealth.bean.LoginVerifyBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.iview.LoginContract;
import com.dw.chopstickshealth.nim.DemoCache;
import com.dw.chopstickshealth.nim.preference.Preferences;
import com.dw.chopstickshealth.nim.preference.UserPreferences;
import com.dw.chopstickshealth.presenter.LoginPresenterContract;
import com.dw.chopstickshealth.receiver.jpush.JPushTool;
import com.dw.chopstickshealth.ui.MainActivity;
import com.dw.chopstickshealth.utils.VerifyCodeTimerUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.utils.HUtil;
import com.netease.nim.avchatkit.common.recyclerview.decoration.SpacingDecoration;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.HashSet;

public class LoginVerifyActivity extends BaseMvpActivity<LoginContract.LoginVerify, LoginPresenterContract.LoginVerifyPresenter> implements LoginContract.LoginVerify {

    @BindView(R.id.loginVerify_et_phone)
    XEditText etPhone;
    @BindView(R.id.loginVerify_et_verifyCode)
    XEditText etVerifyCode;
    @BindView(R.id.loginVerify_tv_sendVersion)
    TextView tvSendVersion;
    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.loginVerify_btn_submit)
    TextView BtnSubmit;

    /**
     * Starts as "" and is replaced in initData by the intent extra, which is null if the launcher
     * did not put one.
     */
    private String phone = "";
    private LoginVerifyAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_verify;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Binds the annotated view fields; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // initView reads this value, so it expects initData to have run first.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        // Sends the number from the intent; the reply reaches setVerifyData, which writes into the
        // adapter created a few lines below.
        presenter.loginCheckUserSms(phone);
        etPhone.setText(phone);
        SpacingDecoration spacingDecoration = new SpacingDecoration(1, 1, false);
        easyRecyclerView.addItemDecoration(spacingDecoration);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LoginVerifyAdapter(context);
        easyRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public LoginPresenterContract.LoginVerifyPresenter initPresenter() {
        return new LoginPresenterContract.LoginVerifyPresenter();
    }

    @Override
    public void loginVerifySuccess() {
        // Result code 1024 tells the calling screen that verification passed; RegisterActivity
        // returns the same code.
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public void verifyCodeSuccess(String msg) {
        // The timer gets the send view, a total of 60 * 1000 = 60000 ms and a 1000 ms step, which
        // is 60 ticks.
        new VerifyCodeTimerUtils(tvSendVersion, 60 * 1000, 1000).start();
        showMessage(msg);
    }

    @Override
    public void loginSuccess(UserBean user_2) {
        // The IM account is kept in DemoCache for the running session and also saved in
        // Preferences, with the IM password saved as the token, before the notification config is
        // applied.
        DemoCache.setAccount(user_2.getIm_account());
        Preferences.saveUserAccount(user_2.getIm_account());
        Preferences.saveUserToken(user_2.getIm_password());
        initNotificationConfig();
        hideLoading();
        App.getInstance().setLogin(user_2);
        // Returns to MainActivity and closes this screen; the push alias is then set from the
        // user's token with an empty tag set.
        backHelper.backwardAndFinish(MainActivity.class);
        JPushTool.getInstance(context).setAlias(user_2.getToken(), new HashSet<String>());
    }

    @Override
    public void setVerifyData(LoginVerifyBean loginVerifyBean) {
        // Clearing first makes a repeated reply replace the list instead of appending to it; a
        // null bean or null data leaves the list empty.
        adapter.clear();
        if (loginVerifyBean != null && loginVerifyBean.getData() != null) {
            adapter.addAll(loginVerifyBean.getData());
        }
    }

    /**
     * Called only from loginSuccess, after the IM account and token have been stored.
     */
    private void initNotificationConfig() {
        // 通知开关状态从preference获取，状态栏通知配置缺省时使用默认配置并保存
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @OnClick({R.id.loginVerify_tv_sendVersion, R.id.loginVerify_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginVerify_tv_sendVersion:
                // Reads the phone field rather than the intent extra, so any edit the user made is
                // used; the org id comes from the user currently held by App.
                presenter.sendVerifyCode(HUtil.ValueOf(etPhone), App.getInstance().getUser_2().getDoctor_org_id());
                break;
            case R.id.loginVerify_btn_submit:
                // Register site and ID card both come from the entry selected in the list adapter.
                presenter.verifyUserSms(HUtil.ValueOf(etPhone), HUtil.ValueOf(etVerifyCode), adapter.getSelectUser().getRegister_site(), adapter.getSelectUser().getIcard());
                break;
        }
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


}
