package com.norsalix.art.activity;

import com.ixvonix.lib.DailyDetailModel;

/** The daily picture's detail page: its no-data refresh reloads it. */
public class DailyDetailActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1002;
    public boolean refreshTriggered;
    public DailyDetailModel model;

    // ViewStateObserver 2 keeps the shared selection here.
    public final java.util.Set<String> selectedIds = new java.util.HashSet<>();
}
