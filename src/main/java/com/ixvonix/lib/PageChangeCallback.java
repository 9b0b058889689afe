package com.ixvonix.lib;

import androidx.viewpager2.widget.ViewPager2;

import com.norsalix.art.activity.fragment.EventFragment;

/** Keeps the events tab's auto-scroll position on the page shown; after the last page it starts again at the first. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final EventFragment fragment;

    public PageChangeCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        RecommendPagerAdapter adapter = fragment.getRecommendAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        // With 5 pages, index 4 stores -1 and index 2 stores 2; no adapter means count 0, so
        // always -1.
        fragment.setAutoScrollPosition(position >= count - 1 ? -1 : position);
    }
}
