/*
 * Renders NewsListAdapter rows in a laid-out RecyclerView and records what the fragment listener
 * hears. It checks tap handling for each post type and the heart and reward id lists kept under
 * prefNewsHeartList and prefNewsGetRewardList.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.NewsFragmentListener;
import com.norsalix.art.model.NewsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The news feed list: rows per post type, taps that open, share, claim and heart, and the lists kept in prefs. */
@RunWith(RobolectricTestRunner.class)
public class NewsListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private NewsListAdapter adapter;

    /**
     * Measuring and laying out at 800 by 2000 pixels makes the RecyclerView create and bind its
     * rows. Without it getChildCount would be 0 and no row could be clicked.
     */
    private RecyclerView show(NewsInfo... posts) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        adapter = new NewsListAdapter(activity, new NewsFragmentListener() {
            public void onOpenUrl(String url) { heard.add("open " + url); }
            public void onShare(NewsInfo info) { heard.add("share " + info.getId()); }
            public void onClaimReward(NewsInfo info) { heard.add("claim " + info.getId()); }
        });
        // Posts go straight into the adapter's list before it is attached, so no change
        // notification is needed.
        for (NewsInfo post : posts) adapter.newsItems.add(post);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list;
    }

    /**
     * Every text is built from the id: post e1 has title "title e1", content "content e1" and a
     * link ending in e1.
     */
    private static NewsInfo post(String id, int type) {
        return new NewsInfo(id, type, "title " + id, "content " + id, "https://news/" + id);
    }

    @Test
    public void rowsShowThePostsAndAnEventRowOpensItsLink() {
        RecyclerView list = show(post("e1", 0), post("t1", 1));
        assertEquals(2, list.getChildCount());
        assertEquals("content e1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_content)).getText().toString());
        assertEquals("title t1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_news_title)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(List.of("open https://news/e1"), heard);
    }

    @Test
    public void eachRowKindAnswersItsTapAndPlaceholderPostsOpenNothing() {
        // Type 1 shares and types 2 and 5 open the link. The type 0 post with id invalid_id gives
        // no callback, so four taps yield three events.
        RecyclerView list = show(post("t1", 1), post("p2", 2), post("s5", 5), post("invalid_id", 0));
        for (int i = 0; i < 4; i++) list.getChildAt(i).performClick();
        assertEquals(List.of("share t1", "open https://news/p2", "open https://news/s5"), heard);
    }

    @Test
    public void heartingAPostSelectsItsButtonOnce() {
        RecyclerView list = show(post("e1", 0));
        View heart = list.getChildAt(0).findViewById(R.id.iv_news_action);
        // The second tap must neither unselect the button nor add the id a second time.
        heart.performClick();
        heart.performClick();
        assertTrue(heart.isSelected());
        assertEquals(List.of("e1"), adapter.heartIds);
    }

    @Test
    public void aRewardIsClaimedOncePerPostEvenAcrossSessions() {
        // A JSON array stored as if by an earlier session, already listing the post with id old.
        PrefsUtils.putString(context, "prefNewsGetRewardList", "[\"old\"]");
        RecyclerView list = show(post("r1", 3), post("old", 9));
        list.getChildAt(0).performClick();
        // The second tap on r1 claims nothing more. The tap on old claims nothing because its id
        // is already stored.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(List.of("claim r1"), heard);
    }

    @Test
    public void syncKeepsTheStoredIdsAndAppendsOnlyNewOnes() {
        PrefsUtils.putString(context, "prefNewsHeartList", "[\"a\"]");
        PrefsUtils.putString(context, "prefNewsGetRewardList", "[\"r0\"]");
        RecyclerView list = show(post("r1", 3));
        list.getChildAt(0).performClick();
        // "a" is already stored, so sync must not write it twice, and only "b" is appended after
        // it.
        adapter.heartIds.add("a");
        adapter.heartIds.add("b");
        adapter.syncLocalLists();
        // The reward list gains r1, claimed by the tap above, after the stored r0.
        assertEquals("[\"a\",\"b\"]", PrefsUtils.getString(context, "prefNewsHeartList"));
        assertEquals("[\"r0\",\"r1\"]", PrefsUtils.getString(context, "prefNewsGetRewardList"));
    }
}
