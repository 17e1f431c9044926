/*
 * Opens the reset guide host with no device type and presses the guide's reset-done view. It then
 * checks which activity the host started.
 */
package hik.common.os.deviceaccess.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ResetGuideStart;
import hik.common.os.deviceaccess.R;

/** The wireless camera's reset guide inside HowToResetDeviceAcivity (opened by DeviceAccessRouter.startResetGuideDetail): "reset done" goes on to the camera's restart hint. */
@RunWith(RobolectricTestRunner.class)
public class HowResetWirelessIpcFragmentTest {

    @Test
    public void resetDoneOpensTheRestartHint() throws Exception {
        // With null as the type, the host shows the wireless camera's guide, which the instanceof
        // check below relies on.
        HowToResetDeviceAcivity host = ResetGuideStart.open(null);

        Fragment guide = host.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(guide instanceof HowResetWirelessIpcFragment);
        guide.getView().findViewById(R.id.reset_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The start is recorded on the host activity, not on the fragment, so the host's shadow is
        // queried.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(IpcRestartHintActivity.class.getName(), next.getComponent().getClassName());
    }
}
