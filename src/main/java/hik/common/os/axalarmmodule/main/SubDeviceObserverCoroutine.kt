/*
 * Narrows the store's device stream to sub-device snapshots and collects each one with
 * SubDeviceSnapshotCollector, suspending while the flow emits.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.alarm.entiies.store.observeSubDevices
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies

internal class SubDeviceObserverCoroutine(
    private val deps: AlarmMainKmpDependencies,
    private val presenter: SystemDevicePresenter,
) {

    suspend operator fun invoke() {
        deps.alarmStore.observe(presenter.deviceId.kmpDeviceId).observeSubDevices()
            .collect(SubDeviceSnapshotCollector(presenter))
    }
}
