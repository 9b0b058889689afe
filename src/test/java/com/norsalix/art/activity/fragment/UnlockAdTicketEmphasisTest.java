/*
 * Checks that DispatchRunnable with code 8 shrinks the unlock dialog's watch-ad button and code 15
 * its ad-ticket button, each run by 10 dp from 48 dp. The dialog is shown and the looper drained
 * before the runnables run directly on the test thread, so the button views already exist.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.DispatchRunnable;
import com.ixvonix.lib.PixelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DispatchRunnable 8 and 15 on the unlock dialog: the watch-ad and ad-ticket buttons each lose 10 dp per run. */
@RunWith(RobolectricTestRunner.class)
public class UnlockAdTicketEmphasisTest {

    @Test
    public void eachRunTakesTenDpOffItsButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UnlockRewardDialog dialog = UnlockRewardDialog.DialogFactory.newInstance("unlock_pics");
        dialog.show(activity.getSupportFragmentManager(), UnlockRewardDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // Both heights are rounded from dp; for example at 1 px per dp, two runs of 8 leave 48 −
        // 20 = 28 px and one run of 15 leaves 38 px.
        int full = Math.round(PixelUtils.dpToPx(48f));
        int step = Math.round(PixelUtils.dpToPx(10f));

        new DispatchRunnable(dialog, 8).run();
        new DispatchRunnable(dialog, 8).run();
        new DispatchRunnable(dialog, 15).run();
        assertEquals(full - 2 * step, dialog.getClWatchAd().getLayoutParams().height);
        assertEquals(full - step, dialog.getClUseAdTicket().getLayoutParams().height);
    }
}
