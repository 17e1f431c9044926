package hik.common.os.deviceaccess.devices.cellularIPC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity;

/**
 * The cellular camera hint, as DeviceTypeChooseHelper opens it for a SIM_4G device: the plain solar camera hint,
 * and "next" goes on to the smart add page through the device-access router.
 */
@RunWith(RobolectricTestRunner.class)
public class CellularDeviceHintActivityTest {

    @Test
    public void nextOpensTheSmartAddPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // DeviceTypeChooseHelper: activity.startActivity(Intent(activity, CellularDeviceHintActivity::class.java))
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CellularDeviceHintActivity.class);

        CellularDeviceHintActivity page = Robolectric.buildActivity(CellularDeviceHintActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.solar_ipc_init_hint),
                ((TextView) page.findViewById(R.id.init_device_introduce_tv)).getText().toString());

        page.findViewById(R.id.sure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SmartAddCameraActivity.class.getName(), next.getComponent().getClassName());
    }
}
