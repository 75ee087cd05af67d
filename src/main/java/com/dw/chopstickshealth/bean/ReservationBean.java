/*
 * Models a set of reservation records: a total count plus a list of ItemsBean, each of which
 * carries its own list of DetailitemsBean line items. Data comes in only through setters; no
 * method computes or validates anything, and the count and the list are never checked against each
 * other. Each String getter on the nested classes maps a null field to "", and getDetailitems()
 * maps a null list to a new empty ArrayList, but getItems() hands back its field untouched. None
 * of the three classes implements Serializable.
 */
package com.dw.chopstickshealth.bean;

import java.util.ArrayList;
import java.util.List;

public class ReservationBean {
    /**
     * Total is kept apart from items, and setItems does not change it, so total can read 37 while
     * items holds 10 entries.
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the field as stored, so it is null until setItems is called (or if null was passed);
     * iterate only after a null check.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getItems().
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One reservation. The fields prefixed r_ and t_ are parallel sets stored independently;
     * nothing copies one into the other.
     */
    public static class ItemsBean {
        private String id;
        private String r_empi;//预约人EMPI
        private String r_username;//预约人姓名
        private String r_mobile;//预约人电话
        private String r_doctorid;//预约医生id
        private String r_doctorname;//预约医生姓名
        private String r_doctormobile;//预约医生电话
        private String team_id;//团队id
        private String r_time;//预约时间
        private String t_empi;
        private String t_username;//就诊人姓名
        private String t_age;//年龄
        private String t_idcard;//身份证号
        private String t_mobile;//手机
        private String address;//详细地址
        private String siteid;//电子围栏id
        /**
         * An int, so an unset state reads 0, which is none of the codes listed in the note;
         * statemark is a separate String and is not kept in step with state.
         */
        private int state;//状态（1生效、2过期、3完成）
        private String statemark;//状态（1生效、2过期、3完成）
        private String createtime;//创建时间
        private String remark;//其他备注（居家）
        private String reservationtype;//预约/居家
        /**
         * Price is kept as text; parse it before doing arithmetic, and expect "" when it was never
         * set.
         */
        private String price;//价格
        private String priceremark;//价格备注
        /**
         * The yes/no code is text, so compare with equals("1") rather than parsing; an unset value
         * reads "" and matches neither code.
         */
        private String isff;//是否免费 1-是，0-否
        /**
         * r_time, accepttime and canceltime are unparsed Strings; an unset time reads "", and any
         * ordering or comparison must be done by the caller after parsing.
         */
        private String accepttime;//接受预约时间
        private String canceltime;//取消预约时间
        private String orderno;//预约单号 sms_b_202109240001
        private String doctorimg;
        /**
         * Like the other time fields, endday is stored as an unparsed String.
         */
        private String endday;
        /**
         * The field itself may be null even though getDetailitems() never returns null.
         */
        private List<DetailitemsBean> detailitems;

        /**
         * As with every String getter in this file, null becomes "", so an item with no id and one
         * with an empty id look the same.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getR_empi() {
            return r_empi == null ? "" : r_empi;
        }

        public void setR_empi(String r_empi) {
            this.r_empi = r_empi;
        }

        public String getR_username() {
            return r_username == null ? "" : r_username;
        }

        public void setR_username(String r_username) {
            this.r_username = r_username;
        }

        public String getR_mobile() {
            return r_mobile == null ? "" : r_mobile;
        }

        public void setR_mobile(String r_mobile) {
            this.r_mobile = r_mobile;
        }

        public String getR_doctorid() {
            return r_doctorid == null ? "" : r_doctorid;
        }

        public void setR_doctorid(String r_doctorid) {
            this.r_doctorid = r_doctorid;
        }

        public String getR_doctorname() {
            return r_doctorname == null ? "" : r_doctorname;
        }

        public void setR_doctorname(String r_doctorname) {
            this.r_doctorname = r_doctorname;
        }

        public String getR_doctormobile() {
            return r_doctormobile == null ? "" : r_doctormobile;
        }

        public void setR_doctormobile(String r_doctormobile) {
            this.r_doctormobile = r_doctormobile;
        }

        public String getTeam_id() {
            return team_id == null ? "" : team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getR_time() {
            return r_time == null ? "" : r_time;
        }

        public void setR_time(String r_time) {
            this.r_time = r_time;
        }

        public String getT_empi() {
            return t_empi == null ? "" : t_empi;
        }

        public void setT_empi(String t_empi) {
            this.t_empi = t_empi;
        }

        public String getT_username() {
            return t_username == null ? "" : t_username;
        }

        public void setT_username(String t_username) {
            this.t_username = t_username;
        }

        public String getT_age() {
            return t_age == null ? "" : t_age;
        }

        public void setT_age(String t_age) {
            this.t_age = t_age;
        }

        public String getT_idcard() {
            return t_idcard == null ? "" : t_idcard;
        }

        public void setT_idcard(String t_idcard) {
            this.t_idcard = t_idcard;
        }

        public String getT_mobile() {
            return t_mobile == null ? "" : t_mobile;
        }

        public void setT_mobile(String t_mobile) {
            this.t_mobile = t_mobile;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        /**
         * Returns the raw int with no range check; values outside the documented codes pass
         * through unchanged.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStatemark() {
            return statemark == null ? "" : statemark;
        }

        public void setStatemark(String statemark) {
            this.statemark = statemark;
        }

        public String getCreatetime() {
            return createtime == null ? "" : createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReservationtype() {
            return reservationtype == null ? "" : reservationtype;
        }

        public void setReservationtype(String reservationtype) {
            this.reservationtype = reservationtype;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceremark() {
            return priceremark == null ? "" : priceremark;
        }

        public void setPriceremark(String priceremark) {
            this.priceremark = priceremark;
        }

        public String getIsff() {
            return isff == null ? "" : isff;
        }

        public void setIsff(String isff) {
            this.isff = isff;
        }

        public String getAccepttime() {
            return accepttime == null ? "" : accepttime;
        }

        public void setAccepttime(String accepttime) {
            this.accepttime = accepttime;
        }

        public String getCanceltime() {
            return canceltime == null ? "" : canceltime;
        }

        public void setCanceltime(String canceltime) {
            this.canceltime = canceltime;
        }

        public String getOrderno() {
            return orderno == null ? "" : orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getDoctorimg() {
            return doctorimg == null ? "" : doctorimg;
        }

        public void setDoctorimg(String doctorimg) {
            this.doctorimg = doctorimg;
        }

        public String getEndday() {
            return endday == null ? "" : endday;
        }

        public void setEndday(String endday) {
            this.endday = endday;
        }

        /**
         * When the field is null, this builds a fresh empty list on every call and does not store
         * it, so items added to the returned list are lost; call setDetailitems to attach a list
         * that persists.
         */
        public List<DetailitemsBean> getDetailitems() {
            return detailitems == null ? new ArrayList<>() : detailitems;
        }

        /**
         * Stores the reference as given, so later changes to the caller's list show up here;
         * passing null brings back the empty-list fallback in the getter.
         */
        public void setDetailitems(List<DetailitemsBean> detailitems) {
            this.detailitems = detailitems;
        }

        /**
         * One line of a reservation. reservation_id and r_empi may repeat values held on the
         * parent ItemsBean, but no code links or checks them.
         */
        public static class DetailitemsBean {
            private String id;
            private String reservation_id;
            private String r_empi;
            private String package_id;
            private String package_name;
            private String item_id;
            private String item_name;
            /**
             * Held as a String, so compare against "1" to "4" as text; an unset value reads "" and
             * matches none of them.
             */
            private String reservationtype;//1-医疗服务包（手机端显示下单的名字，即子类名字），2-治疗预约（治疗的名字），3-检查预约（就是就诊人项目），4-居家项目
            private String createtime;
            private String price;
            private String priceremark;
            /**
             * Stored separately from the parent's isff; the parent's value is not derived from its
             * detail items.
             */
            private String isff;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReservation_id() {
                return reservation_id == null ? "" : reservation_id;
            }

            public void setReservation_id(String reservation_id) {
                this.reservation_id = reservation_id;
            }

            public String getR_empi() {
                return r_empi == null ? "" : r_empi;
            }

            public void setR_empi(String r_empi) {
                this.r_empi = r_empi;
            }

            public String getPackage_id() {
                return package_id == null ? "" : package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public String getPackage_name() {
                return package_name == null ? "" : package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public String getItem_id() {
                return item_id == null ? "" : item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name == null ? "" : item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getReservationtype() {
                return reservationtype == null ? "" : reservationtype;
            }

            public void setReservationtype(String reservationtype) {
                this.reservationtype = reservationtype;
            }

            public String getCreatetime() {
                return createtime == null ? "" : createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getPrice() {
                return price == null ? "" : price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceremark() {
                return priceremark == null ? "" : priceremark;
            }

            public void setPriceremark(String priceremark) {
                this.priceremark = priceremark;
            }

            public String getIsff() {
                return isff == null ? "" : isff;
            }

            public void setIsff(String isff) {
                this.isff = isff;
            }
        }
    }
}
