/*
 * Wraps a third-party reward-video ad SDK (MobAdManager) for the union loader. init starts the SDK
 * once per process, and loadAd requests one ad per slot. loadAd pairs each SDK ad with a
 * RewardVideoAdWrapper and a listener, which turn SDK callbacks into AdData, event reports and
 * interaction callbacks. After bidding, reportWin and reportLoss tell the SDK its rank, with
 * prices in cents, reading the AdData filled in onAdSuccess. The two static fields are shared by
 * every ad: initialized gates loadAd and exitSdk, and playStartTime links play start to close.
 */
package com.lannevel.union.sdk.adloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adapter.RewardVideoAdWrapper;
import com.lannevel.union.sdk.loader.AdLoadStep;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.loader2.AdSlotRouter;
import com.lannevel.union.sdk.loader2.BiddingReportHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * Heytap 激励视频广告的初始化、加载、展示与竞价结果上报
 */
public final class RewardVideoHelper {

  /**
   * Set to true only inside the init callback, on success or failure alike; until then loadAd
   * takes its fallback path and exitSdk does nothing.
   */
  private static boolean initialized;
  /**
   * One value for all listeners: each onVideoPlayStart overwrites it, and both close callbacks
   * measure from whichever start came last.
   */
  private static long playStartTime;

  /**
   * Calls the SDK's exit only after an init callback has fired and a non-ad activity is in front;
   * any exception is dropped so shutdown never throws.
   */
  public static void exitSdk() {
    try {
      if (initialized) {
        if (UnionActivityUtils.getInstance().getCurrentNotAdActivity() != null) {
          MobAdManager.getInstance().exit(UnionActivityUtils.getInstance().getCurrentNotAdActivity());
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Because initialized is set only in the asynchronous callback, a second call made before the
   * callback fires passes this check and calls SDK init again.
   */
  public static void init(Context context, String token, boolean isDebug) {
    if (TextUtils.isEmpty(token)) {
      return;
    }
    if (initialized) {
      return;
    }
    try {
      boolean isForbidPerm = AdTool.getAdTool().getAdxManager().isForbidPerm();
      InitParams.Builder builder = new InitParams.Builder().setDebug(isDebug);
      // The advance model is changed only when the ADX manager reports permissions as forbidden;
      // otherwise the builder keeps the SDK default.
      if (isForbidPerm) {
        builder.setAdvanceModel(2);
      }
      InitParams build = builder.build();
      MobAdManager.getInstance().init(context, token, build, new IInitListener() {
        @Override
        public void onSuccess() {
          // A success reports event code 1 before logging.
          initialized = true;
          AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
          BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
              StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }

        @Override
        public void onFailed(String s) {
          // A failure also marks the SDK as initialized, so later loadAd calls go on to request
          // ads; it reports code 0 with the SDK's message.
          initialized = true;
          AdEventReporter.reportEventWithCode(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, s);
          BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
              StringFog.decrypt(new byte[]{}, new byte[]{}) + s, true);
        }
      });
    } catch (Exception e) {
      // If building the params or calling init throws, initialized stays false and every loadAd
      // falls back with 60006 or 60001.
      BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
          StringFog.decrypt(new byte[]{}, new byte[]{}), true);
      e.printStackTrace();
    }
  }

  /**
   * 异步加载广告
   */
  public static void loadAd(final UnionAdSlot slot, final AdRequest request) {
    // With no request there is no listener or load step to notify, so the call returns silently.
    if (request == null) {
      return;
    }
    // Without a slot or an init callback, the load passes to the next source in the load step
    // chain if any remain; otherwise the reward listener gets error 60006.
    if (slot == null || !initialized) {
      if (request.loadStep != null && !request.loadStep.isExhausted()) {
        request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
      } else if (request.rewardListener != null) {
        request.rewardListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
      }

      if (request.isBidding) {
        if (slot != null) {
          slot.getSlotId();
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
      } else {
        // The code reflects the cause: once initialized, only a null slot brings us here, giving
        // slot id 0 and code 60001; before init the code is 60006.
        AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(),
            StringFog.decrypt(new byte[]{}, new byte[]{}), initialized ? 60001 : 60006, "");
      }
      BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
          StringFog.decrypt(new byte[]{}, new byte[]{}), true);
      return;
    }
    // Exactly one ad is requested per call.
    slot.setAdCount(1);
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
        StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId(), !request.isBidding);
    //是否有缓存广告
    if (request.isBidding && AdCacheChecker.hasValidAdForWf(slot.getUnitId())) {
      if (request.loadStep != null) {
        request.loadStep.onClose();
      }
      return;
    }
    //上报开始请求广告
    AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.isBidding);

    // The wrapper starts with no SDK ad; heytapAd is assigned just before loadAd, so it is set by
    // the time any callback reads it.
    final RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
    IRewardVideoAdListener listener = new IRewardVideoAdListener() {

      // Per listener, so the download start for one ad is reported at most once however often it
      // is clicked.
      private boolean mHasShowDownloadActive = false;

      @Override
      public void onAdSuccess() {
        // Copies the loaded SDK ad into AdData together with the slot's config fields, so later
        // reports and bidding can read them.
        AdData adData = AdData.fromHeytapRewardVideoAd(slot.getSlotId(), slot.getUnitId(), wrapper.heytapAd);
        adData.sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        adData.pageUrl = request.pageUrl;

        adData.landingUrl = slot.getAppInfo();
        adData.deeplinkUrl = slot.getWebInfo();
        try {
          // When the slot's wf switch matches, the SDK's live ECPM is used: ecpm keeps the raw
          // value and sdkVersion gets ECPM/100 as text (ECPM 1500 gives about "15.00"). Otherwise
          // sdkVersion takes the slot's configured cpm.
          if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
            adData.ecpm = wrapper.heytapAd.getECPM();
            String ecpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                wrapper.heytapAd.getECPM() / 100f)
                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            adData.sdkVersion = ecpm;
          } else {
            adData.sdkVersion = slot.getCpm();
          }
        } catch (Exception e) {
          Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
              StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        adData.bidType = slot.getWf_switch();
        adData.pageType = slot.getWf_sort();
        adData.expireTime = slot.getValid_time();
        // Holds the load latency since the fetch started, only for reportAdLoaded; it is reset to
        // 0 right after.
        adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
        adData.loadCount = slot.getReq_count();
        adData.flag = slot.getRty_cn();
        adData.isTemplate = slot.isIs_force();
        //设置广告组装数据
        wrapper.setAdInfo(adData);
        //上报广告请求成功
        AdEventReporter.reportAdLoaded(adData);
        adData.lastUpdate = 0;
        if (!request.isBidding) {
          AdEventReporter.reportAdRequest(adData);
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}), !request.isBidding);
        // A bidding load hands the wrapper to its load step for comparison; any other load goes
        // straight to the reward listener.
        if (request.loadStep != null && request.isBidding) {
          request.loadStep.onAdEvent(wrapper);
        } else {
          if (request.rewardListener != null) {
            request.rewardListener.onLoad(wrapper);
          }
        }
      }

      @Override
      public void onAdFailed(final String s) {
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}) + s, !request.isBidding);
        //请求广告失败上报
        if (request.isBidding) {
          StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
          AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), s);
        }
        // When the step's onError returns false, loadAd is called on the same step with a fixed
        // source name; a true result leaves the step to handle it.
        final AdLoadStep loadStep = request.loadStep;
        if (loadStep != null) {
          if (!loadStep.onError(60007, s)) {
            loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
          }
        } else if (request.rewardListener != null) {
          request.rewardListener.onError(60007, s);
        }
      }

      @Override
      public void onAdFailed(int i, String s) {

      }

      @Override
      public void onLandingPageOpen() {
      }

      // Runs the same sequence as onVideoPlayClose: offer the again dialog, report dismissal and
      // play time, then start preloading for the slot.
      @Override
      public void onLandingPageClose() {
        try {
          FeedDialogUtils.showAgainDialog(wrapper.getAdInteractionListener(), wrapper.getAdInfo());
          AdEventReporter.reportAdDismiss(wrapper.getAdInfo());
          //上报广告播放时长
          long duration = System.currentTimeMillis() - playStartTime;
          AdEventReporter.reportCacheTime(wrapper.getAdInfo(), duration);
          BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
              StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId());
          AdSlotRouter.preloadSlots(wrapper.getAdInfo());
        } catch (Exception e) {
        }
      }

      // The start time is recorded before the show report, so the close callbacks can measure play
      // time.
      @Override
      public void onVideoPlayStart() {
        //开始播放时间
        playStartTime = System.currentTimeMillis();
        //上报广告开始曝光
        AdEventReporter.reportAdShow(wrapper.getAdInfo());
        //广告监听回调
        if (wrapper.getAdInteractionListener() != null) {
          wrapper.getAdInteractionListener().onAdShow();
        }
      }

      @Override
      public void onVideoPlayClose(long l) {
        try {
          FeedDialogUtils.showAgainDialog(wrapper.getAdInteractionListener(), wrapper.getAdInfo());
          AdEventReporter.reportAdDismiss(wrapper.getAdInfo());
          //上报广告播放时长
          long duration = System.currentTimeMillis() - playStartTime;
          AdEventReporter.reportCacheTime(wrapper.getAdInfo(), duration);
          BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
              StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId());
          AdSlotRouter.preloadSlots(wrapper.getAdInfo());
        } catch (Exception e) {
        }
      }

      @Override
      public void onVideoPlayError(String s) {
        //上报播放错误
        AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
            60009, s);
        //广告监听回调
        if (wrapper.getAdInteractionListener() != null) {
          wrapper.getAdInteractionListener().onVideoError();
        }
      }

      @Override
      public void onVideoPlayComplete() {
        AdEventReporter.reportAdHide(wrapper.getAdInfo());
        if (wrapper.getAdInteractionListener() != null) {
          wrapper.getAdInteractionListener().onVideoComplete();
        }
      }

      @Override
      public void onAdClick(long l) {
        if (wrapper.getAdInteractionListener() != null) {
          wrapper.getAdInteractionListener().onAdVideoBarClick();
        }
        //上报广告被点击
        AdEventReporter.reportAdFailed(wrapper.getAdInfo());
        // Only app-type ads go on to download tracking; other clicks stop after the click report.
        if (wrapper.getAdInfo() == null || !wrapper.getAdInfo().isApp) {
          return;
        }

        if (mHasShowDownloadActive) {
          return;
        }
        //上报下载开始
        AdEventReporter.reportAdVisible(wrapper.getAdInfo());
        AdData adData = wrapper.getAdInfo();
        // Caches this AdData in UnionAdLoader under the app's package name, then sets the flag so
        // later clicks skip this block.
        UnionAdLoader.cacheAdInfo(adData.appPackage, adData);
        mHasShowDownloadActive = true;
      }

      @Override
      public void onReward(Object... objects) {
        //上报广告激励触发
        AdEventReporter.reportAdClose(wrapper.getAdInfo());
        if (wrapper.getAdInteractionListener() != null) {
          // The second argument is 2 once AdPreloadManager is initialized, else 1; the amount 3000
          // and the empty name are passed as fixed values.
          wrapper.getAdInteractionListener().onRewardVerify(true, AdPreloadManager.initialized ? 2 : 1, 3000, "");
        }
      }
    };
    // The SDK ad is bound to the current non-ad activity and loaded with a 2000 ms fetch timeout;
    // results arrive through the listener above.
    wrapper.heytapAd = new RewardVideoAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), listener);
    RewardVideoAdParams params = new RewardVideoAdParams.Builder()
        .setFetchTimeout(2000L)
        .build();
    wrapper.heytapAd.loadAd(params);
  }

  /**
   * A null ad is ignored; showing runs the listener's play callbacks.
   */
  public static void showAd(RewardVideoAd rewardVideoAd) {
    if (rewardVideoAd != null) {
      rewardVideoAd.showAd();
    }
  }

  /**
   * slotId 广告位
   * winer 赢的广告
   * loser 输的广告
   */
  public static void reportWin(long slotId, Object winer, Object loser) {
    try {
      // Only a UnionRewardVideoAd winner that has AdInfo from onAdSuccess can be priced.
      if (!(winer instanceof UnionRewardVideoAd) || winer == null) {
        return;
      }

      if (((UnionRewardVideoAd) winer).getAdInfo() == null) {
        return;
      }

      BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
          StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winer).getAdInfo().ecpm, true);
      double winCpmCent = 1;
      // With no loser to compare, the win price is the slot's average cpm times 100; an average of
      // 8.5 gives 850 cents.
      if (loser == null || !(loser instanceof UnionRewardVideoAd)) {
        winCpmCent = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
      } else {
        // The loser's price is its sdkVersion, unless sdkVersion equals a fixed marker, in which
        // case the ADX lowest cpm for its request time is used; "12.3" gives 1230 cents.
        int amCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) loser).getAdInfo().requestTime);
        String loseCpm = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) loser).getAdInfo().sdkVersion)
            ? amCpm + "" : ((UnionRewardVideoAd) loser).getAdInfo().sdkVersion;
        double loseCpmCent = Double.parseDouble(loseCpm) * 100;

        BiddingReportData reportData = BiddingReportHelper.buildXsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}),
            (UnionRewardVideoAd) winer, (UnionRewardVideoAd) loser);
        // A non-empty report source replaces the loser's price with the report cpm and records
        // both on the loser's AdInfo; in every case the winner is then charged the loser's price.
        if (!TextUtils.isEmpty(reportData.getSource())) {
          loseCpmCent = reportData.getReportCpm() * 100;
          normalReport((UnionRewardVideoAd) loser, loseCpmCent, reportData.getSource());
        }
        winCpmCent = loseCpmCent;
      }

      BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
          StringFog.decrypt(new byte[]{}, new byte[]{}) + winCpmCent, true);
      // The SDK is told the win with the cents value cast to int, so 1230.9 becomes 1230. The cast
      // to RewardVideoAdWrapper throws for any other winner type, and the catch below reports it.
      BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
          StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winer).getAdInfo().ecpm, true);
      ((RewardVideoAdWrapper) winer).heytapAd.notifyRankWin((int) winCpmCent);

      AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
          slotId, ((UnionRewardVideoAd) winer).getAdInfo(), loser, StringFog.decrypt(new byte[]{}, new byte[]{}));
    } catch (Exception e) {
      AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId,
          StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
    }
  }

  /**
   * Turns cents back into units as text, so 1230 becomes "12.3" in mediaUrl, with the source kept
   * in region.
   */
  private static void normalReport(UnionRewardVideoAd ad, double cpmCent, String source) {
    ad.getAdInfo().mediaUrl = cpmCent / 100 + "";
    ad.getAdInfo().region = source;
  }

  /**
   * slotId 广告位
   * winer 赢的广告
   * loser 输的广告
   * <p>
   * winer可能为null
   */
  public static void reportLoss(long slotId, Object winer, Object loser) {
    try {
      // It returns only when neither side is a UnionRewardVideoAd; a winner of another type with a
      // loser of this type still enters the branches below.
      if (!(winer instanceof UnionRewardVideoAd) && !(loser instanceof UnionRewardVideoAd)) {
        return;
      }

      // With a priced winner, the loss price is the winner's sdkVersion, or the ADX lowest cpm for
      // the marker value. winSource starts from a default and is replaced when the winner's
      // sdkName matches a known name.
      if (winer != null && ((UnionRewardVideoAd) winer).getAdInfo() != null) {
        //有胜出信息
        int amCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) winer).getAdInfo().requestTime);
        String cpm = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winer).getAdInfo().sdkVersion)
            ? amCpm + "" : ((UnionRewardVideoAd) winer).getAdInfo().sdkVersion;
        double loseCpm = Double.parseDouble(cpm) * 100;
        String winSource = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winer).getAdInfo().sdkName)) {
          winSource = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winer).getAdInfo().sdkName)) {
          winSource = StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}) + loseCpm
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + winSource, true);
        BiddingReportData reportData = BiddingReportHelper.buildFxsReportData(StringFog.decrypt(new byte[]{}, new byte[]{}),
            (UnionRewardVideoAd) winer, (UnionRewardVideoAd) loser);
        // A non-empty report source overrides both the price and winSource, and writes them onto
        // the loser's AdInfo. The loser is then notified with reason 1 and the price cast to int.
        if (!TextUtils.isEmpty(reportData.getSource())) {
          double lossCpm = reportData.getReportCpm() * 100;
          if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reportData.getSource())) {
            winSource = StringFog.decrypt(new byte[]{}, new byte[]{});
          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reportData.getSource())) {
            winSource = StringFog.decrypt(new byte[]{}, new byte[]{});
          }
          loseCpm = lossCpm;
          ((UnionRewardVideoAd) loser).getAdInfo().mediaUrl = loseCpm / 100 + "";
          ((UnionRewardVideoAd) loser).getAdInfo().region = reportData.getSource();
          BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
              StringFog.decrypt(new byte[]{}, new byte[]{}) + loseCpm
                  + StringFog.decrypt(new byte[]{}, new byte[]{}) + winSource, true);
        }

        ((RewardVideoAdWrapper) loser).heytapAd.notifyRankLoss(1, winSource, (int) loseCpm);
        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
            slotId, ((UnionRewardVideoAd) winer).getAdInfo(),
            (UnionRewardVideoAd) loser, StringFog.decrypt(new byte[]{}, new byte[]{}));
      } else if (winer == null && loser != null) {
        //胜出cpm
        double lossCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
        // Without a winner, the loss price is the slot's average cpm; 6.2 is sent to the SDK as
        // 620 cents with a fixed winner name.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}) + lossCpm
                + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        ((RewardVideoAdWrapper) loser).heytapAd.notifyRankLoss(1,
            StringFog.decrypt(new byte[]{}, new byte[]{}), (int) (lossCpm * 100));
        // The price report passes a null winner because no winning ad exists here.
        AdEventReporter.reportAdPrice(StringFog.decrypt(new byte[]{}, new byte[]{}),
            slotId, null, loser, StringFog.decrypt(new byte[]{}, new byte[]{}));
      }
    } catch (Exception e) {
      // Any exception, such as a loser that is not a RewardVideoAdWrapper, is logged and reported
      // as a slot event instead of reaching the caller.
      BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
          StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
      AdEventReporter.reportSlotEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId,
          StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
    }
  }
}
