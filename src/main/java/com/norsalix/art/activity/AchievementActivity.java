package com.norsalix.art.activity;

/** The achievements screen (opened with key_achievement_type). */
public final class AchievementActivity extends BaseActivity {
}
