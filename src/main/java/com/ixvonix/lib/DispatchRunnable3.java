/*
 * Packs a branch number and two untyped arguments into one Runnable, so many small deferred jobs
 * share a single class. run() switches on kind and casts first and second to the types that branch
 * expects. Several branches only forward the pair to a static helper of an imported class. Others
 * merge or persist metadata, show the daily guide dialog, fill the discover list, or load images
 * into views with Glide or BitmapFactory. The fields are final and instances share no state. A
 * kind paired with the wrong argument types fails with a ClassCastException only when run()
 * executes.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Gb;
import com.inmobi.media.J1;
import com.inmobi.media.R7;
import com.inmobi.media.R9;
import com.maticoo.sdk.core.AbstractAdsManager;
import com.maticoo.sdk.videocache.preload.PreloadHelper;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.PlaybackFragment;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CoverLoadListener;
import com.norsalix.art.view.DailyRewardsItemView;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.PaintingTaskSearchAdapter;
import com.norsalix.art.view.PreviewLoadListener;
import com.norsalix.art.view.TaskCoverAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.view.RendererHelper;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.vungle.ads.internal.network.TpatSender;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.ui.VungleWebClient;
import com.vungle.ads.internal.util.ActivityManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * First argument, cast differently in each branch; its type must match what the branch for
     * kind expects, or the cast throws when the job runs.
     */
    public final Object first;
    /**
     * Second argument, cast per branch the same way; in the default branch it must be the
     * ActivityManager while first is the Context.
     */
    public final Object second;

    /**
     * Stores the values as given; nothing here checks that kind fits the argument types.
     */
    public DispatchRunnable3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
	public final void run() {
        switch (this.kind) {
            case 0: {
                ReportController controller = (ReportController)this.first;
                Map keys = (Map)this.second;
                UserMetadataStore.KeysHolder keysHolder = controller.core.userMetadata.customKeys;
                // Merges the given keys into the held map under the holder's lock, then re-sets
                // the same map with its mark true to flag the change; scheduleWrite runs only
                // after the lock is released.
                synchronized(keysHolder) {
                    keysHolder.keysRef.getReference().putAll(keys);
                    keysHolder.keysRef.set(keysHolder.keysRef.getReference(), true);
                }

                keysHolder.scheduleWrite();
                return;
            }

            case 1: {
                UserMetadataStore store = (UserMetadataStore)this.first;
                // Persists the given list under the store's current sessionId.
                store.persistence.writeRollouts(store.sessionId, (List)this.second);
                return;
            }

            case 2: {
                ResultDispatcher dispatcher = (ResultDispatcher)this.first;
                DispatchResult result = (DispatchResult)this.second;
                dispatcher.dispatch(result);
                return;
            }

            // Cases 3 to 12 forward first and second unchanged to a static helper of the imported
            // class, in the order that helper takes them.
            case 3: {
                InMobiBanner.a((InMobiBanner)this.first, (BannerEvent)this.second);
                return;
            }

            case 4: {
                Gb.a((Gb)this.first, (AdMetaInfo)this.second);
                return;
            }

            case 5: {
                R7.y((R7)this.first, (AdMetaInfo)this.second);
                return;
            }

            case 6: {
                // This helper takes the map before the context, the reverse of the field order;
                // the two-argument constructor builds exactly this case.
                com.inmobi.media.l3.a((Map)this.second, (Context)this.first);
                return;
            }

            case 7: {
                com.inmobi.media.u0.b((com.inmobi.media.w0)this.first, (WeakReference)this.second);
                return;
            }

            case 8: {
                com.inmobi.media.w0.b((com.inmobi.media.w0)this.first, (R9)this.second);
                return;
            }

            case 9: {
                com.inmobi.media.z5.a((com.inmobi.media.z5)this.first, (J1)this.second);
                return;
            }

            case 10: {
                AbstractAdsManager.a((AbstractAdsManager)this.first, (View)this.second);
                return;
            }
            case 11: {
                PreloadHelper.a((PreloadHelper)this.first, (String)this.second);
                return;
            }
            case 12: {
                MobileFuseOmniAd.g((MobileFuseOmniAd)this.first, (MobileFuseOmniAd.AdState)this.second);
                return;
            }

            case 13: {
                View anchor = (GuideAnchorView)this.first;
                PaintingTaskListActivity activity = (PaintingTaskListActivity)this.second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Horizontal centre of the anchor on screen: a left edge of 100 and a width of 80
                // give 100 + 40 = 140, which the dialog receives as marginStart.
                int marginStart = location[0] + anchor.getWidth() / 2;
                TaskListGuide.GuideCallback callback = new TaskListGuide.GuideCallback(activity);
                DailyGuideDialog dialog = new DailyGuideDialog();
                dialog.callback = callback;
                // Not cancellable, so back presses and outside taps do not dismiss the dialog.
                dialog.setCancelable(false);
                Bundle arguments = new Bundle();
                arguments.putInt("marginStart", marginStart);
                dialog.setArguments(arguments);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                // Shown through the activity's support fragment manager under the tag daily_guide.
                dialog.show(fragmentManager, "daily_guide");
                return;
            }

            case 14: {
                DiscoverFragment fragment = (DiscoverFragment)this.first;
                Iterable tasks = (List)this.second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int stability = DiscoverFragment.defaultCount;
                ExhibitionAdapter adapter = fragment.getExhibitionAdapter();
                ArrayList items;
                if (tasks != null) {
                    // Presizes the list to the input's size, using 10 only when the input is not a
                    // collection, and wraps each brief; a null list passes null to setItems rather
                    // than an empty list.
                    items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
                    for (PaintingTaskBrief brief : (Iterable<PaintingTaskBrief>)tasks) {
                        items.add(new ItemExhibitionInfo(0, brief));
                    }
                } else {
                    items = null;
                }

                adapter.setItems(items);
                FragmentDiscoverLayoutBinding binding = fragment.binding;
                // Reading binding before it is assigned throws
                // UninitializedPropertyAccessException; the throw null after it never runs and
                // only ends the branch for the compiler.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Runs after setItems; the list is then made visible (0 is View.VISIBLE) and the
                // header state refreshed for the new data.
                binding.rvExhibition.setDefaultPosition(1);
                FragmentDiscoverLayoutBinding currentBinding = fragment.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                View rvExhibition = currentBinding.rvExhibition;
                Intrinsics.checkNotNullExpressionValue(rvExhibition, "binding.rvExhibition");
                rvExhibition.setVisibility(0);
                DiscoverFragment.updateHeaderState(fragment);
                return;
            }
            case 15: {
                Bitmap bitmap = (Bitmap)this.first;
                PlaybackFragment fragment = (PlaybackFragment)this.second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A recycled bitmap cannot be drawn, so a null or recycled bitmap leaves the
                // preview image unchanged.
                if (bitmap != null && !bitmap.isRecycled()) {
                    AppCompatImageView ivPreviewAnimation = fragment.ivPreviewAnimation;
                    if (ivPreviewAnimation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                        throw null;
                    }
                    ivPreviewAnimation.setImageBitmap(bitmap);
                }

                return;
            }

            case 16: {
                AnimatedDialog dialog = (AnimatedDialog)this.first;
                Animation animation = (Animation)this.second;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                View clContainer = dialog.clContainer;
                // clContainer must be set before this job runs, or it throws instead of starting
                // the animation.
                if (clContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                    throw null;
                }
                clContainer.startAnimation(animation);

                return;
            }
            case 17: {
                TaskPreviewAdapter.TaskHolder holder = (TaskPreviewAdapter.TaskHolder)this.first;
                PaintingTaskBrief task = (PaintingTaskBrief)this.second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(task, "$task");
                // Loads only while ContextUtils.isContextValid accepts the view's context;
                // otherwise the job does nothing.
                if (ContextUtils.isContextValid(holder.imgTask.getContext())) {
                    RequestManager manager = Glide.with(holder.imgTask.getContext());
                    // Prefers the finished preview and falls back to getPreview(false, false) when
                    // it is null; the request is sized to the view's current width and height.
                    String preview = task.getPreviewFinish();
                    if (preview == null) {
                        preview = task.getPreview(false, false);
                    }

                    ((RequestBuilder)manager.load(preview).override(holder.imgTask.getWidth(), holder.imgTask.getHeight())).into(holder.imgTask);
                }

                return;
            }

            case 18: {
                String path = (String)this.first;
                DailyRewardsItemView itemView = (DailyRewardsItemView)this.second;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                // A null path skips all work and leaves the current image in place.
                if (path != null) {
                    // A view not laid out yet has width 0, giving height 0; createScaledBitmap
                    // then throws and the catch takes over.
                    int width = itemView.ivReward.getWidth();

                    Bitmap scaled = null;
                    Bitmap bitmap;
                    try {
                        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                        // First pass reads only the header, so outWidth and outHeight are filled
                        // without allocating pixels.
                        boundsOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, boundsOptions);
                        // Keeps the file's aspect ratio at the target width: width 300 and an 800
                        // by 600 image give 300 * 600 / 800 = 225.
                        int height = (int)((float)width * boundsOptions.outHeight / boundsOptions.outWidth);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inMutable = true;
                        // Second pass halves each dimension and uses RGB_565 at two bytes per
                        // pixel to cut memory; the result is then scaled to the exact target size.
                        decodeOptions.inSampleSize = 2;
                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeFile(path, decodeOptions);
                        // If decodeFile returns null, getWidth throws here and control moves to
                        // the catch.
                        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                            scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                            // The unscaled decode is recycled once the scaled copy exists.
                            bitmap.recycle();
                            bitmap = scaled;
                        }
                    } catch (Exception e) {
                        LogUtils.debug("VideoGenerator", "getFinishedBitmap finishedPath:" + path + " ex: " + e);
                        // scaled is still null unless scaling had already finished, so a failure
                        // normally leaves bitmap null.
                        bitmap = scaled;
                    }

                    if (bitmap != null) {
                        itemView.bitmapRef = new WeakReference<>(bitmap);
                    }

                    // Only a successful decode replaces bitmapRef. After a failure, the previous
                    // reference, if any, is shown again, and its get() may return null once that
                    // bitmap has been collected.
                    Reference bitmapRef = itemView.bitmapRef;
                    if (bitmapRef != null) {
                        itemView.ivReward.setImageBitmap((Bitmap)bitmapRef.get());
                    } else {
                        itemView.ivReward.setImageBitmap(null);
                    }
                }

                return;
            }

            case 19: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)this.first;
                PaintingTaskBrief item = (PaintingTaskBrief)this.second;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The holder must be a CoverHolder; any other holder type throws
                // ClassCastException.
                TaskCoverAdapter.CoverHolder holder = (TaskCoverAdapter.CoverHolder)viewHolder;
                String preview = item.getPreview(false, true);
                Intrinsics.checkNotNullParameter(preview, "uri");
                // Without a cover view, nothing loads and the loading view stays as it was.
                if (holder.imgCover == null) {
                    return;
                }

                ItemLoadingView loadingView = holder.loadingView;
                if (loadingView != null) {
                    // The loading view becomes visible before the request starts, and
                    // CoverLoadListener receives the holder.
                    loadingView.setVisibility(0);
                }

                if (ContextUtils.isContextValid(holder.imgCover.getContext())) {
                    ((RequestBuilder)Glide.with(holder.imgCover.getContext()).load(preview).centerCrop()).addListener(new CoverLoadListener(holder)).into(holder.imgCover);
                }
                return;
            }

            case 20: {
                PaintingTaskSearchAdapter.TaskBriefHolder holder = (PaintingTaskSearchAdapter.TaskBriefHolder)this.first;
                String previewPath = (String)this.second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(previewPath, "$previewPath");
                if (ContextUtils.isContextValid(holder.getPreviewImage().getContext())) {
                    // Skipping the memory cache and turning disk caching off makes each load read
                    // the file again instead of reusing a cached image.
                    BaseRequestOptions options = ((RequestBuilder)((RequestBuilder)((RequestBuilder)LogBuilder.loadFile(holder.getPreviewImage(), previewPath).transform(new PreviewTransformation())).addListener(new PreviewLoadListener(holder)).skipMemoryCache(true))).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Intrinsics.checkNotNullExpressionValue(options, "fun setPreviewFromFile(p\u2026\n            }\n\n        }");
                    RequestBuilder request = (RequestBuilder)options;
                    // Width 0 means the view is not laid out yet, so no override is set. Otherwise
                    // the size is square: width 800 gives 512 and width 300 stays 300.
                    if (holder.getPreviewImage().getWidth() > 0) {
                        // Cap the decoded preview size at 512 pixels
                        int size = Math.min(holder.getPreviewImage().getWidth(), 512);
                        BaseRequestOptions sized = request.override(size, size);
                        Intrinsics.checkNotNullExpressionValue(sized, "request.override(width, width)");
                        request = (RequestBuilder)sized;
                    }

                    request.into(holder.getPreviewImage());
                }

                return;
            }

            // Cases 21 to 24 and 26 to 28 forward first and second unchanged to a static helper,
            // like cases 3 to 12.
            case 21:
                SmaatoSdkRepository.e((Consumer)this.first, (AdResponse)this.second);
                return;
            case 22:
                EventListenerNotifications.l((EventListenerNotifications)this.first, (InterstitialRequestError)this.second);
                return;
            case 23:
                RendererHelper.a((View)this.first, (RichMediaAdContentView)this.second);
                return;
            case 24:
                VastElementView.g((VastElementView)this.first, (String)this.second);
                return;
            case 25: {
                DownloadInfo download = (DownloadInfo)this.first;
                DownloadListener listener = (DownloadListener)this.second;
                Intrinsics.checkNotNullParameter(download, "$it");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // Replays the callback that matches the download's current status ordinal
                switch (download.l.ordinal()) {
                    // Ordinals 0 and 2, and any value not listed, fire no callback. The mapping
                    // follows the declaration order of that enum, so reordering its constants
                    // changes which callback runs.
                    case 0:
                    case 2:
                    default:
                        break;
                    case 1:
                        // onQueued is always called with false here.
                        listener.onQueued(download, false);
                        break;
                    case 3:
                        listener.onPaused(download);
                        break;
                    case 4:
                        listener.onCompleted(download);
                        break;
                    case 5:
                        listener.onCancelled(download);
                        break;
                    case 6:
                        listener.onError(download, download.m, null);
                        break;
                    case 7:
                        listener.onRemoved(download);
                        break;
                    case 8:
                        listener.onDeleted(download);
                        break;
                    case 9:
                        listener.onAdded(download);
                }

                return;
            }
            case 26:
                TpatSender.b((TpatSender)this.first, (String)this.second);
                return;
            case 27:
                AndroidPlatform.b((AndroidPlatform)this.first, (androidx.core.util.Consumer)this.second);
                return;
            case 28:
                VungleWebClient.b((VungleWebClient)this.first, (WebView)this.second);
                return;
            default:
                // Every kind not matched above, including values past 28 and negative ones, lands
                // here with first cast to the Context.
                ActivityManager.a((Context)this.first, (ActivityManager)this.second);
        }

    }

    /**
     * Builds the kind 6 job, taking the map and context in the order the case 6 helper receives
     * them.
     */
    public DispatchRunnable3(Map second, Context first) {
        this.kind = 6;
        this.second = second;
        this.first = first;
    }
}
