package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The panel's system capability (ISAPI/System/capabilities, XML), cached under this class
 * (DeviceCapSaver). The time settings screen reads whether the device supports time and time zone
 * setting; a flag the device leaves out reads false.
 */
@Root(name = "DeviceCap", strict = false)
class DeviceCap : IsapiData {
    @field:Element(name = "isSupportTime", required = false)
    var isSupportTime: Boolean = false

    @field:Element(name = "isSupportTimeZone", required = false)
    var isSupportTimeZone: Boolean = false
}
