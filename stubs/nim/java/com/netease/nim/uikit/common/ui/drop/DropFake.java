// Stand-in for the NetEase IM UIKit unread badge: a red round TextView (no drag-to-clear here).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DropFake extends TextView {

    public DropFake(Context context) {
        this(context, null);
    }

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
