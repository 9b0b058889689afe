package com.ixvonix.lib;

/** A tab label that restyles itself when its tab is selected or deselected. */
public interface SelectableTabLabel {
    boolean isSelected();

    /**
     * Called when the tab becomes selected. onDeselected undoes the restyling.
     */
    void onSelected();

    void onDeselected();
}
