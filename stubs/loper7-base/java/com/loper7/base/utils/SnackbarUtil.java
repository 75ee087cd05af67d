// Stand-in for the com.loper7.base library's SnackbarUtil: a short Snackbar with a message.
package com.loper7.base.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {

    /**
     * The default Snackbar colours.
     */
    public static final int defaultX = 0;

    public static Snackbar ShortSnackbar(View view, String message, int type) {
        return Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
    }
}
