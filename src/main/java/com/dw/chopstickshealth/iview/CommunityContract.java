/*
 * Groups the callback interfaces for the community, doctor, signing and service-package screens,
 * each extending BaseView. Results are handed to an implementing view by calling these methods,
 * one method for each kind of result.
 */
package com.dw.chopstickshealth.iview;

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
import com.dw.chopstickshealth.bean.response.DoctorAssessmentInforBean;
import com.dw.chopstickshealth.bean.response.DoctorRole;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface CommunityContract {
    /**
     * ========================================社区=================================================
     */

    interface CommunityHospitalView extends BaseView {
        void setHospitalData(CommunityHospitalBean bean);
    }

    interface CommunityDynamicsDetailsView extends BaseView {
        void setDetailsData(CommunityDynamicsDetailsBean bean);
    }

    //附近医生
    interface NearDoctorView extends BaseView {
        void setAdInfoByAdcode(DicionsBean.CodingBean data);

        void setDicisionsList(List<DicionsBean.CodingBean> list);

        /**
         * Overloaded with the next method, so an implementer of NearDoctorView must provide both,
         * with and without the load-more flag.
         */
        void setNearCommunity(NearCommunityBean data, boolean isLoadMore);

        void setNearCommunity(NearCommunityBean data);

        /**
         * Carries no payload; a failed doctor-list load is reported here, apart from
         * setDoctorList.
         */
        void loadDoctorListError();

        /**
         * The flag lets a single callback serve both the first load and any later load-more
         * requests, so the implementation must tell the two cases apart.
         */
        void setDoctorList(NearDoctorBean data, boolean isLoadMore);
    }

    //团队列表
    interface TeamListView extends BaseView {
        /**
         * TeamListView and DoctorView both receive a DoctorBean, so one parsed response type
         * serves both the team list and the doctor detail screen.
         */
        void setTeamList(DoctorBean data);
    }

    //家庭医生列表
    interface SignDoctorListView extends BaseView {
        void setDoctorList(SignDoctorListBean data);
    }

    //医生详情
    interface DoctorView extends BaseView {
        void setDoctorInfo(DoctorBean data);

        void setDoctorWorkPlanData(DoctorWorkPlanBean bean);

        void setShare(ShareBean data);
    }

    //团队介绍
    interface TeamIntroductionView extends BaseView {
        void setTeamIntroduction(TeamIntroductionBean data);
    }

    interface SignSureView extends BaseView {
        void setSignSureView(SignSureBean data);

        /**
         * Carries no data; it only signals that signing finished, after setSignSureView has
         * supplied the details.
         */
        void signSuccess();
    }

    interface SelectServicePackageView extends BaseView {
        void setServicePackage(OrgAllPackageBean data);

        void setLocationPackage(LocationPackageBean data);

        /**
         * Receives a ServicePackagePayBean, the same type passed to
         * MessageContract.ContinueSignView.buyServicePackage and
         * HealthManageContract.MissionView.addMissionSuccess.
         */
        void buyServicePackage(ServicePackagePayBean data);
    }

    //查看健康评估报告
    interface HealthAssessmentReportView extends BaseView {
        void setDoctorAssessmentInfo(DoctorAssessmentInforBean data);
    }

    interface DoctorRoleView extends BaseView {
        /**
         * Although named like a getter, this is a callback that receives the role once it has been
         * loaded.
         */
        void getDoctorRoleSuccess(DoctorRole doctorRole);
    }
}
