/*
 * Prepares a request builder for an offline-device operation: the scene and device-serial headers,
 * five optional identifier headers, then the operation DTO as the body. A null DTO yields NullBody
 * with the same type info. A non-null DTO is sent with that type info so a content converter can
 * serialize it. The opt-in covers the internal body and bodyType setters.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package hik.common.os.alarm.hpp.usecase

import io.ktor.http.content.NullBody
import io.ktor.util.reflect.TypeInfo
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header as putHeader
import hik.common.os.alarm.transparent.usecase.dto.OfflineOperateReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class OperateOfflineDeviceBlock(private val cloudScene: CloudScene,
                                private val context: CloudDeviceContext,
                                private val resourceIdentifier: String?,
                                private val localIndex: String?,
                                private val domainId: String?,
                                private val actionId: String?,
                                private val taskId: String?,
                                private val reqDto: OfflineOperateReqDto?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
        // The x-config header is added only in the template-config scene.
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
        // Ktor's header helper skips null values, so each of these five identifiers left null
        // simply produces no header.
        ctx.putHeader("X-ResourceCategory", resourceIdentifier)
        ctx.putHeader("X-LocalIndex", localIndex)
        ctx.putHeader("X-DomainIdentifier", domainId)
        ctx.putHeader("X-ActionIdentifier", actionId)
        ctx.putHeader("X-Taskid", taskId)
        if (reqDto == null) {
            ctx.body = NullBody
            // The reflected type is optional; it stays null when reflection fails
            val type: KType? = try { typeOf<OfflineOperateReqDto>() } catch (e: Throwable) { null }
            ctx.bodyType = TypeInfo(OfflineOperateReqDto::class, type)
        } else {
            ctx.body = reqDto
            val type: KType? = try { typeOf<OfflineOperateReqDto>() } catch (e: Throwable) { null }
            ctx.bodyType = TypeInfo(OfflineOperateReqDto::class, type)
        }
    }
}
