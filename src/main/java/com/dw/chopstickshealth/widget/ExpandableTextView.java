/*
 * Shows text clipped to three ellipsized lines and switches between that and unlimited lines on
 * each tap, keeping the state in expanded.
 */
package com.dw.chopstickshealth.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可展开的文字：默认只显示前几行（末尾省略），点击展开全文，再点击收起
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    /**
     * New text always starts collapsed.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // TextView's constructor already calls setText while expanded is still false, so this
        // check keeps that early call from touching the line limit.
        if (expanded) {
            setExpanded(false);
        }
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE lifts the line limit in the expanded state.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
