/*
 * For each slot id in the list, fetches that slot's Bso entries from the ADX manager, runs both
 * cache-cleaning calls, and then starts one single-ad load per entry through RewardVideoManager.
 * Every load gets a reward-video listener and a full-screen-video listener that share one built
 * slot and point back to this runnable. The listeners read its retry flag and preload manager.
 * Loaded ads end up in AdPreloadManager's static caches, not here.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;

import java.util.List;

final class BsoLoadRunnable implements Runnable {

    /**
     * Passed on by RewardVideoLoadListener to AdPreloadManager.loadHighestSlot after a load that
     * is not a retry.
     */
    final AdPreloadManager adPreloadManager ;
    final List<Long> slotIds ;
    /**
     * When true, each built slot gets a retry count of 1 and the reward listener skips the
     * loadHighestSlot follow-up.
     */
    final boolean retry ;

    BsoLoadRunnable(AdPreloadManager adPreloadManager , List<Long> list){
        this.adPreloadManager = adPreloadManager ;
        this.slotIds = list ;
        this.retry = false ;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.slotIds.size(); i++) {
            List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(this.slotIds.get(i));
            // Both cleaning calls run for every slot id, even one with no Bso entries, and they
            // finish before any new load for that slot starts.
            AdCacheCleaner.pruneAdsBySlot(this.slotIds.get(i));
            AdCacheCleaner.pruneMismatchedAds(this.slotIds.get(i));
            // A null or empty Bso list starts no loads for this slot.
            if (bsoList != null && bsoList.size() > 0) {
                for (int j = 0; j < bsoList.size(); j++) {
                    // A new slot is built for each Bso entry, so each load and its two listeners
                    // share one slot that asks for a single ad.
                    UnionAdSlot build = new UnionAdSlot.Builder().setSlotId(this.slotIds.get(i)).setAdCount(1).build();
                    if (this.retry) {
                        BLogger.d(StringFog.decrypt(new byte[0],new byte[0]), StringFog.decrypt(new byte[0],new byte[0]) + this.slotIds.get(i));
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[0],new byte[0]), StringFog.decrypt(new byte[0],new byte[0]) + this.slotIds.get(i));
                    }
                    if (this.retry) {
                        build.setRty_cn(1);
                    }
                    RewardVideoManager.getInstance();
                    RewardVideoManager.loadRewardVideo(build, bsoList.get(j), new RewardVideoLoadListener(this, build), new FullScreenVideoLoadListener(this, build));
                }
            }
        }
    }
}
