/*
 * Follows the log list's title-bar button to the settings screen. The intent that button started
 * for a result is taken from the shadow and used to build the settings activity, so that activity
 * gets the same extras. The test checks that logging starts on, taps the switch, and searches the
 * fragment manager for a prompt dialog.
 */
package hik.common.os.usersubmitlog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;
import hik.common.os.usersubmitlog.R;

/** The log settings, opened from the log list's title bar, show logging on and ask before turning it off. */
@RunWith(RobolectricTestRunner.class)
public class LogSettingActivityTest {

    @Test
    public void turningLoggingOffAsksForConfirmation() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        LogManagerActivity logs = Robolectric.buildActivity(LogManagerActivity.class,
                new Intent(application, LogManagerActivity.class)).setup().get();
        // The right-hand button is looked up inside the titlebar view, which scopes the id search
        // to the title bar.
        logs.findViewById(R.id.titlebar).findViewById(R.id.os_cw_title_bar_right1).performClick();
        // The button uses startActivityForResult, so the intent is read from the for-result queue,
        // not from getNextStartedActivity.
        Intent intent = shadowOf(logs).getNextStartedActivityForResult().intent;
        assertEquals(LogSettingActivity.class.getName(), intent.getComponent().getClassName());

        LogSettingActivity settings = Robolectric.buildActivity(LogSettingActivity.class, intent).setup().get();
        IOSSwitch logSwitch = settings.findViewById(R.id.iosSwitch);
        assertTrue(logSwitch.isOn());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.log_setting_layout).getVisibility());

        logSwitch.performClick();
        // Showing a dialog fragment commits asynchronously, so the main looper is idled before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        PromptDialog dialog = null;
        // The dialog is found by type, not by tag. If several prompt dialogs were present, the
        // loop would keep the last one.
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog) dialog = (PromptDialog) f;
        }
        assertNotNull(dialog);
    }
}
