// Stand-in for the app's missing PayPresenter: asks the server to start paying an order and hands the answer to the pay screen.
package com.dw.chopstickshealth.presenter;

import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.OrderPayBean;
import com.dw.chopstickshealth.bean.response.AliPayBean;
import com.dw.chopstickshealth.iview.PayView;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

/**
 * Used by PayActivity and ReservationSuccessActivity. A result reaches PayView only while mView
 * is non-null.
 */
public class PayPresenter extends BasePresenter<PayView> {

    /**
     * 下单支付
     *
     * @param payMent 1 微信 2 支付宝；其他值（未选择）照样发给服务器，由它答复错误
     * @param orderno 订单号
     */
    public void getPayInfo(final int payMent, String orderno) {
        // Picks the endpoint by payment code: 1 asks for a WeChat prepay object, 2 for an Alipay
        // order string, and any other value goes to the generic start endpoint, whose reply names
        // its own paytype.
        if (payMent == 1) {
            ServiceFactory.createService(FactoryInters.class)
                    .orderAppPayWx("", orderno, payMent)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderPayBean.WXPayInfo>(mView) {
                        @Override
                        public void onNext(OrderPayBean.WXPayInfo info) {
                            // The mView check covers a view detached while the request ran; a null
                            // body is dropped silently, so the screen gets no startPay call.
                            if (mView != null && info != null) {
                                // payMent is final so the inner subscriber can read it; the Alipay
                                // argument is null here, as PayView expects for the other channel.
                                mView.startPay(payMent, null, info.getWx());
                            }
                        }
                    });
        } else if (payMent == 2) {
            ServiceFactory.createService(FactoryInters.class)
                    .orderAppPayAlipay("", orderno, payMent)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AliPayBean>(mView) {
                        @Override
                        public void onNext(AliPayBean bean) {
                            if (mView != null && bean != null) {
                                // Mirror of the WeChat branch: the order string goes in the second
                                // argument and the WeChat argument is null.
                                mView.startPay(payMent, bean.getPayStr(), null);
                            }
                        }
                    });
        } else {
            ServiceFactory.createService(FactoryInters.class)
                    .orderAppPayStart(orderno, payMent)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderPayBean>(mView) {
                        @Override
                        public void onNext(OrderPayBean bean) {
                            if (mView != null && bean != null) {
                                // Here the type comes from the reply, not from payMent, so a
                                // request sent with 0 can still lead to startPay(2, ...) if the
                                // server answers paytype 2.
                                mView.startPay(bean.getPaytype(), bean.getPayStr(), bean.getWx());
                            }
                        }
                    });
        }
    }
}
