/*
 * Declares the view callbacks for health monitoring, Bluetooth device data, health missions,
 * reports and manual indicator entry. Each nested interface extends BaseView. The mission and
 * report views each get family info, list and detail data, and an upload callback, but their
 * upload callbacks take different arguments.
 */
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.BluetoothDeviceBean;
import com.dw.chopstickshealth.bean.FamilyBean;
import com.dw.chopstickshealth.bean.HealthMonitoringBloodPressureBean;
import com.dw.chopstickshealth.bean.HealthMonitoringStandardBean;
import com.dw.chopstickshealth.bean.MissionDetailsBean;
import com.dw.chopstickshealth.bean.ReportDetailsBean;
import com.dw.chopstickshealth.bean.ReportListBean;
import com.dw.chopstickshealth.bean.ServicePackagePayBean;
import com.dw.chopstickshealth.bean.UserIndidataBean;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface HealthManageContract {
    /**
     * -----------------------------------健康-------------------------------------------
     */

    //健康监测
    interface HealthMonitorView extends BaseView {
        void setHealthMonitoringBloodPressureData(HealthMonitoringBloodPressureBean data);

        void setHealthMonitorCommonData(HealthMonitoringStandardBean bean);
    }

    //------------蓝牙设备添加
    interface DeviceView extends BaseView {
        /**
         * Has the same signature as MyContract.deviceDataView.setDeviceList, so a class
         * implementing both interfaces satisfies them with one method.
         */
        void setDeviceList(List<BluetoothDeviceBean.DeviceBean> data);

        void setDeviceData(UserIndidataBean bean);
    }

    /**
     * ---------------------------------任务-------------------------------------------------------
     */

    //健康任务
    interface MissionView extends BaseView {
        void setMissionList(ReportListBean data);

        void setMissionDetails(MissionDetailsBean data);

        /**
         * A successful mission add delivers a ServicePackagePayBean rather than a mission type.
         */
        void addMissionSuccess(ServicePackagePayBean data);

        /**
         * ReportView declares the same method, so a class implementing both views needs only one
         * setFamilyInfo.
         */
        void setFamilyInfo(FamilyBean.RowDataBean data);

        /**
         * Takes two strings here, the URL and a file id, while ReportView.uploadImageSuccess takes
         * only the URL; a class implementing both ends up with two overloads.
         */
        void uploadImageSuccess(String orginalUrl, String fileId);

        /**
         * Carries no payload and only signals that the analysis step completed.
         */
        void analysisCompletednSuccess();
    }

    /**
     * ---------------------------------报告-------------------------------------------------------
     */
    //健康报告
    interface ReportView extends BaseView {
        void setFamilyInfo(FamilyBean.RowDataBean data);

        void setReportList(ReportListBean data);

        void setReportDetails(ReportDetailsBean data);

        void addReportSuccess();


        void uploadImageSuccess(String orginalUrl);
    }

    interface HealthMonitorManualInputView extends BaseView {
        /**
         * Carries no payload; a successful manual upload is only signalled.
         */
        void upLoadResidentsIndicatorsSuccess();
    }
}
