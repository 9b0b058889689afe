package com.ixvonix.lib;

import android.view.View;

/** The developer password panel takes the taps meant for the tools under it. */
public final class PasswordPanelClickListener implements View.OnClickListener {
    public final int kind;

    public PasswordPanelClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * The empty body is deliberate: as a click listener the panel consumes the tap.
     */
    @Override
    public void onClick(View view) {
    }
}
