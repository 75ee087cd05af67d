/*
 * Loads the data behind HomeView, with one request per method and one matching view setter per
 * response. Each method builds its request from its arguments plus values read from the App
 * singleton at call time: the current user from getUser_2() and the coordinates from location. It
 * then calls a FactoryInters endpoint through DefaultTransformer and hands the result to the view
 * while mView is non-null. The methods are independent of each other and keep no state of their
 * own. Error handling differs by method. risideHealthPlan replaces the inherited onError, and
 * getDoctorThreeWorkPlan, locationPackageData and getAdInfoByAdcode define no onError of their
 * own.
 */
package com.dw.chopstickshealth.presenter;

import android.text.TextUtils;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.ChatBean;
import com.dw.chopstickshealth.bean.CommunityDynamicsBean;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.HealthViewLinkBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.LocationPackageBean;
import com.dw.chopstickshealth.bean.NearCommunityBean;
import com.dw.chopstickshealth.bean.RisideHealthScheduleBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.request.CommunityDynamicsRequestBean;
import com.dw.chopstickshealth.iview.HomeView;
import com.dw.chopstickshealth.utils.DateUtils;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView> {


    /**
     * 首页数据
     */
    public void getHomeData(UserBean userBean, double lng, double lat) {
        // doctor_id and org_id are always present in the map. Each falls back to "" when userBean
        // is null or the field is empty. For example, a null userBean with lng 116.4 and lat 39.9
        // sends doctor_id "", org_id "", lng 116.4 and lat 39.9, with the coordinates autoboxed to
        // Double.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("doctor_id", userBean != null && !TextUtils.isEmpty(userBean.getFamily_doctor_id()) ?
                userBean.getFamily_doctor_id() : "");
        bodyMap.put("org_id", userBean != null && !TextUtils.isEmpty(userBean.getDoctor_org_id()) ?
                userBean.getDoctor_org_id() : "");
        bodyMap.put("lng", lng);
        bodyMap.put("lat", lat);
        ServiceFactory.createService(FactoryInters.class).home(bodyMap)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<HomeDataBean>(mView) {
                    @Override
                    public void onNext(HomeDataBean data) {
                        if (mView != null) {
                            mView.setHomeData(data);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * 获取三天医生工作计划
     */
    public void getDoctorThreeWorkPlan() {
        // Unlike getHomeData, this reads the user straight from App with no null fallback, so
        // getUser_2() must return a user here or the call throws NullPointerException.
        String doctor_id = App.getInstance().getUser_2().getFamily_doctor_id();
        // The start date is whatever string DateUtils.getCurrentDate returns. Its format is set
        // there, not here.
        String curDate = DateUtils.getCurrentDate();
        ServiceFactory.createService(FactoryInters.class).doctorThreeWorkPlan(doctor_id, curDate)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<DoctorWorkPlanBean>(mView) {
                    @Override
                    public void onNext(DoctorWorkPlanBean data) {
                        if (mView != null) {
                            mView.setDoctorThreeWorkPlanData(data);
                        }

                    }
                });
    }

    /**
     * 获取地理位置周边套餐
     */
    public void locationPackageData(int pageindex, int pagesize) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("pageindex", pageindex);
        bodyMap.put("pagesize", pagesize);
        // The coordinates are read from App.getInstance().location at the moment of the call, so
        // location must be non-null before this method runs.
        bodyMap.put("lng", App.getInstance().location.getLongitude());
        bodyMap.put("lat", App.getInstance().location.getLatitude());
        ServiceFactory.createService(FactoryInters.class).locationPackageData(bodyMap)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<LocationPackageBean>(mView) {
                    @Override
                    public void onNext(LocationPackageBean data) {
                        if (mView != null) {
                            mView.setLocationPackage(data);
                        }

                    }
                });
    }

    /**
     * 获取健康计划
     */
    public void risideHealthPlan() {
        // The argument is a fixed string, and no caller input affects this request.
        ServiceFactory.createService(FactoryInters.class).risideHealthPlan("7")
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<RisideHealthScheduleBean>(mView) {
                    @Override
                    public void onNext(RisideHealthScheduleBean data) {
                        if (mView != null) {
                            mView.setRisideHealthSchedule(data);
                        }

                    }

                    // Replaces the inherited handling and does not call super.onError. On failure
                    // the view hides its loading state and receives null through the same setter
                    // used for a successful result.
                    @Override
                    protected void onError(ApiException e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.setRisideHealthSchedule(null);
                        }
                    }
                });
    }


    /**
     * 获取社区动态
     *
     * @param orgid
     * @param page
     */
    public void getCommunityDynamics(String orgid, int page, String siteid) {
        // Sends a typed request bean instead of a map. The coordinates again come from
        // App.getInstance().location, which must be non-null.
        CommunityDynamicsRequestBean bean = new CommunityDynamicsRequestBean();
        bean.setOrgid(orgid);
        bean.setPage(page);
        bean.setSiteid(siteid);
        bean.setLng(App.getInstance().location.getLongitude());
        bean.setLat(App.getInstance().location.getLatitude());
        ServiceFactory.createService(FactoryInters.class).communityDynamics(bean)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<CommunityDynamicsBean>(mView) {
                    @Override
                    public void onNext(CommunityDynamicsBean data) {
                        if (mView != null) {
                            mView.setCommunityDynamics(data);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * 获取聊天信息
     *
     * @param touserid
     */
    public void getChatInfo(String touserid) {
        Map<String, Object> bodyMap = new HashMap<>();
        // type and totype are fixed strings, and the sender is the current user's empi from
        // getUser_2(). Only touserid varies per call.
        bodyMap.put("type", "1");
        bodyMap.put("userid", App.getInstance().getUser_2().getEmpi());
        bodyMap.put("totype", "2");
        bodyMap.put("touserid", touserid);
        ServiceFactory.createService(FactoryInters.class).getUserHxInfo(bodyMap)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<ChatBean>(mView) {
                    @Override
                    public void onNext(ChatBean data) {
                        if (mView != null) {
                            mView.setChatBean(data);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 获取就近社区
     */
    public void getNearCommunity(String area, String name, int pageindex) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("lng", App.getInstance().location.getLongitude());
        bodyMap.put("lat", App.getInstance().location.getLatitude());
        bodyMap.put("name", name);
        bodyMap.put("area", area);
        // pagesize is fixed at 10 and sent as the string "10", while pageindex is sent as an int.
        // name and area go into the map as given, including null, which HashMap accepts.
        bodyMap.put("pagesize", "10");
        bodyMap.put("pageindex", pageindex);
        ServiceFactory.createService(FactoryInters.class).locationOrgData(bodyMap)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<NearCommunityBean>(mView) {
                    @Override
                    public void onNext(NearCommunityBean data) {
                        if (mView != null) {
                            mView.setNearCommunity(data);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 根据区域Code 获取区域名称
     */
    public void getAdInfoByAdcode(String adcode) {
        // The second argument is a fixed "2". The response type is the nested
        // DicionsBean.CodingBean rather than a whole DicionsBean.
        ServiceFactory.createService(FactoryInters.class).getAdInfoByAdcode(adcode, "2")
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<DicionsBean.CodingBean>(mView) {
                    @Override
                    public void onNext(DicionsBean.CodingBean data) {
                        if (mView != null) {
                            mView.setAdInfoByAdcode(data);
                        }

                    }
                });
    }

    /**
     * 获取健康画像链接
     */
    public void healthViewLink() {
        // Hits the same healthViewLink endpoint as HealthPresenterContract.HomePresenter, but
        // delivers the result to setHealthViewLink on HomeView.
        ServiceFactory.createService(FactoryInters.class).healthViewLink()
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<HealthViewLinkBean>(mView) {
                    @Override
                    public void onNext(HealthViewLinkBean data) {
                        if (mView != null) {
                            mView.setHealthViewLink(data);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }
}
