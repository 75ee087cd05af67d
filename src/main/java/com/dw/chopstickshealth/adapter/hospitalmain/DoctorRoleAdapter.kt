/*
 * Binds a doctor card: introduction, name, hospital, a read-only star rating from doctor_score, a
 * photo, and sign and chat buttons. The sign button's visibility is decided on every bind from
 * doctor_code and CommonUtils.isSigned(). Taps on tv_sign and tv_chat reach the host through the
 * adapter's child-click registration.
 */
package com.dw.chopstickshealth.adapter.hospitalmain

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.response.DoctorChoose
import com.dw.chopstickshealth.utils.CommonUtils
import com.dw.chopstickshealth.widget.ExpandableTextView
import com.loper7.base.utils.img.ImageLoadTool
import com.loper7.base.widget.StarBar

class DoctorRoleAdapter(data: List<DoctorChoose>) :
    BaseQuickAdapter<DoctorChoose, BaseViewHolder>(R.layout.item_doctor_role, data) {

    override fun convert(helper: BaseViewHolder?, item: DoctorChoose) {
        helper?.apply {

            val tv_doctor_good_at = getView<ExpandableTextView>(R.id.tv_doctor_good_at)
            val tv_sign = getView<TextView>(R.id.tv_sign)

            // An empty introduction sets nothing, so the view keeps whatever text it already held.
            if (!TextUtils.isEmpty(item.introduction))
                tv_doctor_good_at.text = item.introduction

            // tv_sign is shown only for doctor_code "1" when
            // CommonUtils.isSigned() is false; every other case hides it.
            if (item.doctor_code == "1") {
                if (CommonUtils.isSigned()) {
                    tv_sign.visibility = View.GONE
                } else {
                    tv_sign.visibility = View.VISIBLE
                }
            } else {
                tv_sign.visibility = View.GONE
            }
            // Both child clicks are registered on every row, even when tv_sign is hidden.
            addOnClickListener(R.id.tv_sign).addOnClickListener(R.id.tv_chat)
                    .setText(R.id.tv_doctor_name, item.doctor_name)
                    .setText(R.id.tv_doctor_hosiptal, item.where_hospital)
            val starbar_doctor = getView<StarBar>(R.id.starbar_doctor)
            // Turning off changes makes the stars display-only.
            starbar_doctor.setIsCanChange(false)
            starbar_doctor.setStarMark(item.doctor_score)

            val img_doctor = getView<ImageView>(R.id.img_doctor)
            // R.mipmap.ic_image_default is passed as the default image for this load.
            ImageLoadTool.picassoLoad(mContext,img_doctor, item.img,R.mipmap.ic_image_default)
        }
    }
}
