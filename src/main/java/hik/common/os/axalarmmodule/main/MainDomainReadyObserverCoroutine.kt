/*
 * Feeds the store's device stream for the presenter's device into MainDomainReadyCollector;
 * collect suspends the caller while the flow emits.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies

internal class MainDomainReadyObserverCoroutine(
    private val deps: AlarmMainKmpDependencies,
    private val presenter: SystemDevicePresenter,
) {

    suspend operator fun invoke() {
        deps.alarmStore.observe(presenter.deviceId.kmpDeviceId)
            .collect(MainDomainReadyCollector(presenter))
    }
}
