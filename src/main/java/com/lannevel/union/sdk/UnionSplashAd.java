/*
 * Declares what a loaded splash ad from any one network offers the game: its source, validity,
 * cache age and waterfall data, and a SplashAdInteractionListener for show events. Getters and
 * setters for each network's own splash object let mediation code reach the object that backs the
 * ad. Load results arrive through UnionSplashAdListener, which also carries the timeout and
 * zoom-out callbacks.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

/** A loaded splash ad of one network. */
public interface UnionSplashAd {
    AdData getAdInfo();

    void setAdInfo(AdData adInfo);

    String getCpm();

    String getWfSort();

    String getCacheTime();

    String source();

    boolean isValid();

    SplashAdInteractionListener getInteractionListener();

    // the network's own ad, for its bidding notices and its show
    SplashAD getSplashAD();

    void setSplashAd(SplashAD splashAD);

    CSJSplashAd getTTSplashAd();

    SplashAd getBdSplashAd();

    void setBdSplashAd(SplashAd splashAd);

    KsSplashScreenAd getKsSplashAd();

    UnifiedVivoSplashAd getVivoSplashAd();

    void setVivoSplashAd(UnifiedVivoSplashAd splashAd);

    void setVivoSplashAdView(View view);

    com.noah.api.SplashAd getNoahSplashAd();

    void setNoahSplashAd(com.noah.api.SplashAd splashAd);

    interface UnionSplashAdListener {
        void onError(int code, String message);

        void onLoad(UnionSplashAd ad);

        void onTimeout();

        boolean isSupportZoomOut();

        void onZoomOut();
    }

    /**
     * A shown splash ends through one of two calls: onAdSkip or onAdTimeOver.
     */
    interface SplashAdInteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();

        void onAdTimeOver();
    }
}
