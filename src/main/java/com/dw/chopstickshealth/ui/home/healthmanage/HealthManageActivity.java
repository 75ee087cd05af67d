/*
 * Builds a two-page screen, with a report page and a device page, under a tab bar whose tabs use
 * custom icon-and-text views. The "type" intent extra sets the title-bar text and is passed into
 * the first page's fragment. The fragment and title lists must exist before initView builds the
 * pager adapter from them. The title-bar menu opens a date-range picker and sends the chosen range
 * to the fragment of the page on screen. The tab listener swaps each tab's colour and icon between
 * the selected and normal looks, and it finds the tab by its text.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.HSelector;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class HealthManageActivity extends BaseActivity {

    @BindView(R.id.healthManage_titleBar)
    TitleBar titleBar;
    @BindView(R.id.healthManage_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.healthManage_viewPager)
    ViewPager viewPager;

    /**
     * Index 0 is the report tab and index 1 the device tab, in the same order as fragments and
     * titles. tabIconsSelected follows the same indexing.
     */
    private int[] tabIcons = {R.mipmap.ic_health_manage_report_normal, R.mipmap.ic_health_manage_device_normal};
    private int[] tabIconsSelected = {R.mipmap.ic_health_manage_report_selected, R.mipmap.ic_health_manage_device_selected};
    private ViewPagerAdapter pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    private BaseHealthManageFragment nowFragment;
    /**
     * Overwritten in initData by the intent extra, which is null when the extra is absent.
     * TextUtils.equals in initView treats null as not equal.
     */
    private String type = "";

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");

        initFragments();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_manage;
    }

    @Override
    protected void initView() {

        // Only the exact value "look" gives the first title; any other value, null included, gives
        // the second.
        titleBar.setNameText(TextUtils.equals("look", type) ? "报告查阅" : "报告与设备");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Keeps neighbouring page fragments alive, so switching tabs does not rebuild them and
        // lose their state.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The tabs only exist after this call, which fills them from the adapter's titles.
        // setupTabIcons must therefore run afterwards, or getTabAt finds no tabs.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {

                HSelector.chooseDate(context, new HSelector.TransparentDialogListener.OnChooseDate() {
                    @Override
                    public void onChooseDate(String startTime, String endTime) {
                        // Looks up the fragment by the pager's current index when the dates are
                        // picked. The cast needs that page's fragment to extend
                        // BaseHealthManageFragment.
                        nowFragment = (BaseHealthManageFragment) fragments.get(viewPager.getCurrentItem());
                        nowFragment.setLineTime(startTime, endTime);
                    }
                });

            }
        });

        // This listener only reacts to later tab changes. For that reason getTabView draws tab 0
        // in its selected look from the start.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The order here must match the icon arrays and the text cases in changeTabSelect and
     * changeTabNormal. Only MissionFragment receives the screen type.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(MissionFragment.newInstance(type));
        fragments.add(DeviceFragment.newInstance());

        titles.add("自助报告");
        titles.add("我的设备");

    }

    private void setupTabIcons() {
        // The tab indexes are fixed, so this assumes exactly the two pages added in initFragments.
        tabLayout.getTabAt(0).setCustomView(getTabView(0));
        tabLayout.getTabAt(1).setCustomView(getTabView(1));
    }


    /**
     * Inflates item_tab with no parent and fills in the title and icon for the position. Position
     * 0 is drawn in the accent colour with its selected icon, because the pager opens on page 0.
     * Every other position is drawn gray with its normal icon.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(HealthManageActivity.this).inflate(R.layout.item_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        textView.setText(titles.get(position));
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        img_title.setImageResource(tabIcons[position]);

        if (position == 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            img_title.setImageResource(tabIconsSelected[position]);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorGray78));
            img_title.setImageResource(tabIcons[position]);
        }
        return view;
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

        // Chooses by tab text, not by index. "自助报告" is titles[0], and the default branch covers
        // the device tab. Renaming a title in initFragments means changing these cases too. Each
        // branch also shows or hides the date menu and moves the pager to the matching page.
        switch (textView.getText().toString()) {
            case "健康监测":
                titleBar.setMenuVisible(View.GONE);
                img_title.setImageResource(tabIconsSelected[0]);
                viewPager.setCurrentItem(0);
                break;
            case "自助报告":
                titleBar.setMenuVisible(View.VISIBLE);
                img_title.setImageResource(tabIconsSelected[0]);
                viewPager.setCurrentItem(0);
                break;
            default:
                titleBar.setMenuVisible(View.VISIBLE);
                img_title.setImageResource(tabIconsSelected[1]);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorGray78));

        // Uses the same text matching as changeTabSelect: either report-style title returns icon 0
        // to normal, and anything else returns icon 1.
        switch (textView.getText().toString()) {
            case "自助报告":
            case "健康监测":
                img_title.setImageResource(tabIcons[0]);
                break;
            default:
                img_title.setImageResource(tabIcons[1]);
                break;
        }
    }

}
