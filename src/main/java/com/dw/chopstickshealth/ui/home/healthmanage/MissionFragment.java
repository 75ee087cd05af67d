/*
 * Shows a refreshable, paged list of missions filtered by a start and end time, and opens mission
 * details or a new-mission screen from it. Every load goes through the presenter's
 * getMissionList(startTime, endTime, page) and answers in setMissionList. The inherited isFirst,
 * isRefresh and page fields are shared by these paths: isRefresh tells showLoading whether to show
 * the pull spinner, and page decides whether the list is cleared or appended.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.HealthManageReportAdapter;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.MissionDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.rxmvp.http.exception.ApiException;

public class MissionFragment extends BaseHealthManageFragment<HealthManageContract.MissionView, HealthManagePresenterContract.MissionPresenter> implements HealthManageContract.MissionView {
    @BindView(R.id.floatingActionButton)
    FloatingActionButton actionButton;
    HealthManageReportAdapter adapter;
    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Empty strings until setLineTime supplies a range; they are passed unchanged to every list
     * request.
     */
    private String startTime = "", endTime = "";
    private String type = "";

    /**
     * Instances should be made here: initData reads the "type" argument, and getArguments() is
     * null for a fragment created without arguments; the value "look" hides the add button.
     */
    public static MissionFragment newInstance(String type) {
        MissionFragment fragment = new MissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_manage;
    }

    @Override
    public HealthManagePresenterContract.MissionPresenter initPresenter() {
        return new HealthManagePresenterContract.MissionPresenter();
    }

    @Override
    protected void initData() {
        type = getArguments().getString("type");
    }

    @Override
    protected void initView() {
        if (TextUtils.equals("look", type))
            actionButton.hide();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // initListener attaches its item click listener to this adapter, so it relies on initView
        // having run first.
        easyRecyclerView.setAdapter(adapter = new HealthManageReportAdapter(context, 1));
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // A pull restarts at page 1 with isRefresh set, so the reply clears the list and
                // showLoading keeps the swipe spinner.
                presenter.getMissionList(startTime, endTime, page = 1);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, MissionDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent);
            }
        });
    }

    @OnClick(R.id.floatingActionButton)
    public void onViewClicked() {
        backHelper.forward(AddMissionActivity.class, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1024 from a started screen triggers a reload from the first page; other
        // codes leave the list as it is.
        if (resultCode == 1024) {
            isRefresh = true;
            presenter.getMissionList(startTime, endTime, page = 1);

        }
    }

    @Override
    public void setMissionList(ReportListBean bean) {
        isFirst = false;
        int total = bean.getTotal();
        // Only a first-page reply replaces the list; later pages are appended.
        if (page <= 1) adapter.clear();
        // Pages are taken to hold 10 rows: with total 25, page 2 gives 25 <= 20, false, so rows
        // are added and more can load; page 3 gives 25 <= 30, so the end marker is shown.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(bean.getRow_data());
            adapter.addAll((ReportListBean.RowDataBean[]) null);
        } else {
            adapter.addAll(bean.getRow_data());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    // Loading more clears isRefresh so showLoading skips the pull spinner, and
                    // pre-increments page so the reply is appended.
                    presenter.getMissionList(startTime, endTime, ++page);
                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
        // Only the first visible load fetches; later visits keep the current list.
        if (isFirst) {
            presenter.getMissionList(startTime, endTime, page = 1);
        }
    }

    @Override
    public void showLoading() {
        // The first load uses the full-page progress view; later loads show the pull spinner only
        // for refreshes that have not already started it.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (easyRecyclerView != null) easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-page error view is shown only before any list has arrived.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    protected void setLineTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        isRefresh = true;
        presenter.getMissionList(startTime, endTime, page = 1);
    }

    @Override
    public void addMissionSuccess(ServicePackagePayBean bean) {

    }

    @Override
    public void setMissionDetails(MissionDetailsBean bean) {

    }

    @Override
    public void analysisCompletednSuccess() {

    }

    @Override
    public void setFamilyInfo(FamilyBean.RowDataBean bean) {

    }

    @Override
    public void uploadImageSuccess(String imageUrl, String data) {

    }

    @Override
    public void apiException(ApiException e) {

    }
}
