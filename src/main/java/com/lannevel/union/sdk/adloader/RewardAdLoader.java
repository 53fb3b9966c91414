/*
 * Loads a Huawei rewarded video for a slot and hands it, wrapped in a RewardVideoAdWrapper, either
 * to the waterfall step in bidding mode or to the caller's listener. A null slot, or a unit that
 * already has a valid cached ad during bidding, ends the call before any request is made.
 * Otherwise the request start is recorded, a RewardAd is created against the current non-ad
 * activity and loaded. Its success callback fills an AdData record, reports it and routes the
 * wrapper; its failure callback reports and lets the step decide whether the next source is tried.
 */
package com.lannevel.union.sdk.adloader;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * 华为激励视频广告的加载（展示由 RewardVideoAdWrapper 完成）
 */
public final class RewardAdLoader {

    /**
     * 异步加载广告
     */
    public static void loadRewardAd(final UnionAdSlot slot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener,
                                    final AdLoadStep loadStep, final String pageUrl, final boolean isBidding) {
        // With no slot, the step moves to its next source while it still has one; the listener
        // gets error 60001 only when there is no step or it is exhausted.
        if (slot == null) {
            if (loadStep != null && !loadStep.isExhausted()) {
                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Only non-bidding requests send the slot-load report, but the error log is always
            // written.
            if (!isBidding) {
                AdEventReporter.reportSlotLoad(0L, StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // Each request asks the SDK for exactly one ad.
        slot.setAdCount(1);
        //是否有缓存广告
        if (isBidding && AdCacheChecker.hasValidAdForWf(slot.getUnitId())) {
            // A cached ad makes this source report 60007 to the step; when onError returns false,
            // the next source is requested.
            if (loadStep != null && !loadStep.onError(60007, slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //上报开始请求广告
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), isBidding);

        // The wrapper exists before loading so the anonymous listener can capture it and attach
        // the loaded RewardAd to it.
        final RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        final RewardAd rewardAd = new RewardAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId());
        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                AdData adData = new AdData(slot.getSlotId(), slot.getUnitId());
                adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                adData.pageUrl = pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                adData.sdkVersion = slot.getCpm();
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                adData.expireTime = slot.getValid_time();
                // Load duration in milliseconds since the slot fetch began, e.g. start 1000 and
                // now 1350 give 350.
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                adData.loadCount = slot.getReq_count();
                adData.flag = slot.getRty_cn();
                adData.isTemplate = slot.isIs_force();
                wrapper.huaweiAd = rewardAd;
                wrapper.setAdInfo(adData);
                AdEventReporter.reportAdLoaded(adData);
                // Cleared after the loaded report, so later reports built from this AdData carry
                // 0.
                adData.lastUpdate = 0;
                if (!isBidding) {
                    AdEventReporter.reportAdRequest(adData);
                }
                // Bidding results go to the step for comparison; a bidding call without a step, or
                // any non-bidding call, goes to the listener.
                if (loadStep != null && isBidding) {
                    loadStep.onAdEvent(wrapper);
                } else if (listener != null) {
                    listener.onLoad(wrapper);
                }
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                if (!isBidding) {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), "" + errorCode);
                }
                // The fill report goes out in both modes, while the error report is limited to
                // non-bidding requests.
                AdEventReporter.reportSlotFill(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode, "");
                // A step takes precedence over the listener, which is told only when no step is
                // present.
                if (loadStep != null) {
                    if (!loadStep.onError(errorCode, "")) {
                        loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (listener != null) {
                    listener.onError(errorCode, "");
                }
            }
        });
    }
}
