package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Opens the app's Facebook links: in the Facebook app when it is installed, else in a browser. */
public final class FacebookHelper {
    private FacebookHelper() {
    }

    public static boolean isFacebookInstalled(Context context) {
        try {
            // Throws NameNotFoundException when the Facebook app is absent; flags 0 asks for no
            // extra package data.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the link. An app link (fb://...) that no app handles returns false; a web link with no
     * browser throws ActivityNotFoundException.
     */
    public static boolean openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only a url not starting with "http" is checked for a handler first. "https" also starts
        // with "http", so both web schemes skip the check.
        if (!url.startsWith("http") && intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
