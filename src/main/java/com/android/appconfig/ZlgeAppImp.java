/*
 * Supplies a fixed app configuration through the iAppConfig interface. It holds no fields, so
 * every getter is independent and may be called in any order. Most string settings come from
 * StringFog.decrypt on inline byte arrays. The three URL getters append the channel name from
 * UnityInteractHelper to a decrypted prefix, two getters return null, and the slot id getters
 * return integer constants.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class ZlgeAppImp implements iAppConfig {
    @Override
    public String getpackageName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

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
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getGDT() {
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
        // The channel name is read on each call and concatenated after the decrypted prefix, so
        // the result follows whatever UnityInteractHelper reports at that moment; getUrlDeal and
        // getUrlTestDeal build their values the same way.
        return new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .append(UnityInteractHelper.getChannelName()).toString();
    }

    @Override
    public String getUrlDeal() {
        return new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .append(UnityInteractHelper.getChannelName()).toString();
    }

    @Override
    public String getUrlTestDeal() {
        return new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .append(UnityInteractHelper.getChannelName()).toString();
    }

    /**
     * Returns null rather than a string, so any caller must check the result before using it;
     * getSSPSKEY below does the same.
     */
    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    /**
     * 5733100 here and 5733101 in getHotSplashSlotId differ only in the last digit, and they are
     * separate literals, so changing one does not change the other.
     */
    @Override
    public int getSplashSlotId() {
        return 5733100;
    }

    @Override
    public int getAnswerSlotId() {
        return 5732100;
    }

    @Override
    public int getInsertSlotId() {
        return 5736100;
    }

    /**
     * Returns the same 5732100 as getAnswerSlotId, so both getters give one slot id, though
     * editing either literal would split them.
     */
    @Override
    public int getRewardSlotId() {
        return 5732100;
    }

    @Override
    public int getImgSlotId() {
        return 5734000;
    }

    @Override
    public int getHotSplashSlotId() {
        return 5733101;
    }

    /**
     * Shares 5732102 with getFullScreenSlotId at the end of the class.
     */
    @Override
    public int getForceAnswerSlotId() {
        return 5732102;
    }

    @Override
    public int getBannerSlotId() {
        return 5738100;
    }

    /**
     * Repeats the 5732102 literal from getForceAnswerSlotId.
     */
    @Override
    public int getFullScreenSlotId() {
        return 5732102;
    }
}
