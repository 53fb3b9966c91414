/*
 * Loads a banner by walking a list of ad sources, one source per loadAd call. loadAd submits a
 * task to the executor that ExecutorServiceFactory returns for the slot id. The task copies the
 * head source's position, valid time and cpm onto the shared slot, removes that head, and calls
 * GdtAdLoader or CsjAdLoader with this loader as the step. isExhausted turns true once the list is
 * empty, so repeated loadAd calls move through the sources in list order. showAd is a separate
 * path that takes the unit id from the ADX manager and passes no step.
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
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;
import java.util.Vector;

public final class BannerWaterfallLoader
        implements AdLoadStep{

  UnionAdSlot slot;
  UnionBannerAd.UnionBannerAdListener listener;
  /**
   * This is the caller's own Vector, consumed from the front. Removals here are visible to whoever
   * built it, and list order is the attempt order.
   */
  Vector<AdSetting.Data.As.Wf.So> adList;
  /**
   * Passed to the platform loaders on the waterfall path only. showAd always passes true directly.
   */
  boolean autoShow = true;

  private Handler handler = new Handler(Looper.getMainLooper());

  public BannerWaterfallLoader(UnionAdSlot slot, Vector<AdSetting.Data.As.Wf.So> adList,
      UnionBannerAd.UnionBannerAdListener listener) {
    this.slot = slot;
    this.listener = listener;
    this.adList = adList;
  }

  @Override
  public void loadAd(final String adPlat) {
    // Missing or empty input makes loadAd a no-op. isExhausted applies the same test.
    if (slot == null || listener == null || adList == null || adList.size() == 0) {
      return;
    }
    Runnable task = new Runnable() {
      @Override
      public void run() {
        // The first log fragment is added only when slot.getRty_cn() is above zero.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
            (slot.getRty_cn() > 0 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "")
            + StringFog.decrypt(new byte[]{}, new byte[]{}) + adList.size());
        // Both values are read before the head is removed. Reading them after the remove would
        // pick up the next source.
        final String adPlatform = adList.get(0).getId();
        final String unitId = adList.get(0).getSi();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName()
            + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
            + StringFog.decrypt(new byte[]{}, new byte[]{}) + adPlatform
            + StringFog.decrypt(new byte[]{}, new byte[]{}) + unitId
            + StringFog.decrypt(new byte[]{}, new byte[]{}) + adList.get(0).getPos()
            + StringFog.decrypt(new byte[]{}, new byte[]{}) + BannerWaterfallLoader.this.hashCode()
        );
        // Slot fields are overwritten on each step, so the slot describes the source being tried
        // now. Example: with positions 3 then 5, the first run sets wf_sort to "3" and leaves one
        // entry; the second sets "5" and empties the list.
        slot.setAdCount(1);
        slot.setWf_sort(adList.get(0).getPos() + "");
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setValid_time(adList.get(0).getVt());
        slot.setCpm(adList.get(0).getCpm());
        //删除数组的第一个广告源
        adList.remove(0);
        // The caller's platform string is forwarded unchanged as unionAdPlatform.
        String unionAdPlatform = adPlat;
        // The unit id comes from the waterfall entry here, whereas showAd asks the ADX manager.
        slot.setUnitId(unitId);
        // A source id that matches the decoded constant goes to GdtAdLoader. Every other id,
        // including an unknown one, goes to CsjAdLoader.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform)) {
          GdtAdLoader.loadBannerAd(slot, listener, BannerWaterfallLoader.this, unionAdPlatform, autoShow);
        } else {
          StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adPlatform);
          CsjAdLoader.loadBanner(slot, listener, BannerWaterfallLoader.this, unionAdPlatform, autoShow);
        }
      }
    };
    // loadAd returns at once and the head is removed only when the task runs. Right after loadAd,
    // isExhausted may still see the old size.
    ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 1).submit(task);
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
    // Returns true when nothing is left to try, including when any constructor argument was null.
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
    slot.setAdCount(1);
    // showAd leaves the waterfall list untouched and resolves the unit id per platform through the
    // ADX manager.
    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdPlatform)) {
      slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
      slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      // Both branches pass a null step and autoShow true.
      GdtAdLoader.loadBannerAd(slot, listener, null, "", true);
    } else {
      slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      CsjAdLoader.loadBanner(slot, listener, null, platformPostId, true);
    }

  }
}
