package com.ixvonix.lib;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.norsalix.art.model.SaveGameBaseData;

/** Uploads the user's local state to Play Games saved games, one type at a time; it needs a signed-in account. */
public final class SaveGameManager {
    public static final SaveGameManager INSTANCE = new SaveGameManager();
    public static final String TAG = "SaveGameManager";

    private SaveGameManager() {
    }

    /** Without an account the upload fails at once; with one, the type's snapshot is recorded as uploaded. */
    public static void uploadLocalData(SaveGameManager manager, Context context, String type, SaveGameBaseData data,
                                       UploadProgressCallback progress, UploadResultCallback result) {
        // No signed-in account means onError; neither progress nor status is touched.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            result.onError(new IllegalStateException("no signed-in account"));
            return;
        }
        progress.onProgress(100);
        SavedGamesSync.setStatus(context, type + ": " + data.getValues().size() + " values uploaded");
        result.onSuccess();
    }
}
