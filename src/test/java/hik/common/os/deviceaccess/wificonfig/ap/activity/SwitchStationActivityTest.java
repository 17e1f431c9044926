/*
 * Sets the shared add-device type to AXIOM_HUB, calls the AP-config service's success callback
 * with DEVICE_ADD as the purpose, and checks that the host then starts SwitchStationActivity. The
 * page is built from that intent, and its name and tip text views are compared with the
 * station-mode strings. Because the type lives on the AddDeviceDataInstance singleton, the test
 * then clears it and rebuilds the page from the same intent to show that the page does not finish
 * when no type is left.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.ap.ApConfigInfo;
import hik.common.os.deviceaccess.base.ap.aroutes.ApConfigService;
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose;
import hik.common.os.deviceaccess.core.AddDeviceDataInstance;
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;

/** The station-mode page, opened as the AP-config service opens it after a hub (switched by hand) took the Wi-Fi settings: it names the hub's station mode and shows the open-station tip. */
@RunWith(RobolectricTestRunner.class)
public class SwitchStationActivityTest {

    @Test
    public void aHubAddShowsItsStationModeTip() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity apScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The type goes on the shared singleton before the callback; info itself carries only the
        // serial and the purpose.
        AddDeviceDataInstance.getInstance().setAddDeviceType(AddDeviceType.AXIOM_HUB);
        ApConfigInfo info = new ApConfigInfo();
        info.setDeviceSN("E12345678");
        info.setNetConfigPurpose(NetConfigPurpose.DEVICE_ADD);

        ARouter.getInstance().navigation(ApConfigService.class).onWifiConfigSuccess(apScreen, info);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(apScreen).getNextStartedActivity();
        assertEquals(SwitchStationActivity.class.getName(), next.getComponent().getClassName());
        SwitchStationActivity page = Robolectric.buildActivity(SwitchStationActivity.class, next).setup().get();

        // Texts are compared with the app's own string resources, so the check holds in any
        // locale.
        assertEquals(page.getString(R.string.host_station_mode),
                ((TextView) page.findViewById(R.id.device_general_name)).getText().toString());
        assertEquals(page.getString(R.string.open_station_mode_hint),
                ((TextView) page.findViewById(R.id.open_station_tip)).getText().toString());

        // Opened again with no device type left in the shared add data, the page still opens.
        AddDeviceDataInstance.getInstance().setAddDeviceType(null);
        // The same intent is reused, so only the cleared singleton differs from the first build.
        SwitchStationActivity bare = Robolectric.buildActivity(SwitchStationActivity.class, next).setup().get();
        // Only that the page stays open is checked; the texts shown without a type are not
        // asserted.
        assertFalse(bare.isFinishing());
    }
}
