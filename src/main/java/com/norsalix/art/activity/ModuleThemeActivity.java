package com.norsalix.art.activity;

import com.ixvonix.lib.ThemeModuleModel;

/** A theme's module page: its no-data refresh loads the modules again. */
public class ModuleThemeActivity extends BaseActivity {
    /**
     * The request code this screen is started for; it differs from 1001 and 1003.
     */
    public static final int REQUEST_CODE = 1004;
    public boolean refreshTriggered;
    public ThemeModuleModel model;

    // ViewStateObserver 6 tells the theme list whether the user subscribes.
    public com.norsalix.art.view.ModuleThemeListAdapter moduleThemeListAdapter;
}
