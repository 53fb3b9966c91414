package com.mobile.mobilehardware.simcard;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mobile.mobilehardware.Facts;

/** Small working replacement for mobilehardware's SIM facts. */
public class u1cc_2 {
    public static Object ጼ() {
        TelephonyManager manager = (TelephonyManager) Facts.context().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return Facts.json("simState", TelephonyManager.SIM_STATE_UNKNOWN);
        }
        return Facts.json("simState", manager.getSimState(), "operator", manager.getSimOperatorName(),
                "country", manager.getSimCountryIso());
    }
}
