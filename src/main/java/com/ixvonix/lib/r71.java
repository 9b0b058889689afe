package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.view.PaintingTaskSearchAdapter;

/**
 * Click listener of the search list's rows (kind 21: the recent title's delete button) and of the unlock dialog's
 * "use diamonds" button (kind 13: DiamondConsts.UNLOCK_COST is spent and the consume animation unlocks the task and
 * closes the dialog; too few diamonds is refused).
 */
public final class r71 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public r71(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 13 or 21 does nothing.
        if (kind == 13) {
            UnlockRewardDialog dialog = (UnlockRewardDialog) target;
            dialog.trackClick("diamond");
            Context context = v.getContext();
            int count = PrefsUtils.getPrefs(context).getInt("prefDiamondCount", 0);
            // With too few diamonds the toast shows and nothing is spent or started.
            if (count < DiamondConsts.UNLOCK_COST) {
                ToastUtils.makeText(context, R.string.diamond_insufficient, 1).show();
                return;
            }
            int left = count - DiamondConsts.UNLOCK_COST;
            // The new count is saved first and then mirrored into the view model, so the shown
            // count matches the stored one.
            PrefsUtils.getPrefs(context).edit().putInt("prefDiamondCount", left).apply();
            dialog.getViewModel().diamondCount.setValue(left);
            dialog.getAnimator().start();
        } else if (kind == 21) {
            PaintingTaskSearchAdapter.TaskActionListener listener =
                    ((PaintingTaskSearchAdapter.RecentTitleHolder) target).getListener();
            // A row without a listener ignores the tap.
            if (listener != null) {
                listener.onRecentCleared();
            }
        }
    }
}
