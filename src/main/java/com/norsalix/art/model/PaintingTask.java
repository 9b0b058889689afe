package com.norsalix.art.model;

import android.content.Context;

import java.io.File;

/** A painting task's files on the device. */
public final class PaintingTask {
    private PaintingTask() {
    }

    /** The folder of one task's files. */
    private static File taskDir(Context context, String id) {
        return new File(new File(context.getFilesDir(), "tasks"), id);
    }

    /** The preview of the user's painting so far. */
    public static String getPreviewPath(Context context, String id) {
        return new File(taskDir(context, id), "preview.png").getPath();
    }

    /** The task's contour picture, once downloaded. */
    public static String getContourImagePath(Context context, String id) {
        return new File(taskDir(context, id), "contour.png").getPath();
    }
}
