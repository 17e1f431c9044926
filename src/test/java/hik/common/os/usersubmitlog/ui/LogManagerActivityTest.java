/*
 * Opens the log list straight from its intent after logging in and checks which action buttons
 * show. It then taps upload with nothing ticked and reads the toast's own text view to confirm the
 * select-file prompt.
 */
package hik.common.os.usersubmitlog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.usersubmitlog.R;

/** The log list, opened from the settings' "Submit Logs" row, offers upload only and asks for a pick before uploading. */
@RunWith(RobolectricTestRunner.class)
public class LogManagerActivityTest {

    @Test
    public void uploadWithNothingPickedAsksToSelectAFile() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // SettingsClickListener kind 1: Intent(activity, LogManagerActivity::class.java)
        LogManagerActivity logs = Robolectric.buildActivity(LogManagerActivity.class,
                new Intent(application, LogManagerActivity.class)).setup().get();
        // Runs work that the screen posted to the main looper during setup, so the visibility
        // checks below see the settled state.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, logs.findViewById(R.id.upload_btn).getVisibility());
        assertEquals(View.GONE, logs.findViewById(R.id.share_btn).getVisibility());

        logs.findViewById(R.id.upload_btn).performClick();
        // Lets the click's posted work run, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getLatestToast());
        // The toast carries a custom view, so its text is read from the toast_text view inside
        // that view rather than from the toast itself, then compared with the select-file string.
        assertEquals(logs.getString(R.string.osul_select_file_msg),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }
}
