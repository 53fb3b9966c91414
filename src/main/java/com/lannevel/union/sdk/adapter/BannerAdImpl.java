/*
 * Wraps a loaded banner from one network, either a GDT UnifiedBannerView set on the public field
 * or a Toutiao express ad passed to the constructor, along with its slot. showBannerAd clears the
 * container and adds the held view. For the express ad it first installs a listener that reports
 * shows through AdEventReporter and forwards them to the game's BannerAdInteractionListener, then
 * renders. Cache age and validity come from CachedAd.
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.banner2.UnifiedBannerView;

/** A loaded banner: holds the one network view it was loaded as and passes its callbacks on to the game's listener. */
public final class BannerAdImpl extends CachedAd implements UnionBannerAd {
    public UnifiedBannerView bannerView;
    public TTNativeExpressAd expressAd;
    final UnionAdSlot adSlot;
    private BannerAdInteractionListener interactionListener;

    public BannerAdImpl(UnionAdSlot slot) {
        adSlot = slot;
    }

    public BannerAdImpl(TTNativeExpressAd ad, AdData info, UnionAdSlot slot) {
        this(slot);
        expressAd = ad;
        adInfo = info;
    }

    public void setInteractionListener(BannerAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** Puts the held banner in the container; the GDT view's callbacks come through the loader's listener. */
    public void showBannerAd(final ViewGroup container) {
        // Stores in adInfo.placement the ad's whole seconds in the cache at this show.
        if (adInfo != null) {
            adInfo.placement = getCacheTime();
        }
        // Cleared first, so a previous banner is removed; if neither view is held, the container
        // ends up empty.
        container.removeAllViews();
        // The GDT view is preferred when both are set.
        if (bannerView != null) {
            container.addView(bannerView);
        } else if (expressAd != null) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdEventReporter.reportAdFailed(adInfo);
                    if (interactionListener != null) interactionListener.onAdClick();
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdEventReporter.reportAdShow(adInfo);
                    if (interactionListener != null) interactionListener.onAdShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A failed render removes the express view added below, leaving the container
                    // empty; the game's listener is not told.
                    container.removeAllViews();
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            // The view is added before render() so it is already in place when rendering finishes.
            container.addView(expressAd.getExpressAdView());
            expressAd.render();
        }
    }

    @Override
    public String getSource() {
        // Returns an empty string when there is no ad data, where the other wrappers fall back to
        // a platform name.
        return adInfo != null ? adInfo.sdkName : "";
    }

    @Override
    public BannerAdInteractionListener getInteractionListener() {
        return interactionListener;
    }
}
