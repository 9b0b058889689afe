/*
 * Runs a redeem's selection animation on the main thread. start picks and redeems a constellation
 * at once, then posts one highlight per step and a final reveal, each timed in STEP_MS units. Each
 * posted highlight, and the reveal, first checks that the fragment still has its view, so posts
 * that land after the page has closed do nothing.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.view.ConstellationView;

import java.util.List;
import java.util.Random;

/**
 * Picks which of the remaining constellations a redeem gives: the pick is made and redeemed at once (so it is
 * kept even if the page closes), then the selection runs over the remaining constellations' views, one after the
 * other, and stops on the picked one, which the page then reveals.
 */
public final class ConstellationSelector {
    public static final long STEP_MS = 120L;
    public static final int ROUNDS = 2;

    private final ConstellationsFragment fragment;
    private final List<Constellations> remaining;
    private final Random random;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ConstellationSelector(ConstellationsFragment fragment, List<Constellations> remaining) {
        this(fragment, remaining, new Random());
    }

    public ConstellationSelector(ConstellationsFragment fragment, List<Constellations> remaining, Random random) {
        this.fragment = fragment;
        this.remaining = remaining;
        this.random = random;
    }

    public void start() {
        // remaining must not be empty: nextInt(0) throws IllegalArgumentException before anything
        // is redeemed.
        Constellations picked = remaining.get(random.nextInt(remaining.size()));
        ConstellationInfo.constellationInfo.redeem(picked);
        // Full rounds plus the pick's index make the last step land on the pick. With 5 remaining
        // and the pick at index 2, steps is 12, so steps 0 to 12 post 13 highlights at 0 to 1440
        // ms, and 12 % 5 is 2.
        int steps = remaining.size() * ROUNDS + remaining.indexOf(picked);
        for (int step = 0; step <= steps; step++) {
            Constellations shown = remaining.get(step % remaining.size());
            handler.postDelayed(() -> highlight(shown), step * STEP_MS);
        }
        // The reveal is posted one step after the last highlight, at 1560 ms in the example above,
        // and moves the pick from selecting to redeemed.
        handler.postDelayed(() -> {
            if (fragment.getView() == null) {
                return;
            }
            ConstellationView view = fragment.getConstellationView(picked.ordinal());
            if (view != null) {
                view.updateState(ConstellationView.STATE_REDEEMED);
            }
            fragment.playRewardAnimation(picked);
            fragment.updateStarsHint();
        }, (steps + 1) * STEP_MS);
    }

    private void highlight(Constellations constellation) {
        if (fragment.getView() == null) {
            return;
        }
        // Resets every remaining view to locked, so only the current constellation shows as
        // selecting.
        for (Constellations each : remaining) {
            ConstellationView view = fragment.getConstellationView(each.ordinal());
            if (view != null) {
                view.updateState(ConstellationView.STATE_LOCKED);
            }
        }
        ConstellationView view = fragment.getConstellationView(constellation.ordinal());
        if (view != null) {
            view.updateState(ConstellationView.STATE_SELECTING);
        }
    }
}
