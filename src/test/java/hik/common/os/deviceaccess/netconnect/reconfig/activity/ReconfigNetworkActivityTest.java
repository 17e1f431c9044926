/*
 * Starts the reconfiguration screen through the router with a serial number and builds it from the
 * recorded intent. The main looper then runs until the page has ended itself. Success is read only
 * from the page's state afterwards: the serial it kept, whether it is finishing, and its result
 * code.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;

/** The reconfiguration screen, opened as SwitchStationActivity opens it (DeviceAccessRouter.startReconfigNetwork with the serial): the platform search reports the device online, so the page closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class ReconfigNetworkActivityTest {

    @Test
    public void theDeviceFoundOnlineClosesThePageWithSuccess() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity switchStation = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DeviceAccessRouter.INSTANCE.startReconfigNetwork(switchStation, "E12345678", false, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(switchStation).getNextStartedActivity();
        assertEquals(ReconfigNetworkActivity.class.getName(), next.getComponent().getClassName());
        ReconfigNetworkActivity page = Robolectric.buildActivity(ReconfigNetworkActivity.class, next).setup().get();
        // Idling after setup lets posted work, such as the search callback, run before the page's
        // end state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The serial given to the router must come back unchanged from the page.
        assertEquals("E12345678", page.getDeviceSerialNo());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
