/*
 * Declares the callbacks that account presenters use to hand results to their screens. Paged-list
 * success and failure callbacks return the refresh flag the request was made with.
 */
package com.dw.chopstickshealth.iview

import com.dw.chopstickshealth.bean.response.AccountInformation
import com.dw.chopstickshealth.bean.response.IntegralRule
import com.dw.chopstickshealth.bean.response.ModuleGetIntegral
import com.dw.chopstickshealth.bean.response.TradingRecord
import com.rxmvp.basemvp.BaseView

interface AccountContract {
    // 交易记录
    interface TradingRecordView : BaseView{

        fun tradingRecordSuccess(data:TradingRecord, refresh:Boolean)
        // requet failed
        fun tradingRecordFailed(refresh:Boolean)

    }
    // 我的账户
    interface MyAccountView : BaseView{
        // 账户信息
        fun getAccountInformation(ai: AccountInformation?)
        // 积分详情列表数据
        fun getIntegralRuleSuccess(data: IntegralRule, refresh:Boolean)
        fun getIntegralRuleFailed(refresh:Boolean)
        fun doMoudleSuccess(data:ModuleGetIntegral)
    }
}
