package ezpm.devicetypeclick

import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType

/**
 * The row click of DeviceConfigActivity's device type list (DeviceTypeAdapter2 type 1, kind 2),
 * written from that call site: the adapter reports the row position, and the row shows the type
 * that DeviceTypeAdapter2.getView labels at that position; the page then goes to that type's
 * configuration as a preset type does (DelegatingRunnable 28).
 */
class DeviceTypeClickCallback(
    @JvmField val activity: DeviceConfigActivity,
    @JvmField val kind: Int
) : (Int) -> Any? {

    override fun invoke(position: Int): Any? {
        val type = ROW_TYPES.getOrNull(position) ?: return Unit
        activity.navigateToDeviceType(type, DeviceConfigActivity.deviceModel!!.deviceSubType)
        return Unit
    }

    companion object {
        /** The types of the rows 0 to 21, in the order of their labels in DeviceTypeAdapter2.getView. */
        private val ROW_TYPES = arrayOf(
            HCCDeviceType.WIRELESS_DEVICES,    // kOSCVGWirelessCamera
            HCCDeviceType.WIRED_CAMERA,        // kOSCVGWiredCamera
            HCCDeviceType.DVR_NVR,             // kOSCVGDVROrNVR
            HCCDeviceType.TALK_DEVICE,         // kOSCVGIntercomDevice
            HCCDeviceType.WIRELESS_ALARM_HOST, // kOSCVGWirelessAlarmHost
            HCCDeviceType.CHEST,               // kOSCVGUrgency (the emergency alarm device)
            HCCDeviceType.AX_PRO,              // hpp_ax_pro_name
            HCCDeviceType.AX_HYBRID_PRO,       // kOSCVGAxHybridPro
            HCCDeviceType.WIRED_ALARM_HOST,    // kOSCVGWiredAlarmHost
            HCCDeviceType.ACCESS_DEVICE,       // kOSCVGAccessControlDevice
            HCCDeviceType.DOOL_BELL,           // kOSCVGDoorbell
            HCCDeviceType.OBLATIX_CAMERA,      // kOSCVGWirelessOblatixCamera
            HCCDeviceType.Box,                 // kOSCVGStorageBox
            HCCDeviceType.SWITCH,              // kOSCVGSwitch
            HCCDeviceType.SOLAR,               // kOSCVGSolar
            HCCDeviceType.RADAR,               // hpp_detect_radar_name
            HCCDeviceType.AX_ECO,              // hpp_ax_eco_name
            HCCDeviceType.AC_SWITCH,           // hpp_ac_name
            HCCDeviceType.SPEAKER,             // hpp_audio_name
            HCCDeviceType.HIK_ROUTER,          // hpp_router_name
            HCCDeviceType.CLOUD_AP,            // hpp_cloud_ap_name
            HCCDeviceType.NET_BRIDGE,          // hpp_net_bridge_name
        )
    }
}
