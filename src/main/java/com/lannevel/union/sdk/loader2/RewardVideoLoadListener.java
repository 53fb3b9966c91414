/*
 * Handles reward-video load results for one slot. Each loaded ad is marked loaded and stored in
 * AdPreloadManager.rewardVideoAdCache, sorted with ComparatorSort. If the load is not a retry, the
 * preload manager then gets a loadHighestSlot follow-up with the ad's cpm. Both the retry flag and
 * the manager come from the BsoLoadRunnable that created this listener. Errors are only logged.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RewardVideoLoadListener implements UnionRewardVideoAd.UnionRewardVideoAdListener {

    /**
     * The creating runnable, which supplies the retry flag and the preload manager used in onLoad.
     */
    final BsoLoadRunnable owner ;
    final UnionAdSlot slot;

    RewardVideoLoadListener(BsoLoadRunnable bsoLoadRunnable , UnionAdSlot unionAdSlot){
        this.owner = bsoLoadRunnable ;
        this.slot = unionAdSlot ;
    }


    @Override
    public final void onError(int code, String message) {
        // The slot id goes first in the log text, so failures can be told apart per slot. The
        // error code is not logged.
        BLogger.e(StringFog.decrypt(new byte[0],new byte[0]), slot.getSlotId() + StringFog.decrypt(new byte[0],new byte[0]) + message);
    }

    @Override
    public final void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
        try {
            // Both log branches read getAdInfo().sdkName before the null check below. A null ad
            // info therefore throws here and is caught, and the ad is then neither marked nor
            // cached.
            if (this.owner.retry) {
                BLogger.e(StringFog.decrypt(new byte[0],new byte[0]), Thread.currentThread().getName() + StringFog.decrypt(new byte[0],new byte[0]) + slot.getSlotId() + StringFog.decrypt(new byte[0],new byte[0]) + unionRewardVideoAd.getCpm() + StringFog.decrypt(new byte[0],new byte[0]) + unionRewardVideoAd.getAdInfo().sdkName);
            } else {
                BLogger.e(StringFog.decrypt(new byte[]{13, 15, 28, 17, 26, 7, 28, 10, 17, 0, 31, 17, 20, 1, 31},new byte[0]), Thread.currentThread().getName() + StringFog.decrypt(new byte[0],new byte[0]) + slot.getSlotId() + StringFog.decrypt(new byte[0],new byte[0]) + unionRewardVideoAd.getCpm() + StringFog.decrypt(new byte[0],new byte[0]) + unionRewardVideoAd.getAdInfo().sdkName);
            }
            if (unionRewardVideoAd.getAdInfo() != null) {
                // This is set before caching, so the entry reports itself loaded as soon as it is
                // in the list.
                unionRewardVideoAd.getAdInfo().isLoaded = true;
            }
            // The first ad for a slot creates a one-element list. Later ads are appended and the
            // list is sorted again with ComparatorSort after each insert.
            if (AdPreloadManager.rewardVideoAdCache.containsKey(slot.getSlotId())) {
                AdPreloadManager.rewardVideoAdCache.get(slot.getSlotId()).add(unionRewardVideoAd);
                Collections.sort(AdPreloadManager.rewardVideoAdCache.get(Long.valueOf(this.slot.getSlotId())), new ComparatorSort());
            } else {
                List<UnionRewardVideoAd> rewardVideoAdList = new ArrayList<>();
                rewardVideoAdList.add(unionRewardVideoAd);
                AdPreloadManager.rewardVideoAdCache.put(this.slot.getSlotId(), rewardVideoAdList);
            }
            // Only loads that are not retries call loadHighestSlot, passing the slot id, false and
            // this ad's cpm. For a retry, the work stops once the ad is cached.
            if (!this.owner.retry) {
                AdPreloadManager.loadHighestSlot(this.owner.adPreloadManager, slot.getSlotId(), false, unionRewardVideoAd.getCpm());
            }
            if (this.owner.retry) {
                // Both branches log the size of the list just written, which is at least 1.
                BLogger.d(StringFog.decrypt(new byte[]{63, 48, 46, 46, 40, 56, 46, 53, 35, 63, 45, 46, 38, 62, 45},new byte[0]), StringFog.decrypt(new byte[0],new byte[0]) + slot.getSlotId() + StringFog.decrypt(new byte[0],new byte[0]) + AdPreloadManager.rewardVideoAdCache.get(Long.valueOf(this.slot.getSlotId())).size());
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{-111, 42, -128, 52, -122, 34, -128, 47, -115, 37, -125, 52, -120, 36, -125},new byte[0]), StringFog.decrypt(new byte[0],new byte[0]) + slot.getSlotId() + StringFog.decrypt(new byte[0],new byte[0]) + AdPreloadManager.rewardVideoAdCache.get(Long.valueOf(this.slot.getSlotId())).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[0],new byte[0]), StringFog.decrypt(new byte[0],new byte[0]) + e.getMessage());
        }
    }
}
