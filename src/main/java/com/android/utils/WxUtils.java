/*
 * Builds WeChat OpenSDK share requests for web pages, text and images and sends them through one
 * static IWXAPI. Constructing an instance with a non-null context, directly or through
 * getInstance, creates and registers that api with the app id from AppConfigManager, replacing any
 * earlier one. Every share method dereferences api, so such a construction must come first. Two
 * helpers turn thumbnails into byte arrays. Every request except shareWeb takes its transaction
 * from buildTransaction.
 */
package com.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.BaseApplication;
import com.android.appconfig.AppConfigManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class WxUtils {
    /**
     * The instance shareToWx methods send to the timeline only when type equals SHARE_TO_WX_PYQ.
     * Any other int, including SHARE_TO_WX_FRIEND, sends to a session.
     */
    public static final int SHARE_TO_WX_PYQ = 65537;
    public static final int SHARE_TO_WX_FRIEND = 65538;

    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI api;

    /**
     * Returns a new object on each call, and each call re-creates the shared static api.
     */
    public static WxUtils getInstance(Context context) {
        return new WxUtils(context);
    }

    public WxUtils(Context context) {
        if (context == null) {
            // A null context leaves api unchanged, so it stays null if no earlier instance was
            // built.
            return;
        }
        api = WXAPIFactory.createWXAPI(context, AppConfigManager.getInstance().getWXID(), true);
        api.registerApp(AppConfigManager.getInstance().getWXID());
    }

    public IWXAPI getApi() {
        return api;
    }

    public void shareToWx(int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        // With an empty URL the request carries no link. If sendReq returns false, a toast is
        // shown; the static share methods ignore that result.
        webpage.webpageUrl = "";
        WXMediaMessage msg = new WXMediaMessage(webpage);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        req.message = msg;
        req.scene = type == SHARE_TO_WX_PYQ ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        //发送给哪里，是朋友圈还是单聊或群聊
        if (!api.sendReq(req)) {
            Toast.makeText(BaseApplication.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }


    public void shareToWx(int type, String shareUrl, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The thumbnail comes from a bundled drawable. It is recompressed to under 128 KB, and
        // bmpToByteArray then recycles the decoded bitmap.
        Bitmap icon = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.share_img_red_pack);
        msg.thumbData = bmpToByteArray(icon, true, 128);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        req.scene = type == SHARE_TO_WX_PYQ ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            Toast.makeText(BaseApplication.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }


    public static void shareWeb(final int type, Context context, String url, String title, final String text, final Bitmap thumb) {
        // The static variants first check that WeChat is installed. If it is not, they show a
        // toast and send nothing.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = text;
        msg.setThumbImage(thumb);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = StringFog.decrypt(new byte[]{}, new byte[]{});
        req.message = msg;
        // Unlike the instance methods, type is compared against the SDK's WXSceneSession constant,
        // and anything else goes to the timeline. So SHARE_TO_WX_FRIEND, which differs from
        // WXSceneSession, posts to the timeline here.
        req.scene = type == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void shareText(final int type, Context context, String text, final String textTitle) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The textTitle argument is stored as the message description, not as a title field.
        msg.description = textTitle;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        req.message = msg;
        req.scene = type == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void shareImg(final int type, Context context, String imagePath) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imagePath;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap bmp = null;
        try {
            // imagePath is opened as a URL and downloaded on the calling thread. A plain file path
            // without a scheme throws MalformedURLException, which is an IOException. In that case
            // the message is sent without a thumbnail.
            URL url = new URL(imagePath);
            bmp = BitmapFactory.decodeStream(url.openStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bmp != null) {
            // The image is scaled to a fixed 120x150 whatever its aspect ratio, and the original
            // is recycled. The scaled copy is recycled inside bitmapToByteArray after encoding.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            bmp.recycle();
            msg.thumbData = bitmapToByteArray(thumbBmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        req.message = msg;
        req.scene = type == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private static byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG encoding ignores the quality argument, so this output is not reduced to any size
        // limit.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, int kb) {
        int quality = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        //图片不小于规定大小时降低质量重新压缩
        while (output.size() / 1024 >= kb) {
            //清除output
            output.reset();
            quality -= 5;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    private static String buildTransaction(final String type) {
        // A null type yields just the millisecond timestamp. Otherwise the timestamp is appended,
        // so type x at 12345 ms gives x12345.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
