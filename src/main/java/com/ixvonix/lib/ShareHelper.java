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
        // The authority must match the provider declared as the package name plus ".fileprovider".
        // The file must lie under one of its paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // This path shares videos only. Pictures go through shareImage.
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the chosen app read access to this uri alone.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Analytics.logEvent(BundleUtils.bundleOf("source", source), "Share_onClick");
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Shares the picture of a catalogue task (its preview, copied into the cache) through the share sheet.
     * An unknown task or an unreadable preview shows the share-failed toast.
     */
    public static void shareTask(Activity activity, String taskId, String source) {
        com.norsalix.art.model.PaintingTaskBrief brief = EventRepository.Companion.getTaskBrief(taskId);
        String preview = brief == null ? null : brief.getPreview();
        String assetPrefix = "file:///android_asset/";
        try {
            // Only previews inside the app's assets are handled. An unknown task, a missing
            // preview or any other address ends in the failure toast.
            if (preview == null || !preview.startsWith(assetPrefix)) {
                throw new java.io.IOException("no preview for " + taskId);
            }
            // The file is named after the task id, so sharing the same task again overwrites it.
            File file = new File(activity.getCacheDir(), taskId + ".png");
            // Both streams close on leaving the block, also when the copy fails.
            try (java.io.InputStream in = activity.getAssets().open(preview.substring(assetPrefix.length()));
                 java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // The copy stops when read returns -1 at the end of the asset.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            shareImage(activity, file, source);
        } catch (java.io.IOException e) {
            ToastUtils.Companion.makeText(activity, com.coloring.pages.color.games.by.number.R.string.toast_message_share_fail, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** Shares a PNG file of the cache through the app's file provider. */
    public static void shareImage(Activity activity, File file, String source) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Analytics.logEvent(BundleUtils.bundleOf("source", source), "Share_onClick");
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
