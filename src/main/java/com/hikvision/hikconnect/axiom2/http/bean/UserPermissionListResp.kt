package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The permissions of every device user (ISAPI/Security/UserPermission, XML).
 */
@Root(name = "UserPermissionList", strict = false)
class UserPermissionListResp {

    @field:ElementList(entry = "UserPermission", inline = true, required = false)
    var list: MutableList<UserPermission>? = null
}
