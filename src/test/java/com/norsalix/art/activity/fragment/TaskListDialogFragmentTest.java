/*
 * Drives TaskListDialogFragment inside a real HomeActivity under Robolectric. Each test shows the
 * dialog and drains the main looper so its fragment transaction and views exist. It then clicks
 * rows and checks prefs and the activity's state. open() lays out both lists, row() reads their
 * view holders by adapter position, and collect() checks and closes the child reward dialog. Prefs
 * written while one dialog is open are read back by the next open() in the same test, which the
 * sign-in and remind tests rely on.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvonix.lib.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task list dialog: sign-in days from the remote checkin_reward JSON, their claim, the tasks, the remind switch. */
@RunWith(RobolectricTestRunner.class)
public class TaskListDialogFragmentTest {
    private HomeActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // support fragment manager can show the dialog at once.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private TaskListDialogFragment open() {
        TaskListDialogFragment dialog = new TaskListDialogFragment();
        // show() only commits a fragment transaction; the idle() after it runs that transaction so
        // requireView() finds the dialog's views.
        dialog.show(activity.getSupportFragmentManager(), "taskList");
        idle();
        for (int id : new int[]{R.id.rv_sign, R.id.rv_task}) {
            RecyclerView list = dialog.requireView().findViewById(id);
            // Each list is measured and laid out at a fixed 1080 by 1000 pixels, so the rows the
            // tests read by adapter position are bound whatever size the dialog window has.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1000);
        }
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(TaskListDialogFragment dialog, int listId, int position) {
        RecyclerView list = dialog.requireView().findViewById(listId);
        // Throws NullPointerException instead of failing an assertion when no holder is bound at
        // that position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void collect(TaskListDialogFragment dialog, String expected) {
        // The reward dialog lives in the task dialog's child fragment manager under the tag
        // rewardDialog. The click on its tv_button is followed by idle(), so the dismissal and
        // whatever the button triggers have run before the caller checks.
        BaseDialogFragment2 reward = (BaseDialogFragment2) dialog.getChildFragmentManager().findFragmentByTag("rewardDialog");
        assertEquals(expected, ((TextView) reward.requireView().findViewById(R.id.tv_reward)).getText().toString());
        reward.requireView().findViewById(R.id.tv_button).performClick();
        idle();
    }

    @Test
    public void firstSignInDayIsClaimedOnceAndGivesItsHint() {
        TaskListDialogFragment dialog = open();
        RecyclerView days = dialog.requireView().findViewById(R.id.rv_sign);
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("Day 1", ((TextView) row(dialog, R.id.rv_sign, 0).findViewById(R.id.tv_day)).getText().toString());
        assertTrue(row(dialog, R.id.rv_sign, 0).isSelected());
        assertFalse(row(dialog, R.id.rv_sign, 1).isSelected());

        row(dialog, R.id.rv_sign, 0).performClick();
        idle();
        collect(dialog, "Hints x1");
        assertEquals(1, PrefsUtils.getInt(activity, 0, "prefHintCount"));
        // Collecting the sign-in reward closes the whole task dialog, not just the reward dialog.
        assertFalse(dialog.isAdded());

        // day 1 now shows as signed, and day 2 waits for tomorrow
        TaskListDialogFragment again = open();
        assertEquals(View.VISIBLE, row(again, R.id.rv_sign, 0).findViewById(R.id.iv_signed).getVisibility());
        assertFalse(row(again, R.id.rv_sign, 1).isSelected());
        row(again, R.id.rv_sign, 1).performClick();
        idle();
        assertEquals(null, again.getChildFragmentManager().findFragmentByTag("rewardDialog"));
    }

    @Test
    public void dailyTaskShowsItsRewardThenOpensTheDailyTab() {
        TaskListDialogFragment dialog = open();
        RecyclerView tasks = dialog.requireView().findViewById(R.id.rv_task);
        // the recommend task is left out: this app has no recommend page
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals("Paint today's daily picture", ((TextView) row(dialog, R.id.rv_task, 0).findViewById(R.id.tv_title)).getText().toString());

        row(dialog, R.id.rv_task, 0).findViewById(R.id.tv_operator).performClick();
        idle();
        collect(dialog, "Hints x1");
        assertEquals(R.id.home_tab_daily, ((BottomNavigationView) activity.findViewById(R.id.home_tabs)).getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof PaintingTaskFragment);
    }

    @Test
    public void remindSwitchIsKept() {
        TaskListDialogFragment dialog = open();
        SwitchCompat remind = dialog.requireView().findViewById(R.id.switch_remind_me);
        assertFalse(remind.isChecked());
        // performClick toggles the switch, and the pref is asserted before the dialog closes, so
        // the value is written on the change itself.
        remind.performClick();
        assertTrue(PrefsUtils.getBoolean(activity, "prefTaskRemindMeOn", false));
        dialog.requireView().findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(((SwitchCompat) open().requireView().findViewById(R.id.switch_remind_me)).isChecked());
    }

    @Test
    public void taskRowsHaveRoomBelowTheSignInDays() {
        // Unlike open(), nothing measures the lists here, so the height and the bound first row
        // come from the dialog's own layout.
        TaskListDialogFragment dialog = new TaskListDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "taskList");
        idle();
        RecyclerView tasks = dialog.requireView().findViewById(R.id.rv_task);
        assertTrue(tasks.getHeight() > 0);
        assertNotNull(tasks.findViewHolderForAdapterPosition(0));
    }
}
