package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Posted on HalloweenPromotionActivity's title (kind 8): once laid out, the title text gets its
 * top-to-bottom gradient. This is RunnableDispatcher's kind 8 (first commit), which can't compile
 * until its cycle joins; then HalloweenPromotionActivity points at RunnableDispatcher and this goes.
 */
public final class ActivityRunnable implements Runnable {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public ActivityRunnable(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextView title = activity.tvTopTitle;
        title.getPaint().setShader(new LinearGradient(0f, 0f, 0f, title.getHeight(),
                new int[]{ContextCompat.getColor(activity, R.color.halloween_promotion_title_text_color_start),
                        ContextCompat.getColor(activity, R.color.halloween_promotion_title_text_color_end)}, null, Shader.TileMode.CLAMP));
        title.invalidate();
    }
}
