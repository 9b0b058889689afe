/*
 * Robolectric tests for the hidden developer screen. They cover reaching it from settings, the
 * gate on the remote admin_version_code value, the password panel checked against the remote
 * admin_password, and the rows and switches that write prefs. Remote values are placed in the
 * static FirebaseRemoteConfig.remoteValues map, and reset() empties it after each test so that one
 * test's gate or password cannot open the screen in another.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.coloring.pages.color.games.by.number.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvonix.lib.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        FirebaseRemoteConfig.remoteValues.clear();
    }

    /** Seven taps on the settings version row start the developer screen. */
    private Intent tapVersionSevenTimes() {
        // The tests build the settings screen with no extras and tap its version row exactly seven
        // times.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (int i = 0; i < 7; i++) {
            settings.findViewById(R.id.tv_version).performClick();
        }
        // getNextStartedActivity takes the earliest intent the settings screen started. That
        // intent is checked here and then reused, so the first test opens the developer screen
        // exactly as settings launches it.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeveloperActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void closesUnlessRemoteAdminVersionAllowsThisBuild() {
        // With no admin_version_code remote value, the screen finishes at once, even when it is
        // opened the way settings opens it.
        DeveloperActivity closed = Robolectric.buildActivity(DeveloperActivity.class, tapVersionSevenTimes()).setup().get();
        assertTrue(closed.isFinishing());

        // The value is judged against the running build: 2 keeps the screen closed, while 1 lets
        // it open, and it then shows the password panel first.
        FirebaseRemoteConfig.remoteValues.put("admin_version_code", 2L);
        assertTrue(Robolectric.buildActivity(DeveloperActivity.class).setup().get().isFinishing());

        FirebaseRemoteConfig.remoteValues.put("admin_version_code", 1L);
        DeveloperActivity open = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        assertFalse(open.isFinishing());
        assertEquals(View.VISIBLE, open.findViewById(R.id.cl_password).getVisibility());
    }

    @Test
    public void passwordPanelOpensOnlyForTheRemotePassword() {
        FirebaseRemoteConfig.remoteValues.put("admin_version_code", 1L);
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // the app ships no password: an empty one does not open the panel
        activity.findViewById(R.id.tv_enter_password).performClick();
        // The refusal is shown as a toast, and the panel stays up.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_password).getVisibility());

        // Once the remote password is set and the same text is typed in, the tap hides the panel.
        FirebaseRemoteConfig.remoteValues.put("admin_password", "s3cret");
        ((EditText) activity.findViewById(R.id.et_password)).setText("s3cret");
        activity.findViewById(R.id.tv_enter_password).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.cl_password).getVisibility());
    }

    @Test
    public void hintAndCouponRowsGrantThem() {
        FirebaseRemoteConfig.remoteValues.put("admin_version_code", 1L);
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // Each row grants its item on a single tap. The hint count goes from 0 to 1, and the
        // coupon is checked through a newly built settings screen, whose remaining-coupons line
        // becomes visible.
        activity.findViewById(R.id.tv_test_get_hint).performClick();
        activity.findViewById(R.id.tv_test_get_card_event_coupon).performClick();

        assertEquals(1, PrefsUtils.getInt(context, 0, "prefHintCount"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_remain_coupons).getVisibility());
    }

    @Test
    public void switchesWriteTheirPrefs() {
        FirebaseRemoteConfig.remoteValues.put("admin_version_code", 1L);
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // The server-data switch starts on, so its tap stores false. Each of the other four taps
        // stores true under its own pref key.
        assertTrue(((android.widget.CompoundButton) activity.findViewById(R.id.switch_check_server_data)).isChecked());

        activity.findViewById(R.id.switch_test_event).performClick();
        activity.findViewById(R.id.switch_check_server_data).performClick();
        activity.findViewById(R.id.switch_test_list).performClick();
        activity.findViewById(R.id.switch_paint_group).performClick();
        activity.findViewById(R.id.switch_report_event).performClick();

        assertTrue(PrefsUtils.getBoolean(context, "prefXmasDebug", false));
        assertFalse(PrefsUtils.getBoolean(context, "prefCheckServerData", true));
        assertTrue(PrefsUtils.getBoolean(context, "prefShowTestList", false));
        assertTrue(PrefsUtils.getBoolean(context, "prefPaintGroup", false));
        assertTrue(PrefsUtils.getBoolean(context, "prefEventReportToServer", false));
    }
}
