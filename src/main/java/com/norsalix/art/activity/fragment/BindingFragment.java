package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A fragment whose views come from its binding; the binding's loading view covers it while content loads. */
public class BindingFragment extends Fragment {
    public Binding binding;

    /** The views of the fragment's layout (view binding). */
    public static final class Binding {
        public final View loadingView;

        public Binding(View loadingView) {
            this.loadingView = loadingView;
        }
    }

    public static final String TAG = "BindingFragment";
    /** Unlocks the fragment's locked tasks (set when it shows locked tasks). */
    public androidx.lifecycle.ViewModel unlockTaskViewModel;

    /** A refresh: the loading view covers the content until it is loaded again. */
    public void refreshContent() {
        // Nothing happens before the binding is set. This only shows the cover; hiding it is left
        // to the content load.
        if (binding != null) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
