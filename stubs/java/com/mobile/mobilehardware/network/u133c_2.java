package com.mobile.mobilehardware.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's network facts: the active network. */
public class u133c_2 {
    @SuppressWarnings("deprecation")
    public static Object ጼ() {
        ConnectivityManager manager = (ConnectivityManager) Facts.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return Facts.json("connected", false);
        }
        return Facts.json("connected", info.isConnected(), "type", info.getTypeName(), "subtype", info.getSubtypeName());
    }
}
