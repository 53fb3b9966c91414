/*
 * Preloads reward-video ads for one slot by requesting a prefix of the slot's merged waterfall and
 * storing the results in shared caches. run picks how many waterfall entries to request from the
 * request time, then hands that prefix to AdPreloadManager.requestWaterfall with two listeners.
 * Loaded reward ads go into highestAdCache and loaded full-screen ads into
 * fullScreenVideoAdBackup; both are static maps keyed by slot id and hold lists kept sorted by
 * their comparators. When retry is false, each reward outcome, success or error, asks the manager
 * to load the slot again through loadHighestSlot.
 */
package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A single-use task: all inputs are fixed in the constructor and run does one pass.
 */
final class RewardVideoLoader implements Runnable {
    final AdPreloadManager manager;
    final UnionAdSlot slot;
    /**
     * Passed to AdCacheChecker.findInsertPosition to decide how far into the waterfall this run
     * may go.
     */
    final long requestTime;
    /**
     * When true, reward results are cached or logged but no follow-up load is started, so a retry
     * run does not chain further.
     */
    final boolean retry;


    RewardVideoLoader(AdPreloadManager manager, UnionAdSlot slot, long requestTime, boolean retry) {
        this.manager = manager;
        this.slot = slot;
        this.requestTime = requestTime;
        this.retry = retry;
    }

    @Override
    public final void run() {

        // Fetched once per run; the full-screen listener later reads its size through this
        // captured reference.
        final List<AdSetting.Data.As.Wf.So> soList = WaterfallHelper.getMergedWfSoList(slot.getSlotId());

        // Only the first entry's getSi value is checked; a list whose first entry has an empty
        // value is treated as having no ads, and run does nothing.
        boolean soListHasAds = soList != null && soList.size() != 0 && !TextUtils.isEmpty(soList.get(0).getSi());
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + soListHasAds);

        if (soListHasAds) {
            int nextLoad = AdCacheChecker.findInsertPosition(requestTime, soList);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + nextLoad + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // A negative position means nothing is requested and no listener or follow-up load
            // happens.
            if (nextLoad < 0)
                return;
            // Clamps the position to the last index, so the copy loop below cannot run past the
            // list: with 3 entries and a position of 5, nextLoad becomes 2 and all 3 entries are
            // copied.
            if (nextLoad + 1 > soList.size())
                nextLoad = soList.size() - 1;

            // Only the waterfall entries up to the computed position are requested
            CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> retrySoList = new CopyOnWriteArrayList<>();
            // Copies indices 0 through nextLoad inclusive, so a position of 1 requests the first
            // two entries.
            for (int i = 0; i < nextLoad + 1; i++) {
                retrySoList.add(soList.get(i));
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + retry
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + retrySoList.size());
            // The first listener handles reward-video results and the second handles full-screen
            // results from the same waterfall request.
            AdPreloadManager.requestWaterfall(manager, retrySoList, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + message
                                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + !retry);
                            // Any reward error on a first run starts a new highest-slot load for
                            // the same slot with true as its third argument; on a retry run the
                            // error is only logged.
                            if (!retry) {
                                AdPreloadManager.loadHighestSlot(manager, slot.getSlotId(), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onLoad(final UnionRewardVideoAd unionAd) {
                            try {
                                BLogger.e(StringFog.decrypt(new byte[]{-102, 36, -117, 58, -119, 44, -103, 32}, new byte[]{}),
                                        Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAd.getCpm()
                                                + StringFog.decrypt(new byte[]{-10, -31, -80, -59, -71, -28, -94, -85}, new byte[]{}) + unionAd.getWfSort()
                                                + StringFog.decrypt(new byte[]{111, -44, 33, -56, 59, -24, 43, -100}, new byte[]{}) + unionAd.getAdInfo().sdkName);
                                // Appends to the slot's existing list and re-sorts it with
                                // ComparatorSort, so the list's order is rebuilt after every load.
                                if (AdPreloadManager.highestAdCache.containsKey(slot.getSlotId())) {
                                    AdPreloadManager.highestAdCache.get(slot.getSlotId()).add(unionAd);
                                    Collections.sort(AdPreloadManager.highestAdCache.get(slot.getSlotId()), new ComparatorSort());
                                } else {
                                    // The first ad for a slot starts a new one-element list, which
                                    // needs no sort.
                                    List<UnionRewardVideoAd> unionRewardVideoAdList = new ArrayList<>();
                                    unionRewardVideoAdList.add(unionAd);
                                    AdPreloadManager.highestAdCache.put(slot.getSlotId(), unionRewardVideoAdList);
                                }
                                BLogger.d(StringFog.decrypt(new byte[]{10, -7, 27, -25, 25, -15, 9, -3}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                + AdPreloadManager.highestAdCache.get(slot.getSlotId()).size());
                                BLogger.d(StringFog.decrypt(new byte[]{-127, -3, -112, -29, -110, -11, -126, -7}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + !retry);
                                // The loaded ad's CPM is passed to the follow-up load, while the
                                // error path passes a string in its place.
                                if (!retry) {
                                    AdPreloadManager.loadHighestSlot(manager, slot.getSlotId(), true, unionAd.getCpm());
                                }
                            } catch (Exception e) {
                                // Any exception while caching or logging is logged and goes no
                                // further, and a throw before the follow-up skips loadHighestSlot
                                // for this load.
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + retry
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }

                    },
                    new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {

                        @Override
                        public void onError(int code, String message) {
                            // Unlike the reward listener, a full-screen error starts no follow-up
                            // load, whatever the retry flag is.
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        }

                        @Override
                        public void onLoad(final UnionFullScreenVideoAd unionAd) {
                            try {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAd.getCpm());
                                // Same append-and-sort scheme as the reward cache, but in
                                // fullScreenVideoAdBackup and ordered by FullComparatorSort.
                                if (AdPreloadManager.fullScreenVideoAdBackup.containsKey(slot.getSlotId())) {
                                    AdPreloadManager.fullScreenVideoAdBackup.get(slot.getSlotId()).add(unionAd);
                                    Collections.sort(AdPreloadManager.fullScreenVideoAdBackup.get(slot.getSlotId()), new FullComparatorSort());
                                } else {
                                    List<UnionFullScreenVideoAd> unionFullScreenVideoAdDetails = new ArrayList<>();
                                    unionFullScreenVideoAdDetails.add(unionAd);
                                    AdPreloadManager.fullScreenVideoAdBackup.put(slot.getSlotId(), unionFullScreenVideoAdDetails);
                                }
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                + AdPreloadManager.fullScreenVideoAdBackup.get(slot.getSlotId()).size());
                                // Logs the size of the whole merged waterfall, not the size of the
                                // requested prefix.
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.size());
                            } catch (Exception e) {
                                // Failures while storing a full-screen ad are logged only and
                                // start no follow-up load.
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    }
            );
        }
    }
}
