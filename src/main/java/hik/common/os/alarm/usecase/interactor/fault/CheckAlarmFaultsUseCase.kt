package hik.common.os.alarm.usecase.interactor.fault

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * 拉取设备的故障信息。
 *
 * 成功返回 Unit；失败抛 AlarmException。
 */
interface CheckAlarmFaultsUseCase : Interactor<CheckAlarmFaultsUseCase.Param, Unit> {

    /**
     * [id] 设备标识。
     * [silent] 为 true（默认）时走系统故障信息接口，为 false 时走故障信息接口。
     */
    data class Param(val id: String, val silent: Boolean = true)
}
