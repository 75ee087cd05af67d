/*
 * A drop-down list of nearby hospitals, drawn with thin dividers. setData stores the items that
 * onCreate hands to the adapter, while refreshData and clearData later replace the adapter's
 * contents. Tapping a row passes its position and item to the listener and then closes the popup.
 */
package com.dw.chopstickshealth.widget.neardoctor

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.adapter.finddoctor.NearHospitalAdapter
import com.dw.chopstickshealth.bean.NearCommunityBean
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.loper7.base.utils.DisplayUtil
import com.lxj.xpopup.impl.PartShadowPopupView
import kotlinx.android.synthetic.main.popup_chose_hospital.view.*

/**
 * 附近医院popupview
 */
open class NearHospitalAttachPopupView(context: Context) : PartShadowPopupView(context) {

    // Read only in onCreate, so setData must run before the popup is created to affect the first
    // list; reassigning it afterwards does not reach the adapter.
    private var nearList: List<NearCommunityBean.ItemsBean> = ArrayList()

    private lateinit var nearHospitalAdapter: NearHospitalAdapter

    private var listener: OnChoseListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_chose_hospital
    }

    interface OnChoseListener {
        fun onSelectNearHospital(position: Int, data: NearCommunityBean.ItemsBean)
        fun onLoadMore()
    }

    override fun onCreate() {

        nearHospitalAdapter = NearHospitalAdapter(nearList)
        recycler_hospital.layoutManager = LinearLayoutManager(context)
        recycler_hospital.setHasFixedSize(true)
        // Divider is a 0.5 dp line in colorBorder, converted to pixels by dip2px.
        recycler_hospital.addItemDecoration(
            DividerDecoration(ContextCompat.getColor(context, R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), 0, 0))
        recycler_hospital.adapter = nearHospitalAdapter

        // The item is looked up in the adapter's current data, so rows loaded through refreshData
        // report the right entry.
        nearHospitalAdapter.setOnItemClickListener { _, view, position ->
            listener?.onSelectNearHospital(position, nearHospitalAdapter.data[position])
            dismiss()
        }
    }


    fun setOnChoseListener(listener: OnChoseListener): NearHospitalAttachPopupView {
        this.listener = listener
        return this
    }

    fun setData(data: NearCommunityBean): NearHospitalAttachPopupView {
        nearList = data.items
        return this
    }

    // Replaces the whole list with data.items; because the adapter is lateinit, this works only
    // after onCreate.
    open fun refreshData(data: NearCommunityBean, isRefresh: Boolean): NearHospitalAttachPopupView {
        nearHospitalAdapter.setNewData(data.items)
        return this
    }

    // Passing null to setNewData leaves the list empty.
    open fun clearData() {
        nearHospitalAdapter.setNewData(null)
    }
}
