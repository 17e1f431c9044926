/*
 * Builds the two OTAP property queries for a host's sub-device support info and turns the
 * multi-property response into typed lists. Response items from every map key are flattened and
 * their values trimmed. Each item is then routed by function name into a keypad or extension
 * bucket. The parser accepts either a JSON array or a single JSON object.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.serialization.builtins.ListSerializer

import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.SubDeviceSupportInfoDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.util.otapJson
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel

/**
 * 支持信息属性查询请求。
 *
 * @param context 云设备请求上下文信息
 * @return OTAP 属性查询请求参数列表，包含扩展模块支持信息与键盘支持信息两项
 */
fun buildSupportInfoPropRequests(context: CloudDeviceContext): List<MultiDevicePropReqDto> = listOf(
    MultiDevicePropReqDto(
        context.deviceSerial,
        "global",
        0,
        "ExtensionModule",
        "ExtensionModuleSupportInfo"
    ),
    MultiDevicePropReqDto(
        context.deviceSerial,
        "global",
        0,
        "KeypadMgr",
        "KeypadSupportInfo"
    )
)

/**
 * 本地属性响应转换为分类后的支持信息载荷。
 *
 * @receiver OTAP 本地属性响应模型
 * @return 按键盘支持信息与扩展模块支持信息分类后的结果
 */
internal fun MultiPropRespModel.toSupportInfoPayload(): SupportInfoPayload {
    val keypad = mutableListOf<SubDeviceSupportInfoDto>()
    val extension = mutableListOf<SubDeviceSupportInfoDto>()
    // A null result counts as no items. Items are visited in map iteration order, then list order.
    // An item whose value is null or blank after trimming is skipped.
    result.orEmpty().values.flatten().forEach { item ->
        val value = item.value.asJsonPayload() ?: return@forEach
        // Functions other than the two requested names are ignored. If the same function appears
        // in several items, every parsed list is appended.
        when (item.function) {
            "KeypadSupportInfo" -> keypad += parseSupportInfoList(value)
            "ExtensionModuleSupportInfo" -> extension += parseSupportInfoList(value)
        }
    }
    // Either list may be empty when no matching item carried a usable value.
    return SupportInfoPayload(keypad, extension)
}

/**
 * 将服务端返回的字符串载荷规整为可解析的 JSON 文本。
 *
 * @receiver 服务端返回的原始字段值
 * @return 去除首尾空白后的 JSON 字符串；为空时返回 `null`
 */
private fun Any?.asJsonPayload(): String? = this?.toString()?.trim()?.takeIf { it.isNotEmpty() }

/**
 * 解析支持信息 JSON 载荷。
 *
 * 兼容服务端返回单对象与数组两种格式，便于同一转换逻辑复用。
 *
 * @param payload 支持信息 JSON 字符串
 * @return 解析后的支持设备型号列表；格式不匹配时返回空列表
 */
private fun parseSupportInfoList(payload: String): List<SubDeviceSupportInfoDto> = when {
    // A malformed payload makes decodeFromString throw. Nothing here catches that, so the error
    // leaves toSupportInfoPayload and the calling use case.
    payload.startsWith("[") -> otapJson.decodeFromString(ListSerializer(SubDeviceSupportInfoDto.serializer()), payload)
    // A single object is wrapped in a one-element list. For example, a payload with surrounding
    // spaces around an object is trimmed earlier, starts with a brace, and yields one entry.
    payload.startsWith("{") -> listOf(otapJson.decodeFromString(SubDeviceSupportInfoDto.serializer(), payload))
    else -> emptyList()
}
