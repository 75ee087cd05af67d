/*
 * Spaces grid items evenly: horizontal offsets come from each item's column index within the
 * constructor's column count. Items in the last row of a GridLayoutManager also get a bottom gap.
 */
package com.dw.chopstickshealth.widget.share

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.blankj.utilcode.util.SizeUtils

public class EvenItemDecoration(private val space: Int, private val column: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        var position = parent.getChildAdapterPosition(view)

        //每个item分摊的左右间距
        val itemW = (column+1) * space / column
        val index = position % column
        val next = index + 1

        // For indexes 0, 1 and 2, left is 10, 7, 4 and right is 3, 6, 9, so adjacent right plus
        // left gives 10 here.
        outRect.left = space * next - index * itemW
        outRect.right = itemW * next - next * space
        outRect.top = space - SizeUtils.dp2px(16f)

        Log.i("timo","AdapterPosition=$position" + " layoutposition=${parent.getChildLayoutPosition(view)}")
        if(parent.layoutManager is GridLayoutManager){

            var spanCount: Int = (parent.layoutManager as GridLayoutManager).spanCount

            Log.i("timo","spanCount=$spanCount" + " childCount=${parent.adapter?.itemCount}")

            val adapter = parent.adapter!!
            val childCount = adapter.itemCount
            val colum = childCount % spanCount
            Log.i("timo","positon=$position" + " , childcount=$childCount")
            // With 7 items and 3 spans the remainder is 1, so only position 6 gets a bottom gap.
            // With 6 items, positions 3 to 5 get it.
            if(position >= childCount - (if (colum == 0) spanCount else colum)){

                outRect.bottom = space

            }
        }


    }
}
