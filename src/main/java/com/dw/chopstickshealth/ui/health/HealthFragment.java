/*
 * Shows the health tab: a header with the user's avatar, name, age and gender icon, plus five
 * entries that open health pages. Data is requested in initView on the first pass and again on
 * each pull-to-refresh. The presenter answers through setHomeData, which fills the header, stores
 * the yearly report link and clears isFirst. Clicks first pass a quick-click guard. The
 * health-view entry is then handled on its own, while the other four are gated on the app's sign
 * state and verification value before their page opens.
 */
package com.dw.chopstickshealth.ui.health;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.HealthHomeData;
import com.dw.chopstickshealth.bean.HealthViewLinkBean;
import com.dw.chopstickshealth.iview.HealthContract;
import com.dw.chopstickshealth.presenter.HealthPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.dw.chopstickshealth.ui.health.index.HealthIndexActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.HealthAssessmentReportActivity;
import com.dw.chopstickshealth.ui.home.doctor.NewNearDoctorActivity;
import com.dw.chopstickshealth.ui.home.healthmanage.HealthManageActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.rxmvp.basemvp.BaseMvpFragment;

public class HealthFragment extends BaseMvpFragment<HealthContract.HomeView, HealthPresenterContract.HomePresenter> implements HealthContract.HomeView {

    @BindView(R.id.health_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.health_iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.health_tv_userName)
    TextView tvUserName;
    @BindView(R.id.health_tv_userAge)
    TextView tvUserAge;
    @BindView(R.id.health_tv_myHealthView)
    SuperTextView tvMyHealthView;
    @BindView(R.id.health_tv_index)
    SuperTextView tvIndex;
    @BindView(R.id.health_tv_presentation)
    SuperTextView tvPresentation;
    @BindView(R.id.health_tv_healthPlan)
    SuperTextView tvHealthPlan;
    @BindView(R.id.health_tv_yearReport)
    SuperTextView tvYearReport;

    /**
     * Empty until setHomeData stores the link from the home data, so tapping the year report
     * before the first load succeeds shows a message instead of opening a page.
     */
    private String year_report_url = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_health;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // isFirst is inherited state; while it is true, data is loaded and showLoading drives the
        // swipe spinner, and setHomeData sets it back to false.
        if (isFirst) {
            presenter.getHomeData();
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting isFirst before the request makes showLoading drive the swipe spinner for
                // this refresh as well.
                isFirst = true;
                presenter.getHomeData();
            }
        });
    }

    @OnClick({R.id.health_tv_myHealthView, R.id.health_tv_index, R.id.health_tv_presentation, R.id.health_tv_yearReport, R.id.health_tv_healthPlan})
    public void onViewClicked(View view) {
        // Taps in quick succession are dropped here, in addition to the per-view debouncing set up
        // in the binding.
        if (InputUtils.isQuickClick()) {
            return;
        }
        // The health-view entry skips the sign-state check below. For verified values 0, 2 or 3
        // the link is fetched through the presenter and opened in setHealthViewLink; otherwise a
        // URL is built from the stored user, e.g. healthViewer?empi=E&apptype=1&siteid=S.
        if (view.getId() == R.id.health_tv_myHealthView) {
            int verified = App.getInstance().isVerified();
            if (verified == 0 || verified == 2 || verified == 3) {
                // Calls the base loading indicator rather than this class's override, so the swipe
                // spinner is not used for this request.
                super.showLoading();
                presenter.healthViewLink();
                return;
            }
            WebActivity.openWeb(getActivity(), FactoryInters.healthViewer + "?empi=" + App.getInstance().getUser_2().getEmpi() + "&apptype=1" + "&siteid=" + App.getInstance().getUser_2().getRegister_site());
            return;
        }
        // For sign states 2 or 0, a verified value other than 2 offers to open
        // NewNearDoctorActivity with jump=sign, while verified 2 only shows an alert; sign state 3
        // offers HealthAssessmentReportActivity. Each of these branches returns, so only other
        // sign states reach the switch.
        if (App.getInstance().isSign() == 2 || App.getInstance().isSign() == 0) {
            if (App.getInstance().isVerified() != 2) {
                HSelector.choose(context, "此功能需要签约家庭医生！", "取消", "去签约", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(context, NewNearDoctorActivity.class);
                        intent.putExtra("jump", "sign");
                        backHelper.forward(intent);
                    }
                });
                return;
            }
            HSelector.alert(context, "实名认证审核中...");
            return;
        } else if (App.getInstance().isSign() == 3) {
            HSelector.choose(context, "您的签约信息正在处理中", "取消", "查看签约信息", new HSelector.TransparentDialogListener.OnClick() {
                @Override
                public void onClick() {
                    backHelper.forward(HealthAssessmentReportActivity.class);
                }
            });
            return;
        }

        switch (view.getId()) {
            case R.id.health_tv_presentation: {
                Intent intent = new Intent(context, HealthManageActivity.class);
                intent.putExtra("type", "look");
                backHelper.forward(intent);
                break;
            }
            case R.id.health_tv_index: {
                backHelper.forward(HealthIndexActivity.class);
                break;
            }
            case R.id.health_tv_healthPlan: {
                // Built from the same stored user fields as the health-view URL, but without
                // apptype.
                WebActivity.openWeb(getActivity(), FactoryInters.taskItems + "?empi=" + App.getInstance().getUser_2().getEmpi() + "&siteid=" + App.getInstance().getUser_2().getRegister_site());
                break;
            }
            case R.id.health_tv_yearReport: {
                if (!TextUtils.isEmpty(year_report_url)) {
                    WebActivity.openWeb(context, year_report_url);
                } else {
                    showMessage("年度报告尚未生成");
                }
                break;
            }

        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
    }

    @Override
    public void showLoading() {
        // Only the initial load and pull-to-refresh show the spinner; calls made after setHomeData
        // has cleared isFirst show nothing here.
        if (isFirst)
            swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Guarded because unbind sets this field to null, and hideLoading may still be called
        // after that.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setHomeData(HealthHomeData data) {
        // Cleared first so later showLoading calls leave the spinner alone until the next refresh.
        isFirst = false;
        if (!TextUtils.isEmpty(data.getAvatar())) {
            ImageLoadTool.picassoLoad(context, ivUserHead, data.getAvatar(), R.mipmap.ic_default_head);
        }

        tvUserName.setText(data.getName());
        // The age line is hidden when either age or gender is empty. Its text and icon are still
        // set below, and INVISIBLE keeps its layout space.
        if (TextUtils.isEmpty(data.getAge()) || TextUtils.isEmpty(data.getGender())) {
            tvUserAge.setVisibility(View.INVISIBLE);
        } else {
            tvUserAge.setVisibility(View.VISIBLE);
        }

        tvUserAge.setText(data.getAge());
        // Gender "1" gets ic_boy_white and "2" gets ic_girl_white; any other value, including null
        // or empty, falls back to ic_boy_white.
        if (TextUtils.equals("1", data.getGender())) {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_white, 0, 10);
        } else if (TextUtils.equals("2", data.getGender())) {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_girl_white, 0, 10);
        } else {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_white, 0, 10);
        }
        // Replaces any earlier link; a null or empty value makes the year-report click show a
        // message.
        year_report_url = data.getYear_report_url();
    }

    @Override
    public void setHealthViewLink(HealthViewLinkBean healthViewLink) {
        // Reached after the presenter call made for the health-view entry; an empty link only
        // shows a message.
        if (TextUtils.isEmpty(healthViewLink.getLink_url())) {
            showMessage("未找到你的健康档案信息");
        } else {
            WebActivity.openWeb(getActivity(), healthViewLink.getLink_url());
        }
    }

    @Override
    public HealthPresenterContract.HomePresenter initPresenter() {
        return new HealthPresenterContract.HomePresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i("timo", "onHiddenChanged" + hidden);
        // Runs on every hide and show, overwriting the name that setHomeData put there with the
        // stored user's user_name.
        tvUserName.setText(App.getInstance().getUser_2().getUser_name());
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("timo", "isVisibleToUser" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
}
