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
import hik.common.os.deviceaccess.wificonfig.qrcode.WiFiQRGenerateActivity;

/** The doorbell guide after a failed Wi-Fi add (NormalWifiConnectFailActivity's startResetGuideDetail with the doorbell hint): "next" goes on to the Wi-Fi QR code in mode 0. */
@RunWith(RobolectricTestRunner.class)
public class HowResetDoorBellAfterAddFailedFragmentTest {

    @Test
    public void nextOpensTheWifiQrCode() throws Exception {
        // the type that the serial search leaves for a first-generation wireless doorbell
        HowToResetDeviceAcivity host = ResetGuideStart.open(AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS, true);

        Fragment guide = host.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(guide instanceof HowResetDoorBellAfterAddFailedFragment);
        guide.getView().findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WiFiQRGenerateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("key_mode", -1));
    }
}
