/*
 * Host intercom settings read as one property object, with nested siren links and SIP call
 * settings.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 主机对讲参数：是否启用、呼叫方、协议、联动警号、复核优先方式、SIP 呼叫配置、是否直接对讲
 */
class HostIntercomParamResp : BasePropResp() {
    var enabled: Boolean? = null
    var callerType: String? = null
    var protocolType: String? = null
    var linkageSirens: List<LinkageSiren>? = null
    /**
     * Uses the same LinkageSiren type for linked and supported sirens, so both carry only
     * childDevID.
     */
    var supportLinkageSirens: List<LinkageSiren>? = null
    var recheckPriorityMode: String? = null

    /**
     * Gson maps the JSON key SIPCfg to sipCfg.
     */
    @SerializedName("SIPCfg")
    var sipCfg: SIPCfg? = null
    /**
     * Kotlin keeps the is prefix, so the JSON key is isDirectTalk.
     */
    var isDirectTalk: Boolean? = null

    class LinkageSiren {
        var childDevID: String? = null
    }

    class SIPCfg {
        var callMode: String? = null
        var callTime: Int? = null
        var delayTimeEnabled: Boolean? = null
        var delayTime: Int? = null
        var userName: String? = null
    }
}
