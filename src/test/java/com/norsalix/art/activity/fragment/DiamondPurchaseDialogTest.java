/*
 * Tests DiamondPurchaseDialog built with a price of 120. The dialog shows that price and cannot be
 * cancelled. Confirming calls the listener and dismisses the dialog, while closing dismisses it
 * without calling the listener.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.coloring.pages.color.games.by.number.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiamondPurchaseDialogTest {

    /**
     * A one-element array lets the listener lambda change the value. JUnit creates a new instance
     * for every test, so the value starts false each time.
     */
    private final boolean[] confirmed = {false};

    private DiamondPurchaseDialog show(FragmentManager fm) {
        DiamondPurchaseDialog dialog = DiamondPurchaseDialog.Factory.newInstance(120);
        // The listener is set before show(), so it is in place before the first tap.
        dialog.listener = () -> confirmed[0] = true;
        dialog.show(fm, "diamond");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsThePriceAndConfirmReportsBack() {
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        DiamondPurchaseDialog dialog = show(fm);

        // The price given to newInstance is shown unchanged as the confirm text.
        assertEquals("120", ((TextView) dialog.requireView().findViewById(R.id.iv_diamond_confirm_text)).getText().toString());
        assertFalse(dialog.isCancelable());

        dialog.requireView().findViewById(R.id.cl_diamond_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        assertNull(fm.findFragmentByTag("diamond"));
    }

    @Test
    public void closeDismissesWithoutConfirming() {
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        DiamondPurchaseDialog dialog = show(fm);

        dialog.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing must not call the listener, yet the dialog is still removed from the manager.
        assertFalse(confirmed[0]);
        assertNull(fm.findFragmentByTag("diamond"));
    }
}
