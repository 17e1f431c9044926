package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The permissions that can be given to an administrator (ISAPI/Security/UserPermission/adminCap,
 * XML). Devices report them under remotePermissionCap or remotePermission; callers take the
 * latter when present. An absent element leaves null, so callers tell "not supported" from false.
 */
@Root(name = "UserPermissionCap", strict = false)
class AdminPermissionCapResp : IsapiData {

    @field:Element(name = "remotePermissionCap", required = false)
    var remotePermissionCap: RemotePermissionCap? = null

    @field:Element(name = "remotePermission", required = false)
    var remotePermission: RemotePermissionCap? = null

    @Root(name = "remotePermissionCap", strict = false)
    class RemotePermissionCap {
        @field:Element(name = "logOrStateCheck", required = false)
        var logOrStateCheck: Boolean? = null

        @field:Element(name = "zoneBypass", required = false)
        var zoneBypass: Boolean? = null

        @field:Element(name = "subSysOrZoneArm", required = false)
        var subSysOrZoneArm: Boolean? = null

        @field:Element(name = "subSysOrZoneDisarm", required = false)
        var subSysOrZoneDisarm: Boolean? = null

        @field:Element(name = "subSystemManagement", required = false)
        var subSystemManagement: Boolean? = null

        @field:Element(name = "operateOutput", required = false)
        var operateOutput: Boolean? = null

        @field:Element(name = "alarmOutOrUpload", required = false)
        var alarmOutOrUpload: Boolean? = null

        @field:Element(name = "subSystem", required = false)
        var subSystem: MinMaxRange? = null

        @field:Element(name = "subSystemNo", required = false)
        var subSystemNo: MinMaxRange? = null

        /** Whether an administrator may configure the system volume (the settings list's volume entry). */
        @field:Element(name = "sysVolumeConfig", required = false)
        var sysVolumeConfig: Boolean? = null

        /** Whether an administrator may configure the siren volume (the siren settings' volume entry). */
        @field:Element(name = "sirenVolumeConfig", required = false)
        var sirenVolumeConfig: Boolean? = null

        /** The user types whose permissions an administrator may change (the user detail screen reads subUserType's opt). */
        @field:Element(name = "userOfModifyUserPermissionList", required = false)
        var userOfModifyUserPermissionList: UserOfModifyUserPermissionList? = null
    }

    @Root(name = "userOfModifyUserPermissionList", strict = false)
    class UserOfModifyUserPermissionList {
        @field:Element(name = "userOfModifyUserPermission", required = false)
        var userOfModifyUserPermission: UserOfModifyUserPermission? = null
    }

    @Root(name = "userOfModifyUserPermission", strict = false)
    class UserOfModifyUserPermission {
        /** For example `<subUserType opt="localOperator,...">`. */
        @field:Element(name = "subUserType", required = false)
        var subUserType: OptValue? = null
    }
}
