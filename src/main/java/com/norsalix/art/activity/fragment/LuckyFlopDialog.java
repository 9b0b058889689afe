package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.view.LoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Discover page's lucky flop result; its go button (MultiActionClickListener 12) opens the flopped task
 * through the Discover page, or closes the dialog.
 */
public final class LuckyFlopDialog extends BaseDialogFragment2 {
    /** The dialog's views. */
    public static final class Binding {
        public final LoadingView flopCard;

        Binding(LoadingView flopCard) {
            this.flopCard = flopCard;
        }
    }

    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoadingView flopCard = new LoadingView(inflater.getContext(), null);
        flopCard.setVisibility(View.GONE);
        // Null until onCreateView has run.
        binding = new Binding(flopCard);
        return flopCard;
    }

    /** Runs once the Discover page has opened the task: the dialog closes. */
    public static final class BriefClickCallback implements Function0<Unit> {
        private final LuckyFlopDialog dialog;

        public BriefClickCallback(LuckyFlopDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public Unit invoke() {
            // The callback can arrive after the host has saved its state, when a plain dismiss
            // would throw.
            dialog.dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }
    }
}
