package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AppConfig;

/**
 * The promotion store offered when diamonds run short: tells the user where diamonds come from.
 * It shows only where the build has the common store (off in this build).
 */
public final class PromotionStoreFragment extends DialogFragment {
    public static final String TAG = "PromotionStoreFragment";

    public static final class PromotionStoreHelper {
        public static boolean canShow(Context context) {
            return AppConfig.isIapEnabled() && AppConfig.isCommonStoreEnabled();
        }

        /** source: where the store was opened from ("purchase"). */
        public static PromotionStoreFragment newInstance(String source) {
            PromotionStoreFragment fragment = new PromotionStoreFragment();
            Bundle args = new Bundle();
            args.putString("source", source);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.promotion_store_title)
                .setMessage(R.string.promotion_store_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
