package com.lannevel.union.sdk.adloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.UnionCustomController;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.BannerAdImpl;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.report.AdEventReporter;

public final class TTAdLoader {
    private static String appId;
    private static TTAdConfig adConfig;
    //是否初始化成功
    static boolean initialized = false;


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

    public static void reportBidding(long source, Object winAd, Object adxAd) {
        try {
            if (winAd instanceof UnionRewardVideoAd) {
                if (winAd != null && ((UnionRewardVideoAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winAd).getAdInfo().ecpm, true);
                    BiddingReportData data;
                    double report_cpm;
                    if (adxAd != null && adxAd instanceof UnionRewardVideoAd) {
                        int floor_cpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adxAd).getAdInfo().slotId);
                        report_cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adxAd).getAdInfo().cpm) ? String.valueOf(floor_cpm) : ((UnionRewardVideoAd) adxAd).getAdInfo().cpm) * 100;
                        data = BiddingReportHelper.createReportData(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winAd, (UnionRewardVideoAd) adxAd);
                        if (!TextUtils.isEmpty(data.getSource())) {
                            report_cpm = data.getReportCpm() * 100;
                            ((UnionRewardVideoAd) adxAd).getAdInfo().reportCpm = report_cpm / 100 + "";
                            ((UnionRewardVideoAd) adxAd).getAdInfo().reportSource = data.getSource();
                        }
                    } else {
                        report_cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(source) * 100;
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + report_cpm, true);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winAd).getAdInfo().ecpm, true);
                    ((RewardVideoAdWrapper) winAd).toutiaoAd.win(report_cpm);
                    ((RewardVideoAdWrapper) winAd).toutiaoAd.setPrice((double) ((UnionRewardVideoAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), source, ((UnionRewardVideoAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionSplashAd && adxAd instanceof UnionSplashAd) {
                if (winAd != null && ((UnionSplashAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) winAd).getAdInfo().ecpm, true);
                    double cpm = Double.parseDouble(((UnionSplashAd) adxAd).getAdInfo().cpm) * 100;
                    ((UnionSplashAd) winAd).getTTSplashAd().win(cpm);
                    ((UnionSplashAd) winAd).getTTSplashAd().setPrice((double) ((UnionSplashAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), source, ((UnionSplashAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionInteractionAd && adxAd instanceof UnionInteractionAd) {
                if (winAd != null && ((UnionInteractionAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) winAd).getAdInfo().ecpm, true);
                    double cpm = Double.parseDouble(((UnionInteractionAd) adxAd).getAdInfo().cpm) * 100;
                    ((UnionInteractionAd) winAd).getTTFullScreenVideoAd().win(cpm);
                    ((UnionInteractionAd) winAd).getTTFullScreenVideoAd().setPrice((double) ((UnionInteractionAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), source, ((UnionInteractionAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionBannerAd && adxAd instanceof UnionBannerAd) {
                if (winAd != null && ((UnionBannerAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionBannerAd) winAd).getAdInfo().ecpm, true);
                    double cpm = Double.parseDouble(((UnionBannerAd) adxAd).getAdInfo().cpm) * 100;
                    ((BannerAdImpl) winAd).expressAd.win(cpm);
                    ((BannerAdImpl) winAd).expressAd.setPrice((double) ((UnionBannerAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), source, ((UnionBannerAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionFeedAd && adxAd instanceof UnionFeedAd) {
                if (winAd != null && ((UnionFeedAd) winAd).getAdInfo() != null) {
                    double cpm = Double.parseDouble(((UnionFeedAd) adxAd).getAdInfo().cpm) * 100;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) winAd).getAdInfo().ecpm, true);
                    ((UnionFeedAd) winAd).getTtNativeExpressAd().win(cpm);
                    ((UnionFeedAd) winAd).getTtNativeExpressAd().setPrice((double) ((UnionFeedAd) winAd).getAdInfo().ecpm);
                    AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), source, ((UnionFeedAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            } else if (winAd instanceof UnionFullScreenVideoAd && adxAd instanceof UnionFullScreenVideoAd) {
                if (winAd != null && ((UnionFullScreenVideoAd) winAd).getAdInfo() != null) {
                    double cpm = AdCacheChecker.getCachedCpm() * 100;
                    if (adxAd != null && ((UnionFullScreenVideoAd) adxAd).getAdInfo() != null) {
                        cpm = Double.parseDouble(((UnionFullScreenVideoAd) adxAd).getAdInfo().cpm) * 100;
                    }
                    if (cpm <= 0) {
                        cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(source) * 100;
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm, true);
                    if (((AdHolder) winAd).toutiaoAd != null) {
                        ((AdHolder) winAd).toutiaoAd.win(cpm);
                        ((AdHolder) winAd).toutiaoAd.setPrice((double) ((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm);
                    } else if (((AdHolder) winAd).fallbackAd != null) {
                        ((AdHolder) winAd).fallbackAd.win(cpm);
                        ((AdHolder) winAd).fallbackAd.setPrice((double) ((UnionFullScreenVideoAd) winAd).getAdInfo().ecpm);
                    }
                    AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), source, ((UnionFullScreenVideoAd) winAd).getAdInfo(), adxAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), source, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    public static void init(Context context, String appID, boolean debug, UnionCustomController customController) {
        // initialize when not yet done, or again when a different app id is given
        if (!TextUtils.isEmpty(appID) && !TTAdLoader.initialized || !TextUtils.isEmpty(appId) && !appId.equals(appID)) {
            try {
                appId = appID;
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

                TTAdSdk.init(context, adConfig);

                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        initialized = true;
                        if (customController != null) {
                            customController.onInitEnd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), code, msg);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                });
            } catch (Exception e) {
                AdEventReporter.report(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                e.printStackTrace();

            }
        }
    }
}
