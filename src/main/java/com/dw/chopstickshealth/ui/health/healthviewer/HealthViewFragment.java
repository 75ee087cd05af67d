/*
 * Shows a paged, pull-to-refresh list of health records of one type, optionally limited to a
 * start/end time range. The type travels in the fragment's arguments: initData copies it into a
 * field, and initView builds the adapter and asks the presenter for page 1. The presenter answers
 * through showLoading, hideLoading, noNetWork and setHealthData. The shared fields page, isRefresh
 * and isFirst decide whether a result replaces or extends the list, and which loading indicator
 * appears. Refresh and date-range requests set isRefresh so old rows are cleared, while load-more
 * requests clear it so new rows are appended.
 */
package com.dw.chopstickshealth.ui.health.healthviewer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.adapter.HealthViewAdapter;
import com.dw.chopstickshealth.bean.HealthViewBean;
import com.dw.chopstickshealth.iview.HealthContract;
import com.dw.chopstickshealth.presenter.HealthPresenterContract;
import com.dw.chopstickshealth.ui.WebActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.rxmvp.basemvp.BaseMvpFragment;

import java.util.List;

/**
 * 健康视图
 */
@SuppressLint("ValidFragment")
public class HealthViewFragment extends BaseMvpFragment<HealthContract.HealthView, HealthPresenterContract.HealthViewPresenter> implements HealthContract.HealthView {
    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton actionButton;

    /**
     * Record type key sent with every request; the activity passes an empty string for its first
     * tab.
     */
    private String type = "";
    /**
     * Empty start and end times mean no range until setStartEndTime supplies one, and later
     * refresh and load-more requests reuse whatever range is stored.
     */
    private String startTime = "";
    private String endTime = "";

    HealthViewAdapter adapter;

    public HealthViewFragment() {
    }

    /**
     * The type goes into the arguments Bundle rather than a field, so it is restored when the
     * system recreates the fragment through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public HealthViewFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }


    /**
     * 新建实例
     *
     * @return fragment
     */
    public static HealthViewFragment newInstance(String type) {
        return new HealthViewFragment(type);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_health_manage;
    }

    @Override
    protected void initData() {
        // Needs an arguments Bundle, which exists only when the fragment was built through
        // newInstance or the one-argument constructor.
        type = getArguments().getString("type");
    }

    @Override
    protected void initView() {
        actionButton.setVisibility(View.GONE);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new HealthViewAdapter(context));
        // Resets page to 1 in the same expression. isRefresh is left unset because the adapter
        // starts out empty.
        presenter.getHealthData(type, startTime, endTime, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting isRefresh makes setHealthData clear the current rows before adding page
                // 1.
                isRefresh = true;
                presenter.getHealthData(type, startTime, endTime, page = 1);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The cast requires the host activity to be a BaseActivity. The tapped row's
                // content URL opens in the web screen.
                WebActivity.openWeb((BaseActivity) getActivity(), adapter.getItem(position).getContent_url());
            }
        });
    }

    /**
     * Called by the host activity after the user picks dates. It stores the range and reloads from
     * page 1, replacing the list.
     */
    public void setStartEndTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        isRefresh = true;
        presenter.getHealthData(type, startTime, endTime, page = 1);
    }

    @Override
    public HealthPresenterContract.HealthViewPresenter initPresenter() {
        return new HealthPresenterContract.HealthViewPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.dettach();
    }

    @Override
    public void showLoading() {
        // Until the first data arrives, a full-screen progress view is shown. After that, the
        // swipe spinner appears only for refresh requests, so load-more pages never trigger it.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && isRefresh) {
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
        // The error view is shown only before any data has loaded, so a failed later request
        // leaves the existing rows visible.
        if (isFirst) {
            easyRecyclerView.showError();
        }

    }

    @Override
    public void setHealthData(List<HealthViewBean.HealthViewAllBean> list) {
        isFirst = false;
        // A non-empty page installs a load-more listener, and an empty page calls showNoMore to
        // stop paging. For example, after page 1 returns rows, scrolling to the end makes ++page
        // request page 2, with isRefresh false so its rows append.
        if (list != null && list.size() > 0) {
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    presenter.getHealthData(type, startTime, endTime, ++page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        // Refresh results replace the list instead of extending it.
        if (isRefresh) {
            adapter.clear();
        }
        adapter.addAll(list);
    }
}
