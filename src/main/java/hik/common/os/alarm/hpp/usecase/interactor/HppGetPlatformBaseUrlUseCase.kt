package hik.common.os.alarm.hpp.usecase.interactor

import ezpm.hppapi.AppConfig as AppInfoProvider
import app.di.AppConfigImpl
import hik.common.os.alarm.usecase.interactor.GetPlatformBaseUrlUseCase

class HppGetPlatformBaseUrlUseCase(private val appInfoProvider: AppInfoProvider) : GetPlatformBaseUrlUseCase {
    override operator fun invoke(): String {
        // The base URL provider is read from the concrete app config implementation
        val appConfig = appInfoProvider as AppConfigImpl
        // Read fresh on every call.
        return appConfig.baseUrlProvider.invoke() as String
    }
}
