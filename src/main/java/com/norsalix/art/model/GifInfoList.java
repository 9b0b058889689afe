package com.norsalix.art.model;

import java.util.List;

/** The animated previews a screen plays in turn. */
public final class GifInfoList {
    private final List<GifInfo> gifList;

    public GifInfoList(List<GifInfo> gifList) {
        // The list is kept as given, not copied, so later changes to it show here.
        this.gifList = gifList;
    }

    public List<GifInfo> getGifList() {
        return gifList;
    }
}
