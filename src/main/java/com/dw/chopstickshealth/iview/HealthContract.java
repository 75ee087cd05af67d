/*
 * Declares the view callbacks for the health home screen, the health overview list and the
 * indicator charts. Each nested interface extends BaseView.
 */
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.BloodPressureBean;
import com.dw.chopstickshealth.bean.BloodSugarBean;
import com.dw.chopstickshealth.bean.HealthHomeData;
import com.dw.chopstickshealth.bean.HealthViewBean;
import com.dw.chopstickshealth.bean.HealthViewLinkBean;
import com.dw.chopstickshealth.bean.UserMetricsListBean;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface HealthContract {
    /**
     * This nested HomeView is separate from the top-level iview.HomeView; the two share
     * setHealthViewLink but take different types in setHomeData.
     */
    interface HomeView extends BaseView {
        void setHealthViewLink(HealthViewLinkBean data);

        void setHomeData(HealthHomeData data);

    }

    interface HealthView extends BaseView {
        void setHealthData(List<HealthViewBean.HealthViewAllBean> data);
    }

    interface IndexView extends BaseView {
        void setMetricsData(UserMetricsListBean data);

        /**
         * Despite its name, this receives blood-sugar data, while setBloodChart receives
         * blood-pressure data.
         */
        void setKeyIndicators(BloodSugarBean data);

        void setBloodChart(BloodPressureBean data);
    }
}
