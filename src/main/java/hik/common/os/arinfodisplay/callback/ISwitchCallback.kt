/*
 * Declares the host-side operations that switch display code calls: renaming a device, reading the
 * Wi-Fi SSID, taking a capture, loading a port device image and opening other screens. Rename,
 * capture and image requests return their results through the callback object passed in, not as
 * return values. getWifiSsid may return null.
 */
package hik.common.os.arinfodisplay.callback

import hik.common.os.arinfodisplay.switchboard.DeviceNameEncodeType

interface ISwitchCallback {
    fun modifyDeviceName(
        deviceName: String,
        deviceSerial: String,
        callback: IModifyDeviceNameCallback
    )

    fun getWifiSsid(): String?

    fun capture(
        deviceSerial: String,
        shouldLoadCache: Boolean,
        captureCallback: ICaptureCallback
    )

    fun deviceNameEncodeType(deviceSerial: String): DeviceNameEncodeType
    fun gotoSwitchTopology(switchSerial: String)
    fun gotoSwitchDetail(switchSerial: String)
    fun gotoOfficialSite()
    fun gotoPortDeviceDetail(deviceSerial: String, switchSerial: String)
    fun getPortDeviceImageByDeviceMode(
        deviceSerial: String,
        deviceMode: String,
        imageCallback: IImageCallback
    )
    
    fun finishScannedSwitch(switchSerial: String)
    fun hasScannedSwitch(switchSerial: String)
}
