package com.lannevel.union.sdk.loader2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.loader.InteractionAdFlow;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPreloadManager implements UnionAdManager {
    public static boolean initialized;
    public static boolean enabled;
    // Feed广告缓存
    public static Map<Long, List<UnionFeedAd>> feedAdCache2 = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache = new ConcurrentHashMap<>();   //插全插屏广告队列缓存结果,用于排序
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache2 = new ConcurrentHashMap<>();  //插全插屏广告队列，预加载前移除其中失效的广告
    public static Map<Long, Boolean> loadingFlags = new ConcurrentHashMap<>();
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();

    public static Map<Long, Integer> slotCounts = new ConcurrentHashMap<>();
    private UnionAdSlot currentSlot;
    Handler mainHandler = new Handler(Looper.getMainLooper());

    static final class SingletonHolder {
        private static AdPreloadManager instance = new AdPreloadManager();
    }

    @Override
    public final void preloadInteractionAdWf(UnionAdSlot slot) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        currentSlot = slot;
        long slotId = slot.getSlotId();

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        retryCounts.put(slotId, 0);
        loadingFlags.put(slotId, false);

        //广告信息为空
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        if (wfSoList == null || wfSoList.size() == 0 || TextUtils.isEmpty(wfSoList.get(0).getSi())) {
            return;
        }

        //预加载
        if (slot != null) {
            List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
            if (bsoList != null && bsoList.size() > 0) {
                if (bsoList != null && bsoList.size() > 0) {
                    //移除缓存队列中已失效的广告
                    long thisSlotId = slot.getSlotId();
                    try {
                        if (interactionAdCache2.containsKey(thisSlotId) && interactionAdCache2.get(thisSlotId) != null && interactionAdCache2.get(thisSlotId).size() > 0) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).size());
                            for (int index = interactionAdCache2.get(thisSlotId).size() - 1; index >= 0; index--) {
                                //检测是否是有效广告
                                if (AdCacheChecker.cachedState == interactionAdCache2.get(thisSlotId).get(index).getAdInfo().cacheState && interactionAdCache2.get(thisSlotId).get(index).isValid()) {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().cpm + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                            interactionAdCache2.get(thisSlotId).get(index).getAdInfo().cacheState + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).isValid());
                                } else {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().cpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).get(index).isValid());
                                    interactionAdCache2.get(thisSlotId).remove(index);
                                }
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(thisSlotId).size());
                        }
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                }

                for (int i = 0; i < bsoList.size(); i++) {
                    //预加载请求是并行请求
                    ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 4).submit(new WaterfallLoadTask(this, slot, bsoList, i));
                }
            }
        }


        //执行瀑布流广告位请求 后根据转换后的slot，执行预加载请求
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                //设置插全插屏广告请求队列
                int adIndex = WaterfallHelper.computeAdIndex(slot.getSlotId());  //瀑布流位置
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adIndex);
                List<AdSetting.Data.As.Wf.So> newWfSoList = new ArrayList<>();
                if (adIndex >= 0) {
                    for (int i = 0; i < adIndex + 1; i++) {
                        if ((adIndex + 1 <= wfSoList.size()) || (i < wfSoList.size())) {
                            newWfSoList.add(wfSoList.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < wfSoList.size(); i++) {
                        newWfSoList.add(wfSoList.get(i));
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newWfSoList.size());
                if (!interactionAdCache.containsKey(slot.getSlotId())) {
                    interactionAdCache.put(slot.getSlotId(), new ArrayList<UnionInteractionAd>());
                }
                UnionInteractionAd.UnionInteractionAdListener listener = new UnionInteractionAd.UnionInteractionAdListener() {
                    @Override
                    public final void onLoad(List<UnionInteractionAd> adList) {
                        if (adList != null && adList.get(0) != null && interactionAdCache.get(slot.getSlotId()) != null) {
                            //加入缓存
                            for (int i = 0; i < adList.size(); i++) {
                                interactionAdCache.get(slot.getSlotId()).add(adList.get(i));
                            }
                            //对广告队列进行排序
                            Collections.sort(interactionAdCache.get(slot.getSlotId()), new ComparatorSort());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(slot.getSlotId()).size());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(slot.getSlotId()).get(0).getCpm());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // 编号 记录
                            recordWfSort(slot.getSlotId(), adList.get(0).getWfSort());
                        }
                    }

                    @Override
                    public final void onError(int code, String message) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // 编号 记录
                        recordWfSort(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                };
                ExecutorServiceFactory.getThreadPool(6).submit(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            UnionAdSlot slot1 = slot.clone();
                            AdTypeInfo adInfo1 = buildAdTypeInfo(newWfSoList);
                            if (adInfo1 == null) {
                                return;
                            }
                            newWfSoList.remove(0);
                            slot1.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));

                            String source = adInfo1.getSource();
                            String unitId = adInfo1.getUnitId();
                            slot1.setCpm(adInfo1.getCpm());  //设置slot cpm
                            slot1.setWf_sort(adInfo1.getWf_sort() + "");
                            slot1.setValid_time(adInfo1.getValid_time());  //设置slot 过期时间

                            slot1.setUnitId(unitId);
                            slot1.setSlotType(adInfo1.getSt());

                            //上报slot事件
                            AdEventReporter.reportSlotBid(slot1, source);
                            InteractionAdFlow h5InteractionAdFlow = new InteractionAdFlow(slot1, newWfSoList, listener);
                            //开始请求广告
                            loadInteractionAd(slot1, source, listener, h5InteractionAdFlow);
                        } catch (Exception e) {

                        }

                    }
                });
            }
        });
    }

}
