package hik.common.os.alarm.hpp.usecase.interactor

import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore

/**
 * Drops the deleted sub-devices (matched by serial against [childDeviceIds]) from the stored
 * device [id], persists the sub-device section and bumps its revision.
 */
internal fun deleteSubDevicesFromStore(alarmStore: AlarmStore, id: String, childDeviceIds: List<String>) {
    val deleted = childDeviceIds.toSet()
    alarmStore.commit(id, setOf(AlarmPersistSection.SUB_DEVICES)) { device ->
        device.copy(
            subDevices = device.subDevices.filterNot { it.serialNumber in deleted },
            mainDomainRevisions = device.mainDomainRevisions.copy(
                subDevices = device.mainDomainRevisions.subDevices + 1
            )
        )
    }
}
