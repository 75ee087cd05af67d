/*
 * Keeps one line of text running as an endless marquee, even while another view holds the focus.
 */
package com.dw.chopstickshealth.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 单行跑马灯文字：一直当作有焦点，所以不用获取焦点也会滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        // TextView runs its marquee only for a focused view, so answering true here starts it
        // without real focus.
        return true;
    }
}
