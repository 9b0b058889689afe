package com.ixvonix.lib;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Moves the app's string preferences into a DataStore, one key at a time. */
public final class DataStoreMigration {

    /**
     * Suspending: saves the string stored under key (if any) to the store, then removes it from the preferences.
     * While the store's save is suspended, context and key wait in MigrateStringContinuation, which calls back in here.
     */
    public final Object migrateString(Context context, String key, DataStore store, Continuation<? super Unit> completion) {
        MigrateStringContinuation frame;
        // A set high bit in label marks a resumed call: the bit is cleared and the frame reused.
        // Otherwise a new frame starts at label 0.
        if (completion instanceof MigrateStringContinuation && (((MigrateStringContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (MigrateStringContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MigrateStringContinuation(this, (Continuation) completion);
        }
        switch (frame.label) {
            case 0: {
                String value = PrefsUtils.getString(context, key);
                // No stored value: there is nothing to save and nothing to remove.
                if (value == null) {
                    return Unit.INSTANCE;
                }
                // Locals don't survive the suspension, so context and key wait in the frame.
                frame.context = context;
                frame.key = key;
                frame.label = 1;
                Object saved = store.save(value, frame);
                if (saved == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return saved;
                }
                break;
            }
            case 1:
                // A failed save rethrows here, so the key stays for the next run.
                ResultKt.throwOnFailure(frame.mResult);
                context = frame.context;
                key = frame.key;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The key is removed only after the save has completed.
        PrefsUtils.getPrefs(context).edit().remove(key).apply();
        return Unit.INSTANCE;
    }
}
