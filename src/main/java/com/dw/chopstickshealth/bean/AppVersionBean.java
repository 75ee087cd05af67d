/*
 * Holds a numeric status code and an optional DataBean describing an application release, each
 * value stored and returned through plain setters and getters with no validation. The String
 * getters of DataBean turn a missing value into an empty string, so callers can compare or display
 * them without null checks. The outer getData still returns null when nothing was set.
 */
package com.dw.chopstickshealth.bean;

public class AppVersionBean {


    /**
     * Primitive int, so an unset code reads as 0 rather than null.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference unchanged, so it is null until setData runs; check it before
     * calling any DataBean getter.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String app_name;
        private String app_type;
        private String version_number;
        private String version_name;
        private String download_url;
        private String release_notes;
        private String is_update;
        /**
         * Like every getter in this nested class, this maps a null field to "", so a missing value
         * and an empty one look the same to callers.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApp_name() {
            return app_name == null ? "" : app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_type() {
            return app_type == null ? "" : app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getVersion_number() {
            return version_number == null ? "" : version_number;
        }

        public void setVersion_number(String version_number) {
            this.version_number = version_number;
        }

        public String getVersion_name() {
            return version_name == null ? "" : version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getDownload_url() {
            return download_url == null ? "" : download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getRelease_notes() {
            return release_notes == null ? "" : release_notes;
        }

        public void setRelease_notes(String release_notes) {
            this.release_notes = release_notes;
        }

        public String getIs_update() {
            return is_update == null ? "" : is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }
    }
}
