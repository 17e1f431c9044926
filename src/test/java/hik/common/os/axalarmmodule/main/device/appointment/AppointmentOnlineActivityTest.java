/*
 * Starts the appointment-online page with the same device-id extra that the status page passes,
 * then clicks its cancel button. The page must answer with a confirmation prompt rather than
 * cancelling at once. The prompt is found by scanning the page's fragments after the main looper
 * drains.
 */
package hik.common.os.axalarmmodule.main.device.appointment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.commonwidget.fragment.PromptDialog;

/** The appointment-online page, opened as the status page's appointment row opens it: cancelling the appointment asks first. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentOnlineActivityTest {

    @Test
    public void cancellingTheAppointmentAsksFirst() throws Exception {
        // The page needs a saved login before it is created.
        SavedLogin.logInAtStart();
        // AlarmDeviceStatusActivity.onAppointmentClick: Intent(activity, AppointmentOnlineActivity) + INTENT_DEVICE_ID, appointLauncher.launch
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentOnlineActivity.class)
                .putExtra("INTENT_DEVICE_ID", new DeviceId("Q12345678", "Q12345678"));
        // The extra key "INTENT_DEVICE_ID" must match the one the page reads, or it opens without
        // a device.
        AppointmentOnlineActivity page = Robolectric.buildActivity(AppointmentOnlineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // LoadingButton hands its inner button's click to the page's listener
        page.findViewById(R.id.loading_btn_cancel).findViewById(R.id.button).performClick();
        // The prompt is added through a posted fragment transaction, so it appears only after this
        // drain.
        shadowOf(Looper.getMainLooper()).idle();
        // The last matching fragment wins, and it stays null if no prompt was shown.
        PromptDialog dialog = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog) dialog = (PromptDialog) f;
        }
        assertNotNull(dialog);
    }
}
