// Stand-in for the app's missing RisideHealthScheduleBean: the health plan answered by ResidentApp/RisideHealthPlan.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * A flat list of plan items with no paging count; the list is null until set and is returned
 * without copying.
 */
public class RisideHealthScheduleBean {
    private List<ItemsBean> items;//健康计划

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String title;//计划名称
        /**
         * Start time is kept as raw text, so ordering items by it compares strings unless the
         * caller parses it.
         */
        private String begintime;//开始时间
        private String remark;//说明
        private String statename;//状态名称
        /**
         * A primitive, so each new item starts unselected (false); setSelected changes the
         * instance in place, so every holder of the same item sees the new value.
         */
        private boolean selected;//是否选中（仅界面使用）

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
