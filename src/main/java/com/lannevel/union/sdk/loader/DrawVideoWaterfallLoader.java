/*
 * Drives a draw-video waterfall. Each loadAd call takes the head entry of the source list, stamps
 * its sort position, valid time and cpm on the shared slot, and removes it. It then posts a
 * main-thread task that sets the unit id and calls the matching platform loader with this object
 * as the step. Three decoded constants select GdtAdLoader, CsjAdLoader or KuaishouAdLoader; an id
 * matching none of them is consumed without any request. isExhausted is true once the list is
 * empty, while showAd loads directly with an ADX-manager unit id and no step.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;

import java.util.List;

public final class DrawVideoWaterfallLoader
        implements AdLoadStep{

  UnionAdSlot slot;
  UnionDrawVideoAd.UnionDrawVideoAdListener listener;
  /**
   * The caller's list, consumed from the front. Its order is the attempt order, and removals
   * change the caller's list too.
   */
  private List<AdSetting.Data.As.Wf.So> adList;
  boolean autoShow = true;

  /**
   * Bound to the main looper, so the platform loader calls in loadAd run on the main thread.
   */
  private Handler handler;

  public DrawVideoWaterfallLoader(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> adList,
      UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
    this.slot = slot;
    this.listener = listener;
    this.adList = adList;
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void loadAd(final String adPlat) {
    // A no-op on missing or empty input, the same test isExhausted uses.
    if (slot == null || listener == null || adList == null || adList.size() == 0) {
      return;
    }

    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
        StringFog.decrypt(new byte[]{}, new byte[]{}) + adList.size());
    // Captured before remove(0), so the posted task still has the removed entry's id and unit id.
    final String adPlatform = adList.get(0).getId();
    final String unitId = adList.get(0).getSi();
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
        StringFog.decrypt(new byte[]{}, new byte[]{}) + unitId
        + StringFog.decrypt(new byte[]{}, new byte[]{}) + adPlatform
        + StringFog.decrypt(new byte[]{}, new byte[]{}));
    // Unlike the banner waterfall, this method does not call setAdCount, so the slot keeps
    // whatever count it already has.
    slot.setWf_sort(adList.get(0).getPos() + "");
    slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
    slot.setValid_time(adList.get(0).getVt());
    slot.setCpm(adList.get(0).getCpm());
    //删除数组的第一个广告源
    adList.remove(0);
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    // The list is trimmed before the post, so isExhausted is accurate as soon as loadAd returns.
    // The load itself happens later on the main thread.
    handler.post(new Runnable() {
      @Override
      public void run() {
        slot.setUnitId(unitId);
        // If the id matches none of the three constants, the entry is already gone but no loader
        // is called.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform)) {
          GdtAdLoader.loadDrawVideoAd(slot, DrawVideoWaterfallLoader.this, listener,
              adPlat, autoShow);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform)) {
          CsjAdLoader.loadDrawVideoAd(slot, DrawVideoWaterfallLoader.this, listener,
              adPlat, autoShow);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform)) {
          // This branch passes an empty string where the other two forward adPlat.
          KuaishouAdLoader.loadDrawAd(slot, DrawVideoWaterfallLoader.this, listener,
              "", autoShow);
        }
      }
    });
  }

  @Override
  public void onAdEvent(Object event) {

  }

  @Override
  public void onPlayFinish(String unionAdPlatform) {

  }

  @Override
  public void onClose() {

  }

  @Override
  public void onVideoReady(List<String> showEventUrl, UnionRewardVideoAd adModel) {

  }

  @Override
  public boolean onError(int code, String msg) {
    return false;
  }

  @Override
  public boolean isExhausted() {
    if (slot == null || listener == null || adList == null || adList.size() == 0) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void showAd(String unionAdPlatform, String platformPostId) {
    if (slot == null || listener == null) {
      return;
    }
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
        StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
        + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdPlatform
        + StringFog.decrypt(new byte[]{}, new byte[]{}));
    // showAd tests two constants in a different order from loadAd. Anything unmatched goes to
    // CsjAdLoader with platformPostId.
    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdPlatform)) {
      slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
      slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      // Every branch here passes a null step and autoShow true, and only this branch sets an app
      // id.
      GdtAdLoader.loadDrawVideoAd(slot, null, listener, "", true);
    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdPlatform)) {
      slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      KuaishouAdLoader.loadDrawAd(slot, null, listener, "", true);
    } else {
      slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      CsjAdLoader.loadDrawVideoAd(slot, null, listener, platformPostId, true);
    }
  }
}
