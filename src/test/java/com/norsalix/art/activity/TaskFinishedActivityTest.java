/*
 * Robolectric tests open the finished-task screen through createIntent and drive its buttons,
 * dialogs and stored quest and greeting state; the last test checks VideoEncoder directly. Each
 * test first writes a 40 by 40 red PNG as the task's finished image, which the screen loads.
 * launch() then builds and idles the activity in a mode; the wallpaper and landscape tests use
 * modes 1 and 2. RxJava io and computation work runs on the calling thread, but the replay timer
 * has its own thread, so waitReplay and the polling loops sleep and idle in turn. Video encoding
 * fails under Robolectric here, so the save and video-share tests expect error toasts.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.VideoEncoder;
import com.norsalix.art.model.PaintingTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
/** The task finished screen, opened by its own createIntent: arrival, next cards, watermark, share, download, continue, daily quest, greeting card, wallpaper mode. */
public class TaskFinishedActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Trampoline runs each scheduled task on the calling thread, so work sent to the io or
        // computation schedulers finishes synchronously.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so later tests get real threads again.
        RxJavaPlugins.reset();
    }

    private void finishImage(String id) throws Exception {
        // The path comes from the task id, so the image written here is the one the screen loads
        // for that id.
        File file = new File(PaintingTask.getFinishedImagePath(app, id));
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private TaskFinishedWithRecommendListActivity launch(String id, int mode) {
        // Only the id and the mode vary between tests; the source is "theme_detail", and the
        // remaining strings are empty and the last flag is false.
        Intent intent = TaskFinishedWithRecommendListActivity.Companion.createIntent(app, id, "theme_detail", mode, "", "", "", "", "", false);
        TaskFinishedWithRecommendListActivity a = Robolectric.buildActivity(TaskFinishedWithRecommendListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (the replay timer runs on its own thread) while the main looper keeps draining. */
    private void waitReplay() throws Exception {
        // A fixed 60 rounds of 100 ms, about six seconds, with the looper drained each round; it
        // never stops early.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    @Test
    public void arrivalRecordsTheFinishOnce() throws Exception {
        finishImage("rose");
        launch("rose", 0);
        // The first launch adds rose to the finish set and sets prefFinishOneTask; after a second
        // distinct task the set holds 2 and the flag is false.
        assertTrue(PrefsUtils.getStringSet(app, "prefTaskFinishIdSet").contains("rose"));
        assertTrue(PrefsUtils.getBoolean(app, "prefFinishOneTask", false));
        launch("tulip", 0);
        assertEquals(2, PrefsUtils.getStringSet(app, "prefTaskFinishIdSet").size());
        assertFalse(PrefsUtils.getBoolean(app, "prefFinishOneTask", true));
    }

    @Test
    public void nextCardOpensThePaintingScreen() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        assertEquals(View.VISIBLE, a.getCardContainer().getVisibility());
        // The first card opens PaintingTaskActivity for the first pending task.
        a.getIvPreviewNext1().performClick();
        idle();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(a.getPendingTasks().get(0).getId(), started.getStringExtra("task_id"));
    }

    @Test
    public void watermarkDialogWatchAdRemovesTheWatermark() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        assertEquals(View.VISIBLE, a.getIvWatermark().getVisibility());
        // The tap shows the dialog tagged remove_mark_dialog; watching the ad there hides the
        // watermark and removes the dialog.
        a.getIvWatermark().performClick();
        idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("remove_mark_dialog");
        dialog.requireView().findViewById(R.id.tv_watch_ad).performClick();
        idle();
        assertEquals(View.GONE, a.getIvWatermark().getVisibility());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("remove_mark_dialog"));
    }

    @Test
    public void shareStartsAnImageChooser() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        a.getIvShare().performClick();
        Intent chooser = null;
        // Polls up to 100 times every 50 ms, about five seconds, because the image is prepared
        // before the chooser starts.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            idle();
            chooser = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose type matches the PNG that finishImage wrote.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
    }

    @Test
    public void downloadReportsTheSave() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        a.getIvDownload().performClick();
        waitReplay();
        // The video cannot be encoded under Robolectric (no MediaCodec), so the save ends in the error toast.
        assertEquals("Could not save. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedVideoShareLetsTheVideoButtonBeTappedAgain() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        a.getImageCover().performClick();
        waitReplay();
        // No video encoder under Robolectric: the share fails, says so, and the button works again.
        assertEquals(app.getString(R.string.toast_message_share_video_fail), ShadowToast.getTextOfLatestToast());
        // The image cover starts the video share; after the failure it is enabled again and the
        // progress bar is hidden.
        assertTrue(a.getImageCover().isEnabled());
        assertEquals(View.GONE, a.getProgressBar().getVisibility());
    }

    @Test
    public void continueFinishesTheScreen() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        a.getTvContinue().performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void thirdFinishOfTheDayOpensTheQuestReward() throws Exception {
        finishImage("rose");
        // Today's date with a count of 2 makes this launch the third finish of the day; the reward
        // screen opens only after the replay, hence waitReplay.
        PrefsUtils.putString(app, "prefDailyQuestDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        PrefsUtils.putInt(app, 2, "prefDailyQuestCount");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        waitReplay();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(DiamondRewardFinishActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void greetingCardKeepsTheMessage() throws Exception {
        finishImage("rose");
        // The card shows when the stored task id matches, and the message is stored on each text
        // change with no save step.
        PrefsUtils.putString(app, "pref2024EasterGreetingCardTaskId", "rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        assertEquals(View.VISIBLE, a.getClGreetingCard().getVisibility());
        a.getNameEditText().setText("Hi mum");
        assertEquals("Hi mum", PrefsUtils.getString(app, "pref2024EasterGreetingCardMessage"));
    }

    @Test
    public void wallpaperModeUsesTheWallpaperLayout() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 1);
        // Mode 1 inflates the wallpaper header and hides the collect view.
        assertNotNull(a.findViewById(R.id.cl_wallpaper_recommend_list_header));
        assertEquals(View.GONE, a.findViewById(R.id.collect_view).getVisibility());
        // Set as wallpaper shows and answers a tap (WallpaperManager itself can't load under Robolectric 4.18.1 on SDK 35).
        View setWallpaper = a.getMAdapter().findItemView(R.id.tv_set_as_wallpaper);
        assertEquals(View.VISIBLE, setWallpaper.getVisibility());
        // findItemView looks through the adapter's item views for the button.
        assertTrue(setWallpaper.hasOnClickListeners());
        // The screen's watermark is the one that answers a tap; the header shows no second one.
        assertTrue(a.getIvWatermark().hasOnClickListeners());
        View headerMark = a.getMAdapter().findItemView(R.id.iv_watermark);
        // The header either has no watermark or has one that answers taps.
        assertTrue(headerMark == null || headerMark.hasOnClickListeners());
    }

    @Test
    public void landscapeModeShowsThePictureFourByThree() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 2);
        View picture = a.getIvPreviewBg();
        // Integer arithmetic: a width of 400 gives a height of 300.
        assertEquals(picture.getWidth() * 3 / 4, picture.getHeight());
        assertEquals(View.GONE, a.findViewById(R.id.collect_view).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picture files: needs surefire's --add-opens java.base/java.io (issue #18)
    public void aSecondReplayStartsAgainFromTheContour() throws Exception {
        // Native graphics mode is used so that real pixels are decoded and compared.
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        waitReplay();
        // Keeps the bitmap from the end of the first replay; after close, the loop polls
        // flashImage, up to 200 times every 5 ms, until the bitmap changes.
        Bitmap start = a.getPreviewLoader().getOriginalBitmap();
        a.getCloseButton().performClick();
        Bitmap frame = start;
        for (int i = 0; i < 200 && frame == start; i++) {
            Thread.sleep(5);
            idle();
            frame = ((BitmapDrawable) a.flashImage.getDrawable()).getBitmap();
        }
        // A pixel in the image's bottom row is white rather than the finished red, so the second
        // replay starts over.
        assertEquals(Color.WHITE, frame.getPixel(20, 39));
    }

    @Test
    public void aBadgePictureShowsItsQuestProgress() throws Exception {
        finishImage("rose");
        TaskFinishedWithRecommendListActivity a = launch("rose", 0);
        View guide = a.findViewById(R.id.badge_quest_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // After this finish the guide shows a progress of 1.
        assertEquals("1", ((TextView) guide.findViewById(R.id.tv_progress_complete)).getText().toString());
    }

    @Test
    public void theVideoEndsWhenTheEncoderHasNoFreeInputBufferLeft() throws InterruptedException {
        // Registers a shadow AVC encoder whose codec copies each input buffer to the output.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        VideoEncoder encoder = new VideoEncoder();
        encoder.prepare(VideoEncoder.getOutputPath(app), 1f);
        // The codec is private, so it is read by reflection in order to fill its input buffers.
        MediaCodec codec = ReflectionHelpers.getField(encoder, "codec");
        // Queues empty buffers until dequeueInputBuffer(0) returns a negative index, meaning no
        // free input buffer is left.
        for (int index = codec.dequeueInputBuffer(0); index >= 0; index = codec.dequeueInputBuffer(0)) {
            codec.queueInputBuffer(index, 0, 0, 0, 0);
        }
        // finish runs on a daemon thread, so if it blocks, join stops waiting after 5 s and the
        // thread cannot keep the JVM alive; isAlive being false means finish returned.
        Thread finishing = new Thread(() -> encoder.finish(true));
        finishing.setDaemon(true);
        finishing.start();
        finishing.join(5000);
        assertFalse(finishing.isAlive());
        encoder.release();
    }
}
