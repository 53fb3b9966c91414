package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.loader.BannerAdLoader;
import com.lannevel.union.sdk.loader.InteractionAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPreloadManager implements UnionAdManager {
    public static boolean initialized = false;
    public static boolean enabled = false;



    // 缓存
    public static Map<Long, List<UnionFeedAd>> feedAdCache2 = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache = new ConcurrentHashMap<>();

    public static Map<Long, Boolean> loadingFlags = new ConcurrentHashMap<>();
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();


    private UnionAdSlot
            currentSlot;


    static final class SingletonHolder {
        private static AdPreloadManager instance = new AdPreloadManager();
    }


    // Preloads interstitial ads for the slot through the waterfall, limited by the configured retry count.
    static void preloadInteractionAd(AdPreloadManager manager, long slotId, String from) {
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheSize);
        boolean needLoad;
        if (interactionAdCache.size() > 0 && interactionAdCache.containsKey(slotId) && interactionAdCache.get(slotId) != null && interactionAdCache.get(slotId).size() >= 2
                && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(from)) {
            needLoad = false;
        } else {
            needLoad = true;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (needLoad || retryCount > 1));
        if (needLoad || retryCount > 1) {
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).setExpressViewSize(300.0F, 234.0F).setAdCount(1).build();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + from + StringFog.decrypt(new byte[]{}, new byte[]{}));
            InteractionPreloadListener preloadListener = new InteractionPreloadListener(manager, slot, slotId);
            List<AdSetting.Data.As.Wf.So> sourceWfList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
            List<AdSetting.Data.As.Wf.So> soList = new ArrayList<>();
            if (sourceWfList != null && sourceWfList.size() != 0 && !TextUtils.isEmpty(sourceWfList.get(0).getSi())) {
                if (loadingFlags.containsKey(slotId) && loadingFlags.get(slotId) != null && loadingFlags.get(slotId).booleanValue()) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                if (retryCounts.containsKey(slotId) && retryCounts.get(slotId) != null && retryCounts.get(slotId).intValue() >= retryCount) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                loadingFlags.put(slotId, Boolean.TRUE);
                if (!retryCounts.containsKey(slotId)) {
                    retryCounts.put(slotId, 1);
                } else {
                    retryCounts.put(slotId, retryCounts.get(slotId).intValue() + 1);
                }
                slot.setRty_cn(retryCounts.get(slotId).intValue());
                // Keep only sources whose CPM is not below the best cached interstitial
                try {
                    for (int index = 0; index < sourceWfList.size(); index++) {
                        if (Double.parseDouble(sourceWfList.get(index).getCpm()) >= Double.parseDouble(interactionAdCache.get(slotId).get(0).getCpm())) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(sourceWfList.get(index).getCpm()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(interactionAdCache.get(slotId).get(0).getCpm()));
                            soList.add(sourceWfList.get(index));
                        }
                    }
                } catch (Exception e) {
                }
                if (getWfLoadMode(slot) == 1) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    soList.remove(soList.size() - 1);
                }
            }
            InteractionAdLoader adLoader = new InteractionAdLoader(slot, soList, preloadListener);
            AdTypeInfo adTypeInfo = pickAdTypeInfo(soList);
            if (adTypeInfo != null) {
                slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String adSource = adTypeInfo.getSource();
                String unitId = adTypeInfo.getUnitId();
                slot.setCpm(adTypeInfo.getCpm());
                slot.setWf_sort("" + adTypeInfo.getWf_sort());
                slot.setValid_time(adTypeInfo.getValid_time());
                slot.setUnitId(unitId);
                slot.setSlotType(adTypeInfo.getSt());
                AdEventReporter.reportAdRequest(slot, adSource);
                try {
                    if (retryCounts.get(slotId).intValue() <= retryCount) {
                        for (int index = 0; index < soList.size(); index++) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.size());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.get(index).getId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.get(index).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.get(index).getSi());
                        }
                    }
                } catch (Exception e) {
                }
                loadInteractionAd(slot, adSource, preloadListener, adLoader, true);
            }
        }
    }


    @Override
    public final void fetchBannerAd(UnionAdSlot slot,
                                    UnionBannerAd.UnionBannerAdListener listener) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            boolean useWaterFall;
            List<AdSetting.Data.As.Wf.So> sourceWfList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
            if (sourceWfList != null && sourceWfList.size() != 0 && !TextUtils.isEmpty((sourceWfList.get(0)).getSi())) {
                useWaterFall = true;
            } else {
                useWaterFall = false;
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + useWaterFall);
            boolean findAdInCache = false;
            if (useWaterFall) {
                long slotId = slot.getSlotId();
                boolean hasBannerCache = AdCacheChecker.hasValidBannerAd(slotId);

                UnionBannerAd bannerAd;
                List<UnionBannerAd> bannerAdList;
                if (hasBannerCache && listener != null) {
                    bannerAd = AdPicker.getBannerAd(slot.getSlotId());
                    if (bannerAd != null) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getCacheTime());
                        AdEventReporter.reportAdTimestamp(bannerAd.getAdInfo());
                        bannerAdList = new ArrayList<>();
                        bannerAdList.add(bannerAd);
                        listener.onLoad(bannerAdList);
                        findAdInCache = true;
                    }
                } else {
                    bannerAd = AdPicker.getBannerAd(slot.getSlotId());
                    if (bannerAd != null) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getCacheTime());
                        AdEventReporter.reportAdTimestamp(bannerAd.getAdInfo());
                        bannerAdList = new ArrayList<>();
                        bannerAdList.add(bannerAd);
                        listener.onLoad(bannerAdList);
                        findAdInCache = true;
                    }
                }


                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + findAdInCache);
                if (findAdInCache) {
                    return;
                }
            } else if (AdCacheChecker.hasValidBannerAd(slot.getSlotId())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                AdEventReporter.reportAdTimestamp(AdCacheSlots.slots.get(slot.getSlotId()).get(0).getAdInfo());
                listener.onLoad(AdCacheSlots.slots.get(slot.getSlotId()));
                AdCacheSlots.slots.get(slot.getSlotId()).remove(0);
                return;
            }

            slot.setWf_switch(useWaterFall ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
            String adSource = AdTool.getAdTool().getAdxManager().chooseAdSource(slot.getSlotId());
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSource);
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), adSource));
            this.loadBannerAd2(slot, adSource, listener, new BannerAdLoader(slot, listener), false);
        }
    }



    @Override
    public final double getHCpmFromCacheInsert(long slotId) {
        double highCpmInterstitial = AdCacheChecker.getHighCpmInterstitial(slotId);
        if (highCpmInterstitial < -1.0d) {
            UnionAdSlot unionAdSlot = this.currentSlot;
            if (unionAdSlot != null) {
                preloadInteractionAdWf(unionAdSlot);
            }
        }
        return highCpmInterstitial;
    }

    @Override
    public final double getHCpmFromCacheReward(long slotId) {
        double highCpmReward = AdCacheChecker.getHighCpmReward(slotId);
        if (highCpmReward < -1.0d) {
            List<Long> list = new ArrayList<>();
            list.add(slotId);
            preLoadWfVideoAd(0, list, true);
        }
        return highCpmReward;
    }


}
