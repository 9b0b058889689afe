/*
 * Frees disk space in the background. It collects the task ids of finished paintings, then walks
 * the painting root directory and queues the preview and executed entries of those paintings plus
 * every content.zip. It then adds the app cache directory. Each queued item goes to
 * SettingsActivity.deleteAndMeasure, and the returned byte counts are added in kilobytes to a
 * shared Ref.IntRef. When the loop ends it launches ShowClearCacheMessage on the main dispatcher
 * with the same holder, so the toast reads the final total.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AppConfig;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.collections.EmptyList;
import com.ixvonix.lib.ExecuteStateStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // Painting root directory, built by SettingsActivity.clearCache from
    // PaintingStorage.getRootPath.
    public final File file;

    public final SettingsActivity activity;

    // Mutable kilobyte total, starting at 0, passed on to ShowClearCacheMessage so both coroutines
    // work on one counter.
    public final Ref.IntRef sizeHolder;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        List fileNames;
        ArrayList result;
        // Which directories count as finished depends on the app variant. Grouped apps ask the
        // store by status. Local-state apps filter every stored state by the status string "Done".
        // Any other variant gets an empty list, so only content.zip files and the cache directory
        // are cleared.
        if (AppConfig.isGroupedApp()) {
            ArrayList doneStates = ExecuteStateStore.getStatesByStatus(ExecuteStatus.Done);
            // Presized to the number of done states, since each one contributes exactly one task
            // id.
            result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(doneStates, 10));

            for (ExecuteState executeState : (ArrayList<ExecuteState>) doneStates) {
                result.add(executeState.taskId);
            }

            fileNames = result;
        } else if (AppConfig.isLocalExecuteState()) {
            Iterable local = ExecuteStateStore.getAll();
            ArrayList doneStates = new ArrayList<>();

            for (Object element : local) {
                ExecuteState executeState = (ExecuteState) element;
                if (Intrinsics.areEqual(executeState.status, "Done")) {
                    doneStates.add(element);
                }
            }

            result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(doneStates, 10));

            for (ExecuteState executeState : (ArrayList<ExecuteState>) doneStates) {
                result.add(executeState.taskId);
            }

            fileNames = result;
        } else {
            fileNames = EmptyList.INSTANCE;
        }

        ArrayList list = new ArrayList<>();
        SettingsActivity activity = this.activity;
        // listFiles returns null when the root is missing or is not a directory. In that case no
        // painting entries are queued, but the cache directory is still cleared.
        File[] files = this.file.listFiles();
        if (files != null) {
            for (File paintingDir : files) {
                if (paintingDir.isDirectory()) {
                    // The directory name is matched against the collected task ids. For a finished
                    // painting only the six named preview and executed entries are queued.
                    // content.zip is queued in every painting directory, finished or not.
                    boolean contains = fileNames.contains(paintingDir.getName());
                    File[] subFiles = paintingDir.listFiles();
                    if (subFiles != null) {
                        for (File subFile : subFiles) {
                            if (contains && (Intrinsics.areEqual(subFile.getName(), "preview") || Intrinsics.areEqual(subFile.getName(), "previewWithThumbnail") || Intrinsics.areEqual(subFile.getName(), "previewTmp") || Intrinsics.areEqual(subFile.getName(), "executed") || Intrinsics.areEqual(subFile.getName(), "executed565") || Intrinsics.areEqual(subFile.getName(), "executedTmp"))) {
                                list.add(subFile);
                            }

                            if (Intrinsics.areEqual(subFile.getName(), "content.zip")) {
                                list.add(subFile);
                            }
                        }
                    }
                }
            }
        }

        // The cache directory goes last. deleteAndMeasure empties it recursively but, as with
        // every directory it visits, leaves the directory itself in place.
        File cacheDir = activity.getCacheDir();
        list.add(cacheDir);

        Ref.IntRef sizeHolder = this.sizeHolder;

        for (File fileItem : (ArrayList<File>) list) {
            // Entries that no longer exist are skipped. Each item's byte count is divided by 1024
            // before summing, so truncation happens per item: a 1500-byte preview and a 2600-byte
            // content.zip add 1 + 2 = 3, not 4. A directory item is summed in full first and
            // divided once.
            if (fileItem.exists()) {
                int currentSize = sizeHolder.element;
                sizeHolder.element = currentSize + (int) (SettingsActivity.deleteAndMeasure(fileItem) / 1024L);
            }
        }

        // Posted to the main dispatcher in a fresh scope only after the loop, so the message sees
        // the completed total in the same IntRef.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowClearCacheMessage(this.activity, this.sizeHolder, null));

        return Unit.INSTANCE;
    }

    // Arity 2 matches the scope and continuation pair that invoke receives.
    public ClearCacheTask(File file, SettingsActivity activity, Ref.IntRef sizeHolder, Continuation<? super ClearCacheTask> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
        this.activity = activity;
        this.sizeHolder = sizeHolder;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Each start gets a new instance that shares the same root directory, activity and size
        // holder.
        return (Continuation<Unit>) (Continuation) new ClearCacheTask(this.file, this.activity, this.sizeHolder, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once. invokeSuspend never suspends, so the whole scan and deletion
        // complete inside this one call.
        return ((ClearCacheTask) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
