package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/** The achievement badge list (kind 10): opens the achievements. */
public final class BadgeListClickListener implements View.OnClickListener {
    public final int kind;
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public BadgeListClickListener(int kind, MyWorksFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(activity, AchievementActivity.class));
    }
}
