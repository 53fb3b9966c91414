package com.lannevel.union.sdk.loader2;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdLoadRequest.AdLoadStep;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.SlotAdHandler.AdEventReporter;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.AdLoader2;
import com.lannevel.union.sdk.adloader.AdLoader4;
import com.lannevel.union.sdk.adloader.AdLoader5;
import com.lannevel.union.sdk.adloader.AdSourceHandlerEight;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdPreloadManager implements UnionAdManager {
    public static boolean initialized;
    public static Map<Long, List<UnionFeedAd>> feedAdCache2 = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache2 = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdCache2 = new ConcurrentHashMap<>();
    public static Map<Long, Boolean> loadingFlags = new ConcurrentHashMap<>();
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();
    public static boolean enabled;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isWaiting = false;

    private void loadOtherAd(long delay, boolean isFirst) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isFirst + StringFog.decrypt(new byte[]{}, new byte[]{}) + isWaiting + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());
        final long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
        if (otherSlotId < 0) {
            return;
        }
        AdPreloader.loadAds();
        final List<AdSetting.Data.As.Wf.So> wfSoList0T = WaterfallHelper.getMergedWfSoList(otherSlotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + (wfSoList0T == null || wfSoList0T.size() == 0));
        if (wfSoList0T == null || wfSoList0T.size() == 0) {
            return;
        }
        final int retryCount0F = AdTool.getAdTool().getAdxManager().get06RetryCount(otherSlotId);
        final int retryCountLt = retryCount0F <= 1 ? AdTool.getAdTool().getAdxManager().getRetryCount(otherSlotId) : retryCount0F;
        if (loadingFlags.containsKey(otherSlotId) && loadingFlags.get(otherSlotId) != null && loadingFlags.get(otherSlotId)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (isWaiting && retryCounts.containsKey(otherSlotId) && retryCounts.get(otherSlotId) == -1) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (isWaiting && retryCounts.containsKey(otherSlotId) && retryCounts.get(otherSlotId) >= retryCountLt) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCountLt + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        loadingFlags.put(otherSlotId, true);
        isWaiting = true;
        // the first attempt for a slot is recorded as -1, later ones count up from there
        retryCounts.put(otherSlotId, !retryCounts.containsKey(otherSlotId) ? -1 : retryCounts.get(otherSlotId) + 1);
        final UnionAdSlot slot0T = new UnionAdSlot.Builder().setSlotId(otherSlotId).setAdCount(1).build();
        final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> ads = WaterfallHelper.selectSosByIndex(slot0T.getSlotId(), wfSoList0T);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot0T.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ads.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCounts.get(otherSlotId));
        slot0T.setRty_cn(retryCounts.get(otherSlotId));
        slot0T.setOtherAD(true);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherSlotId);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardAndFullScreen(ads, slot0T, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        loadingFlags.put(otherSlotId, false);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot0T.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot0T.getRty_cn() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        AdEventReporter.flushSlotCache(slot0T);
                        loadFeedDialogAd();
                    }

                    @Override
                    public void onLoad(UnionRewardVideoAd ad) {
                        try {
                            loadingFlags.put(otherSlotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot0T.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().adSource);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot0T.getRty_cn() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot0T.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAdCache2.get(slot0T.getSlotId()).size());
                            AdEventReporter.flushSlotCache(slot0T);
                            loadFeedDialogAd();
                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        loadingFlags.put(otherSlotId, false);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public void onLoad(final UnionFullScreenVideoAd ad) {
                        try {
                            loadingFlags.put(otherSlotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm());
                            if (fullScreenVideoAdCache2.containsKey(slot0T.getSlotId())) {
                                fullScreenVideoAdCache2.get(slot0T.getSlotId()).add(ad);
                                Collections.sort(fullScreenVideoAdCache2.get(slot0T.getSlotId()), new FullComparatorSort());
                            } else {
                                List<UnionFullScreenVideoAd> list = new ArrayList<>();
                                list.add(ad);
                                fullScreenVideoAdCache2.put(slot0T.getSlotId(), list);
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot0T.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenVideoAdCache2.get(slot0T.getSlotId()).size());
                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                });
            }
        }, delay);
    }

    static final class SingletonHolder {
        private static AdPreloadManager instance = new AdPreloadManager();
    }

    static void loadSplashByBso(UnionAdSlot slot, AdSetting.Data.As.Wf.Bso bso, UnionSplashAd.UnionSplashAdListener listener, long timeoutMs) {
        String unitId = bso.getSi();
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setValid_time(bso.getVt());
        slot.setUnitId(unitId);
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.setSt(slot.getSlotType());
        adTypeInfo.setUnitId(unitId);
        adTypeInfo.setValid_time(bso.getVt());
        adTypeInfo.setSource(bso.getId());
        loadBySource(slot, adTypeInfo, listener, null, false, timeoutMs);
    }

    static void loadSplashBySo(UnionAdSlot slot, AdSetting.Data.As.Wf.So so, UnionSplashAd.UnionSplashAdListener listener, long timeoutMs) {
        String unitId = so.getSi();
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setValid_time(so.getVt());
        slot.setUnitId(unitId);
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.setSt(slot.getSlotType());
        adTypeInfo.setUnitId(unitId);
        adTypeInfo.setValid_time(so.getVt());
        adTypeInfo.setSource(so.getId());
        adTypeInfo.setCpm(so.getCpm());
        loadBySource(slot, adTypeInfo, listener, null, false, timeoutMs);
    }

    // hands the splash load to the loader that matches the ad source
    private static void loadBySource(UnionAdSlot slot, AdTypeInfo adTypeInfo, UnionSplashAd.UnionSplashAdListener listener, AdLoadStep step, boolean isParallel, long timeoutMs) {
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();

        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort("" + adTypeInfo.getWf_sort());
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setStartFetchTime(System.currentTimeMillis());

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            String appId = AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{}));
            slot.setAppId(appId);
            slot.setUnitId(unitId);
            AdLoader2.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            AdLoader4.loadSplashAd(slot, listener, step, "", isParallel);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            UnionAdLoader.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            AdLoader.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            AdSourceHandlerEight.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        } else {
            slot.setUnitId(unitId);
            AdLoader5.loadSplashAd(slot, listener, step, "", timeoutMs, isParallel);
        }
    }

}
