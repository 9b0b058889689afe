/*
 * Opens AchievementActivity when a badge in the My Works badge strip is tapped, then logs a click
 * event. The start goes through the static helper. The helper logs a fixed debug line and returns
 * early on a null intent. Otherwise it passes the intent to SafeDK's
 * BrandSafetyUtils.detectAdClick and starts it from the given fragment.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.Analytics;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class AchievementClickListener implements AchievementBadgeAdapter.OnAchievementClickListener {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public AchievementClickListener(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onAchievementClick(@NotNull Achievement achievement) {
        // 跳转到成就详情页
        Intent intent = new Intent(activity, AchievementActivity.class);
        // The cast to Serializable selects the putExtra(String, Serializable) overload, so the key
        // is stored with a null value.
        intent.putExtra("key_achievement_type", (Serializable) null);
        startActivityWithSafeDk(fragment, intent);

        // 点击成就图标埋点
        Analytics.logEvent("MyWorks_Honor_onClick");
    }

    public static void startActivityWithSafeDk(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Runs only after the null check, so BrandSafetyUtils and fragment.startActivity always
        // receive a non-null intent.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
