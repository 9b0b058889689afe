/*
 * Listener contract that adds one no-argument impression callback to AdEventListener.
 */
package com.ixvonix.lib;

public interface AdImpressionListener extends AdEventListener {
    void onAdImpression();
}
