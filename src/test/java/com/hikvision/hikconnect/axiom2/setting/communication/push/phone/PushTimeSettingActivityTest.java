/*
 * Opens the custom push time page as the call page does, with intent_from_type 2, then toggles its
 * time filter and presses back. The date rows start hidden and show on the toggle without a looper
 * idle. Back must then raise a dialog and leave the page running instead of finishing it.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The call page's custom push time row opens this page: turning the time filter on shows the date rows, and leaving with that change unsaved asks first. */
@RunWith(RobolectricTestRunner.class)
public class PushTimeSettingActivityTest {

    @Test
    public void anUnsavedToggleAsksBeforeLeaving() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // PhoneNoticeFragment, R.id.customPushTimeGl: intent_from_type 2, request 12
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushTimeSettingActivity.class)
                .putExtra("intent_from_type", 2);

        PushTimeSettingActivity activity = Robolectric.buildActivity(PushTimeSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals(activity.getString(R.string.ax2_custom_push_time), titleBar.titleText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.setDateLayout).getVisibility());

        // Turning the filter on both reveals the date rows and leaves the page with an unsaved
        // change, which the back press below depends on.
        activity.findViewById(R.id.customPushTimeIv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setDateLayout).getVisibility());

        titleBar.leftLayout.getChildAt(0).performClick();
        // Drained so that anything the back press posted to the main thread runs before the latest
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // If the page were finishing here, the unsaved toggle would have been dropped without
        // asking.
        assertFalse(activity.isFinishing());
    }
}
