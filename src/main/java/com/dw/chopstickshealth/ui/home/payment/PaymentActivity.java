/*
 * Hosts two tabs in a ViewPager linked to a TabLayout: unpaid invoices first, settled orders
 * second. initData builds the fragment and title lists that initView passes to the pager adapter,
 * so initData has to run first.
 */
package com.dw.chopstickshealth.ui.home.payment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付界面
 */
public class PaymentActivity extends BaseActivity {
    @BindView(R.id.payment_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.payment_viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initData() {
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(OrdersToBePaidFragment.newInstance());
        fragments.add(OrdersPaidFragment.newInstance());
        // Titles are added in the same order as the fragments, which pairs each tab label with its
        // page.
        titles.add("待结单据");
        titles.add("已结清单");
    }


    @Override
    protected void initView() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 3 is more than the two pages, so both fragments are created up front and kept
        // while the pager is shown.
        viewPager.setOffscreenPageLimit(3);//预加载多少个fragment
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);//显示第0个tab
    }

    @Override
    protected void initListener() {

    }

}
