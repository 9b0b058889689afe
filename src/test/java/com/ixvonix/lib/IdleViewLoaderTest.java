/*
 * Checks IdleViewLoader as an idle handler on a Robolectric task-list activity. Mode 1 puts one
 * gallery banner into the bottom container, and mode 0 builds one MAX banner held in the static
 * PaintingTaskBannerAdView.maxAdViewRef. Restricted mode, the ads-enabled flow and
 * AdLoadFlags.skipBannerChecks control whether mode 0 builds anything. All of these are static, so
 * each test has to leave them reset.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.ad.PaintingTaskBannerAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdleViewLoaderTest {
    /**
     * A field initializer, so JUnit builds a fresh activity for each test method.
     */
    private final PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();

    /**
     * Static state outlives a test. Without this, a banner reference or a restricted flag left by
     * one test would break the null checks of the next.
     */
    @After
    public void reset() {
        PaintingTaskBannerAdView.maxAdViewRef = null;
        PaintingApplication.restrictedMode = false;
        DeviceUtils.adsEnabledFlow.setValue(true);
    }

    @Test
    public void galleryBannerGoesIntoTheBottomContainerOnce() {
        LinearLayout container = new LinearLayout(activity);
        container.setId(R.id.ll_bottom_ad_container);
        activity.setContentView(container);

        // Returning false tells the Android message queue to drop the idle handler after one run.
        // The second loader checks that a repeated call adds no second banner.
        assertFalse(new IdleViewLoader(activity, 1).queueIdle());
        assertFalse(new IdleViewLoader(activity, 1).queueIdle());
        assertEquals(1, container.getChildCount());
        PaintingTaskBannerAdView banner = (PaintingTaskBannerAdView) container.getChildAt(0);
        assertEquals(R.id.ad_view, banner.getId());
        assertEquals("gallery", banner.bannerEventFrom);
        assertTrue(activity.isBannerAdded());
    }

    @Test
    public void maxBannerLoadsWithTheAmazonBidOnce() {
        assertFalse(new IdleViewLoader(activity, 0).queueIdle());
        MaxAdView banner = PaintingTaskBannerAdView.maxAdViewRef.get();
        assertEquals("task_list_banner", banner.adUnitId);
        assertTrue(banner.autoRefresh);
        assertTrue(banner.localExtraParameters.containsKey("amazon_ad_response"));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getLayoutParams().height);

        // A second loader must reuse the existing banner rather than build another, so the
        // reference still points at the same object.
        new IdleViewLoader(activity, 0).queueIdle();
        assertSame(banner, PaintingTaskBannerAdView.maxAdViewRef.get());
    }

    @Test
    public void noMaxBannerInRestrictedModeOrWithAdsOff() {
        PaintingApplication.restrictedMode = true;
        new IdleViewLoader(activity, 0).queueIdle();
        assertNull(PaintingTaskBannerAdView.maxAdViewRef);

        PaintingApplication.restrictedMode = false;
        DeviceUtils.adsEnabledFlow.setValue(false);
        new IdleViewLoader(activity, 0).queueIdle();
        assertNull(PaintingTaskBannerAdView.maxAdViewRef);

        // The flag lets mode 0 build the banner while ads are still switched off. The finally
        // block clears it even if queueIdle throws, because @After does not reset it.
        AdLoadFlags.skipBannerChecks = true;
        try {
            new IdleViewLoader(activity, 0).queueIdle();
        } finally {
            AdLoadFlags.skipBannerChecks = false;
        }
        assertTrue(PaintingTaskBannerAdView.maxAdViewRef.get() != null);
    }
}
