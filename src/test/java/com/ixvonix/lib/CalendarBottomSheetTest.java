/*
 * Opens CalendarBottomSheet as a child dialog of a PaintingTaskFragment in an activity. It checks
 * the month pager, the arrows, the badge text, the close button and what picking a day does. Picks
 * reach the daily page through its selectListener and are recorded as the index followed by the
 * task id. Finished tasks are marked by writing Done under the task id in execute_state before
 * opening. Picking and the badge only take effect with AppConfig.testMode on.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.PaintingTaskFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.repository.DailyTaskRepository;
import com.paintColor.calendarview.bean.CalendarDay;
import com.paintColor.calendarview.weiget.CalendarView;
import com.paintColor.calendarview.weiget.MonthView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarBottomSheetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> selected = new ArrayList<>();
    private PaintingTaskFragment daily;
    private CalendarBottomSheet sheet;

    /**
     * testMode is a static field, so leaving it on would carry into later tests.
     */
    @After
    public void reset() {
        AppConfig.testMode = false;
    }

    /** The sheet as a child of the daily page; the page's select listener is recorded. */
    private View open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        daily = new PaintingTaskFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, daily).commitNow();
        daily.selectListener = (index, brief) -> {
            selected.add(index);
            selected.add(brief.getId());
        };
        sheet = new CalendarBottomSheet();
        // Showing the sheet through the daily page's child manager makes the page its parent
        // fragment. Idling the main looper runs the pending show transaction, so requireView
        // succeeds.
        sheet.show(daily.getChildFragmentManager(), "calendar");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.requireView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String monthName(int month) {
        Calendar cal = Calendar.getInstance();
        // Day 1 is set first, so that setting a shorter month, such as February on the 31st, does
        // not roll over into March.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);
        return cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }

    private void markDone(PaintingTaskBrief brief) {
        // commit writes synchronously, so the state is in place before the sheet reads it.
        context.getSharedPreferences("execute_state", 0).edit().putString(brief.getId(), "Done").commit();
    }

    /** Turns the calendar to the brief's month and taps its day. */
    private void tapDay(View view, PaintingTaskBrief brief) {
        CalendarView calendar = view.findViewById(R.id.calendar);
        String[] parts = brief.getDate().split("-");
        // Dates are year-month-day strings, and the pager position is the number of months since
        // the calendar's start. With a 2023-01 start, a date in 2024-03 gives 12 + 3 - 1 = 14.
        int position = (Integer.parseInt(parts[0]) - calendar.startDate[0]) * 12 + Integer.parseInt(parts[1]) - calendar.startDate[1];
        calendar.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        MonthView month = calendar.pagerAdapter.monthViews.get(position);
        for (CalendarDay day : month.days) {
            if (brief.getDate().equals(day.getDate())) {
                // A day's child view is found by the day's index in the month's day list, so the
                // day list and the child views must line up one to one.
                month.getChildAt(month.days.indexOf(day)).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rangeRunsFromJanuary2023ToThisMonthAndOpensOnIt() {
        View view = open();
        Calendar now = Calendar.getInstance();
        CalendarView calendar = view.findViewById(R.id.calendar);
        // There is one page per month from January 2023 through the current month. In March 2025
        // that is 2 * 12 + 2 + 1 = 27 pages, and the sheet opens on the last one.
        assertEquals((now.get(Calendar.YEAR) - 2023) * 12 + now.get(Calendar.MONTH) + 1, calendar.pagerAdapter.count);
        assertEquals(calendar.pagerAdapter.count - 1, calendar.getCurrentItem());
        assertEquals(monthName(now.get(Calendar.MONTH)), text(view, R.id.tv_month));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(view, R.id.tv_year));
    }

    @Test
    public void monthArrowsStepBackAndForwardButNotPastThisMonth() {
        View view = open();
        CalendarView calendar = view.findViewById(R.id.calendar);
        int last = calendar.getCurrentItem();
        // The sheet is already on the current month, so next does nothing.
        view.findViewById(R.id.iv_month_next).performClick();
        assertEquals(last, calendar.getCurrentItem());

        view.findViewById(R.id.iv_month_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last - 1, calendar.getCurrentItem());
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        assertEquals(monthName(before.get(Calendar.MONTH)), text(view, R.id.tv_month));

        view.findViewById(R.id.iv_month_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, calendar.getCurrentItem());
    }

    @Test
    public void pickingAnUnfinishedDaySelectsItsPictureOnTheDailyPage() {
        AppConfig.testMode = true;
        View view = open();
        // 0 today, 1 the month header, 2 the day before
        PaintingTaskBrief brief = daily.getTaskBriefs().get(2);
        tapDay(view, brief);
        assertEquals(List.of(2, brief.getId()), selected);
    }

    @Test
    public void pickingAFinishedDayShowsItsPictureAndColorItSelectsTheNewestUnfinished() {
        List<PaintingTaskBrief> past = new DailyTaskRepository(context).loadPastTasks();
        // The test expects past tasks newest first, so with 0 and 2 finished, the newest
        // unfinished task is 1. That is the task Color it is expected to select.
        markDone(past.get(0));
        markDone(past.get(2));
        AppConfig.testMode = true;
        View view = open();
        tapDay(view, past.get(2));
        // A finished day opens DailyImageDialog inside the sheet instead of selecting anything.
        assertTrue(selected.isEmpty());

        DialogFragment image = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("DailyImageDialog");
        image.requireView().findViewById(R.id.tv_color_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, past.get(1).getId()), selected);
    }

    @Test
    public void badgeCountIsTheNumberOfFinishedDailyPictures() {
        List<PaintingTaskBrief> past = new DailyTaskRepository(context).loadPastTasks();
        markDone(past.get(1));
        markDone(past.get(3));
        AppConfig.testMode = true;
        assertEquals("Betty stamps collected: 2", text(open(), R.id.tv_badge_count));
    }

    @Test
    public void withoutTestModeAPickedDayDoesNothing() {
        View view = open();
        tapDay(view, daily.getTaskBriefs().get(2));
        assertTrue(selected.isEmpty());
        assertEquals("", text(view, R.id.tv_badge_count));
    }

    @Test
    public void closeDismissesTheSheet() {
        open().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing removes the sheet from the daily page's child manager once the looper runs.
        assertNull(daily.getChildFragmentManager().findFragmentByTag("calendar"));
    }
}
