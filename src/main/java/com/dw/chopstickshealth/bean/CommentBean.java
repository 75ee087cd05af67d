// Stand-in for the app's missing CommentBean: the user's evaluations answered by ResidentApp/MyComment.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Pairs a count of the user's evaluations with the records in this response. total is a separate
 * field and is not derived from commentData, so the two can differ. For example, a total of 25
 * with 10 records loaded means 15 are not in this list.
 */
public class CommentBean {
    /**
     * An int, so a new bean reads 0 until the value is set, never null.
     */
    private int total;//总条数
    private List<CommentDataBean> commentData;//评价列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CommentDataBean> getCommentData() {
        return commentData;
    }

    public void setCommentData(List<CommentDataBean> commentData) {
        this.commentData = commentData;
    }

    /**
     * One evaluation row. Every field except state is a String and starts as null.
     */
    public static class CommentDataBean {
        private String id;//评价id
        private String title;//服务项目
        private String name;//评价人
        private String img;//评价人头像
        private String comment_doctor;//被评价医生
        private String doctor_org;//医生所属机构
        /**
         * Shown as the text the server sends; no time arithmetic is done on it here.
         */
        private String release_interval;//发布时间
        private String rated_content;//评价内容
        /**
         * The rating is a String, so numeric use needs parsing: Float.parseFloat("4.5") gives
         * 4.5f, and a null value throws there.
         */
        private String rated_star_rating;//评价星级
        /**
         * An int with 0 as its value on a new bean, so a record counts as not awaiting evaluation
         * until state is set to 1.
         */
        private int state;//状态 1-待评价

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getComment_doctor() {
            return comment_doctor;
        }

        public void setComment_doctor(String comment_doctor) {
            this.comment_doctor = comment_doctor;
        }

        public String getDoctor_org() {
            return doctor_org;
        }

        public void setDoctor_org(String doctor_org) {
            this.doctor_org = doctor_org;
        }

        public String getRelease_interval() {
            return release_interval;
        }

        public void setRelease_interval(String release_interval) {
            this.release_interval = release_interval;
        }

        public String getRated_content() {
            return rated_content;
        }

        public void setRated_content(String rated_content) {
            this.rated_content = rated_content;
        }

        public String getRated_star_rating() {
            return rated_star_rating;
        }

        public void setRated_star_rating(String rated_star_rating) {
            this.rated_star_rating = rated_star_rating;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
