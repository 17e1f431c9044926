package hik.common.os.deviceaccess.choose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.core.AddDeviceDataInstance;
import hik.common.os.deviceaccess.entry.device.add.NetConfigType;
import hik.common.os.deviceaccess.netconnect.WiredConnectConfirmActivity;

/**
 * The wireless camera's connection chooser, as ResetDeviceHintActivity opens it (no type chosen yet): choosing the
 * wired connection keeps that choice for the flow and opens the wired confirm page.
 */
@RunWith(RobolectricTestRunner.class)
public class WirelessDeviceConfigTypeChooseActivityTest {

    @Test
    public void wiredConnectionOpensTheWiredConfirm() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        AddDeviceDataInstance.getInstance().setNetConfigType(null);
        DeviceAccessRouter.INSTANCE.startWirelessConfigTypeChoose(home, new android.os.Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WirelessDeviceConfigTypeChooseActivity.class.getName(), intent.getComponent().getClassName());

        WirelessDeviceConfigTypeChooseActivity page =
                Robolectric.buildActivity(WirelessDeviceConfigTypeChooseActivity.class, intent).setup().get();
        page.findViewById(R.id.wired_connection).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NetConfigType.LINE_CONNECT, AddDeviceDataInstance.getInstance().getNetConfigType());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WiredConnectConfirmActivity.class.getName(), next.getComponent().getClassName());
    }
}
