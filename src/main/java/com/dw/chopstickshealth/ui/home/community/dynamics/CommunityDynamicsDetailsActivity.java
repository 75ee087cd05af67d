/*
 * Shows one community dynamic in a header above a list of related dynamics, all loaded by a single
 * details request for the id and siteid from the intent. initData builds the header, initView
 * attaches it to the adapter and sends the request, and setDetailsData fills both the header and
 * the list from one answer. There is no paging: each answer replaces the list and marks it
 * complete. Refresh repeats the same request, and tapping a related item opens its detail URL in
 * the web screen.
 */
package com.dw.chopstickshealth.ui.home.community.dynamics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.CommunityArticleAdapter;
import com.dw.chopstickshealth.bean.CommunityDynamicsDetailsBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.presenter.CommunityPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.rxmvp.basemvp.BaseMvpActivity;

public class CommunityDynamicsDetailsActivity extends BaseMvpActivity<CommunityContract.CommunityDynamicsDetailsView, CommunityPresenterContract.CommunityDynamicsPresenter> implements CommunityContract.CommunityDynamicsDetailsView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private String id = "";
    private String siteid = "";
    private CommunityArticleAdapter adapter;
    /**
     * Header view for the main article; its content is set from each details answer.
     */
    private CommunityDynamicsDetailsHeader dynamicsDetailsHeader;

    @Override
    protected void initData() {
        // Built here because initView adds it to the adapter, so it must exist before then.
        dynamicsDetailsHeader = new CommunityDynamicsDetailsHeader(context, backHelper);
        id = getIntent().getStringExtra("id");
        siteid = getIntent().getStringExtra("siteid");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new CommunityArticleAdapter(context));
        // Added before any data, so the header sits above the related items.
        adapter.addHeader(dynamicsDetailsHeader);
        presenter.getCommunityDynamicsDetails(id, siteid);

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the whole page, and isRefresh lets showLoading show the swipe
                // spinner.
                isRefresh = true;
                presenter.getCommunityDynamicsDetails(id, siteid);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeDataBean.CommDynaBean itemsBean = adapter.getItem(position);
                WebActivity.openHealthDynamicsWeb(context, itemsBean.getDetailUrl(), itemsBean.getOrg_id(), itemsBean.getSiteid());
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_community_dynamics_details;
    }

    @Override
    public CommunityPresenterContract.CommunityDynamicsPresenter initPresenter() {
        return new CommunityPresenterContract.CommunityDynamicsPresenter();
    }


    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Switches the container back to the list after each load, so the header is shown instead
        // of the progress view.
        easyRecyclerView.showRecycler();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void setDetailsData(CommunityDynamicsDetailsBean data) {
        // The first answer clears isFirst, so later failures keep the current content instead of
        // showing the error view.
        isFirst = false;
        // Each answer replaces all related items and ends the list with the no-more footer, since
        // the details call returns everything in one response.
        adapter.clear();
        adapter.addAll(data.getCommDyna());
        adapter.showNoMore();
        dynamicsDetailsHeader.setData(data.getCommDynaDetail());
    }
}
