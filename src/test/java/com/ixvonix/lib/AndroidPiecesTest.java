/*
 * Exercises small helpers against real platform, AndroidX and ExoPlayer classes. The helpers
 * rebuild objects from bundles, set a notification style flag, wrap a LiveData observer keyed by
 * its function, and look up a fragment's ViewModelStore.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.PlaybackParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AndroidX, ExoPlayer and platform pieces, run on Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {

    @Test
    public void bundleListConverterRebuildsEachItemInOrder() {
        ArrayList<Bundle> bundles = new ArrayList<>();
        bundles.add(new PlaybackParameters(1.5f, 1f).toBundle());
        bundles.add(new PlaybackParameters(0.5f, 2f).toBundle());
        // Each bundle is rebuilt through the given creator, and the results keep list order.
        // PlaybackParameters are compared by speed and pitch.
        List<?> items = BundleListConverter.fromBundles(PlaybackParameters.CREATOR, bundles);
        assertEquals(Arrays.asList(new PlaybackParameters(1.5f, 1f), new PlaybackParameters(0.5f, 2f)), items);

        // A non-Bundle entry is expected to fail with ClassCastException rather than be skipped.
        ArrayList<Object> mixed = new ArrayList<>(Arrays.asList(new Bundle(), "not a bundle"));
        assertThrows(ClassCastException.class, () -> BundleListConverter.fromBundles(PlaybackParameters.CREATOR, mixed));
    }

    @Test
    public void bigPictureStyleHelperShowsThePictureWhenCollapsed() {
        Context context = RuntimeEnvironment.getApplication();
        Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                .bigPicture(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The flag is set on the style before building, and build copies the style's settings into
        // the notification extras read below.
        BigPictureStyleHelper.setShowBigPictureWhenCollapsed(style, true);
        Notification notification = new Notification.Builder(context, "art")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setStyle(style).build();
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_SHOW_BIG_PICTURE_WHEN_COLLAPSED));
    }

    @Test
    public void observerWrapperPassesEachValueToItsFunctionAndCountsAsTheSameObserverForTheSameFunction() {
        List<Object> seen = new ArrayList<>();
        kotlin.jvm.functions.Function1<Object, Unit> function = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        MutableLiveData<String> data = new MutableLiveData<>();
        // Two wrappers around the same function count as equal, so LiveData keeps one registration
        // and the value is recorded once.
        data.observeForever(new ObserverWrapper(function));
        data.observeForever(new ObserverWrapper(function));
        data.setValue("red");
        assertEquals(Arrays.asList("red"), seen);

        // A fresh wrapper removes the registered one, because removal also matches by equality.
        data.removeObserver(new ObserverWrapper(function));
        data.setValue("blue");
        assertEquals(Arrays.asList("red"), seen);
    }

    @Test
    public void viewModelStoreProviderGivesTheFragmentsOwnStore() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // For an attached fragment, the provider returns that very fragment's store instance.
        assertSame(fragment.getViewModelStore(), new ViewModelStoreProvider(new FragmentProvider(fragment)).invoke());

        // A fragment never added to an activity makes invoke throw IllegalStateException, with a
        // message that mentions detached.
        IllegalStateException detached = assertThrows(IllegalStateException.class,
                () -> new ViewModelStoreProvider(new FragmentProvider(new Fragment())).invoke());
        assertTrue(detached.getMessage().contains("detached"));
    }
}
