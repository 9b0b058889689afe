package com.ixvonix.lib;

/** Hears how far a saved-games upload is (nothing is shown for it). */
public final class UploadProgressCallback {
    public void onProgress(int percent) {
        LogUtils.debug(SaveGameManager.TAG, "upload " + percent + "%");
    }
}
