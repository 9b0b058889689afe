/*
 * Bundles many single-method callbacks into one class: each instance stores an integer kind and
 * two captured values, and whichever callback interface the caller invokes casts those values to
 * the types that callback expects. Methods that serve several callbacks switch on kind to choose a
 * branch; the others ignore kind entirely. The fields are set once in the constructor and never
 * change, so one instance always runs the same branch. Handlers cover card taps and unlocks in the
 * painting screens, download results, purchase results, a remote-config connection outcome,
 * payload errors, player and analytics events, ad parsing and lazy ad loading.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.android.billingclient.api.Purchase;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.chartboost.sdk.impl.e2;
import com.chartboost.sdk.impl.h0;
import com.chartboost.sdk.impl.ld;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.d;
import com.google.firebase.remoteconfig.internal.e;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvonix.lib.Unlocker;
import com.ixvonix.lib.Request;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.DownloadError;
import com.ixvonix.lib.ToastUtils;
import com.ixvonix.lib.Analytics;
import kotlin.Unit;
import com.ixvonix.lib.PlayerListener;
import com.ixvonix.lib.Errors;
import com.ixvonix.lib.LaunchSource;
import kotlinx.coroutines.Deferred;
import com.ixvonix.lib.LuckyFlopAdapter;
import com.ixvonix.lib.ResultCallback;
import com.ixvonix.lib.ConfigRepository;
import com.ixvonix.lib.TaskUnlocker;
import com.ixvonix.lib.PlayerError;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.FragmentDiscoverLayoutBinding;
import com.ixvonix.lib.Observers;
import com.ixvonix.lib.PurchaseManager;
import com.ixvonix.lib.Tracker;
import com.ixvonix.lib.Sink;
import com.ixvonix.lib.ServerException;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.FlopAnimationListener;
import com.norsalix.art.model.PaintingTaskBrief;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import io.bidmachine.AdRequest;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SwitchingCallback implements CallbackToFutureAdapter.Resolver, OnUserEarnedRewardListener, ld.b, Observers.Observer, OnItemClickListener, Continuation, Tracker, Sink, CheckedFunction, NonNullConsumer, ResultCallback, LazyValue, ListenerSet.Event {

    /**
     * Read only by execute, invoke, accept, get and onUserEarnedReward; in those, any value not
     * matched by a case falls to the default branch.
     */
    public final int kind;
    /**
     * Its type depends on the callback that is invoked; a wrong type fails with ClassCastException
     * at that method's cast.
     */
    public final Object first;
    public final Object second;

    public SwitchingCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * first must be a LuckyFlopAdapter and second a DiscoverFragment; every tap logs the card id,
     * then a flipped card opens and an unflipped one uses up a flip.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter container, View view, int pos) {
        LuckyFlopAdapter $this_apply = (LuckyFlopAdapter) this.first;
        DiscoverFragment this$0 = (DiscoverFragment) this.second;

        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");

        // pos must be a valid index into the adapter's items, or get throws.
        PaintingTaskBrief brief = (PaintingTaskBrief) $this_apply.items.get(pos);
        Bundle params = new Bundle();
        params.putString("cardName", brief.getId());
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(params, "Discover_Page_Flop_Image_onClick");

        // A flipped card skips the flip count entirely and opens with the "luckyFlop" source and
        // the binding's loading view, remembering pos in pendingPosition.
        if (brief.getFlipped()) {
            this$0.pendingPosition = pos;
            FragmentDiscoverLayoutBinding binding = this$0.binding;
            // binding is null until the fragment's view exists; tapping before then throws instead
            // of opening the card.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            this$0.onBriefClicked(brief, "luckyFlop", binding.loading, LaunchSource.DEFAULT);
        } else {
            int defaultCount = DiscoverFragment.defaultCount;

            // A flop count that has not been set yet reads as 0, so the user sees the out-of-flips
            // toast rather than a crash.
            Number flipTimeNum = (Long) this$0.getViewModel().flopCount.getValue();
            if (flipTimeNum == null) {
                flipTimeNum = 0L;
            }
            long flipTimes = flipTimeNum.longValue();
            // Zero or negative remaining flips only shows the toast; nothing is animated or
            // stored.
            if (flipTimes <= 0) {
                int toastDuration = ToastUtils.defaultDuration;
                ToastUtils.Companion.makeText($this_apply.getContext(), com.coloring.pages.color.games.by.number.R.string.flip_times_over_tip, 0).show();
            } else {
                // Guards against a second tap while a flip is pending; the flag is set before the
                // animation starts, so a rapid second tap returns here.
                if (this$0.hasLoaded) {
                    return;
                }
                this$0.hasLoaded = true;
                this$0.pendingBrief = brief;

                // The shadow animation and the card-flop event happen only when the tapped view
                // contains v_shadow.
                View vShadow = view.findViewById(com.coloring.pages.color.games.by.number.R.id.v_shadow);
                if (vShadow != null) {
                    // Fades from 1.0 to 0.3 over 1000 ms, then the single REVERSE repeat fades
                    // back to 1.0 over another 1000 ms, so the listener finishes about 2000 ms
                    // after the tap.
                    Animation animation = new AlphaAnimation(1.0f, 0.3f);
                    animation.setRepeatCount(1);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setDuration(1000);
                    animation.setAnimationListener(new FlopAnimationListener(this$0, pos, brief, vShadow));
                    vShadow.startAnimation(animation);
                    vShadow.setVisibility(View.VISIBLE);

                    Analytics.logEvent("Discover_Page_Flop_Card_onClick");
                }
            }
        }
    }

    /**
     * first must be a RankingFragment and second the task brief; the task id is unlocked with
     * "diamond" before cb.complete runs, so the callback completes only after the unlock call
     * returns.
     */
    @Override
    public final void onResult(Unlocker.Callback cb) {
        RankingFragment this$0 = (RankingFragment) this.first;
        PaintingTaskBrief $task = (PaintingTaskBrief) this.second;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($task, "$task");

        // Throws if unlockTaskViewModel is still uninitialized, so nothing is unlocked and cb is
        // never completed.
        if (this$0.unlockTaskViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
            throw null;
        }
        TaskUnlocker.unlock($task.getId(), "diamond");
        cb.complete();
    }

    /**
     * first must be a Deferred; the Deferred's completion is handed to the completer through the
     * adapter object, and second is returned as the Resolver's debug tag for the future.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Deferred $this$asListenableFuture = (Deferred) this.first;
        Object result = this.second;

        Intrinsics.checkNotNullParameter($this$asListenableFuture, "$this_asListenableFuture");
        $this$asListenableFuture.invokeOnCompletion(new CoroutineAdapterKt$asListenableFuture$1$1(completer, $this$asListenableFuture));
        return result;
    }

    /**
     * first is the success callback and second the error callback; either may be null, and a null
     * callback is skipped silently.
     */
    @Override
    public final void call(Object downloads) {
        ResultCallback $onSuccess = (ResultCallback) this.first;
        ResultCallback $onError = (ResultCallback) this.second;

        Intrinsics.checkNotNullParameter(downloads, "downloads");
        List list = (List) downloads;
        // A non-empty list goes to onSuccess; an empty list is reported as REQUEST_DOES_NOT_EXIST
        // instead of an empty success.
        if (!list.isEmpty()) {
            if ($onSuccess != null) {
                $onSuccess.call(CollectionsKt.toList(list));
            }
        } else if ($onError != null) {
            $onError.call(DownloadError.REQUEST_DOES_NOT_EXIST);
        }
    }

    /**
     * Forwards the billing result together with the captured Purchase to the PurchaseManager's
     * listener.
     */
    public final void onBillingResult(com.android.billingclient.api.BillingResult billingResult) {
        PurchaseManager this$0 = (PurchaseManager) this.first;
        Purchase $purchase = (Purchase) this.second;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        this$0.listener.onPurchase(billingResult, $purchase);
    }

    /**
     * The task argument is ignored; second is the Task that yields the HttpURLConnection. The
     * method returns a completed Task of null whether the connection worked or not, because the
     * outcome is handled inside finally.
     */
    @Override
    public final Object then(Task task) throws Exception {
        e this$0 = (e) this.first;
        Task task2 = (Task) this.second;
        int[] p2 = e.p;

        Integer iNum = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // A failed task becomes an IOException so it reaches the catch with iNum still null,
            // which the retry check below treats as retryable.
            if (!task2.isSuccessful()) {
                throw new IOException(task2.getException());
            }
            // b is set under this$0's lock while the connection is handled and cleared under the
            // same lock in finally.
            synchronized (this$0) {
                this$0.b = true;
            }
            httpURLConnection = (HttpURLConnection) task2.getResult();
            iNum = Integer.valueOf(httpURLConnection.getResponseCode());
            // Only a 200 response sets c to 8 and runs the o.d and j(...).c() calls.
            if (iNum.intValue() == 200) {
                synchronized (this$0) {
                    this$0.c = 8;
                }
                this$0.o.d(0, d.f);
                this$0.j(httpURLConnection).c();
            }
        } catch (IOException ex) {
            // Logged without rethrowing; the finally block decides between retry and error.
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", ex);
        } finally {
            // Runs after success, after the caught IOException and after any other exception; when
            // the task failed, the connection passed here is still null.
            e.b(httpURLConnection);
            synchronized (this$0) {
                this$0.b = false;
            }
            // a missing response code counts as retryable
            boolean retryable = iNum == null || e.d(iNum);
            // A retryable outcome calls k with a Date built from n's current time in milliseconds.
            if (retryable) {
                Date backOffEndTime = new Date(this$0.n.currentTimeMillis());
                this$0.k(backOffEndTime);
            }
            // Reaching here with retryable false means iNum is non-null, so intValue cannot throw.
            // A 200 never enters this branch, while a 403 that e.d does not mark retryable takes
            // its message from the error stream.
            if (!retryable && iNum.intValue() != 200) {
                String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", iNum);
                if (iNum.intValue() == 403) {
                    message = e.f(httpURLConnection.getErrorStream());
                }
                ServerException exception = new ServerException(iNum.intValue(), message, 0);
                this$0.g(exception);
            } else {
                // Reached for a retryable outcome or for a 200 response.
                this$0.h();
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Kind 4 hands the Request to the ConfigRepository client and returns its result; any other
     * kind treats second as a map from message key to integer code.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 4: {
                ConfigRepository this$0 = (ConfigRepository) this.first;
                Request $request = (Request) this.second;

                return this$0.client.process($request);
            }
            default: {
                ConfigRepository this$0 = (ConfigRepository) this.first;
                Map data = (Map) this.second;

                // Each entry produces one onError call with INVALID_PAYLOD; an empty map produces
                // none and still returns null, and a null value fails on intValue.
                for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                    this$0.callbacks.onError(((Integer) entry.getValue()).intValue(), Errors.Code.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Kinds 6, 7, 8, 10, 11 and 12 drop the event; 9 reports the captured PlayerError to the
     * listener, 28 sends a video-size event, and any other kind is treated as a
     * playback-parameters event.
     */
    @Override
    public final void invoke(Object $this$invoke) {
        switch (this.kind) {
            // these player events need no handling here
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            case 8: {
                return;
            }
            case 9: {
                // Only second is used for kind 9; first is not read.
                PlayerError throwable = (PlayerError) this.second;
                ((PlayerListener) $this$invoke).onPlayerError(throwable);
                return;
            }
            case 10: {
                return;
            }
            case 11: {
                return;
            }
            case 12: {
                return;
            }
            case 28: {
                // first is the event time and second the new VideoSize, passed with the listener
                // to DefaultAnalyticsCollector.s.
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) $this$invoke);
                return;
            }
            default: {
                DefaultAnalyticsCollector.i((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) $this$invoke);
                return;
            }
        }
    }

    /**
     * Ignores kind; first must be an h0 and second an e2.
     */
    @Override
    public final void a() {
        h0.a((h0) this.first, (e2) this.second);
    }

    /**
     * Kinds 18 to 22 pick a parser helper and any other kind goes to WrapperParser; each helper
     * receives first, the list in second and the ParseResult being consumed.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 18:
                AdParser.d((Ad.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 19:
                CompanionParser.c((Companion.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
            // Unlike the other cases, first here is a List rather than a builder.
            case 20:
                CompanionParser.g((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 21:
                InLineParser.e((InLine.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 22:
                LinearParser.b((Linear.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
            default:
                WrapperParser.a((Wrapper.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
        }
    }

    /**
     * Ignores kind; passes both captured functions and the input to CheckedFunctionUtils.a and
     * returns its result.
     */
    @Override
    public final Object apply(Object obj) {
        return CheckedFunctionUtils.a((CheckedFunction) this.first, (CheckedFunction) this.second, obj);
    }

    /**
     * Kind 25 uses an AdRequest with a LazyValue, kind 26 the io.bidmachine.a.d helper, and any
     * other kind loads through GAMLoader with the captured ad unit and ad.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 25: {
                return AdRequest.g((AdRequest) this.first, (LazyValue) this.second);
            }
            case 26: {
                return io.bidmachine.a.d.k((io.bidmachine.a.d) this.first, (io.bidmachine.a) this.second);
            }
            default: {
                return GAMLoader.c((NetworkAdUnit) this.first, (InternalGAMAd) this.second);
            }
        }
    }

    /**
     * Kind 1 routes the reward to the Google Ad Manager adapter and any other kind to the Google
     * mediation adapter; second is the String passed along with the RewardItem.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 1: {
                GoogleAdManagerMediationAdapter.b((GoogleAdManagerMediationAdapter) this.first, (String) this.second, rewardItem);
                return;
            }
            default: {
                GoogleMediationAdapter.c((GoogleMediationAdapter) this.first, (String) this.second, rewardItem);
                return;
            }
        }
    }
}
