/*
 * Handles two My works taps, picked by kind: kind 0 opens the achievements screen from the
 * fragment's host activity, and any other kind moves the pager to page 1.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/** My works taps: 0 the achievements "more" arrow, 1 the Done tab. */
public final class MyWorksClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int kind;

    public MyWorksClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // requireActivity throws if the fragment is no longer attached when the tap arrives.
            fragment.startActivity(new Intent(fragment.requireActivity(), AchievementActivity.class));
        } else {
            // The false argument jumps straight to the page instead of scrolling through the pages
            // between.
            fragment.pager.setCurrentItem(1, false);
        }
    }
}
