/*
 * Registers the alarm feature's objects with Koin and exposes them as one module list for the host
 * to load. Storage-backed stores, statistics reporters and network services are singletons, so
 * every consumer shares one instance and its state. Use cases and view models are factories, built
 * fresh on each request, and they share state only through those singletons, chiefly the alarm
 * store. Encrypted key-value namespaces of the same type are told apart by named qualifiers. Each
 * get() resolves lazily when its definition is first built, so an unresolvable dependency fails at
 * that moment rather than at module load, except for the eagerly created alarm store.
 */
package hik.common.os.alarm.di

import ezpm.storage.MmkvFactory
import ezpm.navigation2.SubDeviceNavigator

import hik.common.os.alarm.api.AxAlarmApiImpl
import hik.common.os.alarm.entiies.store.AlarmCapabilityStore
import hik.common.os.alarm.entiies.store.AlarmPermissionPolicyStore
import hik.common.os.alarm.entiies.store.AlarmPersistedReader
import hik.common.os.alarm.entiies.store.AlarmPropertyStore
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.entiies.store.AlarmTemplateDeviceStore
import hik.common.os.alarm.entiies.store.impl.AlarmCapabilityStoreImpl
import hik.common.os.alarm.entiies.store.impl.AlarmDeviceSectionCache
import hik.common.os.alarm.entiies.store.impl.AlarmPermissionPolicyStoreImpl
import hik.common.os.alarm.entiies.store.impl.AlarmPropertyStoreImpl
import hik.common.os.alarm.entiies.store.impl.AlarmStoreImpl
import hik.common.os.alarm.usecase.interactor.energy.GetAlarmEnergyModeStateUseCase
import hik.common.os.alarm.usecase.interactor.energy.GetAlarmEnergyModeStateUseCaseImpl
import hik.common.os.alarm.usecase.interactor.energy.SwitchAlarmEnergyModeUseCase
import hik.common.os.alarm.usecase.interactor.energy.SwitchAlarmEnergyModeUseCaseImpl
import hik.common.os.alarm.usecase.interactor.fault.CheckAlarmFaultsUseCase
import hik.common.os.alarm.usecase.interactor.fault.CheckAlarmFaultsUseCaseImpl
import hik.common.os.alarm.usecase.interactor.installation.GetAlarmInstallationModeConfigUseCase
import hik.common.os.alarm.usecase.interactor.installation.GetAlarmInstallationModeConfigUseCaseImpl
import hik.common.os.alarm.usecase.interactor.installation.GetAlarmInstallationModeStateUseCase
import hik.common.os.alarm.usecase.interactor.installation.GetAlarmInstallationModeStateUseCaseImpl
import hik.common.os.alarm.usecase.interactor.installation.KeepAlarmInstallationModeUseCase
import hik.common.os.alarm.usecase.interactor.installation.KeepAlarmInstallationModeUseCaseImpl
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostOverviewUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostOverviewUseCaseImpl
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostStatusUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostStatusUseCaseImpl
import hik.common.os.alarm.usecase.interactor.main.GetAlarmPermissionPoliciesUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmPermissionPoliciesUseCaseImpl
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCaseImpl
import hik.common.os.alarm.usecase.interactor.main.GetAlarmSupportModelsUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmSupportModelsUseCaseImpl
import hik.common.os.alarm.usecase.interactor.main.RequestAlarmPropertyUseCase
import hik.common.os.alarm.usecase.interactor.main.RequestAlarmPropertyUseCaseImpl
import hik.common.os.alarm.usecase.interactor.main.SetPropertyUseCase
import hik.common.os.alarm.usecase.interactor.main.SetPropertyUseCaseImpl
import hik.common.os.alarm.usecase.interactor.push.HandleAlarmPushEventUseCase
import hik.common.os.alarm.usecase.interactor.push.HandleAlarmPushEventUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.CaptureAlarmPircamUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.CaptureAlarmPircamUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.ControlAlarmRelayUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.ControlAlarmRelayUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.FetchSubDeviceSupportInfoUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.FetchSubDeviceSupportInfoUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDeviceDeactivationSupportUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDeviceDeactivationSupportUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.GetDetectorStatusUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetDetectorStatusUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.GetExtDeviceStatusUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetExtDeviceStatusUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.RefreshAlarmSubDevicesForWebUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.RefreshAlarmSubDevicesForWebUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.RequestAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.RequestAlarmSubDevicesUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.SearchSupportAddSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.SearchSupportAddSubDeviceUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.SetAlarmSubDeviceDeactivationUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.SetAlarmSubDeviceDeactivationUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.SortAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.SortAlarmSubDevicesUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subdevice.SubDeviceRefreshThrottle
import hik.common.os.alarm.usecase.interactor.subdevice.UpdateSubDeviceLinkageUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.UpdateSubDeviceLinkageUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subsystem.ArmSubsystemUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.ArmSubsystemUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subsystem.ClearSubsystemAlarmUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.ClearSubsystemAlarmUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subsystem.ConfirmArmWithFaultsUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.ConfirmArmWithFaultsUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subsystem.DeleteAlarmSubsystemUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.DeleteAlarmSubsystemUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subsystem.DisarmSubsystemUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.DisarmSubsystemUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCaseImpl
import hik.common.os.alarm.usecase.interactor.subsystem.SetSubsystemBasicUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.SetSubsystemBasicUseCaseImpl
import hik.common.os.alarm.usecase.request.OblatixOpenApiService
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.alarm.usecase.request.imp.OblatixOpenApiServiceImpl
import hik.common.os.alarm.usecase.request.imp.OtapServiceImpl
import hik.common.os.alarm.usecase.request.imp.SaasServiceImpl
import hik.common.os.alarm.util.statistic.AlarmStatistic
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter
import hik.common.os.alarm.util.statistic.SubDeviceUpgradeStatisticReporter
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeNoticeTracker
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeNoticeTrackerImpl
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModelImpl

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Namespace names for the capability and property caches; changing one points its store at a
 * different namespace, so values written under the old name are no longer read.
 */
private const val ALARM_CAPABILITY_STORAGE_NAME = "alarm_capability_cache_v2"
private const val ALARM_PROPERTY_STORAGE_NAME = "alarm_property_cache"

/**
 * All three namespaces come from openEncryptedNamespace and so share one type; without a distinct
 * qualifier each, a plain get() could not say which namespace it wants. Being private, these
 * qualifiers can only be used inside this file.
 */
private val alarmDeviceStorageQualifier = named("alarmDeviceStorage")
private val alarmCapabilityStorageQualifier = named("alarmCapabilityStorage")
private val alarmPropertyStorageQualifier = named("alarmPropertyStorage")

/**
 * Persistence and statistics objects; each definition is built once per Koin container, on first
 * resolution or at start when marked createdAtStart.
 */
private val stores = module {
    // Device-cache namespace, read only by the section cache defined just below.
    single(alarmDeviceStorageQualifier) { MmkvFactory.createFactory().openEncryptedNamespace("alarm_device_cache_v1") }
    // One section cache shared across the container, backed by the device namespace selected
    // through its qualifier.
    single { AlarmDeviceSectionCache(get(alarmDeviceStorageQualifier)) }
    // Created eagerly when the module is loaded
    single(createdAtStart = true) {
        // The four positional get() calls are resolved from each constructor parameter's type.
        // snapshotSource uses getOrNull, so the store is still built, with null, when nothing of
        // that type is registered. Because of createdAtStart, any dependency here that cannot be
        // resolved fails when Koin starts, not on first use. The binds list makes this single
        // instance answer requests for AlarmStore, AlarmTemplateDeviceStore and
        // AlarmPersistedReader, so state held through one of these types is the same state seen
        // through the others.
        AlarmStoreImpl(
            get(),
            get(),
            get(),
            get(),
            snapshotSource = getOrNull()
        )
    } binds arrayOf(
        AlarmStore::class,
        AlarmTemplateDeviceStore::class,
        AlarmPersistedReader::class
    )
    // The capability and property caches each get their own encrypted namespace under the
    // constants above, picked out by qualifier in the store definitions that follow.
    single(alarmCapabilityStorageQualifier) { MmkvFactory.createFactory().openEncryptedNamespace(ALARM_CAPABILITY_STORAGE_NAME) }
    single(alarmPropertyStorageQualifier) { MmkvFactory.createFactory().openEncryptedNamespace(ALARM_PROPERTY_STORAGE_NAME) }
    // Bound to AlarmCapabilityStore, so a use case asking for that interface, such as the
    // product-profile one below, receives this singleton.
    single {
        AlarmCapabilityStoreImpl(
            get(alarmCapabilityStorageQualifier)
        )
    } bind AlarmCapabilityStore::class
    // Bound to AlarmPropertyStore and backed by the property namespace; every propertyStore
    // injected below is this one instance.
    single { AlarmPropertyStoreImpl(get(alarmPropertyStorageQualifier)) } bind AlarmPropertyStore::class
    // Built with no arguments, so unlike the two stores above it takes no namespace from this
    // module.
    single { AlarmPermissionPolicyStoreImpl() } bind AlarmPermissionPolicyStore::class
    // A singleton, so both reporters below log through the same AlarmStatistic instance.
    single { AlarmStatistic(get()) }
    // The bound reference get<AlarmStatistic>()::logEvent captures that singleton when the
    // reporter is built, so later events call logEvent on it without resolving it again.
    single { GeofenceStatisticReporter(get<AlarmStatistic>()::logEvent) }
    single { SubDeviceUpgradeStatisticReporter(get<AlarmStatistic>()::logEvent) }
}

/**
 * Network services, one instance each, each built from a single dependency resolved by type and
 * bound to its interface, which is how the use cases ask for them.
 */
private val requests = module {
    single { OtapServiceImpl(get()) } bind OtapService::class
    single { SaasServiceImpl(get()) } bind SaasService::class
    single { OblatixOpenApiServiceImpl(get()) } bind OblatixOpenApiService::class
}

/**
 * Every use case here is a factory: each injection builds a new instance, so none carries state
 * from one caller to the next; shared data lives in the singleton stores. Named arguments must
 * match constructor parameter names, so renaming a parameter breaks compilation here, while
 * changing its type changes what get() resolves.
 */
private val useCases = module {
    factory {
        // alarmStore and propertyStore resolve through their bound interfaces to the singletons
        // above, so this use case works on the same store instances as every other consumer.
        RequestAlarmPropertyUseCaseImpl(
            getMultiPropFromShadowUseCase = get(),
            alarmStore = get(),
            propertyStore = get(),
            contextProvider = get(),
            dispatcher = get()
        )
    } bind RequestAlarmPropertyUseCase::class

    factory {
        // capabilityStore resolves to the AlarmCapabilityStoreImpl singleton through its
        // AlarmCapabilityStore binding.
        GetAlarmProductProfileUseCaseImpl(
            platformService = get(),
            contextProvider = get(),
            capabilityStore = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind GetAlarmProductProfileUseCase::class

    factory {
        GetAlarmSupportModelsUseCaseImpl(
            getMultiPropFromShadowUseCase = get(),
            alarmStore = get(),
            propertyStore = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetAlarmSupportModelsUseCase::class

    factory {
        GetAlarmHostOverviewUseCaseImpl(
            getMultiPropFromShadowUseCase = get(),
            alarmStore = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetAlarmHostOverviewUseCase::class

    factory {
        GetAlarmHostStatusUseCaseImpl(
            getMultiPropFromShadowUseCase = get(),
            alarmStore = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetAlarmHostStatusUseCase::class

    factory {
        // policyStore is the AlarmPermissionPolicyStoreImpl singleton, shared with every other
        // consumer of AlarmPermissionPolicyStore.
        GetAlarmPermissionPoliciesUseCaseImpl(
            otapService = get(),
            policyStore = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetAlarmPermissionPoliciesUseCase::class

    factory {
        GetAlarmSubDevicesUseCaseImpl(
            saasService = get(),
            alarmStore = get(),
            context = get(),
            getSubDeviceUpdateStateUseCase = get(),
            platformProperties = get(),
            queryLowPowerPropertyUseCase = get(),
            getMultiPropFromShadowUseCase = get(),
            dispatcher = get(),
        )
    } bind GetAlarmSubDevicesUseCase::class

    factory {
        // Takes another use case, getAlarmProductProfileUseCase; since that one is a factory, each
        // detector-status instance gets its own fresh copy.
        GetDetectorStatusUseCaseImpl(
            getMultiPropFromShadowUseCase = get(),
            getAlarmProductProfileUseCase = get(),
            alarmStore = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetDetectorStatusUseCase::class

    factory {
        GetExtDeviceStatusUseCaseImpl(
            getMultiPropFromShadowUseCase = get(),
            alarmStore = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetExtDeviceStatusUseCase::class

    factory {
        RefreshAlarmSubDevicesForWebUseCaseImpl(
            saasService = get(),
            alarmStore = get(),
            saasContextProvider = get(),
            platformProperties = get(),
            dispatcher = get(),
        )
    } bind RefreshAlarmSubDevicesForWebUseCase::class

    factory {
        RequestAlarmSubDevicesUseCaseImpl(
            saasService = get(),
            alarmStore = get(),
            saasContextProvider = get(),
            queryLowPowerProperty = get(),
            platformProperties = get(),
            dispatcher = get(),
        )
    } bind RequestAlarmSubDevicesUseCase::class

    factory {
        FetchSubDeviceSupportInfoUseCaseImpl(
            getMultiPropFromShadowUseCase = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind FetchSubDeviceSupportInfoUseCase::class

    factory {
        // The first argument is positional, so Koin picks it purely from that constructor
        // parameter's type.
        GetAlarmEnergyModeStateUseCaseImpl(
            get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetAlarmEnergyModeStateUseCase::class

    factory {
        GetAlarmInstallationModeStateUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetAlarmInstallationModeStateUseCase::class

    factory {
        CheckAlarmFaultsUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind CheckAlarmFaultsUseCase::class

    factory {
        // The subsystem use cases that take alarmStore, here and below, all receive the same store
        // singleton as the readers of that store.
        ArmSubsystemUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind ArmSubsystemUseCase::class

    factory {
        DisarmSubsystemUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind DisarmSubsystemUseCase::class

    factory {
        ClearSubsystemAlarmUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind ClearSubsystemAlarmUseCase::class

    factory {
        ConfirmArmWithFaultsUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind ConfirmArmWithFaultsUseCase::class

    factory {
        SetSubsystemBasicUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind SetSubsystemBasicUseCase::class

    factory {
        SwitchAlarmEnergyModeUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind SwitchAlarmEnergyModeUseCase::class

    factory {
        KeepAlarmInstallationModeUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind KeepAlarmInstallationModeUseCase::class

    factory {
        GetAlarmInstallationModeConfigUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetAlarmInstallationModeConfigUseCase::class

    factory {
        SearchSupportAddSubDeviceUseCaseImpl(
            platformService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind SearchSupportAddSubDeviceUseCase::class

    factory {
        SortAlarmSubDevicesUseCaseImpl(
            saasService = get(),
            contextProvider = get(),
            alarmStore = get(),
            platformProperties = get(),
            dispatcher = get(),
        )
    } bind SortAlarmSubDevicesUseCase::class

    factory {
        ControlAlarmRelayUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind ControlAlarmRelayUseCase::class

    factory {
        DeleteAlarmSubsystemUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind DeleteAlarmSubsystemUseCase::class

    factory {
        // The only subsystem use case here that takes both otapService and the shadow use case,
        // alongside the shared alarm store.
        GetAlarmSubsystemsUseCaseImpl(
            otapService = get(),
            getMultiPropFromShadowUseCase = get(),
            contextProvider = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind GetAlarmSubsystemsUseCase::class

    factory {
        UpdateSubDeviceLinkageUseCaseImpl(
            otapService = get(),
            context = get(),
            alarmStore = get(),
            dispatcher = get(),
        )
    } bind UpdateSubDeviceLinkageUseCase::class

    factory {
        SetAlarmSubDeviceDeactivationUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind SetAlarmSubDeviceDeactivationUseCase::class

    factory {
        GetAlarmSubDeviceDeactivationSupportUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind GetAlarmSubDeviceDeactivationSupportUseCase::class

    factory {
        CaptureAlarmPircamUseCaseImpl(
            otapService = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind CaptureAlarmPircamUseCase::class

    // Refreshes the sub-device list of the given device through GetAlarmSubDevicesUseCase
    single {
        // Held as a singleton, so one throttle instance serves every caller. The lambda calls
        // get<GetAlarmSubDevicesUseCase>() each time it runs, and since that use case is a
        // factory, each refresh builds a new instance; the second argument is resolved only once,
        // when the throttle itself is created.
        SubDeviceRefreshThrottle(
            { deviceId: String ->
                get<GetAlarmSubDevicesUseCase>().invoke(GetAlarmSubDevicesUseCase.Param(deviceId))
            },
            get()
        )
    }

    factory {
        // Both arguments are positional and resolved from the constructor parameter types.
        HandleAlarmPushEventUseCaseImpl(
            get(),
            get()
        )
    } bind HandleAlarmPushEventUseCase::class

    factory {
        SetPropertyUseCaseImpl(
            otapService = get(),
            setLowPowerPropUseCase = get(),
            alarmStore = get(),
            contextProvider = get(),
            dispatcher = get(),
        )
    } bind SetPropertyUseCase::class
}


/**
 * Declared as single<SubDeviceNavigator>, so the instance is registered under that interface only;
 * a request for AxAlarmApiImpl by its own class type does not find it.
 */
private val api = module {
    single<SubDeviceNavigator> { AxAlarmApiImpl() }
}

private val viewModels = module {
    // A factory, so each request builds a new view model; its noticeTracker is also a factory, so
    // each view model gets its own tracker.
    factory {
        SubDeviceUpgradeViewModelImpl(
            id = get(),
            alarmStore = get(),
            getAlarmSubDevicesUseCase = get(),
            upgradeSubDeviceUseCase = get(),
            upgradeSubDeviceProgressUseCase = get(),
            platformProperties = get(),
            noticeTracker = get()
        )
    } bind SubDeviceUpgradeViewModel::class
    // A factory, so tracker state is never shared between view models.
    factory { SubDeviceUpgradeNoticeTrackerImpl() } bind SubDeviceUpgradeNoticeTracker::class
}

/**
 * Gathers the private modules so the host loads them together; platform() is called once, when
 * this top-level property is initialised.
 */
val axModules: List<Module> = listOf(stores, requests, useCases, viewModels, api, platform())
