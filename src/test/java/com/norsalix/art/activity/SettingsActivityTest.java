/*
 * Robolectric tests open the settings screen and check that its rows mirror prefs, feature flags,
 * billing purchases and remote config, and that taps write back. Each test seeds state first:
 * prefs through PrefsUtils, FeatureFlags.enableTreasureChest, BillingClient.ownedPurchases or
 * FirebaseRemoteConfig.remoteValues. It then calls open(), because the screen reads that state
 * when built, so after changing state a test opens a new activity. reset() clears the static flags
 * and maps after every test. The cache test writes real files under the painting root and the
 * cache dir, then waits for the toast from the clearing work.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.coloring.pages.color.games.by.number.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PaintingStorage;
import com.ixvonix.lib.PrefsUtils;
import com.norsalix.art.model.PaintingTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Prefs written through this context are the ones the activity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        BillingClient.ownedPurchases.clear();
        FeatureFlags.enableTreasureChest = false;
        FirebaseRemoteConfig.remoteValues.clear();
    }

    private SettingsActivity open() {
        // Tests assert straight after setup() with no looper idle, so rows must be filled
        // synchronously on creation.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void rowsShowStoredValuesAndTogglesWriteTheirPrefs() {
        // Seeded before open() so the vibration switch starts checked; music has no stored value
        // and starts off.
        PrefsUtils.putBoolean(context, "prefFinishedVibration", true);
        // Pattern 4 shows the pink grid thumbnail.
        PrefsUtils.putInt(context, 4, "prefHighlightAreaPattern");
        SettingsActivity activity = open();

        SwitchCompat vibration = activity.findViewById(R.id.vibration_switch);
        SwitchCompat music = activity.findViewById(R.id.music_switch);
        assertTrue(vibration.isChecked());
        assertFalse(music.isChecked());
        assertEquals(R.drawable.icon_settings_highlight_area_grid_pink,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_highlight_areas_thumb)).getDrawable()).getCreatedFromResId());

        vibration.performClick();
        music.performClick();
        ((SwitchCompat) activity.findViewById(R.id.switch_show_complete)).performClick();
        ((SwitchCompat) activity.findViewById(R.id.auto_change_color_switch)).performClick();
        activity.findViewById(R.id.tv_highlight_areas).performClick();

        // Each read uses a default opposite to the expected value, so a tap that wrote nothing
        // would fail its assert.
        assertFalse(PrefsUtils.getBoolean(context, "prefFinishedVibration", true));
        assertTrue(PrefsUtils.getBoolean(context, "prefPlayMusic", false));
        assertTrue(PrefsUtils.getBoolean(context, "prefShowCompleteInLibrary", false));
        assertFalse(PrefsUtils.getBoolean(context, "prefAutoChangeColor", true));
        // pink grid (4) -> gray (1), and the thumbnail follows the pref
        assertEquals(1, PrefsUtils.getInt(context, 3, "prefHighlightAreaPattern"));
        assertEquals(R.drawable.icon_settings_highlight_area_gray,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_highlight_areas_thumb)).getDrawable()).getCreatedFromResId());
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void flaggedRowsStayHiddenUntilTheirFlagIsOn() {
        SettingsActivity activity = open();
        // With the flag off, these four rows stay hidden while auto-change-color still shows.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_stars).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_skin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_double_hints).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_orientation).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_auto_change_color).getVisibility());

        // The flag is read on creation, so a new activity is opened after setting it.
        FeatureFlags.enableTreasureChest = true;
        SettingsActivity flagged = open();
        assertEquals(View.VISIBLE, flagged.findViewById(R.id.tv_stars).getVisibility());
        SwitchCompat stars = flagged.findViewById(R.id.switch_stars);
        // The stars switch starts checked with no stored pref, so its default is on; one tap
        // stores false.
        assertTrue(stars.isChecked());
        stars.performClick();
        assertFalse(PrefsUtils.getBoolean(context, "prefShowStarsAnimation", true));
    }

    @Test
    public void storeRowFollowsTheVipStateFromBilling() {
        SettingsActivity unpaid = open();
        // With no purchases, the row and its arrow show and the VIP badge is hidden.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_remove_ads).getVisibility());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.iv_remove_ads_go).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.iv_vip_thumb).getVisibility());

        // A week subscription under SUBS makes the user VIP: the badge shows and the arrow is
        // hidden. The purchase JSON carries only a productId.
        BillingClient.ownedPurchases.put(BillingClient.SkuType.SUBS, List.of(new Purchase("{\"productId\":\"4.99usd_week\"}", "")));
        SettingsActivity vip = open();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.iv_vip_thumb).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.iv_remove_ads_go).getVisibility());

        // remote config turning remove-ads off hides the row whatever the purchase state
        FirebaseRemoteConfig.remoteValues.put("remove_ads_enabled", false);
        // The week purchase is still owned here, yet both row and badge are hidden.
        SettingsActivity off = open();
        assertEquals(View.GONE, off.findViewById(R.id.tv_remove_ads).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.iv_vip_thumb).getVisibility());
    }

    @Test
    public void storeRowOpensTheStoreFromSettings() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.tv_remove_ads).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The row opens ChristmasPromotionActivity with from=settings.
        assertEquals(ChristmasPromotionActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("settings", store.getStringExtra("from"));
    }

    @Test
    public void clearCacheDeletesFinishedPaintingFilesOffTheMainThreadAndToastsTheSize() throws Exception {
        // Sizes: the finished task "done" has preview 2048, executed 1024 and zip 1024; the
        // unfinished "open" has preview 1024 and zip 1024; the cache file is 2048.
        File root = new File(PaintingStorage.getRootPath(context));
        File donePreview = write(new File(PaintingTask.getPreviewPath(context, "done")), 2048);
        File doneExecuted = write(new File(new PaintingTask("done").getExecutedPath(context)), 1024);
        File doneZip = write(new File(root, "done/content.zip"), 1024);
        File openPreview = write(new File(PaintingTask.getPreviewPath(context, "open")), 1024);
        File openZip = write(new File(root, "open/content.zip"), 1024);
        File cached = write(new File(context.getCacheDir(), "img.tmp"), 2048);
        // execute_state marks "done" as finished and "open" as in progress, which decides whose
        // preview is removed.
        context.getSharedPreferences("execute_state", 0).edit().putString("done", "Done").putString("open", "Processing").commit();

        SettingsActivity activity = open();
        activity.findViewById(R.id.tv_clear_cache).performClick();
        // Polls up to 500 times every 20 ms, about ten seconds, idling each round so the result
        // can post its toast; it stops once a toast exists.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Deleted bytes are 2048 + 1024 + 1024 + 1024 + 2048 = 7168, that is 7 KB; the kept
        // 1024-byte preview is not counted.
        assertEquals("7 KB cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(donePreview.exists());
        assertFalse(doneExecuted.exists());
        assertFalse(doneZip.exists());
        assertFalse(openZip.exists());
        assertFalse(cached.exists());
        // an unfinished painting keeps its progress image
        assertTrue(openPreview.exists());
    }

    /**
     * Creates missing parent dirs and writes size zero bytes; try-with-resources closes the stream
     * before the file is returned.
     */
    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
