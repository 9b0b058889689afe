/*
 * A horizontal RecyclerView with a linear snap helper that rescales its children on each scroll,
 * so size falls off with distance from the centre. setMSelectedScale sets the smallest scale, and
 * the two decorations space the items or shift them all.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A sideways gallery that snaps one picture to the middle; the others are drawn smaller. */
public class GalleryRecyclerView extends RecyclerView {
    /**
     * The scale given to children half the view width or more from the centre; the default of 1
     * keeps every child at full size.
     */
    private float mSelectedScale = 1f;

    public GalleryRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setMSelectedScale(float scale) {
        mSelectedScale = scale;
    }

    /** The adapter position of the picture nearest the middle. */
    public int getCurrentPosition() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // Averages the first and last visible positions, e.g. 3 and 5 give 4; an empty list
        // reports -1, which returns 0.
        return first < 0 ? 0 : (first + last) / 2;
    }

    public void setDefaultPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int middle = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The offset is the distance from the child's centre to the view's centre as a
            // fraction of the width, e.g. a 200px child at left 500 in a 1000px view gives 0.1;
            // max(1, width) avoids dividing by zero before layout.
            float offset = Math.abs(child.getLeft() + child.getWidth() / 2f - middle) / Math.max(1, getWidth());
            // Blends from 1 at the centre to mSelectedScale at an offset of 0.5 or more; with a
            // scale of 0.8 and an offset of 0.1 the child gets 0.96.
            float scale = 1f - (1f - mSelectedScale) * Math.min(1f, offset * 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** Spaces the pictures apart, with edgeSpace before the first and after the last. */
    public static class SpaceItemDecoration extends ItemDecoration {
        public int itemSpace;
        public int edgeSpace;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            int position = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
            // End items get edgeSpace on their outer side and half the gap on the inner side, so
            // two neighbours together make one full itemSpace.
            outRect.left = position == 0 ? edgeSpace : itemSpace / 2;
            outRect.right = position == count - 1 ? edgeSpace : itemSpace / 2;
        }
    }

    /** Shifts every item by left/right pixels. */
    public static class OffsetDecoration extends ItemDecoration {
        public int left;
        public int right;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            outRect.set(left, 0, right, 0);
        }
    }
}
