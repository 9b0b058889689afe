/*
 * Saves the spinner's chosen item, as text, to prefs whenever the selection changes.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.AdapterView;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen: the test channel picked in the spinner is stored. */
public final class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DeveloperActivity activity;

    public ChannelSelectedListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf turns a null item into the text "null"; onNothingSelected leaves the
        // stored channel as it was.
        PrefsUtils.putString(activity, "prefTestChannel", String.valueOf(parent.getItemAtPosition(position)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
