package com.ixvonix.lib;

/** Ends a saved-games upload: the waiting unlock/sync callback completes, or hears the error. */
public final class UploadResultCallback implements SavedGamesSync.Callback {
    public final Unlocker.Callback completion;

    public UploadResultCallback(Unlocker.Callback completion) {
        this.completion = completion;
    }

    @Override
    public void onSuccess() {
        completion.complete();
    }

    @Override
    public void onError(Throwable error) {
        completion.onError(error);
    }
}
