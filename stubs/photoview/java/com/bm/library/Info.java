// Stand-in for the com.bm.library PhotoView library: where an image view sat in its window, for PhotoView's open/close animation.
package com.bm.library;

import android.graphics.RectF;

public class Info {

    /** The view's bounds in window coordinates. */
    final RectF rect;

    Info(RectF rect) {
        this.rect = rect;
    }
}
