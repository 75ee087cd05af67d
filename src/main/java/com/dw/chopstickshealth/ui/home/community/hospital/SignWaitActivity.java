/*
 * Shows the page displayed after a signing request is sent and refreshes the user info when it
 * opens. The title bar's back button and the system back key do the same thing: they close
 * DoctorActivity and DoctorListActivity through AppManager and then go back, so the user does not
 * return to the doctor screens.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import butterknife.BindView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.ui.home.doctor.DoctorActivity;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.TitleBar;

public class SignWaitActivity extends BaseActivity {
    @BindView(R.id.signWait_titleBar)
    TitleBar signWaitTitleBar;

    @Override
    protected void initData() {
        // Refreshes the user info again on opening; the confirmation screen also requests it just
        // before starting this page.
        App.getInstance().updateUserInfoByAPI();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        signWaitTitleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                AppManager.getAppManager().finishActivity(DoctorActivity.class);
                AppManager.getAppManager().finishActivity(DoctorListActivity.class);
                backHelper.backward();
            }
        });
    }

    /**
     * Overridden without calling super, so back always takes the same route as the title bar's
     * back button.
     */
    @Override
    public void onBackPressed() {
        AppManager.getAppManager().finishActivity(DoctorActivity.class);
        AppManager.getAppManager().finishActivity(DoctorListActivity.class);
        backHelper.backward();
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_wait;
    }
}
