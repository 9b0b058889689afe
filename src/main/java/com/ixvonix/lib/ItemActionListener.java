package com.ixvonix.lib;

/**
 * Callbacks for a painting item, reported with its list position.
 */
public interface ItemActionListener {

    void onItemClick(PaintingItem paintingItem, int position);

    void onItemToggle(PaintingItem paintingItem, int position, boolean toggled);
}
