// Stand-in for the com.from.view.swipeback library: the interface an activity implements to say whether swipe-back is on.
package com.from.view.swipeback;

public interface ISwipeBack {

    /** Whether the activity can be closed by swiping from its left edge. */
    boolean isEnableGesture();
}
