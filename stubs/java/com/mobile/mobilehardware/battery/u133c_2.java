package com.mobile.mobilehardware.battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's battery facts, from the sticky battery broadcast. */
public class u133c_2 {
    public static Object ጼ() {
        Intent battery = Facts.context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return Facts.json("present", false);
        }
        return Facts.json("level", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1),
                "scale", battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1),
                "status", battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1),
                "plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1),
                "temperature", battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
    }
}
