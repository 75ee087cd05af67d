/*
 * Holds three presenters nested in one interface, each bound to a different view type from
 * HealthContract. Each method follows the same path: it creates the FactoryInters service through
 * ServiceFactory, composes the call with DefaultTransformer, and subscribes with an RxSubscriber
 * built from mView. A successful response is handed to one view setter, but only while mView is
 * non-null. Errors are passed to RxSubscriber's own onError. The presenters share no state beyond
 * the mView each inherits from BasePresenter.
 */
package com.dw.chopstickshealth.presenter;

import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.BloodPressureBean;
import com.dw.chopstickshealth.bean.BloodSugarBean;
import com.dw.chopstickshealth.bean.HealthHomeData;
import com.dw.chopstickshealth.bean.HealthViewBean;
import com.dw.chopstickshealth.bean.HealthViewLinkBean;
import com.dw.chopstickshealth.bean.UserMetricsListBean;
import com.dw.chopstickshealth.iview.HealthContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

public interface HealthPresenterContract {
     /**
      * Classes nested in an interface are implicitly public and static, so this is created as
      * HealthPresenterContract.HomePresenter with no outer instance. It shares its simple name
      * with the top-level HomePresenter in the same package, so code that uses both must qualify
      * one of them.
      */
     class HomePresenter extends BasePresenter<HealthContract.HomeView>{
             // 获取首页健康评估面板数据
            public void getHomeData(){
                ServiceFactory.createService(FactoryInters.class).healthHome()
                .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<HealthHomeData>(mView) {
                            @Override
                            public void onNext(HealthHomeData healthHomeData) {
                                // The response arrives after the call returns, so mView is checked
                                // at delivery time rather than at request time. A null view simply
                                // drops the result.
                                if (mView != null) {
                                    mView.setHomeData(healthHomeData);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                // Only delegates to super, so failures get whatever handling
                                // RxSubscriber defines and the view is sent nothing from this
                                // presenter.
                                super.onError(e);

                            }
                        });
            }
            // 健康画像链接
        public  void healthViewLink(){
            // Calls the same healthViewLink endpoint as the top-level HomePresenter, but delivers
            // the result to HealthContract.HomeView instead of HomeView.
            ServiceFactory.createService(FactoryInters.class).healthViewLink()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<HealthViewLinkBean>(mView) {
                        @Override
                        public void onNext(HealthViewLinkBean healthHomeData) {
                            if (mView != null) {
                                mView.setHealthViewLink(healthHomeData);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);

                        }
                    });
        }
    }

   class HealthViewPresenter extends  BasePresenter<HealthContract.HealthView>{
       public void getHealthData(String userId,String date1,String date2,int dateStatus){
           // userId, the two dates and dateStatus are passed to healthView unchanged, with no
           // validation or formatting in this method.
           ServiceFactory.createService(FactoryInters.class).healthView( userId,  date1,  date2,  dateStatus)
                   .compose(new DefaultTransformer<>())
                           .subscribe(new RxSubscriber<HealthViewBean>(mView) {
                               @Override
                               public void onNext(HealthViewBean healthViewBean) {
                                   if (mView != null) {
                                       // A null bean is turned into setHealthData(null) instead of
                                       // calling getHealthViewAll on it. The view must therefore
                                       // accept null as "no data".
                                       if (healthViewBean==null){
                                           mView.setHealthData(null);
                                       }else {
                                           mView.setHealthData(healthViewBean.getHealthViewAll());
                                       }
                                   }

                               }

                               @Override
                               protected void onError(ApiException e) {
                                   super.onError(e);
                               }
                           });
       }
   }

   class IndexViewPresenter extends BasePresenter<HealthContract.IndexView>{
       //获取体征指标
       public void getUserMetrics(String userid) {
           // The user id is the only input. The whole UserMetricsListBean goes to setMetricsData
           // unchanged.
           ServiceFactory.createService(FactoryInters.class)
                   .GetUserMetrics(userid)
                           .compose(new DefaultTransformer<>())
                           .subscribe(new RxSubscriber<UserMetricsListBean>(mView) {
                               public void onNext(UserMetricsListBean bloodSugarBean) {
                                   if (mView != null) {
                                       mView.setMetricsData(bloodSugarBean);
                                   }
                               }

                               @Override
                               protected void onError(ApiException e) {
                                   super.onError(e);
                               }
                           });
                             }
       // 获取用户关键指标
       public void getUserKeyIndicators(String code,String typecode){
           // Both codes are forwarded unchanged. The BloodSugarBean response goes to
           // setKeyIndicators as is, including when it is null.
           ServiceFactory.createService(FactoryInters.class).getUserKeyIndicators(code,typecode)
                   .compose(new DefaultTransformer<>())
                   .subscribe(new RxSubscriber<BloodSugarBean>(mView) {
                       public void onNext(BloodSugarBean bloodSugarBean) {
                           if (mView != null) {
                               mView.setKeyIndicators(bloodSugarBean);
                           }
                       }

                       @Override
                       protected void onError(ApiException e) {
                           super.onError(e);
                       }
                   });
       }
       // 获取历史血压
       public void getBloodChart(int days){
           // days is forwarded unchanged, with no range check in this method.
           ServiceFactory.createService(FactoryInters.class).getBloodChart(days)
                   .compose(new DefaultTransformer<>())
                   .subscribe(new RxSubscriber<BloodPressureBean>(mView) {
                       public void onNext(BloodPressureBean bloodSugarBean) {
                           if (mView != null) {
                               mView.setBloodChart(bloodSugarBean);
                           }
                       }

                       @Override
                       protected void onError(ApiException e) {
                           super.onError(e);
                       }
                   });
       }
   }

}
