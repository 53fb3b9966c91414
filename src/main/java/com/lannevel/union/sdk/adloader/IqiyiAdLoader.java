/*
 * Loads reward-video and full-screen ads through the QySdk library and reports bidding prices for
 * them. initSdk has to run first: its success callback sets the shared static initialized flag,
 * and both load methods refuse to request ads until it is true. A loaded ad is turned into an
 * AdData filled from the UnionAdSlot and wrapped. The wrapper goes to adRequest.loadStep for
 * bidding requests and to the request's listener otherwise, and failures travel the same two
 * routes. The price string each load stores in AdData.sdkVersion is what reportWin and reportLoss
 * later parse and scale by 100 before handing winner and loser to AdEventReporter.reportAdPrice.
 */
package com.lannevel.union.sdk.adloader;

import android.content.Context;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;

/**
 * Holds only static members; the one piece of state is the initialized flag shared by initSdk and
 * the two load methods.
 */
public final class IqiyiAdLoader {


    /**
     * Does something only when the winner is a UnionRewardVideoAd or UnionFullScreenVideoAd whose
     * AdInfo is not null; any other winner type, or a null winner, returns without reporting.
     * Every exception, such as a failed parse of a price string, ends in the catch block, which
     * logs it and sends it as a slot event instead of throwing to the caller.
     */
    public static void reportWin(long slotId, Object winnerAd, Object loserAd) {
        try {
            if (winnerAd instanceof UnionRewardVideoAd) {
                if(winnerAd!=null && ((UnionRewardVideoAd)winnerAd).getAdInfo()!=null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winnerAd).getAdInfo().ecpm, true);
                    double cpm;
                    if (loserAd != null && loserAd instanceof UnionRewardVideoAd) {
                        // The loser's AdInfo is not checked here, so a reward-video loser without
                        // AdInfo throws and goes straight to the catch block. The lowest CPM is
                        // looked up by the loser's requestTime and is used only when the loser's
                        // sdkVersion matches the StringFog string compared below.
                        int min = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) loserAd).getAdInfo().requestTime);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + min);
                        // sdkVersion holds the price string written at load time, so a loser with
                        // sdkVersion "2.35" gives cpm 235.0; a non-numeric string throws
                        // NumberFormatException into the catch block.
                        cpm = 100 * Double.parseDouble(
                                StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) loserAd).getAdInfo().sdkVersion) ? min + "" : ((UnionRewardVideoAd) loserAd).getAdInfo().sdkVersion);
                        // A report whose source is non-empty overrides the price. It also writes
                        // onto the loser's AdData, which reportAdPrice then receives: for example,
                        // getReportCpm 1.2 gives cpm 120.0, mediaUrl "1.2" and region set to the
                        // source.
                        BiddingReportData report = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winnerAd, (UnionRewardVideoAd) loserAd);
                        if (!TextUtils.isEmpty(report.getSource())) {
                            cpm = report.getReportCpm() * 100;
                            ((UnionRewardVideoAd) loserAd).getAdInfo().mediaUrl = cpm / 100 + "";
                            ((UnionRewardVideoAd) loserAd).getAdInfo().region = report.getSource();
                        }
                    } else {
                        // With no reward-video loser, the slot's average CPM stands in, scaled by
                        // 100 like the other paths.
                        cpm = 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    }
                    // cpm reaches only this log line; reportAdPrice below gets the winner's AdData
                    // and the loser object, not the computed number.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+((UnionRewardVideoAd) winnerAd).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{})+ cpm, true);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId, ((UnionRewardVideoAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            else if (winnerAd instanceof UnionFullScreenVideoAd) {
                if(winnerAd!=null && ((UnionFullScreenVideoAd) winnerAd).getAdInfo()!=null) {

                    // For full-screen winners the starting price is the largest bidding CPM known
                    // to AdCacheChecker, scaled by 100, and a full-screen loser with AdInfo
                    // replaces it with its own sdkVersion value.
                    double cpm = 100 * AdCacheChecker.getMaxBiddingCpm();
                    if (loserAd != null && loserAd instanceof UnionFullScreenVideoAd && ((UnionFullScreenVideoAd) loserAd).getAdInfo() != null) {
                        cpm = 100 * Double.parseDouble(((UnionFullScreenVideoAd) loserAd).getAdInfo().sdkVersion);
                    }
                    // Covers both an empty cache (max 0) and a loser priced at 0 or below; either
                    // way the slot average is used, so a max of 0 and an average of 1.5 give
                    // 150.0.
                    if (cpm <= 0) {
                        cpm = 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) winnerAd).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm, true);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId, ((UnionFullScreenVideoAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        catch (Exception e)
        {
            // Exception messages may be null; they are concatenated and passed on as they are.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId,StringFog.decrypt(new byte[]{}, new byte[]{}),e.getLocalizedMessage());
        }
    }


    /**
     * Set to true only by the QySdk success callback in initSdk and never reset here. Both load
     * methods treat false as "SDK not ready" and fail with code 60006.
     */
    static boolean initialized;

    /**
     * Does nothing for an empty or null appId or once initialization has succeeded. Because the
     * flag is set only in the async success callback, a call made before that callback fires
     * passes the check again and calls QySdk.init again.
     */
    public static void initSdk(Context context, String appId , boolean debug) {
        try {
            if (!TextUtils.isEmpty(appId) && !initialized) {
                // The QyCustomMade object answers the library's device-identifier questions from
                // GlobalConfig: the getDev methods return stored values while the isCanUse methods
                // all answer false.
                QySdk.init(context, QySdkConfig.newAdConfig()
                        .appId(appId)
                        .debug(debug)
                        .qyCustomMade(new QyCustomMade() {
                            @Override
                            public String getOaid() {
                                return GlobalConfig.getOAID();
                            }

                            @Override
                            public String getDevAndroidId(){
                                return GlobalConfig.getAndroidId();
                            }

                            @Override
                            public boolean isCanUsePhoneIMEI() {
                                // Same answer as the other isCanUse methods in this block: false,
                                // whatever GlobalConfig holds.
                                return false;
                            }

                            @Override
                            public String getDevImei() {
                                return GlobalConfig.getImei();
                            }

                            @Override
                            public boolean isCanUsePhoneMacAddress() {
                                return false;
                            }

                            @Override
                            public String getDevMac() {
                                return GlobalConfig.getMac();
                            }

                            @Override
                            public boolean isCanUsePhoneAndroidId() {
                                return false;
                            }

                            @Override
                            public boolean isCanUsePhoneWifiSSID() {
                                return false;
                            }

                            @Override
                            public boolean alist() {
                                // alist is the only flag here that depends on runtime state: true
                                // unless the ADX manager reports permissions as forbidden.
                                return !AdTool.getAdTool().getAdxManager().isForbidPerm();
                            }

                        })
                        .build(), new QySdk.InitCallBack() {
                    @Override
                    public void success() {
                        // The flag flips only here, so load calls made before this callback runs
                        // take the not-initialized error path.
                        initialized = true;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                        // Success is reported with code 1 and an empty message.
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        //初始化失败
                        AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), code, msg);
                        // initialized stays false after a failure, so a later initSdk call with
                        // the same appId tries QySdk.init again.
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg, true);
                    }
                });
            }
        } catch (Exception e) {
            // A synchronous exception from building the config or calling init is reported with
            // code 0, and a null message becomes an empty string so the report always gets text.
            AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage(), true);
            e.printStackTrace();
        }
    }




    /**
     * A null adRequest returns silently, because neither loadStep nor a listener can be reached
     * without it. Otherwise the method checks readiness, skips the network when a bidding request
     * already has a valid cached ad, and then asks the library for one reward-video ad. Results
     * arrive asynchronously in the listener below.
     */
    public static void loadRewardVideoAd(UnionAdSlot unionSlot, AdRequest adRequest) {

        if (adRequest == null) return;

        // A null slot and an uninitialized SDK share one path: the error goes to loadStep if
        // present, otherwise to rewardListener, and non-bidding requests also report a slot load.
        if (unionSlot == null || !initialized) {

            if (adRequest.loadStep != null) {
                // When loadStep.onError returns false, the step's loadAd is called next; when it
                // returns true, nothing more is done here.
                if (!adRequest.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if(adRequest.rewardListener!=null){
                adRequest.rewardListener.onError(60006,
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if(adRequest.isBidding){
                if (unionSlot != null) {
                    unionSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }  else {
                // The reported code tells the two causes apart: with the SDK initialized the only
                // way here is a null slot, reported as slot 0 with 60001; otherwise 60006.
                AdEventReporter.reportSlotLoad(unionSlot == null ? 0 : unionSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        initialized?60001:60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),true);
            return;
        }


        // Only bidding requests check the cache. When AdCacheChecker already holds a valid ad for
        // this unit id, loadStep gets error 60007 and no request is sent; without a loadStep the
        // caller gets no callback at all.
        if(adRequest.isBidding){
            if(AdCacheChecker.hasValidAdForWf(unionSlot.getUnitId())){


                if (adRequest.loadStep != null) {
                    if (!adRequest.loadStep.onError(60007, unionSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
                return;
            }
        }


        // Each request asks for a single ad.
        unionSlot.setAdCount(1);


        // The slot is cached with the bidding flag before the request goes out, so later reports
        // can find it.
        AdEventReporter.cacheSlot(unionSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),adRequest.isBidding);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+unionSlot.getUnitId()+StringFog.decrypt(new byte[]{}, new byte[]{})+ unionSlot.getWf_switch(),!adRequest.isBidding);

        // load AD
        if (QySdk.getAdClient() != null) {
            // Uses the current activity as the ad context. Slot orientation 0 maps to library
            // value 2 and any other value to 1, so orientation 1 sends 1. The listener captures
            // unionSlot and adRequest and uses them when the result arrives.
            QySdk.getAdClient().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadRewardVideoAd(
                    QyAdSlot.newQyAwardAdSlot()
                            .codeId(unionSlot.getUnitId()) // value is Ad CodeId
                            .rewardVideoAdOrientation(unionSlot.getOrientation() == 0 ? 2 : 1)
                            .build(), new IQYNative.RewardVideoAdListener() {

                        // Bidding errors are not sent as slot errors; non-bidding ones are. Then
                        // the error goes to loadStep, or to rewardListener when there is no
                        // loadStep.
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            //load rewardVideoAd failed
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                            if (adRequest.isBidding) {
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                                new StringBuilder().append(errorCode).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(errorMsg);
                            }
                            else {
                                AdEventReporter.reportSlotError(unionSlot,StringFog.decrypt(new byte[]{}, new byte[]{}),errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                            }
                            if (adRequest.loadStep != null) {
                                if (!adRequest.loadStep.onError(errorCode, errorMsg)) {
                                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            } else {
                                if(adRequest.rewardListener!=null) {
                                    adRequest.rewardListener.onError(errorCode, errorMsg);
                                }
                            }

                        }

                        @Override
                        public void onRewardVideoAdLoad(IQyRewardVideoAd rewardVideoAd) {

                            // A null ad from the library is handled like a failure.
                            if (rewardVideoAd != null) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+rewardVideoAd.getAdExtra() + StringFog.decrypt(new byte[]{}, new byte[]{})+ rewardVideoAd.getAdId() + StringFog.decrypt(new byte[]{}, new byte[]{})+ rewardVideoAd.isValid());
                            }
                            if (rewardVideoAd == null) {

                                // A loadStep that still has steps left moves on with loadAd. With
                                // no loadStep, or an exhausted one, rewardListener gets code -1,
                                // so an exhausted step itself is never told.
                                if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    if(adRequest.rewardListener!=null) {
                                        adRequest.rewardListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }

                                if (adRequest.isBidding) {
                                    unionSlot.getSlotId();
                                    StringFog.decrypt(new byte[]{}, new byte[]{});

                                } else {
                                    // 60008 marks a load callback that delivered no ad, reported
                                    // only for non-bidding requests.
                                    AdEventReporter.reportSlotLoad(unionSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                                }

                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }



                            // The AdData starts from the library ad and is then overwritten with
                            // slot fields used by the reports.
                            AdData adData = AdData.fromIQyRewardVideoAd(unionSlot.getSlotId(),unionSlot.getUnitId(),rewardVideoAd);

                            adData.pageUrl = adRequest.pageUrl;

                            // fill union ad slot report fields
                            adData.landingUrl = unionSlot.getAppInfo();
                            adData.deeplinkUrl = unionSlot.getWebInfo();
                            try {

                                // When the slot's wf_switch equals the StringFog string, the price
                                // comes from the ad's extra map: a String ecpm, for example "250",
                                // is parsed and divided by 100f, giving 2.5 to the format call.
                                // Otherwise sdkVersion takes the slot's configured CPM. reportWin
                                // and reportLoss later parse this string and multiply by 100,
                                // which turns 2.5 back into 250.
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionSlot.getWf_switch())) {
                                    int ecpm = adData.ecpm = Integer.parseInt((String) rewardVideoAd.getAdExtra().get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                    adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ecpm / 100f)
                                            .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    adData.sdkVersion = unionSlot.getCpm();
                                }
                            }catch (Exception e){
                                // A missing or non-numeric ecpm extra is only logged, so the
                                // AdData keeps whatever fromIQyRewardVideoAd set, and loading
                                // continues.
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                            adData.bidType = unionSlot.getWf_switch();
                            adData.pageType = unionSlot.getWf_sort();
                            adData.expireTime = unionSlot.getValid_time();
                            // Time elapsed since the slot started fetching; a fetch begun 1,200 ms
                            // ago gives 1200.
                            adData.lastUpdate = System.currentTimeMillis() - unionSlot.getStartFetchTime();
                            adData.loadCount = unionSlot.getReq_count();//请求次数
                            adData.flag = unionSlot.getRty_cn();//重请求次数
                            adData.isTemplate = unionSlot.isIs_force();
                            adData.subtitle = unionSlot.getAd_online_staus();

                            // The wrapper keeps the library's ad object in qiyiAd alongside the
                            // AdData.
                            RewardVideoAdWrapper unionRewardVideoAd = new RewardVideoAdWrapper(adData,StringFog.decrypt(new byte[]{}, new byte[]{}));

                            unionRewardVideoAd.qiyiAd = rewardVideoAd;

                            // lastUpdate goes out with the loaded report and is set back to 0
                            // right after, so later reports from the same AdData do not repeat the
                            // fetch time.
                            AdEventReporter.reportAdLoaded(adData);
                            // reset
                            adData.lastUpdate = 0L;

                            // Request reports are sent only for non-bidding loads.
                            if (!adRequest.isBidding) {
                                AdEventReporter.reportAdRequest(adData);
                            }


                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),!adRequest.isBidding);


                            // Only a bidding request that has a loadStep hands the ad to
                            // loadStep.onAdEvent. A non-bidding request delivers to rewardListener
                            // even when it has a loadStep, and so does a bidding request without
                            // one.
                            if (adRequest.loadStep != null && adRequest.isBidding) {
                                adRequest.loadStep.onAdEvent(unionRewardVideoAd);
                            } else {
                                if(adRequest.rewardListener!=null) {
                                    adRequest.rewardListener.onLoad(unionRewardVideoAd);
                                }
                            }
                        }
                    });
        } else {
            // With no ad client, only a log line is written; neither loadStep nor the listener
            // hears about this path.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }




    /**
     * Runs when either side is a reward-video ad, otherwise when either side is a full-screen ad.
     * A winner with AdInfo is priced from its own sdkVersion, while a null winner with a loser is
     * reported with a null AdData. Exceptions are logged and sent as slot events, as in reportWin.
     */
    public static void reportLoss(long slotId, Object winnerAd, Object loserAd) {
        try {
            if (winnerAd instanceof UnionRewardVideoAd || loserAd instanceof UnionRewardVideoAd) {
                if(winnerAd!=null && ((UnionRewardVideoAd)winnerAd).getAdInfo()!=null) {
                    AdData reportAd = ((UnionRewardVideoAd)winnerAd).getAdInfo();
                    // The lowest CPM is looked up by the winner's requestTime and used only when
                    // its sdkVersion matches the StringFog string; sdkVersion "1.8" otherwise
                    // gives 180.0.
                    int min = AdTool.getAdTool().getAdxManager().getLowestCpm(reportAd.requestTime);
                    double cpm = 100 * Double.parseDouble(
                            StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reportAd.sdkVersion) ? min + "" : reportAd.sdkVersion);
                    BiddingReportData report = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winnerAd, (UnionRewardVideoAd) loserAd);
                    // A non-empty source overrides cpm and writes the price string and source onto
                    // the loser's AdData. A null loser throws here and lands in the catch block.
                    if (!TextUtils.isEmpty(report.getSource())) {
                        cpm = report.getReportCpm() * 100;
                        ((UnionRewardVideoAd) loserAd).getAdInfo().mediaUrl = cpm / 100 + "";
                        ((UnionRewardVideoAd) loserAd).getAdInfo().region = report.getSource();
                        // Logged only when the report source has replaced the price.
                        BLogger.d(StringFog.decrypt(new byte[]{-8, 3, -23, 29, -31, 13, -22}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm, true);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{-41, 44, -58, 50, -50, 34, -59}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm, true);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId, reportAd, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if(winnerAd == null && loserAd != null){
                    // This average is not multiplied by 100 and appears only in the log line;
                    // reportAdPrice receives no winner data on this path.
                    double cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ cpm, true);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId, null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            else if (winnerAd instanceof UnionFullScreenVideoAd || loserAd instanceof UnionFullScreenVideoAd) {


                // Full-screen losses start from the largest cached bidding CPM, scaled by 100. A
                // winner with AdInfo replaces it with its sdkVersion price, or with the lowest CPM
                // for this slot when sdkVersion matches the StringFog string.
                double cpm = 100 * AdCacheChecker.getMaxBiddingCpm();

                AdData adData = null;
                if(winnerAd!=null && ((UnionFullScreenVideoAd)winnerAd).getAdInfo()!=null) {
                    adData = ((UnionFullScreenVideoAd)winnerAd).getAdInfo();
                    int min = AdTool.getAdTool().getAdxManager().getLowestCpm(slotId);
                    cpm = 100 * Double.parseDouble(
                            StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adData.sdkVersion) ? min + "" : adData.sdkVersion);
                }



                // Falls back to the slot average when both sources give 0 or less.
                if (cpm <= 0) {
                    cpm = 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                }

                // Without winner data a blank AdData carries the price back in unscaled form, so
                // cpm 180.0 becomes sdkVersion "1.8".
                if(adData==null) {
                    adData = new AdData();
                    adData.sdkVersion = cpm/100+"";
                }

                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId, adData, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));

            }
        }
        catch (Exception e)
        {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId,StringFog.decrypt(new byte[]{}, new byte[]{}),e.getLocalizedMessage());
        }
    }




    /**
     * Follows the same steps as loadRewardVideoAd with fullScreenListener in place of
     * rewardListener, but it has no cached-ad check for bidding requests. It also copies getIs_fs
     * into adSlotId and wraps the result in an AdHolder.
     */
    public static void loadFullScreenVideoAd(UnionAdSlot unionSlot, AdRequest adRequest) {
        if (adRequest == null) return;

        // A null slot and an uninitialized SDK fail together with 60006; non-bidding requests also
        // report 60001 when the SDK is ready, meaning a null slot, and 60006 otherwise.
        if (unionSlot == null || !initialized) {
            if (adRequest.loadStep != null) {
                if (!adRequest.loadStep.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if(adRequest.fullScreenListener!=null) {
                adRequest.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if(adRequest.isBidding){
                if (unionSlot != null) {
                    unionSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportSlotLoad(unionSlot == null ? 0 : unionSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        initialized?60001:60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),true);
            return;
        }



        // One ad per request; the slot is then cached with the bidding flag before the request
        // goes out.
        unionSlot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSlot.getUnitId() +StringFog.decrypt(new byte[]{}, new byte[]{})+adRequest.isBidding);

        AdEventReporter.cacheSlot(unionSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),adRequest.isBidding);

        // load AD
        if (QySdk.getAdClient() != null) {
            // The orientation is set through rewardVideoAdOrientation on a plain QyAdSlot, mapping
            // slot orientation 0 to 2 and anything else to 1.
            QySdk.getAdClient().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadFullScreenAd(
                    QyAdSlot.newQyAdSlot()
                            .codeId(unionSlot.getUnitId()) // value is Ad CodeId
                            .rewardVideoAdOrientation(unionSlot.getOrientation() == 0 ? 2 : 1)
                            .build(), new IQYNative.FullScreenAdListener() {

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            //load full screen ad failed
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);

                            // Non-bidding errors are sent as slot errors. The second log line
                            // records unit id, code, message and bidding flag before the error is
                            // dispatched.
                            if (adRequest.isBidding) {
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                                new StringBuilder().append(errorCode).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(errorMsg);
                            } else {
                                AdEventReporter.reportSlotError(unionSlot,StringFog.decrypt(new byte[]{}, new byte[]{}),errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                            }
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{})+ errorMsg + StringFog.decrypt(new byte[]{}, new byte[]{})+adRequest.isBidding);

                            // When loadStep.onError returns false, loadAd is called next; without
                            // a loadStep the error goes to fullScreenListener if one is set.
                            if (adRequest.loadStep != null) {
                                if (!adRequest.loadStep.onError(errorCode, errorMsg)) {
                                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            } else {
                                if(adRequest.fullScreenListener!=null) {
                                    adRequest.fullScreenListener.onError(errorCode, errorMsg);
                                }
                            }
                        }

                        @Override
                        public void onFullScreenAdLoad(IQyFullScreenAd ad) {

                            if (ad != null) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ad.getAdExtra());
                            }

                            // The 60008 report for a missing ad is made before dispatch here, and
                            // only for non-bidding requests.
                            if (adRequest.isBidding) {
                                unionSlot.getSlotId();
                                StringFog.decrypt(new byte[]{}, new byte[]{});

                            } else if (ad == null) {
                                AdEventReporter.reportSlotLoad(unionSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            }

                            // A null ad goes to the next step while loadStep still has steps left;
                            // otherwise fullScreenListener gets -1.
                            if(ad==null){
                                if (adRequest.loadStep != null && !adRequest.loadStep.isExhausted()) {
                                    adRequest.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    if(adRequest.fullScreenListener!=null) {
                                        adRequest.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }

                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequest.isBidding);
                                return;
                            }


                            AdData adData = AdData.fromIQyFullScreenAd(unionSlot.getSlotId(),unionSlot.getUnitId(),ad);


                            adData.pageUrl = adRequest.pageUrl;
                            // fill union ad slot report fields
                            adData.landingUrl = unionSlot.getAppInfo();
                            adData.deeplinkUrl = unionSlot.getWebInfo();
                            try {

                                // Same pricing rule as the reward-video load: a String ecpm of 250
                                // from the extra map becomes 2.5 before formatting, otherwise the
                                // slot CPM is used. A parse or cast failure is only logged.
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionSlot.getWf_switch())) {
                                    int ecpm = adData.ecpm = Integer.parseInt((String) ad.getAdExtra().get(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                    adData.sdkVersion = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ecpm / 100f)
                                            .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    adData.sdkVersion = unionSlot.getCpm();
                                }
                            }catch (Exception e){
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                            adData.expireTime = unionSlot.getValid_time();
                            adData.bidType = unionSlot.getWf_switch();
                            adData.pageType = unionSlot.getWf_sort();
                            // Only the full-screen path copies getIs_fs into adSlotId.
                            adData.adSlotId = unionSlot.getIs_fs();
                            // Elapsed fetch time, sent with the loaded report and reset to 0 right
                            // after it.
                            adData.lastUpdate = System.currentTimeMillis() - unionSlot.getStartFetchTime();
                            adData.loadCount = unionSlot.getReq_count();//请求次数
                            adData.flag = unionSlot.getRty_cn();//重请求次数
                            adData.isTemplate = unionSlot.isIs_force();
                            adData.subtitle = unionSlot.getAd_online_staus();

                            // AdHolder carries both the AdData and the library's full-screen ad
                            // object for whoever receives it.
                            AdHolder holder = new AdHolder(adData,StringFog.decrypt(new byte[]{}, new byte[]{}));
                            holder.qiyiAd = ad;

                            AdEventReporter.reportAdLoaded(adData);
                            adData.lastUpdate = 0L;


                            // Request reports go out only for non-bidding loads, as in the
                            // reward-video path.
                            if (!adRequest.isBidding) {
                                AdEventReporter.reportAdRequest(adData);
                            }


                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));


                            // Only bidding requests with a loadStep go to onAdEvent; every other
                            // case delivers to fullScreenListener if present.
                            if (adRequest.loadStep != null && adRequest.isBidding) {
                                adRequest.loadStep.onAdEvent(holder);
                            } else {
                                if(adRequest.fullScreenListener!=null) {
                                    adRequest.fullScreenListener.onLoad(holder);
                                }
                            }
                        }
                    });
        } else {
            // A missing ad client is only logged, with no callback to loadStep or the listener.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }





}
