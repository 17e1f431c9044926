package hik.common.os.alarm.usecase.interactor.installation

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * UseCase：获取安装模式状态。
 *
 * 业务语义：
 * - 输入 [String] 参数用于获取设备上下文；
 * - 返回 [Unit]，请求失败时不抛异常。
 */
interface GetAlarmInstallationModeStateUseCase : Interactor<String, Unit>
