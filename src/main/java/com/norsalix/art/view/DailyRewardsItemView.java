/*
 * A FrameLayout that creates and adds its own reward ImageView in the constructor, and has a
 * public bitmap reference slot that the class itself never fills or reads.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.Reference;

/** A daily reward tile showing the finished picture. */
public class DailyRewardsItemView extends FrameLayout {
    public final ImageView ivReward;
    public Reference<Bitmap> bitmapRef;

    public DailyRewardsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivReward = new ImageView(context);
        addView(ivReward);
    }
}
