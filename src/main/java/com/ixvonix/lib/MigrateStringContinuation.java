/*
 * Holds the suspended state of DataStoreMigration.migrateString between suspensions, keeping
 * context, key, the resumed value and the state label. invokeSuspend re-enters migrateString with
 * null arguments and this object, so the inputs are restored from these fields.
 */
package com.ixvonix.lib;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.datastore.DataStoreMigration", f = "DataStoreMigration.kt", l = 45, m = "migrateString")
public final class MigrateStringContinuation extends ContinuationImpl {
    public Context context;
    public String key;
    public Object mResult;
    public int label;
    public final DataStoreMigration migration;

    public MigrateStringContinuation(DataStoreMigration migration, Continuation<? super MigrateStringContinuation> continuation) {
        super((Continuation) continuation);
        this.migration = migration;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.mResult = result;
        // Sets the sign bit of label, the flag Kotlin's generated state machines use to tell a
        // resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.migration.migrateString(null, null, null, this);
    }
}
