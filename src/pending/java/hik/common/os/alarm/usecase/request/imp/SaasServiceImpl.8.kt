package hik.common.os.alarm.usecase.request.imp

import io.ktor.http.HttpStatusCode
import ezpm.content.NullBody
import ezpm.headers.header
import ezpm.headers.parameter
import ezpm.http.Method
import ezpm.reflect.BodyTypeInfo
import ezpm.request.RequestBuilder
import io.ktor.client.request.url

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionResDto
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.errorcode.management.kmp.ErrorEnum

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpStatement

import java.net.SocketTimeoutException

import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf

class SaasServiceImpl : SaasService, SaasDataResolver {
  override suspend fun editSharePermissionInfo(
    context: SaasContext,
    params: OtapPermissionReqDto,
  ): OtapPermissionResDto {
    val client = getClient()
    val queryParameters = emptyMap<String, Any?>()
    try {
      val editSharePermissionInfoUrl = context.urls.editSharePermissionInfo
      val builder = RequestBuilder()
      builder.method = Method.POST
      builder.url(editSharePermissionInfoUrl)
      for ((key, value) in context.headers) {
        builder.header(key, value)
      }
      for ((key, value) in queryParameters) {
        builder.parameter(key, value)
      }
      if (params == null) {
        builder.body = NullBody
        val type = try {
          typeOf<OtapPermissionReqDto>()
        } catch (e: Throwable) {
          null
        }
        builder.bodyType = BodyTypeInfo(OtapPermissionReqDto::class, type)
      } else {
        builder.body = params
        val type = try {
          typeOf<OtapPermissionReqDto>()
        } catch (e: Throwable) {
          null
        }
        builder.bodyType = BodyTypeInfo(OtapPermissionReqDto::class, type)
      }
      builder.method = Method.POST
      val response = HttpStatement(builder, client).execute()
      // Any status other than OK becomes an HTTP-prefixed code built from the numeric status.
      if (response.status != HttpStatusCode.OK) {
        throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
      }
      // If the full generic type cannot be built, decoding falls back to the bare class with a
      // null type.
      val responseType = try {
        typeOf<SaasResponseDto<OtapPermissionResDto?>>()
      } catch (e: Throwable) {
        null
      }
      val dto = response.call.b(BodyTypeInfo(SaasResponseDto::class, responseType)) as SaasResponseDto<OtapPermissionResDto?>
      // An errorCode of "0" means success. Otherwise the most specific cause wins: a moreInfo
      // code, then a meta code other than 200 or 0, then errorCode itself.
      if (dto.errorCode != "0") {
        val meta = dto.meta
        if (meta != null) {
          val moreInfo = meta.moreInfo
          if (moreInfo != null) {
            throw OtapDeviceException(moreInfo.code)
          }
          if (meta.code != 200 && meta.code != 0) {
            throw EzvizException(meta.code)
          }
        }
        throw AlarmException(dto.errorCode)
      }
      // A null data field fails this cast and, through the generic catch, surfaces as HTTP-1001.
      return dto.data as OtapPermissionResDto
    } catch (e: CancellationException) {
      // Rethrown first so coroutine cancellation is not turned into HTTP-1001 by the generic
      // Exception catch below.
      throw e
    } catch (e: AlarmException) {
      // Codes raised inside the try, from status, meta or errorCode, pass through unchanged rather
      // than collapsing to HTTP-1001.
      throw e
    } catch (e: HttpRequestTimeoutException) {
      // Timeouts and any other transport failure map to a generic HTTP error code.
      throw AlarmException("HTTP-1001")
    } catch (e: ConnectTimeoutException) {
      throw AlarmException("HTTP-1001")
    } catch (e: SocketTimeoutException) {
      throw AlarmException("HTTP-1001")
    } catch (e: Exception) {
      throw AlarmException("HTTP-1001")
    }
  }
}
