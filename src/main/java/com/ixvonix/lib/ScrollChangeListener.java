/*
 * Logs one analytics event the first time the add-widget page is scrolled to its end.
 */
package com.ixvonix.lib;

import androidx.core.widget.NestedScrollView;

import com.norsalix.art.activity.AddWidgetActivity;

/** Add-widget page scrolled to its end (kind 15): logged once. */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final AddWidgetActivity activity;
    public final int kind;
    private boolean logged;

    public ScrollChangeListener(AddWidgetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(1) is false once no content is left below, and the flag stops later
        // scroll changes at the end from logging again for this listener instance.
        if (!logged && !view.canScrollVertically(1)) {
            logged = true;
            Analytics.logEvent("AddWidget_ScrollEnd");
        }
    }
}
