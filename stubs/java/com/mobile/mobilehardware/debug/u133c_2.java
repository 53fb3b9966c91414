package com.mobile.mobilehardware.debug;

import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's debug facts: debuggable build, debugger attached. */
public class u133c_2 {
    public static Object ጼ() {
        ApplicationInfo info = Facts.context().getApplicationInfo();
        return Facts.json("debuggable", (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0,
                "debuggerConnected", Debug.isDebuggerConnected());
    }
}
