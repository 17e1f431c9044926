package hik.common.os.axalarmmodule.http.api.kmp.hc

import app.koin.scope.a
import app.koin.scope.b
import hik.common.os.alarm.usecase.request.platform.SaasUrls

/** 从 Koin 容器获取 SaasUrls。 */
internal fun a.resolveSaasUrls(
    qualifier: ezpm.s41.a? = null,
    parameters: (() -> Nothing)? = null,
): SaasUrls =
    (if (this is b) h() else getKoin().c.d)
        .c(SaasUrls::class, qualifier, parameters)
