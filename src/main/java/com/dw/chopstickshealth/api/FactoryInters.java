/*
 * Declares the HTTP contract between the resident app and its backend: string constants holding
 * full page or endpoint URLs that are used outside Retrofit, and annotated methods that Retrofit
 * turns into POST requests. Form-encoded methods send their @Field or @FieldMap arguments as form
 * fields, while @Body methods send a request bean through the configured converter. Each method
 * returns an RxJava Observable of HttpResult wrapping a response type; no request is sent until
 * the Observable is subscribed, and each subscription issues its own request. All @POST paths are
 * relative, so they resolve against the base URL given to the Retrofit builder. Several endpoints
 * are declared more than once, with a different encoding or result type.
 */
package com.dw.chopstickshealth.api;

import com.dw.chopstickshealth.bean.AdInfosByAdcodeBean;
import com.dw.chopstickshealth.bean.AddressBean;
import com.dw.chopstickshealth.bean.BloodPressureBean;
import com.dw.chopstickshealth.bean.BloodSugarBean;
import com.dw.chopstickshealth.bean.BluetoothDeviceBean;
import com.dw.chopstickshealth.bean.BusinessCardBean;
import com.dw.chopstickshealth.bean.ChatBean;
import com.dw.chopstickshealth.bean.CommentBean;
import com.dw.chopstickshealth.bean.CommunityDynamicsBean;
import com.dw.chopstickshealth.bean.CommunityDynamicsDetailsBean;
import com.dw.chopstickshealth.bean.CommunityHospitalBean;
import com.dw.chopstickshealth.bean.ComplaintBean;
import com.dw.chopstickshealth.bean.ContinueSignBean;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.bean.DoctorBean;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.EvaluationBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.HealthHomeData;
import com.dw.chopstickshealth.bean.HealthMonitoringBloodPressureBean;
import com.dw.chopstickshealth.bean.HealthMonitoringStandardBean;
import com.dw.chopstickshealth.bean.HealthViewBean;
import com.dw.chopstickshealth.bean.HealthViewLinkBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.LocationPackageBean;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.bean.MessageHomeBean;
import com.dw.chopstickshealth.bean.MissionDetailsBean;
import com.dw.chopstickshealth.bean.MyInfoBean;
import com.dw.chopstickshealth.bean.MySignBean;
import com.dw.chopstickshealth.bean.NearCommunityBean;
import com.dw.chopstickshealth.bean.NearDoctorBean;
import com.dw.chopstickshealth.bean.OrderDetails1Bean;
import com.dw.chopstickshealth.bean.OrderDetailsBean;
import com.dw.chopstickshealth.bean.OrderListBean;
import com.dw.chopstickshealth.bean.OrderPayBean;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.bean.PaymentOrderBean;
import com.dw.chopstickshealth.bean.PrescriptionBean;
import com.dw.chopstickshealth.bean.PrescriptionDetailsBean;
import com.dw.chopstickshealth.bean.PublicFamilyBean;
import com.dw.chopstickshealth.bean.ReportDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.bean.ReservationBean;
import com.dw.chopstickshealth.bean.ReservationDetailsBean;
import com.dw.chopstickshealth.bean.ReservationOrgMembersBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.bean.RisideHealthScheduleBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.ShareBean;
import com.dw.chopstickshealth.bean.SignDoctorListBean;
import com.dw.chopstickshealth.bean.SignSureBean;
import com.dw.chopstickshealth.bean.SiteBean;
import com.dw.chopstickshealth.bean.SitePersonalizationBean;
import com.dw.chopstickshealth.bean.SocialRelationshipBean;
import com.dw.chopstickshealth.bean.SystemMessageDetailsBean;
import com.dw.chopstickshealth.bean.TeamIntroductionBean;
import com.dw.chopstickshealth.bean.TreatmentReservationBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.UserIndidataBean;
import com.dw.chopstickshealth.bean.UserMetricsListBean;
import com.dw.chopstickshealth.bean.request.AuthenticationRequestBean;
import com.dw.chopstickshealth.bean.request.BaseRequestBean;
import com.dw.chopstickshealth.bean.request.CommunityDynamicsDetailsRequestBean;
import com.dw.chopstickshealth.bean.request.CommunityDynamicsRequestBean;
import com.dw.chopstickshealth.bean.request.CommunityHospitalRequestBean;
import com.dw.chopstickshealth.bean.request.DoctorWorkPlanRequestBean;
import com.dw.chopstickshealth.bean.request.OrderAppPayStartRequestBean;
import com.dw.chopstickshealth.bean.request.TeamInfoRequestBean;
import com.dw.chopstickshealth.bean.response.AccountInformation;
import com.dw.chopstickshealth.bean.response.AliPayBean;
import com.dw.chopstickshealth.bean.response.CompositeServicePackageBean;
import com.dw.chopstickshealth.bean.response.DoctorAssessmentInforBean;
import com.dw.chopstickshealth.bean.response.DoctorRole;
import com.dw.chopstickshealth.bean.response.H5Response;
import com.dw.chopstickshealth.bean.response.IntegralRule;
import com.dw.chopstickshealth.bean.response.ModuleGetIntegral;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.bean.response.SmsBean;
import com.dw.chopstickshealth.bean.response.TradingRecord;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface FactoryInters {

    /**
     * This is a full URL, not a Retrofit path, because BASEURL is already prefixed. The query
     * string already starts with ?type=2, so any further parameter added to it must be joined with
     * & rather than ?. Its value is fixed once the interface has been initialized.
     */
    String registerAgreement = ServiceFactory.BASEURL + "ResidentApp/AppAgreement/index?type=2";    //注册协议
    /**
     * This is a page address built on BASEURL like registerAgreement, but without a query string.
     * BASEURL prefixes the page constants in this group, while API prefixes appVersion,
     * uploadImage, residentsIndicators and loginCheckUserSms.
     */
    String authAgreement = ServiceFactory.BASEURL + "ResidentApp/AppAgreement/RealAuthentication";    //实名认证协议
    /**
     * No annotated method in this interface posts to PublicAPI/GetAppVersion. Any request to that
     * route must therefore be built directly from this absolute string rather than through the
     * Retrofit service.
     */
    String appVersion = ServiceFactory.API + "PublicAPI/GetAppVersion";    //检测APP版本更新
    /**
     * Like appVersion, no annotated method targets PublicAPI/UploadBase64File. This constant is
     * the only place in the interface where that path appears, so renaming the route means
     * changing only this line.
     */
    String uploadImage = ServiceFactory.API + "PublicAPI/UploadBase64File"; //上传图片
    String helpIndex = ServiceFactory.BASEURL + "ResidentApp/HelpMessage/Index"; //帮助中心
    /**
     * This points at a static .html file under Views/EHR rather than a ResidentApp controller
     * route. It therefore does not follow the path pattern of its BASEURL neighbours.
     */
    String healthViewer = ServiceFactory.BASEURL + "Views/EHR/EHR_Home.html";//健康档案H5
    /**
     * The query string fixes siteid inside the URL itself. This page always carries that one
     * value, whatever siteid the form-encoded methods below are given. Any extra parameter has to
     * be appended with &.
     */
    String signSurvey = ServiceFactory.BASEURL + "ResidentApp/Health/SignQuestionnaire?siteid=2017";//签约调查问卷
    /**
     * This BASEURL page has no query string of its own. The task data is fetched separately by
     * addReleaseTask, selectTaskResolution and getMissionDetails.
     */
    String taskItems = ServiceFactory.BASEURL + "ResidentApp/Health/TaskItems";//约束驱动任务书(查看详情)
    /**
     * This route ends in index, the same shape as registerAgreement's route, but unlike that
     * constant it has no query string.
     */
    String doctorDynamics = ServiceFactory.BASEURL + "ResidentApp/DoctorDynamics/index";//医生动态(查看详情)
    /**
     * The path is the same as the residentsIndicators() method below, but prefixed with API, so it
     * is an absolute URL usable without Retrofit. The field and the method share one name, which
     * Java allows because fields and methods live in separate namespaces.
     */
    String residentsIndicators = ServiceFactory.API + "ResidentApp/ResidentsIndicators";//实时体征数据上传
    /**
     * This is an absolute URL for the LoginCheckUserSms route under API. No Retrofit method here
     * declares that path, unlike login and sendSMS, which go through the service.
     */
    String loginCheckUserSms = ServiceFactory.API + "ResidentApp/LoginCheckUserSms";//登录短信验证
    /**
     * This is the only constant not built from ServiceFactory, so changing BASEURL or API leaves
     * it untouched. It is a complete external address and is used as written.
     */
    String youTu_OCR_card = "http://api.youtu.qq.com/youtu/ocrapi/idcardocr";//身份证识别

    /**
     * The Connection: close header asks the server to close the socket after responding, so OkHttp
     * does not put this connection back into its pool; no other method here sets it. The options
     * map is written as one form field per entry, with values turned into text. A null key or null
     * value makes Retrofit fail the call with IllegalArgumentException instead of sending it.
     */
    @Headers({"Connection:close"})
    @FormUrlEncoded
    @POST("ResidentApp/HomeApi")
    Observable<HttpResult<HomeDataBean>> home(@FieldMap Map<String, Object> options);

    //我要投诉
    @FormUrlEncoded
    @POST("ResidentApp/Complaint")
    Observable<HttpResult<Object>> complaint(@FieldMap Map<String, Object> options);

    //短信验证及完善个人信息后注册
    @FormUrlEncoded
    @POST("ResidentApp/VerifiedUserSms")
    Observable<HttpResult<Object>> verifyUserSms(@Field("phone") String phone, @Field("veri_code") String code, @Field("siteid") String siteid, @Field("idcard") String idCard);

    //忘记密码
    @FormUrlEncoded
    @POST("ResidentApp/ForgetPassword")
    Observable<HttpResult<Object>> forgetPassword(@Field("phone") String phone, @Field("veri_code") String veriCode, @Field("new_password") String newPass);

    //用户注册
    @FormUrlEncoded
    @POST("ResidentApp/Register")
    Observable<HttpResult<Object>> register(@Field("phone") String phone, @Field("veri_code") String code, @Field("password") String password, @Field("again_password") String againPassword);

    //修改手机号
    @FormUrlEncoded
    @POST("ResidentApp/ModifyPhone")
    Observable<HttpResult<Object>> updatePhone(@Field("phone") String phone, @Field("veri_code") String code);

    //验证签约V2
    @FormUrlEncoded
    @POST("PublicAPI/PersonSignNoPackage")
    Observable<HttpResult<PersonOrgAllPackage>> getPersonSignV2Package(@Field("sign_no") String signNo);

    //获取用户签约信息
    @FormUrlEncoded
    @POST("ResidentApp/PersonSignNoPackage")
    Observable<HttpResult<OrgAllPackageBean>> getPersonSignNoPackage(@Field("sign_no") String signNo);

    //退出登录
    @FormUrlEncoded
    @POST("PublicAPI/LoginOutApp")
    Observable<HttpResult<Object>> loginOutApp(@Field("userid") String userid, @Field("loginouttype") String loginouttype);

    //用户登录
    @FormUrlEncoded
    @POST("ResidentApp/Login")
    Observable<HttpResult<UserBean>> login(@Field("account") String phone, @Field("pwd") String pwd, @Field("loginType") String loginType);

    //反馈
    @FormUrlEncoded
    @POST("ResidentApp/Feedback")
    Observable<HttpResult<Object>> feedback(@Field("type") String type, @Field("phone") String phone, @Field("feedback_content") String feedbackContent);

    //上传实时体征数据
    @FormUrlEncoded
    @POST("ResidentApp/ResidentsIndicators")
    Observable<HttpResult<Object>> residentsIndicators(@FieldMap Map<String, Object> options);

    //约束驱动任务 app提交申请
    @FormUrlEncoded
    @POST("ResidentApp/AddReleaseTask")
    Observable<HttpResult<ServicePackagePayBean>> addReleaseTask(@FieldMap Map<String, Object> options);

    //约束驱动，修改任务金额，app提交申请
    @FormUrlEncoded
    @POST("ResidentApp/EditReleaseTask")
    Observable<HttpResult<ServicePackagePayBean>> editReleaseTask(@Field("task_price") String task_price, @Field("task_id") String task_id, @Field("order_number") String order_number);

    //约束驱动任务 分析完成
    @FormUrlEncoded
    @POST("ResidentApp/AnalysisCompleted")
    Observable<HttpResult<Object>> analysisCompletedn(@Field("task_id") String task_id, @Field("record_id") String record_id,
                                                      @Field("doctor_id") String doctor_id);

    //APP端查询约束任务书
    @FormUrlEncoded
    @POST("ResidentApp/SelectTaskResolution")
    Observable<HttpResult<ReportListBean>> selectTaskResolution(@FieldMap Map<String, Object> options);

    //APP端查看任务书
    @FormUrlEncoded
    @POST("ResidentApp/SelectTaskResolution")
    Observable<HttpResult<MissionDetailsBean>> getMissionDetails(@FieldMap Map<String, Object> options);

    //APP端查询检查报告
    @FormUrlEncoded
    @POST("ResidentApp/SelectRreport")
    Observable<HttpResult<ReportListBean>> selectRreport(@FieldMap Map<String, Object> options);

    //APP端查看检查报告
    @FormUrlEncoded
    @POST("ResidentApp/SelectRreport")
    Observable<HttpResult<ReportDetailsBean>> getReportDetails(@FieldMap Map<String, Object> options);

    //保存签约入组调查表结果
    @FormUrlEncoded
    @POST("PublicAPI/QuestionnaireResults")
    Observable<HttpResult<Object>> saveQuestionnaireResults(@FieldMap Map<String, Object> options);

    //用户签约
    @FormUrlEncoded
    @POST("ResidentApp/SignNow")
    Observable<HttpResult<SignSureBean>> signNow(@FieldMap Map<String, Object> options);

    //用户续约签约
    @FormUrlEncoded
    @POST("ResidentApp/ResidentsRenewal")
    Observable<HttpResult<ContinueSignBean>> residentsRenewal(@FieldMap Map<String, Object> options);

    //签名或者取消签名
    @FormUrlEncoded
    @POST("ResidentApp/UserSign")
    Observable<HttpResult<Object>> userSign(@FieldMap Map<String, Object> options);

    //预约我的医生
    @FormUrlEncoded
    @POST("ResidentApp/ReservationMyDoctor")
    Observable<HttpResult<HomeDataBean.DoctorInfoBean>> reservationMyDoctor(@Field("doctor_id") String doctor_id);

    //治疗预约
    @FormUrlEncoded
    @POST("ResidentApp/TreatmentReservation")
    Observable<HttpResult<TreatmentReservationBean>> treatmentReservation(@Field("doctor_id") String doctor_id);

    //服务预约
    @FormUrlEncoded
    @POST("ResidentApp/ServiceReservation")
    Observable<HttpResult<TreatmentReservationBean>> serviceReservation(@Field("doctor_id") String doctor_id);

    //专家预约
    @FormUrlEncoded
    @POST("ResidentApp/SpecialistReservation")
    Observable<HttpResult<TreatmentReservationBean>> specialistReservation(@Field("doctor_id") String doctor_id);

    //出诊预约
    @FormUrlEncoded
    @POST("ResidentApp/VisitServiceReservation")
    Observable<HttpResult<TreatmentReservationBean>> visitServiceReservation(@Field("doctor_id") String doctor_id);

    //购买服务包下单
    @FormUrlEncoded
    @POST("ResidentApp/BuyServicePack")
    Observable<HttpResult<ServicePackagePayBean>> buyServicePack(@FieldMap Map<String, String> options);

    //服务包获取
    @FormUrlEncoded
    @POST("PublicAPI/GetServicePackProject")
    Observable<HttpResult<CompositeServicePackageBean>> getCompositeServicePackage(@Field("org_id") String orgId, @Field("is_srowd") int is_srowd, @Field("siteid") String siteid);

    //获取激励项
    @FormUrlEncoded
    @POST("PublicAPI/GetIntegralRuleItems")
    Observable<HttpResult<IntegralRule>> getIntegralRuleItems(@FieldMap Map<String, Object> options);

    //微信下单
    @FormUrlEncoded
    @POST("OrderAPI/OrderAppPayStart")
    Observable<HttpResult<OrderPayBean.WXPayInfo>> orderAppPayWx(@Field("orderid") String orderid, @Field("orderno") String orderno, @Field("paytype") int type);

    //微信下单
    @POST("ResidentApp/OrderAppPayStart")
    Observable<HttpResult<OrderPayBean.WXPayInfo>> orderAppPayWx(@Body OrderAppPayStartRequestBean requestBean);

    // 阿里下单
    @FormUrlEncoded
    @POST("OrderAPI/OrderAppPayStart")
    Observable<HttpResult<AliPayBean>> orderAppPayAlipay(@Field("orderid") String orderid, @Field("orderno") String orderno, @Field("paytype") int type);

    //微信下单
    @FormUrlEncoded
    @POST("OrderAPI/OrderAppPayStart")
    Observable<HttpResult<OrderPayBean>> orderAppPayStart(@Field("orderno") String orderno, @Field("paytype") int type);

    //下单支付
    @POST("ResidentApp/OrderAppPayStart")
    Observable<HttpResult<OrderPayBean>> orderAppPayStart(@Body OrderAppPayStartRequestBean requestBean);

    //获取订单详情 V1版本
    @FormUrlEncoded
    @POST("ResidentApp/MyOrderDetails")
    Observable<HttpResult<OrderDetailsBean>> getOrderDetails(@Field("row_id") String row_id);

    //获取订单详情
    @FormUrlEncoded
    @POST("OrderAPI/GetOrderInfoById")
    Observable<HttpResult<OrderDetails1Bean>> getOrderInfoById(@Field("orderid") String orderid, @Field("orderno") String orderno);

    //取消订单
    @FormUrlEncoded
    @POST("OrderAPI/CancelOrderById")
    Observable<HttpResult<Object>> cancelOrderById(@Field("orderid") String orderid, @Field("orderno") String orderno);

    //商品订单（API对接）
    @FormUrlEncoded
    @POST("PublicAPI/ProductGeneOrderInfor")
    Observable<HttpResult<H5Response>> productGeneOrderInfor(@Field("personal_payment_sum") String personal_payment_sum,
                                                             @Field("siteid") String siteid, @Field("doctor_id") String doctor_id

            , @Field("org_id") String org_id, @Field("personal_id") String personal_id
            , @Field("GeneratingOrdersData") String generatingOrdersData);

    //最新监测信息（API对接）
    @FormUrlEncoded
    @POST("ResidentApp/LatestHealthMonitoring")
    Observable<HttpResult<H5Response>> latestHealthMonitoring(@Field("personal_payment_sum") String personal_payment_sum);

    //获取订单列表
    @FormUrlEncoded
    @POST("ResidentApp/MyOrder")
    Observable<HttpResult<OrderListBean>> getOrderList(@FieldMap Map<String, Object> options);

    //健康数据-血压指标图
    @FormUrlEncoded
    @POST("ResidentApp/BloodChart")
    Observable<HttpResult<BloodPressureBean>> getBloodChart(@Field("page") int page);

    //健康数据-上传血压或血糖
    @FormUrlEncoded
    @POST("ResidentApp/ResidentsBloodPressure")
    Observable<HttpResult<Object>> residentsBloodPressure(@FieldMap Map<String, Object> options);

    //引导健档案互联
    @FormUrlEncoded
    @POST("ResidentApp/HealthView")
    Observable<HttpResult<HealthViewBean>> healthView(@Field("item_type") String item_type, @Field("begin_date") String begin_date, @Field("end_date") String end_date, @Field("page") int page);

    //获取健档案互联链接
    @POST("ResidentApp/HealthViewLink")
    Observable<HttpResult<HealthViewLinkBean>> healthViewLink();

    //获取当前用户的个人信息
    @FormUrlEncoded
    @POST("ResidentApp/PersonalInformation")
    Observable<HttpResult<MyInfoBean>> personalInformation(@Field("icard") String icard);

    //签约团队
    @FormUrlEncoded
    @POST("ResidentApp/TeamDoctorInfo")
    Observable<HttpResult<CommunityHospitalBean>> teamDoctorInfo(@Field("org_id") String orgid, @Field("is_recommend") String is_recommend, @Field("siteid") String siteid);

    //医生信息
    @FormUrlEncoded
    @POST("ResidentApp/DoctorInfo")
    Observable<HttpResult<DoctorBean>> doctorInfo(@Field("doctor_id") String doctor_id, @Field("orgid") String orgid,
                                                  @Field("siteid") String siteid);

    //获取枚举 市区
    @FormUrlEncoded
    @POST("PublicAPI/GetDivisions")
    Observable<HttpResult<DicionsBean>> getDivisions(@Field("coding_id") String coding_id);

    //位置服务包数据
    @FormUrlEncoded
    @POST("ResidentApp/LocationPackageData")
    Observable<HttpResult<LocationPackageBean>> locationPackageData(@FieldMap Map<String, Object> options);

    //首页推送条目
    @POST("ResidentApp/GetReIndexPush")
    Observable<HttpResult<MessageHomeBean>> getReIndexPush();

    //完善用户信息
    @FormUrlEncoded
    @POST("ResidentApp/Authentication")
    Observable<HttpResult<Object>> authentication(@FieldMap Map<String, Object> options);

    //完善用户信息
    @POST("ResidentApp/Authentication")
    Observable<HttpResult<Object>> authentication(@Body AuthenticationRequestBean options);


    //更新消息状态为已读（包含：站内通知、推送消息、app通用消息）
    @FormUrlEncoded
    @POST("PublicAPI/UpdateMessageStatus")
    Observable<HttpResult<Object>> updateMessageStatus(@Field("receiver_id") String receiver_id, @Field("push_type") int push_type);

    //第一步：查找最近附近医生
    @FormUrlEncoded
    @POST("ResidentApp/LocationDoctorData")
    Observable<HttpResult<NearDoctorBean>> locationDoctorData(@FieldMap Map<String, Object> options);

    //第一步：查找最近附近社区
    @FormUrlEncoded
    @POST("ResidentApp/LocationOrgData")
    Observable<HttpResult<NearCommunityBean>> locationOrgData(@FieldMap Map<String, Object> options);

    //IM 获取用户信息
    @FormUrlEncoded
    @POST("PublicAPI/GetUserHxInfo")
    Observable<HttpResult<ChatBean>> getUserHxInfo(@FieldMap Map<String, Object> options);

    //提交检测申请
    @FormUrlEncoded
    @POST("ResidentApp/AddRreport")
    Observable<HttpResult<Object>> addRreport(@FieldMap Map<String, Object> options);

    //提交处方
    @FormUrlEncoded
    @POST("ResidentApp/ApplyPrescription")
    Observable<HttpResult<Object>> applyPrescription(@Field("member_empi") String member_empi, @Field("img_guid") String img_guid);

    //绑定设备
    @FormUrlEncoded
    @POST("ResidentApp/BluetoothDevice")
    Observable<HttpResult<Object>> bluetoothDevice(@FieldMap Map<String, Object> options);

    //我的处方
    @POST("ResidentApp/SelcetMyPrescription")
    Observable<HttpResult<PrescriptionBean>> getMyPrescription();

    //我的处方详情
    @FormUrlEncoded
    @POST("ResidentApp/SelcetMyPresDetails")
    Observable<HttpResult<PrescriptionDetailsBean>> getMyPresDetails(@Field("pres_id") String pres_id);

    //查询我的设备
    @FormUrlEncoded
    @POST("ResidentApp/MyDevice")
    Observable<HttpResult<BluetoothDeviceBean>> myDevice(@Field("personal_id") String personal_id);

    //查询我的家庭成员
    @FormUrlEncoded
    @POST("ResidentApp/MyFamilyMember")
    Observable<HttpResult<FamilyBean>> getFamilyList(@Field("family_id") String family_id);

    //添加家庭成员
    @FormUrlEncoded
    @POST("ResidentApp/AddMyFamilyMember")
    Observable<HttpResult<Object>> addFamily(@FieldMap Map<String, Object> options);

    //我的签约信息
    @FormUrlEncoded
    @POST("ResidentApp/MySignInfo")
    Observable<HttpResult<MySignBean>> mySignInfo(@Field("siteid") String siteid);

    //家庭成员证件互转
    @FormUrlEncoded
    @POST("ResidentApp/ChangeFamilyInfo")
    Observable<HttpResult<UserBean>> changeFamilyInfo(@Field("familyid") String familyid, @Field("idcard") String idcard);

    //选择终端用户
    @FormUrlEncoded
    @POST("ResidentApp/GetResidentsAllSites")
    Observable<HttpResult<List<SiteBean>>> getResidentsAllSites(@Field("idcard") String idcard, @Field("idtype") String idtype);

    //获取评价详情
    @FormUrlEncoded
    @POST("ResidentApp/GetAddMyCommentInfo")
    Observable<HttpResult<EvaluationBean>> getAddMyCommentInfo(@Field("commentid") String commentid);

    //提交评价详情
    @FormUrlEncoded
    @POST("ResidentApp/AddCommentInfo")
    Observable<HttpResult<Object>> addCommentInfo(@FieldMap Map<String, Object> options);

    /**
     * 查看服务预约详情
     *
     * @param id   预约id
     * @param type 预约类型
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetReservationItem")
    Observable<HttpResult<ReservationDetailsBean>> getReservationItem(@Field("id") String id, @Field("type") String type);

    /**
     * 获取推送数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetPushListByType")
    Observable<HttpResult<MessageBean>> getPushListByType(@FieldMap Map<String, Object> params);

    /**
     * 获取推送消息详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetPushListById")
    Observable<HttpResult<SystemMessageDetailsBean>> getPushListById(@Field("id") String id);

    /**
     * All three arguments are ints, which Retrofit writes as decimal text fields. For example,
     * type 1, pageindex 2 and pagesize 10 produce the body type=1&pageindex=2&pagesize=10. This is
     * the list counterpart of getReservationItem, which takes its id and type as Strings.
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetReservationItems")
    Observable<HttpResult<ReservationBean>> getReservationItems(@Field("type") int type, @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    /**
     * 获取门诊缴费项目
     *
     * @param icard
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetClinicPayItems")
    Observable<HttpResult<PaymentOrderBean>> getClinicPayItems(@Field("icard") String icard);

    /**
     * 预约服务提交预约请求
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/AddServiceReservation")
    Observable<HttpResult<ReservationSuccessBean>> addServiceReservation(@FieldMap Map<String, Object> params);

    /**
     * 提交出诊请求
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/AddVisitServiceReservation")
    Observable<HttpResult<ReservationSuccessBean>> addVisitServiceReservation(@FieldMap Map<String, Object> params);

    /**
     * 提交专家预约请求
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/AddSpecialistReservation")
    Observable<HttpResult<ReservationSuccessBean>> addSpecialistReservation(@FieldMap Map<String, Object> params);

    /**
     * 提交预约治疗请求
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/AddTreatmentReservation")
    Observable<HttpResult<ReservationSuccessBean>> addTreatmentReservation(@FieldMap Map<String, Object> params);

    /**
     * 删除我的预约
     *
     * @param id   预约id
     * @param type 预约类型
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/DeleteReservation")
    Observable<HttpResult<Object>> deleteReservation(@Field("id") String id, @Field("type") String type);

    /**
     * 我的评论
     *
     * @param pageindex
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/MyComment")
    Observable<HttpResult<CommentBean>> getComment(@Field("pageindex") int pageindex, @Field("pagesize") String pagesize);

    /**
     * 取消预约
     *
     * @param id   预约id
     * @param type 预约类型
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/CancelReservation")
    Observable<HttpResult<Object>> cancelReservation(@Field("id") String id, @Field("type") String type, @Field("remark") String remark);

    /**
     * 获取我的地址
     *
     * @return
     */
    @POST("ResidentApp/SelectMyAddress")
    Observable<HttpResult<AddressBean>> selectMyAddress();

    /**
     * 查询投诉
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/SelectComplaint")
    Observable<HttpResult<ComplaintBean>> selectComplaint(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    /**
     * 添加或者修改地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/AddModifyMyAddress")
    Observable<HttpResult<Object>> modifyMyAddress(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("ResidentApp/DelMyAddress")
    Observable<HttpResult<Object>> delMyAddress(@Field("rowid") String rowid);

    /**
     * This edits one attribute per call as a key/value pair of fields. For key k and value v, the
     * body is key=k&value=v, both URL-encoded. Changing several attributes takes several separate
     * requests.
     */
    @FormUrlEncoded
    @POST("ResidentApp/ModifyPersonalInfo")
    Observable<HttpResult<Object>> editPersonalInfo(@Field("key") String key, @Field("value") String value);

    /**
     * This posts to a PublicAPI route rather than ResidentApp. The map is flattened into form
     * fields, so its keys must match the server's field names exactly. The payload is declared as
     * Object, so callers receive no typed data back.
     */
    @FormUrlEncoded
    @POST("PublicAPI/DeleteImFrend")
    Observable<HttpResult<Object>> deleteImFrend(@FieldMap Map<String, Object> options);

    /**
     * This uses the same PublicAPI prefix and the same map-to-fields encoding as deleteImFrend.
     * Because both take untyped maps, the compiler cannot check that the add and delete calls pass
     * matching keys.
     */
    @FormUrlEncoded
    @POST("PublicAPI/AddImFrend")
    Observable<HttpResult<Object>> addImFrend(@FieldMap Map<String, Object> options);

    /**
     * This posts to the same MyFamilyMember path, with the same family_id field, as getFamilyList.
     * It declares the payload as Object instead of FamilyBean: the request is identical, and only
     * the parsing of the response body differs.
     */
    @FormUrlEncoded
    @POST("ResidentApp/MyFamilyMember")
    Observable<HttpResult<Object>> myFamilyMember(@Field("family_id") String family_id);

    /**
     * This writes to AddShareItem, whereas getShareSetting reads from GetShareSetting. It sends an
     * arbitrary map of fields and declares no typed payload in return.
     */
    @FormUrlEncoded
    @POST("ResidentApp/AddShareItem")
    Observable<HttpResult<Object>> addShare(@FieldMap Map<String, Object> options);

    /**
     * This method takes no arguments and is not form-encoded, so Retrofit sends the POST with an
     * empty body. The server sees only the path and whatever headers the HTTP client adds.
     */
    @POST("PublicAPI/SocialRelationship")
    Observable<HttpResult<SocialRelationshipBean>> socialRelationship();

    //我的名片
    @FormUrlEncoded
    @POST("PublicAPI/MyCard")
    Observable<HttpResult<BusinessCardBean>> myCard(@Field("type") String type);

    /**
     * page_index is an int and page_size a String, but both reach the server as plain text fields.
     * These snake_case names differ from the pageindex and pagesize used by getReservationItems
     * and selectComplaint. Only the annotation names are what the server receives.
     */
    @FormUrlEncoded
    @POST("ResidentApp/ReservationOrgMembers")
    Observable<HttpResult<ReservationOrgMembersBean>> reservationOrgMembers(@Field("doctor_id") String doctor_id, @Field("orgid") String orgid, @Field("page_index") int page_index, @Field("page_size") String page_size);

    /**
     * This reads trading records from PublicAPI using a free-form option map, so paging and filter
     * keys are whatever the caller puts in the map. A null value in it makes the Observable fail
     * with IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("PublicAPI/IntegralChopstickTradingRecord")
    Observable<HttpResult<TradingRecord>> getTradingRecord(@FieldMap Map<String, Object> options);

    /**
     * This posts a map of fields to ResidentApp/ModuleGetIntegral and parses the payload as
     * ModuleGetIntegral. getIntegralRuleItems, by contrast, reads its data through PublicAPI.
     */
    @FormUrlEncoded
    @POST("ResidentApp/ModuleGetIntegral")
    Observable<HttpResult<ModuleGetIntegral>> moduleGetIntegral(@FieldMap Map<String, Object> options);

    /**
     * This fetches standard values from HealthMonitoringStandard, separately from the chart series
     * in getHealthMonitoringBloodChart. Both take an option map, and this interface keeps no state
     * between them, so neither call depends on the other having run first.
     */
    @FormUrlEncoded
    @POST("ResidentApp/HealthMonitoringStandard")
    Observable<HttpResult<HealthMonitoringStandardBean>> getHealthMonitoringStandard(@FieldMap Map<String, Object> options);

    /**
     * This differs from getBloodChart, which posts only an int page to BloodChart and parses into
     * BloodPressureBean. This variant accepts arbitrary map fields and uses
     * HealthMonitoringBloodPressureBean as its result type.
     */
    @FormUrlEncoded
    @POST("ResidentApp/HealthMonitoringBloodChart")
    Observable<HttpResult<HealthMonitoringBloodPressureBean>> getHealthMonitoringBloodChart(@FieldMap Map<String, Object> options);

    /**
     * The Java name differs from the DeleteNotification path it targets. An empty string is still
     * sent as id=, while a null id leaves the field out entirely.
     */
    @FormUrlEncoded
    @POST("ResidentApp/DeleteNotification")
    Observable<HttpResult<Object>> deleteMessage(@Field("id") String id);

    /**
     * This sends id plus two int fields, sendtype and state, which are written as decimal text.
     * For example, id x, sendtype 1 and state 2 give id=x&sendtype=1&state=2. updateMessageStatus
     * is a separate PublicAPI route keyed by receiver_id and push_type.
     */
    @FormUrlEncoded
    @POST("ResidentApp/ReadNotification")
    Observable<HttpResult<Object>> readNotification(@Field("id") String id, @Field("sendtype") int sendtype, @Field("state") int state);

    /**
     * Unlike register, forgetPassword, updatePhone and verifyUserSms, which all submit a veri_code
     * field, this call sends none. It carries phone, sendtype, orgid and siteid, and returns a
     * typed SmsBean. sendtype is a String here, although several other type-like fields in this
     * interface are ints.
     */
    @FormUrlEncoded
    @POST("PublicAPI/SendSMS")
    Observable<HttpResult<SmsBean>> sendSMS(@Field("phone") String phone, @Field("sendtype") String sendtype, @Field("orgid") String orgid, @Field("siteid") String siteid);

    /**
     * 动态列表
     *
     * @return
     */
    @POST("ResidentApp/CommunityDynamics")
    Observable<HttpResult<CommunityDynamicsBean>> communityDynamics(@Body CommunityDynamicsRequestBean requestBean);

    /**
     * 动态详情
     *
     * @return
     */
    @POST("ResidentApp/CommDynaDetail")
    Observable<HttpResult<CommunityDynamicsDetailsBean>> commDynaDetail(@Body CommunityDynamicsDetailsRequestBean requestBean);

    /**
     * 签约团队人数统计（用于用户推荐不同团队的数量统计）
     *
     * @return
     */
    @POST("ResidentApp/PersonOrgAllPackage")
    Observable<HttpResult<OrgAllPackageBean>> personOrgAllPackage(@Body CommunityHospitalRequestBean requestBean);

    /**
     * 签约团队人数统计（用于用户推荐不同团队的数量统计）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("PublicAPI/PersonOrgAllPackage")
    Observable<HttpResult<PersonOrgAllPackage>> personOrgAllPackage(@Field("org_id") String org_id, @Field("siteid") String site_id);

    /**
     * 居民健康计划
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/RisideHealthPlan")
    Observable<HttpResult<RisideHealthScheduleBean>> risideHealthPlan(@Field("size") String size);

    /**
     * 团队推荐医生
     *
     * @return
     */
    @POST("ResidentApp/DoctorIntrod")
    Observable<HttpResult<SignDoctorListBean>> getSignDoctorList(@Body CommunityHospitalRequestBean requestBean);

    /**
     * 更改服务端的站点
     *
     * @return
     */
    @POST("ResidentApp/ChangeServerSite")
    Observable<HttpResult<Object>> changeServerSite(@Body BaseRequestBean requestBean);

    /**
     * 团队介绍
     *
     * @return
     */
    @POST("PublicAPI/TeamIntroduction")
    Observable<HttpResult<TeamIntroductionBean>> teamIntroduction(@Body TeamInfoRequestBean requestBean);

    /**
     * 获取医生团队信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetDoctorTeamItems")
    Observable<HttpResult<DoctorBean>> getDoctorTeamItems(@Field("org_id") String org_id, @Field("doctor_id") String doctor_id,
                                                          @Field("issign") String issign, @Field("siteid") String siteid);

    /**
     * 获取站点信息
     *
     * @return
     */
    @POST("PublicAPI/GetSitePersonalization")
    Observable<HttpResult<SitePersonalizationBean>> getSitePersonalization(@Body BaseRequestBean requestBean);

    /**
     * 根据行政区域编码获取区域信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetAdInfoByAdcode")
    Observable<HttpResult<DicionsBean.CodingBean>> getAdInfoByAdcode(@Field("adcode") String adcode, @Field("level") String level);

    /**
     * 获取分享信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetShareSetting")
    Observable<HttpResult<ShareBean>> getShareSetting(@Field("type") int type, @Field("keyid") String keyid);

    /**
     * 更改密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/UpdatePassword")
    Observable<HttpResult<Object>> updatePassword(@Field("user_account") String user_account
            , @Field("old_password") String old_password
            , @Field("new_password") String new_password);

    /**
     * 获取指定父级行政区域地址接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetAdInfosByAdcode")
    Observable<HttpResult<AdInfosByAdcodeBean>> getAdInfosByAdcode(@Field("adcode") String adcode
            , @Field("level") int level);

    /**
     * 实时个人数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetUserIndiData")
    Observable<HttpResult<UserIndidataBean>> getUserIndiData(@FieldMap Map<String, Object> options);

    /**
     * 实时个人数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetUserKeyIndicators")
    Observable<HttpResult<BloodSugarBean>> getUserKeyIndicators(@Field("type") String type, @Field("page") String page);

    /**
     * 首页获取项目名称和版权信息
     *
     * @return
     */
    @POST("ResidentApp/HealthHome")
    Observable<HttpResult<HealthHomeData>> healthHome();

    @FormUrlEncoded
    @POST("ResidentApp/GetOrgWaiterInfo")
    Observable<HttpResult<Object>> GetOrgWaiterInfo(@Field("orgid") String org_id, @Field("siteid") String siteid);

    /**
     * 职医师角色详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/DoctorIntrod")
    Observable<HttpResult<DoctorRole>> getDoctorRole(@Field("org_id") String org_id, @Field("siteid") String siteid);

    /**
     * 获取职医师考核接口信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("PublicAPI/DoctorAssessmentInfor")
    Observable<HttpResult<DoctorAssessmentInforBean>> doctorAssessmentInfor(@Field("idcard") String idcard);

    /**
     * 段位获取账户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("PublicAPI/DoctorResidentAccountInformation")
    Observable<HttpResult<AccountInformation>> getAccountInformation(@Field("pid") String pid);

    /**
     * 查询我的家庭成员
     *
     * @return
     */
    @FormUrlEncoded
    @POST("PublicAPI/PubFamilyMember")
    Observable<HttpResult<PublicFamilyBean>> pubFamilyMember(@Field("type") int type);


    /**
     * 查询指标
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ResidentApp/GetUserMetrics")
    Observable<HttpResult<UserMetricsListBean>> GetUserMetrics(@Field("doctor_id") String doctor_id);

    /**
     * 工作计划维护
     */
    @POST("ResidentApp/DoctorWorkPlan")
    Observable<HttpResult<DoctorWorkPlanBean>> doctorWorkPlan(@Body DoctorWorkPlanRequestBean requestBean);

    /**
     * 工作计划维护(近三天)
     */
    @FormUrlEncoded
    @POST("ResidentApp/DoctorThreeWorkPlan")
    Observable<HttpResult<DoctorWorkPlanBean>> doctorThreeWorkPlan(@Field("doctor_id") String doctor_id,
                                                              @Field("date") String date);


}
