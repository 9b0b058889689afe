/*
 * Packs many different three-argument calls into one Runnable: the constructor stores a selector
 * id and three untyped arguments, and run casts them to the types that id's case expects before
 * making the call. Whoever creates an instance must pair each id with arguments of matching types
 * and order, or the casts in run throw ClassCastException. Ids 0 to 26 pick explicit cases, and
 * any other value falls to the default branch. run keeps no state between calls and only reads the
 * final fields.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.inmobi.media.B9;
import com.inmobi.media.R9;
import com.inmobi.media.T5;
import com.inmobi.media.q5;
import com.pubmatic.sdk.webrendering.dsa.POBDsaHtmlContent;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.ad.VideoAdResponseParser;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Chooses the case in run; a value with no explicit case, including any negative one, takes
     * the default branch.
     */
    public final int id;
    /**
     * The argument fields hold values of whatever runtime types the chosen case casts them to; a
     * mismatch only fails when run executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments without checking them, so type or null problems only surface when run
     * executes.
     */
    public DispatchRunnable2(int id, Object first, Object second, Object third) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Runs the call selected by id with the three stored arguments.
    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                QueryInterceptorDatabase database = (QueryInterceptorDatabase) this.first;
                SupportSQLiteQuery query = (SupportSQLiteQuery) this.second;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) this.third;
                // These checks throw if any value is null, before the query callback is touched.
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                RoomDatabase.QueryCallback queryCallback = database.d;
                // Hands the query's SQL text and the program's cached bind arguments together to
                // the query callback held by the database wrapper.
                queryCallback.onQuery(query.getSql(), queryInterceptorProgram.getBindArgsCache$room_runtime_release());
                return;
            }
            case 1:
                ValueCallbackHelper.evaluateJavascript((ValueCallbackHelper) this.first, (String) this.second, (ValueCallback) this.third);
                return;
            case 2:
                // Cases 2 to 7 only cast the arguments and forward them, in stored order, to
                // static methods.
                com.applovin.impl.be.a.c((com.applovin.impl.be.a) this.first, (com.applovin.impl.be) this.second,
                        (com.applovin.impl.td) this.third);
                return;
            case 3:
                com.applovin.impl.lg.f((com.applovin.impl.lg) this.first, (String) this.second, (Runnable) this.third);
                return;
            case 4:
                com.applovin.impl.q1.a.e((com.applovin.impl.q1.a) this.first, (com.applovin.impl.e9) this.second,
                        (com.applovin.impl.p5) this.third);
                return;
            case 5:
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) this.first, (AppLovinError) this.second,
                        (AppLovinAdLoadListener) this.third);
                return;
            case 6:
                com.applovin.impl.sdk.l.a((com.applovin.impl.sdk.l) this.first, (com.applovin.impl.sdk.ad.b) this.second,
                        (Context) this.third);
                return;
            case 7:
                ImageViewUtils.g((com.applovin.impl.sdk.j) this.first, (Bitmap) this.second, (ImageView) this.third);
                return;
            case 8: {
                ResponseHolder responseHolder = (ResponseHolder) this.first;
                ImmutableList.Builder builder = (ImmutableList.Builder) this.second;
                ResultCallback.Listener listener = (ResultCallback.Listener) this.third;
                // The list is built here, at run time, so items added to the builder after this
                // runnable was created but before it runs are included.
                responseHolder.dispatcher.dispatch(builder.build(), listener);
                return;
            }
            case 9: {
                ServiceConnector.Dispatcher dispatcher = (ServiceConnector.Dispatcher) this.first;
                Request2 request = (Request2) this.second;
                Callback callback = (Callback) this.third;
                // Passes the request and its callback to the connector held by the dispatcher.
                dispatcher.connector.onRequest(request, callback);
                return;
            }
            case 10: {
                ExecutorWrapper wrapper = (ExecutorWrapper) this.first;
                Runnable task = (Runnable) this.second;
                TaskTracker.Token token = (TaskTracker.Token) this.third;
                // Wraps the task and its tracker token in a new TaskRunnable with selector 8 and
                // submits that to the wrapped executor, so this case relays work onto that
                // executor.
                wrapper.executor.execute(new TaskRunnable(8, task, token));
                return;
            }
            case 11: {
                IntentHandler handler = (IntentHandler) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource completion = (TaskCompletionSource) this.third;
                // The finally block completes the task source with null even when handleIntent
                // throws, so anything waiting on its task is released; the exception still
                // propagates out of run.
                try {
                    handler.handleIntent(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
            }
            case 12:
                // Cases 12 to 14 forward the three arguments unchanged and in stored order.
                B9.a((B9) this.first, (T5) this.second, (JSONObject) this.third);
                return;
            case 13:
                com.inmobi.media.j5.a((com.inmobi.media.j5) this.first, (R9) this.second, (Context) this.third);
                return;
            case 14:
                q5.a((q5) this.first, (String) this.second, (String) this.third);
                return;
            case 15: {
                AppCompatImageView ivPreview = (AppCompatImageView) this.first;
                View ivLoading = (View) this.second;
                String path = (String) this.third;
                Intrinsics.checkNotNullParameter(ivPreview, "$ivPreview");
                Intrinsics.checkNotNullParameter(ivLoading, "$ivLoading");
                Intrinsics.checkNotNullParameter(path, "$path");
                // When the preview's context is no longer valid nothing is loaded and the loading
                // view keeps its current visibility.
                if (ContextUtils.isContextValid(ivPreview.getContext())) {
                    // 0 is View.VISIBLE; the same loading view is handed to the GifLoadListener
                    // attached to the request.
                    ivLoading.setVisibility(0);
                    // Builds a GIF request for the file at path.
                    BaseRequestOptions request = Glide.with(ivPreview.getContext()).asGif()
                            .addListener(new GifLoadListener(ivLoading)).load(new File(path));
                    Intrinsics.checkNotNullExpressionValue(request, "ivLoading: View, path: S\u2026        .load(File(path))");
                    // Before layout the width is 0, so no target size exists yet. The request is
                    // then started without an override and sized once the view is laid out.
                    if (ivPreview.getWidth() > 0) {
                        // Caps the target at 512 pixels and keeps it square, since the height is
                        // width times 1.0; a 1080-pixel-wide view gives override(512, 512) and a
                        // 300-pixel view gives override(300, 300).
                        int width = Math.min(ivPreview.getWidth(), 512);
                        ((RequestBuilder) request.override(width, (int) (width * 1.0f))).into(ivPreview);
                    } else {
                        ((RequestBuilder) request).into(ivPreview);
                    }
                }
                return;
            }
            case 16:
                // Forwards the context, content and listener in stored order.
                POBDsaHtmlContent.b((Context) this.first, (POBDsaHtmlContent) this.second,
                        (POBDsaHtmlContent.OnContentListener) this.third);
                return;
            case 17:
                // Forwards the reference, supplier and flag in stored order.
                Threads.a((AtomicReference) this.first, (Supplier) this.second, (AtomicBoolean) this.third);
                return;
            case 18: {
                RewardedAdEventListenerNotifications notifications = (RewardedAdEventListenerNotifications) this.first;
                // The stored order differs from the call's order: the listener stored second is
                // passed first and the notifications object stored first is passed second.
                RewardedAdEventListenerNotifications.f((EventListener) this.second, notifications, (Throwable) this.third);
                return;
            }
            case 19:
                // Cases 19 to 21 forward their arguments in stored order.
                VideoAdResponseParser.a((VideoAdResponseParser) this.first, (InputStream) this.second, (BlockingQueue) this.third);
                return;
            case 20:
                DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader) this.first, (Throwable) this.second, (Placement) this.third);
                return;
            case 21:
                AnalyticsInitializer.initialize((Context) this.first, (AnalyticsConfig) this.second, (InitializeListener) this.third);
                return;
            case 22: {
                GAMLoader.b loader = (GAMLoader.b) this.first;
                GAMLoader.c request = (GAMLoader.c) this.second;
                // The format stored third is passed second, and the request stored second is
                // passed last.
                GAMLoader.b.a(loader, (AdsFormat) this.third, request);
                return;
            }
            case 23:
                // Cases 23 to 25 forward their arguments in stored order.
                InternalFullscreenAd.i((InternalFullscreenAd) this.first, (Activity) this.second, (InternalFullscreenAdPresentListener) this.third);
                return;
            case 24:
                MediaSourceList.a.c((MediaSourceList.a) this.first, (Pair) this.second, (MediaLoadData) this.third);
                return;
            case 25:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 26: {
                OfflineLicenseHelper helper = (OfflineLicenseHelper) this.first;
                DrmSession session = (DrmSession) this.second;
                // The arguments are passed in reverse of their stored order: the lock stored third
                // comes first and the helper stored first comes last.
                OfflineLicenseHelper.c((ConditionLock) this.third, session, helper);
                return;
            }
            default:
                // Every id without its own case reaches these casts, so a wrong id throws
                // ClassCastException here if its arguments have other types.
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaLoadData) this.third);
                return;
        }
    }
}
