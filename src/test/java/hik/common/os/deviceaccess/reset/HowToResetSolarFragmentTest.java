package hik.common.os.deviceaccess.reset;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ResetGuideStart;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;

/** The solar camera's reset guide inside HowToResetDeviceAcivity (opened by a failure page's DeviceAccessRouter.startResetGuideDetail): "reset done" closes the guide, back to the failure page. */
@RunWith(RobolectricTestRunner.class)
public class HowToResetSolarFragmentTest {

    @Test
    public void resetDoneClosesTheGuide() throws Exception {
        // the type that the serial search leaves for a solar camera
        HowToResetDeviceAcivity host = ResetGuideStart.open(AddDeviceType.SOLAR_IPC);

        Fragment guide = host.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(guide instanceof HowToResetSolarFragment);
        assertFalse(host.isFinishing());
        guide.getView().findViewById(R.id.reset_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
