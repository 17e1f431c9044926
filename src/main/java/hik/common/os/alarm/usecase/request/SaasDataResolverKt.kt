/*
 * Reads a SaaS HTTP response into its data field and turns failures into typed exceptions. The
 * caller must have a SaasDataResolver in context. The HTTP status is checked first, then the body
 * is decoded as SaasResponseDto, and any errorCode other than "0" is mapped to an exception.
 */
@file:JvmName("SaasDataResolverKt")

package hik.common.os.alarm.usecase.request

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.TypeInfo

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.errorcode.management.kmp.ErrorEnum

import kotlin.reflect.KType
import kotlin.reflect.typeOf

context(resolver: SaasDataResolver)
public suspend inline fun <reified T> HttpResponse.getDataOrThrow(): T {
    // Any status other than 200 OK throws before the body is read.
    if (this.status != HttpStatusCode.OK) throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(this.status.value))
    // 响应体按 SaasResponseDto<T?> 解析，类型信息获取失败时退化为仅按类解析
    val type: KType? = try { typeOf<SaasResponseDto<T?>>() } catch (e: Throwable) { null }
    val dto = this.call.bodyNullable(TypeInfo(SaasResponseDto::class, type)) as SaasResponseDto<T?>
    // Checks run in order, with moreInfo taking priority, then meta code, then errorCode as the
    // fallback; for example, errorCode "5" with meta code 200 and no moreInfo throws
    // AlarmException("5").
    if (dto.errorCode != "0") {
        val moreInfo = dto.meta?.moreInfo
        if (moreInfo != null) throw OtapDeviceException(moreInfo.code)
        val metaCode = dto.meta?.code
        if (metaCode != null && metaCode != 200 && metaCode != 0) throw EzvizException(metaCode)
        throw AlarmException(dto.errorCode)
    }
    return dto.data as T
}
