/*
 * Supplies one fixed set of app settings through the iAppConfig interface: text values come from
 * StringFog.decrypt calls, ad slot ids are integer constants, and a few keys are literal empty
 * strings or null. The class holds no fields, so its getters can be called at any time and in any
 * order. Only the three policy URL getters read outside state, appending
 * UnityInteractHelper.getChannelName() at call time.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class TetrisGemAppImp implements iAppConfig{

    @Override
    public String getpackageName() {
        // Nothing is cached, so decrypt runs again on every call to each of these getters.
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
        // The channel name is read on each call, so the URL follows the current channel; if it
        // returns null, Java string concatenation appends the text "null".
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
    public int getAnswerSlotId() {
        // The answer and reward getters both return 3622100, so a caller cannot tell these two
        // slots apart by id.
        return 3622100;
    }

    @Override
    public int getForceAnswerSlotId() {
        // This value is shared with getFullScreenSlotId.
        return 3622102;
    }

    @Override
    public int getRewardSlotId() {
        return 3622100;
    }

    @Override
    public int getFullScreenSlotId() {
        return 3622102;
    }

    @Override
    public int getBannerSlotId() {
        return 3628100;
    }

    @Override
    public int getSplashSlotId() {
        return 3623100;
    }

    @Override
    public int getHotSplashSlotId() {
        return 3623101;
    }

    @Override
    public int getInsertSlotId() {
        return 3626100;
    }

    @Override
    public int getImgSlotId() {
        return 3624000;
    }

    @Override
    public String getTTKEY() {
        // Returns a literal empty string, with no decrypt call and no lookup.
        return "";
    }

    @Override
    public String getGDT() {
        return "";
    }

    @Override
    public String getKSKEY() {
        return "";
    }

    @Override
    public String getSSPSKEY() {
        // Returns null rather than an empty string, so callers must check for null before using
        // the value.
        return null;
    }

    @Override
    public String getZFBAppid() {
        return null;
    }
}
