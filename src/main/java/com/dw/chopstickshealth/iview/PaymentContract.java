// Stand-in for the app's missing PaymentContract: what the clinic bill screen answers for PaymentPresenterContract.
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.OrderPayBean;
import com.dw.chopstickshealth.bean.PaymentOrderBean;
import com.rxmvp.basemvp.BaseView;

/**
 * Implemented by OrdersToBePaidFragment.
 */
public interface PaymentContract extends BaseView {

    /**
     * Receives the unpaid bills; null when the server sent no data.
     */
    void setClinicPayItems(PaymentOrderBean obj);

    /**
     * Same codes as PayView.startPay: 1 WeChat with wxBean, 2 Alipay with payInfo.
     */
    void startPay(int payType, String payInfo, OrderPayBean.WXPayInfo.WxBean wxBean);
}
