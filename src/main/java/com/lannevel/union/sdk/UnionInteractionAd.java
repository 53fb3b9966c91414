/*
 * Describes a loaded interstitial from one network: its AdData, cpm, waterfall sort, cache time
 * and source, validity, and a listener for show, click, close and render failure. Getters give the
 * underlying ad of each supported network library. Loading reports a list of ads or an error.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.List;

/** A loaded interstitial ad of one network. */
public interface UnionInteractionAd {
    AdData getAdInfo();

    void setAdInfo(AdData adInfo);

    String getCpm();

    String getWfSort();

    String getCacheTime();

    String source();

    boolean isValid();

    InteractionAdInteractionListener getInteractionListener();

    // the network's own ad, for its bidding notices and its show
    UnifiedInterstitialAD getUnifiedInterstitialAD();

    /**
     * Only two of the underlying ads, this one and ExpressInterstitialAd, can be set after the
     * fact; the others have getters only.
     */
    void setUnifiedInterstitialAD(UnifiedInterstitialAD interstitialAD);

    TTFullScreenVideoAd getTTFullScreenVideoAd();

    ExpressInterstitialAd getBdExpressInterstitialAd();

    void setBdExpressInterstitialAd(ExpressInterstitialAd interstitialAd);

    KsInterstitialAd getKsInterstitialAd();

    interface UnionInteractionAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionInteractionAd> ads);
    }

    interface InteractionAdInteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdClose();

        /**
         * As in the draw ad's listener, the message comes before the code here, the reverse of
         * onError's order.
         */
        void onRenderFail(View view, String message, int code);
    }
}
