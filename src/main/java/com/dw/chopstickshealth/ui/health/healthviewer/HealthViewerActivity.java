/*
 * Hosts five HealthViewFragment tabs, one per record type, in a ViewPager linked to a TabLayout. A
 * date range picked from the title bar menu goes only to the fragment of the selected tab.
 * initData must build the fragment and title lists before initView hands them to the pager
 * adapter. nowFragment tracks the selected tab and starts as the first fragment.
 */
package com.dw.chopstickshealth.ui.health.healthviewer;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class HealthViewerActivity extends BaseActivity {
    @BindView(R.id.healthManage_titleBar)
    TitleBar titleBar;
    @BindView(R.id.healthManage_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.healthManage_viewPager)
    ViewPager viewPager;

    private ViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Receives the date range chosen from the title bar menu and is kept in step with the selected
     * tab.
     */
    private HealthViewFragment nowFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_manage;
    }

    @Override
    protected void initData() {
        initFragments();
    }

    @Override
    protected void initView() {
        titleBar.setNameText("健康视图");

        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Creates the tabs from the adapter's page titles, so titles must line up with fragments.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        nowFragment = (HealthViewFragment) fragments.get(0);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                HSelector.chooseDate(context, new HSelector.TransparentDialogListener.OnChooseDate() {
                    @Override
                    public void onChooseDate(String start, String end) {
                        // Only the current tab's fragment reloads with the range, and the other
                        // tabs keep their own range.
                        nowFragment.setStartEndTime(start, end);
                    }
                });
            }
        });


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The tab position indexes fragments directly, which relies on both lists being
                // built in the same order.
                nowFragment = (HealthViewFragment) fragments.get(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * fragments and titles are parallel lists, and title i labels fragment i. Adding a tab means
     * adding to both lists at the same position.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // An empty type is passed for the first tab, which is also the one the activity selects at
        // start.
        fragments.add(HealthViewFragment.newInstance(""));
        fragments.add(HealthViewFragment.newInstance("F4DA8ED2-5033-47EB-A08F-E442A5E65DAB"));
        fragments.add(HealthViewFragment.newInstance("EC3E41BF-BACD-46BA-9D3C-E2493D73C1DF"));
        fragments.add(HealthViewFragment.newInstance("6B7FA429-E724-401D-AAF7-47315901A53C"));
        fragments.add(HealthViewFragment.newInstance("EBCC89D1-88CF-4302-9FF7-FF4E29F4A44A"));

        titles.add("全部");
        titles.add("门诊记录");
        titles.add("住院记录");
        titles.add("体检记录");
        titles.add("出院记录");
    }
}
