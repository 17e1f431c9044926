/*
 * Pairs the SaaS URL set with request headers whose values may be null.
 */
package hik.common.os.alarm.usecase.request

import hik.common.os.alarm.usecase.request.platform.SaasUrls

data class SaasContext(
    val urls: SaasUrls,
    val headers: Map<String, Any?>,
)
