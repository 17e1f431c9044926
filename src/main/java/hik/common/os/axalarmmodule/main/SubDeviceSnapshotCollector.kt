/*
 * Turns each sub-device snapshot from the store into the presenter's render list. It projects the
 * snapshot into the legacy model and overlays local UI state. It then records the result on the
 * presenter as a successful, finished load before rendering the device preview. Trace logs list at
 * most twelve serial numbers per snapshot.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.flow.FlowCollector

import hik.common.os.alarm.entiies.store.SubDeviceDomainSnapshot
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.LoadResultEnum

internal class SubDeviceSnapshotCollector(
    private val presenter: SystemDevicePresenter,
) : FlowCollector<SubDeviceDomainSnapshot> {

    override suspend fun emit(snapshot: SubDeviceDomainSnapshot) {
        val subDevices = snapshot.subDevices
        LogUtil.d(
            "SystemDevicePresenter",
            "AlarmSubDeviceTrace store received revision=${snapshot.revision} count=${subDevices.size} " +
                "serials=${subDevices.take(12).joinToString { it.serialNumber }}",
        )
        // The sort flag comes from the stored device; if the store has no device, it falls back to
        // false.
        val hctEfficientMode =
            presenter.kmpDependencies.alarmStore.getDevice(presenter.deviceId.kmpDeviceId)?.subDevicesSorted
                ?: false
        val merged = presenter.legacyProjector.projectSubDevices(
            deviceId = presenter.deviceId.deviceSerial,
            subDevices = subDevices,
            subDevicesSorted = hctEfficientMode,
        )
        val withLocalState = presenter.mergeLocalUiStateForRender(merged)
        LogUtil.d(
            "SystemDevicePresenter",
            "AlarmSubDeviceTrace projection input=${subDevices.size} " +
                "projected=${merged.size} render=${withLocalState.size} " +
                "serials=${withLocalState.take(12).joinToString { it.serialNumber ?: "" }}",
        )
        // The list, the finished flag and the result are set before rendering, so render code
        // reading presenter state sees this snapshot.
        presenter.latestLoadedDeviceList = withLocalState
        presenter.isLoadFinished = true
        presenter.loadResult = LoadResultEnum.SUCCESS
        presenter.renderExtDevicePreview(withLocalState)
    }
}
