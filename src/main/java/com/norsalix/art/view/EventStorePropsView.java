package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.coloring.pages.color.games.by.number.R;

/** One pack in the event store: its name (android:text), its price, and a locked look once it can't be bought. */
public final class EventStorePropsView extends LinearLayout {
    public final TextView titleView;
    public final TextView priceView;

    public EventStorePropsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView = new TextView(context);
        titleView.setText(a.getText(0));
        // The text is read before recycle; the TypedArray must not be used after it.
        a.recycle();
        titleView.setTextColor(0xFF212121);
        // Width 0 with weight 1 lets the title take the room the price leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        priceView = new TextView(context);
        priceView.setTextColor(0xFF2E7D32);
        addView(priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    /** Locked: owned already (or covered by an unlimited pack), so it shows as such and takes no taps. */
    public void setLock(boolean lock) {
        setEnabled(!lock);
        setAlpha(lock ? 0.5f : 1f);
        // Unlocking keeps whatever the price view shows, so after a lock setPrice must be called
        // again to show a price.
        priceView.setText(lock ? getContext().getString(R.string.event_store_owned) : priceView.getText());
    }
}
