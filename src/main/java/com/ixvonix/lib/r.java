package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A task tile's progress label: its image (the done mark) at 100 percent, the percentage as
 * text while a painting is under way, nothing before it starts.
 */
public class r extends AppCompatImageView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public r(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(PixelUtils.dpToPx(10f));
    }

    public void setProgress(int percentage) {
        progress = percentage;
        setContentDescription(percentage >= 100 ? "done" : percentage > 0 ? percentage + "%" : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 100) {
            super.onDraw(canvas);
        } else if (progress > 0) {
            canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        }
    }
}
