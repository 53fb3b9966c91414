/*
 * Picks which preloaded ad to hand out for a slot and keeps the shared static caches in
 * AdPreloadManager in step with that choice. selectRewardVideoAd and selectFullScreenVideoAd weigh
 * the slot's own cached head against candidates cached under slot ids returned by the ADX manager
 * (bidding, highest, other), and tag the winner. loadFullScreenAd passes an already chosen
 * full-screen ad to a listener, may send a win report through a network-specific loader, copies
 * pricing fields onto the request slot, and then removes the delivered ad from its cache. The two
 * isDuplicate methods check a fresh network ad's session id against each cached list for the slot.
 * Every method except meetsRewardThreshold reads or changes AdPreloadManager's maps and lists
 * directly, with no synchronization in this class.
 */
package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Collections;
import java.util.Map;

/**
 * Holds only static methods; all state it touches belongs to AdPreloadManager and the ADX manager.
 */
public final class AdSelector {
    
    /**
     * Keeps the head of the slot's rewardVideoAdCache2 list as a fallback, appends each candidate
     * whose AdCacheChecker test passes to the shared rewardVideoAdList, sorts that list and
     * returns element 0 after tagging it. If any step throws, for example get(0) on an empty list,
     * the exception is swallowed and the fallback, possibly null, is returned.
     */
    public static UnionRewardVideoAd selectRewardVideoAd(long slotId) {
        UnionRewardVideoAd final_rewardVideoAd = null;
        try {
            // The slot's own head is both the fallback and the first candidate; the containsKey
            // and size checks keep get(0) from throwing here.
            if (AdPreloadManager.rewardVideoAdCache2.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > 0) {
                final_rewardVideoAd = AdPreloadManager.rewardVideoAdCache2.get(slotId).get(0);
                AdPreloadManager.rewardVideoAdList.add(final_rewardVideoAd);
            }
            if (AdCacheChecker.hasValidBiddingAd()) {
                // The bidding candidate comes from the same rewardVideoAdCache2 map, keyed by the
                // bidding slot id instead of slotId.
                UnionRewardVideoAd finalRewardVideoAd = AdPreloadManager.rewardVideoAdCache2.get(AdTool.getAdTool().getAdxManager().getBiddingSlotId()).get(0);
                AdPreloadManager.rewardVideoAdList.add(finalRewardVideoAd);
            }
            if (AdCacheChecker.hasValidHighestSlotAd()) {
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                // Unlike the other candidates, the highest-slot ad is read from highestAdCache.
                AdPreloadManager.rewardVideoAdList.add(AdPreloadManager.highestAdCache.get(highestSlotId).get(0));
            }
            if (AdCacheChecker.hasValidOtherSlotAd()) {
                long otherAdSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                AdPreloadManager.rewardVideoAdList.add(AdPreloadManager.rewardVideoAdCache2.get(otherAdSlotId).get(0));
            }
            if (AdCacheChecker.hasValidOtherRewardAd()) {
                // This candidate is the head of rewardVideoAdList2 rather than a per-slot map
                // entry.
                AdPreloadManager.rewardVideoAdList.add(AdPreloadManager.rewardVideoAdList2.get(0));
            }
            // The sort works in place on the shared list; whatever ComparatorSort puts first is
            // the ad returned below.
            Collections.sort(AdPreloadManager.rewardVideoAdList, new ComparatorSort());

            for (int i = 0; i < AdPreloadManager.rewardVideoAdList.size(); i++) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), AdPreloadManager.rewardVideoAdList.get(i).getAdInfo().requestTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdList.get(i).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdList.get(i).getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdList.get(i).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdList.get(i).getAdInfo().bidType);
            }
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherAdSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();

            // The winner's requestTime is compared with slot ids, so a match with the bidding slot
            // id flags it isCached and overwrites its elapsed field with the requesting slotId.
            if (AdPreloadManager.rewardVideoAdList.get(0).getAdInfo().requestTime == biddingSlotId) {
                AdPreloadManager.rewardVideoAdList.get(0).getAdInfo().isCached = true;
                AdPreloadManager.rewardVideoAdList.get(0).getAdInfo().elapsed = slotId;
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), biddingSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                // A winner matching the other-ad slot gets clickable set instead of isCached; a
                // winner matching neither is only logged and left unchanged.
                if (AdPreloadManager.rewardVideoAdList.get(0).getAdInfo().requestTime == otherAdSlotId) {
                    AdPreloadManager.rewardVideoAdList.get(0).getAdInfo().clickable = true;
                    AdPreloadManager.rewardVideoAdList.get(0).getAdInfo().elapsed = slotId;
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // The sorted head is returned; the fallback below is reached only through the catch.
            return AdPreloadManager.rewardVideoAdList.get(0);
        } catch (Exception e) {
        }
        return final_rewardVideoAd;
    }
    
    
    /**
     * Delivers the ad stored under AdPicker.primaryKey to the listener, using the ad under
     * secondaryKey only as the comparison bid in win reports. The steps run in a fixed order:
     * optional win report, slot fields, request report, onLoad, then cache cleanup.
     */
    public static void loadFullScreenAd(UnionAdSlot mUnionAdSlot, Map<String, UnionFullScreenVideoAd> map, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener unionFullScreenVideoAdListener) {
        // The map must hold a non-null entry under primaryKey, because primaryFsvAd is
        // dereferenced outside any try block.
        UnionFullScreenVideoAd primaryFsvAd = map.get(AdPicker.primaryKey);
        UnionFullScreenVideoAd secondaryFsvAd = map.get(AdPicker.secondaryKey);
        // bidType starts as a fixed label and sdkName as empty; both are overwritten only when the
        // primary ad carries AdData.
        String bidType = StringFog.decrypt(new byte[]{}, new byte[]{});
        String sdkName = "";
        
        if (null != primaryFsvAd.getAdInfo()) {
            bidType = primaryFsvAd.getAdInfo().bidType;
            sdkName = primaryFsvAd.getAdInfo().sdkName;
        }
        
        // The win report is sent when bidType equals one label, or equals a second label while
        // sdkName matches a third label ignoring case; otherwise reporting is skipped and delivery
        // goes on.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bidType) || (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bidType) && StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sdkName))) {
            long request_time = mUnionAdSlot.getSlotId();
            try {
                // The report targets the head of fullScreenVideoAdCache for this slot id, not
                // primaryFsvAd itself, and resets that head's status to AdCacheChecker.idleState
                // first.
                AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0).getAdInfo().status = AdCacheChecker.idleState;
                
                // The head's sdkName selects at most one network loader; an unmatched name sends
                // nothing. Any exception here, such as a missing list or null AdData, is swallowed
                // so that delivery below still runs.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0).getAdInfo().sdkName)) {
                    GdtAdLoader.reportWin(request_time, AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0), secondaryFsvAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0).getAdInfo().sdkName)) {
                    CsjAdLoader.reportBidding(request_time, AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0), secondaryFsvAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0).getAdInfo().sdkName)) {
                    KuaishouAdLoader.reportBidEcpm(request_time, AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0), secondaryFsvAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0).getAdInfo().sdkName)) {
                    AdLoader.reportBiddingSuccess(request_time, AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0), secondaryFsvAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0).getAdInfo().sdkName)) {
                    UnionAdLoader.reportWin(request_time, AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0), secondaryFsvAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0).getAdInfo().sdkName)) {
                    AdBiddingReporter.reportWin(request_time, AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0), secondaryFsvAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0).getAdInfo().sdkName)) {
                    IqiyiAdLoader.reportWin(request_time, AdPreloadManager.fullScreenVideoAdCache.get(request_time).get(0), secondaryFsvAd);
                }
            } catch (Exception e) {
            }
        }
        
        // The primary ad's cache time, bid type, waterfall sort and cpm are copied onto the
        // request slot, with the ad count fixed at 1, and are already set when onLoad fires.
        mUnionAdSlot.setCache_time(primaryFsvAd.getCacheTime());
        mUnionAdSlot.setWf_switch(bidType);
        mUnionAdSlot.setWf_sort(primaryFsvAd.getWfSort());
        mUnionAdSlot.setCpm(primaryFsvAd.getCpm());
        mUnionAdSlot.setAdCount(1);
        
        if (primaryFsvAd.getAdInfo() != null) {
            primaryFsvAd.getAdInfo().isTemplate = mUnionAdSlot.isIs_force();
            
            // level records how many ads fullScreenVideoAdCache2 holds for the slot at delivery,
            // counted before any removal below; three cached ads give level 3.
            if (AdPreloadManager.fullScreenVideoAdCache2.containsKey(mUnionAdSlot.getSlotId()) && AdPreloadManager.fullScreenVideoAdCache2.get(mUnionAdSlot.getSlotId()) != null && AdPreloadManager.fullScreenVideoAdCache2.get(mUnionAdSlot.getSlotId()).size() > 0) {
                primaryFsvAd.getAdInfo().level = AdPreloadManager.fullScreenVideoAdCache2.get(mUnionAdSlot.getSlotId()).size();
            }
        }
        
        // The request is reported and the listener notified before cleanup, so the delivered ad is
        // still in the caches while onLoad runs.
        AdEventReporter.reportAdRequest(primaryFsvAd.getAdInfo());
        unionFullScreenVideoAdListener.onLoad(primaryFsvAd);
        
        try {
            // Cleanup is keyed by the ad's requestTime from AdData; a null AdData throws here and
            // the catch skips the whole cleanup.
            long requestTime = primaryFsvAd.getAdInfo().requestTime;
            
            // For this label the ad belongs to fullScreenVideoAdCache: its entries are logged,
            // pruneMismatchedAds does the removal, and the method returns.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(primaryFsvAd.getAdInfo().bidType)) {
                for (int x = 0; x < AdPreloadManager.fullScreenVideoAdCache.get(requestTime).size(); x++) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(requestTime).get(x).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(requestTime).get(x).getCacheTime());
                }
                AdCacheCleaner.pruneMismatchedAds(requestTime);
                return;
            }
            // For this label only the head of fullScreenVideoAdList is dropped.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(primaryFsvAd.getAdInfo().bidType)) {
                AdPreloadManager.fullScreenVideoAdList.remove(0);
                return;
            }
            // Any other bidType is treated as a fullScreenVideoAdCache2 ad; removal is by position
            // (index 0), not by identity.
            for (int x = 0; x < AdPreloadManager.fullScreenVideoAdCache2.get(requestTime).size(); x++) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache2.get(requestTime).get(x).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache2.get(requestTime).get(x).getCacheTime());
            }
            AdPreloadManager.fullScreenVideoAdCache2.get(requestTime).remove(0);
        } catch (Exception e) {
        }
    }
    
    /**
     * 全屏视频缓存去重处理
     */
    public static boolean isDuplicateFullScreenAd(long slotId, Object content) {
        // Reads a session id from the network ad's extra-info map, picking the accessor by
        // concrete type, and returns true if any AdData in the slot's fullScreenVideoAdCache2 or
        // fullScreenVideoAdCache list carries the same id.
        try {
            String sessionId = "";
            if (content instanceof TTFullScreenVideoAd) {
                TTFullScreenVideoAd ttContent = (TTFullScreenVideoAd) content;
                //穿山甲
                sessionId = (String) ttContent.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (content instanceof TTNativeExpressAd) {
                TTNativeExpressAd ttContent = (TTNativeExpressAd) content;
                //穿山甲
                sessionId = (String) ttContent.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (content instanceof KsFullScreenVideoAd) {
                KsFullScreenVideoAd ttContent = (KsFullScreenVideoAd) content;
                //快手
                sessionId = "" + ttContent.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (content instanceof UnifiedInterstitialAD) {
                UnifiedInterstitialAD ttContent = (UnifiedInterstitialAD) content;
                //广点通
                sessionId = (String) ttContent.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (content instanceof NativeExpressADView) {
                NativeExpressADView ttContent = (NativeExpressADView) content;
                //广点通
                sessionId = (String) ttContent.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            
            // An unrecognised content type leaves sessionId empty, a missing value on a cast
            // branch makes it null, and either one is never reported as a duplicate.
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            // fullScreenVideoAdCache2 is searched before fullScreenVideoAdCache, and the first
            // match in either returns true.
            if (AdPreloadManager.fullScreenVideoAdCache2 != null && AdPreloadManager.fullScreenVideoAdCache2.size() > 0 && AdPreloadManager.fullScreenVideoAdCache2.containsKey(slotId) && AdPreloadManager.fullScreenVideoAdCache2.get(slotId) != null && AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() > 0) {
                for (int i = 0; i < AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size(); i++) {
                    if (sessionId.equals(AdPreloadManager.fullScreenVideoAdCache2.get(slotId).get(i).getAdInfo().sessionId)) {
                        return true;
                    }
                }
            }
            if (AdPreloadManager.fullScreenVideoAdCache != null && AdPreloadManager.fullScreenVideoAdCache.size() > 0 && AdPreloadManager.fullScreenVideoAdCache.containsKey(slotId) && AdPreloadManager.fullScreenVideoAdCache.get(slotId) != null && AdPreloadManager.fullScreenVideoAdCache.get(slotId).size() > 0) {
                for (int i = 0; i < AdPreloadManager.fullScreenVideoAdCache.get(slotId).size(); i++) {
                    if (sessionId.equals(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().sessionId)) {
                        return true;
                    }
                }
            }
            
            return false;
        } catch (Exception e) {
        
        }
        // Exceptions such as a null extra-info map or a non-String value on a cast branch end
        // here, so a failed lookup counts as not a duplicate.
        return false;
    }
    
    /**
     * Tells whether elapsed reaches the reward threshold for the ad. With fullAdRewardTime 15000,
     * a duration of 30000 gives threshold 15000, 8000 gives 8000 and 0 gives 5000; an elapsed of
     * 6000 then passes only the last case.
     */
    public static boolean meetsRewardThreshold(AdData adInfo, long elapsed) {
        long fullAdRewardTime = AdTool.getAdTool().getAdxManager().getFullAdRewardTime();
        
        if (adInfo != null) {
            // a positive duration is capped at fullAdRewardTime, otherwise 5000 applies
            return elapsed >= (adInfo.duration > 0 ? (adInfo.duration >= fullAdRewardTime ? fullAdRewardTime : adInfo.duration) : 5000L);
        }
        // A null adInfo returns true whatever elapsed is.
        return true;
    }
    
    /**
     * Returns the head of the slot's fullScreenVideoAdCache2 list unless a bidding-slot ad is
     * allowed to compete and beats it on cpm. Exceptions are swallowed and the slot's own ad,
     * possibly null, is returned.
     */
    public static UnionFullScreenVideoAd selectFullScreenVideoAd(long slotId) {
        UnionFullScreenVideoAd final_fullScreenVideoAd = null;
        try {
            if (AdPreloadManager.fullScreenVideoAdCache2.containsKey(slotId) && AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() > 0) {
                final_fullScreenVideoAd = AdPreloadManager.fullScreenVideoAdCache2.get(slotId).get(0);
            }
            
            // Bidding ads compete only when the ADX manager reports wfIsBd for this slot and
            // AdCacheChecker finds a valid bidding ad.
            boolean wfIsBd = AdTool.getAdTool().getAdxManager().wfIsBd(slotId);
            
            if (AdCacheChecker.hasValidBiddingDrawAd() && wfIsBd) {
                UnionFullScreenVideoAd finalFullScreenVideoAd = AdPreloadManager.fullScreenVideoAdCache2.get(AdTool.getAdTool().getAdxManager().getBiddingSlotId()).get(0);
                
                // With no ad of its own the bidding ad wins outright; like the reward path, it is
                // tagged isCached and its elapsed field is set to the requesting slotId.
                if (final_fullScreenVideoAd == null && finalFullScreenVideoAd != null) {
                    if (finalFullScreenVideoAd.getAdInfo() != null) {
                        finalFullScreenVideoAd.getAdInfo().isCached = true;
                        finalFullScreenVideoAd.getAdInfo().elapsed = slotId;
                    }
                    return finalFullScreenVideoAd;
                }
                
                // Both cpm strings are parsed as doubles and the bidding ad wins only when
                // strictly higher, e.g. 12.5 over 10.0; a tie keeps the slot's own ad. An
                // unparsable cpm throws NumberFormatException, the catch handles it, and the own
                // ad is returned.
                if (finalFullScreenVideoAd != null && Double.parseDouble(finalFullScreenVideoAd.getCpm()) > Double.parseDouble(final_fullScreenVideoAd.getCpm())) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (finalFullScreenVideoAd.getAdInfo() != null) {
                        finalFullScreenVideoAd.getAdInfo().isCached = true;
                        finalFullScreenVideoAd.getAdInfo().elapsed = slotId;
                    }
                    return finalFullScreenVideoAd;
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                
                if (finalFullScreenVideoAd != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + finalFullScreenVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + final_fullScreenVideoAd.getCpm());
                }
            }
        } catch (Exception e) {
        }
        // Also reached when bidding is not in play or the own ad won; null when the slot had
        // nothing cached and no bidding ad was returned.
        return final_fullScreenVideoAd;
    }
    
    /**
     * 激励视频缓存去重处理
     */
    public static boolean isDuplicateRewardVideoAd(long slotId, Object content) {
        // Reads the session id for the three reward ad types the same way as the full-screen
        // check, then searches the reward caches for the slot. Unlike the full-screen check, it
        // also removes expired matches from rewardVideoAdCache2.
        try {
            String sessionId = "";
            if (content instanceof TTRewardVideoAd) {
                TTRewardVideoAd ttContent = (TTRewardVideoAd) content;
                //穿山甲
                sessionId = (String) ttContent.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (content instanceof KsRewardVideoAd) {
                KsRewardVideoAd ttContent = (KsRewardVideoAd) content;
                //快手
                sessionId = "" + ttContent.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (content instanceof RewardVideoAD) {
                RewardVideoAD ttContent = (RewardVideoAD) content;
                //广点通
                sessionId = (String) ttContent.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            
            if (TextUtils.isEmpty(sessionId)) {
                return false;
            }
            if (AdPreloadManager.rewardVideoAdCache2 != null && AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache2.get(slotId) != null && AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > 0) {
                // Walking from the end means remove(i) only shifts entries already visited. A
                // match that is still valid returns true; a match that is no longer valid is
                // reported through reportAdTimestamp and removed, and the scan continues.
                for (int i = AdPreloadManager.rewardVideoAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (sessionId.equals(AdPreloadManager.rewardVideoAdCache2.get(slotId).get(i).getAdInfo().sessionId)) {
                        if (AdPreloadManager.rewardVideoAdCache2.get(slotId).get(i).isValid()) {
                            return true;
                        }
                        
                        AdEventReporter.reportAdTimestamp(AdPreloadManager.rewardVideoAdCache2.get(slotId).get(i));
                        AdPreloadManager.rewardVideoAdCache2.get(slotId).remove(i);
                    }
                }
            }
            // When isNotRemoveDuplicates is set, only rewardVideoAdCache2 is consulted. Otherwise
            // rewardVideoAdCache and then rewardVideoAdStore are searched as well, and there any
            // match counts without a validity check.
            if (!AdTool.getAdTool().getAdxManager().isNotRemoveDuplicates()) {
                if (AdPreloadManager.rewardVideoAdCache != null && AdPreloadManager.rewardVideoAdCache.size() > 0 && AdPreloadManager.rewardVideoAdCache.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache.get(slotId) != null && AdPreloadManager.rewardVideoAdCache.get(slotId).size() > 0) {
                    for (int i = 0; i < AdPreloadManager.rewardVideoAdCache.get(slotId).size(); i++) {
                        if (sessionId.equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getAdInfo().sessionId)) {
                            return true;
                        }
                    }
                }
                if (AdPreloadManager.rewardVideoAdStore != null && AdPreloadManager.rewardVideoAdStore.size() > 0 && AdPreloadManager.rewardVideoAdStore.containsKey(slotId) && AdPreloadManager.rewardVideoAdStore.get(slotId) != null && AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
                    for (int i = 0; i < AdPreloadManager.rewardVideoAdStore.get(slotId).size(); i++) {
                        if (sessionId.equals(AdPreloadManager.rewardVideoAdStore.get(slotId).get(i).getAdInfo().sessionId)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        
        }
        // Reached when no list holds the id, the id was empty or null, or an exception was
        // swallowed.
        return false;
    }
}
