/*
 * Declares the view callbacks for the message home screen, evaluations, continued signing,
 * prescription appointments and the message list. Each nested interface extends BaseView.
 */
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.ContinueSignBean;
import com.dw.chopstickshealth.bean.EvaluationBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.MessageBean;
import com.dw.chopstickshealth.bean.MessageHomeBean;
import com.dw.chopstickshealth.bean.PrescriptionBean;
import com.dw.chopstickshealth.bean.PrescriptionDetailsBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.SystemMessageDetailsBean;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface MessageContract {
    interface MessageHomeView extends BaseView {
        /**
         * ContinueSignView also declares setData, but with a ContinueSignBean, so a class
         * implementing both views would hold two overloads.
         */
        void setData(MessageHomeBean bean);
    }

    interface EvaluationView extends BaseView {
        void setEvaluationData(EvaluationBean bean);

        void evaluationSuccess();
    }

    interface ContinueSignView extends BaseView {
        void setData(ContinueSignBean data);

        void buyServicePackage(ServicePackagePayBean data);
    }

    //预约处方
    interface PrescriptionView extends BaseView {
        void setFamilyInfo(FamilyBean.RowDataBean data);

        /**
         * Receives only the item list, not the whole PrescriptionBean.
         */
        void setPrescriptionList(List<PrescriptionBean.ItemBean> prescriptionList);

        void setPrescriptionDetails(PrescriptionDetailsBean data);

        void addPrescriptionSuccess();

        /**
         * The same signature as HealthManageContract.ReportView.uploadImageSuccess, since
         * parameter names do not count, so one method would satisfy both.
         */
        void uploadImageSuccess(String orginalUrl);
    }

    interface MessageListView extends BaseView {
        void setMessageList(MessageBean data);
        void setMessageDetails(SystemMessageDetailsBean data);

        /**
         * Receives the deleted item itself, so the implementation knows which entry to remove.
         */
        void deleteMessageSuccess(MessageBean.ItemsBean data);

        /**
         * The boolean gives the read state that was just applied.
         */
        void updateMessageStatusSuccess(boolean isRead);

        /**
         * Carries no payload; it signals that no further messages are available.
         */
        void setNoMoreMessage();
    }
}
