package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the shared badge animator, made once on first access by LazyKt.lazy.
 */
public final class AnimatorHolder {
    /** The badge animation, made on first use. */
    public static final Lazy<BadgeAnimator> lazyBadgeAnimator = LazyKt.lazy(BadgeAnimator::new);

    // For the posted dispatcher action (DispatchRunnable 19): an animator restarted unless paused.
    public boolean paused;
    public android.animation.ValueAnimator animator;
}
