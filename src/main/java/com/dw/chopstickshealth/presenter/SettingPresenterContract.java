/*
 * Presenters for account settings: changing the password, changing the phone number with an SMS
 * code, and listing and switching the resident's service sites. Each method first runs its input
 * checks, showing a message through mView and returning on the first failure. It then calls a
 * FactoryInters endpoint through ServiceFactory and DefaultTransformer and reports success to the
 * view only while mView is non-null. The phone change is split in two calls: sendVerifyCode
 * triggers sendSMS, and updatePhone submits the new phone together with the code the user entered.
 */
package com.dw.chopstickshealth.presenter;

import android.text.TextUtils;

import com.dw.chopstickshealth.App;
import com.dw.chopstickshealth.api.FactoryInters;
import com.dw.chopstickshealth.bean.SiteBean;
import com.dw.chopstickshealth.bean.request.BaseRequestBean;
import com.dw.chopstickshealth.bean.response.SmsBean;
import com.dw.chopstickshealth.iview.SettingContract;
import com.loper7.base.utils.InputUtils;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.List;

public interface SettingPresenterContract {

    class UpdatePasswordPresenter extends BasePresenter<SettingContract.UpdatePasswordView>{
        /**
         * Checks run in order and stop at the first failure: empty new password, mismatch with the
         * confirmation, then empty old password. TextUtils.equals treats two nulls as equal, but a
         * null new password is already caught by the first check. The service receives userId,
         * oldPwd, pwd in that order, which differs from this method's parameter order.
         */
        public void updatePassword(String userId, String pwd, String pwd2, String oldPwd){
            if (TextUtils.isEmpty(pwd)){
                mView.showMessage("请输入新密码");
                return;
            }
            if (!TextUtils.equals(pwd,pwd2)){
                mView.showMessage("两次输入的密码不一致");
                return;
            }
            if (TextUtils.isEmpty(oldPwd)){
                mView.showMessage("请输入原来的密码");
                return;
            }
            ServiceFactory.createService(FactoryInters.class)
                    .updatePassword(userId,oldPwd,pwd)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null){
                                mView.handleSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    class UpdatePhonePresenter extends BasePresenter<SettingContract.UpdatePhoneView>{
        /**
         * Phone format is checked by InputUtils.isMobileNum before anything else. A null or empty
         * siteId is sent as "", and the org id comes from the user's registration site, sent as
         * "0" when empty. This request goes through the ServiceFactory.API_V2 service, unlike the
         * other calls here.
         */
        public void sendVerifyCode(String phone, String siteId){
            if (!InputUtils.isMobileNum(phone)){
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            siteId = TextUtils.isEmpty(siteId)?"":siteId;
            String org_id = App.getInstance().getUser_2().getRegister_site();
            org_id = TextUtils.isEmpty(org_id)?"0":org_id;
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .sendSMS(phone,"1",siteId,org_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SmsBean>(mView) {
                        @Override
                        public void onNext(SmsBean smsBean) {
                            if (mView != null){
                                // Only status 1 triggers verifyCodeSuccess; any other status gives
                                // the view no callback from this method.
                                if (smsBean.getStatus() == 1){
                                    mView.verifyCodeSuccess("发送成功");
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
         * Only emptiness is checked here, not phone format. The new phone is checked first, then
         * the code.
         */
        public void updatePhone(String phone, String verifyCode){
            if (TextUtils.isEmpty(phone)){
                mView.showMessage("请输入新手机号码");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)){
                mView.showMessage("请输入收到的验证码");
                return;
            }
            ServiceFactory.createService(FactoryInters.class)
                    .updatePhone(phone,verifyCode)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null){
                                mView.handleSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }

    class SettingPresenter extends BasePresenter<SettingContract.SettingView>{

        /**
         * Sites are looked up by the logged-in user's Icard value and handed to the view exactly
         * as returned.
         */
        public void getResidentsAllSites(){
            ServiceFactory.createService(FactoryInters.class)
                    .getResidentsAllSites(App.getInstance().getUser_2().getIcard(),"C1")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<SiteBean>>(mView) {
                        @Override
                        public void onNext(List<SiteBean> siteBeans) {
                            if (mView != null){
                                mView.setSiteData(siteBeans);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void changeSite(String siteId){
            // The site id is wrapped in a BaseRequestBean. The response body is ignored, and any
            // onNext counts as a successful switch.
            BaseRequestBean baseRequestBean = new BaseRequestBean();
            baseRequestBean.setSiteid(siteId);
            ServiceFactory.createService(FactoryInters.class)
                    .changeServerSite(baseRequestBean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null){
                                mView.changeSiteSuccess();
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
