package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Root

/**
 * The panel's security capability (ISAPI/Security/capabilities, XML). It is fetched and cached
 * under this class (SecurityCapSaver); no screen reads an element of it, so non-strict parsing
 * skips them all.
 */
@Root(name = "SecurityCap", strict = false)
class SecurityCapResp : IsapiData
