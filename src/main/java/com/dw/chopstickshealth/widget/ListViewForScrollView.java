/*
 * Measures the list at the full height of all its items, so the list itself never scrolls and the
 * enclosing scroll container does the scrolling.
 */
package com.dw.chopstickshealth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView / RecyclerView 条目里的 ListView：按全部条目的高度测量，自身不滚动
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 still fits the 30-bit size field of a MeasureSpec, and AT_MOST lets the
        // list take its whole content height up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
