package ezpm.device2;

import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;

/**
 * Host of the manual-add pages (ManualAddDeviceActivity): its fragments switch the page's tab and
 * hand an IP/domain device to it for adding.
 */
public interface DeviceAddMarker {

    void selectTab(int index);

    void checkIpAndAdd(IPDomainDeviceModel ipDomainDeviceModel);
}
