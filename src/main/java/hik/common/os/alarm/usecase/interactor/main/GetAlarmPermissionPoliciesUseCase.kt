package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * 获取设备主机用户权限列表的 UseCase 接口
 */
interface GetAlarmPermissionPoliciesUseCase : Interactor<String, Unit>
