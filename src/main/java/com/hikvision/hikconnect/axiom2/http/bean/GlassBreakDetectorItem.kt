package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum

/**
 * Settings of a glass break detector zone. The glass break sensitivity is either a gear (a number)
 * or a level (a name), as the device reports it.
 */
data class GlassBreakDetectorItem(
    var sensitivityEnabled: Boolean? = null, // PIR灵敏度开关
    var sensitivityLevel: String? = null,
    var glassBreakSensitivityEnabled: Boolean? = null, // 玻璃破碎灵敏度开关
    var glassBreakSensitivityGear: Int? = null, // 灵敏度档位
    var glassBreakSensitivityLevel: String? = null, // 灵敏度等级
    var distance: Int? = null, // 微波探测距离，m
    var alarmLogic: String? = null, // 报警逻辑："and" 与模式
    var sameTriggeredTimeInterval: Int? = null, // 组合时间，s
    var triggerNumLimited: Int? = null, // 最高报警次数
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null,
    var LEDEnabled: Boolean? = null // 指示灯开关
) {
    /**
     * The raw glass break sensitivity: the gear when the device uses gears, else the level.
     * Setting it writes the same field.
     */
    var glassBreakSensitivityDesc: String?
        get() = glassBreakSensitivityGear?.toString() ?: glassBreakSensitivityLevel
        set(value) {
            if (glassBreakSensitivityGear != null) {
                glassBreakSensitivityGear = value?.toIntOrNull()
            } else {
                glassBreakSensitivityLevel = value
            }
        }

    fun andMode(): Boolean = alarmLogic == "and"

    fun setAndModeTrue() {
        alarmLogic = "and"
    }

    fun setAndModeFalse() {
        alarmLogic = "or"
    }

    // 玻璃破碎灵敏度的显示文本：档位原样显示，等级显示其名称
    fun getGlassBreakSensitivityDesc(context: Context): String {
        val gear = glassBreakSensitivityGear
        return gear?.toString() ?: SensitivityLevelEnum.getTypeDesc(context, glassBreakSensitivityLevel)
    }

    fun getLEDStatus(context: Context): String {
        return context.getString(if (LEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
