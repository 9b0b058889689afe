/*
 * A single Runnable that carries a case number and two objects; when run, it casts them to the
 * types that case expects and performs one action. This lets many small deferred actions be posted
 * to a handler or executor through one class. Most cases forward to a static helper in an ad or
 * media library. Cases 4, 6, 7, 8 and 10 do the work inline, for two app screens, a job service, a
 * list adapter and a download observer. The case number must match the runtime types of receiver
 * and payload, or the casts throw ClassCastException.
 */
package com.ixvonix.lib;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.inmobi.media.M7;
import com.inmobi.media.P7;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.maticoo.sdk.ad.utils.GpUtil;
import com.maticoo.sdk.videocache.ProxyCacheException;
import com.maticoo.sdk.videocache.preload.PreloadTaskRunnable;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.PlaybackFragment;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.service.SavedGamesJobService;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.tonyodev.fetch2.Download;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.store.core.api.Store;

import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ConditionVariable;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import io.bidmachine.media3.extractor.SeekMap;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DispatchRunnable4 implements Runnable {
    /**
     * The object the action works on; in most cases it becomes the first argument of the forwarded
     * call.
     */
    public final Object receiver;
    /**
     * The value handed to the action, such as an error, a result or a progress holder.
     */
    public final Object payload;
    /**
     * Chooses the branch in run; it is fixed at construction.
     */
    public final int type;

    /**
     * Argument order is type first, then receiver, then payload.
     */
    public DispatchRunnable4(int type,Object receiver, Object payload) {
        this.type = type;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int type = this.type;
        // There is no case 5, so 5, like any other unlisted value, goes to the default branch.
        switch (type) {
            case 0:
                com.inmobi.media.y8.a((M7) this.receiver, (P7) this.payload);
                return;
            case 1:
                InMobiSdk.c((SdkInitializationListener) this.receiver, (String) this.payload);
                return;
            case 2:
                GpUtil.b((Context) this.receiver, (String) this.payload);
                return;
            case 3:
                PreloadTaskRunnable.a((PreloadTaskRunnable) this.receiver, (ProxyCacheException) this.payload);
                return;
            // Moves the progress label along the progress bar. In landscape it moves up along the
            // bar's height, otherwise right along its width, both in proportion to the percentage
            // held in the IntRef.
            case 4: {
                PaintingTaskActivity activity = (PaintingTaskActivity) this.receiver;
                Ref.IntRef progress = (Ref.IntRef) this.payload;
                String tag = PaintingTaskActivity.ACTIVITY_TAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(progress, "$progress");
                View tvProgress = activity.tvProgress;
                if (tvProgress == null) {
                    // Thrown when the late-initialized view was never set; the throw null after it
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }
                tvProgress.setVisibility(View.VISIBLE);
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View progressBar = activity.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    // The offset is half the proportional length. Example: bar width 800 and
                    // progress 50 give 800 * 50 / 100 / 2 = 200; a label width of 100 then gives
                    // 200 - 50 = 150.
                    float halfProgress = (float) progressBar.getHeight() * progress.element / 100 / 2;
                    View tvProgress2 = activity.tvProgress;
                    if (tvProgress2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                        throw null;
                    }
                    // getHeight returns an int, so the label's half size uses integer division;
                    // 101 / 2 is 50.
                    float value = halfProgress - tvProgress2.getHeight() / 2;
                    tvProgress = activity.tvProgress;
                    if (tvProgress == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                        throw null;
                    }
                    // Negated because moving up is a negative Y translation. The clamp keeps the
                    // label at its start when the offset is negative; at progress 0 the value is
                    // -50 and becomes 0.
                    tvProgress.setTranslationY(-Math.max(0, value));
                } else {
                    View progressBar = activity.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    // Same formula as the landscape branch, applied to widths.
                    float halfProgress = (float) progressBar.getWidth() * progress.element / 100 / 2;
                    View tvProgress2 = activity.tvProgress;
                    if (tvProgress2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                        throw null;
                    }
                    float value = halfProgress - tvProgress2.getWidth() / 2;
                    tvProgress = activity.tvProgress;
                    if (tvProgress == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                        throw null;
                    }
                    tvProgress.setTranslationX(Math.max(0, value));
                }
                return;
            }
            // Refreshes the playback fragment, reloads the task by its id, shows the badge when
            // DeviceUtils allows it, then decides whether the watermark is visible.
            case 6: {
                PlaybackFragment fragment = (PlaybackFragment) this.receiver;
                PaintingTask task = (PaintingTask) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String TAG = PlaybackFragment.TAG;
                fragment.refresh();
                fragment.loadTask(task.getId());
                if (DeviceUtils.showsBadge()) {
                    final View view = fragment.badgeView;
                    // badgeView may be null, and in that case it is simply skipped.
                    if (view != null)
                        view.setVisibility(View.VISIBLE);
                }

                // The watermark can stay shown only when watermarks are enabled, the user is not
                // VIP, the watermark is not unlocked and its view is not already GONE. Then
                // visibility follows hideWaterMark. Every other path falls through and hides it
                // below.
                if (!DeviceUtils.isWatermarkDisabled()) {
                    BillingViewModel billingViewModel = fragment.billingViewModel;
                    if (billingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }
                    if (!billingViewModel.isVip() && !fragment.isWaterMarkUnlocked) {
                        View ivWaterMark = fragment.ivWaterMark;
                        if (ivWaterMark == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                            throw null;
                        }
                        // A watermark already GONE never reappears through this path, because it
                        // falls through to the GONE assignment.
                        if (ivWaterMark.getVisibility() != View.GONE) {
                            View shownWaterMark = fragment.ivWaterMark;
                            if (shownWaterMark == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                                throw null;
                            }
                            shownWaterMark.setVisibility(fragment.hideWaterMark ? View.GONE : View.VISIBLE);
                            return;
                        }
                    }
                }
                View waterMark = fragment.ivWaterMark;
                if (waterMark == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                    throw null;
                }
                waterMark.setVisibility(View.GONE);
                return;
            }
            // Reads the "extra_type" string from the job extras and enqueues a SavedGamesTask with
            // a new SavedGamesSync, both using the application context.
            case 7: {
                JobParameters params = (JobParameters) this.receiver;
                // Here receiver is the JobParameters and payload is the service, the reverse of
                // the receiver/owner order in cases 4, 6, 8 and 10.
                Context self = (SavedGamesJobService) this.payload;
                int savedGamesId = SavedGamesJobService.JOB_ID;
                Intrinsics.checkNotNullParameter(params, "$params");
                Intrinsics.checkNotNullParameter(self, "this$0");
                String type_key = params.getExtras().getString("extra_type");
                Context appContext = self.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                SavedGamesSync savedGamesSync = new SavedGamesSync(appContext);
                Context applicationContext = self.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // Throws NullPointerException when the extra is missing, before anything is
                // enqueued.
                Intrinsics.checkNotNull(type_key);
                WorkRunner.enqueue(applicationContext, new SavedGamesTask(applicationContext, type_key, savedGamesSync));
                return;
            }
            // Records the bound item view's width in the adapter's initialBindCount field. The
            // width is 0 if the view has not been laid out yet.
            case 8: {
                PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) this.receiver;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                adapter.initialBindCount = viewHolder.itemView.getWidth();
                return;
            }
            // From here on, most cases only cast and forward; the behavior lives in the called
            // helper.
            case 9:
                RewardedAdEventListenerNotifications.h(
                        (EventListener) this.receiver,
                        (RewardedRequestError) this.payload);
                return;
            case 10: {
                DownloadObserver listener = (DownloadObserver) this.receiver;
                Download download = (Download) this.payload;
                // Only the download is checked for null; a null listener fails on the call below.
                Intrinsics.checkNotNullParameter(download, "$download");
                listener.onChanged(download);
                return;
            }
            case 11:
                ShowOperationState.b(
                        (ShowOperationState) this.receiver,
                        (String) this.payload);
                return;
            case 12:
                // The receiver here is an Integer passed as a plain argument, not an object acted
                // on.
                Store.a(
                        (Integer) this.receiver,
                        (String) this.payload);
                return;
            case 13:
                WaterfallLoader.c((WaterfallLoader) this.receiver, (Waterfall.Configuration.AdUnit) this.payload);
                return;
            case 14:
                RewardedAdLoader.LoadCallback.onAdLoaded((RewardedAdLoader.LoadCallback) this.receiver, (RewardedAd) this.payload);
                return;
            case 15:
                AdMobAdapter.PaidEventListener.onPaidEvent((AdMobAdapter.PaidEventListener) this.receiver, (AdValue) this.payload);
                return;
            case 16:
                AdManagerRewardedLoader.LoadCallback.onAdLoaded((AdManagerRewardedLoader.LoadCallback) this.receiver, (RewardedAd) this.payload);
                return;
            case 17:
                AdManagerInterstitialLoader.LoadCallback.onAdLoaded((AdManagerInterstitialLoader.LoadCallback) this.receiver, (AdManagerInterstitialAd) this.payload);
                return;
            case 18:
                AdManagerAdapter.PaidEventListener.onPaidEvent((AdManagerAdapter.PaidEventListener) this.receiver, (AdValue) this.payload);
                return;
            case 19:
                AnalyticsSender.ResponseHandler.onResult((AnalyticsSender.ResponseHandler) this.receiver, (io.bidmachine.analytics.tracker.network.e) this.payload);
                return;
            case 20:
                // The future is cast to the raw ListenableFuture type without a type argument.
                SimpleBasePlayer.L((SimpleBasePlayer) this.receiver, (ListenableFuture) this.payload);
                return;
            case 21:
                // In this case the receiver is an AudioTrack and the payload a ConditionVariable,
                // both passed to the static helper.
                DefaultAudioSink.a((AudioTrack) this.receiver, (ConditionVariable) this.payload);
                return;
            case 22:
                OfflineLicenseHelper.d((OfflineLicenseHelper) this.receiver, (SettableFuture) this.payload);
                return;
            case 23:
                io.bidmachine.media3.exoplayer.source.b.c((io.bidmachine.media3.exoplayer.source.b) this.receiver, (SeekMap) this.payload);
                return;
            case 24:
                AdsMediaSource.c((AdsMediaSource) this.receiver, (AdsMediaSource.c) this.payload);
                return;
            case 25:
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) this.receiver, (VideoSize) this.payload);
                return;
            case 26:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.receiver, (Exception) this.payload);
                return;
            case 27:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.receiver, (SurfaceTexture) this.payload);
                return;
            case 28:
                FullScreenAd.b((FullScreenAd) this.receiver, (io.bidmachine.rendering.model.Error) this.payload);
                return;
            // Catches 5 and any number below 0 or above 28. An unintended type reaching this
            // branch fails on the casts.
            default:
                io.bidmachine.rendering.internal.adform.video.a.b.a((io.bidmachine.rendering.internal.adform.video.a.b) this.receiver, (Uri) this.payload);
                return;
        }
    }
}
