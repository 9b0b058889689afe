/*
 * Inflates the Christmas discount dialog layout and looks up its close and spin views once, so
 * callers use the fields instead of repeated lookups.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.coloring.pages.color.games.by.number.R;

/** View binding of dialog_christmas_discount. */
public final class ChristmasDiscountBinding {
    private final View root;
    public final ImageView closeIv;
    public final TextView spinTv;

    private ChristmasDiscountBinding(View root) {
        this.root = root;
        this.closeIv = root.findViewById(R.id.close_iv);
        this.spinTv = root.findViewById(R.id.spin_tv);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, inflate returns the parent, so getRoot is the parent and the
     * lookups search all of it.
     */
    public static ChristmasDiscountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ChristmasDiscountBinding(inflater.inflate(R.layout.dialog_christmas_discount, parent, attachToParent));
    }
}
