package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The permissions that can be given to an operator (ISAPI/Security/UserPermission/operatorCap,
 * XML): remote ones (remotePermissionCap or remotePermission), local ones on the panel
 * (localPermissionCap), those of a single-keypad user (singleKeypadCap) and of a temporary local
 * user (temporaryLocalCap), and the user type.
 */
@Root(name = "UserPermissionCap", strict = false)
class OperatorPermissionCapResp : IsapiData {

    @field:Element(name = "remotePermissionCap", required = false)
    var remotePermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "remotePermission", required = false)
    var remotePermission: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "localPermissionCap", required = false)
    var localPermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "singleKeypadCap", required = false)
    var singleKeypadCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "temporaryLocalCap", required = false)
    var temporaryLocalCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "userType", required = false)
    var userType: OptValue? = null
}
