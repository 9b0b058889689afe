package com.norsalix.art.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvonix.lib.PaintingStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** A painting task of the catalogue and its files on the device. */
public final class PaintingTask {
    private final String id;
    private String title = "";
    private boolean jigsaw;
    private ExecuteStatus executeStatus = ExecuteStatus.None;
    /** Where the playback video of the finished painting is downloaded from. */
    private String videoUrl = "";

    public PaintingTask(String id) {
        this.id = id;
    }

    /** The folder of one task's files. */
    private static File taskDir(Context context, String id) {
        return new File(PaintingStorage.getRootPath(context), id);
    }

    /** The preview of the user's painting so far. */
    public static String getPreviewPath(Context context, String id) {
        return new File(taskDir(context, id), "preview.png").getPath();
    }

    /** The task's contour picture, once downloaded. */
    public static String getContourImagePath(Context context, String id) {
        return new File(taskDir(context, id), "contour.png").getPath();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isJigsaw() {
        return jigsaw;
    }

    public void setJigsaw(boolean jigsaw) {
        this.jigsaw = jigsaw;
    }

    public ExecuteStatus getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(ExecuteStatus executeStatus) {
        this.executeStatus = executeStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public File getTaskDir(Context context) {
        return taskDir(context, id);
    }

    /** The painted image as the painting screen saved it. */
    public String getExecutedPath(Context context) {
        return new File(taskDir(context, id), "executed.png").getPath();
    }

    /** Where the finished image is kept. */
    public static String getFinishedImagePath(Context context, String id) {
        return new File(taskDir(context, id), "finish.png").getPath();
    }

    /** The finished image, null when the task has none yet. */
    public Bitmap getFinishImage(Context context) {
        File file = new File(getFinishedImagePath(context, id));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
