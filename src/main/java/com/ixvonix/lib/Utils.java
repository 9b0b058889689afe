package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Small app-wide helpers. */
public final class Utils {
    /** Opens the store page of packageName (the store app's own page when referrer is null). */
    public static void openAppInStore(Context context, String packageName, String referrer) {
        String uri = "market://details?id=" + packageName + (referrer == null ? "" : "&referrer=" + referrer);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
