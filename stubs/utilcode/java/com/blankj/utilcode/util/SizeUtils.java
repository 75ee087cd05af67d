// Stand-in for the com.blankj utilcode library: dp to pixels at the screen's density.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
