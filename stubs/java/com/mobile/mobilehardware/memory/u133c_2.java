package com.mobile.mobilehardware.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's device memory facts. */
public class u133c_2 {
    public static Object ጼ() {
        ActivityManager manager = (ActivityManager) Facts.context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return Facts.json("totalMem", info.totalMem, "availMem", info.availMem, "lowMemory", info.lowMemory);
    }
}
