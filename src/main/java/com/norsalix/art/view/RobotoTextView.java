package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.TypefaceCache;

/** Text in the Roboto Regular face (the default face when the app ships no such font). */
public class RobotoTextView extends AppCompatTextView {
    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so this face replaces any typeface given by XML attributes.
        setTypeface(TypefaceCache.Companion.getTypeface(context, "Roboto-Regular.ttf"));
    }
}
