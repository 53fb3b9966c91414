/*
 * Walks the cached reward video entries stored for one position and marks each one's ad info as
 * dispatched. For each entry whose status differs from AdCacheChecker.reportableState, it calls
 * one source-specific loader with the position id, the given ad and that entry. The source is
 * chosen by matching sdkName against decoded names. It reads shared state from
 * AdPreloadManager.rewardVideoAdStore and logs progress through BLogger.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.XunmengAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;

/**
 * Marks the cached reward video ads of a position as dispatched and hands each one
 * whose state is not the reportable state to the handler for its ad source.
 */
public final class RewardAdDispatcher {

    /**
     * Returns nothing. Its only effects are the dispatched flags, the loader calls and the log
     * lines.
     */
    public static void dispatchAds(long posId, UnionRewardVideoAd ad) {

        // Any exception thrown in the loop or the final log is caught at the end and only logged,
        // so the entries after a failing one are never processed.
        try {
            // The list is looked up again from the store on every pass, and its size is checked
            // again each time, so the bound follows whatever list the store holds for posId at
            // that moment.
            for (int i = 0; i < AdPreloadManager.rewardVideoAdStore.get(posId).size(); i++) {
                // The flag is set before the status test, so every entry that has ad info is
                // marked dispatched, whether or not it is reported below.
                if (AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo() != null) {
                    AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().dispatched = true;
                }

                // Logs the index followed by one of two decoded texts, picked by the same status
                // test used on the next line.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + (AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().status != AdCacheChecker.reportableState ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{})));

                // Entries still in the reportable state are skipped here and get only the
                // dispatched flag.
                if (AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().status != AdCacheChecker.reportableState) {
                    // The decoded name is the receiver of equals, so a null sdkName simply matches
                    // nothing. The branches are checked in order, and only the first match calls a
                    // loader; an unmatched name gets no call.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        // Each handler receives the position id, the ad passed to dispatchAds and
                        // the cached entry at index i.
                        GdtAdLoader.reportLoss(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        CsjAdLoader.reportLoss(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        // This source and the next use differently named entry points,
                        // reportBidFailed and reportBiddingFailure, with the same three arguments.
                        KuaishouAdLoader.reportBidFailed(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        AdLoader.reportBiddingFailure(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        UnionAdLoader.reportLoss(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        RewardVideoHelper.reportLoss(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        XunmengAdLoader.reportLoss(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        NoahAdLoader.reportLoss(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        AdBiddingReporter.reportLoss(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.rewardVideoAdStore.get(posId).get(i).getAdInfo().sdkName)) {
                        IqiyiAdLoader.reportLoss(posId, ad, AdPreloadManager.rewardVideoAdStore.get(posId).get(i));
                    }
                }
            }

            // Written once after the loop ends without an exception.
            BLogger.e(StringFog.decrypt(new byte[]{111, -126, 126, -100, 120, -118, 126, -121, 115, -115, 125, -100, 116, -122, 109, -100, 118, -116, 125}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // Appends the exception message to a decoded prefix. A null message is appended as the
            // text "null".
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}
