package hik.common.os.deviceaccess.netconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;

/**
 * The wired-connection confirm page, reached through the device-access router's WIRED_CONNECT_CONFIRM route (as
 * DeviceTypeChooseHelper opens it for a LINE_CONNECT device): no wireless choice for a plain add, and "connected"
 * goes on to the smart add page.
 */
@RunWith(RobolectricTestRunner.class)
public class WiredConnectConfirmActivityTest {

    @Test
    public void connectedGoesOnToSmartAdd() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own before the add flow (e.g. an agreement page)
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        DeviceAccessRouter.INSTANCE.startWiredConnectConfirm(home, new android.os.Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WiredConnectConfirmActivity.class.getName(), intent.getComponent().getClassName());

        WiredConnectConfirmActivity page = Robolectric.buildActivity(WiredConnectConfirmActivity.class, intent).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.btn_wireless_connect).getVisibility());

        page.findViewById(R.id.btn_line_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SmartAddCameraActivity.class.getName(), next.getComponent().getClassName());
    }
}
