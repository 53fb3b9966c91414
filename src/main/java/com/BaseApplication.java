package com;

import android.app.Application;
import android.content.Context;

/** The game's Application: the start that sets going what the jobs need. */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ready = true;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    public static boolean isReady() {
        return ready;
    }
}
