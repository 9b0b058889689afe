package com.ixvonix.lib

/** The task list screen's tabs; tabName goes into the tab's click event. */
enum class PaintingTab(val tabName: String) {
    /**
     * Changing a tabName changes the value logged in click events.
     */
    LIBRARY("Library"),
    COLORIZE_DAILY("ColorizeDaily"),
}
