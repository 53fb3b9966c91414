/*
 * Routes one ad slot to a network-specific loader chosen by its waterfall entry's source string,
 * after stamping the slot with that entry's CPM, waterfall sort, validity time and fetch start
 * time. The three route methods share one shape: copy metadata first, then walk an if/else chain
 * that compares the source case-insensitively against decoded names. The matching branch sets the
 * unit ID (and, in some branches, an app ID) and hands the slot and request to exactly one loader.
 * A source matching no name falls back to a CSJ loader in all three routes. preloadSlots works on
 * its own, reading slot IDs from the ADX manager and passing two ID lists to the waterfall helper
 * and then the preload manager.
 */
package com.lannevel.union.sdk.loader2;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.XunmengAdLoader;
import com.lannevel.union.sdk.adloader.RewardAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.adloader.LiquidAdLoader;
import com.lannevel.union.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 为单个广告槽位（UnionAdSlot）分配并发起加载的路由层。
 *
 * <p>根据瀑布流中 {@link AdTypeInfo} 指定的广告源，选择对应的加载器执行广告加载，
 * 同时在槽位上写入 CPM、WF_SORT、有效时间等元数据。</p>
 *
 * <p>{@link #preloadSlots} 用于收集竞价相关的槽位 ID 并触发瀑布流视频广告预加载。</p>
 */
public final class AdSlotRouter {

    // ========================= 公开 API =========================

    /**
     * 为 Feed / 原生广告槽位路由加载请求。
     *
     * <p>模板视图宽度取屏幕宽度（dp）减去 20。</p>
     *
     * @param unionAdSlot   待填充的广告槽位
     * @param adRequest     封装用户广告展示请求的数据类
     * @param dspsContainer 瀑布流中该广告源的配置
     */
    public static void routeExpressSlot(UnionAdSlot unionAdSlot, com.lannevel.union.sdk.adapter.AdRequest adRequest,
                                        AdTypeInfo dspsContainer) {
        // Source and unit ID are read once up front; every branch below compares against this one
        // source value and, where it sets a unit ID, uses this value.
        final String source = dspsContainer.getSource();
        final String unitId = dspsContainer.getUnitId();
        unionAdSlot.setCpm(dspsContainer.getCpm());
        // String concatenation turns the sort value into its text form, so a sort value of 3 is
        // stored on the slot as "3".
        unionAdSlot.setWf_sort("" + dspsContainer.getWf_sort());
        unionAdSlot.setValid_time(dspsContainer.getValid_time());
        unionAdSlot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The start time is taken before any loader is called, so it marks when routing began
        // rather than when a network answered.
        unionAdSlot.setStartFetchTime(System.currentTimeMillis());
        // Only the express route sets this width: screen width in dp minus 20, so a 360 dp screen
        // gives a 340 dp template view.
        unionAdSlot.setExpressViewWidth(UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) - 20.0F);

        // Branches are tested in order and the first match wins; a null source makes every
        // equalsIgnoreCase call return false and so reaches the final else.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            // This branch also resolves an app ID from the tool by a decoded key before the unit
            // ID is set; the other express branches leave the slot's app ID untouched.
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            unionAdSlot.setUnitId(unitId);
            GdtAdLoader.loadExpressAd(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            CsjAdLoader.loadExpressAd(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            AdLoader.loadExpressAd(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            KuaishouAdLoader.loadConfigFeedAd(unionAdSlot, adRequest);
        } else {
            // An unmatched source still gets its unit ID and goes to the CSJ express loader, so an
            // unknown source is loaded as CSJ instead of being dropped.
            unionAdSlot.setUnitId(unitId);
            CsjAdLoader.loadExpressAd(unionAdSlot, adRequest);
        }
    }

    /**
     * 为插屏/全屏广告槽位路由加载请求。
     *
     * @param unionAdSlot   待填充的广告槽位
     * @param adRequest     封装用户广告展示请求的数据类
     * @param dspsContainer 瀑布流中该广告源的配置
     */
    public static void routeSlot(UnionAdSlot unionAdSlot, com.lannevel.union.sdk.adapter.AdRequest adRequest,
                                 AdTypeInfo dspsContainer) {
        final String source = dspsContainer.getSource();
        final String unitId = dspsContainer.getUnitId();
        unionAdSlot.setCpm(dspsContainer.getCpm());
        unionAdSlot.setWf_sort("" + dspsContainer.getWf_sort());
        unionAdSlot.setValid_time(dspsContainer.getValid_time());
        // The same metadata stamping as the express route, except that no template width is set.
        unionAdSlot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
        unionAdSlot.setStartFetchTime(System.currentTimeMillis());

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            unionAdSlot.setUnitId(unitId);
            GdtAdLoader.loadInterstitial(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            CsjAdLoader.loadFullScreenVideo(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            AdLoader.loadExpressInterstitial(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            KuaishouAdLoader.loadFullScreenVideoAd(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            // This source also needs an app ID looked up by a decoded key before its loader runs,
            // as in the first branch.
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            unionAdSlot.setUnitId(unitId);
            UnionAdLoader.loadInterstitialAd(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            AdBiddingReporter.loadInterstitial(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            IqiyiAdLoader.loadFullScreenVideoAd(unionAdSlot, adRequest);
        } else {
            // Fallback for unmatched sources in this route is the CSJ full-screen video loader.
            unionAdSlot.setUnitId(unitId);
            CsjAdLoader.loadFullScreenVideo(unionAdSlot, adRequest);
        }
    }

    /**
     * 收集竞价相关的槽位 ID 并触发预加载。
     *
     * <p>全部有效槽位 ID 交给 {@link WaterfallHelper#refreshMovingOffsets}；
     * 当前槽位与全屏/信息流竞价槽位交给 {@link AdPreloadManager} 预加载瀑布流视频广告。</p>
     *
     * @param adData 本次请求的槽位数据
     */
    public static void preloadSlots(com.lannevel.union.sdk.adapter.AdData adData) {
        try {
            // loadSlotIds feeds the video preload and refreshSlotIds feeds the offset refresh;
            // refreshSlotIds always holds every ID in loadSlotIds plus the bidding, highest and
            // other IDs.
            List<Long> loadSlotIds = new ArrayList<>();
            List<Long> refreshSlotIds = new ArrayList<>();

            // All five IDs are read from the ADX manager at call time; values of zero or below are
            // treated as unset by the checks further down.
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long fullBiddingSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
            long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();

            // 当前槽位本身是竞价槽位且另有有效值时，改用该值
            if ((biddingSlotId == adData.requestTime || highestSlotId == adData.requestTime
                    || otherSlotId == adData.requestTime || feedBiddingSlotId == adData.requestTime
                    || fullBiddingSlotId == adData.requestTime) && adData.elapsed > 0) {
                // Example: if requestTime equals a full bidding ID of 42 and elapsed is 57, both
                // lists start with 57 instead of 42; with elapsed at 0, the else branch keeps 42.
                loadSlotIds.add(adData.elapsed);
                refreshSlotIds.add(adData.elapsed);
            } else {
                // Duplicates are not removed: if requestTime matches the feed bidding ID but
                // elapsed is 0, that ID is added here and again below.
                loadSlotIds.add(adData.requestTime);
                refreshSlotIds.add(adData.requestTime);
            }

            // Full and feed bidding IDs go into both lists when positive, so they are both
            // refreshed and preloaded.
            if (fullBiddingSlotId > 0) {
                loadSlotIds.add(fullBiddingSlotId);
                refreshSlotIds.add(fullBiddingSlotId);
            }
            if (feedBiddingSlotId > 0) {
                loadSlotIds.add(feedBiddingSlotId);
                refreshSlotIds.add(feedBiddingSlotId);
            }
            // Bidding, highest and other IDs are only refreshed, never passed to the preload call.
            if (biddingSlotId > 0) {
                refreshSlotIds.add(biddingSlotId);
            }
            if (highestSlotId > 0) {
                refreshSlotIds.add(highestSlotId);
            }
            if (otherSlotId > 0) {
                refreshSlotIds.add(otherSlotId);
            }

            // The refresh runs before the preload, and both lists keep insertion order: current
            // slot first, then full, feed, bidding, highest, other.
            WaterfallHelper.refreshMovingOffsets(refreshSlotIds);
            AdPreloadManager.getInstance().preLoadWfVideoAd(0, loadSlotIds, true);
        } catch (Exception e) {
            // Any exception from the manager lookups, the refresh or the preload is caught and
            // only logged at debug level with its message; the caller sees no error, and steps
            // after the failing one are skipped.
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * 为激励广告槽位路由加载请求。
     *
     * @param unionAdSlot   待填充的广告槽位
     * @param adRequest     封装用户广告展示请求的数据类
     * @param dspsContainer 瀑布流中该广告源的配置
     */
    public static void routePlacementSlot(UnionAdSlot unionAdSlot, com.lannevel.union.sdk.adapter.AdRequest adRequest,
                                          AdTypeInfo dspsContainer) {
        final String source = dspsContainer.getSource();
        final String unitId = dspsContainer.getUnitId();
        // Only the reward route copies the placement ID, and it does so before any branch, so
        // every source gets it; this route sets no is_fs value.
        unionAdSlot.setPlacementId(dspsContainer.getPlacementId());
        unionAdSlot.setCpm(dspsContainer.getCpm());
        unionAdSlot.setWf_sort("" + dspsContainer.getWf_sort());
        unionAdSlot.setValid_time(dspsContainer.getValid_time());
        unionAdSlot.setStartFetchTime(System.currentTimeMillis());

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            // 这两个广告源按 RPM 加载，不设置 unitId
            unionAdSlot.setRpm(dspsContainer.getRpm());
            // These loaders receive the matched source and the listener, load step and bidding
            // flag unpacked from the request, rather than the whole request object.
            LiquidAdLoader.loadRewardVideoAd(unionAdSlot, source, adRequest.rewardListener, adRequest.loadStep, adRequest.isBidding);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            // As in the other routes, this branch resolves an app ID by a decoded key before
            // setting the unit ID.
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            unionAdSlot.setUnitId(unitId);
            GdtAdLoader.loadRewardVideo(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            AdLoader.loadRewardVideo(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            // This loader, like the RewardAdLoader branch below, takes the request's fields
            // unpacked instead of the request object.
            XunmengAdLoader.loadRewardVideo(unionAdSlot, adRequest.rewardListener, adRequest.loadStep, "", adRequest.isBidding);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            CsjAdLoader.loadRewardVideo(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            KuaishouAdLoader.loadRewardVideoAd(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            UnionAdLoader.loadRewardVideoAd(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            RewardVideoHelper.loadAd(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            RewardAdLoader.loadRewardAd(unionAdSlot, adRequest.rewardListener, adRequest.loadStep, "", adRequest.isBidding);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            NoahAdLoader.loadRewardVideo(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            AdBiddingReporter.loadRewardVideo(unionAdSlot, adRequest);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            IqiyiAdLoader.loadRewardVideoAd(unionAdSlot, adRequest);
        } else {
            // Fallback for unmatched sources in the reward route is the CSJ reward video loader.
            unionAdSlot.setUnitId(unitId);
            CsjAdLoader.loadRewardVideo(unionAdSlot, adRequest);
        }
    }
}
