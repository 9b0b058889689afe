/*
 * A multi-purpose callback object. The constructor stores a kind and three untyped slots (owner,
 * task, extra), and each interface method casts those slots to the types it needs. Only the method
 * matching how the instance was built can run, because a slot of the wrong type throws
 * ClassCastException; only then() and a() also branch on kind. The paths here unlock a painting
 * task, check a download request against the downloader's current list before enqueueing it, save
 * an item and notify its listener, chain Firebase Remote Config tasks, and forward to ad-SDK and
 * media-analytics helpers.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;

public final class TaskCallbackHandler implements com.applovin.impl.gc.a, ResultCallback, Continuation, Observers.Observer, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, LazyValue, ListenerSet.Event {

    public final int kind;
    /**
     * The three captured inputs. Their meaning depends on the method; in call(), for example, they
     * are the request, its listener and the task id.
     */
    public final Object owner;
    public final Object task;
    public final Object extra;

    public TaskCallbackHandler(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.task = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onResult(Unlocker.Callback actionCompletion) {
        PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) this.owner;
        PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.task;
        String unlockBy = (String) this.extra;
        Intrinsics.checkNotNullParameter(paintingTaskListFragment, "this$0");
        Intrinsics.checkNotNullParameter(taskBrief, "$task");
        Intrinsics.checkNotNullParameter(unlockBy, "$unlockBy");
        // The unlock runs only once unlockTaskViewModel is assigned. Otherwise the lateinit check
        // throws, and the completion callback is never called.
        if (paintingTaskListFragment.unlockTaskViewModel != null) {
            TaskUnlocker.unlock(taskBrief.getId(), unlockBy);
            // complete() runs only after the unlock call returns, so the caller is not told of
            // success first.
            actionCompletion.complete();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
        throw null;
    }

    @Override
    public final void call(Object obj) {
        Request request = (Request) this.owner;
        DownloadManager.DownloadListener downloadListener = (DownloadManager.DownloadListener) this.task;
        String taskId = (String) this.extra;
        List list = (List) obj;
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        Intrinsics.checkNotNullParameter(request, "$request");
        Intrinsics.checkNotNullParameter(downloadListener, "$listener");
        Intrinsics.checkNotNullParameter(taskId, "$taskId");
        Intrinsics.checkNotNullParameter(list, "downloadList");

        LogUtils.debug(DownloadManager.TAG, new StringBuilder("getDownloads downloadList ").append(list.size()).append(' ').toString());

        // Starts true. It is cleared only when a matching download is reused or has already
        // finished. A stale match is removed but leaves it true, so the request is enqueued again.
        boolean isNewRequest = true;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Download download = (Download) it.next();
            // The same request (id, URL and file) is already known to the downloader.
            if (download.getId() == request.getId() && Intrinsics.areEqual(download.getUrl(), request.getUrl()) && Intrinsics.areEqual(download.getFile(), request.getFile())) {
                // A match needs the same id, URL and file, and only the first match is handled,
                // because each branch breaks the loop. For example: ordinal 2 (logged as
                // DOWNLOADING) just gets the listener attached. Ordinal 4 (logged as downloaded
                // before) is removed and reported complete at once. Any other ordinal is removed
                // and then enqueued again below.
                int ordinal = download.getStatus().ordinal();
                if (ordinal == 2) {
                    LogUtils.debug(DownloadManager.TAG, "Already in download queue and Status: DOWNLOADING, need to add listener");
                    downloadManager.getClass();
                    DownloadManager.addListener(request, downloadListener);
                    isNewRequest = false;
                    break;
                }
                if (ordinal != 4) {
                    LogUtils.debug(DownloadManager.TAG, new StringBuilder("Already in download queue and Status: ").append(download.getStatus()).append(". remove and restart").toString());
                    DownloadManager.DownloadRemover.remove(download.getId());
                    break;
                }
                LogUtils.debug(DownloadManager.TAG, new StringBuilder("onCompleted id: ").append(download.getId()).append(", downloaded before").toString());
                DownloadManager.DownloadRemover.remove(download.getId());
                // Completion is reported with the caller's taskId rather than the download id,
                // synchronously inside this callback.
                downloadListener.onCompleted(taskId);
                isNewRequest = false;
                break;
            }
        }

        // An empty download list, or one with no matching entry, also reaches here.
        if (isNewRequest) {
            LogUtils.debug(DownloadManager.TAG, new StringBuilder("Start downloading request.id = ").append(request.getId()).append(", taskId ").append(taskId).toString());
            downloadManager.getClass();
            DownloadManager.addListener(request, downloadListener);
            // Register the listener, then enqueue the request on the downloader.
            com.tonyodev.fetch2.Fetch refresher = DownloadManager.DownloadRemover;
            // The numeric first arguments select behaviours inside those classes. Both callbacks
            // travel with the enqueue through ExecutionTask.
            DispatchingCallback dispatchingCallback = new DispatchingCallback(14, request, taskId);
            ResponseParser responseParser = new ResponseParser(22);
            refresher.getClass();
            List requestList = kotlin.collections.CollectionsKt.listOf(request);
            ExecutionTask executionTask = new ExecutionTask(3, refresher, responseParser, dispatchingCallback);
            // The enqueue is posted to the Fetch instance's handler while holding its lock, so it
            // is ordered with other work posted under that lock. The enqueue itself runs later on
            // the handler's thread.
            synchronized (refresher.lock) {
                refresher.handler.post(new QueueTask(refresher, responseParser, executionTask, requestList));
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object execute() {
        AdsTaskRunner adsTaskRunner = (AdsTaskRunner) this.owner;
        com.google.android.datatransport.runtime.TransportContext paintingItem = (com.google.android.datatransport.runtime.TransportContext) this.task;
        com.google.android.datatransport.runtime.EventInternal adsTaskData = (com.google.android.datatransport.runtime.EventInternal) this.extra;
        // The item is saved before the listener fires, so the listener sees it already stored. The
        // position passed is always 1.
        adsTaskRunner.itemStore.save(paintingItem, adsTaskData);
        adsTaskRunner.itemListener.onItemClick(paintingItem, 1);
        return null;
    }

    @Override
    public final Object then(Task task) {
        Task resultTask;
        switch (this.kind) {
            case 3:
                RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher) this.owner;
                Task fetchedTask = (Task) this.task;
                Task activatedTask = (Task) this.extra;
                remoteConfigFetcher.getClass();
                // Kind 3 resolves to a Task<Boolean>. It is FALSE, with nothing written, when the
                // fetch failed, had a null result, or its field c equals that of the activated
                // config. Otherwise the fetched config is put in the cache, and that result is
                // mapped by ConfigResultMapper on the fetcher's executor.
                if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
                    com.google.firebase.remoteconfig.internal.b fetchedConfig = (com.google.firebase.remoteconfig.internal.b) fetchedTask.getResult();
                    // A failed or null activated task counts as different, so the fetched config
                    // is stored.
                    if (activatedTask.isSuccessful()) {
                        com.google.firebase.remoteconfig.internal.b activatedConfig = (com.google.firebase.remoteconfig.internal.b) activatedTask.getResult();
                        if (activatedConfig != null && fetchedConfig.c.equals(activatedConfig.c)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    resultTask = remoteConfigFetcher.configCache.put(fetchedConfig).continueWith(remoteConfigFetcher.executor, new ConfigResultMapper(remoteConfigFetcher, 14));
                } else {
                    resultTask = Tasks.forResult(Boolean.FALSE);
                }
                return resultTask;
            default:
                com.google.firebase.remoteconfig.internal.e realtimeHandler = (com.google.firebase.remoteconfig.internal.e) this.owner;
                Task tokenTask = (Task) this.task;
                Task idTask = (Task) this.extra;
                int[] retryIntervals = com.google.firebase.remoteconfig.internal.e.p;
                realtimeHandler.getClass();
                // For any kind other than 3, the token task is checked before the ID task. If both
                // failed, only the token failure is reported, with the underlying exception as its
                // cause.
                if (!tokenTask.isSuccessful()) {
                    resultTask = Tasks.forException(new RemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
                } else if (!idTask.isSuccessful()) {
                    resultTask = Tasks.forException(new RemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
                } else {
                    try {
                        // On success, the result is the connection after i() has been applied to
                        // it with the installation ID and token. An IOException is returned as a
                        // failed task instead of being thrown.
                        HttpURLConnection httpURLConnection = (HttpURLConnection) realtimeHandler.c().openConnection();
                        String token = ((InstallationToken) tokenTask.getResult()).getToken();
                        realtimeHandler.i(httpURLConnection, (String) idTask.getResult(), token);
                        return Tasks.forResult(httpURLConnection);
                    } catch (IOException e) {
                        return Tasks.forException(new RemoteConfigClientException("Failed to open HTTP stream connection", e));
                    }
                }
                return resultTask;
        }
    }

    @Override // com.applovin.impl.gc.a
    public final void a(Object obj) {
        // Kind 0 forwards to r0.A and any other kind to r0.v. The two calls expect different slot
        // types, so the slot types must match the kind.
        int i = this.kind;
        com.applovin.impl.s0.a adListener = (com.applovin.impl.s0.a) this.owner;
        switch (i) {
            case 0:
                com.applovin.impl.r0.A(adListener, (com.applovin.impl.po) this.task, (com.applovin.impl.to) this.extra, (com.applovin.impl.s0) obj);
                return;
            default:
                com.applovin.impl.r0.v(adListener, (com.applovin.impl.mc) this.task, (com.applovin.impl.td) this.extra, (com.applovin.impl.s0) obj);
                return;
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        // Passes the three slots to AdLoader.createNetworkAd as the loader, network ad unit and
        // internal ad.
        return AdLoader.createNetworkAd((AdLoader) this.owner, (NetworkAdUnit) this.task, (InternalAd) this.extra);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // ListenerSet calls this once for each registered listener, passing each one the same
        // event time, load info and media data from the slots.
        DefaultAnalyticsCollector.o((AnalyticsListener.EventTime) this.owner, (LoadEventInfo) this.task, (MediaLoadData) this.extra, (AnalyticsListener) obj);
    }
}
