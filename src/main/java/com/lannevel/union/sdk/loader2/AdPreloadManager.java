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
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPreloadManager implements UnionAdManager {

    static final class SingletonHolder {
        private static AdPreloadManager instance = new AdPreloadManager();
    }

    public static boolean initialized = false;
    public static boolean enabled = false;
    public static int pendingCount = 0;

    public static Map<Long, List<UnionFeedAd>> feedAdCache
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFeedAd>> feedAdCache2
            = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionInteractionAd>> interactionAdCache
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache2
            = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionSplashAd>> splashAdCache
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionSplashAd>> bsoSplashAdCache
            = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionDrawVideoAd>> drawVideoAdMap
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache2
            = new ConcurrentHashMap<>();

    public static List<UnionRewardVideoAd> rewardVideoAdList2
            = new ArrayList<>();
    public static List<UnionFullScreenVideoAd> fullScreenVideoAdList
            = new ArrayList<>();
    public static List<UnionRewardVideoAd> rewardVideoAdList
            = new ArrayList<>();

    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdStore
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdCache2
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdCache
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> highestAdCache
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdBackup
            = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionAdSlot>> adSlotMap
            = new ConcurrentHashMap<Long, List<UnionAdSlot>>();

    public static boolean isInitialized = false;
    public static volatile Map<Long, Integer> loadRounds
            = new ConcurrentHashMap<Long, Integer>();
    public static Map<Long, Boolean> loadingFlags
            = new ConcurrentHashMap<>();
    public static Map<Long, Integer> retryCounts
            = new ConcurrentHashMap<>();

    public static int requestCount = 0;
    public static Map<Long, Integer> slotCounts
            = new ConcurrentHashMap<>();
    public static List<Double> priceList = new ArrayList<>();

    private UnionAdSlot currentSlot;
    private boolean isTimeoutPending = false;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Handler mainHandler2 = new Handler(Looper.getMainLooper());

    boolean isDelayed = false;
    boolean highSlotRequested = false;
    private boolean isWaiting = false;

    // Picks the best cached reward video ad for the bidding slot, then schedules the next round.
    BiddingScheduler.OnTickListener biddingTickListener = new BiddingScheduler.OnTickListener() {
        @Override
        public final void onTick() {
            try {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                AdSetting.Data.As.Brc biddingRequestControl = AdTool.getAdTool().getAdxManager()
                        .getBiddingRequestControl();
                int brt = biddingRequestControl.getBrt();
                long sid = biddingRequestControl.getSid();
                BiddingSlotCache.reset(sid);
                BiddingScheduler scheduler = BiddingScheduler.getInstance();
                try {
                    AdSetting.Data.As.Brc currentControl = AdTool.getAdTool().getAdxManager()
                            .getBiddingRequestControl();
                    if (currentControl != null) {
                        long biddingSlotId = currentControl.getSid();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + biddingSlotId);
                        if (rewardVideoAdStore != null && rewardVideoAdStore.containsKey(biddingSlotId)
                                && rewardVideoAdStore.get(biddingSlotId) != null
                                && rewardVideoAdStore.get(biddingSlotId).size() > 0) {
                            scheduler.candidateAds.addAll(rewardVideoAdStore.get(biddingSlotId));
                        }
                        if (rewardVideoAdCache2 != null && rewardVideoAdCache2.containsKey(biddingSlotId)
                                && rewardVideoAdCache2.get(biddingSlotId) != null
                                && rewardVideoAdCache2.get(biddingSlotId).size() > 0) {
                            scheduler.candidateAds.addAll(rewardVideoAdCache2.get(biddingSlotId));
                        }
                        if (highestAdCache != null && highestAdCache.containsKey(biddingSlotId)
                                && highestAdCache.get(biddingSlotId) != null
                                && highestAdCache.get(biddingSlotId).size() > 0) {
                            scheduler.candidateAds.addAll(highestAdCache.get(biddingSlotId));
                        }
                        if (rewardVideoAdCache != null && rewardVideoAdCache.containsKey(biddingSlotId)
                                && rewardVideoAdCache.get(biddingSlotId) != null
                                && rewardVideoAdCache.get(biddingSlotId).size() > 0) {
                            scheduler.candidateAds.addAll(rewardVideoAdCache.get(biddingSlotId));
                        }
                        Collections.sort(scheduler.candidateAds, new ComparatorSort());
                        for (int i = 0; i < scheduler.candidateAds.size(); i++) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{})
                                            + scheduler.candidateAds.get(i).getAdInfo().platform
                                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                                            + scheduler.candidateAds.get(i).getAdInfo().eventId
                                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                                            + scheduler.candidateAds.get(i).getAdInfo().price);
                        }
                        BiddingWinnerStore.put(biddingSlotId, scheduler.candidateAds.get(0));
                        AdCacheChecker.updateSlot(biddingSlotId);
                        scheduler.candidateAds.clear();
                    }
                } catch (Exception e) {
                }
                List<Long> slotIds = new ArrayList<>();
                slotIds.add(sid);
                scheduleFetch(brt * 1000, slotIds);
            } catch (Exception e) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    };

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            clearTimeoutPending(AdPreloadManager.this);
        }
    };

    private void loadFeedAds(UnionAdSlot slot) {
        if (slot == null) {
            return;
        }
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
        if (bsoList == null || bsoList.size() <= 0) {
            return;
        }
        if (bsoList != null && bsoList.size() > 0) {
            AdCacheChecker.filterExpiredAds(slot.getSlotId());
            for (int i = 0; i < bsoList.size(); i++) {
                int finalIndex = i;
                ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 2).submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UnionAdSlot slotClone = slot.clone();
                            //加载广告
                            UnionFeedAd.UnionFeedAdListener bdRewardVideoAdListener = new UnionFeedAd.UnionFeedAdListener() {
                                @Override
                                public void onLoad(List<UnionFeedAd> list) {
                                    try {

                                        if (feedAdCache2.get(slotClone.getSlotId()) != null) {
                                            feedAdCache2.get(slotClone.getSlotId()).addAll(list);
                                        } else {
                                            feedAdCache2.put(slotClone.getSlotId(), list);
                                        }
                                        Collections.sort(feedAdCache2.get(slotClone.getSlotId()), new ComparatorSort());
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + feedAdCache2.get(slotClone.getSlotId()).size());

                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}) + i
                                                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                                }
                            };
                            slotClone.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            String adNet = bsoList.get(finalIndex).getId();
                            slotClone.setValid_time(bsoList.get(finalIndex).getVt());
                            slotClone.setUnitId(bsoList.get(finalIndex).getSi());
                            slotClone.setStartFetchTime(System.currentTimeMillis());

                            loadFeedAdForSlot(slotClone, adNet, bdRewardVideoAdListener);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    static int getCacheStatus(UnionAdSlot slot) {
        int adCacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slot.getSlotId());
        if ((rewardVideoAdCache2.size() > 0 &&
                rewardVideoAdCache2.containsKey(slot.getSlotId())
                && rewardVideoAdCache2.get(slot.getSlotId()) != null
                && rewardVideoAdCache2.get(slot.getSlotId()).size() > adCacheSize)
                || (fullScreenVideoAdCache2.size() > 0 &&
                fullScreenVideoAdCache2.containsKey(slot.getSlotId())
                && fullScreenVideoAdCache2.get(slot.getSlotId()) != null
                && fullScreenVideoAdCache2.get(slot.getSlotId()).size() > adCacheSize) ||
                (interactionAdCache.size() > 0 &&
                        interactionAdCache.containsKey(slot.getSlotId())
                        && interactionAdCache.get(slot.getSlotId()) != null
                        && interactionAdCache.get(slot.getSlotId()).size() > adCacheSize)) {
            return 2;
        }

        return 1;

    }

    static void stopTimeout(AdPreloadManager manager) {
        manager.isTimeoutPending = false;
        Handler handler = manager.mainHandler;
        if (handler != null) {
            handler.removeCallbacks(manager.timeoutRunnable);
        }
    }

    static boolean clearTimeoutPending(AdPreloadManager manager) {
        manager.isTimeoutPending = false;
        return false;
    }

    private static AdTypeInfo getAdTypeInfo(long slotId) {
        AdTypeInfo adTypeInfo = AdTool.getAdTool().getAdxManager().chooseAdTypeInfo(slotId);
        return adTypeInfo;
    }

    public static AdPreloadManager getInstance() {
        return SingletonHolder.instance;
    }

    public static void addRewardVideoAd(long slotId, UnionRewardVideoAd rewardVideoAd) {
        try {
            if (rewardVideoAdCache2.containsKey(slotId)) {
                rewardVideoAdCache2.get(slotId).add(rewardVideoAd);
                Collections.sort(rewardVideoAdCache2.get(slotId), new ComparatorSort());
            } else {
                List<UnionRewardVideoAd> adList2 = new ArrayList<>();
                adList2.add(rewardVideoAd);
                rewardVideoAdCache2.put(slotId, adList2);
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().price
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + rewardVideoAd.getAdInfo().eventId);
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }

    }


    private void scheduleFetch(long delayMillis, List<Long> slotIds) {
        if (slotIds == null || slotIds.size() == 0) {
            slotIds = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        }
        if (slotIds == null || slotIds.size() == 0) {
            return;
        }

        mainHandler.postDelayed(new ScheduledFetchTask(this, slotIds), delayMillis);
    }

}
