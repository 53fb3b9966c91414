/*
 * Supplies a second set of app settings through iAppConfig, laid out like GhgsAppImp but with
 * fewer values filled in. The getters from getBaseUrl through getSMKEY return StringFog.decrypt of
 * their own byte-array pairs. The Huoshan, URL, app-name, getSSPSKEY and getZFBAppid getters
 * return null, and the slot getters return six-digit int constants. No state is kept, so calls can
 * come in any order.
 */
package com.android.appconfig;

import com.unity3d.player.StringFog;

public class GrillAppImp implements iAppConfig {

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getpackageName() {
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
    public String getBuglyAppID()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTTKEY()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKSKEY()
    {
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

    /**
     * From here through getAppName every string getter returns null, so callers receive no value
     * for these settings from this configuration.
     */
    @Override
    public String getHuoShanSafeSDK() {
        return null ;
    }

    /**
     * No channel name is appended here, so the result stays null instead of becoming a partial
     * URL.
     */
    @Override
    public String getUrlPrivacy() {
        return null ;
    }

    @Override
    public String getUrlDeal()
    {
        return null;
    }

    @Override
    public String getUrlTestDeal() {
        return null;
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public int getInsertSlotId() {
        return 666100;
    }

    @Override
    public int getSplashSlotId() {
        return 663100;
    }

    @Override
    public int getHotSplashSlotId() {
        return 663101;
    }

    @Override
    public int getAnswerSlotId() {
        // Same id as getRewardSlotId (662100); both slots resolve to one value.
        return 662100;
    }

    @Override
    public int getRewardSlotId() {
        return 662100;
    }

    @Override
    public int getBannerSlotId() {
        return 668100;
    }

    @Override
    public int getImgSlotId() {
        return 664000;
    }

    @Override
    public int getFullScreenSlotId() {
        // Shares 662102 with getForceAnswerSlotId, each written as its own literal.
        return 662102;
    }

    @Override
    public int getForceAnswerSlotId() {
        return 662102;
    }

    @Override
    public String getSSPSKEY() {
        // Returns null, as in GhgsAppImp.
        return null;
    }

    @Override
    public String getZFBAppid() {
        return null;
    }
}
