/*
 * Reads a theme id from the intent and loads that theme, closing at once if either is missing. On
 * the first visit for a theme it adds up the theme's rewards by type, grants hints and tickets
 * through two view models, records the id in the prefThemeRewardIdSet preference and writes the
 * totals into tv_reward. Later visits for the same id show the title and OK button but return
 * before any grant, so tv_reward keeps whatever the layout gives it.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.HintRewardViewModel;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.RewardViewModel;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeReward;
import com.norsalix.art.repository.ThemeRepository;

import java.util.Set;

/**
 * Shown when every picture of a theme is finished (extra_theme_id): grants the theme's hints and ad
 * tickets once per theme (the id goes into prefThemeRewardIdSet) and lists what was granted.
 */
public final class ThemeRewardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String themeId = getIntent().getStringExtra("extra_theme_id");
        // A null id stops here without building a repository, and an unknown id gives a null
        // theme, which the next check treats the same way.
        Theme theme = themeId == null ? null : new ThemeRepository(this).loadTheme(themeId);
        if (theme == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_theme_reward);
        ((TextView) findViewById(R.id.tv_title)).setText(theme.getTitle());
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());

        // The id check comes before any counting or granting, and it is what keeps each theme's
        // reward to one grant.
        Set<String> rewardedIds = PrefsUtils.getStringSet(this, "prefThemeRewardIdSet");
        if (rewardedIds.contains(themeId)) {
            return;
        }
        int hints = 0;
        int tickets = 0;
        // Type 0 adds to hints and type 1 adds to tickets, and any other type is skipped; for
        // example rewards of (0, 3), (0, 2) and (1, 1) give 5 hints and 1 ticket.
        for (ThemeReward reward : theme.getRewards()) {
            if (reward.getRewardType() == 0) {
                hints += reward.getRewardCount();
            } else if (reward.getRewardType() == 1) {
                tickets += reward.getRewardCount();
            }
        }
        ViewModelProvider provider = new ViewModelProvider(this);
        // A zero total skips its view model, so a theme with no rewards of a type never calls that
        // view model.
        if (hints > 0) {
            provider.get(HintRewardViewModel.class).addHint(hints);
        }
        if (tickets > 0) {
            provider.get(RewardViewModel.class).grantReward(tickets);
        }
        // The id goes into the set only after both grants are requested, and the whole set is then
        // written back under the same key.
        rewardedIds.add(themeId);
        PrefsUtils.putStringSet(this, "prefThemeRewardIdSet", rewardedIds);
        ((TextView) findViewById(R.id.tv_reward)).setText(getString(R.string.theme_reward_granted, hints, tickets));
    }
}
