/*
 * Checks with Robolectric that showing NewUserRewardDialogFragment adds exactly one to the stored
 * hint count, that the dialog cannot be cancelled, and that its button dismisses it without
 * granting again. It also checks that recreating the activity restores the dialog without a second
 * grant. Each test starts the count at 2, so one grant reads as 3.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The one-hint reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewUserRewardDialogFragmentTest {

    @Test
    public void showingTheRewardAddsOneHintAndTheButtonClosesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefsUtils.putInt(activity, 2, "prefHintCount");
        NewUserRewardDialogFragment dialog = new NewUserRewardDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "reward");
        // Idling the main looper runs the pending show transaction, so the dialog exists and its
        // grant has happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, PrefsUtils.getInt(activity, 0, "prefHintCount"));
        assertFalse(dialog.isCancelable());
        assertTrue(dialog.getDialog().isShowing());

        // The count is still 3 after the click, so the button only dismisses; the hint is granted
        // when the dialog shows, not when it closes.
        dialog.requireView().findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(3, PrefsUtils.getInt(activity, 0, "prefHintCount"));
    }

    @Test
    public void aRecreatedRewardDialogAddsNoSecondHint() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PrefsUtils.putInt(controller.get(), 2, "prefHintCount");
        new NewUserRewardDialogFragment().show(controller.get().getSupportFragmentManager(), "reward");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() tears down and rebuilds the activity, and the fragment manager restores the
        // tagged dialog. The restored instance must not repeat the grant, so 2 + 1 stays 3 rather
        // than 4.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("reward").isAdded());
        assertEquals(3, PrefsUtils.getInt(controller.get(), 0, "prefHintCount"));
    }
}
