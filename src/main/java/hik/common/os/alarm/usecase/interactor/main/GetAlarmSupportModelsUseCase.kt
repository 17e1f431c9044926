/*
 * Turns two AlarmSystemMgr properties, support model info and available extension device info,
 * into domain objects. buildSupportModelPropRequests asks for both properties on the device's
 * serial, with domain "global" and index 0. toSupportModelsPayload decodes the returned property
 * values with otapJson and maps each DTO through the private converters into AlarmSupportModel and
 * AlarmAvailableExDevice. Missing lists inside the DTOs become empty lists, so below the top level
 * callers get empty collections, not nulls.
 */
package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.entiies.model.AlarmAvailableExDevice
import hik.common.os.alarm.entiies.model.AlarmProperty
import hik.common.os.alarm.entiies.model.AlarmPropertyKey
import hik.common.os.alarm.entiies.model.AlarmSupportModel
import hik.common.os.alarm.usecase.dto.otap.AvailableExDeviceRespDto
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.SupportModelRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.util.otapJson
import kotlinx.serialization.builtins.ListSerializer
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Loads the supported models and the available extension devices of the device with the given id.
 */
interface GetAlarmSupportModelsUseCase : Interactor<String, Unit>

/**
 * 支持型号、可用外设两项属性的标识
 */
internal val SUPPORT_MODEL_PROP_KEYS = listOf(
    AlarmPropertyKey("AlarmSystemMgr", "SupportModelInfo"),
    AlarmPropertyKey("AlarmSystemMgr", "AvailableExDeviceInfo")
)


/**
 * Blank or whitespace-only values become null, so the loop skips them instead of passing an empty
 * string to the JSON decoder.
 */
private fun String.asJsonPayload(): String? = trim().takeIf { it.isNotEmpty() }


private fun AvailableExDeviceRespDto.ModelRelationDto.toAlarmModelRelation(): AlarmAvailableExDevice.ModelRelation {
    return AlarmAvailableExDevice.ModelRelation(
        deviceModel,
        customModel.orEmpty()
    )
}

/**
 * An absent model becomes an empty string and absent model relations become an empty list; the
 * other fields pass through unchanged.
 */
private fun AvailableExDeviceRespDto.WiredInfoDto.toAlarmWiredInfo(): AlarmAvailableExDevice.WiredInfo {
    return AlarmAvailableExDevice.WiredInfo(
        belongDeviceType,
        mountMethod,
        displaySerialNumber,
        model.orEmpty(),
        modelRelation.orEmpty().map { it.toAlarmModelRelation() }
    )
}


private fun AvailableExDeviceRespDto.WirelessInfoDto.toAlarmWirelessInfo(): AlarmAvailableExDevice.WirelessInfo {
    return AlarmAvailableExDevice.WirelessInfo(
        belongDeviceType,
        displaySerialNumber,
        model.orEmpty(),
        modelRelation.orEmpty().map { it.toAlarmModelRelation() }
    )
}


private fun AvailableExDeviceRespDto.toAlarmAvailableExDevice(): AlarmAvailableExDevice {
    return AlarmAvailableExDevice(
        deviceType,
        displayModel,
        wiredInfo.orEmpty().map { it.toAlarmWiredInfo() },
        wirelessInfo.orEmpty().map { it.toAlarmWirelessInfo() }
    )
}

private fun SupportModelRespDto.toAlarmSupportModel(): AlarmSupportModel {
    return AlarmSupportModel(
        remoteModelList.orEmpty(),
        keypadModelList.orEmpty(),
        sirenModelList.orEmpty(),
        detectorModelList.orEmpty()
    )
}

/** 构建支持型号与可用外设两项属性的请求列表。 */
fun buildSupportModelPropRequests(context: CloudDeviceContext): List<MultiDevicePropReqDto> = listOf(
    MultiDevicePropReqDto(context.deviceSerial, "global", 0, "AlarmSystemMgr", "SupportModelInfo"),
    MultiDevicePropReqDto(context.deviceSerial, "global", 0, "AlarmSystemMgr", "AvailableExDeviceInfo")
)

/** 通过 otapJson 将属性列表解析为 [SupportModelsPayload]。 */
internal fun List<AlarmProperty>.toSupportModelsPayload(): SupportModelsPayload {
    // If several SupportModelInfo entries are present, the last one wins. If none is present or
    // all are blank, this stays null and the payload carries a null model.
    var parsedSupportModel: SupportModelRespDto? = null
    var parsedExDevices: List<AvailableExDeviceRespDto> = emptyList()
    for (prop in this) {
        // A malformed value throws from decodeFromString and nothing here catches it, so one bad
        // property fails the whole parse.
        val json = prop.value.asJsonPayload() ?: continue
        // Any other property id is ignored. An empty extension device list does not replace one
        // decoded earlier, so the values [A, []] keep A.
        when (prop.propId) {
            "SupportModelInfo" -> parsedSupportModel =
                otapJson.decodeFromString(SupportModelRespDto.serializer(), json)
            "AvailableExDeviceInfo" -> otapJson.decodeFromString(ListSerializer(AvailableExDeviceRespDto.serializer()), json)
                .takeIf { it.isNotEmpty() }?.let { parsedExDevices = it }
        }
    }

    return SupportModelsPayload(
        parsedSupportModel?.toAlarmSupportModel(),
        parsedExDevices.map { it.toAlarmAvailableExDevice() }
    )
}
