package hik.common.os.alarm.usecase.interactor.installation

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * UseCase：保持安装模式。
 *
 * 业务语义：
 * - 调 OTAP 下发安装指令，controlMode 默认为 "keep"。
 */
interface KeepAlarmInstallationModeUseCase : Interactor<KeepAlarmInstallationModeUseCase.Param, Unit> {

    /**
     * 输入参数。
     *
     * @property id 用于获取设备上下文的 id。
     * @property controlMode 下发的控制模式。
     */
    public data class Param(
        val id: String,
        val controlMode: String = "keep",
    )
}
