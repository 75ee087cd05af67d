/*
 * Immutable record of one doctor's profile, contact and workplace fields; every property has a
 * default, so an instance can be built with no arguments.
 */
package com.dw.chopstickshealth.bean.response

import java.io.Serializable

/**
 * Implements Serializable, so an instance can be carried whole through Java serialization.
 */
data class DoctorChoose(
        val doctor_code: String = "",
        val doctor_id: String = "",
        val doctor_mobile: String = "",
        val doctor_name: String = "",
        val doctor_role: String = "",
        val doctor_score: Double = 0.0,
        val doctor_site: String = "",
        val doctors_good_at: String = "",//擅长
        val im_account: String = "",
        val img: String = "",
        val introduction: String = "",//介绍
        val org_id: String = "",
        val post: String = "",//职位
        val where_hospital: String = ""//医院
) : Serializable
