/*
 * Picks which of three ad network loaders should fetch a draw-video ad for a slot, based on the
 * network name the caller passes in. loadAd counts requests, maps the given name to a follow-up
 * name (keeping a default when nothing matches), and passes both names to showAd. showAd writes
 * the network's ids into the shared slot and hands the slot, this step and the listener to that
 * network's loader. The request counter and the exhausted flag are the only state that changes;
 * the remaining callbacks do nothing.
 */
package com.lannevel.union.sdk.loader;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;

import java.util.List;

public final class DrawVideoAdLoader implements AdLoadStep {
    private boolean ready;
    private int requestCount;
    private UnionAdSlot slot;
    private UnionDrawVideoAd.UnionDrawVideoAdListener listener;

    public DrawVideoAdLoader(UnionAdSlot unionAdSlot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        slot = unionAdSlot;
        this.listener = listener;
    }

    @Override public final void loadAd(String sdk) {
        // Counts every call, whether or not a load is actually started later.
        requestCount++;
        // Exhausted after the second request
        if (requestCount >= 2) {
            ready = true;
        }
        // Default follow-up name, kept when the given name matches none of the three checks below.
        String nextSdk = StringFog.decrypt(new byte[] {}, new byte[] {});
        // Case-insensitive checks, tried in order; the first match sets the follow-up name.
        if (StringFog.decrypt(new byte[] {}, new byte[] {}).equalsIgnoreCase(sdk)) {
            nextSdk = StringFog.decrypt(new byte[] {}, new byte[] {});
        } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equalsIgnoreCase(sdk)) {
            nextSdk = StringFog.decrypt(new byte[] {}, new byte[] {});
        } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equalsIgnoreCase(sdk)) {
            nextSdk = StringFog.decrypt(new byte[] {}, new byte[] {});
        }
        showAd(nextSdk, sdk);
    }

    @Override public final void showAd(String nextSdk, String event) {
        // Without a slot or a listener, nothing is logged or loaded and the call simply returns.
        if (slot == null || listener == null) {
            return;
        }
        Log.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                StringFog.decrypt(new byte[] {}, new byte[] {})
                        + slot.getSlotId() + StringFog.decrypt(new byte[] {}, new byte[] {}) + nextSdk
                        + StringFog.decrypt(new byte[] {}, new byte[] {}));
        // These checks use case-sensitive equals, unlike the case-insensitive matching in loadAd.
        if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(nextSdk)) {
            // Only this branch sets an app id; the other branches keep whatever app id the slot
            // already holds.
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[] {}, new byte[] {})));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                    StringFog.decrypt(new byte[] {}, new byte[] {})));
            GdtAdLoader.loadDrawVideoAd(slot, this, listener, event, false);
        } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(nextSdk)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                    StringFog.decrypt(new byte[] {}, new byte[] {})));
            KuaishouAdLoader.loadDrawAd(slot, this, listener, event, false);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                    StringFog.decrypt(new byte[] {}, new byte[] {})));
            CsjAdLoader.loadDrawVideoAd(slot, this, listener, event, false);
        }
    }

    @Override public final void onAdEvent(Object event) {
    }

    /**
     * Becomes true from the second loadAd call onward and is never reset.
     */
    @Override public final boolean isExhausted() {
        return ready;
    }

    @Override public final void onPlayFinish(String event) {
    }

    @Override public final boolean onError(int code, String msg) {
        return false;
    }

    @Override public final void onVideoReady(List<String> backupSdkList, UnionRewardVideoAd rewardAd) {
    }

    @Override public final void onClose() {
    }
}
