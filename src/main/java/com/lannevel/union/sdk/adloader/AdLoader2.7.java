package com.lannevel.union.sdk.adloader;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adapter.AdHolder;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.hz.NativeIntentGuard;
import com.lannevel.union.sdk.loader2.AdSelector;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.util.AdError;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader2 {
  private static NativeUnifiedAD unifiedAd;

  private static String currentKey;

  private static WeakHashMap<String, AdData> adCache;

  private static boolean active;

  private static final String logTag = StringFog.decrypt(new byte[]{},
      new byte[]{});

  private static long lastShowTime = 0L;

  private static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void loadExpressAd(final UnionAdSlot slot, final AdRequest request) {
    if (request == null) return;

    if (slot == null) {
      if (request.listener != null)
        request.listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));

      if (request.isPreload) {
        if (slot != null) {
          slot.getSlotId();
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
      } else {
        AdEventReporter.reportSlotLoad(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
      }

      BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
      return;
    }

    AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.isPreload);

    AdHolder holder = new AdHolder(null, StringFog.decrypt(new byte[]{}, new byte[]{}));

    float width = (slot.getExpressViewWidth() == 0) ? UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) : slot.getExpressViewWidth();
    int ww = AdConstant.isAdFullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : (int) width;
    int hh = AdConstant.isAdAutoHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) slot.getExpressViewHeight();
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + width);
    final ADSize adSize = new ADSize(ww, hh);

    final NativeExpressAD ad = new NativeExpressAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSize, slot.getUnitId(), new NativeExpressAD.NativeExpressADListener() {
      private boolean clicked;


      @Override
      public void onADLoaded(List<NativeExpressADView> adList) {
        if (request == null) return;

        if (adList == null || adList.size() == 0) {
          if (request.loadStep != null) {
            if (!request.loadStep.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
              request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
          } else {
            if (request.listener != null) {
              request.listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
          }

          AdEventReporter.reportSlotLoad(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
          BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
          return;
        }

        AdData adData = AdData.fromGdtExpressView(slot.getSlotId(), slot.getUnitId(), adList.get(0), true);
        adData.pageUrl = request.pageUrl;
        adData.landingUrl = slot.getAppInfo();
        adData.deeplinkUrl = slot.getWebInfo();

        try {
          if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals((slot.getWf_switch()))) {
            adData.ecpm = adList.get(0).getECPM();
            adData.ecpmLevel = adList.get(0).getECPMLevel();
            String price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ((float) (adList.get(0).getECPM()) / 100));
            String replace = price.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
              adData.sdkVersion = replace;
          } else  adData.sdkVersion = slot.getCpm();

        } catch (Exception e) { }
        adData.expireTime = slot.getValid_time();
        adData.bidType = slot.getWf_switch();
        adData.pageType = slot.getWf_sort();
        adData.adSlotId = StringFog.decrypt(new byte[]{}, new byte[]{});
        adData.subtitle = slot.getAd_online_staus();
        adData.lastUpdate = System.currentTimeMillis() - slot.getStartFetchTime();
        adData.loadCount = slot.getReq_count();
        adData.flag = slot.getRty_cn();
        adData.isTemplate = slot.isIs_force();
        holder.setAdInfo(adData);
        holder.expressView = adList.get(0);

        boolean canRequest = AdSelector.isDuplicateFullScreenAd(slot.getSlotId(), holder.expressView);
        // A preload whose view the selector flags is reported and handed back to the load step
        if (request.isPreload && (canRequest)) {
          BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
          AdEventReporter.reportAdImpression(adData);

          if (request.loadStep != null && !request.loadStep.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
          }
          return;
        }

        AdEventReporter.reportAdLoaded(adData);
        adData.lastUpdate = 0;
        if (!request.isPreload) AdEventReporter.reportAdRequest(adData);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion);

        if (request.loadStep != null && request.isPreload) {
          request.loadStep.onAdEvent(holder);
        } else {
          if (request.listener != null)
            request.listener.onLoad(holder);
        }
      }

      @Override
      public void onRenderFail(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (holder.renderListener != null)
          holder.renderListener.onRenderFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
      }

      @Override
      public void onRenderSuccess(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (holder.renderListener != null)
          holder.renderListener.onRenderSuccess();
      }

      @Override
      public void onADExposure(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
            new byte[]{}));
        holder.exposureTime = System.currentTimeMillis();
        if (holder.getAdInfo() != null)
          holder.getAdInfo().sdkName = StringFog.decrypt(new byte[]{}, new byte[]{});

        if (!request.isPreload) AdEventReporter.reportAdRequest(holder.getAdInfo());
        AdEventReporter.reportAdShow(holder.getAdInfo());

        if (holder.getAdInfo() != null) {
          NativeIntentGuard.start(holder.getAdInfo().appPackage);
        }

        if (holder != null && holder.getAdInteractionListener() != null) {
          holder.getAdInteractionListener().onAdShow();
        }
      }

      @Override
      public void onADClicked(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (holder.getAdInteractionListener() != null) holder.getAdInteractionListener().onAdVideoBarClick();

        AdEventReporter.reportAdFailed(holder.getAdInfo());
        if (holder.getAdInfo() != null && holder.getAdInfo().isApp && !clicked) {
          AdEventReporter.reportAdVisible(holder.getAdInfo());
          AdLoader2.reportWin(holder.getAdInfo().appPackage, holder.getAdInfo());
          clicked = true;
        }
      }

      @Override
      public void onADClosed(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        FeedDialogUtils.dismissFeedDialog();
      }

      @Override
      public void onADLeftApplication(NativeExpressADView adView) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
            new byte[]{}));
      }

      @Override
      public void onNoAD(AdError error) {
        try {
          BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
              new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg()
              + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isPreload, !request.isPreload);

          if (!request.isPreload) {
            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
          }

          if (request.loadStep != null) {
            if (request.loadStep.onError(error.getErrorCode(), error.getErrorMsg())) return;

            request.loadStep.loadAd(StringFog.decrypt(new byte[]{}, new byte[]{}));
          } else {
            if (request.listener != null) {
              request.listener.onError(error.getErrorCode(), error.getErrorMsg());
            }
          }
        } catch (Exception e) {
        }
      }
    });

    ad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(false).build());

    ad.loadAD(1);
  }

}
