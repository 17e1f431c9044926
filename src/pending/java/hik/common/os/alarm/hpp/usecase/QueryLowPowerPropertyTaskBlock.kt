package hik.common.os.alarm.hpp.usecase

import ezpm.content.DefaultInstance
import ezpm.content.Payload
import ezpm.converter.ContentConverter
import io.ktor.client.request.HttpRequestBuilder as ActionContext
import ezpm.request.putHeader
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class QueryLowPowerPropertyTaskBlock(private val cloudScene: CloudScene,
                                     private val context: CloudDeviceContext,
                                     private val reqList: List<LowPowerMultiDevicePropReqDto>?
) : (ActionContext) -> Unit {
    override fun invoke(ctx: ActionContext) {
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
        // A null list is replaced by the default instance, still converted as a list of
        // LowPowerMultiDevicePropReqDto.
        if (reqList == null) {
            ctx.body = DefaultInstance.Instance
            // The reflected type is optional; it stays null when reflection fails
            val type: KType? = try { typeOf<List<LowPowerMultiDevicePropReqDto>>() } catch (e: Throwable) { null }
            // The converter gets the raw List class; the element type comes only from the
            // reflected type, which may be null.
            ctx.contentConverter(ContentConverter(List::class, type))
        } else {
            // A list that is also a Payload is sent as is, with the converter cleared; any other
            // list gets the typed converter.
            if (reqList is Payload) {
                // Ready-made content is sent without type information
                ctx.body = reqList
                ctx.contentConverter(null)
            } else {
                ctx.body = reqList
                val type: KType? = try { typeOf<List<LowPowerMultiDevicePropReqDto>>() } catch (e: Throwable) { null }
                ctx.contentConverter(ContentConverter(List::class, type))
            }
        }
    }
}
