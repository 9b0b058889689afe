package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ThemeModuleModel;

/** A page of theme modules: its no-data refresh loads the modules again. */
public class ThemeModuleFragment extends Fragment {
    /**
     * Tag for the fragment manager; other fragments of the same activity should not reuse it.
     */
    public static final String TAG = "ThemeModuleFragment";
    public boolean refreshTriggered;
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public ThemeModuleModel model;
}
