/*
 * Lists the mediation entry points the game calls. Most ad kinds come in two forms: a preload that
 * takes only a slot, and a load that reports back through that kind's listener. Banner and feed
 * also have a form that returns the ad directly. Reward and full-screen video share one combined
 * loader. Two queries read a double per slot id from the cache, and one method passes an event
 * with its values on.
 */
package com.lannevel.union.sdk;

import java.util.HashMap;
import java.util.List;

/** What the mediation offers the game: load, preload and cache queries per ad kind. */
public interface UnionAdManager {
    /**
     * Unlike the other preloads, this one takes a delay, a list of slot ids and an initNow flag
     * instead of one slot.
     */
    void preLoadWfVideoAd(long delay, List<Long> slotIds, boolean initNow);

    void preloadBannerWf(UnionAdSlot slot);

    void preloadDrawAdWf(UnionAdSlot slot);

    void preloadFeedWf(UnionAdSlot slot);

    void preloadInteractionAdWf(UnionAdSlot slot);

    /**
     * Splash is the only kind whose preload and load also take a timeout in milliseconds.
     */
    void preloadSplashAdWf(UnionAdSlot slot, long timeoutMs);

    void fetchBannerAd(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener);

    UnionBannerAd loadBannerAd(UnionAdSlot slot);

    void loadDrawVideoAd(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener);

    UnionFeedAd loadFeedAd(UnionAdSlot slot);

    void loadFeedAdAsync(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener);

    void loadFullScreenVideoAd(UnionAdSlot slot, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listener);

    void loadInteractionExpressAdAsync(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener);

    void loadRewardVideoAd(UnionAdSlot slot, UnionRewardVideoAd.UnionRewardVideoAdListener listener);

    void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, long timeoutMs);

    /**
     * Takes both video listeners, so whichever video kind comes back can report to its own
     * listener.
     */
    void loadUnionVideoAd(UnionAdSlot slot, UnionRewardVideoAd.UnionRewardVideoAdListener listener,
                          UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener);

    double getHCpmFromCacheInsert(long slotId);

    double getHCpmFromCacheReward(long slotId);

    /**
     * Takes the concrete HashMap type, not Map.
     */
    void reportEventBySDK(String event, HashMap<String, String> values);
}
