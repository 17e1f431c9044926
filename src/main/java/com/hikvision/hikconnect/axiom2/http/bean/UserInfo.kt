package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Root

/**
 * A device user as the panel's user API (ISAPI/Security/users, XML) takes and returns it. No screen
 * of this module builds or reads one yet (the user screens go through the cloud user API), so it
 * holds no elements.
 */
@Root(name = "User", strict = false)
class UserInfo
