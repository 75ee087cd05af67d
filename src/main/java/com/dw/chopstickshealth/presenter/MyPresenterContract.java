/*
 * Gathers the presenters behind the personal-center screens, one nested class per screen, each
 * extending BasePresenter for one MyContract view that it reaches through the inherited mView
 * field. Most methods follow one path: check the arguments, show a message and return early on bad
 * input, then build a call from ServiceFactory.createService(FactoryInters.class), compose a
 * DefaultTransformer, and pass the decoded bean to the view from an RxSubscriber. ID-card OCR and
 * image upload instead use xUtils, with x.http().post and a JSON body, and parse the raw response
 * text themselves. The presenters share no fields, but several read the logged-in user from
 * App.getInstance().getUser_2() for its card number, phone, token, uploader id or person id. Every
 * callback checks mView for null before touching the view, because the response can arrive after
 * the view is gone.
 */
package com.dw.chopstickshealth.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.AdInfosByAdcodeBean;
import com.dw.chopstickshealth.bean.AddressBean;
import com.dw.chopstickshealth.bean.BluetoothDeviceBean;
import com.dw.chopstickshealth.bean.BusinessCardBean;
import com.dw.chopstickshealth.bean.CommentBean;
import com.dw.chopstickshealth.bean.ComplaintBean;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.MyInfoBean;
import com.dw.chopstickshealth.bean.MySignBean;
import com.dw.chopstickshealth.bean.OrderDetails1Bean;
import com.dw.chopstickshealth.bean.OrderListBean;
import com.dw.chopstickshealth.bean.OrgAllPackageBean;
import com.dw.chopstickshealth.bean.ReservationBean;
import com.dw.chopstickshealth.bean.ReservationDetailsBean;
import com.dw.chopstickshealth.bean.ShareBean;
import com.dw.chopstickshealth.bean.SocialRelationshipBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.YoutuCardBean;
import com.dw.chopstickshealth.bean.request.AuthenticationRequestBean;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.dw.chopstickshealth.iview.MyContract;
import com.dw.chopstickshealth.utils.IDCardUtils;
import com.dw.chopstickshealth.utils.youtu.BitMapUtils;
import com.dw.chopstickshealth.utils.youtu.YoutuSign;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.InputUtils;
import com.orhanobut.logger.Logger;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.bean.HttpResult;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The interface acts only as a namespace: classes nested in an interface are implicitly public and
 * static, so a screen can create any of these presenters directly, with no enclosing instance.
 */
public interface MyPresenterContract {
    /***
     *    我的
     * **/
    class MyPresenter extends BasePresenter<MyContract.MyView> {


        /***
         * 获取我的基本信息
         */
        public void getUserInfo(){
            // Asks personalInformation for the logged-in user's card number, read from the user
            // stored in App. PersonalPresenter.getPersonalInfo calls the same endpoint but with an
            // id its caller chooses, and this method hands the MyInfoBean to setUserInfo instead.
            ServiceFactory.createService(FactoryInters.class)
                    .personalInformation(App.getInstance().getUser_2().getIcard())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MyInfoBean>(mView) {
                        @Override
                        public void onNext(MyInfoBean bean) {
                            // The response comes back after a network round trip, and the view may
                            // be null by then, so it is only touched when present.
                            if (mView != null){
                                mView.setUserInfo(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // Defers to RxSubscriber's own error handling, which was given the
                            // view when it was built, so nothing screen-specific happens here on
                            // failure.
                            super.onError(ex);
                        }
                    });
        }

        /***
         * 我的分享
         */
        public void getShare(int type,String keyId){
            // Passes type and keyId through unchanged to getShareSetting and hands the decoded
            // ShareBean to setShare.
            ServiceFactory.createService(FactoryInters.class)
                    .getShareSetting(type,keyId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ShareBean>(mView) {
                        @Override
                        public void onNext(ShareBean bean) {
                            if (mView != null){
                                mView.setShare(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /***
         *    添加分享
         * @param setId   需要加入的分享id
         * @param type    分享类型
         * @param name    名称
         * @param keyId   对应的子集id
         */
        public void addShare(String setId,String type,String name,String keyId){
            // The request map keys are lower-case and are sent exactly as written: setid, type,
            // name and keyid.
            Map<String,Object> map = new HashMap<>();
            map.put("setid",setId);
            map.put("type",type);
            map.put("name",name);
            // keyid is always present in the map: a null or empty keyId is sent as "", so
            // addShare("3","1","x",null) sends keyid "", while keyId "9" is sent as "9".
            map.put("keyid",TextUtils.isEmpty(keyId) ?"":keyId);
            ServiceFactory.createService(FactoryInters.class)
                    .addShare(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        // A successful add calls no view method.
                        @Override
                        public void onNext(Object bean) {

                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // Does not call super.onError, so the only reaction to a failure here
                            // is hiding the loading indicator.
                            if (mView != null){
                                mView.hideLoading();
                            }
                        }
                    });
        }
    }

    /***
     *    反馈建议
     * ***/
    class FeedbackPresenter extends BasePresenter<MyContract.Feedback>{



        public void feedBack(String contact,String content){
            // Only content is required. An empty contact is still sent, but empty or null content
            // shows a prompt and makes no request.
            if (TextUtils.isEmpty(content)){
                mView.showMessage("请输入反馈内容");
                return;
            }
            // The first argument to feedback is always the literal "1". Only contact and content
            // come from the caller.
            ServiceFactory.createService(FactoryInters.class)
                    .feedback("1",contact,content)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null){
                                // submitSuccess is called only after the server accepts the
                                // feedback. Errors go to the base subscriber.
                                mView.submitSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    /***
     *   认证
     * **/
    class AuthenticcationPresenter extends BasePresenter<MyContract.AuthenticationView>{

        public void authentication(String name,String gender,String nation,String birthday,String address,String idCard,String departments,String idExineDate,String idCardGuid,String provinceName,String cityName,String countyName,String townName,String villageName,String addressDetail,String outpatient_record_id){
            // The checks run in two stages that follow the two sides of the card. Any empty
            // portrait-side field (name, gender, nation, birthday, address, idCard) stops the call
            // with the portrait-side prompt.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(gender) || TextUtils.isEmpty(nation) || TextUtils.isEmpty(birthday)|| TextUtils.isEmpty(address) || TextUtils.isEmpty(idCard)){
                mView.showMessage("请扫描身份证人像面获取正确的信息");
                return;
            }

            // The back-side fields are checked only after the portrait side passes. If both sides
            // are missing, the user therefore sees the portrait-side prompt first.
            if (TextUtils.isEmpty(departments) || TextUtils.isEmpty(idExineDate)){
                mView.showMessage("请扫描身份证国徽面获取正确的信息");
                return;
            }

            Map<String,Object> map = new HashMap<>();
            map.put("name",name);
            // The gender text becomes a code: exactly "男" gives "1", and any other value,
            // including "女", an empty string or a misspelling, gives "2".
            map.put("gender",TextUtils.equals("男",gender) ? "1" :"2");
            // The nation value is sent under the key famous_family, which is the key the server
            // receives for it.
            map.put("famous_family",nation);
            map.put("date_of_birth",birthday);
            map.put("address",address);
            map.put("id_card",idCard);
            map.put("issuing_authority",departments);
            map.put("effective_date",idExineDate);
            // idCardGuid and the address parts that follow are not validated. They go into the map
            // exactly as given, even when empty or null.
            map.put("id_card_guid",idCardGuid);
            map.put("province",provinceName);
            map.put("city",cityName);
            map.put("district",countyName);
            map.put("township",townName);
            map.put("neigh",villageName);
            map.put("detai_address",addressDetail);
            // The phone number comes from the logged-in user, not from any parameter.
            map.put("phone",App.getInstance().getUser_2().getPhone());
            map.put("outpatient_record_id",outpatient_record_id);

            // The map goes to the map overload of authentication. submitSuccess fires only when
            // the server accepts it.
            ServiceFactory.createService(FactoryInters.class)
                    .authentication(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null){
                                mView.submitSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void authentication(AuthenticationRequestBean bean){
            // The bean overload checks fewer portrait fields than the map overload: name, gender,
            // famous_family and id_card. It does not check birthday or address.
            if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getGender()) || TextUtils.isEmpty(bean.getFamous_family()) || TextUtils.isEmpty(bean.getId_card())){
                // Unlike the map overload, this one hides the loading indicator before showing the
                // prompt, so the screen does not stay stuck loading after the early return.
                mView.hideLoading();
                mView.showMessage("请扫描身份证人像面获取正确的信息");
                return;
            }

            // The back-side check on issuing authority and effective date runs only after the
            // portrait check passes, so each call shows at most one prompt.
            if (TextUtils.isEmpty(bean.getIssuing_authority()) || TextUtils.isEmpty(bean.getEffective_date())){
                mView.hideLoading();
                mView.showMessage("请扫描身份证国徽面获取正确的信息");
                return;
            }

            // The bean is sent as-is to the bean overload of authentication. No gender mapping or
            // phone lookup happens here, so the bean must already hold the values the server
            // expects.
            ServiceFactory.createService(FactoryInters.class)
                    .authentication(bean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if(mView != null){
                                mView.submitSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });

        }

        /***
         *    上传身份证的正反面
         * **/
        public void uploadIdCard(Bitmap file, int card_type){
            // The prompt for a null image depends on card_type: 0 asks for the portrait side, and
            // any other value, such as 1, asks for the side with the issuing authority.
            if (file == null){
                mView.showMessage(card_type == 0 ? "请选择带证件照一面的照片" : "请选择带公安机关的一面的照片");
                return;
            }
            // The indicator is shown before signing and posting. Each callback below hides it,
            // including onFinished.
            mView.showLoading();
            StringBuffer sign = new StringBuffer();
            // The signature's expiry is the current Unix time in seconds plus 2592000 seconds,
            // which is 30 days. For example, a clock reading of 1,000,000,000 s gives
            // 1,002,592,000.
            long expired = System.currentTimeMillis()/1000+2592000;
            // appSign writes the signature into the sign buffer instead of returning it, so it
            // must run before sign.toString() is read for the Authorization header.
            YoutuSign.appSign("YOUR_YOUTU_APP_ID","YOUR_YOUTU_SECRET_ID","YOUR_YOUTU_SECRET_KEY",expired,"YOUR_YOUTU_USER_ID",sign);
            RequestParams params = new RequestParams("http://api.youtu.qq.com/youtu/ocrapi/idcardocr");
            // With JSON content set, the body parameters added below (image and app_id) are sent
            // as one JSON object, not as a form.
            params.setAsJsonContent(true);
            params.addHeader("accept", "*/*");
            params.addHeader("Host", "api.youtu.qq.com");
            params.addHeader("user-agent", "youtu-java-sdk");
            params.addHeader("Authorization",sign.toString());
            params.addHeader("Content-Type","text/json");
            // card_type is added with addParameter, while the image and app_id are added as body
            // parameters.
            params.addParameter("card_type",card_type);
            // The bitmap is encoded to a Base64 string by BitMapUtils and sent in the image field.
            params.addBodyParameter("image",BitMapUtils.bitmapToBase64(file));
            params.addBodyParameter("app_id","YOUR_YOUTU_APP_ID");
            // The connect timeout is 20000 ms, which is 20 seconds.
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The raw response text is decoded into a YoutuCardBean. The view gets that
                    // bean together with the original bitmap and card_type, so it can tell which
                    // side of the card the result belongs to.
                    if (mView != null) {
                        mView.hideLoading();
                        YoutuCardBean bean = GsonUtils.fromJson(result, YoutuCardBean.class);
                        mView.setCardInfo(card_type, file,bean);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        // Any transport or server failure shows the same recognition-error
                        // message. The cause in ex is not shown to the user.
                        mView.showMessage("抱歉，识别错误。");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    // Hiding again in onFinished makes sure the indicator ends hidden on every
                    // path, including one where onSuccess or onError did not hide it.
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }

        public void uploadImage(Bitmap idCardBitmap, Bitmap issuingBitmap, int uploadType) {
            // Both sides are required. The portrait side is checked first, so if both are missing,
            // only the portrait prompt appears.
            if (idCardBitmap == null) {
                mView.showMessage("请选择带证件照一面的照片");
                return;
            }
            if (issuingBitmap == null) {
                mView.showMessage("请选择带公安机关的一面的照片");
                return;
            }
            // On the success path this presenter never hides the indicator: onSuccess does not
            // call hideLoading when the code is 100, and onFinished is empty.
            mView.showLoading();

            // The list holds the issuing-authority side first and the portrait side second, and
            // file_data keeps that order, so the order of these two adds decides the order the
            // server receives.
            List<Bitmap> fileList = new ArrayList<>();
            fileList.add(issuingBitmap);
            fileList.add(idCardBitmap);

            JsonArray array = new JsonArray();
            for (Bitmap file : fileList) {
                JsonObject obj = new JsonObject();
                // Each image becomes an object of the form {"file_item": "<base64>"} inside the
                // file_data array.
                obj.addProperty("file_item", BitMapUtils.bitmapToBase64(file));
                array.add(obj);
            }
            // The upload endpoint comes from the FactoryInters.uploadImage constant. The token and
            // uploader id come from the logged-in user, so someone must be logged in before
            // calling this.
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "1");
            params.addBodyParameter("token", App.getInstance().getUser_2().getToken());
            params.addBodyParameter("uploader_id", App.getInstance().getUser_2().getEmpi());
            params.addBodyParameter("suffix_name", ".jpg");
            // upload_type is sent as a string, so an uploadType of 2 is sent as "2".
            params.addBodyParameter("upload_type", String.valueOf(uploadType));
            // file_data holds the JSON array serialized to text, so the server gets a JSON string
            // nested inside the JSON body, not a nested array.
            params.addBodyParameter("file_data", array.toString());
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        // The raw response is logged before parsing, whether or not the upload
                        // succeeded.
                        Logger.i(result);
                        // The response is parsed twice. This first pass into HttpResult reads only
                        // the code and the error message, and a code of 100 counts as success.
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        if (httpResult.getCode() == 100) {
                            try {
                                // The raw text is parsed again with org.json to read data.file_id
                                // as a string, which is then handed to uploadImageSuccess.
                                JSONObject object = new JSONObject(result);
                                JSONObject json = object.getJSONObject("data");
                                mView.uploadImageSuccess(json.getString("file_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.hideLoading();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            // Any code other than 100 shows the server's own errormessage text
                            // after hiding the indicator.
                            mView.hideLoading();
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                // This onFinished does nothing. Loading is hidden only on the error, cancel and
                // non-100 paths above.
                @Override
                public void onFinished() {
                }
            });
        }
    }

    /***
     *    家庭成员
     * **/
    class FamilyPresenter extends BasePresenter<MyContract.FamilyView> {


        /****
         *   获取社会关系列表
         * */
        public void getSocialRelationshipList(){
            // Takes no arguments and hands the SocialRelationshipBean to
            // setSocialRelationshipList, which supplies the relationship choices that addFamily
            // later sends as the code.
            ServiceFactory.createService(FactoryInters.class)
                    .socialRelationship()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SocialRelationshipBean>(mView) {
                        @Override
                        public void onNext(SocialRelationshipBean bean) {
                            if (mView != null){
                                mView.setSocialRelationshipList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /***
         *    获取家庭成员
         * @param familyId  家庭ID
         * **/
        public void getFamilyList(String familyId){
            // Fetches the members of the given family id and hands the FamilyBean to
            // setFamilyList.
            ServiceFactory.createService(FactoryInters.class)
                    .getFamilyList(familyId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<FamilyBean>(mView) {
                        @Override
                        public void onNext(FamilyBean bean) {
                            if (mView != null){
                                mView.setFamilyList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /***
         *    添加家庭成员
         * **/
        public void addFamily(String type,String familyId,String name,String gender,String code,String idcard,String cardImage,String id){
            // The checks run in a fixed order (name, gender, relationship code, then ID number),
            // so only the first problem is reported. For example, an empty name with a bad ID
            // number shows only the name prompt.
            if (TextUtils.isEmpty(name)){
                mView.showMessage("请输入成员姓名");
                return;
            }
            if (TextUtils.isEmpty(gender)){
                mView.showMessage("请选择性别");
                return;
            }
            if (TextUtils.isEmpty(code)){
                mView.showMessage("请选择成员关系");
                return;
            }
            // The ID number is accepted or rejected entirely by IDCardUtils.checkIDCard. Any value
            // it rejects stops the call with the ID-number prompt.
            if (!IDCardUtils.checkIDCard(idcard)){
                mView.showMessage("请输入正确的成员身份证号码");
                return;
            }

            // type, familyId, cardImage and id are not validated. They are sent exactly as given,
            // even when empty or null.
            Map<String,Object> map = new HashMap<>();
            map.put("type",type);
            map.put("family_id",familyId);
            map.put("name",name);
            map.put("gender",gender);
            map.put("social_relationship",code);
            // The ID number is sent under license_number and the card image under id_card_url. The
            // server receives these key names, not the parameter names.
            map.put("license_number",idcard);
            map.put("id_card_url",cardImage);
            map.put("id",id);

            ServiceFactory.createService(FactoryInters.class)
                    .addFamily(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null){
                                // addFamilySuccess fires only after the server accepts the member.
                                // Validation failures never reach this point.
                                mView.addFamilySuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

          /***
         *    切换家庭成员
         * @param familyRowid   家庭rowid
         * @param familyMember  成员id
         * **/
        public void changeFamilyMember(String familyRowid,String familyMember){
            // Sends the family rowid and the member id to changeFamilyInfo. The UserBean the
            // server returns is handed to changeFamilyMemberSuccess. This subscriber overrides no
            // onError, so failures get only RxSubscriber's default handling.
            ServiceFactory.createService(FactoryInters.class)
                    .changeFamilyInfo(familyRowid,familyMember)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserBean>(mView) {
                        @Override
                        public void onNext(UserBean bean) {
                            if (mView != null){
                                mView.changeFamilyMemberSuccess(bean);
                            }
                        }
                    });
        }

        /***
         *    上传身份证的正反面
         * **/
        public void uploadIdCard(File file, int card_type){
            // Does the same signed OCR request as the bitmap version in AuthenticcationPresenter,
            // but takes a File, and the prompt for a null file again depends on card_type being 0
            // or not.
            if (file == null){
                mView.showMessage(card_type == 0 ? "请选择带证件照一面的照片" : "请选择带公安机关的一面的照片");
                return;
            }
            mView.showLoading();
            StringBuffer sign = new StringBuffer();
            // The expiry is the same as in the bitmap version: Unix seconds now plus 2592000,
            // which is 30 days.
            long expired = System.currentTimeMillis()/1000+2592000;
            YoutuSign.appSign("YOUR_YOUTU_APP_ID","YOUR_YOUTU_SECRET_ID","YOUR_YOUTU_SECRET_KEY",expired,"YOUR_YOUTU_USER_ID",sign);
            RequestParams params = new RequestParams("http://api.youtu.qq.com/youtu/ocrapi/idcardocr");
            params.setAsJsonContent(true);
            params.addHeader("accept", "*/*");
            params.addHeader("Host", "api.youtu.qq.com");
            params.addHeader("user-agent", "youtu-java-sdk");
            params.addHeader("Authorization",sign.toString());
            params.addHeader("Content-Type","text/json");
            params.addParameter("card_type",card_type);
            // The image is read and Base64-encoded from the file's path, not from an in-memory
            // bitmap.
            params.addBodyParameter("image",BitMapUtils.fileToBase64(file.getPath()));
            params.addBodyParameter("app_id","YOUR_YOUTU_APP_ID");
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.hideLoading();
                        YoutuCardBean bean = GsonUtils.fromJson(result, YoutuCardBean.class);
                        // The view receives the File (not a bitmap) with card_type and the decoded
                        // bean, through the File variant of setCardInfo.
                        mView.setCardInfo(card_type, file,bean);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，识别错误。");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }
    }

    /***
     *     个人信息
     * */
    class PersonalPresenter extends BasePresenter<MyContract.PersonalInfoView> {

        /***
         *   获取个人信息
         * */
        public void getPersonalInfo(String familyId){
            // Unlike MyPresenter.getUserInfo, this calls personalInformation with the id the
            // caller passes, so it can load someone other than the logged-in user.
            ServiceFactory.createService(FactoryInters.class)
                    .personalInformation(familyId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MyInfoBean>(mView) {
                        @Override
                        public void onNext(MyInfoBean bean) {
                            if (mView != null){
                                mView.setPersonalInfo(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /***
         * 上传图片
         *
         * @param file 上传文件
         * @param uploadType 上传类型
         */
        public void uploadImage(File file, int uploadType) {
            // A null file shows a retry prompt and makes no request.
            if (file == null) {
                mView.showMessage("图片获取处理失败，请重试");
                return;
            }
            mView.showLoading();
            // The single file is wrapped in a one-element list so file_data has the same array
            // shape as the multi-file upload in AddComplaintsPresenter.
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            JsonArray array = new JsonArray();
            for (File itemFile : fileList) {
                JsonObject obj = new JsonObject();
                obj.addProperty("file_item", BitMapUtils.fileToBase64(itemFile.getPath()));
                array.add(obj);
            }
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "1");
            params.addBodyParameter("token", App.getInstance().getUser_2().getToken());
            params.addBodyParameter("uploader_id", App.getInstance().getUser_2().getEmpi());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(uploadType));
            params.addBodyParameter("file_data", array.toString());
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        // This version hides the indicator as soon as any response arrives, before
                        // parsing. The two-bitmap upload in AuthenticcationPresenter instead
                        // leaves it shown on success.
                        mView.hideLoading();
                        Logger.i(result);
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        if (httpResult.getCode() == 100) {
                            try {
                                // When the code is 100, the raw text is parsed again to pull
                                // data.file_id. If data or file_id is missing, it falls to the
                                // generic network message.
                                JSONObject object = new JSONObject(result);
                                JSONObject json = object.getJSONObject("data");
                                mView.uploadImageSuccess(json.getString("file_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            // A non-100 code shows the server's errormessage. The indicator is
                            // already hidden by this point.
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    // onFinished hides the indicator again, so every path ends with it hidden.
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });

        }


        /****
         *   修改个人信息
         *  @param info    修改 字段
         *  @param value   修改的内容
         * *****/
        public void editPersonInfo(String info,String value){
            // An empty value sends nothing. A prompt appears only when info is "nickname",
            // "height" or "weight", so editPersonInfo("gender","") returns with no message and no
            // request.
            if (TextUtils.isEmpty(value)){
                if (TextUtils.equals(info,"nickname")){
                    mView.showMessage("请输入昵称");
                }
                if (TextUtils.equals(info,"height")){
                    mView.showMessage("请输入身高");
                }
                if (TextUtils.equals(info,"weight")){
                    mView.showMessage("请输入体重");
                }
            }else{
                // A non-empty value is sent as a field-name and value pair. editSuccess is given
                // info back, so the view can tell which field was saved.
                ServiceFactory.createService(FactoryInters.class)
                        .editPersonalInfo(info,value)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object o) {
                                if (mView != null){
                                    mView.editSuccess(info);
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

    /**
     *   地址管理
     * **/
    class AddressPresenter extends BasePresenter<MyContract.AddressView>{

        /***
         *   获取我的地址列表
         * */
        public void getAddressList(){
            // Takes no arguments and hands the AddressBean to the view's getAddressList callback.
            ServiceFactory.createService(FactoryInters.class)
                    .selectMyAddress()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AddressBean>(mView) {
                        @Override
                        public void onNext(AddressBean bean) {
                            if (mView != null){
                                mView.getAddressList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /***
         *      添加地址     修改地址     设置为默认地址
         * **/
        public void saveAddress(int isdefault, String rowid,String name,String tel,String area,String address){
            // The checks run in order: name present, phone present, phone passing
            // InputUtils.isMobileNum, area present, then address present. Only the first failing
            // check is shown.
            if (TextUtils.isEmpty(name)){
                mView.showMessage("请输入联系人姓名");
                return;
            }
            if (TextUtils.isEmpty(tel)){
                mView.showMessage("请输入联系人电话");
                return;
            }
            if (!InputUtils.isMobileNum(tel)){
                mView.showMessage("请输入正确的联系人电话");
                return;
            }

            if (TextUtils.isEmpty(area)){
                mView.showMessage("请选择区域");
                return;
            }
            if (TextUtils.isEmpty(address)){
                mView.showMessage("请输入详细地址信息");
                return;
            }
            Map<String,Object> map = new HashMap<>();
            // The operation type comes from rowid: an empty or null rowid sends type 1 (a new
            // address), and any other value sends type 2 for that row.
            map.put("type",TextUtils.isEmpty(rowid) ? 1 : 2);
            map.put("rowid",rowid);
            // isdefault is sent unchanged. The same value later decides which success key the view
            // receives.
            map.put("isdefault",isdefault);
            map.put("name",name);
            map.put("tel",tel);
            map.put("area",area);
            map.put("address",address);
            ServiceFactory.createService(FactoryInters.class)
                    .modifyMyAddress(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null){
                                // The success key comes from rowid and isdefault. For example,
                                // rowid "" gives "add", rowid "7" with isdefault 0 gives "edit",
                                // and rowid "7" with isdefault 1 (or any value other than 0) gives
                                // "default".
                                if (TextUtils.isEmpty(rowid)){
                                    mView.handleSuccess("add");
                                }else{
                                    mView.handleSuccess( isdefault == 0 ? "edit" : "default");
                                }

                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

         /***
         *      删除地址信息
         *  @param id  地址id
         * **/
        public void delAddress(String id){

            // Deletes by address id and reports "delete" through the same handleSuccess callback
            // that saveAddress uses, so the view branches on the key string.
            ServiceFactory.createService(FactoryInters.class)
                    .delMyAddress(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null){
                                mView.handleSuccess("delete");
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
 *   我的签约
 * **/
    class MySignPresenter extends BasePresenter<MyContract.MySignView>{


        /**
         *  获取签约信息
         * ***/
        public void getSignInfo(){
            // Always passes an empty-string argument to mySignInfo and hands the MySignBean to
            // getSignData.
            ServiceFactory.createService(FactoryInters.class)
                    .mySignInfo("")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MySignBean>(mView) {
                        @Override
                        public void onNext(MySignBean bean) {
                            if (mView != null){
                                mView.getSignData(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }


/***
 *    投诉
 *  **/

    class ComplaintsPresenter extends BasePresenter<MyContract.ComplaintsView> {
        /***
         *    查询投诉
         * @param page  第几页
         * **/
        public void selectComplaint(int page){
            // Requests the given page with a fixed page size of 10. The caller picks the page
            // number, and the view gets each ComplaintBean as it arrives.
            ServiceFactory.createService(FactoryInters.class)
                    .selectComplaint(page,10)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ComplaintBean>(mView) {
                        @Override
                        public void onNext(ComplaintBean bean) {
                            if(mView != null ){
                                mView.setComplaintsData(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    /***
     *    添加投诉
     * **/


    class AddComplaintsPresenter extends BasePresenter<MyContract.AddComplaintsView> {

        /**
         * 投诉
         * @param personalId        投诉人id
         * @param name              投诉人 姓名
         * @param phone             联系人电话
         * @param respondentName    被投诉人姓名
         * @param respondentId      被投诉人id
         * @param complaints        投诉内容
         * @param complaintAttachment 投诉图片
         * @param complaintOrg          投诉机构
         * @param teamId                团队Id
         */
        public void complaint(String personalId,String name,String phone,String respondentName,String respondentId,String complaints,String complaintAttachment,String complaintOrg,String teamId){
            // No field is validated here. All nine values go into the map as given, under the
            // snake_case keys the server receives.
            Map<String,Object> map = new HashMap<>();
            map.put("personal_id",personalId);
            map.put("name",name);
            map.put("phone",phone);
            map.put("respondent_name",respondentName);
            map.put("respondent_id",respondentId);
            map.put("complaints",complaints);
            map.put("complaint_attachment",complaintAttachment);
            map.put("complaint_org",complaintOrg);
            map.put("team_id",teamId);
            // complaintSuccess fires only after the server accepts the complaint. Failures go to
            // the base subscriber.
            ServiceFactory.createService(FactoryInters.class)
                    .complaint(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null){
                                mView.complaintSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /***
         * 上传图片
         *
         * @param file 上传文件列表
         * @param uploadType 上传类型
         */
        public void uploadImage(List<File> file, int uploadType) {
            // Only a null list is rejected. An empty list passes the check and is sent with
            // file_data "[]".
            if (file == null) {
                mView.showMessage("图片获取处理失败，请重试");
                return;
            }
            mView.showLoading();
            // The caller's list is iterated directly, not copied, and its order becomes the order
            // of entries in file_data.
            List<File> fileList = file;
            JsonArray array = new JsonArray();
            for (File itemFile : fileList) {
                JsonObject obj = new JsonObject();
                // Each file is Base64-encoded from its path into a file_item object, the same
                // shape the single-file uploads use.
                obj.addProperty("file_item", BitMapUtils.fileToBase64(itemFile.getPath()));
                array.add(obj);
            }
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "1");
            params.addBodyParameter("token", App.getInstance().getUser_2().getToken());
            params.addBodyParameter("uploader_id", App.getInstance().getUser_2().getEmpi());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(uploadType));
            params.addBodyParameter("file_data", array.toString());
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.hideLoading();
                        Logger.i(result);
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        // A code of 100 counts as success, and file_id is then read from the raw
                        // text. When several files are uploaded, only the single data.file_id
                        // string in the response is passed to uploadImageSuccess.
                        if (httpResult.getCode() == 100) {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject json = object.getJSONObject("data");
                                mView.uploadImageSuccess(json.getString("file_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    // The indicator is hidden here too, so a success or parse failure ends with it
                    // hidden.
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }
    }


    /***
     *   我的服务包
     * */
    class AgreementServicePackagesPresenter extends BasePresenter<MyContract.AgreementServicePackagesView>{


        public void getPersonSignNoPackage(String personId){
            ServiceFactory.createService(FactoryInters.class)
                    .getPersonSignNoPackage(personId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrgAllPackageBean>(mView) {
                        @Override
                        public void onNext(OrgAllPackageBean bean) {
                        }
                    });
        }

        /***
         * 获取我的服务包
         * @param personId  个人id
         * **/
        public void getPersonSignV2Package(String personId){
            // This service is built with ServiceFactory.API_V2 rather than the one-argument
            // createService used elsewhere in this interface. The PersonOrgAllPackage result goes
            // to setServicePackages.
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .getPersonSignV2Package(personId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonOrgAllPackage>(mView) {
                        @Override
                        public void onNext(PersonOrgAllPackage bean) {
                            if (mView != null ){
                                mView.setServicePackages(bean);
                            }
                        }
                    });
        }
    }


    /***
     *   订单
     * */
    class MyOrderPresenter extends BasePresenter<MyContract.MyOrderView>{
        /****
         *     我的订单  获取订单列表
         * @param page          页码
         * @param state         订单状态
         * @param orderType     订单类型
         * * */
        public void getOrderList(int page,int state,int orderType){
            // The page, state and order type are sent as map entries. orderType goes under the key
            // order_type.
            Map<String, Object> map = new HashMap<>();
            map.put("page",page);
            map.put("state",state);
            map.put("order_type",orderType);
            ServiceFactory.createService(FactoryInters.class)
                    .getOrderList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderListBean>(mView) {
                        @Override
                        public void onNext(OrderListBean bean) {
                            if (mView != null){
                                mView.setOrderList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /***
         *  根据id获取订单详情
         *  @param orderId 	订单id
         * */
        public void getOrderDetails(String orderId){

            // Always sends an empty string as the second argument to getOrderInfoById, and hands
            // the OrderDetails1Bean to setOrderDetails.
            ServiceFactory.createService(FactoryInters.class)
                    .getOrderInfoById(orderId,"")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderDetails1Bean>(mView) {
                        @Override
                        public void onNext(OrderDetails1Bean bean) {
                            if (mView != null ) mView.setOrderDetails(bean);
                        }
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /***
         *    取消订单
         *   @param orderId 	订单id
         * **/
        public void cancelOrder(String orderId){
            // The labelled indicator is shown before the request only if a view is present.
            if (mView != null){
                mView.showLoading("正在取消...");
            }
            ServiceFactory.createService(FactoryInters.class)
                    .cancelOrderById(orderId,"")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null){
                                // The view is told of the cancellation before the indicator is
                                // hidden. On failure, hiding is left to the base error handling.
                                mView.cancelSuccess();
                                mView.hideLoading();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    /****
     *   我的评论
     * */
      class MyCommentPresenter extends BasePresenter<MyContract.MyComment>{

        /***
         *   获取我的评论
         * @param pageIndex 页码
         * */
        public void getOrderDetails(int pageIndex){
            // Despite the name, this fetches comments: the requested page with a page size passed
            // as the string "10". The CommentBean goes to setCommentist.
            ServiceFactory.createService(FactoryInters.class)
                    .getComment(pageIndex,"10")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CommentBean>(mView) {
                        @Override
                        public void onNext(CommentBean bean) {
                            if (mView != null ) mView.setCommentist(bean);
                        }
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


    }

/****
 *   我的预约
 * */
class MyReservationPresenter extends BasePresenter<MyContract.MyReservation> {

    /***
     *
     * @param pageIndex  页码
     * */
    public void getList(int pageIndex){
        // Always sends 0 as the first argument, then the page and a fixed page size of 10.
        ServiceFactory.createService(FactoryInters.class)
                .getReservationItems(0,pageIndex,10)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<ReservationBean>(mView) {
                    @Override
                    public void onNext(ReservationBean bean) {
                        if (mView != null ) mView.getReservationItems(bean);
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }

    /***
     *    获取我的预约详情
     * @param id        预约id
     * @param personId  个人id
     * */
    public void getDetails(String id,String personId){
        ServiceFactory.createService(FactoryInters.class)
                .getReservationItem(id,personId)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<ReservationDetailsBean>(mView) {
                    @Override
                    public void onNext(ReservationDetailsBean bean) {
                        // Only the bean's item is passed on, not the whole ReservationDetailsBean.
                        if (mView != null ) mView.getReservationDetails(bean.getItem());
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }

    /***
     *  取消预约
     * @param id        预约的ID
     * @param personId  个人ID
     * **/
    public void cancel(String id,String personId){
        // Sends the reservation and person ids plus a fixed empty third argument. Success is
        // reported as "cancel".
        ServiceFactory.createService(FactoryInters.class)
                .cancelReservation(id,personId,"")
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        if (mView != null ){
                            mView.handleSuccess("cancel");
                        }
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }

/***
 *    删除预约
 * @param id        预约id
 * @param personId  个人id
 * **/
    public void remove(String id,String personId){
        // Success is reported as "remove" through the same handleSuccess callback used by cancel,
        // so the view tells the two apart by that key.
        ServiceFactory.createService(FactoryInters.class)
                .deleteReservation(id,personId)
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        if (mView != null ){
                            mView.handleSuccess("remove");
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
 * Like every type nested in this interface, this class is implicitly static and public, so it
 * needs no enclosing instance.
 */
class MyBusinessPresenter extends BasePresenter<MyContract.MyBusinessView>{

    /***
     *    获取我的名片
     * */
    public void getBusiness(){
        // Always requests myCard with the literal "1" and hands the BusinessCardBean to
        // setBusiness.
        ServiceFactory.createService(FactoryInters.class)
                .myCard("1")
                .compose(new DefaultTransformer<>())
                .subscribe(new RxSubscriber<BusinessCardBean>(mView) {
                    @Override
                    public void onNext(BusinessCardBean bean) {
                        if (mView != null ){
                            mView.setBusiness(bean);
                        }
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }
}


    /***
     *  地区
     * **/
    class DicisionsPresenter extends BasePresenter<MyContract.DicisionsView>{

        /***
         *    获取省市区
         *     @param code  上一级的coding
         * */
        public void getDicisions(String code){
            // Passes the parent level's code to getDivisions and hands the view the coding list
            // for the child level.
            ServiceFactory.createService(FactoryInters.class)
                    .getDivisions(code)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DicionsBean>(mView) {
                        @Override
                        public void onNext(DicionsBean bean) {
                            if (mView != null){
                                // A null response body reaches the view as an explicit null list,
                                // so the view must handle null as well as a list.
                                if (bean == null){
                                    mView.setDicisionsList(null);
                                }else{
                                    mView.setDicisionsList(bean.getCoding());
                                }

                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Always sends 4 as the second argument next to the code. A null bean becomes a null item
         * list for the view.
         */
        public void getAdInfosByAdcode(String code){
            ServiceFactory.createService(FactoryInters.class)
                    .getAdInfosByAdcode(code,4)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AdInfosByAdcodeBean>(mView) {
                        @Override
                        public void onNext(AdInfosByAdcodeBean bean) {
                            if (mView != null){
                                if (bean == null){
                                    mView.setAdInfosByAdcode(null);
                                }else{
                                    mView.setAdInfosByAdcode(bean.getItems());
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

    /***
     *    设备检测
     * **/
    class DeviceDataPresenter extends BasePresenter<MyContract.deviceDataView>{

        //1-血糖、2-身高、3-血压（收缩压）、4-血压（舒张压）、5-体温、6-体重、7-心电、8-血氧、9-腰围
        public static final int GLU = 1;
        public static final int HEIGHT = 2;
        public static final int SYSTOLIC = 3;
        public static final int DIASTOLIC =4;
        public static final int TEMP = 5;

        public static final int WEIGHT = 6;
        public static final int ECG = 7;
        public static final int SPO2H = 8;
        public static final int WC = 9;

        public void uploadData( String value, String type,int cp,String unit,String chineseMeaning) {
        }

        /***
         * 获取蓝牙设备列表
         * **/
        public void getDeviceList(){

            // Looks up the devices linked to the logged-in user's person id. A null response body
            // reaches setDeviceList as null, not as an empty list.
            ServiceFactory.createService(FactoryInters.class)
                    .myDevice(App.getInstance().getUser_2().getPerson_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<BluetoothDeviceBean>(mView) {
                        @Override
                        public void onNext(BluetoothDeviceBean bean) {
                            if (mView != null){
                                if (bean == null){
                                    mView.setDeviceList(null);
                                }else{
                                    mView.setDeviceList(bean.getDevice());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /***
         *   添加关联
         * **/
        public void addDevice(String name,String pass,String mac){

            // The person id comes from the logged-in user. The name, pass and mac values are not
            // validated and are sent exactly as given.
            Map<String,Object> map = new HashMap<>();
            map.put("personal_id",App.getInstance().getUser_2().getPerson_id());
            map.put("device_name",name);
            map.put("device_pass",pass);
            map.put("device_mac",mac);

            ServiceFactory.createService(FactoryInters.class)
                    .bluetoothDevice(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null){
                                // addDeviceSuccess fires only after the server accepts the link.
                                // Failures go to the base subscriber.
                                mView.addDeviceSuccess();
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
