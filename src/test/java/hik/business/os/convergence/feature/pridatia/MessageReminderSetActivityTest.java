/*
 * Opens the reminder settings with a device serial, device type "IPC" and supportPlan 2, with no
 * server answer prepared. After the looper drains, the title shows while the period row stays gone
 * and the device field stays null, because nothing was loaded. The title bar's left image then
 * finishes the screen.
 */
package hik.business.os.convergence.feature.pridatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The reminder settings, opened from a device's menu (ActionDispatcher item 1): title, no period row before the server answers, back closes it. */
@RunWith(RobolectricTestRunner.class)
public class MessageReminderSetActivityTest {

    @Test
    public void withoutAServerAnswerThePeriodRowStaysHiddenAndBackCloses() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // ActionDispatcher.selectItem, item 1: deviceSerial, deviceType (category), supportPlan
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageReminderSetActivity.class)
                .putExtra("deviceSerial", "DS-0001").putExtra("deviceType", "IPC").putExtra("supportPlan", 2);

        MessageReminderSetActivity set = Robolectric.buildActivity(MessageReminderSetActivity.class, intent).setup().get();
        // Idling runs the startup load attempt, and without an answer no device or period gets
        // filled in.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(set.getString(R.string.kOSCVGMessageReminder), set.titleText.getText().toString());
        assertEquals(View.GONE, set.periodLayout.getVisibility());
        assertNull(set.device);
        // The title bar's left image acts as the back control.
        set.titleLeftImage.performClick();
        assertTrue(set.isFinishing());
    }
}
