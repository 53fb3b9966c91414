package com.mobile.mobilehardware.band;

import android.os.Build;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's baseband facts. */
public class u133c_2 {
    public static Object ጼ() {
        return Facts.json("baseband", Build.getRadioVersion(), "board", Build.BOARD, "bootloader", Build.BOOTLOADER);
    }
}
