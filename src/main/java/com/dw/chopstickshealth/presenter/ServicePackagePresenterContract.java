// Stand-in for the app's missing ServicePackagePresenterContract: the presenters of the service package purchase screens.
package com.dw.chopstickshealth.presenter;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.response.CompositeServicePackageBean;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.iview.ServicePackageContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * The interface only groups three presenters, one per screen, and they share no state. Each one
 * builds a FactoryInters service, applies DefaultTransformer and hands the reply to its own view
 * only while mView is non-null.
 */
public interface ServicePackagePresenterContract {

    // 机构的全部服务包
    class ServicePackagePresenter extends BasePresenter<ServicePackageContract.PersonOrgAllPackageView> {

        /**
         * org_id and siteid are passed through unchecked. Only mView is tested, so a null
         * PersonOrgAllPackage still reaches setPersonOrgAllPackageData.
         */
        public void getPersonOrgAllPackageData(String org_id, String siteid) {
            ServiceFactory.createService(FactoryInters.class)
                    .personOrgAllPackage(org_id, siteid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonOrgAllPackage>(mView) {
                        @Override
                        public void onNext(PersonOrgAllPackage bean) {
                            if (mView != null) {
                                mView.setPersonOrgAllPackageData(bean);
                            }
                        }
                    });
        }
    }

    // 自定义组合包可选的服务项目
    class SelectServicePackagePresenter extends BasePresenter<ServicePackageContract.SelectServicePackageView> {

        /**
         * is_srowd goes to getCompositeServicePackage unchanged as an int.
         */
        public void getServicePackProject(String org_id, int is_srowd, String siteid) {
            ServiceFactory.createService(FactoryInters.class)
                    .getCompositeServicePackage(org_id, is_srowd, siteid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CompositeServicePackageBean>(mView) {
                        @Override
                        public void onNext(CompositeServicePackageBean bean) {
                            // Unlike the other two presenters, a null bean is dropped here, so
                            // setCompositeServicePackageData never receives null.
                            if (mView != null && bean != null) {
                                mView.setCompositeServicePackageData(bean);
                            }
                        }
                    });
        }
    }

    // 购买选中的服务包
    class PayServicePackagePresenter extends BasePresenter<ServicePackageContract.PayServicePackageView> {

        /**
         * Same form as the other BuyServicePack calls: the person name and family id come from
         * the current user, purchase_item is the JSON list of the chosen packages.
         */
        public void buyPackage(String purchase_item, String team_id, String org_name, String org_id, String doctor_id, String doctor_name) {
            // The user is read once per call. A null user throws at the first getter below, before
            // any request is built.
            UserBean user = App.getInstance().getUser_2();

            // The keys are sent as written, including the capital F in Family_id. Renaming one
            // changes the field the request carries. HashMap accepts null values, so a null
            // argument is stored as null, not skipped.
            Map<String, String> map = new HashMap<>();
            map.put("person_name", user.getUser_name());
            map.put("team_id", team_id);
            map.put("Family_id", user.getFamily_id());
            map.put("org_name", org_name);
            map.put("org_id", org_id);
            map.put("doctor_id", doctor_id);
            map.put("doctor_name", doctor_name);
            // purchase_item is stored as the caller's already built string and is not parsed or
            // checked here.
            map.put("purchase_item", purchase_item);

            ServiceFactory.createService(FactoryInters.class)
                    .buyServicePack(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ServicePackagePayBean>(mView) {
                        @Override
                        public void onNext(ServicePackagePayBean bean) {
                            if (mView != null) {
                                mView.payServicePackageSuccess(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // super.onError runs first so RxSubscriber's own error handling still
                            // happens. The view then gets ex.message to show the failure. This
                            // presenter is the only one of the three that overrides onError.
                            super.onError(ex);
                            if (mView != null) {
                                mView.payServicePackageFail(ex.message);
                            }
                        }
                    });
        }
    }
}
