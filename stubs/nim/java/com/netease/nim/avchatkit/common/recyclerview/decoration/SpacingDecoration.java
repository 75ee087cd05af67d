// Stand-in for the NetEase AVChatKit RecyclerView spacing decoration: even gaps (px) between the items of a grid or list.
package com.netease.nim.avchatkit.common.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int hSpacing;
    private final int vSpacing;
    private final boolean includeEdge;

    /**
     * hSpacing between columns, vSpacing between rows; includeEdge adds them around the outer edges too.
     */
    public SpacingDecoration(int hSpacing, int vSpacing, boolean includeEdge) {
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = hSpacing - column * hSpacing / spanCount;
            outRect.right = (column + 1) * hSpacing / spanCount;
            if (position < spanCount) {
                outRect.top = vSpacing;
            }
            outRect.bottom = vSpacing;
        } else {
            outRect.left = column * hSpacing / spanCount;
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = vSpacing;
            }
        }
    }
}
