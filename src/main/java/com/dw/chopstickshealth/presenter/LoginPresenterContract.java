/*
 * Presenters for the password-login, registration, password-reset and login-verification screens,
 * each a nested class tied to its own LoginContract view through the mView reference inherited
 * from BasePresenter. Each public method checks its input first, reports the first problem with
 * mView.showMessage and returns before any request is sent. Valid input goes either to a service
 * built by ServiceFactory and subscribed with an RxSubscriber, or into a JSON POST sent with
 * xUtils whose raw reply code is parsed by hand. Results reach the screen only through mView
 * callbacks, and the nested classes declare no fields of their own.
 */
package com.dw.chopstickshealth.presenter;

import android.text.TextUtils;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.LoginVerifyBean;
import com.dw.chopstickshealth.bean.SitePersonalizationBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.request.BaseRequestBean;
import com.dw.chopstickshealth.bean.response.SmsBean;
import com.dw.chopstickshealth.iview.LoginContract;
import com.dw.chopstickshealth.utils.DeviceIdUtils;
import com.google.gson.Gson;
import com.loper7.base.utils.InputUtils;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 控制器实现类
 */
public interface LoginPresenterContract {

    /**
     * Handles the password login screen: the login request, the SMS check whose result is passed
     * to LoginVerify, and loading the site's personalization settings into the view.
     */
    class LoginPresenter extends BasePresenter<LoginContract.Login> {

        /**
         * 登录
         *
         * @param mobile   手机号码
         * @param password 密码
         */
        public void login(String mobile, String password) {

            // This check only needs exactly 11 characters, where the other presenters call
            // InputUtils.isMobileNum; for example "1234567890a" passes here because it is
            // non-empty and 11 long.
            if (TextUtils.isEmpty(mobile) || !(mobile.length() == 11)) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                mView.showMessage("请输入账号密码");
                return;
            }
            // Loading is shown only after both checks pass, so rejected input never leaves a
            // loading indicator on screen.
            if (mView != null) {
                mView.showLoading("登录中...");
            }

            // Only onNext and onCompleted are overridden, so failures go through the onError that
            // RxSubscriber already has, and that subscriber is given mView.
            ServiceFactory.createService(FactoryInters.class)
                    .login(mobile, password, "2")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserBean>(mView) {
                        @Override
                        public void onNext(UserBean bean) {
                            // Loading is hidden before loginSuccess, so the view handles the
                            // result with the indicator already gone.
                            if (mView != null) {
                                mView.hideLoading();
                                mView.loginSuccess(bean);
                            }
                        }

                        // The empty override replaces RxSubscriber's own onCompleted for this
                        // request, so nothing extra runs when the stream completes.
                        @Override
                        public void onCompleted() {
                        }
                    });

        }

        /**
         * 短信验证接口
         * @param account 手机号
         */
        public void loginCheckUserSms(final String account) {
            if (mView != null) {
                mView.showLoading("验证中...");
            }

            // The body goes to the loginCheckUserSms endpoint, and setAsJsonContent makes xUtils
            // send the body parameters as a JSON body rather than as form fields.
            RequestParams params = new RequestParams(FactoryInters.loginCheckUserSms);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("account", account);
            // 客户端标识，值=1
            params.addBodyParameter("apptype", "1");
            // 设备号
            params.addBodyParameter("deviceid", DeviceIdUtils.getUniquePsuedoID());
            // The connect timeout is 20000 ms (20 s); a connect that takes longer ends in onError.
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e(s);
                    if (mView != null) {
                        mView.hideLoading();

                        // code starts at 0, so an unparsable body or one without a "code" field
                        // falls through to the unknown-error branch; for example a body of "ok"
                        // throws JSONException, code stays 0, and "未知错误" is shown.
                        int code = 0;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            code = jsonObject.getInt("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // For code 209 the whole body is parsed again with Gson, and only the
                        // bean's data list is passed to LoginVerify.
                        if (code == 209) {
                            LoginVerifyBean bean = new Gson().fromJson(s, LoginVerifyBean.class);
                            mView.LoginVerify(bean.getData());
                        } else if (code == 100) {
                            // For code 100 LoginVerify gets null rather than a list, so the view
                            // must handle a null argument.
                            mView.LoginVerify(null);
                        } else if (code == 200) {
                            // jsonObject cannot be null here, because code only becomes 200 after
                            // a successful parse; if the errormessage field is missing, getString
                            // throws, the error is caught and no message is shown.
                            try {
                                String errormessage = jsonObject.getString("errormessage");
                                if (errormessage != null) {
                                    mView.showMessage(errormessage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any code other than 209, 100 or 200, including the default 0, ends
                            // with a generic error message.
                            mView.showMessage("未知错误");
                        }
                    }
                }

                // Connection failures and timeouts arrive here; the exception message goes
                // straight to the view.
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage(throwable.getMessage());
                    }
                }

                // A cancelled request still clears the loading state that was shown before the
                // request was sent.
                @Override
                public void onCancelled(CancelledException e) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                // This stays empty because onSuccess, onError and onCancelled each hide the
                // loading state themselves.
                @Override
                public void onFinished() {
                }
            });
        }

        /**
         * 获取站点个性化设置
         *
         * @param siteId
         */
        public void getSitePersonalization(String siteId) {
            // The site id is wrapped in a BaseRequestBean for the service call, and this method
            // shows no loading state of its own.
            BaseRequestBean baseRequestBean = new BaseRequestBean();
            baseRequestBean.setSiteid(siteId);
            ServiceFactory.createService(FactoryInters.class)
                    .getSitePersonalization(baseRequestBean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SitePersonalizationBean>(mView) {
                        @Override
                        public void onNext(SitePersonalizationBean bean) {
                            if (mView != null) {
                                mView.hideLoading();
                                // The personalization bean goes to the view unchanged, after
                                // hideLoading.
                                mView.setSitePersonalization(bean);
                            }
                        }
                    });
        }

    }

    /**
     * 注册
     */
    class RegisterPresenter extends BasePresenter<LoginContract.Register> {
        /**
         * 注册
         *
         * @param mobile          手机号码
         * @param code            验证码
         * @param password        密码
         * @param confirmPassword 确认密码
         */
        public void register(final String mobile, String code, String password, String confirmPassword, boolean isAgree) {
            // The checks run in this order: phone format, non-empty code, password format,
            // matching confirmation, then agreement. Only the first failure's message is shown.
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                mView.showMessage("请输入收到的验证码");
                return;
            }
            if (!InputUtils.isPwd(password)) {
                mView.showMessage("请输入正确格式的密码");
                return;
            }
            if (!TextUtils.equals(password, confirmPassword)) {
                mView.showMessage("两次输入的密码不一致");
                return;
            }
            if (!isAgree) {
                mView.showMessage("请阅读并同意平台协议");
                return;
            }

            // Both passwords are sent to the server. mobile is final so the anonymous subscriber
            // can capture it and return it through registerSuccess.
            ServiceFactory.createService(FactoryInters.class)
                    .register(mobile, code, password, confirmPassword)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.registerSuccess(mobile);
                            }
                        }

                    });

        }

        /**
         * 发送验证码
         *
         * @param mobile 手机号码
         * @param siteid 站点
         */
        public void sendVerifyCode(String mobile, String siteid) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            // A null or empty site id becomes "", so the request always carries a non-null value.
            if (TextUtils.isEmpty(siteid)) {
                siteid = "";
            }
            // The register site comes from the app's current getUser_2() record; a null or empty
            // value is sent as "0".
            String registerSiteStr = App.getInstance().getUser_2().getRegister_site();
            String registerSite = TextUtils.isEmpty(registerSiteStr) ? "0" : registerSiteStr;
            // Unlike the other service calls here, this one asks ServiceFactory for the API_V2
            // service.
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .sendSMS(mobile, "1", siteid, registerSite)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SmsBean>(mView) {

                        @Override
                        public void onNext(SmsBean smsBean) {
                            if (mView != null) {
                                // Status 1 means sent and 0 means sent but awaiting review; any
                                // other value is a failure. All three results reach the view
                                // through verifyCodeSuccess, which receives only the text.
                                if (smsBean.getStatus() == 1) {
                                    mView.verifyCodeSuccess("发送成功");
                                } else if (smsBean.getStatus() == 0) {
                                    mView.verifyCodeSuccess("已发送等待审核");
                                } else {
                                    mView.verifyCodeSuccess("发送失败");
                                }
                            }
                        }

                    });
        }

        /**
         * 短信验证接口
         * @param account 手机号
         */
        public void registerCheckUserSms(final String account) {
            // This posts to the same loginCheckUserSms endpoint with the same body and timeout as
            // LoginPresenter, but the reply is reduced to a single true or false for
            // registerVerifySuccess.
            mView.showLoading();

            RequestParams params = new RequestParams(FactoryInters.loginCheckUserSms);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("account", account);
            // 客户端标识，值=1
            params.addBodyParameter("apptype", "1");
            // 设备号
            params.addBodyParameter("deviceid", DeviceIdUtils.getUniquePsuedoID());
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e(s);
                    if (mView != null) {

                        // code stays 0 when the body cannot be parsed, which leads to the final
                        // else and a false result.
                        int code = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            code = jsonObject.getInt("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Codes 209 and 100 are handled alike here, unlike in LoginPresenter. When
                        // their data list is null or empty, a failed verify result reaches the view,
                        // and only onFinished hides the loading state.
                        if (code == 209 || code == 100) {
                            LoginVerifyBean bean = new Gson().fromJson(s, LoginVerifyBean.class);
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mView.registerVerifySuccess(true);
                            } else {
                                mView.registerVerifySuccess(false);
                            }
                        } else {
                            // Every other code, including the 0 left by a parse failure, counts as
                            // failed verification.
                            mView.registerVerifySuccess(false);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A network error reports false before showing the exception message; the
                    // loading state is cleared later in onFinished.
                    if (mView != null) {
                        mView.registerVerifySuccess(false);
                        mView.showMessage(throwable.getMessage());
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    // In xUtils, onFinished runs after success, error or cancellation, so this is
                    // where this method clears the loading state that was shown before the
                    // request.
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }

    }

    /**
     * 忘记密码
     */
    class ForgetPasswordPresenter extends BasePresenter<LoginContract.ForgetPassword> {
        /**
         * 重置密码
         *
         * @param mobile          手机号码
         * @param code            验证码
         * @param password        密码
         * @param confirmPassword 确认密码
         */
        public void resetPassword(final String mobile, String code, String password, String confirmPassword) {
            // The checks are the same as in register, except that there is no agreement check.
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                mView.showMessage("请输入收到的验证码");
                return;
            }
            if (!InputUtils.isPwd(password)) {
                mView.showMessage("请输入正确格式的密码");
                return;
            }
            if (!TextUtils.equals(password, confirmPassword)) {
                mView.showMessage("两次输入的密码不一致");
                return;
            }

            // Only the first password goes to the server; confirmPassword is compared locally and
            // then dropped.
            ServiceFactory.createService(FactoryInters.class)
                    .forgetPassword(mobile, code, password)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                // After the reset, the view receives the phone number that was
                                // captured in the final parameter.
                                mView.updateSuccess(mobile);
                            }
                        }

                    });

        }

        /**
         * 发送验证码
         *
         * @param mobile 手机号码
         * @param siteid 站点
         */
        public void sendVerifyCode(String mobile, String siteid) {
            // The site-id defaulting, register-site lookup and status-to-text mapping here are the
            // same as in RegisterPresenter.sendVerifyCode.
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(siteid)) {
                siteid = "";
            }
            String registerSiteStr = App.getInstance().getUser_2().getRegister_site();
            String registerSite = TextUtils.isEmpty(registerSiteStr) ? "0" : registerSiteStr;
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .sendSMS(mobile, "1", siteid, registerSite)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SmsBean>(mView) {
                        @Override
                        public void onNext(SmsBean smsBean) {
                            if (mView != null) {
                                if (smsBean.getStatus() == 1) {
                                    mView.verifyCodeSuccess("发送成功");
                                } else if (smsBean.getStatus() == 0) {
                                    mView.verifyCodeSuccess("已发送等待审核");
                                } else {
                                    mView.verifyCodeSuccess("发送失败");
                                }
                            }
                        }

                    });
        }
    }

    /**
     * 登录的验证
     */
    class LoginVerifyPresenter extends BasePresenter<LoginContract.LoginVerify> {
        /**
         * 登录
         *
         * @param mobile   手机号码
         * @param password 密码
         */
        public void login(String mobile, String password) {

            // Unlike LoginPresenter.login, this checks the phone number with
            // InputUtils.isMobileNum.
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                mView.showMessage("请输入账号密码");
                return;
            }
            mView.showLoading();

            ServiceFactory.createService(FactoryInters.class)
                    .login(mobile, password, "2")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserBean>(mView) {
                        @Override
                        public void onNext(UserBean bean) {
                            if (mView != null) {
                                // onNext only passes the user to loginSuccess; this callback does
                                // not call hideLoading.
                                mView.loginSuccess(bean);
                            }
                        }

                    });

        }

        /**
         * 发送验证码
         *
         * @param mobile 手机号码
         * @param siteid 站点
         */
        public void sendVerifyCode(String mobile, String siteid) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(siteid)) {
                siteid = "";
            }
            String registerSiteStr = App.getInstance().getUser_2().getRegister_site();
            String registerSite = TextUtils.isEmpty(registerSiteStr) ? "0" : registerSiteStr;
            // This variant, unlike the other two, shows a loading message before the SMS request
            // is sent.
            mView.showLoading("发送中...");
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .sendSMS(mobile, "1", siteid, registerSite)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SmsBean>(mView) {
                        @Override
                        public void onNext(SmsBean smsBean) {
                            if (mView != null) {
                                if (smsBean.getStatus() == 1) {
                                    mView.verifyCodeSuccess("发送成功");
                                } else if (smsBean.getStatus() == 0) {
                                    mView.verifyCodeSuccess("已发送等待审核");
                                } else {
                                    mView.verifyCodeSuccess("发送失败");
                                }
                            }
                        }

                    });
        }

        /**
         * 短信验证接口
         * @param account 手机号
         */
        public void loginCheckUserSms(final String account) {
            // Same request as LoginPresenter.loginCheckUserSms, but the reply is handled
            // differently: code 209 passes the whole bean, not just its data list.
            mView.showLoading();

            RequestParams params = new RequestParams(FactoryInters.loginCheckUserSms);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("account", account);
            // 客户端标识，值=1
            params.addBodyParameter("apptype", "1");
            // 设备号
            params.addBodyParameter("deviceid", DeviceIdUtils.getUniquePsuedoID());
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e(s);
                    if (mView != null) {
                        mView.hideLoading();

                        if (mView != null) {

                            // As in the other parsers, code stays 0 after a parse failure, which
                            // leads to the unknown-error message.
                            int code = 0;
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(s);
                                code = jsonObject.getInt("code");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // There is no code-100 branch here, so a 100 reply shows the generic
                            // unknown-error message instead of reaching the view.
                            if (code == 209) {
                                LoginVerifyBean bean = new Gson().fromJson(s, LoginVerifyBean.class);
                                mView.setVerifyData(bean);
                            } else if (code == 200) {
                                try {
                                    // The earlier parse must have succeeded for code to be 200, so
                                    // jsonObject is non-null. A missing errormessage field throws,
                                    // the error is caught, and nothing is shown.
                                    String errormessage = jsonObject.getString("errormessage");
                                    if (errormessage != null) {
                                        mView.showMessage(errormessage);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mView.showMessage("未知错误");
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage(throwable.getMessage());
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    // onFinished hides the loading state again after onSuccess, onError or
                    // onCancelled has already done so, so hideLoading may run twice for one
                    // request.
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }

        /**
         * 验证，验证码、身份证号，是否正确
         * @param mobile
         * @param code
         * @param account
         * @param idNumber
         */
        public void verifyUserSms(String mobile, String code, String account, String idNumber) {
            // Only mobile, code and idNumber are checked for emptiness; account is sent as given,
            // even if null or empty.
            if (TextUtils.isEmpty(mobile)) {
                mView.showMessage("手机号不能为空");
                return;
            }

            if (TextUtils.isEmpty(code)) {
                mView.showMessage("短信验证码还未获取");
                return;
            }

            if (TextUtils.isEmpty(idNumber)) {
                mView.showMessage("请选择身份证号");
                return;
            }

            // The server's payload is ignored. Any emitted item counts as successful verification
            // and triggers loginVerifySuccess.
            ServiceFactory.createService(FactoryInters.class)
                    .verifyUserSms(mobile, code, account, idNumber)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.loginVerifySuccess();
                            }
                        }
                    });
        }
    }

}
