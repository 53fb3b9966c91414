package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Plain stand-in for the WeChat open SDK's factory. The API it makes checks whether the WeChat app is installed
 * (package com.tencent.mm) and, if it is and the app was registered, hands a share request on by logging it
 * under the tag "WXAPI"; WeChat itself is not here.
 */
public class WXAPIFactory {
    /**
     * checkSignature is ignored here; the real API uses it to check WeChat's signature.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled() || registered == null) {
                    return false;
                }
                String what = req.transaction;
                if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                    what = "scene=" + share.scene + " title=" + share.message.title + " description=" + share.message.description
                            + " " + share.message.mediaObject + " thumb=" + (share.message.thumbData == null ? 0 : share.message.thumbData.length);
                }
                Log.i("WXAPI", "share app=" + registered + " " + what);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
