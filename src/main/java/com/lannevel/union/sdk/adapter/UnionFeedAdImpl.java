/*
 * Wraps a loaded feed ad from one network so the mediation can cache and show it the same way
 * whatever its source. Each constructor takes one network's ad; the ones with a preload flag and a
 * slot serve the Toutiao express, Baidu, Kuaishou and Noah types. showFeedAd clears the container
 * and shows the first held one of the GDT express view, the Toutiao express ad and the exchange's
 * LiquidFeedAd. The other types are only exposed through getters. Show events are reported through
 * AdEventReporter and forwarded to the game's FeedAdInteractionListener.
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.noah.api.NativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/** A loaded feed ad: holds the one network ad it was loaded as and passes its callbacks on to the game's listener. */
public final class UnionFeedAdImpl extends CachedAd implements UnionFeedAd {
    private NativeUnifiedADData gdtFeedAd;
    private NativeExpressADView gdtExpressFeedAd;
    private TTFeedAd ttFeedAd;
    private TTNativeExpressAd ttNativeExpressAd;
    private LiquidFeedAd liquidFeedAd;
    private NativeResponse sspFeedAd;
    private ExpressResponse sspExpressFeedAd;
    private KsFeedAd ksFeedAd;
    private NativeAd noahFeedAd;
    /**
     * When false, a Toutiao express show also reports a request before the show.
     */
    private boolean preload;
    UnionAdSlot adSlot;
    private FeedAdInteractionListener interactionListener;

    public UnionFeedAdImpl(NativeUnifiedADData ad, AdData info) {
        gdtFeedAd = ad;
        adInfo = info;
    }

    /**
     * Takes no ad data, so getSource returns an empty string and validity uses the ten-minute
     * default until setAdInfo is called.
     */
    public UnionFeedAdImpl(NativeExpressADView ad) {
        gdtExpressFeedAd = ad;
    }

    public UnionFeedAdImpl(TTFeedAd ad, AdData info) {
        ttFeedAd = ad;
        adInfo = info;
    }

    public UnionFeedAdImpl(LiquidFeedAd ad, AdData info) {
        liquidFeedAd = ad;
        adInfo = info;
    }

    public UnionFeedAdImpl(TTNativeExpressAd ad, AdData info, boolean preload, UnionAdSlot slot) {
        this(info, preload, slot);
        ttNativeExpressAd = ad;
    }

    public UnionFeedAdImpl(NativeResponse ad, AdData info, boolean preload, UnionAdSlot slot) {
        this(info, preload, slot);
        sspFeedAd = ad;
    }

    public UnionFeedAdImpl(ExpressResponse ad, AdData info, boolean preload, UnionAdSlot slot) {
        this(info, preload, slot);
        sspExpressFeedAd = ad;
    }

    public UnionFeedAdImpl(KsFeedAd ad, AdData info, boolean preload, UnionAdSlot slot) {
        this(info, preload, slot);
        ksFeedAd = ad;
    }

    public UnionFeedAdImpl(NativeAd ad, AdData info, boolean preload, UnionAdSlot slot) {
        this(info, preload, slot);
        noahFeedAd = ad;
    }

    /**
     * Shared by the constructors that carry a preload flag and slot; each one sets its network ad
     * after this runs.
     */
    private UnionFeedAdImpl(AdData info, boolean preload, UnionAdSlot slot) {
        adInfo = info;
        this.preload = preload;
        adSlot = slot;
    }

    public void setInteractionListener(FeedAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Puts the held ad in the container: an express view (the GDT view's callbacks come through the loader's listener),
     * or the exchange's image and title, shown at once.
     */
    public void showFeedAd(ViewGroup container) {
        // Stores in adInfo.placement the ad's whole seconds in the cache at this show.
        if (adInfo != null) {
            adInfo.placement = getCacheTime();
        }
        // Cleared first, so if no showable type is held the container ends up empty.
        container.removeAllViews();
        if (gdtExpressFeedAd != null) {
            container.addView(gdtExpressFeedAd);
        } else if (ttNativeExpressAd != null) {
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdEventReporter.reportAdFailed(adInfo);
                    if (interactionListener != null) interactionListener.onAdClick(view);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (!preload) {
                        AdEventReporter.reportAdRequest(adInfo);
                    }
                    AdEventReporter.reportAdShow(adInfo);
                    if (interactionListener != null) interactionListener.onAdShow(view);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A failed render removes the express view, leaving the container empty; the
                    // game's listener is not told.
                    container.removeAllViews();
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            // Added before render() so the view is in place when rendering finishes.
            container.addView(ttNativeExpressAd.getExpressAdView());
            ttNativeExpressAd.render();
        } else if (liquidFeedAd != null) {
            // The exchange ad has no view of its own, so a vertical layout with its image above
            // its title is built here.
            LinearLayout view = new LinearLayout(container.getContext());
            view.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(container.getContext());
            // Glide loads the image asynchronously, tied to the ImageView's lifecycle, so the
            // title can appear before the image does.
            Glide.with(image).load(liquidFeedAd.getImageUrl()).into(image);
            TextView title = new TextView(container.getContext());
            title.setText(liquidFeedAd.getTitle());
            view.addView(image);
            view.addView(title);
            container.addView(view);
            // The show is reported and forwarded as soon as the views are added, not when the
            // image arrives, and no request is reported here whatever the preload flag.
            AdEventReporter.reportAdShow(adInfo);
            if (interactionListener != null) interactionListener.onAdShow(view);
        }
    }

    @Override
    public String getSource() {
        // Returns an empty string when there is no ad data, as for banners.
        return adInfo != null ? adInfo.sdkName : "";
    }

    @Override
    public FeedAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public DislikeCallback getDislikeCallback() {
        return null;
    }

    @Override
    public NativeExpressADView getGdtExpressFeedAd() {
        return gdtExpressFeedAd;
    }

    @Override
    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    @Override
    public NativeResponse getSspFeedAd() {
        return sspFeedAd;
    }

    @Override
    public ExpressResponse getSspExpressFeedAd() {
        return sspExpressFeedAd;
    }

    @Override
    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    @Override
    public NativeAd getNoahFeedAd() {
        return noahFeedAd;
    }
}
