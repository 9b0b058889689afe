package com.norsalix.art.activity;

/** The hints store; its privacy link (ClickActionListener 16) opens the policy page in a browser. */
public final class HintsStoreActivity extends BaseActivity {
    /**
     * This holds the same value 0 as the REQUEST_CODE of BadgeQuestActivity and LogInActivity.
     */
    public static final int REQUEST_CODE = 0;
}
