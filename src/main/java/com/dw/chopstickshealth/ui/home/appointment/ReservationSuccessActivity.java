/*
 * Shows the result of a reservation and, when the passed item's state is "1", offers a pay panel
 * where the user picks Alipay or WeChat Pay. initData reads the item and a jump flag from the
 * launching Intent. initView uses them to choose between the pay panel, the success view, or a
 * bare screen with neither panel nor look button. Picking a row sets payMent, which the pay button
 * sends to PayPresenter; the PayView callback startPay then hands the returned data to the Alipay
 * helper or the WeChat SDK. Success arrives through the Alipay listener or an EventBus event, and
 * both end in paySuccess.
 */
package com.dw.chopstickshealth.ui.home.appointment;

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
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.iview.PayView;
import com.dw.chopstickshealth.presenter.PayPresenter;
import com.dw.chopstickshealth.ui.my.reservation.MyAppointmentActivity;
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

public class ReservationSuccessActivity extends BaseMvpActivity<PayView, PayPresenter> implements PayView {

    /**
     * Used in wxPay both to create and to register the WeChat API object on every payment attempt.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.signWait_titleBar)
    TitleBar titleBar;
    @BindView(R.id.reservationSuccess_tv_desc)
    TextView tvDesc;
    @BindView(R.id.reservationSuccess_look)
    TextView tvLook;
    @BindView(R.id.view_pay_aliPay)
    SuperTextView payAliPay;
    @BindView(R.id.view_pay_wxPay)
    SuperTextView payWxPay;
    @BindView(R.id.view_pay_tv_price)
    PriceTextView payTvPrice;
    @BindView(R.id.view_pay_tv_pay)
    TextView payTvPay;
    @BindView(R.id.reservationSuccess_linear_pay)
    LinearLayout linearPay;

    /**
     * Null when the Intent carried no "data" extra; initView then shows the screen without a pay
     * panel.
     */
    private ReservationSuccessBean.ItemBean reservationBean;
    // 1 = WeChat Pay, 2 = Alipay, 0 = none chosen yet
    private int payMent = 0;

    /**
     * Has an effect only when reservationBean is null, and only for the value "payment", which
     * retitles the bar and changes the message.
     */
    private String jump;
    private Alipay alipay;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reservation_success;
    }

    @Override
    protected void initData() {
        reservationBean = (ReservationSuccessBean.ItemBean) getIntent().getSerializableExtra("data");
        jump = getIntent().getStringExtra("jump");
        // initListener calls alipay.setListener, so the helper must be created before that runs.
        alipay = new Alipay(activity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration follows onStart/onStop, so events posted while the activity is stopped are
        // not delivered to onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void initView() {
        if (reservationBean != null) {
            // Only state "1" shows the pay panel. Any other state, including null, goes straight
            // to the success view.
            if (TextUtils.equals("1", reservationBean.getState())) {
                linearPay.setVisibility(View.VISIBLE);
                tvLook.setVisibility(View.GONE);
                tvDesc.setText("订单提交成功~_~");
                payTvPrice.parsePrice(reservationBean.getPrice()).showSymbol("￥");
                // Both rows start unticked, so payMent stays 0 until showPayType runs.
                payAliPay.setRightIcon(null);
                payWxPay.setRightIcon(null);
            } else {
                paySuccess();
            }
        } else {
            if (jump != null) {
                if (TextUtils.equals("payment", jump)) {
                    titleBar.setNameText("支付订单");
                    tvDesc.setText("恭喜您，支付成功~_~");
                }
            }
            // With no reservation item, both the pay panel and the look button are hidden, leaving
            // only the back actions, which call finishActivice.
            linearPay.setVisibility(View.GONE);
            tvLook.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                finishActivice();
            }
        });
        alipay.setListener(new Alipay.OnAlipayListener() {
            @Override
            public void onSuccess(PayResult payResult) {
                paySuccess();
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

    @Override
    public void onBackPressed() {
        finishActivice();
    }

    /**
     * Sets result code 1024, asks AppManager to finish each earlier screen of the appointment
     * flow, then steps back through backHelper. Shared by the system back key, the title bar back
     * icon and the look button.
     */
    private void finishActivice() {
        setResult(1024);
        AppManager.getAppManager().finishActivity(SureReservationActivity.class);
        AppManager.getAppManager().finishActivity(SeeDoctorActivity.class);
        AppManager.getAppManager().finishActivity(ReservationServiceActivity.class);
        AppManager.getAppManager().finishActivity(AppointmentHomeActivity.class);
        backHelper.backward();
    }

    @OnClick({R.id.reservationSuccess_look, R.id.view_pay_aliPay, R.id.view_pay_wxPay, R.id.view_pay_tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reservationSuccess_look:
                finishActivice();
                // The flow is closed first; MyAppointmentActivity is opened afterwards only when
                // the item's id is non-empty.
                if (!TextUtils.isEmpty(reservationBean.getId())) {
                    backHelper.forward(MyAppointmentActivity.class);
                }
                break;
            case R.id.view_pay_aliPay:
            case R.id.view_pay_wxPay:
                // Both pay rows share showPayType, which ticks the tapped row and records payMent.
                showPayType(view.getId());
                break;
            case R.id.view_pay_tv_pay:
                // Sends the current payMent, which is still 0 if neither row was tapped, together
                // with the order number.
                presenter.getPayInfo(payMent, reservationBean.getOrderno());
                break;
        }
    }

    private void showPayType(int id) {
        // Both ticks are cleared first so that only the tapped row shows one. For example, tapping
        // WeChat after Alipay leaves only WeChat ticked and payMent at 1.
        payAliPay.setRightIcon(null);
        payWxPay.setRightIcon(null);
        switch (id) {
            case R.id.view_pay_aliPay:
                payAliPay.setRightIcon(ContextCompat.getDrawable(context, R.mipmap.ic_gougou));
                payMent = 2;
                break;
            case R.id.view_pay_wxPay:
                payWxPay.setRightIcon(ContextCompat.getDrawable(context, R.mipmap.ic_gougou));
                payMent = 1;
                break;
        }
    }

    @Override
    public void startPay(int type, String aliPay, OrderPayBean.WXPayInfo.WxBean wxPay) {
        // Type 2 passes the aliPay order string to the Alipay helper, type 1 builds a WeChat
        // request from wxPay, and any other value does nothing.
        switch (type) {
            case 2:
                alipay.pay(aliPay);
                break;
            case 1:
                wxPay(wxPay);
                break;
            default:
                break;
        }
    }

    /**
     * Copies each field of wxPay into a PayReq and sends it through a newly created and registered
     * API object. sendReq returns no payment result here; this class moves to the success view
     * only through the Alipay listener, onMessageEvent or initView.
     */
    private void wxPay(OrderPayBean.WXPayInfo.WxBean wxPay) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        PayReq request = new PayReq();
        request.appId = wxPay.getAppid();
        request.partnerId = wxPay.getPartnerid();
        request.prepayId = wxPay.getPrepayid();
        request.packageValue = wxPay.getPackageX();
        request.nonceStr = wxPay.getNoncestr();
        request.timeStamp = wxPay.getTimestamp();
        request.sign = wxPay.getSign();
        api.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only events of type 101 switch to the success view; every other type is ignored.
        // ThreadMode.MAIN lets paySuccess touch views directly.
        if (messageEvent.getType() == 101) {
            paySuccess();
        }
    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter();
    }

    /**
     * Hides the pay panel, shows the look button and sets the reservation-success message. It sets
     * the same state each time, so repeated success signals leave the screen unchanged.
     */
    private void paySuccess() {
        linearPay.setVisibility(View.GONE);
        tvLook.setVisibility(View.VISIBLE);
        tvDesc.setText("恭喜您，预约成功~_~");
    }

}
