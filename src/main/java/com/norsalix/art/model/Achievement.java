package com.norsalix.art.model;

/** An achievement badge the user can earn. */
public final class Achievement {
    /**
     * Both fields are final and set only in the constructor.
     */
    public final int id;
    public final String name;

    public Achievement(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
