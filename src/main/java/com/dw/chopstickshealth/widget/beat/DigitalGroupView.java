/*
 * Shows a non-negative number with one digit per TextView, padded with leading zeros to at least
 * figureCount digits. Both setters clamp their input and then rebuild through show(). show() adds
 * or removes boxes at the end and rewrites every digit.
 */
package com.dw.chopstickshealth.widget.beat;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopstickshealth.R;

/**
 * 一组数字格，每格显示一位数字（测量结果）。
 * 格数至少为 setFigureCount 给的位数，数字位数不足时前面补 0，位数更多时格数随之增加。
 */
public class DigitalGroupView extends LinearLayout {
    private static final float TEXT_SIZE_SP = 48;
    private int figureCount = 1;
    private int digits;

    public DigitalGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Starts as a single "0" box, since figureCount is 1 and digits is 0.
        show();
    }

    /**
     * 初始化为几位数
     */
    public void setFigureCount(int figureCount) {
        this.figureCount = Math.max(1, figureCount);
        show();
    }

    /**
     * 显示数字，负数按 0 显示
     */
    public void setDigits(int digits) {
        this.digits = Math.max(0, digits);
        show();
    }

    private void show() {
        String text = String.valueOf(digits);
        // With figureCount 3, 7 becomes "007". 1234 stays four digits and takes four boxes, and a
        // later 5 gives "005", which drops the fourth box.
        while (text.length() < figureCount) {
            text = "0" + text;
        }
        // Existing boxes are reused; only the difference is created or removed, at the end of the
        // row.
        while (getChildCount() < text.length()) {
            addView(createFigure());
        }
        while (getChildCount() > text.length()) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < text.length(); i++) {
            ((TextView) getChildAt(i)).setText(String.valueOf(text.charAt(i)));
        }
    }

    private TextView createFigure() {
        TextView figure = new TextView(getContext());
        figure.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        figure.setTypeface(Typeface.DEFAULT_BOLD);
        figure.setTextColor(ContextCompat.getColor(getContext(), R.color.heartbeat_orange));
        figure.setGravity(Gravity.CENTER);
        return figure;
    }
}
