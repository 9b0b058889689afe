/*
 * Drives two screens far enough that work posted during setup has run. After
 * HalloweenPromotionActivity is set up, its top title's paint carries a LinearGradient shader.
 * Pressing refresh in SearchActivity's list notifies exactly the rows of view type 3 and no
 * others. Both tests idle the main looper after setup so posted steps finish before any check.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Dispatcher kinds that first-commit screens post or set (RunnableDispatcher 8, ClickDispatcher 14). */
@RunWith(RobolectricTestRunner.class)
public class DispatcherBranchesTest {

    @Test
    public void halloweenTitleIsPaintedWithTheGradientAfterLayout() {
        HalloweenPromotionActivity activity = Robolectric.buildActivity(HalloweenPromotionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HalloweenPromotionActivity.class)).setup().get();
        // Runs the steps posted during setup; the gradient is checked only after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) activity.findViewById(R.id.tv_top_title)).getPaint().getShader() instanceof LinearGradient);
    }

    @Test
    public void searchRefreshRebindsTheHotWordRows() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_search);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<Integer> changed = new ArrayList<>();
        // Overriding the payload form of onItemRangeChanged records the start position of each
        // change notification.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(positionStart);
            }
        });
        // The refresh button is looked up inside the list's own rows, and the click is handled
        // before the next line.
        list.findViewById(R.id.iv_refresh).performClick();
        List<Integer> hotRows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 3) {
                hotRows.add(i);
            }
        }
        assertTrue(!hotRows.isEmpty());
        // The changed starts must equal the type-3 positions in order: one notification per
        // hot-word row, and none for any other row.
        assertEquals(hotRows, changed);
    }
}
