package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The cloud network capability (ISAPI/System/Network/OBLATIX/capabilities, XML): the network types
 * offered (opt, comma-separated), whether the periodic test is supported (the element is present)
 * and its interval range in seconds. Kept in DeviceCapStore under this class's name.
 */
@Root(name = "OBLATIX", strict = false)
class OBLATIXNetworkCap : IsapiData {
    @field:Element(name = "netWork", required = false)
    var netWork: OptValue? = null
    @field:Element(name = "periodicTestEnabled", required = false)
    var periodicTestEnabled: OptValue? = null
    @field:Element(name = "periodicTestTime", required = false)
    var periodicTestTime: MinMaxRange? = null
}
