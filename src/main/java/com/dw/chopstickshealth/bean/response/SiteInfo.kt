/*
 * Holds a site's configuration fields as an immutable data class, with every property defaulting
 * to an empty string or zero.
 */
package com.dw.chopstickshealth.bean.response

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, and
 * implementing Serializable lets instances pass through Java object serialization.
 */
data class SiteInfo(
        val app_name: String = "",
        val auth_code: String = "",
        val createtime: String = "",
        val deployment_url: String = "",
        val deployment_way: Int = 0,
        val family_doctor_version: String = "",
        val foollow_url: String = "",
        val health_url: String = "",
        val id: String = "",// 站点id
        val location: Long = 0,
        val medical_url: String = "",
        val operating_model: Int = 0,
        val remark: String = "",
        val server_ip: String = "",
        val serverurl: String = "",  // 平台地址
        val sitename: String = "",
        val sitetype: Int = 0,
        val zcjg: String = "",
        val zclx: Int = 0,
        val zlhis_url: String = ""
) : Serializable {

}
