package com.dw.chopstickshealth.bean.response

/**
 * @param pay_price 支付金额
 * @param orderstate 订单状态
 * @param orderno 订单号
 * @param payStr 阿里支付请求时服务器返回的订单信息
 * @param status 阿里支付结果
 * @param msg 阿里支付结果信息
 * @param paytype 支付方式
 */
data class AliPayBean(
    val msg: String = "",
    val orderno: String = "",
    val orderstate: Int = 0,
    val payStr: String = "",
    val pay_price: Double = 0.0,
    val paytype: Int = 0,
    val status: Int = 0
)
