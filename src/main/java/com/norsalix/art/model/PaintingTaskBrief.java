package com.norsalix.art.model;

import org.json.JSONObject;

/** A task as shown on a tile: its pictures, tags, price and how far the user has painted it. */
public final class PaintingTaskBrief {
    public String id;
    public String name;
    public String keywords;
    public String preview;
    public String thumbnail;
    public String videoPreview;
    public String gifPreview;
    public boolean isBlind;
    public ExecuteStatus executeStatus = ExecuteStatus.None;
    public int percentage;
    public int dailyTag;
    public int subScript;
    public int diamondPrice;
    public boolean showVideoLabel;
    public int isCollect;
    /** True when the user owns this (user-made) task; null when not known. */
    public Boolean ugcOwn;

    public PaintingTaskBrief() {
    }

    public PaintingTaskBrief(String id) {
        this.id = id;
    }

    /** A task read from the catalogue's JSON. */
    public static PaintingTaskBrief fromJson(JSONObject o) {
        PaintingTaskBrief task = new PaintingTaskBrief();
        task.id = o.optString("id");
        task.name = o.optString("name");
        task.keywords = o.optString("keywords");
        task.preview = o.optString("preview", null);
        task.thumbnail = o.optString("thumbnail", null);
        task.videoPreview = o.optString("videoPreview", null);
        task.gifPreview = o.optString("gifPreview", null);
        task.isBlind = o.optBoolean("blind");
        task.dailyTag = o.optInt("dailyTag");
        task.subScript = o.optInt("subScript");
        task.diamondPrice = o.optInt("diamondPrice");
        task.showVideoLabel = o.optBoolean("videoLabel");
        return task;
    }

    public boolean hasVideoPreview() {
        return videoPreview != null;
    }

    /** The thumbnail where one is wanted and present, else the full preview. */
    public String getPreview(boolean useThumbnail, boolean fallback) {
        if (useThumbnail && thumbnail != null) {
            return thumbnail;
        }
        return fallback || !useThumbnail ? preview : null;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getSubScript() {
        return subScript;
    }

    /** A lucky flop card shows its task once flipped. */
    public boolean flipped;
    public boolean wallPaper;
    /** The finished picture, when the task has one. */
    public String previewFinish;

    public String getId() {
        return id;
    }

    public ExecuteStatus getExecuteStatus() {
        return executeStatus;
    }

    public boolean getFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public boolean isWallPaper() {
        return wallPaper;
    }

    public String getPreviewFinish() {
        return previewFinish;
    }
}
