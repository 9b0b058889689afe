/*
 * Tests the My works tab: paging across its four tabs and the done count, the long-press highlight
 * mode, work detail and preview pictures, the settings and achievement links, the widget entry and
 * guide, the ad-ticket badge, and the account panel through sign-in, sync and log-out. Tests seed
 * state before opening the tab, because the assertions expect the fragment to pick it up when it
 * is built. That state covers task statuses in the execute_state preferences, preview files, app
 * preferences, the achievement registry and the current Firebase user. signOut() clears the user
 * and the registry after every test. Work lists are measured and laid out by hand so their rows
 * exist.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.AchievementRegistry;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.PaintingTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The My works tab, reached through HomeActivity's bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksFragmentTest {

    /**
     * The Robolectric application context, used for preferences, strings and the preview path.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void putState(String taskId, String status) {
        // Stores a task's status under its id in the execute_state preferences (mode 0 is
        // MODE_PRIVATE); commit() writes synchronously, so the state is in place before the
        // activity is built.
        context().getSharedPreferences("execute_state", 0).edit().putString(taskId, status).commit();
    }

    private static HomeActivity openMyWorks() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_tab_my_works).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MyWorksFragment fragment(HomeActivity activity) {
        return (MyWorksFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().setCurrentUser(null);
        AchievementRegistry.achievements.clear();
    }

    @Test
    public void tabsPageTheWorksAndTheDoneTabCountsFinishedOnes() {
        putState("t1", "Done");
        putState("t2", "Done");
        putState("t3", "Processing");
        HomeActivity activity = openMyWorks();
        MyWorksFragment fragment = fragment(activity);

        // Two of the three seeded tasks are "Done", so the count reads "2"; the one "Processing"
        // task is the single row of the in-progress list.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tab_done_count)).getText().toString());
        assertTrue(activity.findViewById(R.id.tab_in_progress).isSelected());
        RecyclerView inProgress = ((LocalTaskListFragment) fragment.pagerAdapter.getFragment(0)).mRvPaintingTaskList;
        assertEquals(1, inProgress.getAdapter().getItemCount());

        // Tabs map to pager pages in order: in progress 0, done 1, collection 2, upload 3;
        // selecting one marks it selected and clears the previous one.
        activity.findViewById(R.id.tab_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tab_done).isSelected());
        assertFalse(activity.findViewById(R.id.tab_in_progress).isSelected());

        activity.findViewById(R.id.tab_collection).performClick();
        assertEquals(2, fragment.pager.getCurrentItem());
        activity.findViewById(R.id.tab_upload).performClick();
        assertEquals(3, fragment.pager.getCurrentItem());
        activity.findViewById(R.id.tab_in_progress).performClick();
        assertEquals(0, fragment.pager.getCurrentItem());
    }

    @Test
    public void longPressOnAWorkTurnsHighlightModeOnAndOff() {
        putState("t3", "Processing");
        HomeActivity activity = openMyWorks();
        View work = laidOutWorks(activity).getChildAt(0);

        // Long press toggles highlight mode: the first shows the not_highlight_area overlay, the
        // second hides it again.
        work.performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_highlight_area).getVisibility());
        work.performLongClick();
        assertEquals(View.GONE, activity.findViewById(R.id.not_highlight_area).getVisibility());
    }

    @Test
    public void tapOnAWorkShowsItsDetail() {
        putState("t3", "Processing");
        HomeActivity activity = openMyWorks();
        RecyclerView list = laidOutWorks(activity);

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail is a PlaybackFragment added to the activity's fragment manager under
        // "task_detail_dialog".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("task_detail_dialog") instanceof PlaybackFragment);
    }

    /**
     * NATIVE graphics mode gives real PNG encoding and decoding, so the 4 x 4 picture written at
     * the preview path of t4 comes back with an intrinsic width of 4.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWorkShowsItsPreviewPicture() throws IOException {
        putState("t4", "Processing");
        File file = new File(PaintingTask.getPreviewPath(context(), "t4"));
        // The preview directory may not exist yet, so it is created before the file is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView list = laidOutWorks(openMyWorks());
        assertEquals(4, ((ImageView) list.getChildAt(0)).getDrawable().getIntrinsicWidth());
    }

    private RecyclerView laidOutWorks(HomeActivity activity) {
        // Page 0 of the pager is the in-progress LocalTaskListFragment; an exact 800 x 1200
        // measure and layout binds its rows so getChildAt(0) is the first work.
        RecyclerView list = ((LocalTaskListFragment) fragment(activity).pagerAdapter.getFragment(0)).mRvPaintingTaskList;
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return list;
    }

    @Test
    public void settingsIconOpensSettingsAndBadgesOpenAchievements() {
        // One registered achievement gives the badge list one row, showing its title as text.
        AchievementRegistry.achievements.put(1, new Achievement(1, "First picture"));
        HomeActivity activity = openMyWorks();

        activity.findViewById(R.id.iv_settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RecyclerView badges = activity.findViewById(R.id.rv_achievement_badge);
        badges.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        badges.layout(0, 0, 800, 100);
        assertEquals("First picture", ((TextView) badges.getChildAt(0)).getText().toString());
        badges.getChildAt(0).performClick();
        assertEquals(AchievementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void widgetEntryHidesOnceTheWidgetPageWasOpened() {
        assertEquals(View.VISIBLE, openMyWorks().findViewById(R.id.view_widget).getVisibility());

        // Once prefIsOpenWidgetPage is true, a newly opened home activity hides the widget entry.
        com.ixvonix.lib.PrefsUtils.getPrefs(context()).edit().putBoolean("prefIsOpenWidgetPage", true).commit();
        assertEquals(View.GONE, openMyWorks().findViewById(R.id.view_widget).getVisibility());
    }

    @Test
    public void widgetEntryShowsTheGuideWhoseButtonOpensAddWidget() {
        HomeActivity activity = openMyWorks();
        activity.findViewById(R.id.view_widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WidgetGuideDialog guide = (WidgetGuideDialog) fragment(activity).getChildFragmentManager().findFragmentByTag("widget_guide");
        guide.getView().findViewById(R.id.tv_add_widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(com.norsalix.art.activity.AddWidgetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping add widget also dismisses the guide dialog.
        assertFalse(guide.isAdded());
    }

    @Test
    public void floatingAdTicketCountShowsOnlyWithTickets() {
        HomeActivity none = openMyWorks();
        assertEquals(View.GONE, none.findViewById(R.id.tv_floating_ad_ticket_count).getVisibility());

        // With 3 tickets stored, the next opened activity shows the count as "×3" and makes its
        // parent view visible too.
        com.ixvonix.lib.PrefsUtils.getPrefs(context()).edit().putInt("prefAdTicketCount", 3).commit();
        HomeActivity activity = openMyWorks();
        TextView count = activity.findViewById(R.id.tv_floating_ad_ticket_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(View.VISIBLE, ((View) count.getParent()).getVisibility());
        assertEquals("×3", count.getText().toString());
    }

    @Test
    public void withNoAccountTheNotLoggedInPanelShowsAndSignInFails() {
        HomeActivity activity = openMyWorks();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_not_log_in).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cl_log_in_synced).getVisibility());

        activity.findViewById(R.id.tv_log_in_button).performClick();
        // Sign-in is started for a result; RESULT_OK arrives while no user is set, so the fragment
        // toasts a failure, stays out of syncing and keeps the not-logged-in panel.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Log in failed", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment(activity).isSyncing);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_not_log_in).getVisibility());
    }

    @Test
    public void signInResultSyncsTheAccountAndShowsTheSyncedPanel() {
        HomeActivity activity = openMyWorks();
        activity.findViewById(R.id.tv_log_in_button).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Setting a user before the result arrives makes the sign-in succeed: the panel moves to
        // syncing and an alert dialog is shown, whose positive button finishes the sync and shows
        // the synced panel with the account name.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("Ada", null));
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_log_in_syncing).getVisibility());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_log_in_synced).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_not_log_in).getVisibility());
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.tv_synced_account_name)).getText().toString());
    }

    @Test
    public void logOutInSettingsShowsLogInAgain() {
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("Ada", null));
        // Records a finished sync so the synced panel is already showing when the tab opens.
        com.ixvonix.lib.CloudSyncManager.markSynced(context());
        HomeActivity activity = openMyWorks();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_log_in_synced).getVisibility());

        activity.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.tv_log_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, settings.findViewById(R.id.tv_log_out).getVisibility());
        // After log-out, the still-open home activity switches back to the not-logged-in panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_not_log_in).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cl_log_in_synced).getVisibility());
    }

    @Test
    public void playGamesResultOf9000AsksToSyncAgainOnceSynced() {
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("Ada", null));
        com.ixvonix.lib.CloudSyncManager.markSynced(context());
        HomeActivity activity = openMyWorks();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_log_in_synced).getVisibility());

        // Result code 9000 is delivered straight to the fragment; since the account is already
        // synced it asks to sync again, and the negative button leaves the sync state at "NONE".
        fragment(activity).onActivityResult(9000, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context().getString(R.string.sync_dialog_message),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NONE", com.ixvonix.lib.CloudSyncManager.getSyncState(context()));
    }
}
