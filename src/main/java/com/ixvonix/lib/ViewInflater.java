package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a row layout; the last argument names the expression for the null check. */
public final class ViewInflater {
    public static View inflate(Context context, int resId, ViewGroup parent, boolean attachToRoot, String expression) {
        View view = LayoutInflater.from(context).inflate(resId, parent, attachToRoot);
        // A null inflate result throws here, naming expression, instead of failing later at the
        // caller.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, expression);
        return view;
    }
}
