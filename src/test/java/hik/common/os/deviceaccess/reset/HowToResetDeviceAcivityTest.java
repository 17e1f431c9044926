/*
 * Builds the reset guide's host from the intent ResetGuideStart produces for no device type. It
 * checks that the host stays open and shows the wireless camera's guide with its reset view on
 * screen.
 */
package hik.common.os.deviceaccess.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ResetGuideStart;
import hik.common.os.deviceaccess.R;

/** The reset guide's detail, opened as the failure pages open it (DeviceAccessRouter.startResetGuideDetail): for the add flow's default type, a wireless camera, it shows the wireless-camera guide. */
@RunWith(RobolectricTestRunner.class)
public class HowToResetDeviceAcivityTest {

    @Test
    public void aWirelessCameraGetsItsResetGuide() throws Exception {
        // Both arguments are null, the default case. The returned intent must already target the
        // host activity.
        Intent next = ResetGuideStart.guideIntent(null, null);
        assertEquals(HowToResetDeviceAcivity.class.getName(), next.getComponent().getClassName());
        HowToResetDeviceAcivity page = Robolectric.buildActivity(HowToResetDeviceAcivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        Fragment guide = page.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(guide instanceof HowResetWirelessIpcFragment);
        // isShown is true only if the view and all of its ancestors are visible and attached. A
        // hidden fragment container fails this check.
        assertTrue(guide.getView().findViewById(R.id.reset_tv).isShown());
    }
}
