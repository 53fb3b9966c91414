package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YSDKUtilsTest {

    @Test
    public void guestSignInTellsTheGameAndShowsTheLimitNotice() throws Exception {
        noNoticeShowing();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            YSDKUtils.login();
            Await.until("the notice", () -> ShadowDialog.getLatestDialog() != null);
        } finally {
            System.setOut(out);
        }
        assertTrue(seen.toString().contains("UnitySendMessage UnityInteractHelper.()"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.title)).getText().toString().contains("Guest"));
        assertTrue(Await.logs("YSDKApi").contains("type=1"));

        notice.findViewById(R.id.tv_btn).performClick();
        YSDKUtils.startTimer();
        ShadowLooper.idleMainLooper(61, TimeUnit.MINUTES);
        YSDKUtils.stopTimer();
        assertEquals("Time is up", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    /** A web notice (type 3) that comes while no screen is up keeps none of the later ones from showing. */
    @Test
    public void aWebNoticeWithNoScreenUpDoesNotBlockTheNext() throws Exception {
        noNoticeShowing();
        Field activities = ActivityManagerUtils.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((List<?>) activities.get(ActivityManagerUtils.getInstance())).clear();
        AntiAddictRet notice = new AntiAddictRet();
        notice.type = 3;
        notice.url = "about:blank";
        Method execute = YSDKUtils.class.getDeclaredMethod("executeInstruction", AntiAddictRet.class);
        execute.setAccessible(true);
        execute.invoke(null, notice);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        execute.invoke(null, notice);
        assertTrue(Await.logs("YSDKApi").contains("type=3"));
    }

    /** The notices shown stay in YSDKUtils for the whole run: each test starts with none showing. */
    private static void noNoticeShowing() {
        YSDKUtils.mAntiAddictExecuteState = false;
    }
}
