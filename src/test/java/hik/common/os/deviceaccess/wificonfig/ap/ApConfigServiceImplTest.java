/*
 * Looks up ApConfigService through ARouter by its interface, checks that the implementation found
 * is ApConfigServiceImpl, and calls its Wi-Fi success callback with a host activity and an
 * ApConfigInfo whose purpose is RECONFIG_NETWORK. The next activity the host started must be
 * ReconfigNetworkActivity, carrying a "SerialNo" extra.
 */
package hik.common.os.deviceaccess.wificonfig.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.common.os.deviceaccess.base.ap.ApConfigInfo;
import hik.common.os.deviceaccess.base.ap.aroutes.ApConfigService;
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose;
import hik.common.os.deviceaccess.netconnect.reconfig.activity.ReconfigNetworkActivity;

/** The AP-config service, found as NewApConnectDeviceWifiActivity finds it: a device that took the Wi-Fi settings for a reconfiguration goes on to the reconfiguration screen. */
@RunWith(RobolectricTestRunner.class)
public class ApConfigServiceImplTest {

    @Test
    public void wifiConfigSuccessOfAReconfigurationOpensTheReconfigScreen() {
        // The host gets isBeforeLogin true as an intent extra, and unlike the other tests here no
        // login call is made first.
        FragmentActivity apScreen = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();
        ApConfigInfo info = new ApConfigInfo();
        info.setDeviceSN("E12345678");
        // With DEVICE_ADD and a hub type, the same callback opens SwitchStationActivity (see
        // SwitchStationActivityTest); RECONFIG_NETWORK here leads to the reconfiguration screen.
        info.setNetConfigPurpose(NetConfigPurpose.RECONFIG_NETWORK);

        // NewApConnectDeviceWifiActivity.onWifiConfigSuccess: ARouter.getInstance().navigation(ApConfigService::class.java)?.onWifiConfigSuccess(this, info)
        ApConfigService service = ARouter.getInstance().navigation(ApConfigService.class);
        assertTrue(service instanceof ApConfigServiceImpl);
        service.onWifiConfigSuccess(apScreen, info);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(apScreen).getNextStartedActivity();
        assertEquals(ReconfigNetworkActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of SerialNo is checked, not that it equals the serial set on info.
        assertTrue(next.hasExtra("SerialNo"));
    }
}
