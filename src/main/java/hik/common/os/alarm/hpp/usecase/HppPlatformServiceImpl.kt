/*
 * Sends the HPP platform calls over the SaaS HTTP client and turns each reply into a typed DTO or
 * an exception. Every public method names a method, a path and a request block, then goes through
 * request, which calls send and decodes the result. send builds and executes the HTTP call,
 * rejects any status other than 200, and checks the envelope's errorCode. request then reads the
 * envelope data as type T. The batch methods hand the work to block objects that call back into
 * the internal per-batch methods. No state is kept between calls.
 */
package hik.common.os.alarm.hpp.usecase

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.hpp.usecase.dto.ApplyPinCodeDto
import hik.common.os.alarm.hpp.usecase.dto.ApplyPinCodeReqDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpdateProgressDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpdateProgressReqDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpgradeReqDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpgradeRespDto
import hik.common.os.alarm.hpp.usecase.dto.TeamApplyPinCodeDto
import hik.common.os.alarm.hpp.usecase.dto.TeamApplyPinCodeReqDto
import hik.common.os.alarm.transparent.usecase.OtapTransparentUris
import hik.common.os.alarm.transparent.usecase.dto.AttachInfoRespDto
import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto
import hik.common.os.alarm.transparent.usecase.dto.DeleteChildDeviceReqDto
import hik.common.os.alarm.transparent.usecase.dto.DeviceVersionDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.transparent.usecase.dto.OfflineOperateReqDto
import hik.common.os.alarm.transparent.usecase.dto.ProductProfileRespDto
import hik.common.os.alarm.transparent.usecase.dto.ScanSubDeviceReqDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceItemDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.dto.platform.LowPowerPropReqDto
import hik.common.os.alarm.usecase.dto.saas.LowPowerExcuCountRespDto
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.platform.AxClientProvider
import hik.common.os.alarm.util.otapJson
import hik.common.os.errorcode.management.kmp.ErrorEnum
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import java.util.concurrent.CancellationException

/**
 * Hpp 协议接入的平台接口实现
 *
 * Each call goes through the HPP SaaS client (AxClientProvider.saasClient): the request block of
 * the call (X-Devserial / x-config headers, query, body) on the path of OtapTransparentUris, with
 * the HTTP methods of the platform's transparent API (sublist / searchdevice / task query /
 * profile GET; scancontrol / addchild / removechild / batch query / batchTips POST; modifychild /
 * im command / prop create PUT; prop delete DELETE). The reply is the SaaS envelope
 * (SaasResponseDto), unwrapped by the rules of SaasServiceImpl. Its data may come as the object
 * itself or as a JSON string (the platform's older replies carried it as a string).
 *
 * Not written: the paths of subdeviceUpgrade and subdeviceUpgradeProgress are in no file; those
 * two calls throw UnsupportedOperationException, as HppSaasApi does for the urls it lacks.
 */
class HppPlatformServiceImpl(
    private val axPlatform: AxClientProvider,
) : HppPlatformService {

    private companion object {
        /** 申请设备 PIN 码 */
        const val APPLY_PIN_CODE = "site/device/access/v1/pin/apply"

        /** 团队站点申请设备 PIN 码 */
        const val TEAM_APPLY_PIN_CODE = "site/device/access/v1/pin/team/apply"
    }

    /**
     * A getter, so axPlatform.saasClient is read again on every send rather than stored in this
     * class.
     */
    private val client: HttpClient get() = axPlatform.saasClient

    override suspend fun queryLowPowerPropertyTask(
        context: CloudDeviceContext,
        req: List<LowPowerMultiDevicePropReqDto>
    ): List<LowPowerMultiPropShadowRespDto>? {
        return request(
            HttpMethod.Post,
            OtapTransparentUris.LOW_POWER_PROP_BATCH_QUERY,
            context,
            QueryLowPowerPropertyTaskBlock(context.cloudScene, context, req),
        )
    }

    override suspend fun deleteLowPowerPropertyTask(context: CloudDeviceContext) {
        // Decoded as JsonElement? so any data, null included, is accepted and then dropped; only
        // errors from send or decoding reach the caller.
        request<JsonElement?>(
            HttpMethod.Delete,
            OtapTransparentUris.LOW_POWER_PROP_DELETE,
            context,
            DeleteLowPowerPropertyConfig(context.cloudScene, context),
        )
    }

    /**
     * 可升级子设备列表：每 32 台一批并行查询
     */
    override suspend fun batchDeviceVersion(context: CloudDeviceContext, devices: List<String>): List<DeviceVersionDto> {
        return coroutineScope {
            // The block gets this coroutineScope, so any coroutines it starts must finish before
            // batchDeviceVersion returns, and a failure in one cancels the rest.
            BatchDeviceVersionBlock(devices = devices, impl = this@HppPlatformServiceImpl, context = context)(this)
        }
    }

    /**
     * One batch of batchDeviceVersion.
     */
    internal suspend fun requestDeviceVersionBatch(context: CloudDeviceContext, batch: List<String>): List<DeviceVersionDto> {
        // Null or absent data gives an empty list, so the batch caller never sees null.
        return request<List<DeviceVersionDto>?>(
            HttpMethod.Get,
            OtapTransparentUris.BATCH_DEVICE_VERSION,
            context,
            RequestDeviceVersionBatchBlock(context.cloudScene, context, batch),
        ) ?: emptyList()
    }

    override suspend fun subdeviceUpgrade(context: CloudDeviceContext, param: SubDeviceUpgradeReqDto): SubDeviceUpgradeRespDto =
        unknownPath("subdeviceUpgrade")

    override suspend fun subdeviceUpgradeProgress(
        context: CloudDeviceContext,
        param: SubDeviceUpdateProgressReqDto
    ): List<SubDeviceUpdateProgressDto>? =
        unknownPath("subdeviceUpgradeProgress")

    /**
     * 配置设备的提示信息：每 32 台一批并行查询
     */
    override suspend fun batchTips(context: CloudDeviceContext, devices: List<String>, language: String): List<BatchTipDto> {
        return coroutineScope {
            BatchTipsBlock(devices = devices, impl = this@HppPlatformServiceImpl, context = context, language = language)(this)
        }
    }

    /**
     * One batch of batchTips: one entry per device, keyed as the reply's BatchTipDto names them.
     */
    internal suspend fun requestTipsBatch(context: CloudDeviceContext, batch: List<String>, language: String): List<BatchTipDto> {
        // One map per serial, for example batch ["A","B"] with language "en" gives
        // [{deviceSerial=A, tipLanguage=en}, {deviceSerial=B, tipLanguage=en}].
        val param = batch.map { mapOf("deviceSerial" to it, "tipLanguage" to language) }
        // Null data becomes an empty list, as in requestDeviceVersionBatch.
        return request<List<BatchTipDto>?>(
            HttpMethod.Post,
            OtapTransparentUris.BATCH_TIPS,
            context,
            RequestTipsBatchBlock(context.cloudScene, context, param),
        ) ?: emptyList()
    }

    override suspend fun addSubDevice(context: CloudDeviceContext, req: SubDeviceReqDto): AttachInfoRespDto? {
        return request(
            HttpMethod.Post,
            OtapTransparentUris.ADD_SUBDEVICE,
            context,
            AddSubDeviceConfig(context.cloudScene, context, req),
        )
    }

    override suspend fun modifySubDevice(context: CloudDeviceContext, req: SubDeviceReqDto) {
        request<JsonElement?>(
            HttpMethod.Put,
            OtapTransparentUris.MODIFY_SUBDEVICE,
            context,
            ModifySubDeviceBlock(context.cloudScene, context, req),
        )
    }

    override suspend fun searchSupportAddSubDevice(
        context: CloudDeviceContext,
        childProtocolType: String,
        pageIndex: Int,
        pageSize: Int,
        subParam: String?,
        isAddedInCurrentRegMode: String?
    ): JsonObject? {
        return request<JsonObject?>(
            HttpMethod.Get,
            OtapTransparentUris.SEARCH_SUPPORT_ADD_SUBDEVICE,
            context,
            RequestBlock(context.cloudScene, context) {
                // Ktor's parameter skips null values, so subParam and isAddedInCurrentRegMode are
                // left out of the query when they are null; the Ints are sent as their text.
                parameter("childProtocolType", childProtocolType)
                parameter("pageIndex", pageIndex)
                parameter("pageSize", pageSize)
                parameter("subParam", subParam)
                parameter("isAddedInCurrentRegMode", isAddedInCurrentRegMode)
            },
        )
    }

    override suspend fun scanSubDevice(context: CloudDeviceContext, req: ScanSubDeviceReqDto) {
        request<JsonElement?>(
            HttpMethod.Post,
            OtapTransparentUris.SCAN_SUBDEVICE,
            context,
            RequestBlock(context.cloudScene, context) {
                // These go in the query string even though the method is POST; no body is set.
                // Null fields are left out.
                parameter("scanCtrlType", req.scanCtrlType)
                parameter("childProtocolType", req.childProtocolType)
                parameter("subParam", req.subParam)
            },
        )
    }

    override suspend fun getSubDeviceList(
        context: CloudDeviceContext,
        pageIndex: Int,
        pageSize: Int,
        subDeviceSerials: String?
    ): List<SubDeviceItemDto>? {
        return request(
            HttpMethod.Get,
            OtapTransparentUris.SUBDEVICE_LIST,
            context,
            GetSubDeviceListBlock(context.cloudScene, context, pageIndex, pageSize, subDeviceSerials),
        )
    }

    override suspend fun deleteSubDevice(context: CloudDeviceContext, req: List<DeleteChildDeviceReqDto>) {
        request<JsonElement?>(
            HttpMethod.Post,
            OtapTransparentUris.DELETE_SUBDEVICE,
            context,
            DeleteSubDeviceConfig(context.cloudScene, context, req),
        )
    }

    override suspend fun applyPinCode(
        deviceSerial: String,
        tenantId: String,
        isTeamSite: Boolean,
        companyId: String
    ): TeamApplyPinCodeDto? {
        // Passing null as the context means no context headers are added. The block runs
        // PostSaasNoopBlock on the builder before it sets the body.
        return request(HttpMethod.Post, TEAM_APPLY_PIN_CODE, null) {
            PostSaasNoopBlock(it)
            it.setBody(TeamApplyPinCodeReqDto(deviceSerial, tenantId, isTeamSite, companyId))
        }
    }

    override suspend fun applyPinCode(deviceSerial: String, sendToDevice: Int): ApplyPinCodeDto? {
        // Same form as the team call, but with APPLY_PIN_CODE and the plain request DTO.
        return request(HttpMethod.Post, APPLY_PIN_CODE, null) {
            PostSaasNoopBlock(it)
            it.setBody(ApplyPinCodeReqDto(deviceSerial, sendToDevice))
        }
    }

    override suspend fun operateOfflineDevice(
        context: CloudDeviceContext,
        resourceIdentifier: String,
        localIndex: String,
        domainId: String,
        actionId: String,
        taskId: String,
        req: OfflineOperateReqDto
    ) {
        request<JsonElement?>(
            HttpMethod.Put,
            OtapTransparentUris.OFFLINE_DEVICE_COMMAND,
            context,
            OperateOfflineDeviceBlock(context.cloudScene, context, resourceIdentifier, localIndex, domainId, actionId, taskId, req),
        )
    }

    override suspend fun setLowPowerProp(context: CloudDeviceContext, req: LowPowerPropReqDto) {
        request<JsonElement?>(
            HttpMethod.Put,
            OtapTransparentUris.LOW_POWER_PROP_CREATE,
            context,
            RequestBlock(context.cloudScene, context) {
                // A missing category falls back to "global" and a missing local index to "0". A
                // null value is sent as a JSON null body.
                header("X-ResourceCategory", req.resourceCategory ?: "global")
                header("X-LocalIndex", req.localIndex ?: "0")
                header("X-DomainIdentifier", req.domainId)
                header("X-PropIdentifier", req.propId)
                setBody(req.value ?: JsonNull)
            },
        )
    }

    override suspend fun queryLowPowerExcuCount(context: CloudDeviceContext): LowPowerExcuCountRespDto? {
        return request(
            HttpMethod.Get,
            OtapTransparentUris.LOW_POWER_TASK_QUERY,
            context,
            QueryLowPowerExcuCountBlock(context.cloudScene, context),
        )
    }

    override suspend fun getProductProfile(
        context: CloudDeviceContext,
        deviceVersion: String,
        deviceType: String
    ): ProductProfileRespDto? {
        return request(
            HttpMethod.Get,
            OtapTransparentUris.PRODUCT_PROFILE,
            context,
            ProductProfileConfig(context.cloudScene, context, deviceVersion, deviceType),
        )
    }

    /**
     * Returns Nothing, so it can stand in for any return type in the expression bodies of
     * subdeviceUpgrade and subdeviceUpgradeProgress.
     */
    private fun unknownPath(call: String): Nothing {
        throw UnsupportedOperationException("HPP $call path is not known.")
    }

    /**
     * Sends one request (the block sets headers, query and body; the context's extra headers are
     * added) and returns the envelope's data as T.
     */
    private suspend inline fun <reified T> request(
        method: HttpMethod,
        path: String,
        context: CloudDeviceContext?,
        noinline block: (HttpRequestBuilder) -> Unit,
    ): T {
        // send sits outside the try below, so its exceptions (HTTP status, envelope codes,
        // HTTP-1001) reach the caller without being rewrapped.
        val data = send(method, path, context, block)
        // The data comes as the object itself or as a JSON string holding it; a plain string stays as it is.
        val element = if (data is JsonPrimitive && data.isString) {
            try {
                otapJson.parseToJsonElement(data.content)
            } catch (e: Exception) {
                data
            }
        } else {
            // Null data becomes JsonNull. That decodes to null for a nullable T but fails for a
            // non-null T, which then ends as HTTP-1001.
            data ?: JsonNull
        }
        return try {
            // This is the only place where the reply becomes T. A shape mismatch is caught below.
            otapJson.decodeFromJsonElement<T>(element)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so coroutine cancellation is not
            // reported as HTTP-1001.
            throw e
        } catch (e: Exception) {
            // Every decoding failure gets the same code, and the original cause is not attached.
            throw AlarmException("HTTP-1001")
        }
    }

    private suspend fun send(
        method: HttpMethod,
        path: String,
        context: CloudDeviceContext?,
        block: (HttpRequestBuilder) -> Unit,
    ): JsonElement? = try {
        // The request is built fresh for each call. The relative path is resolved by the client's
        // own configuration.
        val builder = HttpRequestBuilder()
        builder.method = method
        builder.url(path)
        // Context headers are added first and the block's headers after. Ktor's header appends, so
        // a key set in both places is sent twice.
        context?.headers?.forEach { (key, value) ->
            builder.header(key, value)
        }
        block(builder)
        // The response is read inside this try, so network errors fall to the general catch and
        // become HTTP-1001.
        val response = HttpStatement(builder, client).execute()
        // Only 200 passes, as in SaasServiceImpl.
        if (response.status != HttpStatusCode.OK) {
            // The error code is built from the raw status number, for example 404, with
            // ErrorEnum.HTTP's prefix.
            throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
        }
        // The data slot is decoded as a nullable JsonElement, so a missing or null data field is
        // accepted. A malformed body falls to the general catch.
        val dto = otapJson.decodeFromString(
            SaasResponseDto.serializer(JsonElement.serializer().nullable),
            response.bodyAsText(),
        )
        // "0" marks success; otherwise the moreInfo code, then a meta code other than 200 or 0,
        // then errorCode itself.
        if (dto.errorCode != "0") {
            // Codes are checked in this order: moreInfo.code first, then meta.code, then
            // errorCode. Example: errorCode "5" with meta.code 200 and no moreInfo throws
            // AlarmException("5"). The same reply with meta.code 401 throws EzvizException(401).
            val meta = dto.meta
            if (meta != null) {
                val moreInfo = meta.moreInfo
                if (moreInfo != null) {
                    throw OtapDeviceException(moreInfo.code)
                }
                // A meta code of 200 or 0 counts as no meta error, so the check moves on to
                // errorCode.
                if (meta.code != 200 && meta.code != 0) {
                    throw EzvizException(meta.code)
                }
            }
            throw AlarmException(dto.errorCode)
        }
        // This value is reached only when the status is 200 and errorCode is "0".
        dto.data
    } catch (e: CancellationException) {
        throw e
    } catch (e: AlarmException) {
        // An AlarmException raised above is passed on as it is. Any other non-cancellation
        // exception below becomes HTTP-1001.
        throw e
    } catch (e: Exception) {
        throw AlarmException("HTTP-1001")
    }
}
