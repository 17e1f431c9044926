@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package hik.common.os.alarm.hpp.usecase

import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header as putHeader
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class RequestTipsBatchBlock(private val cloudScene: CloudScene,
                            private val context: CloudDeviceContext,
                            private val param: List<Map<String, String>>?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
        // A null param is sent as the default instance, still typed as a list of string-to-string
        // maps.
        if (param == null) {
            ctx.body = NullBody
            // The reflected type is optional; it stays null when reflection fails
            val type: KType? = try { typeOf<List<Map<String, String>>>() } catch (e: Throwable) { null }
            ctx.bodyType = TypeInfo(List::class, type)
        } else {
            // A param that is an OutgoingContent goes out as is with no converter; any other list is
            // converted with its reflected type.
            if (param is OutgoingContent) {
                // Ready-made content is sent without type information
                ctx.body = param
                ctx.bodyType = null
            } else {
                ctx.body = param
                val type: KType? = try { typeOf<List<Map<String, String>>>() } catch (e: Throwable) { null }
                ctx.bodyType = TypeInfo(List::class, type)
            }
        }
    }
}
