/*
 * Presenters for the health-management screens, grouped as nested classes of one interface, each
 * bound through BasePresenter to a view type from HealthManageContract. Most methods build a
 * parameter map, call a FactoryInters endpoint created by ServiceFactory, pass it through
 * DefaultTransformer, and in an RxSubscriber hand the result to mView after checking that the view
 * is still present. The two image uploads take a different path: they Base64-encode the files and
 * post JSON through xUtils, then parse the response themselves. The current user from
 * App.getInstance().getUser_2() supplies ids and the token, and the only per-presenter state is
 * the inherited mView.
 */
package com.dw.chopstickshealth.presenter;

import android.text.TextUtils;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.BluetoothDeviceBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.HealthMonitoringBloodPressureBean;
import com.dw.chopstickshealth.bean.HealthMonitoringStandardBean;
import com.dw.chopstickshealth.bean.MissionDetailsBean;
import com.dw.chopstickshealth.bean.PublicFamilyBean;
import com.dw.chopstickshealth.bean.ReportDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.UserIndidataBean;
import com.dw.chopstickshealth.iview.HealthManageContract;
import com.dw.chopstickshealth.utils.youtu.BitMapUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loper7.base.utils.GsonUtils;
import com.orhanobut.logger.Logger;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description:   健康管理Contract
 */

public interface HealthManagePresenterContract {

    // 我的设备列表数据
    class DevicePresenter extends BasePresenter<HealthManageContract.DeviceView>{

        /**
         * 设备检测列表数据
         * @param page
         */
        public void getDeviceData(int page, String startTime, String endTime){
            // Sends types and source as 0 and a fixed page size of 10, so each call asks for one
            // block of up to ten records for the given page index. The start and end times are
            // passed on exactly as given, including null.
            Map<String,Object> map = new HashMap<>();
            map.put("types", 0);
            map.put("source", 0);
            map.put("pageindex", page);
            map.put("pagesize", 10);
            map.put("begin_date", startTime);
            map.put("end_date", endTime);

            // The response is delivered as a UserIndidataBean to the DeviceView.
            ServiceFactory.createService(FactoryInters.class)
                    .getUserIndiData(map)
                    .compose(new DefaultTransformer<UserIndidataBean>())
                    .subscribe(new RxSubscriber<UserIndidataBean>(mView){
                        @Override
                        public void onNext(UserIndidataBean data) {
                            // Both a detached view and a null payload stop here, so setDeviceData
                            // never receives null.
                            if (mView == null || data == null) return;
                            mView.setDeviceData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // Defers to RxSubscriber's own error handling; this presenter adds
                            // nothing to it.
                            super.onError(ex);
                        }
                    });
        }

        //获取我的设备
        public void getDeviceList() {
            // The device list is looked up by the current user's person id, read from App at call
            // time.
            ServiceFactory.createService(FactoryInters.class)
                    .myDevice(App.getInstance().getUser_2().getPerson_id())
                    .compose(new DefaultTransformer<BluetoothDeviceBean>())
                    .subscribe(new RxSubscriber<BluetoothDeviceBean>(mView){
                        @Override
                        public void onNext(BluetoothDeviceBean bean) {
                            if (mView == null) return;

                            // A null body is passed on as a null list, so the view has one signal
                            // for "no devices". Otherwise only the device list is taken from the
                            // bean.
                            if (bean == null) {
                                mView.setDeviceList(null);
                            } else {
                                mView.setDeviceList(bean.getDevice());
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


    }

    //任务解读
    class MissionPresenter extends BasePresenter<HealthManageContract.MissionView> {
        /**
         * 获取公共家庭成员
         */
        public void getDefaultFamily() {
            // Requests the public family members with the fixed argument 3 and reduces the result
            // to a single member for the MissionView.
            ServiceFactory.createService(FactoryInters.class)
                    .pubFamilyMember(3)
                    .compose(new DefaultTransformer<PublicFamilyBean>())
                    .subscribe(new RxSubscriber<PublicFamilyBean>(mView){
                        @Override
                        public void onNext(PublicFamilyBean bean) {
                            if (mView == null) return;

                            // A null bean, a null list and an empty list are all treated the same
                            // way: the view gets setFamilyInfo(null).
                            if (bean == null || bean.getMember_family() == null || bean.getMember_family().isEmpty()) {
                                mView.setFamilyInfo(null);
                                return;
                            }
                            // Only the first member is used. Any further members in the list are
                            // ignored.
                            mView.setFamilyInfo(bean.getMember_family().get(0));
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         *  获取任务解读列表
         * @param startTime 开始时间
         * @param endTime 结束时间
         * @param page 页码
         */
        public void getMissionList(String startTime, String endTime, int page) {
            // Builds the task-resolution list query. begin_date and end_date are sent unchanged,
            // even when null.
            Map<String,Object> map = new HashMap<>();

            map.put("begin_date", startTime);
            map.put("end_date", endTime);
            map.put("page", page);
            // TextUtils.isEmpty treats null and "" alike. A null start time therefore gives type
            // 1, a non-empty start time gives type 2, and endTime plays no part in the choice.
            map.put("type", (TextUtils.isEmpty(startTime)) ? 1 : 2);  //开始时间为空时为 1，否则为 2

            ServiceFactory.createService(FactoryInters.class)
                    .selectTaskResolution(map)
                    .compose(new DefaultTransformer<ReportListBean>())
                    .subscribe(new RxSubscriber<ReportListBean>(mView){
                        @Override
                        public void onNext(ReportListBean bean) {
                            if (mView == null) return;
                            // The bean is forwarded as is, so the view must cope with a null list
                            // result.
                            mView.setMissionList(bean);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 添加任务解读
         * @param familyItem
         * @param price
         * @param missionType
         * @param checkTime
         * @param checkUnit
         * @param missionTitle
         * @param missionContent
         * @param filiStr
         */
        public void addMission(FamilyBean.RowDataBean familyItem,
                               String price,
                               int missionType,
                               String checkTime,
                               String checkUnit,
                               String missionTitle,
                               String missionContent,
                               String filiStr){

            // Each of the two doctor ids falls back to an empty string when TextUtils.isEmpty
            // reports it null or empty, so the map never carries null for them.
            String teamStr = TextUtils.isEmpty(App.getInstance().getUser_2().getDoctor_org_id())? "": App.getInstance().getUser_2().getDoctor_org_id();
            String orgStr = TextUtils.isEmpty(App.getInstance().getUser_2().getDoctor_team_id())? "": App.getInstance().getUser_2().getDoctor_team_id();

            Map<String,Object> map = new HashMap<>();
            // With no family member selected, none of the personal or owner keys are added, but
            // the request is still sent with the remaining fields. Unlike addReport, this method
            // does no input validation.
            if (familyItem != null) {
                map.put("personal_id", App.getInstance().getUser_2().getPerson_id());
                map.put("own_empi", familyItem.getMember_empi());
                map.put("own_name", familyItem.getMember_name());
                map.put("own_gender", familyItem.getMember_sex());
                map.put("own_age", familyItem.getMember_age());
                map.put("own_id_card", familyItem.getMember_id_card());
                map.put("own_social_rela", familyItem.getMember_relation_id());
            }

            // The id card type is always sent as an empty string.
            map.put("own_id_card_type", "");
            map.put("doctor_org_id", teamStr);
            map.put("doctor_team_id", orgStr);
            map.put("task_type", missionType);
            map.put("check_time", checkTime);
            map.put("check_org", checkUnit);
            map.put("task_price", price);
            map.put("task_title", missionTitle);
            map.put("task_content", missionContent);
            // filiStr goes into task_imgUrl unchanged. An empty or null value is not rejected.
            map.put("task_imgUrl", filiStr);

            ServiceFactory.createService(FactoryInters.class)
                    .addReleaseTask(map)
                    .compose(new DefaultTransformer<ServicePackagePayBean>())
                    .subscribe(new RxSubscriber<ServicePackagePayBean>(mView) {
                        @Override
                        public void onNext(ServicePackagePayBean bean) {
                            if (mView == null) return;
                            // On success the ServicePackagePayBean returned by the server is
                            // passed to the view.
                            mView.addMissionSuccess(bean);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * 图片上传
         * @param srcList
         */
        public void uploadImage(List<File> srcList, String price, int index){
            // A null list shows a retry message and returns before loading starts. An empty list
            // is not rejected and produces an empty file array.
            if (srcList == null) {
                mView.showMessage("图片获取处理失败，请重试");
                return;
            }

            // The Base64 encoding below runs synchronously on the calling thread, after the
            // loading indicator has been requested.
            mView.showLoading();

            JsonArray imgArray = new JsonArray();
            // Each file becomes one {"file_item": base64} object, so two files yield a two-element
            // array in list order.
            for (File file: srcList) {
                JsonObject item = new JsonObject();
                item.addProperty("file_item", BitMapUtils.fileToBase64(file.getPath()));
                imgArray.add(item);
            }

            // This request bypasses ServiceFactory and goes through xUtils. setAsJsonContent(true)
            // sends the body parameters as a JSON body.
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "1");
            params.addBodyParameter("token", App.getInstance().getUser_2().getToken());
            params.addBodyParameter("uploader_id", App.getInstance().getUser_2().getEmpi());
            // The suffix is always ".jpg", whatever the files actually are. upload_type carries
            // index as a string, for example 2 becomes "2".
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(index));
            // file_data holds the array serialized to a string, so the server receives it as a
            // string value rather than as a nested JSON array.
            params.addBodyParameter("file_data", imgArray.toString());

            // 1000 * 20 gives a 20000 ms (20 second) connect timeout.
            params.setConnectTimeout(1000 * 20);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // If the view has gone away, the response is dropped without touching the UI.
                    if (mView == null) return;

                    mView.hideLoading();
                    Logger.i(result);

                    // The first parse reads only the code and message. Any code other than 100
                    // shows the server's message and stops before file_id is read.
                    HttpResult data = GsonUtils.fromJson(result, HttpResult.class);
                    if (data.getCode() != 100) {
                        mView.showMessage(data.getErrormessage());
                        return;
                    }

                    // The response is parsed a second time with org.json to reach data.file_id. A
                    // missing data object or file_id throws JSONException and shows the generic
                    // network-error message.
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject data2 = json.getJSONObject("data");
                        // The price argument is not sent to the server. It is handed back with the
                        // file id so the view can carry it into its next step.
                        mView.uploadImageSuccess(data2.getString("file_id"), price);
                    }catch (JSONException e){
                        e.printStackTrace();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Transport failures hide loading and show a fixed network-error message. The
                    // exception itself is not reported.
                    if (mView == null) return;
                    mView.hideLoading();
                    mView.showMessage("抱歉，网络异常");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView == null) return;
                    mView.hideLoading();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancellation, so loading is
                    // hidden on every path, in some cases a second time.
                    if (mView == null) return;
                    mView.hideLoading();
                }
            });
        }

        //修改任务解读
        public void editReleaseTask(String payOrderId, String editTitle, String editContent) {
            // Loading is shown only when a view is attached.
            if (mView != null)  mView.showLoading();

            ServiceFactory.createService(FactoryInters.class)
                    .editReleaseTask(payOrderId, editTitle, editContent)
                    .compose(new DefaultTransformer<ServicePackagePayBean>())
                    .subscribe(new RxSubscriber<ServicePackagePayBean>(mView) {
                        @Override
                        public void onNext(ServicePackagePayBean bean) {
                            if (mView == null) return;
                            // Edits report back through the same addMissionSuccess callback as new
                            // tasks. Loading is hidden only in this success path.
                            mView.addMissionSuccess(bean);
                            mView.hideLoading();
                        }
                    });
        }

        // 获取任务解读详情
        public void getMissionDetails(String orderId) {
            Map<String,Object> map = new HashMap<>();
            // A null or empty order id is replaced by an empty string. type and page are fixed at
            // 3 and 0 for this request.
            map.put("task_id", (TextUtils.isEmpty(orderId))? "":orderId);
            map.put("type", 3);
            map.put("page", 0);
            ServiceFactory.createService(FactoryInters.class)
                    .getMissionDetails(map)
                    .compose(new DefaultTransformer<MissionDetailsBean>())
                    .subscribe(new RxSubscriber<MissionDetailsBean>(mView){
                        @Override
                        public void onNext(MissionDetailsBean data) {
                            if (mView == null) return;
                            mView.setMissionDetails(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        // 完成解读任务
        public void analysisCompletedn(String orderId, String taskType, String taskAbnormal) {
            // Marks a task as analysed, using three string arguments passed straight through.
            ServiceFactory.createService(FactoryInters.class)
                    .analysisCompletedn(orderId, taskType, taskAbnormal)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                                @Override
                                public void onNext(Object entity) {
                                    if (mView == null) return;
                                    // The response body is ignored. The view only learns that the
                                    // call succeeded.
                                    mView.analysisCompletednSuccess();
                                }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }

    //报告解读
    class ReportPresenter extends BasePresenter<HealthManageContract.ReportView> {
        /**
         * 获取公共家庭成员
         */
        public void getDefaultFamily() {
            // Same flow as MissionPresenter.getDefaultFamily, but the result is delivered to the
            // ReportView.
            ServiceFactory.createService(FactoryInters.class)
                    .pubFamilyMember(3)
                    .compose(new DefaultTransformer<PublicFamilyBean>())
                    .subscribe(new RxSubscriber<PublicFamilyBean>(mView){
                        @Override
                        public void onNext(PublicFamilyBean bean) {
                            if (mView == null) return;

                            // Null bean, null list and empty list all produce setFamilyInfo(null).
                            if (bean == null || bean.getMember_family() == null || bean.getMember_family().isEmpty()) {
                                mView.setFamilyInfo(null);
                                return;
                            }
                            mView.setFamilyInfo(bean.getMember_family().get(0));
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         *  获取报告解读列表
         * @param startTime 开始时间
         * @param endTime 结束时间
         * @param page 页码
         */
        public void getReportList(String startTime, String endTime, int page) {
            // Builds the report list query. The dates are sent unchanged and the page is sent as
            // given.
            Map<String,Object> map = new HashMap<>();

            map.put("begin_date", startTime);
            map.put("end_date", endTime);
            map.put("page", page);
            // Same rule as the task list: a null or "" start time gives type 1, and anything else
            // gives 2.
            map.put("type", (TextUtils.isEmpty(startTime)) ? 1 : 2);  //开始时间为空时为 1，否则为 2

            ServiceFactory.createService(FactoryInters.class)
                    .selectRreport(map)
                    .compose(new DefaultTransformer<ReportListBean>())
                    .subscribe(new RxSubscriber<ReportListBean>(mView){
                        @Override
                        public void onNext(ReportListBean bean) {
                            if (mView == null) return;
                            mView.setReportList(bean);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 添加报告解读
         * @param familyItem
         * @param reportType
         * @param checkTime
         * @param checkUnit
         * @param reportTitle
         * @param reportContent
         * @param filiStr
         */
        public void addReport(FamilyBean.RowDataBean familyItem,
                               int reportType,
                               String checkTime,
                               String checkUnit,
                               String reportTitle,
                               String reportContent,
                               String filiStr){

            // The checks run in a fixed order, and only the first failure is shown. For example,
            // with a member selected but reportType 0, only "请选择报告类型" appears and no request is
            // sent.
            if (familyItem == null) {
                mView.showMessage("请选择家庭成员");
                return;
            }

            // A reportType of 0 is treated as no type having been chosen.
            if (reportType == 0) {
                mView.showMessage("请选择报告类型");
                return;
            }

            // TextUtils.isEmpty rejects both null and "" for each of the text fields below.
            if (TextUtils.isEmpty(checkTime)) {
                mView.showMessage("请选择检查时间");
                return;
            }

            if (TextUtils.isEmpty(checkUnit)) {
                mView.showMessage("请输入检查机构");
                return;
            }

            if (TextUtils.isEmpty(reportTitle)) {
                mView.showMessage("请输入标题");
                return;
            }

            if (TextUtils.isEmpty(reportContent)) {
                mView.showMessage("请输入详细内容");
                return;
            }

            // Once validation has passed, familyItem is known to be non-null, so every owner field
            // can be read from it directly.
            Map<String,Object> map = new HashMap<>();
            // The requester name comes from the logged-in user. The owner fields describe the
            // selected family member.
            map.put("name", App.getInstance().getUser_2().getUser_name());
            map.put("own_social_rela", familyItem.getMember_relation_id());
            map.put("own_empi", familyItem.getMember_empi());
            map.put("own_gender", familyItem.getMember_sex());
            map.put("own_age", familyItem.getMember_age());
            map.put("own_name", familyItem.getMember_name());
            // The date of birth is always sent empty.
            map.put("own_date_of_birth", "");
            map.put("own_id_card", familyItem.getMember_id_card());
            map.put("check_time", checkTime);
            map.put("check_org", checkUnit);
            map.put("report_type", reportType);
            map.put("report_title", reportTitle);
            map.put("report_content", reportContent);
            map.put("report_imgUrl", filiStr);
            // site_id is taken from the selected member, not from the current user.
            map.put("site_id", familyItem.getMember_siteid());

            ServiceFactory.createService(FactoryInters.class)
                    .addRreport(map)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView == null) return;
                            // Success carries no payload. The view is only told that the report
                            // was added.
                            mView.addReportSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * 图片上传
         * @param srcList
         */
        public void uploadImage(List<File> srcList, int index){

            // Same upload flow as the mission upload, but without a price: success passes only the
            // file id to the view.
            if (srcList == null) {
                mView.showMessage("图片获取处理失败，请重试");
                return;
            }

            // Loading is requested before the files are encoded on the calling thread.
            mView.showLoading();

            JsonArray imgArray = new JsonArray();
            for (File file: srcList) {
                JsonObject item = new JsonObject();
                item.addProperty("file_item", BitMapUtils.fileToBase64(file.getPath()));
                imgArray.add(item);
            }

            // Posts through xUtils with a JSON body, outside ServiceFactory.
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "1");
            params.addBodyParameter("token", App.getInstance().getUser_2().getToken());
            params.addBodyParameter("uploader_id", App.getInstance().getUser_2().getEmpi());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(index));
            params.addBodyParameter("file_data", imgArray.toString());

            // 1000 * 20 gives a 20 second connect timeout.
            params.setConnectTimeout(1000 * 20);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView == null) return;

                    mView.hideLoading();

                    // Any code other than 100 shows the server's error message and skips reading
                    // the file id.
                    HttpResult data = GsonUtils.fromJson(result, HttpResult.class);
                    if (data.getCode() != 100) {
                        mView.showMessage(data.getErrormessage());
                        return;
                    }

                    // A missing data object or file_id falls into the JSONException branch and
                    // shows the network-error message.
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject data2 = json.getJSONObject("data");
                        mView.uploadImageSuccess(data2.getString("file_id"));
                    }catch (JSONException e){
                        e.printStackTrace();
                        mView.showMessage("抱歉，网络异常");
                    }

                }


                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView == null) return;
                    mView.hideLoading();
                    mView.showMessage("抱歉，网络异常");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView == null) return;
                    mView.hideLoading();
                }

                @Override
                public void onFinished() {
                    if (mView == null) return;
                    // onFinished runs after every outcome, so loading is always cleared while a
                    // view exists.
                    mView.hideLoading();
                }
            });
        }

        // 获取报告详情
        public void getReportDetails(String reportId) {
            Map<String,Object> map = new HashMap<>();
            // The report id is sent unchanged, even when null or empty. getMissionDetails, by
            // contrast, substitutes an empty string.
            map.put("id", reportId);
            map.put("type", 3);
            map.put("page", 0);
            ServiceFactory.createService(FactoryInters.class)
                    .getReportDetails(map)
                    .compose(new DefaultTransformer<ReportDetailsBean>())
                    .subscribe(new RxSubscriber<ReportDetailsBean>(mView){
                        @Override
                        public void onNext(ReportDetailsBean data) {
                            if (mView == null) return;
                            mView.setReportDetails(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


    }


    //健康监测数据
    class HealthMonitorPresenter  extends BasePresenter<HealthManageContract.HealthMonitorView> {

        /**
         * whichType picks both the endpoint and the result type. The same map, holding the type,
         * query dimension and time range, is sent to whichever endpoint is chosen.
         */
        public void getHealthMonitorData(int whichType, int dimensionType, String startTime, String endTime) {
            Map<String,Object> map = new HashMap<>();
            map.put("type", whichType);
            map.put("query_dimension", dimensionType);   //查询维度
            map.put("start_time", startTime);
            map.put("end_time", endTime);

            // 血压
            if (whichType == 3) {
                // Only whichType 3 goes to the blood-pressure chart endpoint. Every other value
                // uses the standard endpoint and setHealthMonitorCommonData.
                ServiceFactory.createService(FactoryInters.class)
                        .getHealthMonitoringBloodChart(map)
                        .compose(new DefaultTransformer<HealthMonitoringBloodPressureBean>())
                        .subscribe(new RxSubscriber<HealthMonitoringBloodPressureBean>(mView){
                            @Override
                            public void onNext(HealthMonitoringBloodPressureBean data) {
                                // Both branches only check for a detached view. A null bean is
                                // still passed on to the view.
                                if (mView == null) return;
                                mView.setHealthMonitoringBloodPressureData(data);
                            }
                        });
            } else {
                ServiceFactory.createService(FactoryInters.class)
                        .getHealthMonitoringStandard(map)
                        .compose(new DefaultTransformer<HealthMonitoringStandardBean>())
                        .subscribe(new RxSubscriber<HealthMonitoringStandardBean>(mView){
                            @Override
                            public void onNext(HealthMonitoringStandardBean data) {
                                if (mView == null) return;
                                mView.setHealthMonitorCommonData(data);
                            }
                        });
            }
        }
    }



//手动录入

    class HealthMonitorManualInputPresenter extends BasePresenter<HealthManageContract.HealthMonitorManualInputView>{
        /**
         * 手动录入指标数据上传
         * @param checkType  检测类型
         * @param checkValue 检测值
         * @param time 时间
         * @param eatType 测量时间段
         */
        public void uploadResidentsIndicators(int checkType, String checkValue, String time, int eatType) {
            // The indicator upload is tied to the current user's person id, registered site and
            // family doctor id, all read from App.
            Map map = new HashMap();
            map.put("personal_id", App.getInstance().getUser_2().getPerson_id());   //用户id
            map.put("data_sources", "2");   //数据来源：手动输入
            // check_type is sent as a string (5 becomes "5"), while recording_period stays an int.
            map.put("check_type", ""+checkType);
            map.put("check_value", checkValue);
            map.put("monitor_time", time);  //监测时间
            map.put("recording_period", eatType);  //测量时间段
            map.put("the_site", App.getInstance().getUser_2().getRegister_site());
            // Built as "longitude,latitude". For example, longitude 116.4 and latitude 39.9 give
            // "116.4,39.9". It needs App's location to be set before the call.
            map.put("geographic_coord", App.getInstance().location.getLongitude() + "," + App.getInstance().location.getLatitude());  //经纬度
            map.put("doctor_id", App.getInstance().getUser_2().getFamily_doctor_id());

            ServiceFactory.createService(FactoryInters.class)
                    .residentsIndicators(map)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView){
                        @Override
                        public void onNext(Object result) {
                            if (mView == null) return;
                            // Success is only signalled. The server's response body is not used.
                            mView.upLoadResidentsIndicatorsSuccess();
                        }
                    });
        }

        /**
         * 手动录入血压数据上传
         * @param checkType  检测类型
         * @param highValue  高压值
         * @param lowValue 低压值
         * @param time 时间
         * @param eatType 测量时间段
         */
        public void uploadResidentsBloodPressure(int checkType, String highValue, String lowValue, String time, int eatType) {
            // Builds a two-element array: type 1 holds the high value and type 2 the low value.
            // For "120" and "80" it serializes to
            // [{"type":1,"check_value":"120"},{"type":2,"check_value":"80"}].
            JsonArray imgArray = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("type", 1);
            item.addProperty("check_value", highValue);  //高压值
            imgArray.add(item);

            JsonObject item2 = new JsonObject();
            item2.addProperty("type", 2);
            item2.addProperty("check_value", lowValue);  //低压值
            imgArray.add(item2);

            Map map = new HashMap();
            map.put("personal_id", App.getInstance().getUser_2().getPerson_id());   //用户id
            map.put("data_sources", "2");   //数据来源：手动输入
            map.put("check_type", ""+checkType);
            // The top-level check_value repeats the high value. The low value appears only inside
            // item.
            map.put("check_value", highValue);
            map.put("monitor_time", time);  //监测时间
            map.put("recording_period", eatType);  //测量时间段
            // item is sent as the array's serialized string, not as a nested JSON array.
            map.put("item", imgArray.toString());
            map.put("the_site", App.getInstance().getUser_2().getRegister_site());
            map.put("geographic_coord", App.getInstance().location.getLongitude() + "," + App.getInstance().location.getLatitude());  //经纬度
            map.put("doctor_id", App.getInstance().getUser_2().getFamily_doctor_id());

            ServiceFactory.createService(FactoryInters.class)
                    .residentsBloodPressure(map)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView){
                        @Override
                        public void onNext(Object result) {
                            if (mView == null) return;
                            // Reports success through the same callback as the single-indicator
                            // upload, so the view cannot tell the two uploads apart.
                            mView.upLoadResidentsIndicatorsSuccess();
                        }
                    });
        }
    }


}
