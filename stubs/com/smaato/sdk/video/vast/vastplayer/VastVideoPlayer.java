/* Stand-in for Smaato's VastVideoPlayer (not served): only what RunnableDispatcher's SDK branch 23 calls; the SDK is not rebuilt, so it does nothing. */
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayer {
    public void onCloseClicked() {
    }
}
