/*
 * Modifies alarm sub-devices on the HPP platform. execute copies the protocol type and the child
 * requests from the parameters into a SubDeviceReqDto. It sends that DTO with the context resolved
 * from the parameter id.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase

import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.subdevice.ModifyAlarmSubDeviceUseCase

import kotlinx.coroutines.CoroutineDispatcher

/**
 * HPP 平台修改外设，设备上下文由 [contextProvider] 提供。
 */
class HppModifyAlarmSubDeviceUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider,
) : BaseUseCase<ModifyAlarmSubDeviceUseCase.Param, Unit>(dispatcher), ModifyAlarmSubDeviceUseCase {

    override suspend fun execute(params: ModifyAlarmSubDeviceUseCase.Param) {
        val dto = SubDeviceReqDto(
            childProtocolType = params.childProtocolType,
            childDeviceReqs = params.childDeviceReqs,
        )
        // Nothing here catches errors, so any failure from context resolution or from the platform
        // service reaches the caller.
        platformService.modifySubDevice(contextProvider(params.id), dto)
    }
}
