/*
 * Linear list layout that refuses vertical scrolling, so vertical drags go to the outer scroll
 * container.
 */
package com.dw.chopstickshealth.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直方向不滚动的 LinearLayoutManager，用于嵌在 ScrollView 中的列表（由外层滚动）
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
