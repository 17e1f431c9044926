/*
 * Sends a relay control request through the OTAP service. On success, it copies the requested
 * switch state onto the matching sub-devices of the device in the alarm store. An error result is
 * rethrown as an AlarmException carrying its code.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

internal class ControlAlarmRelayUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<ControlAlarmRelayUseCase.Param, Unit>(dispatcher), ControlAlarmRelayUseCase {
    override suspend fun execute(params: ControlAlarmRelayUseCase.Param) {
        when (val result =
            otapService.setCtrlRelayList(contextProvider(params.id), params.request)) {
            is CommonResult.Success -> {
                // A null child id list counts as empty, and an empty list leaves the store
                // untouched.
                val channelIds = params.request.childDevIDs.orEmpty()
                if (channelIds.isNotEmpty()) {
                    // Apply the new relay switch state to the controlled sub-devices
                    alarmStore.update(params.id) { device ->
                        val subDevices = device.subDevices
                        // The copy also raises the sub-device revision by one, for example from 4
                        // to 5, even if no serial number matched.
                        device.copy(
                            subDevices = subDevices.map {
                                // Sub-devices are matched by serial number against the request's
                                // child ids: with children A and C, sub-devices A, B and C get A
                                // and C switched while B stays as it is.
                                if (it.serialNumber in channelIds) {
                                    it.copy(switch = params.request.switch)
                                } else {
                                    it
                                }
                            },
                            mainDomainRevisions = device.mainDomainRevisions.copy(
                                subDevices = device.mainDomainRevisions.subDevices + 1L
                            )
                        )
                    }
                }
            }

            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }
}
