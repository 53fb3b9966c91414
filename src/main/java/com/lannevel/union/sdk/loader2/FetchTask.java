/*
 * Runs one preload pass over a list of ad slot ids. It first resets the shared bidding countdown
 * on the RewardVideoManager singleton and, if the bidding config allows another round, starts a
 * new one with a random delay. Then, for each slot, it prunes that slot's cache and requests one
 * ad for each bidding entry the ADX manager returns. Loaded ads go into AdPreloadManager's static
 * per-slot lists, which are re-sorted on each insert. Reward ads on the non-retry path are also
 * passed to loadHighestSlot with their cpm.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.AdTool;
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
import java.util.Random;

/**
 * A task that walks its slot ids once. The manager supplies the bidding tick listener and is
 * passed back to loadHighestSlot when a reward ad loads.
 */
final class FetchTask implements Runnable {
    /**
     * Slots are processed in list order, and each slot gives one load request per bidding entry.
     */
    final List<Long> slotIds;
    /**
     * When true, each slot is tagged with setRty_cn(1), and loaded reward ads are cached without a
     * call to loadHighestSlot. This constructor sets it to false.
     */
    final boolean retry;

    final AdPreloadManager manager;

    FetchTask(AdPreloadManager manager, List<Long> slotIds) {
        this.manager = manager;
        this.slotIds = slotIds;
        this.retry = false;
    }

    @Override
    public final void run() {
        RewardVideoManager rewardVideoManager = RewardVideoManager.getInstance();
        RewardVideoManager.TimerFinishListener biddingCallBack = manager.biddingTickListener;
        // Cancelling first leaves no earlier countdown running on the shared manager. A
        // replacement is started below only when finishCount is under bmc, so otherwise the pass
        // runs with no timer at all.
        if (rewardVideoManager.countDownTimer != null) {
            rewardVideoManager.countDownTimer.cancel();
        }
        // A null control config skips the timer entirely, but the slot loading below still runs.
        AdSetting.Data.As.Brc biddingRequestControl = AdTool.getAdTool().getAdxManager().getBiddingRequestControl();
        if (biddingRequestControl != null) {
            int bbt = biddingRequestControl.getBbt();
            int bst = biddingRequestControl.getBst();
            int brt = biddingRequestControl.getBrt();
            int bmc = biddingRequestControl.getBmc();
            // Comparing finishCount with bmc caps how many timed rounds can be started.
            if (rewardVideoManager.finishCount < bmc) {
                // random delay (in seconds) within the configured bidding window; a window of no width gives its start
                int randomTime = new Random().nextInt(Math.max(1, bbt - bst)) + bst - brt;
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + randomTime);
                // The seconds are scaled to milliseconds. MyCountDownTimer is an inner class, so
                // it is built on the singleton instance, and the manager's listener goes with it.
                rewardVideoManager.countDownTimer = rewardVideoManager.new MyCountDownTimer(randomTime * 1000, biddingCallBack);
                rewardVideoManager.countDownTimer.start();
            }
        }

        for (int i = 0; i < slotIds.size(); i++) {
            // The entries are read before pruning. Pruning runs for every slot, even one that is
            // then skipped for having a null or empty entry list.
            final List<AdSetting.Data.As.Wf.Bso> bso_list = AdTool.getAdTool().getAdxManager().getBsoListNew(slotIds.get(i));
            AdCacheCleaner.pruneUnsupportedAds(slotIds.get(i));
            if (bso_list == null || bso_list.size() <= 0) {
                continue;
            }
            for (int j = 0; j < bso_list.size(); j++) {
                // A fresh single-ad slot is built for each entry, so each pair of listeners
                // captures its own slot.
                final UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotIds.get(i)).setAdCount(1).build();
                BLogger.d(retry ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}), (retry ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{})) + slotIds.get(i));
                if (retry) {
                    slot.setRty_cn(1);
                }
                // Each entry gets both a reward listener and a full-screen listener. Each listener
                // stores its result in its own static cache keyed by slot id.
                RewardVideoManager.getInstance().loadRewardVideo(slot,bso_list.get(j), new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    @Override
                    public final void onError(int code, String message) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public final void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
                        // Any exception while caching is caught and logged, so this callback does
                        // not throw.
                        try {
                            BLogger.e(retry ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{80, -14, 65, -20, 71, -6, 65, -9, 76, -3, 66, -20, 75, -10, 82, -20, 73, -4, 66}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getAdInfo().sdkName);
                            if (unionRewardVideoAd.getAdInfo() != null) {
                                // The ad is marked as loaded before it is put in the cache.
                                unionRewardVideoAd.getAdInfo().isLoaded = true;
                            }
                            // The first ad for a slot creates a one-element list. Later ads are
                            // appended, and the whole list is re-sorted with ComparatorSort, so
                            // its order after each insert follows that comparator.
                            if (AdPreloadManager.rewardVideoAdStore.containsKey(slot.getSlotId())) {
                                AdPreloadManager.rewardVideoAdStore.get(slot.getSlotId()).add(unionRewardVideoAd);
                                Collections.sort(AdPreloadManager.rewardVideoAdStore.get(slot.getSlotId()), new ComparatorSort());
                            } else {
                                List<UnionRewardVideoAd> rewardVideoAdList = new ArrayList<>();
                                rewardVideoAdList.add(unionRewardVideoAd);
                                AdPreloadManager.rewardVideoAdStore.put(slot.getSlotId(), rewardVideoAdList);
                            }
                            if (!retry) {
                                // This runs once for every reward ad that loads, passing that ad's
                                // own cpm.
                                AdPreloadManager.loadHighestSlot(manager, slot.getSlotId(), false, unionRewardVideoAd.getCpm());
                            }
                            // Both branches log the slot id and the size of the slot's list after
                            // the insert.
                            if (retry) {
                                BLogger.d(StringFog.decrypt(new byte[]{-51, 10, -36, 20, -38, 2, -36, 15, -47, 5, -33, 20, -42, 14, -49, 20, -44, 4, -33}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdStore.get(slot.getSlotId()).size());
                            } else {
                                BLogger.d(StringFog.decrypt(new byte[]{17, -68, 0, -94, 6, -76, 0, -71, 13, -77, 3, -94, 10, -72, 19, -94, 8, -78, 3}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdStore.get(slot.getSlotId()).size());
                            }
                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                    @Override
                    public final void onError(int code, String message) {
                        // A full-screen load error is only logged, without the slot id.
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);

                    }

                    @Override
                    public final void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
                        try {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getCpm());
                            // This mirrors the reward path, but uses FullComparatorSort and never
                            // calls loadHighestSlot.
                            if (AdPreloadManager.fullScreenVideoAdCache.containsKey(slot.getSlotId())) {
                                AdPreloadManager.fullScreenVideoAdCache.get(slot.getSlotId()).add(unionFullScreenVideoAd);
                                Collections.sort(AdPreloadManager.fullScreenVideoAdCache.get(slot.getSlotId()), new FullComparatorSort());
                            } else {
                                List<UnionFullScreenVideoAd> fullScreenVideoAdList = new ArrayList<>();
                                fullScreenVideoAdList.add(unionFullScreenVideoAd);
                                AdPreloadManager.fullScreenVideoAdCache.put(slot.getSlotId(), fullScreenVideoAdList);
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{33, -92, 48, -70, 54, -84, 48, -95, 61, -85, 51, -70, 58, -96, 35, -70, 56, -86, 51}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slot.getSlotId()).size());
                        } catch (Exception e) {
                            // Exceptions while storing full-screen ads are also caught and only
                            // logged.
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                });
            }
        }
    }
}
