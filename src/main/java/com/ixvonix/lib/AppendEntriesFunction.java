/*
 * Two-argument Kotlin lambda that casts its arguments to a String key and a List of values and
 * rejects either being null. It then appends the values under that key in the preferences' entries
 * store and returns Unit.
 */
package com.ixvonix.lib;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppendEntriesFunction extends Lambda implements Function2 {
    public final KeyValuePreferences preferences;

    public AppendEntriesFunction(KeyValuePreferences preferences) {
        // Arity 2 matches the Function2 contract that invoke implements.
        super(2);
        this.preferences = preferences;
    }

    @Override
    public final Object invoke(Object key, Object values) {
        String keyString = (String) key;
        List valueList = (List) values;
        Intrinsics.checkNotNullParameter(keyString, "key");
        Intrinsics.checkNotNullParameter(valueList, "values");
        this.preferences.entries.appendAll(keyString, valueList);
        return Unit.INSTANCE;
    }
}
