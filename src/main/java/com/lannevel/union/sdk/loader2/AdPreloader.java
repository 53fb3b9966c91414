/*
 * Preloads reward video and full-screen video ads for the slot id from getOtherAdSlotId into
 * AdPreloadManager's static lists, and stops once either list reaches the configured cache size.
 * For each source entry from getDsoList it builds an AdRequest whose two listeners append a loaded
 * ad to the matching list and re-sort that list with ComparatorSort. It then hands the request,
 * the shared slot and an AdTypeInfo to AdSlotRouter by one of two routes, chosen from the entry's
 * vat field. The static loading flag blocks a new call while a batch is waiting for a callback.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.Collections;
import java.util.List;

public final class AdPreloader {
    /**
     * Set true as each request is issued and cleared by any onLoad or onError from either
     * listener. It therefore shows only that some request was issued and no callback has arrived
     * since, not that every request of the batch has finished.
     */
    public static boolean loading = false;

    public static void loadAds() {
        if (loading) {
            // 上次加载还未执行完毕
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})
                        + AdPreloadManager.rewardVideoAdList2.size());
        final long slotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
        int cacheSize = AdTool.getAdTool().getAdxManager().getVivoMultiCacheSize(slotId);
        // A full list in either kind stops the whole preload. With a cache size of 3, three cached
        // reward ads block loading even when the full-screen list is empty.
        if (AdPreloadManager.rewardVideoAdList2.size() >= cacheSize || AdPreloadManager.fullScreenVideoAdList.size() >= cacheSize) {
            return;
        }
        final List<AdSetting.Data.As.Wf.Bso> mList = AdTool.getAdTool().getAdxManager().getDsoList(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + (mList == null ? 0 : mList.size()));
        // A null or empty source list means there is nothing to request, and loading stays false
        // because it is only raised inside the loop.
        if (mList == null || mList.size() == 0) {
            return;
        }
        // One slot with an ad count of 1 serves every iteration, and each pass overwrites its unit
        // id, valid time, wf_switch and is_fs before routing.
        final UnionAdSlot slot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setAdCount(1)
                .build();
        for (int i = 0; i < mList.size(); i++) {
            // The loop issues every entry without waiting for results, so several requests can be
            // pending at once under a single flag.
            loading = true;
            AdSetting.Data.As.Wf.Bso data = mList.get(i);
            String sourceId = data.getId();
            String wf_switch = StringFog.decrypt(new byte[]{}, new byte[]{});
            String validTime = data.getVt();
            String codeId = data.getSi();
            slot.setWf_switch(wf_switch);
            slot.setValid_time(data.getVt());
            slot.setUnitId(codeId);
            // Carries the entry's unit id, valid time and source id plus the slot's type to the
            // router alongside the slot.
            AdTypeInfo adTypeInfo = new AdTypeInfo();
            adTypeInfo.setSt(slot.getSlotType());
            adTypeInfo.setUnitId(codeId);
            adTypeInfo.setValid_time(validTime);
            adTypeInfo.setSource(sourceId);

            String is_fs = StringFog.decrypt(new byte[]{}, new byte[]{});

            // The entry's vat is compared with a fixed text, ignoring case, and one of two fixed
            // values is stored as the slot's is_fs.
            slot.setIs_fs(is_fs.equalsIgnoreCase(data.getVat()) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));

            // Both listeners are attached to every request, so a loaded ad of either kind lands in
            // its own AdPreloadManager list.
            AdRequest adRequest = AdRequest.create(true, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                @Override
                public void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
                    try {
                        loading = false;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getSlotId()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + unionRewardVideoAd.getCpm()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + unionRewardVideoAd.getAdInfo().sdkName);
                        AdPreloadManager.rewardVideoAdList2.add(unionRewardVideoAd);
                        // Re-sorting after every add keeps the list in ComparatorSort order.
                        Collections.sort(AdPreloadManager.rewardVideoAdList2, new ComparatorSort());
                        BLogger.d(StringFog.decrypt(new byte[]{0, 69, 17, 91, 24, 81, 25, 80, 12, 91, 25, 75, 18}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getAdInfo().extraData);
                    } catch (Exception e) {
                        // Exceptions from logging or storing the ad are only logged, and loading
                        // was already cleared at the top of the try.
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // A failed request also clears loading, so the next loadAds call can start a
                    // new batch even while other requests from this batch are still pending.
                    loading = false;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
            }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                @Override
                public void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
                    try {
                        loading = false;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getSlotId()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + unionFullScreenVideoAd.getCpm()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + unionFullScreenVideoAd.getAdInfo().sdkName);
                        AdPreloadManager.fullScreenVideoAdList.add(unionFullScreenVideoAd);
                        Collections.sort(AdPreloadManager.fullScreenVideoAdList, new ComparatorSort());
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getAdInfo().extraData);
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    loading = false;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
            }, null, null);
            // The entry's vat, compared with a fixed text while ignoring case, picks the route. A
            // match goes through routeSlot, and anything else, including a null vat, goes through
            // routePlacementSlot.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(data.getVat())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                AdSlotRouter.routeSlot(slot, adRequest, adTypeInfo);
            } else {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                AdSlotRouter.routePlacementSlot(slot, adRequest, adTypeInfo);
            }
        }
    }
}
