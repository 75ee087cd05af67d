/*
 * Draws a one-line grid: getItemOffsets reserves lineWidth pixels to the right of and below every
 * item, and onDraw paints the border colour into exactly that space.
 */
package com.dw.chopstickshealth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.chopstickshealth.R;

/**
 * 网格分隔线：每个格子的右边和下边各画一条边框色的细线
 */
public class ColorItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    /**
     * 0.5dp in whole pixels: density 3 gives 2.0 and so 2, while density 1.5 gives 1.25, truncated
     * to 1.
     */
    private int lineWidth;

    public ColorItemDecoration(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.colorBorder));
        paint.setStyle(Paint.Style.FILL);
        // 0.5dp, never thinner than one pixel
        lineWidth = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f + 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets go only on the right and bottom, so neighbouring cells share one line instead of
        // getting two.
        outRect.set(0, 0, lineWidth, lineWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the children, but the lines fall in the offset gap, so the
        // children do not cover them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so the lines sit outside the item's full slot, where the offsets
            // left room for them.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // right line
            c.drawRect(right, top, right + lineWidth, bottom + lineWidth, paint);
            // bottom line
            c.drawRect(left, bottom, right + lineWidth, bottom + lineWidth, paint);
        }
    }
}
