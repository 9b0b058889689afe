package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.RemoveAdsViewModel;

/** The promotion's remove-ads item: its price (and struck-through original price); hidden once owned. */
public final class PromotionRemoveAdsView extends LinearLayout {
    public final TextView priceView;
    public final TextView originalPriceView;

    public PromotionRemoveAdsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(R.string.promotion_remove_ads);
        title.setTextColor(0xFF212121);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        originalPriceView = new TextView(context);
        originalPriceView.setTextColor(0xFF757575);
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        addView(originalPriceView);
        priceView = new TextView(context);
        priceView.setTextColor(0xFF2E7D32);
        addView(priceView);
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    public void setOriginalPrice(String price) {
        originalPriceView.setText(price);
    }

    /** Follows the owned state: an owned item is not offered again. */
    public Observer<Boolean> createObserver(RemoveAdsViewModel viewModel) {
        return owned -> setVisibility(Boolean.TRUE.equals(owned) ? GONE : VISIBLE);
    }
}
