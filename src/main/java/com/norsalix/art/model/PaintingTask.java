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
    /**
     * Empty, not null, until set.
     */
    private String title = "";
    private boolean jigsaw;
    /**
     * A new task starts unpainted.
     */
    private ExecuteStatus executeStatus = ExecuteStatus.None;
    /** Where the playback video of the finished painting is downloaded from. */
    private String videoUrl = "";

    public PaintingTask(String id) {
        this.id = id;
    }

    /** The folder of one task's files. */
    private static File taskDir(Context context, String id) {
        // Each task's files live in a folder named by its id under the storage root.
        return new File(PaintingStorage.getRootPath(context), id);
    }

    /** The preview of the user's painting so far. */
    public static String getPreviewPath(Context context, String id) {
        // The file is named preview, with no extension.
        return new File(taskDir(context, id), "preview").getPath();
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
        return new File(taskDir(context, id), "executed").getPath();
    }

    /** Where the finished image is kept. */
    public static String getFinishedImagePath(Context context, String id) {
        return new File(taskDir(context, id), "finish.png").getPath();
    }

    /** The finished image, null when the task has none yet. */
    public Bitmap getFinishImage(Context context) {
        File file = new File(getFinishedImagePath(context, id));
        // A missing file returns null without opening a stream.
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // decodeStream gives null for data it cannot decode, so a broken file also gives null.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A read error is treated like a missing image.
            return null;
        }
    }

    /** How many sections the replay of a finished picture colours in. */
    public static final int REPLAY_SECTIONS = 30;
    /**
     * 512 by 512 until setSize is called.
     */
    private int width = 512;
    private int height = 512;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The picture's size, from its finished image. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The sections in the order the replay colours them in (the task's files keep the finished picture, not the strokes). */
    public java.util.List<Integer> getExecutedSectionList() {
        java.util.List<Integer> list = new java.util.ArrayList<>();
        // Always 0 to 29 in order, the same for every task.
        for (int i = 0; i < REPLAY_SECTIONS; i++) {
            list.add(i);
        }
        return list;
    }

    /** The finish animation's JSON, in the folder animPath under the tasks' root. */
    public static String getAnimData(Context context, String animPath) {
        // animPath is taken from the storage root, not from the task's folder.
        return new File(new File(PaintingStorage.getRootPath(context), animPath), "data.json").getPath();
    }

    /** The finish animation's images. */
    public static String getAnimImagesFolder(Context context, String animPath) {
        return new File(new File(PaintingStorage.getRootPath(context), animPath), "images").getPath();
    }

    /** The animated picture shared as a GIF. */
    public static String getAnimGif(Context context, String id) {
        // Kept in the task's folder, next to finish.png.
        return new File(taskDir(context, id), "anim.gif").getPath();
    }
}
