/*
 * A Kotlin no-argument function object, written in Java, that runs once the sign-in reward is
 * collected. The constructor keeps the day's sign info, the adapter, the row position and the
 * dialog. invoke claims the gift through the dialog's TaskListViewModel and then redraws that one
 * row.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.CommonExt;
import com.ixvonix.lib.SignAdapter;
import com.ixvonix.lib.TaskListViewModel;
import com.norsalix.art.model.ItemSignInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** After the sign-in reward dialog: claims the day's gift and redraws the day as signed. */
public final class SignRewardCallback extends Lambda implements Function0 {
    public final ItemSignInfo signInfo;
    public final SignAdapter adapter;
    public final int position;
    public final TaskListDialogFragment dialogFragment;

    public SignRewardCallback(ItemSignInfo signInfo, SignAdapter adapter, int position, TaskListDialogFragment dialogFragment) {
        // Arity 0 matches Function0, so Kotlin code can call it as a () -> Unit function.
        super(0);
        this.signInfo = signInfo;
        this.adapter = adapter;
        this.position = position;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final Object invoke() {
        TaskListViewModel viewModel = (TaskListViewModel) CommonExt.getViewModel(TaskListViewModel.class, dialogFragment);
        // The hint and ad counts come from signInfo, and the row is refreshed only after the claim
        // call returns.
        viewModel.claimSignGift(signInfo.getHintCount(), signInfo.getAdCount());
        adapter.notifyItemChanged(position);
        // Unit.INSTANCE is the result Kotlin callers expect from a function that returns Unit.
        return Unit.INSTANCE;
    }
}
