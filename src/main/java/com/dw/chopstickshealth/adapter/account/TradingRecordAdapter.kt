/*
 * Fills one SuperTextView per trading record. The left side holds the instructions and the time,
 * the top right holds the volume in bold, and the bottom right holds a label picked from
 * transaction_category.
 */
package com.dw.chopstickshealth.adapter.account

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.response.TradingRecordItem

class TradingRecordAdapter(data: List<TradingRecordItem>) :
    BaseQuickAdapter<TradingRecordItem, BaseViewHolder>(R.layout.item_with_draw_list, data) {

    override fun convert(helper: BaseViewHolder?, item: TradingRecordItem) {
        helper?.apply {
            val left = getView<SuperTextView>(R.id.tv_record)
            left.setLeftTopTextIsBold(true)
            left.setRightTopTextIsBold(true)

            left.setLeftTopString(item.trading_instructions)
            left.setLeftBottomString(item.transaction_time)
            left.setRightTopString(item.transaction_volume)
            left.setRightIcon(0)
            // Only the codes "1" to "4" set a label; any other value leaves the bottom-right text
            // as the view already had it.
            when(item.transaction_category){
                "1"-> left.setRightBottomString("筷子币")
                "2"-> left.setRightBottomString("积分")
                "3"-> left.setRightBottomString("消费筷子币")
                "4"-> left.setRightBottomString("消费积分")
            }
        }
    }
}
