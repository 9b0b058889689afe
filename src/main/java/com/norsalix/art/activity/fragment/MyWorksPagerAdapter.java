/*
 * Supplies the four My works pages: positions 0 and 1 are LocalTaskListFragment pages for
 * in-progress and finished works, 2 and 3 are PaintingTaskListFragment pages for collected and
 * uploaded tasks. The highlight and scroll callbacks set on this adapter are copied into each
 * local page, and instantiateItem records each page it hands out so getFragment can reach it.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** My works pages: 0 in progress, 1 done, 2 collection, 3 upload. */
public final class MyWorksPagerAdapter extends FragmentPagerAdapter {
    public Function1<Boolean, Unit> onHighlightToggle;
    public LocalTaskListFragment.OnScrollListener onScrollListener;
    private final Fragment[] pages = new Fragment[4];

    public MyWorksPagerAdapter(Context context, FragmentManager fragmentManager) {
        // Only the visible page is resumed; the others stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public Fragment getFragment(int position) {
        // Out-of-range positions give null, as do pages not yet instantiated.
        return position >= 0 && position < pages.length ? pages[position] : null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position < 2) {
            LocalTaskListFragment page = LocalTaskListFragment.newInstance(position == 1);
            page.onHighlightToggle = onHighlightToggle;
            page.onScrollListener = onScrollListener;
            return page;
        }
        return PaintingTaskListFragment.newInstance(position == 3);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull android.view.ViewGroup container, int position) {
        // FragmentPagerAdapter can return a fragment it already holds without calling getItem, so
        // the callbacks are copied again below to reach such pages too.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages[position] = fragment;
        if (fragment instanceof LocalTaskListFragment) {
            ((LocalTaskListFragment) fragment).onHighlightToggle = onHighlightToggle;
            ((LocalTaskListFragment) fragment).onScrollListener = onScrollListener;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
