/*
 * Fetches the KMP host overview for the presenter's device by its kmpDeviceId and ignores the
 * result. Ordinary failures are only logged as errors, while cancellation is rethrown.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostOverviewUseCase
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import java.util.concurrent.CancellationException

/** Refreshes the KMP host overview. */
internal class HostStatusRefreshAction(
    private val deps: AlarmMainKmpDependencies,
    private val presenter: SystemDevicePresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            deps.getHostOverview(GetAlarmHostOverviewUseCase.Param(presenter.deviceId.kmpDeviceId))
        } catch (exception: CancellationException) {
            // This catch must come before the general Exception catch, or a cancelled coroutine
            // would be logged as a failure and keep running.
            throw exception
        } catch (exception: Exception) {
            LogUtil.e("SystemDevicePresenter", "KMP host overview failed: ${exception.message}")
        }
    }
}
