package com.meiqia.core;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for Meiqia's service manager: no chat service runs here; closing it is logged. */
public class MQManager {
    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void closeMeiqiaService() {
        Log.i("MQManager", "Meiqia service closed");
    }
}
