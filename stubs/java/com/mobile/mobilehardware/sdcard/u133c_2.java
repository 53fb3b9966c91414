package com.mobile.mobilehardware.sdcard;

import android.os.Environment;

import com.mobile.mobilehardware.Facts;

import java.io.File;

/** Small working replacement for mobilehardware's external storage facts. */
public class u133c_2 {
    public static Object ጼ() {
        File dir = Facts.context().getExternalFilesDir(null);
        return Facts.json("state", Environment.getExternalStorageState(),
                "total", dir == null ? 0 : dir.getTotalSpace(), "free", dir == null ? 0 : dir.getFreeSpace());
    }
}
