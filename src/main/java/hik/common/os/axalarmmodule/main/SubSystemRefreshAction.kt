/*
 * Requests the KMP subsystem list for the presenter's device. If the caller was waiting, it then
 * completes the presenter's pending request. Ordinary failures are logged at debug level and
 * swallowed, while cancellation is rethrown.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import java.util.concurrent.CancellationException

/** Refreshes the KMP subsystem list and completes the pending request when one is waiting. */
internal class SubSystemRefreshAction(
    private val deps: AlarmMainKmpDependencies,
    private val presenter: SystemDevicePresenter,
    private val isWaitingRequest: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The finally block runs after success, a logged failure or cancellation, so a waiting
        // request is completed even when the coroutine is cancelled.
        try {
            try {
                deps.getSubsystems(GetAlarmSubsystemsUseCase.Param(presenter.deviceId.kmpDeviceId))
            } catch (exception: CancellationException) {
                // Rethrowing here, before the general catch, stops cancellation from being
                // reported as a failed fetch.
                throw exception
            } catch (exception: Exception) {
                LogUtil.d("SystemDevicePresenter", "KMP subsystems failed: ${exception.message}")
            }
        } finally {
            if (isWaitingRequest) {
                presenter.completePendingRequest()
            }
        }
    }
}
