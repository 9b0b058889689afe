/*
 * Checks the daily-picture lists. DailyDetailAdapter's grid drops future dates and undated
 * pictures, inserts padding before an older month and puts a today card first. DateFilterPredicate
 * hides pictures of folded months. DailyTaskAdapter's detail cells report taps and show progress
 * or a lock. WeekdayHeaderAdapter orders its columns by the locale. Helpers build briefs dated
 * relative to now and bind one cell without laying out a RecyclerView, so the tests hold on any
 * run date.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.TaskStateHolder;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.ixvonix.lib.PaintingTaskListAdapter.OnTaskActionListener;
import com.norsalix.art.repository.DailyTaskRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/** The daily lists' rules: which dates the grid keeps, month padding, folded months, detail cells. */
@RunWith(RobolectricTestRunner.class)
public class DailyListRulesTest {

    /**
     * Calendar months are 0-based, so one is added. Year, month and day go in as strings in the
     * third to fifth constructor arguments, and the other fields stay empty.
     */
    private static PaintingTaskBrief brief(String id, Calendar day) {
        return new PaintingTaskBrief(id, null, String.valueOf(day.get(Calendar.YEAR)),
                String.valueOf(day.get(Calendar.MONTH) + 1), String.valueOf(day.get(Calendar.DAY_OF_MONTH)), null, 0, null);
    }

    /**
     * Moves to the first of the month, steps back the given number of months, then sets the day.
     * For example, monthsAgo(2, 5) on any day in May gives the fifth of March.
     */
    private static Calendar monthsAgo(int months, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -months);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    private static <T extends RecyclerView.ViewHolder> T bind(RecyclerView.Adapter<T> adapter, int position, AppCompatActivity activity) {
        // Uses a fresh FrameLayout as parent and the view type at that position, then binds, so a
        // single cell can be inspected.
        T holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void dailyGridKeepsTodayAndEarlierAndStartsEachMonthOnANewRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The checks below treat the 3 as three cells per row.
        DailyDetailAdapter adapter = new DailyDetailAdapter(activity, 3);
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        PaintingTaskBrief today = brief("today", Calendar.getInstance());
        PaintingTaskBrief a20 = brief("a20", monthsAgo(1, 20));
        PaintingTaskBrief a19 = brief("a19", monthsAgo(1, 19));
        PaintingTaskBrief b5 = brief("b5", monthsAgo(2, 5));
        // Five briefs out of order: today, one a year ahead, two from last month and one from two
        // months back.
        adapter.submitOriginList(Arrays.asList(today, brief("future", nextYear), a20, a19, b5));

        // the future picture is left out; the month two back starts a new row of three after a padding cell
        assertEquals(5, adapter.getItemCount());
        // After the future brief is dropped, four dates remain plus one null padding cell before
        // the older month, giving five positions.
        assertEquals(Arrays.asList(today, a20, a19, null, b5),
                Arrays.asList(adapter.getTaskAt(0), adapter.getTaskAt(1), adapter.getTaskAt(2), adapter.getTaskAt(3), adapter.getTaskAt(4)));
        // View types: 1 for the today card, 0 for the padding cell, 2 for the month's first date.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(2, adapter.getItemViewType(4));
        // A position past the end yields null rather than an exception.
        assertNull(adapter.getTaskAt(9));

        // a padding cell draws nothing; the first cell of a month shows the month's name
        assertEquals(View.GONE, bind(adapter, 3, activity).itemView.getVisibility());
        DailyDetailAdapter.DateViewHolder first = (DailyDetailAdapter.DateViewHolder) bind(adapter, 4, activity);
        assertEquals("5", first.getDayLabel().getText().toString());
        assertEquals(View.VISIBLE, first.getMonthLabel().getVisibility());
        // The month label is the month array entry at Calendar's 0-based month index.
        assertEquals(activity.getResources().getStringArray(R.array.month)[monthsAgo(2, 5).get(Calendar.MONTH)],
                first.getMonthLabel().getText().toString());

        // a future picture of another month ahead of today leaves no padding before today's card
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        // A future brief in a later month is dropped without adding padding, so today still sits
        // at position 0 as the today card.
        adapter.submitOriginList(Arrays.asList(brief("future", nextMonth), today, a20));
        assertEquals(today, adapter.getTaskAt(0));
        assertEquals(1, adapter.getItemViewType(0));
    }

    @Test
    public void dailyGridWithoutTodayFirstHasNoTodayCard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyDetailAdapter adapter = new DailyDetailAdapter(activity, 3);
        PaintingTaskBrief undated = new PaintingTaskBrief("undated", null, null, null, null, null, 0, null);
        // The undated brief, with all date fields null, is dropped. The remaining brief is not
        // today, so there is no today card and its single cell has type 2.
        adapter.submitOriginList(Arrays.asList(brief("a20", monthsAgo(1, 20)), undated));
        assertEquals(1, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));
    }

    @Test
    public void foldedMonthsHideTheirPicturesButNotTodayOrHeaders() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyTaskAdapter adapter = new DailyTaskAdapter(activity);
        // Marks month "11" as folded for the predicate built on this adapter.
        adapter.getSelectedKeys().add(new Pair<>("x", "11"));
        DateFilterPredicate filter = new DateFilterPredicate(adapter);
        PaintingTaskBrief november = new PaintingTaskBrief("n1", null, "2026", "11", "3", null, 0, null);
        PaintingTaskBrief header = new PaintingTaskBrief("", null, "2026", "11", null, null, 0, null);
        PaintingTaskBrief october = new PaintingTaskBrief("o1", null, "2026", "10", "3", null, 0, null);
        // The same November picture passes at position 0 but not at position 2. The month header,
        // which has an empty id and no day, passes, and so does another month's picture.
        assertTrue(filter.invoke(0, november));
        assertTrue(filter.invoke(1, header));
        assertFalse(filter.invoke(2, november));
        assertTrue(filter.invoke(3, october));
    }

    @Test
    public void tappingADailyPictureOpensItAsADailyUpdate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyTaskAdapter adapter = new DailyTaskAdapter(activity);
        List<Object[]> opened = new ArrayList<>();
        // Jigsaw taps are stored with a negated position so they cannot be confused with plain
        // taps.
        adapter.setActionListener(new OnTaskActionListener() {
            @Override
            public void onTaskClick(int position, PaintingTaskBrief task) {
                opened.add(new Object[]{position, task});
            }

            @Override
            public void onJigsawClick(int position, PaintingTaskBrief task) {
                opened.add(new Object[]{-position, task});
            }
        });
        PagedList<PaintingTaskBrief> list = new DailyTaskRepository(activity).loadDailyPagedList();
        adapter.submitList(list);
        // Cleared so the assertion below sees only the value this tap sets.
        TaskStateHolder.clickSource = null;

        RecyclerView.ViewHolder cell = bind(adapter, 2, activity);
        assertTrue(cell instanceof DailyTaskAdapter.DetailViewHolder);
        ((DailyTaskAdapter.DetailViewHolder) cell).getPreviewImageView().performClick();
        assertEquals(1, opened.size());
        assertEquals(2, opened.get(0)[0]);
        assertEquals(list.get(2), opened.get(0)[1]);
        assertEquals("daily update", TaskStateHolder.clickSource);

        // a cell of an invalid task does nothing
        list.get(2).setId("invalid_id");
        ((DailyTaskAdapter.DetailViewHolder) bind(adapter, 2, activity)).getPreviewImageView().performClick();
        assertEquals(1, opened.size());
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    public void tabletDetailCellsShowProgressOfOpenPictures() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyTaskAdapter adapter = new DailyTaskAdapter(activity);
        PagedList<PaintingTaskBrief> list = new DailyTaskRepository(activity).loadDailyPagedList();
        PaintingTaskBrief open = list.get(0);
        PaintingTaskBrief locked = list.get(2);
        // Both pictures are in progress at 45%, but only the first one's date is unlocked.
        for (PaintingTaskBrief task : Arrays.asList(open, locked)) {
            task.setExecuteStatus(ExecuteStatus.Processing);
            task.setPercentage(45);
        }
        adapter.setUnlockedDates(new ArrayList<>(Arrays.asList(open.getDate())));
        adapter.submitList(list);

        // on tablets there is no today card: position 0 is a detail cell
        DailyTaskAdapter.DetailViewHolder openCell = (DailyTaskAdapter.DetailViewHolder) bind(adapter, 0, activity);
        TextView progress = openCell.getProgressText();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("45%", progress.getText().toString());
        assertEquals(View.GONE, openCell.getLockIcon().getVisibility());

        DailyTaskAdapter.DetailViewHolder lockedCell = (DailyTaskAdapter.DetailViewHolder) bind(adapter, 2, activity);
        assertEquals(View.VISIBLE, lockedCell.getLockIcon().getVisibility());
        assertEquals(View.GONE, lockedCell.getProgressText().getVisibility());
        // A locked cell hides its progress and shows its day number instead.
        assertEquals(locked.getDateDay(), lockedCell.getDateLabelText().getText().toString());
    }

    @Test
    public void weekdayHeaderStartsOnTheLocalesFirstDayAndWraps() {
        Locale saved = Locale.getDefault();
        // Under the French locale the week starts on Monday, so the seven columns run Monday to
        // Sunday as Calendar weekday constants.
        Locale.setDefault(Locale.FRANCE);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            WeekdayHeaderAdapter adapter = new WeekdayHeaderAdapter();
            assertEquals(7, adapter.getCount());
            assertEquals(Calendar.MONDAY, adapter.getItem(0));
            assertEquals(Calendar.SUNDAY, adapter.getItem(6));
            assertNull(adapter.getItem(7));
            TextView first = (TextView) adapter.getView(0, null, new FrameLayout(activity));
            // The cell shows a one-letter label, and its content description carries the full
            // weekday name in the locale's language.
            assertEquals("M", first.getText().toString());
            assertTrue(first.getContentDescription().toString().contains("lundi"));
        } finally {
            // Restores the default locale so later tests are not run under French.
            Locale.setDefault(saved);
        }
    }
}
