/* Stand-in for ExoPlayer track selection bundled in an ad SDK (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

public class DefaultTrackSelector {
    public static final Ordering<Integer> FORMAT_VALUE_ORDERING = Ordering.natural();

    public static class Parameters {
        public int viewportWidth = Integer.MAX_VALUE;
        public int viewportHeight = Integer.MAX_VALUE;
        public boolean viewportOrientationMayChange = true;
    }

    public static class TrackInfo {
        public interface Factory {
            ImmutableList create(int groupIndex, TrackGroup trackGroup, int[] tracks);
        }
    }

    public static class VideoTrackInfo extends TrackInfo {
        public final int groupIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final boolean isWithinMaxConstraints;

        /**
         * Ignores parameters, formatSupport and adaptationSupport and keeps only the four given
         * values; ExoPlayer's VideoTrackInfo rates the track from the parameters and format
         * support.
         */
        public VideoTrackInfo(int groupIndex, TrackGroup trackGroup, int trackIndex, Parameters parameters, int formatSupport,
                              int adaptationSupport, boolean isWithinMaxConstraints) {
            this.groupIndex = groupIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.isWithinMaxConstraints = isWithinMaxConstraints;
        }
    }
}
