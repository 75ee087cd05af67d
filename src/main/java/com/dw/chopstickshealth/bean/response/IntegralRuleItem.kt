package com.dw.chopstickshealth.bean.response

/**
 * 积分机制规则
 */

data class IntegralRuleItem(
    val add_period: Int = 0,
    val add_time: String ="",
    val add_userid: Any? = Any(),
    val add_username: Any? = Any(),
    val addup_name: String = "",
    val begintime: String = "",
    val content: String = "",
    val endtime: String = "",
    val id: String = "",
    val is_addup: Int = 0, //是否累计
    val maxvalue: Int = 0,// 总任务累计数
    val name: String = "", //规则名称
    val obtainable_integral: Int = 0, // 每天可获赠的积分数
    val period_name: String = "", //周期名称
    val scene_name: String = "", //场景名称
    val scene_type: Int = 0, // 场景类型
    val scene_typename: String = "", //场景类型名称
    val scenecode: Int = 0, // 场景
    val siteid: String = "",
    val sitename: String = "",
    val state: Int = 0,
    val state_name: String = "",  // 规则状态名称
    val time_state: Int = 0,
    val time_statename: String = "", //规则阶段名称
    val total_num: Int = 0, // 当前完成任务数
    val use_num: Int = 0, //每次完成任务数
    val value: String = "" // 奖励数值
)
