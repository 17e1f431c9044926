/*
 * Holds optional switch, temperature and mode values for an air conditioner; each defaults to
 * null.
 */
package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
data class AirConditionerStatusChange(
    val airSwitchCtrlValue: Boolean? = null,   // 空调开关
    val airTempCtrlValue: Int? = null, // 空调温度
    val airModeCtrlValue: String? = null // 空调模式
)
