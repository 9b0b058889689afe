package com.norsalix.art.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shares the badge picture at url (run on the IO dispatcher): the picture is saved to the app's cache and
 * offered to the system share sheet as a PNG; when it can't be had the user sees the share-failed toast.
 */
public final class ShareBadgeAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final FragmentActivity activity;
    private final String url;

    public ShareBadgeAction(FragmentActivity activity, String url, Continuation<?> continuation) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            // get() blocks until Glide finishes and throws if called on the main thread, so this
            // has to run off it.
            Bitmap bitmap = Glide.with(activity).asBitmap().load(url).submit().get();
            // The fixed name means each share overwrites the previous file.
            File file = new File(activity.getCacheDir(), "badge_share.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The authority must match a FileProvider declared for packageName + ".fileprovider".
            // If it does not, this throws and the toast shows.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant, the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Starting an activity and showing a toast are posted to the UI thread because this
            // runs on the IO dispatcher.
            activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(intent, null)));
        } catch (Exception e) {
            activity.runOnUiThread(() -> ToastUtils.Companion.makeText(activity, R.string.toast_message_share_fail, 0).show());
        }
        return Unit.INSTANCE;
    }
}
