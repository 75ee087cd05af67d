/*
 * Binds one user review: a star score, a masked reviewer name, the review time and the content.
 */
package com.dw.chopstickshealth.adapter.hospitalmain

import android.annotation.SuppressLint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.response.UserEvalution
import com.loper7.base.widget.StarBar

class UserEvaluationAdapter(data: List<UserEvalution>) :
    BaseQuickAdapter<UserEvalution, BaseViewHolder>(R.layout.item_doctor_info_user_evaluation, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: UserEvalution) {
        helper?.apply {
            val starbar_appraiser_score = getView<StarBar>(R.id.starbar_appraiser_score)
            // An empty score shows 0 stars; any other text is parsed as a double, and text that is
            // not a number throws.
            starbar_appraiser_score.setStarMark(if (item.appraiser_score.isEmpty()) 0.toDouble() else item.appraiser_score.toDouble())
            val tv_appraiser_name = getView<TextView>(R.id.tv_appraiser_name)
            // The name is masked by length: empty gives "* * *", "A" gives "A*", "AB" gives "A*B",
            // and three or more characters keep only the first and last, so "ABCD" gives "A*D".
            when(item.appraiser_name.length){
                0 -> tv_appraiser_name.text = "* * *"
                1 -> {
                    val sb = StringBuilder(item.appraiser_name)
                    sb.append("*")
                    tv_appraiser_name.text = sb
                }
                2 -> {
                    val sb = StringBuilder(item.appraiser_name)
                    tv_appraiser_name.text = sb.insert(1,"*")
                }
                else -> {
                    tv_appraiser_name.text = item.appraiser_name.substring(0,1) + "*" + item.appraiser_name.substring(item.appraiser_name.length-1,item.appraiser_name.length)
                }
            }
            // appraiser_time must be non-null and at least 11 characters long, or this throws;
            // only the first 11 characters are shown.
            setText(R.id.tv_appraiser_time,item.appraiser_time!!.substring(0,11))
                .setText(R.id.tv_appraiser_content,item.appraiser_content)
        }
    }
}
