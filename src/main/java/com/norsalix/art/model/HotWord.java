package com.norsalix.art.model;

/** A suggested search: the word shown and the query it searches for. */
public final class HotWord {
    public final String word;
    /**
     * word may differ from query; the search uses query.
     */
    public final String query;

    public HotWord(String word, String query) {
        this.word = word;
        this.query = query;
    }
}
