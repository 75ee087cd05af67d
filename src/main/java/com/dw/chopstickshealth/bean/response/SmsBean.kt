/*
 * Carries a single integer status, which is zero when not supplied.
 */
package com.dw.chopstickshealth.bean.response

data class SmsBean(val status: Int = 0)
