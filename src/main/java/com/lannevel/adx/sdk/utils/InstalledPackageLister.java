/*
 * Gives the package names of the installed apps through a stateless singleton, in the order the
 * package manager returns them.
 */
package com.lannevel.adx.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/** Lists the packages installed on the device. */
public final class InstalledPackageLister {
    private static final InstalledPackageLister INSTANCE = new InstalledPackageLister();

    private InstalledPackageLister() {
    }

    public static InstalledPackageLister getInstance() {
        return INSTANCE;
    }

    public List<String> listInstalledPackages(Context context) {
        List<String> names = new ArrayList<>();
        // Flags 0 asks for basic info only. On newer Android, package visibility rules limit which
        // packages this list can include.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }
}
