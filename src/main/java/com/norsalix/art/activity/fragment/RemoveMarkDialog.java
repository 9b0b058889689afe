/*
 * Shows the dialog_remove_mark layout as a dialog fragment whose window is styled through
 * WindowUtils when the dialog exists. onViewCreated wires the close icon and the watch-ad text to
 * dispatchers that carry this dialog and a fixed integer. callback is a public nullable slot that
 * callers can set.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.DialogCallback;
import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.WindowUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveMarkDialog extends BaseDialogFragment2 {

    /**
     * Assigned 0 in the static initializer.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Nullable and public; this class neither assigns nor invokes it.
     */
    @Nullable
    public DialogCallback callback;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setupDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The two-argument inflate attaches the layout to group when group is non-null, and then
        // returns group rather than the inflated child.
        View view = inflater.inflate(R.layout.dialog_remove_mark, group);
        Dialog dialog = getDialog();
        // Styling is skipped when there is no dialog yet or it has no window.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.applyWindowStyle(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The casts throw ClassCastException if the layout changes these views to other types.
        super.onViewCreated(view, bundle);
        ((AppCompatImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new OnClickDispatcher(this, 17));
        ((AppCompatTextView) view.findViewById(R.id.tv_watch_ad)).setOnClickListener(new ClickDispatcher(this, 4));
    }
}
