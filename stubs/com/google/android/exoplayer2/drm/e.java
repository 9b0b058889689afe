/* Stand-in for an obfuscated listener of the ad SDK's ExoPlayer copy (not in exoplayer-common): only the member the app's dispatchers call. */
package com.google.android.exoplayer2.drm;

public final class e {
    private e() {
    }

    /** Told of an error (each listener of the list is handed the same exception). */
    public interface a {
        void e(Exception exception);
    }
}
