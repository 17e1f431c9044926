/*
 * Opens ApOpenDeviceWiFiActivity through DeviceAccessRouter.startApOpenDeviceWifi from a bare host
 * with an empty bundle, then builds the page from the captured intent. Creating the page alone
 * must make it finish and start ResetDeviceHintActivity with FLAG_ACTIVITY_CLEAR_TOP, with no user
 * input in between.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.reset.ResetDeviceHintActivity;

/** The "open the device's Wi-Fi" step, opened as the AP retry buttons open it (DeviceAccessRouter.startApOpenDeviceWifi): it hands on to the reset guide (clear-top) and closes. */
@RunWith(RobolectricTestRunner.class)
public class ApOpenDeviceWiFiActivityTest {

    @Test
    public void itForwardsToTheResetGuideAndCloses() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity failPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DeviceAccessRouter.INSTANCE.startApOpenDeviceWifi(failPage, new Bundle(), null);
        // Idling first lets any posted start run before the host's started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(failPage).getNextStartedActivity();
        assertEquals(ApOpenDeviceWiFiActivity.class.getName(), open.getComponent().getClassName());
        ApOpenDeviceWiFiActivity page = Robolectric.buildActivity(ApOpenDeviceWiFiActivity.class, open).setup().get();
        // The hand-on may also be posted, so the looper is idled again before isFinishing and the
        // next intent are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        Intent guide = shadowOf(page).getNextStartedActivity();
        assertEquals(ResetDeviceHintActivity.class.getName(), guide.getComponent().getClassName());
        // CLEAR_TOP closes the screens above an existing ResetDeviceHintActivity in the task
        // instead of stacking a new one on top of them.
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
