package com.lannevel.union.sdk.loader2;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.AdLoader2;
import com.lannevel.union.sdk.adloader.AdLoader3;
import com.lannevel.union.sdk.adloader.AdLoader4;
import com.lannevel.union.sdk.adloader.AdLoader5;
import com.lannevel.union.sdk.adloader.AdSourceHandlerEight;
import com.lannevel.union.sdk.adloader.AdSourceHandlerSeven;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.loader.RewardVideoAdLoader;
import com.lannevel.union.sdk.loader.RewardVideoFallbackLoader;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPreloadManager implements UnionAdManager {
    static final class SingletonHolder {
        private static AdPreloadManager instance = new AdPreloadManager();
    }

    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache2 = new ConcurrentHashMap<>();
    public static List<UnionRewardVideoAd> rewardVideoAdList=new ArrayList<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> highestAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionAdSlot>> adSlotMap = new ConcurrentHashMap<>();
    public static Map<Long, Integer> slotCountMap = new ConcurrentHashMap<>();

    private boolean isTimeoutPending = false;


    public static boolean initialized = false;
    public static boolean enabled;


    Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean isDelayed = false;
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onVideoRequestTimeout();
        }
    };

    // Serves a cached waterfall or bidding ad when one is available, otherwise requests a new one.
    @Override
    public final void loadUnionVideoAd(final UnionAdSlot slot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener, final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        AdEventReporter.reportVideoLoad(slot, isTimeoutPending);
        boolean waterfullEnable;
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (fullScreenListener != null) {
                fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        RewardVideoManager.getInstance().finishCount = 0;
        waterfullEnable = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfullEnable);
        if (waterfullEnable) {
            slot.setAd_online_staus(AdCacheChecker.getBiddingStatus(slot.getSlotId()));
            AdCacheChecker.pruneSlotCaches(slot);
            Map<String,UnionRewardVideoAd> unionAdMap=AdPicker.getCachedAds(slot.getSlotId(),AdSelector.selectRewardVideoAd(slot.getSlotId()));
            // stays true unless no cached ad could be handed out
            boolean servedFromCache = true;
            if (unionAdMap.get(AdPicker.primaryKey)!=null) {
                try {
                    UnionRewardVideoAd rewardVideoAd=unionAdMap.get(AdPicker.primaryKey);
                    UnionRewardVideoAd bdRewardVideoAd=unionAdMap.get(AdPicker.secondaryKey);
                    long fullBiddingSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
                    boolean isFeedBid = false;
                    if (fullBiddingSlotId > 0 ) {

                        Map<String,UnionFullScreenVideoAd> unionFullScreenVideoAdMap = AdPicker.getCachedAds(fullBiddingSlotId,AdSelector.selectFullScreenVideoAd(fullBiddingSlotId));

                        UnionFullScreenVideoAd videoAd = unionFullScreenVideoAdMap.get(AdPicker.primaryKey);


                        long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
                        boolean full_show = false;
                        if (feedBiddingSlotId > 0) {
                            Map<String,UnionFullScreenVideoAd> unionFeedFullScreenVideoAdMap = AdPicker.getCachedAds(feedBiddingSlotId,AdSelector.selectFullScreenVideoAd(feedBiddingSlotId));
                            UnionFullScreenVideoAd feedVideoAd = unionFeedFullScreenVideoAdMap.get(AdPicker.primaryKey);
                            if (feedVideoAd!=null) {
                                if (feedVideoAd.getAdInfo() != null && videoAd!=null && videoAd.getAdInfo()!=null
                                        && Double.parseDouble(feedVideoAd.getAdInfo().price) > Double.parseDouble(videoAd.getAdInfo().price)) {
                                    videoAd = feedVideoAd;
                                    unionFullScreenVideoAdMap = unionFeedFullScreenVideoAdMap;
                                    full_show = true;
                                }
                                if (videoAd == null) {
                                    videoAd = feedVideoAd;
                                    unionFullScreenVideoAdMap = unionFeedFullScreenVideoAdMap;
                                    full_show = true;
                                }
                            }
                        }
                        if (videoAd != null && rewardVideoAd != null && videoAd.getAdInfo() != null&&rewardVideoAd.getAdInfo()!=null
                                && Double.parseDouble(videoAd.getAdInfo().price)>Double.parseDouble(rewardVideoAd.getAdInfo().price)) {
                            isFeedBid=true;
                            double priceDiff = Double.parseDouble(videoAd.getAdInfo().price)-Double.parseDouble(rewardVideoAd.getAdInfo().price);
                            videoAd.getAdInfo().priceDiff=priceDiff;
                            videoAd.getAdInfo().upgraded=true;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{})+videoAd.getAdInfo().priceDiff
                            );
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + videoAd.getAdInfo().price
                                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().price
                            );
                            videoAd.getAdInfo().originSlotId=slot.getSlotId();
                            if (full_show) {
                                slot.setSlotId(feedBiddingSlotId);
                            } else {
                                slot.setSlotId(fullBiddingSlotId);
                            }
                            AdSelector.loadFullScreenAd(slot, unionFullScreenVideoAdMap, fullScreenListener);
                        }
                    }
                    if (!isFeedBid) {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAd.getAdInfo().wfSwitch)||
                                StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAd.getAdInfo().wfSwitch)&&StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(rewardVideoAd.getAdInfo().source)){
                            long slotId=slot.getSlotId();
                            try {
                                rewardVideoAdCache.get(slotId).get(0).getAdInfo().state=AdCacheChecker.idleState;

                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    AdLoader2.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    AdLoader5.reportBidding(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    AdLoader4.reportBidEcpm(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    AdLoader.reportBiddingSuccess(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    UnionAdLoader.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    RewardVideoHelper.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    AdSourceHandlerSeven.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    AdSourceHandlerEight.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    AdBiddingReporter.reportWin(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdCache.get(slotId).get(0).getAdInfo().source)){
                                    AdLoader3.notifyBidResult(slotId,rewardVideoAdCache.get(slotId).get(0),bdRewardVideoAd);
                                }
                            } catch (Exception ignored) {
                            }

                        }
                        slot.setCache_time(rewardVideoAd.getCacheTime());
                        slot.setWf_switch(rewardVideoAd.getAdInfo().wfSwitch);
                        slot.setWf_sort(rewardVideoAd.getWfSort());
                        slot.setCpm(rewardVideoAd.getCpm());
                        slot.setAdCount(1);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.source());
                        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAd.source())&&
                                !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAd.source())){


                            if (rewardVideoAd.getAdInfo() != null) {
                                rewardVideoAd.getAdInfo().isForce = slot.isIs_force();
                                rewardVideoAd.getAdInfo().adWatchAgain=slot.getAdWatchAgain();
                                long slotId1 = slot.getSlotId();
                                long highestSlotId =  AdTool.getAdTool().getAdxManager().getHighestSlotId();
                                long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                                long otherAdSlotId =  AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                                if (highestAdCache.containsKey(highestSlotId)&&highestAdCache.get(highestSlotId)!=null&&highestAdCache.get(highestSlotId).size()>0){
                                    rewardVideoAd.getAdInfo().highestCount=highestAdCache.get(highestSlotId).size();
                                }
                                if (rewardVideoAdCache2.containsKey(biddingSlotId)&&rewardVideoAdCache2.get(biddingSlotId)!=null&&rewardVideoAdCache2.get(biddingSlotId).size()>0){
                                    rewardVideoAd.getAdInfo().biddingCount=rewardVideoAdCache2.get(biddingSlotId).size();
                                }
                                if (rewardVideoAdCache2.containsKey(otherAdSlotId)&&rewardVideoAdCache2.get(otherAdSlotId)!=null&&rewardVideoAdCache2.get(otherAdSlotId).size()>0){
                                    rewardVideoAd.getAdInfo().biddingCount=rewardVideoAdCache2.get(otherAdSlotId).size();
                                }
                                if (rewardVideoAdCache2.containsKey(slotId1)&&rewardVideoAdCache2.get(slotId1)!=null&&rewardVideoAdCache2.get(slotId1).size()>0){
                                    rewardVideoAd.getAdInfo().slotCount=rewardVideoAdCache2.get(slotId1).size();
                                }
                            }
                            AdEventReporter.reportAdRequest(rewardVideoAd.getAdInfo());
                        }

                        listener.onLoad(rewardVideoAd);
                        AdCacheCleaner.onAdConsumed(rewardVideoAd);
                    }
                } catch (Exception e) {
                    AdEventReporter.reportEventLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            } else {
                Map<String, UnionFullScreenVideoAd> unionFullScreenVideoAdMap = AdPicker.getCachedAds(slot.getSlotId(), AdSelector.selectFullScreenVideoAd(slot.getSlotId()));
                if (unionFullScreenVideoAdMap.get(AdPicker.primaryKey) != null) {
                    AdSelector.loadFullScreenAd(slot, unionFullScreenVideoAdMap, fullScreenListener);
                }else {
                    servedFromCache=false;
                }
            }


            if (servedFromCache) {
                rewardVideoAdList.clear();
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                loadFeedDialogAd();
                return;
            }
        }
        if(isTimeoutPending){
            return;
        }


        isTimeoutPending=true;

        AdTypeInfo typeInfo = getAdTypeInfo(slot.getSlotId());
        slot.setWf_switch(waterfullEnable ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = typeInfo.getSource();

        String unitId = typeInfo.getUnitId();
        String placementId = typeInfo.getPlacementId();

        slot.setCpm(typeInfo.getCpm());
        slot.setWf_sort(typeInfo.getWf_sort() + "");
        slot.setValid_time(typeInfo.getValid_time());
        slot.setSlotType(typeInfo.getSt());
        slot.setScreenType(typeInfo.getScreenType());
        slot.setUnitId(unitId);
        slot.setPlacementId(placementId);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(typeInfo.getVideoAdType())) {
            slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotBid(slot, source);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listenerTemp = new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    onVideoRequestFinished();
                    if (fullScreenListener != null) {
                        fullScreenListener.onError(code, message);
                    }

                }

                @Override
                public void onLoad(UnionFullScreenVideoAd fullScreenVideoAd) {
                    onVideoRequestFinished();
                    if (fullScreenListener != null) {
                        fullScreenListener.onLoad(fullScreenVideoAd);
                    }
                }
            };
            // 注册全屏视频广告
            AdRequest adRequest = AdRequest.create(false, null, listenerTemp, null, "");
            adRequest.loader = new RewardVideoFallbackLoader(slot, adRequest, typeInfo.getSource());
            AdSlotRouter.routeSlot(slot, adRequest, typeInfo);
        } else {
            slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotBid(slot, source);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            UnionRewardVideoAd.UnionRewardVideoAdListener listenerTemp = new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    onVideoRequestFinished();
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }

                @Override
                public void onLoad(UnionRewardVideoAd rewardVideoAd) {
                    onVideoRequestFinished();
                    if (listener != null) {
                        listener.onLoad(rewardVideoAd);
                    }


                }
            };
            AdRequest adRequest = AdRequest.create(false, listenerTemp, null, null, null);
            adRequest.loader = new RewardVideoAdLoader(slot, adRequest, typeInfo.getSource());

            AdSlotRouter.routePlacementSlot(slot, adRequest, typeInfo);

        }


        mainHandler.postDelayed(timeoutRunnable, 5000);
        loadFeedDialogAd();


    }


}
