/*
 * Draws a short gradient stroke, fading from transparent to white, on the outline of a rounded
 * rectangle the size of the view. Each attach starts a 2000 ms animator that runs from 0 to 360,
 * and its updates go to AnimatorUpdateDispatcher. onDraw turns rotationAngle into a distance along
 * that outline. The path, both PathMeasure objects and the position and tangent arrays are fields
 * reused on every frame, and each draw rebuilds or overwrites them.
 */
package com.norsalix.art.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvonix.lib.AnimatorUpdateDispatcher;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PixelUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GradientRotatingView extends View {

    @NotNull
    public final RectF bounds = new RectF();
    public final float cornerRadius = PixelUtils.dpToPx(8.0f);
    /**
     * Distance in pixels between the gradient's two ends, and also the length of the drawn line,
     * because the tangent it multiplies is a unit vector.
     */
    public final float gradientLength = PixelUtils.dpToPx(50.0f);
    @NotNull
    public final int[] gradientColors = {defaultValue, -1};
    /**
     * Read in onDraw as degrees; 0 and 360 map to the same point on the closed outline.
     */
    public float rotationAngle;
    @NotNull
    public final Path path = new Path();
    @NotNull
    public final float[] position = new float[2];
    @NotNull
    public final float[] tangent = new float[2];
    @NotNull
    public final PathMeasure pathMeasure = new PathMeasure();
    @NotNull
    public final PathMeasure endPathMeasure = new PathMeasure();
    public static final int defaultValue = 0;
    @NotNull
    public final Paint paint;

    public GradientRotatingView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        Paint createPaint = new Paint();
        // drawLine uses this width whatever the style is set to.
        createPaint.setStrokeWidth(PixelUtils.dpToPx(6.0f));
        createPaint.setStyle(Paint.Style.FILL);
        createPaint.setAntiAlias(true);
        paint = createPaint;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 360.0f);
        ofFloat.setDuration(2000L);
        ofFloat.addUpdateListener(new AnimatorUpdateDispatcher(this, 10));
        // No repeat count is set, so the sweep runs once for each attach.
        ofFloat.start();
    }

    // Draws a short gradient segment that travels along the rounded border.
    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        float f = (float) getWidth();
        float f2 = (float) getHeight();

        // The outline is rebuilt from the current size on every frame, so a resize needs no extra
        // handling.
        bounds.set(0.0f, 0.0f, f, f2);
        path.reset();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

        // Passing true closes the contour, so the measured length includes the last edge back to
        // the start.
        pathMeasure.setPath(path, true);
        endPathMeasure.setPath(path, true);

        float length = pathMeasure.getLength();
        // Example: an angle of 90 on an outline 400 px long gives f3 = 100 px.
        float f3 = (this.rotationAngle / 360.0f) * length;

        pathMeasure.getPosTan(f3, position, tangent);

        // Example: with gradientLength 150 px and length 400 px, the added term is 135, so f4 =
        // 235 px; PathMeasure pins any distance to the range 0 to length.
        float f4 = f3 + ((this.gradientLength / length) * 360.0f);
        // This call overwrites position and tangent from the call above, so the line below starts
        // at distance f4.
        endPathMeasure.getPosTan(f4, position, tangent);

        float[] fArr = this.position;
        float startX = fArr[0];
        float[] fArr2 = this.tangent;
        float endX = startX + (this.gradientLength * fArr2[0]);

        float startY = fArr[1];
        float endY = startY + (this.gradientLength * fArr2[1]);

        float[] fArr3 = this.position;

        // Null positions spread the two colors evenly from start to end, and CLAMP repeats the end
        // colors beyond them; a new shader is built each frame because its endpoints move.
        Shader linearGradient =
            new LinearGradient(fArr3[0], fArr3[1], endX, endY, this.gradientColors, null, Shader.TileMode.CLAMP);

        this.paint.setShader(linearGradient);

        float[] fArr4 = this.position;
        canvas.drawLine(fArr4[0], fArr4[1], endX, endY, this.paint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("bolts", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
