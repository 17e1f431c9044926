/*
 * A Ktor client plugin, with no configuration, that sends flagged requests to a CDN host.
 * Installing it marks the client with OTAP_CDN_INTERCEPTOR_INSTALLED and adds an interceptor at
 * the Before phase. That interceptor rewrites the URL through CDNHelper only for requests whose
 * SAAS_OTAP_CDN_ATTRIBUTE is true.
 */
package hik.common.os.otapclient.kmp.service

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.Url
import io.ktor.http.takeFrom as setUrlBuilderFrom
import hik.common.os.commonlogic.kmp.CDNHelper
import io.ktor.client.HttpClient
import kotlin.reflect.typeOf

/**
 * 根据 [SAAS_OTAP_CDN_ATTRIBUTE] 属性动态的将请求的域名替换为saas cdn域名
 * */
object OTAPSaasCdnPlugin : HttpClientPlugin<Unit, Unit> {

    override val key: AttributeKey<Unit> = AttributeKey("OTAPSaasCdn", TypeInfo(Unit::class, typeOf<Unit>()))

    override fun prepare(block: Unit.() -> Unit) {
    }

    override fun install(plugin: Unit, scope: HttpClient) {
        scope.attributes.put(OTAP_CDN_INTERCEPTOR_INSTALLED, true)
        scope.requestPipeline.intercept(HttpRequestPipeline.Before) {
            // Only an explicit true triggers the rewrite, and a missing attribute leaves the
            // request untouched.
            if(context.attributes.getOrNull(SAAS_OTAP_CDN_ATTRIBUTE) == true){
                val url = context.url.buildString()
                val newUrlStr = CDNHelper.convertAddress(url)
                // A blank conversion result keeps the original URL.
                if(newUrlStr.isBlank()) return@intercept
                if(newUrlStr != url){
                    // Every URL builder part is overwritten from the converted address.
                    context.url.setUrlBuilderFrom(Url(newUrlStr))
                }
            }
        }
    }
}
