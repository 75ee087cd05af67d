// Stand-in for the app's missing WebPresenter: saves an H5 questionnaire and places an H5 product order for WebActivity.
package com.dw.chopstickshealth.presenter;

import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.response.H5Response;
import com.dw.chopstickshealth.iview.WebContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * A result reaches WebContract only while mView is non-null.
 */
public class WebPresenter extends BasePresenter<WebContract> {

    /**
     * 保存问卷结果
     *
     * @param questionnaire_id 问卷页地址中第2个参数的值
     * @param empi             问卷页地址中第4个参数的值
     * @param questionnaire    页面 GetRecordOption() 返回的答案JSON
     */
    public void saveQuestionnaireResults(String questionnaire_id, String empi, String questionnaire) {
        // The map is typed Object although all three values are strings. Per the parameter docs,
        // the caller takes questionnaire_id and empi out of the questionnaire page's address.
        Map<String, Object> map = new HashMap<>();
        map.put("questionnaire_id", questionnaire_id);
        map.put("empi", empi);
        map.put("questionnaire", questionnaire);
        ServiceFactory.createService(FactoryInters.class)
                .saveQuestionnaireResults(map)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        if (mView != null) {
                            mView.saveQuestionnaireResultsSuccess();
                        }
                    }
                });
    }

    /**
     * 商品下单
     *
     * @param generatingOrdersData 商品列表JSON（H5BuyParams）
     */
    public void productGeneOrderInfor(String personal_payment_sum, String siteid, String doctor_id, String org_id, String personal_id, String generatingOrdersData) {
        // All six values are passed by position, and five of them are Strings. Swapping two of
        // them still compiles but sends them under each other's fields.
        ServiceFactory.createService(FactoryInters.class)
                .productGeneOrderInfor(personal_payment_sum, siteid, doctor_id, org_id, personal_id, generatingOrdersData)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<H5Response>(mView) {
                    @Override
                    public void onNext(H5Response h5Response) {
                        // Only mView is checked, so a null H5Response is still handed to the view.
                        if (mView != null) {
                            mView.loadProductGeneOrderInforSuccess(h5Response);
                        }
                    }
                });
    }
}
