/*
 * Drives PlaybackFragment, the task detail dialog, under Robolectric with native graphics so
 * bitmaps really encode and decode. Each test lays a task on disk with finishTask (a finished
 * image plus a "Done" entry in the execute_state preferences) and opens the dialog with open. It
 * taps buttons through click, then checks files, preference state, started intents, toasts or the
 * bytes written to the gallery. setUp swaps the RxJava IO scheduler for a trampoline so work
 * scheduled there runs on the calling thread, and tearDown undoes the swap.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.FragmentActivity;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.PaintingStorage;
import com.norsalix.art.activity.JigsawActivity;
import com.norsalix.art.activity.PaintingTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The task detail (PlaybackFragment) and its callbacks: delete, restart, save, reload, back, download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackFragmentTest {
    private Application app;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Every Schedulers.io() lookup now returns the trampoline scheduler, so the delete and
        // restart work finishes inside the click, before the asserts run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Removes the handler so later test classes get the normal IO scheduler again.
        RxJavaPlugins.reset();
    }

    /**
     * Per-task state map keyed by task id, with values such as "Done" or "None"; the delete and
     * restart tests read it back to see what happened to a task's progress.
     */
    private SharedPreferences states() {
        return app.getSharedPreferences("execute_state", 0);
    }

    /**
     * A task's files live in a directory named by its id under the storage root, and the delete
     * and restart tests check that this directory is gone.
     */
    private File taskDir(String id) {
        return new File(PaintingStorage.getRootPath(app), id);
    }

    /** A finished painting: a white finished image and the Done state. */
    private void finishTask(String id) throws Exception {
        File dir = taskDir(id);
        dir.mkdirs();
        // A 40 by 40 white image. The save tests read pixel (5,5), which stays white, and (38,38)
        // near the lower-right corner, where they look for the watermark.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "finish.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // commit() writes synchronously, so the state is stored before the fragment opens and
        // reads it.
        states().edit().putString(id, "Done").commit();
    }

    private PlaybackFragment open(PlaybackFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "task_detail_dialog");
        // Idling runs the show transaction, so requireView() works as soon as this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // performClick runs the listener at once; idling afterwards flushes posted work, dismiss
        // transactions included.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteConfirmedRemovesFilesAndStateAndCloses() throws Exception {
        finishTask("rose");
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("rose", null));

        click(fragment.requireView(), R.id.btn_delete);
        // The delete button only asks for confirmation, adding a ConfirmDialogFragment under
        // "confirm_delete" to the detail's child fragment manager; only that dialog's confirm
        // button deletes.
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("confirm_delete");
        click(confirm.requireView(), R.id.btn_confirm);

        // Confirming removes the task directory, drops the state key entirely and dismisses the
        // detail.
        assertFalse(taskDir("rose").exists());
        assertFalse(states().contains("rose"));
        assertFalse(fragment.isAdded());
    }

    @Test
    public void deleteRules() throws Exception {
        // A task the user owns stays listed with no progress.
        finishTask("cat");
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("cat", null));
        // Calling the listener directly skips the confirm dialog. Unlike "rose" in the previous
        // test, the state key is kept and set to "None" instead of being removed.
        new DeleteTaskListener(activity, fragment).onConfirm();
        assertFalse(taskDir("cat").exists());
        assertEquals("None", states().getString("cat", null));

        // A failed delete keeps the detail open and says so.
        PlaybackFragment other = open(PlaybackFragment.newInstance("rose", null));
        // onResult(false) shows the failure toast and leaves the detail added.
        new DeleteTaskCallback(activity, other).onResult(false);
        assertEquals("Could not delete this painting", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isAdded());
    }

    @Test
    public void restartOpensThePaintingScreenWithTheDailyDate() throws Exception {
        finishTask("rose");
        PlaybackFragment fragment = PlaybackFragment.newInstance("rose", null);
        // The argument is added after newInstance but before show, so it is present when the
        // fragment builds its restart intent.
        fragment.requireArguments().putString("daily_date", "2026-12-13");
        open(fragment);

        // Restart clears progress the way delete does (directory gone, state "None"). It then
        // starts PaintingTaskActivity carrying the task id, the source tag and the daily date, and
        // closes the detail.
        click(fragment.requireView(), R.id.btn_restart);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("rose", started.getStringExtra("task_id"));
        assertEquals("my_works_restart", started.getStringExtra("source"));
        assertEquals("2026-12-13", started.getStringExtra("daily_date"));
        assertFalse(taskDir("rose").exists());
        assertEquals("None", states().getString("rose", null));
        assertFalse(fragment.isAdded());
    }

    @Test
    public void restartRules() throws Exception {
        // No daily date: no daily_date extra.
        finishTask("rose");
        PlaybackFragment plain = open(PlaybackFragment.newInstance("rose", null));
        click(plain.requireView(), R.id.btn_restart);
        // hasExtra being false means the extra is left out entirely, not put with a null value.
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("daily_date"));

        // A jigsaw task opens the jigsaw screen.
        finishTask("castle");
        PlaybackFragment jigsaw = open(PlaybackFragment.newInstance("castle", null));
        // For "castle" the restart intent names JigsawActivity instead of PaintingTaskActivity and
        // still carries task_id.
        click(jigsaw.requireView(), R.id.btn_restart);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JigsawActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("castle", started.getStringExtra("task_id"));

        // A failed restart keeps the detail open and says so.
        new RestartTaskCallback(jigsaw.getTask(), activity, activity.getSupportFragmentManager(), jigsaw).onResult(false);
        assertEquals("Could not restart this painting", ShadowToast.getTextOfLatestToast());
        assertTrue(jigsaw.isAdded());
    }

    /** Saves through the save button and returns the image written to the gallery. */
    private Bitmap save(PlaybackFragment fragment) {
        // Robolectric's content resolver shadow sends every write to the registered URI into this
        // in-memory stream. The URI is the images collection followed by row 1, where the save is
        // expected to land.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        Uri expected = Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(app.getContentResolver()).registerOutputStream(expected, written);
        click(fragment.requireView(), R.id.btn_save);
        byte[] bytes = written.toByteArray();
        // Decoding the captured bytes gives back the image the fragment wrote, so the tests can
        // sample single pixels.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void saveWritesTheWatermarkedImageToTheGallery() throws Exception {
        finishTask("rose");
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("rose", null));

        Bitmap saved = save(fragment);

        assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast());
        // (5,5) keeps the white of the finished image, while (38,38) must hold the asserted
        // watermark colour, so the watermark is drawn into the lower-right of the saved copy.
        assertEquals(Color.WHITE, saved.getPixel(5, 5));
        assertEquals(0xFF3F51B5, saved.getPixel(38, 38));
    }

    @Test
    public void saveLeavesTheWatermarkOutWhenItsPreviewIsGone() throws Exception {
        finishTask("rose");
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("rose", null));
        // Hiding the watermark preview view is what makes save leave the watermark out, so (38,38)
        // stays white.
        fragment.ivWaterMark.setVisibility(View.GONE);

        Bitmap saved = save(fragment);

        assertEquals(Color.WHITE, saved.getPixel(38, 38));
    }

    @Test
    public void closingTheSaveTipReloadsTheTask() throws Exception {
        // The painting is still being saved: no finished image yet, so the tip shows.
        states().edit().putString("rose", "Done").commit();
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("rose", null));
        SaveTipDialogFragment tip = fragment.getPromptDialog();
        assertTrue(tip.isAdded());
        ImageView preview = fragment.requireView().findViewById(R.id.iv_preview);
        assertNull(((BitmapDrawable) preview.getDrawable()).getBitmap());

        // The finished image appears while the tip is still open. Cancelling the tip must reload
        // the task from disk, which the non-null preview bitmap then proves.
        finishTask("rose");
        click(tip.requireView(), R.id.btn_cancel);

        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertFalse(tip.isAdded());
    }

    @Test
    public void saveTipOkReloadsTheTaskAndClosesTheTip() throws Exception {
        // Here the task has neither state nor image when the detail opens; the tip is fetched the
        // same way and its confirm button is tested.
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("rose", null));
        SaveTipDialogFragment tip = fragment.getPromptDialog();

        finishTask("rose");
        click(tip.requireView(), R.id.btn_confirm);

        ImageView preview = fragment.requireView().findViewById(R.id.iv_preview);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertFalse(tip.isAdded());
    }

    @Test
    public void backPressClosesTheDetail() throws Exception {
        finishTask("rose");
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("rose", null));
        // setCancelable(false) makes a dialog ignore back by default; the assert shows the detail
        // still closes when back goes through the dialog's OnBackPressedDispatcher.
        fragment.setCancelable(false);

        ((ComponentDialog) fragment.requireDialog()).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fragment.isAdded());
    }

    @Test
    public void downloadButtonDownloadsThenShares() throws Exception {
        finishTask("rose");
        // A 20000-byte temp .mp4 filled with i cast to byte, a 0 to 255 pattern that wraps every
        // 256 bytes; a file URI lets the download read it without a network.
        File video = File.createTempFile("playback", ".mp4");
        byte[] content = new byte[20000];
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        Files.write(video.toPath(), content);
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("rose", null));
        // The video URL is set on the loaded task after show, so the download button reads it at
        // click time.
        fragment.getTask().setVideoUrl(video.toURI().toString());
        ProgressBar bar = fragment.requireView().findViewById(R.id.pb_download);

        click(fragment.requireView(), R.id.btn_download);
        // The download completes asynchronously, so the test polls. Every 20 ms it idles the
        // looper until the bar reaches 100 and shareContent holds the downloaded path, giving up
        // after 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while ((bar.getProgress() < 100 || fragment.shareContent.isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(100, bar.getProgress());
        File downloaded = new File(fragment.shareContent);
        // A byte-for-byte match proves the file at shareContent is a complete copy.
        assertTrue(java.util.Arrays.equals(content, Files.readAllBytes(downloaded.toPath())));

        // A second tap, with shareContent now set, shares instead of downloading: a chooser
        // wrapping ACTION_SEND with the file in EXTRA_STREAM.
        click(fragment.requireView(), R.id.btn_download);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadWithoutAVideoSaysItFailedAndCanBeTriedAgain() throws Exception {
        finishTask("rose");
        PlaybackFragment fragment = open(PlaybackFragment.newInstance("rose", null));
        // Each tap waits up to 500 times 10 ms for one more toast; a second toast proves the first
        // failure left the button usable.
        for (int tap = 1; tap <= 2; tap++) {
            click(fragment.requireView(), R.id.btn_download);
            for (int i = 0; i < 500 && ShadowToast.shownToastCount() < tap; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(tap, ShadowToast.shownToastCount());
        }
        // No video URL was set, so both taps fail with the task_detail_download_fail text.
        assertEquals(app.getString(R.string.task_detail_download_fail), ShadowToast.getTextOfLatestToast());
    }
}
