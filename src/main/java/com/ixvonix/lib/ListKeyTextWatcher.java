/*
 * Saves whatever is typed into a developer-screen field under the preference key fb_list_key,
 * rewriting it after every edit.
 */
package com.ixvonix.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen: the typed list key is stored. */
public final class ListKeyTextWatcher implements TextWatcher {
    public final DeveloperActivity activity;

    public ListKeyTextWatcher(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this hook acts, so each keystroke, paste or deletion stores the field's whole
        // current text rather than the change.
        PrefsUtils.putString(activity, "fb_list_key", s.toString());
    }
}
