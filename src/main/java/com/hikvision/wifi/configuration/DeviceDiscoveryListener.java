package com.hikvision.wifi.configuration;

/**
 * Told about the devices that a discovery finds and loses, and about its failures.
 */
public interface DeviceDiscoveryListener {

    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onError(String message, int errorCode);
}
