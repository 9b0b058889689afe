/*
 * Wraps an ad markup loader so a caller can load an ad, open its click-through link and fire
 * tracking requests once the ad is available. Loading is delegated to AdMarkupLoader, and the
 * tracker used for clicks and impressions is built from the loaded ad model the first time it is
 * requested, then cached. A click prefers the click data of the companion creative with the given
 * id and falls back to the ad's own click data. The impression and event tracker lists are used
 * once and then set to null, so later impression calls on the same tracker send nothing.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdLoadController implements LoadableAd {
    @NotNull
    public final AdMarkupLoader loader;
    @NotNull
    public final ExternalLinkHandler linkHandler;
    @NotNull
    public final PersistentHttpRequest httpRequest;
    @NotNull
    public final Function1<String, String> urlTransformer;

    @Nullable
    public AdEventTracker adHandler;

    public AdLoadController(@NotNull Context context, @NotNull String adm, @NotNull CoroutineScope scope,
            @NotNull ExternalLinkHandler externalLinkHandler, @NotNull PersistentHttpRequest persistentHttpRequest,
            @NotNull Function1<? super String, String> impressionTrackingUrlTransformer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adm, "adm");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        Intrinsics.checkNotNullParameter(persistentHttpRequest, "persistentHttpRequest");
        Intrinsics.checkNotNullParameter(impressionTrackingUrlTransformer, "impressionTrackingUrlTransformer");
        linkHandler = externalLinkHandler;
        httpRequest = persistentHttpRequest;
        // The cast narrows the declared wildcard type; a function that accepts some supertype of
        // String can still be invoked with a String.
        urlTransformer = (Function1<String, String>) impressionTrackingUrlTransformer;
        loader = new AdMarkupLoader(context, adm, scope);
    }

    /**
     * Returns null while loader.ad is null and builds nothing in that case. Once built, the
     * tracker is reused on every later call even if loader.ad changes, so its fired-click set and
     * its cleared lists persist across clicks and impression calls.
     */
    public final AdEventTracker getAdHandler() {
        if (adHandler == null) {
            AdModel adModel = loader.ad;
            if (adModel == null) {
                return null;
            } else {
                adHandler = new AdEventTracker(
                        adModel.impressionUrls,
                        adModel.trackers,
                        httpRequest,
                        urlTransformer
                );
            }
        }
        return adHandler;
    }

    @Override
    public final void load(long timeout, @Nullable AdLoad.Listener listener) {
        // The timeout and listener are passed through unchanged, and the result is reported
        // through the listener.
        loader.load(timeout, listener);
    }

    /**
     * Returns true when click data was found and its link opened, and false when neither a
     * companion nor the ad has click data. A null id skips the companion lookup entirely.
     */
    public final boolean handleClick(@Nullable Integer id) {
        AdModel.Click clickInfo = null;

        if (id != null) {
            CompanionData creativeLoader = loader.companionData;
            Map<Integer, CompanionAd> companions;
            CompanionAd companion;
            AdModel.Creative creative;
            // Any link in this chain can be missing: no companion data, no map emitted yet by the
            // state holder, no companion for this id, or a companion without a creative. Each of
            // these leaves clickInfo null, so the ad-level click is tried next.
            if (creativeLoader != null
                    && (companions = (Map<Integer, CompanionAd>) creativeLoader.companionsById.getValue()) != null
                    && (companion = companions.get(id.intValue())) != null
                    && (creative = companion.creative) != null) {
                clickInfo = creative.click;
            }
        }

        if (clickInfo == null) {
            AdModel vastInfo = loader.ad;
            clickInfo = (vastInfo == null ? null : vastInfo.click);
        }

        if (clickInfo == null) {
            return false;
        }

        // The link opens on every call; only the tracking requests below are deduplicated.
        linkHandler.open(clickInfo.url);

        AdEventTracker vastListener = getAdHandler();

        if (vastListener != null) {
            // firedClickUrls stops repeats. With tracking URLs [a, b], the first click sends a and
            // b and the second click sends nothing. Unlike impressions, click URLs are sent
            // without passing through urlTransformer.
            for (String clickUrl : clickInfo.trackingUrls) {
                if (!vastListener.firedClickUrls.contains(clickUrl)) {
                    vastListener.httpRequest.send(clickUrl);
                    vastListener.firedClickUrls.add(clickUrl);
                }
            }
        }

        return true;
    }

    public final void trackImpressions() {
        AdEventTracker vastListener = getAdHandler();
        if (vastListener == null) {
            return;
        }

        // Each impression URL goes through urlTransformer before it is sent.
        if (vastListener.impressionUrls != null) {
            for (String imp : (Iterable<String>) vastListener.impressionUrls) {
                vastListener.httpRequest.send(vastListener.urlTransformer.invoke(imp));
            }
        }

        // Cleared after sending so a repeated call does not fire the impressions again.
        vastListener.impressionUrls = null;

        if (vastListener.eventTrackers != null) {
            for (AdModel.Tracker errorInfo : (Iterable<AdModel.Tracker>) vastListener.eventTrackers) {
                String val = errorInfo.url;
                if (val == null) {
                    continue;
                }
                // Only trackers with event 1 and method 1 are fired here. Entries with a null URL
                // were skipped just above.
                if (errorInfo.event == 1 && errorInfo.method == 1) {
                    vastListener.httpRequest.send(vastListener.urlTransformer.invoke(val));
                }
            }
        }

        vastListener.eventTrackers = null;
    }

    @NotNull
    @Override
    public final StateFlow<Boolean> isLoaded() {
        // Returns the loader's own flow, so observers see its loaded state directly.
        return loader.loaded;
    }
}
