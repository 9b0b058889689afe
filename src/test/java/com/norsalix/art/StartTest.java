/*
 * Checks that the test Application is the app's PaintingApplication and that the launch intent
 * resolves to HomeActivity. Starting HomeActivity with that intent must bring it to the resumed
 * state with its container and tab bar in place. Resolving the intent and starting the activity
 * are separate steps, so a manifest mismatch and a failing screen show up as different failures.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.lifecycle.Lifecycle;
import org.robolectric.RuntimeEnvironment;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app starts as Android starts it: its Application, then the launcher intent's activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentStartsHomeActivityInPaintingApplication() {
        Context context = RuntimeEnvironment.getApplication();
        // The Application the test runner builds is the one the manifest names.
        assertTrue(context instanceof PaintingApplication);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        // Resolving through the package manager checks the manifest's intent filter, not just the
        // class.
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);

        // setup() drives create, start and resume in order, which is why the next line can expect
        // RESUMED.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        HomeActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.findViewById(R.id.home_container));
        // isShown also requires every ancestor to be visible, so the tab bar must really be on
        // screen.
        assertTrue(activity.findViewById(R.id.home_tabs).isShown());
    }
}
