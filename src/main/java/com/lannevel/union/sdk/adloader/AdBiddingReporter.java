/*
 * Connects the WindAds SDK to the union ad pipeline. It starts the SDK once, loads reward-video
 * and interstitial ads, and sends bidding win and loss prices back to the SDK. Both loaders check
 * the shared sdkInitialized flag and fail fast with code 60006 until initSdk has succeeded. Each
 * loader wraps the SDK ad in a holder (RewardVideoAdWrapper or AdHolder), fills an AdData record
 * when the SDK reports a load, and hands the holder to the bidding load step or to the caller's
 * listener. reportWin and reportLoss later take those holders, derive a price on the SDK's ecpm
 * scale (100 times the decimal price kept in sdkVersion) and pass it to the holder's SDK ad
 * object.
 */
package com.lannevel.union.sdk.adloader;

import android.content.Context;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless static helper apart from the one initialization flag. Every entry point catches its
 * own exceptions or reports errors through callbacks, so callers never see a thrown exception from
 * the bidding reports.
 */
public final class AdBiddingReporter {

    /**
     * Set to true only after startWithOptions returns without throwing, and never reset. It makes
     * repeat initSdk calls no-ops and gates both loaders.
     */
    private static boolean sdkInitialized = false;

    /**
     * Tells the winning ad's SDK object the winning ecpm and the second price it beat. Only
     * reward-video and full-screen winners are handled; any other winner type falls through with
     * no report. Any exception, including a failed price parse or cast, is logged and sent as a
     * slot event, and the notification and price report are then skipped.
     */
    public static void reportWin(final long slotId, Object adWinner, Object adLoser) {
        try {
            if (adWinner instanceof UnionRewardVideoAd) {
                if (adWinner != null && ((UnionRewardVideoAd) adWinner).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) adWinner).getAdInfo().ecpm);
                    // Stays 0 only if the branch below is skipped; one of the two branches always
                    // assigns it before use.
                    double cpm = 0;
                    // The loser's price is used only when the loser is also a reward ad with
                    // AdInfo; otherwise the slot average is taken below.
                    if (adLoser != null && adLoser instanceof UnionRewardVideoAd && ((UnionRewardVideoAd) adLoser).getAdInfo() != null) {
                        int maxCpmForFlow = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adLoser).getAdInfo().requestTime);
                        // When the loser's sdkVersion equals the marker constant, the lowest cpm
                        // the Adx manager holds for the loser's request time is used; otherwise
                        // sdkVersion is parsed as a decimal price. Either way it is scaled by 100,
                        // e.g. sdkVersion "1.25" gives 125.0.
                        cpm = (Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adLoser).getAdInfo().sdkVersion) ?
                                String.valueOf(maxCpmForFlow) : ((UnionRewardVideoAd) adLoser).getAdInfo().sdkVersion)*100);
                        BLogger.d(StringFog.decrypt(new byte[]{-100, -112, -115, -114, -117, -104, -115, -107, -128, -97, -114, -114, -123, -98, -114}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) +cpm);
                        // The helper may supply its own report price. When its source is non-empty
                        // that price replaces cpm, and the loser's AdData is rewritten so that
                        // mediaUrl holds the decimal price and region holds the source, e.g. a
                        // report cpm of 2.5 gives cpm 250.0 and mediaUrl "2.5".
                        BiddingReportData reportData = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}),(UnionRewardVideoAd) adWinner,(UnionRewardVideoAd) adLoser);
                        if(!TextUtils.isEmpty(reportData.getSource())){
                            cpm = reportData.getReportCpm()*100;
                            ((UnionRewardVideoAd) adLoser).getAdInfo().mediaUrl = cpm / 100 + "";
                            ((UnionRewardVideoAd) adLoser).getAdInfo().region = reportData.getSource();
                            BLogger.d(StringFog.decrypt(new byte[]{-77, 71, -94, 89, -92, 79, -94, 66, -81, 72, -95, 89, -86, 73, -95}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) +cpm,true);
                        }
                    } else {
                        // Without a usable loser, the slot's average cpm from the Adx manager,
                        // scaled by 100, stands in as the second price.
                        cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                    }
                    // Two entries are sent: the winner's own ecpm and the derived second price,
                    // both on the ×100 scale.
                    Map<String, Object> bidParams = new HashMap<>();
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adWinner).getAdInfo().ecpm);
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cpm);
                    // The winner is cast to RewardVideoAdWrapper here. A UnionRewardVideoAd of
                    // another class throws ClassCastException, which the outer catch turns into a
                    // slot event.
                    if (null != ((RewardVideoAdWrapper) adWinner).windAd) {
                        ((RewardVideoAdWrapper) adWinner).windAd.sendWinNotificationWithInfo(bidParams);
                    }
                    // The loser object is passed as-is, so any mediaUrl and region written above
                    // travel with it.
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) adWinner).getAdInfo(), adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adWinner instanceof UnionFullScreenVideoAd && adWinner != null) {
                if (((UnionFullScreenVideoAd) adWinner).getAdInfo() != null) {
                    // For full-screen winners the starting second price is the highest cached
                    // bidding cpm, scaled by 100.
                    double cpm = AdCacheChecker.getMaxBiddingCpm() * 100;
                    if (adLoser != null && adLoser instanceof UnionFullScreenVideoAd) {
                        if (((UnionFullScreenVideoAd) adLoser).getAdInfo() != null) {
                            // A full-screen loser with AdInfo replaces that start with its own
                            // parsed sdkVersion, even when the loser's price is lower.
                            cpm = Double.parseDouble(((UnionFullScreenVideoAd) adLoser).getAdInfo().sdkVersion) * 100;
                            BLogger.d(StringFog.decrypt(new byte[]{15, -113, 30, -111, 22, -127, 29}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm);
                        }
                    }
                    // A zero or negative price, for example no cached bid and no loser, or a loser
                    // priced "0", falls back to the slot average ×100.
                    if(cpm <= 0){
                        cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                        BLogger.d(StringFog.decrypt(new byte[]{9, 9, 24, 23, 26, 29, 16, 4, 3, 4, 19, 15}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) +cpm);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) adWinner).getAdInfo().ecpm,true);
                    Map<String, Object> bidParams = new HashMap<>();
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) adWinner).getAdInfo().ecpm);
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cpm);
                    // Only AdHolder winners can carry the interstitial SDK object; a null one
                    // skips the notification but still reports the price.
                    if (null != ((AdHolder) adWinner).windInterstitialAd) {
                        ((AdHolder) adWinner).windInterstitialAd.sendWinNotificationWithInfo(bidParams);
                    }
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFullScreenVideoAd) adWinner).getAdInfo(), adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }


    /**
     * Starts the SDK from a single string holding app id and app key joined by a separator. Input
     * that is empty, already used, not exactly two pieces, or has an empty piece does nothing and
     * leaves the flag false, with no event reported.
     */
    public static void initSdk(Context context, String appIdKey) {
        try {
            if (!TextUtils.isEmpty(appIdKey) && !sdkInitialized) {
                // String.split drops trailing empty pieces, so a key ending in the separator
                // yields one item and is rejected by the length check below.
                String[] items = appIdKey.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Exactly two pieces are required; a separator appearing twice gives three and the
                // call is silently ignored.
                if(items != null && items.length == 2){
                    String appId = items[0];
                    String appKey = items[1];
                    if(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)){
                        WindAds windAds = WindAds.sharedAds();
                        WindAdOptions windAdOptions = new WindAdOptions(appId, appKey);
                        windAds.startWithOptions(context, windAdOptions);
                        // Set only after startWithOptions returns, so a throw there leaves the
                        // flag false and a later call retries.
                        sdkInitialized = true;
                        // Result code 1 marks success; the catch below reports code 0 with the
                        // exception message, or an empty string when the message is null.
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        } catch (Exception e) {
            AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() != null ? e.getMessage() : "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loads one WindAds reward video for the slot and reports the outcome through the request's
     * loadStep (bidding flow) or its rewardListener. The call returns at once; results arrive in
     * the listener callbacks after loadAd.
     */
    public static void loadRewardVideo(final UnionAdSlot adSlot, final AdRequest adRequestWrapper) {
        // A null request gets no callback and no report at all.
        if (adRequestWrapper == null) { return; }
        // A null slot or an SDK that was never started fails with code 60006 before any SDK object
        // is made.
        if (adSlot == null || !sdkInitialized) {
            if (adRequestWrapper.loadStep != null) {
                // The load step comes first; when its onError returns false, loadAd is invoked on
                // the same step. The rewardListener is told only when there is no load step.
                if (!adRequestWrapper.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequestWrapper.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adRequestWrapper.rewardListener != null) {
                adRequestWrapper.rewardListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (adRequestWrapper.isBidding) {
                if (adSlot != null) { adSlot.getSlotId(); }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                // Non-bidding failures are reported with 60001 when the SDK is started (so the
                // slot was null) and 60006 when it is not; slot id 0 stands in for a null slot.
                AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // Each request asks for exactly one ad.
        adSlot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId(),!adRequestWrapper.isBidding);
        if(adRequestWrapper.isBidding){
            // In bidding, a unit that already has a valid cached ad for the waterfall is not
            // loaded again. Code 60007 goes only to the load step; without a step the call just
            // returns with no callback.
            if (AdCacheChecker.hasValidAdForWf(adSlot.getUnitId())) {
                String err = adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{});
                if (adRequestWrapper.loadStep != null) {
                    if (!adRequestWrapper.loadStep.onError(60007, err)) {
                        adRequestWrapper.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
                return;
            }
        }

        // The slot is cached for event reporting before the SDK request is built, on both the
        // bidding and non-bidding paths.
        AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequestWrapper.isBidding);
        // The holder starts without AdInfo; it is filled only in onRewardAdLoadSuccess. Callbacks
        // before that pass a null AdInfo to the reporters.
        final RewardVideoAdWrapper reward = new RewardVideoAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        final WindRewardAdRequest ad = new WindRewardAdRequest(adSlot.getUnitId(), null, null);
        final WindRewardVideoAd adManager = new WindRewardVideoAd(ad);
        adManager.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            // Stays 0 until play start, so a close without a start reports a duration equal to the
            // current epoch time in milliseconds.
            private long playStartTime = 0;
            // Makes the visible report and cacheAd call run at most once per loaded ad, on the
            // first click of an app ad.
            public boolean rewardGiven = false;
            @Override
            public void onRewardAdClosed(String placementId) {
                // Runs dismiss report, watch-time report, again-dialog, preload and keyboard-check
                // stop in that order. The catch swallows failures, so a throw in one step skips
                // all the steps after it.
                try {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                    AdEventReporter.reportAdDismiss(reward.getAdInfo());
                    AdEventReporter.reportCacheTime(reward.getAdInfo(), System.currentTimeMillis() - playStartTime);
                    FeedDialogUtils.showAgainDialog(reward.getAdInteractionListener(), reward.getAdInfo());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId());
                    AdSlotRouter.preloadSlots(reward.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                } catch (Exception e) {
                }
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                AdEventReporter.reportAdShow(reward.getAdInfo());
                // The timestamp is taken after the show report; onRewardAdClosed measures the
                // watch time from it.
                playStartTime = System.currentTimeMillis();
                if (reward.getAdInteractionListener() != null) { reward.getAdInteractionListener().onAdShow(); }
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                // For reward video, play end sends the hide report; the interstitial loader sends
                // it on close instead.
                AdEventReporter.reportAdHide(reward.getAdInfo());
                if (reward.getAdInteractionListener() != null) {
                    reward.getAdInteractionListener().onVideoComplete();
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {
                try {
                    if(adRequestWrapper.isBidding){
                        String err = StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMessage();
                    }else {
                        // Only non-bidding loads report the SDK error as a slot error, formatted
                        // as code, separator and message.
                        AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), error.getErrorCode()+StringFog.decrypt(new byte[]{}, new byte[]{})+error.getMessage());
                    }
                    // ok marks that the load step handled the error, so the rewardListener hears
                    // about it only when there is no step.
                    boolean ok = false;
                    if (adRequestWrapper.loadStep != null) {
                        if (!adRequestWrapper.loadStep.onError(error.getErrorCode(), error.getMessage())) {
                            adRequestWrapper.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        ok = true;
                    }
                    if (!ok && adRequestWrapper.rewardListener != null) { adRequestWrapper.rewardListener.onError(error.getErrorCode(), error.getMessage()); }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                AdData adData = new AdData(adSlot.getSlotId(), adSlot.getUnitId());
                adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Category 3 is given to both reward-video and interstitial ads from this class.
                adData.adCategory = 3;
                adData.pageUrl = adRequestWrapper.pageUrl;
                adData.landingUrl = adSlot.getAppInfo();
                adData.deeplinkUrl = adSlot.getWebInfo();
                try {
                    String sdkVersion;
                    // When the slot's wf_switch equals the marker constant, the price comes from
                    // the SDK's ecpm. Otherwise the slot's configured cpm string is used.
                    if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())){
                        // reward.windAd is already set because the holder is given its SDK object
                        // before loadAd is called. For example, ecpm "150" gives ecpm 150 and a
                        // formatted price of 150/100 = 1.5, which the replace then rewrites.
                        adData.ecpm = Integer.parseInt(reward.windAd.getEcpm());
                        sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.parseFloat(reward.windAd.getEcpm()) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        sdkVersion = adSlot.getCpm();
                    }
                    adData.sdkVersion = sdkVersion;
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adData.bidType = adSlot.getWf_switch();
                adData.pageType = adSlot.getWf_sort();
                adData.expireTime = adSlot.getValid_time();
                // Holds the time from fetch start to load. It is read by reportAdLoaded and then
                // cleared below, so later reports built from this record carry 0.
                adData.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
                adData.loadCount = adSlot.getReq_count();
                adData.flag = adSlot.getRty_cn();
                adData.isTemplate = adSlot.isIs_force();
                reward.setAdInfo(adData);
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0;
                // Bidding loads skip the request report here.
                if(!adRequestWrapper.isBidding) {AdEventReporter.reportAdRequest(adData);}
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),!adRequestWrapper.isBidding);
                // A bidding load with a step hands the holder to the step and returns. Every other
                // case, including bidding without a step, falls through to the rewardListener.
                if (adRequestWrapper.loadStep != null && adRequestWrapper.isBidding) {
                    adRequestWrapper.loadStep.onAdEvent(reward); return;
                }
                if (adRequestWrapper.rewardListener != null) { adRequestWrapper.rewardListener.onLoad(reward); }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo info, String placementId) {
                try {
                    // Reports and verifies only when the SDK says the reward is due. The verify
                    // call passes 2 or 1 depending on AdPreloadManager.initialized.
                    if (info.isReward()) {
                        AdEventReporter.reportAdClose(reward.getAdInfo());
                        if (reward.getAdInteractionListener() != null) {
                            reward.getAdInteractionListener().onRewardVerify(true, AdPreloadManager.initialized ? 2 : 1, 0, "");
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId + StringFog.decrypt(new byte[]{}, new byte[]{}) + info.isReward());
                } catch (Exception e) {
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                try {
                    // A play error is reported as a slot load event with code 60009 and the SDK
                    // code and message joined by a separator.
                    AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60009,   error.getErrorCode()+StringFog.decrypt(new byte[]{}, new byte[]{})+error.getMessage());
                    if (reward.getAdInteractionListener() != null) {
                        reward.getAdInteractionListener().onVideoError();
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                // Every click is reported through reportAdFailed and forwarded to
                // onAdVideoBarClick before the app-ad check.
                AdEventReporter.reportAdFailed(reward.getAdInfo());
                if (reward.getAdInteractionListener() != null) {
                    reward.getAdInteractionListener().onAdVideoBarClick();
                }
                // Only app ads with AdInfo take this path, and only on their first click.
                if (reward.getAdInfo() != null && reward.getAdInfo().isApp){
                    if(!rewardGiven){
                        AdEventReporter.reportAdVisible(reward.getAdInfo());
                        GdtAdLoader.cacheAd(reward.getAdInfo().appPackage, reward.getAdInfo());
                        rewardGiven = true;
                    }
                }
            }
        });
        // Must come before loadAd: onRewardAdLoadSuccess reads the SDK ecpm through reward.windAd.
        reward.windAd = adManager;
        adManager.loadAd();
    }

    /**
     * Tells the losing ad's SDK object the price it lost to, with the low-price loss reason and a
     * source label. The reward-video branch always returns after running, whether or not one of
     * its two cases matches. The full-screen path runs only when either side is a
     * UnionFullScreenVideoAd. Failures are logged and sent as a slot event.
     */
    public static void reportLoss(final long slotId, Object adWinner, Object adLoser) {
        try {
            if(adWinner instanceof UnionRewardVideoAd || adLoser instanceof UnionRewardVideoAd){
                // Entered when either side is a reward ad. A winner of another type fails the cast
                // and lands in the catch.
                if (adWinner != null && ((UnionRewardVideoAd) adWinner).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) adWinner).getAdInfo().ecpm,true);
                    // The winner's price is chosen as in reportWin: the lowest cpm for its request
                    // time when sdkVersion equals the marker, else the parsed sdkVersion, scaled
                    // by 100.
                    int maxCpmForFlow = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adWinner).getAdInfo().requestTime);
                    double cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWinner).getAdInfo().sdkVersion) ?
                            String.valueOf(maxCpmForFlow) : ((UnionRewardVideoAd) adWinner).getAdInfo().sdkVersion) * 100;
                    // When the helper returns a source, its report price replaces cpm and is
                    // written back to the loser's AdData as mediaUrl and region.
                    BiddingReportData reportData = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}),(UnionRewardVideoAd) adWinner,(UnionRewardVideoAd) adLoser);
                    if(!TextUtils.isEmpty(reportData.getSource())){
                        cpm = reportData.getReportCpm()*100;
                        ((UnionRewardVideoAd) adLoser).getAdInfo().mediaUrl = cpm/100+"";
                        ((UnionRewardVideoAd) adLoser).getAdInfo().region = reportData.getSource();
                    }
                    Map<String, Object> bidParams = new HashMap<>();
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cpm);
                    // Every loss from this class is sent with the SDK's low-price reason code.
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                    // The winner's sdkName is matched against four names in turn to pick a source
                    // label; unmatched names get the final default.
                    String source = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWinner).getAdInfo().sdkName)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWinner).getAdInfo().sdkName)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWinner).getAdInfo().sdkName)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adWinner).getAdInfo().sdkName)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                    if (null != ((RewardVideoAdWrapper) adLoser).windAd) {
                        ((RewardVideoAdWrapper) adLoser).windAd.sendLossNotificationWithInfo(bidParams);
                    }
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId, ((UnionRewardVideoAd) adWinner).getAdInfo(), adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if (adWinner == null && adLoser != null) {
                    double cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) +cpm,true);
                    Map<String, Object> bidParams = new HashMap<>();
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cpm * 100);
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                    bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (null != ((RewardVideoAdWrapper) adLoser).windAd) {
                        ((RewardVideoAdWrapper) adLoser).windAd.sendLossNotificationWithInfo(bidParams);
                    }
                    // A null winner record is passed here; the full-screen path below builds a
                    // placeholder instead.
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId, null, adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Returns at once when neither side is full-screen, so only the two supported ad kinds
            // are reported.
            if( !(adWinner instanceof UnionFullScreenVideoAd) && !(adLoser instanceof UnionFullScreenVideoAd)) { return; }
            String source = "";
            AdData adData = null;
            // The loss price is the higher of the cached maximum bid and the winner's own price,
            // both ×100. For example, a max of 1.2 gives 120 and a winner sdkVersion of "1.5"
            // gives 150, so 150 is sent.
            double cpm = AdCacheChecker.getMaxBiddingCpm() * 100;
            if(adWinner != null && ((UnionFullScreenVideoAd) adWinner).getAdInfo() != null){
                adData = ((UnionFullScreenVideoAd) adWinner).getAdInfo();
                double price = Double.parseDouble(adData.sdkVersion)*100.0;
                if(cpm < price){
                    cpm = Double.parseDouble(adData.sdkVersion)*100.0;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm);
                }
                source = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFullScreenVideoAd) adWinner).getAdInfo().sdkName)
                        ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFullScreenVideoAd) adWinner).getAdInfo().sdkName)
                        ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFullScreenVideoAd) adWinner).getAdInfo().sdkName)
                        ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFullScreenVideoAd) adWinner).getAdInfo().sdkName)
                        ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // Zero or below, as with no cached bid and no winner, falls back to the slot average
            // ×100.
            if(cpm <= 0){
                cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) +cpm);
            }
            Map<String, Object> bidParams = new HashMap<>();
            bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cpm);
            bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
            // Source stays empty when there is no winner record.
            bidParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), source);
            if (null != ((AdHolder) adLoser).windInterstitialAd) {
                ((AdHolder) adLoser).windInterstitialAd.sendLossNotificationWithInfo(bidParams);
            }
            // Without winner info, a blank AdData carries only the sent price as a decimal string
            // so reportAdPrice has a record, e.g. cpm 250.0 becomes "2.5".
            if(adData == null){
                adData = new AdData();
                adData.sdkVersion = cpm /100+"";
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId, adData, adLoser, StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Same flow as loadRewardVideo for a WindAds interstitial, reporting through
     * fullScreenListener. It has no waterfall cache check, and the reward decision is made on
     * close from the display time.
     */
    public static void loadInterstitial(final UnionAdSlot adSlot, final AdRequest adRequestWrapper) {
        if (adRequestWrapper == null) { return; }
        // Null slot or unstarted SDK fails with 60006 exactly as in the reward loader, and the
        // same 60001/60006 code choice is used for non-bidding reports.
        if ((adSlot == null || !sdkInitialized)) {
            if (adRequestWrapper.loadStep != null) {
                if (!adRequestWrapper.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequestWrapper.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adRequestWrapper.fullScreenListener != null) {
                adRequestWrapper.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (adRequestWrapper.isBidding) {
                if (adSlot != null) { adSlot.getSlotId(); }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(adSlot == null ? 0L : adSlot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (adSlot == null ? null : adSlot.getUnitId()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequestWrapper.isBidding, true);
            return;
        }
        adSlot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequestWrapper.isBidding);
        AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequestWrapper.isBidding);
        // The holder gets AdInfo only on load success and its SDK object just before loadAd.
        final AdHolder reward = new AdHolder(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        final WindNewInterstitialAdRequest ad = new WindNewInterstitialAdRequest(adSlot.getUnitId(), null, null);
        final WindNewInterstitialAd manager = new WindNewInterstitialAd(ad);
        manager.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            // showStartTime stays 0 until onInterstitialAdShow, so a close without a show measures
            // from the epoch. clickHandled limits the app-click reports to the first click.
            private long showStartTime = 0;
            private boolean clickHandled = false;
            @Override
            public void onInterstitialAdClosed(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                try {
                    long playTime = System.currentTimeMillis() - showStartTime;
                    AdEventReporter.reportAdDismiss(reward.getAdInfo());
                    AdEventReporter.reportCacheTime(reward.getAdInfo(), playTime);
                    AdEventReporter.reportAdHide(reward.getAdInfo());
                    // Reward depends on AdSelector's threshold check of the ad record against the
                    // display time just measured; a close report is sent only when it passes.
                    boolean rewarded = AdSelector.meetsRewardThreshold(reward.getAdInfo(),playTime);
                    if(rewarded){AdEventReporter.reportAdClose(reward.getAdInfo());}
                    // The listener always hears complete, then verify, then close, in that order,
                    // whether or not the reward was earned.
                    if (reward.getAdInteractionListener() != null) {
                        reward.getAdInteractionListener().onVideoComplete();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewarded);
                        reward.getAdInteractionListener().onRewardVerify(rewarded, 0, "");
                        reward.getAdInteractionListener().onAdClose();
                    }
                    // Like the reward loader, the close path ends by preloading from this ad's
                    // record and stopping the keyboard check.
                    AdSlotRouter.preloadSlots(reward.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                } catch (Exception e) {
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                AdData adData = new AdData(adSlot.getSlotId(), adSlot.getUnitId());
                adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                adData.adCategory = 3;
                adData.pageUrl = adRequestWrapper.pageUrl;
                adData.landingUrl = adSlot.getAppInfo();
                adData.deeplinkUrl = adSlot.getWebInfo();
                try {
                    String sdkVersion;
                    if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())){
                        // Reads the SDK ecpm through reward.windInterstitialAd, which is assigned
                        // before loadAd.
                        adData.ecpm = Integer.parseInt(reward.windInterstitialAd.getEcpm());
                        sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.parseFloat(reward.windInterstitialAd.getEcpm()) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        sdkVersion = adSlot.getCpm();
                    }
                    adData.sdkVersion = sdkVersion;
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adData.expireTime = adSlot.getValid_time();
                adData.bidType = adSlot.getWf_switch();
                adData.pageType = adSlot.getWf_sort();
                adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
                adData.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
                adData.subtitle = adSlot.getAd_online_staus();
                adData.loadCount = adSlot.getReq_count();
                adData.flag = adSlot.getRty_cn();
                adData.isTemplate = adSlot.isIs_force();
                reward.setAdInfo(adData);
                AdEventReporter.reportAdLoaded(adData);
                // Cleared after the loaded report so only that report carries the fetch-to-load
                // time.
                adData.lastUpdate = 0;
                if(!adRequestWrapper.isBidding) {AdEventReporter.reportAdRequest(adData);}
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequestWrapper.isBidding);
                // A bidding load with a step takes the holder and returns; otherwise
                // fullScreenListener.onLoad gets it.
                if (adRequestWrapper.loadStep != null && adRequestWrapper.isBidding) {
                    adRequestWrapper.loadStep.onAdEvent(reward); return;
                }
                if (adRequestWrapper.fullScreenListener != null) { adRequestWrapper.fullScreenListener.onLoad(reward); }
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                try {
                    if(adRequestWrapper.isBidding){
                        String err = StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMessage();
                    }else {
                        AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), error.getErrorCode()+StringFog.decrypt(new byte[]{}, new byte[]{})+error.getMessage());
                    }
                    // True means no load step took the error, so only then is fullScreenListener
                    // told.
                    boolean where = true;
                    if (adRequestWrapper.loadStep != null) {
                        if (!adRequestWrapper.loadStep.onError(error.getErrorCode(), error.getMessage())) {
                            adRequestWrapper.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        where = false;
                    }
                    if (where && adRequestWrapper.fullScreenListener != null) {
                        adRequestWrapper.fullScreenListener.onError(error.getErrorCode(), error.getMessage());
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public void onInterstitialAdShow(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                // Timestamp taken before the show report, unlike the reward loader; the close
                // handler measures the display time from it.
                showStartTime = System.currentTimeMillis();
                AdEventReporter.reportAdShow(reward.getAdInfo());
                if (reward.getAdInteractionListener() != null) { reward.getAdInteractionListener().onAdShow(); }
            }

            @Override
            public void onInterstitialAdShowError(WindAdError error, String placementId) {
                try {
                    // A show error is reported as code 60009 and forwarded to onVideoError.
                    AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60009,   error.getErrorCode()+StringFog.decrypt(new byte[]{}, new byte[]{})+error.getMessage());
                    if (reward.getAdInteractionListener() != null) {
                        reward.getAdInteractionListener().onVideoError();
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                try {
                    AdEventReporter.reportAdFailed(reward.getAdInfo());
                    if (reward.getAdInteractionListener() != null) {
                        reward.getAdInteractionListener().onAdVideoBarClick();
                    }
                    // Uses the holder's isApp() rather than the AdInfo flag checked by the reward
                    // loader.
                    if (reward.getAdInfo() != null && reward.isApp()){
                        if(!clickHandled){
                            AdEventReporter.reportAdVisible(reward.getAdInfo());
                            GdtAdLoader.cacheAd(reward.getAdInfo().appPackage, reward.getAdInfo());
                            clickHandled = true;
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // Must come before loadAd so the load-success callback can read the SDK ecpm.
        reward.windInterstitialAd = manager;
        manager.loadAd();
    }

}
