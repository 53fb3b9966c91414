/*
 * Runs one preload pass for the bidding ad slot whose id the ADX manager returns, using the
 * AdPreloadManager it is given. It reads the slot's merged waterfall entries and stops if there
 * are none, if a load is already marked in flight, or if the retry limit is reached. Otherwise it
 * marks the slot as loading, advances its retry counter and hands the filtered entries to
 * AdPreloadManager.requestWaterfall. State is shared through AdPreloadManager's static
 * loadingFlags, retryCounts and per-slot ad caches, all keyed by the slot id. On their normal
 * paths the callbacks clear the loading flag and call startLoadNow, so passes chain one after
 * another.
 */
package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class BiddingLoadTask implements Runnable {
    /**
     * Used only to pass to requestWaterfall and startLoadNow; the flag, counter and cache maps are
     * reached statically on AdPreloadManager.
     */
    final AdPreloadManager adPreloadManager;

    BiddingLoadTask(AdPreloadManager manager) {
        adPreloadManager = manager;
    }

    @Override
    public final void run() {
        final long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
        // Asks for a single ad, with the slot type looked up for this same bidding id.
        final UnionAdSlot slot = new UnionAdSlot.Builder()
                .setSlotId(biddingSlotId)
                .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(biddingSlotId))
                .setAdCount(1)
                .build();

        // 获取竞价广告位的瀑布流配置
        final List<AdSetting.Data.As.Wf.So> sos = WaterfallHelper.getMergedWfSoList(biddingSlotId);
        // Only the first entry's getSi() is checked. A null or empty list, or an empty value
        // there, ends the pass with no flag or counter changed.
        boolean hasBiddingSos = sos != null && sos.size() != 0
                && !TextUtils.isEmpty(sos.get(0).getSi());
        if (!hasBiddingSos) {
            return;
        }
        // 是否可以重试请求
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(biddingSlotId);
        // A true flag means an earlier pass is still waiting on its callbacks. A missing key or a
        // null value counts as not loading.
        if (AdPreloadManager.loadingFlags.containsKey(biddingSlotId)
                && AdPreloadManager.loadingFlags.get(biddingSlotId) != null
                && AdPreloadManager.loadingFlags.get(biddingSlotId)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    biddingSlotId + StringFog.decrypt(new byte[]{}, new byte[]{})
            );
            return;
        }
        // The pass stops once the stored counter reaches the configured limit. A missing key means
        // no pass has run yet.
        if (AdPreloadManager.retryCounts.containsKey(biddingSlotId)
                && AdPreloadManager.retryCounts.get(biddingSlotId) != null
                && AdPreloadManager.retryCounts.get(biddingSlotId) >= retryCount) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    biddingSlotId + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        AdPreloadManager.loadingFlags.put(biddingSlotId, true);
        // The first accepted pass stores -1, and each later one adds 1. With a limit of 2 the
        // stored values go -1, 0, 1, 2, so four passes run before the guard above stops the fifth.
        AdPreloadManager.retryCounts.put(biddingSlotId, !AdPreloadManager.retryCounts.containsKey(biddingSlotId)
                ? -1 : AdPreloadManager.retryCounts.get(biddingSlotId) + 1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                biddingSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdPreloadManager.retryCounts.get(biddingSlotId)));
        // Both bidding markers are set only after every guard has passed, just before the request
        // goes out.
        slot.setBiddingSlot(true);
        slot.setBidding(true);

        // The narrowed list, not sos, is the one sent to requestWaterfall. Its size is logged for
        // the slot.
        final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> qualifiedSos = WaterfallHelper.selectBiddingSos(sos);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + qualifiedSos.size());
        // One listener is passed for each ad kind. Through the captured slot and biddingSlotId,
        // each callback updates this slot's entries.
        AdPreloadManager.requestWaterfall(adPreloadManager, qualifiedSos, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public final void onError(int code, String message) {
                // Clearing the flag before startLoadNow lets the next pass get past the in-flight
                // guard. The counter is left as it is, so repeated errors move it toward the
                // limit.
                AdPreloadManager.loadingFlags.put(biddingSlotId, false);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdPreloadManager.retryCounts.get(biddingSlotId))
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                // Flushes the reporter's cached events for this slot before the next pass starts.
                AdEventReporter.flushSlotCache(slot);
                AdPreloadManager.startLoadNow(adPreloadManager);
            }

            @Override
            public final void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
                try {
                    // The flag is cleared first, so it is already false even if a later step
                    // throws into the catch.
                    AdPreloadManager.loadingFlags.put(biddingSlotId, false);
                    AdEventReporter.flushSlotCache(slot);
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName()
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getCpm()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getWfSort()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getAdInfo().sdkName);
                    // This log reads rewardVideoAdCache2 for the slot, which this listener does
                    // not fill itself. If that lookup returns null, size throws, the catch only
                    // logs, and startLoadNow is not reached.
                    BLogger.d(StringFog.decrypt(new byte[]{-101, -107, -118, -117, -100, -111, -102, -122, -105, -117, -126, -101, -119}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                            String.valueOf(AdPreloadManager.retryCounts.get(biddingSlotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache2.get(slot.getSlotId()).size());
                    AdPreloadManager.startLoadNow(adPreloadManager);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdPreloadManager.retryCounts.get(biddingSlotId))
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public final void onError(int code, String message) {
                // Unlike the reward error path, this path does not flush the slot's reporter
                // cache.
                AdPreloadManager.loadingFlags.put(biddingSlotId, false);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                AdPreloadManager.startLoadNow(adPreloadManager);
            }

            @Override
            public final void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                            unionFullScreenVideoAd.getCpm());
                    List<UnionFullScreenVideoAd> fullScreenVideoAds;
                    // A new ad joins the existing list, and the whole list is re-sorted with
                    // FullComparatorSort. A fresh list holds one ad and needs no sort.
                    if (AdPreloadManager.fullScreenVideoAdCache2.containsKey(slot.getSlotId())) {
                        AdPreloadManager.fullScreenVideoAdCache2.get(slot.getSlotId()).add(unionFullScreenVideoAd);
                        Collections.sort(AdPreloadManager.fullScreenVideoAdCache2.get(slot.getSlotId()), new FullComparatorSort());
                    } else {
                        fullScreenVideoAds = new ArrayList<>();
                        fullScreenVideoAds.add(unionFullScreenVideoAd);
                        AdPreloadManager.fullScreenVideoAdCache2.put(slot.getSlotId(), fullScreenVideoAds);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                            + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache2.get(slot.getSlotId()).size());
                    // Logs the size of the unfiltered merged list, not the one that was sent.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.size());
                    // The flag is cleared only after the cache update and logs succeed. If any of
                    // them throws, the catch logs, the flag stays true and no next pass is
                    // started.
                    AdPreloadManager.loadingFlags.put(biddingSlotId, false);
                    AdPreloadManager.startLoadNow(adPreloadManager);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        });
    }
}
