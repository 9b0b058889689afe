package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** The My works In progress tab (kind 8). */
public final class TabInProgressClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int kind;

    public TabInProgressClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(0, false);
    }
}
