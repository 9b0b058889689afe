/*
 * Holds one gif entry and, nested, the theme it can open. Both are immutable value holders: their
 * fields are set once by the constructor and read back through getters, with no setters or derived
 * values.
 */
package com.norsalix.art.model;

/** A gif of the gallery player and what a tap on it opens (by gif type). */
public class GifInfo {
    /** The theme a type-11 gif opens. */
    public static class GifTheme {
        private final String title;
        private final String swapUrl;
        private final String bannerImg2;
        private final String brief;
        private final String description;

        /**
         * Like GifInfo, every field is copied once from the arguments, and nothing is checked or
         * given a default.
         */
        public GifTheme(String title, String swapUrl, String bannerImg2, String brief, String description) {
            this.title = title;
            this.swapUrl = swapUrl;
            this.bannerImg2 = bannerImg2;
            this.brief = brief;
            this.description = description;
        }

        public String getTitle() { return title; }
        public String getSwapUrl() { return swapUrl; }
        public String getBannerImg2() { return bannerImg2; }
        public String getBrief() { return brief; }
        public String getDescription() { return description; }
    }

    private final String id;
    private final int gifType;
    private final String referenceKey;
    private final String parentKey;
    private final String url;
    private final GifTheme theme;

    /**
     * Arguments are stored as given, without checks, so a null url or theme comes back as null
     * from its getter.
     */
    public GifInfo(String id, int gifType, String referenceKey, String parentKey, String url, GifTheme theme) {
        this.id = id;
        this.gifType = gifType;
        this.referenceKey = referenceKey;
        this.parentKey = parentKey;
        this.url = url;
        this.theme = theme;
    }

    public String getId() { return id; }
    public int getGifType() { return gifType; }
    public String getReferenceKey() { return referenceKey; }
    public String getParentKey() { return parentKey; }
    public String getUrl() { return url; }
    public GifTheme getTheme() { return theme; }
}
