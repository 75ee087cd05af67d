/*
 * Presenters behind the reservation screens: one loads reservation details for a numeric type and
 * a doctor's work plan, one loads the user's own doctor and a page of organization members, and
 * one validates input and submits a new reservation. Every request follows the same path: a
 * FactoryInters service from ServiceFactory, DefaultTransformer, then an RxSubscriber bound to
 * mView whose onNext hands the result to the view only while mView is non-null. The type codes 1
 * to 4 pick the endpoint both when fetching and when submitting. When submitting, they also decide
 * which optional fields go into the request map.
 */
package com.dw.chopstickshealth.presenter;

import android.text.TextUtils;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.ReservationOrgMembersBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.bean.TreatmentReservationBean;
import com.dw.chopstickshealth.bean.request.DoctorWorkPlanRequestBean;
import com.dw.chopstickshealth.iview.ReservationContract;
import com.dw.chopstickshealth.utils.DateUtils;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface ReservationPresenterContract {

    /**
     * Loads what a reservation screen shows before submission: the reservation details for one
     * type and id, and a doctor's work plan for the current date.
     */
    class TreatmentReservationPresenter extends BasePresenter<ReservationContract.TreatmentReservationView>{
        /**
         * Type selects the endpoint: 1 treatmentReservation, 2 visitServiceReservation, 3
         * specialistReservation, 4 serviceReservation. All four deliver a TreatmentReservationBean
         * to the same setTreatmentReservationData callback, so the view receives no sign of which
         * endpoint answered. Any other type matches no case, sends no request and leaves the view
         * without a callback.
         */
        public void getTreatmentReservation(int type,String id){
            switch (type){
                case 1:
                    ServiceFactory.createService(FactoryInters.class)
                            .treatmentReservation(id)
                            .compose(new DefaultTransformer<>())
                            .subscribe(new RxSubscriber<TreatmentReservationBean>(mView) {
                                @Override
                                public void onNext(TreatmentReservationBean treatmentReservationBean) {
                                    // The null check covers the view having been detached while
                                    // the request was in flight; the result is then dropped.
                                    if (mView != null){
                                        mView.setTreatmentReservationData(treatmentReservationBean);
                                    }
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    // Defers to RxSubscriber's own error handling; nothing
                                    // specific to this request is done on failure.
                                    super.onError(ex);
                                }
                            });
                    break;
                case 2:
                    ServiceFactory.createService(FactoryInters.class)
                            .visitServiceReservation(id)
                            .compose(new DefaultTransformer<>())
                            .subscribe(new RxSubscriber<TreatmentReservationBean>(mView) {
                                @Override
                                public void onNext(TreatmentReservationBean treatmentReservationBean) {
                                    if (mView != null){
                                        mView.setTreatmentReservationData(treatmentReservationBean);
                                    }
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    super.onError(ex);
                                }
                            });

                    break;
                case 3:
                    ServiceFactory.createService(FactoryInters.class)
                            .specialistReservation(id)
                            .compose(new DefaultTransformer<>())
                            .subscribe(new RxSubscriber<TreatmentReservationBean>(mView) {
                                @Override
                                public void onNext(TreatmentReservationBean treatmentReservationBean) {
                                    if (mView != null){
                                        mView.setTreatmentReservationData(treatmentReservationBean);
                                    }
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    super.onError(ex);
                                }
                            });
                    break;
                case 4:
                    ServiceFactory.createService(FactoryInters.class)
                            .serviceReservation(id)
                            .compose(new DefaultTransformer<>())
                            .subscribe(new RxSubscriber<TreatmentReservationBean>(mView) {
                                @Override
                                public void onNext(TreatmentReservationBean treatmentReservationBean) {
                                    if (mView != null){
                                        mView.setTreatmentReservationData(treatmentReservationBean);
                                    }
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    super.onError(ex);
                                }
                            });
                    break;
            }
        }
        /**
         * 获取医生排班工作计划
         * */
        public void getDoctorWorkPlan(String doctor_id, String org_id, String siteId){
            // The request carries the site, doctor and organization passed in plus
            // DateUtils.getCurrentDate(). The date sent is therefore the device's date at the
            // moment of the call, not one picked by the user.
            DoctorWorkPlanRequestBean doctorWorkPlanRequestBean = new DoctorWorkPlanRequestBean();
            App.getInstance().getUser_2();
            doctorWorkPlanRequestBean.setSiteid(siteId);
            doctorWorkPlanRequestBean.setDoctor_id(doctor_id);
            doctorWorkPlanRequestBean.setOrgid(org_id);
            doctorWorkPlanRequestBean.setDate(DateUtils.getCurrentDate());
            ServiceFactory.createService(FactoryInters.class)
                    .doctorWorkPlan(doctorWorkPlanRequestBean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DoctorWorkPlanBean>(mView) {
                        @Override
                        public void onNext(DoctorWorkPlanBean doctorWorkPlanBeans) {
                            if (mView != null){
                                mView.setDoctorWorkPlanData(doctorWorkPlanBeans);
                            }
                        }

                    });
        }
    }

    /**
     * Loads the user's own doctor for a site and pages through the members of an organization for
     * a given doctor.
     */
    class ReservationMyDoctorPresenter extends BasePresenter<ReservationContract.ReservationMyDoctorView>{
        public void reservationMyDoctor(String siteid){
            ServiceFactory.createService(FactoryInters.class)
                    .reservationMyDoctor(siteid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<HomeDataBean.DoctorInfoBean>(mView) {
                        @Override
                        public void onNext(HomeDataBean.DoctorInfoBean doctorInfoBean) {
                            if (mView != null){
                                mView.setMyDoctorData(doctorInfoBean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void reservationOrgMembers(String org_id, String doctor_id, int page){
            ServiceFactory.createService(FactoryInters.class)
                    .reservationOrgMembers(org_id,doctor_id,page,"10")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ReservationOrgMembersBean>(mView) {
                        @Override
                        public void onNext(ReservationOrgMembersBean reservationOrgMembersBean) {
                            if (mView != null){
                                // A null response body is forwarded as a null list rather than
                                // dropped, so the view still gets a callback and must handle null
                                // there.
                                if (reservationOrgMembersBean == null){
                                    mView.setReservationOrgMembers(null);
                                }else {
                                    mView.setReservationOrgMembers(reservationOrgMembersBean.getMembers());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    /**
     * Turns the confirmation form into a request map and posts it to the add endpoint that matches
     * the reservation type.
     */
    class SureReservationPresenter extends BasePresenter<ReservationContract.SureReservationView>{
        /**
         * doctorInfoBean and membersBean are dereferenced without checks, so both must be
         * non-null. The logged-in user from App.getInstance().getUser_2() supplies the r_ fields
         * and the team id. Only phone is validated: an empty phone shows a message and returns
         * before any map is built or request sent.
         */
        public void addTreatmentReservation(int type, TreatmentReservationBean.DoctorInfoBean doctorInfoBean, FamilyBean.RowDataBean membersBean, String reservationTime, String phone,String serveritem,String address,String remark){
            if (TextUtils.isEmpty(phone)){
                mView.showMessage("请输入联系电话");
                return;
            }
            // Most string fields fall back to "" when null or empty, so those keys always carry a
            // non-null string. r_empi, team_id and r_time are put as given. t_mobile is known
            // non-empty from the check above.
            Map<String,Object> map = new HashMap<>();
            map.put("r_empi",App.getInstance().getUser_2().getEmpi());
            map.put("r_username",TextUtils.isEmpty(App.getInstance().getUser_2().getUser_name())?"":App.getInstance().getUser_2().getUser_name());
            map.put("r_mobile",TextUtils.isEmpty(App.getInstance().getUser_2().getPhone())?"":App.getInstance().getUser_2().getPhone());
            map.put("r_doctorid",TextUtils.isEmpty(doctorInfoBean.getDoctor_id())?"":doctorInfoBean.getDoctor_id());
            map.put("r_doctorname",TextUtils.isEmpty(doctorInfoBean.getDoctor_name())?"":doctorInfoBean.getDoctor_name());
            map.put("r_doctormobile",TextUtils.isEmpty(doctorInfoBean.getDoctor_mobile())?"":doctorInfoBean.getDoctor_mobile());
            map.put("team_id",App.getInstance().getUser_2().getDoctor_team_id());
            map.put("r_time",reservationTime);
            map.put("t_empi",TextUtils.isEmpty(membersBean.getMember_empi())?"":membersBean.getMember_empi());
            map.put("t_username",TextUtils.isEmpty(membersBean.getMember_name())?"":membersBean.getMember_name());
            map.put("t_age",TextUtils.isEmpty(membersBean.getMember_age())?"":membersBean.getMember_age());
            map.put("t_idcard",TextUtils.isEmpty(membersBean.getMember_id_card())?"":membersBean.getMember_id_card());
            map.put("t_mobile",phone);
            // Type 2 sends the caller's address. Every other type sends the doctor's organization
            // address, or "" if it has none.
            if (type == 2){
                map.put("address",address);
            }else {
                map.put("address",TextUtils.isEmpty(doctorInfoBean.getDoctor_org_address())?"":doctorInfoBean.getDoctor_org_address());
            }
            // Optional fields depend on type: serveritem only for 2 and 4, and remark only for 3,
            // as "" when empty. For example, type 3 with remark null sends the doctor's
            // organization address, remark "" and no serveritem key. Type 1 sends neither key.
            if (type == 2 || type == 4){
                map.put("serveritem",serveritem);
            }
            if (type == 3){
                map.put("remark",TextUtils.isEmpty(remark)?"":remark);
            }
            // Same type-to-endpoint mapping as getTreatmentReservation, using the add variants. A
            // type outside 1 to 4 builds the map but sends nothing.
            switch (type){
                case 1:
                    ServiceFactory.createService(FactoryInters.class)
                            .addTreatmentReservation(map)
                            .compose(new DefaultTransformer<>())
                            .subscribe(new RxSubscriber<ReservationSuccessBean>(mView) {
                                @Override
                                public void onNext(ReservationSuccessBean reservationSuccessBean) {
                                    if (mView != null){
                                        mView.treatmentReservationSuccess(reservationSuccessBean);
                                    }
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    if (mView != null){
                                        mView.hideLoading();
                                        mView.treatmentReservationFailure(ex.message);
                                    }
                                }
                            });
                    break;
                case 2:
                    // Type 2 is the only case whose map carries the caller-supplied address; it
                    // also carries serveritem.
                    ServiceFactory.createService(FactoryInters.class)
                            .addVisitServiceReservation(map)
                            .compose(new DefaultTransformer<>())
                            .subscribe(new RxSubscriber<ReservationSuccessBean>(mView) {
                                @Override
                                public void onNext(ReservationSuccessBean reservationSuccessBean) {
                                    if (mView != null){
                                        mView.treatmentReservationSuccess(reservationSuccessBean);
                                    }
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    if (mView != null){
                                        mView.hideLoading();
                                        mView.treatmentReservationFailure(ex.message);
                                    }
                                }
                            });
                    break;
                case 3:
                    // Type 3 is the only case whose map carries remark.
                    ServiceFactory.createService(FactoryInters.class)
                            .addSpecialistReservation(map)
                            .compose(new DefaultTransformer<>())
                            .subscribe(new RxSubscriber<ReservationSuccessBean>(mView) {
                                @Override
                                public void onNext(ReservationSuccessBean reservationSuccessBean) {
                                    if (mView != null){
                                        mView.treatmentReservationSuccess(reservationSuccessBean);
                                    }
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    if (mView != null){
                                        mView.hideLoading();
                                        mView.treatmentReservationFailure(ex.message);
                                    }
                                }
                            });
                    break;
                case 4:
                    // Type 4 carries serveritem like type 2, but takes its address from the
                    // doctor's organization.
                    ServiceFactory.createService(FactoryInters.class)
                            .addServiceReservation(map)
                            .compose(new DefaultTransformer<>())
                            .subscribe(new RxSubscriber<ReservationSuccessBean>(mView) {
                                @Override
                                public void onNext(ReservationSuccessBean reservationSuccessBean) {
                                    if (mView != null){
                                        mView.treatmentReservationSuccess(reservationSuccessBean);
                                    }
                                }

                                @Override
                                protected void onError(ApiException ex) {
                                    if (mView != null){
                                        mView.hideLoading();
                                        mView.treatmentReservationFailure(ex.message);
                                    }
                                }
                            });
                    break;
            }

        }
    }

}
