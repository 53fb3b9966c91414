/*
 * Checks the device for emulator, adb, debugger and su signs, then stores each result and several
 * figures derived from them in public static fields. Every call of getEnvState overwrites all of
 * them, so readers see only the last check.
 */
package com.lannevel.adx.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;

import java.io.File;

/** The device's environment as reports carry it: emulator, adb, debugger and su signs; the fields hold the last check. */
public final class EnvUtils {
    public static int envFlag;
    public static int envMode;
    public static int envLevel;
    public static int envType;
    public static int envCount;
    public static int envScore;
    public static int envStatus;
    public static int envCode;
    public static String envTag;

    private EnvUtils() {
    }

    /** The signs found as bits: 1 emulator, 2 adb on, 4 debugger attached, 8 su present. */
    public static int getEnvState(Context context) {
        // An emulator shows up through a generic fingerprint or a goldfish or ranchu hardware
        // name.
        envFlag = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") ? 1 : 0;
        envMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0 ? 1 : 0;
        envLevel = Debug.isDebuggerConnected() ? 1 : 0;
        envType = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() ? 1 : 0;
        // Each sign takes one bit: an emulator with adb on gives 1 | 2 = 3.
        envCode = envFlag | envMode << 1 | envLevel << 2 | envType << 3;
        envCount = envFlag + envMode + envLevel + envType;
        // The same case counts 2 signs and scores 50; the score runs from 0 to 100 in steps of 25.
        envScore = envCount * 25;
        // 1 as soon as any sign is found.
        envStatus = envCode == 0 ? 0 : 1;
        envTag = Build.TAGS;
        return envCode;
    }
}
