package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** The theme page's unlocked tasks (kind 0): kept for the taps, which open an unlocked task without charging. */
public final class ThemeDetailStateObserver implements Observer<List<UnlockTaskInfo>> {
    public final ThemeDetailActivity activity;
    public final int kind;

    public ThemeDetailStateObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<UnlockTaskInfo> list) {
        activity.unlockTaskInfoList = list == null ? new ArrayList<>() : list;
    }
}
