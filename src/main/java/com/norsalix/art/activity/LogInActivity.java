package com.norsalix.art.activity;

/** The sign-in screen; its close button (ClickActionListener 17) closes it. */
public final class LogInActivity extends BaseActivity {
    /**
     * This holds the same value 0 as the REQUEST_CODE of BadgeQuestActivity and
     * HintsStoreActivity.
     */
    public static final int REQUEST_CODE = 0;
}
