package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The panel's time (ISAPI/System/time, XML): how it is set (manual or NTP), the local time
 * (yyyy-MM-ddTHH:mm:ss) and the time zone in its CST/DST form.
 */
@Root(name = "Time", strict = false)
class Time : IsapiData {
    @field:Element(name = "timeMode", required = false)
    var timeMode: String? = null

    @field:Element(name = "localTime", required = false)
    var localTime: String? = null

    @field:Element(name = "timeZone", required = false)
    var timeZone: String? = null
}
