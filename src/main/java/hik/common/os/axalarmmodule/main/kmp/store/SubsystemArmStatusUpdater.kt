/*
 * Applies arm statuses reported for one device's subsystems to the shared alarm store. update
 * turns the SubsysInfo list into a map from id to AlarmSubsystemArmState. It then hands the store
 * a transform, updateDevice, that rewrites only the subsystems whose state differs. The store
 * dependencies are fetched lazily from AlarmMainKmpDependenciesProvider on first use.
 */
package hik.common.os.axalarmmodule.main.kmp.store

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubsystemArmState
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.SubsysInfo

object SubsystemArmStatusUpdater {

    /**
     * Resolved on first access, so the provider must be able to supply dependencies by the first
     * update call that gets past its early returns.
     */
    private val dependencies by lazy {
        provideDependencies()
    }

    private fun provideDependencies(): AlarmMainKmpDependencies {
        return AlarmMainKmpDependenciesProvider.provide()
    }

    private fun updateDevice(
        armStateMap: Map<Int, AlarmSubsystemArmState>,
        device: AlarmDevice
    ): AlarmDevice {
        var changed = false
        val updatedSubsystems = device.subsystems.map { subsystem ->
            val subsystemIndex = subsystem.index ?: subsystem.id.toIntOrNull()
            val newArmStatus = subsystemIndex?.let { armStateMap[it] }
            if (newArmStatus == null || subsystem.armStatus == newArmStatus) {
                subsystem
            } else {
                changed = true
                subsystem.copy(armStatus = newArmStatus)
            }
        }
        // Keep the same device instance when no subsystem's arm state changed
        if (!changed) {
            return device
        }
        // The subsystems revision is bumped so consumers can detect the change, for example 5
        // becomes 6.
        return device.copy(
            subsystems = updatedSubsystems,
            mainDomainRevisions = device.mainDomainRevisions.copy(
                subsystems = device.mainDomainRevisions.subsystems + 1L
            )
        )
    }

    private fun SubStatusEnum.toAlarmSubsystemArmState(): AlarmSubsystemArmState? {
        return when (this) {
            SubStatusEnum.stay -> AlarmSubsystemArmState.StayArmed
            SubStatusEnum.away -> AlarmSubsystemArmState.AwayArmed
            SubStatusEnum.disarm -> AlarmSubsystemArmState.Disarmed
            SubStatusEnum.arming -> AlarmSubsystemArmState.Arming
        }
    }

    fun update(kmpDeviceId: String, list: List<SubsysInfo>) {
        if (kmpDeviceId.isBlank() || list.isEmpty()) return

        // Entries with a null status are dropped. With duplicate ids, toMap keeps the last entry.
        val armStateMap = list.mapNotNull { subsysInfo ->
            val armState = subsysInfo.status?.toAlarmSubsystemArmState() ?: return@mapNotNull null
            subsysInfo.id to armState
        }.toMap()

        // If no usable status is left, the store is not touched.
        if (armStateMap.isEmpty()) return

        dependencies.alarmStore.update(kmpDeviceId) { current ->
            updateDevice(
                armStateMap = armStateMap,
                device = current
            )
        }
    }
}
