/* Stand-in for Smaato's RewardedAdDelegate (not served): only what RunnableDispatcher's SDK branch 22 calls; the SDK is not rebuilt, so it does nothing. */
package com.smaato.sdk.rewarded.view;

public class RewardedAdDelegate {
    public static void l(RewardedAdDelegate delegate) {
    }
}
