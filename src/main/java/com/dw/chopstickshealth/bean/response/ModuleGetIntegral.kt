package com.dw.chopstickshealth.bean.response

/**
 * 获取积分的模块
 */

data class ModuleGetIntegral(
    val addnum: String="",
    val integral: String="",
    val scene_code: String=""
)
