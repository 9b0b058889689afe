package com.norsalix.art.activity;

import com.ixvonix.lib.ModuleEventModel;

/** A module event's detail page: its no-data refresh reloads it. */
public class ModuleEventDetailActivity extends BaseActivity {
    /**
     * The request code this screen is started for; it differs from 1001 and 1004.
     */
    public static final int REQUEST_CODE = 1003;
    public ModuleEventModel model;

    // ViewStateObserver 5 keeps the shared selection here.
    public final java.util.Set<String> selectedIds = new java.util.HashSet<>();
}
