package hik.common.os.deviceconfigwebview;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity;
import hik.common.os.deviceconfigwebview.model.DeviceInfo;
import hik.common.os.deviceconfigwebview.model.DeviceType;

/**
 * The AX hybrid pro configuration page's back call closes its screen. The host is attached, not
 * created (it needs a login); the bridge is built as WebConfigActivity.onCreate builds it, with the
 * device info that its initData fills.
 */
@RunWith(RobolectricTestRunner.class)
public class AxHybridProJsInterfaceTest {

    @Test
    public void thePagesBackCallClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AXPROWebConfigActivity.class);
        AXPROWebConfigActivity activity = Robolectric.buildActivity(AXPROWebConfigActivity.class, intent).get();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceSerial("Q12345678");
        deviceInfo.setDeviceType(DeviceType.AX_HYBRID_PRO_OTAP);
        AxHybridProJsInterface bridge = new AxHybridProJsInterface(activity, deviceInfo);

        bridge.onJsBackPressed();

        assertTrue(activity.isFinishing());
    }
}
