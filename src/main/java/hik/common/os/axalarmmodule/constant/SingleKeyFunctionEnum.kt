/*
 * Maps single-key function codes to entries and labels through getKeyFunction. The
 * silentPanicAlarm entry is matched by the code "silentPanic", not by its own name, so
 * getKeyFunction("silentPanicAlarm") returns null.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * 单键操作功能
 */
enum class SingleKeyFunctionEnum(val function: String,
                                 val resId: Int) {

    /** 关 */
    off("off", R.string.ax_alarm_status_off),

    /** 清除报警 */
    clearAlarm("clearAlarm", R.string.ax_alarm_silent_alarm),

    /** 无声紧急报警 */
    silentPanicAlarm("silentPanic", R.string.ax_alarm_silent_panic_alarm),

    /** 声音报警 */
    audiblePanic("audiblePanic", R.string.ax_alarm_audible_panic_panic),

    /** 夜间模式 */
    nightMode("nightMode", R.string.ax_alarm_night_mode),

    /** 组布防 */
    group("group", R.string.ax_alarm_group);

    companion object {
        /**
         * Comparison is exact and case-sensitive; null or an unlisted code gives null.
         */
        fun getKeyFunction(function: String?): SingleKeyFunctionEnum? {
            values().forEach {
                if (it.function == function) {
                    return it
                }
            }
            return null
        }
    }
}
