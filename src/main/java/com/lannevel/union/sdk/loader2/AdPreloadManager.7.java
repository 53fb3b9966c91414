package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adloader.LiquidOnlyAdLoader;
import com.lannevel.union.sdk.loader.InteractionAdLoader;
import com.lannevel.union.sdk.loader.RewardVideoAdLoader;
import com.lannevel.union.sdk.loader.RewardVideoFallbackLoader;
import com.lannevel.union.sdk.loader.SplashAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Public load entry points for full-screen, interaction, reward video and splash ads,
// with their cache checks and loader dispatch.
public final class AdPreloadManager implements UnionAdManager {


    public static boolean initialized;
    private boolean isTimeoutPending = false;
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache = new ConcurrentHashMap<>();
    public static List<UnionRewardVideoAd> rewardVideoAdList = new ArrayList<>();
    public static Map<Long, List<UnionSplashAd>> splashAdCache = new ConcurrentHashMap<>();

    @Override
    public final void loadFullScreenVideoAd(UnionAdSlot adSlot, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listener) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdEventReporter.reportSlotState(adSlot, this.isTimeoutPending);
        AdCacheChecker.pruneSlotCaches(adSlot);

        // Use a cached ad first if one is ready
        Map<String, UnionFullScreenVideoAd> cachedAds = AdPicker.getFullScreenVideoAds(adSlot.getSlotId(), AdSelector.selectFullScreenVideoAd(adSlot.getSlotId()));
        boolean usedBidCache = false;
        if (cachedAds.get(AdPicker.primaryKey) != null) {
            AdSelector.loadFullScreenAd(adSlot, cachedAds, listener);
            usedBidCache = true;
        }
        if (usedBidCache) {
            rewardVideoAdList.clear();
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // 缓存未命中，直接瀑布流加载
        AdTypeInfo waterfallInfo = getAdTypeInfo(adSlot.getSlotId());
        adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = waterfallInfo.getSource();
        String unitId = waterfallInfo.getUnitId();
        adSlot.setCpm(waterfallInfo.getCpm());
        adSlot.setWf_sort("" + waterfallInfo.getWf_sort());
        adSlot.setValid_time(waterfallInfo.getValid_time());
        adSlot.setSlotType(waterfallInfo.getSt());
        adSlot.setScreenType(waterfallInfo.getScreenType());
        adSlot.setUnitId(unitId);
        adSlot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportSlotBid(adSlot, source);

        AdRequest.LoadRequestBuilder requestBuilder = new AdRequest.LoadRequestBuilder();
        requestBuilder.adListener = listener;
        requestBuilder.useCache = false;
        AdRequest adRequest = requestBuilder.build();
        RewardVideoFallbackLoader loader = new RewardVideoFallbackLoader(adSlot, adRequest, waterfallInfo.getSource());
        adRequest.loadContext = loader;
        AdSlotRouter.routeSlot(adSlot, adRequest, waterfallInfo);
    }

    @Override
    public final void loadInteractionExpressAdAsync(UnionAdSlot adSlot, UnionInteractionAd.UnionInteractionAdListener listener) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<AdSetting.Data.As.Wf.So> soList = AdTool.getAdTool().getAdxManager().getWfSoList(adSlot.getSlotId());
        boolean waterfallActive = soList != null && soList.size() != 0 && !TextUtils.isEmpty(soList.get(0).getSi());
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallActive);

        boolean adPrepareChecked = false;
        if (waterfallActive) {
            boolean adPrepared = false;
            if (!AdCacheChecker.hasValidRewardBiddingAd(adSlot.getSlotId()) || listener == null) {
                UnionInteractionAd adFromPool = AdPicker.getInteractionAd(adSlot.getSlotId());
                if (adFromPool != null) {
                    AdEventReporter.reportAdRequest(adFromPool.getAdInfo());
                    List<UnionInteractionAd> adList = new ArrayList<>();
                    adList.add(adFromPool);
                    listener.onLoad(adList);
                    adPrepared = true;
                }
            } else {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + interactionAdCache.get(adSlot.getSlotId()).get(0).getCpm()
                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + interactionAdCache.get(adSlot.getSlotId()).get(0).getCacheTime()
                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + interactionAdCache.get(adSlot.getSlotId()).get(0).getWfSort());
                adSlot.setCache_time(interactionAdCache.get(adSlot.getSlotId()).get(0).getCacheTime());
                adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adSlot.setWf_sort(interactionAdCache.get(adSlot.getSlotId()).get(0).getWfSort());
                adSlot.setCpm(interactionAdCache.get(adSlot.getSlotId()).get(0).getCpm());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(adSlot.getSlotId()).get(0).source());
                UnionInteractionAd rewardAdFromPool = AdPicker.getInteractionAd(adSlot.getSlotId());
                if (rewardAdFromPool != null) {
                    AdEventReporter.reportAdRequest(rewardAdFromPool.getAdInfo());
                    List<UnionInteractionAd> adList2 = new ArrayList<>();
                    adList2.add(rewardAdFromPool);
                    listener.onLoad(adList2);
                    adPrepared = true;
                }
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adPrepared);
            adPrepareChecked = true;
            if (adPrepared) {
                return;
            }
        }
        adSlot.setWf_switch(adPrepareChecked ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        InteractionAdLoader loader = new InteractionAdLoader(adSlot, listener);
        AdTypeInfo adTypeInfo = getAdTypeInfo(adSlot.getSlotId());
        adSlot.setUnitId(adTypeInfo.getUnitId());
        adSlot.setSlotType(adTypeInfo.getSt());
        AdEventReporter.reportSlotBid(adSlot, adTypeInfo.getSource());
        loadInteractionAd(adSlot, adTypeInfo.getSource(), listener, loader, false);
    }

    @Override
    public final void loadRewardVideoAd(UnionAdSlot adSlot, UnionRewardVideoAd.UnionRewardVideoAdListener listener) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adSlot.isUseLiquidOnly()) {
            LiquidOnlyAdLoader.loadRewardVideoAd(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), listener, null, false);
            return;
        }

        // 直接瀑布流加载激励视频广告，无缓存查询
        AdTypeInfo waterfallInfo = getAdTypeInfo(adSlot.getSlotId());
        adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = waterfallInfo.getSource();
        String unitId = waterfallInfo.getUnitId();
        String placementId = waterfallInfo.getPlacementId();
        adSlot.setCpm(waterfallInfo.getCpm());
        adSlot.setWf_sort("" + waterfallInfo.getWf_sort());
        adSlot.setValid_time(waterfallInfo.getValid_time());
        adSlot.setSlotType(waterfallInfo.getSt());
        adSlot.setScreenType(waterfallInfo.getScreenType());
        adSlot.setUnitId(unitId);
        adSlot.setPlacementId(placementId);
        AdEventReporter.reportSlotBid(adSlot, source);

        AdRequest.LoadRequestBuilder requestBuilder = new AdRequest.LoadRequestBuilder();
        requestBuilder.loadAdListener = listener;
        AdRequest adRequestBuilt = requestBuilder.build();
        RewardVideoAdLoader rewardVideoAdLoader = new RewardVideoAdLoader(adSlot, adRequestBuilt, waterfallInfo.getSource());
        AdRequest adRequestBuilt2 = AdRequest.create(false, listener, null, rewardVideoAdLoader, null);
        adRequestBuilt2.loadContext = rewardVideoAdLoader;
        AdSlotRouter.routePlacementSlot(adSlot, adRequestBuilt2, waterfallInfo);
    }

    @Override
    public final void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, long toAuthTime) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean isWaterfallEnabled = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isWaterfallEnabled);

        boolean waterfallUsed = false;
        if (isWaterfallEnabled) {
            List<AdSetting.Data.As.Wf.So> soList = AdTool.getAdTool().getAdxManager().getWfSoList(adSlot.getSlotId());
            if (soList != null && soList.size() != 0 && !TextUtils.isEmpty(soList.get(0).getSi())) {
                waterfallUsed = true;
            }
            if (waterfallUsed) {
                boolean cacheHit = false;
                if (AdCacheChecker.hasValidPoolAd(adSlot.getSlotId()) && listener != null) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(adSlot.getSlotId()).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(adSlot.getSlotId()).get(0).getCacheTime() + StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(adSlot.getSlotId()).get(0).getWfSort());
                    UnionSplashAd ad = splashAdCache.get(adSlot.getSlotId()).get(0);
                    if (ad != null) {
                        adSlot.setCache_time(ad.getCacheTime());
                        adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adSlot.setWf_sort(ad.getWfSort());
                        adSlot.setCpm(ad.getCpm());
                        adSlot.setAdCount(1);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.source());
                        AdEventReporter.reportAdRequest(ad.getAdInfo());
                        listener.onLoad(ad);
                        List<UnionSplashAd> adList = splashAdCache.get(ad.getAdInfo().slotId);
                        adList.remove(0);
                        cacheHit = true;
                    }
                }
                if (cacheHit) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                waterfallUsed = true;
            }
        }

        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(adSlot.getSlotId());
        if (bsoList != null && bsoList.size() > 0) {
            try {
                loadSplashAds(adSlot, listener, toAuthTime);
                return;
            } catch (Exception ignored) {
                return;
            }
        }

        AdTypeInfo adLoadStep = getAdTypeInfo(adSlot.getSlotId());
        adSlot.setWf_switch(waterfallUsed ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = adLoadStep.getSource();
        String unitId = adLoadStep.getUnitId();
        adSlot.setCpm(adLoadStep.getCpm());
        adSlot.setWf_sort("" + adLoadStep.getWf_sort());
        adSlot.setValid_time(adLoadStep.getValid_time());
        adSlot.setSlotType(adLoadStep.getSt());
        adSlot.setScreenType(adLoadStep.getScreenType());
        adSlot.setUnitId(unitId);
        AdEventReporter.reportSlotBid(adSlot, source);
        loadBySource(adSlot, adLoadStep, listener, new SplashAdLoader(adSlot, listener, toAuthTime), false, toAuthTime);
    }

}
