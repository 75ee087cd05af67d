/*
 * Lets the user pay for an order whose number and price come from the starting intent, with WeChat
 * (1) or Alipay (2). Tapping pay sends the chosen method and the order number to the presenter,
 * which answers through startPay. paySuccess is reached in three ways: at start when the price is
 * empty or not positive, from the Alipay listener, or from a type 101 MessageEvent while the
 * screen is started. The PAYMENTCODE extra picks the label of the follow-up button and where it
 * navigates. alipay is created in initData and used in initListener, so initData has to run first.
 */
package com.dw.chopstickshealth.ui.home.community.hospital;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.bean.MessageEvent;
import com.dw.chopstickshealth.bean.OrderPayBean;
import com.dw.chopstickshealth.iview.PayView;
import com.dw.chopstickshealth.presenter.PayPresenter;
import com.dw.chopstickshealth.ui.home.appointment.ReservationServiceActivity;
import com.dw.chopstickshealth.ui.my.MySignActivity;
import com.dw.chopstickshealth.ui.my.order.MyOrderActivity;
import com.dw.chopstickshealth.utils.alipay.Alipay;
import com.dw.chopstickshealth.utils.alipay.PayResult;
import com.dw.chopstickshealth.widget.PriceTextView;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PayView so the presenter can call startPay with the server's payment data.
 */
public class PayActivity extends BaseMvpActivity<PayView, PayPresenter> implements PayView {


    @BindView(R.id.signWait_titleBar)
    TitleBar titleBar;
    @BindView(R.id.reservationSuccess_tv_desc)
    TextView tvDesc;
    @BindView(R.id.reservationSuccess_linear_pay)
    LinearLayout linearPay;
    @BindView(R.id.reservationSuccess_look)
    TextView tvLook;
    @BindView(R.id.view_pay_tv_price)
    PriceTextView payTvPrice;
    @BindView(R.id.view_pay_aliPay)
    SuperTextView payAliPay;
    @BindView(R.id.view_pay_wxPay)
    SuperTextView payWxPay;
    @BindView(R.id.view_pay_tv_pay)
    TextView payTvPay;

    /**
     * Missing intent extras leave these null.
     */
    private String orderNumber;
    private String orderPrice;
    /**
     * Stays 0 until a method is tapped, and 0 is what gets sent if the user pays without choosing.
     */
    private int payMent = 0;//1 微信 2支付宝
    /**
     * Defaults to 0 when the extra is absent; getTextString and onViewClicked both branch on it.
     */
    private int paymentcode;


    @Override
    protected void initData() {
        orderNumber = getIntent().getStringExtra("orderNumber");
        orderPrice = getIntent().getStringExtra("orderPrice");
        paymentcode = getIntent().getIntExtra("PAYMENTCODE", 0);//跳转过来的页面
        alipay = new Alipay(activity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a non-sticky pay event posted while the
        // screen is stopped is not received.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reservation_success;
    }

    @Override
    protected void initView() {
        titleBar.setNameText("支付订单");
        linearPay.setVisibility(View.VISIBLE);
        tvLook.setVisibility(View.GONE);
        tvDesc.setText("订单提交成功");
        payTvPrice.parsePrice(orderPrice).showSymbol("￥");
        // Both check marks are cleared, so no method appears selected at first.
        payAliPay.setRightIcon(null);
        payWxPay.setRightIcon(null);

        // 价格为空或不大于0时直接视为支付成功
        if(TextUtils.isEmpty(orderPrice) || Double.parseDouble(orderPrice)<=0){
            // For example, "0.00" parses to 0 and goes straight to success. A non-numeric price
            // such as "abc" makes parseDouble throw instead.
            paySuccess(paymentcode);
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // Only onSuccess completes the payment screen. onCancel shows a message and onWait does
        // nothing.
        alipay.setListener(new Alipay.OnAlipayListener() {
            @Override
            public void onSuccess(PayResult payResult) {
                paySuccess(paymentcode);
            }

            @Override
            public void onCancel(PayResult payResult) {
                showMessage("取消支付");
            }

            @Override
            public void onWait(PayResult payResult) {

            }
        });
    }


    @OnClick({R.id.reservationSuccess_look, R.id.view_pay_aliPay, R.id.view_pay_tv_pay, R.id.view_pay_wxPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reservationSuccess_look:
                // Codes 1 and 2 open their own screens. Code 3 and any other value both go to the
                // order list and call backHelper.forward.
                if (paymentcode == 1) {
                    AppManager.getAppManager().goToActivityForName(MySignActivity.class);
                } else if (paymentcode == 2) {
                    AppManager.getAppManager().goToActivityForName(ReservationServiceActivity.class);
                } else if (paymentcode == 3) {
                    AppManager.getAppManager().goToActivityForName(MyOrderActivity.class);
                    backHelper.forward(MyOrderActivity.class);
                } else {
                    AppManager.getAppManager().goToActivityForName(MyOrderActivity.class);
                    backHelper.forward(MyOrderActivity.class);
                }

                break;
            case R.id.view_pay_aliPay:
                // Selecting one method clears the other's check mark, so payMent always matches
                // the visible check.
                payWxPay.setRightIcon(null);
                payAliPay.setRightIcon(ContextCompat.getDrawable(context, R.mipmap.ic_gougou));
                payMent = 2;
                break;
            case R.id.view_pay_wxPay:
                payAliPay.setRightIcon(null);
                payWxPay.setRightIcon(ContextCompat.getDrawable(context, R.mipmap.ic_gougou));
                payMent = 1;
                break;
            case R.id.view_pay_tv_pay:
                // The presenter replies through startPay, with the same payMent value passed back.
                presenter.getPayInfo(payMent, orderNumber);

                break;
        }
    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter();
    }

    // 支付宝的帮助类
    private Alipay alipay;

    /**
     * payMent 1 fills a WeChat PayReq from the WxBean. payMent 2 hands the order string to Alipay.
     * Any other value does nothing. Alipay answers through the listener set in initListener. On
     * the WeChat path, this screen only reacts to a type 101 MessageEvent.
     */
    @Override
    public void startPay(int payMent, String stringSuccess, OrderPayBean.WXPayInfo.WxBean stringSuccess2) {

        if (payMent == 1) {
            // 接入APPID
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            // 吊起微信支付的页面
            PayReq request = new PayReq();
            // Each request field is copied as it is from the server's WxBean.
            request.appId = stringSuccess2.getAppid();
            request.partnerId = stringSuccess2.getPartnerid();
            request.prepayId = stringSuccess2.getPrepayid();
            request.packageValue = stringSuccess2.getPackageX();
            request.nonceStr = stringSuccess2.getNoncestr();
            request.timeStamp = stringSuccess2.getTimestamp();
            request.sign = stringSuccess2.getSign();

            // Opens the WeChat payment page; the result is not returned here.
            api.sendReq(request);

        } else if (payMent == 2) {
            // 调起支付宝支付
            alipay.pay(stringSuccess);
        }

    }

    /**
     * Delivered on the main thread, since it changes views. Only type 101 is acted on; other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 101) {
            paySuccess(paymentcode);
        }
    }

    /**
     * Swaps the pay panel for the success text and follow-up button. Running it twice gives the
     * same screen.
     */
    private void paySuccess(int indext) {
        linearPay.setVisibility(View.GONE);
        tvLook.setVisibility(View.VISIBLE);
        tvDesc.setText("支付成功");
        tvLook.setText(getTextString(indext));
    }

    /**
     * Must stay in step with the branches in onViewClicked. 1, 2 and 3 get their own labels, and
     * any other code, including the default 0, gets the generic one.
     */
    private String getTextString(int indext) {
        if (indext == 1) {
            return "去我的签约查看";
        } else if (indext == 2) {
            return "继续预约";
        }else if (indext == 3) {
            return "去我的订单查看";
        }
        return "返回查看";
    }


}
