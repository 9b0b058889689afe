package com.ixvonix.lib;

/** Hears a request the downloader could not queue (kind 22: logged). */
public final class ResponseParser implements ResultCallback {
    public final int kind;

    public ResponseParser(int kind) {
        this.kind = kind;
    }

    /**
     * kind is not read; the error is only logged and nothing is retried.
     */
    @Override
    public void call(Object error) {
        LogUtils.debug(DownloadManager.TAG, "enqueue failed: " + error);
    }
}
