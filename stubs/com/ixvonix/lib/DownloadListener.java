/* Stand-in for Fetch2 (download manager) listener (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.database.DownloadInfo;

public interface DownloadListener {
    void onQueued(DownloadInfo download, boolean waitingOnNetwork);

    void onPaused(DownloadInfo download);

    void onCompleted(DownloadInfo download);

    void onCancelled(DownloadInfo download);

    void onError(DownloadInfo download, Error error, Throwable throwable);

    void onRemoved(DownloadInfo download);

    void onDeleted(DownloadInfo download);

    void onAdded(DownloadInfo download);
}
