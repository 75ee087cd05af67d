/*
 * Declares the callbacks for the app's main home screen as a single BaseView subtype. They cover
 * nearby communities, doctor work plans, area codes, community news, health links, chat, service
 * packages and the resident health schedule.
 */
package com.dw.chopstickshealth.iview;

import com.dw.chopstickshealth.bean.ChatBean;
import com.dw.chopstickshealth.bean.CommunityDynamicsBean;
import com.dw.chopstickshealth.bean.DicionsBean;
import com.dw.chopstickshealth.bean.DoctorWorkPlanBean;
import com.dw.chopstickshealth.bean.HealthViewLinkBean;
import com.dw.chopstickshealth.bean.HomeDataBean;
import com.dw.chopstickshealth.bean.LocationPackageBean;
import com.dw.chopstickshealth.bean.NearCommunityBean;
import com.dw.chopstickshealth.bean.RisideHealthScheduleBean;
import com.rxmvp.basemvp.BaseView;

/**
 * It is declared at top level rather than nested in a contract. Its setHealthViewLink matches
 * HealthContract.HomeView exactly, so one method satisfies both. Its setHomeData takes a different
 * type, so a class implementing both views needs two overloads.
 */
public interface HomeView extends BaseView {
    void setHomeData(HomeDataBean bean);

    //附近社区
    void setNearCommunity(NearCommunityBean data);

    //医生的工作计划
    void setDoctorThreeWorkPlanData(DoctorWorkPlanBean data);

    //行政区划码
    void setAdInfoByAdcode(DicionsBean.CodingBean data);

    void setCommunityDynamics(CommunityDynamicsBean data);

    void setHealthViewLink(HealthViewLinkBean data);

    void setChatBean(ChatBean bean);

    void setLocationPackage(LocationPackageBean data);

    void setRisideHealthSchedule(RisideHealthScheduleBean bean);
}
