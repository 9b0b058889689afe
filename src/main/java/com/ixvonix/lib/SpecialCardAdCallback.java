package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The rewarded ad before a locked special card (an event task) opens: the loaded ad is shown, and when it
 * closes the task is kept as unlocked (the activity's UnlockInfoViewModel, so no ad is asked for it again), the
 * page's loading view hides and the task opens. A failed load hides the loading view and shows the
 * reward-failed toast; the task stays closed.
 */
public final class SpecialCardAdCallback extends AdLoadManager.Callback {
    private final FragmentActivity activity;
    private final PaintingTaskBrief brief;
    private final Supplier<View> loadingView;
    private final Consumer<PaintingTaskBrief> openTask;

    public SpecialCardAdCallback(ConstellationsFragment fragment, FragmentActivity activity, PaintingTaskBrief brief) {
        // The loading view is read when it hides, not now, so a view set later is still found.
        this(activity, brief, () -> fragment.loadingView, fragment::openPaintingTask);
    }

    public SpecialCardAdCallback(PrincessEventFragment fragment, FragmentActivity activity, PaintingTaskBrief brief) {
        this(activity, brief, () -> fragment.loadingView, fragment::openPaintingTask);
    }

    private SpecialCardAdCallback(FragmentActivity activity, PaintingTaskBrief brief, Supplier<View> loadingView,
                                  Consumer<PaintingTaskBrief> openTask) {
        this.activity = activity;
        this.brief = brief;
        this.loadingView = loadingView;
        this.openTask = openTask;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // The loader hands over an Object. Any type other than RewardedAd throws
        // ClassCastException here.
        RewardedAd rewardedAd = (RewardedAd) ad;
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The unlock lives in the activity's view model, so it outlives the fragment. It
                // is stored before the task opens.
                new ViewModelProvider(activity).get(UnlockInfoViewModel.class).unlock(brief.getId());
                hideLoading();
                openTask.accept(brief);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // A failure to show takes the same path as a failed load: loading hides, the toast
                // shows, and the task stays closed.
                onRewardFailed(error.getMessage());
            }
        });
        // Nothing happens at reward time. The unlock waits until the ad is closed.
        rewardedAd.show(activity, rewardItem -> { });
    }

    @Override
    public void onRewardFailed(String message) {
        hideLoading();
        ToastUtils.Companion.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
    }

    private void hideLoading() {
        View view = loadingView.get();
        // The view may be null, e.g. when the fragment has none; then only the toast shows.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
