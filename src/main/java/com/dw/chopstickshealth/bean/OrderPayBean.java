// Stand-in for the app's missing OrderPayBean: the payment parameters answered by OrderAPI/OrderAppPayStart and ResidentApp/OrderAppPayStart.
package com.dw.chopstickshealth.bean;

/**
 * Carries the payment parameters for one order; paytype selects which of the other two fields
 * applies.
 */
public class OrderPayBean {
    /**
     * Defaults to 0 when never set, which matches neither listed code.
     */
    private int paytype;//支付方式 1-微信 2-支付宝
    private String payStr;//支付宝支付时的订单信息
    /**
     * Holds the WxBean directly rather than a WXPayInfo wrapper, so reading it takes a single
     * getWx call.
     */
    private WXPayInfo.WxBean wx;//微信支付时的请求参数

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public WXPayInfo.WxBean getWx() {
        return wx;
    }

    public void setWx(WXPayInfo.WxBean wx) {
        this.wx = wx;
    }

    /**
     * Answer of the WeChat order calls.
     */
    public static class WXPayInfo {
        /**
         * WXPayInfo nests the same WxBean type that OrderPayBean holds directly, so given a
         * WXPayInfo, reaching the parameters takes getWx on it.
         */
        private WxBean wx;//微信支付的请求参数

        public WxBean getWx() {
            return wx;
        }

        public void setWx(WxBean wx) {
            this.wx = wx;
        }

        /**
         * A flat set of string parameters for one WeChat payment request, all null until set.
         */
        public static class WxBean {
            private String appid;//应用id
            private String partnerid;//商户号
            private String prepayid;//预支付交易会话id
            /**
             * "package" is a reserved word in Java, so the field cannot carry that name and uses
             * packageX instead; its getter and setter follow the same spelling.
             */
            private String packageX;//扩展字段，即微信的package
            private String noncestr;//随机字符串
            private String timestamp;//时间戳
            private String sign;//签名

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
