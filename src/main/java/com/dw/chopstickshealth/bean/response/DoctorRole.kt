/*
 * Wraps a list of DoctorChoose entries, which defaults to empty when omitted.
 */
package com.dw.chopstickshealth.bean.response

data class DoctorRole(
        val doctor_choose: List<DoctorChoose> = emptyList()
)
