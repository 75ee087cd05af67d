/*
 * Builds a report-browsing screen of four tabs over a ViewPager, with a HealthReportFragment on
 * each page, and a title-bar menu that opens a date-range picker. initData fills the fragment and
 * title lists that initView then hands to the pager adapter, so initData must run before initView
 * or the adapter receives null lists. setupWithViewPager keeps the tabs in step with page swipes,
 * and the tab listener moves the pager when a tab is picked.
 */
package com.dw.chopstickshealth.ui.health.report;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.SnackbarUtil;
import com.loper7.base.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class HealthReportActivity extends BaseActivity {

    @BindView(R.id.healthManage_titleBar)
    TitleBar titleBar;
    @BindView(R.id.healthManage_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.healthManage_viewPager)
    ViewPager viewPager;

    /**
     * fragments and titles are parallel lists: titles[i] labels page fragments[i], so both must
     * keep the same length.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        initFragments();
    }

    @Override
    protected void initView() {
        titleBar.setNameText("报告查阅");
        // Keeps up to three pages on each side of the current one alive; with four pages, every
        // page lies within three of any other, so once created no page is destroyed when switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Takes the tab labels from the adapter's page titles and follows page changes made by
        // swiping.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The chosen range is only shown in a short snackbar, with the start and end dates
                // joined by the character 至.
                HSelector.chooseDate(context, new HSelector.TransparentDialogListener.OnChooseDate() {
                    @Override
                    public void onChooseDate(String startDate, String endDate) {
                        SnackbarUtil.ShortSnackbar(titleBar, startDate + "至" + endDate, SnackbarUtil.defaultX).show();
                    }
                });
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab i shows page i of the pager.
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

    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // Four separate instances, one for each title added below; they are built alike, so here
        // the pages differ only in their tab title.
        fragments.add(HealthReportFragment.newInstance());
        fragments.add(HealthReportFragment.newInstance());
        fragments.add(HealthReportFragment.newInstance());
        fragments.add(HealthReportFragment.newInstance());

        titles.add("全部");
        titles.add("门诊记录");
        titles.add("住院记录");
        titles.add("体检记录");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_manage;
    }
}
