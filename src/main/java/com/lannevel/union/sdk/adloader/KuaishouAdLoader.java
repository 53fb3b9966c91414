/*
 * Connects the KsAdSDK to the union ad layer. initSdk starts the SDK and sets the shared sdkReady
 * flag from its start callback. Every loader except loadInterstitialAd checks that flag, then
 * builds a KsScene from the slot's unit id. Each loader wraps the SDK result in AdData plus a
 * wrapper type, reports it through AdEventReporter, and hands it to the waterfall step
 * (AdLoadStep) or to the caller's listener; on an error or empty result, a step that can continue
 * loads its next source, otherwise the listener gets the error. reportBidEcpm and reportBidFailed
 * push the winning and losing prices, scaled by 100, back into the SDK ad objects.
 */
package com.lannevel.union.sdk.adloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.utils.InstalledPackageLister;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;
import com.lannevel.union.sdk.adapter.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.PxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Holds only static state and static methods. All loaders share sdkReady, which initSdk controls,
 * and the reward loader also reads appId.
 */
public final class KuaishouAdLoader {
    /**
     * Becomes true only inside the SDK start onSuccess callback and is not reset anywhere in this
     * class. Until it is true, every loader that checks it fails with 60006.
     */
    static boolean sdkReady;
    /**
     * The app id stored after KsAdSDK.init and start both return without throwing. initSdk
     * compares a new id against it to decide whether to initialise again, and loadRewardVideoAd
     * passes it to ExtraParamsUtils.
     */
    private static String appId;
    /**
     * Maps package name to AdData, filled by cacheAdInfo and created on first use. Keys are held
     * weakly, so an entry can disappear once its String key is no longer strongly reachable
     * elsewhere.
     */
    public static WeakHashMap<String, AdData> adInfoCache;

    /**
     * 加载feed广告
     */
    public static void loadConfigFeedAd(final UnionAdSlot slot, final AdRequest adRequest) {
        // A null request has no step or listener to notify, so the call returns silently without
        // any report.
        if (adRequest == null) {
            return;
        }
        // Readiness guard: with no slot, or before the start callback succeeded, the request fails
        // at once with 60006. The step is asked first, and its onError returning false means it
        // did not absorb the error, so it loads its next source. Without a step, the full-screen
        // listener gets the error.
        if (slot == null || !sdkReady) {
            if (adRequest.loadStep != null) {
                if (!adRequest.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adRequest.fullScreenListener != null) {
                adRequest.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Bidding requests skip the slot-load report. Non-bidding ones report 60001 when the
            // SDK is ready but the slot is null, and 60006 otherwise.
            if (adRequest.isBidding) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot != null ? slot.getSlotId() : 0L, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding, true);
            return;
        }
        // A width of 0 falls back to the screen width in dp. For example, a 1080 px screen at
        // density 3.0 gives 360.5, and the int cast below truncates it to 360 before converting to
        // pixels.
        float expressViewWidth = slot.getExpressViewWidth();
        if (expressViewWidth == 0) {
            expressViewWidth = getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        } else expressViewWidth = slot.getExpressViewWidth();
        // The scene width is passed in pixels, so the dp value is converted through PxUtils with
        // the application context from AdUnionTool.
        int width = PxUtils.dpToPx(AdUnionTool.getAdTool().getContext(), (int) expressViewWidth);
        float height = slot.getExpressViewHeight();
        int screenHeight = (int) height;
        int heightPx = PxUtils.dpToPx(AdUnionTool.getAdTool().getContext(), screenHeight);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + expressViewWidth + StringFog.decrypt(new byte[]{}, new byte[]{}) + width + StringFog.decrypt(new byte[]{}, new byte[]{}) + heightPx);
        long slotId;
        // A unit id that does not parse as a long (null, empty or non-numeric) becomes position id
        // 0, and the request still goes out with that id.
        try {
            slotId = Long.parseLong(slot.getUnitId());
        } catch (Exception ex) {
            slotId = 0L;
        }
        // The scene asks for slot.getAdCount() ads, but onFeedAdLoad below wraps and delivers only
        // the first one returned.
        KsScene scene = new KsScene.Builder(slotId).width(width).adNum(slot.getAdCount()).build();
        // Registers the slot with AdEventReporter, together with the bidding flag, before the
        // asynchronous load starts.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);
        // The listener methods run later, when the SDK answers. They capture slot and adRequest,
        // so the fields read from those objects are the values present at callback time, not at
        // call time.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any exception thrown by logging, reporting, or the step or listener is swallowed
                // here, so nothing propagates back into the SDK callback.
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    // Slot errors are reported only for non-bidding requests. Bidding failures
                    // still reach the step below.
                    if (!adRequest.isBidding) {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    }
                    // Same dispatch as the readiness guard: step.onError first, and when it
                    // returns false the step loads its next source. Without a step, the
                    // full-screen listener is told.
                    if (adRequest.loadStep != null) {
                        if (!adRequest.loadStep.onError(errorCode, errorMsg)) {
                            adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(errorCode, errorMsg);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list counts as no fill. The step or listener gets -1, and the
                // slot-load report with 60008 is sent whether or not the request is bidding.
                if (list == null || list.size() == 0) {
                    if (adRequest.loadStep != null) {
                        if (!adRequest.loadStep.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first feed ad is wrapped. AdData takes slot settings in the fields
                // below: app info goes into landingUrl, web info into deeplinkUrl, template into
                // priority, express width into rating and express height into score.
                AdData adData = AdData.fromKsFeedAd(slot.getSlotId(), slot.getUnitId(), list.get(0));
                adData.pageUrl = adRequest.pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                adData.priority = slot.getTemplate();
                adData.rating = slot.getExpressViewWidth();
                adData.score = slot.getExpressViewHeight();
                try {
                    // When wf_switch equals the fixed marker string, the price comes from the ad
                    // itself: ecpm keeps the SDK value, and sdkVersion holds that value divided by
                    // 100, formatted. For example, getECPM() 1250 gives 12.5 before formatting.
                    // Otherwise sdkVersion takes the slot's configured cpm. The bid-report methods
                    // later parse sdkVersion as a double.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = list.get(0).getECPM();
                        adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), list.get(0).getECPM() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adData.sdkVersion = slot.getCpm();
                    }
                } catch (Exception e) {
                    // If formatting fails, ecpm and sdkVersion keep whatever values they already
                    // had, and the failure is only logged.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                // Copies waterfall settings from the slot: bidType from wf_switch, pageType from
                // wf_sort, expireTime from valid_time and flag from rty_cn.
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                adData.expireTime = slot.getValid_time();
                adData.flag = slot.getRty_cn();
                // The holder is delivered where full-screen ads are expected. The full-screen
                // branches of reportBidEcpm and reportBidFailed test AdHolder.ksFeedAd before
                // ksFullScreenVideoAd.
                AdHolder holder = new AdHolder(list.get(0), adData);
                // reportAdLoaded sees lastUpdate as it stands at this point. lastUpdate is then
                // zeroed before the request report and delivery.
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0;
                // The request report is skipped for bidding, matching the error path.
                if (!adRequest.isBidding) {
                    AdEventReporter.reportAdRequest(adData);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);
                // A bidding request with a step hands the holder to the step so it can join the
                // auction. Every other combination, including a step without bidding, goes to the
                // full-screen listener; if that listener is null, the ad is not delivered.
                if (adRequest.loadStep != null && adRequest.isBidding) {
                    adRequest.loadStep.onAdEvent(holder);
                } else {
                    if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onLoad(holder);
                    }
                }
            }
        });
    }

    /**
     * Returns the screen width in dp plus 0.5, so a later int cast rounds to the nearest dp. For
     * example, 1080 px at density 2.75 gives 392.7 + 0.5, which is 393 after the cast. Without a
     * context it returns 640.
     */
    private static float getScreenWidthDp(Context ctx) {
        if (ctx == null) return 640;
        float scale = ctx.getResources().getDisplayMetrics().density;
        float screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        // A non-positive density is treated as 1.0, so the division below cannot divide by zero or
        // flip the sign.
        if (scale <= 0) {
            scale = 1.0f;
        }
        float widthDp = (screenWidth / scale) + 0.5f;
        return widthDp;
    }

    /**
     * Calls setBidEcpm on the winning SDK ad with the winner's own ecpm and a second price derived
     * mostly from failedAd, then reports the price. The reward branch needs only winAd to be a
     * reward ad; each other branch needs both ads of the same type. Prices are scaled by 100, so a
     * loser sdkVersion of "8.5" becomes 850. Any exception, such as a bad number or a failed cast,
     * is caught and reported as a slot event.
     */
    public static void reportBidEcpm(final long slotId, Object winAd, Object failedAd) {
        try {
            // 激励视频
            if (winAd instanceof UnionRewardVideoAd) {
                // Requires the winner's AdData; without it nothing is priced or reported for
                // reward ads.
                if (winAd != null && ((UnionRewardVideoAd) winAd).getAdInfo() != null) {
                    double encPrice;
                    // With a reward loser, the second price is the loser's sdkVersion; when
                    // sdkVersion equals the fixed marker string, the lowest cpm for the loser's
                    // requestTime is used instead. Either value is scaled by 100.
                    if (failedAd != null && failedAd instanceof UnionRewardVideoAd) {
                        int maxSdkAvgCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) failedAd).getAdInfo().requestTime);
                        encPrice = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) failedAd).getAdInfo().sdkVersion) ? String.valueOf(maxSdkAvgCpm) : ((UnionRewardVideoAd) failedAd).getAdInfo().sdkVersion) * 100.0;
                        // do bidding report
                        BiddingReportData reportData = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winAd, (UnionRewardVideoAd) failedAd);
                        // A non-empty source from the bidding report overrides that price:
                        // encPrice becomes reportCpm × 100, the loser's mediaUrl gets it back in
                        // the unscaled unit (12.5 gives 1250.0, stored as "12.5"), and its region
                        // gets the source.
                        if (!TextUtils.isEmpty(reportData.getSource())) {
                            encPrice = reportData.getReportCpm() * 100.0;
                            ((UnionRewardVideoAd) failedAd).getAdInfo().mediaUrl = "" + encPrice / 100.0;
                            ((UnionRewardVideoAd) failedAd).getAdInfo().region = reportData.getSource();
                        }
                    } else {
                        // Without a reward loser, the second price is the slot's average cpm from
                        // the adx manager, scaled by 100.
                        encPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                    }
                    // Precondition: winAd must be a RewardVideoAdWrapper, because the next
                    // statement casts to it to reach kuaishouAd. The long cast there drops any
                    // fraction of the scaled price.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winAd).getAdInfo().ecpm, true);

                    ((RewardVideoAdWrapper) winAd).kuaishouAd.setBidEcpm(((UnionRewardVideoAd) winAd).getAdInfo().ecpm, (long) encPrice);
                    // Each ad type reports with its own fixed label, so the reporter can tell the
                    // branches apart.
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{100, -97}, new byte[]{15, -20}), slotId, ((UnionRewardVideoAd) winAd).getAdInfo(), failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // 开屏
            else if (winAd instanceof UnionSplashAd && failedAd instanceof UnionSplashAd) {
                // Splash requires both sides to be UnionSplashAd, and the loser's sdkVersion must
                // parse as a number. For example, "3.2" gives 320 after the long cast truncates.
                if (winAd != null && ((UnionSplashAd) winAd).getAdInfo() != null) {
                    long encPrice = (long) (Double.parseDouble(((UnionSplashAd) failedAd).getAdInfo().sdkVersion) * 100.0);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + encPrice, true);
                    ((UnionSplashAd) winAd).getKsSplashAd().setBidEcpm(((UnionSplashAd) winAd).getAdInfo().ecpm, encPrice);
                    // The winner's KsSplashScreenAd is reached through getKsSplashAd, and
                    // reportAdPrice receives the winner's AdData and the loser object.
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{112, 20}, new byte[]{27, 103}), slotId, ((UnionSplashAd) winAd).getAdInfo(), failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // 插屏
            else if (winAd instanceof UnionInteractionAd && failedAd instanceof UnionInteractionAd) {
                // Interstitial follows the splash pattern: the winner's bid is set on the ad from
                // getKsInterstitialAd.
                if (winAd != null && ((UnionInteractionAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) winAd).getAdInfo().ecpm, true);
                    // The long cast truncates, so a loser sdkVersion of "0.999" gives 99.9 and
                    // then 99.
                    long encPrice = (long) (Double.parseDouble(((UnionInteractionAd) failedAd).getAdInfo().sdkVersion) * 100.0);
                    ((UnionInteractionAd) winAd).getKsInterstitialAd().setBidEcpm(((UnionInteractionAd) winAd).getAdInfo().ecpm, encPrice);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{-29, 10}, new byte[]{-120, 121}), slotId, ((UnionInteractionAd) winAd).getAdInfo(), failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // 信息流
            else if (winAd instanceof UnionFeedAd && failedAd instanceof UnionFeedAd) {
                // Feed winners get the bid on the ad returned by getKsFeedAd. The loser's
                // sdkVersion supplies the second price, scaled by 100.
                if (winAd != null && ((UnionFeedAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{-49, 102}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) winAd).getAdInfo().ecpm, true);
                    long encPrice = (long) (Double.parseDouble(((UnionFeedAd) failedAd).getAdInfo().sdkVersion) * 100.0);
                    ((UnionFeedAd) winAd).getKsFeedAd().setBidEcpm(((UnionFeedAd) winAd).getAdInfo().ecpm, encPrice);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{-87, 54}, new byte[]{-62, 69}), slotId, ((UnionFeedAd) winAd).getAdInfo(), failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // 全屏视频
            else if (winAd instanceof UnionFullScreenVideoAd && failedAd instanceof UnionFullScreenVideoAd) {
                if (winAd != null && ((UnionFullScreenVideoAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{-19, -75}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm, true);
                    // Starts from the highest cached bidding cpm, which the loser's price then
                    // replaces. If the result is 0 or less, the slot average is used instead; for
                    // example, a loser at "0" with an average of 4.2 ends at 420.
                    long encPrice = (long) AdCacheChecker.getMaxBiddingCpm();
                    if (failedAd != null) {
                        encPrice = (long) (Double.parseDouble(((UnionFullScreenVideoAd) failedAd).getAdInfo().sdkVersion) * 100.0);
                    }
                    if (encPrice <= 0) {
                        encPrice = (long) (AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0);
                    }
                    // The winner is treated as an AdHolder, and whichever SDK object it carries
                    // receives the bid, feed ad first. A holder with neither gets no bid, but the
                    // price is still reported.
                    if (((AdHolder) winAd).ksFeedAd != null) {
                        ((AdHolder) winAd).ksFeedAd.setBidEcpm(((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm, encPrice);
                    } else if (((AdHolder) winAd).ksFullScreenVideoAd != null) {
                        ((AdHolder) winAd).ksFullScreenVideoAd.setBidEcpm(((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm, encPrice);
                    }
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{-13, 48}, new byte[]{-104, 67}), slotId, ((UnionFullScreenVideoAd) winAd).getAdInfo(), failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            // Parsing, casting and SDK exceptions end here. The rest of that branch is skipped and
            // only a slot event is reported.
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Initialises and starts the SDK with a privacy controller and a start callback. Readiness
     * becomes known only through that callback, so loads made before it succeeds fail with 60006.
     */
    public static void initSdk(Context context, String appId, boolean isDebug) {
        try {
            // Initialises when a non-empty id arrives before the first success, or when a stored
            // id exists and differs from the new one. For example, "123" first time: init; "123"
            // again after success: skipped; "456" with "123" stored: init again even though
            // sdkReady is true. Repeat calls before the callback succeeds also re-run init.
            if ((!TextUtils.isEmpty(appId) && !sdkReady) || (!TextUtils.isEmpty(KuaishouAdLoader.appId) && !KuaishouAdLoader.appId.equals(appId))) {
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(appId)
                        .appName(context.getPackageName())
                        .showNotification(true)
                        .customController(new KsCustomController() {
                            @Override
                            public boolean canReadLocation() {
                                return false;
                            }

                            @Override
                            public boolean canUsePhoneState() {
                                return false;
                            }

                            @Override
                            public String getImei() {
                                // IMEI, OAID, MAC address and Android id all come from
                                // GlobalConfig rather than from this class.
                                return GlobalConfig.getImei();
                            }

                            @Override
                            public boolean canUseOaid() {
                                return false;
                            }

                            @Override
                            public String getOaid() {
                                return GlobalConfig.getOAID();
                            }

                            @Override
                            public boolean canUseMacAddress() {
                                return false;
                            }

                            @Override
                            public String getMacAddress() {
                                return GlobalConfig.getMac();
                            }

                            @Override
                            public boolean canUseNetworkState() {
                                return false;
                            }

                            @Override
                            public boolean canReadInstalledPackages() {
                                return false;
                            }

                            @Override
                            public String getAndroidId() {
                                return GlobalConfig.getAndroidId();
                            }

                            @Override
                            public List<String> getInstalledPackages() {
                                // Uses the context passed to initSdk, which this anonymous
                                // controller captures for as long as the SDK holds it.
                                return InstalledPackageLister.getInstance().listInstalledPackages(context);
                            }
                        })
                        .setStartCallback(new KsInitCallback() {
                            @Override
                            public void onSuccess() {
                                // sdkReady becomes true only here, when the SDK signals success,
                                // not when initSdk returns. A success event with code 1 is
                                // reported.
                                sdkReady = true;
                                AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                            }

                            @Override
                            public void onFail(int i, String s) {
                                // Failure leaves sdkReady as it was and reports the SDK's own code
                                // and message.
                                AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), i, s);
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s, true);
                            }
                        }).debug(isDebug)
                        .build());
                // start() runs after init(). appId is stored only after both return without
                // throwing, so after an exception the next call still compares against the
                // previous id.
                KsAdSDK.start();
                KuaishouAdLoader.appId = appId;
            }
        } catch (Exception e) {
            // Exceptions are reported with code 0, and a null message becomes an empty string, so
            // the reporter never receives null here.
            String msg = e.getMessage() == null ? "" : e.getMessage();
            AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, msg);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }
    }

    /**
     * Loads feed ads for a listener-based caller and delivers every ad returned, whereas
     * loadConfigFeedAd keeps only the first. On error or no fill, a step that is not exhausted
     * loads its next source; otherwise the listener gets the error.
     */
    public static void loadFeedAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadStep step, final String pageUrl, final boolean bidding) {
        // The readiness failure goes to the listener only, without consulting the step, and the
        // slot-load report is sent even for bidding requests.
        if (slot == null || !sdkReady) {
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot != null ? slot.getSlotId() : 0L, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // The width is worked out as in loadConfigFeedAd: 0 falls back to the screen width in dp,
        // which is then truncated and converted to pixels.
        float expressViewWidth = slot.getExpressViewWidth();
        if (expressViewWidth == 0) {
            expressViewWidth = getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        } else expressViewWidth = slot.getExpressViewWidth();
        int width = PxUtils.dpToPx(AdUnionTool.getAdTool().getContext(), (int) expressViewWidth);
        float height = slot.getExpressViewHeight();
        int screenHeight = (int) height;
        int heightPx = PxUtils.dpToPx(AdUnionTool.getAdTool().getContext(), screenHeight);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + expressViewWidth + StringFog.decrypt(new byte[]{}, new byte[]{}) + width + StringFog.decrypt(new byte[]{}, new byte[]{}) + heightPx);
        long slotId;
        try {
            // A non-numeric unit id becomes 0 and the request still goes out.
            slotId = Long.parseLong(slot.getUnitId());
        } catch (Exception ex) {
            slotId = 0L;
        }
        // Unlike loadConfigFeedAd, this scene also carries heightPx, so the SDK receives both
        // dimensions.
        KsScene scene = new KsScene.Builder(slotId).width(width).height(heightPx).adNum(slot.getAdCount()).build();
        // reportSlotRequest is sent for every attempt, bidding or not.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Routing differs from loadConfigFeedAd: a step with sources left is told to load
                // the next one without seeing errorCode, and only an absent or exhausted step lets
                // the listener receive the error.
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(errorCode, errorMsg);
                    }
                }
                // Slot errors are reported only for non-bidding requests. The log line below is
                // written in both cases.
                if (!bidding) {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list is no fill, routed like an error but with -1; the slot-load
                // report uses 60008.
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

                // Each returned ad gets its own AdData and UnionFeedAdImpl. With a null listener,
                // the ads are still built and reported as loaded, but not collected.
                List<UnionFeedAd> adList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AdData adData = AdData.fromKsFeedAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();
                    try {
                        // The same price rule as loadConfigFeedAd, applied per ad, so each ad's
                        // own getECPM fills its AdData when the switch matches.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = list.get(i).getECPM();
                            adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), list.get(i).getECPM() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            adData.sdkVersion = slot.getCpm();
                        }
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    // Waterfall settings are copied from the slot after the price, so a price
                    // exception does not stop them being set.
                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    adData.flag = slot.getRty_cn();
                    // The bidding flag and the slot travel with each wrapper.
                    UnionFeedAdImpl adImpl = new UnionFeedAdImpl(list.get(i), adData, bidding, slot);
                    if (listener != null) {
                        adList.add(adImpl);
                    }
                    AdEventReporter.reportAdLoaded(adData);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adImpl.toString());
                }
                // The listener receives the whole list once, after every ad has been wrapped and
                // reported.
                if (listener != null) {
                    listener.onLoad(adList);
                }
            }
        });
    }

    /**
     * Requests interstitial ads. Unlike the other loaders, it does not check sdkReady, and it
     * dereferences slot immediately, so callers must pass a non-null slot.
     */
    public static void loadInterstitialAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener
            listener, final AdLoadStep step, final String pageUrl, final boolean bidding) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
        long slotId;
        try {
            // A non-numeric unit id becomes 0, as in the feed loaders.
            slotId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
            slotId = 0L;
        }
        // adNum is fixed at 1; slot.getAdCount() only appears in the log line above.
        final KsScene scene = new KsScene.Builder(slotId).adNum(1).build();
        // The request is reported for both bidding and non-bidding calls.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A step that is not exhausted loads its next source; otherwise the listener gets
                // the SDK error.
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(errorCode, errorMsg);
                    }
                }
                // Interstitial slot errors are reported whether or not the request is bidding.
                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
            }

            // Left empty; results arrive through onInterstitialAdLoad.
            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // No fill is routed like an error with -1 and reported with 60008.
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

                List<UnionInteractionAd> adList = new ArrayList<>();
                // Every returned ad is wrapped in an InteractionAdImpl with its own AdData.
                for (int i = 0; i < list.size(); i++) {
                    AdData adData = AdData.fromKsInterstitialAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();
                    try {
                        // Price rule as in the feed loaders: the ad's own ecpm when the switch
                        // matches, else the slot's cpm.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = list.get(i).getECPM();
                            adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), list.get(i).getECPM() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            adData.sdkVersion = slot.getCpm();
                        }
                    } catch (Exception e) {
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    adData.flag = slot.getRty_cn();
                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    // lastUpdate holds the elapsed time since slot.getStartFetchTime() only while
                    // reportAdLoaded runs. For example, a fetch started at 1000 that arrives at
                    // 1850 reports 850. It is reset to 0 afterwards.
                    adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                    InteractionAdImpl adImpl = new InteractionAdImpl(list.get(i), adData, bidding, slot);
                    if (listener != null) {
                        adList.add(adImpl);
                    }
                    AdEventReporter.reportAdLoaded(adData);
                    adData.lastUpdate = 0;
                    // The request report goes out only for non-bidding loads, once per ad.
                    if (!bidding) {
                        AdEventReporter.reportAdRequest(adData);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adImpl.toString());
                }
                // All wrappers are delivered together after the loop.
                if (listener != null) {
                    listener.onLoad(adList);
                }
            }
        });
    }

    /**
     * Loads a single splash ad. Success always goes to the listener, even for bidding, while
     * failures may go to the step first.
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdLoadStep
            step, final String pageUrl, final boolean bidding) {
        // Readiness guard as in loadFeedAd: only the listener is told, and the slot-load report is
        // sent even for bidding.
        if (slot == null || !sdkReady) {
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot != null ? slot.getSlotId() : 0L, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // The request is reported before the id is parsed and before the load manager is checked,
        // so a null manager still counts as a request.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        long slotId;
        try {
            slotId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
            slotId = 0L;
        }
        final KsScene scene = new KsScene.Builder(slotId).build();
        // A null load manager ends the request with 60007 sent straight to the listener, skipping
        // the step. The listener is not null-checked here, so callers must supply one.
        if (KsAdSDK.getLoadManager() == null) {
            listener.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + scene.getPosId());
        // Splash delivers a single ad, not a list.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Bidding errors are not reported as slot errors; non-bidding ones are.
                if (bidding) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(errorCode).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(errorMsg);
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg, true);
                // Here the error is logged and reported before the step or listener is notified,
                // the reverse of the order in loadFeedAd.
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                // A null ad counts as no fill. Non-bidding requests report 60008, then a step that
                // is not exhausted loads its next source and the method returns; otherwise the
                // listener gets -1.
                if (ksSplashScreenAd == null) {
                    if (bidding) {
                        slot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    if (step != null && !step.isExhausted()) {
                        step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Splash AdData also records adUnitId. Priority, rating and score are not copied
                // from the slot here.
                AdData adData = AdData.fromKsSplashScreenAd(slot.getSlotId(), slot.getUnitId(), ksSplashScreenAd);
                adData.pageUrl = pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                try {
                    // The same price rule: the ad's own ecpm divided by 100 and formatted when the
                    // switch matches, else the slot's cpm.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = ksSplashScreenAd.getECPM();
                        adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ksSplashScreenAd.getECPM() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adData.sdkVersion = slot.getCpm();
                    }
                } catch (Exception e) {
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adData.pageType = slot.getWf_sort();
                adData.bidType = slot.getWf_switch();
                adData.adUnitId = slot.getUnitId();
                adData.expireTime = slot.getValid_time();
                // Elapsed fetch time is visible to reportAdLoaded only, then zeroed.
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();

                // The bid methods later reach the SDK ad through getKsSplashAd on the
                // UnionSplashAd they receive.
                UnionSplashAd adImpl = new SplashAdWrapper(ksSplashScreenAd, adData);
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0;
                // The step is not told of a splash success; only the listener receives the ad.
                if (listener != null) {
                    listener.onLoad(adImpl);
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adData.bidType)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adImpl.getAdInfo().sdkVersion);
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adImpl.getAdInfo().sdkVersion);
                }
            }
        });
    }

    /**
     * Parameter order differs from the other loaders: step comes before listener.
     */
    public static void loadDrawAd(final UnionAdSlot slot, final AdLoadStep step, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String
            pageUrl, final boolean
            bidding) {
        if (slot != null && sdkReady) {
            // The request report and log happen only on the ready path.
            AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
            // An unparseable unit id leaves -1 here, not 0 as in the other loaders.
            long slotId = -1L;
            try {
                slotId = Long.parseLong(slot.getUnitId());
            } catch (Exception e) {
            }
            // adNum comes from the slot, so several draw ads may be returned and all are
            // delivered.
            final KsScene scene = new KsScene.Builder(slotId).adNum(slot.getAdCount()).build();
            KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // A step that is not exhausted loads its next source; otherwise the listener
                    // gets the SDK error.
                    if (step != null && !step.isExhausted()) {
                        step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }
                    // Slot errors are reported only for non-bidding requests.
                    if (!bidding) {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }

                @Override
                public void onDrawAdLoad(List<KsDrawAd> list) {
                    // For a non-empty list, each ad is wrapped with the slot's scene and
                    // delivered. sdkVersion always takes the slot's cpm; the ad's own ecpm is not
                    // read.
                    if (list != null && !list.isEmpty()) {
                        List<UnionDrawVideoAd> adList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            AdData adData = AdData.fromKsDrawAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                            adData.pageUrl = pageUrl;
                            adData.landingUrl = slot.getAppInfo();
                            adData.deeplinkUrl = slot.getWebInfo();
                            adData.rating = slot.getExpressViewWidth();
                            adData.score = slot.getExpressViewHeight();
                            // retryCount receives slot.getScreenType(), and priority receives the
                            // template.
                            adData.retryCount = slot.getScreenType();
                            adData.priority = slot.getTemplate();
                            adData.rating = slot.getExpressViewWidth();
                            adData.score = slot.getExpressViewHeight();
                            adData.sdkVersion = slot.getCpm();
                            adData.bidType = slot.getWf_switch();
                            adData.pageType = slot.getWf_sort();
                            adData.expireTime = slot.getValid_time();
                            // lastUpdate is set for the loaded report and reset to 0 right after
                            // it, as in the other loaders.
                            adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                            UnionDrawVideoAdImpl ad = new UnionDrawVideoAdImpl(list.get(i), adData, slot.getScene(), slot);
                            adList.add(ad);
                            AdEventReporter.reportAdLoaded(adData);
                            adData.lastUpdate = 0;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                        }
                        // The method returns after delivering, so the no-fill handling below runs
                        // only for a null or empty list.
                        if (listener != null) {
                            listener.onLoad(adList);
                        }
                        return;
                    }
                    // No fill: a step that is not exhausted loads its next source, otherwise the
                    // listener gets -1.
                    if (step != null && !step.isExhausted()) {
                        step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    // The 60008 no-fill report is sent only for non-bidding requests.
                    if (!bidding) {
                        AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // Readiness failure. Unlike loadFeedAd, the slot-load report is skipped for bidding,
            // and the step is not consulted.
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (bidding) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd(final UnionAdSlot slot, final AdRequest adRequest) {
        // A null request is dropped silently, as in the other request-based loaders.
        if (adRequest == null) {
            return;
        }
        if (slot != null && sdkReady) {
            // For bidding, a still-valid cached waterfall ad for this unit means no new request is
            // made. The step gets 60007 and may move on, and nothing is reported. Non-bidding
            // requests skip this check.
            if (adRequest.isBidding && AdCacheChecker.hasValidAdForWf(slot.getUnitId())) {
                if (adRequest.loadStep != null) {
                    if (!adRequest.loadStep.onError(60007, slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
                return;
            }
            // Forces a single ad. This changes the caller's slot object, so later calls to
            // getAdCount() on it return 1.
            slot.setAdCount(1);

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount(), !adRequest.isBidding);

            long keyId;
            try {
                // A non-numeric unit id becomes 0.
                keyId = Long.parseLong(slot.getUnitId());
            } catch (Exception e) {
                keyId = 0;
            }
            // Extra data attached to the scene for the reward callback: a device id, and the extra
            // params built from appId and the slot. After load, one entry is read back and parsed
            // as JSON to fill the caption.
            Map<String, String> hideMap = new HashMap<>();
            hideMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), GlobalConfig.getDeviceId(AdTool.getAdTool().getContext()));
            hideMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ExtraParamsUtils.getExtraParams(appId, slot));
            final KsScene rewardScene = new KsScene.Builder(keyId).rewardCallbackExtraData(hideMap).build();
            // The slot is registered with its bidding flag before the load manager is checked.
            AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);
            // With a null load manager, a step that is not exhausted loads its next source;
            // otherwise the reward listener gets 60007. No error report is sent on this path.
            if (KsAdSDK.getLoadManager() == null) {
                if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                if (adRequest.rewardListener != null) {
                    adRequest.rewardListener.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            KsAdSDK.getLoadManager().loadRewardVideoAd(rewardScene, new KsLoadManager.RewardVideoAdListener() {

                @Override
                public void onError(int errorCode, String msg) {
                    // Bidding errors are not reported as slot errors, but reportSlotFill below
                    // runs for bidding and non-bidding alike.
                    if (adRequest.isBidding) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(errorCode).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(msg);
                    } else {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                    }
                    AdEventReporter.reportSlotFill(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode, msg);
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                    // Same dispatch as the readiness failure: step.onError first, and if it
                    // returns false the step loads its next source; without a step the reward
                    // listener is told.
                    if (adRequest.loadStep != null) {
                        if (!adRequest.loadStep.onError(errorCode, msg)) {
                            adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (adRequest.rewardListener != null) {
                        adRequest.rewardListener.onError(errorCode, msg);
                    }
                }

                // Left empty; results arrive through onRewardVideoAdLoad.
                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    // No fill: a step that is not exhausted loads its next source, else the
                    // listener gets -1. Only non-bidding requests report 60008.
                    if (list == null || list.size() == 0) {
                        if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                            adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (adRequest.rewardListener != null) {
                            adRequest.rewardListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        if (adRequest.isBidding) {
                            slot.getSlotId();
                            StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else {
                            AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                        }
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // Only the first reward ad is used.
                    AdData adData = AdData.fromKsRewardVideoAd(slot.getSlotId(), slot.getUnitId(), list.get(0));
                    // A missing or non-JSON value throws inside the try and leaves caption
                    // unchanged. For example, a plain id string fails to parse.
                    if (rewardScene != null && rewardScene.getRewardCallbackExtraData() != null) {
                        try {
                            String slotTitle = (String) rewardScene.getRewardCallbackExtraData().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            JSONObject jsonObject = new JSONObject(slotTitle);
                            adData.caption = jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // subtitle takes slot.getAd_online_staus().
                    adData.subtitle = slot.getAd_online_staus();
                    adData.pageUrl = adRequest.pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    try {
                        // The same price rule: the ad's own ecpm when the switch matches, else the
                        // slot's cpm.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = list.get(0).getECPM();
                            adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), list.get(0).getECPM() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            adData.sdkVersion = slot.getCpm();
                        }
                    } catch (Exception e) {
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    // lastUpdate holds the elapsed fetch time for reportAdLoaded, and loadCount
                    // takes the slot's req_count.
                    adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                    adData.loadCount = slot.getReq_count();

                    adData.flag = slot.getRty_cn();
                    // isTemplate takes slot.isIs_force(), and flag takes rty_cn.
                    adData.isTemplate = slot.isIs_force();
                    // The duplicate check runs on every load, but only bidding acts on it. The
                    // duplicate is reported as an impression, the step gets 60007 and may move on,
                    // and the ad is dropped without a wrapper.
                    boolean isDup = AdSelector.isDuplicateRewardVideoAd(slot.getSlotId(), list.get(0));
                    if (adRequest.isBidding && isDup) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdEventReporter.reportAdImpression(adData);
                        if (adRequest.loadStep != null) {
                            if (!adRequest.loadStep.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                        return;
                    }
                    // The bid methods cast reward ads to RewardVideoAdWrapper to reach kuaishouAd,
                    // so this wrapper type is what they expect.
                    RewardVideoAdWrapper rewardAdWrapper = new RewardVideoAdWrapper(list.get(0), adData);
                    // The loaded report sees the elapsed time; it is cleared before the request
                    // report.
                    AdEventReporter.reportAdLoaded(adData);
                    adData.lastUpdate = 0;
                    if (!adRequest.isBidding) {
                        AdEventReporter.reportAdRequest(adData);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // A bidding request with a step gives the wrapper to the step. Any other
                    // request goes to the reward listener, if one is set.
                    if (adRequest.loadStep != null && adRequest.isBidding) {
                        adRequest.loadStep.onAdEvent(rewardAdWrapper);
                    } else {
                        if (adRequest.rewardListener != null) {
                            adRequest.rewardListener.onLoad(rewardAdWrapper);
                        }
                    }

                }
            });
        } else {
            // Readiness failure: the step is tried first, then the reward listener, with 60006.
            if (adRequest.loadStep != null) {
                if (!adRequest.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adRequest.rewardListener != null) {
                adRequest.rewardListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // Only non-bidding requests report the readiness failure, with 60001 when the SDK is
            // ready but the slot is null.
            if (adRequest.isBidding) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot != null ? slot.getSlotId() : 0L, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001 : 60006, "");
            }

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

        }
    }

    /**
     * Ignores empty package names and null AdData. A repeated package name replaces the earlier
     * entry.
     */
    public static void cacheAdInfo(String packageName, AdData adInfo) {
        if (TextUtils.isEmpty(packageName) || adInfo == null) {
            return;
        }
        if (adInfoCache == null) {
            adInfoCache = new WeakHashMap<>();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
        adInfoCache.put(packageName, adInfo);
    }


    /**
     * Tells the losing SDK ad it lost through reportAdExposureFailed(2, reason), with the winning
     * price scaled by 100, then reports the price. Unlike reportBidEcpm, a branch is taken when
     * either ad has the type, and winAd may be null; the slot's average cpm is then used as the
     * winning price. Exceptions are logged and reported as a slot event.
     */
    public static void reportBidFailed(long slotId, Object winAd, Object failedAd) {
        try {
            // 激励视频
            if (winAd instanceof UnionRewardVideoAd || failedAd instanceof UnionRewardVideoAd) {
                // With a reward winner, the price is its sdkVersion, or the lowest cpm for its
                // requestTime when sdkVersion equals the fixed marker. Either value is scaled by
                // 100.
                if (winAd != null && ((UnionRewardVideoAd) winAd).getAdInfo() != null) {
                    int maxSdkAvgCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) (winAd)).getAdInfo().requestTime);
                    double encPrice = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().sdkVersion) ? String.valueOf(maxSdkAvgCpm) : ((UnionRewardVideoAd) winAd).getAdInfo().sdkVersion) * 100.0;
                    String message = StringFog.decrypt(new byte[]{}, new byte[]{});
                    // adSource only chooses which message text is logged; it does not affect the
                    // price.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().adSource)) {
                        message = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().adSource)) {
                        message = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + encPrice + StringFog.decrypt(new byte[]{}, new byte[]{}) + message, true);
                    // do bidding report
                    BiddingReportData reportData = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winAd, (UnionRewardVideoAd) failedAd);
                    // A non-empty source from the bidding report overrides the price and writes it
                    // back onto the loser: mediaUrl gets the unscaled value and region gets the
                    // source.
                    if (!TextUtils.isEmpty(reportData.getSource())) {
                        encPrice = reportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) (failedAd)).getAdInfo().mediaUrl = "" + encPrice / 100.0;

                        ((UnionRewardVideoAd) (failedAd)).getAdInfo().region = reportData.getSource();

                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + encPrice + StringFog.decrypt(new byte[]{}, new byte[]{}) + message, true);
                    }
                    // winEcpm is an int, so the scaled price is truncated: 0.999 gives 99.9 and
                    // then 99. failedAd must be a RewardVideoAdWrapper for the next statement.
                    AdExposureFailedReason reason = new AdExposureFailedReason();
                    reason.winEcpm = (int) encPrice;
                    ((RewardVideoAdWrapper) failedAd).kuaishouAd.reportAdExposureFailed(2, reason);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) (winAd)).getAdInfo(), (UnionRewardVideoAd) failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && failedAd != null) {
                    double maxSdkAvgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + maxSdkAvgCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    AdExposureFailedReason reason = new AdExposureFailedReason();
                    reason.winEcpm = (int) (maxSdkAvgCpm * 100.0);
                    ((RewardVideoAdWrapper) failedAd).kuaishouAd.reportAdExposureFailed(2, reason);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // 开屏
            else if (winAd instanceof UnionSplashAd || failedAd instanceof UnionSplashAd) {
                // The winner's sdkVersion is used when winAd is present, otherwise the slot
                // average; both are scaled by 100. failedAd must be a UnionSplashAd, because its
                // SDK ad is told it lost.
                double encPrice = winAd != null ? Double.parseDouble(((UnionSplashAd) (winAd)).getAdInfo().sdkVersion) * 100.0 : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = (int) encPrice;
                ((UnionSplashAd) (failedAd)).getKsSplashAd().reportAdExposureFailed(2, reason);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, winAd != null ? ((UnionSplashAd) (winAd)).getAdInfo() : null, (UnionSplashAd) failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // 插屏
            else if (winAd instanceof UnionInteractionAd || failedAd instanceof UnionInteractionAd) {
                // Interstitial follows the splash rule, and failedAd must be a UnionInteractionAd.
                double encPrice = winAd != null ? Double.parseDouble(((UnionInteractionAd) winAd).getAdInfo().sdkVersion) * 100.0 : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = (int) encPrice;
                ((UnionInteractionAd) (failedAd)).getKsInterstitialAd().reportAdExposureFailed(2, reason);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, winAd != null ? ((UnionInteractionAd) (winAd)).getAdInfo() : null, failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // 信息流
            else if (winAd instanceof UnionFeedAd || failedAd instanceof UnionFeedAd) {
                // Feed follows the splash rule; the loss goes to the loser's getKsFeedAd.
                double encPrice = winAd != null ? Double.parseDouble(((UnionFeedAd) winAd).getAdInfo().sdkVersion) * 100.0 : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = (int) encPrice;
                ((UnionFeedAd) (failedAd)).getKsFeedAd().reportAdExposureFailed(2, reason);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, winAd != null ? ((UnionFeedAd) (winAd)).getAdInfo() : null, failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // 全屏视频
            else if (winAd instanceof UnionFullScreenVideoAd || failedAd instanceof UnionFullScreenVideoAd) {
                // The winning price is the larger of the slot average and the winner's sdkVersion,
                // both scaled by 100. For example, an average of 2.0 and a winner at "3.5" give
                // 350.
                double maxSdkAvgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;

                AdData adInfo = null;
                if (winAd != null && ((UnionFullScreenVideoAd) (winAd)).getAdInfo() != null) {
                    adInfo = ((UnionFullScreenVideoAd) (winAd)).getAdInfo();
                    if (maxSdkAvgCpm < Double.parseDouble(adInfo.sdkVersion) * 100.0) {
                        maxSdkAvgCpm = Double.parseDouble(adInfo.sdkVersion) * 100.0;
                    }
                }

                // If the larger value is still 0 or less, the average is read again.
                double encPrice = maxSdkAvgCpm <= 0 ? AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0 : maxSdkAvgCpm;
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = (int) encPrice;
                // failedAd is treated as an AdHolder, and the loss is reported on its feed ad
                // first, else on its full-screen ad.
                if (((AdHolder) failedAd).ksFeedAd != null) {
                    ((AdHolder) failedAd).ksFeedAd.reportAdExposureFailed(2, reason);
                } else if (((AdHolder) failedAd).ksFullScreenVideoAd != null) {
                    ((AdHolder) failedAd).ksFullScreenVideoAd.reportAdExposureFailed(2, reason);
                }
                // Without winner data, a new AdData carries the price back in the unscaled unit,
                // so 350.0 becomes "3.5".
                if (adInfo == null) {
                    adInfo = new AdData();
                    adInfo.sdkVersion = "" + encPrice / 100.0;
                }
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adInfo, failedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

        } catch (Exception e) {
            // A failed parse, a failed cast or an SDK exception is logged and reported here, and
            // the rest of the branch is skipped.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Loads one full-screen video ad through the request object. The structure mirrors
     * loadRewardVideoAd, but it has no cache check and no reward extra data.
     */
    public static void loadFullScreenVideoAd(final UnionAdSlot slot, final AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        // Readiness guard: the step is tried first, then the full-screen listener, with 60006.
        // Only non-bidding requests report it.
        if (slot == null || !sdkReady) {
            if (adRequest.loadStep != null) {
                if (!adRequest.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adRequest.fullScreenListener != null) {
                adRequest.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (adRequest.isBidding) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(slot != null ? slot.getSlotId() : 0L, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // Forces a single ad on the caller's slot, as the reward loader does.
        slot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount(), !adRequest.isBidding);
        long keyId;
        try {
            // A non-numeric unit id becomes 0.
            keyId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
            keyId = 0;
        }
        // The scene carries only the position id.
        final KsScene scene = new KsScene.Builder(keyId).build();
        // The slot is registered with its bidding flag before the load starts.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Bidding errors are not reported as slot errors.
                if (adRequest.isBidding) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(errorCode).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(errorMsg);
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg, !adRequest.isBidding);
                // step.onError first, and if it returns false the step loads its next source;
                // without a step, the full-screen listener is told.
                if (adRequest.loadStep != null) {
                    if (!adRequest.loadStep.onError(errorCode, errorMsg)) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (adRequest.fullScreenListener != null) {
                    adRequest.fullScreenListener.onError(errorCode, errorMsg);
                }
            }

            // Left empty; results arrive through onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // No fill: a step that is not exhausted loads its next source, else the listener
                // gets -1. Only non-bidding requests report 60008.
                if (list == null || list.size() == 0) {
                    if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    if (adRequest.isBidding) {
                        slot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequest.isBidding);
                    return;
                }

                // Only the first full-screen ad is used. subtitle comes from
                // slot.getAd_online_staus(), as in the reward loader.
                AdData adData = AdData.fromKsFullScreenVideoAd(slot.getSlotId(), slot.getUnitId(), list.get(0));
                adData.subtitle = slot.getAd_online_staus();
                adData.pageUrl = adRequest.pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                try {
                    // The same price rule: the ad's own ecpm divided by 100 when the switch
                    // matches, else the slot's cpm.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = list.get(0).getECPM();
                        adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), list.get(0).getECPM() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adData.sdkVersion = slot.getCpm();
                    }
                } catch (Exception e) {
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adData.expireTime = slot.getValid_time();
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                // adSlotId is overwritten with a fixed string, replacing any value set by
                // AdData.fromKsFullScreenVideoAd.
                adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Elapsed fetch time and the slot's req_count are recorded for the loaded report.
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                adData.loadCount = slot.getReq_count();

                adData.flag = slot.getRty_cn();
                adData.isTemplate = slot.isIs_force();
                // For bidding, a duplicate is reported as an impression, the step gets 60007, and
                // the ad is dropped. Non-bidding loads keep duplicates.
                boolean isDup = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), list.get(0));
                if (adRequest.isBidding && isDup) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdImpression(adData);
                    if (adRequest.loadStep != null) {
                        if (!adRequest.loadStep.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }
                // The full-screen bid methods treat this AdHolder as the source of the SDK ad,
                // checking ksFeedAd before ksFullScreenVideoAd.
                AdHolder adImpl = new AdHolder(list.get(0), adData);
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0;
                if (!adRequest.isBidding) {
                    AdEventReporter.reportAdRequest(adData);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequest.isBidding);
                // A bidding request with a step gives the holder to the step. Every other request
                // goes to the full-screen listener, if one is set.
                if (adRequest.loadStep != null && adRequest.isBidding) {
                    adRequest.loadStep.onAdEvent(adImpl);
                } else {
                    if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onLoad(adImpl);
                    }
                }
            }
        });
    }

}
