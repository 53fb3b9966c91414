package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.loader.DrawVideoWaterfallLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPreloadManager implements UnionAdManager{

    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionDrawVideoAd>> drawVideoAdMap = new ConcurrentHashMap<>();
    public static boolean initialized;
    public static boolean enabled;
    public static Map<Long, Boolean> loadingFlags = new ConcurrentHashMap<>();
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();

    @Override
    public final void preloadDrawAdWf(UnionAdSlot slot) {
        if(slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        if(list == null || list.size() == 0 || TextUtils.isEmpty(list.get(0).getSi())) {
            return;
        }

        if(drawVideoAdMap.containsKey(slot.getSlotId())) {
            List<UnionDrawVideoAd> cacheAdList = drawVideoAdMap.get(slot.getSlotId());
            if(cacheAdList != null && slot.getAdCount() > 0 && cacheAdList.size() >= slot.getAdCount()) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            } else if(cacheAdList != null && cacheAdList.size() > 0 && slot.getAdCount() == 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<AdSetting.Data.As.Wf.So> newList = new ArrayList<>();
        for(int i = 0; i < list.size(); i ++) {
            newList.add(list.get(i));
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newList.size());
        if(!drawVideoAdMap.containsKey(slot.getSlotId())) {
            drawVideoAdMap.put(slot.getSlotId(), new ArrayList<>());
        }

        if(drawVideoAdMap.containsKey(slot.getSlotId())) {
            List<UnionDrawVideoAd> cacheAdList = drawVideoAdMap.get(slot.getSlotId());
            if(cacheAdList != null && (slot.getAdCount() > 0 && cacheAdList.size() >= slot.getAdCount() || slot.getAdCount() == 0 && cacheAdList.size() > 0)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            UnionDrawVideoAd.UnionDrawVideoAdListener unionDrawVideoAdListener = new UnionDrawVideoAd.UnionDrawVideoAdListener() {

                @Override
                public final void onLoad(List<UnionDrawVideoAd> videoAdList) {
                    if(drawVideoAdMap.get(slot.getSlotId()) != null) {
                        drawVideoAdMap.get(slot.getSlotId()).addAll(videoAdList);
                        Collections.sort(drawVideoAdMap.get(slot.getSlotId()), new ComparatorSort());
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAdMap.get(slot.getSlotId()).size());
                    }
                }

                @Override
                public final void onError(int code, String message) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
            };

            DrawVideoWaterfallLoader drawVideoWaterfallLoader = new DrawVideoWaterfallLoader(slot, newList, unionDrawVideoAdListener);
            AdTypeInfo info = buildAdTypeInfo(newList);
            if(info == null) return;

            newList.remove(0);
            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String source = info.getSource();
            String unitId = info.getUnitId();
            slot.setCpm(info.getCpm());
            slot.setWf_sort(info.getWf_sort() + "");
            slot.setValid_time(info.getValid_time());
            slot.setUnitId(unitId);
            loadDrawVideoAd(slot, source, unionDrawVideoAdListener, drawVideoWaterfallLoader, true);
        }
    }

    @Override
    public final void preloadFeedWf(UnionAdSlot slot) {
        if(slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        long dialogSlotId = AdTool.getAdTool().getAdxManager().getFeedDialogSlotId();
        long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
        if(dialogSlotId == slot.getSlotId() || feedBiddingSlotId == slot.getSlotId()) {
            return;
        }

        loadingFlags.put(slot.getSlotId(), Boolean.FALSE);
        retryCounts.put(slot.getSlotId(), -1);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportSlotBid(slot, "");
        preloadFeedAd(slot);
        loadFeedAds(slot);
    }

}
