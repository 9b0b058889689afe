/*
 * Attaches a ListNoDataView as an activity's whole content and checks its fixed texts, its
 * try-again forwarding and its text colour. open() builds a new activity on each call, so no views
 * are shared between tests.
 */
package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.coloring.pages.color.games.by.number.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The empty-list placeholder: network-error text and a try-again button that forwards to the screen's listener. */
@RunWith(RobolectricTestRunner.class)
public class ListNoDataViewTest {

    private static ListNoDataView open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListNoDataView view = new ListNoDataView(activity, null);
        activity.setContentView(view);
        return view;
    }

    private static String text(ListNoDataView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNetworkErrorAndTryAgainReachesTheScreen() {
        ListNoDataView view = open();
        assertEquals("Network error", text(view, R.id.tv_title));
        assertEquals("No data. Please check your connection.", text(view, R.id.tv_description));
        // A one-element array counts taps because the lambda can only capture effectively final
        // locals.
        int[] taps = {0};
        view.setButtonOnClickListener(v -> taps[0]++);
        // The click lands on tv_try_again, showing that setButtonOnClickListener hands the
        // listener to that button.
        view.findViewById(R.id.tv_try_again).performClick();
        assertEquals(1, taps[0]);
    }

    @Test
    public void textColourChangesTheMessageButNotTheButton() {
        ListNoDataView view = open();
        view.setTextColor(Color.RED);
        assertEquals(Color.RED, ((TextView) view.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) view.findViewById(R.id.tv_description)).getCurrentTextColor());
        // The try-again button keeps its own colour.
        assertNotEquals(Color.RED, ((TextView) view.findViewById(R.id.tv_try_again)).getCurrentTextColor());
    }
}
