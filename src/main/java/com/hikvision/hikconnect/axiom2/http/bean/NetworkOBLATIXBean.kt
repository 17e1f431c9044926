package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The panel's cloud network setting (ISAPI/System/Network/OBLATIX, XML): the network type it uses,
 * the account number, and the periodic connection test (on/off and interval in seconds). Read,
 * changed in place and sent back whole.
 */
@Root(name = "OBLATIX", strict = false)
class NetworkOBLATIXBean {
    @field:Element(name = "netWork", required = false)
    var netWork: String? = null
    @field:Element(name = "accountNumber", required = false)
    var accountNumber: String? = null
    @field:Element(name = "periodicTestEnabled", required = false)
    var periodicTestEnabled: Boolean? = null
    @field:Element(name = "periodicTestTime", required = false)
    var periodicTestTime: Int? = null
}
