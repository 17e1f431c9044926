package hik.common.os.axalarmmodule.http.api.kmp.hc

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import hik.common.os.alarm.hc.usecase.OblatixPlatformServiceApi

/** 从 Koin 容器获取 OblatixPlatformServiceApi。 */
internal fun KoinComponent.resolvePlatformService(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): OblatixPlatformServiceApi =
    get(qualifier, parameters)
