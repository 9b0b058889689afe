/*
 * Bundles many small callbacks into one class. Each instance keeps a case number, an owner and an
 * argument, and each interface method casts owner and arg to the types its body expects. Methods
 * that switch on caseId choose a body by that number; the others ignore it and serve one purpose
 * only. The owner and arg types must match the case the instance was built for, or the casts throw
 * ClassCastException on the first call. Handlers cover task unlocking, save-game upload, sign-in
 * clicks, download bookkeeping, billing consumption, media analytics, VAST parsing, track
 * selection and event loading.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.BindingFragment;
import com.norsalix.art.activity.fragment.SignRewardCallback;
import com.norsalix.art.activity.fragment.TaskListDialogFragment;
import com.norsalix.art.model.ItemSignInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SaveGameAchievementData;
import com.norsalix.art.model.SaveGameAdTicketData;
import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.model.SaveGameDeviceInfo;
import com.norsalix.art.model.SaveGameDiamondData;
import com.norsalix.art.model.SaveGameExecuteData;
import com.norsalix.art.model.SaveGameGiftData;
import com.norsalix.art.model.SaveGameHintData;
import com.norsalix.art.model.SaveGameMyWorkData;
import com.norsalix.art.model.SaveGameResourceData;
import com.norsalix.art.model.SaveGameSettingsData;
import com.norsalix.art.model.SaveGameSharedPreferenceData;
import com.norsalix.art.model.SaveGameUnlockTaskData;
import com.norsalix.art.model.SignStatusEnum;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.tonyodev.fetch2.Request;

import io.bidmachine.AdRequest;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.NetworkConfig;
import io.bidmachine.analytics.utils.Supplier;
import io.bidmachine.analytics.utils.ThrowableRunnable;
import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;

import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class DispatchingCallback
        implements SQLiteEventStore.Function,
                EventListenerSet.Event,
                DefaultTrackSelector.TrackInfo.Factory,
                EventChannel.Listener,
                Continuation,
                Observers.Observer,
                com.chad.library.adapter.base.listener.OnItemClickListener,
                ResultCallback,
                com.android.billingclient.api.ConsumeResponseListener,
                NonNullConsumer,
                LazyValue,
                ThrowableRunnable,
                ListenerSet.Event {
public final int caseId; // switch 값을 저장하는 변수

    /**
     * The first captured value: the object the callback acts for, such as an activity, a store or
     * a builder, depending on caseId.
     */
    public final Object owner;
    /**
     * The second captured value, passed along with owner; its type also depends on caseId.
     */
    public final Object arg;
    /**
     * No checks are made here; a wrong owner or arg type shows up only when the interface method
     * runs.
     */
    public DispatchingCallback(int caseId, Object owner, Object arg) {
        this.caseId = caseId;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Runs the unlock or upload step for caseId and signals completion. Cases 12, 10, 9 and 7
     * unlock a task with diamonds, case 8 runs a generator, and any other id uploads local save
     * data.
     */
    @Override
    public final void onResult(Unlocker.Callback completion) {
        SaveGameBaseData data = null;
        switch(this.caseId){
            // Throws if the fragment's unlockTaskViewModel is still null, so the unlock happens
            // only once that model has been set. The same check comes before the unlock in cases
            // 10, 9 and 7.
            case 12:
                BindingFragment bindingFragment = (BindingFragment) this.owner; // 이 람다를 들고 있는 Object
                PaintingTaskBrief task12 = (PaintingTaskBrief) this.arg; // 전달할 파라미터

                String fragmentTag = BindingFragment.TAG;

                        Intrinsics.checkNotNullParameter(bindingFragment, "this$0");
                        Intrinsics.checkNotNullParameter(task12, "$task");
                        if (bindingFragment.unlockTaskViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                            throw null;
                        } else {
                            // The task is unlocked by id with the "diamond" source before
                            // completion is signalled, so the caller sees completion only after
                            // the unlock call returns.
                            TaskUnlocker.unlock(task12.getId(), "diamond");
                            completion.complete();
                            return;
                        }

            case 10:
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.owner;
                PaintingTaskBrief task10 = (PaintingTaskBrief) this.arg;

                        Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                        Intrinsics.checkNotNullParameter(task10, "$task");
                        if (themeDetailActivity.unlockInfoViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                            throw null;
                        } else {
                            TaskUnlocker.unlock(task10.getId(), "diamond");
                            completion.complete();
                            // break leaves the outer switch, which ends the method just as return
                            // does in the other cases.
                            break;
                        }


            case 9:
                TaskFinishedWithRecommendListActivity finishedActivity9 = (TaskFinishedWithRecommendListActivity) this.owner; // 이 람다를 들고 있는 Object
                PaintingTaskBrief task9 = (PaintingTaskBrief) this.arg;
                Intrinsics.checkNotNullParameter(finishedActivity9, "this$0");
                Intrinsics.checkNotNullParameter(task9, "$task");
                if (finishedActivity9.getUnlockTaskViewModel() == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                    throw null;
                } else {
                    TaskUnlocker.unlock(task9.getId(), "diamond");
                    completion.complete();
                }
                return;

            // Unlike the unlock cases, owner here is the generator and arg is the activity. No
            // view-model check is made before generating.
            case 8:
                PaintingGenerator tmpGenerator8 = (PaintingGenerator) this.owner; //"$tmpGenerator"
                TaskFinishedWithRecommendListActivity finishedActivity8 = (TaskFinishedWithRecommendListActivity) this.arg;
                boolean dailyQuestBlocked = TaskFinishedWithRecommendListActivity.Companion.isDailyQuestBlocked();
                Intrinsics.checkNotNullParameter(tmpGenerator8, "$tmpGenerator");
                Intrinsics.checkNotNullParameter(finishedActivity8, "this$0");
                tmpGenerator8.generate(finishedActivity8);
                completion.complete();
                return;

            case 7:
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.owner;
                PaintingTaskBrief task7 = (PaintingTaskBrief) this.arg;
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(task7, "$task");
                if (moduleDetailActivity.unlockTaskViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                    throw null;
                }
                TaskUnlocker.unlock(task7.getId(), "diamond");
                completion.complete();
                return;

            // Any caseId not listed above lands here, so owner must be a Context and arg a
            // save-data type string.
            default:
                Context context = (Context) this.owner;
                String type = (String) this.arg;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(type, "$type");
                SaveGameManager saveGameManager = SaveGameManager.INSTANCE;
                saveGameManager.getClass();
                LogUtils.debug(SaveGameManager.TAG, "getLocalData " + type);
                // Maps the type string to the SaveGame class that reads it. An unknown string
                // matches no case and leaves data null.
                switch (type) {
                    case "type_settings":
                        data = SaveGameSettingsData.Companion.getLocalData(context);
                        break;
                    case "type_shared_preference":
                        data = SaveGameSharedPreferenceData.Companion.getLocalData(context);
                        break;
                    case "type_achievement":
                        data = SaveGameAchievementData.Companion.getLocalData(context);
                        break;
                    case "type_ad_ticket":
                        data = SaveGameAdTicketData.Companion.getLocalData(context);
                        break;
                    case "type_device_info":
                        data = SaveGameDeviceInfo.Companion.getLocalData(context);
                        break;
                    case "type_gift":
                        data = SaveGameGiftData.Companion.getLocalData(context);
                        break;
                    case "type_hint":
                        data = SaveGameHintData.Companion.getLocalData(context);
                        break;
                    case "type_my_work":
                        data = SaveGameMyWorkData.Companion.getLocalData(context);
                        break;
                    case "type_diamond":
                        data = SaveGameDiamondData.Companion.getLocalData(context);
                        break;
                    case "type_resource":
                        data = SaveGameResourceData.Companion.getLocalData(context);
                        break;
                    case "type_unlock_task":
                        data = SaveGameUnlockTaskData.Companion.getLocalData(context);
                        break;
                    case "type_execute":
                        // Execute data is refused with a RuntimeException when the config reports
                        // it unsupported. The completion callback is not called in that case.
                        if (AppConfig.isExecuteDataUnsupported()) {
                            throw new RuntimeException("Should not be here");
                        }
                        data = SaveGameExecuteData.Companion.getLocalData(context);
                        break;
                    default:
                        break;
                }
                // A missing type or missing local data both end in onError, so completion always
                // hears back unless an exception is thrown.
                if (data == null) {
                    completion.onError(new Throwable("Local data not found"));
                } else {
                    // Completion goes to the result callback instead of being completed here, so
                    // it is signalled when the upload reports its outcome.
                    SaveGameManager.uploadLocalData(saveGameManager, context, type, data, new UploadProgressCallback(), new UploadResultCallback(completion));
                }
                return;

        }

    }

    /** @noinspection MissingNullability*/
    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {  // onclick listener
        // owner is the sign-in adapter and arg the dialog fragment that hosts it. position indexes
        // the adapter's data list.
        SignAdapter item = (SignAdapter) this.owner;
        TaskListDialogFragment dialogFragment = (TaskListDialogFragment) this.arg;
        Intrinsics.checkNotNullParameter(item, "$this_apply");
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");

            ItemSignInfo signInfo = (ItemSignInfo) item.getData().get(position);

            Bundle bundle = new Bundle();
            // The day label joins "Day" and the day index, so index 3 logs "Day3".
            bundle.putString("date", "Day" + signInfo.getDayIndex());
            Unit unit = Unit.INSTANCE;
            // The click is logged before the status check, so taps on days that are not enabled
            // are counted too.
            Analytics.logEvent(bundle, "TaskList_CheckIn_onClick");

            // Only an enabled day opens the reward dialog. The callback gets the item, adapter,
            // position and fragment so it can update that row afterwards.
            if (signInfo.getStatus() == SignStatusEnum.SIGN_STATUS_ENABLED.getValue()) {
                TaskListDialogFragment.Companion.showRewardDialog(dialogFragment, signInfo.getHintCount(), signInfo.getAdCount(), new SignRewardCallback(signInfo, item, position, dialogFragment));
            }

        return;
    }

    /**
     * owner is the request that was enqueued and arg the task id it belongs to.
     */
    @Override
    public final void call(Object o) {
            Request request = (Request) this.owner;
            String taskId = (String) arg;
            Request it = (Request) o;
            DownloadManager downloadManager = DownloadManager.INSTANCE;
            Intrinsics.checkNotNullParameter(request, "$request");
            Intrinsics.checkNotNullParameter(taskId, "$taskId");
            Intrinsics.checkNotNullParameter(it, "it");

            // The map is keyed by the captured request's id, while the log line uses the id of the
            // request passed in.
            DownloadManager.taskIdsByRequestId.put(request.getId(), taskId);
            LogUtils.debug(DownloadManager.TAG, "enqueue id: " + it.getId());

    }

    /**
     * Sends each event to the owner listener first and then to the arg listener, so the owner
     * always sees it first.
     */
    @Override
    public final void onEvent(InstantEvent instantEvent) {
        EventChannel.Listener listenerSet = (EventChannel.Listener) this.owner;
        EventChannel.Listener durationProviderSet = (EventChannel.Listener) this.arg;
        listenerSet.onEvent(instantEvent);
        durationProviderSet.onEvent(instantEvent);
    }
    /**
     * owner is the billing repository and arg the purchase being consumed. The result is reported
     * to the repository's listener.
     */
    @Override
    public final void onConsumeResponse(com.android.billingclient.api.BillingResult it, String inapp) {
            BillingRepository repository = (BillingRepository) this.owner; // this$0
            Purchase purchase = (Purchase) this.arg; // $it
            Intrinsics.checkNotNullParameter(repository, "this$0");
            Intrinsics.checkNotNullParameter(purchase, "$it");
            Intrinsics.checkNotNullParameter(it, "billingResult");
            Intrinsics.checkNotNullParameter(inapp, "purchaseToken");
            // A response code of 0 is the Play Billing success code; any other code counts as a
            // failure.
            if (it.getResponseCode() == 0) {
                repository.listener.onConsumeSuccess(purchase);
            } else {
                Log.w("BillingRepository", "Consume purchases async fail: " + it.getDebugMessage());
                BillingRepository.Listener listener = repository.listener;
                ArrayList<String> skus = purchase.getSkus();
                String debugMessage = it.getDebugMessage();
                Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
                // A failure reports the debug message and the purchase's SKUs, so the listener
                // knows which products were not consumed.
                listener.onConsumeFailed(debugMessage, skus);
            }
    }
    /**
     * Cases 26, 27 and 28 pass the owner's event time, the arg payload and the listener to
     * DefaultAnalyticsCollector. Any id not listed uses the MediaMetadata form.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 1:
                ((PlayerAnalyticsListener) obj).getClass();
                break;
            case 2:
                ((PlayerAnalyticsListener) obj).getClass();
                break;
            case 26:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.owner, (List) this.arg, (AnalyticsListener) obj);
                break;
            case 27:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.owner, (Exception) this.arg, (AnalyticsListener) obj);
                break;
            case 28:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) this.owner, (AudioAttributes) this.arg, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.k((AnalyticsListener.EventTime) this.owner, (MediaMetadata) this.arg, (AnalyticsListener) obj);
                break;
        }
    }
    /**
     * Passes the owner builder, the arg list and the parse result to the parser for caseId. 16 is
     * Companion, 17 Creative, 18 Extension and 19 InLine; any other id goes to LinearParser.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 16:
                CompanionParser.e((Companion.Builder) this.owner, (List) this.arg, (ParseResult) obj);
                break;
            case 17:
                CreativeParser.e((Creative.Builder) this.owner, (List) this.arg, (ParseResult) obj);
                break;
            case 18:
                ExtensionParser.c((Extension.Builder) this.owner, (List) this.arg, (ParseResult) obj);
                break;
            case 19:
                InLineParser.f((InLine.Builder) this.owner, (List) this.arg, (ParseResult) obj);
                break;
            default:
                LinearParser.f((Linear.Builder) this.owner, (List) this.arg, (ParseResult) obj);
                break;
        }
    }

    /**
     * The owner is cast and its b method gets 0L, the finished task and the arg map; what b
     * returns becomes the continuation's result.
     */
    @Override
    public final Object then(Task task) {
        int[] backoffTable = com.google.firebase.remoteconfig.internal.c.k;
        return ((com.google.firebase.remoteconfig.internal.c) this.owner).b(0L, task, (Map) this.arg);
    }


    /**
     * Builds one VideoTrackInfo per track in the group, marking whether each track stays within a
     * pixel limit drawn from the viewport. owner supplies the selector parameters and arg the
     * adaptation support for each group, indexed by groupIndex.
     */
    @Override
    public final com.google.common.collect.ImmutableList create(final int groupIndex, final TrackGroup trackGroup, final int[] tracks) {
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.owner;
        int[] adaptationSupports = (int[]) this.arg;
        Ordering<Integer> formatValueOrdering = DefaultTrackSelector.FORMAT_VALUE_ORDERING;
        int adaptationSupport = adaptationSupports[groupIndex];
        int viewportWidth = parameters.viewportWidth;
        int viewportHeight = parameters.viewportHeight;
        // Integer.MAX_VALUE means no limit. It stays so when either viewport side is MAX_VALUE or
        // no format nearly fills the viewport.
        int availableMaxPixelCount = Integer.MAX_VALUE;
        boolean orientationMayBeCropped = parameters.viewportOrientationMayChange;

            // Smallest pixel count among formats that nearly fill the viewport
            if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                // Formats with an unknown or zero width or height are skipped and cannot set the
                // limit.
                for(int i = 0; i < trackGroup.length; ++i) {
                    Format format = trackGroup.formats[i];
                    int width = format.width;
                    if (width > 0) {
                        int height = format.height;
                        if (height > 0) {
                            int maxVideoWidth;
                            int maxVideoHeight;
                            // When the orientation may change and the format's landscape-ness
                            // differs from the viewport's, the viewport sides are swapped. A
                            // 1080x1920 viewport then fits a 1920x1080 format as 1920x1080.
                            if (orientationMayBeCropped && (width > height) != (viewportWidth > viewportHeight)) {
                                maxVideoWidth = viewportHeight;
                                maxVideoHeight = viewportWidth;
                            } else {
                                maxVideoWidth = viewportWidth;
                                maxVideoHeight = viewportHeight;
                            }

                            Point maxVideoSizeInViewport;
                            // Scales the format to fit the viewport, rounding the other side up.
                            // With 1920x1080 max and a 1280x720 format, both products are 1382400,
                            // so the height is (720*1920+1279)/1280 = 1080.
                            if (width * maxVideoHeight >= height * maxVideoWidth) {
                                int sdkInt = Util.SDK_INT;
                                maxVideoSizeInViewport = new Point(maxVideoWidth, (height * maxVideoWidth + width - 1) / width);
                            } else {
                                int sdkInt = Util.SDK_INT;
                                maxVideoSizeInViewport = new Point((width * maxVideoHeight + height - 1) / height, maxVideoHeight);
                            }

                            int pixelCount = width * height;
                            // A format qualifies only if both sides reach 98% of the fitted size.
                            // For 1920x1080 that needs width >= 1881 and height >= 1058, so
                            // 1280x720 fails and 1920x1080 sets the limit to 2073600.
                            if (width >= (int) ((float) maxVideoSizeInViewport.x * 0.98F) && height >= (int) ((float) maxVideoSizeInViewport.y * 0.98F) && pixelCount < availableMaxPixelCount) {
                                availableMaxPixelCount = pixelCount;
                            }
                        }
                    }
                }
            }
        int finalAvailableMaxPixelCount = availableMaxPixelCount;
        com.google.common.collect.ImmutableList.Builder builder = com.google.common.collect.ImmutableList.builder();

        for(int i1 = 0; i1 < trackGroup.length; ++i1) {
            Format format1 = trackGroup.formats[i1];
            // -1 marks an unknown area when either side is unset.
            int format_area = format1.width != -1 && format1.height != -1 ? format1.width * format1.height : -1;
            // With no limit every track passes. With a limit, a track of unknown size fails, and a
            // known area passes only if it is at most the limit.
            boolean isWithinMaxConstraints = finalAvailableMaxPixelCount == Integer.MAX_VALUE || format_area != -1 && format_area <= finalAvailableMaxPixelCount;
            builder.add(new DefaultTrackSelector.VideoTrackInfo(groupIndex, trackGroup, i1, parameters, tracks[i1], adaptationSupport, isWithinMaxConstraints));
        }

        return builder.build();

    }


    /**
     * Picks a supplier body by caseId: 21 casts owner to NetworkConfig, 22 to AdRequest and 23 to
     * String, and any other id to BidMachineAd. The result of the static call is returned as is.
     */
    @Override
    public final Object get() {
        switch (this.caseId) {
            case 21:
                return AdRequest.i((NetworkConfig) this.owner, (String) this.arg);
            case 22:
                return AdRequest.h((AdRequest) this.owner, (LazyValue) this.arg);
            case 23:
                return BidMachine.d((String) this.owner, (List) this.arg);
            default:
                return BidMachineAd.a((BidMachineAd) this.owner, (String) this.arg);
        }
    }

    /**
     * owner must be a Supplier and arg a Context. Both go to a static call in the analytics
     * service.
     */
    @Override
    public final void run() {
        io.bidmachine.analytics.service.c.b((Supplier) this.owner, (Context) this.arg);
    }

    /**
     * Loads a batch of events for the item inside the given database, then attaches each event's
     * metadata rows. The item's own priority is read first, and other priorities only fill the
     * room left in the batch.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore this$0 = (SQLiteEventStore) this.owner;
        PaintingItem item = (PaintingItem) this.arg;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        ArrayList<PersistedEvent> entries = this$0.loadEvents(db, item, this$0.config.getLoadBatchSize());
        // The item's own priority is skipped because it was loaded above. With a batch size of 200
        // and 150 loaded, the next priority is asked for 50, and the loop stops once nothing is
        // left.
        for (Priority type : Priority.values()) {
            if (type != item.getPriority()) {
                int remainingCount = this$0.config.getLoadBatchSize() - entries.size();
                if (remainingCount <= 0) break;
                entries.addAll(this$0.loadEvents(db, item.withPriority(type), remainingCount));
            }
        }
        Map<Long, Set<SQLiteEventStore.Metadata>> eventIdMetadataPairs = new HashMap<>();
        // Builds a single IN clause from the loaded ids, so event ids 4, 7 and 9 give "event_id IN
        // (4,7,9)" and one query fetches all their metadata.
        StringBuilder eventIdQuerySb = new StringBuilder("event_id IN (");
        for (int i_ = 0; i_ < entries.size(); i_++) {
            eventIdQuerySb.append(entries.get(i_).getId());
            if (i_ < entries.size() - 1) {
                eventIdQuerySb.append(',');
            }
        }
        SQLiteEventStore.tryWithCursor(
                db.query("event_metadata", new String[]{"event_id", "name", "value"}, eventIdQuerySb.append(')').toString(), null, null, null, null),
                cursorObject -> {
            Cursor cursor = (Cursor) cursorObject;
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id, and a set is created the first time an id appears.
                Set<SQLiteEventStore.Metadata> metadataSet = eventIdMetadataPairs.get(eventId);
                if (metadataSet == null) {
                    metadataSet = new HashSet<>();
                    eventIdMetadataPairs.put(eventId, metadataSet);
                }
                metadataSet.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
            }
            return null;
        });
        // Entries are replaced in place through the iterator, so the batch keeps its load order.
        ListIterator<PersistedEvent> iterator = entries.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent entry = iterator.next();
            // Events with no metadata rows are left unchanged.
            if (!eventIdMetadataPairs.containsKey(entry.getId())) continue;
            EventInternal.Builder eventBuilder = entry.getEvent().toBuilder();
            for (SQLiteEventStore.Metadata pair : eventIdMetadataPairs.get(entry.getId())) {
                eventBuilder.addMetadata(pair.key, pair.value);
            }
            // The event is rebuilt with its metadata added and wrapped again with the same id and
            // context.
            iterator.set(new AutoValuePersistedEvent(entry.getId(), entry.getContext(), eventBuilder.build()));
        }
        return entries;

    }
}
