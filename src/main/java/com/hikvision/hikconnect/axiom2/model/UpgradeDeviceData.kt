package com.hikvision.hikconnect.axiom2.model

import androidx.annotation.Keep

/**
 * The upgrade prompts already shown, stored as JSON in the version table: the devices whose
 * upgrade tip the user dismissed (deviceList) and the sub-devices already offered (subDeviceList).
 * Both lists stay null until assigned.
 */
@Keep
class UpgradeDeviceData {
    var deviceList: MutableList<Device>? = null
    var subDeviceList: MutableList<SubDevice>? = null

    @Keep
    class Device {
        var deviceId: String? = null
        var userName: String? = null
    }

    @Keep
    class SubDevice {
        var deviceId: String? = null
        var userName: String? = null
        /** The sub-device's number, as text. */
        var id: String? = null
        var model: String? = null
    }
}
