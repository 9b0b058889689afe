package com.ixvonix.lib;

/** Whether task tiles show the video-ad label of tasks unlocked by watching an ad. */
public final class yt {
    /**
     * This is mutable and starts true, so any code may switch the label off for the rest of the
     * process.
     */
    public static boolean P = true;

    private yt() {
    }
}
