/*
 * Pushes a subsystem's basic settings to the device through otapService, then mirrors them in the
 * local alarm store. The device context is resolved from the device id first. A successful write
 * updates or inserts the subsystem in the stored AlarmDevice, while an error result is thrown as
 * an AlarmException carrying the result's code.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import androidx.compose.runtime.internal.StabilityInferred
import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.alarm.entiies.model.AlarmSubsystemArmState
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

@StabilityInferred(parameters = 0)
class SetSubsystemBasicUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<SetSubsystemBasicUseCase.Param, Unit>(dispatcher), SetSubsystemBasicUseCase {

    override suspend fun execute(params: SetSubsystemBasicUseCase.Param) {
        val context = contextProvider(params.id)
        // The store is changed only after the remote write succeeds, so a failed call leaves local
        // state as it was.
        when (val result = otapService.setSingleSubsystemBasic(
            context,
            params.subsystemId,
            params.basic
        )) {
            is CommonResult.Success -> {
                // A non-numeric subsystem id becomes null, which then matches only subsystems
                // whose index is null, or inserts one with a null index.
                val subsystemId = params.subsystemId.toIntOrNull()
                alarmStore.update(params.id) { applyBasicUpdate(params, subsystemId, it) }
            }

            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }

    // Updates the matching subsystem, or inserts a new disarmed one kept sorted by index.
    private fun applyBasicUpdate(
        params: SetSubsystemBasicUseCase.Param,
        subsystemId: Int?,
        device: AlarmDevice
    ): AlarmDevice {
        val existing = device.subsystems.firstOrNull { it.index == subsystemId }
        return if (existing != null) {
            val updatedSubsystems = device.subsystems.map {
                if (it.index == subsystemId) {
                    // A missing name or enabled flag keeps the current value.
                    it.copy(
                        name = params.basic.name ?: it.name,
                        enabled = params.basic.enabled ?: it.enabled
                    )
                } else it
            }
            device.copy(subsystems = updatedSubsystems)
        } else {
            // Fields missing from the request default to an empty name and enabled set to true,
            // and a new subsystem always starts disarmed.
            val newSubsystem = AlarmSubsystem(
                index = subsystemId,
                name = params.basic.name ?: "",
                armStatus = AlarmSubsystemArmState.Disarmed,
                enabled = params.basic.enabled ?: true
            )
            // Re-sorting keeps the list ordered by index: inserting index 2 into subsystems [1, 3]
            // yields [1, 2, 3].
            device.copy(subsystems = (device.subsystems + newSubsystem).sortedBy { it.index })
        }
    }
}
