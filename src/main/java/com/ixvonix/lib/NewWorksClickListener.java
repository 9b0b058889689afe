package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** The "new" badge: new files are in the collection, so a tap opens that page. */
public final class NewWorksClickListener implements View.OnClickListener {
    public final int kind;
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public NewWorksClickListener(int kind, MyWorksFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every kind goes to page 2, the collection page, without smooth scrolling.
        fragment.pager.setCurrentItem(2, false);
    }
}
