/*
 * Deletes child devices of an alarm device on the platform, then removes them from the local alarm
 * store. Child ids are mapped to request DTOs, and the parent id is resolved to a cloud context.
 * The store is updated only after the platform call returns, so if that call throws, the store
 * keeps the children.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.transparent.usecase.dto.DeleteChildDeviceReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase

class HppDeleteAlarmSubDeviceUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider,
    private val alarmStore: AlarmStore,
) : BaseUseCase<DeleteAlarmSubDeviceUseCase.Param, Unit>(dispatcher), DeleteAlarmSubDeviceUseCase {
    override suspend fun execute(params: DeleteAlarmSubDeviceUseCase.Param) {
        val child = params.childDeviceIds.map { DeleteChildDeviceReqDto(childDevID = it) }
        val cloudDeviceContext = contextProvider.invoke(params.id)
        platformService.deleteSubDevice(cloudDeviceContext, child)
        deleteSubDevicesFromStore(alarmStore, params.id, params.childDeviceIds)
    }
}
