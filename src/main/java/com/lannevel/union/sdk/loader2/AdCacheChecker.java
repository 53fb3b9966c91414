/*
 * Answers questions about the preloaded ad caches held in AdPreloadManager and AdCacheSlots, and
 * ranks what they hold. Most hasValid* methods walk one slot's list from the end, report and
 * remove each ad whose isValid() is false, and return whether any valid ad stayed, so a check also
 * prunes. The cpm getters gather the head ad of each non-empty cache, sort those heads with
 * ComparatorSort and parse the winner's sdkVersion as a price. They return -1 when nothing was
 * cached, and some return -2 when ads were cached but all had expired. The mark methods set a
 * status code of 0, 1 or 2 on cached ads by list position against a configured count.
 */
package com.lannevel.union.sdk.loader2;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdCacheChecker {

    /**
     * Status codes written into AdData.status. markBiddingAds sets 2 on the first entries of
     * rewardVideoAdStore. reportBiddingAds sends an event for rewardVideoAdCache entries that hold
     * 2 and then sets them to 1. Every mark and report method sets 0 on entries past its
     * configured count.
     */
    public static int reportableState = 2;
    public static int cachedState = 1;
    public static int idleState = 0;

    /**
     * Checks interactionAdCache2 for the slot. It walks from the last index down, so remove(i)
     * never shifts an entry not yet visited, and it reports each expired ad with reportAdTimestamp
     * before removing it. Example: [valid, expired, valid] gives index 2 kept, index 1 reported
     * and removed, index 0 kept, leaving [valid, valid] and true. Any exception returns whatever
     * was found up to that point.
     */
    public static boolean hasValidInterAd(long slotId) {
        boolean hasAd = false;
        try {
            // An empty map, a missing key, a null list or an empty list all return false without
            // touching anything.
            if (AdPreloadManager.interactionAdCache2.size() <= 0 || !AdPreloadManager.interactionAdCache2.containsKey(slotId) || AdPreloadManager.interactionAdCache2.get(slotId) == null || AdPreloadManager.interactionAdCache2.get(slotId).size() <= 0) {
                return false;
            }
            for (int i = AdPreloadManager.interactionAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                // The loop does not stop at the first valid ad, so every expired entry in the list
                // is removed on each call.
                if (AdPreloadManager.interactionAdCache2.get(slotId).get(i).isValid()) {
                    hasAd = true;
                } else {
                    AdEventReporter.reportAdTimestamp(AdPreloadManager.interactionAdCache2.get(slotId).get(i));
                    AdPreloadManager.interactionAdCache2.get(slotId).remove(i);
                }
            }
            return hasAd;
        } catch (Exception e) {
            return hasAd;
        }
    }

    /**
     * Same prune-and-check pass as hasValidInterAd, run over bsoSplashAdCache for the slot.
     */
    public static boolean hasValidDrawAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.bsoSplashAdCache.size() <= 0 || !AdPreloadManager.bsoSplashAdCache.containsKey(slotId) || AdPreloadManager.bsoSplashAdCache.get(slotId) == null || AdPreloadManager.bsoSplashAdCache.get(slotId).size() <= 0) {
                return false;
            }
            for (int i = AdPreloadManager.bsoSplashAdCache.get(slotId).size() - 1; i >= 0; i--) {
                if (AdPreloadManager.bsoSplashAdCache.get(slotId).get(i).isValid()) {
                    hasAd = true;
                } else {
                    AdEventReporter.reportAdTimestamp(AdPreloadManager.bsoSplashAdCache.get(slotId).get(i));
                    AdPreloadManager.bsoSplashAdCache.get(slotId).remove(i);
                }
            }
            return hasAd;
        } catch (Exception e) {
            return hasAd;
        }
    }

    /**
     * Same prune-and-check pass, run over splashAdCache for the slot.
     */
    public static boolean hasValidPoolAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.splashAdCache.size() <= 0 || !AdPreloadManager.splashAdCache.containsKey(slotId) || AdPreloadManager.splashAdCache.get(slotId) == null || AdPreloadManager.splashAdCache.get(slotId).size() <= 0) {
                return false;
            }
            for (int i = AdPreloadManager.splashAdCache.get(slotId).size() - 1; i >= 0; i--) {
                if (AdPreloadManager.splashAdCache.get(slotId).get(i).isValid()) {
                    hasAd = true;
                } else {
                    AdEventReporter.reportAdTimestamp(AdPreloadManager.splashAdCache.get(slotId).get(i));
                    AdPreloadManager.splashAdCache.get(slotId).remove(i);
                }
            }
            return hasAd;
        } catch (Exception e) {
            return hasAd;
        }
    }

    /**
     * Keyed by adSlot.getSlotId() and run over drawVideoAdMap; a null adSlot throws inside the try
     * and yields false.
     */
    public static boolean hasValidAdForSlot(UnionAdSlot adSlot) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.drawVideoAdMap.size() <= 0 || !AdPreloadManager.drawVideoAdMap.containsKey(adSlot.getSlotId()) || AdPreloadManager.drawVideoAdMap.get(adSlot.getSlotId()) == null || AdPreloadManager.drawVideoAdMap.get(adSlot.getSlotId()).size() <= 0) {
                return false;
            }
            for (int i = AdPreloadManager.drawVideoAdMap.get(adSlot.getSlotId()).size() - 1; i >= 0; i--) {
                if (AdPreloadManager.drawVideoAdMap.get(adSlot.getSlotId()).get(i).isValid()) {
                    hasAd = true;
                } else {
                    AdEventReporter.reportAdTimestamp(AdPreloadManager.drawVideoAdMap.get(adSlot.getSlotId()).get(i));
                    AdPreloadManager.drawVideoAdMap.get(adSlot.getSlotId()).remove(i);
                }
            }
            return hasAd;
        } catch (Exception e) {
            return hasAd;
        }
    }

    /**
     * Same prune-and-check pass over fullScreenVideoAdCache; getRewardFullScreenPrice relies on it
     * to leave only valid ads before it reads the head.
     */
    public static boolean hasValidFullScreenAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.fullScreenVideoAdCache.size() <= 0 || !AdPreloadManager.fullScreenVideoAdCache.containsKey(slotId) || AdPreloadManager.fullScreenVideoAdCache.get(slotId) == null || AdPreloadManager.fullScreenVideoAdCache.get(slotId).size() <= 0) {
                return false;
            }
            for (int i = AdPreloadManager.fullScreenVideoAdCache.get(slotId).size() - 1; i >= 0; i--) {
                if (AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).isValid()) {
                    hasAd = true;
                } else {
                    AdEventReporter.reportAdTimestamp(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i));
                    AdPreloadManager.fullScreenVideoAdCache.get(slotId).remove(i);
                }
            }
            return hasAd;
        } catch (Exception e) {
            return hasAd;
        }
    }

    /**
     * Same pass over fullScreenVideoAdCache2, which getRewardFullScreenPrice and clearInvalidAds
     * also use.
     */
    public static boolean hasValidFullScreenBiddingAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.fullScreenVideoAdCache2.size() <= 0 || !AdPreloadManager.fullScreenVideoAdCache2.containsKey(slotId) || AdPreloadManager.fullScreenVideoAdCache2.get(slotId) == null || AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() <= 0) {
                return false;
            }
            for (int i = AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                if (AdPreloadManager.fullScreenVideoAdCache2.get(slotId).get(i).isValid()) {
                    hasAd = true;
                } else {
                    AdEventReporter.reportAdTimestamp(AdPreloadManager.fullScreenVideoAdCache2.get(slotId).get(i));
                    AdPreloadManager.fullScreenVideoAdCache2.get(slotId).remove(i);
                }
            }
            return hasAd;
        } catch (Exception e) {
            return hasAd;
        }
    }

    /**
     * Prunes both rewardVideoAdCache and rewardVideoAdStore for the slot. There is no early
     * return, so the second list is always pruned even when the first already holds a valid ad,
     * and true means at least one of the two does. The result alone does not say which list has
     * the valid ad. An exception is logged and the flag found so far is returned.
     */
    public static boolean hasValidAnyAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.rewardVideoAdCache.size() > 0 && AdPreloadManager.rewardVideoAdCache.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache.get(slotId) != null && AdPreloadManager.rewardVideoAdCache.get(slotId).size() > 0) {
                for (int i = AdPreloadManager.rewardVideoAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdCache.get(slotId).get(i));
                        AdPreloadManager.rewardVideoAdCache.get(slotId).remove(i);
                    }
                }
            }
            // The store is checked independently of the cache; hasAd is only ever set true here,
            // never cleared, so a valid ad in the first list keeps the result true.
            if (AdPreloadManager.rewardVideoAdStore.size() > 0 && AdPreloadManager.rewardVideoAdStore.containsKey(slotId) && AdPreloadManager.rewardVideoAdStore.get(slotId) != null && AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
                for (int i = AdPreloadManager.rewardVideoAdStore.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdStore.get(slotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdStore.get(slotId).get(i));
                        AdPreloadManager.rewardVideoAdStore.get(slotId).remove(i);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return hasAd;
    }

    /**
     * Prune-and-check over rewardVideoAdCache2 for the slot. When pruning leaves no valid ad, the
     * former head is also passed to reportAdDetails.
     */
    public static boolean hasValidRewardAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache2.get(slotId) != null && AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > 0) {
                // The head is captured before the loop because removals may empty the list, after
                // which get(0) would throw.
                UnionRewardVideoAd adInfo = AdPreloadManager.rewardVideoAdCache2.get(slotId).get(0);
                for (int i = AdPreloadManager.rewardVideoAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache2.get(slotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdCache2.get(slotId).get(i));
                        AdPreloadManager.rewardVideoAdCache2.get(slotId).remove(i);
                    }
                }
                // Only an all-expired list triggers this extra report; the captured head was
                // itself expired and has already been removed.
                if (!hasAd) {
                    AdEventReporter.reportAdDetails(adInfo);
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return hasAd;
    }

    /**
     * Returns false at once when getOtherAdSlotId() is negative. Otherwise it prunes
     * rewardVideoAdList2, a flat list that is not keyed by slot id, reporting the former head when
     * nothing valid is left.
     */
    public static boolean hasValidOtherRewardAd() {
        boolean hasAd = false;
        try {
            if (AdTool.getAdTool().getAdxManager().getOtherAdSlotId() < 0) {
                return false;
            }
            UnionRewardVideoAd adInfo = null;
            // An empty list leaves adInfo null and hasAd false, so neither report runs.
            if (AdPreloadManager.rewardVideoAdList2.size() > 0) {
                adInfo = AdPreloadManager.rewardVideoAdList2.get(0);
                for (int i = AdPreloadManager.rewardVideoAdList2.size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdList2.get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdList2.get(i));
                        AdPreloadManager.rewardVideoAdList2.remove(i);
                    }
                }
                if (!hasAd) {
                    AdEventReporter.reportAdDetails(adInfo);
                }
            }
            // The debug line runs only when a valid ad was found; exceptions return the flag
            // without logging.
            if (hasAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return hasAd;
        } catch (Exception e) {
            return hasAd;
        }
    }

    /**
     * Same pass as hasValidRewardAd, but on the rewardVideoAdCache2 list of the id from
     * getOtherAdSlotId(); a negative id means there is no such slot and returns false at once.
     */
    public static boolean hasValidOtherSlotAd() {
        boolean hasAd = false;
        try {
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            if (otherSlotId < 0) {
                return false;
            }
            UnionRewardVideoAd adInfo = null;
            if (AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(otherSlotId) && AdPreloadManager.rewardVideoAdCache2.get(otherSlotId) != null && AdPreloadManager.rewardVideoAdCache2.get(otherSlotId).size() > 0) {
                adInfo = AdPreloadManager.rewardVideoAdCache2.get(otherSlotId).get(0);
                for (int i = AdPreloadManager.rewardVideoAdCache2.get(otherSlotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache2.get(otherSlotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdCache2.get(otherSlotId).get(i));
                        AdPreloadManager.rewardVideoAdCache2.get(otherSlotId).remove(i);
                    }
                }
                if (!hasAd) {
                    AdEventReporter.reportAdDetails(adInfo);
                }
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed silently, then this logs only on success.
        if (hasAd) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return hasAd;
    }

    /**
     * Same pass on the rewardVideoAdCache2 list of getBiddingSlotId(); a negative id returns false
     * before any lookup.
     */
    public static boolean hasValidBiddingAd() {
        boolean hasAd = false;
        try {
            long biddingId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            if (biddingId < 0) {
                return false;
            }
            UnionRewardVideoAd videoAd = null;
            if (AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(biddingId) && AdPreloadManager.rewardVideoAdCache2.get(biddingId) != null && AdPreloadManager.rewardVideoAdCache2.get(biddingId).size() > 0) {
                videoAd = AdPreloadManager.rewardVideoAdCache2.get(biddingId).get(0);
                for (int i = AdPreloadManager.rewardVideoAdCache2.get(biddingId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache2.get(biddingId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdCache2.get(biddingId).get(i));
                        AdPreloadManager.rewardVideoAdCache2.get(biddingId).remove(i);
                    }
                }
                if (!hasAd) {
                    AdEventReporter.reportAdDetails(videoAd);
                }
            }
        } catch (Exception e) {
        }
        if (hasAd) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return hasAd;
    }

    /**
     * Prunes fullScreenVideoAdCache2 under getBiddingSlotId(). The id lookup sits before the try,
     * so an exception from it reaches the caller.
     */
    public static boolean hasValidBiddingDrawAd() {
        long biddingId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
        if (biddingId < 0) {
            return false;
        }
        boolean hasAd = false;
        try {
            if (AdPreloadManager.fullScreenVideoAdCache2.size() > 0 && AdPreloadManager.fullScreenVideoAdCache2.containsKey(biddingId) && AdPreloadManager.fullScreenVideoAdCache2.get(biddingId) != null && AdPreloadManager.fullScreenVideoAdCache2.get(biddingId).size() > 0) {
                for (int i = AdPreloadManager.fullScreenVideoAdCache2.get(biddingId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.fullScreenVideoAdCache2.get(biddingId).get(i).isValid()) {
                        // Logs once for each valid ad, not once per call.
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.fullScreenVideoAdCache2.get(biddingId).get(i));
                        AdPreloadManager.fullScreenVideoAdCache2.get(biddingId).remove(i);
                    }
                }
            }
            return hasAd;
        } catch (Exception e) {
        }
        return hasAd;
    }

    /**
     * Same cache and pass as hasValidSlotAd, interactionAdCache for the slot, written with a
     * positive guard instead of an early return.
     */
    public static boolean hasValidRewardBiddingAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.interactionAdCache.size() > 0 && AdPreloadManager.interactionAdCache.containsKey(slotId) && AdPreloadManager.interactionAdCache.get(slotId) != null && AdPreloadManager.interactionAdCache.get(slotId).size() > 0) {
                for (int i = AdPreloadManager.interactionAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.interactionAdCache.get(slotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.interactionAdCache.get(slotId).get(i));
                        AdPreloadManager.interactionAdCache.get(slotId).remove(i);
                    }
                }
            }
            return hasAd;
        } catch (Exception e) {
        }
        return hasAd;
    }

    /**
     * Prune-and-check over feedAdCache2; getBestBiddingPrice reads this list's head after calling
     * it.
     */
    public static boolean hasValidFeedVideoAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.feedAdCache2.size() > 0 && AdPreloadManager.feedAdCache2.containsKey(slotId) && AdPreloadManager.feedAdCache2.get(slotId) != null && AdPreloadManager.feedAdCache2.get(slotId).size() > 0) {
                for (int i = AdPreloadManager.feedAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.feedAdCache2.get(slotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.feedAdCache2.get(slotId).get(i));
                        AdPreloadManager.feedAdCache2.get(slotId).remove(i);
                    }
                }
            }
            return hasAd;
        } catch (Exception e) {
        }
        return hasAd;
    }

    /**
     * Prune-and-check over feedAdCache, the first list getBestBiddingPrice consults.
     */
    public static boolean hasValidFeedAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.feedAdCache.size() > 0 && AdPreloadManager.feedAdCache.containsKey(slotId) && AdPreloadManager.feedAdCache.get(slotId) != null && AdPreloadManager.feedAdCache.get(slotId).size() > 0) {
                for (int i = AdPreloadManager.feedAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.feedAdCache.get(slotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.feedAdCache.get(slotId).get(i));
                        AdPreloadManager.feedAdCache.get(slotId).remove(i);
                    }
                }
            }
        } catch (Exception e) {
        }
        return hasAd;
    }

    /**
     * Prunes the waterfall banner list that AdCacheSlots.cacheSlot fills.
     */
    public static boolean hasValidBannerAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdCacheSlots.bannerAdCache.size() > 0 && AdCacheSlots.bannerAdCache.containsKey(slotId) && AdCacheSlots.bannerAdCache.get(slotId) != null && AdCacheSlots.bannerAdCache.get(slotId).size() > 0) {
                for (int i = AdCacheSlots.bannerAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheSlots.bannerAdCache.get(slotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdCacheSlots.bannerAdCache.get(slotId).get(i));
                        AdCacheSlots.bannerAdCache.get(slotId).remove(i);
                    }
                }
            }
        } catch (Exception e) {
        }
        return hasAd;
    }

    /**
     * Prunes the bidding banner list that AdCacheSlots.cacheBiddingSlot fills and
     * markBannerBiddingAds marks.
     */
    public static boolean hasValidSlotMapAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdCacheSlots.bannerAdCache2.size() > 0 && AdCacheSlots.bannerAdCache2.containsKey(slotId) && AdCacheSlots.bannerAdCache2.get(slotId) != null && AdCacheSlots.bannerAdCache2.get(slotId).size() > 0) {
                for (int i = AdCacheSlots.bannerAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheSlots.bannerAdCache2.get(slotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdCacheSlots.bannerAdCache2.get(slotId).get(i));
                        AdCacheSlots.bannerAdCache2.get(slotId).remove(i);
                    }
                }
            }
        } catch (Exception e) {
        }
        return hasAd;
    }

    /**
     * Prune-and-check over interactionAdCache, the same list getHighCpmInterstitial prunes first.
     */
    public static boolean hasValidSlotAd(long slotId) {
        boolean hasAd = false;
        try {
            if (AdPreloadManager.interactionAdCache.size() <= 0 || !AdPreloadManager.interactionAdCache.containsKey(slotId) || AdPreloadManager.interactionAdCache.get(slotId) == null || AdPreloadManager.interactionAdCache.get(slotId).size() <= 0) {
                return false;
            }
            for (int i = AdPreloadManager.interactionAdCache.get(slotId).size() - 1; i >= 0; i--) {
                if (AdPreloadManager.interactionAdCache.get(slotId).get(i).isValid()) {
                    hasAd = true;
                } else {
                    AdEventReporter.reportAdTimestamp(AdPreloadManager.interactionAdCache.get(slotId).get(i));
                    AdPreloadManager.interactionAdCache.get(slotId).remove(i);
                }
            }
            return hasAd;
        } catch (Exception e) {
        }
        return hasAd;
    }

    // Keeps the prices of the most recent shows, at most getShowCount() of them.
    public static void recordShowCpm(String cpm) {
        try {
            int showCount = AdTool.getAdTool().getAdxManager().getShowCount();
            if (showCount <= 0) {
                return;
            }
            // requestCount counts every call with a positive showCount and is not reset here. Once
            // it passes showCount, the oldest price is dropped before the new one is added.
            // Example with showCount 3: calls with 1, 2 and 3 give [1, 2, 3], and a fourth call
            // with 4 gives [2, 3, 4]. If showCount later drops, the list loses only one entry per
            // call, so it can stay longer than the new count for a while.
            AdPreloadManager.requestCount++;
            if (AdPreloadManager.requestCount <= showCount) {
                // A non-numeric cpm throws NumberFormatException, which is logged below;
                // requestCount has already been increased by then.
                AdPreloadManager.priceList.add(Double.parseDouble(cpm));
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.priceList.toString());
                return;
            }
            AdPreloadManager.priceList.remove(0);
            AdPreloadManager.priceList.add(Double.parseDouble(cpm));
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.priceList.toString());
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Picks which reward cache to look at from configuration. With no entries from getBsoListNew
     * it checks rewardVideoAdCache, otherwise rewardVideoAdStore. The result is true only if that
     * list is non-empty; isValid() is not consulted and nothing is pruned.
     */
    public static boolean hasBiddingAd(long slotId) {
        try {
            List<AdSetting.Data.As.Wf.Bso> biddingList = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
            if (biddingList == null || biddingList.size() == 0) {
                if (AdPreloadManager.rewardVideoAdCache.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache.get(slotId) != null && AdPreloadManager.rewardVideoAdCache.get(slotId).size() > 0) {
                    return true;
                }
            } else {
                if (AdPreloadManager.rewardVideoAdStore.containsKey(slotId) && AdPreloadManager.rewardVideoAdStore.get(slotId) != null && AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    // True when the bidding cache used for this slot holds ads but none of them is still valid.
    private static boolean isBiddingCacheExpired(long slotId) {
        try {
            List<AdSetting.Data.As.Wf.Bso> biddingList = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
            boolean isNull = true;
            // Uses the same cache choice as hasBiddingAd. The loops only read isValid() and remove
            // nothing, so expired ads stay for a later pruning pass.
            if (biddingList != null && biddingList.size() != 0) {
                if (AdPreloadManager.rewardVideoAdStore.containsKey(slotId) && AdPreloadManager.rewardVideoAdStore.get(slotId) != null && AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
                    for (int i = AdPreloadManager.rewardVideoAdStore.get(slotId).size() - 1; i >= 0; i--) {
                        if (AdPreloadManager.rewardVideoAdStore.get(slotId).get(i).isValid()) {
                            isNull = false;
                        }
                    }
                    // False here means at least one ad in the chosen list is still valid.
                    return isNull;
                }
            } else if (AdPreloadManager.rewardVideoAdCache.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache.get(slotId) != null && AdPreloadManager.rewardVideoAdCache.get(slotId).size() > 0) {
                for (int i = AdPreloadManager.rewardVideoAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).isValid()) {
                        isNull = false;
                    }
                }
                return isNull;
            }
        } catch (Exception e) {
        }
        // Also reached when the chosen list is missing or empty, or on an exception; all of these
        // count as not expired.
        return false;
    }

    /**
     * True when rewardVideoAdCache holds a non-empty list for the slot; isValid() is not consulted
     * and nothing is pruned.
     */
    private static boolean hasValidBidAd(long slotId) {
        try {
            if (AdPreloadManager.rewardVideoAdCache.size() > 0 && AdPreloadManager.rewardVideoAdCache.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache.get(slotId) != null && AdPreloadManager.rewardVideoAdCache.get(slotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Same non-empty test as hasValidBidAd, on rewardVideoAdStore.
     */
    private static boolean hasValidBiddingInterAd(long slotId) {
        try {
            if (AdPreloadManager.rewardVideoAdStore.size() > 0 && AdPreloadManager.rewardVideoAdStore.containsKey(slotId) && AdPreloadManager.rewardVideoAdStore.get(slotId) != null && AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Prune-and-check over highestAdCache under getHighestSlotId(), reporting the former head when
     * all ads have expired; a negative id returns false at once.
     */
    public static boolean hasValidHighestSlotAd() {
        boolean hasAd = false;
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            if (highestSlotId < 0) {
                return false;
            }
            UnionRewardVideoAd adInfo = null;
            if (AdPreloadManager.highestAdCache.size() > 0 && AdPreloadManager.highestAdCache.containsKey(highestSlotId) && AdPreloadManager.highestAdCache.get(highestSlotId) != null && AdPreloadManager.highestAdCache.get(highestSlotId).size() > 0) {
                adInfo = AdPreloadManager.highestAdCache.get(highestSlotId).get(0);
                for (int i = AdPreloadManager.highestAdCache.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.highestAdCache.get(highestSlotId).get(i).isValid()) {
                        hasAd = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.highestAdCache.get(highestSlotId).get(i));
                        AdPreloadManager.highestAdCache.get(highestSlotId).remove(i);
                    }
                }
                if (!hasAd) {
                    AdEventReporter.reportAdDetails(adInfo);
                }
            }
            // Logs only on success; an exception is logged and returns the flag found so far.
            if (hasAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return hasAd;
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return hasAd;
    }

    /**
     * Takes the head of fullScreenVideoAdCache2 and then of fullScreenVideoAdCache, each only
     * after its check has pruned it. It sorts the up to two candidates with ComparatorSort and
     * parses the winner's sdkVersion as a double. Returns -1 when neither list holds a valid ad,
     * or when anything throws, for example a non-numeric sdkVersion.
     */
    public static double getRewardFullScreenPrice(long needSlotId) {
        double price = -1;
        List<UnionFullScreenVideoAd> arrayList = new ArrayList<>();
        try {
            if (hasValidFullScreenBiddingAd(needSlotId)) {
                // After the check every remaining entry has passed isValid(), so get(0) is a valid
                // ad.
                UnionFullScreenVideoAd videoAdx = AdPreloadManager.fullScreenVideoAdCache2.get(needSlotId).get(0);
                arrayList.add(videoAdx);
            }
            if (hasValidFullScreenAd(needSlotId)) {
                UnionFullScreenVideoAd videoAdx = AdPreloadManager.fullScreenVideoAdCache.get(needSlotId).get(0);
                arrayList.add(videoAdx);
            }
            if (arrayList.size() > 0) {
                // The list order after sorting is ComparatorSort's; the price is read from index 0
                // regardless of which cache that ad came from.
                Collections.sort(arrayList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), arrayList.get(0).getAdInfo().requestTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().adUnitId);
                price = Double.parseDouble(arrayList.get(0).getAdInfo().sdkVersion);
            }
        } catch (Exception e) {
        }
        return price;
    }

    /**
     * Starts at 0 rather than -1, so a slot without valid feed ads yields 0. It parses the head
     * sdkVersion of feedAdCache and then of feedAdCache2 and keeps the larger value. Example: 3.5
     * and 4.2 give 4.2. The method has no try, so a non-numeric sdkVersion throws to the caller.
     */
    public static double getBestBiddingPrice(long slotId) {
        double price = 0;
        if (hasValidFeedAd(slotId)) {
            if (AdPreloadManager.feedAdCache.size() > 0 && AdPreloadManager.feedAdCache.containsKey(slotId) && AdPreloadManager.feedAdCache.get(slotId) != null && AdPreloadManager.feedAdCache.get(slotId).size() > 0 && AdPreloadManager.feedAdCache.get(slotId).get(0).getAdInfo() != null) {
                price = Double.parseDouble(AdPreloadManager.feedAdCache.get(slotId).get(0).getAdInfo().sdkVersion);
            }
        }
        if (hasValidFeedVideoAd(slotId)) {
            if (AdPreloadManager.feedAdCache2.size() > 0 && AdPreloadManager.feedAdCache2.containsKey(slotId) && AdPreloadManager.feedAdCache2.get(slotId) != null && AdPreloadManager.feedAdCache2.get(slotId).size() > 0 && AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo() != null) {
                double feedPrice = Double.parseDouble(AdPreloadManager.feedAdCache2.get(slotId).get(0).getAdInfo().sdkVersion);
                if (feedPrice > price) {
                    price = feedPrice;
                }
            }
        }
        return price;
    }

    /**
     * Returns -1 when the isGetHighCpmReward switch is off. It prefers the full-screen price and
     * falls back to getBestBiddingCpm only when that price is negative. The fallback can return
     * -2, and a full-screen price of 0 stops the fallback.
     */
    public static double getHighCpmReward(long needSlotId) {
        double videoAdPrice = -1;
        try {
            if (!AdTool.getAdTool().getAdxManager().isGetHighCpmReward()) {
                return -1;
            }
            videoAdPrice = getRewardFullScreenPrice(needSlotId);
            if (videoAdPrice < 0) {
                videoAdPrice = getBestBiddingCpm(needSlotId);
            }
        } catch (Exception e) {
        }
        return videoAdPrice;
    }

    /**
     * Gated by the isGetHighCpmInsert switch. It prunes interactionAdCache and interactionAdCache2
     * for the slot and adds the head of each list that kept a valid ad. It then sorts those heads
     * and parses the winner's sdkVersion as the price. isNull records that at least one expired ad
     * was removed from either list, which decides between -1 and -2 when no candidate remains.
     */
    public static double getHighCpmInterstitial(long needSlotId) {
        try {
            if (!AdTool.getAdTool().getAdxManager().isGetHighCpmInsert()) {
                return -1;
            }
            double price = -1;
            boolean isCache = false;
            boolean isCache2 = false;
            boolean isNull = false;
            List<UnionInteractionAd> arrayList = new ArrayList<>();
            // An empty or missing first list is skipped and the second list is still examined.
            if (AdPreloadManager.interactionAdCache.size() <= 0 || !AdPreloadManager.interactionAdCache.containsKey(needSlotId) || AdPreloadManager.interactionAdCache.get(needSlotId) == null || AdPreloadManager.interactionAdCache.get(needSlotId).size() <= 0) {
                isNull = false;
            } else {
                for (int j = AdPreloadManager.interactionAdCache.get(needSlotId).size() - 1; j >= 0; j--) {
                    if (AdPreloadManager.interactionAdCache.get(needSlotId).get(j).isValid()) {
                        isCache = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.interactionAdCache.get(needSlotId).get(j));
                        AdPreloadManager.interactionAdCache.get(needSlotId).remove(j);
                        isNull = true;
                    }
                }
            }
            if (isCache) {
                // The head is read after pruning, so it is one of the ads that passed isValid().
                arrayList.add(AdPreloadManager.interactionAdCache.get(needSlotId).get(0));
            }
            // This pass runs even when the first list already supplied a candidate, so both lists
            // are always pruned.
            if (AdPreloadManager.interactionAdCache2.size() > 0 && AdPreloadManager.interactionAdCache2.containsKey(needSlotId) && AdPreloadManager.interactionAdCache2.get(needSlotId) != null && AdPreloadManager.interactionAdCache2.get(needSlotId).size() > 0) {
                for (int k = AdPreloadManager.interactionAdCache2.get(needSlotId).size() - 1; k >= 0; k--) {
                    if (AdPreloadManager.interactionAdCache2.get(needSlotId).get(k).isValid()) {
                        isCache2 = true;
                    } else {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.interactionAdCache2.get(needSlotId).get(k));
                        AdPreloadManager.interactionAdCache2.get(needSlotId).remove(k);
                        isNull = true;
                    }
                }
            }
            if (isCache2) {
                arrayList.add(AdPreloadManager.interactionAdCache2.get(needSlotId).get(0));
            }
            if (arrayList.size() > 0) {
                Collections.sort(arrayList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), arrayList.get(0).getAdInfo().requestTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().adUnitId);
                // Example: heads with sdkVersion "2.0" and "3.5" are both candidates; the price is
                // whichever ComparatorSort puts first, parsed as a double.
                price = Double.parseDouble(arrayList.get(0).getAdInfo().sdkVersion);
            } else {
                // expired ads were dropped and nothing valid is left
                if (isNull) {
                    price = -2;
                }
            }
            return price;
        } catch (Exception e) {
        }
        // Any exception, including a non-numeric sdkVersion, ends here with -1.
        return -1;
    }

    /**
     * Returns the largest getBestBiddingCpm over getSlotIdBuff(). It starts at -1, so a -2 from
     * any slot never wins, and an empty id list yields -1. Each call prunes caches as a side
     * effect.
     */
    public static double getMaxBiddingCpm() {
        List<Long> slotID = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        double maxPrice = -1;
        for (int i = 0; i < slotID.size(); i++) {
            double price = getBestBiddingCpm(slotID.get(i));
            if (price > maxPrice) {
                maxPrice = price;
            }
        }
        return maxPrice;
    }

    /**
     * Collects up to six candidates: the slot's rewardVideoAdCache2 head, the highestAdCache head
     * for the highest slot id, the rewardVideoAdCache2 heads for the bidding and other slot ids,
     * and the heads of the slot's rewardVideoAdStore and rewardVideoAdCache. Each head is taken
     * only after its hasValid* call has pruned that list. The winner after sorting gives the price
     * through its sdkVersion.
     */
    public static double getBestBiddingCpm(long needSlotId) {
        boolean isEmpty = true;
        List<UnionRewardVideoAd> arrayList = new ArrayList<>();
        try {
            long slotHighestId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherID = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            // Evaluated before any hasValid* call prunes, so isEmpty records whether anything was
            // cached at all, valid or not. For highestAdCache, a non-empty map counts whatever
            // slot it holds.
            if ((AdPreloadManager.rewardVideoAdCache2.containsKey(needSlotId) && AdPreloadManager.rewardVideoAdCache2.get(needSlotId).size() > 0) || AdPreloadManager.highestAdCache.size() > 0 || (AdPreloadManager.rewardVideoAdCache2.containsKey(biddingSlotId) && AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).size() > 0 || (AdPreloadManager.rewardVideoAdCache2.containsKey(otherID) && AdPreloadManager.rewardVideoAdCache2.get(otherID).size() > 0 || (AdPreloadManager.rewardVideoAdStore.containsKey(needSlotId) && AdPreloadManager.rewardVideoAdStore.get(needSlotId).size() > 0 || (AdPreloadManager.rewardVideoAdCache.containsKey(needSlotId) && AdPreloadManager.rewardVideoAdCache.get(needSlotId).size() > 0))))) {
                isEmpty = false;
            }
            if (hasValidRewardAd(needSlotId)) {
                UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdCache2.get(needSlotId).get(0);
                arrayList.add(videoAdx);
            }
            if (hasValidHighestSlotAd()) {
                UnionRewardVideoAd videoAdx = AdPreloadManager.highestAdCache.get(slotHighestId).get(0);
                arrayList.add(videoAdx);
            }
            if (hasValidBiddingAd()) {
                UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).get(0);
                arrayList.add(videoAdx);
            }
            if (hasValidOtherSlotAd()) {
                UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdCache2.get(otherID).get(0);
                arrayList.add(videoAdx);
            }
            if (hasValidAnyAd(needSlotId)) {
                // hasValidAnyAd prunes both lists but only says that one of them holds a valid ad,
                // so each list is checked for being non-empty again before its head is taken.
                if (AdPreloadManager.rewardVideoAdStore.containsKey(needSlotId) && AdPreloadManager.rewardVideoAdStore.get(needSlotId).size() > 0) {
                    UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdStore.get(needSlotId).get(0);
                    arrayList.add(videoAdx);
                }
                if (AdPreloadManager.rewardVideoAdCache.containsKey(needSlotId) && AdPreloadManager.rewardVideoAdCache.get(needSlotId).size() > 0) {
                    UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(0);
                    arrayList.add(videoAdx);
                }
            }
            // Example: the slot's rewardVideoAdCache2 held one expired ad and nothing else was
            // cached. isEmpty becomes false, hasValidRewardAd removes the ad and returns false, no
            // candidate is added, and the method returns -2.
            if (arrayList.size() > 0) {
                Collections.sort(arrayList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), arrayList.get(0).getAdInfo().requestTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().adUnitId);
                return Double.parseDouble(arrayList.get(0).getAdInfo().sdkVersion);
            }
        } catch (Exception e) {
            // Any exception returns -1, even when ads were cached.
            return -1;
        }
        // ads were cached but none of them is valid any more
        if (!isEmpty) {
            return -2;
        }
        return -1;
    }

    /**
     * Uses the same candidates and ordering as getBestBiddingCpm but returns the winning ad's
     * AdData. It returns null when no candidate is found or when anything throws. Unlike there,
     * the slot's rewardVideoAdStore and rewardVideoAdCache are not pruned; each contributes only
     * if its current head passes isValid().
     */
    public static AdData getBestAdInfo(long needSlotId) {
        List<UnionRewardVideoAd> arrayList = new ArrayList<>();
        try {
            if (hasValidRewardAd(needSlotId)) {
                UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdCache2.get(needSlotId).get(0);
                arrayList.add(videoAdx);
            }
            if (hasValidHighestSlotAd()) {
                // Each special slot id is fetched only inside its branch, after its hasValid*
                // check has passed.
                long slotHighestId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                UnionRewardVideoAd videoAdx = AdPreloadManager.highestAdCache.get(slotHighestId).get(0);
                arrayList.add(videoAdx);
            }
            if (hasValidBiddingAd()) {
                long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).get(0);
                arrayList.add(videoAdx);
            }
            if (hasValidOtherSlotAd()) {
                long otherId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdCache2.get(otherId).get(0);
                arrayList.add(videoAdx);
            }
            // Only index 0 is tested, so a valid ad behind an expired head is not considered from
            // this list.
            if (AdPreloadManager.rewardVideoAdStore.size() > 0 && AdPreloadManager.rewardVideoAdStore.get(needSlotId) != null && AdPreloadManager.rewardVideoAdStore.get(needSlotId).size() > 0 && AdPreloadManager.rewardVideoAdStore.get(needSlotId).get(0).isValid()) {
                UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdStore.get(needSlotId).get(0);
                arrayList.add(videoAdx);
            }
            if (AdPreloadManager.rewardVideoAdCache.size() > 0 && AdPreloadManager.rewardVideoAdCache.get(needSlotId) != null && AdPreloadManager.rewardVideoAdCache.get(needSlotId).size() > 0 && AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(0).isValid()) {
                UnionRewardVideoAd videoAdx = AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(0);
                arrayList.add(videoAdx);
            }
            if (arrayList.size() > 0) {
                Collections.sort(arrayList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), arrayList.get(0).getAdInfo().requestTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + arrayList.get(0).getAdInfo().adUnitId);
                return arrayList.get(0).getAdInfo();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Checks rewardVideoAdCache2 under the slot id, then the highest, other and bidding slot ids,
     * in that order. It decides from the first of these that holds a non-empty list: true when
     * every ad in it is expired, false when one is valid. Later ids are never examined. Nothing is
     * removed. The result is also false when none of the ids holds ads, or on an exception.
     */
    private static boolean shouldSkipBidding(long needSlotId) {
        try {
            long slotHighestId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            // Note the highest slot id is looked up in rewardVideoAdCache2 here, not in
            // highestAdCache as in getBestBiddingCpm.
            if (AdPreloadManager.rewardVideoAdCache2.containsKey(needSlotId) && AdPreloadManager.rewardVideoAdCache2.get(needSlotId) != null && AdPreloadManager.rewardVideoAdCache2.get(needSlotId).size() > 0) {
                boolean isNull = true;
                for (int i = AdPreloadManager.rewardVideoAdCache2.get(needSlotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache2.get(needSlotId).get(i).isValid()) {
                        isNull = false;
                    }
                }
                return isNull;
            } else if (AdPreloadManager.rewardVideoAdCache2.containsKey(slotHighestId) && AdPreloadManager.rewardVideoAdCache2.get(slotHighestId) != null && AdPreloadManager.rewardVideoAdCache2.get(slotHighestId).size() > 0) {
                boolean isNull = true;
                for (int i = AdPreloadManager.rewardVideoAdCache2.get(slotHighestId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache2.get(slotHighestId).get(i).isValid()) {
                        isNull = false;
                    }
                }
                return isNull;
            } else if (AdPreloadManager.rewardVideoAdCache2.containsKey(otherId) && AdPreloadManager.rewardVideoAdCache2.get(otherId) != null && AdPreloadManager.rewardVideoAdCache2.get(otherId).size() > 0) {
                boolean isNull = true;
                for (int i = AdPreloadManager.rewardVideoAdCache2.get(otherId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache2.get(otherId).get(i).isValid()) {
                        isNull = false;
                    }
                }
                return isNull;
            } else if (AdPreloadManager.rewardVideoAdCache2.containsKey(biddingSlotId) && AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId) != null && AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).size() > 0) {
                boolean isNull = true;
                for (int i = AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).size() - 1; i >= 0; i--) {
                    if (AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).get(i).isValid()) {
                        isNull = false;
                    }
                }
                return isNull;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True when rewardVideoAdCache2 has a non-empty list under any of the four ids (slot, highest,
     * other, bidding), valid or not; nothing is pruned.
     */
    private static boolean hasAnyCachedAd(long needSlotId) {
        try {
            long slotHighestId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            if (AdPreloadManager.rewardVideoAdCache2.containsKey(needSlotId) && AdPreloadManager.rewardVideoAdCache2.get(needSlotId) != null && AdPreloadManager.rewardVideoAdCache2.get(needSlotId).size() > 0) {
                return true;
            } else if (AdPreloadManager.rewardVideoAdCache2.containsKey(slotHighestId) && AdPreloadManager.rewardVideoAdCache2.get(slotHighestId) != null && AdPreloadManager.rewardVideoAdCache2.get(slotHighestId).size() > 0) {
                return true;
            } else if (AdPreloadManager.rewardVideoAdCache2.containsKey(otherId) && AdPreloadManager.rewardVideoAdCache2.get(otherId) != null && AdPreloadManager.rewardVideoAdCache2.get(otherId).size() > 0) {
                return true;
            } else if (AdPreloadManager.rewardVideoAdCache2.containsKey(biddingSlotId) && AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId) != null && AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns one of three constant strings, or falls through to the final return; the checks run
     * in order and the first match wins. The first case is that neither the configured reward
     * cache nor any rewardVideoAdCache2 list has ads. The second is that the configured cache has
     * ads but all have expired, and the first non-empty rewardVideoAdCache2 list is also all
     * expired. The third is that only the configured cache holds ads, there are no bso entries,
     * and its head cpm is at or below a positive average.
     */
    public static String getBiddingState(long slotId) {
        try {
            if (!hasBiddingAd(slotId) && !hasAnyCachedAd(slotId)) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            if (isBiddingCacheExpired(slotId) && shouldSkipBidding(slotId)) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // Without bso entries, hasBiddingAd checked rewardVideoAdCache, so that list is known
            // to be non-empty when its head is read below.
            if (hasBiddingAd(slotId) && !hasAnyCachedAd(slotId)) {
                List<AdSetting.Data.As.Wf.Bso> biddingList = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
                if (biddingList == null || biddingList.size() == 0) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    // Example: avgCpm 5.0 and head cpm "4.0" pass both tests and give the third
                    // result; an avgCpm of 0 or less never matches. A non-numeric cpm throws and
                    // is swallowed, falling through to the final return.
                    if (Double.parseDouble(AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getCpm()) <= avgCpm && avgCpm > 0) {
                        return StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Walks rewardVideoAdCache for the slot in list order. Each of the first getBiddingCacheSize()
     * entries that still holds status 2 has an event built from its AdData and sent through
     * ReportHandler.onEvent. Every one of those first entries is then set to 1, and entries beyond
     * the count are set to 0. Example with count 2 and statuses [2, 0, 2]: index 0 is reported
     * then set to 1, index 1 is set to 1 without a report, and index 2 is set to 0.
     */
    public static void reportBiddingAds(long needSlotId) {
        try {

            int reportCount = AdTool.getAdTool().getAdxManager().getBiddingCacheSize();
            // A slot with no list throws NullPointerException here, which the outer catch logs; no
            // status changes.
            int containSize = AdPreloadManager.rewardVideoAdCache.get(needSlotId).size();

            BLogger.d(StringFog.decrypt(new byte[]{-116, -13, -99, -19, -101, -5, -99, -10, -112, -4, -98, -13, -102, -13, -102, -6, -100, -13, -107, -3, -98}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + containSize);
            // A count of 0 or less returns before any status is touched.
            if (reportCount <= 0) {
                return;
            }
            for (int i = 0; i < AdPreloadManager.rewardVideoAdCache.get(needSlotId).size(); i++) {
                if (i < reportCount) {
                    // ads still waiting to be reported are sent before being marked as cached
                    if (AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(i).getAdInfo().status == reportableState) {
                        AdData mAdData = AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(i).getAdInfo();
                        // A failed report is swallowed so the status still moves to 1 and the loop
                        // goes on to the next entry.
                        try {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + mAdData.sdkVersion);
                            Map<String, String> reportMap = AdEventReporter.buildReportParams(mAdData);
                            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), reportMap);
                        } catch (Exception e) {
                        }
                    }
                    AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(i).getAdInfo().status = cachedState;      //1  已缓存
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(i).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(i).getAdInfo().sdkName);
                } else {
                    AdPreloadManager.rewardVideoAdCache.get(needSlotId).get(i).getAdInfo().status = idleState;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Applies the same position rule as reportBiddingAds to AdCacheSlots.bannerAdCache2 with
     * getBannerBiddingCacheSize(), but only sets statuses: the first count entries become 1 and
     * the rest 0, and nothing is sent.
     */
    public static void markBannerBiddingAds(long needSlotId) {
        try {

            int reportCount = AdTool.getAdTool().getAdxManager().getBannerBiddingCacheSize();
            int containSize = AdCacheSlots.bannerAdCache2.get(needSlotId).size();

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + containSize);
            if (reportCount <= 0) {
                return;
            }
            // containSize was read once before the loop, so the bound is the list size at entry.
            for (int i = 0; i < containSize; i++) {
                if (i < reportCount) {
                    AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().status = cachedState;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().bidType + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().status);
                } else {
                    AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().status = idleState;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().bidType + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(needSlotId).get(i).getAdInfo().status);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Same status marking on interactionAdCache2 for the slot, with the count from
     * getInterBiddingCacheSize(); a missing list throws and is logged.
     */
    public static void markInterBiddingAds(long needSlotId) {
        try {
            int reportCount = AdTool.getAdTool().getAdxManager().getInterBiddingCacheSize();
            int containSize = AdPreloadManager.interactionAdCache2.get(needSlotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + containSize);
            if (reportCount <= 0) {
                return;
            }
            for (int i = 0; i < containSize; i++) {
                if (i < reportCount) {
                    AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().status = cachedState;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(i).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().sdkVersion).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().sdkName).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().adUnitId).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().bidType).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().status).toString());
                } else {
                    AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().status = idleState;
                    BLogger.d(StringFog.decrypt(new byte[]{-62, 46, -45, 48, -44, 63, -56, 35, -40, 40}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().bidType + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(needSlotId).get(i).getAdInfo().status);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Same status marking on fullScreenVideoAdCache, but the count comes from
     * getBiddingCacheSize(), the same setting reportBiddingAds uses for reward ads.
     */
    public static void markFullScreenBiddingAds(long needSlotId) {
        try {

            int reportCount = AdTool.getAdTool().getAdxManager().getBiddingCacheSize();
            int containSize = AdPreloadManager.fullScreenVideoAdCache.get(needSlotId).size();

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(reportCount).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(containSize).toString());
            if (reportCount <= 0) {
                return;
            }
            // Unlike the banner and feed versions, the size is re-read on every iteration rather
            // than taken from containSize.
            for (int i = 0; i < AdPreloadManager.fullScreenVideoAdCache.get(needSlotId).size(); i++) {
                if (i < reportCount) {
                    AdPreloadManager.fullScreenVideoAdCache.get(needSlotId).get(i).getAdInfo().status = cachedState;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(needSlotId).get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(needSlotId).get(i).getAdInfo().adUnitId);
                } else {
                    AdPreloadManager.fullScreenVideoAdCache.get(needSlotId).get(i).getAdInfo().status = idleState;//0
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Same status marking on feedAdCache2 with getFeedBiddingCacheSize(); failures are logged at
     * debug level rather than error.
     */
    public static void markFeedBiddingAds(long needSlotId) {
        try {

            int reportCount = AdTool.getAdTool().getAdxManager().getFeedBiddingCacheSize();
            int containSize = AdPreloadManager.feedAdCache2.get(needSlotId).size();

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(reportCount).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(containSize).toString());
            if (reportCount <= 0) {
                return;
            }
            for (int i = 0; i < containSize; i++) {
                if (i < reportCount) {
                    AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().status = cachedState;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().status);
                } else {
                    AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().status = idleState;      //0
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(needSlotId).get(i).getAdInfo().status);
                }
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Marks rewardVideoAdStore with getNewBiddingCacheSize(). The first count entries get status 2
     * rather than 1 and the rest get 0.
     */
    public static void markBiddingAds(long needSlotId) {
        try {
            int reportCount = AdTool.getAdTool().getAdxManager().getNewBiddingCacheSize();
            int containSize = AdPreloadManager.rewardVideoAdStore.get(needSlotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + containSize);
            if (reportCount <= 0) {
                return;
            }
            for (int i = 0; i < AdPreloadManager.rewardVideoAdStore.get(needSlotId).size(); i++) {
                if (i < reportCount) {    //2 添加上报
                    AdPreloadManager.rewardVideoAdStore.get(needSlotId).get(i).getAdInfo().status = reportableState;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdStore.get(needSlotId).get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdStore.get(needSlotId).get(i).getAdInfo().adUnitId);
                } else {
                    AdPreloadManager.rewardVideoAdStore.get(needSlotId).get(i).getAdInfo().status = idleState;//0
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Scans every slot's list in rewardVideoAdCache2 for an ad whose adUnitId equals the argument
     * and whose requestTime passes wfIsBf. Any single match makes the result true. Validity is not
     * checked and nothing is removed. A null adUnitId throws NullPointerException, which is
     * logged, and false is returned.
     */
    public static boolean hasValidAdForWf(String adUnitId) {
        boolean flag = false;
        try {
            if (AdPreloadManager.rewardVideoAdCache2.size() > 0) {
                Iterator<Map.Entry<Long, List<UnionRewardVideoAd>>> iterator = AdPreloadManager.rewardVideoAdCache2.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, List<UnionRewardVideoAd>> entry = iterator.next();
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        for (int i = 0; i < entry.getValue().size(); i++) {
                            // The scan continues after a match; the result is the same, only more
                            // entries are visited.
                            if (adUnitId.equals(entry.getValue().get(i).getAdInfo().adUnitId)) {
                                if (AdTool.getAdTool().getAdxManager().wfIsBf(entry.getValue().get(i).getAdInfo().requestTime)) {
                                    flag = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        if (flag) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Returns the index of the first waterfall entry whose cpm is at or below a reference price.
     * It returns resultDatas.size() when no entry is, or when neither reference cache has ads for
     * the slot. The reference is the head cpm of highestAdCache for the slot, otherwise the head
     * cpm of fullScreenVideoAdBackup. When the isBiddingJD switch is on, the highestAdCache
     * reference is raised to a higher cpm taken from the head of rewardVideoAdCache or, failing
     * that, rewardVideoAdStore.
     */
    public static int findInsertPosition(long slotId, List<AdSetting.Data.As.Wf.So> resultDatas) {
        int size = resultDatas.size();
        int position = size;
        try {
            if ((AdPreloadManager.highestAdCache.size() > 0 && AdPreloadManager.highestAdCache.containsKey(slotId) && AdPreloadManager.highestAdCache.get(slotId) != null && AdPreloadManager.highestAdCache.get(slotId).size() > 0)) {
                double highestPrice = Double.parseDouble(AdPreloadManager.highestAdCache.get(slotId).get(0).getCpm());
                // The inner try keeps a failure in the bidding lookup from discarding the
                // highest-slot price already read.
                try {
                    // hasBiddingAd only says the configured reward cache is non-empty;
                    // rewardVideoAdCache is then preferred over rewardVideoAdStore whichever one
                    // it checked, and neither head's validity is consulted.
                    if (AdTool.getAdTool().getAdxManager().isBiddingJD() && hasBiddingAd(slotId)) {
                        double bestprice = 0;
                        UnionRewardVideoAd bestRewardVideo = null;
                        if (hasValidBidAd(slotId)) {
                            bestRewardVideo = AdPreloadManager.rewardVideoAdCache.get(slotId).get(0);
                            bestprice = Double.parseDouble(bestRewardVideo.getCpm());
                        } else if (hasValidBiddingInterAd(slotId)) {
                            bestRewardVideo = AdPreloadManager.rewardVideoAdStore.get(slotId).get(0);
                            bestprice = Double.parseDouble(bestRewardVideo.getCpm());
                        }
                        // The bidding price replaces the reference only when strictly higher.
                        // Example: highest 3.0 and bidding 4.5 give a reference of 4.5.
                        if (bestprice > highestPrice) {
                            highestPrice = bestprice;
                        }
                    }
                } catch (Exception e) {
                }
                // Example: with a reference of 3.0 and waterfall cpms [5.0, 4.0, 3.0, 2.0], the
                // result is index 2. With a reference of 1.0 no entry matches and the position
                // stays 4.
                for (int i = 0; i < resultDatas.size(); i++) {
                    double resultprice = Double.parseDouble(resultDatas.get(i).getCpm());
                    if (resultprice <= highestPrice) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + size);
                        position = i;
                        break;
                    }
                }
            } else if ((AdPreloadManager.fullScreenVideoAdBackup.size() > 0 && AdPreloadManager.fullScreenVideoAdBackup.containsKey(slotId) && AdPreloadManager.fullScreenVideoAdBackup.get(slotId) != null && AdPreloadManager.fullScreenVideoAdBackup.get(slotId).size() > 0)) {
                for (int i = 0; i < resultDatas.size(); i++) {
                    double resultprice = Double.parseDouble(resultDatas.get(i).getCpm());
                    double settingprice = Double.parseDouble(AdPreloadManager.fullScreenVideoAdBackup.get(slotId).get(0).getCpm());
                    if (resultprice <= settingprice) {
                        position = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric cpm ends the scan; the position is only set just before the break, so
            // it stays at size in that case.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + position);
        return position;
    }

    // Drops expired ads from the reward and full-screen caches of the slot and of the related bidding slots.
    public static void clearInvalidAds(UnionAdSlot adSlot) {
        try {
            List<Long> rewardSlotIds = new ArrayList<>();
            rewardSlotIds.add(adSlot.getSlotId());
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long slotHighestId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            // These three ids are added without a sign check, unlike the full-screen ids below,
            // and only rewardVideoAdCache2 is pruned under them.
            rewardSlotIds.add(otherId);
            rewardSlotIds.add(biddingSlotId);
            rewardSlotIds.add(slotHighestId);
            for (int i = 0; i < rewardSlotIds.size(); i++) {
                if (AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(rewardSlotIds.get(i)) && AdPreloadManager.rewardVideoAdCache2.get(rewardSlotIds.get(i)) != null && AdPreloadManager.rewardVideoAdCache2.get(rewardSlotIds.get(i)).size() > 0) {
                    // The same backward prune as the hasValid* methods, but without computing a
                    // result.
                    for (int j = AdPreloadManager.rewardVideoAdCache2.get(rewardSlotIds.get(i)).size() - 1; j >= 0; j--) {
                        if (!AdPreloadManager.rewardVideoAdCache2.get(rewardSlotIds.get(i)).get(j).isValid()) {
                            AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdCache2.get(rewardSlotIds.get(i)).get(j));
                            AdPreloadManager.rewardVideoAdCache2.get(rewardSlotIds.get(i)).remove(j);
                        }
                    }
                }
            }
            // rewardVideoAdCache and rewardVideoAdStore are pruned only under the slot's own id.
            if (AdPreloadManager.rewardVideoAdCache.size() > 0 && AdPreloadManager.rewardVideoAdCache.containsKey(adSlot.getSlotId()) && AdPreloadManager.rewardVideoAdCache.get(adSlot.getSlotId()) != null && AdPreloadManager.rewardVideoAdCache.get(adSlot.getSlotId()).size() > 0) {
                for (int j = AdPreloadManager.rewardVideoAdCache.get(adSlot.getSlotId()).size() - 1; j >= 0; j--) {
                    if (!AdPreloadManager.rewardVideoAdCache.get(adSlot.getSlotId()).get(j).isValid()) {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdCache.get(adSlot.getSlotId()).get(j));
                        AdPreloadManager.rewardVideoAdCache.get(adSlot.getSlotId()).remove(j);
                    }
                }
            }
            if (AdPreloadManager.rewardVideoAdStore.size() > 0 && AdPreloadManager.rewardVideoAdStore.containsKey(adSlot.getSlotId()) && AdPreloadManager.rewardVideoAdStore.get(adSlot.getSlotId()) != null && AdPreloadManager.rewardVideoAdStore.get(adSlot.getSlotId()).size() > 0) {
                for (int j = AdPreloadManager.rewardVideoAdStore.get(adSlot.getSlotId()).size() - 1; j >= 0; j--) {
                    if (!AdPreloadManager.rewardVideoAdStore.get(adSlot.getSlotId()).get(j).isValid()) {
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdStore.get(adSlot.getSlotId()).get(j));
                        AdPreloadManager.rewardVideoAdStore.get(adSlot.getSlotId()).remove(j);
                    }
                }
            }
            List<Long> fullScreenSlotIds = new ArrayList<>();
            fullScreenSlotIds.add(adSlot.getSlotId());
            long fullBiddingSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
            // The full-screen, feed and draw bidding ids are added only when positive. Each id in
            // this list has both fullScreenVideoAdCache and fullScreenVideoAdCache2 pruned.
            if (fullBiddingSlotId > 0) {
                fullScreenSlotIds.add(fullBiddingSlotId);
            }
            long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
            if (feedBiddingSlotId > 0) {
                fullScreenSlotIds.add(feedBiddingSlotId);
            }
            long drawBiddingSlotId = AdTool.getAdTool().getAdxManager().getDrawBiddingSlotId();
            if (drawBiddingSlotId > 0) {
                fullScreenSlotIds.add(drawBiddingSlotId);
            }
            for (int i = 0; i < fullScreenSlotIds.size(); i++) {
                if (AdPreloadManager.fullScreenVideoAdCache.size() > 0 && AdPreloadManager.fullScreenVideoAdCache.containsKey(fullScreenSlotIds.get(i)) && AdPreloadManager.fullScreenVideoAdCache.get(fullScreenSlotIds.get(i)) != null && AdPreloadManager.fullScreenVideoAdCache.get(fullScreenSlotIds.get(i)).size() > 0) {
                    for (int j = AdPreloadManager.fullScreenVideoAdCache.get(fullScreenSlotIds.get(i)).size() - 1; j >= 0; j--) {
                        if (!AdPreloadManager.fullScreenVideoAdCache.get(fullScreenSlotIds.get(i)).get(j).isValid()) {
                            AdEventReporter.reportAdTimestamp(AdPreloadManager.fullScreenVideoAdCache.get(fullScreenSlotIds.get(i)).get(j));
                            AdPreloadManager.fullScreenVideoAdCache.get(fullScreenSlotIds.get(i)).remove(j);
                        }
                    }
                }
                if (AdPreloadManager.fullScreenVideoAdCache2.size() > 0 && AdPreloadManager.fullScreenVideoAdCache2.containsKey(fullScreenSlotIds.get(i)) && AdPreloadManager.fullScreenVideoAdCache2.get(fullScreenSlotIds.get(i)) != null && AdPreloadManager.fullScreenVideoAdCache2.get(fullScreenSlotIds.get(i)).size() > 0) {
                    for (int j = AdPreloadManager.fullScreenVideoAdCache2.get(fullScreenSlotIds.get(i)).size() - 1; j >= 0; j--) {
                        if (!AdPreloadManager.fullScreenVideoAdCache2.get(fullScreenSlotIds.get(i)).get(j).isValid()) {
                            AdEventReporter.reportAdTimestamp(AdPreloadManager.fullScreenVideoAdCache2.get(fullScreenSlotIds.get(i)).get(j));
                            AdPreloadManager.fullScreenVideoAdCache2.get(fullScreenSlotIds.get(i)).remove(j);
                        }
                    }
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    // Stores whether a show price ever reached the configured threshold, then checks the highest-slot caches.
    public static boolean isHighCpmReached(String cpm) {
        // A negative highest slot id returns false before the cpm is parsed or any preference is
        // written.
        long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
        if (highestSlotId < 0) {
            return false;
        }
        long hmpc = AdTool.getAdTool().getAdxManager().getHmpc();
        // hmpc is a long compared with the parsed double. Example: hmpc 10 and cpm "12.5" write
        // the flag as true. Nothing here writes it back to false. A non-numeric cpm throws to the
        // caller, because this method has no try.
        if (Double.parseDouble(cpm) >= hmpc) {
            SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                    .putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
        // The flag is read back from SharedPreferences on every call, so
        // AdPreloadManager.isInitialized reflects any earlier call that reached the threshold.
        AdPreloadManager.isInitialized = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                .getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.isInitialized);
        if (!AdPreloadManager.isInitialized) {
            return false;
        }
        String tag;
        String message;
        // With the flag set, the method returns true only when highestAdCache holds at most one ad
        // for the highest slot and fullScreenVideoAdBackup also holds at most one or is missing.
        // When either holds two or more, it logs and returns false. Example: highestAdCache with 1
        // ad and a backup with 3 gives false; 1 and 1 gives true.
        if (AdPreloadManager.highestAdCache.containsKey(highestSlotId) && AdPreloadManager.highestAdCache.get(highestSlotId) != null
                && AdPreloadManager.highestAdCache.get(highestSlotId).size() > 1) {
            tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            message = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            if (!AdPreloadManager.fullScreenVideoAdBackup.containsKey(highestSlotId) || AdPreloadManager.fullScreenVideoAdBackup.get(highestSlotId) == null
                    || AdPreloadManager.fullScreenVideoAdBackup.get(highestSlotId).size() <= 1) {
                return true;
            }
            tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            message = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BLogger.d(tag, message);
        return false;
    }

}
