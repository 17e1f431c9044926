package ezpm.sadp4;

import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/**
 * Told by the SADP search when a device on the local network is found, changes or is gone.
 */
public interface DeviceListener {
    void onDeviceAdd(SADPDeviceModel device);

    void onDeviceUpdate(SADPDeviceModel device);

    void onDeviceRemove(SADPDeviceModel device);
}
