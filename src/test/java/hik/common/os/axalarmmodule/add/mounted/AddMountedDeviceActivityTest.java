package hik.common.os.axalarmmodule.add.mounted;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** Adding a wired device under a camera, opened for request 1008 as the system device list opens it for an IPC row: an IPC parent only takes a zone, so the device-type picker is hidden. */
@RunWith(RobolectricTestRunner.class)
public class AddMountedDeviceActivityTest {

    @Test
    public void anIpcParentHidesTheTypePicker() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SystemDevicePresenter: AddMountedDeviceActivity.enter(context, fromCode = 1, subSerial = item.serialNumber,
        //   parentDevType = item.devType?.type?.firstOrNull(), subDeviceName = item.name, deviceId = deviceId)
        AddMountedDeviceActivity.Companion.enter(host, 1, "S100", "IPC", "Porch camera", null, new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1008, request.requestCode);

        AddMountedDeviceActivity page = Robolectric.buildActivity(AddMountedDeviceActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, page.findViewById(R.id.ly_device_type).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ly_siren_configuration).getVisibility());
    }
}
