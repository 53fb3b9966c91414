/*
 * Carries one load through a network loader: the bidding flag, the reward or full-screen listener
 * to tell, the AdLoadStep that continues the chain, and a page URL. create fills only these plain
 * fields and leaves the counters null. LoadRequestBuilder adds its own success and failure
 * counters, so every request built from one builder counts into the same totals.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdLoadStep;

import java.util.concurrent.atomic.AtomicInteger;

/** One load handed to a network loader: whether it fills the cache, whom to tell, the step that goes on, the waterfall's counts. */
public final class AdRequest {
    public boolean isBidding;
    public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
    public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
    public AdLoadStep loadStep;
    public String pageUrl;
    /**
     * Atomic because a builder hands the same counters to every request it builds, and callbacks
     * may update them concurrently; null when made through create alone.
     */
    public AtomicInteger loadedCount;
    public AtomicInteger failCount;

    public static AdRequest create(boolean isBidding, UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                                   UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener,
                                   AdLoadStep loadStep, String pageUrl) {
        AdRequest request = new AdRequest();
        request.isBidding = isBidding;
        request.rewardListener = rewardListener;
        request.fullScreenListener = fullScreenListener;
        request.loadStep = loadStep;
        request.pageUrl = pageUrl;
        return request;
    }

    public static final class LoadRequestBuilder {
        public boolean useCache;
        public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
        public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
        public AtomicInteger successCount = new AtomicInteger();
        public AtomicInteger failCount = new AtomicInteger();

        public AdRequest build() {
            // The builder's useCache becomes the request's isBidding, and no load step or page URL
            // is set.
            AdRequest request = create(useCache, rewardListener, fullScreenListener, null, null);
            // The counter objects are handed over, not copied, so successes and failures from all
            // requests of one builder add up in the builder.
            request.loadedCount = successCount;
            request.failCount = failCount;
            return request;
        }
    }
}
