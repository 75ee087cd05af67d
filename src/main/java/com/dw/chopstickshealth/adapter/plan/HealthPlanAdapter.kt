/*
 * Shows a list of strings through BaseQuickAdapter, with one item_plan2 row per string and each
 * string written into that row's tv_time view.
 */
package com.dw.chopstickshealth.adapter.plan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R

class HealthPlanAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_plan2, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // If helper is null, nothing is bound for that row.
        helper?.setText(R.id.tv_time, item)
    }


}
