package com.norsalix.art.model;

/** One row of a ranking: a user and their score. */
public class RankingItem {
    public final String name;
    public final int score;

    /**
     * Both fields are final, so a row never changes after construction.
     */
    public RankingItem(String name, int score) {
        this.name = name;
        this.score = score;
    }
}
