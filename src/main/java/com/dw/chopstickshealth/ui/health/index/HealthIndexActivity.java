/*
 * Screen that shows a user's key health indicators as tabs, one page per indicator. initData asks
 * the presenter for the user's metrics using the family doctor id. setMetricsData turns the
 * returned list into pages, choosing BloodPressureFragment for one indicator id and
 * HealthMetricsFragment for the others, and initFragments then wires those pages to the ViewPager
 * and TabLayout. Loading and network states go to the LoadingLayout only until the first non-empty
 * result arrives.
 */
package com.dw.chopstickshealth.ui.health.index;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.BloodPressureBean;
import com.dw.chopstickshealth.bean.BloodSugarBean;
import com.dw.chopstickshealth.bean.UserMetricsListBean;
import com.dw.chopstickshealth.iview.HealthContract;
import com.dw.chopstickshealth.presenter.HealthPresenterContract;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.utils.SnackbarUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点指标
 */

public class HealthIndexActivity extends BaseMvpActivity<HealthContract.IndexView, HealthPresenterContract.IndexViewPresenter> implements
        HealthContract.IndexView {
    @BindView(R.id.healthIndicators_titleBar)
    TitleBar titleBar;
    @BindView(R.id.healthIndicators_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.healthIndicators_viewPager)
    ViewPager viewPager;
    @BindView(R.id.healthIndicators_loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * These are parallel lists: titles.get(i) is the tab label for fragments.get(i), and both are
     * rebuilt on each setMetricsData call.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_indicators;
    }

    @Override
    protected void initData() {
        // With an empty or null family doctor id, no metrics request is sent from here.
        String doctorId = App.getInstance().getUser_2().getFamily_doctor_id();
        if (!TextUtils.isEmpty(doctorId)) {
            presenter.getUserMetrics(doctorId);
        }

    }

    @Override
    protected void initView() {
        titleBar.setNameText("重点指标");
        titleBar.setMenuVisible(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The chosen range is only echoed in a snackbar as "start至end"; nothing here sends
                // a new request with it.
                HSelector.chooseDate(context, new HSelector.TransparentDialogListener.OnChooseDate() {
                    @Override

                    public void onChooseDate(String startDate, String endDate) {
                        SnackbarUtil.ShortSnackbar(titleBar, startDate + "至" + endDate, SnackbarUtil.defaultX).show();
                    }
                });
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragments(int size) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // An offscreen limit equal to the page count keeps every indicator page alive once
        // created; for example, 4 pages with a limit of 4 are all retained while switching tabs.
        viewPager.setOffscreenPageLimit(size);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        // The adapter receives the lists built in setMetricsData, so this method must run after
        // they are filled.
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's pages, so the tab order matches the order of the
        // fragments list.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab's position.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void setBloodChart(BloodPressureBean bloodPressureBean) {

    }

    @Override
    public void setMetricsData(UserMetricsListBean userMetricsBean) {
        // A null response, a null list or an empty list hides the tabs and the pager and shows the
        // Empty state, and isFirst stays true in that case.
        if (userMetricsBean == null
                || userMetricsBean.getUserMetrics() == null
                || userMetricsBean.getUserMetrics().size() <= 0) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        // When data arrives, the LoadingLayout goes to Success and isFirst is cleared, so later
        // loading calls use the base indicator.
        loadingLayout.setStatus(LoadingLayout.Success);
        tabLayout.setVisibility(View.VISIBLE);
        isFirst = false;
        List<UserMetricsListBean.UserMetricsBean> userMetrics = userMetricsBean.getUserMetrics();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        for (int i = 0; i < userMetrics.size(); i++) {
            // Only the indicator id "000003" gets the dedicated page titled "血压". Every other
            // entry gets a HealthMetricsFragment keyed by its indi_name, which is also its tab
            // title; for example, ids [000003, X] give tabs ["血压", name of X].
            if (TextUtils.equals(userMetrics.get(i).getIndi_id(), "000003")){ //血压的类型
                fragments.add(BloodPressureFragment.newInstance());
                titles.add("血压");
            }else{
                fragments.add(HealthMetricsFragment.newInstance(userMetrics.get(i).getIndi_name()));
                titles.add(userMetrics.get(i).getIndi_name());
            }
        }
        // The page count equals the metrics size because the loop adds exactly one fragment for
        // each entry.
        initFragments(userMetrics.size());
    }

    @Override
    public void setKeyIndicators(BloodSugarBean bloodSugarBean) {

    }

    @Override
    public HealthPresenterContract.IndexViewPresenter initPresenter() {
        return new HealthPresenterContract.IndexViewPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // Before the first data, the spinner goes into the LoadingLayout and the base indicator is
        // skipped.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
            return;
        }
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Unlike the blood-sugar fragment, this leaves the LoadingLayout status alone;
        // setMetricsData sets it.
        super.hideLoading();
    }

}
