package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The HTTP host capability (ISAPI/Event/notification/httpHosts/capabilities, XML): the largest
 * URL length and port number. Kept in DeviceCapStore under this class's name.
 */
@Root(name = "HttpHostNotificationCap", strict = false)
class HttpHostNotificationCapResp : IsapiData {
    @field:Element(name = "urlLen", required = false)
    var urlLen: MinMaxRange? = null
    @field:Element(name = "portNo", required = false)
    var portNo: MinMaxRange? = null
}
