/*
 * Wraps a loaded splash ad from one network so the mediation can cache, check and show it the same
 * way whatever its source. Toutiao (CSJ) and Kuaishou ads come in through the constructors, while
 * GDT, Baidu, vivo and Noah ads are set through setters. showSplashAd shows the first held one of
 * the GDT ad, the vivo view and the CSJ ad. It does so through GdtAdLoader for GDT, by adding the
 * view for vivo, and for CSJ by installing a listener that reports through AdEventReporter and
 * forwards to the game's SplashAdInteractionListener.
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

/** A loaded splash: holds the one network ad it was loaded as and passes its callbacks on to the game's listener. */
public final class SplashAdWrapper extends CachedAd implements UnionSplashAd {
    private SplashAD splashAD;
    private CSJSplashAd csjSplashAd;
    private SplashAd bdSplashAd;
    private KsSplashScreenAd ksSplashAd;
    private UnifiedVivoSplashAd vivoSplashAd;
    /**
     * The vivo splash is shown through this view, not through vivoSplashAd, so setVivoSplashAdView
     * must be called before showing it.
     */
    private View vivoSplashAdView;
    private com.noah.api.SplashAd noahSplashAd;
    private SplashAdInteractionListener interactionListener;
    /**
     * Returned by source() only while there is no ad data; the typed constructors pass null.
     */
    private final String adPlatform;

    /**
     * Sets no ad data; the network ad is set later through a setter, and source() returns the
     * platform while adInfo stays null.
     */
    public SplashAdWrapper(String platform) {
        adPlatform = platform;
    }

    public SplashAdWrapper(CSJSplashAd ad, AdData info) {
        this((String) null);
        csjSplashAd = ad;
        adInfo = info;
    }

    public SplashAdWrapper(KsSplashScreenAd ad, AdData info) {
        this((String) null);
        ksSplashAd = ad;
        adInfo = info;
    }

    public void setInteractionListener(SplashAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** Shows the held network ad in the container. */
    public void showSplashAd(ViewGroup container) {
        // Stores in adInfo.placement the ad's whole seconds in the cache at this show.
        if (adInfo != null) {
            adInfo.placement = getCacheTime();
        }
        if (splashAD != null) {
            GdtAdLoader.showSplashAd(container, splashAD);
        } else if (vivoSplashAdView != null) {
            // Cleared so the vivo view is the container's only child.
            container.removeAllViews();
            container.addView(vivoSplashAdView);
        } else if (csjSplashAd != null) {
            csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd ad) {
                    AdEventReporter.reportAdShow(adInfo);
                    if (interactionListener != null) interactionListener.onAdShow(null);
                }

                @Override
                public void onSplashAdClick(CSJSplashAd ad) {
                    AdEventReporter.reportAdFailed(adInfo);
                    if (interactionListener != null) interactionListener.onAdClick(null);
                }

                @Override
                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                    // With no listener the close is dropped; a close is never reported through
                    // AdEventReporter.
                    if (interactionListener == null) return;
                    // closeType 1 goes to onAdSkip, and every other value goes to onAdTimeOver.
                    if (closeType == 1) {
                        interactionListener.onAdSkip();
                    } else {
                        interactionListener.onAdTimeOver();
                    }
                }
            });
            // The listener was installed just above so the show and click callbacks have a
            // receiver once the view is shown.
            csjSplashAd.showSplashView(container);
        }
    }

    @Override
    public String source() {
        return adInfo != null ? adInfo.sdkName : adPlatform;
    }

    @Override
    public SplashAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public SplashAD getSplashAD() {
        return splashAD;
    }

    @Override
    public void setSplashAd(SplashAD splashAD) {
        this.splashAD = splashAD;
    }

    @Override
    public CSJSplashAd getTTSplashAd() {
        return csjSplashAd;
    }

    @Override
    public SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    @Override
    public void setBdSplashAd(SplashAd splashAd) {
        bdSplashAd = splashAd;
    }

    @Override
    public KsSplashScreenAd getKsSplashAd() {
        return ksSplashAd;
    }

    @Override
    public UnifiedVivoSplashAd getVivoSplashAd() {
        return vivoSplashAd;
    }

    @Override
    public void setVivoSplashAd(UnifiedVivoSplashAd splashAd) {
        vivoSplashAd = splashAd;
    }

    @Override
    public void setVivoSplashAdView(View view) {
        vivoSplashAdView = view;
    }

    @Override
    public com.noah.api.SplashAd getNoahSplashAd() {
        return noahSplashAd;
    }

    @Override
    public void setNoahSplashAd(com.noah.api.SplashAd splashAd) {
        noahSplashAd = splashAd;
    }
}
