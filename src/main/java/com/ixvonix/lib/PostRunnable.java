/*
 * Runs after layout on the promotion title and paints its text with a vertical gradient sized to
 * the view's height, then redraws it.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.DialogStylePromotionActivity;

/** Posted on DialogStylePromotionActivity's title (kind 6): once laid out, the title text gets its top-to-bottom gradient. */
public final class PostRunnable implements Runnable {
    public final DialogStylePromotionActivity activity;
    public final int kind;

    public PostRunnable(DialogStylePromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextView title = activity.tvTopTitle;
        // The gradient runs from y 0 to the view height, for example 0 to 120 px on a 120 px
        // title. Before layout the height is still 0, which is why this waits for layout. CLAMP
        // carries the end colours past that range.
        title.getPaint().setShader(new LinearGradient(0f, 0f, 0f, title.getHeight(),
                ContextCompat.getColor(activity, R.color.promotion_title_gradient_start),
                ContextCompat.getColor(activity, R.color.promotion_title_gradient_end), Shader.TileMode.CLAMP));
        // Setting a shader on the paint does not trigger a redraw by itself.
        title.invalidate();
    }
}
