/*
 * Links a Drawable's callbacks to the painter that draws it. Each invalidation increments the
 * painter's invalidate counter and stores a newly computed intrinsic size, so both state values
 * change on every redraw request. Schedule and unschedule post or remove the drawable's runnable
 * on one shared main-thread handler.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.compose.ui.geometry.Size;

import org.jetbrains.annotations.NotNull;

public final class DrawableCallback implements Drawable.Callback {
    public final DrawableImagePainter owner;

    public DrawableCallback(DrawableImagePainter painter) {
        this.owner = painter;
    }

    @Override
    public final void invalidateDrawable(@NotNull Drawable drawable) {
        KotlinIntrinsics.checkParamNotNull(drawable, "d");
        DrawableImagePainter painter = this.owner;
        // Reads the current count and writes it plus one, so 3 becomes 4 and every call stores a
        // new value.
        painter.invalidateCount.setValue(Integer.valueOf(((Number) painter.invalidateCount.getValue()).intValue() + 1));
        DrawableImagePainter painter2 = this.owner;
        long j = DrawableImageUtils.intrinsicSize(painter2.drawable);
        painter2.intrinsicSizeState.setValue(new Size(j));
    }

    @Override
    public final void scheduleDrawable(@NotNull Drawable drawable, @NotNull Runnable runnable, long j) {
        KotlinIntrinsics.checkParamNotNull(drawable, "d");
        KotlinIntrinsics.checkParamNotNull(runnable, "what");
        ((Handler) DrawableImageUtils.mainHandler.getValue()).postAtTime(runnable, j);
    }

    @Override
    public final void unscheduleDrawable(@NotNull Drawable drawable, @NotNull Runnable runnable) {
        KotlinIntrinsics.checkParamNotNull(drawable, "d");
        KotlinIntrinsics.checkParamNotNull(runnable, "what");
        ((Handler) DrawableImageUtils.mainHandler.getValue()).removeCallbacks(runnable);
    }
}
