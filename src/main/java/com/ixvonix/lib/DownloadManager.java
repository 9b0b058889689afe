package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's downloads of task files through Fetch2: each request's listener hears when its task's file is there. */
public final class DownloadManager {
    public static final DownloadManager INSTANCE = new DownloadManager();
    public static final String TAG = "DownloadManager";

    /** Hears how a task's download ended. */
    public interface DownloadListener {
        void onCompleted(String taskId);

        void onError(String taskId);
    }

    /** The downloader (it also removes finished or stale downloads). */
    public static final Fetch DownloadRemover = new Fetch(new Handler(Looper.getMainLooper()));
    /** The task each queued request downloads for. */
    public static final Map<Integer, String> taskIdsByRequestId = new ConcurrentHashMap<>();
    /**
     * Request id to listener. An entry leaves on the first completed or error event, so each
     * listener hears at most once.
     */
    private static final Map<Integer, DownloadListener> listeners = new ConcurrentHashMap<>();

    static {
        DownloadRemover.addListener(new Fetch.FetchListener() {
            @Override
            public void onCompleted(Download download) {
                // Both entries are removed before the check. A download that lacks either entry is
                // dropped and tells no one.
                DownloadListener listener = listeners.remove(download.getId());
                String taskId = taskIdsByRequestId.remove(download.getId());
                if (listener != null && taskId != null) {
                    listener.onCompleted(taskId);
                }
            }

            @Override
            public void onError(Download download) {
                DownloadListener listener = listeners.remove(download.getId());
                String taskId = taskIdsByRequestId.remove(download.getId());
                if (listener != null && taskId != null) {
                    listener.onError(taskId);
                }
            }
        });
    }

    private DownloadManager() {
    }

    /**
     * Keyed by request id, which must match the Download id Fetch reports. A second listener for
     * the same request replaces the first. The task id must also be put in taskIdsByRequestId, or
     * the listener is never called.
     */
    public static void addListener(Request request, DownloadListener listener) {
        listeners.put(request.getId(), listener);
    }
}
