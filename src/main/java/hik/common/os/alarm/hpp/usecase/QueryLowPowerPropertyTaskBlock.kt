@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package hik.common.os.alarm.hpp.usecase

import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header as putHeader
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class QueryLowPowerPropertyTaskBlock(private val cloudScene: CloudScene,
                                     private val context: CloudDeviceContext,
                                     private val reqList: List<LowPowerMultiDevicePropReqDto>?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
        // A null list is replaced by the default instance, still converted as a list of
        // LowPowerMultiDevicePropReqDto.
        if (reqList == null) {
            ctx.body = NullBody
            // The reflected type is optional; it stays null when reflection fails
            val type: KType? = try { typeOf<List<LowPowerMultiDevicePropReqDto>>() } catch (e: Throwable) { null }
            // The converter gets the raw List class; the element type comes only from the
            // reflected type, which may be null.
            ctx.bodyType = TypeInfo(List::class, type)
        } else {
            // A list that is also an OutgoingContent is sent as is, with the converter cleared; any other
            // list gets the typed converter.
            if (reqList is OutgoingContent) {
                // Ready-made content is sent without type information
                ctx.body = reqList
                ctx.bodyType = null
            } else {
                ctx.body = reqList
                val type: KType? = try { typeOf<List<LowPowerMultiDevicePropReqDto>>() } catch (e: Throwable) { null }
                ctx.bodyType = TypeInfo(List::class, type)
            }
        }
    }
}
