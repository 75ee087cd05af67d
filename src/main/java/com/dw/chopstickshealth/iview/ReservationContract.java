/*
 * Declares the view callbacks for booking an appointment: picking a doctor, viewing work plans and
 * reservation options, and confirming. Each nested interface extends BaseView. Only the
 * confirmation view has its own failure callback.
 */
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.ReservationSuccessBean;
import com.dw.chopstickshealth.bean.TreatmentReservationBean;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface ReservationContract {
    interface ReservationMyDoctorView extends BaseView {
        /**
         * Receives one DoctorInfoBean, while the next method receives the list of members for the
         * organization.
         */
        void setMyDoctorData(HomeDataBean.DoctorInfoBean data);
        //获取机构下的成员列表信息
        void setReservationOrgMembers(List<HomeDataBean.DoctorInfoBean> doctorInfos);
    }

    interface TreatmentReservationView extends BaseView {
        void setDoctorWorkPlanData(DoctorWorkPlanBean data);

        void setTreatmentReservationData(TreatmentReservationBean data);
    }

    interface SureReservationView extends BaseView {
        /**
         * Success and failure are split into two callbacks, and the failure callback carries only
         * a message string.
         */
        void treatmentReservationSuccess(ReservationSuccessBean data);

        void treatmentReservationFailure(String msg);
    }
}
