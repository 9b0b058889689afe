/*
 * Checks which rows FinishScreenAdapter produces from its header flag, its layout number, its task
 * list and the screen size. A full list is a header row, a recommend header, a banner row, one row
 * per task and a footer. Layout 1, a last task of type 6, a small screen, a false header flag or
 * an empty list each remove rows. show() lays the adapter out in a list tall enough to create
 * every row, so holder classes can be checked. Other checks call getItemCount, getItemViewType and
 * getTaskAt directly.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.model.PaintingTaskBrief;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The finish screen's list: header, recommend header, banner row, footer and task rows by position. */
@RunWith(RobolectricTestRunner.class)
public class FinishScreenAdapterTest {

    /**
     * Ids run t0 to t(count-1); every task gets type 0 except the last, which gets typeOfLast.
     */
    private static List<PaintingTaskBrief> tasks(int count, int typeOfLast) {
        List<PaintingTaskBrief> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PaintingTaskBrief brief = new PaintingTaskBrief("t" + i);
            brief.setTaskType(i == count - 1 ? typeOfLast : 0);
            list.add(brief);
        }
        return list;
    }

    /** Shows the adapter in a tall list and returns each row's view holder in order. */
    private static List<RecyclerView.ViewHolder> show(FinishScreenAdapter adapter) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A 320 by 20000 exact size lets every row fit, so the layout manager creates and binds
        // all of them, not only the first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 20000);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        // Children are read in layout order, which here matches adapter positions from top to
        // bottom.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildViewHolder(list.getChildAt(i)));
        }
        return rows;
    }

    @Test
    public void rowsByPosition() {
        FinishScreenAdapter adapter = new FinishScreenAdapter("Flowers", Robolectric.buildActivity(FragmentActivity.class).get(), true, 0);
        int[] inflated = new int[1];
        // Counts header inflations, to show the header is inflated only once across layout.
        adapter.listener = new FinishScreenAdapter.FinishScreenListener() {
            @Override
            public void onHeaderInflated() {
                inflated[0]++;
            }

            @Override
            public void onDismissed() {
            }
        };
        adapter.items.addAll(tasks(5, 0));

        List<RecyclerView.ViewHolder> rows = show(adapter);

        // Five tasks give nine rows: header, recommend header, banner, five task rows and a
        // footer.
        assertEquals(9, rows.size());
        assertTrue(rows.get(0) instanceof HeaderViewHolder);
        assertEquals(View.VISIBLE, ((HeaderViewHolder) rows.get(0)).headerView.getVisibility());
        assertTrue(rows.get(1) instanceof RecommendHeaderViewHolder);
        assertEquals("More to paint", ((TextView) rows.get(1).itemView).getText().toString());
        assertTrue(rows.get(2) instanceof AdViewHolder);
        for (int i = 3; i < 8; i++) {
            assertTrue(rows.get(i) instanceof TaskBriefViewHolder);
        }
        assertTrue(rows.get(8) instanceof RecommendFooterViewHolder);
        // Tasks start at position 3, so position 3 maps to t0 and position 7 to t4.
        assertEquals("t0", adapter.getTaskAt(3).getId());
        assertEquals("t4", adapter.getTaskAt(7).getId());
        // The header is inflated once; its views are found through the adapter.
        assertEquals(1, inflated[0]);
        // findItemView looks up by resource id and findViewByName by entry name; both reach the
        // same view in the header.
        View title = adapter.findItemView(R.id.tv_next_title);
        assertNotNull(title);
        assertSame(title, adapter.findViewByName("tv_next_title"));
    }

    @Test
    public void rowRules() {
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).get();
        // Layout 1: the header, then the banner row, then the tasks; no recommend header or footer.
        FinishScreenAdapter wallpaper = new FinishScreenAdapter(null, context, true, 1);
        wallpaper.items.addAll(tasks(3, 0));
        // Three tasks give five rows here: header at 0 (type 8), the row at 1 (type 28), then
        // tasks from position 2.
        assertEquals(5, wallpaper.getItemCount());
        assertEquals(8, wallpaper.getItemViewType(0));
        assertEquals(28, wallpaper.getItemViewType(1));
        assertEquals("t0", wallpaper.getTaskAt(2).getId());

        // A task of type 6 takes the banner row away.
        FinishScreenAdapter withSix = new FinishScreenAdapter(null, context, true, 0);
        withSix.items.addAll(tasks(3, 6));
        // Three tasks with the last of type 6 give six rows. Tasks start at position 2, and the
        // footer is at 5 with type 10.
        assertEquals(6, withSix.getItemCount());
        assertEquals(0, withSix.getItemViewType(2));
        assertEquals("t0", withSix.getTaskAt(2).getId());
        assertEquals(10, withSix.getItemViewType(5));

        // No header, or no tasks: the header row alone.
        FinishScreenAdapter noHeader = new FinishScreenAdapter(null, context, false, 0);
        noHeader.items.addAll(tasks(3, 0));
        // With the header flag false, only one row remains even with tasks, and getTaskAt returns
        // null for a task position.
        assertEquals(1, noHeader.getItemCount());
        assertNull(noHeader.getTaskAt(2));
        // With the flag true but no tasks, again only the header row remains.
        assertEquals(1, new FinishScreenAdapter(null, context, true, 0).getItemCount());
    }

    @Test
    @Config(qualifiers = "small")
    public void smallScreenHidesTheHeaderAndTheBanner() {
        FinishScreenAdapter adapter = new FinishScreenAdapter(null, Robolectric.buildActivity(FragmentActivity.class).get(), true, 0);
        adapter.items.addAll(tasks(2, 0));

        List<RecyclerView.ViewHolder> rows = show(adapter);

        // Two tasks give five rows: the header is there but GONE, and position 2 is already a task
        // row, so no banner row sits before the tasks.
        assertEquals(5, rows.size());
        assertEquals(View.GONE, ((HeaderViewHolder) rows.get(0)).headerView.getVisibility());
        assertTrue(rows.get(2) instanceof TaskBriefViewHolder);
    }
}
