/*
 * Runs when the user confirms spending diamonds on a theme task: it takes the price from the
 * stored diamond count, shows the new count and records the unlock before opening the task.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.DiamondPurchaseDialog;
import com.norsalix.art.model.PaintingTaskBrief;

/** The diamond purchase of a theme task, confirmed: the price is spent, the task unlocked for good and opened. */
public final class DiamondConfirmListener implements DiamondPurchaseDialog.ConfirmListener {
    public final ThemeDetailActivity page;
    public final int price;
    public final PaintingTaskBrief task;

    public DiamondConfirmListener(ThemeDetailActivity page, int price, PaintingTaskBrief task) {
        this.page = page;
        this.price = price;
        this.task = task;
    }

    @Override
    public void onConfirm() {
        // Example: 50 stored diamonds and a price of 20 leave 30, while a missing key counts as 0.
        int left = PrefsUtils.getPrefs(page).getInt("prefDiamondCount", 0) - price;
        PrefsUtils.getPrefs(page).edit().putInt("prefDiamondCount", left).apply();
        // The stored count changes in every case, but the on-screen count updates only when the
        // page has its view model.
        if (page.diamondViewModel != null) {
            page.diamondViewModel.diamondCount.setValue(left);
        }
        page.unlockInfoViewModel.unlock(task.getId());
        page.openTask(task, true);
    }
}
