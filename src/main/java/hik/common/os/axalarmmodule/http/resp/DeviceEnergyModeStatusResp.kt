/*
 * Holds a device's energy-mode status: next wake-up and login timing, power-down times, failure
 * reasons and the mode string, on top of the BasePropResp fields.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep

@Keep
class DeviceEnergyModeStatusResp: BasePropResp() {
    /**
     * 下次登录时间
     */
    var nextLoginTime: String? = null

    /**
     * 进入节能模式时间
     */
    var enterLowPowerTime: String? = null

    /**
     * 完全断电时间
     */
    var forceEnterLowPowerTime: String? = null

    /**
     * 下次登录时长
     */
    var nextDurationTime: Int? = null

    /**
     * 下次唤醒时间
     */
    var time: String? = null

    /**
     * 下次唤醒时长
     */
    var durationTime: Int? = null

    var energyMode: String? = null

    var failedReason: MutableList<String>? = null

    var tempNormalEnabled: Boolean? = null

    companion object {
        /**
         * Builds a fresh status with only energyMode set, so every timing, reason and flag
         * property stays null.
         */
        fun copyEnergyModeStatus(energyMode: String): DeviceEnergyModeStatusResp {
            return DeviceEnergyModeStatusResp().apply {
                this.energyMode = energyMode
            }
        }
    }
}
