package com.norsalix.art.activity;

/** The feedback page, opened from the rating dialog when fewer than five stars are given. */
public class FeedbackActivity extends BaseActivity {

    // RunnableDispatcher 7 hides the reward notice.
    public static final String TAG = "FeedbackActivity";
    /**
     * This class never sets it, so it is null until other code assigns it.
     */
    public android.view.View rewardNotifyView;
}
