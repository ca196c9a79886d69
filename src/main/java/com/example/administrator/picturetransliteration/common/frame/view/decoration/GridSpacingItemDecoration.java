package com.example.administrator.picturetransliteration.common.frame.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns. With includeEdge the spacing is also put on the
 * outer left, right and top edges; without it, only between items.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position and gets no spacing from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column comes from the position alone, which assumes every item spans exactly one
        // column.
        int column = position % spanCount;

        if (includeEdge) {
            // Each column gets an equal share of the spacing, so all items keep the same width.
            outRect.left = spacing - column * spacing / spanCount;
            // With spanCount 3 and spacing 30, left/right are 30/10, 20/20 and 10/30. Every item
            // loses 40, and each inner gap is 10 + 20 = 30, the same as the edges.
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            // With spanCount 3 and spacing 30, left/right are 0/20, 10/10 and 20/0. Every item
            // loses 20, and each inner gap is 30.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
