package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.coroutines.CoroutineDispatcher
import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Sends the subsystem's new basic info (its linked zones and sub-devices) to the device, then
 * writes each changed sub-device's subsystem list ([UpdateSubDeviceLinkageUseCase.Param.linkageUpdates],
 * keyed by serial) into the store.
 */
internal class UpdateSubDeviceLinkageUseCaseImpl(
    private val otapService: OtapService,
    private val context: CloudDeviceContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<UpdateSubDeviceLinkageUseCase.Param, Unit>(dispatcher), UpdateSubDeviceLinkageUseCase {

    override suspend fun execute(params: UpdateSubDeviceLinkageUseCase.Param) {
        // An error is rethrown as an AlarmException with its code, and the store is left as it was.
        when (val result = otapService.setSingleSubsystemBasic(context(params.id), params.subsystemId, params.basic)) {
            is CommonResult.Success -> {}
            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
        if (params.linkageUpdates.isEmpty()) return
        alarmStore.commit(params.id, setOf(AlarmPersistSection.SUB_DEVICES)) { applyLinkage(params, it) }
    }

    companion object {
        /**
         * Replaces the subsystem list of every sub-device whose serial is in the updates; the others
         * stay as they are.
         */
        @JvmStatic
        fun applyLinkage(params: UpdateSubDeviceLinkageUseCase.Param, device: AlarmDevice): AlarmDevice =
            device.copy(
                subDevices = device.subDevices.map { sub ->
                    params.linkageUpdates[sub.serialNumber]?.let { sub.copy(linkageSubSystems = it) } ?: sub
                },
                mainDomainRevisions = device.mainDomainRevisions.copy(
                    subDevices = device.mainDomainRevisions.subDevices + 1L
                ),
            )
    }
}
