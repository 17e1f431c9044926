package hik.common.os.axalarmmodule.config.model

import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp

/**
 * 防区配置页展示的信息：防区基本信息与联动参数中的相关字段
 */
class ZoneInfo {
    var zoneName: String? = null
    var zoneType: String? = null
    var deactivationMode: String? = null
    var linkageSubSystems: MutableList<Int>? = null
    var delayParam: ZoneBasicInfoResp.DelayParam? = null
    var alwaysActive: Boolean? = null
    var linkageSirenEnabled: Boolean? = null
    var chimeZoneEnabled: Boolean? = null

    /**
     * Either part may be null; its fields then stay null. The subsystem list is copied, as the
     * presenter refills it in place.
     */
    fun covert(basic: ZoneBasicInfoResp?, linkage: ZoneLinkageParamsResp?) {
        zoneName = basic?.zoneName
        zoneType = basic?.zoneType
        deactivationMode = basic?.deactivationMode
        linkageSubSystems = basic?.linkageSubSystems?.toMutableList()
        delayParam = basic?.delayParam
        alwaysActive = basic?.alwaysActive
        linkageSirenEnabled = linkage?.linkageSirenEnabled
        chimeZoneEnabled = linkage?.chimeZoneEnabled
    }
}
