/*
 * Presenters for the messaging screens, grouped as nested classes of one interface, each bound to
 * a view type from MessageContract through BasePresenter. Nearly every method builds request
 * values, calls a FactoryInters endpoint created by ServiceFactory, applies DefaultTransformer,
 * and hands the result to mView inside an RxSubscriber's onNext, checking first that the view is
 * still attached. Image upload is the exception: it posts a hand-built JSON body with xUtils and
 * parses the raw response itself. Several requests read ids and tokens from the logged-in user
 * returned by App.getInstance().getUser_2(), so they expect a user to be stored before they are
 * called.
 */
package com.dw.chopstickshealth.presenter;

import android.text.TextUtils;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.ContinueSignBean;
import com.dw.chopstickshealth.bean.EvaluationBean;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.bean.MessageHomeBean;
import com.dw.chopstickshealth.bean.PrescriptionBean;
import com.dw.chopstickshealth.bean.PrescriptionDetailsBean;
import com.dw.chopstickshealth.bean.PublicFamilyBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.SystemMessageDetailsBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.iview.MessageContract;
import com.dw.chopstickshealth.utils.youtu.BitMapUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loper7.base.utils.GsonUtils;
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

public interface MessagePresenterContract {
    /**
     * Loads the message home screen in one request and passes the whole bean to the view
     * unchanged.
     */
    class MessageHomePresenter extends BasePresenter<MessageContract.MessageHomeView> {

        public void getData() {
            ServiceFactory.createService(FactoryInters.class)
                    .getReIndexPush()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MessageHomeBean>(mView) {
                        @Override
                        public void onNext(MessageHomeBean bean) {
                            // The response can arrive after the view has detached, so every
                            // callback in this file checks mView for null before using it.
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // Errors go only to the base subscriber's handling, so the view gets
                            // no data call on failure.
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * Handles paged message lists plus the per-message actions: mark all, delete, read, and load
     * details.
     */
    class MessageListPresenter extends BasePresenter<MessageContract.MessageListView> {


        /**
         * Requests one page of pushes of the given send type; pages hold 10 items, so pageIndex
         * selects which block of 10 comes back.
         */
        public void getMessageList(int type, int pageIndex) {
            Map<String, Object> param = new HashMap<>();
            param.put("status", "4");
            param.put("sendtype", type);
            param.put("pageindex", pageIndex);
            param.put("pagesize", 10);

            ServiceFactory.createService(FactoryInters.class)
                    .getPushListByType(param)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MessageBean>(mView) {
                        @Override
                        public void onNext(MessageBean bean) {
                            if (mView != null) {
                                mView.setMessageList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            // On failure the view is also told there are no more messages, so a
                            // paging list stops asking for later pages instead of retrying the
                            // same one.
                            if (mView != null) {
                                mView.setNoMoreMessage();
                            }
                        }
                    });
        }

        /**
         * Changes the status of the current user's messages, keyed by the user's empi. The
         * allMessage flag is not sent to the server; it is only handed back to the view on success
         * so the caller can tell which update finished.
         */
        public void updateMessageStatus(int status, boolean allMessage) {
            ServiceFactory.createService(FactoryInters.class)
                    .updateMessageStatus(App.getInstance().getUser_2().getEmpi(), status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.updateMessageStatusSuccess(allMessage);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {

                        }
                    });
        }

        /**
         * Takes the whole list item rather than just its id so the same object can be returned to
         * the view on success, letting the view remove exactly that entry.
         */
        public void delete(final MessageBean.ItemsBean message) {
            ServiceFactory.createService(FactoryInters.class)
                    .deleteMessage(message.getId())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.deleteMessageSuccess(message);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Marks a notification as read and ignores the reply; the caller gets no success callback.
         */
        public void read(String id, int sendType, int state) {
            ServiceFactory.createService(FactoryInters.class)
                    .readNotification(id, sendType, state)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }

        /**
         * Fetches one system message by id and forwards the detail bean as is.
         */
        public void getMessageDetails(String messageId) {
            ServiceFactory.createService(FactoryInters.class)
                    .getPushListById(messageId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SystemMessageDetailsBean>(mView) {
                        @Override
                        public void onNext(SystemMessageDetailsBean bean) {
                            if (mView != null) {
                                mView.setMessageDetails(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Loads the evaluation form for a notification and submits a rating with content, score and
     * labels.
     */
    class EvaluationPresenter extends BasePresenter<MessageContract.EvaluationView> {

        public void getEvaluationData(String notificationId) {
            ServiceFactory.createService(FactoryInters.class)
                    .getAddMyCommentInfo(notificationId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<EvaluationBean>(mView) {
                        @Override
                        public void onNext(EvaluationBean bean) {
                            if (mView != null) {
                                mView.setEvaluationData(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Checks run in a fixed order (content, then score, then labels) and the first failure
         * shows its prompt and returns before any request is built. Here loginInfo is the comment
         * text and string is a separator-terminated list of label ids.
         */
        public void addEvaluation(String notificationId, String commentId, String loginInfo, int score, String string) {
            if (TextUtils.isEmpty(loginInfo)) {
                mView.showMessage("请输入评价内容");
                return;
            }
            // Only a score of exactly zero is rejected; any other value is sent as the grade.
            if (score == 0) {
                mView.showMessage("评分不能少于一颗星");
                return;
            }
            if (TextUtils.isEmpty(string)) {
                mView.showMessage("请选择标签");
                return;
            }
            // Reaching this line means string is non-empty, so the substring branch always runs;
            // for example "3,7," becomes "3,7".
            Map<String, Object> param = new HashMap<>();
            param.put("notificationid", notificationId);
            param.put("commentid", commentId);
            param.put("content", loginInfo);
            param.put("grade", score);
            // drop the trailing separator of the label id list
            param.put("lableids", TextUtils.isEmpty(string) ? "" : string.substring(0, string.length() - 1));

            ServiceFactory.createService(FactoryInters.class)
                    .addCommentInfo(param)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.evaluationSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Same read-marking request as the list presenter, but the id, send type and state are
         * taken from the list item; the reply is ignored.
         */
        public void read(MessageBean.ItemsBean bean) {
            ServiceFactory.createService(FactoryInters.class)
                    .readNotification(bean.getId(), bean.getSendtype(),bean.getState())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object o) {
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Supports the prescription screens: picking a family member, applying, uploading report
     * images, and listing or viewing prescriptions.
     */
    class PrescriptionPresenter extends BasePresenter<MessageContract.PrescriptionView> {

        /**
         * Only the first family member in the response is used. A null bean, a null member list or
         * an empty one all lead to setFamilyInfo(null), so the view must accept null to mean no
         * member.
         */
        public void getDefaultFamily() {
            ServiceFactory.createService(FactoryInters.class)
                    .pubFamilyMember(3)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PublicFamilyBean>(mView) {
                        @Override
                        public void onNext(PublicFamilyBean bean) {
                            if (mView != null) {
                                if (bean == null || bean.getMember_family() == null || bean.getMember_family().isEmpty()) {
                                    mView.setFamilyInfo(null);
                                } else {
                                    mView.setFamilyInfo(bean.getMember_family().get(0));
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Submits an application for the given empi and contact and only reports success; nothing
         * from the reply reaches the view.
         */
        public void addPrescription(String empi, String linkmen) {
            ServiceFactory.createService(FactoryInters.class)
                    .applyPrescription(empi, linkmen)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.addPrescriptionSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * A null list is rejected with a prompt, but an empty list is not, and then an empty array
         * is posted. The loading indicator is shown before the files are encoded, since encoding
         * happens on the calling thread.
         */
        public void uploadImage(List<File> files, int uploadType) {
            if (files == null) {
                mView.showMessage("请选择历史报告图片");
                return;
            }
            mView.showLoading();

            JsonArray array = new JsonArray();
            // Each file is read and base64-encoded into its own {"file_item": ...} object, so the
            // body holds every image in full; all are sent with a ".jpg" suffix whatever their
            // real type.
            for (File file : files) {
                JsonObject json = new JsonObject();
                json.addProperty("file_item", BitMapUtils.fileToBase64(file.getPath()));
                array.add(json);
            }

            // This request bypasses ServiceFactory and posts JSON directly with xUtils, so the
            // token and uploader id from the current user have to be added to the body by hand.
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "1");
            params.addBodyParameter("token", App.getInstance().getUser_2().getToken());
            params.addBodyParameter("uploader_id", App.getInstance().getUser_2().getEmpi());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(uploadType));
            params.addBodyParameter("file_data", array.toString());

            // The connect timeout is 20 seconds (1000 ms times 20).
            params.setConnectTimeout(1000 * 20);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    // If the view has gone the result is dropped without parsing.
                    if (mView != null) {
                        mView.hideLoading();
                    } else {
                        return;
                    }
                    // The response is parsed twice: first into HttpResult to read the status code,
                    // then as a raw JSONObject to reach data.file_id, which HttpResult does not
                    // expose here.
                    HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                    // Code 100 is treated as success; any other code shows the server's error
                    // message instead.
                    if (httpResult.getCode() == 100) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String file_id = object.getJSONObject("data").getString("file_id");
                            mView.uploadImageSuccess(file_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.showMessage("抱歉，网络异常");
                        }
                    } else {
                        mView.showMessage(httpResult.getErrormessage());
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
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }

        /**
         * Passes only the prescription list from the bean; a null bean becomes a null list, so the
         * view sees the same value for no response and no list.
         */
        public void getPrescriptionList() {
            ServiceFactory.createService(FactoryInters.class)
                    .getMyPrescription()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PrescriptionBean>(mView) {
                        @Override
                        public void onNext(PrescriptionBean bean) {
                            if (mView != null) {
                                if (bean == null) {
                                    mView.setPrescriptionList(null);
                                } else {
                                    mView.setPrescriptionList(bean.getPrescription());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Loads a single prescription by its number and forwards the detail bean whole.
         */
        public void getPrescriptionDetails(String numberNo) {
            ServiceFactory.createService(FactoryInters.class)
                    .getMyPresDetails(numberNo)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PrescriptionDetailsBean>(mView) {
                        @Override
                        public void onNext(PrescriptionDetailsBean bean) {
                            if (mView != null) {
                                mView.setPrescriptionDetails(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Loads renewal data for the current user's signing and buys a service package for renewal.
     */
    class ContinueSignPresenter extends BasePresenter<MessageContract.ContinueSignView> {

        /**
         * The organisation, family doctor, team and site all come from the stored user, so the
         * request reflects whatever that user record holds at call time.
         */
        public void getData() {
            Map<String, Object> param = new HashMap<>();
            param.put("org_id", App.getInstance().getUser_2().getDoctor_org_id());
            param.put("doctor_id", App.getInstance().getUser_2().getFamily_doctor_id());
            param.put("team_id", App.getInstance().getUser_2().getDoctor_team_id());
            param.put("site_id", App.getInstance().getUser_2().getRegister_site());

            ServiceFactory.createService(FactoryInters.class)
                    .residentsRenewal(param)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ContinueSignBean>(mView) {
                        @Override
                        public void onNext(ContinueSignBean continueSignBean) {
                            if (mView != null) {
                                mView.setData(continueSignBean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * The person's name and family id are read from the stored user, while the team,
         * organisation, doctor and purchased item come from the caller, usually values shown on
         * the renewal screen.
         */
        public void buyPackage(String notificationItemId, String teamId, String org_name, String org_id, String doctor_id, String doctor_name) {
            UserBean user = App.getInstance().getUser_2();

            // Every value is a String here, unlike the Object maps used elsewhere in this file,
            // because buyServicePack takes a Map of Strings.
            Map<String, String> map = new HashMap<>();
            map.put("person_name", user.getUser_name());
            map.put("team_id", teamId);
            map.put("Family_id", user.getFamily_id());
            map.put("org_name", org_name);
            map.put("org_id", org_id);
            map.put("doctor_id", doctor_id);
            map.put("doctor_name", doctor_name);
            map.put("purchase_item", notificationItemId);

            ServiceFactory.createService(FactoryInters.class)
                    .buyServicePack(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ServicePackagePayBean>(mView) {
                        // The pay bean returned by the purchase is handed to the view, which
                        // carries on from there.
                        @Override
                        public void onNext(ServicePackagePayBean bean) {
                            if (mView != null) {
                                mView.buyServicePackage(bean);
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
