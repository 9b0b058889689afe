package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid of spanCount columns: horizontalSpacing dp shared out between the
 * columns (none outside the outer columns), verticalSpacing dp above every row but the first.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Spacing is given in dp and converted to pixels on each call.
        int spacing = (int) PixelUtils.dpToPx(horizontalSpacing);
        int column = position % spanCount;
        // Column c gets c·spacing/spanCount on the left and the rest of its share on the right, so
        // every gap is equal. E.g. spanCount 3, spacing 30 px: column 0 gets 0/20, column 1 gets
        // 10/10, column 2 gets 20/0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? (int) PixelUtils.dpToPx(verticalSpacing) : 0;
    }
}
