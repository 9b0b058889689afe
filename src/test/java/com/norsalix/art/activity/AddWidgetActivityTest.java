/*
 * Checks the add-widget page and its two one-time rewards. The settings row opens the page, the
 * page marks itself as seen in preferences, and settings then hides its widget tip. The ad tile
 * shows a dialog whose watch button grants one ad ticket, and a failed ad load grants nothing and
 * keeps the dialog open. The hint tile grants one hint. Each reward is offered while its
 * preference flag is true, and claiming it clears the flag and deselects the tile.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixvonix.lib.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddWidgetActivityTest {

    /**
     * All preferences are read and written through the application context, so activities and
     * asserts share them.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // The rewarded ad's load error is static, so it is cleared after every test.
        RewardedAd.loadError = null;
    }

    @Test
    public void widgetRowOpensTheHowToPageWhichShowsItsStepsAndIsRemembered() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The tip shows only until the widget page has been opened once.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.widget_tips).getVisibility());
        settings.findViewById(R.id.tv_widget).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddWidgetActivity.class.getName(), started.getComponent().getClassName());

        // The intent that settings started is used to open the page as the app would.
        AddWidgetActivity activity = Robolectric.buildActivity(AddWidgetActivity.class, started).setup().get();
        assertEquals("Coloring Pages Widget", ((TextView) activity.findViewById(R.id.tv_widget_name)).getText().toString());
        // Step 2 is styled text, so its spans can be inspected.
        Spanned step = (Spanned) ((TextView) activity.findViewById(R.id.tv_step2)).getText();
        assertEquals("2. Touch and hold the home screen, then tap Widgets.", step.toString());
        ForegroundColorSpan[] spans = step.getSpans(0, step.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // the highlight colour is the app's step colour, not the one written in the text
        assertEquals(Color.parseColor("#1E88E5"), spans[0].getForegroundColor() | 0xFF000000);
        assertTrue(((TextView) activity.findViewById(R.id.tv_step3)).getText().toString().contains("Coloring Pages"));
        // Opening the page stores that it was seen, which the settings screens below depend on.
        assertTrue(PrefsUtils.getBoolean(context, "prefIsOpenWidgetPage", false));

        // back on settings, the widget tip is gone
        Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // This second settings screen is built after the page was seen, so its tip is gone.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.widget_tips).getVisibility());
    }

    @Test
    public void rewardTilesFollowTheirPrefsAndTheAdRewardIsGrantedOnce() {
        // The reward flag is set before the page opens, because the tiles read their selected
        // state when the page opens.
        PrefsUtils.putBoolean(context, "prefAddWidgetAdReward", true);
        AddWidgetActivity activity = Robolectric.buildActivity(AddWidgetActivity.class).setup().get();
        View adTile = activity.findViewById(R.id.view_ad);
        assertTrue(adTile.isSelected());
        assertFalse(activity.findViewById(R.id.iv_hint).isSelected());

        adTile.performClick();
        // Idling the main looper lets the dialog fragment commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("widget_ad_reward");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_watch_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One ticket is granted, the flag is cleared, the tile is deselected and the dialog is
        // dismissed.
        assertEquals(1, PrefsUtils.getInt(context, 0, "prefAdTicketCount"));
        assertFalse(PrefsUtils.getBoolean(context, "prefAddWidgetAdReward", true));
        assertFalse(adTile.isSelected());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("widget_ad_reward"));

        // with the reward claimed, a tap on the tile opens no ad
        adTile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("widget_ad_reward"));
    }

    @Test
    public void aFailedAdGivesNoTicket() {
        PrefsUtils.putBoolean(context, "prefAddWidgetAdReward", true);
        // Every ad load now fails with code 3.
        RewardedAd.loadError = new LoadAdError(3, "no fill");
        AddWidgetActivity activity = Robolectric.buildActivity(AddWidgetActivity.class).setup().get();
        activity.findViewById(R.id.view_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("widget_ad_reward");
        dialog.getView().findViewById(R.id.tv_watch_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No ticket is granted, the tile stays selected and the dialog stays open.
        assertEquals(0, PrefsUtils.getInt(context, 0, "prefAdTicketCount"));
        assertTrue(activity.findViewById(R.id.view_ad).isSelected());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void hintTileGrantsItsHintOnce() {
        PrefsUtils.putBoolean(context, "prefAddWidgetHintReward", true);
        AddWidgetActivity activity = Robolectric.buildActivity(AddWidgetActivity.class).setup().get();
        View hintTile = activity.findViewById(R.id.iv_hint);
        assertTrue(hintTile.isSelected());

        hintTile.performClick();
        // Two taps in a row still grant just one hint, because the first tap clears the flag.
        hintTile.performClick();
        assertEquals(1, PrefsUtils.getInt(context, 0, "prefHintCount"));
        assertFalse(PrefsUtils.getBoolean(context, "prefAddWidgetHintReward", true));
        assertFalse(hintTile.isSelected());
    }
}
