package com.android.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WxUtilsTest {

    @Test
    public void aWebPageIsSharedWithItsThumbnailOnceWeChatIsThere() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        WxUtils.getInstance(activity).shareToWx(WxUtils.SHARE_TO_WX_PYQ, "https://example.org/a", "Title", "Desc");
        assertNotNull(ShadowToast.getLatestToast());

        installWeChat(activity);
        WxUtils.getInstance(activity).shareToWx(WxUtils.SHARE_TO_WX_PYQ, "https://example.org/a", "Title", "Desc");
        String shared = Await.logs("WXAPI");
        assertTrue(shared, shared.contains("scene=1 title=Title description=Desc webpage https://example.org/a")
                && !shared.contains("thumb=0"));
    }

    /** A saved picture's path is no URL, so no thumbnail is read from it; the picture is shared all the same. */
    @Test
    public void aSavedPictureIsSharedToAChat() throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        File picture = new File(activity.getFilesDir(), "score.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        installWeChat(activity);
        WxUtils.getInstance(activity);
        WxUtils.shareImg(SendMessageToWX.Req.WXSceneSession, activity, picture.getPath());
        String shared = Await.logs("WXAPI");
        assertTrue(shared, shared.contains("scene=0 title=null description=null image " + picture.getPath()));
    }

    private static void installWeChat(UnityPlayerActivity activity) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }
}
