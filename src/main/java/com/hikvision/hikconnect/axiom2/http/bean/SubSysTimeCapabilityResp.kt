package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The subsystem time capability (JSON): the ranges of the entry, exit, sounder and perimeter delay
 * times, the days the weekly arm schedule may name and how many holidays may be set, whether
 * automatic arming/disarming, the late warning and the weekend exception are supported (true), and
 * whether forced arming and the arm/disarm sound prompts are offered (present).
 */
@Keep
class SubSysTimeCapabilityResp : IsapiData {
    var SubSysTimeCap: SubSysTimeCapInfo? = null

    @Keep
    class SubSysTimeCapInfo {
        var enteyDelay1: RangeResp? = null
        var enteyDelay2: RangeResp? = null
        var exitDelay: RangeResp? = null
        var sounderTime: RangeResp? = null
        var permeterDelayTime: RangeResp? = null
        var WeekCfg: WeekCfgCap? = null
        var HolidayExceptionsCfg: HolidayExceptionsCfgCap? = null
        var autoArmingEnable: Boolean? = null
        var autoDisarmingEnable: Boolean? = null
        var lateWarningEnable: Boolean? = null
        var weekendsExceptEnable: Boolean? = null
        var mandatoryArmEnabled: OptionBooleanListResp? = null
        var autoArmAndDisarmSoundPromot: OptionBooleanListResp? = null
        var autoArmAndDisarmSoundPromotSingle: OptionBooleanListResp? = null
    }

    @Keep
    class WeekCfgCap {
        var dayOfWeek: OptionListResp? = null
    }

    @Keep
    class HolidayExceptionsCfgCap {
        var holidayCfgNum: RangeResp? = null
    }
}
