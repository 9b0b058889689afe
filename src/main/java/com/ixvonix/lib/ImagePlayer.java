package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.GifInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** Plays the gallery gifs one after another in its view; a tap on the current one goes to the listener. */
public class ImagePlayer {
    /** Hears taps on the current gif, by what it opens. */
    public interface Listener {
        void onPremiumClick();

        void onPictureClick(String referenceKey, String parentKey);

        void onLinkClick(String url);

        void onThemeClick(String title, String swapUrl, String bannerImg2, String brief, String description);

        void onCollectionClick(String referenceKey);

        void onEventClick(String referenceKey);

        void onTaskClick(String referenceKey);

        /** A gif of the list is ready to play (ViewStateObserver 13). */
        default void onGifLoaded(String referenceKey, String parentKey) {
        }
    }

    public final View view;
    /** Moves to the next gif. */
    public final Timer timer = new Timer();
    public final List<GifInfo> gifInfos = new ArrayList<>();
    public int currentIndex;
    public Listener listener;

    public ImagePlayer(View view) {
        this.view = view;
    }

    /** Plays the gifs in turn from currentIndex, one every few seconds (ViewStateObserver 13). */
    public void startPlayback() {
        // The first step comes after 3000 ms, then one every 3000 ms. This throws
        // IllegalStateException once the timer has been cancelled.
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                if (!gifInfos.isEmpty()) {
                    // Wraps to 0 after the last gif; e.g. with 3 gifs the index goes 0, 1, 2, 0.
                    // An empty list leaves the index unchanged.
                    currentIndex = (currentIndex + 1) % gifInfos.size();
                }
            }
        }, 3000, 3000);
    }
}
