package com.mobile.mobilehardware.u133c;

import java.io.File;

/** Small working replacement for mobilehardware's one yes/no device check: whether an su binary is on the path (root). */
public class u133c_2 {
    public static boolean ጼ() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(":")) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
