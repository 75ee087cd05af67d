// Stand-in for the com.lxj.xpopup library: its screen size helper.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
