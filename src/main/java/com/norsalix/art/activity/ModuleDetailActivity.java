package com.norsalix.art.activity;

import androidx.lifecycle.ViewModel;

import com.ixvonix.lib.ThemeModuleModel;
import com.ixvonix.lib.UnlockAdLocation;

import java.util.ArrayList;
import java.util.List;

/** A module's detail page: its no-data refresh loads the theme again; its locked tasks unlock with diamonds. */
public class ModuleDetailActivity extends BaseActivity {
    /** Where unlock ads may show on this page. */
    public static final List<UnlockAdLocation> adLocationUnlock = new ArrayList<>();
    /** True while a refresh should not show the loading view. */
    public boolean suppressLoading;
    /**
     * Each page gets its own model, created with the activity, so a new page starts without loaded
     * modules.
     */
    public final ThemeModuleModel themeModel = new ThemeModuleModel();
    public ViewModel unlockTaskViewModel;

    /** Loads the page's theme modules again. */
    public void updateModelTheme() {
        themeModel.loadModules(false);
    }

    // ViewStateObserver 4 keeps the tasks being opened here.
    public final java.util.Set<String> processingTaskIds = new java.util.HashSet<>();
}
