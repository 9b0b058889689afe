package com.ixvonix.lib;

import android.content.Context;

import java.io.File;

/** Where each painting keeps its files: one folder per painting id. */
public final class PaintingStorage {
    public static String getRootPath(Context context) {
        // Under app-private internal storage; this does not create the folder.
        return new File(context.getFilesDir(), "paintings").getPath();
    }
}
