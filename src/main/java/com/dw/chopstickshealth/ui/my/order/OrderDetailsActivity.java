/*
 * Shows one order's details, fetched by the id passed in the launching Intent, and offers cancel
 * and pay actions. The order is fetched again on every resume, after a reload tap and after a
 * successful cancel, so the screen reflects the latest state. Only an order whose order_state is
 * "1" gets the cancel and pay buttons. Paying goes to ReservationSuccessActivity for order_type
 * "1" and to PayActivity otherwise, using the stored details. LoadingLayout shows progress or a
 * no-network state only until the first data arrives.
 */
package com.dw.chopstickshealth.ui.my.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.OrderDetails1Bean;
import com.dw.chopstickshealth.bean.OrderListBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.presenter.MyPresenterContract;
import com.dw.chopstickshealth.ui.home.appointment.ReservationSuccessActivity;
import com.dw.chopstickshealth.ui.home.community.hospital.PayActivity;
import com.dw.chopstickshealth.widget.HSelector;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseMvpActivity<MyContract.MyOrderView, MyPresenterContract.MyOrderPresenter> implements MyContract.MyOrderView {
    @BindView(R.id.orderDetails_stv_orderNumber)
    SuperTextView stvOrderNumber;
    @BindView(R.id.orderDetails_stv_buyTime)
    SuperTextView stvBuyTime;
    @BindView(R.id.orderDetails_stv_buyContent)
    SuperTextView stvBuyContent;
    @BindView(R.id.orderDetails_stv_price)
    SuperTextView stvPrice;
    @BindView(R.id.orderDetails_LoadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.orderDetails_stv_payState)
    SuperTextView stvPayState;
    @BindView(R.id.orderDetails_btn_cancel)
    TextView btnCancel;
    @BindView(R.id.orderDetails_btn_pay)
    TextView btnPay;
    /**
     * The order id. It is read in initData and used for every fetch and for cancelling.
     */
    private String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on each resume, which relies on id already being set by initData.
        presenter.getOrderDetails(id);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getOrderDetails(id);
            }
        });
    }

    @Override
    public MyPresenterContract.MyOrderPresenter initPresenter() {
        return new MyPresenterContract.MyOrderPresenter();
    }

    @Override
    public void setOrderList(OrderListBean listBean) {

    }

    /**
     * The last details received; the pay handler reads order number, price and type from it.
     */
    private OrderDetails1Bean orderDetails;
    @Override
    public void setOrderDetails(OrderDetails1Bean details) {
        isFirst = false;
        orderDetails = details;
        stvOrderNumber.setRightString(details.getItem().getOrderno());
        stvBuyTime.setRightString(details.getItem().getCreatetime());
        stvBuyContent.setRightString(details.getItem().getOrdertitle());
        // The price is shown with a yuan sign in front of it.
        stvPrice.setRightString("￥" + details.getItem().getPay_price());
        stvPayState.setRightString(formatPayState(details.getItem().getPay_state()));
        // TextUtils.equals is false for a null state, so the buttons are hidden unless the state
        // is exactly "1".
        if (TextUtils.equals("1",details.getItem().getOrder_state())){
            btnCancel.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
        }else{
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelSuccess() {
        // Fetches again so the buttons and pay state reflect the cancelled order.
        showMessage("取消订单成功");
        presenter.getOrderDetails(id);
    }

    /**
     * Maps pay-state codes to labels: "1" is unpaid, "2" is paid and "3" is refunded. Any other
     * value, including null, is shown as unknown.
     */
    private String formatPayState(String state){
        if (TextUtils.equals("1",state)){
            return "未支付";
        }else if (TextUtils.equals("2",state)){
            return "已支付";
        }else if (TextUtils.equals("3",state)){
            return "已退款";
        }else {
            return "未知";
        }
    }
    @Override
    public void noNetWork() {
        super.noNetWork();
        // The no-network page appears only before the first data has loaded; later failures leave
        // the shown details in place.
        if(isFirst){
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // Only the first load shows the loading page; later fetches run without a visible
        // indicator.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }


    @Override
    public void hideLoading() {
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @OnClick({R.id.orderDetails_btn_cancel, R.id.orderDetails_btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderDetails_btn_cancel:  // 确认要取消此订单吗？
                // Cancels only after the user confirms. On success the presenter calls
                // cancelSuccess, which fetches the order again.
                HSelector.choose(context, "您确认要取消此订单吗？", new HSelector.TransparentDialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.cancelOrder(id);
                    }
                });
                break;
            case R.id.orderDetails_btn_pay:
                // An order of type "1" goes to ReservationSuccessActivity with a new item that has
                // state "1" and the order's price and number. It is started with request code 121.
                if (TextUtils.equals("1", orderDetails.getItem().getOrder_type())) {
                    ReservationSuccessBean.ItemBean itemBean = new ReservationSuccessBean.ItemBean();
                    itemBean.setState("1");
                    itemBean.setPrice(orderDetails.getItem().getPay_price());
                    itemBean.setOrderno(orderDetails.getItem().getOrderno());
                    Intent intent = new Intent(context, ReservationSuccessActivity.class);
                    intent.putExtra("data", itemBean);
                    backHelper.forward(intent, 121);
                } else {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("PAYMENTCODE", 3);
                    intent.putExtra("orderNumber", orderDetails.getItem().getOrderno());
                    // The price is passed as a string.
                    intent.putExtra("orderPrice", orderDetails.getItem().getPay_price() + "");
                    backHelper.forward(intent);
                }
        }
    }
}
