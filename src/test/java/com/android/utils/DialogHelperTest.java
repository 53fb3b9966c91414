/*
 * Robolectric checks of DialogHelper on a live UnityPlayerActivity, with time driven by the shadow
 * main looper. A notice with a delay hides its exit button and closes once the delay has passed,
 * while a notice with zero delay shows the exit and stays up. The two-button dialog hides the part
 * whose text is empty and the icon when its id is 0, and each button closes the dialog and reports
 * its side. The permission tips button opens the app's details settings.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

import com.android.utils.dialog.DialogHelper;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void noticeClosesAfterItsDelayAndWithoutOneOffersOnlyTheExit() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        DialogHelper.showNoticeContentDialg(activity, "maintenance", 3);
        Dialog timed = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, timed.findViewById(R.id.dialog_exist).getVisibility());
        // After 2 of the 3 seconds the notice is still up, and the last second closes it, so the
        // delay is counted in seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(timed.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(timed.isShowing());

        DialogHelper.showNoticeContentDialg(activity, "closed", 0);
        Dialog blocking = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, blocking.findViewById(R.id.dialog_exist).getVisibility());
        // With no delay, nothing closes the notice, even after an hour of looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        assertTrue(blocking.isShowing());
    }

    @Test
    public void twoButtonDialogHidesEmptyPartsAndEachButtonClosesThenCalls() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        DialogHelper.DialogBtnClickListener listener = new DialogHelper.DialogBtnClickListener() {
            public void clickLeftBtn() { clicks.add("left"); }
            public void clickRightBtn() { clicks.add("right"); }
        };
        Dialog dialog = DialogHelper.showLeftAndRightBtnDialog(activity, "", "desc", "No", "Yes", 0, null, listener);
        assertEquals(View.GONE, dialog.findViewById(R.id.content_text).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.icon).getVisibility());
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        // The second dialog swaps which text is empty and passes a real icon; only its right
        // button is pressed.
        DialogHelper.showLeftAndRightBtnDialog(activity, "t", "", "No", "Yes", R.drawable.new_dow, null, listener)
                .findViewById(R.id.btn_right).performClick();
        // The list shows each listener fired exactly once, left and then right.
        assertEquals("[left, right]", clicks.toString());
    }

    @Test
    public void permissionTipsOkOpensTheAppSettings() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        DialogHelper.showPermissionTipsDialog(activity).findViewById(R.id.btn_ok).performClick();
        // Reads the intent the activity recorded as started, which Robolectric keeps instead of
        // opening the settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
