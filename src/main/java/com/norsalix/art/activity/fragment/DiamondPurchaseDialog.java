/*
 * Shows a non-cancelable confirmation dialog for spending a diamond price. Factory.newInstance
 * stores the price in the arguments bundle, and onViewCreated reads it back into the price text.
 * onCreateView inflates the layout and styles the dialog window. onViewCreated then wires the
 * confirm area and the close icon to click listeners that receive this dialog.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.ConfirmClickListener;
import com.ixvonix.lib.CloseClickListener;
import com.ixvonix.lib.WindowUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiamondPurchaseDialog extends BaseDialogFragment2 {

    /**
     * Price shown when the arguments bundle has no "extra_price" entry.
     */
    public static final int defaultValue = 0;

    @Nullable
    public ConfirmListener listener;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_diamond_purchase_confirm, container);
        // The window only exists once the dialog is created, so both the dialog and its window are
        // null-checked before styling.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.applyWindowStyle(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(R.id.cl_diamond_confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.cl_diamond_confirm)");
        ((ConstraintLayout) findViewById).setOnClickListener(new ConfirmClickListener(this, 25));
        View findViewById2 = view.findViewById(R.id.iv_diamond_confirm_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_diamond_confirm_text)");
        TextView priceView = (AppCompatTextView) findViewById2;
        Bundle arguments = getArguments();
        // The price comes from the arguments, not from a field, so it survives fragment
        // recreation; for example, newInstance(120) shows "120", and a bundle without the key
        // shows "0".
        priceView.setText(String.valueOf(arguments != null ? Integer.valueOf(arguments.getInt("extra_price", defaultValue)) : null));
        View findViewById3 = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.iv_close)");
        ((AppCompatImageView) findViewById3).setOnClickListener(new CloseClickListener(this, 27));
    }

    public final static class Factory {
        @NotNull
        public static DiamondPurchaseDialog newInstance(int price) {
            DiamondPurchaseDialog diamondPurchaseDialog = new DiamondPurchaseDialog();
            diamondPurchaseDialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putInt("extra_price", price);
            diamondPurchaseDialog.setArguments(bundle);
            return diamondPurchaseDialog;
        }
    }

    public interface ConfirmListener {

        void onConfirm();

    }
}
