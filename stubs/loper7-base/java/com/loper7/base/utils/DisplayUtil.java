// Stand-in for the com.loper7.base library's DisplayUtil: dp to px and the screen width.
package com.loper7.base.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getMobileWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
