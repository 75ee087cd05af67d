// Stand-in for the app's missing PayView: what the order pay screens answer for PayPresenter.
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.OrderPayBean;
import com.rxmvp.basemvp.BaseView;

/**
 * Implemented by PayActivity and ReservationSuccessActivity.
 */
public interface PayView extends BaseView {

    /**
     * Starts the payment the server prepared: type 1 is WeChat (wxPay holds the request), type 2
     * is Alipay (aliPay holds the order string). The argument of the other channel is null.
     */
    void startPay(int type, String aliPay, OrderPayBean.WXPayInfo.WxBean wxPay);
}
