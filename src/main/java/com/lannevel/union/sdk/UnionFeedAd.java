/*
 * Describes a loaded native feed ad from one network: its AdData, cpm, waterfall sort and cache
 * time, a validity check, show and click callbacks, and a dislike callback. A getter for each
 * supported network library's own ad type gives access to the underlying ad. Loading reports a
 * list of ads or an error.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.noah.api.NativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/** A loaded feed (native) ad of one network. */
public interface UnionFeedAd {
    AdData getAdInfo();

    void setAdInfo(AdData adInfo);

    String getCpm();

    String getSource();

    String getWfSort();

    String getCacheTime();

    boolean isValid();

    FeedAdInteractionListener getInteractionListener();

    /**
     * Receives the position and text the user picked, plus an enforce flag.
     */
    DislikeCallback getDislikeCallback();

    // the network's own ad, for its bidding notices and its show
    NativeExpressADView getGdtExpressFeedAd();

    TTNativeExpressAd getTtNativeExpressAd();

    /**
     * Two getters cover one library because it has separate native and express response types.
     */
    NativeResponse getSspFeedAd();

    ExpressResponse getSspExpressFeedAd();

    KsFeedAd getKsFeedAd();

    NativeAd getNoahFeedAd();

    interface UnionFeedAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionFeedAd> ads);
    }

    interface FeedAdInteractionListener {
        void onAdShow(View view);

        /**
         * Both callbacks get the view that was shown or clicked.
         */
        void onAdClick(View view);
    }

    interface DislikeCallback {
        void onSelected(int position, String value, boolean enforce);
    }
}
