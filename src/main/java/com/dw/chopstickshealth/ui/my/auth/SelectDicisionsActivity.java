/*
 * Lets the user pick an address one administrative level at a time, with one tab per level, and
 * returns the chosen codes to the caller. The starting point comes from a passed address code or,
 * failing that, from a single AMap location fix. The presenter turns that code into one bean per
 * level, and setAdInfosByAdcode uses them to build pre-filled tabs. Selecting a tab removes every
 * tab after it and asks the presenter for the children of the previous tab's bean; the list comes
 * back through setDicisionsList. Clicking an item stores its bean on the current tab and opens the
 * next one; picking at level divisionsMax gathers all tab beans into the result instead.
 * currentDivision is the shared index that getCurrentDivision and the click handler keep in step
 * with the tab count.
 */
package com.dw.chopstickshealth.ui.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.DicisionsAdapter;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.List;

/**
 * Des:地址选择
 */
public class SelectDicisionsActivity extends BaseMvpActivity<MyContract.DicisionsView, MyPresenterContract.DicisionsPresenter> implements MyContract.DicisionsView {


    @BindView(R.id.divisions_titleBar)
    TitleBar titleBar;
    @BindView(R.id.divisions_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.divisions_easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private DicisionsAdapter adapter;

    /**
     * 当前是第几级行政区
     */
    private int currentDivision = 0;//从0开始
    /**
     * 最多限定几级行政区（最后一级的下标）
     */
    private int divisionsMax = 0;

    /**
     * Intent extra keys written by start and read back in initData.
     */
    private static final String  EXTRA_NEIGH_CODE = "EXTRA_NEIGH_CODE";
    private static final String EXTRA_DIVISIONS_MAX = "EXTRA_DIVISIONS_MAX";
    private static final String EXTRA_IS_HOUSEHOLD = "EXTRA_IS_HOUSEHOLD";
    private static final String EXTRA_DOCTOR_SITE_ID = "EXTRA_DOCTOR_SITE_ID";
    private static final String EXTRA_JUMP = "EXTRA_JUMP";
    /**
     * 地址编码（如果传了默认地址过来，从NEIGHCODE地址获取地址编码，否则从定位中获取地址编码）
     */
    private String neighCode = "";
    /**
     * 服务站点id
     */
    private String siteid = "";
    /**
     * True when the launcher passes true or omits the extra; when true, the service-site checks on
     * the final pick are skipped.
     */
    private Boolean isHouseHoldAddress;
    /**
     * 签约医生服务站点id
     */
    private String doctorSiteId = "";

    /**
     * 跳转页面标识
     */
    private String jump = "";


    /**
     * resultCode is passed as the request code of startActivityForResult, while the picker answers
     * with result code 1024. mxDivisionsNum is the index of the last level, so 2 means three tabs
     * at indices 0, 1 and 2.
     */
    public static void start(Activity activity, int mxDivisionsNum, boolean isHouseHold, String neighCode, String doctorSiteId, String jump, int resultCode) {
        Intent i = new Intent();
        i.setClass(activity, SelectDicisionsActivity.class);
        i.putExtra(EXTRA_DIVISIONS_MAX, mxDivisionsNum);
        i.putExtra(EXTRA_IS_HOUSEHOLD, isHouseHold);
        i.putExtra(EXTRA_NEIGH_CODE, neighCode);
        i.putExtra(EXTRA_DOCTOR_SITE_ID, doctorSiteId);
        i.putExtra(EXTRA_JUMP, jump);
        activity.startActivityForResult(i, resultCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_divisions;
    }


    @Override
    protected void initData() {
        // A missing extra gives 0, so the very first item click is already the final pick.
        divisionsMax = getIntent().getIntExtra(EXTRA_DIVISIONS_MAX, 0);
        isHouseHoldAddress = getIntent().getBooleanExtra(EXTRA_IS_HOUSEHOLD, true);
        // These string extras are null when absent; neighCode is null-checked before use, and jump
        // and doctorSiteId are only compared through TextUtils.equals.
        doctorSiteId = getIntent().getStringExtra(EXTRA_DOCTOR_SITE_ID);
        jump = getIntent().getStringExtra(EXTRA_JUMP);
        neighCode = getIntent().getStringExtra(EXTRA_NEIGH_CODE);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        easyRecyclerView.setAdapter(adapter = new DicisionsAdapter(context));
        // With a code given, the presenter resolves it into one bean per level and delivers them
        // to setAdInfosByAdcode; otherwise the location fix supplies the area code for the same
        // call.
        if (neighCode != null && !TextUtils.isEmpty(neighCode)) {
            // 有传递过来的地址，根据它获取各级地址然后显示
            presenter.getAdInfosByAdcode(neighCode);
        } else {
            mLocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            // One fix is enough, because the listener forwards its area code and stops the client.
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setHttpTimeOut(10000);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads the current level, using the bean of the tab before it as the
        // parent.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getDicisions(getCurrentDivision(currentDivision));
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab becomes an open choice again: its label returns to the prompt
                // and its bean is dropped, so it must be picked anew.
                tab.setText("请选择");
                tab.setTag(null);
                int tabCount = tabLayout.getTabCount();
                // size is the number of tabs after the selected one. Example: with 5 tabs,
                // selecting position 1 gives size 3 and removes indices 4, 3 and 2; removing from
                // the end keeps the remaining indices valid.
                int size = tabCount - (tab.getPosition() + 1);
                for (int i = size; i > 0; i--) {
                    tabLayout.removeTabAt(tab.getPosition() + i);
                }
                // The old list is cleared only when deeper tabs were actually removed, the tab is
                // not the first one, and a list has already arrived once.
                if (tab.getPosition() > 0 && !isFirst && tabCount > tab.getPosition() + 1) {
                    adapter.clear();
                }
                // Loads the children of the previous tab's bean; position 0 asks with an empty id,
                // which stands for the top level.
                presenter.getDicisions(getCurrentDivision(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // If the index has run past the last tab, it is pulled back onto it.
                if (currentDivision >= tabLayout.getTabCount()) {
                    currentDivision--;
                }
                if (position >= 0 && adapter.getItem(position) != null) {
                    // The clicked bean is stored as the tab's tag; getCurrentDivision and the
                    // final pick read the coding ids back from these tags.
                    tabLayout.getTabAt(currentDivision).setText(adapter.getItem(position).getCoding_name());
                    tabLayout.getTabAt(currentDivision).setTag(adapter.getItem(position));
                    if (currentDivision < divisionsMax) {
                        // The index moves to the next level whether or not a tab exists there. A
                        // new tab is added, selected and given the prompt only when none exists,
                        // and selecting it loads the children of the bean just chosen.
                        if (tabLayout.getTabAt(++currentDivision) == null) {
                            tabLayout.addTab(tabLayout.newTab(), currentDivision, true);
                            tabLayout.getTabAt(currentDivision).setText("请选择");
                        }
                    } else {
                        //选到最后一级
                        String[] addressCodes = new String[divisionsMax + 1];
                        // These arrays hold one entry per level, at indices 0 to divisionsMax.
                        String[] siteIds = new String[divisionsMax + 1]; // 服务站点id
                        StringBuilder stringBuilder = new StringBuilder();
                        String residents = "";
                        // Nothing happens unless a tab exists for every level up to divisionsMax.
                        if (tabLayout.getTabCount() >= divisionsMax + 1) {
                            for (int i = 0; i < tabLayout.getTabCount() && i <= divisionsMax; i++) {
                                DicionsBean.CodingBean codingBean = (DicionsBean.CodingBean) tabLayout.getTabAt(i).getTag();
                                // Example with divisionsMax 2 and tabs province, city, county:
                                // addressDesc is the province name followed by the city name,
                                // residents is the county name, and addressCodes holds the three
                                // coding ids in order.
                                if (i < divisionsMax) {
                                    stringBuilder.append(codingBean.getCoding_name());
                                }
                                if (i == divisionsMax) {
                                    residents = codingBean.getCoding_name();
                                }
                                addressCodes[i] = codingBean.getCoding_id();
                                siteIds[i] = codingBean.getSiteid();
                            }
                            if (!isHouseHoldAddress) {
                                siteid = "";
                                // The loop keeps the last non-empty site id, so the deepest level
                                // that has a site wins; for siteIds [null, "x", "y"] siteid
                                // becomes "y".
                                for (String siteId : siteIds) {
                                    if (!TextUtils.isEmpty(siteId)) {
                                        siteid = siteId;
                                    }
                                }
                                // For jump "sign", the area must have a site and it must equal
                                // doctorSiteId; any other jump only needs a site. Each failure
                                // shows a message and keeps the picker open.
                                if (TextUtils.equals(jump, "sign")) {
                                    // 选择签约医生
                                    if (TextUtils.isEmpty(siteid)) {
                                        showMessage("该区域暂未开通服务");
                                        return;
                                    } else {
                                        if (!TextUtils.equals(doctorSiteId, siteid)) {
                                            showMessage("您申请的家庭医生，不属于该地区,请重新选择");
                                            return;
                                        }
                                    }
                                } else {
                                    if (TextUtils.isEmpty(siteid)) {
                                        showMessage("该区域暂未开通服务");
                                        return;
                                    }
                                }
                            }
                            // The launching intent is reused as the result, so its own extras go
                            // back alongside the three new ones.
                            Intent i = getIntent();
                            i.putExtra("addressCodes", addressCodes);
                            i.putExtra("addressDesc", stringBuilder.toString());
                            i.putExtra("residents", residents);
                            setResult(1024, i);
                            backHelper.backward();
                        }
                    }
                }
            }
        });
    }

    @Override
    public MyPresenterContract.DicisionsPresenter initPresenter() {
        return new MyPresenterContract.DicisionsPresenter();
    }

    /**
     * 设置行政区划列表
     */
    @Override
    public void setDicisionsList(List<DicionsBean.CodingBean> list) {
        // Clearing isFirst moves showLoading to the swipe spinner and stops noNetWork from showing
        // the error view.
        isFirst = false;
        adapter.clear();
        adapter.addAll(list);
        // Each new list starts scrolled to the top.
        easyRecyclerView.scrollToPosition(0);
    }

    /**
     * 根据地址编码，设置默认的地址
     */
    @Override
    public void setAdInfosByAdcode(List<DicionsBean.CodingBean> list) {
        // Beans are picked by adlevel 0-4, and a later duplicate level overwrites an earlier one.
        // Province, city and county are always dereferenced. Town is also dereferenced unless
        // divisionsMax is 2 or the list has exactly 3 entries; a missing community gets a placeholder.
        DicionsBean.CodingBean provinceBean = null; // 省
        DicionsBean.CodingBean citiesBean = null; // 市
        DicionsBean.CodingBean countiesBean = null; //县
        DicionsBean.CodingBean townsBean = null; //镇
        DicionsBean.CodingBean communityBean = null; // 小区
        for (DicionsBean.CodingBean codingBean : list) {
            if (codingBean.getAdlevel() == 0) {
                provinceBean = codingBean;
            } else if (codingBean.getAdlevel() == 1) {
                citiesBean = codingBean;
            } else if (codingBean.getAdlevel() == 2) {
                countiesBean = codingBean;
            } else if (codingBean.getAdlevel() == 3) {
                townsBean = codingBean;
            } else if (codingBean.getAdlevel() == 4) {
                communityBean = codingBean;
            }
        }
        // The tabs are built only while no tab exists at the current index, so a repeated call
        // leaves existing tabs untouched.
        if (tabLayout.getTabAt(currentDivision) == null) {
            tabLayout.addTab(tabLayout.newTab(), 0, false);
            currentDivision = 0;
            tabLayout.getTabAt(currentDivision).setText(provinceBean.getCoding_name());
            tabLayout.getTabAt(currentDivision).setTag(provinceBean);

            tabLayout.addTab(tabLayout.newTab(), ++currentDivision, false);
            tabLayout.getTabAt(currentDivision).setText(citiesBean.getCoding_name());
            tabLayout.getTabAt(currentDivision).setTag(citiesBean);

            if (divisionsMax == 2) {
                // Adding the tab with selected set to true fires onTabSelected, which blanks the
                // tab and loads this level's list from the previous tab's id. The name and bean
                // set right after label the tab again.
                tabLayout.addTab(tabLayout.newTab(), ++currentDivision, true);
                tabLayout.getTabAt(currentDivision).setText(countiesBean.getCoding_name());
                tabLayout.getTabAt(currentDivision).setTag(countiesBean);
            } else {
                tabLayout.addTab(tabLayout.newTab(), ++currentDivision, false);
                tabLayout.getTabAt(currentDivision).setText(countiesBean.getCoding_name());
                tabLayout.getTabAt(currentDivision).setTag(countiesBean);
                // Exactly three beans means the code stops at county level, so an empty town tab
                // is opened to choose from.
                if (list.size() == 3) {
                    tabLayout.addTab(tabLayout.newTab(), ++currentDivision, true);
                    tabLayout.getTabAt(currentDivision).setText("请选择");
                } else {
                    tabLayout.addTab(tabLayout.newTab(), ++currentDivision, false);
                    tabLayout.getTabAt(currentDivision).setText(townsBean.getCoding_name());
                    tabLayout.getTabAt(currentDivision).setTag(townsBean);
                    // The last tab added is the selected one, so the list shown holds its own
                    // level's options.
                    tabLayout.addTab(tabLayout.newTab(), ++currentDivision, true);
                    if (communityBean != null) {
                        tabLayout.getTabAt(currentDivision).setText(communityBean.getCoding_name());
                        tabLayout.getTabAt(currentDivision).setTag(communityBean);
                    } else {
                        tabLayout.getTabAt(currentDivision).setText("请选择");
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Before the first list arrives, a full progress view is shown. After that only the swipe
        // spinner is used, and only when it is not already spinning and page is 1.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only when no list has been shown yet.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    protected void onDestroy() {
        // The client exists only on the location path, that is, when no neighCode was given.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 获取当前应该获取哪个区域（返回上一级行政区的id）
     */
    private String getCurrentDivision(int curDivision) {
        // Values up to the tab count pass through unchanged; for example, curDivision 3 with 2
        // tabs drops to 2.
        if (curDivision > tabLayout.getTabCount() && curDivision > 1) {
            curDivision--;
        }
        // Records the level being loaded so that later clicks write into the right tab.
        currentDivision = curDivision;
        switch (curDivision) {
            // Each case returns the coding id of the bean on tab curDivision - 1, the parent of
            // the level being loaded; level 0 and any value above 5 return an empty id.
            case 0:
                return "";
            case 1:
                DicionsBean.CodingBean codingBean0 = (DicionsBean.CodingBean) tabLayout.getTabAt(0).getTag();
                return codingBean0.getCoding_id();
            case 2:
                DicionsBean.CodingBean codingBean1 = (DicionsBean.CodingBean) tabLayout.getTabAt(1).getTag();
                return codingBean1.getCoding_id();
            case 3:
                DicionsBean.CodingBean codingBean2 = (DicionsBean.CodingBean) tabLayout.getTabAt(2).getTag();
                return codingBean2.getCoding_id();
            case 4:
                DicionsBean.CodingBean codingBean3 = (DicionsBean.CodingBean) tabLayout.getTabAt(3).getTag();
                return codingBean3.getCoding_id();
            case 5:
                DicionsBean.CodingBean codingBean4 = (DicionsBean.CodingBean) tabLayout.getTabAt(4).getTag();
                return codingBean4.getCoding_id();
        }
        return "";
    }

    // 定位部分相关
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 定位回调
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Stops after the first callback. A null location is ignored and leaves no tab at all.
            mLocationClient.stopLocation();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // 定位成功，按区域编码获取各级地址
                    presenter.getAdInfosByAdcode(aMapLocation.getAdCode());
                } else {
                    // 定位失败，输出错误码和错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    // On failure, a single prompt tab is added and selected at index 0, which
                    // loads the top-level list through onTabSelected.
                    tabLayout.addTab(tabLayout.newTab(), currentDivision = 0, true);
                    tabLayout.getTabAt(currentDivision).setText("请选择");
                }
            }
        }
    };
}
