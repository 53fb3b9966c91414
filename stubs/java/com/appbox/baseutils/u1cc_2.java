package com.appbox.baseutils;

import android.content.Context;

/** Small working replacement for appbox's obfuscated context accessor. */
public class u1cc_2 {
    public static Context ጼ() {
        return ContextUtils.getContext();
    }
}
