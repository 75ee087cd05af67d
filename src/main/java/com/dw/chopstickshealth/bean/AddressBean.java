// Stand-in for the app's missing AddressBean: the address list answered by ResidentApp/SelectMyAddress.
package com.dw.chopstickshealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only the list of saved addresses; getMyaddress returns null on a new instance until the
 * list is set.
 */
public class AddressBean {
    private List<MyaddressBean> myaddress;//我的地址列表

    public List<MyaddressBean> getMyaddress() {
        return myaddress;
    }

    public void setMyaddress(List<MyaddressBean> myaddress) {
        this.myaddress = myaddress;
    }

    /**
     * Implementing Serializable lets one address go whole into an Intent or Bundle extra. Every
     * field is a String or an int, so default serialization covers all of them.
     */
    public static class MyaddressBean implements Serializable {
        /**
         * rowid is kept as a String, so ids must be compared with equals, not ==.
         */
        private String rowid;//地址id
        private String name;//联系人
        private String tel;//联系电话
        private String area;//所在地区
        private String address;//详细地址
        /**
         * A new bean holds 0 here, so an address counts as not default until the flag is set.
         */
        private int isdefault;//是否默认地址 1-是

        public String getRowid() {
            return rowid;
        }

        public void setRowid(String rowid) {
            this.rowid = rowid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }
    }
}
