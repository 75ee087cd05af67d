/*
 * Holds three string fields, all defaulting to empty, allowing a no-argument instance.
 */
package com.dw.chopstickshealth.bean.response

data class H5Response(
    val order_number: String="",
    val status: String="",
    val total_price: String=""
)
