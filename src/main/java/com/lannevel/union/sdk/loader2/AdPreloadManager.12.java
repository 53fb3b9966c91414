package com.lannevel.union.sdk.loader2;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.SplashAdFlow;
import com.lannevel.union.sdk.loader.WaterfallAdLoader2;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPreloadManager implements UnionAdManager {
    public static volatile Map<Long, Integer> loadRounds = new ConcurrentHashMap<>();
    public static Map<Long, Boolean> loadingFlags = new ConcurrentHashMap<>();
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();
    public static boolean initialized;
    public static boolean enabled;

    //开屏预加载广告缓存
    public static Map<Long, List<UnionSplashAd>> splashAdCache = new ConcurrentHashMap<>();

    /**
     * Feed预加载广告数据缓存
     **/
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();

    @Override
    public void preloadSplashAdWf(final UnionAdSlot slot, final long timeoutMs) {
        if (slot == null) {

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        //判断闪屏瀑布流开关是否开启
        boolean isSplashWfOpen;
        final List<AdSetting.Data.As.Wf.So> detailsList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());

        if (detailsList == null || detailsList.size() == 0 || TextUtils.isEmpty(detailsList.get(0).getSi())) {
            isSplashWfOpen = false;
        } else {
            isSplashWfOpen = true;
        }
        if (!isSplashWfOpen) {
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<AdSetting.Data.As.Wf.So> splashSoData = new ArrayList<>();
        for (int j = 0; j < detailsList.size(); j++) {
            splashSoData.add(detailsList.get(j));
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + splashSoData.size());
        if (!splashAdCache.containsKey(slot.getSlotId())) {
            splashAdCache.put(slot.getSlotId(), new ArrayList<UnionSplashAd>());
        }
        if (splashAdCache.containsKey(slot.getSlotId())) {
            List<UnionSplashAd> preloadData = splashAdCache.get(slot.getSlotId());
            if (preloadData != null && preloadData.size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        } else {
            return;
        }

        //缓存对象监听回调
        final UnionSplashAd.UnionSplashAdListener unionSplashAdListener = new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onLoad(UnionSplashAd unionSplashAd) {
                if (splashAdCache.get(slot.getSlotId()) != null) {
                    //将数据缓存至缓存池
                    splashAdCache.get(slot.getSlotId()).add(unionSplashAd);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAdCache.get(slot.getSlotId()).size());
                }
            }

            @Override
            public void onError(int code, String message) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);

            }

            @Override
            public boolean isSupportZoomOut() {
                return false;
            }

            @Override
            public void onZoomOut() {
            }

            @Override
            public void onTimeout() {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        };


        final SplashAdFlow flow = new SplashAdFlow(slot, splashSoData, unionSplashAdListener, timeoutMs);
        AdTypeInfo adTypeInfo = buildAdTypeInfo(splashSoData);
        if (adTypeInfo == null) {
            return;
        }
        splashSoData.remove(0);
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort("" + adTypeInfo.getWf_sort());
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setUnitId(unitId);
        AdEventReporter.reportSlotBid(slot, source);
        loadBySource(slot, adTypeInfo, unionSplashAdListener, flow, true, timeoutMs);
    }

    /**
     * 外部上报接口
     */
    @Override
    public void reportEventBySDK(String event, HashMap<String, String> values) {
        ReportHandler.onEvent(event, values);
    }

    public final void preloadFeedAd(final UnionAdSlot slot1) {
        try {
            final UnionAdSlot slot = slot1.clone();

            //判断信息流瀑布流开关是否开启
            final long slotId = slot.getSlotId();
            boolean isFeedWfOpen;
            final List<AdSetting.Data.As.Wf.So> detailsList = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            if (detailsList == null || detailsList.size() == 0 || TextUtils.isEmpty(detailsList.get(0).getSi())) {
                isFeedWfOpen = false;
            } else {
                isFeedWfOpen = true;
            }
            int retryCount = 0;
            if (retryCounts.containsKey(slotId)) {
                retryCount = retryCounts.get(slotId);
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    retryCount >= 0
                    ? StringFog.decrypt(new byte[]{}, new byte[]{}) + (retryCount + 1) + StringFog.decrypt(new byte[]{}, new byte[]{}) + isFeedWfOpen
                    : StringFog.decrypt(new byte[]{}, new byte[]{}) + isFeedWfOpen);
            if (!isFeedWfOpen) {
                return;
            }

            final Vector<AdSetting.Data.As.Wf.So> feedSoData = WaterfallHelper.trimToCacheIndex(detailsList, slotId);
            loadRounds.put(slotId, 0);

            if (!feedAdCache.containsKey(slotId)) {
                feedAdCache.put(slotId, new ArrayList<UnionFeedAd>());
            }

            final int totalRetryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
            if (loadingFlags.containsKey(slotId) && loadingFlags.get(slotId) != null) {
                if (loadingFlags.get(slotId)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            if (retryCounts.containsKey(slotId) && retryCounts.get(slotId) != null) {
                if (retryCounts.get(slotId) >= totalRetryCount) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + totalRetryCount
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(retryCounts.get(slotId)));
                    return;
                }
            }
            loadingFlags.put(slotId, true);
            retryCounts.put(slotId, (!retryCounts.containsKey(slotId) ? -1 : retryCounts.get(slotId) + 1));
            slot.setRty_cn(retryCounts.get(slotId));
            AdTypeInfo adTypeInfo = buildAdTypeInfo(feedSoData);
            if (adTypeInfo == null) {
                return;
            }
            feedSoData.remove(0);

            final UnionFeedAd.UnionFeedAdListener unionFeedAdLoadListener = new UnionFeedAd.UnionFeedAdListener() {

                @Override
                public void onError(int code, String msg) {

                    loadingFlags.put(slotId, false);
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                    //进行失败重试
                    preloadFeedAd(slot);
                }

                @Override
                public void onLoad(List<UnionFeedAd> unionFeedAdList) {
                    try {
                        loadingFlags.put(slotId, false);
                        if (unionFeedAdList != null && unionFeedAdList.get(0) != null) {
                            //将数据缓存至缓存池
                            feedAdCache.get(slotId).addAll(unionFeedAdList);
                            Collections.sort(feedAdCache.get(slotId), new ComparatorSort());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAdCache.get(slotId).size());
                            //数据成功加载后继续预加载
                            preloadFeedAd(slot);
                        }
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        return;
                    }
                }
            };
            WaterfallAdLoader2 loader2 = new WaterfallAdLoader2(slot, feedSoData, unionFeedAdLoadListener);

            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String source = adTypeInfo.getSource();
            String unitId = adTypeInfo.getUnitId();
            slot.setCpm(adTypeInfo.getCpm());
            slot.setWf_sort("" + adTypeInfo.getWf_sort());
            slot.setValid_time(adTypeInfo.getValid_time());
            slot.setUnitId(unitId);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            loadFeedAd5(slot, source, unionFeedAdLoadListener, loader2, true);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * 单例模式
     */
    static final class SingletonHolder {
        private static AdPreloadManager instance = new AdPreloadManager();
    }

}
