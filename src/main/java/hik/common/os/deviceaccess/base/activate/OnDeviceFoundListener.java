/*
 * Callback for a discovered device, reporting its serial and status bytes.
 */
package hik.common.os.deviceaccess.base.activate;

public interface OnDeviceFoundListener {
    void onDeviceFound(String serialNumber, byte isActivated, byte isOpenHCPlatform, byte enableHCPlatform, byte byDiscoveryOnly);
}
