/*
 * A FrameLayout tile carrying a settable achievement click callback; the class never calls it, so
 * any code reading achievementClickListener must allow for it being null.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norsalix.art.model.Achievement;

/** One achievement tile; a tap tells the achievement click listener. */
public class AchievementView extends FrameLayout {
    public interface OnAchievementClickListener {
        void onAchievementClick(Achievement achievement);
    }

    public OnAchievementClickListener achievementClickListener;

    public AchievementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
