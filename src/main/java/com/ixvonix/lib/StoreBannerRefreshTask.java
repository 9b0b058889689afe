package com.ixvonix.lib;

import com.norsalix.art.view.StoreBannerView;

import java.util.TimerTask;

/**
 * run() is on the timer's thread; the refresh is moved to the main dispatcher, in a new scope on
 * each tick.
 */
public final class StoreBannerRefreshTask extends TimerTask {

    public final StoreBannerView banner;

    public StoreBannerRefreshTask(StoreBannerView banner) { super(); this.banner = banner; }

    @Override
    public final void run() {
        CoroutineBuilders.launch(CoroutineScopes.newScope(CoroutineBuilders.newSupervisorJob()), MainDispatchers.dispatcher, 0, new RefreshBannerJob(this.banner, null), 2);
    }
}
