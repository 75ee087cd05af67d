/*
 * Phone number change form with an SMS code: the get-code tap sends the entered number and the
 * user's doctor_org_id to the presenter, and verifyCodeSuccess starts a countdown on the get-code
 * label. Submit sends the number and code. On handleSuccess the new number is saved in shared
 * preferences, then the user is logged out and sent to the login screen.
 */
package com.dw.chopstickshealth.ui.my.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.iview.SettingContract;
import com.dw.chopstickshealth.presenter.SettingPresenterContract;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class UpdatePhoneActivity extends BaseMvpActivity<SettingContract.UpdatePhoneView, SettingPresenterContract.UpdatePhonePresenter> implements SettingContract.UpdatePhoneView {


    @BindView(R.id.updatePhone_xet_phone)
    XEditText xetPhone;
    @BindView(R.id.updatePhone_tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.updatePhone_xet_code)
    XEditText xetCode;
    @BindView(R.id.updatePhone_btn_submit)
    TextView btnSubmit;

    private String orgId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.updatePhone_btn_submit, R.id.updatePhone_tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updatePhone_btn_submit:
                // Both values are read at tap time; the activity does no format checks of its own.
                presenter.updatePhone(HUtil.ValueOf(xetPhone),HUtil.ValueOf(xetCode));
                break;
            case R.id.updatePhone_tv_getCode:
                presenter.sendVerifyCode(HUtil.ValueOf(xetPhone),App.getInstance().getUser_2().getDoctor_org_id());
                break;
        }
    }


    @Override
    public void handleSuccess() {
        showMessage("修改手机号成功,请重新登录");
        // The phone field's current text is written under the "phone" key before loginOut runs.
        SharedPreferencesUtils.setParam("phone",HUtil.ValueOf(xetPhone));
        Intent intent = new Intent(this,LoginActivity.class);
        intent.putExtra("backtomain",true);
        backHelper.forwardAndFinish(intent);
        App.getInstance().loginOut();
        AppManager.getAppManager().finishAllActivity();
    }


    @Override
    public void verifyCodeSuccess(String code) {
        // A new timer starts on tvGetCode each time: 60000 ms total in 1000 ms steps, which makes
        // 60 ticks.
        new VerifyCodeTimerUtils(tvGetCode,60000,1000).start();
        showMessage("短信验证码已发送");
    }

    @Override
    public SettingPresenterContract.UpdatePhonePresenter initPresenter() {
        return new SettingPresenterContract.UpdatePhonePresenter();
    }
}
