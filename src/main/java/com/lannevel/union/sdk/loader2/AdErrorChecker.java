/*
 * Decides whether an ad load error for a given ad type may be ignored. It uses the error filter
 * that the ADX manager returns for that type, or a fixed set of codes when no filter is
 * configured.
 */
package com.lannevel.union.sdk.loader2;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.StringFog;

public final class AdErrorChecker {

    /**
     * 校验错误码是否可以忽略
     */
    public static boolean isIgnorableError(String adType, int code, String message) {
        AdSetting.Data.As.Ermr errorSetting = AdTool.getAdTool().getAdxManager().getReportErrorMsg(adType);
        if (errorSetting == null) {
            // With no configured filter, code 20001 is ignorable only when its message is
            // non-empty and lacks a fixed marker text, while codes 109502 and 112001 are always
            // ignorable.
            if ((code == 20001 && !TextUtils.isEmpty(message) && !message.contains(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    || code ==  109502 || code ==  112001) {
                return true;
            }
        } else {
            // The code is matched as a decimal string, so 500 matches "500". A code outside the
            // list falls through to false.
            if (errorSetting.getEr_cd() != null && errorSetting.getEr_cd().size() > 0 && errorSetting.getEr_cd().contains(String.valueOf(code))) {
                if (errorSetting.getEr_ms() != null && errorSetting.getEr_ms().size() > 0) {
                    boolean isIgnorable = true;
                    // If the message contains any listed fragment, the error is not ignorable.
                    // With fragments ["timeout"], "read timeout" gives false and "no fill" gives
                    // true.
                    for (int i = 0; i < errorSetting.getEr_ms().size(); i++) {
                        if (!TextUtils.isEmpty(message) && message.contains(errorSetting.getEr_ms().get(i))) {
                            isIgnorable = false;
                        }
                    }
                    return isIgnorable;
                }
                return true;
            }
        }

        return false;
    }
}
