/*
 * Holds a doctor's profile with a nested work plan, a list of advertising entries and a list of
 * community dynamic items. Data enters through setters and leaves through getters with no logic
 * beyond default values. Most String getters replace null with "", getWork_plan and getAft_times
 * replace a null list with a new empty ArrayList, and numeric fields are primitives that default
 * to 0. The outer getters return the object and lists as stored, so they can be null. CommDynaBean
 * is also the element type of CommunityHospitalBean's CommDyna list, so changing it affects both
 * beans.
 */
package com.dw.chopstickshealth.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable with no serialVersionUID, so Java derives one from the fields; changing
 * the fields of this class or of a nested class alters it.
 */
public class HomeDataBean implements Serializable {

    private DoctorInfoBean doctor_info;
    private List<AdvertisingBean> advertising;
    private List<CommDynaBean> CommDyna;

    /**
     * Returns the stored reference as is, so it is null until set; check it before reading the
     * profile.
     */
    public DoctorInfoBean getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(DoctorInfoBean doctor_info) {
        this.doctor_info = doctor_info;
    }

    /**
     * Like getCommDyna, this returns the stored list or null with no empty-list default, so guard
     * before iterating.
     */
    public List<AdvertisingBean> getAdvertising() {
        return advertising;
    }

    public void setAdvertising(List<AdvertisingBean> advertising) {
        this.advertising = advertising;
    }

    public List<CommDynaBean> getCommDyna() {
        return CommDyna;
    }

    public void setCommDyna(List<CommDynaBean> commDyna) {
        CommDyna = commDyna;
    }

    public static class DoctorInfoBean implements Serializable {


        private String org_name;
        private String doctor_id;
        private String doctor_name;
        private String doctor_mobile;
        private String doctor_role;
        private String doctor_photo;
        /**
         * Primitives cannot be null, so a score or count that was never set reads as 0.0 or 0 and
         * cannot be told apart from a real zero.
         */
        private double doctor_score;
        private int sign_count;
        private String org_id;
        private String team_name;
        /**
         * Kept as text, so any percentage formatting or parsing is left to callers; an absent rate
         * reads as "".
         */
        private String reply_rate;
        /**
         * Coordinates are Strings whose getters default to "", so convert them only after an empty
         * check, because Double.parseDouble("") throws NumberFormatException.
         */
        private String longitude;
        private String latitude;
        private String blog_id;
        private String blog_title;
        private String doctor_intro;
        private String doctor_im_account;
        private String team_id;
        private String siteid;
        private String im_account;
        private String pract_experi;
        private String profes_excell;

        /**
         * Returns the raw field with no empty-string default, as getPract_experi does, so these
         * two can yield null where the other String getters cannot.
         */
        public String getProfes_excell() {
            return profes_excell;
        }

        public void setProfes_excell(String profes_excell) {
            this.profes_excell = profes_excell;
        }

        public String getPract_experi() {
            return pract_experi;
        }

        public void setPract_experi(String pract_experi) {
            this.pract_experi = pract_experi;
        }

        public String getIm_account() {
            return im_account == null ? "" : im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        /**
         * Stored in a separate field from im_account, with its own setter and getter; neither
         * value is derived from the other.
         */
        public String getDoctor_im_account() {
            return doctor_im_account == null ? "" : doctor_im_account;
        }

        public void setDoctor_im_account(String doctor_im_account) {
            this.doctor_im_account = doctor_im_account;
        }

        public String getDoctor_id() {
            return doctor_id == null ? "" : doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name == null ? "" : doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_mobile() {
            return doctor_mobile == null ? "" : doctor_mobile;
        }

        public void setDoctor_mobile(String doctor_mobile) {
            this.doctor_mobile = doctor_mobile;
        }

        public String getDoctor_role() {
            return doctor_role == null ? "" : doctor_role;
        }

        public void setDoctor_role(String doctor_role) {
            this.doctor_role = doctor_role;
        }

        public String getDoctor_photo() {
            return doctor_photo == null ? "" : doctor_photo;
        }

        public void setDoctor_photo(String doctor_photo) {
            this.doctor_photo = doctor_photo;
        }

        public double getDoctor_score() {
            return doctor_score;
        }

        public void setDoctor_score(double doctor_score) {
            this.doctor_score = doctor_score;
        }

        public int getSign_count() {
            return sign_count;
        }

        public void setSign_count(int sign_count) {
            this.sign_count = sign_count;
        }

        public String getOrg_id() {
            return org_id == null ? "" : org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getOrg_name() {
            return org_name == null ? "" : org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getTeam_id() {
            return team_id == null ? "" : team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getTeam_name() {
            return team_name == null ? "" : team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getReply_rate() {
            return reply_rate == null ? "" : reply_rate;
        }

        public void setReply_rate(String reply_rate) {
            this.reply_rate = reply_rate;
        }

        public String getLongitude() {
            return longitude == null ? "" : longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude == null ? "" : latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getBlog_id() {
            return blog_id == null ? "" : blog_id;
        }

        public void setBlog_id(String blog_id) {
            this.blog_id = blog_id;
        }

        public String getBlog_title() {
            return blog_title == null ? "" : blog_title;
        }

        public void setBlog_title(String blog_title) {
            this.blog_title = blog_title;
        }

        public String getDoctor_intro() {
            return doctor_intro == null ? "" : doctor_intro;
        }

        public void setDoctor_intro(String doctor_intro) {
            this.doctor_intro = doctor_intro;
        }

        /**
         * When the field is null, this builds a new empty ArrayList on every call without storing
         * it, so items added to that returned list are lost; call setWork_plan to attach a list
         * first. When the field is set, the stored list itself is returned, and edits through it
         * change this bean.
         */
        public List<WorkPlanBean> getWork_plan() {
            return work_plan == null ? new ArrayList<>() : work_plan;
        }

        public void setWork_plan(List<WorkPlanBean> work_plan) {
            this.work_plan = work_plan;
        }

        private List<WorkPlanBean> work_plan;

        public static class WorkPlanBean implements Serializable {

            private String date;
            private String time_interval;
            private String date_short;

            /**
             * Typed as Object, unlike aft_times, so the runtime type of the stored value depends
             * on whatever set it. Callers must check it with instanceof before casting, and
             * getMor_times gives no default, returning null when unset.
             */
            private Object mor_times;
            private String day_in_week;
            private List<String> aft_times;

            /**
             * day_in_week, date and date_short are independent Strings, and nothing here keeps
             * them consistent with each other; setting one does not update the others.
             */
            public String getDay_in_week() {
                return day_in_week == null ? "" : day_in_week;
            }

            public void setDay_in_week(String day_in_week) {
                this.day_in_week = day_in_week;
            }

            public String getDate() {
                return date == null ? "" : date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDate_short() {
                return date_short == null ? "" : date_short;
            }

            public void setDate_short(String date_short) {
                this.date_short = date_short;
            }

            public String getTime_interval() {
                return time_interval == null ? "" : time_interval;
            }

            public void setTime_interval(String time_interval) {
                this.time_interval = time_interval;
            }

            public Object getMor_times() {
                return mor_times;
            }

            public void setMor_times(Object mor_times) {
                this.mor_times = mor_times;
            }

            /**
             * Follows the same fresh-list rule as getWork_plan: an absent list yields a new empty
             * ArrayList on each call, so iteration is safe but additions are not kept.
             */
            public List<String> getAft_times() {
                return aft_times == null ? new ArrayList<>() : aft_times;
            }

            public void setAft_times(List<String> aft_times) {
                this.aft_times = aft_times;
            }
        }
    }

    public static class AdvertisingBean implements Serializable {

        /**
         * row_id, adtype and displayarea are ints, so absent values read as 0; the class gives
         * their numbers no meaning and leaves any selection by type or area to callers.
         */
        private int row_id;
        private int adtype;
        private int displayarea;
        private String img_url;
        private String adurl;
        private String title;
        private String siteid;
        public String getTitle() {
            return title == null ? "" : title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public int getRow_id() {
            return row_id;
        }

        public void setRow_id(int row_id) {
            this.row_id = row_id;
        }

        public int getAdtype() {
            return adtype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }

        public int getDisplayarea() {
            return displayarea;
        }

        public void setDisplayarea(int displayarea) {
            this.displayarea = displayarea;
        }

        public String getImg_url() {
            return img_url == null ? "" : img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        /**
         * Returns "" when no link was set, so a caller opening the link should treat an empty
         * string as nothing to open.
         */
        public String getAdurl() {
            return adurl == null ? "" : adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }
        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }
        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }
    }

    public static class CommDynaBean implements Serializable {

        private String dynamic_cover;
        private String dynamic_title;
        private String founder;
        private String dynamic_content;
        private String release_time;
        /**
         * is_hot is a String, not a boolean; the getter returns "" when it is absent and gives the
         * value no meaning, so callers decide what counts as hot.
         */
        private String is_hot;
        private String org_id;
        private String row_id;
        private String detailUrl;
        private String siteid;

        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getDetailUrl() {
            return detailUrl == null ? "" : detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        /**
         * row_id is a String here but an int in AdvertisingBean, so the two ids cannot be compared
         * without conversion.
         */
        public String getRow_id() {
            return row_id == null ? "" : row_id;
        }

        public void setRow_id(String row_id) {
            this.row_id = row_id;
        }

        public String getDynamic_cover() {
            return dynamic_cover == null ? "" : dynamic_cover;
        }

        public void setDynamic_cover(String dynamic_cover) {
            this.dynamic_cover = dynamic_cover;
        }

        public String getDynamic_title() {
            return dynamic_title == null ? "" : dynamic_title;
        }

        public void setDynamic_title(String dynamic_title) {
            this.dynamic_title = dynamic_title;
        }

        public String getFounder() {
            return founder == null ? "" : founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public String getDynamic_content() {
            return dynamic_content == null ? "" : dynamic_content;
        }

        public void setDynamic_content(String dynamic_content) {
            this.dynamic_content = dynamic_content;
        }

        /**
         * release_time stays as raw text with no parsing here, so an absent time comes back as ""
         * and callers formatting it must handle that.
         */
        public String getRelease_time() {
            return release_time == null ? "" : release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getIs_hot() {
            return is_hot == null ? "" : is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getOrg_id() {
            return org_id == null ? "" : org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }
    }
}
