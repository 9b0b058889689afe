/* Stand-in for Smaato's MRAID AudioVolumeObserver (Smaato SDK, not served): a() takes the new volume. */
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class AudioVolumeObserver {
    public Integer volume;

    public static void a(AudioVolumeObserver observer, Integer volume) {
        observer.volume = volume;
    }
}
