/*
 * Routes callbacks from many app components and third-party SDK listener interfaces to one class.
 * Each instance pairs a target object with an integer type, and every callback casts the target to
 * the class it expects and forwards the event. A target of the wrong class therefore fails with a
 * ClassCastException only when that callback fires. Where one interface method serves several
 * listeners, a switch on type picks the branch, and any value not listed falls to the default
 * branch. The longest path, subscribe, rebuilds module task state from two stores, emits a
 * progress signal and then completes.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.K0;
import com.maticoo.sdk.utils.device.DeviceUtil;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.AdLifecycleEvent;
import com.mobilefuse.sdk.AdLifecycleEventListener;
import com.mobilefuse.sdk.ExtendedAdType;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.BindingFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.ThemeModuleFragment;
import com.norsalix.art.database.PixelDatabase;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.model.PaintingTaskBrief;
import com.pubmatic.sdk.common.OpenWrapSDKInitializer;
import com.pubmatic.sdk.common.OpenWrapSDKInitializerImpl;
import com.pubmatic.sdk.common.cache.POBCacheManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.Predicate;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.vungle.ads.BannerView;
import com.vungle.ads.internal.ImpressionTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;

/* One callback object for many listener interfaces; {@code type} picks the behaviour where a method serves several uses. */
public final class CallbackDispatcher implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, PlayerListeners.Event, ValueConsumer, BinarySeeker.TimestampConverter, CodecUtil.Scorer, FrameReleaseHelper.DisplayMonitor.Listener, DeferredComponent.Handler, OnSuccessListener, DeviceUtil.OnGetASIDListener, AdLifecycleEventListener, ViewTreeInspector.ObstructionsChangeListener, SwipeRefreshLayout.OnRefreshListener, OnAdInspectorClosedListener, OnRefreshListener, OnLoadMoreListener, OnUserEarnedRewardListener, ConsentInformation.OnConsentInfoUpdateFailureListener, io.reactivex.ObservableOnSubscribe, POBCacheManager.UserAgentListener, Predicate, WebViewCompat.WebMessageListener, ImpressionTracker.ImpressionListener {
    /**
     * Read only by onRefresh() (13, 15, 16, 17, 19, else default), onSuccess (8), invoke (1) and
     * test (26); every other method ignores it.
     */
    public final int type;
    /**
     * Its required class is set by the callback that fires and, in the switching methods, by type
     * as well.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Pull-to-refresh for the library list. It does nothing when the fragment has no activity and
     * throws if the task list view model was never set. Otherwise it reloads through the shared
     * task loader, not through that view model.
     */
    @Override
    public final void onRefresh(RefreshLayout layout) {
        LibraryFragment fragment = (LibraryFragment) this.target;
        int k = LibraryFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(layout, "it");
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            if (fragment.libraryTaskListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("libraryTaskListViewModel");
                throw null;
            }
            ((LibraryTaskLoader) LibraryTaskHolder.loader.getValue()).reload(activity, true, false);
        }
    }

    /**
     * The target must be an Exception; the argument is cast and handed that exception.
     */
    @Override
    public final void accept(Object obj) {
        Exception exc = (Exception) this.target;
        ((com.google.android.exoplayer2.drm.e.a) obj).e(exc);
    }

    /**
     * Builds module display state on an Rx emitter. The order matters: modules are sorted, states
     * are applied, one empty-string item is emitted, and only then are completion counts filled
     * in. A subscriber reacting to that item sees statuses but not yet the counts.
     */
    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        ModuleList moduleList = (ModuleList) this.target;
        int i = ModuleListLoader.CACHE_VERSION;
        Intrinsics.checkNotNullParameter(moduleList, "$moduleList");
        List<com.norsalix.art.model.Module> itemsList = moduleList.getModulesList();
        // Replaces the list with a sorted copy; the loops after this read the new list through
        // getModulesList().
        moduleList.setModulesList(kotlin.collections.CollectionsKt.sortedWith(itemsList, new ModuleOrderComparator<>()));
        for (com.norsalix.art.model.Module module : moduleList.getModulesList()) {
            // Every item of a type-5 module is set to task type 1 before any state lookup.
            if (module.getModuleType() == 5) {
                for (PaintingTaskBrief paintingTaskBrief : module.getItems()) {
                    paintingTaskBrief.setTaskType(1);
                }
            }
        }
        // Keeps the first local state for each taskId: for states [A first, A second, B] the
        // result is [A first, B], because HashSet.add returns false for a repeated key.
        final List tasksFlow = ExecuteStateStore.getAll();
        HashSet set = new HashSet();
        final ArrayList arrayList = new ArrayList();
        for (Object obj : tasksFlow) {
            Object key = ((ExecuteState) obj).taskId;
            if (set.add(key)) {
                arrayList.add(obj);
            }
        }
        // Synced states get the same deduplication in a separate list, so either source can be
        // chosen for each item below.
        final Iterable allEvents = SyncedStateStore.loadExecuteStates();
        HashSet set2 = new HashSet();
        final ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : allEvents) {
            Object key = ((ExecuteState) obj2).taskId;
            if (set2.add(key)) {
                arrayList2.add(obj2);
            }
        }
        // When both lists are empty, nothing is emitted and no counts are set; the stream goes
        // straight to completion.
        if (!arrayList.isEmpty() || !arrayList2.isEmpty()) {
            for (com.norsalix.art.model.Module module2 : moduleList.getModulesList()) {
                for (PaintingTaskBrief paintingTaskBrief2 : module2.getItems()) {
                    // Items in modules of type 1, 10000 or 2 get no status; their -1 count is
                    // replaced in the second pass by the event cache count.
                    if (module2.getModuleType() != 1 && module2.getModuleType() != 10000 && module2.getModuleType() != 2) {
                        // The setting is read for each item. The first state whose taskId equals
                        // the item id supplies status and last update time; items with no match
                        // keep their previous values.
                        if (AppConfig.useCloudStates()) {
                            Iterator<ExecuteState> it3 = arrayList2.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                ExecuteState executeState = it3.next();
                                if (Intrinsics.areEqual(paintingTaskBrief2.getId(), executeState.taskId)) {
                                    ExecuteStatus valueOf = ExecuteStatus.valueOf(executeState.status);
                                    paintingTaskBrief2.setExecuteStatus(valueOf);
                                    paintingTaskBrief2.setLastUpdateTime(executeState.lastUpdateTime);
                                    break;
                                }
                            }
                        } else {
                            Iterator<ExecuteState> it4 = arrayList.iterator();
                            while (true) {
                                if (!it4.hasNext()) {
                                    break;
                                }
                                ExecuteState executeState2 = it4.next();
                                if (Intrinsics.areEqual(paintingTaskBrief2.getId(), executeState2.taskId)) {
                                    ExecuteStatus valueOf2 = ExecuteStatus.valueOf(executeState2.status);
                                    paintingTaskBrief2.setExecuteStatus(valueOf2);
                                    paintingTaskBrief2.setLastUpdateTime(executeState2.lastUpdateTime);
                                    break;
                                }
                            }
                        }
                    } else {
                        paintingTaskBrief2.setCompleteCount(-1);
                    }
                }
            }
            // The single signal between the two passes; its value carries no data.
            emitter.onNext("");
            for (com.norsalix.art.model.Module module4 : moduleList.getModulesList()) {
                for (PaintingTaskBrief paintingTaskBrief3 : module4.getItems()) {
                    // Second pass: types 1, 10000, 2, 6 and 9 take counts from the event cache,
                    // type 10 counts finished tasks in its group, and every other type is left
                    // unchanged.
                    if (module4.getModuleType() != 1 && module4.getModuleType() != 10000 && module4.getModuleType() != 2 && module4.getModuleType() != 6 && module4.getModuleType() != 9) {
                        if (module4.getModuleType() == 10) {
                            String takeId = paintingTaskBrief3.getId();
                            Intrinsics.checkNotNullParameter(takeId, "id");
                            // A synchronous database lookup on the subscribing thread; when no
                            // group row exists, the count stays at 0.
                            TaskGroupMeta takeTaskMeta = ((TaskGroupMetaDao) PixelDatabase.instanceHolder.getInstance().taskGroupMetaDao()).findById(takeId);
                            int count = 0;
                            if (takeTaskMeta != null) {
                                // This branch needs local states: with cloud states enabled, it
                                // throws as soon as a group row exists.
                                if (AppConfig.useCloudStates()) {
                                    throw new RuntimeException("Should not be here");
                                }
                                // Counts pairs of a Done state and a matching group task id; for
                                // group ids [a, b, c] with Done states for a and c, the count is
                                // 2. It reads the store directly, not the deduplicated list.
                                for (ExecuteState task : ExecuteStateStore.getStatesByStatus(ExecuteStatus.Done)) {
                                    for (String id : (ArrayList<String>) takeTaskMeta.getTaskIds()) {
                                        if (Intrinsics.areEqual(task.taskId, id)) {
                                            count++;
                                        }
                                    }
                                }
                            }
                            paintingTaskBrief3.setCompleteCount(count);
                        }
                    } else {
                        EventRepository.EventCache eventCache = EventRepository.storeLazy.getValue();
                        String id2 = paintingTaskBrief3.getId();
                        eventCache.getClass();
                        paintingTaskBrief3.setCompleteCount(eventCache.getCompleteCount(id2));
                    }
                }
            }
        }
        // Completes only if the subscriber has not disposed; the finally step sets a disposed
        // disposable even if onComplete throws.
        if (!emitter.isDisposed()) {
            try {
                emitter.onComplete();
            } finally {
                emitter.setDisposable(io.reactivex.disposables.Disposables.disposed());
            }
        }
    }

    /**
     * Derives vsync timing from the display. The period in nanoseconds is 1e9 divided by the
     * refresh rate, truncated, and the offset is 80% of that period: at 60 Hz this gives 16666666
     * ns and 13333332 ns. With no display, both fields get the same sentinel and a debug line is
     * logged.
     */
    public final void applyDisplayRefreshRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        helper.getClass();
        if (display != null) {
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            helper.vsyncDurationNs = refreshRate;
            helper.vsyncOffsetNs = (refreshRate * 80) / 100;
            return;
        }
        LogUtils.debug("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        helper.vsyncDurationNs = -9223372036854775807L;
        helper.vsyncOffsetNs = -9223372036854775807L;
    }

    /**
     * Once the provider is ready, subscribes the target to the registry it supplies, then logs at
     * debug level.
     */
    @Override
    public final void onProviderReady(ComponentProvider provider) {
        RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;
        ((RolloutsRegistry) provider.get()).subscribe(subscriber);
        CrashLog.DEFAULT.debug("Registering RemoteConfig Rollouts subscriber", null);
    }

    /**
     * Types 13, 16, 17 and 19 reload the screen's model and throw if it was never set; 13, 17 and
     * 19 set refreshTriggered first. Type 15 sets refreshing and reloads the activity itself.
     * These types log the same analytics event after the reload call returns; any other type
     * refreshes the binding fragment and then the shared event list loader.
     */
    @Override
    public final void onRefresh() {
        switch (this.type) {
            case 13:
                DailyDetailActivity this$0 = (DailyDetailActivity) this.target;
                int i = DailyDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.refreshTriggered = true;
                DailyDetailModel dailyModel = this$0.model;
                if (dailyModel != null) {
                    dailyModel.reload();
                    Analytics.logEvent("NoData_Refresh_onCreate");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            case 15:
                ThemeDetailActivity this$02 = (ThemeDetailActivity) this.target;
                List<AdLocation> list = ThemeDetailActivity.UNLOCK_AD_LOCATIONS;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.refreshing = true;
                this$02.reload();
                Analytics.logEvent("NoData_Refresh_onCreate");
                return;
            case 16:
                ModuleEventDetailActivity this$03 = (ModuleEventDetailActivity) this.target;
                int i2 = ModuleEventDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                ModuleEventModel eventModel = this$03.model;
                if (eventModel != null) {
                    eventModel.reload();
                    Analytics.logEvent("NoData_Refresh_onCreate");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            case 17:
                ModuleThemeActivity this$04 = (ModuleThemeActivity) this.target;
                int i3 = ModuleThemeActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.refreshTriggered = true;
                ThemeModuleModel themeModel = this$04.model;
                if (themeModel != null) {
                    themeModel.loadModules(false);
                    Analytics.logEvent("NoData_Refresh_onCreate");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            case 19:
                ThemeModuleFragment this$05 = (ThemeModuleFragment) this.target;
                String str = ThemeModuleFragment.TAG;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.refreshTriggered = true;
                ThemeModuleModel themeModel2 = this$05.model;
                if (themeModel2 != null) {
                    themeModel2.loadModules(false);
                    Analytics.logEvent("NoData_Refresh_onCreate");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            default:
                BindingFragment this$06 = (BindingFragment) this.target;
                String str2 = BindingFragment.TAG;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                this$06.refreshContent();
                EventListLoader.refresh(EventRepository.eventListLoader.getValue());
                return;
        }
    }

    /**
     * The critical-section body resets the metrics store; it returns null because there is no
     * result to pass back.
     */
    @Override
    public final Object execute() {
        ((TransportUploader) this.target).metricsStore.reset();
        return null;
    }

    /**
     * Ends a load-more only once loading has settled: SUCCESS finishes it as successful, ERROR as
     * failed, and any other state leaves it pending. The layout must be a SmartRefreshLayout or
     * the cast fails.
     */
    @Override
    public final void onLoadMore(RefreshLayout layout) {
        PaintingTaskListFragment fragment = (PaintingTaskListFragment) this.target;
        String tag = PaintingTaskListFragment.TAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(layout, "it");
        LoadState state = fragment.loadState;
        LoadState success = LoadState.SUCCESS;
        if (state == success || state == LoadState.ERROR) {
            boolean z = state == success;
            ((SmartRefreshLayout) layout).finishLoadMore(z);
        }
    }

    /**
     * Scores 1 when the codec's mime type equals the format's own or its alternative and the codec
     * supports the format, otherwise 0; a codec of a matching type that cannot handle the format
     * still scores 0.
     */
    @Override
    public final int getScore(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecUtil.CODEC_PATTERN;
        return (codecInfo.mimeType.equals(format.sampleMimeType) || codecInfo.mimeType.equals(CodecUtil.alternativeMimeType(format))) && (codecInfo.supportsFormat(format, false)) ? 1 : 0;
    }

    /**
     * Maps a time in microseconds to a sample index clamped to [0, totalSamples - 1]. At 44100 Hz,
     * 1500000 us gives 66150; with 1000 total samples, any larger result becomes 999 and negative
     * times become 0.
     */
    @Override
    public final long timeUsToTargetTime(long j) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        return com.google.android.exoplayer2.util.Util.constrainValue(j * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    /**
     * Shows a toast with the error code and message only when closing reported an error; a null
     * error does nothing.
     */
    @Override // com.google.android.gms.ads.OnAdInspectorClosedListener
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        DeveloperActivity developerActivity = (DeveloperActivity) this.target;
        boolean z = DeveloperActivity.Companion.getLowDeviceMode();
        Intrinsics.checkNotNullParameter(developerActivity, "this$0");
        if (adInspectorError != null) {
            ToastUtils.Companion.makeText(developerActivity, adInspectorError.getCode() + " " + adInspectorError.getMessage(), 0).show();
        }
    }

    /**
     * A failed consent update is passed on as completion with that error, so the caller's
     * gathering flow still ends.
     */
    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentHelper.OnConsentGatheringCompleteListener listener = (ConsentHelper.OnConsentGatheringCompleteListener) this.target;
        Intrinsics.checkNotNullParameter(listener, "$onConsentGatheringCompleteListener");
        listener.onConsentGatheringComplete(formError);
    }

    /**
     * For type 8, the target is the messaging instance and the result is the topics manager. A
     * sync with zero delay starts only if the enabled flag is true, the pending queue has a head
     * and no sync is scheduled yet. Any other type passes target and result on unchanged.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Object obj2 = this.target;
        switch (this.type) {
            case 8:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj2;
                TopicsSyncManager data = (TopicsSyncManager) obj;
                com.google.firebase.messaging.a sharedStore = FirebaseMessaging.l;
                FirebaseMessaging.a initState = firebaseMessaging.f;
                boolean enabled;
                // The enabled flag is read under the init-state object's lock: an explicitly set
                // Boolean wins, otherwise a fallback from its owner is used.
                synchronized (initState) {
                    initState.a();
                    Boolean bool = initState.c;
                    enabled = bool != null ? bool.booleanValue() : initState.this$0.a_4.j();
                }
                if (enabled && data.pendingOps.peek() != null) {
                    boolean scheduled;
                    // syncScheduled is read under the manager's own lock, the same object its
                    // synchronized code locks on.
                    synchronized (data) {
                        scheduled = data.syncScheduled;
                    }
                    if (!scheduled) {
                        data.syncWithDelay(0L);
                    }
                }
                return;
            default:
                K0.a((UnaryFunction) obj2, obj);
                return;
        }
    }

    /**
     * Forwards the reward amount and type; with a null callback, the reward is dropped without
     * error.
     */
    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardAdHelper.RewardCallback callback = (RewardAdHelper.RewardCallback) this.target;
        Intrinsics.checkNotNullParameter(rewardItem, "it");
        if (callback != null) {
            callback.onRewarded(rewardItem.getAmount(), rewardItem.getType());
        }
    }

    /**
     * Type 1 sends the player's current available commands to each listener; any other type sends
     * the target itself as device info.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 1:
                ((com.google.android.exoplayer2.Player.Listener) obj).onAvailableCommandsChanged(((PlayerCore) this.target).availableCommands);
                return;
            default:
                ((com.google.android.exoplayer2.Player.Listener) obj).onDeviceInfoChanged((com.google.android.exoplayer2.DeviceInfo) this.target);
                return;
        }
    }

    /**
     * This and the forwarders below pass their arguments unchanged to the target or to a static
     * helper that takes the target.
     */
    @Override // com.mobilefuse.sdk.AdLifecycleEventListener
    public final void onAdLifecycleEvent(AdLifecycleEvent adLifecycleEvent, ExtendedAdType extendedAdType, Map map) throws Throwable {
        ((AdController) this.target).onAdLifecycleEvent(adLifecycleEvent, extendedAdType, map);
    }

    @Override
    public final void onChanged(List list) {
        VastAdRenderer.f((VastAdRenderer) this.target, list);
    }

    @Override // com.maticoo.sdk.utils.device.DeviceUtil.OnGetASIDListener
    public final void onGetASID(String str, int i) {
        DeviceUtil.a((DeviceUtil.OnInitDeviceListener) this.target, str, i);
    }

    @Override
    public final void onImpression(View view) {
        BannerView.a((BannerView) this.target, view);
    }

    @Override
    public final void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean z, JavaScriptReplyProxy javaScriptReplyProxy) {
        ((WebViewBridgeInterface) this.target).onHandleCallback(webView, webMessageCompat, uri, z, javaScriptReplyProxy);
    }

    @Override
    public final void onUserAgentReceived(String str) {
        OpenWrapSDKInitializerImpl.b((OpenWrapSDKInitializer.Listener) this.target, str);
    }

    /**
     * Type 26 checks a class against the app config checker target; any other type tests ad markup
     * against the target id.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 26:
                return AppConfigChecker.b((AppConfigChecker) this.target, (Class) obj);
            default:
                return UbCache.b((UbId) this.target, (AdMarkup) obj);
        }
    }
}
