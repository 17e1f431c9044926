package hik.common.os.axalarmmodule.http.api.kmp.hc

import app.koin.scope.a
import app.koin.scope.b
import hik.common.os.alarm.hc.usecase.OblatixPlatformServiceApi

/** 从 Koin 容器获取 OblatixPlatformServiceApi。 */
internal fun a.resolvePlatformService(
    qualifier: ezpm.s41.a? = null,
    parameters: (() -> Nothing)? = null,
): OblatixPlatformServiceApi =
    (if (this is b) h() else getKoin().c.d)
        .c(OblatixPlatformServiceApi::class, qualifier, parameters)
