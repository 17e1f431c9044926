package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum

/**
 * Settings of a wireless glass break detector zone, with up to two external contacts
 * (inputList). The glass break sensitivity is either a gear (a number) or a level (a name).
 */
data class WirelessGlassBreakItem(
    var glassBreakSensitivityEnabled: Boolean? = null, // 玻璃破碎检测开关
    var glassBreakSensitivityGear: Int? = null, // 灵敏度档位
    var glassBreakSensitivityLevel: String? = null, // 灵敏度等级
    var inputList: List<MagneticContactItem.Input?>? = null, // 外接输入
    var LEDEnabled: Boolean? = null, // 指示灯开关
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null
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

    // 玻璃破碎灵敏度的显示文本：档位原样显示，等级显示其名称
    fun getGlassBreakSensitivityDesc(context: Context): String {
        val gear = glassBreakSensitivityGear
        return gear?.toString() ?: SensitivityLevelEnum.getTypeDesc(context, glassBreakSensitivityLevel)
    }

    fun getLEDStatus(context: Context): String {
        return context.getString(if (LEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
