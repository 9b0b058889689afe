/*
 * Reads the latest unfinished picture from the arguments, loads its preview and shows "color it"
 * only when there is a picture. Tapping it passes the picture to selectCallback when both are
 * present and always closes the dialog, and the close icon only closes it.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.functions.Function1;

/**
 * Opened from the calendar on a day that is already finished: offers the latest unfinished daily
 * picture (argument "latestTaskInfo"); "color it" hands it to selectCallback and closes.
 */
public final class DailyImageDialog extends BaseDialogFragment2 {
    public static int requestCode = 0;

    @Nullable
    public Function1<PaintingTaskBrief, ?> selectCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the dialog is created, so the no-title style takes effect and onStart then
        // clears the window background.
        setupDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_daily_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // This is null when there are no arguments or no picture under the key, and the rest of
        // the method handles that case.
        PaintingTaskBrief latest = arguments == null ? null : (PaintingTaskBrief) arguments.getSerializable("latestTaskInfo");
        ImageView preview = view.findViewById(R.id.iv_preview);
        // The preview is loaded only when the picture has one, so otherwise the image view keeps
        // what the layout gives it.
        if (latest != null && latest.getPreview() != null) {
            Glide.with(this).load(latest.getPreview()).into(preview);
        }
        View colorIt = view.findViewById(R.id.tv_color_it);
        // Without a picture the button is gone, so the null check in its click handler only guards
        // selectCallback.
        colorIt.setVisibility(latest == null ? View.GONE : View.VISIBLE);
        colorIt.setOnClickListener(v -> {
            if (selectCallback != null && latest != null) {
                selectCallback.invoke(latest);
            }
            // The dialog closes even when there is no callback to tell.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
