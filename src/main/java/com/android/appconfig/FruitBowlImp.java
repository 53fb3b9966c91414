/*
 * Supplies fixed app settings through iAppConfig: most string settings are produced by calling
 * StringFog.decrypt on two byte arrays inside each getter, and ad slot ids are literal int
 * constants. No fields or caching exist, so every call recomputes its value and the getters can be
 * called in any order. The three agreement URLs also read UnityInteractHelper.getChannelName() at
 * call time, so their result follows that helper's current state.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class FruitBowlImp implements iAppConfig {
    //这里填写你们创建项目时的想好的包名
    @Override
    public String getpackageName() {
        // Decryption runs on every call rather than once, so callers that need the value often may
        // want to keep their own copy.
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }


    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    //可选：如果接入微信SDK则设置为对应的WXID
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

    //这里填写TD和bugly的key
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

    //以下参数为广告平台的key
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
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }
    @Override
    public String getMQGroupId() {
        // Unlike its neighbours this returns a literal and skips decrypt entirely.
        return "";
    }
    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }
    @Override
    public String getZFBAppid() {
        // Returns null, so any caller must check for null before using the value.
        return null;
    }
    @Override
    public String getSSPSKEY() {
        // Also returns null, with the same null check needed by callers.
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

    //用户协议，隐私政策的地址，末尾拼接渠道名
    @Override
    public  String getUrlPrivacy(){
        // The channel name is appended after decryption on each call; if getChannelName returned
        // null, Java string concatenation would append the text "null".
        return  StringFog.decrypt(new byte[]{},
                new byte[]{})+UnityInteractHelper.getChannelName();
    }
    @Override
    public  String getUrlDeal(){
        return StringFog.decrypt(new byte[]{},
                new byte[]{})+UnityInteractHelper.getChannelName();
    }
    @Override
    public  String getUrlTestDeal(){
        return StringFog.decrypt(new byte[]{},
                new byte[]{})+UnityInteractHelper.getChannelName();
    }

    //以下为广告参数设置
    //激励广告
    @Override
    public int getRewardSlotId(){
        // Reward and answer ads both return 6462100, so changing one id here does not change the
        // other.
        return 6462100;
    }

    //问答广告
    @Override
    public int getAnswerSlotId(){
        return 6462100;
    }

    //强制问答广告
    @Override
    public int getForceAnswerSlotId(){
        // Forced-answer and full-screen ads share 6462102 in the same way.
        return 6462102;
    }

    //全屏广告
    @Override
    public int getFullScreenSlotId(){
        return 6462102;
    }

    //开屏广告广告id
    @Override
    public int getSplashSlotId(){
        return 6463100;
    }

    //热启动广告id
    @Override
    public int getHotSplashSlotId(){
        // Hot splash uses 6463101, one above the splash id 6463100, as separate literals.
        return 6463101;
    }
    //图片广告id
    @Override
    public int getImgSlotId(){
        return 6464000;
    }
    //插屏广告
    @Override
    public int getInsertSlotId(){
        return 6466100;
    }

    //banner广告iD
    @Override
    public int getBannerSlotId(){
        return 6468100;
    }

    @Override
    public String getAppName() {
        // The app name is decrypted the same way as the other strings, fresh on each call.
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }
}
