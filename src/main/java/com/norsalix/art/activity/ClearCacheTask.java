package com.norsalix.art.activity;

import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.CoroutineBuilders;
import com.ixvonix.lib.CoroutineScope;
import com.ixvonix.lib.CoroutineScopes;
import com.ixvonix.lib.DebugMetadata;
import com.ixvonix.lib.EmptyLists;
import com.ixvonix.lib.ExecuteStateDao;
import com.ixvonix.lib.ExecuteStateStore;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.IntHolder;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.MainDispatchers;
import com.ixvonix.lib.ResultKt;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.Unit;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * IO-side cache clear. It collects the preview and executed files of finished paintings, every
 * content.zip, and the app cache dir, deletes them, and adds the freed KB to the shared holder.
 */
@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheTask extends SuspendLambda implements Function2 {

    public final File file;

    public final SettingsActivity activity;

    public final IntHolder sizeHolder;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        List fileNames;
        ArrayList result;
        // Finished painting ids come from the database in grouped mode, or from the local store
        // when local state is used. Otherwise the list is empty, and only content.zip files and
        // the cache dir are cleared.
        if (AppConfig.isGroupedApp()) {
            ArrayList doneStates = ExecuteStateDao.getStatesByStatus(ExecuteStatus.Done);
            // Capacity matches the source size, falling back to 10 when the size is not known.
            result = new ArrayList<>(CollectionUtils.sizeOrDefault(doneStates, 10));

            for (ExecuteState executeState : (ArrayList<ExecuteState>) doneStates) {
                result.add(executeState.paintingId);
            }

            fileNames = result;
        } else if (AppConfig.isLocalExecuteState()) {
            Iterable local = ExecuteStateStore.getAll();
            ArrayList doneStates = new ArrayList<>();

            for (Object element : local) {
                ExecuteState executeState = (ExecuteState) element;
                // Matched against the literal status string "Done", not the enum used in the
                // grouped branch.
                if (KotlinIntrinsics.areEqual(executeState.status, "Done")) {
                    doneStates.add(element);
                }
            }

            result = new ArrayList<>(CollectionUtils.sizeOrDefault(doneStates, 10));

            for (ExecuteState executeState : (ArrayList<ExecuteState>) doneStates) {
                result.add(executeState.paintingId);
            }

            fileNames = result;
        } else {
            fileNames = EmptyLists.EMPTY;
        }

        ArrayList list = new ArrayList<>();
        SettingsActivity activity = this.activity;
        File[] files = this.file.listFiles();
        if (files != null) {
            for (File paintingDir : files) {
                if (paintingDir.isDirectory()) {
                    // Painting directories are named by painting id. Only finished paintings lose
                    // their rendered previews, so unfinished work keeps its progress images.
                    boolean contains = fileNames.contains(paintingDir.getName());
                    File[] subFiles = paintingDir.listFiles();
                    if (subFiles != null) {
                        for (File subFile : subFiles) {
                            if (contains && (KotlinIntrinsics.areEqual(subFile.getName(), "preview") || KotlinIntrinsics.areEqual(subFile.getName(), "previewWithThumbnail") || KotlinIntrinsics.areEqual(subFile.getName(), "previewTmp") || KotlinIntrinsics.areEqual(subFile.getName(), "executed") || KotlinIntrinsics.areEqual(subFile.getName(), "executed565") || KotlinIntrinsics.areEqual(subFile.getName(), "executedTmp"))) {
                                list.add(subFile);
                            }

                            // content.zip is collected in every painting directory, finished or
                            // not.
                            if (KotlinIntrinsics.areEqual(subFile.getName(), "content.zip")) {
                                list.add(subFile);
                            }
                        }
                    }
                }
            }
        }

        File cacheDir = activity.getCacheDir();
        list.add(cacheDir);

        IntHolder sizeHolder = this.sizeHolder;

        for (File fileItem : (ArrayList<File>) list) {
            if (fileItem.exists()) {
                int currentSize = sizeHolder.value;
                // Each item is truncated to whole KB before being added, e.g. 1 500 bytes adds 1
                // and 900 bytes adds 0. The sum is held in an int.
                sizeHolder.value = currentSize + (int) (SettingsActivity.deleteAndMeasure(fileItem) / 1024L);
            }
        }

        // The toast is posted to the main dispatcher after all deletions finish, so it reads the
        // final total.
        CoroutineBuilders.launch(CoroutineScopes.scopeOf(CoroutineBuilders.newJob()), MainDispatchers.main, 0, new ShowClearCacheMessage(this.activity, this.sizeHolder, null), 2);

        return Unit.INSTANCE;
    }

    public ClearCacheTask(File file, SettingsActivity activity, IntHolder sizeHolder, Continuation2<? super ClearCacheTask> continuation) {
        super(2, (Continuation2) continuation);
        this.file = file;
        this.activity = activity;
        this.sizeHolder = sizeHolder;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(@Nullable Object value, @NotNull Continuation2<?> completion) {
        // Each run gets a fresh instance that shares the same file, activity and holder.
        return (Continuation2<Unit>) (Continuation2) new ClearCacheTask(this.file, this.activity, this.sizeHolder, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearCacheTask) (Object) this.create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
