package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.cache.AdCacheSlots;

// 广告缓存清理器：清理失效和已消费的广告缓存
public final class AdCacheCleaner {

    // 广告被使用后，从对应的缓存中移除
    public static void onAdConsumed(UnionRewardVideoAd ad) {
        try {
            long slotId = ad.getAdInfo().slotId;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.getAdInfo().cacheType)) {
                for (int i = 0; i < AdPreloadManager.rewardVideoAdCache.get(ad.getAdInfo().slotId).size(); i++) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), ad.getAdInfo().slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                            AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getCpm() +  StringFog.decrypt(new byte[]{}, new byte[]{}) +
                            AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getCacheTime());
                }

                pruneAdsBySlot(ad.getAdInfo().slotId);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.getAdInfo().cacheType)) {
                AdPreloadManager.rewardVideoAdList2.remove(0);
            } else {
                if (AdPreloadManager.rewardVideoAdCache2.containsKey(ad.getAdInfo().slotId)) {
                    for (int i = 0; i < AdPreloadManager.rewardVideoAdCache2.get(ad.getAdInfo().slotId).size(); i++) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), ad.getAdInfo().slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.rewardVideoAdCache2.get(slotId).get(i).getCpm() +  StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.rewardVideoAdCache2.get(slotId).get(i).getCacheTime());
                    }
                }

                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                if (AdPreloadManager.highestAdCache.containsKey(highestSlotId) && AdPreloadManager.highestAdCache.get(highestSlotId).size() > 0 && ad.getAdInfo().slotId == highestSlotId) {
                    for (int i = 0; i < AdPreloadManager.highestAdCache.get(highestSlotId).size(); i++) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.highestAdCache.get(highestSlotId).get(i).getCpm() +  StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.highestAdCache.get(highestSlotId).get(i).getCacheTime());
                    }

                    AdPreloadManager.highestAdCache.get(highestSlotId).remove(0);
                } else {
                    long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                    if (AdPreloadManager.rewardVideoAdCache2.containsKey(biddingSlotId) && AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).size() > 0) {
                        for (int i = 0; i < AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).size(); i++) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                        AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).get(i).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                        AdPreloadManager.rewardVideoAdCache2.get(biddingSlotId).get(i).getCacheTime());
                        }
                    }
                    AdPreloadManager.rewardVideoAdCache2.get(ad.getAdInfo().slotId).remove(0);
                }
            }
        } catch (Exception e) {

        }
    }

    // 移除状态不符或已失效的广告
    public static void pruneAdsBySlot(long slotId) {
        try {
            if (AdPreloadManager.rewardVideoAdCache.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache.get(slotId) != null && AdPreloadManager.rewardVideoAdCache.get(slotId).size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdPreloadManager.rewardVideoAdCache.get(slotId).size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                for (int i = AdPreloadManager.rewardVideoAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheChecker.cachedState == AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getAdInfo().state && AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{125,100,108,122,106,108,108,97,97,107,111,122,107,100,107,109,109,122,100,106,111}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getAdInfo().ecpm);
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{127,-25,110,-7,104,-17,110,-30,99,-24,109,-7,105,-25,105,-18,111,-7,102,-23,109}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                        AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getAdInfo().ecpm);
                        AdPreloadManager.rewardVideoAdCache.get(slotId).remove(i);
                    }
                }

                BLogger.d(StringFog.decrypt(new byte[]{-125,69,-110,91,-108,77,-110,64,-97,74,-111,91,-107,69,-107,76,-109,91,-102,75,-111}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    // 移除状态不符或已失效的广告
    public static void purgeUnmatchedAds(long slotId) {
        try {
            if (AdCacheSlots.bannerAdCache2.containsKey(slotId) && AdCacheSlots.bannerAdCache2.get(slotId) != null && AdCacheSlots.bannerAdCache2.get(slotId).size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheSlots.bannerAdCache2.get(slotId).size());
                for (int i = AdCacheSlots.bannerAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheChecker.cachedState == AdCacheSlots.bannerAdCache2.get(slotId).get(i).getAdInfo().state && AdCacheSlots.bannerAdCache2.get(slotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{59,-96,42,-66,44,-96,32,-81,43,-77,49,-83,33,-90}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdCacheSlots.bannerAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdCacheSlots.bannerAdCache2.get(slotId).get(i).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(i).getAdInfo().state + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(i).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(i).isValid());
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{-113,-6,-98,-28,-104,-6,-108,-11,-97,-23,-123,-9,-107,-4}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdCacheSlots.bannerAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(i).getAdInfo().unitId +
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(i).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(i).isValid());
                        AdCacheSlots.bannerAdCache2.get(slotId).remove(i);
                    }
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    // 移除状态不符或已失效的广告
    public static void pruneStaleAds(long slotId) {
        try {
            if (AdPreloadManager.feedAdCache2.containsKey(slotId) && AdPreloadManager.feedAdCache2.get(slotId) != null && AdPreloadManager.feedAdCache2.get(slotId).size() > 0) {
                for (int i = AdPreloadManager.feedAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheChecker.cachedState != AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().state
                            || !AdPreloadManager.feedAdCache2.get(slotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{-1,-14,-18,-20,-20,-10,-17,-9,-11,-1,-27,-12}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().state + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().ecpm +
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(slotId).get(i).isValid());
                        AdPreloadManager.feedAdCache2.get(slotId).remove(i);
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().state + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.feedAdCache2.get(slotId).get(i).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(slotId).get(i).isValid());
                    }
                }

                BLogger.d(StringFog.decrypt(new byte[]{1,-102,16,-124,18,-98,17,-97,11,-105,27,-100}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    // 移除状态不符或已失效的广告
    public static void pruneMismatchedAds(long slotId) {
        try {
            if (AdPreloadManager.fullScreenVideoAdCache.containsKey(slotId) && AdPreloadManager.fullScreenVideoAdCache.get(slotId) != null && AdPreloadManager.fullScreenVideoAdCache.get(slotId).size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdPreloadManager.fullScreenVideoAdCache.get(slotId).size());
                for (int i = AdPreloadManager.fullScreenVideoAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheChecker.cachedState == AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().state && AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().state + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).isValid());
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().unitId +
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(i).isValid());
                        AdPreloadManager.fullScreenVideoAdCache.get(slotId).remove(i);
                    }
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    // 移除状态不符或已失效的广告，不逐条记录
    public static void pruneUnsupportedAds(long slotId) {
        try {
            if (AdPreloadManager.rewardVideoAdStore.containsKey(slotId) && AdPreloadManager.rewardVideoAdStore.get(slotId) != null && AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdPreloadManager.rewardVideoAdStore.get(slotId).size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                for (int i = AdPreloadManager.rewardVideoAdStore.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheChecker.reportableState != AdPreloadManager.rewardVideoAdStore.get(slotId).get(i).getAdInfo().state
                            || !AdPreloadManager.rewardVideoAdStore.get(slotId).get(i).isValid()) {
                        AdPreloadManager.rewardVideoAdStore.get(slotId).remove(i);
                    }
                }

                BLogger.d(StringFog.decrypt(new byte[]{-127,87,-112,73,-106,95,-112,82,-99,88,-109,73,-105,87,-105,94,-111,73,-104,89,-109}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdStore.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}
