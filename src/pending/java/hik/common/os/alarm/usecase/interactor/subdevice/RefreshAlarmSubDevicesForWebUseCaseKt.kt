package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.saas.SubDeviceDto
import hik.common.os.alarm.util.otapJson

/**
 * Reports the whole list as one page: page is always 1 and total equals the list size.
 */
fun buildWebSearchChildSuccessResponse(
    subDevices: List<SubDeviceDto>,
): String {
    val payload = WebSearchChildResponseDto(
        status = SUCCESS_STATUS,
        code = SUCCESS_CODE,
        message = SUCCESS_MESSAGE,
        data = WebSearchChildResponseDto.DataDto(
            page = 1,
            total = subDevices.size,
            list = subDevices.map { it.toWebSearchChildDevice() },
        ),
    )
    return otapJson.encodeToString(WebSearchChildResponseDto.serializer(), payload)
}

/**
 * Uses the same shape as the success payload, with total 0 and an empty list.
 */
fun buildWebSearchChildErrorResponse(): String {
    val payload = WebSearchChildResponseDto(
        status = ERROR_STATUS,
        code = ERROR_CODE,
        message = ERROR_MESSAGE,
        data = WebSearchChildResponseDto.DataDto(
            page = 1,
            total = 0,
            list = emptyList(),
        ),
    )
    return otapJson.encodeToString(WebSearchChildResponseDto.serializer(), payload)
}

/**
 * childDeviceId fills both instanceId and deviceSerial. subDied is true only for status 1.
 * deviceModel falls back to modelType when customType is null. tagInfo is null, not an empty list,
 * when there are no tags.
 */
private fun SubDeviceDto.toWebSearchChildDevice(): WebSearchChildDeviceDto {
    return WebSearchChildDeviceDto(
        subDied = status == 1,
        instanceId = childDeviceId,
        deviceSerial = childDeviceId,
        hardwareVer = version,
        deviceModel = customType ?: modelType,
        modelType = modelType,
        tagInfo = tags.takeIf { it.isNotEmpty() }?.map { (key, value) ->
            WebSearchChildTagDto(groupName = key, name = value)
        },
    )
}

private const val SUCCESS_STATUS = 200
private const val SUCCESS_CODE = "0x00000000"
private const val SUCCESS_MESSAGE = "Succeeded"
private const val ERROR_STATUS = 403
private const val ERROR_CODE = "500"
private const val ERROR_MESSAGE = "response failed"
