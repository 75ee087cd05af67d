/*
 * Shows the user's orders as a paged list, filtered by an order state chosen from a title bar
 * menu. Every request starts at page 1 except load-more, which asks for the next page.
 * setOrderList uses the total count to decide whether to show the no-more footer or register a
 * load-more listener. The shared page, state, isRefresh and isFirst fields tie the requests to how
 * results are shown and how loading is displayed. Tapping an order opens OrderDetailsActivity with
 * that order's id.
 */
package com.dw.chopstickshealth.ui.my.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopstickshealth.adapter.OrderAdapter;
import com.dw.chopstickshealth.bean.OrderDetails1Bean;
import com.dw.chopstickshealth.bean.OrderListBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseMvpActivity<MyContract.MyOrderView, MyPresenterContract.MyOrderPresenter> implements MyContract.MyOrderView {
    @BindView(com.dw.chopstickshealth.R.id.order_titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Index of the chosen menu entry, sent as the state filter; 0 is the first label.
     */
    private int state = 0;
    /**
     * The dialog lists these labels in order, so the index of a label is the state value sent with
     * it.
     */
    private String[] orderValues = new String[]{"全部订单","待支付订单","已支付订单","已结束订单","已取消订单"};

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume keeps the full-screen progress. Later resumes, such as returning from
        // an order's details, reload page 1 as a refresh.
        if (!isFirst)
            isRefresh = true;
        presenter.getOrderList(page = 1,state,0);
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopstickshealth.R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context,com.dw.chopstickshealth.R.color.white));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopstickshealth.R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new OrderAdapter(context));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                new AlertDialog.Builder(context).setItems(orderValues, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position of the tapped label, so the filter and the title
                        // always match.
                        state = which;
                        isRefresh = true;
                        presenter.getOrderList(page = 1,state,0);
                        titleBar.setNameText(orderValues[which]);
                    }
                }).show();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // OrderDetailsActivity reads this "id" extra in initData.
                intent.putExtra("id",adapter.getItem(position).getId());
                backHelper.forward(intent);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.getOrderList(page = 1,state,0);
            }
        });
    }

    @Override
    public MyPresenterContract.MyOrderPresenter initPresenter() {
        return new MyPresenterContract.MyOrderPresenter();
    }

    @Override
    public void setOrderList(OrderListBean listBean) {
        isFirst = false;
        int total = listBean.getTotal();
        // Page 1 replaces the list, and later pages append to it.
        if (page <= 1)
            adapter.clear();
        // Assumes 10 orders per page. With a total of 25, page 2 gives 25 > 20, so more remain;
        // page 3 gives 25 <= 30, so the footer says no more.
        if (total <= page*10){
            adapter.showNoMore();
            adapter.addAll(listBean.getItem());
            adapter.addAll((OrderListBean.ItemBean[])null);
        }else {
            adapter.addAll(listBean.getItem());
            // When the footer comes into view, the next page is requested. isRefresh is cleared so
            // no swipe spinner appears and the result is appended.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    presenter.getOrderList(++page,state,0);
                }
            });
        }
    }

    /**
     * Required by the shared view contract; this screen does not load details or cancel orders.
     */
    @Override
    public void setOrderDetails(OrderDetails1Bean orderDetails) {

    }

    @Override
    public void cancelSuccess() {

    }

    private OrderAdapter adapter;

    @Override
    public void showLoading() {
        // The first load shows full-screen progress. Later, only refreshes show the swipe spinner,
        // and only if it is not already spinning.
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
        // The error view replaces the list only if nothing has loaded yet.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
