/*
 * Settings screen: shows the app's version code and routes taps on its rows to phone change,
 * password change, a help web page, logout, site switching and clearing the web view cache. Site
 * switching is a round trip through the presenter: a tap asks it for sites, the list arrives
 * through setSiteData, the user's pick goes to changeSite, and changeSiteSuccess reloads the user
 * info. Views are bound by the matching binding class, which calls onViewClicked for each listed
 * id.
 */
package com.dw.chopstickshealth.ui.my.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.SiteBean;
import com.dw.chopstickshealth.iview.SettingContract;
import com.dw.chopstickshealth.presenter.SettingPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.login.LoginActivity;
import com.dw.chopstickshealth.utils.CommonUtils;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.AppManager;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.List;

public class SettingActivity extends BaseMvpActivity<SettingContract.SettingView, SettingPresenterContract.SettingPresenter> implements SettingContract.SettingView {

    @BindView(R.id.setting_stv_setting)
    SuperTextView stvSetting;
    @BindView(R.id.setting_stv_updatePassword)
    SuperTextView stvUpdatePassword;
    @BindView(R.id.setting_stv_help)
    SuperTextView stvHelp;
    @BindView(R.id.setting_stv_loginOut)
    SuperTextView stvLoginOut;
    @BindView(R.id.setting_stv_change_site)
    SuperTextView stvChangeSite;

    @BindView(R.id.setting_tv_version)
    TextView tvVersion;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        try {
            // The label shows the integer versionCode after the prefix, so a versionCode of 42
            // gives the prefix followed by 42; if the package lookup throws, the stack trace is
            // printed and the label is left as it was.
            tvVersion.setText("当前版本号：" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }



    /**
     * Each id listed here also needs a listener in the binding class; tv_clear_cache has no field
     * on this activity and is bound only for its click.
     */
    @OnClick({R.id.setting_stv_setting, R.id.setting_stv_updatePassword, R.id.setting_stv_help, R.id.setting_stv_loginOut, R.id.setting_stv_change_site, R.id.tv_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_stv_setting:
                backHelper.forward(UpdatePhoneActivity.class);
                break;
            case R.id.setting_stv_updatePassword:
                backHelper.forward(UpdatePasswordActivity.class);
                break;
            case R.id.setting_stv_help:
                WebActivity.openWeb(activity, FactoryInters.helpIndex);
                break;
            case R.id.setting_stv_loginOut:
                // Logout runs only inside the callback given to HSelector.choose: it opens
                // LoginActivity with backtomain set to true, clears the session through
                // App.loginOut, then finishes the activities tracked by AppManager.
                HSelector.choose(context, "您确认要退出当前账号吗？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
                        intent.putExtra("backtomain",true);
                        backHelper.forwardAndFinish(intent);
                        App.getInstance().loginOut();
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
                break;
            case R.id.setting_stv_change_site:
                // Opens nothing by itself; the site selector appears only once the list reaches
                // setSiteData.
                presenter.getResidentsAllSites();
                break;
            case R.id.tv_clear_cache:
                // Clears the web view cache through CommonUtils, then confirms with a short toast.
                CommonUtils.clearWevViewCache(context);
                ToastUtils.showShort("已清除缓存");
                break;
            default:
                break;
        }
    }

    @Override
    public void setSiteData(List<SiteBean> siteBeans) {
        // Null and empty lists both end here with a toast, so chooseSingleText never receives an
        // empty list.
        if (siteBeans == null || siteBeans.size() == 0) {
            ToastUtils.showShort("当前无可更换的区域");
            return;
        }
        HSelector.chooseSingleText(context, "请选择要切换区域站点", siteBeans, new HSelector.TransparentDialogListener.onChooseSingleText() {
            @Override
            public void onChooseSingeText(String text) {
                // The chosen text itself, not an index or id, is what changeSite receives.
                presenter.changeSite(text);
            }
        });
    }

    @Override
    public void changeSiteSuccess() {
        showMessage("切换成功");
        // After a successful switch the user info is fetched again through
        // App.updateUserInfoByAPI.
        App.getInstance().updateUserInfoByAPI();
    }

    @Override
    public SettingPresenterContract.SettingPresenter initPresenter() {
        // Each call to initPresenter builds a new presenter instance.
        return new SettingPresenterContract.SettingPresenter();
    }

}
