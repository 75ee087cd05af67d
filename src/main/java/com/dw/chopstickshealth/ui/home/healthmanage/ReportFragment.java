/*
 * Shows a pull-to-refresh, paged list of reports limited by a start and end time. A row opens a
 * details screen, or in "select" mode fetches that report's details and opens a mission screen
 * with them. Each request sets the shared page and isRefresh fields, and the presenter then calls
 * setReportList or setReportDetails and the loading hooks. Those callbacks read page to choose
 * between replacing and appending. They read isFirst and isRefresh to choose between a full
 * progress view, a swipe spinner or nothing. The type argument also hides the add button in "look"
 * and "select" mode.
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
import com.dw.chopstickshealth.bean.ReportDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.presenter.HealthManagePresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.rxmvp.http.exception.ApiException;

/**
 * Description: 报告
 */

public class ReportFragment extends BaseHealthManageFragment<HealthManageContract.ReportView, HealthManagePresenterContract.ReportPresenter>
        implements HealthManageContract.ReportView {


    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton actionButton;

    HealthManageReportAdapter adapter;
    private String startTime = "";
    private String endTime = "";
    private String type="";
    @Override
    protected int getLayout() {
        return R.layout.fragment_health_manage;
    }

    /**
     * Called on an existing fragment but returns a new one. The "type" value it stores is read
     * back in initData.
     */
    public ReportFragment newInstance(String type) {
        ReportFragment fragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Only "look" and "select" hide the add button; any other value, including empty or null,
        // shows it. TextUtils.equals accepts null. type starts empty and is filled only in
        // initData, so this check sees whatever type holds when initView runs.
        if (TextUtils.equals("look", type)||TextUtils.equals("select",type)) {
            actionButton.hide();
        }else {
            actionButton.show();
        }
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        adapter = new HealthManageReportAdapter(context, 0);
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefresh makes showLoading raise the swipe spinner. Resetting page to 1 makes
                // setReportList clear the old rows.
                isRefresh = true;
                presenter.getReportList(startTime, endTime, page = 1);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (TextUtils.equals("select", type)) {
                    //选择模式下先获取报告详情，再带着详情跳转到发起任务页面
                    presenter.getReportDetails(adapter.getItem(position).getId());
                }else {
                    // Outside select mode, the details screen gets the report id under the "id"
                    // extra.
                    Intent intent = new Intent(context, ReportDetailsActivity.class);
                    intent.putExtra("id",adapter.getItem(position).getId());
                    backHelper.forward(intent);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // The only place type is set from the fragment's arguments.
        type = getArguments().getString("type");
    }


    @OnClick(R.id.floatingActionButton)
    public void onViewClicked() {
        // Opens the add screen with request code 0. onActivityResult handles what comes back.
        backHelper.forward(AddReportActivity.class, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 triggers a reload from page 1 with the current time range. Other
        // results leave the list as it is.
        if (resultCode == 1024) {
            isRefresh = true;
            presenter.getReportList(startTime, endTime, page = 1);
        }
    }

    @Override
    public void uploadImageSuccess(String id) {

    }

    @Override
    public void addReportSuccess() {

    }

    @Override
    public void setFamilyInfo(FamilyBean.RowDataBean data) {

    }



    @Override
    public void setReportList(ReportListBean data) {
        // After the first list arrives, showLoading stops using the full progress view and
        // lazyLoad stops fetching.
        isFirst=false;
        int total = data.getTotal();
        // A page-1 response replaces the list instead of appending to it.
        if (page<=1) {
            adapter.clear();
        }

        // Assumes 10 rows per page. For example, with total 23, page 2 gives 23 > 20, so a
        // load-more listener is set. Page 3 gives 23 <= 30, so the end-of-list footer shows.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(data.getRow_data());
            adapter.addAll((ReportListBean.RowDataBean[]) null);
        } else {
            adapter.addAll(data.getRow_data());
            // When the load-more footer appears, the next page is requested with isRefresh false,
            // so no swipe spinner shows for it.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh=false;
                    presenter.getReportList(startTime, endTime, ++page);
                }
            });
        }
    }

    @Override
    public void setReportDetails(ReportDetailsBean bean) {
        // The mission screen receives the fetched details under the "report" extra, with request
        // code 0.
        Intent intent = new Intent(context, AddMissionActivity.class);
        intent.putExtra("report",bean);
        backHelper.forward(intent, 0);

    }

    @Override
    public void apiException(ApiException e) {

    }

    @Override
    protected void lazyLoad() {
        // Fetches only until the first list arrives. Later lazy loads keep the rows already shown.
        if (isFirst) {
            presenter.getReportList(startTime, endTime, page = 1);
        }
    }


    @Override
    public HealthManagePresenterContract.ReportPresenter initPresenter() {
        return new HealthManagePresenterContract.ReportPresenter();
    }


    @Override
    public void showLoading() {
        // Before any list arrives, the full progress view shows. After that, the swipe spinner
        // starts only for a refresh when it is not already spinning, and a load-more request shows
        // neither.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()&&isRefresh){
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }

        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner for a refresh, a load-more or a failed request alike.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only if nothing has loaded yet; otherwise the rows
        // already shown stay.
        if (isFirst) {
            easyRecyclerView.showError();
        }

    }


    @Override
    protected void setLineTime(String startTime, String endTime) {
        // Stores the range so later refreshes and load-more requests reuse it, then reloads from
        // page 1.
        this.startTime = startTime;
        this.endTime = endTime;
        isRefresh=true;
        presenter.getReportList(this.startTime, this.endTime, page = 1);
    }

}
