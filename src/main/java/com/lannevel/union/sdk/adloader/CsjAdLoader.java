/*
 * Loads splash, reward, full-screen, interaction, banner, feed and draw ads through TTAdSdk and
 * turns each result into the project's own AdData and wrapper types. init builds the SDK
 * configuration, installs a privacy controller and starts the SDK, and only its success callback
 * sets sdkReady, which most public loaders check first. Each loader turns a UnionAdSlot into an
 * AdSlot, reports or caches the request, creates a native loader from the current activity and, in
 * the callbacks, either hands over to the AdLoadStep, tells the listener, or fills AdData from the
 * slot, reports the load and delivers wrappers. reportBidding and reportLoss later tell the SDK ad
 * objects inside those wrappers whether they won or lost and at what price. cacheAdInfo keeps
 * AdData by package name in a shared static map.
 */
package com.lannevel.union.sdk.adloader;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import android.text.TextUtils;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.adapter.InteractionAdImpl;
import com.lannevel.union.sdk.adapter.UnionFeedAdImpl;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.lannevel.adx.sdk.UnionCustomController;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lannevel.union.sdk.adapter.SplashAdWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Ad Union Tool base on Chuanshanjia SDK
 */
public final class CsjAdLoader {
    //广告信息缓存
    public static WeakHashMap<String, AdData> adCache;
    /**
     * The application id last passed to init. init compares it with a new id to decide whether to
     * start again, and loadRewardVideo passes it to ExtraParamsUtils when it builds the media
     * extra string, so reward requests made before init carry a null id.
     */
    private static String appId;
    /**
     * Set to true only in the TTAdSdk.start success callback, together with initialized, and never
     * reset in this class. Most loaders fail with 60006 while it is false, so ads requested before
     * start succeeds are rejected rather than queued.
     */
    static boolean sdkReady;
    /**
     * The configuration built by the most recent init call that got past its guard. The custom
     * controller is attached to it before TTAdSdk.init receives it.
     */
    private static TTAdConfig adConfig;
    //是否初始化成功
    static boolean initialized = false;

    /**
     * Requests template draw-video ads for a slot that the caller has already checked;
     * loadDrawVideoAd routes here for slot type 1 after its readiness check. On an error or an
     * empty result it hands over to the step while the step is not exhausted, otherwise to the
     * listener. On success every returned ad is wrapped and the whole list is delivered in one
     * onLoad call.
     */
    private static void loadExpressDrawFeedAd(final UnionAdSlot adSlot, final AdLoadStep step, final UnionDrawVideoAd.UnionDrawVideoAdListener listener,
                                        final String pageUrl,
                                        final boolean preload) {
        // The default size is the full screen. Width comes back in dp, but height comes back in
        // pixels and is converted to dp, because setExpressViewAcceptedSize takes dp for both
        // values.
        float expressViewWidth = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        int expressViewHeight = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
        float expressViewHeightDp = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), expressViewHeight);

        // A non-zero slot width replaces the screen width; the int cast drops any fraction, so
        // 360.7 dp becomes 360.
        if (adSlot.getExpressViewWidth() != 0) {
            expressViewWidth = (int) adSlot.getExpressViewWidth();
        }

        // The slot height, also truncated, replaces the converted screen height only when it is
        // non-zero, so a slot with a width and a zero height still asks for the full screen
        // height.
        if (adSlot.getExpressViewHeight() != 0) {
            expressViewHeightDp = (int) adSlot.getExpressViewHeight();
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + expressViewWidth + StringFog.decrypt(new byte[]{}, new byte[]{}) + expressViewHeightDp);
        // Preload requests use TTAdLoadType.PRELOAD and normal ones LOAD. The ad count comes from
        // the slot unchanged, unlike the full-screen and reward loaders, which force it to 1.
        final AdSlot slot = new AdSlot.Builder()
                .setCodeId(adSlot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeightDp) //期望模板广告view的大小，单位dp
                .setAdCount(adSlot.getAdCount())
                .build();

        // The request is reported before the SDK call whatever the preload flag is; only the error
        // and empty-result reports below depend on preload.
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The native loader is built from whatever activity UnionActivityUtils holds at this
        // moment. The callbacks capture adSlot, step, listener, pageUrl and preload, so these must
        // stay usable until the SDK answers.
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // A step that is not exhausted takes over and the listener hears nothing; the
                // listener gets the SDK code and message only when there is no step or the step is
                // exhausted.
                if (step != null && !step.isExhausted()) {
                    step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (listener != null) {
                    listener.onError(i, s);
                }

                // Slot errors go to AdEventReporter only for normal loads; a failed preload is
                // logged but not reported.
                if (!preload) {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                }

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // A null or empty list is handled like an error, with code -1 for the listener.
                // For normal loads it is reported as a load with 60008 rather than as a slot
                // error.
                if (list == null || list.isEmpty()) {
                    if (step != null && !step.isExhausted()) {
                        step.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    if (!preload) {
                        AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                                60008, "");
                    }

                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // Each returned express ad gets its own AdData filled from the slot. App and
                    // web info go into landingUrl and deeplinkUrl, the view size into rating and
                    // score, the screen type into retryCount and the template into priority, so
                    // these fields carry slot settings, not ad content.
                    List<UnionDrawVideoAd> adList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        AdData adData = AdData.fromTTNativeExpressAd(adSlot.getSlotId(), adSlot.getUnitId(), 3, list.get(i));
                        adData.pageUrl = pageUrl;
                        adData.landingUrl = adSlot.getAppInfo();
                        adData.deeplinkUrl = adSlot.getWebInfo();
                        adData.rating = adSlot.getExpressViewWidth();
                        adData.score = adSlot.getExpressViewHeight();
                        adData.retryCount = adSlot.getScreenType();
                        adData.priority = adSlot.getTemplate();
                        adData.rating = adSlot.getExpressViewWidth();
                        adData.score = adSlot.getExpressViewHeight();
                        // Draw ads always take their price string from the slot's cpm; there is no
                        // branch that reads the price from the ad's media extra info.
                        adData.sdkVersion = adSlot.getCpm();
                        adData.bidType = adSlot.getWf_switch();
                        adData.pageType = adSlot.getWf_sort();
                        adData.expireTime = adSlot.getValid_time();
                        // lastUpdate holds the milliseconds since the slot began fetching only for
                        // the reportAdLoaded call. A fetch started at 10000 and finishing at 10850
                        // gives 850, and the field is reset to 0 straight after that report.
                        adData.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();
                        // The wrapper gets the AdData in its constructor and again through
                        // setAdInfo. It is added to the list even when no listener exists.
                        UnionDrawVideoAd ad = new UnionDrawVideoAdImpl(list.get(i), adData, adSlot);
                        adList.add(ad);
                        ad.setAdInfo(adData);
                        AdEventReporter.reportAdLoaded(adData);
                        adData.lastUpdate = 0;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                    }

                    // Delivery happens once after the loop, so the listener sees the whole batch
                    // together. With no listener the ads are still built and reported, then
                    // dropped.
                    if (listener != null) {
                        listener.onLoad(adList);
                    }

                }
            }
        });
    }

    /**
     * Loads one full-screen video for a request that carries its own step, listener, page URL and
     * bidding flag; a null request is ignored without any report. In bidding mode a loaded ad goes
     * to the step through onAdEvent, otherwise to fullScreenListener, and AdSelector duplicates
     * are rejected only when bidding.
     */
    public static void loadFullScreenVideo(final UnionAdSlot slot, final AdRequest adRequest) {
        if (null == adRequest) {
            return;
        }

        // A null slot or an SDK that has not finished starting fails at once with 60006. With a
        // step, onError decides whether the chain goes on: when it returns false the step is asked
        // to load again.
        if (null == slot || !sdkReady) {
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
                // Only non-bidding requests report the failed load. The code is 60006 when the SDK
                // is not ready and 60001 when it is ready, which on this path means the slot was
                // null.
                AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        !sdkReady ? 60006 : 60001, "");
            }

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), (slot == null ? null : slot.getUnitId()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + "60006" + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding, true);

            return;
        }

        // The caller's slot is changed to one ad, so the AdSlot below and any later reader of this
        // UnionAdSlot see a count of 1.
        slot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding);
        // Image and express sizes are fixed at 1080 by 1920 whatever the slot says. Orientation 0
        // maps to 2 and every other value to 1, and bidding requests are sent as PRELOAD.
        com.bytedance.sdk.openadsdk.AdSlot adSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(adRequest.isBidding ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setAdCount(slot.getAdCount())
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080.0F, 1920.0F)
                .setOrientation(slot.getOrientation() == 0 ? 2 : 1)
                .build();

        // cacheSlot records the slot and the bidding flag before the SDK call, where the feed,
        // banner and draw loaders call reportSlotRequest instead.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.isBidding);

        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A fill report is sent for every error, bidding or not, while the slot error
                // report is kept for non-bidding loads.
                AdEventReporter.reportSlotFill(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code, message);
                if (adRequest.isBidding) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(message);
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.isBidding);

                // On this path the step itself decides through onError, and loadAd runs only when
                // onError returns false. The draw, feed and banner loaders instead test
                // isExhausted.
                if (adRequest.loadStep != null) {
                    if (!adRequest.loadStep.onError(code, message)) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (adRequest.fullScreenListener != null) {
                    adRequest.fullScreenListener.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + adRequest.isBidding);
                if (adRequest.isBidding) {
                    slot.getSlotId();
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (ad == null) {
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                }

                // A null ad moves on to the step while it is not exhausted. Otherwise the listener
                // gets -1 with the bidding flag appended to the message.
                if (ad == null) {
                    if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{})
                                + adRequest.isBidding);
                    }
                } else {
                    final AdData adData = AdData.fromTTFullScreenVideoAd(slot.getSlotId(), slot.getUnitId(), 3, ad);
                    adData.pageUrl = adRequest.pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    // When the slot's Wf_switch equals a fixed string, ecpm is read as an Integer
                    // from the ad's media extra info and sdkVersion gets that value divided by 100
                    // and formatted, so 1550 becomes 15.5 before formatting and the replacement.
                    // Otherwise sdkVersion copies the slot cpm. A missing or non-integer entry
                    // throws, is only logged, and the remaining fields are still set.
                    try {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ((int) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            adData.sdkVersion = slot.getCpm();
                        }
                    } catch (Exception e) {
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    adData.expireTime = slot.getValid_time();
                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
                    // The request count, Rty_cn, Is_force and Ad_online_staus are copied into
                    // loadCount, flag, isTemplate and subtitle, and lastUpdate gets the elapsed
                    // fetch time for the load report.
                    adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                    adData.loadCount = slot.getReq_count();
                    adData.flag = slot.getRty_cn();
                    adData.isTemplate = slot.isIs_force();
                    adData.subtitle = slot.getAd_online_staus();
                    // The duplicate check runs for every load but only changes the flow in bidding
                    // mode; a normal request keeps and delivers a duplicate ad.
                    boolean duplicate = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), ad);

                    // a preloaded ad that duplicates one already held is dropped
                    if (adRequest.isBidding && duplicate) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // The dropped ad is still sent through reportAdImpression and the step is
                        // told with 60007. With no step, or when onError returns true, the method
                        // stops; otherwise the step loads its next source.
                        AdEventReporter.reportAdImpression(adData);
                        if (adRequest.loadStep == null || adRequest.loadStep.onError(60007,
                                StringFog.decrypt(new byte[]{}, new byte[]{})
                        )) {
                            return;
                        }
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    // reportAdLoaded sees the elapsed fetch time in lastUpdate. The field is then
                    // zeroed, so reportAdRequest for a normal load gets 0.
                    AdHolder adHolder = new AdHolder(ad, adData);
                    AdEventReporter.reportAdLoaded(adData);
                    adData.lastUpdate = 0;
                    if (!adRequest.isBidding) {
                        AdEventReporter.reportAdRequest(adData);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                    // A bidding request with a step hands the holder to the step and returns,
                    // skipping fullScreenListener even when one is set. A bidding request without
                    // a step falls through to the listener.
                    if (adRequest.loadStep != null && adRequest.isBidding) {
                        adRequest.loadStep.onAdEvent(adHolder);
                        return;
                    }
                    if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onLoad(adHolder);
                    }
                }
            }

            // Both cache callbacks are empty, so the ad is delivered as soon as it loads, without
            // waiting for its media to be cached.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });

    }

    /**
     * Tells the SDK ad inside preHolder that it lost, passing the price that beat it, then sends a
     * price report. The first type test that either holder passes picks the branch, in the order
     * reward, splash, interaction, banner, feed, full-screen. Prices are read from sdkVersion
     * strings and multiplied by 100 before loss is called. Any exception, such as a failed cast
     * when the holders are of different kinds, a null preHolder or a price string that is not a
     * number, is caught, logged and reported as a slot event.
     */
    public static void reportLoss(long slotId, Object currentHolder, Object preHolder) {
        try {
            // The reward branch has two cases: a winner with AdData sets the price, and no winner
            // at all falls back to the slot average. A non-null winner without AdData matches
            // neither case, and nothing is sent.
            if (currentHolder instanceof UnionRewardVideoAd || preHolder instanceof UnionRewardVideoAd) {
                /*主广告不为null，以主广告的价格算价*/
                if (currentHolder != null && ((UnionRewardVideoAd) currentHolder).getAdInfo() != null) {
                    // 获取最低出价
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) currentHolder).getAdInfo().requestTime);
                    String sdkVersion;
                    // When the winner's sdkVersion equals a fixed string, the lowest cpm for its
                    // request time is used in its place, so the parse below receives a whole
                    // number in that case.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) currentHolder).getAdInfo().sdkVersion)) {
                        sdkVersion = "" + lowestCpm;
                    } else {
                        sdkVersion = ((UnionRewardVideoAd) currentHolder).getAdInfo().sdkVersion;
                    }

                    // The string price is scaled by 100, so 8.25 becomes 825.0.
                    double lostCpm = Double.parseDouble(sdkVersion) * 100;
                    String sdkName = "";
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) currentHolder).getAdInfo().sdkName)) {
                        sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) currentHolder).getAdInfo().sdkName)) {
                        sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + sdkName, true);
                    BiddingReportData biddingReportData = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) currentHolder, (UnionRewardVideoAd) preHolder);
                    // A non-empty source from buildFxsReportData overrides the price with its
                    // report cpm times 100, and the winner name with a fixed name for two known
                    // sources or the source itself. The price divided by 100 and the source are
                    // written back into the losing ad's AdData as mediaUrl and region; a report
                    // cpm of 9.1 gives 910 and then "9.1".
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        lostCpm = biddingReportData.getReportCpm() * 100;
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(biddingReportData.getSource())) {
                            sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(biddingReportData.getSource())) {
                            sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else {
                            sdkName = biddingReportData.getSource();
                        }
                        ((UnionRewardVideoAd)preHolder).getAdInfo().mediaUrl = "" + lostCpm / 100;
                        ((UnionRewardVideoAd)preHolder).getAdInfo().region = biddingReportData.getSource();
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + sdkName, true);
                    }
                    ((RewardVideoAdWrapper) preHolder).toutiaoAd.loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                    // The report gets the winner's AdData and the losing holder.
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) currentHolder).getAdInfo(), (UnionRewardVideoAd) preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (currentHolder == null && preHolder != null) {
                    // With no winner, the slot's average cpm stands in and the loss is sent with
                    // an empty winner name.
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    ((RewardVideoAdWrapper) preHolder).toutiaoAd.loss(avgCpm * 100, StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (currentHolder instanceof UnionSplashAd || preHolder instanceof UnionSplashAd) {
                // The splash, interaction, banner and feed branches share one pattern: the
                // winner's sdkVersion times 100, or 100 times the slot average when there is no
                // winner. sdkName stays empty unless the winner's sdkName equals one of two fixed
                // strings.
                double lostCpm = currentHolder != null ? Double.parseDouble(((UnionSplashAd) currentHolder).getAdInfo().sdkVersion) * 100 : 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                String sdkName = "";
                if (currentHolder != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (currentHolder != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                // The loss is sent to the splash object behind preHolder, so a null preHolder
                // throws here and ends in the catch block.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                ((UnionSplashAd) preHolder).getTTSplashAd().loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, currentHolder != null ? ((UnionSplashAd) currentHolder).getAdInfo() : null, (UnionSplashAd) preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentHolder instanceof UnionInteractionAd || preHolder instanceof UnionInteractionAd) {
                // Interaction ads send the loss through the full-screen video object they wrap.
                double lostCpm = currentHolder != null ? Double.parseDouble(((UnionInteractionAd) currentHolder).getAdInfo().sdkVersion) * 100 : 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                String sdkName = "";
                if (currentHolder != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (currentHolder != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                ((UnionInteractionAd) preHolder).getTTFullScreenVideoAd().loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, currentHolder != null ? ((UnionInteractionAd) currentHolder).getAdInfo() : null, preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentHolder instanceof UnionBannerAd || preHolder instanceof UnionBannerAd) {
                // preHolder is cast to BannerAdImpl to reach its express ad, so a banner of
                // another class ends in the catch block.
                double lostCpm = currentHolder != null ? Double.parseDouble(((UnionBannerAd) currentHolder).getAdInfo().sdkVersion) * 100 : 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                String sdkName = "";
                if (currentHolder != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (currentHolder != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                ((BannerAdImpl) preHolder).expressAd.loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, currentHolder != null ? ((UnionBannerAd) currentHolder).getAdInfo() : null, preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentHolder instanceof UnionFeedAd || preHolder instanceof UnionFeedAd) {
                // Feed ads send the loss through their native express ad.
                double lostCpm = currentHolder != null ? Double.parseDouble(((UnionFeedAd) currentHolder).getAdInfo().sdkVersion) * 100 : 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                String sdkName = "";
                if (currentHolder != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (currentHolder != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                ((UnionFeedAd) preHolder).getTtNativeExpressAd().loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, currentHolder != null ? ((UnionFeedAd) currentHolder).getAdInfo() : null, preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentHolder instanceof UnionFullScreenVideoAd || preHolder instanceof UnionFullScreenVideoAd) {
                // Full-screen video starts from the highest bidding cpm in AdCacheChecker, scaled
                // by 100, and raises it to the winner's price when that is higher; a cache maximum
                // of 10 and a winner at 12.3 give 1230.
                double lostCpm = AdCacheChecker.getMaxBiddingCpm() * 100;
                String sdkName = "";
                AdData adData = null;
                if (currentHolder != null && ((UnionFullScreenVideoAd) currentHolder).getAdInfo() != null) {
                    adData = ((UnionFullScreenVideoAd) currentHolder).getAdInfo();
                    if (lostCpm < Double.parseDouble(adData.sdkVersion) * 100) {
                        lostCpm = Double.parseDouble(adData.sdkVersion) * 100;
                    }
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adData.sdkName)) {
                        sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adData.sdkName)) {
                        sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                }
                // A result of zero or less, such as no cached bids and no winner, falls back to
                // 100 times the slot average.
                if (lostCpm <= 0) {
                    lostCpm = 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                // The holder wraps either a full-screen video or a native express ad. Whichever is
                // non-null gets the loss, the video first, and a holder with neither gets none but
                // is still reported.
                if (((AdHolder) preHolder).toutiaoAd != null) {
                    ((AdHolder) preHolder).toutiaoAd.loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                } else if (((AdHolder) preHolder).expressAd != null) {
                    ((AdHolder) preHolder).expressAd.loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                }
                //没有广告信息时，以上报的价格构造一个上报
                if (adData == null) {
                    adData = new AdData();
                    // The report price goes back to the sdkVersion scale, so 1230 gives "12.3".
                    adData.sdkVersion = "" + lostCpm / 100;
                }
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adData, preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // The exception is logged and also sent as a slot event with its localized message.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Requests template feed ads; loadFeed calls it for slot types other than 1 after its
     * readiness check. The height is passed as 0, so only the width, taken from the slot or else
     * the screen width in dp, limits the view. Every returned ad is wrapped with the preload flag
     * and the list is delivered in one call.
     */
    private static void loadExpressFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener
            , final AdLoadStep loadStep, String pageUrl, final boolean preload) {

        float expressWidth = slot.getExpressViewWidth();
        if (expressWidth == 0) {
            expressWidth= UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        }
        // 创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true) //设置该参数，使用sdk内部的dpa广告能力需要，如不使用dpa广告能力，可传false,无此需求时无需调用本方法
                .setAdCount(slot.getAdCount())
                .setAdLoadType(preload?TTAdLoadType.PRELOAD:TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressWidth, 0) //期望模板广告view的size,单位dp
                .build();

        // The request is reported for preloads too.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        mAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A step that is not exhausted takes over; the listener hears the error only when
                // there is no step left to try.
                if (loadStep != null && !loadStep.isExhausted()) {
                    loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
                // With no braces the if covers only the report statement; the log below runs for
                // preloads and normal loads alike.
                if(!preload)
                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }

            /**
             * 广告加载成功回调
             * @param ads
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is reported with 60008 even for preloads, unlike the error path
                // above.
                if (ads == null || ads.size() == 0) {
                    if (loadStep != null && !loadStep.isExhausted()) {
                        loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    // Each AdData starts from the ad and the slot ids and then gets page, link,
                    // template and size fields from the slot.
                    AdData adData = AdData.fromTTNativeExpressAd(slot.getSlotId(), slot.getUnitId(), 0, ads.get(i));

                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();

                    // The F suffix keeps the division in floating point, so an ecpm of 987 becomes
                    // 9.87 rather than 9. A missing or non-integer entry throws, is only logged,
                    // and leaves sdkVersion as the factory set it.
                    try {
                        String cpm;
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = (Integer) ads.get(i).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    ((Integer) ads.get(i).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100.00F)
                                    .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            cpm = slot.getCpm();
                        }
                        adData.sdkVersion = cpm;
                    }catch (Exception e){
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }

                    adData.bidType = slot.getWf_switch();
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    adData.flag = slot.getRty_cn();//重试次数

                    // The wrapper keeps the preload flag and the slot. It is added to the list
                    // only when a listener exists, while reportAdLoaded runs either way.
                    UnionFeedAd feedAd = new UnionFeedAdImpl(ads.get(i), adData, preload, slot);

                    if (listener != null) {
                        feedAds.add(feedAd);
                    }


                    AdEventReporter.reportAdLoaded(adData);

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAd.toString());
                }

                // The listener receives every wrapper of the batch in one call.
                if (listener != null) {
                    listener.onLoad(feedAds);
                }

            }
        });
    }

    // 以全屏视频广告的形式加载插屏广告
    public static void loadFullScreenInteractionAd(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener
            , final AdLoadStep loadStep, String pageUrl, final boolean preload) {

        // The whole load runs only when a slot is given and the SDK is ready. The else branch at
        // the end tells the listener 60006 and, for normal loads, reports the failed load.
        if(slot != null && sdkReady) {

            // The caller's slot is changed to request one ad.
            slot.setAdCount(1);

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + preload);

            // The express size is fixed at 1080 by 1920 and does not read the slot's width or
            // height, though those are copied into rating and score later.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slot.getUnitId())
                    .setSupportDeepLink(true) //设置该参数，使用sdk内部的dpa广告能力需要，如不使用dpa广告能力，可传false,无此需求时无需调用本方法
                    .setAdLoadType(preload?TTAdLoadType.PRELOAD:TTAdLoadType.LOAD)
                    .setAdCount(slot.getAdCount())
                    .setExpressViewAcceptedSize(1080, 1920) //期望模板广告view的size,单位dp
                    .setOrientation(slot.getOrientation() == 0 ? 2 : 1) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();

            // The request is reported before loading, for preloads as well.
            AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

            // The native loader is built from the current activity, and the callbacks below hold
            // on to slot, listener, step, pageUrl and preload.
            TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
            mAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // While the step is not exhausted it loads the next source and the listener is
                    // not told.
                    if (loadStep != null && !loadStep.isExhausted()) {
                        loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                    if (!preload) {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + message
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + preload);
                }


                /**
                 * 全屏视频广告回调
                 * @param ad
                 */
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // A null ad is handled like an empty result: the step moves on or the listener
                    // gets -1, and the 60008 load report is sent even for preloads.
                    if (ad == null) {
                        if (loadStep != null && !loadStep.isExhausted()) {
                            loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            if (listener != null) {
                                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                        AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    List<UnionInteractionAd> interactionAds = new ArrayList<>();
                    // Exactly one AdData and wrapper are built, but they are delivered in a list
                    // to fit the list-based interaction listener.
                    AdData adData = AdData.fromTTFullScreenVideoAd(slot.getSlotId(), slot.getUnitId(), 0, ad);

                    adData.pageUrl = pageUrl;
                    adData.landingUrl = slot.getAppInfo();
                    adData.deeplinkUrl = slot.getWebInfo();
                    adData.priority = slot.getTemplate();
                    adData.rating = slot.getExpressViewWidth();
                    adData.score = slot.getExpressViewHeight();

                    // When Wf_switch equals a fixed string the price comes from the ad's media
                    // extra info, divided by 100.00F, so 4321 becomes 43.21 before formatting;
                    // otherwise the slot cpm is used. Any exception is only logged.
                    try {
                        String cpm;
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            adData.ecpm = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    ((Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100.00F)
                                    .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            cpm = slot.getCpm();
                        }
                        adData.sdkVersion = cpm;
                    }catch (Exception e){
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }

                    adData.bidType = slot.getWf_switch();
                    adData.flag = slot.getRty_cn();//重试次数
                    adData.pageType = slot.getWf_sort();
                    adData.expireTime = slot.getValid_time();
                    // lastUpdate carries the elapsed fetch time into reportAdLoaded and is reset
                    // to 0 after it.
                    adData.lastUpdate = System.currentTimeMillis()-slot.getStartFetchTime();

                    // The wrapper receives the preload flag and the slot along with the ad and its
                    // data.
                    UnionInteractionAd interactionAd = new InteractionAdImpl(ad, adData, preload, slot);

                    if (listener != null) {
                        interactionAds.add(interactionAd);
                    }

                    AdEventReporter.reportAdLoaded(adData);

                    adData.lastUpdate = 0;
                    if (!preload) {//非预加载这里也上报动作
                        AdEventReporter.reportAdRequest(adData);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAd.toString());

                    // The one-item list reaches the listener after the load and request reports.
                    if (listener != null) {
                        listener.onLoad(interactionAds);
                    }
                }


                /**
                 * 视频缓存成功回调
                 */
                @Override
                public void onFullScreenVideoCached() {
                }

                /**
                 * 视频缓存成功回调
                 *
                 * @param ad 已经缓存完成的ad,
                 */
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            });
        }else{
            // Only the listener is told on this path; the step is not advanced even when one is
            // given.
            if(listener!= null)
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (!preload) {
                // A null slot is reported with slot id 0; the code is 60001 when the SDK is ready
                // and 60006 when it is not.
                AdEventReporter.reportSlotLoad(slot==null?0:slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        sdkReady?60001:60006,"");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + preload, true);
        }
    }

    /**
     * Returns the label the package manager gives for this application, or an empty string if any
     * call throws. A label that is not a String fails the cast, which is caught, so the result is
     * empty then too.
     */
    private static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception ignore) {
        }
        return appName;
    }

    /**
     * Tells the winning SDK ad that it won, passing the competing price scaled by 100, sets the
     * winner's own ecpm as its price, and sends a price report. The reward branch only needs winAd
     * to be a reward ad; the other types need both holders of the same type, except full-screen
     * video, which also accepts a null adxAd. A matched branch ends the method after its report;
     * with no match, or a winner without AdData, nothing is sent. Exceptions are reported as a
     * slot event.
     */
    public static void reportBidding(long slotId, Object winAd, Object adxAd) {
        try {
            if (winAd instanceof UnionRewardVideoAd) {
                if (winAd != null && ((UnionRewardVideoAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winAd).getAdInfo().ecpm, true);
                    BiddingReportData data;
                    double report_cpm;
                    // A reward adxAd supplies the price, or its request-time lowest cpm when its
                    // sdkVersion equals a fixed string, so a lowest cpm of 5 gives 500.
                    // buildXsReportData may then override that with its own report cpm and write
                    // the price and source back into the adxAd's AdData.
                    if (adxAd != null && adxAd instanceof UnionRewardVideoAd) {
                        int floor_cpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adxAd).getAdInfo().requestTime);
                        report_cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adxAd).getAdInfo().sdkVersion) ? String.valueOf(floor_cpm) : ((UnionRewardVideoAd) adxAd).getAdInfo().sdkVersion) * 100;
                        data = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winAd, (UnionRewardVideoAd) adxAd);
                        if (!TextUtils.isEmpty(data.getSource())) {
                            report_cpm = data.getReportCpm() * 100;
                            ((UnionRewardVideoAd) adxAd).getAdInfo().mediaUrl = report_cpm / 100 + "";
                            ((UnionRewardVideoAd) adxAd).getAdInfo().region = data.getSource();
                        }
                    } else {
                        // With no reward adxAd, the slot's average cpm times 100 stands in.
                        report_cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + report_cpm, true);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winAd).getAdInfo().ecpm, true);
                    ((RewardVideoAdWrapper) winAd).toutiaoAd.win(report_cpm);
                    ((RewardVideoAdWrapper) winAd).toutiaoAd.setPrice((double) ((UnionRewardVideoAd) winAd).getAdInfo().ecpm);
                    // The report carries the winner's AdData and the competing holder, which may
                    // be null here.
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionSplashAd && adxAd instanceof UnionSplashAd) {
                if (winAd != null && ((UnionSplashAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) winAd).getAdInfo().ecpm, true);
                    // The competitor's sdkVersion times 100 is the win price, so 6.4 gives 640.
                    // setPrice gets the winner's integer ecpm as a double.
                    double cpm = Double.parseDouble(((UnionSplashAd) adxAd).getAdInfo().sdkVersion) * 100;
                    ((UnionSplashAd) winAd).getTTSplashAd().win(cpm);
                    ((UnionSplashAd) winAd).getTTSplashAd().setPrice((double) ((UnionSplashAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionInteractionAd && adxAd instanceof UnionInteractionAd) {
                if (winAd != null && ((UnionInteractionAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) winAd).getAdInfo().ecpm, true);
                    // Interaction ads report the win through the full-screen video object they
                    // wrap.
                    double cpm = Double.parseDouble(((UnionInteractionAd) adxAd).getAdInfo().sdkVersion) * 100;
                    ((UnionInteractionAd) winAd).getTTFullScreenVideoAd().win(cpm);
                    ((UnionInteractionAd) winAd).getTTFullScreenVideoAd().setPrice((double) ((UnionInteractionAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionInteractionAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionBannerAd && adxAd instanceof UnionBannerAd) {
                if (winAd != null && ((UnionBannerAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionBannerAd) winAd).getAdInfo().ecpm, true);
                    // winAd is cast to BannerAdImpl to reach its express ad; a banner of another
                    // class ends in the catch block.
                    double cpm = Double.parseDouble(((UnionBannerAd) adxAd).getAdInfo().sdkVersion) * 100;
                    ((BannerAdImpl) winAd).expressAd.win(cpm);
                    ((BannerAdImpl) winAd).expressAd.setPrice((double) ((UnionBannerAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionBannerAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionFeedAd && adxAd instanceof UnionFeedAd) {
                if (winAd != null && ((UnionFeedAd) winAd).getAdInfo() != null) {
                    // The price is parsed before logging, so a bad competitor price is caught
                    // before anything reaches the SDK ad.
                    double cpm = Double.parseDouble(((UnionFeedAd) adxAd).getAdInfo().sdkVersion) * 100;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) winAd).getAdInfo().ecpm, true);
                    ((UnionFeedAd) winAd).getTtNativeExpressAd().win(cpm);
                    ((UnionFeedAd) winAd).getTtNativeExpressAd().setPrice((double) ((UnionFeedAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionFullScreenVideoAd && (adxAd == null || adxAd instanceof UnionFullScreenVideoAd)) {
                if (winAd != null && ((UnionFullScreenVideoAd) winAd).getAdInfo() != null) {
                    // Starts from the highest cached bidding cpm times 100. A non-null adxAd with
                    // AdData replaces it outright, higher or lower, so a cache maximum of 10 and a
                    // competitor at 7.5 give 750.
                    double cpm = AdCacheChecker.getMaxBiddingCpm() * 100;
                    if (adxAd != null && ((UnionFullScreenVideoAd) adxAd).getAdInfo() != null) {
                        cpm = Double.parseDouble(((UnionFullScreenVideoAd) adxAd).getAdInfo().sdkVersion) * 100;
                    }
                    // Zero or less, such as no cached bids and no competitor, falls back to 100
                    // times the slot average.
                    if (cpm <= 0) {
                        cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm, true);
                    // The win goes to the holder's video ad when it has one, otherwise to its
                    // express ad.
                    if (((AdHolder) winAd).toutiaoAd != null) {
                        ((AdHolder) winAd).toutiaoAd.win(cpm);
                        ((AdHolder) winAd).toutiaoAd.setPrice((double) ((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm);
                    } else if (((AdHolder) winAd).expressAd != null) {
                        ((AdHolder) winAd).expressAd.win(cpm);
                        ((AdHolder) winAd).expressAd.setPrice((double) ((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm);
                    }
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFullScreenVideoAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            // Exceptions are not logged here, only reported as a slot event.
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Builds the SDK configuration, installs a privacy controller and starts the SDK. Readiness is
     * only known later, in the start callback, so loaders called before success find sdkReady
     * false and fail with 60006. appId is stored before the build, so a build that throws still
     * leaves the new id in place. An exception while building or calling init is reported with
     * code 0, logged and printed.
     */
    public static void init(Context context, String appID, boolean debug, UnionCustomController customController) {
        // initialize when not yet done, or again when a different app id is given
        if (!TextUtils.isEmpty(appID) && !CsjAdLoader.initialized || !TextUtils.isEmpty(appId) && !appId.equals(appID)) {
            // With initialized false and a non-empty id, the first half of the guard passes. Once
            // initialized, a call with the same id fails both halves and does nothing, while a
            // different id rebuilds and starts again. initialized stays false until success, so
            // repeated calls before then run init again.
            try {
                appId = appID;
                // The app name comes from getAppName, which yields an empty string on failure, and
                // multi-process support is switched off.
                adConfig = new TTAdConfig.Builder()
                        .appId(appID)
                        .appName(getAppName(context))
                        .useTextureView(true)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(debug)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build();

                // The controller stops the SDK from reading location, phone state, Wi-Fi state,
                // the Android ID and audio recording by itself, and supplies the OAID, IMEI,
                // Android ID and MAC from GlobalConfig instead. alist returns the inverse of the
                // ADX manager's isForbidPerm flag.
                adConfig.setCustomController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return !AdTool.getAdTool().getAdxManager().isForbidPerm();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }

                    @Override
                    public String getDevOaid() {
                        return GlobalConfig.getOAID();
                    }

                    @Override
                    public String getDevImei() {
                        return GlobalConfig.getImei();
                    }

                    @Override
                    public String getAndroidId() {
                        return GlobalConfig.getAndroidId();
                    }

                    @Override
                    public String getMacAddress() {
                        return GlobalConfig.getMac();
                    }
                });

                // The controller is attached to adConfig before init receives it, and start runs
                // only after init returns.
                TTAdSdk.init(context, adConfig);

                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        // Both flags are set together only here, in the SDK's callback. The custom
                        // controller is told through onInitEnd with a fixed label, and success is
                        // reported with code 1.
                        initialized = sdkReady = true;
                        if (customController != null) {
                            customController.onInitEnd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure neither flag is set, so the readiness-checked loaders keep
                        // failing until a later init succeeds, and the custom controller is not
                        // notified.
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), code, msg);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                });
            } catch (Exception e) {
                AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                e.printStackTrace();

            }
        }
    }

    /**
     * Loads template banners. There is no null or readiness check, so the slot must be non-null.
     * The width falls back to the screen width in dp when the slot gives 0, and the slot height is
     * passed unchanged, even when it is 0. Every returned ad is wrapped in BannerAdImpl and
     * delivered in one list.
     */
    public static void loadBanner(final UnionAdSlot slot,
                                  final UnionBannerAd.UnionBannerAdListener listener,
                                  final AdLoadStep loadStep,
                                  final String pageUrl,
                                  final boolean isPreload) {
        float expressWidth = slot.getExpressViewWidth() == 0 ? UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) : slot.getExpressViewWidth();
        AdSlot adSlot =
                new AdSlot.Builder().setCodeId(slot.getUnitId())
                        .setSupportDeepLink(true)
                        .setAdCount(slot.getAdCount())
                        .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                        .setExpressViewAcceptedSize(expressWidth, slot.getExpressViewHeight())
                        .build();

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).
                        loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Here the error is reported before the fallback, and only for normal
                        // loads.
                        if (!isPreload) {
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                        }
                        // A step that is not exhausted loads its next source; otherwise the
                        // listener gets the SDK error.
                        if (loadStep!=null&&!loadStep.isExhausted()){
                            loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }else if (listener != null){
                            listener.onError(errorCode, errorMsg);
                        }
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode
                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result is reported with 60008 for preloads as well.
                        if (ads == null || ads.size() == 0) {
                            if (loadStep!=null&&!loadStep.isExhausted()){
                                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }else if (listener != null){
                                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        List<UnionBannerAd> resultAds = new ArrayList<>();
                        for (int index = 0; index < ads.size(); index++) {
                            AdData ad = AdData.fromTTNativeExpressAd(slot.getSlotId(), slot.getUnitId(),
                                    0, ads.get(index));
                            ad.pageUrl = pageUrl;
                            ad.landingUrl = slot.getAppInfo();
                            ad.deeplinkUrl = slot.getWebInfo();
                            ad.priority = slot.getTemplate();
                            ad.rating = slot.getExpressViewWidth();
                            ad.score = slot.getExpressViewHeight();
                            // Banner AdData is the only kind in this class given an sdkName.
                            ad.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                            try {
                                // price taken from the ad's media extra info in bidding mode, else from the slot
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                    // The ecpm divided by 100f gives the price string, so 2345
                                    // becomes 23.45 before formatting. A missing entry throws and
                                    // is only logged.
                                    ad.ecpm = (Integer) ads.get(index).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    ad.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            ((Integer) ads.get(index).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f)
                                            .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    ad.sdkVersion = slot.getCpm();
                                }
                            } catch (Exception e) {
                                Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                            ad.bidType = slot.getWf_switch();
                            ad.pageType = slot.getWf_sort();
                            ad.expireTime = slot.getValid_time();
                            // lastUpdate holds the elapsed fetch time until reportAdLoaded has
                            // used it, then it is zeroed.
                            ad.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                            ad.loadCount = slot.getReq_count();
                            ad.flag = slot.getRty_cn();
                            ad.isTemplate = slot.isIs_force();
                            // Each wrapper keeps its express ad, its AdData and the slot; it is
                            // listed only when a listener exists.
                            BannerAdImpl adIns = new BannerAdImpl(ads.get(index), ad, slot);
                            if (listener != null) {
                                resultAds.add(adIns);
                            }
                            AdEventReporter.reportAdLoaded(ad);
                            ad.lastUpdate = 0L;
                            // The request report is kept for normal loads.
                            if (!isPreload) {
                                AdEventReporter.reportAdRequest(ad);
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adIns.getCpm()
                                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.bidType);
                        }

                        if (listener != null) {
                            listener.onLoad(resultAds);
                        }
                    }
                });
    }

    /**
     * Checks the slot and readiness, then picks the image feed for slot type 1 and the template
     * feed for every other type.
     */
    public static void loadFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadStep loadStep, final String pageUrl, final boolean isPreload) {
        if (slot!=null&&sdkReady) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{})+slot.getAdCount());
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{})+slot.getUnitId());
            // slot type 1 goes through the native image feed
            if (slot.getSlotType() == 1) {
                // The image feed path takes neither the step nor the preload flag, so its failures
                // always go straight to the listener.
                loadImageFeed(slot, listener, pageUrl);
            } else {
                loadExpressFeed(slot, listener, loadStep, pageUrl, isPreload);
            }
        }else {
            // The listener gets 60006 whichever check failed; the report uses slot id 0 for a null
            // slot and 60001 when the SDK is ready.
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    sdkReady ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
    }

    /**
     * Loads native image feed ads with a fixed 640 by 320 image size and no load type. Errors and
     * empty results go only to the listener, and slot errors are reported every time because there
     * is no preload flag.
     */
    private static void loadImageFeed(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final String pageUrl){
        AdSlot adSlot =
                new AdSlot.Builder().setCodeId(slot.getUnitId())
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(640, 320)
                        .setAdCount(slot.getAdCount())
                        .build();

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).
                loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode
                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ttFeedAds) {
                        // A null or empty list gives the listener -1 and is reported as a load
                        // with 60008.
                        if (ttFeedAds == null || ttFeedAds.size() == 0) {
                            if (listener != null) {
                                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }

                        List<UnionFeedAd> resultAds = new ArrayList<>();
                        for (int index = 0; index < ttFeedAds.size(); index++) {
                            // No price, bid type or expiry is copied here, so these AdData carry
                            // only page, link, size, template and Rty_cn values from the slot.
                            AdData ad = AdData.fromTTFeedAd(slot.getSlotId(), slot.getUnitId(), ttFeedAds.get(index));
                            ad.pageUrl = pageUrl;
                            ad.landingUrl = slot.getAppInfo();
                            ad.deeplinkUrl = slot.getWebInfo();
                            ad.priority = slot.getTemplate();
                            ad.rating = slot.getExpressViewWidth();
                            ad.score = slot.getExpressViewHeight();
                            ad.flag = slot.getRty_cn();
                            // This wrapper constructor takes only the feed ad and its AdData,
                            // without the slot or a preload flag.
                            UnionFeedAd adIns = new UnionFeedAdImpl(ttFeedAds.get(index), ad);
                            if (listener != null) {
                                resultAds.add(adIns);
                            }
                            AdEventReporter.reportAdLoaded(ad);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adIns.toString());
                        }
                        // All wrappers reach the listener in one call after the loop.
                        if (listener != null) {
                            listener.onLoad(resultAds);
                        }
                    }
                });
    }

    /**
     * Fails fast with 60006 on a null slot or an SDK that is not ready, telling only the listener,
     * not the step. Otherwise slot type 1 goes to the template draw loader and any other type to
     * the native draw loader, the reverse of loadFeed, where type 1 picks the non-template path.
     */
    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdLoadStep step, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String pageUrl, final boolean preload) {
        if (slot == null || !sdkReady) {
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
        if (slot.getSlotType() == 1) {
            loadExpressDrawFeedAd(slot, step, listener, pageUrl, preload);
        } else {
            loadDrawFeedAd(slot, step, listener, pageUrl, preload);
        }
    }

    /**
     * Loads one native express ad to serve as a full-screen ad, in the same way as
     * loadFullScreenVideo: fail fast on a null slot or an SDK that is not ready, cacheSlot,
     * bidding sent as PRELOAD, duplicates rejected when bidding, and an AdHolder delivered to the
     * step or to fullScreenListener. A null request is ignored.
     */
    public static void loadExpressAd(final UnionAdSlot slot, final AdRequest request) {
        if (request == null) {
            return;
        }
        if (slot == null || !sdkReady) {
            if (request.loadStep != null) {
                // With a step, onError decides; loadAd runs only when it returns false. Without a
                // step, fullScreenListener gets 60006.
                if (!request.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (request.fullScreenListener != null) {
                request.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.isBidding) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                // Non-bidding requests report the failed load with 60001 when the SDK is ready, so
                // the slot was null, and 60006 otherwise.
                AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), (slot == null ? null : slot.getUnitId()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + "60006" + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isBidding, true);
            return;
        }

        // The width comes from the slot, or the screen width in dp when the slot gives 0; the slot
        // height is passed as it is.
        float expressWidth;
        if (slot.getExpressViewWidth() == 0) {
            expressWidth = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        } else {
            expressWidth = slot.getExpressViewWidth();
        }
        // The caller's slot is changed to one ad, since only the first result is used below.
        slot.setAdCount(1);
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(slot.getAdCount())
                .setAdLoadType(request.isBidding?TTAdLoadType.PRELOAD:TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressWidth, slot.getExpressViewHeight())
                .build();
        // The slot and the bidding flag are cached before the SDK call.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.isBidding);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + expressWidth);

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The whole error path sits in a try whose catch does nothing, so an exception
                // from logging, reporting or the step ends the callback quietly.
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + s + StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isBidding, !request.isBidding);
                    if (!request.isBidding) {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                    }
                    if (request.loadStep != null) {
                        if (!request.loadStep.onError(i, s)) {
                            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.fullScreenListener != null) {
                        request.fullScreenListener.onError(i, s);
                    }
                } catch (Exception e) {
                    //忽略异常
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isBidding);
                if (request.isBidding) {
                    slot.getSlotId();
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                }
                // An empty result with a non-exhausted step hands over and returns. Otherwise
                // fullScreenListener gets -1 with the bidding flag appended, and no one is told
                // when there is no listener.
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    if (request.loadStep != null && !request.loadStep.isExhausted()) {
                        request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if (request.fullScreenListener != null) {
                        request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isBidding);
                    }
                    return;
                }

                // Only the first ad of the list is used.
                AdData adData = AdData.fromTTNativeExpressAd(slot.getSlotId(), slot.getUnitId(),
                        3,
                        ttNativeExpressAds.get(0));
                adData.pageUrl = request.pageUrl;
                adData.landingUrl = slot.getAppInfo();
                adData.deeplinkUrl = slot.getWebInfo();
                try {
                    // The value is cast to float before the division, so 1999 gives 19.99. A
                    // missing entry throws and is only logged.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adData.ecpm = (Integer) ttNativeExpressAds.get(0).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float)((Integer)(ttNativeExpressAds.get(0).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{})))).intValue()/100).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adData.sdkVersion = slot.getCpm();
                    }
                } catch (Exception e) {
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adData.expireTime = slot.getValid_time();
                adData.bidType = slot.getWf_switch();
                adData.pageType = slot.getWf_sort();
                // adSlotId is set to a fixed string here, and the following fields come from the
                // slot's request count, Rty_cn, Is_force and Ad_online_staus.
                adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
                adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
                adData.loadCount = slot.getReq_count();
                adData.flag = slot.getRty_cn();
                adData.isTemplate = slot.isIs_force();
                adData.subtitle = slot.getAd_online_staus();
                boolean isDuplicateFullScreenAd = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), ttNativeExpressAds.get(0));
                // In bidding mode a duplicate is reported as an impression and given to the step
                // as 60007; without a step the method returns and no listener is told.
                if (isDuplicateFullScreenAd && request.isBidding) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdImpression(adData);
                    if (request.loadStep != null) {
                        if (!request.loadStep.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }

                final AdHolder adHolder = new AdHolder(ttNativeExpressAds.get(0), adData);
                // reportAdLoaded gets the elapsed fetch time, then lastUpdate is zeroed before the
                // request report.
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0L;
                if (!request.isBidding) {
                    AdEventReporter.reportAdRequest(adData);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);
                // A bidding request with a step receives the holder through onAdEvent; every other
                // case goes to fullScreenListener when it is set.
                if (request.loadStep != null && request.isBidding) {
                    request.loadStep.onAdEvent(adHolder);
                } else if (request.fullScreenListener != null) {
                    request.fullScreenListener.onLoad(adHolder);
                }
            }
        });
    }

    /**
     * Stores ad info by package name in the static WeakHashMap, creating the map on first use.
     * Blank names and null ads are ignored, and a later call with the same name replaces the
     * entry. Keys are held weakly, so an entry can disappear once nothing else refers to its key
     * string.
     */
    public static void cacheAdInfo(String packageName, AdData ad) {
        if (TextUtils.isEmpty(packageName) || ad == null) {
            return;
        }
        if (CsjAdLoader.adCache == null) {
            CsjAdLoader.adCache = new WeakHashMap<>();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
        CsjAdLoader.adCache.put(packageName, ad);
    }

  /**
   * Loads native draw ads. Image and express sizes both default to 1080 by 1920 when the slot
   * gives 0, and otherwise take the slot values truncated to int, so 720.5 becomes 720. The step
   * takes over failures while it is not exhausted, and every returned ad is wrapped and delivered
   * in one list.
   */
  private static void loadDrawFeedAd(final UnionAdSlot slot, AdLoadStep loadStep,
      final UnionDrawVideoAd.UnionDrawVideoAdListener drawListener, String pageUrl, final boolean preload) {
    final AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(slot.getUnitId())
        .setSupportDeepLink(true)
        .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
        .setImageAcceptedSize(
            slot.getExpressViewWidth() == 0.0f ? 1080 : (int) slot.getExpressViewWidth(),
            slot.getExpressViewHeight() == 0.0f ? 1920 : (int) slot.getExpressViewHeight()
        )
        .setExpressViewAcceptedSize(
            slot.getExpressViewWidth() == 0.0f ? (float) 1080 : (int) slot.getExpressViewWidth(),
            slot.getExpressViewHeight() == 0.0f ? (float) 1920 : (int) slot.getExpressViewHeight()
        )
        .setAdCount(slot.getAdCount())
        .build();
    String requestType = StringFog.decrypt(new byte[]{}
        , new byte[]{});
    // The request is reported before loading, for preloads as well.
    AdEventReporter.reportSlotRequest(slot, requestType);
    TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity())
        .loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
          @Override
          public void onError(int code, String message) {
            // A step that is not exhausted loads its next source; only without one does the
            // listener get the SDK error.
            if (loadStep != null && !loadStep.isExhausted()) {
              loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
              if (drawListener != null) {
                drawListener.onError(code, message);
              }
            }
            // Slot errors are reported only for normal loads.
            if (!preload) {
              AdEventReporter.reportSlotError(slot,
                  StringFog.decrypt(new byte[]{}, new byte[]{}), code
                      + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String text = StringFog.decrypt(new byte[]{}, new byte[]{});
            BLogger.e(tag, text + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
          }

          @Override
          public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
            // A null or empty list is handled like an error with code -1, and the 60008 load
            // report is kept for normal loads.
            if (ads == null || ads.isEmpty()) {
              if (loadStep != null && !loadStep.isExhausted()) {
                loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
              } else {
                if (drawListener != null) {
                  drawListener.onError(-1,
                      StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
              }
              if (!preload) {
                AdEventReporter.reportSlotLoad(slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}
                        , new byte[]{}), 60008
                    , "");
              }

              BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                  , StringFog
                      .decrypt(new byte[]{}, new byte[]{})
              );
              return;
            }
            List<UnionDrawVideoAd> drawAds = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
              // The AdData is built with fromTTFeedAd, then filled from the slot; screen type goes
              // into retryCount and the view size into rating and score.
              AdData adData = AdData.fromTTFeedAd(slot.getSlotId(), slot.getUnitId(), ads.get(i));
              adData.pageUrl = pageUrl;
              adData.landingUrl = slot.getAppInfo();
              adData.deeplinkUrl = slot.getWebInfo();
              adData.rating = slot.getExpressViewWidth();
              adData.score = slot.getExpressViewHeight();
              adData.retryCount = slot.getScreenType();
              adData.priority = slot.getTemplate();
              adData.rating = slot.getExpressViewWidth();
              adData.score = slot.getExpressViewHeight();
              // The price always comes from the slot cpm; this path never reads the ad's media
              // extra info.
              adData.sdkVersion = slot.getCpm();
              adData.bidType = slot.getWf_switch();
              adData.pageType = slot.getWf_sort();
              adData.expireTime = slot.getValid_time();
              adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();

              // The ad is added to the list whether or not a listener exists, and lastUpdate is
              // zeroed after the load report.
              UnionDrawVideoAd drawAd = new UnionDrawVideoAdImpl(ads.get(i), adData, slot);
              drawAds.add(drawAd);
              drawAd.setAdInfo(adData);
              AdEventReporter.reportAdLoaded(adData);
              adData.lastUpdate = 0;
              String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
              String text = StringFog.decrypt(new byte[]{}, new byte[]{});
              BLogger.d(tag, text + drawAd.toString());
            }
            if (drawListener != null) {
              drawListener.onLoad(drawAds);
            }
          }
        });
  }

  /**
   * Loads one reward video for a request carrying its own step, reward listener, page URL and
   * bidding flag; a null request is ignored. A bidding request is skipped when a valid cached ad
   * already exists for the unit. Duplicates are rejected when bidding, and a loaded wrapper goes
   * to the step in bidding mode, otherwise to rewardListener.
   */
  public static void loadRewardVideo(final UnionAdSlot slot, final AdRequest request) {
    if (request == null) {
      return;
    }

    if (slot == null || !sdkReady) {
      if (request.loadStep != null) {
        // With a step, onError decides whether the chain continues; loadAd runs only when it
        // returns false. Without a step, rewardListener gets 60006.
        if (!request.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
          request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
      } else if (request.rewardListener != null) {
        request.rewardListener.onError(60006,
            StringFog.decrypt(new byte[]{}, new byte[]{}));
      }
      if (request.isBidding) {
        if (slot != null) {
          slot.getSlotId();
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
      } else {
        // Only non-bidding requests report the failed load, with 60001 when the SDK is ready and
        // 60006 when it is not.
        AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(),
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            sdkReady ? 60001 : 60006, "");
      }
      BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
          , StringFog
              .decrypt(new byte[]{}, new byte[]{})
          , true);
      return;
    }
    // The caller's slot is changed to one ad before the cache check and the request.
    slot.setAdCount(1);

    String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
    String text = StringFog.decrypt(new byte[]{}, new byte[]{});
    BLogger.d(tag, text + slot.getUnitId(), !request.isBidding);
    // When AdCacheChecker already holds a valid ad for this unit, the step gets 60007 with the
    // unit id prefixed to the message; without a step the method simply returns.
    if (request.isBidding && AdCacheChecker.hasValidAdForWf(slot.getUnitId())) {
      if (request.loadStep != null) {
        String unitId = slot.getUnitId();
        if (!request.loadStep.onError(60007,
            unitId + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
          request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
      }
      return;
    }

    String extPrefix = StringFog.decrypt(new byte[]{}, new byte[]{});
    // The user id is the device id and the media extra comes from ExtraParamsUtils with the stored
    // appId, so init should have run first. The ext string is a fixed prefix followed by the unit
    // id, and orientation 0 maps to 2, anything else to 1.
    final AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(slot.getUnitId())
        .setSupportDeepLink(true)
        .setAdLoadType(request.isBidding ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
        .setAdCount(slot.getAdCount())
        .setImageAcceptedSize(1080, 1920)
        .setUserID(AdTool.getAdTool().getDeviceId())
        .setMediaExtra(ExtraParamsUtils.getExtraParams(appId, slot))
        .setExt(extPrefix + slot.getUnitId())
        .setOrientation(slot.getOrientation() == 0 ? 2 : 1)
        .build();
    // The slot and the bidding flag are cached before the SDK call.
    AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}
        , new byte[]{}), request.isBidding);
    TTAdSdk.getAdManager().createAdNative(
        UnionActivityUtils.getInstance().getCurrentActivity()).loadRewardVideoAd(adSlot,
        new TTAdNative.RewardVideoAdListener() {
          @Override
          public void onError(int code, String message) {
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String unitId = slot.getUnitId();
            String codeSeparator = StringFog.decrypt(new byte[]{}, new byte[]{});
            String messageSeparator = StringFog.decrypt(new byte[]{}, new byte[]{});
            BLogger.e(tag, unitId + codeSeparator + code + messageSeparator + message);
            // A fill report is sent for every error, while the slot error report is kept for
            // non-bidding requests.
            AdEventReporter.reportSlotFill(slot,
                StringFog.decrypt(new byte[]{}, new byte[]{}), code, message);
            if (request.isBidding) {
              StringFog.decrypt(new byte[]{}, new byte[]{});
              String separator = StringFog.decrypt(new byte[]{}, new byte[]{});
              new StringBuilder().append(code).append(separator).append(message);
            } else {
              AdEventReporter.reportSlotError(slot,
                  StringFog.decrypt(new byte[]{}, new byte[]{}),
                  code + StringFog.decrypt(new byte[]{}, new byte[]{})
                      + message);
            }
            // With a step, onError decides and loadAd runs only when it returns false; without
            // one, rewardListener gets the SDK error.
            if (request.loadStep != null) {
              if (!request.loadStep.onError(code, message)) {
                request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
              }
            } else {
              if (request.rewardListener != null) {
                request.rewardListener.onError(code, message);
              }
            }
          }

          @Override
          public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // A null ad moves on to the step while it is not exhausted, otherwise rewardListener
            // gets -1. The 60008 report is sent only for non-bidding requests.
            if (ad == null) {
              if (request.loadStep != null && !request.loadStep.isExhausted()) {
                request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
              } else {
                if (request.rewardListener != null) {
                  request.rewardListener.onError(-1,
                      StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
              }
              if (request.isBidding) {
                slot.getSlotId();
                StringFog.decrypt(new byte[]{}, new byte[]{});
              } else {
                AdEventReporter.reportSlotLoad(slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}
                        , new byte[]{}), 60008, "");
              }

              BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                  , StringFog
                      .decrypt(new byte[]{}, new byte[]{})
              );
              return;
            }
            // The AdData is built from the ad and the slot ids, then given the page URL and the
            // slot's app and web info.
            AdData adData = AdData.fromTTRewardVideoAd(slot.getSlotId(), slot.getUnitId(), ad);
            adData.pageUrl = request.pageUrl;
            adData.landingUrl = slot.getAppInfo();
            adData.deeplinkUrl = slot.getWebInfo();
            try {
              if (StringFog.decrypt(new byte[]{}, new byte[]{})
                  .equals(slot.getWf_switch())) {
                adData.ecpm = (Integer) ad.getMediaExtraInfo()
                    .get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The (float) cast applies to the Integer before the division, so 850 gives 8.5
                // rather than 8. When Wf_switch does not match, the slot cpm is used, and any
                // exception is only logged.
                adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}
                    , new byte[]{}), (float) (
                    Integer)
                    ad.getMediaExtraInfo().get(
                        StringFog.decrypt(new byte[]{}, new byte[]{}))
                    /
                    100)
                    .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));

              } else {
                adData.sdkVersion = slot.getCpm();
              }
            } catch (Exception e) {
              Log.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                  , StringFog
                      .decrypt(new byte[]{}, new byte[]{}) + e
                      .getMessage());
            }
            // Bid type, order, expiry, request count, Rty_cn, Is_force and Ad_online_staus are
            // copied from the slot, and lastUpdate holds the elapsed fetch time for the load
            // report.
            adData.bidType = slot.getWf_switch();
            adData.pageType = slot.getWf_sort();
            adData.expireTime = slot.getValid_time();
            adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
            adData.loadCount = slot.getReq_count();
            adData.flag = slot.getRty_cn();
            adData.isTemplate = slot.isIs_force();
            adData.subtitle = slot.getAd_online_staus();
            // The duplicate check only changes the flow in bidding mode.
            boolean isDuplicate = AdSelector.isDuplicateRewardVideoAd(slot.getSlotId(), ad);

            if (request.isBidding && isDuplicate) {
              BLogger.d(StringFog
                      .decrypt(new byte[]{}, new byte[]{})
                  , StringFog.decrypt(new byte[]{}, new byte[]{}));
              // A bidding duplicate is reported as an impression and offered to the step as 60007;
              // without a step the method returns and no listener is told.
              AdEventReporter.reportAdImpression(adData);
              if (request.loadStep != null) {
                String reason = StringFog.decrypt(new byte[]{}, new byte[]{});
                if (!request.loadStep.onError(60007, reason)) {
                  request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
              }
              return;
            }
            // reportAdLoaded sees the elapsed fetch time, which is then zeroed before the request
            // report for non-bidding loads.
            RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(ad, adData);
            AdEventReporter.reportAdLoaded(adData);
            adData.lastUpdate = 0;
            if (!request.isBidding) {
              AdEventReporter.reportAdRequest(adData);
            }
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String text = StringFog.decrypt(new byte[]{}, new byte[]{});
            BLogger.d(tag, text, !request.isBidding);
            // A bidding request with a step receives the wrapper through onAdEvent; all other
            // cases go to rewardListener when it is set.
            if (request.loadStep != null && request.isBidding) {
              request.loadStep.onAdEvent(wrapper);
            } else {
              if (request.rewardListener != null) {
                request.rewardListener.onLoad(wrapper);
              }
            }
          }

          // Both cache callbacks are empty, so delivery does not wait for the video to be cached.
          @Override
          public void onRewardVideoCached() {
          }

          @Override
          public void onRewardVideoCached(TTRewardVideoAd cachedAd) {
          }
        });
  }

    /**
     * Loads template interstitial ads with the AdSlot count fixed at 1, whatever the slot's count
     * says. No null or readiness check is made, so adSlot must be non-null. request_Mode selects
     * PRELOAD and also holds back the request report after loading.
     */
    public static void loadInteractionAd(UnionAdSlot adSlot, final UnionInteractionAd.UnionInteractionAdListener listener, final AdLoadStep adLoadStep,String ad_page_url, boolean request_Mode) {

        float expressViewWidth = adSlot.getExpressViewWidth() == 0 ? 300 : adSlot.getExpressViewWidth();
        float expressViewHeight = adSlot.getExpressViewWidth() == 0 ? 450 : adSlot.getExpressViewHeight();
        final AdSlot slot = new AdSlot.Builder()
            .setCodeId(adSlot.getUnitId())
            .setAdCount(1)
            .setAdLoadType(request_Mode ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .build();

        // The request is reported before loading, whatever request_Mode is.
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        mTTAdNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Try the next ad source while one is left, else report the error.
                if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                    adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if(listener != null){
                    listener.onError(code, message);
                }
                AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        slot.getCodeId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result hands over to the step while it is not exhausted, otherwise the
                // listener gets -1, and the 60008 report is sent in either mode.
                if (ads == null || ads.size() == 0) {
                    if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                        adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else if(listener != null){
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008,"");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                List<UnionInteractionAd> data = new ArrayList<>();

                for(int i=0;i<ads.size();i++){
                    // Each ad gets its own AdData filled from the slot; the price always comes
                    // from the slot cpm, with no bidding branch.
                    AdData adData = AdData.fromTTNativeExpressAd(adSlot.getSlotId(), adSlot.getUnitId(),0,ads.get(i));
                    adData.pageUrl = ad_page_url;
                    adData.landingUrl = adSlot.getAppInfo();
                    adData.deeplinkUrl = adSlot.getWebInfo();
                    adData.priority = adSlot.getTemplate();

                    adData.rating = adSlot.getExpressViewWidth();
                    adData.score = adSlot.getExpressViewHeight();
                    adData.sdkVersion = adSlot.getCpm();
                    adData.bidType = adSlot.getWf_switch();
                    adData.pageType = adSlot.getWf_sort();
                    adData.expireTime = adSlot.getValid_time();

                    adData.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();

                    // The wrapper keeps request_Mode and the slot; it is listed only when a
                    // listener exists.
                    UnionInteractionAd wrapper = new InteractionAdImpl(ads.get(i),adData,request_Mode,adSlot);
                    if (listener != null) {
                        data.add(wrapper);
                    }
                    AdEventReporter.reportAdLoaded(adData);
                    adData.lastUpdate = 0L;
                    // With no braces, only the request report depends on request_Mode.
                    if(!request_Mode)
                    AdEventReporter.reportAdRequest(adData);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.toString());
                }
                if (listener != null) {
                    listener.onLoad(data);
                }
            }
        });
    }


    /**
     * Loads one splash ad, passing fetchDelay narrowed to int as the last argument of
     * loadSplashAd. The ad is wrapped and delivered only in the render-success callback, while the
     * load-success callback is empty. request_Mode marks a preload and holds back the error and
     * empty-result reports.
     */
    public static void loadSplashAd(UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener listener, final AdLoadStep adLoadStep,String ad_page_url,long fetchDelay, boolean request_Mode) {
        if(adSlot == null || !sdkReady) {
            if (listener != null) {
                // When the SDK is not ready but a step still has sources, the step is advanced
                // instead of failing. All of this sits inside the listener check, so with a null
                // listener the method returns without advancing the step or reporting.
                if (sdkReady || adLoadStep == null || adLoadStep.isExhausted()) {
                    listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportSlotLoad(adSlot == null?0:adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkReady ? 60001: 60006,"");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                } else {
                    adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                }
            }
            return;
        }

        // The request is reported before the sizes are worked out and before loading.
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Width is always the screen width in dp, and the image size starts as the full screen in
        // pixels. A positive slot height replaces the express height and, converted with dp2px,
        // the image height; 640 dp on a screen where dp2px scales by 3 gives 1920 px.
        float screenWidthDp = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        int screenWidthPx = UIUtils.getScreenWidthInPx(AdUnionTool.getAdTool().getContext());
        int screenHeightPx = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
        float screenHeightDp = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), screenHeightPx);

        float expressViewWidth = screenWidthDp;
        float expressViewHeight = screenHeightDp;

        if (adSlot.getExpressViewHeight() > 0) {
            expressViewHeight = adSlot.getExpressViewHeight();
            screenHeightPx = UIUtils.dp2px(AdUnionTool.getAdTool().getContext(), expressViewHeight);
        }

        AdSlot slot = new AdSlot.Builder()
            .setCodeId(adSlot.getUnitId())
            .setAdLoadType(request_Mode ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .setImageAcceptedSize(screenWidthPx, screenHeightPx)
            .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getCodeId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + fetchDelay);

        mTTAdNative.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null rendered ad is handled like an error with -1, and the 60008 report is
                // kept for normal loads.
                if (ad == null) {
                    if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                        adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else if(listener != null){
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    if(request_Mode) {
                        adSlot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else
                        AdEventReporter.reportSlotLoad(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008,"");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    return;
                }

                // The AdData is built from the splash ad and the slot ids, then given the page URL
                // and the slot's app and web info.
                AdData adData = AdData.fromCsjSplashAd(adSlot.getSlotId(), adSlot.getUnitId(), ad);
                adData.pageUrl = ad_page_url;
                adData.landingUrl = adSlot.getAppInfo();
                adData.deeplinkUrl = adSlot.getWebInfo();

                // When Wf_switch equals a fixed string the price comes from the media extra info
                // divided by 100f, so 3210 becomes 32.1 before formatting; otherwise the slot cpm
                // is used. The empty catch drops any failure, leaving sdkVersion as
                // fromCsjSplashAd set it.
                try {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adData.ecpm = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                ((Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adData.sdkVersion = adSlot.getCpm();
                    }
                } catch (Exception e) {}

                adData.pageType = adSlot.getWf_sort();
                adData.bidType = adSlot.getWf_switch();
                // adUnitId is set from the slot, and the log lines below print it together with
                // the price.
                adData.adUnitId = adSlot.getUnitId();
                adData.expireTime = adSlot.getValid_time();

                adData.lastUpdate = System.currentTimeMillis() - adSlot.getStartFetchTime();

                UnionSplashAd wrapper = new SplashAdWrapper(ad,adData);

                // reportAdLoaded sees the elapsed fetch time, which is then zeroed.
                AdEventReporter.reportAdLoaded(adData);
                adData.lastUpdate = 0L;

                // The listener is called before the log line, so a listener that throws stops the
                // log.
                if (listener != null) {
                    listener.onLoad(wrapper);
                }
                // The two log lines differ only in their fixed messages, chosen by whether bidType
                // equals a fixed string.
                if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adData.bidType))
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.getAdInfo().sdkVersion
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.getAdInfo().adUnitId);
                else
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.getAdInfo().sdkVersion
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + wrapper.getAdInfo().adUnitId);
            }
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure is reported as a slot error only for normal loads, then moves
                // on to the step while it is not exhausted, otherwise to the listener with the SDK
                // code and message.
                if(request_Mode) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(error.getCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(error.getMsg());
                } else
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg(), true);
                // The step is preferred, so the listener hears the render failure only when no
                // source is left.
                if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                    adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if(listener != null){
                    listener.onError(error.getCode(), error.getMsg());
                }
            }

            // Loading alone delivers nothing; the ad reaches the listener only from
            // onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // A load failure follows the same path as a render failure: a report for normal
                // loads, a log entry, then the step or the listener.
                if(request_Mode) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(error.getCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(error.getMsg());
                } else
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            error.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getMsg(), true);
                // While the step is not exhausted it loads its next source; otherwise the listener
                // gets the SDK error code and message.
                if (adLoadStep!=null && !adLoadStep.isExhausted()) {
                    adLoadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else if(listener != null){
                    listener.onError(error.getCode(), error.getMsg());
                }
            }
        }, (int) fetchDelay);

    }

}
