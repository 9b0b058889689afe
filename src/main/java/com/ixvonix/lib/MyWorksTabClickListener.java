/*
 * Kind 0 scrolls the My works list back to its top; every other kind jumps the pager to page 2
 * with no animation.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** My works taps: 0 the scroll-to-top button, 1 the Collection tab. */
public final class MyWorksTabClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int kind;

    public MyWorksTabClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.scrollToTop();
        } else {
            // This is the same page 2 that the new-works badge opens.
            fragment.pager.setCurrentItem(2, false);
        }
    }
}
