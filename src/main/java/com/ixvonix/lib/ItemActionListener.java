/*
 * Defines the callbacks for an item click and an item toggle, each given the item and its
 * position.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.runtime.TransportContext;

public interface ItemActionListener {

    void onItemClick(TransportContext paintingItem, int position);

    void onItemToggle(TransportContext paintingItem, int position, boolean toggled);
}
