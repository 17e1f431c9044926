/*
 * Refreshes the status of one sub-device of an alarm device and writes the result back to the
 * store. The code finds the sub-device and builds property requests for the chosen status domain.
 * It fetches those properties in one batch call, turns the response into shadow items and matches
 * them back to sub-devices. Only sub-devices whose state changed are committed to the SUB_DEVICES
 * section. Each empty step ends the call early, so a request happens only if requests were built,
 * and a commit only if something changed.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.dto.saas.PropShadowItem
import hik.common.os.alarm.usecase.dto.saas.applyShadowInfo
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.main.GetMultiPropFromShadowUseCase

/**
 * 获取扩展配件状态 UseCase 实现。
 *
 * 使用 [buildExtDeviceStatusPropRequests] 构建属性清单，通过
 * [GetMultiPropFromShadowUseCase] 批量 OTAP 调用，
 * 经 [toExtDeviceStatusShadowItems] 展平为 [PropShadowItem]，
 * 合并后写回 [AlarmStore]。
 */
class GetExtDeviceStatusUseCaseImpl(
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val alarmStore: AlarmStore,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<GetExtDeviceStatusUseCase.Param, Unit>(dispatcher),
    GetExtDeviceStatusUseCase {
    override suspend fun execute(params: GetExtDeviceStatusUseCase.Param) {
        val device = alarmStore.awaitDevice(params.id)
        val subDevice =
            device.subDevices.firstOrNull {
                // The parameter may hold either the serial number or the sub-device id; if neither
                // matches, the call returns before any request is sent.
                it.serialNumber == params.subDeviceSerial ||
                    it.subDeviceId == params.subDeviceSerial
            } ?: return
        // 以主机序列号作为 OTAP 请求的 hostSerial。
        val deviceSerial = contextProvider(params.id).deviceSerial
        val propRequests =
            buildExtDeviceStatusPropRequests(
                hostSerial = deviceSerial,
                subDevice = subDevice,
                statusDomain = params.statusDomain,
                relatedDeviceSerials = params.relatedDeviceSerials,
            )
        // An unrecognised statusDomain builds no requests, so nothing is fetched or committed.
        if (propRequests.isEmpty()) return

        val result =
            getMultiPropFromShadowUseCase(
                GetMultiPropFromShadowUseCase.Param(
                    deviceId = params.id,
                    req = propRequests,
                ),
            )
        val shadowItems = result.toExtDeviceStatusShadowItems()
        if (shadowItems.isEmpty()) return

        // 按应答 deviceSerial（如 "host-12"）分组；先按 combinedSerial 匹配，回退到 serialNumber。
        val bySerial = shadowItems.groupBy { it.deviceSerial }

        // Matching covers every sub-device of the snapshot, not only the requested one, so relay
        // items whose serial equals another sub-device's combined serial update that sub-device as
        // well; sub-devices that applyShadowInfo leaves equal to their old value are dropped.
        val updated = device.subDevices.mapNotNull { current ->
            val items = bySerial[current.combinedSerial] ?: bySerial[current.serialNumber] ?: return@mapNotNull null
            val h = applyShadowInfo(current, items)
            if (h != current) h else null
        }
        if (updated.isEmpty()) return

        // Keyed by serialNumber; if two updated entries share a serial, associateBy keeps the last
        // one.
        val replaceMap = updated.associateBy { it.serialNumber }
        // The replacement runs on the device passed in by commit rather than on the earlier
        // snapshot, so sub-devices not in replaceMap keep whatever state the store holds.
        alarmStore.commit(
            id = params.id,
            sections = setOf(AlarmPersistSection.SUB_DEVICES),
        ) { current ->
            replaceSubDevices(replaceMap, current)
        }
    }
}

/** 按 serialNumber 用 [replaceMap] 中的配件替换；无变化时原样返回，否则复制设备并更新修订信息。 */
private fun replaceSubDevices(
    replaceMap: Map<String, AlarmSubDevice>,
    current: AlarmDevice,
): AlarmDevice {
    // Sub-devices with no entry in replaceMap keep their current value, and list order is
    // unchanged.
    val merged = current.subDevices.map { old -> replaceMap[old.serialNumber] ?: old }
    // Returning the same instance means the revision counter is not bumped when nothing changed.
    if (merged == current.subDevices) return current
    // The sub-device revision is raised by one on each real change, for example from 4 to 5.
    return current.copy(
        subDevices = merged,
        mainDomainRevisions =
            current.mainDomainRevisions.copy(
                subDevices = current.mainDomainRevisions.subDevices + 1L,
            ),
    )
}
