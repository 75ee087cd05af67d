/*
 * Binds one doctor article row: the title, the publish time prefixed with "发表于", and a read count
 * followed by "人已读".
 */
package com.dw.chopstickshealth.adapter.hospitalmain

import android.annotation.SuppressLint
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.response.DoctorArticle

class DoctorArticledapter(data: List<DoctorArticle>) :
    BaseQuickAdapter<DoctorArticle, BaseViewHolder>(R.layout.item_doctor_info_doctor_article, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: DoctorArticle) {
        helper?.apply {
            setText(R.id.tv_doctor_article, item.article_title)
                .setText(R.id.tv_article_time,"发表于"+item.release_time!!.substring(0,11))
                .setText(R.id.tv_article_read_number,if (TextUtils.isEmpty(item.number_people_read)) "0人已读" else "${item.number_people_read}人已读")
        }
    }
}
