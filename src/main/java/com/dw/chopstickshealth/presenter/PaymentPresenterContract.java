// Stand-in for the app's missing PaymentPresenterContract: loads the unpaid clinic bills and starts paying the chosen ones.
package com.dw.chopstickshealth.presenter;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.OrderPayBean;
import com.dw.chopstickshealth.bean.PaymentOrderBean;
import com.dw.chopstickshealth.bean.request.OrderAppPayStartRequestBean;
import com.dw.chopstickshealth.iview.PaymentContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

/**
 * Used by OrdersToBePaidFragment. A result reaches PaymentContract only while mView is non-null.
 */
public class PaymentPresenterContract extends BasePresenter<PaymentContract> {

    /**
     * 获取当前用户的门诊缴费项目
     */
    public void getClinicPayItems() {
        // A user with no logged-in profile makes getUser_2() return null, and this chain then
        // throws before any request is sent. The query is keyed only by that user's Icard. Errors
        // use RxSubscriber's own onError, since only onNext is overridden here.
        ServiceFactory.createService(FactoryInters.class)
                .getClinicPayItems(App.getInstance().getUser_2().getIcard())
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<PaymentOrderBean>(mView) {
                    @Override
                    public void onNext(PaymentOrderBean bean) {
                        // A reply that arrives while mView is null is dropped. A null bean is
                        // still passed to the view, because only mView is tested.
                        if (mView != null) {
                            mView.setClinicPayItems(bean);
                        }
                    }
                });
    }

    /**
     * 门诊缴费下单
     *
     * @param invoicenos  单据号，多个以;分隔
     * @param paytype     1 微信 2 支付宝
     * @param his_orgid   就诊医院id
     * @param siteid      站点id
     * @param his_orgname 就诊医院名称
     */
    public void orderAppPayStart(String invoicenos, final int paytype, String his_orgid, String siteid, String his_orgname) {
        // All five arguments are copied into the request bean as given, with no checks. Per the
        // parameter doc, invoicenos already holds every chosen bill joined by ";", for example two
        // bills as "A;B".
        OrderAppPayStartRequestBean requestBean = new OrderAppPayStartRequestBean();
        requestBean.setInvoicenos(invoicenos);
        requestBean.setPaytype(paytype);
        requestBean.setHis_orgid(his_orgid);
        requestBean.setSiteid(siteid);
        requestBean.setHis_orgname(his_orgname);
        ServiceFactory.createService(FactoryInters.class)
                .orderAppPayStart(requestBean)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<OrderPayBean>(mView) {
                    @Override
                    public void onNext(OrderPayBean bean) {
                        // paytype is final so that this callback can hand it back with the pay
                        // string. The view then knows which channel (1 or 2) the string belongs
                        // to. Unlike getClinicPayItems, a null bean is filtered out here as well.
                        if (mView != null && bean != null) {
                            mView.startPay(paytype, bean.getPayStr(), bean.getWx());
                        }
                    }
                });
    }
}
