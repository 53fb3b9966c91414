package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for Volcengine MetaSec's entry (obfuscated names): no anti-fraud service is reachable here.
 * Init registers the app but refuses its licence, which no licence server here can check: no device token is issued.
 * Scene reports are logged.
 */
public class u1cc_2 {
    private static final Map<String, MetaSecManager> MANAGERS = new ConcurrentHashMap<>();

    public static boolean ጼ(Context context, u133c_2 config) {
        MANAGERS.put(config.appId, new MetaSecManager(config, null));
        return false;
    }

    /** Starts collection for an app set up before; false if it was not. */
    public static boolean ᜎ(String appId) {
        MetaSecManager manager = MANAGERS.get(appId);
        if (manager != null) {
            manager.started = true;
        }
        return manager != null;
    }

    public static MetaSecManager ጼ(String appId) {
        MetaSecManager manager = MANAGERS.get(appId);
        if (manager == null) {
            throw new IllegalStateException("MetaSec not set up for app " + appId);
        }
        return manager;
    }

    /** One app's MetaSec: reports a risk scene with its token. */
    public static class MetaSecManager {
        private final u133c_2 config;
        private final String token;
        boolean started;

        MetaSecManager(u133c_2 config, String token) {
            this.config = config;
            this.token = token;
        }

        public void ጼ(String scene) {
            Log.i("MetaSec", "scene '" + scene + "' app=" + config.appId + " channel=" + config.channel + " token=" + token + " started=" + started);
        }
    }
}
