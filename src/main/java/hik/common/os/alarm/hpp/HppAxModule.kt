/*
 * Wires the HPP platform into a Koin container: each function below adds definitions to the Module
 * it is handed, and hppAxModules wraps each call in its own module so the list loads in one go.
 * Definitions bound with bind, or declared with an interface type argument, answer requests for
 * the shared alarm interfaces, so shared code that asks for those interfaces receives the HPP
 * classes. Every argument written as get() is resolved by its parameter's type at the moment the
 * definition is built, and a type with no definition makes that resolution throw. Singles are
 * built once per container on first request, factories on every request.
 */
package hik.common.os.alarm.hpp

import ezpm.api.HppApi
import ezpm.client.HppApiImpl
import hik.common.os.alarm.hpp.properties.HppPlatformProperties
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.hpp.usecase.HppPlatformServiceImpl
import hik.common.os.alarm.hpp.usecase.interactor.ApplyPinCodeUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppAddAlarmSubDeviceUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppAdditionInfoCalculator
import hik.common.os.alarm.hpp.usecase.interactor.HppGetOfflineNotifyUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppSetOfflineNotifyUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppCloudDeviceContextProvider
import hik.common.os.alarm.hpp.usecase.interactor.HppDeleteAlarmEnergyModeTaskUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppDeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppGetAlarmSubDeviceBindStatusUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppGetMultiPropFromShadowUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppGetPlatformBaseUrlUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppGetPlatformDeviceInfoUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppGetPlatformUserIdUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppGetPlatformUserInfoUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppGetSubDeviceUpdateStateUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppModifyAlarmSubDeviceUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppOpenApiContextProvider
import hik.common.os.alarm.hpp.usecase.interactor.HppQueryAlarmEnergyModeExecutionUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppQueryLowPowerPropertyUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppSaasContextProvider
import hik.common.os.alarm.hpp.usecase.interactor.HppScanAlarmSubDeviceUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppSetAlarmDeviceAppointmentUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppSetLowPowerPropUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppUpgradeSubDeviceUseCase
import hik.common.os.alarm.hpp.usecase.interactor.HppUpgradeSubDeviceProgressUseCase
import hik.common.os.alarm.hpp.usecase.request.platform.HppSaasApi
import hik.common.os.alarm.hpp.usecase.request.platform.TemplateSaasApi
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeViewModel
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeViewModelImpl
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.usecase.interactor.AdditionInfoCalculator
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.GetPlatformBaseUrlUseCase
import hik.common.os.alarm.usecase.interactor.GetPlatformDeviceInfoUseCase
import hik.common.os.alarm.usecase.interactor.GetPlatformUserIdUseCase
import hik.common.os.alarm.usecase.interactor.GetPlatformUserInfoUseCase
import hik.common.os.alarm.usecase.interactor.OpenApiContextProvider
import hik.common.os.alarm.usecase.interactor.SaasContextProvider
import hik.common.os.alarm.usecase.interactor.energy.DeleteAlarmEnergyModeTaskUseCase
import hik.common.os.alarm.usecase.interactor.energy.QueryAlarmEnergyModeExecutionUseCase
import hik.common.os.alarm.usecase.interactor.energy.SetAlarmDeviceAppointmentUseCase
import hik.common.os.alarm.usecase.interactor.energy.SetLowPowerPropUseCase
import hik.common.os.alarm.usecase.interactor.main.GetMultiPropFromShadowUseCase
import hik.common.os.alarm.usecase.interactor.main.QueryLowPowerPropertyUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.AddAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDeviceBindStatusUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.ModifyAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.ScanAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.upgrade.GetSubDeviceUpdateStateUseCase
import hik.common.os.alarm.usecase.interactor.upgrade.UpgradeSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.upgrade.UpgradeSubDeviceProgressUseCase
import hik.common.os.alarm.usecase.interactor.offlinenotify.GetOfflineNotifyUseCase
import hik.common.os.alarm.usecase.interactor.offlinenotify.SetOfflineNotifyUseCase
import hik.common.os.alarm.usecase.request.PlatformService
import hik.common.os.alarm.usecase.request.platform.AxClientProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The HPP platform's definitions, loaded after axModules: they supply what the shared alarm use
 * cases take from the platform (context providers, platform properties, the HPP clients and the
 * HPP versions of the platform use cases). The app's root module supplies the dispatcher and the
 * stores (DeviceStore, SiteStore, UserAuthorityStore, ConfigStore).
 */
val hppAxModules: List<Module> = listOf(
    module { configureModule(this) },
    module { registerHppAxModule(this) },
    module { registerServices(this) },
    module { registerProperties(this) },
    module { registerUseCases(this) },
    module { registerViewModels(this) },
    ui(),
)

/**
 * Platform user and device information.
 */
fun configureModule(factory: Module) {
    // factory builds a fresh HppGetPlatformUserIdUseCase on each request; bind makes the same
    // definition answer requests for GetPlatformUserIdUseCase as well as for the HPP class.
    factory.factory { HppGetPlatformUserIdUseCase(userAuthorityStore = get()) } bind GetPlatformUserIdUseCase::class
    factory.factory {
        // The three stores are looked up again each time a new instance is built, since this is a
        // factory.
        HppGetPlatformUserInfoUseCase(
            userAuthorityStore = get(),
            deviceStore = get(),
            siteStore = get(),
        )
    } bind GetPlatformUserInfoUseCase::class
    factory.factory {
        // A missing definition for any of the three stores makes this throw when the use case is
        // first requested, not when the module loads.
        HppGetPlatformDeviceInfoUseCase(
            deviceStore = get(),
            siteStore = get(),
            alarmStore = get(),
        )
    } bind GetPlatformDeviceInfoUseCase::class
    factory.factory { HppGetPlatformBaseUrlUseCase(appInfoProvider = get()) } bind GetPlatformBaseUrlUseCase::class
}

/**
 * The HPP clients: the HPP API (the SaaS HTTP client), the OTAP/SaaS client provider and the HPP platform service (also serving as the
 * shared [PlatformService]).
 */
fun registerHppAxModule(factory: Module) {
    // One HppApiImpl per container, built on first request and shared by every definition that
    // resolves HppApi.
    factory.single<HppApi> { HppApiImpl() }
    // The type argument makes this definition answer only AxClientProvider; a request for
    // HppAxClientProvider itself finds nothing here.
    factory.single<AxClientProvider> { HppAxClientProvider(hppApi = get()) }
    factory.single { HppPlatformServiceImpl(axPlatform = get()) }
    // An alias rather than a second instance: get<HppPlatformServiceImpl>() returns the single
    // above, so state held by the impl is shared by everyone resolving either type.
    factory.single<HppPlatformService> { get<HppPlatformServiceImpl>() }
    // Chains through the alias: get<PlatformService>() goes to HppPlatformService, then to the
    // impl single, so all three types yield one object; constructing a new impl here would split
    // that shared state.
    factory.single<PlatformService> { get<HppPlatformService>() }
}

/**
 * The request contexts the shared use cases build their calls with.
 */
fun registerServices(factory: Module) {
    // A single fetches its dependencies once: whatever platformUserInfoUseCase resolves to is
    // taken when the calculator is first built and kept for its whole life, even if that
    // definition is a factory.
    factory.single<AdditionInfoCalculator> { HppAdditionInfoCalculator(platformUserInfoUseCase = get()) }
    factory.single<CloudDeviceContextProvider> {
        // Its four dependencies are fetched once, on the provider's first request, and held for as
        // long as the container keeps this single.
        HppCloudDeviceContextProvider(
            deviceStore = get(),
            siteStore = get(),
            additionInfoCalculator = get(),
            alarmStore = get(),
        )
    }
    factory.single<SaasContextProvider> {
        // HppSaasApi and TemplateSaasApi are constructed in place rather than resolved, so this
        // provider owns the only instances made here and nothing else can reach them through the
        // container.
        HppSaasContextProvider(
            saasUrls = HppSaasApi(),
            templateSaasUrls = TemplateSaasApi(),
            deviceStore = get(),
            siteStore = get(),
            alarmStore = get(),
        )
    }
    // oblatixTokenBridge is resolved from the container like the stores; as the provider is a
    // single, the bridge it gets on first use is the one it keeps.
    factory.single<OpenApiContextProvider> {
        HppOpenApiContextProvider(
            oblatixTokenBridge = get(),
            deviceStore = get(),
            siteStore = get(),
        )
    }
}

/**
 * Registers HppPlatformProperties as the container's one PlatformProperties, built lazily on first
 * request.
 */
fun registerProperties(factory: Module) {
    factory.single<PlatformProperties> { HppPlatformProperties() }
}

/**
 * The HPP versions of the platform use cases; each resolution builds a new instance.
 */
fun registerUseCases(factory: Module) {
    // bind on a factory keeps the per-request lifetime: a request for QueryLowPowerPropertyUseCase
    // also gets a new HppQueryLowPowerPropertyUseCase each time.
    factory.factory {
        HppQueryLowPowerPropertyUseCase(hppService = get(), contextProvider = get(), dispatcher = get())
    } bind QueryLowPowerPropertyUseCase::class
    // queryLowPowerProperty is resolved while this use case is built; if its type maps to a
    // factory, such as the one above, each shadow use case gets a copy of its own.
    factory.factory {
        HppGetMultiPropFromShadowUseCase(
            otapService = get(),
            alarmStore = get(),
            contextProvider = get(),
            queryLowPowerProperty = get(),
            dispatcher = get(),
        )
    } bind GetMultiPropFromShadowUseCase::class
    factory.factory {
        HppGetSubDeviceUpdateStateUseCase(dispatcher = get(), platformServiceImpl = get(), contextProvider = get())
    } bind GetSubDeviceUpdateStateUseCase::class
    // The add, bind-status, modify and scan use cases share the dispatcher, platformService and
    // contextProvider constructor shape; only the interface they are bound to differs.
    factory.factory {
        HppAddAlarmSubDeviceUseCase(dispatcher = get(), platformService = get(), contextProvider = get())
    } bind AddAlarmSubDeviceUseCase::class
    // Delete also takes the alarm store, which the other sub-device use cases here do not.
    factory.factory {
        HppDeleteAlarmSubDeviceUseCase(
            dispatcher = get(),
            platformService = get(),
            contextProvider = get(),
            alarmStore = get(),
        )
    } bind DeleteAlarmSubDeviceUseCase::class
    factory.factory {
        HppGetAlarmSubDeviceBindStatusUseCase(dispatcher = get(), platformService = get(), contextProvider = get())
    } bind GetAlarmSubDeviceBindStatusUseCase::class
    factory.factory {
        HppModifyAlarmSubDeviceUseCase(dispatcher = get(), platformService = get(), contextProvider = get())
    } bind ModifyAlarmSubDeviceUseCase::class
    factory.factory {
        HppScanAlarmSubDeviceUseCase(dispatcher = get(), platformService = get(), contextProvider = get())
    } bind ScanAlarmSubDeviceUseCase::class
    factory.factory {
        HppDeleteAlarmEnergyModeTaskUseCase(dispatcher = get(), platformService = get(), contextProvider = get())
    } bind DeleteAlarmEnergyModeTaskUseCase::class
    factory.factory {
        HppQueryAlarmEnergyModeExecutionUseCase(dispatcher = get(), platformService = get(), contextProvider = get())
    } bind QueryAlarmEnergyModeExecutionUseCase::class
    factory.factory {
        HppSetAlarmDeviceAppointmentUseCase(dispatcher = get(), platformService = get(), contextProvider = get())
    } bind SetAlarmDeviceAppointmentUseCase::class
    factory.factory {
        HppSetLowPowerPropUseCase(dispatcher = get(), platformService = get(), contextProvider = get())
    } bind SetLowPowerPropUseCase::class
    // All seven dependencies, the statistic reporter included, are fetched when the instance is
    // built, so any one without a definition makes the whole request throw.
    factory.factory {
        HppUpgradeSubDeviceUseCase(
            dispatcher = get(),
            siteStore = get(),
            deviceStore = get(),
            contextProvider = get(),
            getPlatformUserIdUseCase = get(),
            service = get(),
            statisticReporter = get(),
        )
    } bind UpgradeSubDeviceUseCase::class
    factory.factory {
        // Takes the alarm store in addition to the upgrade use case's set, but no site store.
        HppUpgradeSubDeviceProgressUseCase(
            dispatcher = get(),
            deviceStore = get(),
            alarmStore = get(),
            contextProvider = get(),
            getPlatformUserIdUseCase = get(),
            service = get(),
            statisticReporter = get(),
        )
    } bind UpgradeSubDeviceProgressUseCase::class
    factory.factory {
        // Built with no arguments, so nothing is injected and each request just constructs a new
        // object.
        HppGetOfflineNotifyUseCase()
    } bind GetOfflineNotifyUseCase::class
    factory.factory {
        HppSetOfflineNotifyUseCase()
    } bind SetOfflineNotifyUseCase::class
    // Registered without bind, so only a request for ApplyPinCodeUseCase itself finds this
    // definition; its five arguments are resolved by parameter type like the rest.
    factory.factory {
        ApplyPinCodeUseCase(
            dispatcher = get(),
            platformService = get(),
            store = get(),
            contextProvider = get(),
            getPlatformUserIdUseCase = get(),
        )
    }
}

/**
 * The view model is declared with factory, so every request builds a new ApplyPinCodeViewModelImpl
 * and resolves its use case afresh.
 */
fun registerViewModels(factory: Module) {
    // The device id comes in as the first parameter of the injection.
    factory.factory {
        ApplyPinCodeViewModelImpl(id = get(), applyPinCodeUseCase = get())
    } bind ApplyPinCodeViewModel::class
}
