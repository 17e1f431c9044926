/*
 * Starts the reset guide through its companion start function from a plain caller, builds it from
 * the recorded intent, and presses its confirm button. Besides the next page, the test checks the
 * shared add-device data afterwards. The network config type in AddDeviceDataInstance must still
 * be null after the click.
 */
package hik.common.os.deviceaccess.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.choose.WirelessDeviceConfigTypeChooseActivity;
import hik.common.os.deviceaccess.core.AddDeviceDataInstance;

/** The reset guide (ResetDeviceHintActivity.start, as ChimeInstallHintActivity's Next calls it): "sure" with no config type chosen opens the choice of Wi-Fi configuration. */
@RunWith(RobolectricTestRunner.class)
public class ResetDeviceHintActivityTest {

    @Test
    public void sureOpensTheConfigChoice() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity chimePage = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Companion is how Java code reaches the start function of a Kotlin companion object.
        ResetDeviceHintActivity.Companion.start(chimePage);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(chimePage).getNextStartedActivity();
        assertEquals(ResetDeviceHintActivity.class.getName(), open.getComponent().getClassName());
        ResetDeviceHintActivity page = Robolectric.buildActivity(ResetDeviceHintActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The page must still be open after setup and the idle that follows it.
        assertFalse(page.isFinishing());
        page.findViewById(R.id.sure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WirelessDeviceConfigTypeChooseActivity.class.getName(), next.getComponent().getClassName());
        // A null config type here means the click recorded no type in the shared add-device data.
        assertEquals(null, AddDeviceDataInstance.getInstance().getNetConfigType());
    }
}
