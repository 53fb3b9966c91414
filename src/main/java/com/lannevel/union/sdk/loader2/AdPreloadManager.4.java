package com.lannevel.union.sdk.loader2;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.DailyCounter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;
import com.lannevel.union.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdPreloadManager implements UnionAdManager {

    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionDrawVideoAd>> drawVideoAdMap = new ConcurrentHashMap();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache2 = new ConcurrentHashMap();
    public static List<UnionRewardVideoAd> rewardVideoAdList2 = new ArrayList();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdCache2 = new ConcurrentHashMap();
    public static Map<Long, Boolean> loadingFlags = new ConcurrentHashMap();
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap();
    public static boolean initialized;
    public static boolean enabled;
    Handler handler = new Handler(Looper.getMainLooper());
    Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean isDelayed = false;
    boolean highSlotRequested = false;

    static final class SingletonHolder {
        private static AdPreloadManager instance = new AdPreloadManager();
    }

    static void postPreloadTask(AdPreloadManager manager) {
        manager.handler.postDelayed(new PreloadTask(manager), 0L);
    }

    static void onSplashAdLoaded(AdPreloadManager manager, long slotId, UnionSplashAd.UnionSplashAdListener listener, int requestCount, int loadedCount) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + requestCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadedCount);
        // notify the listener once every requested splash ad has answered
        if (loadedCount >= requestCount) {
            Handler callbackHandler = manager.mainHandler;
            if (callbackHandler != null) {
                callbackHandler.post(new SplashCallbackRunnable(manager, slotId, listener));
            }
        }
    }

    static void retryLoadIfNeeded(AdPreloadManager manager, long slotId, String type) {
        long retryDelayTime = AdTool.getAdTool().getAdxManager().getRetryDelayTime(slotId);
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount);
        if (retryDelayTime > 0L) {
            int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            boolean needRetry;
            // retry when a cached list has reached the cache size, or is empty, depending on the type
            if (rewardVideoAdCache2.size() > 0 && rewardVideoAdCache2.containsKey(slotId) && rewardVideoAdCache2.get(slotId) != null && rewardVideoAdCache2.get(slotId).size() == cacheSize
                    && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || fullScreenVideoAdCache2.size() > 0
                    && fullScreenVideoAdCache2.containsKey(slotId) && fullScreenVideoAdCache2.get(slotId) != null && fullScreenVideoAdCache2.get(slotId).size() == cacheSize
                    && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                needRetry = true;
            } else {
                needRetry = false;
            }
            if (rewardVideoAdCache2.size() > 0 && rewardVideoAdCache2.containsKey(slotId) && rewardVideoAdCache2.get(slotId) != null && rewardVideoAdCache2.get(slotId).size() == 0
                    && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || fullScreenVideoAdCache2.size() > 0
                    && fullScreenVideoAdCache2.containsKey(slotId) && fullScreenVideoAdCache2.get(slotId) != null && fullScreenVideoAdCache2.get(slotId).size() == 0
                    && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                needRetry = true;
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), new StringBuilder()
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .append(slotId)
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(needRetry || retryCount > 1)
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(type)
                    .toString());
            if (needRetry || retryCount > 1) {
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId)
                        .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(slotId)).setAdCount(1).build();
                manager.handler.postDelayed(new RetryLoadRunnable(manager, slot, slotId, retryCount), 0L);
            }
        }
    }

    static void loadHighestSlot(AdPreloadManager manager, long slotId, boolean force, String type) {
        if (AdCacheChecker.shouldLoadHighSlot(type)) {
            String tag;
            if (force) {
                tag = StringFog.decrypt(new byte[]{-16, -113, -31, -111, -29, -121, -13, -117}, new byte[]{});
            } else {
                tag = StringFog.decrypt(new byte[]{24, -116, 9, -110, 11, -124, 27, -120}, new byte[]{});
            }
            boolean willLoad = !manager.highSlotRequested || force;
            BLogger.e(tag, slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + willLoad);
            // the highest slot is requested only once unless forced
            if (!manager.highSlotRequested || force) {
                manager.highSlotRequested = true;
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(highestSlotId)
                        .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(highestSlotId)).setAdCount(1)
                        .build();
                slot.setHighSlot(true);
                slot.setHigh(true);
                manager.handler.postDelayed(new HighSlotLoadRunnable(manager, slot, highestSlotId, force), 0L);
            }
        }
    }

    static void requestWaterfall(AdPreloadManager manager, List<AdSetting.Data.As.Wf.So> list, UnionAdSlot slot,
            UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
            UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        int wfReqCount = AdTool.getAdTool().getAdxManager().getWfReqCount(slot.getSlotId());
        if (!AdTool.getAdTool().getAdxManager().wfIsBf(slot.getSlotId())) {
            if (rewardVideoAdCache2.get(slot.getSlotId()) != null && rewardVideoAdCache2.get(slot.getSlotId()).size() < wfReqCount
                    && rewardVideoAdCache2.get(slot.getSlotId()).size() > 0 || fullScreenVideoAdCache2.get(slot.getSlotId()) != null
                    && fullScreenVideoAdCache2.get(slot.getSlotId()).size() < wfReqCount && fullScreenVideoAdCache2.get(slot.getSlotId()).size() > 0) {
                wfReqCount = 1;
            }
            if (wfReqCount <= 0) {
                wfReqCount = 1;
            }
            if (AdCacheChecker.hasValidCachedAd(slot.getSlotId()) || AdCacheChecker.hasValidPendingAd(slot.getSlotId())) {
                wfReqCount = 1;
            }
        }
        AdTypeInfo info = buildAdTypeInfo(list);
        int groupSize = (int) Math.ceil((double) list.size() / wfReqCount);
        if (info == null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = info.getSource();
        String unitId = info.getUnitId();
        slot.setWf_sort("" + info.getWf_sort());
        slot.setValid_time(info.getValid_time());
        slot.setCpm(info.getCpm());
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setRpm(info.getRpm());
        }
        slot.setUnitId(unitId);
        slot.setReq_count(wfReqCount);
        slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(info.getVideoAdType())
                ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportSlotBid(slot, source);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfReqCount);
        ExecutorService threadPool = ExecutorServiceFactory.getThreadPool(slot.getSlotId());
        // the barrier action runs once all parallel waterfall requests have arrived
        CyclicBarrier barrier = new CyclicBarrier(wfReqCount, new WaterfallBarrierAction(manager, slot, groupSize));
        barrier.reset();
        AtomicInteger requestIndex = new AtomicInteger(0);
        AtomicInteger finishedCount = new AtomicInteger(0);
        for (int i = 0; i < wfReqCount; i++) {
            threadPool.submit(new WaterfallRequestTask(manager, slot, list, requestIndex, finishedCount, fullScreenListener, rewardListener, barrier, threadPool), "");
        }
    }

    private static boolean loadDrawVideoFromCache(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        if (!AdCacheChecker.hasValidAdForSlot(slot)) {
            return false;
        }
        if (listener != null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getCacheTime() + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getAdInfo().adSource + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).getAdInfo().adUnitId);

            slot.setCache_time(drawVideoAdMap.get(slot.getSlotId()).get(0).getCacheTime());
            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            slot.setWf_sort(drawVideoAdMap.get(slot.getSlotId()).get(0).getWfSort());
            slot.setCpm(drawVideoAdMap.get(slot.getSlotId()).get(0).getCpm());
            slot.setAdCount(1);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).get(0).source());
            AdEventReporter.reportAdRequest(drawVideoAdMap.get(slot.getSlotId()).get(0).getAdInfo());

            List<UnionDrawVideoAd> unionDrawVideoAd = new ArrayList<>();
            if (slot.getAdCount() < drawVideoAdMap.get(slot.getSlotId()).size()) {
                for (int i = 0; i < slot.getAdCount(); i++) {
                    unionDrawVideoAd.add(drawVideoAdMap.get(slot.getSlotId()).get(i));
                }
                for (int i = 0; i < slot.getAdCount(); i++) {
                    drawVideoAdMap.get(slot.getSlotId()).remove(0);
                }
            } else {
                unionDrawVideoAd.addAll(drawVideoAdMap.get(slot.getSlotId()));
                drawVideoAdMap.get(slot.getSlotId()).clear();
            }

            if (unionDrawVideoAd.size() < slot.getAdCount()) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionDrawVideoAd.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
                return false;
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionDrawVideoAd.size());
            listener.onLoad(unionDrawVideoAd);
            return true;
        } else {
            return false;
        }

    }

    static boolean markDelayed(AdPreloadManager manager) {
        manager.isDelayed = true;
        return true;
    }

    static AdTypeInfo buildAdTypeInfo(List<AdSetting.Data.As.Wf.So> adSourceBean) {
        if (adSourceBean != null && adSourceBean.size() != 0) {
            AdTypeInfo mAdTypeInfo = new AdTypeInfo();
            mAdTypeInfo.setUnitId(adSourceBean.get(0).getSi());
            mAdTypeInfo.setPlacementId(adSourceBean.get(0).getPi());
            mAdTypeInfo.setSource(adSourceBean.get(0).getId());
            mAdTypeInfo.setVideoAdType(adSourceBean.get(0).getVat());
            mAdTypeInfo.setCpm(adSourceBean.get(0).getCpm());
            mAdTypeInfo.setRpm(adSourceBean.get(0).getRpm());
            mAdTypeInfo.setWf_sort(adSourceBean.get(0).getPos());
            mAdTypeInfo.setValid_time(adSourceBean.get(0).getVt());
            mAdTypeInfo.setSt(adSourceBean.get(0).getSt());
            return mAdTypeInfo;
        } else {
            return null;
        }
    }

    private void loadFeedDialogAd() {


        long slotId = AdTool.getAdTool().getAdxManager().getFeedDialogSlotId();
        if (slotId >= 0) {
            if (initialized) {
                return;
            }

            boolean canShowAd = DailyCounter.getInstance().getCanShowAd();
            if (!canShowAd) {
                return;
            }
            final List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            float expressViewWidth = UIUtils.getScreenWidthDp(AdTool.getAdTool().getContext()) - 50.0F;
            if (list == null || list.size() == 0) {
                return;
            }
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).setExpressViewSize(expressViewWidth, 0).setAdCount(1).build();

            loadingFlags.put(slot.getSlotId(), false);
            retryCounts.put(slot.getSlotId(), -1);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotBid(slot, "");

            /**
             * Dialog的广告位集的预加载
             */


            preloadFeedAd(slot);

            /**
             * Dialog的广告位集的加载（调接口）
             */

            loadFeedAds(slot);

        }
    }

    static void startLoadNow(AdPreloadManager manager) {
        manager.startLoad(0L, true);
    }


}
