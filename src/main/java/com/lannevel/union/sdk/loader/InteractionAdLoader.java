/*
 * Runs one interaction-ad load for a slot by mapping a source name to a type and sending the slot
 * to a loader chosen by that type. loadAd marks the step as started, picks a type by a
 * case-insensitive match of the source against a decrypted constant, and calls showAd. showAd sets
 * the ad count to 1, writes the app id and unit id into the shared slot, and picks one of four
 * branches. The last branch also reads the slot type to choose between full-screen and regular
 * loading. isExhausted reports whether loadAd has run, and the other callbacks are empty.
 */
package com.lannevel.union.sdk.loader;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;

import java.util.List;

public final class InteractionAdLoader implements AdLoadStep {

    /**
     * Shared with the downstream loader, which receives the same object after showAd has filled in
     * its ids.
     */
    private UnionAdSlot slot;
    private UnionInteractionAd.UnionInteractionAdListener listener;
    /**
     * Never reset, so after one loadAd the step stays exhausted for the life of this object.
     */
    private boolean started;

    public InteractionAdLoader(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public void onAdEvent(Object obj) {

    }

    @Override
    public void loadAd(String source) {
        started = true;
        String fallbackType = StringFog.decrypt(new byte[]{}, new byte[]{});
        // Any source that doesn't match the constant ignoring case, null included, falls back to
        // fallbackType.
        String sourceAd = StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : fallbackType;
        showAd(sourceAd, source);
    }

    @Override
    public void showAd(String type, String source) {
        // With a null slot or listener nothing is loaded and no callback fires.
        if (slot != null && listener != null) {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + type + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The slot is always set to request exactly one ad here, whatever it held before.
            slot.setAdCount(1);

            // Type tests use case-sensitive equals and are checked in order, so the first match
            // wins.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                GdtAdLoader.loadInteractionAd(slot, listener, null, source, false);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                AdLoader.loadInteractionAd(slot, listener, null, source, false);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                CsjAdLoader.loadFullScreenInteractionAd(slot, listener, null, source, false);
            } else {
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                // The slot type is overwritten from the ADX manager before it is tested, so any
                // caller-set type is ignored here.
                slot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                // Slot type 1 goes to full-screen loading; any other value goes to regular
                // interaction loading.
                if (slot.getSlotType() == 1) {
                    CsjAdLoader.loadFullScreenInteractionAd(slot, listener, null, source, false);
                } else {
                    CsjAdLoader.loadInteractionAd(slot, listener, null, source, false);
                }
            }
        }
    }

    @Override
    public boolean onError(int code, String message) {
        // Always reports false, whatever the code or message.
        return false;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onPlayFinish(String source) {

    }

    @Override
    public boolean isExhausted() {
        // Becomes true on the first loadAd call and stays true.
        return started;
    }

    @Override
    public void onVideoReady(List<String> rec, UnionRewardVideoAd unionRewardVideoAd) {

    }
}
