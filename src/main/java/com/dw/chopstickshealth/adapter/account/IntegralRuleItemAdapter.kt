/*
 * Binds one points-rule row: the title, a "used/total" count, an end date, a "+N" score with the
 * number enlarged, and an action button. Whether the row shows the button or a done image depends
 * on the two counts, and the button's label depends on the scene code. Taps on tv_do reach the
 * host through BaseQuickAdapter's child-click registration, which is added only for rows that are
 * not yet used up.
 */
package com.dw.chopstickshealth.adapter.account

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.response.IntegralRuleItem

class IntegralRuleItemAdapter(data: List<IntegralRuleItem>) :
    BaseQuickAdapter<IntegralRuleItem, BaseViewHolder>(R.layout.item_integrarule, data) {

    override fun convert(helper: BaseViewHolder?, item: IntegralRuleItem) {
        helper?.run {
            setText(R.id.tv_title, item.scene_name)
                    .setText(R.id.tv_num, "${item.use_num}/${item.total_num}")
                    .setText(R.id.tv_time, "截止" + item.endtime!!.substring(0, 11))
            val tv_do = getView<TextView>(R.id.tv_do)
            val tv_score = getView<TextView>(R.id.tv_score)
            val img_done = getView<ImageView>(R.id.img_done)
            val tv_num = getView<TextView>(R.id.tv_num)

            val spannableString = SpannableString("+" + item.obtainable_integral)
            // The span starts at index 1, so the leading "+" keeps the layout's text size and only
            // the digits render at 56px; for "+20", only "20" is enlarged.
            spannableString.setSpan(
                    AbsoluteSizeSpan(56),
                    1,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            tv_score.setText(spannableString)

            // When use_num equals total_num, the row shows only the done image; otherwise it shows
            // the button, the score and the count.
            if (item.use_num==item.total_num){
                tv_do.visibility=View.INVISIBLE
                img_done.visibility=View.VISIBLE
                tv_score.visibility=View.INVISIBLE
                tv_num.visibility=View.INVISIBLE
            }else{
                tv_do.visibility=View.VISIBLE
                img_done.visibility=View.INVISIBLE
                tv_score.visibility=View.VISIBLE
                tv_num.visibility=View.VISIBLE
                addOnClickListener(R.id.tv_do)
            }

            // A scenecode of 1001 labels the button "签到"; every other code gets "去完成".
            if(item.scenecode!=1001){
                tv_do.setText("去完成")
            }else{
                tv_do.setText("签到")
            }

        }
    }
}
