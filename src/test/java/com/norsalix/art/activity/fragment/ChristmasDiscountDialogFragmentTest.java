/*
 * Robolectric tests for the Christmas discount dialog. They check that the close button stays
 * hidden on the first showing only when the delay flag is on, and that this first showing is
 * recorded in prefs. They also check that the spin button dismisses the dialog once its reward
 * config is loaded, and where the discount period starts and ends. AppClock.clock and the
 * FeatureFlags fields are static, so one test's changes would reach the next; reset() puts them
 * back after every test.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AppClock;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

@RunWith(RobolectricTestRunner.class)
public class ChristmasDiscountDialogFragmentTest {

    /**
     * Application context used to read the prefs that the dialog writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Pins AppClock to one instant in the UTC zone, so isDiscountPeriod() evaluates that exact
     * moment instead of the real time.
     */
    private static void at(long millis) {
        AppClock.clock = Clock.fixed(Instant.ofEpochMilli(millis), ZoneOffset.UTC);
    }

    /**
     * The first test relies on christmasCloseButtonDelayed being true without setting it, so the
     * value restored here must stay true.
     */
    @After
    public void reset() {
        AppClock.clock = Clock.systemUTC();
        FeatureFlags.christmasEvent = false;
        FeatureFlags.christmasCloseButtonDelayed = true;
    }

    /**
     * Set by the latest show() call, so a test can look up the dialog's tag after it is dismissed.
     */
    private FragmentManager fm;

    /**
     * Builds a new activity on every call; two calls in one test get separate dialogs that still
     * share prefs. Idling the main looper commits the show transaction, so requireView() has a
     * view to return.
     */
    private View show() {
        fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        ChristmasDiscountDialogFragment dialog = new ChristmasDiscountDialogFragment();
        dialog.show(fm, "discount");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView();
    }

    @Test
    public void delayedCloseButtonIsHiddenOnTheFirstShowingOnly() {
        assertEquals(View.GONE, show().findViewById(R.id.close_iv).getVisibility());
        assertTrue(PrefsUtils.getBoolean(context, "prefAlreadyShowChristmasCloseButton", false));
        // The second dialog reads the flag written by the first, so its close button is visible.
        assertEquals(View.VISIBLE, show().findViewById(R.id.close_iv).getVisibility());
    }

    @Test
    public void withoutTheDelayTheCloseButtonShowsAndNothingIsRecorded() {
        FeatureFlags.christmasCloseButtonDelayed = false;
        assertEquals(View.VISIBLE, show().findViewById(R.id.close_iv).getVisibility());
        assertFalse(PrefsUtils.getBoolean(context, "prefAlreadyShowChristmasCloseButton", false));
    }

    @Test
    public void spinClosesTheDialogOnceTheRewardConfigIsRead() throws InterruptedException {
        // The config value must be stored before the dialog is shown, because the dialog reads it
        // when it opens.
        PrefsUtils.putInt(context, 3, "prefChristmasDiscountRewardConfig");
        View spin = show().findViewById(R.id.spin_tv);
        // The spin click listener appears only after the config has been read, which may finish
        // off the main looper. The loop sleeps and drains the looper up to 50 times of 20 ms each,
        // about one second. If no listener appears, the click does nothing and the final assertion
        // fails.
        for (int i = 0; i < 50 && !spin.hasOnClickListeners(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        spin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("discount"));
    }

    @Test
    public void discountPeriodIsDecemberFirstToTwentyFifthWhileTheEventIsOn() {
        FeatureFlags.christmasEvent = true;
        at(1732982400000L); // 2024-12-01 00:00 UTC+8
        assertTrue(ChristmasDiscountDialogFragment.Companion2.isDiscountPeriod());
        at(1735142399000L); // 2024-12-25 23:59:59 UTC+8
        assertTrue(ChristmasDiscountDialogFragment.Companion2.isDiscountPeriod());
        at(1735142400000L); // 2024-12-26 00:00 UTC+8
        assertFalse(ChristmasDiscountDialogFragment.Companion2.isDiscountPeriod());
        // One second before the December first instant: 1732982400000 minus 1000.
        at(1732982399000L);
        assertFalse(ChristmasDiscountDialogFragment.Companion2.isDiscountPeriod());

        FeatureFlags.christmasEvent = false;
        // This instant lies between 1732982400000 and 1735142400000, so only the event flag being
        // off makes the result false.
        at(1733500000000L);
        assertFalse(ChristmasDiscountDialogFragment.Companion2.isDiscountPeriod());
    }
}
