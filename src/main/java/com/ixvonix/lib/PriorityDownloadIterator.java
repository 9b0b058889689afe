package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;

import com.tonyodev.fetch2.Download;

import java.util.List;

/**
 * Starts pending downloads in priority order while the download manager has free slots; when
 * nothing could start it waits longer each time (DispatchRunnable 22 is one pass).
 */
public final class PriorityDownloadIterator {
    public final Downloads downloadManager;
    public final DatabaseManager databaseManager;
    public final NetworkInfoProvider networkInfoProvider;
    public final ListenerCoordinator listenerCoordinator;
    public final Logger logger;
    private final Handler handler;
    public final Object lock = new Object();
    /** 0 ascending, 1 descending: the order pending downloads are read in. */
    public int prioritySort = 0;
    /** The network type every download must wait for; 1 lets each download's own type decide. */
    public int globalNetworkType = 1;
    /**
     * The delay before the next pass, in milliseconds; the first wait is 500 ms.
     */
    public long backOffTime = 500L;
    /** Passes run while this is set; each pass schedules the next. */
    public volatile boolean active;

    public PriorityDownloadIterator(Downloads downloadManager, DatabaseManager databaseManager,
                                    NetworkInfoProvider networkInfoProvider, ListenerCoordinator listenerCoordinator,
                                    Logger logger, Handler handler) {
        this.downloadManager = downloadManager;
        this.databaseManager = databaseManager;
        this.networkInfoProvider = networkInfoProvider;
        this.listenerCoordinator = listenerCoordinator;
        this.logger = logger;
        this.handler = handler;
    }

    public boolean isActive() {
        // The volatile read lets a pass on the handler's thread see a stop made on another thread.
        return active;
    }

    public void scheduleNext() {
        // Each call posts one more pass, which runs on the handler's thread after backOffTime.
        handler.postDelayed(new DispatchRunnable(this, 22), backOffTime);
    }

    public interface Downloads {
        /**
         * A pass starts downloads only while this is true.
         */
        boolean hasFreeSlot();

        boolean isDownloading(int id);

        void startDownload(Download download);
    }

    public interface PendingDownloads {
        /**
         * prioritySort is 0 for ascending and 1 for descending, as in the field of that name.
         */
        List<Download> getPendingDownloadsSorted(int prioritySort);
    }

    public static final class DatabaseManager {
        public final PendingDownloads delegate;

        public DatabaseManager(PendingDownloads delegate) {
            this.delegate = delegate;
        }
    }

    public static final class NetworkInfoProvider {
        public final Context context;

        public NetworkInfoProvider(Context context) {
            this.context = context;
        }

        public boolean isNetworkAvailable() {
            // Reads the connectivity state through the stored context on each call.
            return NetworkUtils.isNetworkAvailable(context);
        }
    }

    public interface WaitingListener {
        void onWaitingNetwork(Download download);
    }

    public static final class ListenerCoordinator {
        public final WaitingListener mainListener;

        public ListenerCoordinator(WaitingListener mainListener) {
            this.mainListener = mainListener;
        }
    }

    public interface Logger {
        void logError(Throwable throwable);

        void logDebug(String message);
    }
}
