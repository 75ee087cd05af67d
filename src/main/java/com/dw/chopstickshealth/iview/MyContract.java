/*
 * Declares the view callbacks for the personal area: signing, orders, family members, profile,
 * identity checks, devices, complaints, comments, reservations, addresses, feedback and agreement
 * packages. Each nested interface extends BaseView. Several single-String callbacks such as
 * uploadImageSuccess and handleSuccess repeat across interfaces with the same signature, so a
 * class implementing several of them can satisfy each repeat with one method.
 */
package com.dw.chopstickshealth.iview;

import android.graphics.Bitmap;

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
import com.dw.chopstickshealth.bean.ReservationBean;
import com.dw.chopstickshealth.bean.ShareBean;
import com.dw.chopstickshealth.bean.SocialRelationshipBean;
import com.dw.chopstickshealth.bean.UserBean;
import com.dw.chopstickshealth.bean.YoutuCardBean;
import com.dw.chopstickshealth.bean.response.PersonOrgAllPackage;
import com.rxmvp.basemvp.BaseView;

import java.io.File;
import java.util.List;

public interface MyContract {


    /**
     * 我的签约相关
     */
    interface MySignView extends BaseView {
        void getSignData(MySignBean bean);
    }

    /**
     * 服务包订单相关
     */
    interface MyOrderView extends BaseView {
        void setOrderList(OrderListBean bean);

        void setOrderDetails(OrderDetails1Bean data);

        void cancelSuccess();
    }

    //家庭成员
    interface FamilyView extends BaseView {
        void setFamilyList(FamilyBean data);

        /**
         * A member switch delivers a UserBean, the same type the login callbacks deliver.
         */
        void changeFamilyMemberSuccess(UserBean data);

        void setSocialRelationshipList(SocialRelationshipBean data);

        void addFamilySuccess();

        /**
         * AuthenticationView.setCardInfo takes a Bitmap where this takes a File, so a class
         * implementing both views needs two overloads.
         */
        void setCardInfo(int position ,File fle, YoutuCardBean data);

    }

    //我的界面
    interface MyView extends BaseView {
        void setUserInfo(MyInfoBean data);
        void setShare(ShareBean data);
    }
    //行政区划码
    interface DicisionsView extends BaseView {
        void setDicisionsList(List<DicionsBean.CodingBean> list);

        void setAdInfosByAdcode(List<DicionsBean.CodingBean> data);
    }
    //----------------------------个人信息相关-----------------
    //个人信息
    interface PersonalInfoView extends BaseView {
        void setPersonalInfo(MyInfoBean data);

        void editSuccess(String message);
        /**
         * Takes a String message, like AuthenticationView and AddComplaintsView, so one
         * implementation covers all three.
         */
        void uploadImageSuccess(String message);
    }

    //-------------------患者认证------------------------
    interface AuthenticationView extends BaseView {
        void setCardInfo(int position ,Bitmap bitmap, YoutuCardBean data);

        void uploadImageSuccess(String message);

        void submitSuccess();

    }
    /**
     * The lower-case name is used as written; its setDeviceList matches
     * HealthManageContract.DeviceView.setDeviceList exactly.
     */
    interface deviceDataView extends BaseView {
        void setDeviceList(List<BluetoothDeviceBean.DeviceBean> data);

        /**
         * Carries no payload, and neither does uploadSuccess below.
         */
        void addDeviceSuccess();

        void uploadSuccess();
    }
    //我的业务
    interface MyBusinessView extends BaseView {
        void setBusiness(BusinessCardBean data);
    }


    //添加投诉
    interface AddComplaintsView extends BaseView {
        void uploadImageSuccess(String message);

        void complaintSuccess();
    }


    //------------------服务包相关---------------------

    //查看点评
    interface MyComment extends BaseView{
        /**
         * The name is used as it stands; it receives the comment data for display.
         */
        void setCommentist(CommentBean data);
    }

    //我的预约
    interface MyReservation extends BaseView{
        /**
         * Although named like a getter, this is a callback that receives the reservation list, and
         * the next method receives a single item.
         */
        void getReservationItems(ReservationBean data);
        void getReservationDetails(ReservationBean.ItemsBean data);
        /**
         * AddressView.handleSuccess has the same signature, unlike the no-argument handleSuccess
         * in SettingContract.
         */
        void handleSuccess(String message);
    }
    //地址栏界面
    interface AddressView extends BaseView{
        void getAddressList(AddressBean data);
        void handleSuccess(String message);
    }




//————————————————————用户反馈模块——————————————————
    //用户反馈
    interface Feedback extends BaseView{
        /**
         * Matches AuthenticationView.submitSuccess, so one no-argument method covers both.
         */
        void submitSuccess();
    }
    //查看投诉
    interface ComplaintsView extends BaseView{
        void setComplaintsData(ComplaintBean data);
    }

    //协议服务包界面
    interface AgreementServicePackagesView extends BaseView{
        void setServicePackages(PersonOrgAllPackage data);
    }
}
