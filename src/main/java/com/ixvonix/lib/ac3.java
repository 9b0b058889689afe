package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Click listener that runs a callback; kind 14 is the search list's refresh button. */
public final class ac3 implements View.OnClickListener {
    public final Function0<?> callback;
    public final int kind;

    public ac3(Function0<?> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        callback.invoke();
    }
}
