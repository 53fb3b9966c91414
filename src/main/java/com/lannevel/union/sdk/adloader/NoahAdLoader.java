/*
 * Drives the Noah ad SDK for rewarded video, feed and splash ads, and sends bidding win or loss
 * notices back to it. initSdk must succeed first: it sets the shared initialized flag, which
 * loadRewardVideo and loadSplashAd check before they ask the SDK for an ad. Each load method
 * passes the SDK a listener that builds an AdData record from the loaded ad and the UnionAdSlot,
 * wraps it in a union ad type and reports events through AdEventReporter. That listener hands the
 * result, or the failure, either to the AdLoadStep chain or to the caller's listener. reportWin
 * and reportLoss later take those wrapped ads and notify the Noah ad object held inside each
 * wrapper, using a price multiplied by 100.
 */
package com.lannevel.union.sdk.adloader;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.utils.InstalledPackageLister;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.noah.api.AdError;
import com.noah.api.BiddingInfo;
import com.noah.api.BiddingInfoList;
import com.noah.api.NativeAd;
import com.noah.api.NoahSdk;
import com.noah.api.NoahSdkConfig;
import com.noah.api.RewardedVideoAd;
import com.noah.api.SplashAd;
import com.noah.replace.ISplashRewardListener;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NoahAdLoader {
    /**
     * Private and assigned only in initSdk, after NoahSdk.init returns without throwing, and never
     * set back to false here. Once it is true, later initSdk calls return at once; while it is
     * false, loadRewardVideo and loadSplashAd refuse to load.
     */
    private static boolean initialized = false;

    /**
     * Requests one rewarded video for the slot's unit id. Failures go to adRequest.loadStep when
     * one is set: its onError runs first, and if that returns false, loadAd moves on to the next
     * step. Otherwise failures go to adRequest.rewardListener. A loaded ad reaches
     * loadStep.onAdEvent only for bidding requests; in every other case it goes to
     * rewardListener.onLoad. A null adRequest returns with no callback and no report.
     */
    public static void loadRewardVideo(UnionAdSlot slot, final AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        // Inside this guard, when initialized is true the slot must be null, so the report below
        // carries 60001 for a missing slot and 60006 for an SDK that has not been initialized. The
        // listener call, however, always uses 60006.
        if (slot == null || !initialized) {
            if (adRequest.loadStep != null) {
                // onError decides whether the chain has handled the failure; only when it returns
                // false is loadAd called to try the next source.
                if (!adRequest.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adRequest.rewardListener != null) {
                adRequest.rewardListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Bidding requests send no slot-load report from this branch; only waterfall requests
            // record one, with slot id 0 when the slot is missing.
            if (adRequest.isBidding) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        initialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // In bidding mode, when the cache already holds a valid ad for this unit id, no new
        // request is made. The step gets error 60007 and may move on. When there is no loadStep,
        // nothing is notified at all, because rewardListener is not consulted on this path.
        if (adRequest.isBidding && AdCacheChecker.hasValidAdForWf(slot.getUnitId())) {
            if (adRequest.loadStep != null) {
                if (!adRequest.loadStep.onError(60007, slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        // Exactly one ad is asked for, since the success path below wraps a single
        // RewardedVideoAd.
        slot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getWf_switch());
        //cache slot
        AdEventReporter.cacheSlot(
                slot,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                adRequest.isBidding);

        // The wrapper is created before the request so that every callback of the anonymous
        // listener shares it. onAdLoaded fills in its AdData and the Noah ad, and the click, show
        // and close callbacks read them back.
        final RewardVideoAdWrapper ad = new RewardVideoAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        RewardedVideoAd.getAd(AdUnionTool.getAdTool().getContext(),
                slot.getUnitId(), new RewardedVideoAd.AdListener() {
                    // Set in onAdShown and read in onAdClosed to measure how long the ad was on
                    // screen. If close arrives without a show, the difference is taken from 0, so
                    // the reported time equals the current epoch milliseconds.
                    private long startTime = 0;

                    @Override
                    public void onAdError(AdError adError) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.toString());
                        // Only waterfall requests report the SDK error as a slot error; bidding
                        // requests skip the report.
                        if (!adRequest.isBidding) {
                            //上报错误消息
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.toString());
                        } else {
                            StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.toString());
                        //触发没广告了
                        if (adRequest.loadStep != null) {
                            // The SDK's own error code and message are passed on, so the step can
                            // decide whether to fall through to loadAd.
                            if (!adRequest.loadStep.onError(adError.getErrorCode(), adError.getErrorMessage())) {
                                adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        } else if (adRequest.rewardListener != null) {
                            adRequest.rewardListener.onError(adError.getErrorCode(), adError.getErrorMessage());
                        }
                    }

                    @Override
                    public void onAdLoaded(RewardedVideoAd rewardedVideoAd) {
                        // A successful callback with no ad is treated as an empty fill. The chain
                        // moves on only while it is not exhausted. Once it is exhausted, or when
                        // there is no loadStep, the reward listener gets code -1. If a loadStep
                        // exists but is exhausted and there is no rewardListener, no one is told.
                        if (rewardedVideoAd == null) {
                            //触发加载没广告
                            if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                                adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (adRequest.rewardListener != null) {
                                adRequest.rewardListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            // Mirrors the guard at the top of the method: only waterfall loads
                            // record the empty fill, with code 60008.
                            if (adRequest.isBidding) {
                                slot.getSlotId();
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                            } else {
                                AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        60008, "");
                            }
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        // The remaining AdData fields are copied from slot configuration, so that
                        // the reports and the bidding code can read them from the ad alone.
                        AdData adData = AdData.fromNoahRewardedVideoAd(slot.getSlotId(), slot.getUnitId(), rewardedVideoAd);
                        adData.pageUrl = adRequest.pageUrl;
                        adData.landingUrl = slot.getAppInfo();
                        adData.deeplinkUrl = slot.getWebInfo();
                        adData.bidType = slot.getWf_switch();
                        adData.pageType = slot.getWf_sort();
                        adData.expireTime = slot.getValid_time();
                        // Time since the slot began fetching, in milliseconds. A fetch started
                        // 1200 ms earlier stores 1200, which travels in reportAdLoaded and is then
                        // reset to 0 after that report.
                        adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                        adData.loadCount = slot.getReq_count();
                        adData.flag = slot.getRty_cn();
                        adData.isTemplate = slot.isIs_force();
                        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                        // For the bidding switch value, ecpm holds the SDK price as an int, and
                        // the formatted price divided by 100 goes into sdkVersion. A price of 1234
                        // gives ecpm 1234 and formats 12.34. In every other case sdkVersion takes
                        // the slot's configured cpm. reportWin and reportLoss later parse
                        // sdkVersion as a number.
                        try {
                            String cpm;
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                                //使用百分位
                                adData.ecpm = (int) rewardedVideoAd.getPrice();
                                cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) rewardedVideoAd.getPrice() / 100)
                                        .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                cpm = slot.getCpm();
                            }
                            adData.sdkVersion = cpm;
                        } catch (Exception ex) {
                        }
                        ad.setAdInfo(adData);
                        // The raw SDK ad is kept on the wrapper because reportWin and reportLoss
                        // cast back to RewardVideoAdWrapper and call sendNotification on it.
                        ad.noahAd = rewardedVideoAd;
                        //如果缓存模式需要过滤已经缓存的视频
                        boolean isCache = isAdCached(slot.getSlotId(), ad.noahAd);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isCache + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding);
                        // In bidding mode, an ad whose session is already cached is not delivered
                        // again. It is reported through reportAdImpression and turned into error
                        // 60007, so the chain can move on instead of holding a duplicate.
                        if (adRequest.isBidding && isCache) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            AdEventReporter.reportAdImpression(adData);
                            if (adRequest.loadStep != null) {
                                if (!adRequest.loadStep.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }
                            return;
                        }
                        //非缓存模式或者是缓存模式并且缓存中没有
                        AdEventReporter.reportAdLoaded(adData);
                        adData.lastUpdate = 0;
                        if (!adRequest.isBidding) {
                            AdEventReporter.reportAdRequest(adData);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Both conditions must hold for the step to receive the ad. A waterfall
                        // request that carries a loadStep still delivers through rewardListener,
                        // and gets nothing if that listener is null.
                        if (adRequest.loadStep != null && adRequest.isBidding) {
                            adRequest.loadStep.onAdEvent(ad);
                        } else if (adRequest.rewardListener != null) {
                            adRequest.rewardListener.onLoad(ad);
                        }
                    }

                    @Override
                    public void onAdClicked(RewardedVideoAd rewardedVideoAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                        if (ad.getAdInteractionListener() != null) {
                            ad.getAdInteractionListener().onAdVideoBarClick();
                        }
                        AdEventReporter.reportAdFailed(ad.getAdInfo());
                    }

                    @Override
                    public void onAdShown(RewardedVideoAd rewardedVideoAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                        // Marks the start of display for the duration that onAdClosed reports.
                        startTime = System.currentTimeMillis();
                        AdEventReporter.reportAdShow(ad.getAdInfo());
                        if (ad.getAdInteractionListener() != null) {
                            ad.getAdInteractionListener().onAdShow();
                        }
                    }

                    @Override
                    public void onAdClosed(RewardedVideoAd rewardedVideoAd) {
                        // Everything on close sits in one try block, so an exception thrown by the
                        // dialog or by a report stops the remaining steps, including preloading,
                        // and is only logged.
                        try {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                            //show dialogue
                            FeedDialogUtils.showAgainDialog(ad.getAdInteractionListener(), ad.getAdInfo());
                            AdEventReporter.reportAdDismiss(ad.getAdInfo());
                            // Display time in milliseconds: a show at 10000 and a close at 25000
                            // report 15000.
                            AdEventReporter.reportCacheTime(ad.getAdInfo(), System.currentTimeMillis() - startTime);
                            //start loading if has
                            AdSlotRouter.preloadSlots(ad.getAdInfo());
                        } catch (Exception ex) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                        }
                    }

                    @Override
                    public void onVideoStart(RewardedVideoAd rewardedVideoAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                    }

                    @Override
                    public void onVideoEnd(RewardedVideoAd rewardedVideoAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                        if (ad.getAdInteractionListener() != null) {
                            ad.getAdInteractionListener().onVideoComplete();
                        }
                        // Video completion is reported through reportAdHide after the listener is
                        // told.
                        AdEventReporter.reportAdHide(ad.getAdInfo());
                    }

                    @Override
                    public void onRewarded(RewardedVideoAd rewardedVideoAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                        if (ad.getAdInteractionListener() != null) {
                            // The reward is always verified as granted; the second argument is 1
                            // while AdPreloadManager.initialized is false and 2 once it is true.
                            ad.getAdInteractionListener().onRewardVerify(true, !AdPreloadManager.initialized ? 1 : 2, 0, "");
                        }
                        // The reward event is reported through reportAdClose.
                        AdEventReporter.reportAdClose(ad.getAdInfo());
                    }
                });
    }

    /**
     * load feed
     */
    public static void loadFeedAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener feedAdListener,
                                  final AdLoadStep loadStep, final String pageUrl, final boolean needTemplateRendering) {
        // The slot must be non-null, because it is dereferenced here before anything else. Unlike
        // the rewarded and splash paths, this method does not check the initialized flag before
        // calling the SDK.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The SDK may answer through either onAdLoaded overload. Only the single-ad overload
        // stores feedAd, which the click, close and show callbacks depend on.
        NativeAd.getAd(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new NativeAd.AdListener() {
            // Limits the app-click handling to once per load: after the first click on an app ad,
            // later clicks skip reportAdVisible and the package cache.
            private boolean isAppClicked;
            // Stays null until the single-ad onAdLoaded runs; the list overload creates its own
            // objects and does not assign it.
            private UnionFeedAdImpl feedAd;

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Does nothing until a single feed ad has been built.
                if (feedAd != null) {
                    AdEventReporter.reportAdFailed(feedAd.getAdInfo());
                    if (feedAd.getInteractionListener() != null) {
                        feedAd.getInteractionListener().onAdClick(null);
                    }
                    // For app ads, the package name and AdData are handed to GdtAdLoader.cacheAd
                    // on the first click only.
                    if (feedAd.getAdInfo() != null && feedAd.getAdInfo().isApp && !isAppClicked) {
                        AdEventReporter.reportAdVisible(feedAd.getAdInfo());
                        GdtAdLoader.cacheAd(feedAd.getAdInfo().appPackage, feedAd.getAdInfo());
                        isAppClicked = true;
                    }
                }
            }

            @Override
            public void onAdClosed(NativeAd nativeAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The close is passed on as a dislike selection with index 1, an empty reason and
                // true.
                if (feedAd != null && feedAd.getDislikeCallback() != null) {
                    feedAd.getDislikeCallback().onSelected(1, "", true);
                }
            }

            @Override
            public void onAdError(AdError adError) {
                // The fallback is chosen before any reporting, so the next step may already be
                // loading when the error is logged.
                if (loadStep != null && !loadStep.isExhausted()) {
                    loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (feedAdListener != null) {
                    // A null error still reaches the listener, as code 0 with an empty message.
                    feedAdListener.onError(adError != null ? adError.getErrorCode() : 0, adError != null ? adError.getErrorMessage() : "");
                }
                if (adError != null) {
                    // Slot errors are reported only for feed ads without template rendering; the
                    // code and message are joined with a separator.
                    if (!needTemplateRendering) {
                        //上报错误消息
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMessage());
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdEvent(NativeAd nativeAd, int event, Object data) {
            }

            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                // Same empty-fill handling as the rewarded path, except that the 60008 slot-load
                // report is sent in every case.
                if (nativeAd == null) {
                    //触发加载没广告
                    if (loadStep != null && !loadStep.isExhausted()) {
                        loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (feedAdListener != null) {
                        feedAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                            60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Feed ads reuse the AdData fields for layout: priority takes the slot's template,
                // rating its express view width and score its express view height.
                AdData adData = AdData.fromNoahNativeAd(slot.getSlotId(), slot.getUnitId(), nativeAd);
                adData.pageUrl = pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                adData.priority = slot.getTemplate();
                adData.rating = slot.getExpressViewWidth();
                adData.score = slot.getExpressViewHeight();
                // Same price rule as the rewarded path. A failure is logged, and sdkVersion keeps
                // whatever AdData.fromNoahNativeAd set.
                try {
                    String cpm;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = (int) nativeAd.getPrice();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) nativeAd.getPrice() / 100)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = slot.getCpm();
                    }
                    adData.sdkVersion = cpm;
                } catch (Exception ex) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                }
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                adData.expireTime = slot.getValid_time();
                adData.flag = slot.getRty_cn();

                // Stored in the listener field so that later click, show and close events reach
                // this ad's interaction listener and AdData.
                feedAd = new UnionFeedAdImpl(nativeAd, adData, needTemplateRendering, slot);
                // The listener interface takes a list, so the single ad is wrapped in a
                // one-element list.
                List<UnionFeedAd> feedList = new ArrayList<>();
                feedList.add(feedAd);
                AdEventReporter.reportAdLoaded(adData);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAd.toString());
                if (feedAdListener != null) {
                    feedAdListener.onLoad(feedList);
                }
            }

            @Override
            public void onAdLoaded(List<NativeAd> list) {
                // Each native ad in the list gets its own AdData, wrapper and loaded report, and
                // the whole list is delivered in one onLoad call. For 3 ads that means 3
                // reportAdLoaded calls and 1 onLoad.
                if (list != null && list.size() != 0) {
                    List<UnionFeedAd> feedList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        AdData adData = AdData.fromNoahNativeAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                        adData.pageUrl = pageUrl;
                        adData.landingUrl = slot.getAppInfo();
                        adData.deeplinkUrl = slot.getWebInfo();
                        adData.priority = slot.getTemplate();
                        adData.rating = slot.getExpressViewWidth();
                        adData.score = slot.getExpressViewHeight();
                        try {
                            String cpm;
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                adData.ecpm = (int) list.get(i).getPrice();
                                cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) list.get(i).getPrice() / 100)
                                        .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                cpm = slot.getCpm();
                            }
                            adData.sdkVersion = cpm;
                        } catch (Exception ex) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                        }
                        adData.bidType = slot.getWf_switch();
                        adData.pageType = slot.getWf_sort();
                        adData.expireTime = slot.getValid_time();
                        adData.flag = slot.getRty_cn();

                        // These wrappers are not stored in feedAd, so the listener's click, close
                        // and show callbacks find feedAd null for ads delivered this way.
                        UnionFeedAdImpl listFeedAd = new UnionFeedAdImpl(list.get(i), adData, needTemplateRendering, slot);
                        feedList.add(listFeedAd);
                        AdEventReporter.reportAdLoaded(adData);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + listFeedAd.toString());
                    }
                    if (feedAdListener != null) {
                        feedAdListener.onLoad(feedList);
                    }
                    return;
                }
                //触发加载没广告
                if (loadStep != null && !loadStep.isExhausted()) {
                    loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (feedAdListener != null) {
                    feedAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        60008, "");
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShown(NativeAd nativeAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The show is forwarded first. Then, for feed ads without template rendering, a
                // request report is sent, followed by the show report.
                if (feedAd != null && feedAd.getInteractionListener() != null) {
                    feedAd.getInteractionListener().onAdShow(null);
                }
                if (!needTemplateRendering && feedAd != null) {
                    AdEventReporter.reportAdRequest(feedAd.getAdInfo());
                }
                if (feedAd != null) {
                    AdEventReporter.reportAdShow(feedAd.getAdInfo());
                }
                // Runs on every show, even when feedAd is null, to start preloading the feed
                // waterfall for this slot.
                AdPreloadManager.getInstance().preloadFeedWf(slot);
            }

            @Override
            public void onDownloadStatusChanged(NativeAd nativeAd, int status) {
            }
        });
    }

    /**
     * load splash
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener splashAdListener,
                                    final AdLoadStep loadStep, final String pageUrl, final long startFetchAdTime, final boolean isSkipLoadSdk) {

        // Unlike loadRewardVideo, the chain is asked to move on only when the SDK is not
        // initialized. A missing slot with an initialized SDK goes straight to
        // splashAdListener.onError(60001). Neither happens when splashAdListener is null.
        if (slot == null || !initialized) {
            if (splashAdListener != null) {
                if (!initialized && loadStep != null && !loadStep.isExhausted()) {
                    loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                } else {
                    splashAdListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // Reports 60001 when the slot is missing with the SDK initialized, and 60006 when the
            // SDK is not initialized.
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    initialized ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        // From here on the slot is non-null and the SDK is initialized.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + startFetchAdTime);
        // Shared by all callbacks below; its AdData and Noah ad are set only in onAdLoaded, so
        // callbacks that arrive before that read no ad info from it.
        final UnionSplashAd splashAdWrapper = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));
        SplashAd.getAd(AdUnionTool.getAdTool().getContext(),
                null,
                slot.getUnitId(),
                new SplashAd.AdListener() {
                    // Same once-per-load guard as in the feed listener, for app splash ads.
                    private boolean isAppClicked;

                    @Override
                    public void onAdError(AdError adError) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.toString());

                        // When isSkipLoadSdk is set, no slot error is reported and the text
                        // assembled here is discarded; otherwise the code and message are reported
                        // as a slot error.
                        if (isSkipLoadSdk) {
                            StringFog.decrypt(new byte[]{}, new byte[]{});
                            new StringBuilder().append(adError.getErrorCode())
                                    .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                    .append(adError.getErrorMessage());
                        } else {
                            //上报错误消息
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMessage());
                        }

                        // The chain is preferred while not exhausted; only then does the caller's
                        // listener receive the error code with a prefixed message.
                        if (loadStep != null && !loadStep.isExhausted()) {
                            loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (splashAdListener != null) {
                            splashAdListener.onError(adError.getErrorCode(), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMessage());
                        }
                    }

                    @Override
                    public void onAdShown(SplashAd splashAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd.getAdId());

                        // A show is reported and then forwarded to the interaction listener, if
                        // one has been set on the wrapper.
                        AdEventReporter.reportAdShow(splashAdWrapper.getAdInfo());
                        if (splashAdWrapper.getInteractionListener() != null) {
                            splashAdWrapper.getInteractionListener().onAdShow(null);
                        }
                    }

                    @Override
                    public void onAdSkip(SplashAd splashAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd.getOriginData());
                        // A skip is reported through reportAdEvent before onAdSkip is forwarded.
                        AdEventReporter.reportAdEvent(splashAdWrapper.getAdInfo());
                        if (splashAdWrapper.getInteractionListener() != null) {
                            splashAdWrapper.getInteractionListener().onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver(SplashAd splashAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd.getOriginData());
                        // A countdown that runs out is reported through reportAdExpose before
                        // onAdTimeOver is forwarded.
                        AdEventReporter.reportAdExpose(splashAdWrapper.getAdInfo());
                        if (splashAdWrapper.getInteractionListener() != null) {
                            splashAdWrapper.getInteractionListener().onAdTimeOver();
                        }
                    }

                    @Override
                    public void onAdClicked(SplashAd splashAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd.getAdId());

                        // A click is reported through reportAdFailed and forwarded. For app ads,
                        // the first click also reports visibility and caches the package through
                        // GdtAdLoader.
                        AdEventReporter.reportAdFailed(splashAdWrapper.getAdInfo());
                        if (splashAdWrapper.getInteractionListener() != null) {
                            splashAdWrapper.getInteractionListener().onAdClick(null);
                        }

                        if (splashAdWrapper.getAdInfo() != null && splashAdWrapper.getAdInfo().isApp && !isAppClicked) {
                            AdEventReporter.reportAdVisible(splashAdWrapper.getAdInfo());
                            GdtAdLoader.cacheAd(splashAdWrapper.getAdInfo().appPackage, splashAdWrapper.getAdInfo());
                            isAppClicked = true;
                        }
                    }

                    @Override
                    public void onAdExtraStat(int i, String s, Map<String, String> map) {
                        // Extra stats, reward requests, intercepted clicks and landing-page
                        // display are only logged; none of them changes state or reaches a
                        // listener.
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                    }

                    @Override
                    public void onAdReward(ISplashRewardListener iSplashRewardListener) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onInterceptClick(int i, Map<String, String> map) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i);
                    }

                    @Override
                    public void onAdLoaded(SplashAd splashAd) {
                        // A null splash ad triggers the same fallback as an error, and the 60008
                        // slot-load report is skipped when isSkipLoadSdk is set.
                        if (splashAd == null) {
                            //触发加载没广告
                            if (loadStep != null && !loadStep.isExhausted()) {
                                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (splashAdListener != null) {
                                splashAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            if (isSkipLoadSdk) {
                                slot.getSlotId();
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                            } else {
                                AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        60008, "");
                            }
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                            return;
                        }
                        //success
                        AdData adData = AdData.fromNoahSplashAd(slot.getSlotId(), slot.getUnitId(), splashAd);
                        adData.pageUrl = pageUrl;
                        // Same price rule as the other formats. A failure leaves sdkVersion as
                        // fromNoahSplashAd set it and is swallowed without a log.
                        try {
                            String cpm;
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                adData.ecpm = (int) splashAd.getPrice();
                                cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) splashAd.getPrice() / 100)
                                        .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                cpm = slot.getCpm();
                            }
                            adData.sdkVersion = cpm;
                        } catch (Exception ex) {
                        }
                        adData.pageType = slot.getWf_sort();
                        adData.bidType = slot.getWf_switch();
                        adData.landingUrl = slot.getAppInfo();
                        adData.deeplinkUrl = slot.getWebInfo();
                        adData.adUnitId = slot.getUnitId();
                        adData.expireTime = slot.getValid_time();
                        adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();

                        // The wrapper must hold the AdData and the Noah splash ad before the
                        // listener sees it, because reportWin and reportLoss call getNoahSplashAd
                        // on it.
                        splashAdWrapper.setAdInfo(adData);
                        splashAdWrapper.setNoahSplashAd(splashAd);
                        AdEventReporter.reportAdLoaded(adData);
                        // Reset after the loaded report, so the listener and any later reports see
                        // lastUpdate as 0.
                        adData.lastUpdate = 0;

                        if (splashAdListener != null) {
                            splashAdListener.onLoad(splashAdWrapper);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.bidType);
                    }

                    @Override
                    public void onSplashLpShow(boolean b) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + b);

                    }

                });
    }

    /**
     * Checks whether a rewarded video with the same session is already held in one of the caches of the slot.
     */
    static boolean isAdCached(long slotId, RewardedVideoAd ad) {
        try {
            // A null session id makes equals throw; the catch below then turns that into false.
            String cursessionId = ad.getSessionId();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cursessionId);
            //判断新缓存池是否有此slot下是否有已经缓存的缓存视频
            int size = 0;
            // The three caches are searched in a fixed order: rewardVideoAdCache2,
            // rewardVideoAdCache and then rewardVideoAdStore. Each maps a slot id to a list of
            // cached ads, and the first entry whose AdData session id equals the current one
            // returns true. If session "s1" sits at index 1 of the cache2 list, the second
            // iteration returns true before the other caches are examined.
            if (AdPreloadManager.rewardVideoAdCache2 != null && AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(slotId)) {
                if (AdPreloadManager.rewardVideoAdCache2.get(slotId) != null && AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > 0) {
                    size = AdPreloadManager.rewardVideoAdCache2.get(slotId).size();
                    for (int i = 0; i < size; i++) {
                        if (cursessionId.equals(AdPreloadManager.rewardVideoAdCache2.get(slotId).get(i).getAdInfo().sessionId)) {
                            return true;
                        }
                    }
                }
            }
            if (AdPreloadManager.rewardVideoAdCache != null && AdPreloadManager.rewardVideoAdCache.size() > 0 && AdPreloadManager.rewardVideoAdCache.containsKey(slotId)) {
                if (AdPreloadManager.rewardVideoAdCache.get(slotId) != null && AdPreloadManager.rewardVideoAdCache.get(slotId).size() > 0) {
                    size = AdPreloadManager.rewardVideoAdCache.get(slotId).size();
                    for (int i = 0; i < size; i++) {
                        if (cursessionId.equals(AdPreloadManager.rewardVideoAdCache.get(slotId).get(i).getAdInfo().sessionId)) {
                            return true;
                        }
                    }
                }
            }
            if (AdPreloadManager.rewardVideoAdStore != null && AdPreloadManager.rewardVideoAdStore.size() > 0 && AdPreloadManager.rewardVideoAdStore.containsKey(slotId)) {
                if (AdPreloadManager.rewardVideoAdStore.get(slotId) != null && AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
                    size = AdPreloadManager.rewardVideoAdStore.get(slotId).size();
                    for (int i = 0; i < size; i++) {
                        if (cursessionId.equals(AdPreloadManager.rewardVideoAdStore.get(slotId).get(i).getAdInfo().sessionId)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        return false;
    }

    /**
     * Initializes the Noah SDK once with the given app key.
     *
     * @param context
     */
    public static void initSdk(Application context, String appId) {
        try {
            // An empty app id or a second call returns without touching the SDK or reporting
            // anything.
            if (TextUtils.isEmpty(appId) || initialized) {
                return;
            }

            // The outer settings supply the SDK with the device details it asks for: installed
            // packages and OAID come from the app's own helpers, while MAC, hardware address, IMEI
            // and device id are answered with empty values.
            NoahSdk.init(context, new NoahSdkConfig.Builder()
                    .setAppKey(appId)
                    .setOuterSettings(new NoahSdkConfig.NoahOuterSettings() {
                        @Override
                        public List<PackageInfo> getInstalledPackages(PackageManager manager, int flags) {
                            // Each package name from InstalledPackageLister is turned into a
                            // PackageInfo with flags 0; the flags argument from the SDK is not
                            // used. The try block wraps the whole loop, so the first failure ends
                            // it, and the packages gathered up to that point are returned.
                            List<PackageInfo> packageInfos = new ArrayList<>();
                            try {
                                InstalledPackageLister packageLister = InstalledPackageLister.getInstance();
                                for (String packageName : packageLister.listInstalledPackages(context)) {
                                    packageInfos.add(manager.getPackageInfo(packageName, 0));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return packageInfos;
                        }

                        @Override
                        public String getOAID() {
                            // Both OAID queries return the same value from the app's GlobalConfig.
                            return GlobalConfig.getOAID();
                        }

                        @Override
                        public String getOAID2() {
                            return GlobalConfig.getOAID();
                        }

                        @Override
                        public String getMacAddress(WifiInfo wifiInfo) {
                            return "";
                        }

                        @Override
                        public byte[] getHardwareAddress(NetworkInterface networkInterface) {
                            // No hardware address is supplied for any network interface.
                            return null;
                        }

                        @Override
                        public String getImei(TelephonyManager telephonyManager) {
                            return "";
                        }

                        @Override
                        public String getDeviceId(TelephonyManager telephonyManager) {
                            return "";
                        }

                        @Override
                        public String getImei(TelephonyManager telephonyManager, int simId) {
                            return "";
                        }

                        @Override
                        public String getDeviceId(TelephonyManager telephonyManager, int simId) {
                            return "";
                        }
                    })
                    .build(), new com.noah.api.GlobalConfig.Builder().build());
            // Set only after init returns, so a throwing init leaves the flag false and a later
            // call may try again.
            initialized = true;
            // Success is reported with code 1; the catch below reports code 0 with the exception
            // message, or an empty string when there is none.
            AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        } catch (Exception ex) {
            AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, ex.getMessage() != null ? ex.getMessage() : "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage(), true);
            ex.printStackTrace();
        }
    }

    /**
     * 上报win
     *
     * @param slotId  所属的slot
     * @param adWin   赢得的广告
     * @param adLoser 失败的广告
     */
    public static void reportWin(long slotId, Object adWin, Object adLoser) {
        try {
            // The type of adWin picks the branch: rewarded, splash or feed. Any other object,
            // including null, does nothing.
            if (adWin instanceof UnionRewardVideoAd) {
                if (adWin != null && ((UnionRewardVideoAd) adWin).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) adWin).getAdInfo().ecpm, true);
                    double ecpm = 0;
                    String bid = "";
                    //计算竞胜出保存失败方的信息
                    if (adLoser != null && adLoser instanceof UnionRewardVideoAd && ((UnionRewardVideoAd) adLoser).getAdInfo() != null) {
                        int cpmLow = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adLoser).getAdInfo().requestTime);
                        ecpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adLoser).getAdInfo().sdkVersion) ? String.valueOf(cpmLow) : ((UnionRewardVideoAd) adLoser).getAdInfo().sdkVersion) * 100;
                        // When the bidding report data has a source, its report cpm replaces the
                        // price and is also written onto the loser's AdData. A report cpm of 4.2
                        // gives a price of 420.0 and a mediaUrl of "4.2", and region is set to the
                        // source.
                        BiddingReportData biddingReportData = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) adWin, (UnionRewardVideoAd) adLoser);
                        //bid type
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adLoser).getAdInfo().sdkName)) {
                            bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adLoser).getAdInfo().sdkName)) {
                            bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adLoser).getAdInfo().sdkName)) {
                            bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                        //有百分位的ecpm
                        if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                            ecpm = (biddingReportData.getReportCpm() * 100);
                            ((UnionRewardVideoAd) adLoser).getAdInfo().mediaUrl = "" + ecpm / 100;
                            ((UnionRewardVideoAd) adLoser).getAdInfo().region = biddingReportData.getSource();
                        }
                    } else {
                        //使用平台的ecpm组装成百分位
                        ecpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                        ecpm = ecpm * 100;
                    }

                    //报胜利
                    BiddingInfo biddingInfo = BiddingInfo.newBuilder().setAdnName(bid).setPrice((int) ecpm).
                            setBidType(StringFog.decrypt(new byte[]{}, new byte[]{})).setResult(StringFog.decrypt(new byte[]{}, new byte[]{})).build();
                    // The win is sent with the winner's own ecpm and the one-entry list. adWin
                    // must be a RewardVideoAdWrapper; any other UnionRewardVideoAd implementation
                    // fails the cast and ends in the catch below.
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();
                    ((RewardVideoAdWrapper) adWin).noahAd.sendNotification(true, ((UnionRewardVideoAd) adWin).getAdInfo().ecpm, 0, biddingInfoList);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) adWin).getAdInfo(), adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adWin instanceof UnionSplashAd) {
                if (adWin != null && ((UnionSplashAd) adWin).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{37, -106, 52, -120, 50, -98, 52, -109, 57, -103, 55, -120, 60, -104, 55}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) adWin).getAdInfo().ecpm, true);
                    int ecpm = 0;
                    String bid = "";
                    // For splash ads, the loser's ecpm is used directly as the price, since it is
                    // already stored as an int; without a splash loser, the price stays 0 and the
                    // network name stays empty.
                    if (adLoser != null && adLoser instanceof UnionSplashAd && ((UnionSplashAd) adLoser).getAdInfo() != null) {
                        //config bid type
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) adLoser).getAdInfo().sdkName)) {
                            bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) adLoser).getAdInfo().sdkName)) {
                            bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) adLoser).getAdInfo().sdkName)) {
                            bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                        ecpm = ((UnionSplashAd) adLoser).getAdInfo().ecpm;
                    }
                    BiddingInfo biddingInfo = BiddingInfo.newBuilder().setAdnName(bid).setPrice(ecpm).setBidType(StringFog.decrypt(new byte[]{}, new byte[]{})).setResult(StringFog.decrypt(new byte[]{}, new byte[]{})).build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();
                    ((UnionSplashAd) adWin).getNoahSplashAd().sendNotification(true, ((UnionSplashAd) adWin).getAdInfo().ecpm, 0, biddingInfoList);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) adWin).getAdInfo(), adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adWin instanceof UnionFeedAd) {
                // The feed price defaults to the slot's average cpm times 100, truncated to an
                // int, and is replaced by the loser's ecpm when a loser with AdData is given. The
                // loser is cast to UnionFeedAd without a type check.
                double ecpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                int cpm = (int) (ecpm * 100);
                if (adLoser != null && ((UnionFeedAd) adLoser).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) adLoser).getAdInfo().ecpm, true);
                    cpm = ((UnionFeedAd) adLoser).getAdInfo().ecpm;
                }
                ((UnionFeedAd) adWin).getNoahFeedAd().sendWinNotification(cpm);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) adWin).getAdInfo(), adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ex) {
            // Any exception in the three branches, such as a failed cast, a null Noah ad or a
            // number that does not parse, is logged and reported as a slot event for this slot.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), ex.getLocalizedMessage());
        }
    }

    /**
     * 上报loss
     *
     * @param slotId  所属的slot
     * @param adWin   赢得的广告
     * @param adLoser 失败的广告
     */
    public static void reportLoss(long slotId, Object adWin, Object adLoser) {
        try {
            // The branch is chosen when either side has the given type, and the other side is then
            // cast to the same type. If the two sides have different types, the cast throws and
            // the catch at the end takes over.
            if (adWin instanceof UnionRewardVideoAd
                    || adLoser instanceof UnionRewardVideoAd) {
                BLogger.d(StringFog.decrypt(new byte[]{11, -88, 26, -74, 28, -96, 26, -83, 23, -89, 25, -74, 18, -90, 25}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                // When there is a rewarded winner, the price comes from the winner's sdkVersion
                // times 100, or from the lowest cpm for its request time when sdkVersion equals
                // the marker; it is then truncated to an int.
                if (adWin != null && ((UnionRewardVideoAd) adWin).getAdInfo() != null) {
                    int price = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adWin).getAdInfo().requestTime);
                    double ecpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWin).getAdInfo().sdkVersion) ? String.valueOf(price) : ((UnionRewardVideoAd) adWin).getAdInfo().sdkVersion) * 100;
                    int reportPrice = (int) ecpm;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price + StringFog.decrypt(new byte[]{}, new byte[]{}) + reportPrice + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpm, true);
                    BiddingReportData biddingReportData = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) adWin, (UnionRewardVideoAd) adLoser);
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        // The report cpm replaces the price and is copied to the loser. mediaUrl
                        // uses integer division here, so a report cpm of 4.25 gives a price of 425
                        // and a mediaUrl of "4".
                        reportPrice = (int) (biddingReportData.getReportCpm() * 100);
                        ((UnionRewardVideoAd) adLoser).getAdInfo().mediaUrl = "" + reportPrice / 100;
                        ((UnionRewardVideoAd) adLoser).getAdInfo().region = biddingReportData.getSource();
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportPrice);
                    //config bid type
                    String bid = "";
                    // Here the network name comes from the winner's sdkName, the reverse of
                    // reportWin, which uses the loser's.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWin).getAdInfo().sdkName)) {
                        bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWin).getAdInfo().sdkName)) {
                        bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWin).getAdInfo().sdkName)) {
                        bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BiddingInfo biddingInfo = BiddingInfo.newBuilder().setAdnName(bid).setPrice(reportPrice)
                            .setBidType(StringFog.decrypt(new byte[]{}, new byte[]{})).setResult(StringFog.decrypt(new byte[]{}, new byte[]{})).build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();
                    ((RewardVideoAdWrapper) adLoser).noahAd.sendNotification(false, ((UnionRewardVideoAd) adLoser).getAdInfo().ecpm, 1, biddingInfoList);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) adWin).getAdInfo(), (UnionRewardVideoAd) adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (adWin == null && adLoser != null) {
                    int cpm = (int) (AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100);
                    BLogger.d(StringFog.decrypt(new byte[]{62, -8, 47, -26, 41, -16, 47, -3, 34, -9, 44, -26, 39, -10, 44}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm);

                    BiddingInfo biddingInfo = BiddingInfo.newBuilder().setAdnName(StringFog.decrypt(new byte[]{}, new byte[]{})).setPrice(cpm)
                            .setBidType(StringFog.decrypt(new byte[]{}, new byte[]{})).setResult(StringFog.decrypt(new byte[]{}, new byte[]{})).build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();
                    ((RewardVideoAdWrapper) adLoser).noahAd.sendNotification(false, ((UnionRewardVideoAd) adLoser).getAdInfo().ecpm, 1, biddingInfoList);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adWin instanceof UnionSplashAd
                    || adLoser instanceof UnionSplashAd) {
                BLogger.d(StringFog.decrypt(new byte[]{69, -112, 84, -114, 82, -104, 84, -107, 89, -97, 87, -114, 92, -98, 87}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Splash losses are sent only when a winner with AdData is given; the winner's
                // ecpm is the price, and a null adWin does nothing in this branch.
                if (adWin != null && ((UnionSplashAd) adWin).getAdInfo() != null) {
                    //config bid type
                    String bid = "";
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) adWin).getAdInfo().sdkName)) {
                        bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) adWin).getAdInfo().sdkName)) {
                        bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) adWin).getAdInfo().sdkName)) {
                        bid = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BiddingInfo biddingInfo = BiddingInfo.newBuilder().setAdnName(bid).setPrice(((UnionSplashAd) adWin).getAdInfo().ecpm)
                            .setBidType(StringFog.decrypt(new byte[]{}, new byte[]{})).setResult(StringFog.decrypt(new byte[]{}, new byte[]{})).build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();
                    ((UnionSplashAd) adLoser).getNoahSplashAd().sendNotification(false, ((UnionSplashAd) adLoser).getAdInfo().ecpm, 1, biddingInfoList);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) adWin).getAdInfo(), adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adWin instanceof UnionFeedAd
                    || adLoser instanceof UnionFeedAd) {
                // The log line parses the winner's sdkVersion before the marker check, so an
                // sdkVersion that is not numeric throws here, before any notice is sent.
                if (adWin != null && ((UnionFeedAd) adWin).getAdInfo() != null) { //平台赢了
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionFeedAd) adWin).getAdInfo().sdkVersion) * 100);
                    int price = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionFeedAd) adWin).getAdInfo().requestTime);
                    // The price is the winner's sdkVersion times 100, or the lowest cpm for its
                    // request time when sdkVersion equals the marker; a value of "2.4" gives 240.
                    int reportPrice = (int) (Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) adWin).getAdInfo().sdkVersion) ? "" + price : ((UnionFeedAd) adWin).getAdInfo().sdkVersion) * 100);
                    ((UnionFeedAd) adLoser).getNoahFeedAd().sendLossNotification(reportPrice, 1);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) adWin).getAdInfo(), adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (adWin == null && adLoser != null) { //其他sdk赢了
                    // With no winner known, the slot's average cpm times 100 is sent as the loss
                    // price, with reason 1.
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                    ((UnionFeedAd) adLoser).getNoahFeedAd().sendLossNotification((int) (avgCpm * 100), 1);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception ex) {
            // Failures are logged and reported as a slot event in the same way as in reportWin, so
            // no exception escapes to the caller.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), ex.getLocalizedMessage());
        }
    }
}
