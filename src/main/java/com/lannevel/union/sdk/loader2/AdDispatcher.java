/*
 * Reports bidding outcomes to each ad network's loader by comparing a preloaded, cached ad with
 * the ad being shown or loaded. The show methods look up a cached entry by slot id and position.
 * When that entry's status differs from AdCacheChecker.cachedState, they send it to the
 * loss-report method of the loader whose constant matches its sdkName. The load methods take the
 * entry at position 0, set its status to AdCacheChecker.idleState and then send it to that
 * loader's win-report method. Banner entries come from AdCacheSlots.bannerAdCache2 and the other
 * formats from AdPreloadManager caches; this class holds no state of its own.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.XunmengAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.cache.AdCacheSlots;

/**
 * Stateless holder of static methods. Each method wraps all its work in one try block, so a
 * missing slot, an out-of-range position or a null field ends that call with at most a log line
 * instead of propagating to the caller.
 */
public final class AdDispatcher {
    /**
     * Reports a loss for the cached banner entry at position index of slotId, against the banner
     * ad being shown. The bannerAd argument is never read here; it is only passed on to the chosen
     * loader. Every reference re-fetches the entry from AdCacheSlots.bannerAdCache2 rather than
     * holding it in a local, so the status test, the log and the report each read the cache again.
     */
    public static void showBannerAd(long slotId, int index, UnionBannerAd bannerAd) {
        try {
            // The report path runs only when the entry's status is not cachedState; an entry still
            // in cachedState is just logged in the else branch below. If the slot has no entry
            // list, or index is past its end, the lookup throws here and the catch block logs the
            // message.
            if (AdCacheChecker.cachedState != AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().status) {
                // Logs requestTime, uuid, sdkName, placement and status of the entry before
                // dispatching, so the log line shows which entry a loss report was sent for.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().uuid+
                        StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().placement+StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().status);
                // An if/else chain in which each branch compares a StringFog.decrypt constant with
                // the entry's sdkName, and only the first match reports. The constant is the
                // receiver of equals, so a null sdkName fails each comparison instead of throwing,
                // and a name that matches no constant sends no report. For example, if entry 2 of
                // slot 1001 matches the first constant, that loader's reportLoss gets (1001,
                // bannerAd, entry 2) and no later constant is compared.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    GdtAdLoader.reportLoss(slotId,bannerAd,AdCacheSlots.bannerAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    CsjAdLoader.reportLoss(slotId,bannerAd,AdCacheSlots.bannerAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    // The loaders name their loss methods differently (reportLoss,
                    // reportBidFailed, reportBiddingFailure), but every branch passes the same
                    // three arguments in the same order: slot id, shown ad, cached entry.
                    KuaishouAdLoader.reportBidFailed(slotId,bannerAd,AdCacheSlots.bannerAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    AdLoader.reportBiddingFailure(slotId,bannerAd,AdCacheSlots.bannerAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    UnionAdLoader.reportLoss(slotId,bannerAd,AdCacheSlots.bannerAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    RewardVideoHelper.reportLoss(slotId,bannerAd,AdCacheSlots.bannerAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    XunmengAdLoader.reportLoss(slotId,bannerAd,AdCacheSlots.bannerAdCache2.get(slotId).get(index));
                }
            } else {
                // Same fields as the log above, written when the entry's status equals cachedState
                // and no loss is reported.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().uuid+
                        StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().sdkName+
                        StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().placement+
                        StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdCacheSlots.bannerAdCache2.get(slotId).get(index).getAdInfo().status);
            }
        } catch (Exception e) {
            // Only the exception message is logged. Nothing is rethrown and no report is retried.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+e.getMessage());
        }
    }

    /**
     * Feed counterpart of showBannerAd. It reads AdPreloadManager.feedAdCache2 at position index
     * of slotId and reports a loss when the entry's status is not cachedState. The feedAd argument
     * is passed through untouched.
     */
    public static void showFeedAd(long slotId, int index, UnionFeedAd feedAd) {
        try {
            // A missing slot or an out-of-range index throws at this first lookup, before anything
            // is logged, and ends in the catch block.
            if (AdCacheChecker.cachedState != AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().status) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().requestTime+
                        StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().uuid+
                        StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().sdkName+
                        StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().placement+
                        StringFog.decrypt(new byte[]{}, new byte[]{})+
                        AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().status);
                // Five candidate loaders are checked here, fewer than the banner chain. A feed
                // entry whose sdkName matches only a constant used in other formats gets no loss
                // report. Dispatch order still decides which branch wins if two constants match.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    GdtAdLoader.reportLoss(slotId,feedAd,AdPreloadManager.feedAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    CsjAdLoader.reportLoss(slotId,feedAd,AdPreloadManager.feedAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    KuaishouAdLoader.reportBidFailed(slotId,feedAd,AdPreloadManager.feedAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    AdLoader.reportBiddingFailure(slotId,feedAd,AdPreloadManager.feedAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    // This loader appears in the feed and reward chains but not in the banner,
                    // interaction or full-screen chains.
                    NoahAdLoader.reportLoss(slotId,feedAd,AdPreloadManager.feedAdCache2.get(slotId).get(index));
                }
            } else {
                // Logs the same fields as the report path, here for an entry still in cachedState.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().uuid+StringFog.decrypt(new byte[]{}, new byte[]{})+AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().placement+StringFog.decrypt(new byte[]{}, new byte[]{})+AdPreloadManager.feedAdCache2.get(slotId).get(index).getAdInfo().status);
            }
        } catch (Exception e) {
            // Any failure in lookup, logging or the loader call ends up here and is only logged.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+e.getMessage());
        }
    }

    /**
     * Full-screen video counterpart, reading AdPreloadManager.fullScreenVideoAdCache. Unlike the
     * banner, feed and interaction versions, it logs nothing before reporting a loss, and its
     * catch block has no body. A failure here therefore ends the call with no log line.
     */
    public static void showFullScreenVideoAd(long slotId, int index, UnionFullScreenVideoAd fullScreenVideoAd) {
        try {
            // As in the other show methods, only an entry whose status is not cachedState is
            // reported. The entry at position index of slotId must exist, or the lookup throws
            // into the catch block.
            if (AdCacheChecker.cachedState != AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().status) {
                // Seven possible loaders, checked in order with the first match winning. This
                // chain includes AdBiddingReporter and drops RewardVideoHelper and the last loader
                // of the banner chain. An unmatched sdkName sends nothing.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    GdtAdLoader.reportLoss(slotId,fullScreenVideoAd,AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    CsjAdLoader.reportLoss(slotId,fullScreenVideoAd,AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    KuaishouAdLoader.reportBidFailed(slotId,fullScreenVideoAd,AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    AdLoader.reportBiddingFailure(slotId,fullScreenVideoAd,AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    UnionAdLoader.reportLoss(slotId,fullScreenVideoAd,AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    AdBiddingReporter.reportLoss(slotId,fullScreenVideoAd,AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    IqiyiAdLoader.reportLoss(slotId,fullScreenVideoAd,AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index));
                }
            } else {
                // When the entry is still in cachedState, only its getCpm() value and uuid are
                // logged, not the full field set that the banner and feed versions write.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getCpm()+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(index).getAdInfo().uuid);
            }
        }catch (Exception e){}
    }

    /**
     * Interaction ad counterpart, reading AdPreloadManager.interactionAdCache2 at position index
     * of slotId. The interactionAd argument is only forwarded to the chosen loader.
     */
    public static void showInteractionAd(long slotId, int index, UnionInteractionAd interactionAd) {
        try {
            // Status test and failure behavior are the same as in showBannerAd: a missing slot or
            // position throws here and is caught below.
            if (AdCacheChecker.cachedState != AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().status) {
                // Logs the entry's request time, uuid, sdkName, placement and status before any
                // loss report is sent.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().uuid+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().placement+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().status);
                // Uses the same seven loaders, in the same order and with the same method names,
                // as the banner chain. For example, an entry whose sdkName matches the fifth
                // constant reaches UnionAdLoader.reportLoss with (slotId, interactionAd, entry).
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    GdtAdLoader.reportLoss(slotId,interactionAd,AdPreloadManager.interactionAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    CsjAdLoader.reportLoss(slotId,interactionAd,AdPreloadManager.interactionAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    KuaishouAdLoader.reportBidFailed(slotId,interactionAd,AdPreloadManager.interactionAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    AdLoader.reportBiddingFailure(slotId,interactionAd,AdPreloadManager.interactionAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    UnionAdLoader.reportLoss(slotId,interactionAd,AdPreloadManager.interactionAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    RewardVideoHelper.reportLoss(slotId,interactionAd,AdPreloadManager.interactionAdCache2.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName)) {
                    XunmengAdLoader.reportLoss(slotId,interactionAd,AdPreloadManager.interactionAdCache2.get(slotId).get(index));
                }
            } else {
                // Written only for an entry whose status equals cachedState. No report is sent on
                // this path.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().uuid+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().placement+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(index).getAdInfo().status);
            }
        } catch (Exception e) {
            // The exception message is logged and the call returns normally.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+e.getMessage());
        }
    }

    /**
     * Reward video counterpart, reading AdPreloadManager.rewardVideoAdCache. Like the full-screen
     * version, it does not log before reporting and its catch block has no body.
     */
    public static void showRewardVideoAd(long slotId, int index, UnionRewardVideoAd rewardVideoAd) {
        try {
            // Same rule as the other show methods: the loss report runs only when the entry's
            // status differs from cachedState.
            if (AdCacheChecker.cachedState != AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().status) {
                // The longest chain, with ten loaders. It is the union of those used by the other
                // show methods, so any loader reachable for another format can be reached for
                // reward video. Comparison stops at the first matching constant.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    GdtAdLoader.reportLoss(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    CsjAdLoader.reportLoss(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    KuaishouAdLoader.reportBidFailed(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    AdLoader.reportBiddingFailure(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    UnionAdLoader.reportLoss(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    RewardVideoHelper.reportLoss(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    XunmengAdLoader.reportLoss(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    // The branches from here on are the ones found in the feed or full-screen
                    // chains. They are checked only after the seven shared with the banner chain
                    // have failed to match.
                    NoahAdLoader.reportLoss(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    // AdBiddingReporter is reached only from the full-screen and reward chains.
                    AdBiddingReporter.reportLoss(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
                    IqiyiAdLoader.reportLoss(slotId,rewardVideoAd,AdPreloadManager.rewardVideoAdCache.get(slotId).get(index));
                }
            } else {
                // Logs only getCpm() and uuid of an entry still in cachedState.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getCpm()+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.rewardVideoAdCache.get(slotId).get(index).getAdInfo().uuid);
            }
        }catch (Exception e){}
    }
    /**
     * Reports a win for the banner entry at position 0 of slotId, against the bannerAd just
     * loaded. Position 0 is used whatever the cache holds beyond it, so the caller must have put
     * the winning entry first. Argument order is reversed from the loss reports: here the cached
     * entry comes before the passed ad.
     */
    public static void loadBannerAd(long slotId, UnionBannerAd bannerAd) {
        try {
            // Logs the cached entry's sdkName, requestTime and uuid next to the same fields of
            // bannerAd. A null bannerAd or a missing slot throws here, before the status is
            // changed, so the entry keeps its old status.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().uuid+StringFog.decrypt(new byte[]{}, new byte[]{})+bannerAd.getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+bannerAd.getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+bannerAd.getAdInfo().uuid);
            // The status is set to idleState before dispatch, so the change stays in place even if
            // the loader's report throws afterwards. For example, entry 0 of slot 1001 becomes
            // idleState, and then the matching loader receives (1001, entry 0, bannerAd).
            AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().status = AdCacheChecker.idleState;
            // Six possible win reporters, checked in order with the first match winning. The
            // banner loss chain's seventh loader has no win branch here, so an entry with that
            // sdkName is set to idleState and no win is reported.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                GdtAdLoader.reportWin(slotId,AdCacheSlots.bannerAdCache2.get(slotId).get(0),bannerAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                // The win methods also differ by loader (reportWin, reportBidding, reportBidEcpm,
                // reportBiddingSuccess), but all take (slot id, cached entry, loaded ad).
                CsjAdLoader.reportBidding(slotId,AdCacheSlots.bannerAdCache2.get(slotId).get(0),bannerAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                KuaishouAdLoader.reportBidEcpm(slotId,AdCacheSlots.bannerAdCache2.get(slotId).get(0),bannerAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                AdLoader.reportBiddingSuccess(slotId,AdCacheSlots.bannerAdCache2.get(slotId).get(0),bannerAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                UnionAdLoader.reportWin(slotId,AdCacheSlots.bannerAdCache2.get(slotId).get(0),bannerAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                RewardVideoHelper.reportWin(slotId,AdCacheSlots.bannerAdCache2.get(slotId).get(0),bannerAd);
            }
        } catch (Exception e) {
            // Logs the message of any failure from lookup, logging, the status write or the loader
            // call.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+e.getMessage());
        }
    }

    /**
     * Feed counterpart of loadBannerAd, using position 0 of AdPreloadManager.feedAdCache2 and the
     * loaded feedAd. Reading feedAd's fields in the log line means a null feedAd aborts the call
     * before any state changes.
     */
    public static void loadFeedAd(long slotId, UnionFeedAd feedAd) {
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().uuid+StringFog.decrypt(new byte[]{}, new byte[]{})+feedAd.getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+feedAd.getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+feedAd.getAdInfo().uuid);
            // Marks the cached entry idleState before reporting, as in the banner path.
            AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().status = AdCacheChecker.idleState;
            // Five win reporters, matching the five loaders in the feed loss chain. The first
            // constant equal to the entry's sdkName decides which one runs, and an unmatched name
            // only leaves the status changed.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                GdtAdLoader.reportWin(slotId,AdPreloadManager.feedAdCache2.get(slotId).get(0),feedAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                CsjAdLoader.reportBidding(slotId,AdPreloadManager.feedAdCache2.get(slotId).get(0),feedAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                KuaishouAdLoader.reportBidEcpm(slotId,AdPreloadManager.feedAdCache2.get(slotId).get(0),feedAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                AdLoader.reportBiddingSuccess(slotId,AdPreloadManager.feedAdCache2.get(slotId).get(0),feedAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                NoahAdLoader.reportWin(slotId,AdPreloadManager.feedAdCache2.get(slotId).get(0),feedAd);
            }
        } catch (Exception e) {
            // Only the exception message is logged.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+e.getMessage());
        }
    }

    /**
     * Interaction ad counterpart of loadBannerAd. It uses position 0 of
     * AdPreloadManager.interactionAdCache2 and logs the cached entry next to the loaded
     * interactionAd.
     */
    public static void loadInteractionAd(long slotId, UnionInteractionAd interactionAd) {
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+ AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().uuid+StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAd.getAdInfo().sdkName+StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAd.getAdInfo().requestTime+StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAd.getAdInfo().uuid);
            // The status is changed before the report, so a loader failure below does not undo it.
            AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().status = AdCacheChecker.idleState;
            // Same six win reporters, in the same order, as the banner path. For example, an entry
            // matching the sixth constant reaches RewardVideoHelper.reportWin with (slotId, entry
            // 0, interactionAd).
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                GdtAdLoader.reportWin(slotId,AdPreloadManager.interactionAdCache2.get(slotId).get(0),interactionAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                CsjAdLoader.reportBidding(slotId,AdPreloadManager.interactionAdCache2.get(slotId).get(0),interactionAd);
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                KuaishouAdLoader.reportBidEcpm(slotId,AdPreloadManager.interactionAdCache2.get(slotId).get(0),interactionAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                AdLoader.reportBiddingSuccess(slotId,AdPreloadManager.interactionAdCache2.get(slotId).get(0),interactionAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                UnionAdLoader.reportWin(slotId,AdPreloadManager.interactionAdCache2.get(slotId).get(0),interactionAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName)) {
                RewardVideoHelper.reportWin(slotId,AdPreloadManager.interactionAdCache2.get(slotId).get(0),interactionAd);
            }
        } catch (Exception e) {
            // Any failure here is logged with its message and not rethrown.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+e.getMessage());
        }
    }

}
