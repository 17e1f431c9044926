/*
 * Starts a sub-device scan and returns nothing. The id in Param resolves to a cloud context, whose
 * device serial is packed with the scan control type, child protocol type and an optional JSON
 * sub-parameter into a ScanSubDeviceReqDto that the platform service sends.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.transparent.usecase.dto.ScanSubDeviceReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.subdevice.ScanAlarmSubDeviceUseCase

/**
 * 扫描子设备
 *
 */
internal class HppScanAlarmSubDeviceUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider
) : BaseUseCase<ScanAlarmSubDeviceUseCase.Param, Unit>(dispatcher),
    ScanAlarmSubDeviceUseCase {
    /**
     * Copies the default Json settings but omits properties still at their default values from the
     * encoded sub-parameter.
     */
    private val json: Json = Json(Json.Default) {
        encodeDefaults = false
    }

    override suspend fun execute(params: ScanAlarmSubDeviceUseCase.Param) {
        val context = contextProvider.invoke(params.id)
        val reqDto = ScanSubDeviceReqDto(
            deviceSerial = context.deviceSerial,
            scanCtrlType = params.scanCtrlType,
            childProtocolType = params.childProtocolType,
            subParam = params.subParam?.firstOrNull()?.let {
                json.encodeToString(ScanAlarmSubDeviceUseCase.ScanSubParam.serializer(), it)
            }
        )
        platformService.scanSubDevice(
            context,
            reqDto
        )
    }
}
