package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.saas.SubDeviceDto
import hik.common.os.alarm.util.otapJson

/**
 * Reports the whole list as one page: pageCount is always 1 and totalMatches equals the list size.
 */
fun buildWebSearchChildSuccessResponse(
    subDevices: List<SubDeviceDto>,
): String {
    val payload = WebSearchChildResponseDto(
        status = SUCCESS_STATUS,
        code = SUCCESS_CODE,
        errorMsg = SUCCESS_MESSAGE,
        data = WebSearchChildResponseDto.DataDto(
            pageCount = 1,
            totalMatches = subDevices.size,
            childList = subDevices.map { it.toWebSearchChildDevice() },
        ),
    )
    return otapJson.encodeToString(WebSearchChildResponseDto.serializer(), payload)
}

/**
 * Uses the same shape as the success payload, with totalMatches 0 and an empty list.
 */
fun buildWebSearchChildErrorResponse(): String {
    val payload = WebSearchChildResponseDto(
        status = ERROR_STATUS,
        code = ERROR_CODE,
        errorMsg = ERROR_MESSAGE,
        data = WebSearchChildResponseDto.DataDto(
            pageCount = 1,
            totalMatches = 0,
            childList = emptyList(),
        ),
    )
    return otapJson.encodeToString(WebSearchChildResponseDto.serializer(), payload)
}

/**
 * childDeviceId fills both childDevID and serialNumber. connected is true only for status 1.
 * model falls back to modelType when customType is null. tags is null, not an empty list, when
 * there are no tags.
 */
private fun SubDeviceDto.toWebSearchChildDevice(): WebSearchChildDeviceDto {
    return WebSearchChildDeviceDto(
        connected = status == 1,
        childDevID = childDeviceId,
        serialNumber = childDeviceId,
        version = version,
        model = customType ?: modelType,
        modelType = modelType,
        tags = tags.takeIf { it.isNotEmpty() }?.map { (key, value) ->
            WebSearchChildTagDto(key = key, value = value)
        },
    )
}

private const val SUCCESS_STATUS = 200
private const val SUCCESS_CODE = "0x00000000"
private const val SUCCESS_MESSAGE = "Succeeded"
private const val ERROR_STATUS = 403
private const val ERROR_CODE = "500"
private const val ERROR_MESSAGE = "response failed"
