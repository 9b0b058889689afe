package com.norsalix.art.activity;

/** The feedback page, opened from the rating dialog when fewer than five stars are given. */
public class FeedbackActivity extends BaseActivity {
}
