/*
 * Signs in through YSDKUtils.login after an activity has been set up. It captures System.out to
 * see the message sent to the game, then checks the title of the notice dialog and the YSDKApi
 * log.
 */
package com.android.utils;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YSDKUtilsTest {

    @Test
    public void guestSignInTellsTheGameAndShowsTheLimitNotice() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // System.out is swapped for a buffer only around the login and the wait, and is restored
        // in finally so that later output goes back to the console even if the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            YSDKUtils.login();
            Await.until("the notice", () -> ShadowDialog.getLatestDialog() != null);
        } finally {
            System.setOut(out);
        }
        // The captured output must show a UnitySendMessage call addressed to UnityInteractHelper.
        assertTrue(seen.toString().contains("UnitySendMessage UnityInteractHelper.()"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.title)).getText().toString().contains("Guest"));
        // The sign-in type logged under YSDKApi must be type=1.
        assertTrue(Await.logs("YSDKApi").contains("type=1"));
    }
}
