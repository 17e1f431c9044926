package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The capability of an output (relay): name length, output duration and subsystem ranges, the
 * possible original states and scenarios, and for the arm scenario the relay modes, arm types,
 * pulse duration range and contact states.
 */
@Keep
class OutputCapInfo : Serializable {
    var name: RangeResp? = null
    var duration: RangeResp? = null
    var subSystem: RangeResp? = null
    var subSystemNo: RangeResp? = null
    var originalStatus: OptionListResp? = null
    var scenarioType: OptionListResp? = null
    var armCfg: OutputScenarioConfigCap? = null

    @Keep
    class OutputScenarioConfigCap : Serializable {
        var relayMode: OptionListResp? = null
        var armType: OptionListResp? = null
        var pulseDuration: RangeResp? = null
        var contactStatus: OptionListResp? = null
    }
}
