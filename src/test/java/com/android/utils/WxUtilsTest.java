/*
 * Calls WxUtils.shareToWx twice on the same activity. The first call comes before any
 * com.tencent.mm package is installed, and only a toast appears. The second comes after that
 * package is installed in the shadow package manager, and the share reaches the WXAPI log. The log
 * line must name scene 1, the title, the description and the page URL, and must not contain
 * thumb=0, which the test reads as a thumbnail having been attached.
 */
package com.android.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.unity3d.player.UnityPlayerActivity;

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
        // With the package absent, the share ends in a toast.
        assertNotNull(ShadowToast.getLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A PackageInfo carrying only the package name is enough for Robolectric's package manager
        // to report the app as installed.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        WxUtils.getInstance(activity).shareToWx(WxUtils.SHARE_TO_WX_PYQ, "https://example.org/a", "Title", "Desc");
        String shared = Await.logs("WXAPI");
        assertTrue(shared, shared.contains("scene=1 title=Title description=Desc webpage https://example.org/a")
                && !shared.contains("thumb=0"));
    }
}
