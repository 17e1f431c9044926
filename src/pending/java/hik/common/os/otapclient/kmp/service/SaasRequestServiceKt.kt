@file:JvmName("SaasRequestServiceKt")

package hik.common.os.otapclient.kmp.service

import kotlin.reflect.typeOf

/**
 * Boolean attribute key that SaasRequestService sets to true on every request it builds.
 */
internal val SAAS_OTAP_CDN_ATTRIBUTE = ezpm.ex0.a<Boolean>(
    "hik.common.os.otapclient.kmp.cdn.request",
    ezpm.lx0.a(
        Boolean::class,
        try {
            typeOf<Boolean>()
        } catch (e: Throwable) {
            null
        }
    )
)

internal val OTAP_CDN_INTERCEPTOR_INSTALLED = ezpm.ex0.a<Boolean>(
    "OTAPCDNInterceptorInstalled",
    ezpm.lx0.a(
        Boolean::class,
        try {
            typeOf<Boolean>()
        } catch (e: Throwable) {
            null
        }
    )
)
