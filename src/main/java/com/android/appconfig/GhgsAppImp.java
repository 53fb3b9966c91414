/*
 * Supplies one fixed set of app settings through the iAppConfig interface. Most string getters
 * return StringFog.decrypt of their own pair of byte arrays. The three URL getters add the channel
 * name from UnityInteractHelper after that result, the slot getters return int constants, and
 * getSSPSKEY and getZFBAppid return null. No fields are kept, so every call computes its value
 * afresh and the getters can be called in any order.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class GhgsAppImp implements iAppConfig{
    @Override
    public String getpackageName() {
        // Nothing is cached, so each call runs the decryption again.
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
        // The channel name is read on every call, so the URL follows whatever UnityInteractHelper
        // reports at that moment, joined straight after the decrypted part with no separator added
        // here.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getInsertSlotId() {
        return 6656100;
    }

    @Override
    public int getSplashSlotId() {
        return 6653100;
    }

    @Override
    public int getHotSplashSlotId() {
        return 6653101;
    }

    @Override
    public int getAnswerSlotId() {
        // Returns the same id as getRewardSlotId (6652100), so both resolve to one slot; the two
        // must be edited separately to split them.
        return 6652100;
    }

    @Override
    public int getRewardSlotId() {
        return 6652100;
    }

    @Override
    public int getBannerSlotId() {
        return 6658100;
    }

    @Override
    public int getImgSlotId() {
        return 6654000;
    }

    @Override
    public int getFullScreenSlotId() {
        // Shares 6652102 with getForceAnswerSlotId; the two are independent literals.
        return 6652102;
    }

    @Override
    public int getForceAnswerSlotId() {
        return 6652102;
    }

    @Override
    public String getSSPSKEY() {
        // Callers get null here rather than a string, unlike the decrypted getters above.
        return null;
    }

    @Override
    public String getZFBAppid() {
        return null;
    }
}
