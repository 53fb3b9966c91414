package com.lannevel.union.sdk.adloader;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdLoader2 {
    private static WeakHashMap<String, AdData> adCache;

    // Sends the winning price to the SDK of the ad that lost the bidding and reports it.
    public static void reportLoss(long slotId, Object winnerAd, Object loserAd) {
        try {
            if ((!(winnerAd instanceof UnionRewardVideoAd)) && (!(loserAd instanceof UnionRewardVideoAd))) {
                String winSource;
                int cpm;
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
                        winSource = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) winnerAd).getAdInfo().sdkVersion) ? "" + cpm * 100 : ((UnionInteractionAd) winnerAd).getAdInfo().sdkVersion;
                        double reportCpm = Double.parseDouble(winSource) * 100.0;
                        int sdkCpm = (int) reportCpm;
                        int lossFlag = 1;

                        String lossReason = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) winnerAd).getAdInfo().sdkName) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                        ((UnionInteractionAd) loserAd).getUnifiedInterstitialAD().sendLossNotification(sdkCpm, lossFlag, lossReason);
                        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionInteractionAd) winnerAd).getAdInfo(), loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if ((winnerAd == null) && (loserAd != null)) {
                        double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                        BLogger.d(StringFog.decrypt(new byte[]{}
                                , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                        ((UnionInteractionAd) loserAd).getUnifiedInterstitialAD().sendLossNotification((int) (avgCpm * 100.0), 1, "");
                        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if ((winnerAd instanceof UnionSplashAd) || (loserAd instanceof UnionSplashAd)) {
                    Map<String, Object> lossInfo = new HashMap<>();
                    double d = Double.parseDouble(((UnionSplashAd) winnerAd).getAdInfo().sdkVersion) * 100.0;
                    lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));
                    if ((StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) winnerAd).getAdInfo().sdkName)) && (Double.parseDouble(((UnionSplashAd) winnerAd).getAdInfo().sdkVersion)
                            > Double.parseDouble(((UnionSplashAd) loserAd).getAdInfo().sdkVersion))) {
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));
                    } else {
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(2));
                    }
                    lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Double.valueOf(d));
                    BLogger.d(StringFog.decrypt(new byte[]{}
                            , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + d, true);
                    ((UnionSplashAd) loserAd).getSplashAD().sendLossNotification(lossInfo);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) winnerAd).getAdInfo(), (UnionSplashAd) loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if ((winnerAd instanceof UnionBannerAd) || (loserAd instanceof UnionBannerAd)) {
                    if ((winnerAd != null) && (((UnionBannerAd) winnerAd).getAdInfo() != null)) {
                        BLogger.d(StringFog.decrypt(new byte[]{}
                                , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionBannerAd) winnerAd).getAdInfo().sdkVersion) * 100.0);
                        cpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionBannerAd) winnerAd).getAdInfo().requestTime);
                        winSource = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) winnerAd).getAdInfo().sdkVersion) ? "" + cpm * 100 : ((UnionBannerAd) winnerAd).getAdInfo().sdkVersion;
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
                            winSource = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) winnerAd).getAdInfo().sdkVersion) ? "" + cpm * 100 : ((UnionFeedAd) winnerAd).getAdInfo().sdkVersion;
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
                        if (fullscreenCpm <= 0.0D) {
                            reportCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                        }
                        Map<String, Object> lossInfo = new HashMap<>();
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Double.valueOf(reportCpm));
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));
                        lossInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), winSource);
                        if (((AdHolder) loserAd).primaryAd != null) {
                            ((AdHolder) loserAd).primaryAd.sendLossNotification(lossInfo);
                        } else if (((AdHolder) loserAd).secondaryAd != null) {
                            ((AdHolder) loserAd).secondaryAd.sendLossNotification(lossInfo);
                        }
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
                    BiddingReportData biddingReportData = BiddingReportHelper.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winnerAd, (UnionRewardVideoAd) loserAd);
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        reportCpm = biddingReportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) loserAd).getAdInfo().mediaUrl = ("" + reportCpm / 100.0);
                        ((UnionRewardVideoAd) loserAd).getAdInfo().region = (biddingReportData.getSource());
                    }
                    Map<String, Object> localMap = new HashMap<>();
                    localMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Double.valueOf(reportCpm));
                    localMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));

                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winnerAd).getAdInfo().sdkName)) {
                        localMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(1));
                    } else {
                        localMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(2));
                    }
                    ((RewardVideoAdWrapper) loserAd).qqAd.sendLossNotification(localMap);
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, ((UnionRewardVideoAd) winnerAd).getAdInfo(), (UnionRewardVideoAd) loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if ((winnerAd == null) && (loserAd != null)) {
                    double cap = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}
                            , new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cap, true);
                    ((RewardVideoAdWrapper) loserAd).qqAd.sendLossNotification((int) (cap * 100.0), 1, "");
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            slotId, null, loserAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }
}
