package com.ixvonix.lib;

import android.view.View;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

/** Developer screen taps (10 password, 6 push style 3, 7 hint). */
public final class DeveloperToolClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int kind;

    public DeveloperToolClickListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10:
                // the password comes from remote config; the app ships none, so nothing opens the panel by default
                String password = FirebaseRemoteConfigManager.getInstance(activity).getString("admin_password");
                // An empty remote password never matches, so the form stays until a non-empty one
                // is typed exactly.
                if (!password.isEmpty() && password.equals(String.valueOf(activity.etPassword.getText()))) {
                    activity.clPassword.setVisibility(View.GONE);
                } else {
                    // A wrong or empty password only shows a toast.
                    ToastUtils.makeText(activity, R.string.developer_wrong_password, 0).show();
                }
                break;
            case 6:
                DeveloperActivity.sendTestPush(3);
                break;
            case 7:
                // One more hint per tap, starting from 0 if unset.
                PrefsUtils.putInt(activity, PrefsUtils.getInt(activity, 0, "prefHintCount") + 1, "prefHintCount");
                break;
            default:
                // its target (an event screen, dialog or ad SDK tool) has not joined the build yet
                LogUtils.debug("DeveloperActivity", "DeveloperToolClickListener " + kind);
        }
    }
}
