package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/** The ads-break dialog: its claim button (OnClickDispatcher 18) claims once; loadingView shows a claim is running. */
public final class AdsBreakDialog extends BaseDialogFragment2 {
    /**
     * The host's side of the claim button.
     */
    public interface AdsBreakListener {
        void onClaim();
    }

    public View loadingView;
    public AdsBreakListener adsBreakListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog's whole view is this spinner, hidden until a claim starts.
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        return loadingView;
    }

    // ClickDispatcher 5: the continue button tells callback.
    public com.ixvonix.lib.DialogCallback callback;
}
