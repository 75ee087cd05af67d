/*
 * Shows a paged, pull-to-refresh list of settled orders and opens an order's details when a row is
 * tapped. The first load runs from lazyLoad while isFirst is set. Pull-to-refresh and a 1024
 * result reset page to 1, and reaching the end of the list increments it. The presenter answers
 * through setOrderList, which clears isFirst, replaces or appends rows, and then either ends the
 * list or registers the listener that fetches the next page.
 */
package com.dw.chopstickshealth.ui.home.payment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.OrderAdapter;
import com.dw.chopstickshealth.bean.OrderDetails1Bean;
import com.dw.chopstickshealth.bean.OrderListBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.my.order.OrderDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.ui.LazyLoadMvpFragment;
import com.rxmvp.http.exception.ApiException;

/**
 * 已支付清单
 */
public class OrdersPaidFragment extends LazyLoadMvpFragment<MyContract.MyOrderView, MyPresenterContract.MyOrderPresenter> implements MyContract.MyOrderView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private OrderAdapter adapter;

    public static OrdersPaidFragment newInstance() {
        OrdersPaidFragment fragment = new OrdersPaidFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return com.dw.chopstickshealth.R.layout.fragment_orders_paid;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, com.dw.chopstickshealth.R.color.white));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        // The adapter is created here, and initListener attaches its listeners to it, so initView
        // has to run before initListener.
        easyRecyclerView.setAdapter(adapter = new OrderAdapter(context));
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent, 0);
            }
        });

        this.easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Assigning page = 1 inside the call resets paging and requests the first page in
                // one step.
                presenter.getOrderList(page = 1, 2, 5);
            }
        });
    }

    @Override
    public void setOrderList(OrderListBean obj) {
        // Clearing isFirst stops showLoading and noNetWork from covering the list with progress or
        // error views on later loads.
        isFirst = false;
        int total = obj.getTotal();
        if (page <= 1) {
            adapter.clear();
        }
        // The list ends when total fits within page * 10. For example, with total 25, page 2 (20)
        // registers the next-page listener, but page 3 (30) shows no more.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(obj.getItem());
            adapter.addAll((OrderListBean.ItemBean[]) null);
        } else {
            adapter.addAll(obj.getItem());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // ++page increments before the call, so the request after page 1 asks for page
                    // 2.
                    presenter.getOrderList(++page, 2, 5);
                }
            });
        }
    }

    @Override
    public void setOrderDetails(OrderDetails1Bean obj) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen that returns 1024 reloads the list from
        // page 1.
        if (resultCode == 1024) {
            isRefresh = true;
            presenter.getOrderList(page = 1, 2, 5);
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only until the first result arrives. Once setOrderList clears isFirst, showing the
        // tab again does not reload.
        if (isFirst){
            presenter.getOrderList(page = 1, 2, 5);
        }
    }

    @Override
    public MyPresenterContract.MyOrderPresenter initPresenter() {
        return new MyPresenterContract.MyOrderPresenter();
    }

    @Override
    public void showLoading() {
        if (isFirst){
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst){
            easyRecyclerView.showError();
        }

    }

    @Override
    public void cancelSuccess() {

    }

    @Override
    public void apiException(ApiException e) {

    }
}
