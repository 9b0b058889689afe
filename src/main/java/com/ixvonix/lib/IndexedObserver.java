package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;

import kotlin.jvm.functions.Function1;

/** The theme page's observers: kind 5 an app event (the list is read again), kind 6 hands the value to a function (the theme binder). */
public final class IndexedObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public IndexedObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // Kind 5 ignores the value and reloads. Every other kind casts target to Function1 and
        // skips a null value.
        if (kind == 5) {
            ((ThemeDetailActivity) target).reload();
        } else if (value != null) {
            ((Function1<Object, ?>) target).invoke(value);
        }
    }
}
