package com.lannevel.union.sdk.loader2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdPreloadManager implements UnionAdManager {


    public static boolean enabled;
    public static boolean initialized;

    public static Map<Long, List<UnionFeedAd>> feedAdCache2 = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache2 = new ConcurrentHashMap<>();
    public static List<UnionRewardVideoAd> rewardVideoAdList = new ArrayList<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdCache2 = new ConcurrentHashMap<>();

    public static volatile Map<Long, Integer> loadRounds = new ConcurrentHashMap<>();
    public static Map<Long, Boolean> loadingFlags = new ConcurrentHashMap<>();
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();

    Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean highSlotRequested = false;
    private boolean isWaiting = false;

    static final class SingletonHolder {
        private static AdPreloadManager instance = new AdPreloadManager();
    }

    @Override
    public final void preLoadWfVideoAd(long delay, List<Long> slotIds, boolean initNow) {

        if (delay < 0) delay = 0;
        if (AdUnionTool.getAdTool().isPreloadByManual() && initNow) {
            return;
        }

        try {
            List<Long> tempSlotIds = slotIds;
            if (tempSlotIds == null || tempSlotIds.size() == 0) {
                tempSlotIds = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
            }
            highSlotRequested = false;
            isWaiting = false;
            rewardVideoAdList.clear();
            if (tempSlotIds != null && tempSlotIds.size() > 0) {
                for (int i = 0; i < tempSlotIds.size(); i++) {
                    //用于统计所有广告位的加载轮次
                    retryCounts.put(tempSlotIds.get(i), 0);
                    loadingFlags.put(tempSlotIds.get(i), false);
                }
            }

            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            retryCounts.put(biddingSlotId, -1);
            loadingFlags.put(biddingSlotId, false);

            long otherAdSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            retryCounts.put(otherAdSlotId, -1);
            loadingFlags.put(otherAdSlotId, false);

            AdPreloader.loading = false;
            ExecutorServiceFactory.createThreadPool(tempSlotIds);

        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }


        List<Long> slots = slotIds;
        if (slotIds == null || slotIds.size() == 0) {
            slots = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        }
        if (slots != null && slots.size() != 0) {
            mainHandler.postDelayed(new BsoLoadRunnable(this, slots), delay);
        }
        scheduleFetch(delay, slotIds);


        //加载其他平台广告
        loadOtherAd(delay, false);


        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //是否开启融合
                boolean waterfullEnable = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfullEnable);
                if (!waterfullEnable) return;
                List sids = slotIds;
                if (sids == null || sids.size() == 0) {
                    sids = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
                }
                boolean slotIds = sids != null && sids.size() != 0;

                if (slotIds) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sids.size());
                    for (int i1 = 0; i1 < sids.size(); i1++) {
                        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId((Long) sids.get(i1)).setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType((Long) sids.get(i1))).setAdCount(1).build();
                        if (getCacheStatus(slot) == 1) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        List<AdSetting.Data.As.Wf.So> sos = WaterfallHelper.getMergedWfSoList(slot.getSlotId());

                        boolean sosIsNull = sos == null || sos.size() == 0 || TextUtils.isEmpty(sos.get(0).getSi());
                        if (!sosIsNull) {

                            final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectedList = WaterfallHelper.getSortedWfSoList(slot.getSlotId(), sos);
                            loadRounds.put(slot.getSlotId(), 0);
                            loadWaterfallSlot(selectedList, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                                //激励视频加载成功
                                @Override
                                public final void onLoad(UnionRewardVideoAd rewardVideoAd) {
                                    try {


                                        AdEventReporter.flushSlotCache(slot);

                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().source);

                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAdCache2.get(slot.getSlotId()).size());

                                        recordSlotResult(slot.getSlotId(), rewardVideoAd.getWfSort());
                                        checkAllSlotsDone();


                                        onSlotLoaded(slot.getSlotId(), false, rewardVideoAd.getCpm());


                                    } catch (Exception e) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                    }
                                }

                                @Override
                                public final void onError(int code, String message) {

                                    AdEventReporter.flushSlotCache(slot);

                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                                    recordSlotResult(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));

                                    checkAllSlotsDone();//check all slots
                                }
                            }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                                @Override
                                public final void onLoad(UnionFullScreenVideoAd fullScreenVideoAd2) {
                                    try {

                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenVideoAd2.getCpm());

                                        AdEventReporter.flushSlotCache(slot);

                                        if (fullScreenVideoAdCache2.containsKey(slot.getSlotId())) {

                                            fullScreenVideoAdCache2.get(slot.getSlotId()).add(fullScreenVideoAd2);
                                            //排序
                                            Collections.sort(fullScreenVideoAdCache2.get(slot.getSlotId()), new FullComparatorSort());
                                        } else {
                                            List<UnionFullScreenVideoAd> list = new ArrayList<UnionFullScreenVideoAd>();
                                            list.add(fullScreenVideoAd2);
                                            fullScreenVideoAdCache2.put(slot.getSlotId(), list);
                                        }

                                        BLogger.d(StringFog.decrypt(new byte[]{31, -21, 14, -11, 12, -1, 6, -26, 21, -26, 5, -19}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenVideoAdCache2.get(slot.getSlotId()).size());

                                        BLogger.d(StringFog.decrypt(new byte[]{-18, 122, -1, 100, -3, 110, -9, 119, -28, 119, -12, 124}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.size());

                                        recordSlotResult(slot.getSlotId(), fullScreenVideoAd2.getWfSort());

                                        if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() != slot.getSlotId()) {
                                            checkAllSlotsDone();//check all slots
                                        }

                                    } catch (Exception e) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                    }

                                }

                                @Override
                                public final void onError(int code, String message) {

                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);

                                    AdEventReporter.flushSlotCache(slot);

                                    recordSlotResult(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));

                                    if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() != slot.getSlotId()) {
                                        checkAllSlotsDone();//check all slots
                                    }

                                }
                            });
                        }
                    }
                }
            }
        }, delay);
    }


    @Override
    public final void preloadBannerWf(UnionAdSlot slot) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        //用于统计所有广告位的加载轮次
        loadingFlags.put(slot.getSlotId(), false);
        retryCounts.put(slot.getSlotId(), -1);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdCacheSlots.cacheSlot(slot);

        AdCacheSlots.evictSlot(slot);
    }


}
