/*
 * Holds zone linkage flags plus two timed settings. The siren delay and the double-knock time are
 * separate Ints, and nothing here ties either one to its enable flag.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 防区联动参数：外出/留守布防、禁止旁路布防、静音、门铃防区、联动警号、双重触发
 */
class ZoneLinkageParamsResp : BasePropResp() {
    var stayAwayEnabled: Boolean? = null
    var armNoBypassEnabled: Boolean? = null
    var silentEnabled: Boolean? = null
    var chimeZoneEnabled: Boolean? = null
    var chimeWarningType: String? = null
    var linkageSirenEnabled: Boolean? = null

    /**
     * 警号延时(秒)
     */
    var sirenDelayTime: Int? = null
    var doubleKnockEnabled: Boolean? = null

    /**
     * 双重触发时间(秒)
     */
    var doubleKnockTime: Int? = null
}
