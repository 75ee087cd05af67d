/*
 * Centres a left icon and its text as one block by drawing from the left edge and shifting the
 * canvas right by half the spare width.
 */
package com.dw.chopstickshealth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 左侧图标与文字作为一个整体水平居中的 TextView（普通 TextView 的左图标总贴在左边）
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawn from the left, then shifted to the centre in onDraw.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Measures the text as a single line, so the block width assumes the text does not
            // wrap.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            // For example, width 300, padding 20 on each side, icon 40, gap 8 and text 100 give a
            // body of 148, space 112 and a shift of 56; when there is no spare room, the view
            // draws unshifted.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            if (space > 0) {
                canvas.save();
                canvas.translate(space / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
