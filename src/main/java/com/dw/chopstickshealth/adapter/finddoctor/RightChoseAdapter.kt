/*
 * Shows each coding entry as a checkbox labelled with coding_name, checked when isChose is true.
 * The state is set on every bind, so a reused view takes the current item's value.
 */
package com.dw.chopstickshealth.adapter.finddoctor

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.bean.DicionsBean

class RightChoseAdapter(data: List<DicionsBean.CodingBean>) :
    BaseQuickAdapter<DicionsBean.CodingBean, BaseViewHolder>(R.layout.item_chose_area, data) {

    private val checkList = arrayListOf<CheckBox>()
    override fun convert(helper: BaseViewHolder?, item: DicionsBean.CodingBean?) {
        helper?.apply {
            val chk_area = getView<CheckBox>(R.id.chk_area)
            // The contains check keeps each distinct CheckBox in checkList once, even when a
            // reused view is bound many times.
            if (!checkList.contains(chk_area)) checkList.add(chk_area)
            if (item != null) {
                setText(R.id.chk_area, item?.coding_name)
                // Comparing with true makes a null isChose show as unchecked.
                chk_area.isChecked = item.isChose == true
            }
        }
    }
}
