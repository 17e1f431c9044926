/*
 * Hides the skeleton view once the device's main domain has loaded both sub-devices and
 * subsystems.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.flow.FlowCollector

import hik.common.os.alarm.entiies.model.AlarmDevice

internal class MainDomainReadyCollector(
    private val presenter: SystemDevicePresenter,
) : FlowCollector<AlarmDevice> {

    override suspend fun emit(value: AlarmDevice) {
        // Both revisions must be positive; this collector never shows the skeleton again.
        if (value.mainDomainRevisions.subDevices > 0L && value.mainDomainRevisions.subsystems > 0L) {
            presenter.view.showSkeletonView(false)
        }
    }
}
