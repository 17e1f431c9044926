/*
 * Holds one auto arm/disarm plan: arm and disarm times, weekly days, holiday exceptions and target
 * subsystems. copy() gives a detached version for editing. It builds fresh nested objects and
 * lists, so edits to the copy's collections never reach the original.
 */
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

    /**
     * 深拷贝：修改副本(含节假日例外列表及其各项)不影响原对象，保存成功后再更新本地数据
     */
    fun copy(): AutoArmAndDisarmDTO {
        // Named alias needed because inside apply, this refers to the new object.
        val source = this
        return AutoArmAndDisarmDTO().apply {
            planID = source.planID
            name = source.name
            // A null section stays null in the copy through ?.let; otherwise a new TimePlanDTO
            // receives the four scalar values.
            timePlan = source.timePlan?.let { plan ->
                TimePlanDTO().apply {
                    autoArmEnabled = plan.autoArmEnabled
                    autoArmTiming = plan.autoArmTiming
                    autoDisarmEnabled = plan.autoDisarmEnabled
                    autoDisarmTiming = plan.autoDisarmTiming
                }
            }
            weekendsExceptEnable = source.weekendsExceptEnable
            // toMutableList gives a new list, so adding or removing days on the copy leaves the
            // source list unchanged.
            weekPlan = source.weekPlan?.let { plan ->
                WeekPlanDTO().apply { dayOfWeekList = plan.dayOfWeekList?.toMutableList() }
            }
            holidayExceptionsCfg = source.holidayExceptionsCfg?.let { cfg ->
                HolidayExceptionsCfgDTO().apply {
                    holidayExceptionEnable = cfg.holidayExceptionEnable
                    // mapTo builds a new ArrayList with a new HolidayExceptionDTO per item. For
                    // example, a source with 2 exceptions yields 2 new items, and deleting one
                    // from the copy leaves the source at 2. startHoliday and stopHoliday are
                    // assigned as they are.
                    holidayException = cfg.holidayException?.mapTo(ArrayList()) { item ->
                        HolidayExceptionDTO().apply {
                            startHoliday = item.startHoliday
                            stopHoliday = item.stopHoliday
                        }
                    }
                }
            }
            autoArmAndDisarmSoundPromotSingle = source.autoArmAndDisarmSoundPromotSingle
            mandatoryArmEnabled = source.mandatoryArmEnabled
            planRange = source.planRange
            // A field added to this class or its nested classes stays null in the copy unless it
            // is assigned here.
            subSystemIDList = source.subSystemIDList?.toMutableList()
        }
    }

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
