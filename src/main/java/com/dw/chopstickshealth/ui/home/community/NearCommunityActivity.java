/*
 * Shows a paged list of nearby hospitals or communities that can be searched by keyword and
 * filtered by a district chosen in an area picker. At startup the incoming adCode is resolved
 * through the presenter, and setAdInfoByAdcode shows the area name and requests page 1. Each
 * result arrives in setNearCommunity, which either ends the list or registers a load-more listener
 * that asks for the next page. Refresh, keyword search and the picker's result all restart at page
 * 1, and each records its area filter in listAreaCode so that later pages reuse it.
 */
package com.dw.chopstickshealth.ui.home.community;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dw.chopstickshealth.adapter.NearCommunityAdapter;
import com.dw.chopstickshealth.bean.ChatBean;
import com.dw.chopstickshealth.bean.CommunityDynamicsBean;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.HealthViewLinkBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.LocationPackageBean;
import com.dw.chopstickshealth.bean.NearCommunityBean;
import com.dw.chopstickshealth.bean.RisideHealthScheduleBean;
import com.dw.chopstickshealth.iview.HomeView;
import com.dw.chopstickshealth.presenter.HomePresenter;
import com.dw.chopstickshealth.ui.home.community.hospital.CommunityHospitalActivity;
import com.dw.chopstickshealth.ui.my.auth.SelectDicisionsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class NearCommunityActivity extends BaseMvpActivity<HomeView, HomePresenter> implements HomeView {
    /**
     * Request code passed to the area picker and checked in onActivityResult, so only that
     * picker's result changes the district filter.
     */
    private static final int REQUEST_CODE_CHOOSE_AREA = 1001;
    @BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.dw.chopstickshealth.R.id.nearCommunity_tv_adname)
    TextView tvAdname;
    @BindView(com.dw.chopstickshealth.R.id.nearCommunity_tv_search)
    XEditText evSearch;

    private NearCommunityAdapter adapter;
    /**
     * Read from the intent and resolved through the presenter at startup, and again on refresh
     * while no data has arrived yet.
     */
    private String adCode = "";
    /**
     * Set by the presenter's lookup or by the picker's third code, but used as a list filter only
     * on the paths that choose it.
     */
    private String areaCode = "";//具体区目录ID，用于附近社区
    /** Area filter used by the current list's page 1, so that later pages use the same filter. */
    private String listAreaCode = "";
    /**
     * True once a district has been picked, so that pull-to-refresh reloads with that district
     * instead of with no area filter.
     */
    private boolean areaHadChanged;
    /**
     * Three codes from the area picker, of which only index 2, the district, is read; the elements
     * stay null until a pick returns, so the first picker launch gets null as its preselection.
     */
    private String[] addressCodes = new String[3];

    @Override
    protected void initData() {
        adCode = getIntent().getStringExtra("adCode");
    }

    @Override
    protected void initView() {
        titleBar.setNameText("附近医院");
        // The search IME action makes the keyboard's action key reach the IME_ACTION_SEARCH branch
        // of the editor listener.
        evSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        evSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new NearCommunityAdapter(context));
        // The list itself is requested only after this lookup answers in setAdInfoByAdcode.
        presenter.getAdInfoByAdcode(adCode);
    }

    /**
     * 获取附近社区
     *
     * @param communityData
     */
    @Override
    public void setNearCommunity(NearCommunityBean communityData) {
        // Paging assumes ten items per page: with a total of 25, page 2 gives 25 > 20 so more
        // remain, and page 3 gives 25 <= 30 so this is the last page.
        int carcount = communityData.getTotal();
        // Page 1 replaces the list and later pages append to it.
        if (page <= 1) adapter.clear();
        if (carcount <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(communityData.getItems());
            adapter.addAll((NearCommunityBean.ItemsBean[]) null);
        } else {
            adapter.addAll(communityData.getItems());
            // Fires when the load-more footer appears; page is increased before the call, so the
            // request and the later result both see the new page.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    // Reuses the area filter that page 1 used but reads the search box as it is
                    // now.
                    presenter.getNearCommunity(listAreaCode, HUtil.ValueOf(evSearch), ++page);
                }
            });
        }
    }

    @Override
    public void setRisideHealthSchedule(RisideHealthScheduleBean data) {

    }

    @Override
    public void setDoctorThreeWorkPlanData(DoctorWorkPlanBean dataBean) {
    }

    @Override
    public void setChatBean(ChatBean bean) {

    }

    @Override
    public void setCommunityDynamics(CommunityDynamicsBean articleData) {
        // Only clears the list; no dynamics are shown on this screen.
        adapter.clear();
    }

    /**
     * 获取地址码
     *
     * @param data
     */
    @Override
    public void setAdInfoByAdcode(DicionsBean.CodingBean data) {
        tvAdname.setText(data.getCoding_name());
        // Stored for the refresh paths, but the first lookup's list is requested with an empty
        // area filter.
        areaCode = data.getCoding_id();
        // The first answer lists entries with an empty area and an empty keyword; isFirst is
        // cleared here, so later loads use the swipe spinner instead of the full progress view.
        if (isFirst) {
            isFirst = false;
            presenter.getNearCommunity(listAreaCode = "", "", page);
        } else {
            presenter.getNearCommunity(listAreaCode = areaCode, "", page);
        }
    }

    @Override
    public void setLocationPackage(LocationPackageBean bean) {

    }

    @Override
    public void setHealthViewLink(HealthViewLinkBean osUrl) {

    }

    @Override
    public void setHomeData(HomeDataBean homeData) {
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showLoading() {
        // Before the first lookup answers, the whole list area shows progress; after that only
        // page-1 loads turn on the swipe spinner, so load-more requests show no spinner.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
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
        // The error view replaces the list only before any data has loaded; later failures leave
        // the existing list in place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While isFirst is still true, for example after the first lookup failed, refresh
                // retries the adCode lookup instead of requesting the list.
                if (isFirst) {
                    presenter.getAdInfoByAdcode(adCode);
                } else if (areaHadChanged) {
                    presenter.getNearCommunity(listAreaCode = areaCode, "", page = 1);
                } else {
                    presenter.getNearCommunity(listAreaCode = "", "", page = 1);
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, CommunityHospitalActivity.class);
                // Both ids come from the tapped item and are passed to the hospital screen under
                // the keys "id" and "siteid".
                intent.putExtra("id", adapter.getItem(position).getOrgid());
                intent.putExtra("siteid", adapter.getItem(position).getSiteid());
                backHelper.forward(intent);
            }
        });

        evSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search drops the district filter and restarts at page 1 with the typed
                // keyword, then hides the keyboard once the request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.getNearCommunity(listAreaCode = "", HUtil.ValueOf(evSearch), page = 1);
                    KeyboardUtils.hideSoftInput(NearCommunityActivity.this);
                    return true;
                }
                // Other actions return false, so the default handling applies.
                return false;
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and result code 1024 must match; any other result leaves the
        // filter unchanged.
        if (1024 == resultCode && requestCode == REQUEST_CODE_CHOOSE_AREA) {
            addressCodes = data.getStringArrayExtra("addressCodes");
            data.getStringExtra("addressDesc");
            String residents = data.getStringExtra("residents");
            //区
            areaCode = addressCodes[2];
            // The label shows the picker's "residents" text rather than a name looked up by code.
            tvAdname.setText(residents);
            // Marks the district as chosen so refresh keeps it, then reloads page 1 filtered by
            // it.
            areaHadChanged = true;
            presenter.getNearCommunity(listAreaCode = areaCode, "", page = 1);
        }
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_near_community;
    }

    @OnClick({com.dw.chopstickshealth.R.id.nearCommunity_tv_adname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dw.chopstickshealth.R.id.nearCommunity_tv_adname:
                // 请求码
                SelectDicisionsActivity.start(activity, 2, true, addressCodes[2], "", "", REQUEST_CODE_CHOOSE_AREA);
                break;
        }
    }

}
