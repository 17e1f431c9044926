/*
 * Suspend helper that loads the alarm product profile for the helper's device id by wrapping that
 * id in the use case parameter passed to getProductProfile.
 */
package hik.common.os.axalarmmodule.nex

import hik.common.os.alarm.entiies.model.AlarmProductProfile
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies

/**
 * 获取Alarm产品信息
 */
internal suspend fun fetchProductProfile(
    alarmHelper: AXEcoAlarmHelper, dependencies: AlarmMainKmpDependencies
): AlarmProductProfile {
    return dependencies.getProductProfile(GetAlarmProductProfileUseCase.Param(alarmHelper.deviceId))
}
