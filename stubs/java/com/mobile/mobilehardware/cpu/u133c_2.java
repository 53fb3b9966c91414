package com.mobile.mobilehardware.cpu;

import android.os.Build;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's CPU facts. */
public class u133c_2 {
    public static Object ጼ() {
        return Facts.json("hardware", Build.HARDWARE, "abis", String.join(",", Build.SUPPORTED_ABIS),
                "cores", Runtime.getRuntime().availableProcessors());
    }
}
