package com.norsalix.art.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ixvonix.lib.AchievementRegistry;
import com.ixvonix.lib.AnimatorHolder;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BadgeAnimator;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LogUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen opened through Launcher.createIntent. onCreate reads the id, logs it and finishes at
 * once, so this screen is never left showing.
 */
public final class AchievementFinishActivity extends BaseActivity {
    public static final int NO_ID = 0;
    @NotNull
    public final BadgeAnimator badgeAnimator = (BadgeAnimator) AnimatorHolder.lazyBadgeAnimator.getValue();

    /**
     * Static helpers to decide whether this screen may open and to build the intent that opens it.
     */
    public static final class Launcher {

        // Check if the Achievement is allowed
        public static boolean isAllowed(int some_int) {
            // The flag is read on every call. When it is off, no id is allowed on any device; when
            // it is on, only a tablet rejects id 1.
            boolean enabled = FeatureFlags.enabled;

            // If not enabled, return false
            if (!enabled) {
                return false;
            }

            // Check if it's a tablet
            if (AppConfig.isTablet()) {
                // On tablets, exclude achievement ID 1
                return some_int != 1;
            } else {
                // For non-tablet devices, allow all achievements
                return true;
            }
        }

        @NotNull
        public static final Intent createIntent(int i, @NotNull BaseActivity baseActivity) {
            Intrinsics.checkNotNullParameter(baseActivity, "context");
            // The extra key must match the one read in onCreate, where a missing extra reads as
            // NO_ID (0). FLAG_ACTIVITY_NO_ANIMATION suppresses the opening transition, in line
            // with the zero transition in finish.
            Intent intent = new Intent(baseActivity, AchievementFinishActivity.class)
                    .putExtra("extra_achievement_id", i)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, Achievem…AG_ACTIVITY_NO_ANIMATION)");
            return intent;
        }
    }
    

    // Override the finish method
    @Override
    public final void finish() {
        // overridePendingTransition(0, 0) takes effect only right after finish(), so it must stay
        // after the super call.
        super.finish(); // Call the superclass's finish method

        // Override the pending transition for no animations
        overridePendingTransition(0, 0);
    }

    // Override onCreate method
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);  // Call the superclass's onCreate method

        // Set the system UI visibility flags for immersive fullscreen
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // Get the achievement ID from the intent
        int intExtra = getIntent().getIntExtra("extra_achievement_id", AchievementFinishActivity.NO_ID);

        // Read the registered achievements
        LinkedHashMap achievements = AchievementRegistry.achievements;

        // Log that no achievement was found for the ID
        LogUtils.debug("AchievementFinishActivity", "achievement is null " + intExtra);

        // Finish the activity (since more is not done here)
        finish();
    }

    // Override onDestroy to release the badge animator when the activity is destroyed
    @Override
    public final void onDestroy() {
        super.onDestroy();      // Call the superclass's onDestroy method
        // The animator comes from a lazy holder; releasing it here ties its resources to this
        // activity's lifetime.
        badgeAnimator.release();
    }

    // Override onPause to mark the badge animator as not resumed
    @Override
    public final void onPause() {
        super.onPause();                  // Call the superclass's onPause method
        badgeAnimator.resumed = false;    // Set animation state to not resumed
    }

    // Override onResume to mark the badge animator as resumed
    @Override
    public final void onResume() {
        super.onResume();                 // Call the superclass's onResume method
        badgeAnimator.resumed = true;     // Set animation state to resumed
    }

    // The badge animator property is never initialized, so this always fails
    @Override
    public final void onStart() {
        super.onStart();
        Intrinsics.throwUninitializedPropertyAccessException("badgeAnimator");
        throw null;
    }

    // The badge animator property is never initialized, so this always fails
    @Override
    public final void onStop() {
        super.onStop();
        Intrinsics.throwUninitializedPropertyAccessException("badgeAnimator");
        throw null;
    }

    // Override dispatchTouchEvent to handle touch events
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Report the touch event for monitoring
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);

        // Call the superclass's dispatchTouchEvent method
        return super.dispatchTouchEvent(motionEvent);
    }
}
