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
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;
import hik.common.os.deviceaccess.wificonfig.ap.activity.ApOpenDeviceWiFiActivity;

/** The second-generation doorbell's reset guide inside HowToResetDeviceAcivity (opened by a failure page's DeviceAccessRouter.startResetGuideDetail): "reset done" goes on to opening the device's hotspot. */
@RunWith(RobolectricTestRunner.class)
public class HowResetDoorBellFragmentTest {

    @Test
    public void resetDoneOpensTheHotspotStep() throws Exception {
        // the type that the serial search leaves for a second-generation doorbell
        HowToResetDeviceAcivity host = ResetGuideStart.open(AddDeviceType.DOORBELL_SECOND_GENERAL);

        Fragment guide = host.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(guide instanceof HowResetDoorBellFragment);
        guide.getView().findViewById(R.id.reset_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ApOpenDeviceWiFiActivity.class.getName(), next.getComponent().getClassName());
    }
}
