/*
 * Performs one guarded preload attempt for a reward-video slot, tracking progress in
 * AdPreloadManager's shared static maps loadingFlags and retryCounts under this task's key. run
 * first checks that the slot has a usable merged waterfall, that no attempt for the key is in
 * flight and that the attempt count is below maxRetry. Only then does it mark the key as loading,
 * increment its count and send the selected waterfall entries to
 * AdPreloadManager.requestWaterfall. The reward and full-screen listeners passed along clear the
 * flag, flush the slot's reporter cache and call retryLoadIfNeeded, so each finished attempt can
 * lead to the next.
 */
package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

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

/**
 * 激励视频的广告加载
 *
 */
final class RewardLoadTask implements Runnable {

    final AdPreloadManager manager;
    final UnionAdSlot slot;
    /**
     * Key for this task's entries in the shared loadingFlags and retryCounts maps.
     */
    final long key;
    /**
     * Upper bound on attempts for the key: run returns without loading once the stored count
     * reaches this value.
     */
    final int maxRetry;

    RewardLoadTask(AdPreloadManager manager, UnionAdSlot slot, long key, int maxRetry) {
        this.manager = manager;
        this.slot = slot;
        this.key = key;
        this.maxRetry = maxRetry;
    }

    /**
     * Runs one load attempt in three stages: three early-return guards, then flag and count
     * bookkeeping, then the waterfall request.
     */
    @Override
    public final void run() {
        List<AdSetting.Data.As.Wf.So> mergedSoList = WaterfallHelper.getMergedWfSoList(slot.getSlotId());
        // Nothing is loaded when the merged waterfall is null, empty, or its first entry has an
        // empty si. In that case neither the flag nor the count is touched.
        if (mergedSoList == null || mergedSoList.size() == 0
            || TextUtils.isEmpty(mergedSoList.get(0).getSi())) {
            return;
        }

        // Skips while an earlier attempt for the same key is still marked as loading. A missing or
        // null flag counts as not loading.
        if (AdPreloadManager.loadingFlags.containsKey(key)
            && AdPreloadManager.loadingFlags.get(key) != null
            && AdPreloadManager.loadingFlags.get(key)) {
            BLogger.d(
                StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // With maxRetry 3, the stored count goes 1, 2, 3 over three runs. The fourth run returns
        // here because 3 >= 3. A key with no stored count always passes this check.
        if (AdPreloadManager.retryCounts.containsKey(key) && AdPreloadManager.retryCounts.get(key) != null) {
            if (AdPreloadManager.retryCounts.get(key) >= maxRetry) {
                BLogger.d(
                    StringFog.decrypt(new byte[]{}, new byte[]{}), key + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + maxRetry + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // The flag is set before the count changes and before the request is sent, so a later run
        // for this key that sees it returns at the in-flight check.
        AdPreloadManager.loadingFlags.put(key, true);
        // The first attempt for a key stores 1, and each later attempt adds 1 to the stored value.
        if (!AdPreloadManager.retryCounts.containsKey(key)) {
            AdPreloadManager.retryCounts.put(key, 1);
        } else {
            AdPreloadManager.retryCounts.put(key, AdPreloadManager.retryCounts.get(key) + 1);
        }
        // Copies the attempt number onto the slot after the increment, so the slot handed to
        // requestWaterfall holds the current count.
        slot.setRty_cn(AdPreloadManager.retryCounts.get(key));

        // Picks the entries to request for this slot from the merged list. Here the result's size
        // is only logged.
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> wf = WaterfallHelper.selectWaterfallSos(slot.getSlotId(), mergedSoList);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{})
                + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                + AdPreloadManager.retryCounts.get(key)
                + StringFog.decrypt(new byte[]{}, new byte[]{})
                + wf.size());
        // Both a reward listener and a full-screen listener are handed to the waterfall request.
        // Each callback clears the loading flag for key and flushes the slot's reporter cache
        // before deciding what to do next.
        AdPreloadManager.requestWaterfall(manager,
            wf,
            slot,
            new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // Clearing the flag first means the in-flight check in run will not block a
                    // later attempt for this key.
                    AdPreloadManager.loadingFlags.put(key, false);
                    BLogger.e(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                            + key + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.retryCounts.get(key)
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                    AdEventReporter.flushSlotCache(slot);
                    // Failures ask the manager to retry with a fixed string instead of a waterfall
                    // sort value.
                    AdPreloadManager.retryLoadIfNeeded(manager, slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onLoad(UnionRewardVideoAd ad) {
                    // Everything after the flag reset runs inside the try. An exception from the
                    // logging or the cache size lookup is caught below, and retryLoadIfNeeded at
                    // the end of the block is then skipped.
                    try {
                        AdPreloadManager.loadingFlags.put(key, false);
                        AdEventReporter.flushSlotCache(slot);
                        BLogger.e(
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            Thread.currentThread().getName()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm()
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getWfSort()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + ad.getAdInfo().sdkName);
                        BLogger.d(
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.retryCounts.get(key)
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + AdPreloadManager.rewardVideoAdCache2.get(slot.getSlotId()).size()
                        );
                        // On success, the next load is driven by this ad's waterfall sort.
                        AdPreloadManager.retryLoadIfNeeded(manager, slot.getSlotId(), ad.getWfSort());
                    } catch (Exception e) {
                        BLogger.e(
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                + AdPreloadManager.retryCounts.get(key) + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + e.getMessage());
                    }
                }
            },
            new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // Failure handling matches the reward listener: reset the flag, log, flush,
                    // then retry with a fixed string.
                    AdPreloadManager.loadingFlags.put(key, false);
                    BLogger.e(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                            + key + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + AdPreloadManager.retryCounts.get(key)
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + msg);
                    AdEventReporter.flushSlotCache(slot);
                    AdPreloadManager.retryLoadIfNeeded(manager, slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onLoad(UnionFullScreenVideoAd ad) {
                    try {
                        AdPreloadManager.loadingFlags.put(key, false);
                        AdEventReporter.flushSlotCache(slot);
                        BLogger.e(
                            StringFog.decrypt(new byte[]{121, -52, 104, -46, 123, -53, 115, -33, 105, -39, 126, -44, 115, -63, 99, -54}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.retryCounts.get(key) + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + ad.getCpm());
                        // Full-screen results are cached by this listener itself. The ad is
                        // appended to the slot's list, which is re-sorted with FullComparatorSort,
                        // or a new one-element ArrayList is stored for the slot's first ad.
                        if (AdPreloadManager.fullScreenVideoAdCache2.containsKey(slot.getSlotId())) {
                            AdPreloadManager.fullScreenVideoAdCache2.get(slot.getSlotId()).add(ad);
                            Collections.sort(AdPreloadManager.fullScreenVideoAdCache2.get(slot.getSlotId()), new FullComparatorSort());
                        } else {
                            List<UnionFullScreenVideoAd> videoAdList = new ArrayList<>();
                            videoAdList.add(ad);
                            AdPreloadManager.fullScreenVideoAdCache2.put(slot.getSlotId(), videoAdList);
                        }
                        BLogger.d(
                            StringFog.decrypt(new byte[]{-87, 126, -72, 96, -85, 121, -93, 109, -71, 107, -82, 102, -93, 115, -77, 120}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                + AdPreloadManager.retryCounts.get(key)
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + AdPreloadManager.fullScreenVideoAdCache2.get(slot.getSlotId()).size());
                        // The new ad is already in the cache when the manager is asked to load
                        // again.
                        AdPreloadManager.retryLoadIfNeeded(manager, slot.getSlotId(), ad.getWfSort());
                        // mergedSoList here is the list captured when run started, not a fresh
                        // lookup.
                        BLogger.d(
                            StringFog.decrypt(new byte[]{-70, 38, -85, 56, -72, 33, -80, 53, -86, 51, -67, 62, -80, 43, -96, 32}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                + AdPreloadManager.retryCounts.get(key)
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + mergedSoList.size()
                        );
                    } catch (Exception e) {
                        // Caught exceptions are only logged. The loading flag has already been
                        // reset when the failure comes after its put.
                        BLogger.e(
                            StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                                + AdPreloadManager.retryCounts.get(key)
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + e.getMessage());
                    }
                }
            }
        );
    }
}
