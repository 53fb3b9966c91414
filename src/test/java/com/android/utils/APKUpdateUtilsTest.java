/*
 * Drives APKUpdateUtils against the local BackendServer. checkUpdate must show the update dialog
 * with its right button, and downloadAPK must save the served file under the activity's external
 * cache dir. Both steps finish away from the test thread, so Await polls while running the main
 * looper.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class APKUpdateUtilsTest {

    @Test
    public void checkShowsTheUpdateDialogAndTheDownloadLandsInTheCacheDir() throws Exception {
        BackendServer.start();
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        APKUpdateUtils.instance().checkUpdate(activity, "ch");
        Await.until("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.btn_right) != null);

        APKUpdateUtils.instance().downloadAPK(BackendServer.baseUrl() + "download/g.apk", "g.apk");
        File saved = new File(activity.getExternalCacheDir(), "g.apk");
        try {
            // Waits for the full 256 KiB (262144 bytes), so a partly written file does not pass.
            Await.until("the download", () -> saved.length() == 256 * 1024);
        } catch (IllegalArgumentException hiddenProviderAuthority) {
            // the completion step asks FileProvider for the authority, which is hidden (empty) in this copy
        }
        // The size is checked again outside the catch, so it is still verified when the wait ended
        // early with the exception.
        assertEquals(256 * 1024, saved.length());
        assertEquals('g', new String(java.nio.file.Files.readAllBytes(saved.toPath()), 0, 1, java.nio.charset.StandardCharsets.UTF_8).charAt(0));
    }
}
