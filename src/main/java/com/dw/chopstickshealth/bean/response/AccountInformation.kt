package com.dw.chopstickshealth.bean.response

import java.io.Serializable

//账户信息
data class AccountInformation(
    val doctor_bid: String,//系统身份id
    val doctor_id: String,//业务编号
    val empi: String = "",//主索引
    val personal_id: String = "",//用户id
    val name: String,//名称
    val chopsticks_coins: String,//筷币
    val integral: String,//积分
    val update_time: String,//最后更新时间
    val alipay_account: String = "",//支付宝
    val wechat_account: String = "",//微信
    val bank_name: String = "",//银行名称
    val bank_card: String = "",//银行卡号
    val org_id: String = "", //所属机构
    val siteid: String//所在站点
) : Serializable {

}
