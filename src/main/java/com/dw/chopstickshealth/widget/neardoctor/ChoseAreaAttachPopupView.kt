/*
 * A three-column cascading picker shown as a drop-down with partial shadow, capped at 65% of the
 * window height. The left column is built in onCreate from whatever setLeftData has already added.
 * The middle and right columns start empty, and the caller fills them through setMiddleData and
 * setrightData. In every column a tap marks just that row as chosen, redraws the column and
 * reports the level (1, 2 or 3), the position and the item to the listener.
 */
package com.dw.chopstickshealth.widget.neardoctor

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.adapter.finddoctor.LeftChoseAdapter
import com.dw.chopstickshealth.adapter.finddoctor.MiddleChoseAdapter
import com.dw.chopstickshealth.adapter.finddoctor.RightChoseAdapter
import com.dw.chopstickshealth.bean.DicionsBean
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.android.synthetic.main.popup_chose_area.view.*

/**
 * 选择地址三级联动
 */
open class ChoseAreaAttachPopupView(context: Context) : PartShadowPopupView(context) {

    // List handed to the left adapter in onCreate; setLeftData appends to it rather than
    // replacing, so repeated calls accumulate items.
    private val leftList = ArrayList<DicionsBean.CodingBean>()
    // Assigned only in onCreate, so setMiddleData, setrightData and clearRightData throw
    // UninitializedPropertyAccessException if called before the popup is created.
    private lateinit var middleChoseAdapter: MiddleChoseAdapter
    private lateinit var rightChoseAdapter: RightChoseAdapter
    private var listener: OnChoseListener? = null


    override fun getImplLayoutId(): Int {
        return R.layout.popup_chose_area
    }

    // The type argument is 1 for the left column, 2 for the middle and 3 for the right; position
    // indexes that column's current data.
    interface OnChoseListener {
        fun choseLeft(type: Int, position: Int, data: DicionsBean.CodingBean)
        fun choseMiddle(type: Int, position: Int, data: DicionsBean.CodingBean)
        fun choseRight(type: Int, position: Int, data: DicionsBean.CodingBean)
    }

    override fun onCreate() {
        super.onCreate()

        Log.i("timo", "pop oncreate")

        val leftChoseAdapter = LeftChoseAdapter(leftList)
        recycler_left.layoutManager = LinearLayoutManager(context)
        recycler_left.setHasFixedSize(true)
        recycler_left.adapter = leftChoseAdapter

        middleChoseAdapter = MiddleChoseAdapter(ArrayList())
        recycler_middle.layoutManager = LinearLayoutManager(context)
        recycler_middle.setHasFixedSize(true)
        recycler_middle.adapter = middleChoseAdapter

        rightChoseAdapter = RightChoseAdapter(ArrayList())
        recycler_right.layoutManager = LinearLayoutManager(context)
        recycler_right.setHasFixedSize(true)
        recycler_right.adapter = rightChoseAdapter



        // Single choice within the column: every row's isChose is recomputed, e.g. tapping
        // position 2 of four rows leaves false, false, true, false. Only then is the column
        // redrawn and the listener told.
        leftChoseAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { index, any ->
                (any as DicionsBean.CodingBean).isChose = index == position
            }
            adapter.notifyDataSetChanged()
           listener?.choseLeft(1, position, leftChoseAdapter.data[position] as DicionsBean.CodingBean)
        }

        middleChoseAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { index, any ->
                (any as DicionsBean.CodingBean).isChose = index == position
            }
            adapter.notifyDataSetChanged()
            listener?.choseMiddle(2, position, middleChoseAdapter.data[position] as DicionsBean.CodingBean)

        }

        rightChoseAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { index, any ->
                (any as DicionsBean.CodingBean).isChose = index == position
            }
            adapter.notifyDataSetChanged()
            listener?.choseRight(3, position, rightChoseAdapter.data[position] as DicionsBean.CodingBean)
        }


    }


    // Returns this so it can be chained with setLeftData before the popup is shown.
    fun setOnChoseListener(listener: OnChoseListener): ChoseAreaAttachPopupView {
        this.listener = listener
        return this
    }

    fun setLeftData(data: List<DicionsBean.CodingBean>): ChoseAreaAttachPopupView {
        leftList.addAll(data)
        Log.i("timo", "setdatas")
        return this
    }

    // Replaces the whole middle column with the given list; the previously chosen row is not kept.
    open fun setMiddleData(data: List<DicionsBean.CodingBean>) {
        middleChoseAdapter.setNewData(data)
    }

    open fun setrightData(data: List<DicionsBean.CodingBean>) {
        rightChoseAdapter.setNewData(data)
    }

    // Passing null to setNewData leaves the right column with an empty list.
    open fun clearRightData() {
        rightChoseAdapter.setNewData(null)
    }



    // 设置最大高度
    override fun getMaxHeight(): Int {
        // For example, a 1920 px window gives a maximum height of 1248 px.
        return (XPopupUtils.getWindowHeight(context) * .65f).toInt()
    }


    override fun onShow() {
        super.onShow()
        Log.i("timo", "pop onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.i("timo", "pop onDismiss")
    }
}
