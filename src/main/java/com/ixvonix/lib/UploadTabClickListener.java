package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** The My works Upload tab (kind 2). */
public final class UploadTabClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int kind;

    public UploadTabClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(3, false);
    }
}
