/*
 * Holds one product package's prices, ids, purchase type and validity period, all as strings that
 * default to empty, so a field not passed at construction is an empty string rather than null.
 */
package com.dw.chopstickshealth.bean.response

data class AccessProductInfor(
    val discounts_price: String = "",
    val id: String = "",
    val org_bid: String = "",
    val org_pid: String = "",
    val package_name: String = "",
    val pid: String = "",
    val price: String = "",
    val purchasin_type: String = "",
    val remarks: String = "",
    val total_price: String = "",
    val validity_period: String = ""
) {
    //remarks 备注
}
