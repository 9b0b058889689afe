package com.norsalix.art.activity;

/** The theme page's hook for a task opened with the fly-in animation (this build opens tasks at once: nothing to hear). */
public final class ThemeDetailActivity$TaskStatusCallback {
}
