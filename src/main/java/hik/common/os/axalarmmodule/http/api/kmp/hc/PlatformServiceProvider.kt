package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.hc.usecase.HcTeamPlatformServiceApi
import org.koin.core.component.inject

// Resolved lazily from HcTeamApiService's own scope, or from the Koin root scope if it has none.
internal val PlatformServiceProvider: Lazy<HcTeamPlatformServiceApi> = HcTeamApiService.inject()
