/*
 * Declares the view callbacks for login, login verification, registration and password reset. Each
 * nested interface extends BaseView, and successful logins are reported by passing a UserBean.
 */
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.LoginVerifyBean;
import com.dw.chopstickshealth.bean.SitePersonalizationBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface LoginContract {
    interface Login extends BaseView {
        void loginSuccess(UserBean userBean);

        /**
         * Shares its name with the nested LoginVerify interface, which Java allows because methods
         * and types live in separate namespaces; it receives a list of UserBean.
         */
        void LoginVerify(List<UserBean> userBeans);

        void setSitePersonalization(SitePersonalizationBean bean);
    }

    interface LoginVerify extends BaseView {
        void setVerifyData(LoginVerifyBean bean);

        void loginVerifySuccess();

        /**
         * The same signature as Login.loginSuccess, so a verification screen reports a completed
         * login just as the login screen does.
         */
        void loginSuccess(UserBean bean);

        void verifyCodeSuccess(String msg);
    }

    interface Register extends BaseView {
        void verifyCodeSuccess(String msg);

        /**
         * The boolean tells the implementation whether the account already exists before
         * registration goes on.
         */
        void registerVerifySuccess(boolean isUserExist);

        void registerSuccess(String msg);
    }

    interface ForgetPassword extends BaseView {
        void verifyCodeSuccess(String msg);

        void updateSuccess(String msg);
    }
}
