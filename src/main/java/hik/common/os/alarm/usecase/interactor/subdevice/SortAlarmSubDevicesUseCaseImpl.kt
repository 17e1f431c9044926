/*
 * Reorders a device's sub-devices by first sending the new order to the SaaS service. If any sort
 * entries were given, it then commits a locally sorted copy of the device to the store's
 * sub-device section. Because the remote call comes first, an exception from it skips the store
 * commit.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.coroutines.CoroutineDispatcher
import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.alarm.usecase.interactor.SaasContextProvider
import hik.common.os.alarm.usecase.request.SaasService

internal class SortAlarmSubDevicesUseCaseImpl(
    private val saasService: SaasService,
    private val contextProvider: SaasContextProvider,
    private val alarmStore: AlarmStore,
    private val platformProperties: PlatformProperties,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<SortAlarmSubDevicesUseCase.Param, Unit>(dispatcher), SortAlarmSubDevicesUseCase {

    companion object {
        /**
         * Indexes each sub-device by its serial number and by any non-blank sub-device id, so a
         * parent reference in either form resolves. It then sorts by the resolved number and
         * advances the sub-device revision.
         */
        private fun sortDeviceSubDevices(
            map: Map<String, Int>,
            device: AlarmDevice,
        ): AlarmDevice {
            val deviceKeyToSubDevice = mutableMapOf<String, AlarmSubDevice>()
            device.subDevices.forEach { subDevice ->
                deviceKeyToSubDevice[subDevice.serialNumber] = subDevice
                // Blank ids are not used as keys, and when two sub-devices share a key the later
                // one wins.
                subDevice.subDeviceId?.ifBlank { null }?.let {
                    deviceKeyToSubDevice[it] = subDevice
                }
            }
            // sortedBy is stable, so sub-devices with equal numbers, including all unmatched ones
            // at Int.MAX_VALUE, keep their original relative order.
            val sortedSubDevices = device.subDevices.sortedBy { subDevice ->
                resolveSortNo(
                    sortNo = map,
                    subDeviceByKey = deviceKeyToSubDevice,
                    subDevice = subDevice,
                )
            }
            // Advance the sub-device revision of the main domain
            val mainDomainRevisions = device.mainDomainRevisions.copy(
                subDevices = device.mainDomainRevisions.subDevices + 1L
            )

            return device.copy(
                subDevices = sortedSubDevices,
                subDevicesSorted = true,
                mainDomainRevisions = mainDomainRevisions
            )
        }

        /**
         * Walks up the parent chain and returns the first number found by serial number or
         * sub-device id. For example, a child with no entry whose parent has number 3 sorts at 3.
         * The result is Int.MAX_VALUE if no ancestor matches or a parent is missing from the
         * index.
         */
        private fun resolveSortNo(
            sortNo: Map<String, Int>,
            subDeviceByKey: Map<String, hik.common.os.alarm.entiies.model.AlarmSubDevice>,
            subDevice: hik.common.os.alarm.entiies.model.AlarmSubDevice?,
        ): Int {
            val visited = mutableSetOf<String>()
            var currentSubDevice = subDevice

            // The visited set, keyed by serial number, ends the walk if a parent chain loops.
            while (currentSubDevice != null && visited.add(currentSubDevice.serialNumber)) {
                sortNo[currentSubDevice.serialNumber]?.let { return it }
                sortNo[currentSubDevice.subDeviceId]?.let { return it }

                val parentDeviceId = currentSubDevice.parentDeviceId ?: return Int.MAX_VALUE
                currentSubDevice = subDeviceByKey[parentDeviceId]
            }

            return Int.MAX_VALUE
        }
    }

    override suspend fun execute(params: SortAlarmSubDevicesUseCase.Param) {
        // The stored device supplies the serial number for the request.
        val device = alarmStore.awaitDevice(params.id)
        saasService.sortSubDevices(
            context = contextProvider(params.id),
            params = SortSubDeviceListReqDto(
                deviceSerial = device.deviceSerial,
                subDeviceList = params.sortItems,
                productId = platformProperties.getSubDeviceProductId
            ),
        )
        // Entries are keyed by sub-device id, and for a duplicate id the last number wins. An
        // empty list still reaches the service but skips the commit.
        params.sortItems
            .associate { it.subDeviceId to it.sortNo }
            .takeIf(Map<String, Int>::isNotEmpty)
            ?.let { sortedNo ->
                alarmStore.commit(
                    id = params.id,
                    sections = setOf(AlarmPersistSection.SUB_DEVICES),
                    transform = { current -> sortDeviceSubDevices(sortedNo, current) },
                )
            }
    }
}
