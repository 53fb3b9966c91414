/*
 * Wraps a loaded interstitial from one network so the mediation can cache, check and show it the
 * same way whatever its source. Toutiao and Kuaishou ads come in through the constructors, while
 * GDT and Baidu interstitials are set afterwards through the setters. The game sets an
 * InteractionAdInteractionListener and calls showInteractionAd. GDT and Baidu ads are shown by the
 * loaders' static helpers. For the two Toutiao types this class installs a listener that funnels
 * into onShow, onClick and onClose. Those methods report through AdEventReporter, forward to the
 * game and, on close, ask AdPreloadManager to preload the next interstitial for the slot.
 */
package com.lannevel.union.sdk.adapter;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/** A loaded interstitial: holds the one network ad it was loaded as and passes its callbacks on to the game's listener. */
public final class InteractionAdImpl extends CachedAd implements UnionInteractionAd {
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private ExpressInterstitialAd bdExpressInterstitialAd;
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    private TTNativeExpressAd ttNativeExpressAd;
    private KsInterstitialAd ksInterstitialAd;
    /**
     * When false, onShow also reports a request before reporting the show.
     */
    private boolean preload;
    /**
     * Set only through the constructors that take ad data; when present, closing the ad starts a
     * preload for this slot.
     */
    private UnionAdSlot adSlot;
    private InteractionAdInteractionListener interactionListener;
    private final String adPlatform;

    /**
     * Sets no ad data or network ad. The caller supplies one through setUnifiedInterstitialAD or
     * setBdExpressInterstitialAd, and source() returns the platform while adInfo is null.
     */
    public InteractionAdImpl(String platform) {
        adPlatform = platform;
    }

    public InteractionAdImpl(TTFullScreenVideoAd ad, AdData info, boolean preload, UnionAdSlot slot) {
        this(info, preload, slot);
        ttFullScreenVideoAd = ad;
    }

    public InteractionAdImpl(TTNativeExpressAd ad, AdData info, boolean preload, UnionAdSlot slot) {
        this(info, preload, slot);
        ttNativeExpressAd = ad;
    }

    public InteractionAdImpl(KsInterstitialAd ad, AdData info, boolean preload, UnionAdSlot slot) {
        this(info, preload, slot);
        ksInterstitialAd = ad;
    }

    /**
     * Shared by the typed constructors; the null platform means source() relies on adInfo.
     */
    private InteractionAdImpl(AdData info, boolean preload, UnionAdSlot slot) {
        this((String) null);
        adInfo = info;
        this.preload = preload;
        adSlot = slot;
    }

    public void setInteractionListener(InteractionAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** Shows the held network ad over the activity. */
    public void showInteractionAd(Activity activity) {
        // Stores in adInfo.placement the ad's whole seconds in the cache at this show.
        if (adInfo != null) {
            adInfo.placement = getCacheTime();
        }
        // Only the first non-null ad in this order is shown.
        if (unifiedInterstitialAD != null) {
            GdtAdLoader.showInterstitial(unifiedInterstitialAD, activity);
        } else if (bdExpressInterstitialAd != null) {
            AdLoader.showExpressInterstitial(bdExpressInterstitialAd, adInfo, activity);
        } else if (ttFullScreenVideoAd != null) {
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    onShow(null);
                }

                @Override
                public void onAdVideoBarClick() {
                    onClick(null);
                }

                @Override
                public void onAdClose() {
                    onClose();
                }

                // Completion is neither reported nor forwarded for an interstitial.
                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onSkippedVideo() {
                    // Skips are reported but not passed to the game's listener.
                    AdEventReporter.reportAdEvent(adInfo);
                }
            });
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        } else if (ttNativeExpressAd != null) {
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    onClick(view);
                }

                @Override
                public void onAdShow(View view, int type) {
                    onShow(view);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Render failure goes straight to the game's listener with the network's
                    // message and code; render success is not forwarded.
                    if (interactionListener != null) interactionListener.onRenderFail(view, msg, code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            // Rendering starts the express ad, so its show, click and render callbacks arrive
            // after this call.
            ttNativeExpressAd.render();
        }
    }

    private void onShow(View view) {
        // A non-preloaded ad records its request at its first show, before the show event.
        if (!preload) {
            AdEventReporter.reportAdRequest(adInfo);
        }
        AdEventReporter.reportAdShow(adInfo);
        if (interactionListener != null) interactionListener.onAdShow(view);
    }

    private void onClick(View view) {
        AdEventReporter.reportAdFailed(adInfo);
        if (interactionListener != null) interactionListener.onAdClick(view);
    }

    private void onClose() {
        AdEventReporter.reportAdDismiss(adInfo);
        if (interactionListener != null) interactionListener.onAdClose();
        // Closing refills the slot by starting the next interstitial waterfall preload; ads
        // without a slot skip this.
        if (adSlot != null) {
            AdPreloadManager.getInstance().preloadInteractionAdWf(adSlot);
        }
    }

    @Override
    public String source() {
        return adInfo != null ? adInfo.sdkName : adPlatform;
    }

    @Override
    public boolean isValid() {
        // Cache age is checked first; an expired ad is invalid whatever the network says.
        if (!super.isValid()) {
            return false;
        }
        // Only GDT and Baidu ads also ask the network; Toutiao and Kuaishou ads count as valid
        // while the cache age allows.
        if (unifiedInterstitialAD != null) {
            return unifiedInterstitialAD.isValid();
        }
        if (bdExpressInterstitialAd != null) {
            return bdExpressInterstitialAd.isReady();
        }
        return true;
    }

    @Override
    public InteractionAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public UnifiedInterstitialAD getUnifiedInterstitialAD() {
        return unifiedInterstitialAD;
    }

    @Override
    public void setUnifiedInterstitialAD(UnifiedInterstitialAD interstitialAD) {
        unifiedInterstitialAD = interstitialAD;
    }

    @Override
    public TTFullScreenVideoAd getTTFullScreenVideoAd() {
        return ttFullScreenVideoAd;
    }

    @Override
    public ExpressInterstitialAd getBdExpressInterstitialAd() {
        return bdExpressInterstitialAd;
    }

    @Override
    public void setBdExpressInterstitialAd(ExpressInterstitialAd interstitialAd) {
        bdExpressInterstitialAd = interstitialAd;
    }

    @Override
    public KsInterstitialAd getKsInterstitialAd() {
        return ksInterstitialAd;
    }
}
