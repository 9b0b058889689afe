/*
 * Inflates the widget guide layout and hands each button's clicks to a dispatcher built from this
 * fragment and a number: the add-widget button gets a ClickDispatcher with 7, and the close button
 * gets an OnClickDispatcher with 19. The dialog handles no clicks itself.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.OnClickDispatcher;

/** Guide to adding the home-screen widget; its close button (OnClickDispatcher 19) logs and closes it. */
public final class WidgetGuideDialog extends BaseDialogFragment2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        view.findViewById(R.id.tv_add_widget).setOnClickListener(new ClickDispatcher(this, 7));
        view.findViewById(R.id.tv_close).setOnClickListener(new OnClickDispatcher(this, 19));
        return view;
    }
}
