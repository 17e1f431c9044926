/*
 * Translates sensitivity strings reported by a device into entries and localized labels. getType
 * gives the entry; getTypeDesc gives the text to show, falling back to the raw string. normal and
 * middle share one label resource, so both show the same text.
 */
package hik.common.os.axalarmmodule.constant

import android.content.Context

import hik.common.os.axalarmmodule.R

import kotlin.jvm.JvmStatic

/**
 * 灵敏等级
 */
enum class SensitivityLevelEnum(val status: String, val resId: Int) {

    /** 高 */
    high("high", R.string.ax_alarm_sensitity_high),

    /** 自动 */
    auto("auto", R.string.ax_alarm_sensitivity_level_auto),

    /** 抗宠物 */
    antiPet("antiPet", R.string.ax_alarm_pet),

    /** 低 */
    low("low", R.string.ax_alarm_sensitity_low),

    /** 禁用 */
    close("close", R.string.ax_alarm_disable),

    /** 普通 */
    normal("normal", R.string.ax_alarm_status_normal),

    /** 中 */
    middle("middle", R.string.ax_alarm_status_normal);

    companion object {

        @JvmStatic
        fun getType(name: String?): SensitivityLevelEnum? {
            var result: SensitivityLevelEnum? = null
            values().forEach {
                if (it.status == name) {
                    result = it
                    // return@forEach only ends this lambda call, so the scan goes on over later
                    // entries. Statuses are distinct, so result is still set at most once.
                    return@forEach
                }
            }
            return result
        }

        @JvmStatic
        fun getTypeDesc(context: Context?, name: String?): String {
            var result = name
            values().forEach {
                if (it.status == name) {
                    // With a matching name but a null context this sets result to null, so
                    // getTypeDesc(null, "high") returns "". Unknown names stay as given, e.g. "x"
                    // gives "x", and a null name gives "".
                    result = context?.getString(it.resId)
                    return@forEach
                }
            }
            return result ?: ""
        }
    }
}
