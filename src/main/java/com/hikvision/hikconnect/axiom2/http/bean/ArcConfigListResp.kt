/*
 * Gson-mapped beans for a list of ARC configurations: the response carries a list of entries, and
 * each entry wraps one ArcConfigInfo under the key "ARC". ArcConfigInfo.update merges a second
 * info object into an existing one field by field, and FSKNode holds the nested serial-line
 * settings.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON key "List"; it stays null when the key is absent, so callers must null-check
 * before iterating.
 */
class ArcConfigListResp(
    @SerializedName("List")
    var list: List<ArcConfigResp>? = null
) : BaseResponseStatusResp() {

    /**
     * Gson matches fields by name here, so the JSON key must be exactly "ARC".
     */
    data class ArcConfigResp(var ARC: ArcConfigInfo? = null) : BaseResponseStatusResp() {}


    /**
     * Every field is nullable with a null default, so keys missing from the JSON stay null instead
     * of failing to parse.
     */
    data class ArcConfigInfo(
        var id: Int? = null,
        var enabled: Boolean? = null,
        var spareEnabled: Boolean? = null,
        var addrType: String? = null,
        var ipAddress: String? = null,
        var hostName: String? = null,
        var port: Int? = null,
        var centerAccount: String? = null,
        var protocol: String? = null,
        var protocolVersion: String? = null,
        var transMode: String? = null,
        var timeout: Int? = null,
        var retryTime: Int? = null,
        var heartBeatInterval: Int? = null,
        var algorithm: String? = null,
        var bits: Int? = null,
        var key: String? = null,
        var periodicTestEnabled: Boolean? = null,
        var periodicTestTimeCfg: Int? = null,
        var company: String? = null,
        var FSKNode: FSKNode? = null,
        var authEnabled: Boolean? = null,
        var userName: String? = null,
        var password: String? = null,
        var pircamUploadMode: String? = null,
        var timeStampGMTEnabled: Boolean? = null,
        var alarmRecheckEnabled: Boolean? = null
    ) {
        /**
         * Copies the non-null values of [info] into this config; enabled and
         * heartBeatInterval are always taken, periodicTestTimeCfg only together
         * with periodicTestEnabled.
         */
        fun update(info: ArcConfigInfo) {
            // Unlike most fields, a null in info overwrites the current value. For example,
            // enabled=true merged with info.enabled=null leaves null.
            enabled = info.enabled
            info.spareEnabled?.let { spareEnabled = it }
            info.ipAddress?.let { ipAddress = it }
            info.addrType?.let { addrType = it }
            info.hostName?.let { hostName = it }
            info.port?.let { port = it }
            info.centerAccount?.let { centerAccount = it }
            info.protocol?.let { protocol = it }
            info.transMode?.let { transMode = it }
            info.timeout?.let { timeout = it }
            info.retryTime?.let { retryTime = it }
            heartBeatInterval = info.heartBeatInterval
            info.algorithm?.let { algorithm = it }
            info.bits?.let { bits = it }
            info.key?.let { key = it }
            // If info has periodicTestEnabled=true and periodicTestTimeCfg=null, the time config
            // becomes null. If periodicTestEnabled is null, both keep their old values.
            info.periodicTestEnabled?.let {
                periodicTestEnabled = it
                periodicTestTimeCfg = info.periodicTestTimeCfg
            }
            info.company?.let { company = it }
            info.authEnabled?.let { authEnabled = it }
            info.userName?.let { userName = it }
            info.password?.let { password = it }
            info.pircamUploadMode?.let { pircamUploadMode = it }
            info.timeStampGMTEnabled?.let { timeStampGMTEnabled = it }
            // id, protocolVersion and FSKNode are not touched by update, so they keep their
            // current values.
            info.alarmRecheckEnabled?.let { alarmRecheckEnabled = it }
        }
    }

    /**
     * stopBit is a Float, so stop-bit values that are not whole numbers parse without loss.
     */
    data class FSKNode(
        var baudRate: Int? = null,
        var dataBit: Int? = null,
        var parity: String? = null,
        var stopBit: Float? = null,
        var flowControl: String? = null
    ) {}
}
