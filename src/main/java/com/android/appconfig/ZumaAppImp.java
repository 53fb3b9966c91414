/*
 * Supplies fixed per-app settings through iAppConfig and keeps no state. Most string keys and
 * names come from StringFog.decrypt applied to byte arrays held in the code, and the ad slot ids
 * are integer constants. A few keys return an empty string or null instead. The three URL getters
 * append the current channel name from UnityInteractHelper, so only those results can change at
 * run time.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

/**
 * Each getter works out its value again on every call; nothing is cached.
 */
public class ZumaAppImp implements iAppConfig {

    @Override
    public String getWXID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getSplashSlotId() {
        return 3963100;
    }

    @Override
    public int getHotSplashSlotId() {
        return 3963101;
    }

    @Override
    public int getRewardSlotId() {
        return 3962100;
    }

    @Override
    public int getInsertSlotId() {
        return 3966100;
    }

    @Override
    public int getBannerSlotId() {
        return 3968100;
    }

    @Override
    public int getImgSlotId() {
        return 3964000;
    }

    @Override
    public int getAnswerSlotId() {
        // Same value as getRewardSlotId, so both placements share one slot id.
        return 3962100;
    }

    @Override
    public int getFullScreenSlotId() {
        return 3962102;
    }

    @Override
    public int getForceAnswerSlotId() {
        // Same value as getFullScreenSlotId, so both placements share one slot id.
        return 3962102;
    }

    @Override
    public String getGDT() {
        // This getter, getTTKEY and getKSKEY return an empty string rather than null, so a caller
        // that only checks for null treats them as present.
        return "";
    }

    @Override
    public String getTTKEY() {
        return "";
    }

    @Override
    public String getKSKEY() {
        return "";
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getZFBAppid() {
        // Returns null, as getSSPSKEY does, so callers must handle null here.
        return null;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUrlPrivacy() {
        // The channel name is appended directly, with no separator added here, so any separator
        // must already end the decrypted prefix.
        return StringFog.decrypt(new byte[]{}, new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        // Built the same way as getUrlPrivacy and getUrlDeal, from its own decrypted prefix plus
        // the channel name.
        return StringFog.decrypt(new byte[]{}, new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getpackageName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
