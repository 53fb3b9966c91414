/*
 * Wraps rewarded-video ad objects from many ad SDKs behind the single UnionRewardVideoAd
 * interface. A constructor stores one SDK ad object, the AdData and a creation time; platforms
 * without their own constructor can only supply their ad object through the public fields.
 * showRewardVideoAd posts to the main thread and picks a branch by comparing adPlatform with
 * per-platform keys and checking that the matching ad field is non-null. The chosen branch may
 * install a listener that forwards SDK callbacks to the UnionRewardAdInteractionListener and sends
 * tracking events, and then it shows the ad. createTime drives expiry and getCacheTime, showTime
 * measures durations from the show callback, and adInfo is read by every report and accessor.
 */
package com.lannevel.union.sdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdListener;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.XunmengAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.hz.NativeIntentGuard;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.JsonUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.lannevel.union.sdk.utils.ViewUtils;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.noah.api.RewardedVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.xunmeng.amiibo.rewardvideo.RewardVideoAD;

import java.util.HashMap;
import java.util.Map;

public final class RewardVideoAdWrapper implements UnionRewardVideoAd {
    /**
     * Metadata for this ad. Every report and accessor reads it, and the callbacks read the field
     * when they fire rather than a copy, so replacing it through setAdInfo after showing changes
     * later reports. Most accessors tolerate null.
     */
    AdData adInfo;
    /**
     * One field per SDK. showRewardVideoAd uses only the field whose branch matches adPlatform,
     * and it clears toutiaoAd, vivoAd and qiyiAd after showing them.
     */
    public TTRewardVideoAd toutiaoAd;
    public com.qq.e.ads.rewardvideo.RewardVideoAD qqAd;
    public RewardVideoAD xunmengAd;
    public RewardVideoAd baiduAd;
    public com.heytap.msp.mobad.api.ad.RewardVideoAd heytapAd;
    public RewardedVideoAd noahAd;
    public UnifiedVivoRewardVideoAd vivoAd;
    public RewardAd huaweiAd;
    public KsRewardVideoAd kuaishouAd;
    public WindRewardVideoAd windAd;
    public IQyRewardVideoAd qiyiAd;
    /**
     * Set only by its own constructor. It is used by the show branch that accepts either of two
     * platform keys, and by getId.
     */
    private LiquidRewardVideoAd liquidAd;
    /**
     * Copied into a final local when the posted show Runnable runs, so it must be set before that
     * moment to receive callbacks from the liquid, toutiao, kuaishou and qiyi branches.
     */
    private UnionRewardAdInteractionListener adInteractionListener;
    /**
     * Set when an SDK reports the ad as shown. Close and reward durations are computed as now
     * minus this value, so a close or reward callback that arrives before any show callback
     * measures from 0.
     */
    long showTime = 0;
    /**
     * Set in every constructor. isValid uses it for expiry and getCacheTime for the age in
     * seconds.
     */
    private long createTime = 0;
    /**
     * The platform key that selects the branch in isValid and showRewardVideoAd. The typed
     * constructors take it from StringFog; the generic constructor takes it from the caller.
     */
    private String adPlatform;
    /**
     * Bound to the main looper. The whole show sequence and some qiyi callbacks are posted through
     * it, so SDK show calls and those listener calls run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stores a TTRewardVideoAd. The platform key is fixed, and the creation time starts the expiry
     * window.
     */
    public RewardVideoAdWrapper(TTRewardVideoAd ad, AdData info) {
        createTime = System.currentTimeMillis();
        // Like every key compared in this class, the platform key comes from StringFog.decrypt
        // rather than a literal.
        adPlatform = StringFog.decrypt(new byte[]{}, new byte[]{});
        toutiaoAd = ad;
        adInfo = info;
    }

    /**
     * Stores a KsRewardVideoAd with its fixed platform key and starts the expiry window.
     */
    public RewardVideoAdWrapper(KsRewardVideoAd ad, AdData info) {
        createTime = System.currentTimeMillis();
        adPlatform = StringFog.decrypt(new byte[]{}, new byte[]{});
        kuaishouAd = ad;
        adInfo = info;
    }

    /**
     * Stores the LiquidRewardVideoAd. This is the only way liquidAd gets set.
     */
    public RewardVideoAdWrapper(LiquidRewardVideoAd ad, AdData info) {
        createTime = System.currentTimeMillis();
        adPlatform = StringFog.decrypt(new byte[]{}, new byte[]{});
        liquidAd = ad;
        adInfo = info;
    }

    /**
     * For platforms without a typed constructor. The ad object must be placed in the matching
     * public field before showRewardVideoAd runs, or that platform's branch does not match.
     */
    public RewardVideoAdWrapper(AdData info, String platform) {
        createTime = System.currentTimeMillis();
        adPlatform = platform;
        adInfo = info;
    }

    @Override
    public String source() {
        // Returns the SDK name from adInfo, or null when there is no adInfo.
        if (adInfo != null)
            return adInfo.sdkName;
        else
            return null;
    }

    @Override
    public boolean isValid() {
        // The default lifetime is 600000 ms. A positive expireTime replaces it, while zero or a
        // negative value keeps the default. For example, expireTime 300000 makes the ad invalid 5
        // minutes after construction.
        long effectiveTime = 10 * 60 * 1000L; // 默认有效期是10分钟
        if (adInfo != null && adInfo.expireTime > 0) {
            effectiveTime = adInfo.expireTime;
        }
        // Uses >=, so the ad is already invalid at exactly the end of the window. Expiry is
        // checked before any SDK readiness check.
        if (System.currentTimeMillis() - createTime >= effectiveTime) {
            return false;
        }
        // The first pair of platform key and non-null ad field that matches decides the result,
        // using that SDK's own readiness or validity method.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform) && heytapAd != null) {
            return heytapAd.isReady();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform) && qqAd != null) {
            return qqAd.isValid();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform) && noahAd != null) {
            return noahAd.isValid();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform) && windAd != null) {
            return windAd.isReady();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform) && qiyiAd != null) {
            return qiyiAd.isValid();
        }
        // Platforms with no check above, including the toutiao, kuaishou and liquid ads, count as
        // valid until they expire.
        return true;
    }

    @Override
    public void setAdInfo(AdData adInfo) {
        // Replaces the AdData used by later reports and accessors, including the callbacks of an
        // ad that is already showing.
        this.adInfo = adInfo;
    }

    @Override
    public AdData getAdInfo() {
        return adInfo;
    }

    @Override
    public void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener interactionListener) {
        // Must be called before the posted show Runnable runs. The branches capture the listener
        // at that moment, so a later call does not reach callbacks already installed.
        this.adInteractionListener = interactionListener;
    }

    @Override
    public UnionRewardAdInteractionListener getAdInteractionListener() {
        return adInteractionListener;
    }

    @Override
    public void showRewardVideoAd(final Activity activity) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adPlatform);
        // Registers the host activity with UnionActivityUtils before the show is posted.
        UnionActivityUtils.getInstance().setCurrentNotAdActivity(activity);
        // Posting makes the show asynchronous even when called on the main thread. isValid is not
        // consulted here, so callers decide on expiry themselves.
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isTemplate = false;
                if (adInfo != null) {
                    // Overwrites placement with the ad's age in whole seconds. For example, an ad
                    // created 95400 ms ago stores "95".
                    adInfo.placement = getCacheTime();
                    // isTemplate is passed only to liquidAd; the other branches ignore it.
                    isTemplate = adInfo.isTemplate;
                }
                // The reward-ad counter goes up before any branch is chosen, so it also counts
                // calls that end in the error branch.
                UnionRewardAdCountUtils.addRewardAdCount();
                // Either of two platform keys selects the liquid branch, provided liquidAd is set.
                if ((StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform)) && liquidAd != null) {
                    final UnionRewardAdInteractionListener interactionListener = adInteractionListener;
                    // The liquid callbacks only forward to the listener. This branch sends no
                    // AdEventReporter events and does not set showTime.
                    liquidAd.setInteractionListener(new LiquidRewardVideoAd.InteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (interactionListener != null) {
                                interactionListener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdClick(int placeType) {
                            // placeType is ignored; every click becomes onAdVideoBarClick.
                            if (interactionListener != null) {
                                interactionListener.onAdVideoBarClick();
                            }
                        }

                        @Override
                        public void onRewardVerify() {
                            if (interactionListener != null) {
                                // The reward is always reported as verified. The second argument
                                // is 2 when AdPreloadManager.initialized is set and 1 otherwise,
                                // the same value getAdIndex returns. The amount is 0 and the name
                                // is empty.
                                interactionListener.onRewardVerify(true,
                                        AdPreloadManager.initialized ? 2 : 1, 0, "");
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            if (interactionListener != null) {
                                interactionListener.onVideoComplete();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            // The listener's onAdClose is not called directly; the listener and
                            // adInfo go to FeedDialogUtils.showAgainDialog, then the slots are
                            // preloaded. The toutiao and kuaishou branches close the same way.
                            FeedDialogUtils.showAgainDialog(interactionListener, adInfo);
                            AdSlotRouter.preloadSlots(adInfo);
                        }
                    });
                    liquidAd.showRewardVideoAd(activity, isTemplate);

                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && toutiaoAd != null) {
                    // The fields are copied into locals so the callbacks keep these objects even
                    // after toutiaoAd is cleared below.
                    final TTRewardVideoAd ad = toutiaoAd;
                    final UnionRewardAdInteractionListener interactionListener = adInteractionListener;
                    if (ad != null) {
                        // The listener is installed before showRewardVideoAd is called, so no
                        // early callback is missed.
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {// 广告展示回调
                                // The show is reported and showTime is set here. Close and reward
                                // durations are measured from this point.
                                AdEventReporter.reportAdShow(adInfo);
                                showTime = System.currentTimeMillis();
                                if (interactionListener != null) {
                                    interactionListener.onAdShow();
                                }
                                // Keyboard checking starts on show and stops in onAdClose, so the
                                // two calls pair up for each display.
                                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                                if (adInfo != null) {
                                    NativeIntentGuard.start(adInfo.appPackage);
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {// 广告视频点击回调
                                // Each click is reported through reportAdFailed and then forwarded
                                // as onAdVideoBarClick. The kuaishou and qiyi clicks do the same.
                                AdEventReporter.reportAdFailed(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onAdVideoBarClick();
                                }
                            }

                            @Override
                            public void onAdClose() {// 广告关闭回调
                                AdEventReporter.reportAdDismiss(adInfo);
                                // The reported time is in milliseconds since the show callback.
                                // For example, shown at 1000 and closed at 31000 gives 30000.
                                AdEventReporter.reportCacheTime(adInfo, System.currentTimeMillis() - showTime);
                                FeedDialogUtils.showAgainDialog(interactionListener, adInfo);
                                AdSlotRouter.preloadSlots(adInfo);
                                SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                            }

                            @Override
                            public void onVideoComplete() {// 视频播放完成回调.
                                // Completion is reported through reportAdHide before the listener
                                // hears about it.
                                AdEventReporter.reportAdHide(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onVideoComplete();
                                }
                            }

                            @Override
                            public void onVideoError() {// 播放错误回调
                                if (interactionListener != null) {
                                    interactionListener.onVideoError();
                                }
                            }

                            @Override
                            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {// 奖励发放回调
                                // In this branch the host's reward callback comes only from here
                                // and only for rewardType 0. Other reward types are just reported.
                                AdData adData = adInfo;
                                long cacheTime = System.currentTimeMillis() - showTime;
                                if (rewardType == 0) {
                                    // A static flag that this code only ever sets to true, so the
                                    // first type-0 reward leaves it on for every later ad.
                                    AdPreloadManager.enabled = true;
                                    Map<String, String> reportMap = AdEventReporter.buildReportParams(adData);
                                    reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(cacheTime));
                                    reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardType));
                                    reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardVerify));
                                    // The Bundle of extra info is serialized to JSON with
                                    // JsonUtils and stored as one report parameter.
                                    reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JsonUtils.getJson(extraInfo));
                                    ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), reportMap);

                                    // Click-view tips are removed only for ads whose adCategory is
                                    // 3.
                                    if (adData != null && adData.adCategory == 3) {
                                        ViewUtils.removeClickViewTips();
                                    }

                                    if (interactionListener != null) {
                                        // This branch passes 3000 as the third argument, where the
                                        // other branches pass 0.
                                        interactionListener.onRewardVerify(rewardVerify, AdPreloadManager.initialized ? 2 : 1, 3000, "");
                                    }
                                } else {
                                    // For any rewardType other than 0 the same report parameters
                                    // are sent under a StringFog event name, but the listener is
                                    // not called.
                                    Map<String, String> reportMap = AdEventReporter.buildReportParams(adData);
                                    reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(cacheTime));
                                    reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardType));
                                    reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardVerify));
                                    reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JsonUtils.getJson(extraInfo));
                                    ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), reportMap);
                                }
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int error, String msg) {// 奖励校验回调
                                // Only reports the verification result with amount, name, error
                                // code and message; the host listener is not notified from here.
                                AdData adData = adInfo;
                                long cacheTime = System.currentTimeMillis() - showTime;
                                Map<String, String> reportMap = AdEventReporter.buildReportParams(adData);
                                reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(cacheTime));
                                reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardAmount));
                                reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardVerify));
                                reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardName));
                                reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(error));
                                reportMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
                                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), reportMap);
                            }

                            @Override
                            public void onSkippedVideo() {// 视频跳过的回调
                                // A skip is reported through reportAdEvent and then forwarded.
                                AdEventReporter.reportAdEvent(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onSkippedVideo();
                                }
                            }
                        });
                        // The download listener is attached only when getInteractionType() returns
                        // 4.
                        if (ad.getInteractionType() == 4) {
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                // One-shot flags scoped to this listener instance, so each of the
                                // two download reports is sent at most once for this show.
                                private boolean isDownloadActive;
                                private boolean isDownloadFinished;

                                @Override
                                public void onIdle() {
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    // Only the first progress callback reports; later progress
                                    // updates are ignored.
                                    if (!isDownloadActive) {
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                        isDownloadActive = true;
                                        AdEventReporter.reportAdVisible(adInfo);
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    // On the first finish, the render is reported and adInfo is
                                    // cached in CsjAdLoader under its app package. With no adInfo,
                                    // only the report is sent.
                                    if (!isDownloadFinished) {
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                        AdEventReporter.reportAdRender(adInfo);
                                        if (adInfo != null) {
                                            String pkgName = adInfo.appPackage;
                                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + pkgName);
                                            CsjAdLoader.cacheAdInfo(pkgName, adInfo);
                                        }
                                        isDownloadFinished = true;
                                    }

                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }
                            });
                        }
                    }
                    // Clearing the field after showing means this wrapper can't take the toutiao
                    // branch again. A repeat call falls to a later matching branch or to the error
                    // branch.
                    toutiaoAd.showRewardVideoAd(activity);
                    toutiaoAd = null;
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && qqAd != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Showing and callbacks are left to GdtAdLoader; no listener from this wrapper
                    // is attached here.
                    GdtAdLoader.showRewardVideo(qqAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform)) {
                    // This branch matches on the platform key alone and hands baiduAd to
                    // AdLoader.showRewardVideo.
                    AdLoader.showRewardVideo(baiduAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && kuaishouAd != null) {
                    final KsRewardVideoAd ad = kuaishouAd;
                    final UnionRewardAdInteractionListener interactionListener = adInteractionListener;
                    // The listener is installed only when the ad reports itself enabled; otherwise
                    // an error is logged. The show call after this block runs in both cases.
                    if (ad != null && ad.isAdEnable()) {
                        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            // Per-listener flag, so the app click report and the package caching
                            // happen only on the first click.
                            private boolean isClickReport;

                            @Override
                            public void onAdClicked() {
                                AdEventReporter.reportAdFailed(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onAdVideoBarClick();
                                }
                                // For app ads, the first click also reports visibility and caches
                                // adInfo in KuaishouAdLoader under its app package.
                                if (adInfo.isApp && !isClickReport) {
                                    AdEventReporter.reportAdVisible(adInfo);
                                    KuaishouAdLoader.cacheAdInfo(adInfo.appPackage, adInfo);
                                    isClickReport = true;
                                }
                            }

                            @Override
                            public void onPageDismiss() {
                                AdEventReporter.reportAdDismiss(adInfo);
                                AdEventReporter.reportCacheTime(adInfo, System.currentTimeMillis() - showTime);
                                FeedDialogUtils.showAgainDialog(interactionListener, adInfo);
                                AdSlotRouter.preloadSlots(adInfo);
                                SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                            }

                            @Override
                            public void onVideoPlayError(int errorCode, int extra) {
                                // A play error is reported through reportSlotLoad with the request
                                // time, the fixed code 60009, and a message made of errorCode and
                                // extra joined by a StringFog separator.
                                AdEventReporter.reportSlotLoad(adInfo.requestTime, StringFog.decrypt(new byte[]{}, new byte[]{}), 60009, errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + extra);
                                if (interactionListener != null) {
                                    interactionListener.onVideoError();
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                AdEventReporter.reportAdHide(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onVideoComplete();
                                }
                            }

                            @Override
                            public void onVideoPlayStart() {
                                // In this branch the show is reported and showTime is set when
                                // playback starts.
                                AdEventReporter.reportAdShow(adInfo);
                                showTime = System.currentTimeMillis();
                                if (interactionListener != null) {
                                    interactionListener.onAdShow();
                                }
                                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                                if (adInfo != null) {
                                    NativeIntentGuard.start(adInfo.appPackage);
                                }
                            }

                            @Override
                            public void onVideoSkipToEnd(long duration) {
                                // A skip to the end is only logged; the host listener is not told.
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + duration);
                            }

                            @Override
                            public void onRewardVerify() {
                                // 发放奖励
                                AdEventReporter.reportAdClose(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onRewardVerify(true,
                                            AdPreloadManager.initialized ? 2 : 1, 0, "");
                                }
                            }

                            // Extra and step rewards are accepted but produce no report or
                            // callback.
                            @Override
                            public void onExtraRewardVerify(int rewardAmount) {
                            }

                            @Override
                            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                            }
                        });
                    } else {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    // Shown with a null second argument whether or not the listener above was
                    // installed.
                    kuaishouAd.showRewardVideoAd(activity, null);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform)) {
                    // Showing is delegated to UnionAdLoader, and then vivoAd is cleared so this
                    // wrapper shows it once.
                    UnionAdLoader.showRewardVideoAd(vivoAd, activity);
                    vivoAd = null;
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && heytapAd != null) {
                    // Showing and callbacks are left to RewardVideoHelper.
                    RewardVideoHelper.showAd(heytapAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && huaweiAd != null) {
                    if (huaweiAd != null) {
                        // Every callback is empty, so this branch sends no reports and nothing
                        // reaches the host listener.
                        huaweiAd.setRewardAdListener(new RewardAdListener() {
                            @Override
                            public void onRewarded(Reward reward) {
                            }

                            @Override
                            public void onRewardAdClosed() {
                            }

                            @Override
                            public void onRewardAdFailedToShow(int reason) {
                            }

                            @Override
                            public void onRewardAdOpened() {
                            }
                        });
                    }
                    huaweiAd.show(activity);

                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && xunmengAd != null) {
                    // Showing is delegated to XunmengAdLoader with no listener from this wrapper.
                    XunmengAdLoader.showRewardVideo(xunmengAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && noahAd != null) {
                    RewardedVideoAd ad = noahAd;
                    // The ad is shown only if it is still valid at this moment. Otherwise an error
                    // is reported with null AdData and a StringFog message.
                    if (ad != null && ad.isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        ad.show();
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdEventReporter.reportAdError(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && adInfo != null && windAd != null) {
                    AdData ad = adInfo;
                    try {
                        WindRewardVideoAd rewardVideoAd = windAd;

                        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // The show options carry the request time and one fixed value, both
                            // under StringFog keys.
                            HashMap<String, String> options = new HashMap<>();
                            options.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(ad.requestTime));
                            options.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            rewardVideoAd.show(options);
                        } else {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.adUnitId);

                            // When the ad is not ready, an error is reported for this AdData and
                            // the listener is not notified.
                            AdEventReporter.reportAdError(ad, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        e.printStackTrace();
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform) && qiyiAd != null) {
                    final IQyRewardVideoAd qiyiRewardAd = qiyiAd;
                    final UnionRewardAdInteractionListener interactionListener = adInteractionListener;
                    if (qiyiRewardAd != null) {
                        qiyiRewardAd.setRewardVideoAdInteractionListener(new IQyRewardVideoAd.IAdInteractionListener() {
                            @Override
                            public void onAdClose() {
                                // The try keeps an exception from reporting or preloading from
                                // escaping into the SDK's callback.
                                try {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    AdEventReporter.reportAdDismiss(adInfo);
                                    AdEventReporter.reportCacheTime(adInfo, System.currentTimeMillis() - showTime);
                                    // The listener's onAdClose is posted, so it runs after this
                                    // callback returns. The preload and the keyboard stop below
                                    // run before it.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (interactionListener != null) {
                                                interactionListener.onAdClose();
                                            }
                                        }
                                    });
                                    AdSlotRouter.preloadSlots(adInfo);
                                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                                } catch (Exception e) {
                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                }
                            }

                            @Override
                            public void onAdShow() {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                AdEventReporter.reportAdShow(adInfo);
                                // In this branch showTime is set on onAdShow, before the listener
                                // is called.
                                showTime = System.currentTimeMillis();
                                if (interactionListener != null) {
                                    interactionListener.onAdShow();
                                }
                                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                            }

                            @Override
                            public void onAdClick() {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                // The click is reported through reportAdFailed before it is
                                // forwarded.
                                AdEventReporter.reportAdFailed(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onAdVideoBarClick();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                AdEventReporter.reportAdHide(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onVideoComplete();
                                }
                            }

                            @Override
                            public void onVideoError(int code, String msg) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                                // Video errors reach the listener only through the main-thread
                                // handler, and the SDK's code and message are logged, not passed
                                // on.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (interactionListener != null) {
                                            interactionListener.onVideoError();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onAdNextShow() {
                                // The next-show callback is only logged.
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onRewardVerify(HashMap<String, Object> extraData) {
                                // extraData is ignored. The listener hears of the reward before it
                                // is reported through reportAdClose.
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                if (interactionListener != null) {
                                    interactionListener.onRewardVerify(true,
                                            AdPreloadManager.initialized ? 2 : 1, 0, "");
                                }
                                AdEventReporter.reportAdClose(adInfo);
                            }
                        });
                    }

                    // Shown after the listener is installed, then qiyiAd is cleared so this
                    // wrapper shows it once.
                    qiyiAd.showRewardVideoAd(activity);
                    qiyiAd = null;

                } else {
                    // No branch matched, or the matching ad field was null or already cleared. An
                    // error is logged and reported with the platform key.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdError(adInfo, adPlatform);
                }
            }
        });
    }

    @Override
    public boolean isClose() {
        if (adInfo != null) {
            // True only when the slot id equals a StringFog key; with no adInfo it is false.
            return StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.adSlotId);
        } else {
            return false;
        }
    }

    @Override
    public boolean isApp() {
        if (adInfo != null) {
            // With no adInfo the ad is treated as an app ad.
            return adInfo.isApp;
        }
        return true;
    }

    @Override
    public int getProType() {
        if (adInfo != null) {
            // Returns materialId, or -1 when there is no adInfo.
            return adInfo.materialId;
        }
        return -1;
    }

    @Override
    public String getWfSort() {
        // An empty string only when adInfo is null; otherwise pageType is returned as stored.
        if (adInfo == null) return "";
        return adInfo.pageType;
    }

    @Override
    public int getAdIndex() {
        // Uses the same rule as the second argument of every onRewardVerify forwarded above: 2
        // once AdPreloadManager is initialized, otherwise 1.
        if (AdPreloadManager.initialized) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public String getCpm() {
        // Starts from a StringFog default, and replaces it with sdkVersion when adInfo exists.
        String cpm = StringFog.decrypt(new byte[]{}, new byte[]{});
        AdData info = adInfo;
        if (info != null) {
            cpm = info.sdkVersion;
        }
        // For two SDK-name keys, userAgent is returned instead of the value built above.
        if (adInfo != null && (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.sdkName)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.sdkName))) {
            return adInfo.userAgent;
        }
        return cpm;
    }

    @Override
    public String getId() {
        // For one platform key with a liquid ad present, the ad's own id is used. Otherwise it
        // falls back to adUnitId, or "" with no adInfo.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adPlatform)) {
            if (liquidAd != null) {
                return liquidAd.getId();
            }
        }
        return adInfo != null ? adInfo.adUnitId : "";
    }

    @Override
    public String getCacheTime() {
        // Integer division truncates to whole seconds since construction. For example, 1999 ms
        // gives "1" and 61000 ms gives "61".
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }
}
