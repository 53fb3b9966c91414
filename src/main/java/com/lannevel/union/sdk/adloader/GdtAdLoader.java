package com.lannevel.union.sdk.adloader;
import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.hz.NativeIntentGuard;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.util.AdError;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.lannevel.adx.sdk.base.AdConstant;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionDrawVideoAdImpl;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UIUtils;
import android.app.Activity;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.ViewUtils;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import java.util.WeakHashMap;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

/**
 * 优量汇广告加载
 */
@SuppressWarnings("ALL")
public final class GdtAdLoader {
    /**
     * Latest NativeUnifiedAD built by the native loadFeedAd or by loadDrawVideoAd; each call
     * replaces it, and the static reference keeps the most recent loader and its listener
     * reachable until the next call.
     */
    private static NativeUnifiedAD nativeAd;

    /**
     * App id given to the last successful SDK start; initSdk compares it with the incoming key to
     * decide whether to start again, and loadRewardVideo passes it to ExtraParamsUtils for the
     * server-side verification custom data.
     */
    private static String appId;

    // 各种不同配置广告位的缓存
    private static WeakHashMap<String, AdData> s_adCache;

    /**
     * Set to true only in the start success callback, so a failed start or one still pending
     * leaves it false and the next initSdk call with a non-empty key starts the SDK again.
     */
    private static boolean initialized;

    private static final String logTag = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * One timestamp shared by every format: onADOpened or onADShow writes it and the close
     * callbacks subtract it from the current time to get the on-screen duration, so a later show
     * overwrites the start time of an earlier one.
     */
    private static long lastShowTime = 0L;

    /**
     * Bound to the main Looper so the delayed second show attempt in showInterstitialWithRetry
     * runs on the UI thread whatever thread called it.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Loads a GDT unified interstitial as a full-screen ad for a waterfall or bidding request. A
     * loaded ad goes to request.loadStep.onAdEvent when the request is bidding and has a step,
     * otherwise to request.fullScreenListener.onLoad. Errors go to loadStep.onError, with loadAd
     * when onError returns false, or to the full-screen listener when there is no step. All
     * callbacks share the AdHolder created below.
     */
    public static void loadInterstitial(final UnionAdSlot slot, final AdRequest request) {
        // Without a request there is no listener or step to notify, so the call returns without
        // any report.
        if (request == null) return;
        // A null slot fails at once with code 60001 on the full-screen listener; any slot-load
        // report uses id 0 because no slot id exists.
        if (slot == null) {
            if (request.fullScreenListener != null) {
                request.fullScreenListener.onError(60001, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }
            // Only non-bidding requests report the failed slot load; the bidding branch sends no
            // report.
            if (request.isBidding) {
                // results are not used
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot != null ? slot.getSlotId() : 0L,
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // The slot is registered with the reporter under a format tag and the bidding flag before
        // the SDK object exists, so it is registered before any callback can arrive.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.isBidding);

        // The holder is created before the listener so every callback closes over the same
        // instance; its interstitialAd is assigned after construction and before loading.
        final AdHolder ad = new AdHolder(null, StringFog.decrypt(new byte[]{}, new byte[]{}));

        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            // Per-load flag: the visible report and the package cache run only on the first click
            // of an app ad, and later clicks only forward and report the click.
            private boolean clicked = false;

            @Override
            public void onADReceive() {

                // AdData is built from the SDK object stored in the holder, which is why the
                // holder must be filled before loadFullScreenAD; the factory's last argument is
                // true here, where loadInteractionAd passes false.
                final AdData adData = AdData.fromGdtInterstitialAd(slot.getSlotId(), slot.getUnitId(), ad.interstitialAd, true);
                adData.pageUrl = request.pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                try {
                    // When the slot's wf switch equals the decoded tag, price comes from the SDK:
                    // getECPM() is divided by 100, e.g. 1234 becomes 12.34, formatted with the
                    // decoded pattern and one decoded substring replaced; other slots use their
                    // configured cpm string. An exception leaves sdkVersion as the factory set it.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = ad.interstitialAd.getECPM();
                        adData.ecpmLevel = ad.interstitialAd.getECPMLevel();
                        adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) ad.interstitialAd.getECPM() / 100).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adData.sdkVersion = slot.getCpm();
                    }
                } catch (Exception e) {

                }
                // The rest copies slot configuration into AdData. lastUpdate holds the time since
                // the slot began fetching, e.g. a fetch that started 800 ms ago gives 800, and is
                // set to 0 right after reportAdLoaded sends it.
                adData.expireTime = slot.getValid_time();
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
                adData.subtitle = slot.getAd_online_staus();
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                adData.loadCount = slot.getReq_count();
                adData.flag = slot.getRty_cn();
                adData.isTemplate = slot.isIs_force();
                ad.setAdInfo(adData);
                // AdSelector decides whether this interstitial duplicates one already held for the
                // slot; the answer matters only for bidding loads.
                boolean duplicated = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), ad.interstitialAd);
                // A duplicate bidding result is not delivered: it is reported through
                // reportAdImpression and the step gets code 60007, and when onError returns false
                // the step's loadAd tries the next source.
                if (request.isBidding && duplicated) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdImpression(adData);
                    if (request.loadStep != null) {
                        if (!request.loadStep.onError(60007,
                                StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }
                // The load report carries the fetch latency; clearing lastUpdate afterwards means
                // later reports from the same AdData carry 0.
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0L;
                // Non-bidding loads report the request on receipt; bidding loads skip it here.
                if (!request.isBidding)
                    AdEventReporter.reportAdRequest(adData);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), !request.isBidding);
                // Bidding with a step hands the holder to the step; any other request goes to the
                // full-screen listener, and with neither present the ad is not delivered.
                if (request.loadStep != null && request.isBidding) {
                    request.loadStep.onAdEvent(ad);
                } else if (request.fullScreenListener != null) {
                    request.fullScreenListener.onLoad(ad);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADExposure() {
                // Exposure reports the show and starts the soft-keyboard status check that
                // onADClosed stops; NativeIntentGuard starts with the ad's package only when
                // AdData exists.
                AdEventReporter.reportAdShow(ad.getAdInfo());
                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                if (ad.getAdInfo() != null) {
                    NativeIntentGuard.start(ad.getAdInfo().appPackage);
                }
            }

            @Override
            public void onADClicked() {
                // Every click is forwarded as onAdVideoBarClick and passed to
                // AdEventReporter.reportAdFailed, before the first-click handling below.
                if (ad.getAdInteractionListener() != null) {
                    ad.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdFailed(ad.getAdInfo());
                // only the first click of an app ad is reported here
                if (ad.getAdInfo() != null && ad.getAdInfo().isApp && clicked == false) {
                    AdEventReporter.reportAdVisible(ad.getAdInfo());
                    // The AdData is cached under its package name so that a later consumeCachedAd
                    // call with that package reports completion once.
                    GdtAdLoader.cacheAd(ad.getAdInfo().appPackage, ad.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                // Records the open time in the shared lastShowTime, which onADClosed subtracts to
                // measure how long the ad was on screen.
                lastShowTime = System.currentTimeMillis();
                if (ad.getAdInteractionListener() != null) {
                    ad.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADClosed() {
                // Close handling sits in a try block, so an exception from reporting or listener
                // code is dropped instead of leaving the SDK callback.
                try {
                    // Display duration: opened at 10,000 ms and closed at 25,000 ms gives 15,000,
                    // which is reported as cache time and tested against the reward threshold.
                    long time = System.currentTimeMillis() - lastShowTime;
                    AdEventReporter.reportAdHide(ad.getAdInfo());
                    AdEventReporter.reportCacheTime(ad.getAdInfo(), time);
                    AdEventReporter.reportAdDismiss(ad.getAdInfo());

                    // AdSelector decides from the AdData and the duration whether the reward is
                    // earned; true also sends reportAdClose.
                    boolean rv = AdSelector.meetsRewardThreshold(ad.getAdInfo(), time);
                    if (rv) {
                        AdEventReporter.reportAdClose(ad.getAdInfo());
                    }

                    // The interaction listener gets video complete, then the reward verdict with
                    // amount 0 and an empty name, then close, so reward handling runs before close
                    // handling.
                    if (ad.getAdInteractionListener() != null) {
                        ad.getAdInteractionListener().onVideoComplete();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + rv);
                        ad.getAdInteractionListener().onRewardVerify(rv, 0, "");
                        ad.getAdInteractionListener().onAdClose();
                    }
                    // After close, AdSlotRouter preloads slots based on the closed ad, and the
                    // keyboard check started at exposure is stopped.
                    AdSlotRouter.preloadSlots(ad.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();

                } catch (Exception e) {
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // Errors are handled in a try block; an exception from logging, reporting or the
                // step is dropped.
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isBidding, !request.isBidding);
                    // Bidding errors are only logged; non-bidding errors are also reported as a
                    // slot error with code and message joined by a decoded separator.
                    if (request.isBidding) {
                        // results are not used
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(adError.getErrorCode())
                                .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(adError.getErrorMsg());
                    } else
                        AdEventReporter.reportSlotError(slot,
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                    // With a step, onError decides: true ends handling, false makes the step try
                    // the next source with loadAd. Without a step the full-screen listener
                    // receives the SDK's code and message.
                    if (request.loadStep != null) {
                        if (!request.loadStep.onError(adError.getErrorCode(), adError.getErrorMsg())) {
                            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        if (request.fullScreenListener != null) {
                            request.fullScreenListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                        }
                    }
                } catch (Exception e) {

                }
            }
        };

        // The SDK object is bound to the current non-ad Activity from UnionActivityUtils, and it
        // is stored in the holder before loading because onADReceive reads ad.interstitialAd.
        final UnifiedInterstitialAD iad = new UnifiedInterstitialAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), listener);
        ad.interstitialAd = iad;
        // Video plays with sound, as auto-play muted is set to false.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        iad.setVideoOption(videoOption);
        iad.loadFullScreenAD();

    }

    // Sends the bidding win notification to the winning ad and reports the result.
    public static void reportWin(long slotId, Object currentAd, Object secondAd) {
        // Each branch needs currentAd of that type, and except for reward video secondAd must be
        // of the same type too; with mismatched types no branch runs and no win notice is sent.
        try {
            // Second price sent with the reward video win notice, scaled by 100.
            double tcCpm;
            if (currentAd instanceof UnionRewardVideoAd) {
                if (currentAd ==null || ((UnionRewardVideoAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) currentAd).getAdInfo().ecpm, true);
                BiddingReportData bidData;
                // Without a reward-video runner-up, the second price is the ADX average cpm for
                // the slot times 100, e.g. 5.2 becomes 520.
                if (secondAd ==null || !(secondAd instanceof UnionRewardVideoAd)) {
                    tcCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0D;
                } else {
                    // With a runner-up, its sdkVersion is used as price unless it equals a decoded
                    // marker, in which case the ADX lowest cpm for its request time is used;
                    // either value is multiplied by 100.
                    int tcLowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) secondAd).getAdInfo().requestTime);
                    tcCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) secondAd).getAdInfo().sdkVersion) ? String.valueOf(tcLowestCpm) : ((UnionRewardVideoAd) secondAd).getAdInfo().sdkVersion) * 100.0D;
                    // BiddingReportHelper may override the price: when its source is non-empty,
                    // report cpm times 100 replaces tcCpm, and the runner-up's AdData gets that
                    // price divided back by 100 in mediaUrl and the source in region.
                    bidData = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) currentAd, (UnionRewardVideoAd) secondAd);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + tcCpm, true);
                    if (!TextUtils.isEmpty(bidData.getSource())) {
                        tcCpm = bidData.getReportCpm() * 100.0D;
                        ((UnionRewardVideoAd) secondAd).getAdInfo().mediaUrl = "" + tcCpm / 100.0D;
                        ((UnionRewardVideoAd) secondAd).getAdInfo().region = bidData.getSource();
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + tcCpm, true);
                    }
                }

                // The win map holds this ad's ecpm and the second price under decoded keys and
                // goes to the RewardVideoAD held in RewardVideoAdWrapper.qqAd.
                Map<String, Object> data = new HashMap<>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) currentAd).getAdInfo().ecpm);
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tcCpm);
                ((RewardVideoAdWrapper) currentAd).qqAd.sendWinNotification(data);

                // The price report has a per-format label and includes the runner-up object.
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{-15, -74, -30}, new byte[]{}), slotId, ((UnionRewardVideoAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionInteractionAd && secondAd instanceof UnionInteractionAd) {
                if (currentAd ==null || ((UnionInteractionAd) currentAd).getAdInfo() == null) {
                    return;
                }

                // Interstitial, splash, banner and feed wins send only this ad's own ecpm as an
                // int, without any second price.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) currentAd).getAdInfo().ecpm, true);
                ((InteractionAdImpl) currentAd).getUnifiedInterstitialAD().sendWinNotification(((UnionInteractionAd) currentAd).getAdInfo().ecpm);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{-91, -4, -74}, new byte[]{}), slotId, ((UnionInteractionAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionSplashAd && secondAd instanceof UnionSplashAd) {
                if (currentAd ==null || ((UnionSplashAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) currentAd).getAdInfo().ecpm, true);
                ((UnionSplashAd) currentAd).getSplashAD().sendWinNotification(((UnionSplashAd) currentAd).getAdInfo().ecpm);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{-22, -31, -7}, new byte[]{}), slotId, ((UnionSplashAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionBannerAd && secondAd instanceof UnionBannerAd) {
                if (currentAd ==null || ((UnionBannerAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionBannerAd) currentAd).getAdInfo().ecpm, true);
                ((BannerAdImpl) currentAd).bannerView.sendWinNotification(((UnionBannerAd) currentAd).getAdInfo().ecpm);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{-9, 90, -28}, new byte[]{}), slotId, ((UnionBannerAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionFeedAd && secondAd instanceof UnionFeedAd) {
                if (currentAd ==null || ((UnionFeedAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) currentAd).getAdInfo().ecpm, true);
                ((UnionFeedAd) currentAd).getGdtExpressFeedAd().sendWinNotification(((UnionFeedAd) currentAd).getAdInfo().ecpm);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{-125, 112, -112}, new byte[]{}), slotId, ((UnionFeedAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentAd instanceof UnionFullScreenVideoAd && secondAd instanceof UnionFullScreenVideoAd) {
                if (currentAd ==null || ((UnionFullScreenVideoAd) currentAd).getAdInfo() == null) {
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) currentAd).getAdInfo().ecpm, true);
                // A full-screen holder wraps either an express view or an interstitial; the
                // express view is checked first, and the interstitial gets its ecpm inside a map
                // instead of as an int.
                if (((AdHolder) currentAd).expressView != null) {
                    ((AdHolder) currentAd).expressView.sendWinNotification(((UnionFullScreenVideoAd) currentAd).getAdInfo().ecpm);
                } else if (((AdHolder) currentAd).interstitialAd != null) {
                    Map<String, Object> biddingResult = new HashMap<>();
                    biddingResult.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) currentAd).getAdInfo().ecpm);
                    ((AdHolder) currentAd).interstitialAd.sendWinNotification(biddingResult);
                }

                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{123, 82, 104}, new byte[]{}), slotId, ((UnionFullScreenVideoAd) currentAd).getAdInfo(), secondAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Any exception, such as a ClassCastException from the casts or a
            // NumberFormatException from parsing sdkVersion, is reported as a slot event with its
            // message instead of propagating.
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }

    }

    /**
     * Sets the SDK privacy options from the ADX forbid-permission flag, then starts the SDK when
     * it has not started or the app id changed. Start is asynchronous and the static state changes
     * only in its success callback.
     */
    public static void initSdk(Context context, final String appKey) {
        try {
            // When permission use is forbidden, install-status collection is turned off and each
            // of the three privacy entries is false; otherwise all are enabled.
            boolean forbidden = AdTool.getAdTool().getAdxManager().isForbidPerm();
            if (!forbidden) {
                GlobalSetting.setEnableCollectAppInstallStatus(true);
            } else {
                GlobalSetting.setEnableCollectAppInstallStatus(false);
            }

            // The three privacy keys come from decoded strings and all take the same value, the
            // negation of the forbid flag.
            Map<String, Boolean> hasAgreed = new HashMap<>();
            hasAgreed.put(StringFog.decrypt(new byte[]{}, new byte[]{}), forbidden ? false : true);
            hasAgreed.put(StringFog.decrypt(new byte[]{}, new byte[]{}), forbidden ? false : true);
            hasAgreed.put(StringFog.decrypt(new byte[]{}, new byte[]{}), forbidden ? false : true);
            GlobalSetting.setAgreeReadPrivacyInfo(hasAgreed);

            // Initialize on first use, or again when the app id has changed.
            if (!TextUtils.isEmpty(appKey) && !GdtAdLoader.initialized || !TextUtils.isEmpty(GdtAdLoader.appId) && !GdtAdLoader.appId.equals(appKey)) {
                // Java precedence groups the condition as (key present and not started) or (stored
                // id present and different from the key); e.g. started with "A" and called with
                // "B" starts again.
                GDTAdSdk.initWithoutStart(context, appKey);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        // Only success updates the flag and id, so calls made while start is
                        // pending pass the check again and start the SDK again.
                        GdtAdLoader.initialized = true;
                        GdtAdLoader.appId = appKey;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + forbidden, true);
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                    }

                    @Override
                    public void onStartFailed(Exception exception) {
                        // Failure reports code 0 with the exception message, or an empty string
                        // when the message is null.
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, exception.getMessage() == null ? "" : exception.getMessage());
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from the settings or the start calls are reported with code 0 and logged,
            // and are not rethrown.
            AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }

    }

    /**
     * Shows a splash ad fetched earlier with fetchAdOnly in loadSplashAd inside the given
     * container; a null SplashAD is ignored.
     */
    public static void showSplashAd(ViewGroup adContainer, SplashAD splashAD) {
        if (splashAD != null) {
            splashAD.showAd(adContainer);
        }

    }

    // 加载Banner
    public static void loadBannerAd(final UnionAdSlot slot, final UnionBannerAd.UnionBannerAdListener bannerListener, final AdLoadStep step, final String pageUrl, final boolean isRetry) {
        // A null slot fails at once with code 60001 on the banner listener and a slot-load report
        // under id 0; there is no step handoff on this path.
        if (slot == null) {
            if (bannerListener != null) {
                bannerListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001,
                    "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{})
                + slot.getAdCount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
        // Banner loads report a slot request here rather than caching the slot as the full-screen
        // loaders do.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The impl is created first so the listener can read bannerImpl.bannerView, which is
        // assigned just before loadAD.
        final BannerAdImpl bannerImpl = new BannerAdImpl(slot);
        // The banner view gets the current non-ad Activity, the unit id and the listener below.
        UnifiedBannerView bannerView = new UnifiedBannerView(UnionActivityUtils.getInstance().getCurrentNotAdActivity(),
                slot.getUnitId(), new UnifiedBannerADListener() {

            // Set in onADReceive and reused by the exposure, click and close reports; a report
            // made before receipt passes null.
            private AdData adData;

            @Override
            public void onNoAD(AdError error) {

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{},
                                new byte[]{})
                                + error.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{},
                                new byte[]{}) + hashCode());
                // A step that is not exhausted takes over with loadAd and the listener gets no
                // error; only with no usable step does the listener receive the SDK error. The
                // slot error is reported either way.
                if (step != null && !step.isExhausted())
                    step.loadAd(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                else {
                    if (bannerListener != null) {
                        bannerListener.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }
                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        error.getErrorCode()
                                + StringFog.decrypt(new byte[]{},
                                new byte[]{}) + error.getErrorMsg());
                BLogger.e(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{},
                        new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADReceive() {

                // AdData is read from the banner view stored in the impl, so the assignment before
                // loadAD must stay in place.
                adData = AdData.fromUnifiedBannerView(slot.getSlotId(), slot.getUnitId(),
                        bannerImpl.bannerView);
                adData.pageUrl = pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                adData.sdkName = StringFog.decrypt(new byte[]{},
                        new byte[]{});
                try {
                    // Same pricing rule as the full-screen loaders: a matching wf switch uses the
                    // SDK ECPM divided by 100, e.g. 250 gives 2.5 before formatting; otherwise the
                    // slot's cpm string is used.
                    if (StringFog.decrypt(new byte[]{},
                            new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = bannerImpl.bannerView.getECPM();
                        adData.ecpmLevel = bannerImpl.bannerView.getECPMLevel();
                        String ecpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                bannerImpl.bannerView.getECPM() / 100f);
                        adData.sdkVersion = ecpm.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        BLogger.e(StringFog.decrypt(new byte[]{},
                                new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}) + ecpm + StringFog.decrypt(new byte[]{},
                                new byte[]{}) + slot.getUnitId());
                    } else {
                        adData.sdkVersion = slot.getCpm();
                    }
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                adData.expireTime = slot.getValid_time();
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                adData.loadCount = slot.getReq_count();
                adData.flag = slot.getRty_cn();
                adData.isTemplate = slot.isIs_force();
                // The load is reported while lastUpdate still holds the fetch latency.
                AdEventReporter.reportAdLoaded(adData);
                // 上报后清零
                adData.lastUpdate = 0;
                // With isRetry true the request report is skipped for this load.
                if (!isRetry) AdEventReporter.reportAdRequest(adData);

                // AdData is attached and the banner delivered as a one-element list only when a
                // listener exists.
                if (bannerListener != null) {
                    bannerImpl.setAdInfo(adData);
                    List<UnionBannerAd> resultAds = new ArrayList<>();
                    resultAds.add(bannerImpl);
                    bannerListener.onLoad(resultAds);
                    BLogger.d(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{},
                            new byte[]{}) + bannerImpl.getAdInfo().sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerImpl.getAdInfo().adUnitId
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerImpl.getAdInfo().bidType);
                }
            }

            @Override
            public void onADExposure() {

                if (bannerImpl != null && bannerImpl.getInteractionListener() != null) {
                    bannerImpl.getInteractionListener().onAdShow();
                }
                AdEventReporter.reportAdShow(adData);
                // Each exposure asks AdPreloadManager to preload the banner waterfall for this
                // slot.
                AdPreloadManager.getInstance().preloadBannerWf(slot);
            }

            @Override
            public void onADClicked() {

                // The click is passed to reportAdFailed before the interaction listener's
                // onAdClick.
                AdEventReporter.reportAdFailed(adData);
                if (bannerImpl != null && bannerImpl.getInteractionListener() != null) {
                    bannerImpl.getInteractionListener().onAdClick();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

                // Close reports dismiss with the AdData from receipt, then forwards onAdClose.
                AdEventReporter.reportAdDismiss(adData);
                if (bannerImpl != null && bannerImpl.getInteractionListener() != null) {
                    bannerImpl.getInteractionListener().onAdClose();
                }
            }
        });

        // bannerView must be set before loadAD because onADReceive reads it; setRefresh(0) is
        // applied before loading.
        bannerImpl.bannerView = bannerView;
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    // 加载FEED
    public static void loadFeedAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener feedListener, final AdLoadStep step, final String pageUrl) {
        // A null slot fails with code 60001 on the feed listener and a slot-load report under id
        // 0.
        if (slot == null) {
            if (feedListener != null) {
                feedListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001,
                    "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
        if (slot.getExpressViewWidth() != 0) {
            slot.getExpressViewWidth();
        }
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // Replaces the shared nativeAd; the listener turns each NativeUnifiedADData into a
        // UnionFeedAdImpl.
        nativeAd = new NativeUnifiedAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {

                // An empty or null list goes to the listener as code -1 and a slot-load report
                // with 60008; this path does not hand off to the step.
                if (adList == null || adList.size() == 0) {
                    if (feedListener != null) {
                        feedListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    return;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adList.size());
                List<UnionFeedAd> resultAds = new ArrayList<>();
                // One AdData per returned ad, with the slot template in priority and the express
                // width and height in rating and score.
                for (int i = 0; i < adList.size(); i++) {
                    AdData adData = AdData.fromGdtNativeAd(slot.getSlotId(), slot.getUnitId(), adList.get(i));
                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();
                    adData.flag = slot.getRty_cn();
                    UnionFeedAdImpl unifiedAd = new UnionFeedAdImpl(adList.get(i), adData);
                    // Ads are collected only when a listener exists, but reportAdLoaded runs for
                    // every ad regardless.
                    if (feedListener != null) {
                        resultAds.add(unifiedAd);
                    }
                    AdEventReporter.reportAdLoaded(adData);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + unifiedAd.toString());
                }
                if (feedListener != null) {
                    feedListener.onLoad(resultAds);
                }
            }

            @Override
            public void onNoAD(AdError error) {

                // A step that is not exhausted takes over; only without one does the listener get
                // the SDK error. The slot error is reported in both cases.
                if (step != null && !step.isExhausted())
                    step.loadAd(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                else {
                    if (feedListener != null) {
                        feedListener.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }
                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), error.getErrorCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

        });
        // Requests slot.getAdCount() ads.
        nativeAd.loadData(slot.getAdCount());
    }

    /**
     * 加载优量汇模板信息流广告
     * @param slot 广告位信息
     * @param listener 回调接口
     * @param step 分步加载模式 (可为 null)
     * @param pageUrl 写入广告信息
     * @param isRequestFlag false: 曝光时上报广告请求，并上报加载错误
     */
    public static void loadFeedAd(final UnionAdSlot slot,
                                  final UnionFeedAd.UnionFeedAdListener listener,
                                  final AdLoadStep step,
                                  final String pageUrl,
                                  final boolean isRequestFlag) {


        // A null slot fails at once with 60001 on the listener and a slot-load report under id 0.
        if (slot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());

        // Width falls back to 300 when the slot has none: width 0 gives 300, width 360 stays 360.
        float expressWidth = (slot.getExpressViewWidth() == 0) ? 300 : slot.getExpressViewWidth();


        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Global flags override the size: full width uses MATCH_PARENT and auto height uses
        // WRAP_CONTENT; otherwise values are truncated to int, e.g. 337.5 becomes 337.
        int adWidth = (AdConstant.isAdFullWidth) ? ViewGroup.LayoutParams.MATCH_PARENT : (int) expressWidth;
        int adHeight =  (AdConstant.isAdAutoHeight) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) slot.getExpressViewHeight();

        // The ADSize built from these values fixes the rendered template size for the request.
        ADSize size = new ADSize(adWidth, adHeight);
        final NativeExpressAD ad = new NativeExpressAD(
                UnionActivityUtils.getInstance().getCurrentNotAdActivity(),
                size,
                slot.getUnitId(),
                new NativeExpressAD.NativeExpressADListener() {

                    // feedAd and adData hold the last ad built in onADLoaded; the render,
                    // exposure, click and close callbacks use them, so if several views came back
                    // they would all refer to the last one.
                    private UnionFeedAdImpl feedAd;
                    private AdData adData;
                    // 应用类广告的首次点击是否已上报
                    private boolean appClickReported;

                    @Override
                    public void onNoAD(AdError e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorCode());

                        if (step != null && !step.isExhausted()) {
                            step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            if (listener != null) {
                                listener.onError(e.getErrorCode(), e.getErrorMsg());
                            }
                        }

                        // The slot error is reported only when isRequestFlag is false; the step or
                        // listener is notified either way.
                        if (!isRequestFlag) {
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                        }

                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // Unlike the native feed loader, an empty list here also lets a
                        // non-exhausted step continue with loadAd.
                        if (list == null || list.size() == 0) {
                            if (step != null && !step.isExhausted()) {
                                step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }
                            AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size());

                        List<UnionFeedAd> feedAdList = new ArrayList<UnionFeedAd>();

                        for (int i = 0; i < list.size(); i++) {
                            feedAd = new UnionFeedAdImpl(list.get(i));
                            // The slot's app info goes into appPackage here, not landingUrl as in
                            // the other loaders, and appPackage is the key later used by cacheAd
                            // on click.
                            adData = AdData.fromGdtExpressView(slot.getSlotId(), slot.getUnitId(), list.get(i), false);
                            adData.pageUrl = pageUrl;
                            adData.appPackage = slot.getAppInfo();
                            adData.deeplinkUrl = slot.getWebInfo();
                            adData.priority = slot.getTemplate();
                            adData.rating = slot.getExpressViewWidth();
                            adData.score = slot.getExpressViewHeight();

                            try {

                                // Pricing follows the same wf switch rule, read from the express
                                // view inside the feed impl, e.g. ECPM 900 gives 9.0 before
                                // formatting.
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                    adData.ecpm = feedAd.getGdtExpressFeedAd().getECPM();
                                    adData.ecpmLevel = feedAd.getGdtExpressFeedAd().getECPMLevel();

                                    String temp = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), feedAd.getGdtExpressFeedAd().getECPM() / (float) 100);
                                    adData.sdkVersion = temp.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    adData.sdkVersion = slot.getCpm();
                                }

                            } catch (Exception e) {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }

                            adData.bidType = slot.getWf_switch();
                            adData.pageType = slot.getWf_sort();
                            adData.expireTime = slot.getValid_time();
                            adData.flag = slot.getRty_cn();
                            if (listener != null) {
                                feedAd.setAdInfo(adData);
                                feedAdList.add(feedAd);
                            }
                            AdEventReporter.reportAdLoaded(adData);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAd.toString());

                        }
                        if (listener != null) {
                            listener.onLoad(feedAdList);
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Render success refreshes adData from the rendered view, then reapplies
                        // the slot fields and price exactly as onADLoaded does, using the feedAd
                        // from the last loaded view.
                        adData = AdData.fillFromGdtExpressView(adData, view);
                        adData.pageUrl = pageUrl;
                        adData.appPackage = slot.getAppInfo();
                        adData.deeplinkUrl = slot.getWebInfo();
                        adData.priority = slot.getTemplate();
                        adData.rating = slot.getExpressViewWidth();
                        adData.score = slot.getExpressViewHeight();

                        try {

                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                adData.ecpm = feedAd.getGdtExpressFeedAd().getECPM();
                                adData.ecpmLevel = feedAd.getGdtExpressFeedAd().getECPMLevel();

                                String temp = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), feedAd.getGdtExpressFeedAd().getECPM() / (float) 100);
                                adData.sdkVersion = temp.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                adData.sdkVersion = slot.getCpm();
                            }

                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }

                        adData.bidType = slot.getWf_switch();
                        adData.pageType = slot.getWf_sort();
                        adData.expireTime = slot.getValid_time();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (feedAd != null && feedAd.getInteractionListener() != null) {
                            feedAd.getInteractionListener().onAdShow(view);
                        }

                        if (adData != null) {
                            adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }

                        // When isRequestFlag is false the request is reported at exposure, just
                        // before the show.
                        if (!isRequestFlag) {
                            AdEventReporter.reportAdRequest(adData);
                        }

                        AdEventReporter.reportAdShow(adData);

                        AdPreloadManager.getInstance().preloadFeedWf(slot);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (feedAd != null && feedAd.getInteractionListener() != null) {
                            feedAd.getInteractionListener().onAdClick(nativeExpressADView);
                        }

                        AdEventReporter.reportAdFailed(adData);

                        // The package cached here is the slot app info set in onADLoaded or
                        // onRenderSuccess.
                        if (adData != null && adData.isApp && !appClickReported) {
                            AdEventReporter.reportAdVisible(adData);
                            GdtAdLoader.cacheAd(adData.appPackage, adData);
                            appClickReported = true;
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                        // Closing the express view reaches the dislike callback as selection 1
                        // with an empty reason.
                        if (feedAd != null && feedAd.getDislikeCallback() != null) {
                            feedAd.getDislikeCallback().onSelected(1, "", true);
                        }
                    }
                });

        // Auto-play policy 0 is passed to the SDK together with muted playback.
        ad.setVideoOption(
                new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        // 静音播放
                        .setAutoPlayMuted(true)
                        .build()
        );

        // Requests exactly one ad, whatever slot.getAdCount() says.
        ad.loadAD(1);
    }

    /**
     * 加载插屏广告
     */

    public static void loadInteractionAd(final UnionAdSlot slotConfig,
                                         final UnionInteractionAd.UnionInteractionAdListener listener,
                                         final AdLoadStep loadStep,final String pageUrl,
                                         final boolean isSilent) {

        // A null slot fails with 60001 on the listener; the slot-load report is skipped for silent
        // loads.
        if (slotConfig == null) {
            if (listener!=null){
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (isSilent) {
                if (slotConfig != null) {
                    slotConfig.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slotConfig==null?0L:slotConfig.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Interstitial loads report a slot request rather than caching the slot.
        AdEventReporter.reportSlotRequest(slotConfig, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The wrapper is created before the SDK object so callbacks can reach it, and it is linked
        // with setUnifiedInterstitialAD before loadAD.
        final InteractionAdImpl interactionAd = new InteractionAdImpl(StringFog.decrypt(new byte[]{}, new byte[]{}));

           final UnifiedInterstitialAD interstitialAd = new UnifiedInterstitialAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(),  // 展示广告的Activity
                slotConfig.getUnitId(),  // 广告位ID
                new UnifiedInterstitialADListener() {
                    // Limits the visible report and the package cache to the first click of an app
                    // ad.
                    private boolean isClickReport;
                    boolean isCloseReport = false;
                    // Receipt alone delivers nothing here; this loader builds AdData and notifies
                    // the listener only in onRenderSuccess.
                    @Override
                    public void onADReceive() {
                        //正常返回
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        try {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{})+ adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + isSilent + StringFog.decrypt(new byte[]{}, new byte[]{})+ slotConfig.getUnitId());
                            // Silent loads only log the error; others also report a slot error.
                            if (isSilent) {
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                                new StringBuilder().append(adError.getErrorCode())
                                        .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                            } else {
                                AdEventReporter.reportSlotError(slotConfig, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                            }
                            // A non-exhausted step takes over and the listener is not told;
                            // otherwise the listener receives the SDK error.
                            if (loadStep != null && !loadStep.isExhausted()) {
                                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }
                            if (listener != null) {
                                listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                            }
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void onADOpened() {
                        // Stores the open time in the shared lastShowTime, read again by
                        // onADClosed.
                        lastShowTime = System.currentTimeMillis();
                        if (interactionAd.getInteractionListener() != null) {
                            interactionAd.getInteractionListener().onAdShow(null);
                        }
                    }

                    @Override
                    public void onADExposure() {
                        AdEventReporter.reportAdShow(interactionAd.getAdInfo());
                    }

                    @Override
                    public void onADClosed() {
                        try {
                        if (interactionAd.getInteractionListener() != null) {
                            interactionAd.getInteractionListener().onAdClose();
                        }
                        // Duration is the current time minus lastShowTime, e.g. 30,500 − 20,000
                        // gives 10,500 ms reported as cache time.
                        long showTime = System.currentTimeMillis();
                        AdEventReporter.reportCacheTime(interactionAd.getAdInfo(), showTime - lastShowTime);
                        AdEventReporter.reportAdDismiss(interactionAd.getAdInfo());
                        // After close the interaction waterfall for this slot is preloaded.
                        AdPreloadManager.getInstance().preloadInteractionAdWf(slotConfig);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (interactionAd.getInteractionListener() != null) {
                            interactionAd.getInteractionListener().onAdClick(null);
                        }
                        AdEventReporter.reportAdFailed(interactionAd.getAdInfo());
                        if (interactionAd.getAdInfo() != null && interactionAd.getAdInfo().isApp) {
                            if (!isClickReport) {
                                AdEventReporter.reportAdVisible(interactionAd.getAdInfo());
                                GdtAdLoader.cacheAd(interactionAd.getAdInfo().appPackage, interactionAd.getAdInfo());
                                isClickReport = true;
                            }
                        }
                    }

                    @Override
                    public void onRenderSuccess() {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                        // Render success is the load point: AdData comes from the interstitial
                        // held in the wrapper, with factory flag false.
                        AdData adData = AdData.fromGdtInterstitialAd(slotConfig.getSlotId(), slotConfig.getUnitId(), interactionAd.getUnifiedInterstitialAD(), false);
                        adData.pageUrl = pageUrl;
                        adData.landingUrl = slotConfig.getAppInfo();
                        adData.deeplinkUrl = slotConfig.getWebInfo();
                        // Screen type is kept in retryCount, template in priority, and express
                        // width and height in rating and score.
                        adData.retryCount = slotConfig.getScreenType();
                        adData.priority = slotConfig.getTemplate();
                        adData.rating = slotConfig.getExpressViewWidth();
                        adData.score = slotConfig.getExpressViewHeight();
                        try {
                            String sdkVersion;
                            // Same wf switch pricing rule, e.g. ECPM 450 gives 4.5 before
                            // formatting; an exception leaves sdkVersion unset by this block.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slotConfig.getWf_switch())){
                                adData.ecpm = interactionAd.getUnifiedInterstitialAD().getECPM();
                                adData.ecpmLevel = interactionAd.getUnifiedInterstitialAD().getECPMLevel();
                                sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), interactionAd.getUnifiedInterstitialAD().getECPM()/100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }else {
                                sdkVersion = slotConfig.getCpm();
                            }
                            adData.sdkVersion = sdkVersion;//当前广告的价格
                        }catch (Exception e){
                        }
                        adData.bidType = slotConfig.getWf_switch();
                        adData.pageType = slotConfig.getWf_sort();
                        adData.expireTime = slotConfig.getValid_time();
                        adData.flag = slotConfig.getRty_cn();
                        adData.lastUpdate =System.currentTimeMillis() - slotConfig.getStartFetchTime();
                        interactionAd.setAdInfo(adData);

                        AdEventReporter.reportAdLoaded(adData);  // 广告加载成功
                        // 广告没静默预请求,则需要展示请后上报
                        adData.lastUpdate = 0;
                        if (!isSilent) {
                            AdEventReporter.reportAdRequest(adData);
                        }
                        if (listener != null) {
                            List<UnionInteractionAd> list = new ArrayList<>();
                            list.add(interactionAd);
                            listener.onLoad(list);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail() {
                        // Render failure notifies the interaction listener, then hands off to a
                        // usable step or reports -1 with an empty message to the load listener.
                        if (interactionAd.getInteractionListener() != null) {
                            interactionAd.getInteractionListener().onRenderFail(null, "", 0);
                        }
                        if (loadStep != null && !loadStep.isExhausted()) {
                            loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        if (listener != null) {
                            listener.onError(-1, "");
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                        //跳转到第三方应用
                    }
                });

        // Links the SDK object to the wrapper before loading, because onRenderSuccess and
        // reportWin read it back through getUnifiedInterstitialAD.
        interactionAd.setUnifiedInterstitialAD(interstitialAd);
        //设置视频相关参数
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)                                // 播放时，是否静音。
                .build();
        // Video plays with sound; loadAD starts the request whose result arrives in
        // onRenderSuccess or onNoAD.
        interstitialAd.setVideoOption(option);
        interstitialAd.loadAD();
    }

    /**
     * 加载开屏广告
     * @param step 加载步骤
     * @param silent 为 true 时不上报加载失败
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, AdLoadStep step, final String pageUrl, final long loadTime, final boolean silent) {
        // A null slot fails with 60001 and always reports the slot load, even when silent is true.
        if (slot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + loadTime);
        // The wrapper is created first; setSplashAd links the SplashAD before fetchAdOnly, since
        // onADLoaded reads it through getSplashAD().
        final UnionSplashAd splashAd = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The SplashAD gets the current non-ad Activity, the unit id, this listener and loadTime
        // cast to int, e.g. 3000L becomes 3000.
        final SplashAD ad = new SplashAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new SplashADZoomOutListener(){

            private long createdAt = System.currentTimeMillis();
            // Limits the visible report and the package cache to the first click of an app ad.
            private boolean clicked;

            @Override
            public void onADDismissed() {
                // Dismissal is reported and forwarded to the interaction listener as onAdSkip.
                AdEventReporter.reportAdEvent(splashAd.getAdInfo());
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdSkip();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (silent) {
                    // 静默时不上报错误
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg(), true);
                // A usable step takes over; otherwise the listener gets the code with a decoded
                // prefix before the SDK message.
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                if (listener != null) {
                    listener.onError(adError.getErrorCode(), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdShow(null);
                }
            }

            @Override
            public void onADClicked() {
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdClick(null);
                }
                // Each click is passed to reportAdFailed after onAdClick; the first-click rule
                // applies below.
                AdEventReporter.reportAdFailed(splashAd.getAdInfo());
                // 仅首次点击时上报
                if (splashAd.getAdInfo() != null && splashAd.getAdInfo().isApp && !clicked) {
                    AdEventReporter.reportAdVisible(splashAd.getAdInfo());
                    GdtAdLoader.cacheAd(splashAd.getAdInfo().appPackage, splashAd.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdShow(splashAd.getAdInfo());
            }

            /**
             * 广点通开屏广告加载
             */
            @Override
            public void onADLoaded(long expireTimestamp) {
                //广告加载成功
                final AdData adData = AdData.fromGdtSplashAd(slot.getSlotId(), slot.getUnitId(), splashAd.getSplashAD());
                // Price and slot fields are filled before reportAdLoaded; lastUpdate is sent once
                // with the fetch latency and then zeroed.
                adData.pageUrl = pageUrl;
                try {
                    String sdkVersion = null;
                    // Same wf switch pricing rule, e.g. ECPM 1500 gives 15.0 before formatting.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = splashAd.getSplashAD().getECPM();
                        adData.ecpmLevel = splashAd.getSplashAD().getECPMLevel();
                        sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float)splashAd.getSplashAD().getECPM()/100).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        sdkVersion = slot.getCpm();
                    }
                    adData.sdkVersion = sdkVersion;
                } catch (Exception ignore) {
                }
                adData.pageType = slot.getWf_sort();
                adData.bidType = slot.getWf_switch();
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                adData.adUnitId = slot.getUnitId();
                adData.expireTime = slot.getValid_time();
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                splashAd.setAdInfo(adData);

                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0L;
                // The listener gets the wrapper after setAdInfo, so the AdData it sees is filled.
                if (listener != null) {
                    listener.onLoad(splashAd);
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adData.bidType)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);
                }
            }

            @Override
            public void onADTick(long l) {

            }

            /**
             * 广点通开屏缩小
             */
            @Override
            public void onZoomOut() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                //开屏广告已缩小为角标状态
                if (listener != null) {
                    listener.onZoomOut();
                }
            }

            @Override
            public void onZoomOutPlayFinish() {
            }

            /**
             * 广点通支持开屏开关
             */
            @Override
            public boolean isSupportZoomOut() {
			    // Zoom-out support is decided by the caller's listener; without a listener it is
			    // reported as unsupported.
			    if (listener != null) {

				    return listener.isSupportZoomOut();
			    }
            	return false;
            }
        }, (int) loadTime);
        // The SDK object is linked to the wrapper before fetching so onADLoaded and reportWin can
        // reach it.
        splashAd.setSplashAd(ad);
        // fetchAdOnly loads without displaying; showSplashAd displays the ad later inside a
        // container.
        ad.fetchAdOnly();
    }

    /**
     * 加载 Draw 视频广告（广点通 NativeUnifiedAD）
     */
    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdLoadStep step, final UnionDrawVideoAd.UnionDrawVideoAdListener drawVideoAdListener, final String pageUrl, final boolean silent) {
        // A null slot fails with 60001 and always reports the slot load, regardless of silent.
        if (slot == null) {
            if (drawVideoAdListener != null) {
                drawVideoAdListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (slot.getAdCount()));
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Replaces the shared nativeAd, as the native feed loader does.
        nativeAd = new NativeUnifiedAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty or null list lets a usable step continue, else the listener gets -1;
                // the 60008 slot-load report is skipped when silent.
                if (list == null || list.size() == 0) {
                    if (step != null && !step.isExhausted()) {
                        step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (drawVideoAdListener != null) {
                            drawVideoAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!silent) {
                        AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                                60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size());
                List<UnionDrawVideoAd> dataList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each returned ad becomes its own AdData and UnionDrawVideoAdImpl, with the
                    // slot's scene and the slot itself passed to the impl.
                    final AdData adData = AdData.fromGdtNativeUnifiedAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();
                    // Screen type goes into interactionType here, not retryCount as in
                    // loadInteractionAd.
                    adData.interactionType = slot.getScreenType();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();
                    // Draw ads take the slot's configured cpm and never read an ECPM from the SDK.
                    adData.sdkVersion = slot.getCpm();
                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                    // Each impl is added to the list and reported as loaded, and lastUpdate is
                    // cleared after its report.
                    UnionDrawVideoAdImpl drawVideoAd = new UnionDrawVideoAdImpl(list.get(i), adData,slot.getScene(), slot);
                    dataList.add(drawVideoAd);
                    AdEventReporter.reportAdLoaded(adData);
                    adData.lastUpdate = 0L;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAd.toString());
                }

                if (drawVideoAdListener != null) {
                    drawVideoAdListener.onLoad(dataList);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A usable step takes over, otherwise the listener gets the error; the slot error
                // report is skipped when silent.
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (drawVideoAdListener != null) {
                        drawVideoAdListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                if (!silent) {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + adError.getErrorMsg());
            }
            
        });
        //adCount广告请求数量
        nativeAd.loadData(slot.getAdCount());
    }

  /**
   * Loads a full-screen GDT express ad (one NativeExpressAD view) and delivers it in an AdHolder
   * with the same bidding, duplicate and error rules as loadInterstitial. Rendering results are
   * passed to holder.renderListener when it is set.
   */
  public static void loadExpressAd(final UnionAdSlot slot, final AdRequest request) {
    if (request == null) return;

    if (slot == null) {
      if (request.fullScreenListener != null)
        request.fullScreenListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));

      // Only non-bidding requests report the failed slot load.
      if (request.isBidding) {
        if (slot != null) {
          slot.getSlotId();
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
      } else {
        AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
      }

      BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
      return;
    }

    AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.isBidding);

    AdHolder holder = new AdHolder(null, StringFog.decrypt(new byte[]{}, new byte[]{}));

    // Width falls back to the screen width in dp when the slot has none, e.g. a 360 dp screen
    // gives 360.
    float width = (slot.getExpressViewWidth() == 0) ? UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) : slot.getExpressViewWidth();
    int ww = AdConstant.isAdFullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : (int) width;
    int hh = AdConstant.isAdAutoHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) slot.getExpressViewHeight();
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + width);
    final ADSize adSize = new ADSize(ww, hh);

    // The express ad gets the current non-ad Activity, the computed size and the unit id; the
    // listener closes over the holder.
    final NativeExpressAD ad = new NativeExpressAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSize, slot.getUnitId(), new NativeExpressAD.NativeExpressADListener() {
      private boolean clicked;


      @Override
      public void onADLoaded(List<NativeExpressADView> adList) {
        if (request == null) return;

        // An empty list follows the step or listener error path with -1, and the 60008 slot-load
        // report is sent for bidding requests too.
        if (adList == null || adList.size() == 0) {
          if (request.loadStep != null) {
            if (!request.loadStep.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
              request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
          } else {
            if (request.fullScreenListener != null) {
              request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
          }

          AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
          BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
          return;
        }

        // Only the first view is used, and the factory gets true as in loadInterstitial.
        AdData adData = AdData.fromGdtExpressView(slot.getSlotId(), slot.getUnitId(), adList.get(0), true);
        adData.pageUrl = request.pageUrl;
        adData.landingUrl = slot.getAppInfo();
        adData.deeplinkUrl = slot.getWebInfo();

        try {
          if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals((slot.getWf_switch()))) {
            adData.ecpm = adList.get(0).getECPM();
            adData.ecpmLevel = adList.get(0).getECPMLevel();
            String price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ((float) (adList.get(0).getECPM()) / 100));
            adData.sdkVersion = price.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
          } else  adData.sdkVersion = slot.getCpm();

        } catch (Exception e) { }
        adData.expireTime = slot.getValid_time();
        adData.bidType = slot.getWf_switch();
        adData.pageType = slot.getWf_sort();
        adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.subtitle = slot.getAd_online_staus();
        adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
        adData.loadCount = slot.getReq_count();
        adData.flag = slot.getRty_cn();
        adData.isTemplate = slot.isIs_force();
        holder.setAdInfo(adData);
        // The view is stored before the duplicate check so AdSelector, reportWin and reportLoss
        // can reach it through the holder.
        holder.expressView = adList.get(0);

        boolean duplicated = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), holder.expressView);
        // A preload whose view the selector flags is reported and handed back to the load step
        if (request.isBidding && (duplicated)) {
          BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
          AdEventReporter.reportAdImpression(adData);

          if (request.loadStep != null && !request.loadStep.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
          }
          return;
        }

        AdEventReporter.reportAdLoaded(adData);
        adData.lastUpdate = 0;
        // Non-bidding loads report the request here and again in onADExposure.
        if (!request.isBidding) AdEventReporter.reportAdRequest(adData);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);

        if (request.loadStep != null && request.isBidding) {
          request.loadStep.onAdEvent(holder);
        } else {
          if (request.fullScreenListener != null)
            request.fullScreenListener.onLoad(holder);
        }
      }

      @Override
      public void onRenderFail(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Render outcomes reach the holder's renderListener only if one was set after load;
        // otherwise they are only logged.
        if (holder.renderListener != null)
          holder.renderListener.onRenderFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
      }

      @Override
      public void onRenderSuccess(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (holder.renderListener != null)
          holder.renderListener.onRenderSuccess();
      }

      @Override
      public void onADExposure(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
            new byte[]{}));
        // Records the exposure time on the holder before the show is reported.
        holder.exposureTime = System.currentTimeMillis();
        if (holder.getAdInfo() != null)
          holder.getAdInfo().sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        if (!request.isBidding) AdEventReporter.reportAdRequest(holder.getAdInfo());
        AdEventReporter.reportAdShow(holder.getAdInfo());

        if (holder.getAdInfo() != null) {
          NativeIntentGuard.start(holder.getAdInfo().appPackage);
        }

        // The interaction listener is told of the show after the reports and the NativeIntentGuard
        // start.
        if (holder != null && holder.getAdInteractionListener() != null) {
          holder.getAdInteractionListener().onAdShow();
        }
      }

      @Override
      public void onADClicked(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (holder.getAdInteractionListener() != null) holder.getAdInteractionListener().onAdVideoBarClick();

        AdEventReporter.reportAdFailed(holder.getAdInfo());
        if (holder.getAdInfo() != null && holder.getAdInfo().isApp && !clicked) {
          AdEventReporter.reportAdVisible(holder.getAdInfo());
          GdtAdLoader.cacheAd(holder.getAdInfo().appPackage, holder.getAdInfo());
          clicked = true;
        }
      }

      @Override
      public void onADClosed(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Closing dismisses any feed dialog shown through FeedDialogUtils.
        FeedDialogUtils.dismissFeedDialog();
      }

      @Override
      public void onADLeftApplication(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
            new byte[]{}));
      }

      @Override
      public void onNoAD(AdError error) {
        try {
          BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
              new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg()
              + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isBidding, !request.isBidding);

          if (!request.isBidding) {
            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
          }

          if (request.loadStep != null) {
            // onError returning true ends handling; false lets the step load the next source.
            if (request.loadStep.onError(error.getErrorCode(), error.getErrorMsg())) return;

            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
          } else {
            if (request.fullScreenListener != null) {
              request.fullScreenListener.onError(error.getErrorCode(), error.getErrorMsg());
            }
          }
        } catch (Exception e) {
        }
      }
    });

    // Full-screen express video plays with sound.
    ad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(false).build());

    // Requests a single view; onADLoaded reads only index 0.
    ad.loadAD(1);
  }

    // Cached-ad storage and show helpers for interstitial and reward video ads.
    public static void showInterstitial(UnifiedInterstitialAD interstitialAD, Activity activity) {
        // A null ad is reported as an error with no AdData instead of being shown.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        } else {
            AdEventReporter.reportAdError((AdData) null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows at once when isValid() is true; otherwise one more show is scheduled on the main
     * thread after 1000 ms without checking validity again, and any exception from it is dropped.
     * A null ad is reported with the given AdData.
     */
    public static void showInterstitialWithRetry(final UnifiedInterstitialAD interstitialAD, final AdData adData) {
        if (interstitialAD != null) {
            if (interstitialAD.isValid()) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                interstitialAD.show();
            } else {
                // Not ready yet: try to show once more after a short delay.
                sMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                            interstitialAD.show();
                        } catch (Exception e) {
                        }
                    }
                }, 1000L);
            }
        } else {
            AdEventReporter.reportAdError(adData, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the reward video; a null ad is logged and reported as an error with no AdData.
     */
    public static void showRewardVideo(RewardVideoAD rewardVideoAD) {
        if (rewardVideoAD != null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            rewardVideoAD.showAD();
            // After showAD, an ad that reports not valid triggers a ReportHandler event carrying
            // its validity, ECPM and network name.
            if (rewardVideoAD == null || !rewardVideoAD.isValid()) {
                Map<String, String> param = new HashMap<>();
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.isValid());
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.getECPM());
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.getAdNetWorkName());
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            }
        } else {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportAdError((AdData) null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores clicked app-ad data by package name; empty names and null data are ignored, and a
     * second put for the same package replaces the first.
     */
    public static void cacheAd(String packageName, AdData adData) {
        if (TextUtils.isEmpty(packageName) || adData == null) {
            return;
        }
        // The map is created on first use; as a WeakHashMap, an entry can disappear once its
        // package string is no longer referenced elsewhere.
        if (s_adCache == null)
            s_adCache = new WeakHashMap<>();

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
        s_adCache.put(packageName, adData);
    }

    /**
     * Removes the entry for the package and reports completion for it; returns true only when an
     * entry existed, so each cached ad is reported at most once.
     */
    public static boolean consumeCachedAd(String packageName) {
        if (s_adCache == null || s_adCache.size() == 0) {
            return false;
        }
        AdData adData = s_adCache.remove(packageName);
        if (adData != null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
            AdEventReporter.reportAdComplete(adData);
            return true;
        }
        return false;
    }

    // Sends the winning price to the SDK of the ad that lost the bidding and reports it.
    public static void reportLoss(long slotId, Object winnerAd, Object loserAd) {
        // Dispatch picks the format from whichever ad is non-null. When neither is a reward video,
        // interstitial, splash, banner, feed and full-screen are tried in that order; otherwise
        // the reward branch runs.
        try {
            // The else branch runs whenever either ad is a UnionRewardVideoAd.
            if ((!(winnerAd instanceof UnionRewardVideoAd)) && (!(loserAd instanceof UnionRewardVideoAd))) {
                String winSource;
                int cpm;
                // With a winner, the loss price is the winner's sdkVersion, or the ADX lowest cpm
                // for its request time when sdkVersion equals a decoded marker, times 100 as int,
                // e.g. "8.5" gives 850.
                if (winnerAd instanceof UnionInteractionAd || loserAd instanceof UnionInteractionAd) {
                    if ((winnerAd != null) && (((UnionInteractionAd) winnerAd).getAdInfo() != null)) {
                        byte[] tagBytes = new byte[15];
                        tagBytes[0] = 82;
                        tagBytes[1] = -13;
                        tagBytes[2] = 67;
                        tagBytes[3] = -19;
                        tagBytes[4] = 69;
                        tagBytes[5] = -5;
                        tagBytes[6] = 67;
                        tagBytes[7] = -10;
                        tagBytes[8] = 78;
                        tagBytes[9] = -4;
                        tagBytes[10] = 64;
                        tagBytes[11] = -19;
                        tagBytes[12] = 75;
                        tagBytes[13] = -3;
                        tagBytes[14] = 64;
                        BLogger.d(StringFog.decrypt(tagBytes,
                                new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionInteractionAd) winnerAd).getAdInfo().sdkVersion) * 100.0, true);
                        cpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionInteractionAd) winnerAd).getAdInfo().requestTime);
                        winSource = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) winnerAd).getAdInfo().sdkVersion) ? String.valueOf(cpm) : ((UnionInteractionAd) winnerAd).getAdInfo().sdkVersion;
                        double reportCpm = Double.parseDouble(winSource) * 100.0;
                        int sdkCpm = (int) reportCpm;
                        // Loss flag 1 is sent with a reason picked by whether the winner's sdkName
                        // equals a decoded value.
                        int lossFlag = 1;

                        String lossReason = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) winnerAd).getAdInfo().sdkName) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                        ((UnionInteractionAd) loserAd).getUnifiedInterstitialAD().sendLossNotification(sdkCpm, lossFlag, lossReason);
                        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionInteractionAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // With no winner, the slot's average cpm times 100 is sent with an empty
                    // reason, e.g. 3.27 gives 327.
                    if ((winnerAd == null) && (loserAd != null)) {
                        double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                        BLogger.d(StringFog.decrypt(new byte[]{}
                                , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                        ((UnionInteractionAd) loserAd).getUnifiedInterstitialAD().sendLossNotification((int) (avgCpm * 100.0), 1, "");
                        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if ((winnerAd instanceof UnionSplashAd) || (loserAd instanceof UnionSplashAd)) {
                    // Splash losses go as a map: the price is the winner's sdkVersion times 100
                    // or, with no winner, the average cpm times 100.
                    Map<String, Object> lossInfo = new HashMap<>();
                    double d = winnerAd != null ? Double.parseDouble(((UnionSplashAd) winnerAd).getAdInfo().sdkVersion) * 100.0 : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                    lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));
                    // The entry is 1 only when the winner's sdkName matches a decoded value and
                    // its price is higher than the loser's sdkVersion price, e.g. 6.0 over 5.5;
                    // any other case gives 2.
                    if (winnerAd != null && (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) winnerAd).getAdInfo().sdkName)) && (Double.parseDouble(((UnionSplashAd) winnerAd).getAdInfo().sdkVersion)
                            > Double.parseDouble(((UnionSplashAd) loserAd).getAdInfo().sdkVersion))) {
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));
                    } else {
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(2));
                    }
                    lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Double.valueOf(d));
                    BLogger.d(StringFog.decrypt(new byte[]{}
                            , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + d, true);
                    ((UnionSplashAd) loserAd).getSplashAD().sendLossNotification(lossInfo);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, winnerAd != null ? ((UnionSplashAd) winnerAd).getAdInfo() : null, (UnionSplashAd) loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if ((winnerAd instanceof UnionBannerAd) || (loserAd instanceof UnionBannerAd)) {
                    if ((winnerAd != null) && (((UnionBannerAd) winnerAd).getAdInfo() != null)) {
                        BLogger.d(StringFog.decrypt(new byte[]{}
                                , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionBannerAd) winnerAd).getAdInfo().sdkVersion) * 100.0);
                        cpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionBannerAd) winnerAd).getAdInfo().requestTime);
                        winSource = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) winnerAd).getAdInfo().sdkVersion) ? String.valueOf(cpm) : ((UnionBannerAd) winnerAd).getAdInfo().sdkVersion;
                        ((BannerAdImpl) loserAd).bannerView.sendLossNotification((int) (Double.parseDouble(winSource) * 100.0)
                                , 1, StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) winnerAd).getAdInfo().sdkName) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionBannerAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if ((winnerAd == null) && (loserAd != null)) {
                        double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                        BLogger.d(StringFog.decrypt(new byte[]{}
                                , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                        ((BannerAdImpl) loserAd).bannerView.sendLossNotification((int) (avgCpm * 100.0), 1, "");
                        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else {
                    if ((winnerAd instanceof UnionFeedAd) || (loserAd instanceof UnionFeedAd)) {
                        if ((winnerAd != null) && (((UnionFeedAd) winnerAd).getAdInfo() != null)) {
                            BLogger.d(StringFog.decrypt(new byte[]{}
                                    , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionFeedAd) winnerAd).getAdInfo().sdkVersion) * 100.0);
                            cpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionFeedAd) winnerAd).getAdInfo().requestTime);
                            winSource = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) winnerAd).getAdInfo().sdkVersion) ? String.valueOf(cpm) : ((UnionFeedAd) winnerAd).getAdInfo().sdkVersion;
                            ((UnionFeedAd) loserAd).getGdtExpressFeedAd().sendLossNotification((int) (Double.parseDouble(winSource) * 100.0)
                                    , 1, StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) winnerAd).getAdInfo().sdkName) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                            AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        if ((winnerAd == null) && (loserAd != null)) {
                            double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                            BLogger.d(StringFog.decrypt(new byte[]{}
                                    , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                            ((UnionFeedAd) loserAd).getGdtExpressFeedAd().sendLossNotification((int) (avgCpm * 100.0), 1, "");
                            AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if ((winnerAd instanceof UnionFullScreenVideoAd) || (loserAd instanceof UnionFullScreenVideoAd)) {
                        // Full-screen losses start from AdCacheChecker's highest bidding cpm times
                        // 100 and use the winner's price instead when a winner with AdData exists.
                        double fullscreenCpm = AdCacheChecker.getMaxBiddingCpm() * 100.0;
                        winSource = StringFog.decrypt(new byte[]{}, new byte[]{});
                        AdData adInfo = null;
                        if ((winnerAd != null) && (((UnionFullScreenVideoAd) winnerAd).getAdInfo() != null)) {
                            adInfo = ((UnionFullScreenVideoAd) winnerAd).getAdInfo();
                            cpm = AdTool.getAdTool().getAdxManager().getLowestCpm(adInfo.requestTime);
                            fullscreenCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.sdkVersion) ? String.valueOf(cpm) : adInfo.sdkVersion) * 100.0;
                            winSource = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.sdkName) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                        double reportCpm = fullscreenCpm;
                        // A price of zero or less falls back to the slot average, e.g. 0 with
                        // average 4.1 gives 410.
                        if (fullscreenCpm <= 0.0D) {
                            reportCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                        }
                        Map<String, Object> lossInfo = new HashMap<>();
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Double.valueOf(reportCpm));
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), winSource);
                        // The loss map goes to whichever SDK object the holder wraps, checking the
                        // interstitial before the express view.
                        if (((AdHolder) loserAd).interstitialAd != null) {
                            ((AdHolder) loserAd).interstitialAd.sendLossNotification(lossInfo);
                        } else if (((AdHolder) loserAd).expressView != null) {
                            ((AdHolder) loserAd).expressView.sendLossNotification(lossInfo);
                        }
                        // With no winner, a new AdData carries the sent price back in sdkVersion,
                        // e.g. 410 becomes "4.1", so reportAdPrice still gets a winner record.
                        if (adInfo == null) {
                            adInfo = new AdData();
                            adInfo.sdkVersion = "" + reportCpm / 100.0;
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}
                                , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + reportCpm);
                        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adInfo, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));

                    }
                }
            } else {
                byte[] t;
                int cpm;
                double reportCpm;
                String winSource;
                // Reward video: the winner's price times 100, possibly replaced by
                // BiddingReportHelper's override, whose price and source are written onto the
                // loser's AdData.
                if ((winnerAd != null) && (((UnionRewardVideoAd) winnerAd).getAdInfo() != null)) {
                    t = new byte[15];
                    t[0] = 97;
                    t[1] = 63;
                    t[2] = 112;
                    t[3] = 33;
                    t[4] = 118;
                    t[5] = 55;
                    t[6] = 112;
                    t[7] = 58;
                    t[8] = 125;
                    t[9] = 48;
                    t[10] = 115;
                    t[11] = 33;
                    t[12] = 120;
                    t[13] = 49;
                    t[14] = 115;
                    BLogger.d(StringFog.decrypt(t
                            , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionRewardVideoAd) winnerAd).getAdInfo().sdkVersion) * 100.0, true);
                    cpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) winnerAd).getAdInfo().requestTime);
                    winSource = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winnerAd).getAdInfo().sdkVersion) ? String.valueOf(cpm) : ((UnionRewardVideoAd) winnerAd).getAdInfo().sdkVersion;
                    reportCpm = Double.parseDouble(winSource) * 100.0;
                    BiddingReportData biddingReportData = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winnerAd, (UnionRewardVideoAd) loserAd);
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        reportCpm = biddingReportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) loserAd).getAdInfo().mediaUrl = ("" + reportCpm / 100.0);
                        ((UnionRewardVideoAd) loserAd).getAdInfo().region = (biddingReportData.getSource());
                    }
                    Map<String, Object> localMap = new HashMap<>();
                    localMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Double.valueOf(reportCpm));
                    localMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));

                    // The map entry is 1 when the winner's sdkName equals a decoded value and 2
                    // otherwise.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winnerAd).getAdInfo().sdkName)) {
                        localMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));
                    } else {
                        localMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(2));
                    }
                    ((RewardVideoAdWrapper) loserAd).qqAd.sendLossNotification(localMap);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, ((UnionRewardVideoAd) winnerAd).getAdInfo(), (UnionRewardVideoAd) loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if ((winnerAd == null) && (loserAd != null)) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}
                            , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                    ((RewardVideoAdWrapper) loserAd).qqAd.sendLossNotification((int) (avgCpm * 100.0), 1, "");
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            // Any exception, such as a ClassCastException or NumberFormatException, is logged and
            // reported as a slot event instead of propagating.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Loads a reward video ad for the given slot and reports the result to the request's
     * listener or load step.
     */
    public static void loadRewardVideo(final UnionAdSlot slotOriginal, final AdRequest request) {

        // Without a request there is nowhere to report, so the call returns.
        if (request == null) {

            return;
        }


        // A null slot fails with 60001 on the reward listener; only non-bidding requests report
        // the slot load.
        if (slotOriginal == null) {

            if (request.rewardListener != null) {
                request.rewardListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.isBidding) {
                if (slotOriginal != null) {
                    slotOriginal.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slotOriginal == null ? 0L : slotOriginal.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        // A cache request is not loaded again while an ad for this unit is already cached
        if (request.isBidding && AdCacheChecker.hasValidAdForWf(slotOriginal.getUnitId())) {

            // The step receives 60007 with the unit id ahead of a decoded message and continues
            // via loadAd when onError returns false.
            if (request.loadStep != null && !request.loadStep.onError(60007,
                    slotOriginal.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The slot is registered under a format tag and the bidding flag before the SDK object is
        // built.
        AdEventReporter.cacheSlot(slotOriginal, StringFog.decrypt(new byte[]{}, new byte[]{}),
                request.isBidding);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slotOriginal.getUnitId(), !request.isBidding);

        // Declared with var so the anonymous type's holder field stays reachable as
        // adListener.holder below, where qqAd is set before loadAD.
        final var adListener = new com.qq.e.ads.rewardvideo.RewardVideoADListener() {
            RewardVideoAdWrapper holder = new RewardVideoAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
            boolean clicked;

            
            @Override
            public void onError(AdError adError) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        slotOriginal.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + slotOriginal.getUnitId());
                // Bidding errors are only logged; others are also reported as a slot error.
                if (request.isBidding) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                } else {
                    AdEventReporter.reportSlotError(slotOriginal, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + adError.getErrorMsg()
                    );
                }
                // The fill report runs for every error, bidding or not, with the raw code and
                // message.
                AdEventReporter.reportSlotFill(slotOriginal, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        adError.getErrorCode(), adError.getErrorMsg());
                // onError returning false makes the step load the next source; the listener is
                // used only when there is no step.
                if (request.loadStep != null) {
                    if (!request.loadStep.onError(adError.getErrorCode(), adError.getErrorMsg())) {
                        request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                } else if (request.rewardListener != null) {
                    request.rewardListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADLoad() {
                // AdData is read from holder.qqAd, which must already hold the RewardVideoAD when
                // the SDK calls back.
                AdData adData = AdData.fromGdtRewardVideoAd(slotOriginal.getSlotId(), slotOriginal.getUnitId(), holder.qqAd);
                adData.pageUrl = request.pageUrl;
                adData.landingUrl = slotOriginal.getAppInfo();
                adData.deeplinkUrl = slotOriginal.getWebInfo();
                try{
                    String sdkVersion;
                    if(StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(slotOriginal.getWf_switch())){
                        adData.ecpm = holder.qqAd.getECPM();
                        adData.ecpmLevel = holder.qqAd.getECPMLevel();

                         sdkVersion =String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),(float) (holder.qqAd.getECPM()/ 100.0f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else{
                         sdkVersion =slotOriginal.getCpm();
                    }
                    adData.sdkVersion = sdkVersion;
                }catch (Exception e){
                }
                adData.subtitle = slotOriginal.getAd_online_staus();
                adData.bidType = slotOriginal.getWf_switch();
                adData.pageType = slotOriginal.getWf_sort();
                adData.expireTime = slotOriginal.getValid_time();
                adData.lastUpdate = System.currentTimeMillis() - slotOriginal.getStartFetchTime();
                adData.loadCount = slotOriginal.getReq_count();
                adData.flag = slotOriginal.getRty_cn();
                adData.isTemplate = slotOriginal.isIs_force();


                this.holder.setAdInfo(adData);
                // AdSelector checks for a duplicate reward video; as in the full-screen loaders,
                // only bidding loads reject it.
                boolean duplicated = AdSelector.isDuplicateRewardVideoAd(slotOriginal.getSlotId(),holder.qqAd);
                if (request.isBidding && duplicated) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdImpression(adData);

                    if (request.loadStep != null)
                        if (!request.loadStep.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                } else {
                    AdEventReporter.reportAdLoaded(adData);


                    adData.lastUpdate = 0;
                    if (!request.isBidding) {
                        AdEventReporter.reportAdRequest(adData);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), !request.isBidding);
                    {
                        if (request.loadStep != null && request.isBidding) {
                            request.loadStep.onAdEvent(holder);
                        } else {
                            if (request.rewardListener != null) {
                                request.rewardListener.onLoad(holder);
                            }
                        }
                    }
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                // Stores the show time in the shared lastShowTime that onADClose subtracts.
                GdtAdLoader.lastShowTime = System.currentTimeMillis();
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                // At exposure, placement is set to the holder's cache time before the show is
                // reported.
                if(this.holder.getAdInfo() != null)this.holder.getAdInfo().placement = this.holder.getCacheTime();

                AdEventReporter.reportAdShow(this.holder.getAdInfo());
                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                if(this.holder.getAdInfo() != null){
                        NativeIntentGuard.start(this.holder.getAdInfo().appPackage);
                }
            }

        

            @Override
            public void onReward(Map<String, Object> info) {
                if (this.holder.getAdInteractionListener() != null) {
                    // The reward is always verified as true here; the second argument is 2 when
                    // AdPreloadManager.initialized is set, otherwise 1.
                    this.holder.getAdInteractionListener().onRewardVerify(true, AdPreloadManager.initialized?2:1, 0, "");
                }
                
                AdData adData = this.holder.getAdInfo();

                // The reward info value under a decoded key is turned into a string, so a missing
                // value becomes "null", and sent through ReportHandler with the ad's report
                // params; AdPreloadManager.enabled is set on every reward.
                String extra = info.get(StringFog.decrypt(new byte[]{}, new byte[]{})) + "";
                AdPreloadManager.enabled = true;
                Map<String, String> reportExtra = AdEventReporter.buildReportParams(adData);
                reportExtra.put(StringFog.decrypt(new byte[]{}, new byte[]{}), extra);
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), reportExtra);
                // For adCategory 3, the click tip and full countdown tip views are removed after
                // the reward.
                if (adData != null && adData.adCategory ==3) {
                    ViewUtils.removeClickViewTips();
                    ViewUtils.removeFullCountdownViewTips();

                }
            }

            @Override
            public void onVideoComplete() {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onVideoComplete();
                }


                AdEventReporter.reportAdHide(this.holder.getAdInfo());

            }

            @Override
            public void onADClick() {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdFailed(this.holder.getAdInfo());
                if(this.holder.getAdInfo() != null && this.holder.getAdInfo().isApp) {
                    if (!this.clicked) {
                        AdEventReporter.reportAdVisible(this.holder.getAdInfo());
                        GdtAdLoader.cacheAd(this.holder.getAdInfo().appPackage, holder.getAdInfo());
                        this.clicked = true;
                    }
                }
            }



            @Override
            public void onADClose() {
                try{
                    // Close shows the again-dialog first, then reports dismiss and the time since
                    // onADShow, then preloads slots; exceptions are dropped.
                    FeedDialogUtils.showAgainDialog(this.holder.getAdInteractionListener(),this.holder.getAdInfo());
                    AdEventReporter.reportAdDismiss(this.holder.getAdInfo());
                    AdEventReporter.reportCacheTime(this.holder.getAdInfo(), System.currentTimeMillis()-lastShowTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + slotOriginal.getSlotId());
                    AdSlotRouter.preloadSlots(this.holder.getAdInfo());

                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                }catch (Exception e){
                }
            }

        

        };

        final RewardVideoAD rewardVideoAd = new RewardVideoAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slotOriginal.getUnitId(), adListener);

        try{
            // Server-side verification uses the device id as user id and extra params from appId
            // and the slot; a failure here is ignored and loading goes ahead.
            rewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setUserId(GlobalConfig.getDeviceId(AdTool.getAdTool().getContext()))
                    .setCustomData(ExtraParamsUtils.getExtraParams(appId, slotOriginal))
                    .build()
            );
        }catch (Exception e){

        }

        // Must come before loadAD, since onADLoad and the other callbacks read holder.qqAd.
        adListener.holder.qqAd = rewardVideoAd;


        // Starts the request; the result arrives in onADLoad or onError.
        rewardVideoAd.loadAD();
    }

}
