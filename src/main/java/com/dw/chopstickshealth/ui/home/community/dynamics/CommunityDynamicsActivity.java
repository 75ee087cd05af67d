/*
 * Lists community dynamics for one organisation and site in pages of ten, with pull-to-refresh and
 * load-more. The org_id and siteid extras from the intent are sent with every request. initView
 * asks for the current page, and each answer lands in setCommunityDynamics, which clears the list
 * on page 1, appends the items and either marks the end or registers a load-more listener for the
 * next page. The inherited isFirst and isRefresh flags decide whether a full progress view, the
 * swipe spinner or nothing is shown while loading.
 */
package com.dw.chopstickshealth.ui.home.community.dynamics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.CommunityArticleAdapter;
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
import com.dw.chopstickshealth.ui.WebActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

public class CommunityDynamicsActivity extends BaseMvpActivity<HomeView, HomePresenter> implements HomeView {
    @BindView(com.zlsoft.fuyunhealth.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private String orgId = "";
    private String siteid = "";

    private CommunityArticleAdapter adapter;

    @Override
    protected void initData() {
        orgId = getIntent().getStringExtra("org_id");
        // A missing or empty org_id becomes "", so requests never carry null for it; siteid is
        // passed on as read, which is null when the extra is absent.
        orgId = TextUtils.isEmpty(orgId) ? "" : orgId;
        siteid = getIntent().getStringExtra("siteid");
    }

    @Override
    protected void initView() {
        titleBar.setNameText("社区动态");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new CommunityArticleAdapter(context));
        // The first request uses the inherited page value, and the list shows progress until the
        // answer arrives.
        presenter.getCommunityDynamics(orgId, page, siteid);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this load as a user refresh so that showLoading turns on the swipe
                // spinner, and resets page to 1 so the answer replaces the list.
                isRefresh = true;
                presenter.getCommunityDynamics(orgId, page = 1, siteid);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeDataBean.CommDynaBean itemsBean = adapter.getItem(position);
                // Opens the article's detail URL, passing the item's own org_id and siteid rather
                // than this screen's values.
                WebActivity.openHealthDynamicsWeb(context, itemsBean.getDetailUrl(), itemsBean.getOrg_id(), itemsBean.getSiteid());
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_community_dynamics;
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showLoading() {
        // Shows the full progress view only before the first answer; after that the spinner
        // appears for refreshes but not for load-more requests, which set isRefresh to false.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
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
        // The error view appears only while nothing has loaded; later failures keep the current
        // list.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void setAdInfoByAdcode(DicionsBean.CodingBean data) {

    }

    @Override
    public void setNearCommunity(NearCommunityBean communityData) {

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
        // Cleared on any answer, so later failures no longer replace the list with the error view.
        isFirst = false;
        int carcount = articleData.getTotal();
        if (page <= 1) adapter.clear();
        // Same ten-per-page rule: a total of 12 at page 1 gives 12 > 10, so a load-more listener
        // is added, and at page 2 the check 12 <= 20 ends the list.
        if (carcount <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(articleData.getRow_data());
            adapter.addAll((HomeDataBean.CommDynaBean[]) null);
        } else {
            adapter.addAll(articleData.getRow_data());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // Load-more appends without the spinner; page is increased before the request,
                    // so the answer is appended as page 2 onward.
                    isRefresh = false;
                    presenter.getCommunityDynamics(orgId, ++page, siteid);
                }
            });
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
}
