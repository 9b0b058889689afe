/*
 * Checks AchievementFinishActivity's launcher helper and the activity. The intent carries the
 * achievement id and asks for no animation, and the activity finishes itself at once when that id
 * has no registered achievement. isAllowed depends on the static feature flag and, for achievement
 * 1, on the screen-size qualifier.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvonix.lib.FeatureFlags;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AchievementFinishActivityTest {

    @After
    public void reset() {
        // The feature flag is static and one test turns it off, so it is turned back on after each
        // test.
        FeatureFlags.enabled = true;
    }

    @Test
    public void opensForTheIntentsAchievementAndFinishesWhenNoneIsRegistered() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A set-up BaseActivity serves as the context for building the intent.
        Intent intent = AchievementFinishActivity.Launcher.createIntent(5, host);
        assertEquals(5, intent.getIntExtra("extra_achievement_id", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);

        // Only onCreate runs, which is enough to see the activity finish for id 5. The controller
        // is then destroyed so the activity does not outlive the test.
        ActivityController<AchievementFinishActivity> controller = Robolectric.buildActivity(AchievementFinishActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void achievementsAreAllowedOnlyWhileEnabled() {
        assertTrue(AchievementFinishActivity.Launcher.isAllowed(1));
        assertTrue(AchievementFinishActivity.Launcher.isAllowed(2));
        // With the flag off, even an id that was allowed a moment ago is refused.
        FeatureFlags.enabled = false;
        assertFalse(AchievementFinishActivity.Launcher.isAllowed(2));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsLeaveOutAchievementOne() {
        assertFalse(AchievementFinishActivity.Launcher.isAllowed(1));
        assertTrue(AchievementFinishActivity.Launcher.isAllowed(2));
    }
}
