/*
 * Drives ScarInterstitialAdapter on a Robolectric activity with a handler that records its
 * lifecycle callbacks and an error callback that writes into the same list. Loading then showing
 * must produce loaded, opened and closed in that order. Showing first gives only an error naming
 * the placement from ScarAdConfig.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScarInterstitialAdapterTest {
    private final List<String> events = new ArrayList<>();
    private final ScarInterstitialAdHandler handler = new ScarInterstitialAdHandler() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdOpened() {
            events.add("opened");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };

    private ScarInterstitialAdapter adapter(Activity activity) {
        // Because errors and callbacks share one list, their relative order is checked too.
        return new ScarInterstitialAdapter(activity, new AdQueryInfo(), new ScarAdConfig("unit-1"), error -> events.add(error), handler);
    }

    @Test
    public void loadedAdIsShownOnTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScarInterstitialAdapter adapter = adapter(activity);
        adapter.loadAd(new AdRequest());
        adapter.show(activity);
        assertEquals(List.of("loaded", "opened", "closed"), events);
    }

    @Test
    public void showBeforeLoadReportsNotLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter(activity).show(activity);
        // The message names unit-1, the id passed to ScarAdConfig, and no handler callback fires.
        assertEquals(List.of("Cannot show ad that is not loaded for placement unit-1"), events);
    }
}
