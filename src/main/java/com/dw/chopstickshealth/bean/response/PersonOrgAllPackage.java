// Stand-in for the app's missing PersonOrgAllPackage: an organisation's (or a signing's) service packages answered by PublicAPI/PersonOrgAllPackage and PersonSignNoPackage.
package com.dw.chopstickshealth.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level object holds a flat list of packages, but each package can nest its own packages
 * and service items, so the data forms a tree as deep as the reply makes it.
 */
public class PersonOrgAllPackage {
    /**
     * getPackages returns null if the list was never set, so iterating it needs a null check
     * first.
     */
    private List<PackagesBean> packages;//服务包列表

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * Java serialisation of a package also walks its items and contains_service_packs lists, which
     * is why ItemsBean implements Serializable as well.
     */
    public static class PackagesBean implements Serializable {
        private String package_id;//服务包id
        private String package_bid;//服务包业务id
        private String package_name;//服务包名称
        private String package_level;//服务包级别名称
        private String package_level_shortcode;//服务包级别代码
        /**
         * A primitive int, so an absent value reads as 0, which differs from the one code
         * documented beside it.
         */
        private int sing_pack_type;//服务包类型 3-自选组合包
        /**
         * The price is a double, so adding several prices can carry binary rounding error; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double price;//价格
        /**
         * The remaining days are held as a string, so a caller has to parse them before doing any
         * arithmetic.
         */
        private String remainder;//剩余天数
        /**
         * Both time fields are plain strings; nothing in this class parses them or checks that the
         * start comes before the end.
         */
        private String agre_effe_time;//服务开始时间
        private String qgre_expi_time;//服务结束时间
        private List<ItemsBean> items;//服务项目
        /**
         * Self-referencing list: a contained package has its own items and contained packages, so
         * a recursive walk needs a null check at each level.
         */
        private List<PackagesBean> contains_service_packs;//包含的服务包
        /**
         * Starts false for every new object and changes only through setChose.
         */
        private boolean chose;//是否选中（仅界面使用）

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPackage_bid() {
            return package_bid;
        }

        public void setPackage_bid(String package_bid) {
            this.package_bid = package_bid;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPackage_level() {
            return package_level;
        }

        public void setPackage_level(String package_level) {
            this.package_level = package_level;
        }

        public String getPackage_level_shortcode() {
            return package_level_shortcode;
        }

        public void setPackage_level_shortcode(String package_level_shortcode) {
            this.package_level_shortcode = package_level_shortcode;
        }

        public int getSing_pack_type() {
            return sing_pack_type;
        }

        public void setSing_pack_type(int sing_pack_type) {
            this.sing_pack_type = sing_pack_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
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

        public List<PackagesBean> getContains_service_packs() {
            return contains_service_packs;
        }

        public void setContains_service_packs(List<PackagesBean> contains_service_packs) {
            this.contains_service_packs = contains_service_packs;
        }

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }

        /**
         * The same type backs CompositeServicePackageBean.packagesDetail, so a change to these
         * fields affects both replies.
         */
        public static class ItemsBean implements Serializable {
            private String item_name;//服务项目名称
            /**
             * Held as a double, with the same rounding caveat as the package price.
             */
            private double unit_price;//单价
            /**
             * Both counts are primitive ints that default to 0; the uses left would be the limit
             * minus the used count (for example, 5 − 2 = 3), but this class never computes that or
             * checks that the used count stays within the limit.
             */
            private int item_limit_use;//可使用次数
            private int item_use_count;//已使用次数
            /**
             * Separate from the enclosing package's flag, so marking an item does not mark its
             * package, nor the reverse.
             */
            private boolean chose;//是否选中（仅界面使用）

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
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

            public boolean isChose() {
                return chose;
            }

            public void setChose(boolean chose) {
                this.chose = chose;
            }
        }
    }
}
