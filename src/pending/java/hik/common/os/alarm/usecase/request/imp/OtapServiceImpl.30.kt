package hik.common.os.alarm.usecase.request.imp

import app.serialization.core.h2
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchReqDto
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Each method sends one service and action pair through the context's API client with the
 * context's headers.
 */
class OtapServiceImpl : OtapService {

    override suspend fun systemReboot(context: CloudDeviceContext): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // A response serializer is only passed when the result is not the raw String body
        if (Unit::class != String::class) {
            val client = api.client
            // Reboot takes no parameters, so the body is the literal empty JSON object "{}".
            return client.operate("SystemMaintenance", "SystemReboot", "{}", "global", 0, "global", headers, h2.b)
        }
        val client = api.client
        @Suppress("UNCHECKED_CAST")
        return client.operate("SystemMaintenance", "SystemReboot", "{}", "global", 0, "global", headers, null) as CommonResult<Unit>
    }

    override suspend fun switchDeviceEnergyMode(
        context: CloudDeviceContext,
        req: DeviceEnergyModeSwitchReqDto
    ): CommonResult<DeviceEnergyModeSwitchRespDto> {
        val api = api(context)
        val headers = context.headers
        // A response serializer is only passed when the result is not the raw String body
        if (DeviceEnergyModeSwitchRespDto::class != String::class) {
            val client = api.client
            // The request DTO is the body, and the reply is decoded with the response DTO's
            // generated serializer.
            return client.operate(
                "AlarmSystemMgr", "DeviceEnergyModeSwitch", req, "global", 0, "global",
                headers, DeviceEnergyModeSwitchRespDto.serializer()
            )
        }
        val client = api.client
        // The cast is unchecked because of type erasure, so a mismatched body fails only where the
        // value is later used.
        @Suppress("UNCHECKED_CAST")
        return client.operate(
            "AlarmSystemMgr", "DeviceEnergyModeSwitch", req, "global", 0, "global",
            headers, null
        ) as CommonResult<DeviceEnergyModeSwitchRespDto>
    }

    private companion object

}
