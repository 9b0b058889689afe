/*
 * Tests CheckInRewardDialog: the int given to newInstance selects which buttons and parts show,
 * and each button reports a boolean to the listener before the dialog closes. The last test taps a
 * checked-in CheckInDayView twice through MultiActionClickListener and checks that only the second
 * tap toasts. show() builds a fresh activity each time, so fm always refers to the latest dialog's
 * manager.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.MultiActionClickListener;
import com.norsalix.art.activity.CheckInController;
import com.norsalix.art.view.CheckInDayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckInRewardDialogTest {

    /**
     * Every onResult value, in order; tapAndExpect requires exactly one.
     */
    private final List<Boolean> results = new ArrayList<>();
    private FragmentManager fm;

    private View show(int reward) {
        fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        CheckInRewardDialog dialog = CheckInRewardDialog.Factory.newInstance(reward, null);
        dialog.listener = new CheckInRewardDialog.Listener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onResult(boolean result) {
                results.add(result);
            }
        };
        dialog.show(fm, "reward");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView();
    }

    private void tapAndExpect(View view, int id, boolean result) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks for exactly one result with the expected value and that the dialog has been
        // removed.
        assertEquals(List.of(result), results);
        assertNull(fm.findFragmentByTag("reward"));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void claimTakesTheHintsAndCloses() {
        View view = show(0);
        // Variant 0 shows the plain claim button with the double reward hidden.
        assertEquals("7 days checked in: 5 hints", text(view, R.id.tv_subtitle));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_claim).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.cl_double_reward).getVisibility());
        // The plain claim reports false.
        tapAndExpect(view, R.id.tv_claim, false);
    }

    @Test
    public void doubleRewardShowsTheAdThenCloses() {
        // Variant 3 shows the double reward and the underlined claim and hides the plain one.
        View view = show(3);
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_double_reward).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_claim_underline).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_claim).getVisibility());
        // The double reward reports true.
        tapAndExpect(view, R.id.cl_double_reward, true);
    }

    @Test
    public void theUnderlinedClaimTakesTheSingleReward() {
        // The underlined claim reports false, the single reward.
        tapAndExpect(show(3), R.id.tv_claim_underline, false);
    }

    @Test
    public void colorItTakesThePictureAndCloses() {
        // Variant 4 shows the picture preview without the hints icon, and color-it reports true.
        View view = show(4);
        assertEquals(View.VISIBLE, view.findViewById(R.id.card_preview_container).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_3_hints).getVisibility());
        tapAndExpect(view, R.id.tv_color_it, true);
    }

    @Test
    public void vipAndPicturePlusHintsVariantsShowTheirParts() {
        View vip = show(2);
        assertEquals("Activate", text(vip, R.id.tv_claim));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.cl_reward_week).getVisibility());
        // The second show replaces fm, but these checks read only the returned views.
        View special = show(5);
        assertEquals(View.VISIBLE, special.findViewById(R.id.iv_3_hints).getVisibility());
        assertEquals(View.VISIBLE, special.findViewById(R.id.tv_color_it).getVisibility());
    }

    @Test
    public void withoutALoadedAdDoubleRewardDoesNothing() {
        View view = show(0);
        // In variant 0 the double-reward button is gone; clicking it anyway reports nothing and
        // the dialog stays.
        view.findViewById(R.id.cl_double_reward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertFalse(fm.findFragmentByTag("reward") == null);
    }

    @Test
    public void aDayCheckedInSaysSoOnTheNextTap() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CheckInDayView today = new CheckInDayView(activity, null);
        // Status 2 with dayCount 3 gives the view state the tap listener checks.
        today.setStatus(2);
        today.dayCount = 3;
        View.OnClickListener tap = new MultiActionClickListener(3, new CheckInController(activity), today);
        tap.onClick(today);
        // The first tap shows no toast; the checked-in toast appears only on the second.
        assertNull(ShadowToast.getLatestToast());
        tap.onClick(today);
        assertEquals(activity.getString(R.string.check_in_checked_in_toast), ShadowToast.getTextOfLatestToast());
    }
}
