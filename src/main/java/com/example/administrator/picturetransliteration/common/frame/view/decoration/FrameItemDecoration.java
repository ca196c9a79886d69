/*
 * Draws vertical dividers between the columns of a RecyclerView grid. getItemOffsets reserves
 * dividerWidth pixels to the right of each item that has a right-hand neighbour, and onDraw paints
 * the drawable into that gap. Both make the same hasRightNeighbour test, so the reserved space and
 * the drawing stay matched. The drawable and margin come from setters; with no drawable the space
 * is still reserved but nothing is drawn.
 */
package com.example.administrator.picturetransliteration.common.frame.view.decoration;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical dividers between the columns of a grid, such as the entries of a popup menu. Each
 * divider is dividerWidth pixels wide and is inset from the top and bottom of its row by the
 * margin.
 */
public class FrameItemDecoration extends RecyclerView.ItemDecoration {
    private final Activity activity;
    private final int dividerWidth;
    private Drawable mDivider_V;
    /**
     * Pixels cut from both the top and the bottom of each divider; zero until set, so by default
     * dividers span the full row.
     */
    private int margin;

    public FrameItemDecoration(Activity activity, int dividerWidth) {
        this.activity = activity;
        this.dividerWidth = dividerWidth;
    }

    public void setmDivider_V(Drawable divider) {
        this.mDivider_V = divider;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * A missing layout manager, or any that is not a grid, counts as one column, so no item gets a
     * divider.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    /** True when the item at the position has another item to its right in the same row. */
    private boolean hasRightNeighbour(RecyclerView parent, int position) {
        int spanCount = getSpanCount(parent);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Treats every item as one span. Example: 3 columns and 5 items give positions 0, 1 and 3
        // a neighbour; 2 ends its row and 4 is the last item.
        return spanCount > 1 && (position % spanCount) != spanCount - 1 && position + 1 < count;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view whose adapter position is unknown, such as one being removed, gets no space.
        if (position != RecyclerView.NO_POSITION && hasRightNeighbour(parent, position)) {
            outRect.set(0, 0, dividerWidth, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider_V == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasRightNeighbour(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationX keeps the divider beside an item that is animating sideways.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            // Example: child top 100, bottom 160, no layout margins, margin 10: the divider runs
            // from 110 to 150.
            int top = child.getTop() - params.topMargin + margin;
            int bottom = child.getBottom() + params.bottomMargin - margin;
            // A margin of at least half the row height leaves bottom at or above top, so that
            // divider is skipped.
            if (bottom > top) {
                mDivider_V.setBounds(left, top, left + dividerWidth, bottom);
                mDivider_V.draw(c);
            }
        }
    }
}
