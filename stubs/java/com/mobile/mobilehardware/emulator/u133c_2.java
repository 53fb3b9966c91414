package com.mobile.mobilehardware.emulator;

import android.os.Build;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's emulator check, from the build's names. */
public class u133c_2 {
    public static Object ጼ() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        boolean emulator = fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || String.valueOf(Build.MODEL).contains("sdk") || String.valueOf(Build.HARDWARE).contains("goldfish")
                || String.valueOf(Build.HARDWARE).contains("ranchu");
        return Facts.json("isEmulator", emulator, "fingerprint", fingerprint, "model", Build.MODEL);
    }
}
