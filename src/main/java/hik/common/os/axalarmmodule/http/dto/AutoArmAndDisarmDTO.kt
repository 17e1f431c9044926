package hik.common.os.axalarmmodule.http.dto

/**
 * 定时布撤防计划：布防、撤防时间，按周执行的日期，节假日例外，适用的子系统
 */
class AutoArmAndDisarmDTO {
    var planID: Int? = null
    var name: String? = null
    var timePlan: TimePlanDTO? = null
    var weekendsExceptEnable: Boolean? = null
    var weekPlan: WeekPlanDTO? = null
    var holidayExceptionsCfg: HolidayExceptionsCfgDTO? = null
    var autoArmAndDisarmSoundPromotSingle: Boolean? = null
    var mandatoryArmEnabled: Boolean? = null
    var planRange: String? = null
    var subSystemIDList: MutableList<Int>? = null

    class TimePlanDTO {
        var autoArmEnabled: Boolean? = null
        var autoArmTiming: String? = null
        var autoDisarmEnabled: Boolean? = null
        var autoDisarmTiming: String? = null
    }

    class WeekPlanDTO {
        var dayOfWeekList: MutableList<String>? = null
    }

    class HolidayExceptionsCfgDTO {
        var holidayExceptionEnable: Boolean? = null
        var holidayException: MutableList<HolidayExceptionDTO>? = null
    }
}
