/*
 * Opens NetworkConfigActivity as the host settings' network row does, then taps the TCP/IP row.
 * The test checks that the started intent targets AXECOWebConfigActivity with the TCP/IP path and
 * the same device id.
 */
package hik.common.os.axalarmmodule.setting.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.webconfig.presentation.AXECOWebConfigActivity;

/** The host's network settings, opened as the host settings' network row opens them: the wired-network row opens the device's web config at its TCP/IP page. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConfigActivityTest {

    @Test
    public void theWiredRowOpensTheTcpIpConfig() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Kept in a local so the same value can be compared with what reaches the web config
        // intent.
        DeviceId deviceId = new DeviceId("Q12345678", "Q12345678");
        // AlarmSettingActivity, R.id.layout_network_config: NetworkConfigActivity.startActivity(this, deviceId)
        NetworkConfigActivity.Companion.startActivity(host, deviceId);
        Intent intent = shadowOf(host).getNextStartedActivity();

        NetworkConfigActivity page = Robolectric.buildActivity(NetworkConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No looper drain follows, so the web config must be started inside the click handler
        // itself.
        page.findViewById(R.id.layout_tcp_ip).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AXECOWebConfigActivity.class.getName(), next.getComponent().getClassName());
        // The path travels as the INTENT_URL string extra.
        assertEquals("/config/network/basic/tcpIp", next.getStringExtra("INTENT_URL"));
        // The DeviceId under INTENT_DEVICE_ID is compared with the original by equals.
        assertEquals(deviceId, next.getParcelableExtra("INTENT_DEVICE_ID"));
    }
}
