package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The panel's content management capability (ISAPI/ContentMgmt/capabilities, XML): how many IP
 * camera channels it can take. Non-strict parsing skips the other RacmCap elements; a missing
 * count stays null.
 */
@Root(name = "RacmCap", strict = false)
class RacmCap : IsapiData {
    @field:Element(name = "inputProxyNums", required = false)
    var inputProxyNums: Int? = null
}
