// Stand-in for the NetEase IM UIKit drag-to-clear manager of unread badges: badges are not dragged here, so it keeps nothing.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {

    private static final DropManager INSTANCE = new DropManager();

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
        // No drag state is kept, so there is nothing to release.
    }
}
