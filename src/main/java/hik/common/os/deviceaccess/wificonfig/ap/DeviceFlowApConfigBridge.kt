/*
 * Adjusts an ApConfigInfo.Builder from the device flow config held by AddDeviceDataInstance for a
 * given network-config type. Only hotspot flows change the builder. Three independent checks then
 * run: one exclusive choice of AP type, an optional HAP tap, and the SMB portal flag. All
 * comparisons ignore case and treat a null field as empty, so it never matches.
 */
package hik.common.os.deviceaccess.wificonfig.ap

import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.add.DeviceFlowConfig
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

object DeviceFlowApConfigBridge {

    private const val CONNECT_TYPE_HOTSPOT = "devicehotspot"

    private const val PUT_SSID_HCNETSDK = "hcnetsdk"
    private const val PUT_SSID_PORTAL = "prenetwork_accesspoint_portalauth"

    private const val SSID_NVR = "NVR"
    private const val SSID_THERMAL = "HM-AP"
    private const val SSID_HAP1 = "HAP1"
    private const val SSID_HAP2 = "HAP2"

    fun apply(
            builder: ApConfigInfo.Builder,
            netConfigType: NetConfigType = NetConfigType.AP_MODE
    ): ApConfigInfo.Builder {

        val flowConfig = AddDeviceDataInstance.instance.currentDeviceFlowConfig(netConfigType)

        // A missing config or a non-hotspot flow returns the builder untouched; a connectType of
        // "DEVICEHOTSPOT" still counts because case is ignored.
        if (flowConfig?.isHotspot() != true) {
            return builder
        }

        when {
            // Order matters: with putssidType "hcnetsdk" and devicessidType "NVR", only the
            // NET_SDK_TRANS branch runs and the NVR tap is skipped.
            flowConfig.shouldUseHcNetSdkAp() -> {
                builder.netConfigType(AP_TYPE.NET_SDK_TRANS).fixedIP(FIXED_IP.WIRELESS_IPC_YS)
            }
            flowConfig.isDeviceSsid(SSID_NVR) -> {
                builder.netConfigType(AP_TYPE.WIFI_NVR).tap(SSID_NVR)
            }
            flowConfig.isDeviceSsid(SSID_THERMAL) -> {
                builder.setThermalApMode(true)
            }
        }

        when {
            // This check is separate from the one above, so a HAP1 or HAP2 tap is also applied to
            // an hcnetsdk flow.
            flowConfig.isDeviceSsid(SSID_HAP1) -> builder.tap(SSID_HAP1)
            flowConfig.isDeviceSsid(SSID_HAP2) -> builder.tap(SSID_HAP2)
        }

        // Since putssidType holds one value, the portal flag and the hcnetsdk branch cannot both
        // apply.
        if (flowConfig.shouldUseSmbPortalAp()) {
            builder.setSmbDevice(true)
        }

        return builder
    }

    fun hasWifiNvrApFlow(): Boolean {
        // This check always uses AP_MODE, whatever type apply was given, and returns false when no
        // config exists.
        val flowConfig = AddDeviceDataInstance.instance.currentDeviceFlowConfig(NetConfigType.AP_MODE)
                ?: return false
        return flowConfig.isHotspot() && flowConfig.isDeviceSsid(SSID_NVR)
    }

    private fun DeviceFlowConfig.isHotspot(): Boolean {
        return connectType.orEmpty().equals(CONNECT_TYPE_HOTSPOT, ignoreCase = true)
    }

    private fun DeviceFlowConfig.shouldUseHcNetSdkAp(): Boolean {
        return putssidType.orEmpty().equals(PUT_SSID_HCNETSDK, ignoreCase = true)
    }

    private fun DeviceFlowConfig.shouldUseSmbPortalAp(): Boolean {
        return putssidType.orEmpty().equals(PUT_SSID_PORTAL, ignoreCase = true)
    }

    private fun DeviceFlowConfig.isDeviceSsid(ssidType: String): Boolean {
        return devicessidType.orEmpty().equals(ssidType, ignoreCase = true)
    }
}
