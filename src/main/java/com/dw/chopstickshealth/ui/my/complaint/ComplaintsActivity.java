/*
 * Shows the user's complaints as a paged list, ten items per page going by the end-of-list check.
 * The inherited page counter drives every load: initView asks for page 1 on the first run,
 * pull-to-refresh resets to page 1, and reaching the end of the list asks for the next page.
 * setComplaintsData clears the list for page 1, appends later pages, and decides whether more can
 * be loaded. The title bar menu opens AddComplaintActivity.
 */
package com.dw.chopstickshealth.ui.my.complaint;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.ComplaintAdapter;
import com.dw.chopstickshealth.bean.ComplaintBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

/**
 * Description: 我的投诉、新增投诉页面
 */

public class ComplaintsActivity extends BaseMvpActivity<MyContract.ComplaintsView, MyPresenterContract.ComplaintsPresenter> implements MyContract.ComplaintsView {
    /**
     * The title bar id comes from com.netease.nim.uikit.R, while the list id comes from the
     * imported com.loper7.base.R.
     */
    @BindView(com.netease.nim.uikit.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private ComplaintAdapter adapter;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(ContextCompat.getColor(context, com.dw.chopstickshealth.R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(
                new DividerDecoration(
                        getResources().getColor(com.dw.chopstickshealth.R.color.colorBorder),
                        DisplayUtil.dip2px(context, 10)

                )
        );
        // The adapter is created and assigned in the same statement, so setComplaintsData can fill
        // it later.
        easyRecyclerView.setAdapter(adapter = new ComplaintAdapter(context));

        // isFirst stays true until data first arrives, so this first-page request runs only while
        // no page has been delivered.
        if (isFirst) {
            page = 1;
            presenter.selectComplaint(page);
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(AddComplaintActivity.class);
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1, and setComplaintsData then clears the old
                // items.
                page = 1;
                presenter.selectComplaint(page);
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_complaints;
    }

    @Override
    public MyPresenterContract.ComplaintsPresenter initPresenter() {
        return new MyPresenterContract.ComplaintsPresenter();
    }

    @Override
    public void setComplaintsData(ComplaintBean complaintBean) {
        // Clearing isFirst makes later loads skip the full-list progress view in showLoading.
        isFirst = false;
        int total = complaintBean.getTotal();
        // Page 1 replaces the list; any later page is appended.
        if (page <= 1) adapter.clear();
        // With total 25, page 1 (10) and page 2 (20) are below 25 and keep loading. Page 3 (30)
        // reaches it, so no-more is shown and no load listener is set.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(complaintBean.getItems());
            adapter.addAll((ComplaintBean.ItemsBean[]) null);
        } else {
            adapter.addAll(complaintBean.getItems());
            // The listener is set again with each page that has more after it; it moves page
            // forward by one and asks for that page.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    page++;
                    presenter.selectComplaint(page);
                }
            });
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Besides the base handling, the list itself switches to its error view.
        easyRecyclerView.showError();
    }

    @Override
    public void showLoading() {
        // Only the first load shows the list's progress view; later loads show none.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

}
