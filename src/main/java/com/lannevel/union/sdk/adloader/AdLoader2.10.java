package com.lannevel.union.sdk.adloader;
import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.hz.Ak;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.utils.ViewUtils;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 广告加载入口
 */

public final class AdLoader2 {

    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String appId;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static WeakHashMap<String,AdData> adCache;
    private static long lastShowTime = 0;
    
    private static NativeUnifiedAD nativeAd;

    /**
     * Loads a reward video ad for the given slot and reports the result to the request's
     * listener or load step.
     */
    public static void loadRewardVideo(final UnionAdSlot slotOriginal, final AdRequest request) {

        if (request == null) {

            return;
        }


        if (slotOriginal == null) {

            if (request.listener != null) {
                request.listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.cache) {
                if (slotOriginal != null) {
                    slotOriginal.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportLoadError(slotOriginal == null ? 0L : slotOriginal.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        // A cache request is not loaded again while an ad for this unit is already cached
        if (request.cache && AdCacheChecker.hasCachedAd(slotOriginal.getUnitId())) {

            if (request.loadStep != null && !request.loadStep.handleError(60007,
                    slotOriginal.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                request.loadStep.fail(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdEventReporter.reportRequest(slotOriginal, StringFog.decrypt(new byte[]{}, new byte[]{}),
                request.cache);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slotOriginal.getUnitId(), !request.cache);

        RewardVideoAdWrapper rewardVideoAdWrapper = new RewardVideoAdWrapper() {

            
            @Override
            public void onError(AdError adError) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        slotOriginal.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + slotOriginal.getUnitId());
                if (request.cache) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                } else {
                    AdEventReporter.reportRequestError(slotOriginal, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + adError.getErrorMsg()
                    );
                }
                AdEventReporter.reportErrorCode(slotOriginal, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        adError.getErrorCode(), adError.getErrorMsg());
                if (request.loadStep != null) {
                    if (!request.loadStep.handleError(adError.getErrorCode(), adError.getErrorMsg())) {
                        request.loadStep.fail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                } else if (request.listener != null) {
                    request.listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADLoad() {
                AdData adData = AdData.create(slotOriginal.getSlotId(), slotOriginal.getUnitId(), holder.rewardVideoAd);
                adData.pageUrl = request.pageUrl;
                adData.landingUrl = slotOriginal.getAppInfo();
                adData.deeplinkUrl = slotOriginal.getWebInfo();
                try{
                    String sdkVersion;
                    if(StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(slotOriginal.getWf_switch())){
                        adData.ecpm = holder.rewardVideoAd.getECPM();
                        adData.ecpmLevel = holder.rewardVideoAd.getECPMLevel();

                         sdkVersion =String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),(float) (holder.rewardVideoAd.getECPM()/ 100.0f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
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
                boolean hasAd = AdSelector.containsAd(slotOriginal.getSlotId(),holder.rewardVideoAd);
                if (request.cache && hasAd) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportDiscarded(adData);

                    if (request.loadStep != null)
                        if (!request.loadStep.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.loadStep.fail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                } else {
                    AdEventReporter.reportLoaded(adData);


                    adData.lastUpdate = 0;
                    if (!request.cache) {
                        AdEventReporter.reportFill(adData);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), !request.cache);
                    {
                        if (request.loadStep != null && request.cache) {
                            request.loadStep.onLoaded(holder);
                        } else {
                            if (request.listener != null) {
                                request.listener.onLoad(holder);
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
                AdLoader2.lastShowTime = System.currentTimeMillis();
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                if(this.holder.getAdInfo() != null)this.holder.getAdInfo().cacheTime = this.holder.getCacheTime();

                AdEventReporter.reportExpose(this.holder.getAdInfo());
                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                if(this.holder.getAdInfo() != null){
                        Ak.c(this.holder.getAdInfo().trackId);
                }
            }

        

            @Override
            public void onReward(Map<String, Object> arg0) {
                if (this.holder.getAdInteractionListener() != null) {
                    this.holder.getAdInteractionListener().onRewardVerify(true, AdPreloadManager.useServerReward?2:1, 0, "");
                }
                
                AdData adData = this.holder.getAdInfo();

                String extra = arg0.get(StringFog.decrypt(new byte[]{}, new byte[]{})) + "";
                AdPreloadManager.enabled = true;
                Map<String, String> reportExtra = AdEventReporter.buildReportParams(adData);
                reportExtra.put(StringFog.decrypt(new byte[]{}, new byte[]{}), extra);
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), reportExtra);
                if (adData != null && adData.adType ==3) {
                    ViewUtils.removeClickViewTips();
                    ViewUtils.removeFullCountdownViewTips();

                }
            }

            @Override
            public void onVideoComplete() {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onVideoComplete();
                }


                AdEventReporter.reportVideoComplete(this.holder.getAdInfo());

            }

            @Override
            public void onADClick() {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportClick(this.holder.getAdInfo());
                if(this.holder.getAdInfo() != null && this.holder.getAdInfo().needClickReport) {
                    if (!this.clicked) {
                        AdEventReporter.reportFlaggedClick(this.holder.getAdInfo());
                        AdLoader2.handleAdClick(this.holder.getAdInfo().trackId, holder.getAdInfo());
                        this.clicked = true;
                    }
                }
            }



            @Override
            public void onADClose() {
                try{
                    FeedDialogUtils.showAgainDialog(this.holder.getAdInteractionListener(),this.holder.getAdInfo());
                    AdEventReporter.reportClose(this.holder.getAdInfo());
                    AdEventReporter.reportCloseDuration(this.holder.getAdInfo(), System.currentTimeMillis()-lastShowTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + slotOriginal.getSlotId());
                    AdSlotRouter.onAdClosed(this.holder.getAdInfo());

                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                }catch (Exception e){
                }
            }

        

        };

        final RewardVideoAD rewardVideoAd = new RewardVideoAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slotOriginal.getUnitId(), rewardVideoAdWrapper);

        try{
            rewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setUserId(GlobalConfig.getDeviceId(AdTool.getAdTool().getContext()))
                    .setCustomData(ExtraParamsUtils.getExtraParams(appId, slotOriginal))
                    .build()
            );
        }catch (Exception e){

        }

        rewardVideoAdWrapper.holder.rewardVideoAd = rewardVideoAd;


        rewardVideoAd.loadAD();
    }

}
