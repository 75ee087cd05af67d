package com.dw.chopstickshealth.bean.response

/**
 * H5调用支付传递的参数
 */
data class H5BuyParams(
    var discounts_price: String = "",
    var paynumber: String = "",
    var product_business_id: String = "",
    var product_name: String = "",
    var sumeprice: String = "",
    var unit_price: String = "",
    var personal_payment_sum: String = ""
)
