/*
 * Asks the sub-device use case to reload the sub-devices of the presenter's current device. Any
 * failure is only logged, so the caller keeps running.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies

import java.util.concurrent.CancellationException

class UpdateExtDevStatusAction(
    private val deps: AlarmMainKmpDependencies,
    private val presenter: SystemDevicePresenter,
) {
    suspend fun run() {
        try {
            deps.getAlarmSubDevices(GetAlarmSubDevicesUseCase.Param(presenter.deviceId.getKmpDeviceId()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtil.e("SystemDevicePresenter", "refresh sub devices from event failed: ${e.message}", e)
        }
    }
}
