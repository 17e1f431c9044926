/*
 * Maps a UserPermissionCap XML response through Simple XML. Because strict is false, unknown
 * elements are ignored. Because every element is optional, a missing one leaves its field null, so
 * null means not reported, which is distinct from false. The remotePermissionCap and
 * remotePermission elements are both parsed into the same RemotePermissionCap class.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "UserPermissionCap", strict = false)
class UserPermissionCapResp {

    @field:Element(name = "remotePermissionCap", required = false)
    var remotePermissionCap: RemotePermissionCap? = null

    /**
     * Uses the same class as remotePermissionCap, so both elements map the same child names.
     */
    @field:Element(name = "remotePermission", required = false)
    var remotePermission: RemotePermissionCap? = null

    @field:Element(name = "userType", required = false)
    var userType: OptValue? = null

    @Root(name = "remotePermissionCap", strict = false)
    class RemotePermissionCap {
        /**
         * This field carries no annotation, so parsing leaves it null, and it only holds a value
         * when code sets it.
         */
        var userTypeOpt: String? = null

        @field:Element(name = "restartOrShutdown", required = false)
        var restartOrShutdown: Boolean? = null

        @field:Element(name = "upgrade", required = false)
        var upgrade: Boolean? = null

        @field:Element(name = "logOrStateCheck", required = false)
        var logOrStateCheck: Boolean? = null

        @field:Element(name = "zoneBypass", required = false)
        var zoneBypass: Boolean? = null

        @field:Element(name = "zoneBypassRecover", required = false)
        var zoneBypassRecover: Boolean? = null

        @field:Element(name = "subSysOrZoneDisarm", required = false)
        var subSysOrZoneDisarm: Boolean? = null

        @field:Element(name = "subSysOrZoneArm", required = false)
        var subSysOrZoneArm: Boolean? = null

        @field:Element(name = "subSysOrZoneClearArm", required = false)
        var subSysOrZoneClearArm: Boolean? = null

        @field:Element(name = "parameterConfig", required = false)
        var parameterConfig: Boolean? = null

        @field:Element(name = "alarmOutOrUpload", required = false)
        var alarmOutOrUpload: Boolean? = null

        /**
         * The subsystem values are read as MinMaxRange objects rather than as flags, unlike the
         * Boolean fields above.
         */
        @field:Element(name = "subSystem", required = false)
        var subSystem: MinMaxRange? = null

        @field:Element(name = "subSystemNo", required = false)
        var subSystemNo: MinMaxRange? = null
    }
}
