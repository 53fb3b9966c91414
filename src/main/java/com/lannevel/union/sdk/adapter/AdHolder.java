/*
 * Wraps a loaded full-screen video from one network so the mediation can cache, check and show it
 * the same way whatever its source. A loader supplies the network ad through a typed constructor
 * or a public field, and the game sets a FullScreenVideoAdInteractionListener before calling
 * showFullScreenVideoAd. Showing takes the first non-null network field in a fixed order. The GDT,
 * Baidu and vivo interstitials are shown by the loaders' static helpers. The two Toutiao types get
 * a listener here that reports through AdEventReporter and forwards to the game. Validity combines
 * CachedAd's age limit with the network's own readiness where one exists.
 */
package com.lannevel.union.sdk.adapter;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

/** A loaded full-screen video: holds the one network ad it was loaded as; the loader's listeners pass its callbacks on. */
public final class AdHolder extends CachedAd implements UnionFullScreenVideoAd {
    public UnifiedInterstitialAD interstitialAd;
    public NativeExpressADView expressView;
    /**
     * Told of the Toutiao express ad's render result during showFullScreenVideoAd; no other
     * network type calls it.
     */
    public RenderListener renderListener;
    public long exposureTime;
    public UnifiedVivoInterstitialAd vivoInterstitialAd;
    public WindNewInterstitialAd windInterstitialAd;
    public IQyFullScreenAd qiyiAd;
    public TTFullScreenVideoAd toutiaoAd;
    public TTNativeExpressAd expressAd;
    public ExpressInterstitialAd bdInterstitialAd;
    public ExpressResponse bdExpressResponse;
    public KsFeedAd ksFeedAd;
    public KsFullScreenVideoAd ksFullScreenVideoAd;
    private FullScreenVideoAdInteractionListener adInteractionListener;
    /**
     * Returned by source() only while there is no ad data; the typed constructors pass null here.
     */
    private final String adPlatform;

    /** Told when a held express view is rendered for its show. */
    public interface RenderListener {
        void onRenderFail(String message);

        void onRenderSuccess();
    }

    /**
     * Sets no network ad, so one of the public fields must be assigned before showing; otherwise
     * showFullScreenVideoAd only stamps the cache age.
     */
    public AdHolder(AdData info, String platform) {
        adInfo = info;
        adPlatform = platform;
    }

    public AdHolder(TTFullScreenVideoAd ad, AdData info) {
        // The cast selects the two-argument constructor and leaves adPlatform null, so source()
        // relies on adInfo.
        this(info, (String) null);
        toutiaoAd = ad;
    }

    public AdHolder(TTNativeExpressAd ad, AdData info) {
        this(info, (String) null);
        expressAd = ad;
    }

    public AdHolder(ExpressResponse ad, AdData info) {
        this(info, (String) null);
        bdExpressResponse = ad;
    }

    public AdHolder(KsFeedAd ad, AdData info) {
        this(info, (String) null);
        ksFeedAd = ad;
    }

    public AdHolder(KsFullScreenVideoAd ad, AdData info) {
        this(info, (String) null);
        ksFullScreenVideoAd = ad;
    }

    public void setAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        adInteractionListener = listener;
    }

    /** Shows the held network ad; its callbacks reach the interaction listener through the loader's listener. */
    public void showFullScreenVideoAd(Activity activity) {
        // Stores in adInfo.placement the whole seconds the ad sat in the cache up to this show;
        // for example, an ad loaded 42.9 seconds ago gives "42".
        if (adInfo != null) {
            adInfo.placement = getCacheTime();
        }
        // Only the first non-null field in this order is shown, so a holder with several set shows
        // its GDT interstitial.
        if (interstitialAd != null) {
            GdtAdLoader.showInterstitial(interstitialAd, activity);
        } else if (bdInterstitialAd != null) {
            AdLoader.showExpressInterstitial(bdInterstitialAd, adInfo, activity);
        } else if (vivoInterstitialAd != null) {
            UnionAdLoader.showInterstitialAd(vivoInterstitialAd, activity);
        } else if (toutiaoAd != null) {
            // The listener is installed before showFullScreenVideoAd so that the show's callbacks
            // have a receiver.
            toutiaoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    AdEventReporter.reportAdShow(adInfo);
                    if (adInteractionListener != null) adInteractionListener.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    AdEventReporter.reportAdFailed(adInfo);
                    if (adInteractionListener != null) adInteractionListener.onAdVideoBarClick();
                }

                @Override
                public void onAdClose() {
                    AdEventReporter.reportAdDismiss(adInfo);
                    if (adInteractionListener != null) adInteractionListener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    if (adInteractionListener != null) adInteractionListener.onVideoComplete();
                }

                @Override
                public void onSkippedVideo() {
                    // A skip is reported but not forwarded to the game, while onVideoComplete is
                    // forwarded without a report.
                    AdEventReporter.reportAdEvent(adInfo);
                }
            });
            toutiaoAd.showFullScreenVideoAd(activity);
        } else if (expressAd != null) {
            // This branch adds the express view to no container. The render result goes to
            // renderListener, and the show and click callbacks arrive after render().
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdEventReporter.reportAdFailed(adInfo);
                    if (adInteractionListener != null) adInteractionListener.onAdVideoBarClick();
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdEventReporter.reportAdShow(adInfo);
                    if (adInteractionListener != null) adInteractionListener.onAdShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (renderListener != null) renderListener.onRenderFail(msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (renderListener != null) renderListener.onRenderSuccess();
                }
            });
            expressAd.render();
        }
    }

    @Override
    public String source() {
        return adInfo != null ? adInfo.sdkName : adPlatform;
    }

    @Override
    public boolean isValid() {
        // An ad past its cache age is invalid, whatever the network reports.
        if (!super.isValid()) {
            return false;
        }
        // GDT and Baidu interstitials also need the network's own readiness; every other type
        // counts as valid while the cache age allows.
        if (interstitialAd != null) {
            return interstitialAd.isValid();
        }
        if (bdInterstitialAd != null) {
            return bdInterstitialAd.isReady();
        }
        return true;
    }

    @Override
    public boolean isApp() {
        // With no ad data, the ad counts as an app ad.
        return adInfo == null || adInfo.isApp;
    }

    @Override
    public FullScreenVideoAdInteractionListener getAdInteractionListener() {
        return adInteractionListener;
    }
}
