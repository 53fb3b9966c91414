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
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import java.util.WeakHashMap;

public final class AdLoader5 {
    //广告信息缓存
    public static WeakHashMap<String, AdData> adCache;

    public static void reportLoss(long slotId, Object currentHolder, Object preHolder) {
        try {
            if (currentHolder instanceof UnionRewardVideoAd || preHolder instanceof UnionRewardVideoAd) {
                /*主广告不为null，以主广告的价格算价*/
                if (currentHolder != null && ((UnionRewardVideoAd) currentHolder).getAdInfo() != null) {
                    // 获取最低出价
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) currentHolder).getAdInfo().requestTime);
                    String sdkVersion;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) currentHolder).getAdInfo().sdkVersion)) {
                        sdkVersion = "" + lowestCpm * 100;
                    } else {
                        sdkVersion = ((UnionRewardVideoAd) currentHolder).getAdInfo().sdkVersion;
                    }

                    double lostCpm = Double.parseDouble(sdkVersion) * 100;
                    String sdkName = "";
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) currentHolder).getAdInfo().sdkName)) {
                        sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) currentHolder).getAdInfo().sdkName)) {
                        sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + sdkName, true);
                    BiddingReportData biddingReportData = BiddingReportHelper.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) currentHolder, (UnionRewardVideoAd) preHolder);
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
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) currentHolder).getAdInfo(), (UnionRewardVideoAd) preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (currentHolder == null && preHolder != null) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    ((RewardVideoAdWrapper) preHolder).toutiaoAd.loss(avgCpm * 100, StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                    AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (currentHolder instanceof UnionSplashAd || preHolder instanceof UnionSplashAd) {
                double lostCpm = Double.parseDouble(((UnionSplashAd) currentHolder).getAdInfo().sdkVersion) * 100;
                String sdkName = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                ((UnionSplashAd) preHolder).getTTSplashAd().loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) currentHolder).getAdInfo(), (UnionSplashAd) preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentHolder instanceof UnionInteractionAd || preHolder instanceof UnionInteractionAd) {
                double lostCpm = Double.parseDouble(((UnionInteractionAd) currentHolder).getAdInfo().sdkVersion) * 100;
                String sdkName = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                ((UnionInteractionAd) preHolder).getTTFullScreenVideoAd().loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionInteractionAd) currentHolder).getAdInfo(), preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentHolder instanceof UnionBannerAd || preHolder instanceof UnionBannerAd) {
                double lostCpm = Double.parseDouble(((UnionBannerAd) currentHolder).getAdInfo().sdkVersion) * 100;
                String sdkName = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                ((BannerAdImpl) preHolder).expressAd.loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionBannerAd) currentHolder).getAdInfo(), preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentHolder instanceof UnionFeedAd || preHolder instanceof UnionFeedAd) {
                double lostCpm = Double.parseDouble(((UnionFeedAd) currentHolder).getAdInfo().sdkVersion) * 100;
                String sdkName = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) currentHolder).getAdInfo().sdkName)) {
                    sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                ((UnionFeedAd) preHolder).getTtNativeExpressAd().loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) currentHolder).getAdInfo(), preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (currentHolder instanceof UnionFullScreenVideoAd || preHolder instanceof UnionFullScreenVideoAd) {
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
                if (lostCpm <= 0) {
                    lostCpm = 100 * AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lostCpm);
                if (((AdHolder) preHolder).primaryAd != null) {
                    ((AdHolder) preHolder).primaryAd.loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                } else if (((AdHolder) preHolder).secondaryAd != null) {
                    ((AdHolder) preHolder).secondaryAd.loss(lostCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), sdkName);
                }
                //没有广告信息时，以上报的价格构造一个上报
                if (adData == null) {
                    adData = new AdData();
                    adData.sdkVersion = "" + lostCpm / 100;
                }
                AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adData, preHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }
}
