/*
 * Supplies one fixed set of app settings through iAppConfig. Most text values come from
 * StringFog.decrypt called on a pair of byte arrays, and slot ids are int literals. The class
 * holds no fields, so each getter recomputes its value on every call and the getters can be called
 * in any order. Three URL getters append UnityInteractHelper.getChannelName() to their decrypted
 * prefix, so their result also depends on that helper. Two getters return null instead of a
 * string.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class JswzqAppImp implements iAppConfig {
    @Override
    public String getpackageName() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getWXID() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getGDT() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * Returns null rather than a value, so a caller that dereferences the result gets a
     * NullPointerException.
     */
    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * Like getZFBAppid, this returns null.
     */
    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * String concatenation with + turns a null channel name into the four letters "null" after the
     * prefix rather than throwing.
     */
    @Override
    public String getUrlPrivacy() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    /**
     * Follows the same prefix-plus-channel pattern as getUrlPrivacy, so it changes whenever the
     * channel name changes.
     */
    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    /**
     * Built the same way as getUrlDeal, from its own byte arrays plus the channel name.
     */
    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public int getSplashSlotId() {
        // Slot ids are returned as plain constants with no range check or lookup.
        return 6403100;
    }

    @Override
    public int getFullScreenSlotId() {
        return 6402102;
    }

    @Override
    public int getInsertSlotId() {
        return 6406100;
    }

    @Override
    public int getHotSplashSlotId() {
        // Distinct from the id returned by getSplashSlotId.
        return 6403101;
    }

    @Override
    public int getAnswerSlotId() {
        return 6402100;
    }

    @Override
    public int getRewardSlotId() {
        // Returns the same id as getAnswerSlotId.
        return 6402100;
    }

    @Override
    public int getBannerSlotId() {
        return 6408100;
    }

    @Override
    public int getImgSlotId() {
        return 6404000;
    }

    @Override
    public int getForceAnswerSlotId() {
        // Returns the same id as getFullScreenSlotId.
        return 6402102;
    }
}
