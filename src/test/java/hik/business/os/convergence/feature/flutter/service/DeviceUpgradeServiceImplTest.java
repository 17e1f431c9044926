package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.pro_flutter.arouter.DeviceUpgradeService;

/** The device-upgrade service as the upgrade channel's "currentUpgradeStatus" asks it: a device with no upgrade under way has no status. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeServiceImplTest {

    @Test
    public void aDeviceWithNoUpgradeUnderWayHasNoStatus() {
        DeviceUpgradeService service = ServiceLocator.getService(DeviceUpgradeService.class);
        assertTrue(service instanceof DeviceUpgradeServiceImpl);

        // DeviceUpgradeChannel hands the Dart side's device serial on as it came.
        assertNull(service.getUpgradeInfo("Q12345678"));
    }
}
