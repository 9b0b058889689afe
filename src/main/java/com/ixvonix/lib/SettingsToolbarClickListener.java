/*
 * Handles two settings taps by kind: 0 closes the settings screen, and any other kind opens a mail
 * app addressed to the contact address.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.SettingsActivity;

/** Settings taps: 0 toolbar back, 1 contact us (mail). */
public final class SettingsToolbarClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsToolbarClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            // ACTION_SENDTO with a mailto: URI is offered only to apps that handle mail, and the
            // address comes from a string resource.
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.settings_contact_email))));
        }
    }
}
