/*
 * Sets the scene and device-serial headers on a request builder, then attaches the sub-device DTO
 * as the body with its type info so a content converter can serialize it. When no DTO is given,
 * the body becomes NullBody while the same type info is still recorded. The file-level opt-in is
 * needed because the body and bodyType setters are internal Ktor API.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package hik.common.os.alarm.hpp.usecase

import io.ktor.http.content.NullBody
import io.ktor.util.reflect.TypeInfo
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header as putHeader
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class ModifySubDeviceBlock(private val cloudScene: CloudScene,
                           private val context: CloudDeviceContext,
                           private val reqDto: SubDeviceReqDto?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
        if (reqDto == null) {
            ctx.body = NullBody
            // The reflected type is optional; it stays null when reflection fails
            val type: KType? = try { typeOf<SubDeviceReqDto>() } catch (e: Throwable) { null }
            ctx.bodyType = TypeInfo(SubDeviceReqDto::class, type)
        } else {
            ctx.body = reqDto
            val type: KType? = try { typeOf<SubDeviceReqDto>() } catch (e: Throwable) { null }
            ctx.bodyType = TypeInfo(SubDeviceReqDto::class, type)
        }
    }
}
