package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Which host configuration functions the alarm host supports. Kept per device in DeviceCapStore.
 * A function the host does not report counts as not supported (false).
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class HostConfigCapResp : BaseResponseStatusResp(), IsapiData {
    /** The property keeps the capitalised name because it is also the JSON key. */
    var HostConfigCap: HostConfigCapInfo? = null

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class HostConfigCapInfo {
        /** Support of peripheral (extension device) functions. */
        var ExDevice: ExDevice? = null
        /** Support of message sending (phone) functions; null when the host has none. */
        var MsgSend: MsgSend? = null
        var isSptDisplaySequence: Boolean = false
        var isSptEventRecord: Boolean = false
        var isSptIPCLinkgeSubSystem: Boolean = false
        /** IPC zone configuration (the web config page asks for it as isSupportIPCZone). */
        var isSptIPCZoneCfg: Boolean = false
        var isSptLocalTransmitterDetectorReboot: Boolean = false
        var isSptPostZoneParam: Boolean = false
        var isSptSinglePanicButton: Boolean = false
        var isSptSinglePassiveInfraredDetector: Boolean = false
        var isSptSingleIndoorGlassBreakDetector: Boolean = false
        var isSptSingleWirelessGlassBreakDetector: Boolean = false
        var isSptSubSysTimeSearchResult: Boolean = false
        var isSptTwoWayAudioParamCfg: Boolean = false
        var isSptUKCertification: Boolean = false
        /** USSD queries (the SIM balance/remainder query of the mobile network screen). */
        var isSptUSSD: Boolean = false
        var isSptWifiRecovery: Boolean = false
        var isSptZoneAttrib: Boolean = false
        var isSptzoneAlarmTimeFilter: Boolean = false
        var isSupportAddCustomAudio: Boolean = false
        var isSupportAddCustomMessage: Boolean = false
        var isSupportCtrlPircamCapture: Boolean = false
        var isSupportGetVideoChannelTrigger: Boolean = false
        var isSupportGetZoneWakeupStatus: Boolean = false
        var isSupportSearchModule: Boolean = false
        var isSupportSearchPircamCaptureResult: Boolean = false
    }

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class ExDevice {
        var isSptOutputModuleSearchResult: Boolean = false
        var isSptRepeaterSearchResult: Boolean = false
        var isSptSearchCardReader: Boolean = false
        var isSptSingleOutput: Boolean = false
        var isSptSingleOutputModule: Boolean = false
        var isSptSirenSearchResult: Boolean = false
    }

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class MsgSend {
        var isSptPhone: Boolean = false
        var isSptPhoneAnvanced: Boolean = false
    }
}
