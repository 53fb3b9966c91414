package com.meiqia.meiqiasdk.util;

import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;

/** Plain stand-in for Meiqia's settings: the chat screen's lifecycle callback. */
public class MQConfig {
    private static MQActivityLifecycleCallback callback;

    public static void setActivityLifecycleCallback(MQActivityLifecycleCallback lifecycleCallback) {
        callback = lifecycleCallback;
    }

    public static MQActivityLifecycleCallback getActivityLifecycleCallback() {
        return callback;
    }
}
