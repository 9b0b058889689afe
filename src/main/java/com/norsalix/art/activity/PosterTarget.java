/*
 * A Glide target that turns a loaded picture into a fixed-size poster bitmap, drawn from a layout
 * that is never shown on screen. The three constructor values are all the state it holds.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.coloring.pages.color.games.by.number.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Draws the badge poster: the loaded picture goes into the poster layout, the layout is drawn at 600x800 and
 * the resulting bitmap is handed to onSuccess; a failed load calls onFailure.
 */
public final class PosterTarget extends CustomTarget<Bitmap> {
    private final View posterView;
    private final Function1 onSuccess;
    private final Function0 onFailure;

    public PosterTarget(View posterView, Function1 onSuccess, Function0 onFailure) {
        this.posterView = posterView;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ((ImageView) posterView.findViewById(R.id.iv_poster)).setImageBitmap(resource);
        // The poster view is not attached to a window, so it has no size until it is measured and
        // laid out here. Drawn without these steps, it would give a blank bitmap.
        posterView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        posterView.layout(0, 0, 600, 800);
        // ARGB_8888 keeps transparency and costs 4 bytes a pixel: 600 × 800 × 4 = 1,920,000 bytes
        // per poster.
        Bitmap poster = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        posterView.draw(new Canvas(poster));
        // onSuccess gets the newly drawn poster, not the loaded resource.
        onSuccess.invoke(poster);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        onFailure.invoke();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
