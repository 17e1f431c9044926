/*
 * Logs in, opens the new-group screen, taps its add-device button and checks that a multi-select
 * DeviceSelectDialog is attached; it then taps the dialog's close view and checks that no such
 * fragment remains. Fragment transactions are committed asynchronously, so the main looper is
 * idled after each click or the lookup would run before the dialog is added or removed.
 */
package hik.business.os.convergence.feature.device.arming;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

/** The device picker, as the new-group screen's "add device" opens it (multi-select, the screen as its Interactor). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSelectDialogTest {

    @Test
    public void addDeviceShowsThePickerAndCloseDismissesIt() throws Exception {
        // Done first, so the screen is built with a session already in place.
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupActivity.class);
        AddGroupActivity activity = Robolectric.buildActivity(AddGroupActivity.class, intent).setup().get();

        activity.getBinding().addDevice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceSelectDialog dialog = find(activity);
        assertNotNull(dialog);
        assertTrue(dialog.multiSelect);

        dialog.requireDialog().findViewById(hik.business.os.convergence.R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(activity) == null);
    }

    /**
     * Scans the fragments the screen's manager holds now and returns the first DeviceSelectDialog,
     * or null when none is attached; the close check relies on that null.
     */
    private static DeviceSelectDialog find(AddGroupActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceSelectDialog) {
                return (DeviceSelectDialog) f;
            }
        }
        return null;
    }
}
