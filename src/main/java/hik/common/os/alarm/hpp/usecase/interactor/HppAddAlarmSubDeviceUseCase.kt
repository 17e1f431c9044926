/*
 * Implements the sub-device add use case by forwarding the request to the platform service. The
 * cloud context for the parent id is resolved first, then the child protocol type and child device
 * requests are wrapped in a SubDeviceReqDto.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import kotlinx.coroutines.CoroutineDispatcher
import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.transparent.usecase.dto.AttachInfoRespDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.subdevice.AddAlarmSubDeviceUseCase

class HppAddAlarmSubDeviceUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider,
) : BaseUseCase<AddAlarmSubDeviceUseCase.Param, List<AttachInfoRespDto.ChildDevInfo>?>(dispatcher),
    AddAlarmSubDeviceUseCase {

    /**
     * Returns null rather than throwing when the response, its attach info or its status list is
     * missing.
     */
    override suspend fun execute(params: AddAlarmSubDeviceUseCase.Param): List<AttachInfoRespDto.ChildDevInfo >? {
        return platformService.addSubDevice(contextProvider(params.id), SubDeviceReqDto(
            params.childProtocolType,
            params.childDeviceReqs,
        ))?.attachInfo?.statusList
    }
}
