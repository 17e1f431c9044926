package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The device information capability (ISAPI/System/deviceInfo/capabilities, XML). The language
 * screen only checks whether the panel supports the language-reset flag (the element is present).
 * Kept in DeviceCapStore under this class's name.
 */
@Root(name = "DeviceInfo", strict = false)
class DeviceInfoCap : IsapiData {
    @field:Element(name = "isResetDeviceLanguage", required = false)
    var isResetDeviceLanguage: OptValue? = null
}
