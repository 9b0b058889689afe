package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One animation effect in the settings; animEffect is the stored value. */
public final class SettingsAnimEffectItem extends FrameLayout {
    /**
     * Zero until assigned; nothing in this view reads or changes it.
     */
    public int animEffect;

    public SettingsAnimEffectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
