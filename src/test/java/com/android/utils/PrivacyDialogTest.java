/*
 * Drives the privacy-consent dialog that HandlePrivacyUtils.handleUserAgreement opens on a
 * Robolectric activity, and records every listener callback in order in the shared seen list. One
 * test clicks a link in the consent text, checks that a page titled "User Agreement" opens, then
 * agrees. Another refuses. The third checks that a permission dialog shown after the answer adds
 * no further callback. Each test builds its own activity, calls handleUserAgreement first and only
 * then reads the dialog back through ShadowDialog.getLatestDialog.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    /**
     * Each callback appends one word, so the list's string form, such as "[rule, agree]", records
     * both which callbacks ran and in what order.
     */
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
        // The spans come back in text order, and index 1 is the second link, which this test
        // expects to open the user agreement and call onClickUserRule.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[1].onClick(links);
        // The latest dialog is now the web page the span opened rather than the consent dialog,
        // which is why the consent dialog was kept in a local variable beforehand.
        assertEquals("User Agreement", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.web_title)).getText().toString());

        consent.findViewById(R.id.txt_agree).performClick();
        // The agreement reaches the listener asynchronously, so the test waits for the "agree"
        // entry before it checks that the dialog has closed.
        Await.until("the dismissal", () -> seen.contains("agree"));
        assertFalse(consent.isShowing());
        // Exactly two callbacks are allowed, the link click and then the agreement; a repeated or
        // extra callback such as onAgreeAlready would change the string.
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
        // The dialog is dismissed at once, because the only question is whether showing it fires a
        // consent callback.
        DialogHelper.showPermissionDesDialog(activity, "Phone state", "Used to keep your account safe.").dismiss();
        // Runs the main-looper tasks that the dismissal posted, so any callback they trigger lands
        // before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("[refuse]", seen.toString());
    }
}
