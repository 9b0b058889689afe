package com.ixvonix.lib;

import java.io.File;

/** File checks; k tells whether a path names an existing file. */
public final class qa0 {
    private qa0() {
    }

    public static boolean k(String path) {
        // A null path gives false, and so does a directory or a path that does not exist.
        return path != null && new File(path).isFile();
    }
}
