// Stand-in for the app's missing CommunityDynamicsDetailsBean: one news item and its neighbours answered by ResidentApp/CommDynaDetail.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Holds one detail page: the full item in commDynaDetail and a list of other items. Both start
 * null on a new instance until they are set.
 */
public class CommunityDynamicsDetailsBean {
    private CommDynaDetailBean commDynaDetail;//动态详情
    /**
     * Uses HomeDataBean.CommDynaBean, the row type that HospitalMainDynamicsAdapter binds, so this
     * list can be shown with that adapter as it is.
     */
    private List<HomeDataBean.CommDynaBean> commDyna;//其他动态

    public CommDynaDetailBean getCommDynaDetail() {
        return commDynaDetail;
    }

    public void setCommDynaDetail(CommDynaDetailBean commDynaDetail) {
        this.commDynaDetail = commDynaDetail;
    }

    public List<HomeDataBean.CommDynaBean> getCommDyna() {
        return commDyna;
    }

    public void setCommDyna(List<HomeDataBean.CommDynaBean> commDyna) {
        this.commDyna = commDyna;
    }

    /**
     * Has the title, cover, content and release time fields that HospitalMainDynamicsAdapter reads
     * from CommDynaBean, and adds founder, org_id and siteid.
     */
    public static class CommDynaDetailBean {
        private String dynamic_title;//标题
        private String dynamic_cover;//封面图片
        /**
         * A plain String; this type neither checks nor changes what the content holds.
         */
        private String dynamic_content;//内容
        private String founder;//发布机构
        private String release_time;//发布时间
        /**
         * Both ids are kept as Strings, so they must be compared with equals.
         */
        private String org_id;//机构id
        private String siteid;//站点id

        public String getDynamic_title() {
            return dynamic_title;
        }

        public void setDynamic_title(String dynamic_title) {
            this.dynamic_title = dynamic_title;
        }

        public String getDynamic_cover() {
            return dynamic_cover;
        }

        public void setDynamic_cover(String dynamic_cover) {
            this.dynamic_cover = dynamic_cover;
        }

        public String getDynamic_content() {
            return dynamic_content;
        }

        public void setDynamic_content(String dynamic_content) {
            this.dynamic_content = dynamic_content;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }
    }
}
