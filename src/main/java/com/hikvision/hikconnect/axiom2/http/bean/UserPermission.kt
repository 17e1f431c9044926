package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The permissions of one device user (ISAPI/Security/UserPermission/{id}, XML): what the user may
 * do locally on the panel and remotely. Read and written whole.
 */
@Root(name = "UserPermission", strict = false)
class UserPermission {

    @field:Element(name = "id", required = false)
    var id: Int? = null

    @field:Element(name = "userID", required = false)
    var userID: Int? = null

    @field:Element(name = "userType", required = false)
    var userType: String? = null

    @field:Element(name = "localPermission", required = false)
    var localPermission: RemotePermission? = null

    @field:Element(name = "remotePermission", required = false)
    var remotePermission: RemotePermission? = null
}
