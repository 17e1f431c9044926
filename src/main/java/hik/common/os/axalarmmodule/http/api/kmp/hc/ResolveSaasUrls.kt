package hik.common.os.axalarmmodule.http.api.kmp.hc

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import hik.common.os.alarm.usecase.request.platform.SaasUrls

/** 从 Koin 容器获取 SaasUrls。 */
internal fun KoinComponent.resolveSaasUrls(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): SaasUrls =
    get(qualifier, parameters)
