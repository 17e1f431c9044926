@file:JvmName("OTAPClientKt")

package hik.common.os.otapclient.kmp

import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.serializer

/**
 * 属性类接口调度,使用inline类型推导，无需重复写请求类泛型
 * 该接口只能调用协议等于ATTRIBUTE_GET_OTAP_PROTOCOL的接口
 * @param T 泛型
 * @param domain [String] 协议中的Domain字段
 * @param function [String] 协议中的Function字段
 * @param childId [String] 子设备ID
 * @param resourceType [String] 资源类型
 * @param isFromDevice [isFromDevice] 是否从设备获取
 * @param localIndex [localIndex] 本地索引
 * @param headers [headers] 请求头
 * @return [CommonResult] [T] 返回封装为CommonResult的响应数据
 */
suspend inline fun <reified T> OTAPClient.getAttributeInline(
    domain: String,
    function: String,
    childId: String,
    localIndex: Int,
    resourceType: String,
    isFromDevice: Boolean,
    headers: Map<String, String> = emptyMap(),
): CommonResult<T> {
    // serializer<T>() is resolved from the reified T, so T needs a kotlinx serializer or the call
    // throws at runtime. Arguments are passed by position in the interface order, with localIndex
    // before resourceType.
    return getAttribute(domain, function, childId, localIndex, resourceType, isFromDevice, headers, serializer<T>())
}

/**
 * 控制类接口,使用inline类型推导，无需重复写请求类泛型
 * 该接口只能调用协议等于OPERATE_OTAP_PROTOCOL的接口
 * @param T 泛型
 * @param domain [String] 协议中的Domain字段
 * @param function [String] 协议中的Function字段
 * @param requestBody [Any?] 请求体，可为空
 * @param childId [String] 子设备ID
 * @param resourceType [String] 资源类型
 * @param localIndex [Int] 本地索引
 * @param headers [Map] 请求头
 * @return [CommonResult] [T] 返回封装为CommonResult的响应数据
 */
suspend inline fun <reified T> OTAPClient.operateInline(
    domain: String,
    function: String,
    requestBody: Any?,
    childId: String,
    localIndex: Int,
    resourceType: String,
    headers: Map<String, String> = emptyMap(),
): CommonResult<T> {
    // As in getAttributeInline, the serializer comes from T and the arguments follow the order of
    // the operate signature.
    return operate(domain, function, requestBody, childId, localIndex, resourceType, headers, serializer<T>())
}
