/* Stand-in for the HyBid (PubNative) SDK's content-info icon action (HyBid SDK, not served). */
package net.pubnative.lite.sdk.models;

public enum ContentInfoIconAction {
    EXPAND,
    OPEN
}
