// Stand-in for the SmartRefreshLayout library's refresh container: only what the health-plan screen calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain container for the calendar screen's content. It has no pull gesture of its own, so
 * switching refresh on or off only enables or disables the view.
 */
public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }
}
