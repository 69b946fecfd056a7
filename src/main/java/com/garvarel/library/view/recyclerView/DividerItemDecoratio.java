/*
 * Draws a divider drawable in a gap that getItemOffsets reserves after every item: below each item
 * in a vertical list, and to its right otherwise. getItemOffsets sets aside the space and onDraw
 * paints the drawable into it, so both rely on the same size.
 */
package com.garvarel.library.view.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线，orientation为RecyclerView.VERTICAL(竖直列表)时画在每项下方，否则画在右侧
 */
public class DividerItemDecoratio extends RecyclerView.ItemDecoration {

    private int orientation;
    private Drawable mDivider;
    private int size;

    public DividerItemDecoratio(Context context, int orientation, int drawableId, int size) {
        this.orientation = orientation;
        this.mDivider = context.getResources().getDrawable(drawableId);
        this.size = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // The divider spans the list width minus padding, starting at the child's bottom
                // and size pixels tall; for example, bottom 100 and size 2 fill rows 100 to 102.
                // The last item gets one too.
                mDivider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size);
            } else {
                mDivider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom());
            }
            // One drawable is reused for all children, with its bounds reset for each child just
            // before it draws.
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than RecyclerView.VERTICAL is treated as horizontal.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
