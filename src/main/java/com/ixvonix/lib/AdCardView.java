package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A card holding an ad; its close button (OnClickDispatcher 21) tells the listener. */
public final class AdCardView extends FrameLayout {
    public interface Listener {
        void onCloseClick();
    }

    public Listener listener;

    public AdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
