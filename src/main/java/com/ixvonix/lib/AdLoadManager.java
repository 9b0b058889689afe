package com.ixvonix.lib;

/** Loading and showing one ad: the callback hears how it went. */
public final class AdLoadManager {
    private AdLoadManager() {
    }

    public abstract static class Callback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdClosed() {
        }

        public void onShowFailed(int code, String message) {
        }

        public void onRewardFailed(String message) {
        }
    }
}
