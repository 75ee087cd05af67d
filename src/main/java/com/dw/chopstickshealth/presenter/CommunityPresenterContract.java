/*
 * Presenters for the community section, one nested class per screen, each extending BasePresenter
 * with its own view type from CommunityContract. Every public method follows the same path: it
 * packs its arguments into a request bean, a map or plain parameters, builds a FactoryInters
 * service through ServiceFactory (some calls pass ServiceFactory.API_V2), composes a
 * DefaultTransformer and subscribes an RxSubscriber that is given mView. Most onNext handlers hand
 * the response to a view method once mView is non-null. Several requests read the shared App
 * instance, either for the device location or for the current user. SignSurePresenter needs
 * getSignSureData's result before sign can be called, and NearDoctorPresenter keeps a page counter
 * across getNearCommunityLoadMore calls.
 */
package com.dw.chopstickshealth.presenter;

import android.text.TextUtils;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.CommunityDynamicsDetailsBean;
import com.dw.chopstickshealth.bean.CommunityHospitalBean;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.bean.DoctorBean;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.LocationPackageBean;
import com.dw.chopstickshealth.bean.NearCommunityBean;
import com.dw.chopstickshealth.bean.NearDoctorBean;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.ShareBean;
import com.dw.chopstickshealth.bean.SignDoctorListBean;
import com.dw.chopstickshealth.bean.SignSureBean;
import com.dw.chopstickshealth.bean.TeamIntroductionBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.request.CommunityDynamicsDetailsRequestBean;
import com.dw.chopstickshealth.bean.request.CommunityHospitalRequestBean;
import com.dw.chopstickshealth.bean.request.DoctorWorkPlanRequestBean;
import com.dw.chopstickshealth.bean.request.TeamInfoRequestBean;
import com.dw.chopstickshealth.bean.response.DoctorAssessmentInforBean;
import com.dw.chopstickshealth.bean.response.DoctorRole;
import com.dw.chopstickshealth.iview.CommunityContract;
import com.dw.chopstickshealth.utils.DateUtils;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区板块
 */
public interface CommunityPresenterContract {

    //社区扩展服务，查询社区动态详情
    class CommunityDynamicsPresenter extends BasePresenter<CommunityContract.CommunityDynamicsDetailsView> {
        /**
         * Wraps the two ids in a CommunityDynamicsDetailsRequestBean; site_id is stored through
         * setSiteid, so the server receives it under the bean's own site field name.
         */
        public void getCommunityDynamicsDetails(String row_id, String site_id) {
            CommunityDynamicsDetailsRequestBean requestBean = new CommunityDynamicsDetailsRequestBean();
            requestBean.setRow_id(row_id);
            requestBean.setSiteid(site_id);
            // The subscriber is built with mView so that RxSubscriber can reach the view for its
            // default handling; the typed result reaches this class only through onNext.
            ServiceFactory.createService(FactoryInters.class).commDynaDetail(requestBean).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<CommunityDynamicsDetailsBean>(mView) {
                @Override
                public void onNext(CommunityDynamicsDetailsBean communityDynamicsDetailsBean) {
                    // The null check keeps the callback from touching a view reference that is no
                    // longer set when the response arrives.
                    if (mView != null) {
                        mView.setDetailsData(communityDynamicsDetailsBean);
                    }
                }

                // Only delegates to super, so errors get exactly RxSubscriber's default handling.
                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }

    //查询社区医院
    class CommunityHospitalPresenter extends BasePresenter<CommunityContract.CommunityHospitalView> {
        /**
         * Unlike most methods here, the three ids go straight to the service as separate arguments
         * instead of inside a request bean.
         */
        public void getCommunityHospital(String org_id,String siteid,String doctor_id) {
            ServiceFactory.createService(FactoryInters.class).teamDoctorInfo(org_id,siteid,doctor_id).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<CommunityHospitalBean>(mView) {
                @Override
                public void onNext(CommunityHospitalBean communityHospitalBean) {
                    if (mView != null) {
                        mView.setHospitalData(communityHospitalBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
        //查询机构客服
        public void getOrgWaiterInfo(String org_id, String site_id) {
            // Goes to the API_V2 service; onNext discards the response, so the view receives
            // nothing from this call beyond what RxSubscriber itself does with mView.
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).GetOrgWaiterInfo(org_id,site_id).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<Object>(mView) {
                @Override
                public void onNext(Object o) {
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }

    /**
     * Backs the doctor detail screen: profile, today's schedule and the share setting lookup and
     * record.
     */
    class DoctorPresenter extends BasePresenter<CommunityContract.DoctorView> {
        //查询家庭医生
        public void getDoctorInfo(String doctor_id, String site_id, String org_id) {
            // Profile lookup on the API_V2 service; the result goes unchanged to setDoctorInfo.
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).doctorInfo(doctor_id, site_id,org_id).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<DoctorBean>(mView) {
                @Override
                public void onNext(DoctorBean comDoctorDetailBean) {
                    if (mView != null) {
                        mView.setDoctorInfo(comDoctorDetailBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

        //查询家庭医生排班
        public void getDoctorWorkPlan(String doctor_id, String site_id, String org_id) {
            // The schedule request carries site, doctor and org ids plus a date, all set on a
            // DoctorWorkPlanRequestBean.
            DoctorWorkPlanRequestBean requestBean = new DoctorWorkPlanRequestBean();
            requestBean.setSiteid(site_id);
            requestBean.setDoctor_id(doctor_id);
            requestBean.setOrgid(org_id);
            // The date comes from DateUtils.getCurrentDate() when the method runs, so each call
            // asks for the schedule of the date it was made.
            requestBean.setDate(DateUtils.getCurrentDate());
            // No onError override here, so a failed schedule request is handled only by
            // RxSubscriber's default path.
            ServiceFactory.createService(FactoryInters.class).doctorWorkPlan(requestBean).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<DoctorWorkPlanBean>(mView) {
                @Override
                public void onNext(DoctorWorkPlanBean doctorWorkPlanBean) {
                    if (mView != null) {
                        mView.setDoctorWorkPlanData(doctorWorkPlanBean);
                    }
                }
            });
        }

        //查询分享设置
        public void getShare(int setid, String personName) {
            // The numeric setid and personName go directly as service arguments; the returned
            // ShareBean is passed to setShare.
            ServiceFactory.createService(FactoryInters.class).getShareSetting(setid, personName).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<ShareBean>(mView) {
                @Override
                public void onNext(ShareBean shareBean) {
                    if (mView != null) {
                        mView.setShare(shareBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });

        }

        /**
         * Records a share event; setid arrives here as a String, while getShare takes it as an
         * int.
         */
        public void addShare(String setid, String type, String org_name, String siteid) {
            Map<String, Object> map = new HashMap<>();
            map.put("setid", setid);
            map.put("type", type);
            map.put("name", org_name);
            // An empty or null siteid is sent as an empty string rather than null, so "keyid" is
            // always present in the map; for example siteid null gives keyid "".
            map.put("keyid", TextUtils.isEmpty(siteid) ? "" : siteid);
            ServiceFactory.createService(FactoryInters.class).addShare(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<Object>(mView) {
                @Override
                public void onNext(Object o) {
                }

                // This override does not call super, so RxSubscriber's default error handling is
                // skipped for this call and the only effect is hiding the loading indicator.
                @Override
                protected void onError(ApiException ex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }
    }

    //签约医生列表
    class SignDoctorListPresenter extends BasePresenter<CommunityContract.SignDoctorListView> {
        /**
         * Org and site ids go in a CommunityHospitalRequestBean, the same bean type that
         * selectServicePackagePresenter uses.
         */
        public void getDoctorList(String org_id, String siteId) {
            CommunityHospitalRequestBean requestBean = new CommunityHospitalRequestBean();
            requestBean.setSiteid(siteId);
            requestBean.setOrg_id(org_id);
            ServiceFactory.createService(FactoryInters.class).getSignDoctorList(requestBean).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<SignDoctorListBean>(mView) {
                @Override
                public void onNext(SignDoctorListBean bean) {
                    if (mView != null) {
                        mView.setDoctorList(bean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }

    //查询团队介绍
    class TeamIntroductionPresenter extends BasePresenter<CommunityContract.TeamIntroductionView> {
        /**
         * All four ids, including the team's own org id, are set on a TeamInfoRequestBean before
         * the request is sent.
         */
        public void getTeamIntroduction(String org_id, String team_id, String siteId, String team_orgid) {
            TeamInfoRequestBean requestBean = new TeamInfoRequestBean();
            requestBean.setOrg_id(org_id);
            requestBean.setTeam_id(team_id);
            requestBean.setSiteid(siteId);
            requestBean.setTeam_orgid(team_orgid);
            ServiceFactory.createService(FactoryInters.class).teamIntroduction(requestBean).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<TeamIntroductionBean>(mView) {
                @Override
                public void onNext(TeamIntroductionBean teamIntroductionBean) {
                    if (mView != null) {
                        mView.setTeamIntroduction(teamIntroductionBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });

        }
    }

    //查询服务包
    class SelectServicePackagePresenter extends BasePresenter<CommunityContract.SelectServicePackageView> {
        /**
         * Lists every package of one organisation; the request bean holds only org_id and siteid.
         */
        public void selectServicePackagePresenter(String org_id,String siteId) {
            CommunityHospitalRequestBean requestBean = new CommunityHospitalRequestBean();
            requestBean.setOrg_id(org_id);
            requestBean.setSiteid(siteId);
            ServiceFactory.createService(FactoryInters.class).personOrgAllPackage(requestBean).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<OrgAllPackageBean>(mView) {
                @Override
                public void onNext(OrgAllPackageBean orgAllPackageBean) {
                    if (mView != null) {
                        mView.setServicePackage(orgAllPackageBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

        /**
         * Pages through packages near the device: pageindex and pagesize go as boxed Integers, and
         * the coordinates come from the shared App location.
         */
        public void locationPackageData(int pageindex, int pagesize) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageindex", pageindex);
            map.put("pagesize", pagesize);
            // App.getInstance().location must already be set before this runs; a null location
            // throws NullPointerException while the map is built, before any request starts.
            map.put("lng", App.getInstance().location.getLongitude());
            map.put("lat", App.getInstance().location.getLatitude());
            ServiceFactory.createService(FactoryInters.class).locationPackageData(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<LocationPackageBean>(mView) {
                @Override
                public void onNext(LocationPackageBean locationPackageBean) {
                    if (mView != null) {
                        mView.setLocationPackage(locationPackageBean);
                    }
                }
            });
        }

        //购买服务包
        public void buyPackage(String purchase_item) {
            // The purchase request is filled entirely from the current user returned by getUser_2,
            // plus the chosen purchase_item; a null user throws NullPointerException on the first
            // get call.
            UserBean userBean = App.getInstance().getUser_2();
            Map<String, String> map = new HashMap<>();
            map.put("person_name", userBean.getUser_name());
            map.put("team_id", userBean.getDoctor_team_id());
            map.put("Family_id", userBean.getFamily_id());
            map.put("org_name", userBean.getDoctor_org_id());
            map.put("org_id", userBean.getDoctor_org_id());
            map.put("doctor_id", userBean.getFamily_doctor_id());
            map.put("doctor_name", userBean.getFamily_doctor_name());
            map.put("purchase_item", purchase_item);

            // The pay result is handed to buyServicePackage, and errors fall back to
            // RxSubscriber's default handling.
            ServiceFactory.createService(FactoryInters.class).buyServicePack(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<ServicePackagePayBean>(mView) {
                @Override
                public void onNext(ServicePackagePayBean servicePackagePayBean) {
                    if (mView != null) {
                        mView.buyServicePackage(servicePackagePayBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

    }

    //查询医师角色
    class DoctorRolePresenter extends BasePresenter<CommunityContract.DoctorRoleView> {
        /**
         * Role lookup on the API_V2 service; no onError override, so failures use RxSubscriber's
         * default path.
         */
        public void getDoctorRole(String userId, String doctorSiteId) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getDoctorRole(userId, doctorSiteId).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<DoctorRole>(mView) {
                @Override
                public void onNext(DoctorRole doctorRole) {
                    // Both the response and the view are checked, so a null role never reaches
                    // getDoctorRoleSuccess.
                    if (doctorRole != null && mView != null) {
                        mView.getDoctorRoleSuccess(doctorRole);
                    }
                }

            });
        }
    }

    //在线签约
    class SignSurePresenter extends BasePresenter<CommunityContract.SignSureView> {
        /**
         * Mixes the caller's org, doctor and site ids with the current user's phone and
         * verification status; the SignSureBean it delivers is the input that sign later requires.
         */
        public void getSignSureData(String org_id, String doctor_id, String siteid) {
            UserBean userBean = App.getInstance().getUser_2();
            Map<String, Object> map = new HashMap<>();
            map.put("org_id", org_id);
            map.put("doctor_id", doctor_id);
            map.put("siteid", siteid);
            map.put("phone", userBean.getPhone());
            map.put("authent_status", userBean.getVerified());
            ServiceFactory.createService(FactoryInters.class).signNow(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<SignSureBean>(mView) {
                @Override
                public void onNext(SignSureBean signSureBean) {
                    if (mView != null) {
                        mView.setSignSureView(signSureBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

        //调用登录用户签约方法
        public void sign(SignSureBean signSureBean, String team_id, String team_name, String answerJson, String servicePack, String servicePackId) {
            // Removes every backslash, then drops the first and last characters. For example, the
            // text "[{\"a\":1}]" including its outer quotes becomes "[{"a":1}]" and then
            // [{"a":1}]. A string shorter than two characters after removal makes substring throw
            // StringIndexOutOfBoundsException, and a null answerJson throws NullPointerException.
            answerJson = answerJson.replace("\\", "");
            answerJson = answerJson.substring(1, answerJson.length() - 1);
            // Fifteen keys are put below; resident identity comes from getResidentContract(),
            // while org and doctor data come from getDoctorintr().
            Map<String, Object> map = new HashMap<>(15);
            // signSureBean must be the result that getSignSureData delivered; if
            // getResidentContract() or getDoctorintr() returns null, building the map throws
            // NullPointerException.
            map.put("person_name", signSureBean.getResidentContract().getPerson_name());
            map.put("team_id", team_id);
            map.put("idcard_type", signSureBean.getResidentContract().getPerson_idcard_type());
            map.put("org_name", signSureBean.getDoctorintr().getOrg_name());
            map.put("org_id", signSureBean.getDoctorintr().getOrg_id());
            map.put("servicepack", servicePack);
            map.put("servicepack_id", servicePackId);
            map.put("doctor_id", signSureBean.getDoctorintr().getDoctor_id());
            map.put("doctor_name", signSureBean.getDoctorintr().getDoctor_name());
            map.put("idcard", signSureBean.getResidentContract().getPerson_idcard());
            map.put("phone", signSureBean.getResidentContract().getPerson_phone());
            map.put("questionnaire", answerJson);
            map.put("team_name", team_name);
            map.put("site_id", signSureBean.getDoctorintr().getDoctor_siteid());
            map.put("doctor_phone", signSureBean.getDoctorintr().getDoctor_phone());
            // onNext ignores the response body; any success emission counts as a completed signing
            // and triggers signSuccess.
            ServiceFactory.createService(FactoryInters.class).userSign(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<Object>(mView) {
                @Override
                public void onNext(Object o) {
                    if (mView != null) {
                        mView.signSuccess();
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

    }

    //查询团队
    class TeamListPresenter extends BasePresenter<CommunityContract.TeamListView> {

        /**
         * The third service argument is always the fixed string "1"; only org_id, flag and site_id
         * vary from the caller.
         */
        public void getDoctorTeamItems(String org_id, String flag, String site_id) {
            ServiceFactory.createService(FactoryInters.class).getDoctorTeamItems(org_id, flag, "1", site_id).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<DoctorBean>(mView) {
                @Override
                public void onNext(DoctorBean doctorBean) {
                    if (mView != null) {
                        mView.setTeamList(doctorBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });

        }

    }

    //解读报告
    class HealthAssessmentReportPresenter extends BasePresenter<CommunityContract.HealthAssessmentReportView> {

        /**
         * Only report_id is sent; with no onError override, failures use RxSubscriber's default
         * path.
         */
        public void doctorAssessmentInfor(String report_id) {
            ServiceFactory.createService(FactoryInters.class).doctorAssessmentInfor(report_id).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<DoctorAssessmentInforBean>(mView) {
                @Override
                public void onNext(DoctorAssessmentInforBean doctorAssessmentInforBean) {
                    if (mView != null) {
                        mView.setDoctorAssessmentInfo(doctorAssessmentInforBean);
                    }
                }
            });
        }

    }

    //查询附近社区机构
    class NearDoctorPresenter extends BasePresenter<CommunityContract.NearDoctorView> {

        /**
         * Page counter used only by getNearCommunityLoadMore; it starts at 1, is reset to 1 on
         * refresh and goes up by one after each response delivered to the view.
         */
        int pageindex = 1;

        //获取地图定位附近医生的列表
        public void getNearDoctorListV2(int pageIndex, int type, String search, String code, String orgid, final boolean isSearch) {
            Map<String, Object> map = new HashMap<>();
            map.put("search", search);
            map.put("code", code);
            map.put("orgid", orgid);
            map.put("pagesize", 10);
            map.put("pageindex", pageIndex);
            map.put("doctortype", type);
            map.put("lng", App.getInstance().location.getLongitude());
            map.put("lat", App.getInstance().location.getLatitude());
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).locationDoctorData(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<NearDoctorBean>(mView) {
                @Override
                public void onNext(NearDoctorBean nearDoctorBean) {
                    if (mView != null) {
                        mView.setDoctorList(nearDoctorBean, isSearch);
                    }
                }

                // After the default error handling, the view is also told through
                // loadDoctorListError, so it can end its list loading state.
                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                    if (mView != null) {
                        mView.loadDoctorListError();
                    }
                }
            });
        }

        //获取地图定位附近医生
        public void getNearDoctorList(int pageIndex, int type) {
            Map<String, Object> map = new HashMap<>();
            map.put("pagesize", 10);
            map.put("pageindex", pageIndex);
            map.put("doctortype", type);
            map.put("lng", App.getInstance().location.getLongitude());
            map.put("lat", App.getInstance().location.getLatitude());
            ServiceFactory.createService(FactoryInters.class).locationDoctorData(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<NearDoctorBean>(mView) {
                @Override
                public void onNext(NearDoctorBean nearDoctorBean) {
                    if (mView != null) {
                        mView.setDoctorList(nearDoctorBean, false);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

        /**
         * Looks up one area code; the second argument is always the fixed string "2".
         */
        public void getAdInfoByAdcode(String adcode) {
            ServiceFactory.createService(FactoryInters.class).getAdInfoByAdcode(adcode, "2").compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<DicionsBean.CodingBean>(mView) {
                @Override
                public void onNext(DicionsBean.CodingBean codingBean) {
                    if (mView != null) {
                        mView.setAdInfoByAdcode(codingBean);
                    }
                }
            });
        }

        /**
         * Only the coding part of the returned DicionsBean reaches the view, through getCoding().
         */
        public void getDicisions(String adcode) {
            ServiceFactory.createService(FactoryInters.class).getDivisions(adcode).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<DicionsBean>(mView) {
                @Override
                public void onNext(DicionsBean dicionsBean) {
                    if (mView != null) {
                        mView.setDicisionsList(dicionsBean.getCoding());
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

        //查询附近社区机构
        public void getNearCommunity(String area, String name, int pageIndex) {
            Map<String, Object> map = new HashMap<>();
            map.put("lng", App.getInstance().location.getLongitude());
            map.put("lat", App.getInstance().location.getLatitude());
            map.put("name", name);
            map.put("area", area);
            map.put("pagesize", "10");
            map.put("pageindex", pageIndex);
            ServiceFactory.createService(FactoryInters.class).locationOrgData(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<NearCommunityBean>(mView) {
                @Override
                public void onNext(NearCommunityBean nearCommunityBean) {
                    if (mView != null) {
                        mView.setNearCommunity(nearCommunityBean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

        /**
         * Unlike getNearCommunity, the page comes from the pageindex field and the page size is
         * "30"; isRefresh is read later inside the subscriber, so it must stay effectively final.
         */
        public void getNearCommunityLoadMore(String area, String name, boolean isRefresh) {
            Map<String, Object> map = new HashMap<>();
            // A refresh restarts at page 1; otherwise the request asks for whatever page the field
            // holds after the last successful load.
            if (isRefresh) {
                pageindex = 1;
            }
            map.put("lng", App.getInstance().location.getLongitude());
            map.put("lat", App.getInstance().location.getLatitude());
            map.put("name", name);
            map.put("area", area);
            map.put("pagesize", "30");
            map.put("pageindex", pageindex);
            ServiceFactory.createService(FactoryInters.class).locationOrgData(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<NearCommunityBean>(mView) {
                @Override
                public void onNext(NearCommunityBean nearCommunityBean) {
                    if (mView != null) {
                        // The counter advances only after a response is delivered to a non-null
                        // view. Trace: refresh sends page 1, success sets it to 2, and the next
                        // load-more sends page 2. After a failed request the value stays put, so a
                        // retry asks for the same page again.
                        pageindex++;
                        mView.setNearCommunity(nearCommunityBean, isRefresh);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

    }
}
