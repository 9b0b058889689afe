/*
 * Checks two click paths of the My works screen reached from the home activity's tab bar. One test
 * stacks a second MyWorksFragment over the first on the back stack and taps its in-progress tab
 * twice. From page 2 the first tap only moves the pager back to page 0; a tap while already on
 * page 0 pops the stacked fragment so the original shows again. The other test taps the badge list
 * and checks that an achievements screen starts with an achievement type extra.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.AchievementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyWorksFragment's two joined dispatcher paths: the in-progress tab (OnClickDispatcher 8), the badge list (MultiActionClickListener 10). */
@RunWith(RobolectricTestRunner.class)
public class MyWorksDispatchPathsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity openMyWorks() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_tab_my_works).performClick();
        idle();
        return activity;
    }

    @Test
    public void inProgressTabOnTheFirstPageClosesAStackedMyWorks() {
        HomeActivity activity = openMyWorks();
        // Kept so the test can check that this same instance returns to the container after the
        // pop.
        Object below = activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        MyWorksFragment stacked = new MyWorksFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, stacked).addToBackStack(null).commit();
        idle();
        // Page 2 is away from the in-progress page, so the first tap has a page to move back from.
        stacked.pager.setCurrentItem(2, false);
        stacked.requireView().findViewById(R.id.tab_in_progress).performClick();
        idle();
        assertEquals(0, stacked.pager.getCurrentItem());
        assertSame(stacked, activity.getSupportFragmentManager().findFragmentById(R.id.home_container));

        stacked.requireView().findViewById(R.id.tab_in_progress).performClick();
        idle();
        assertNotSame(stacked, activity.getSupportFragmentManager().findFragmentById(R.id.home_container));
        assertSame(below, activity.getSupportFragmentManager().findFragmentById(R.id.home_container));
    }

    @Test
    public void badgeListOpensAchievementsWithTheTypeKey() {
        HomeActivity activity = openMyWorks();
        activity.findViewById(R.id.cl_achievement_badge_list).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AchievementActivity.class.getName(), started.getComponent().getClassName());
        // Only the presence of the type extra is checked, not its value.
        assertTrue(started.hasExtra("key_achievement_type"));
    }
}
