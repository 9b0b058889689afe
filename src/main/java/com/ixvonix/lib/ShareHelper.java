package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Opens the system share sheet. */
public final class ShareHelper {
    /** Shares the file at the given path through the app's file provider. */
    public static void share(Activity activity, String filePath, String source) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Analytics.logEvent(BundleUtils.bundleOf("source", source), "Share_onClick");
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
