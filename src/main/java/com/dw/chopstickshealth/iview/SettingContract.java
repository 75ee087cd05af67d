/*
 * Declares the view callbacks for site switching, password change and phone number change. Each
 * nested interface extends BaseView.
 */
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.SiteBean;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface SettingContract {
    interface SettingView extends BaseView {
        void setSiteData(List<SiteBean> list);

        void changeSiteSuccess();
    }

    interface UpdatePasswordView extends BaseView {
        /**
         * Takes no argument, unlike MyContract's handleSuccess(String), so the two are different
         * methods.
         */
        void handleSuccess();
    }

    interface UpdatePhoneView extends BaseView {
        void verifyCodeSuccess(String msg);

        void handleSuccess();
    }
}
