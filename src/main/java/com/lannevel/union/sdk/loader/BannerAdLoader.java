/*
 * A single-attempt banner step in the AdLoadStep chain. loadAd marks the step as used, picks a
 * platform key by comparing the caller's platform against a StringFog-decoded constant, and hands
 * off to showAd. showAd fills the shared UnionAdSlot with a count, an app id and a unit id from
 * the ADX manager, then starts GdtAdLoader or CsjAdLoader with no step and autoShow false. The
 * other callbacks are empty, and onError returns false.
 */
package com.lannevel.union.sdk.loader;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;

import java.util.List;

public final class BannerAdLoader
        implements AdLoadStep{

  private UnionAdSlot slot;
  private UnionBannerAd.UnionBannerAdListener listener;
  /**
   * Set by loadAd and never reset. isExhausted returns it, so each instance makes exactly one
   * attempt.
   */
  private boolean loaded = false;

  public BannerAdLoader(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener) {
    this.slot = slot;
    this.listener = listener;
  }

  @Override
  public void loadAd(String unionAdPlatform) {
    // Flagged before showAd runs, so the step counts as spent even when showAd returns early on a
    // null slot or listener.
    loaded = true;
    String adPlatform = StringFog.decrypt(new byte[]{}, new byte[]{});
    // The default key is swapped only when the incoming platform matches, ignoring case. The
    // incoming value itself is still forwarded as platformPostId.
    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(unionAdPlatform)) {
      adPlatform = StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    showAd(adPlatform, unionAdPlatform);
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
    return loaded;
  }

  @Override
  public void showAd(String unionAdPlatform, String platformPostId) {
    // Without a slot or listener, no request is made and no listener call happens.
    if (slot == null || listener == null) {
      return;
    }
    Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
        StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
        + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdPlatform
        + StringFog.decrypt(new byte[]{}, new byte[]{}));
    slot.setAdCount(1);
    // This is a case-sensitive match on the key chosen in loadAd. Any key that does not match goes
    // to CsjAdLoader.
    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdPlatform)) {
      slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
      slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      // This branch passes an empty string instead of platformPostId, along with a null step and
      // autoShow false.
      GdtAdLoader.loadBannerAd(slot, listener, null, "", false);
    } else {
      slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      // The unit id comes from the ADX manager for this slot id, not from any waterfall entry.
      CsjAdLoader.loadBanner(slot, listener, null, platformPostId, false);
    }
  }
}
