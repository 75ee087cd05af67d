// Stand-in for the app's missing ReportListBean: a report page answered by ResidentApp/SelectTaskResolution and SelectRreport.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * One page of report rows plus a total count; total is an int, so it reads 0 when absent, while
 * row_data stays null, and nothing here checks that the two agree.
 */
public class ReportListBean {
    private int total;//总条数
    /**
     * Returned by getRow_data as this very list, not a copy, so changes made through the getter
     * change the bean.
     */
    private List<RowDataBean> row_data;//报告列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowDataBean> getRow_data() {
        return row_data;
    }

    public void setRow_data(List<RowDataBean> row_data) {
        this.row_data = row_data;
    }

    /**
     * Unlike the report detail types this row is not Serializable; it carries a report id together
     * with the display fields a list row shows.
     */
    public static class RowDataBean {
        private String id;//报告id
        private String report_title;//报告标题
        private String check_org;//检查机构
        private String task_status;//状态
        /**
         * Year and month-day arrive as separate strings, so grouping rows by year needs only
         * create_year, and no date parsing is done here.
         */
        private String create_year;//年份
        private String create_month;//月日

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReport_title() {
            return report_title;
        }

        public void setReport_title(String report_title) {
            this.report_title = report_title;
        }

        public String getCheck_org() {
            return check_org;
        }

        public void setCheck_org(String check_org) {
            this.check_org = check_org;
        }

        public String getTask_status() {
            return task_status;
        }

        public void setTask_status(String task_status) {
            this.task_status = task_status;
        }

        public String getCreate_year() {
            return create_year;
        }

        public void setCreate_year(String create_year) {
            this.create_year = create_year;
        }

        public String getCreate_month() {
            return create_month;
        }

        public void setCreate_month(String create_month) {
            this.create_month = create_month;
        }
    }
}
