/*
 * Handles clicks for a playback fragment, with the id choosing the action. Id 0 starts a download
 * only while the fragment's progress bar shows no progress. Any other id shares the fragment's
 * share content through ShareHelper.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ProgressBar;

import com.norsalix.art.activity.fragment.PlaybackFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final int id;
    public final PlaybackFragment fragment;

    /**
     * The parameters come in the order fragment then id, the reverse of the field order.
     */
    public DownloadClickListener(PlaybackFragment playbackFragment, int i) {
        this.id = i;
        this.fragment = playbackFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PlaybackFragment downloadFragment = this.fragment;
                String tag = PlaybackFragment.TAG;
                Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                ProgressBar progressBar = downloadFragment.downloadProgressBar;
                if (progressBar != null) {
                    // Only start when nothing has been downloaded yet.
                    if (progressBar.getProgress() <= 0) {
                        downloadFragment.startDownload();
                        return;
                    }
                    return;
                }
                // downloadProgressBar is a late-initialized property, so a click before it is
                // assigned throws here; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("downloadProgressBar");
                throw null;
            default:
                PlaybackFragment shareFragment = this.fragment;
                String shareTag = PlaybackFragment.TAG;
                Intrinsics.checkNotNullParameter(shareFragment, "this$0");
                // getActivity can return null once the fragment is detached, and that value is
                // passed on to ShareHelper as is.
                ShareHelper.share(shareFragment.getActivity(), shareFragment.shareContent, "sharewindow");
                return;
        }
    }
}
