/*
 * Gives the alarm main module one object for reaching the shared stores and use cases held in the
 * running Koin container. An instance can only be made through the companion invoke. Invoke reads
 * Koin's global context and throws IllegalStateException if Koin has not been started, so Koin
 * must be started before the first call. Almost every property is a getter that asks Koin for its
 * type on each read, so nothing is cached here, and what comes back depends on how that type is
 * declared in Koin. subsystemNameResolver is the one value built once per instance.
 */
package hik.common.os.axalarmmodule.main.kmp.domain

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

import hik.common.os.alarm.entiies.store.AlarmCapabilityStore
import hik.common.os.alarm.entiies.store.AlarmPersistedReader
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.entiies.store.AlarmTemplateDeviceStore
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.usecase.interactor.GetPlatformDeviceInfoUseCase
import hik.common.os.alarm.usecase.interactor.GetPlatformUserIdUseCase
import hik.common.os.alarm.usecase.interactor.GetPlatformUserInfoUseCase
import hik.common.os.alarm.usecase.interactor.oblatix.GetDeviceCapacityUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostOverviewUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostStatusUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmSupportModelsUseCase
import hik.common.os.alarm.usecase.interactor.main.RequestAlarmPropertyUseCase
import hik.common.os.alarm.usecase.interactor.push.HandleAlarmPushEventUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.AddAlarmSubDeviceImportUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.ControlAlarmRelayUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.FetchSubDeviceSupportInfoUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetDetectorStatusUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetExtDeviceStatusUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.RefreshAlarmSubDevicesForWebUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.RequestAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.SortAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.UpdateSubDeviceLinkageUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.ArmSubsystemUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.ClearSubsystemAlarmUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.DeleteAlarmSubsystemUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.DisarmSubsystemUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.SetSubsystemBasicUseCase
import hik.common.os.axalarmmodule.main.subsystem.SubsystemNameResolver

/**
 * Because the constructor is private, outside code can only reach it through the companion invoke,
 * which supplies the global Koin instance.
 */
class AlarmMainKmpDependencies private constructor(
    private val koin: Koin,
) {
    // Each getter resolves a fresh lookup from the Koin root scope
    val alarmStore: AlarmStore get() = koin.get()

    /**
     * Built on the first read and then kept for the life of this instance. It holds the AlarmStore
     * resolved at that moment, so later reads of alarmStore do not change the store the resolver
     * uses. Kotlin's default lazy synchronizes this first initialization across threads.
     */
    val subsystemNameResolver: SubsystemNameResolver by lazy {
        SubsystemNameResolver(alarmStore)
    }

    val alarmPersistedReader: AlarmPersistedReader get() = koin.get()
    val capabilityStore: AlarmCapabilityStore get() = koin.get()
    val templateDeviceStore: AlarmTemplateDeviceStore get() = koin.get()
    /**
     * Marked internal, so unlike the other getters it is visible only inside this module.
     */
    internal val platformProperties: PlatformProperties get() = koin.get()

    /**
     * Each use case is looked up by its type alone, with no qualifier. Koin must therefore hold a
     * definition for every one of these types, or reading the property throws.
     */
    val handleAlarmPushEvent: HandleAlarmPushEventUseCase get() = koin.get()
    val requestAlarmProperty: RequestAlarmPropertyUseCase get() = koin.get()
    val getAlarmSubDevices: GetAlarmSubDevicesUseCase get() = koin.get()
    val requestAlarmSubDevices: RequestAlarmSubDevicesUseCase get() = koin.get()
    val refreshAlarmSubDevicesForWeb: RefreshAlarmSubDevicesForWebUseCase get() = koin.get()
    val armSubsystem: ArmSubsystemUseCase get() = koin.get()
    val disarmSubsystem: DisarmSubsystemUseCase get() = koin.get()
    val clearSubsystemAlarm: ClearSubsystemAlarmUseCase get() = koin.get()
    val controlAlarmRelay: ControlAlarmRelayUseCase get() = koin.get()
    val getDetectorStatus: GetDetectorStatusUseCase get() = koin.get()
    val getExtDeviceStatus: GetExtDeviceStatusUseCase get() = koin.get()
    val getHostStatus: GetAlarmHostStatusUseCase get() = koin.get()
    val getProductProfile: GetAlarmProductProfileUseCase get() = koin.get()
    val getHostOverview: GetAlarmHostOverviewUseCase get() = koin.get()
    val getSubsystems: GetAlarmSubsystemsUseCase get() = koin.get()
    val getSupportModels: GetAlarmSupportModelsUseCase get() = koin.get()
    val getPlatformDeviceInfo: GetPlatformDeviceInfoUseCase get() = koin.get()
    val getPlatformUserInfo: GetPlatformUserInfoUseCase get() = koin.get()
    val getPlatformUserId: GetPlatformUserIdUseCase get() = koin.get()
    val deleteAlarmSubDevice: DeleteAlarmSubDeviceUseCase get() = koin.get()
    val fetchSubDeviceSupportInfo: FetchSubDeviceSupportInfoUseCase get() = koin.get()
    val sortAlarmSubDevices: SortAlarmSubDevicesUseCase get() = koin.get()
    val addAlarmSubDeviceImport: AddAlarmSubDeviceImportUseCase get() = koin.get()
    val updateSubDeviceLinkage: UpdateSubDeviceLinkageUseCase get() = koin.get()
    val setSubsystemBasic: SetSubsystemBasicUseCase get() = koin.get()
    val deleteAlarmSubsystem: DeleteAlarmSubsystemUseCase get() = koin.get()
    val getDeviceCapacityUseCase: GetDeviceCapacityUseCase get() = koin.get()

    companion object {
        // Operator invoke lets callers write AlarmMainKmpDependencies() as if calling a
        // constructor. Each call wraps the same global Koin in a new object, so two calls do not
        // share a subsystemNameResolver, and each builds its own on first read.
        operator fun invoke(): AlarmMainKmpDependencies {
            return AlarmMainKmpDependencies(
                checkNotNull(GlobalContext.getOrNull()) {
                    "KoinApplication has not been started"
                }
            )
        }
    }
}
