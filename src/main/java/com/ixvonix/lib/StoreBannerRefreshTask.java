/*
 * Timer task that, on each tick, moves the banner refresh off the Timer thread by launching a
 * RefreshBannerJob on the main dispatcher.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.StoreBannerView;

import java.util.TimerTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class StoreBannerRefreshTask extends TimerTask {

    public final StoreBannerView banner;

    public StoreBannerRefreshTask(StoreBannerView banner) { super(); this.banner = banner; }

    @Override
    public final void run() {
        // Each tick makes a new scope with its own SupervisorJob, and nothing here cancels it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)), Dispatchers.getMain(), CoroutineStart.DEFAULT, new RefreshBannerJob(this.banner, null));
    }
}
