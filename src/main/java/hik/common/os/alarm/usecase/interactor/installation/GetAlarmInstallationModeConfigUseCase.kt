package hik.common.os.alarm.usecase.interactor.installation

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * UseCase：获取安装模式配置。
 *
 * 业务语义：
 * - 输入 [String] 参数用于获取设备上下文；
 * - 返回 [Unit]，仅表示调用成功或抛 [hik.common.os.alarm.exeption.AlarmException]。
 */
interface GetAlarmInstallationModeConfigUseCase : Interactor<String, Unit>
