package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.coloring.pages.color.games.by.number.R;

import kotlin.jvm.functions.Function1;

/**
 * Tells the user a task is unlocked (arguments preview_url, task_id, task_type): its preview and a "color it"
 * button; the button closes the dialog and hands the task id to unlockCallback.
 */
public final class UnlockDialogFragment extends BaseDialogFragment2 {
    public Function1 unlockCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unlock_task, container, false);
        Bundle args = getArguments();
        // Without arguments both preview and task id stay null.
        String preview = args != null ? args.getString("preview_url") : null;
        String taskId = args != null ? args.getString("task_id") : null;
        Glide.with(this).load(preview).into((ImageView) view.findViewById(R.id.iv_preview));
        view.findViewById(R.id.tv_color).setOnClickListener(v -> {
            // Closed first, even when no callback follows; state loss is allowed because the click
            // can come after the state was saved.
            dismissAllowingStateLoss();
            // Without a task id or a callback the button only closes the dialog.
            if (unlockCallback != null && taskId != null) {
                unlockCallback.invoke(taskId);
            }
        });
        return view;
    }
}
