// Stand-in for the app's missing OrgAllPackageBean: an organisation's service packages answered by ResidentApp/PersonOrgAllPackage.
package com.dw.chopstickshealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only the list of packages; unlike its nested types, this outer class does not implement
 * Serializable.
 */
public class OrgAllPackageBean {
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<PackagesBean> packages;//服务包列表

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * Serializable, so a package and its item list can be written out by Java serialization. Every
     * field must then be serializable too: the strings, booleans and nested ItemsBean are, and the
     * list is only if its concrete class is. No serialVersionUID is declared, so the runtime
     * derives one from the class shape, and adding or removing a field makes earlier serialized
     * forms unreadable.
     */
    public static class PackagesBean implements Serializable {
        private String package_id;//服务包id
        private String package_name;//服务包名称
        /**
         * Price here is a string while the item price below is a double, so combining the two
         * needs a parse.
         */
        private String price;//价格
        private String remark;//说明
        private String orgid;//机构id
        private String linkurl;//详情地址
        /**
         * Compared as text, so check with "1".equals(getIs_inval()); equals returns false when the
         * field is null.
         */
        private String is_inval;//是否失效 1-失效
        /**
         * Kept as text, so counting with it needs parsing first.
         */
        private String remainder;//剩余天数
        private String agre_effe_time;//服务开始时间
        private String qgre_expi_time;//服务结束时间
        private List<ItemsBean> items;//服务项目
        /**
         * This flag is not part of the received data, so it starts false; because it is not
         * transient, Java serialization writes it out along with the other fields.
         */
        private boolean choose;//是否选中（仅界面使用）
        /**
         * Like choose, this starts false, and it is independent of choose: expanding a package
         * does not select it.
         */
        private boolean visible;//是否展开（仅界面使用）

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getIs_inval() {
            return is_inval;
        }

        public void setIs_inval(String is_inval) {
            this.is_inval = is_inval;
        }

        public String getRemainder() {
            return remainder;
        }

        public void setRemainder(String remainder) {
            this.remainder = remainder;
        }

        public String getAgre_effe_time() {
            return agre_effe_time;
        }

        public void setAgre_effe_time(String agre_effe_time) {
            this.agre_effe_time = agre_effe_time;
        }

        public String getQgre_expi_time() {
            return qgre_expi_time;
        }

        public void setQgre_expi_time(String qgre_expi_time) {
            this.qgre_expi_time = qgre_expi_time;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * Also Serializable, as a field of a serializable package must be for the whole object to
         * serialize.
         */
        public static class ItemsBean implements Serializable {
            private String item_id;//服务项目id
            private String item_name;//服务项目名称
            /**
             * A double price; sums of doubles show binary rounding, for example 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double item_price;//服务项目价格
            private int item_limit_use;//可使用次数
            private int item_use_count;//已使用次数
            private boolean free;//是否免费
            /**
             * Independent of the package-level flag; selecting an item does not mark its package,
             * or the reverse, since no code here links them.
             */
            private boolean choose;//是否选中（仅界面使用）

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public double getItem_price() {
                return item_price;
            }

            public void setItem_price(double item_price) {
                this.item_price = item_price;
            }

            public int getItem_limit_use() {
                return item_limit_use;
            }

            public void setItem_limit_use(int item_limit_use) {
                this.item_limit_use = item_limit_use;
            }

            public int getItem_use_count() {
                return item_use_count;
            }

            public void setItem_use_count(int item_use_count) {
                this.item_use_count = item_use_count;
            }

            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
