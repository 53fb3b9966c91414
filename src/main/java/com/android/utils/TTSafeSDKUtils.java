/*
 * Reads two configuration values and, only when both are non-empty, builds a parameter object from
 * them and the channel and passes it to u1cc_2.ጼ. The callback attached to that object receives a
 * token, keeps it in static state, and forwards it to the Unity side on the activity's UI thread.
 * appId and licenseStr are written only by initSafeSDK, so reportByMS depends on it having run
 * first. dev_token stays null until a callback delivers a non-empty token.
 */
package com.android.utils;

import android.text.TextUtils;

import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.appbox.baseutils.u27f_2;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;
import com.volcengine.mobsecBiz.metasec.ml.u133c_2;
import com.volcengine.mobsecBiz.metasec.ml.u1cc_2;

public class TTSafeSDKUtils {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String appId = "";
    private static String licenseStr = "";
    private static String dev_token;

    public static void initSafeSDK(final UnityPlayerActivity activity, final String channel) {
        appId = AppConfigManager.getInstance().getHuoShanSafeSDK();
        licenseStr = AppConfigManager.getInstance().getHuoShanSDKLicenseStr();
        // If either value is null or empty, nothing is set up. appId then keeps that empty value,
        // and later reportByMS calls still pass it to u1cc_2.ጼ.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(licenseStr)) {
            return;
        }
        initMetaSec(activity, channel);
        u1cc_2.ᜎ(appId);
    }

    private static void initMetaSec(final UnityPlayerActivity activity, String channel) {
        // The third constructor argument is the fixed value 99999. The chain then adds the channel
        // and the token callback, and the final no-argument ጼ() yields the u133c_2 that is handed
        // to u1cc_2.ጼ.
        u133c_2 params = new u133c_2.u133c_3(appId, licenseStr, 99999)
                .ጼ(channel)
                .ጼ(new com.volcengine.mobsecBiz.metasec.u133c.u133c_2() {
                    @Override
                    public void ጼ(String s) {
                        u27f_2.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                        // The callback's string argument is treated as the device token from here
                        // on.
                        onRegisterSuccess(activity, s);
                    }
                }).ጼ();
        u1cc_2.ጼ(activity.getApplicationContext(), params);
    }

    private static void onRegisterSuccess(final UnityPlayerActivity activity, String token) {
        try {
            // An empty token does not overwrite a stored one, so dev_token keeps the last
            // non-empty value, or null if there is none.
            if (!TextUtils.isEmpty(token)) {
                dev_token = token;
            }
            u1cc_2.ጼ(appId).ጼ(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The runnable reads dev_token when it runs, not the token parameter. So after an
            // empty token, Unity receives the previously stored value.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    u27f_2.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + dev_token);
                    UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{}, new byte[]{}), dev_token);
                }
            });
        } catch (Exception e) {
            // Exceptions from the report call or from posting are logged with their message and
            // not rethrown.
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Any exception is dropped, so callers get no signal about whether the report went out.
     */
    public static void reportByMS(String sceneName) {
        try {
            u1cc_2.ጼ(appId).ጼ(sceneName);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null until a non-empty token has arrived through the registration callback.
     */
    public static String getDev_token() {
        u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + dev_token);
        return dev_token;
    }

    public class SceneName {
        public static final String SCENE_LOGIN = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static final String SCENE_WATCH_AD = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static final String SCENE_WITHDRAW = StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
