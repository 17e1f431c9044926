/*
 * Defines two typed Boolean attribute keys. The first flags a request as a SaaS OTAP CDN request
 * and is set by SaasRequestService. The second is keyed "OTAPCDNInterceptorInstalled". If typeOf
 * throws, each key's TypeInfo falls back to a null Kotlin type.
 */
@file:JvmName("SaasRequestServiceKt")

package hik.common.os.otapclient.kmp.service

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

internal val SAAS_OTAP_CDN_ATTRIBUTE = AttributeKey<Boolean>(
    "hik.common.os.otapclient.kmp.cdn.request",
    TypeInfo(
        Boolean::class,
        try {
            typeOf<Boolean>()
        } catch (e: Throwable) {
            null
        }
    )
)

internal val OTAP_CDN_INTERCEPTOR_INSTALLED = AttributeKey<Boolean>(
    "OTAPCDNInterceptorInstalled",
    TypeInfo(
        Boolean::class,
        try {
            typeOf<Boolean>()
        } catch (e: Throwable) {
            null
        }
    )
)
