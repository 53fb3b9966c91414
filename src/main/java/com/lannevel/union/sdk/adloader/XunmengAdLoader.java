/*
 * Loads Xunmeng rewarded videos, relays their playback events to the wrapper's interaction
 * listener, and sends win and loss price notifications after a bidding round. loadRewardAd keeps
 * the same short-circuit rules as the other loaders, then builds a listener that captures the
 * wrapper, stores a new RewardVideoAD in wrapper.xunmengAd and starts loading; showRewardVideo
 * plays it later once the SDK reports it ready. The load callback writes price data into AdData,
 * which reportWin and reportLoss read back to derive the price in cents passed to the SDK.
 * playStartTime is a single static shared by every ad from this class, set on show and read on
 * close.
 */
package com.lannevel.union.sdk.adloader;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.xunmeng.amiibo.rewardvideo.RewardVideoAD;
import com.xunmeng.amiibo.rewardvideo.RewardVideoListener;

/**
 * 寻梦（Xunmeng）激励视频广告的加载、展示与竞价结果上报
 */
public final class XunmengAdLoader {

    /**
     * Time of the most recent show in milliseconds; because it is static, a second ad shown before
     * the first closes overwrites it and shortens the first ad's measured duration.
     */
    private static long playStartTime;

    /**
     * Delegates unchanged to loadRewardAd.
     */
    public static void loadRewardVideo(final UnionAdSlot slot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener,
                                       final AdLoadStep loadStep, final String pageUrl, final boolean isBidding) {
        loadRewardAd(slot, listener, loadStep, pageUrl, isBidding);
    }

    /**
     * 异步加载广告
     */
    public static void loadRewardAd(final UnionAdSlot slot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener,
                                    final AdLoadStep loadStep, final String pageUrl, final boolean isBidding) {
        // A missing slot advances the step if it has sources left, otherwise fails the listener
        // with 60001; either way it returns before any SDK object is created.
        if (slot == null) {
            if (loadStep != null && !loadStep.isExhausted()) {
                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (!isBidding) {
                AdEventReporter.reportSlotLoad(0L, StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // The slot is limited to a single ad per request.
        slot.setAdCount(1);
        //是否有缓存广告
        if (isBidding && AdCacheChecker.hasValidAdForWf(slot.getUnitId())) {
            // During bidding a unit that already holds a valid cached ad is skipped with code
            // 60007, and the next source loads unless the step's onError returns true.
            if (loadStep != null && !loadStep.onError(60007, slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //上报开始请求广告
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), isBidding);

        // The callbacks read wrapper.xunmengAd, which is assigned below before loadAD starts the
        // request.
        final RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        RewardVideoListener adListener = new RewardVideoListener() {
            // Per-listener flag, so the visible report and package caching on click happen once
            // per ad even after repeated clicks.
            private boolean clicked = false;

            @Override
            public void onADLoad() {
                AdData adData = new AdData(slot.getSlotId(), slot.getUnitId());
                adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                adData.pageUrl = pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                // When wf_switch matches the fixed marker, the price comes from the SDK: ecpm
                // keeps the raw value and sdkVersion holds it divided by 100, e.g. 1250 becomes
                // "12.5"; otherwise sdkVersion holds the slot's configured CPM string.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                    adData.ecpm = wrapper.xunmengAd.getECPM();
                    adData.sdkVersion = String.valueOf(wrapper.xunmengAd.getECPM() / 100f);
                } else {
                    adData.sdkVersion = slot.getCpm();
                }
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                adData.expireTime = slot.getValid_time();
                // Milliseconds from slot fetch start to load, sent with the loaded report and then
                // reset to 0.
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                adData.loadCount = slot.getReq_count();
                adData.flag = slot.getRty_cn();
                adData.isTemplate = slot.isIs_force();
                wrapper.setAdInfo(adData);
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0;
                if (!isBidding) {
                    AdEventReporter.reportAdRequest(adData);
                }
                // Bidding results reach the step so it can compare them; without bidding or
                // without a step the listener receives the wrapper.
                if (loadStep != null && isBidding) {
                    loadStep.onAdEvent(wrapper);
                } else if (listener != null) {
                    listener.onLoad(wrapper);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!isBidding) {
                    // The error detail joins code and message with no separator, e.g. 3 and
                    // "timeout" give "3timeout".
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + message);
                }
                AdEventReporter.reportSlotFill(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code, message);
                // When a step exists it alone decides whether to load the next source; the
                // listener is told only when there is no step.
                if (loadStep != null) {
                    if (!loadStep.onError(code, message)) {
                        loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (listener != null) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onADShow() {
                // Recorded before the show report so the duration computed on close starts here.
                playStartTime = System.currentTimeMillis();
                AdEventReporter.reportAdShow(wrapper.getAdInfo());
                // The interaction listener may not be set, so every relay to it is null-checked.
                if (wrapper.getAdInteractionListener() != null) {
                    wrapper.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADClick() {
                if (wrapper.getAdInteractionListener() != null) {
                    wrapper.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdFailed(wrapper.getAdInfo());
                // Only app ads with ad info are handled, and only on the first click: the visible
                // report is sent and the ad is cached under its package name through GdtAdLoader.
                if (wrapper.getAdInfo() != null && wrapper.getAdInfo().isApp && !clicked) {
                    AdEventReporter.reportAdVisible(wrapper.getAdInfo());
                    GdtAdLoader.cacheAd(wrapper.getAdInfo().appPackage, wrapper.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onVideoComplete() {
                AdEventReporter.reportAdHide(wrapper.getAdInfo());
                if (wrapper.getAdInteractionListener() != null) {
                    wrapper.getAdInteractionListener().onVideoComplete();
                }
            }

            @Override
            public void onReward() {
                AdEventReporter.reportAdClose(wrapper.getAdInfo());
                if (wrapper.getAdInteractionListener() != null) {
                    // The reward is always passed as verified; the second argument is 2 once
                    // AdPreloadManager is initialized and 1 before that.
                    wrapper.getAdInteractionListener().onRewardVerify(true, AdPreloadManager.initialized ? 2 : 1, 0, "");
                }
            }

            @Override
            public void onADClose() {
                try {
                    // Playback time is close time minus the last show, e.g. shown at 10000 and
                    // closed at 40000 gives 30000 ms; the next slots are preloaded last.
                    FeedDialogUtils.showAgainDialog(wrapper.getAdInteractionListener(), wrapper.getAdInfo());
                    AdEventReporter.reportAdDismiss(wrapper.getAdInfo());
                    AdEventReporter.reportCacheTime(wrapper.getAdInfo(), System.currentTimeMillis() - playStartTime);
                    AdSlotRouter.preloadSlots(wrapper.getAdInfo());
                } catch (Exception e) {
                }
            }
        };
        wrapper.xunmengAd = new RewardVideoAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), adListener);
        wrapper.xunmengAd.loadAD();
    }

    /**
     * Does nothing when the ad is null or not yet ready, so an early call is dropped rather than
     * queued.
     */
    public static void showRewardVideo(RewardVideoAD rewardVideoAD) {
        if (rewardVideoAD != null && rewardVideoAD.isReady()) {
            rewardVideoAD.showAD();
        }
    }

    /**
     * slotId 广告位
     * winer 赢的广告
     * loser 输的广告
     */
    public static void reportWin(long slotId, Object winer, Object loser) {
        // Any exception, such as a non-numeric sdkVersion, is reported as a slot event instead of
        // propagating.
        try {
            // Only a winner that is a UnionRewardVideoAd with ad info gets a notification; it is
            // later cast to RewardVideoAdWrapper to reach the Xunmeng object.
            if (!(winer instanceof UnionRewardVideoAd) || ((UnionRewardVideoAd) winer).getAdInfo() == null) {
                return;
            }
            double winCpmCent;
            // With no comparable loser, the slot's average CPM times 100 is used as the price in
            // cents.
            if (!(loser instanceof UnionRewardVideoAd)) {
                winCpmCent = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
            } else {
                AdData loserInfo = ((UnionRewardVideoAd) loser).getAdInfo();
                // The loser's price is the lowest CPM at its request time when its sdkVersion
                // matches the marker, otherwise its sdkVersion parsed; times 100, e.g. "8.5" gives
                // 850, and the int cast truncates, so 0.29 yields 28.
                int amCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(loserInfo.requestTime);
                winCpmCent = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(loserInfo.sdkVersion)
                        ? String.valueOf(amCpm) : loserInfo.sdkVersion) * 100;
                BiddingReportData reportData = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        (UnionRewardVideoAd) winer, (UnionRewardVideoAd) loser);
                // A report source from the helper overrides the price and is also written back
                // onto the loser's info, e.g. a report CPM of 9.2 gives 920 cents and mediaUrl
                // "9.2".
                if (!TextUtils.isEmpty(reportData.getSource())) {
                    winCpmCent = reportData.getReportCpm() * 100;
                    loserInfo.mediaUrl = winCpmCent / 100 + "";
                    loserInfo.region = reportData.getSource();
                }
            }
            ((RewardVideoAdWrapper) winer).xunmengAd.sendWinNotification((int) winCpmCent);
            // The price report follows the win notification, so it is skipped if that call throws.
            AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId,
                    ((UnionRewardVideoAd) winer).getAdInfo(), loser, StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId,
                    StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * slotId 广告位
     * winer 赢的广告，可能为null
     * loser 输的广告
     */
    public static void reportLoss(long slotId, Object winer, Object loser) {
        try {
            // A winner may be absent, but the loser must be a UnionRewardVideoAd.
            if (!(loser instanceof UnionRewardVideoAd)) {
                return;
            }
            double lossCpm;
            // The fixed default source is replaced by the winner's sdkName, and again by the
            // helper's source when it returns one.
            String winSource = StringFog.decrypt(new byte[]{}, new byte[]{});
            AdData winerInfo = winer instanceof UnionRewardVideoAd ? ((UnionRewardVideoAd) winer).getAdInfo() : null;
            if (winerInfo != null) {
                // The winner's price is derived the same way as the loser's price in reportWin, in
                // cents.
                int amCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(winerInfo.requestTime);
                lossCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(winerInfo.sdkVersion)
                        ? String.valueOf(amCpm) : winerInfo.sdkVersion) * 100;
                winSource = winerInfo.sdkName;
                BiddingReportData reportData = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        (UnionRewardVideoAd) winer, (UnionRewardVideoAd) loser);
                // A non-empty helper source overrides both price and source, and both are also
                // stored on the loser's info.
                if (!TextUtils.isEmpty(reportData.getSource())) {
                    lossCpm = reportData.getReportCpm() * 100;
                    winSource = reportData.getSource();
                    ((UnionRewardVideoAd) loser).getAdInfo().mediaUrl = lossCpm / 100 + "";
                    ((UnionRewardVideoAd) loser).getAdInfo().region = reportData.getSource();
                }
            } else {
                // Without winner info, the slot's average CPM times 100 becomes the loss price.
                lossCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
            }
            ((RewardVideoAdWrapper) loser).xunmengAd.sendLossNotification((int) lossCpm, winSource);
            // winerInfo may be null here when no winner was known.
            AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, winerInfo, loser,
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId,
                    StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }
}
