package hik.business.os.convergence.feature.device.add.deviceaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo;
import hik.common.os.deviceaccess.entry.device.service.IDeviceAccessEntryService;

/** The device-access entry service, found as SearchDeviceInfo finds it: this host is no HCP LTS, so a searched device shows its own name. */
@RunWith(RobolectricTestRunner.class)
public class HPPDeviceAccessEntryServiceTest {

    @Test
    public void aSearchedDeviceKeepsItsOwnDisplayName() {
        // SearchDeviceInfo.getDisplayName: ServiceLocator.getService(IDeviceAccessEntryService.class)
        IDeviceAccessEntryService service = ServiceLocator.getService(IDeviceAccessEntryService.class);
        assertTrue(service instanceof HPPDeviceAccessEntryService);

        SearchDeviceInfo device = new SearchDeviceInfo();
        device.setDisplayName("Front door");
        device.setFullSerial("DS-2CD0000-I0000000000AAAA000000000");
        device.setModel("DS-2CD0000");
        assertEquals("Front door", device.getDisplayName());
    }
}
