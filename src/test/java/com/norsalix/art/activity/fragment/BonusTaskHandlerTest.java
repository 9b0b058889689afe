/*
 * Tests how the bonus dialog chooses a past daily task to offer and how prefBonusTaskIdSet records
 * each offer. show() hosts a BonusTaskDialogFragment in a bare AppCompatActivity and collects
 * every onTaskClick brief in opened. handler() builds a BonusTaskHandler on that dialog's own
 * views with a given list of already-shown tasks, and invoke() then feeds it a past-task result
 * directly, bypassing the dialog's own load. The tests read the record before and after to see
 * what was added.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixvonix.lib.PaintingTaskListAdapter.OnTaskActionListener;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.ResourceStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.repository.DailyTaskRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The bonus picture: which task is offered, and the record of offered ones (prefBonusTaskIdSet). */
@RunWith(RobolectricTestRunner.class)
public class BonusTaskHandlerTest {
    private AppCompatActivity activity;
    /**
     * Every brief passed to onTaskClick, in order; jigsaw clicks are ignored.
     */
    private List<PaintingTaskBrief> opened;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        opened = new ArrayList<>();
    }

    private BonusTaskDialogFragment show() {
        BonusTaskDialogFragment dialog = new BonusTaskDialogFragment();
        dialog.setTaskListener(new OnTaskActionListener() {
            @Override
            public void onTaskClick(int position, PaintingTaskBrief task) {
                opened.add(task);
            }

            @Override
            public void onJigsawClick(int position, PaintingTaskBrief task) {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "bonus");
        // Idling lets the dialog create its view and run its first pick before the test reads the
        // record.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static BonusTaskHandler handler(BonusTaskDialogFragment dialog, List<PaintingTaskBrief> shown) {
        View root = dialog.requireView();
        ShapeableImageView preview = root.findViewById(R.id.iv_preview);
        // The handler gets the dialog, its preview image, the root view, a SUCCESS resource
        // wrapping the shown list, and the loading view.
        return new BonusTaskHandler(dialog, preview, root,
                new Resource<>(ResourceStatus.SUCCESS, new PaintingTaskBriefList(shown), null), root.findViewById(R.id.loading_preview));
    }

    @Test
    public void firstBonusOffersTheNewestPictureAndItsButtonOpensIt() {
        List<PaintingTaskBrief> past = new DailyTaskRepository(activity).loadPastTasks();
        BonusTaskDialogFragment dialog = show();
        // With an empty record, the first offer is the task at index 0 of the past list, and the
        // record holds only its id.
        assertEquals(Collections.singleton(past.get(0).getId()), PrefsUtils.getStringSet("prefBonusTaskIdSet"));

        // The button reports that task once through onTaskClick and dismisses the dialog.
        dialog.requireView().findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, opened.size());
        assertEquals(past.get(0).getId(), opened.get(0).getId());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void afterThreeBonusesAPictureNeitherOfferedNorShownIsPicked() {
        BonusTaskDialogFragment dialog = show();
        PagedList<PaintingTaskBrief> past = new DailyTaskRepository(activity).loadPastTaskPagedList();
        // Past indices 0, 1, 2 and 4 are marked as offered, and index 3 is passed as shown.
        Set<String> offered = new HashSet<>(Arrays.asList(past.get(0).getId(), past.get(1).getId(), past.get(2).getId(), past.get(4).getId()));
        PrefsUtils.putStringSet("prefBonusTaskIdSet", offered);

        handler(dialog, Collections.singletonList(past.get(3))).invoke(new Resource<>(ResourceStatus.SUCCESS, past, null));
        Set<String> record = PrefsUtils.getStringSet("prefBonusTaskIdSet");
        // The pick adds exactly one id, growing the record from four to five.
        assertEquals(5, record.size());
        record.removeAll(offered);
        String picked = record.iterator().next();
        // Removing the seeded ids leaves the new pick, which must not be the shown task.
        assertFalse(picked.equals(past.get(3).getId()));
        int index = -1;
        for (int i = 0; i < past.size(); i++) {
            if (past.get(i).getId().equals(picked)) {
                index = i;
            }
        }
        // Index above 4 means all of the first five were skipped: 0, 1, 2 and 4 as offered and 3
        // as shown.
        assertTrue(index > 4);
        assertTrue(dialog.isAdded());
    }

    @Test
    public void nothingToOfferOrAnErrorClosesTheDialogWithoutARecord() {
        BonusTaskDialogFragment dialog = show();
        PagedList<PaintingTaskBrief> past = new DailyTaskRepository(activity).loadPastTaskPagedList();
        Set<String> offered = new HashSet<>(Arrays.asList("a", "b", "c"));
        PrefsUtils.putStringSet("prefBonusTaskIdSet", offered);
        // A SUCCESS result with null data closes the dialog and leaves the record unchanged.
        handler(dialog, Collections.emptyList()).invoke(new Resource<>(ResourceStatus.SUCCESS, null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(offered, PrefsUtils.getStringSet("prefBonusTaskIdSet"));

        BonusTaskDialogFragment again = show();
        // An ERROR result closes the dialog even when it carries data.
        handler(again, Collections.emptyList()).invoke(new Resource<>(ResourceStatus.ERROR, past, "offline"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isAdded());
    }
}
