/*
 * Holds seven string fields with empty defaults, so it can be built without arguments.
 */
package com.dw.chopstickshealth.bean.response

data class H5Purchase(
    val org_id: String="",
    val packageid: String="",
    val product_name: String="",
    val purchasin: String="",
    val siteid: String="",
    val sumeprice: String="",
    val unit_price: String=""
)
