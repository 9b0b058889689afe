/*
 * Static wrapper that sets a view's click listener, replacing any listener the view already had.
 */
package com.ixvonix.lib;

import android.view.View;

public final class ViewUtils {
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
