package com.mobile.mobilehardware.moreopen;

import android.content.Context;
import android.os.Process;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's multi-open check: the app runs under another user or data dir. */
public class u133c_2 {
    public static Object ጼ() {
        Context context = Facts.context();
        String dataDir = context.getFilesDir().getParent();
        boolean otherUser = Process.myUid() / 100000 != 0;
        boolean otherDir = dataDir != null && !dataDir.endsWith(context.getPackageName());
        return Facts.json("isMoreOpen", otherUser || otherDir, "dataDir", dataDir);
    }
}
