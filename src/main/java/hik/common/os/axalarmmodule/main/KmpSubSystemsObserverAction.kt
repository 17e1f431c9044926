package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope
import hik.common.os.alarm.entiies.store.observeSubsystems
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies

/** Collects KMP subsystem updates from the alarm store. */
internal class KmpSubSystemsObserverAction(
    private val deps: AlarmMainKmpDependencies,
    private val presenter: SystemDevicePresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the store flow keeps emitting, passing each subsystem update to
        // SubsystemsSnapshotCollector.
        deps.alarmStore.observe(presenter.deviceId.kmpDeviceId)
            .observeSubsystems()
            .collect(SubsystemsSnapshotCollector(presenter))
    }
}
