/*
 * Lists nearby hospitals by orgname with a distance label. The distance string from the data is
 * read as whole meters and turned into text by formatDistance.
 */
package com.dw.chopstickshealth.adapter.finddoctor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.NearCommunityBean

import java.math.BigDecimal

class NearHospitalAdapter(data: List<NearCommunityBean.ItemsBean>) :
    BaseQuickAdapter<NearCommunityBean.ItemsBean, BaseViewHolder>(R.layout.item_near_hospital, data) {

    override fun convert(helper: BaseViewHolder?, item: NearCommunityBean.ItemsBean?) {
        helper?.apply {
            item?.apply {
                setText(R.id.tv_hospital_name, orgname)
                // A null or empty distance is passed as 0, which shows "< 1m"; text that is not an
                // integer makes toInt throw.
                if (distance.isNullOrEmpty()) {
                    setText(R.id.tv_distance, formatDistance(0))
                } else
                    setText(R.id.tv_distance, formatDistance(distance.toInt()))
            }
        }
    }

    private fun formatDistance(dis: Int): String {
        var result = ""
        result = if (dis <= 0) {
            "< 1m"
        } else if (dis >= 1000) {
            var b1 = BigDecimal.valueOf(dis.toLong())
            var b2 = BigDecimal.valueOf(1000)
            var b = b1.divide(b2,2, BigDecimal.ROUND_HALF_UP)
            "${b.toDouble()}km"
        } else {
            "${dis}m"
        }
        return result
    }
}
