package com.norsalix.art.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/** The badge quests: two pages (quests, badges) in a pager; the hint count shows the user's hints. */
public final class BadgeQuestActivity extends BaseActivity {
    public static final int DEFAULT_PAGE = 0;
    public static final int REQUEST_CODE = 0;

    public ViewPager pager;
    public TextView tvHintCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        // A fixed id lets the pager's state be saved and restored with the activity.
        pager.setId(android.R.id.list);
        setContentView(pager);
    }
}
