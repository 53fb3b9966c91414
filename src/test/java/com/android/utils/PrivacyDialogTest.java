package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.android.utils.dialog.DialogHelper;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private final List<String> seen = new ArrayList<>();
    private final HandlePrivacyUtils.OnPrivacyListener listener = new HandlePrivacyUtils.OnPrivacyListener() {
        public void onAgreeAndEnter() { seen.add("agree"); }
        public void onRefuseAndExist() { seen.add("refuse"); }
        public void onAgreeAlready() { seen.add("already"); }
        public void onClickPrivacy() { seen.add("privacy"); }
        public void onClickUserRule() { seen.add("rule"); }
    };

    @Test
    public void linksOpenThePagesAgreeEntersAndClearsTheFlag() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        HandlePrivacyUtils.handleUserAgreement(activity, listener);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView links = consent.findViewById(R.id.txt_privacy);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[1].onClick(links);
        assertEquals("User Agreement", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.web_title)).getText().toString());

        consent.findViewById(R.id.txt_agree).performClick();
        Await.until("the dismissal", () -> seen.contains("agree"));
        assertFalse(consent.isShowing());
        assertEquals("[rule, agree]", seen.toString());
    }

    @Test
    public void disagreeLeaves() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        HandlePrivacyUtils.handleUserAgreement(activity, listener);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_disagree).performClick();
        Await.until("the dismissal", () -> !seen.isEmpty());
        assertEquals("[refuse]", seen.toString());
    }

    @Test
    public void thePermissionDialogAfterTheAnswerDoesNotRepeatIt() throws ReflectiveOperationException {
        Field shared = DialogHelper.class.getDeclaredField("dialog"); // one dialog per process: not one from an earlier test's window manager
        shared.setAccessible(true);
        shared.set(null, null);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        HandlePrivacyUtils.handleUserAgreement(activity, listener);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_disagree).performClick();
        Await.until("the answer", () -> !seen.isEmpty());
        DialogHelper.showPermissionDesDialog(activity, "Phone state", "Used to keep your account safe.").dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("[refuse]", seen.toString());
    }

    /** The one shared dialog is made anew after the permission dialog moved it to the top, and for a new screen. */
    @Test
    public void thePrivacyDialogIsMadeAnewAfterThePermissionDialogAndForANewScreen() throws ReflectiveOperationException {
        noSharedDialog();
        ActivityController<UnityPlayerActivity> first = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        DialogHelper.showPermissionDesDialog(first.get(), "Phone state", "Used to keep your account safe.").dismiss();
        HandlePrivacyUtils.handleUserAgreement(first.get(), listener);
        Dialog old = ShadowDialog.getLatestDialog();
        assertEquals(Gravity.CENTER, old.getWindow().getAttributes().gravity);

        first.destroy(); // the unanswered dialog goes with its screen
        HandlePrivacyUtils.handleUserAgreement(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get(), listener);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotSame(old, consent);
        old.findViewById(R.id.txt_disagree).performClick(); // each dialog's buttons close that dialog
        assertFalse(old.isShowing());
        assertTrue(consent.isShowing());
    }

    @Test
    public void thePermissionDialogOfAClosedScreenIsNotReturnedForANewOne() throws ReflectiveOperationException {
        noSharedDialog();
        ActivityController<UnityPlayerActivity> first = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Dialog old = DialogHelper.showPermissionDesDialog(first.get(), "Phone state", "Used to keep your account safe.");
        first.destroy();
        UnityPlayerActivity second = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Dialog why = DialogHelper.showPermissionDesDialog(second, "Phone state", "Used to keep your account safe.");
        assertNotSame(old, why);
        assertTrue(why.isShowing());
    }

    /** One dialog per process: not one from an earlier test's window manager. */
    private static void noSharedDialog() throws ReflectiveOperationException {
        Field shared = DialogHelper.class.getDeclaredField("dialog");
        shared.setAccessible(true);
        shared.set(null, null);
    }
}
