/*
 * Loads a host's sub-devices into the alarm store. execute waits for the host device in the store,
 * resolves its SaaS context and takes a trace number from a process-wide counter. It then runs
 * executeGetAlarmSubDevices inside a coroutine scope, passing a fresh counter and the current
 * coroutine scope. The other internal members are the steps that the class comment lists for that
 * pipeline. fetchUpgradeMap gives serial-keyed upgrade states, enrichPanicButtonLinkageParam adds
 * panic-button linkage shadows, and mergeUpgrade folds one upgrade state into a sub-device. Both
 * fetchUpgradeMap and enrichPanicButtonLinkageParam treat their extra data as optional: on failure
 * they log it and hand back what they were given.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmEnergyMode
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.saas.UpgradeSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.applyShadowInfo
import hik.common.os.alarm.usecase.dto.saas.parseShadowData
import hik.common.os.alarm.usecase.interactor.SaasContextProvider
import hik.common.os.alarm.usecase.interactor.main.GetMultiPropFromShadowUseCase
import hik.common.os.alarm.usecase.interactor.main.QueryLowPowerPropertyUseCase
import hik.common.os.alarm.usecase.interactor.upgrade.GetSubDeviceUpdateStateUseCase
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.alarm.util.AxLogger
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceModuleType
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * [GetAlarmSubDevicesUseCase] 的默认实现。
 *
 * 构建 SaaS 上下文后交给 [executeGetAlarmSubDevices]：分页拉取子设备、发布中间结果、
 * 低功耗补全、紧急按钮联动参数填充，最后合并升级信息并提交到 [AlarmStore]。
 */
internal class GetAlarmSubDevicesUseCaseImpl(
    internal val saasService: SaasService,
    internal val alarmStore: AlarmStore,
    private val context: SaasContextProvider,
    private val getSubDeviceUpdateStateUseCase: GetSubDeviceUpdateStateUseCase,
    internal val platformProperties: PlatformProperties,
    queryLowPowerPropertyUseCase: QueryLowPowerPropertyUseCase,
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<GetAlarmSubDevicesUseCase.Param, Unit>(dispatcher), GetAlarmSubDevicesUseCase {

    /**
     * The low-power query is kept internal, unlike the private collaborators beside it.
     */
    internal val queryLowPowerProperty: QueryLowPowerPropertyUseCase = queryLowPowerPropertyUseCase

    override suspend fun execute(params: GetAlarmSubDevicesUseCase.Param) {
        // awaitDevice suspends until the store holds the device. The cache and energy-mode flags
        // below are read from this snapshot, taken at the start of the call.
        val device = alarmStore.awaitDevice(params.deviceId)
        val saasContext = context.invoke(params.deviceId)
        // incrementAndGet on the shared counter gives 1 to the first call, 2 to the next, and so
        // on. Log lines from overlapping runs can then be told apart.
        val traceId = TRACE_SEQ.incrementAndGet()
        // With no list in the store yet, intermediate pages are published as they arrive.
        val hasNoCache = device.subDevices.isEmpty()
        // Only the LowPower mode counts here; every other energy mode gives false.
        val isLowEnergyMode = device.energyMode == AlarmEnergyMode.LowPower
        AxLogger.d(
            "AlarmSubDeviceTrace start trace=" + traceId + " device=" + params.deviceId
                    + " hasNoCache=" + hasNoCache + " lowEnergy=" + isLowEnergyMode,
        )
        // coroutineScope returns only after every child launched on the passed scope has finished.
        // A failure in one child cancels the rest and is rethrown from execute.
        coroutineScope {
            // A new IntRef starting at 0 is made for each execution, so no count kept in it
            // carries over between calls.
            executeGetAlarmSubDevices(
                saasContext,
                device,
                params,
                traceId,
                hasNoCache,
                Ref.IntRef(),
                isLowEnergyMode,
                this,
            )
        }
    }

    /**
     * 查询可升级的子设备序列号，再查询它们的升级状态（以序列号为键）。
     * 升级信息只是补充：查询失败时记录日志并返回空表，子设备列表照常提交。
     */
    internal suspend fun fetchUpgradeMap(
        saasContext: SaasContext,
        device: AlarmDevice,
        params: GetAlarmSubDevicesUseCase.Param,
    ): Map<String, GetSubDeviceUpdateStateUseCase.SubDeviceUpgradeState> {
        return try {
            // orEmpty turns a null reply into an empty list, so both null and empty skip the state
            // query below.
            val serials = saasService.getSubDeviceUpgradeList(
                saasContext,
                UpgradeSubDeviceListReqDto(
                    deviceSerial = device.deviceSerial,
                    productId = platformProperties.getSubDeviceProductId,
                ),
            ).orEmpty()
            if (serials.isEmpty()) {
                emptyMap()
            } else {
                // The returned map is keyed by serial; mergeUpgrade looks sub-devices up in it by
                // their combinedSerial.
                getSubDeviceUpdateStateUseCase(GetSubDeviceUpdateStateUseCase.Param(params.deviceId, serials))
            }
        } catch (ce: CancellationException) {
            // This catch must stay ahead of the Exception catch. CancellationException is an
            // Exception, so without it cancellation would be swallowed and logged as a failure.
            throw ce
        } catch (e: Exception) {
            AxLogger.e("AlarmSubDeviceTrace fetchUpgradeMap failed device=" + params.deviceId, e)
            // An empty map makes mergeUpgrade return every sub-device unchanged, so a failed
            // upgrade lookup never blocks the list.
            emptyMap()
        }
    }

    /**
     * 为紧急按钮类子设备读取 `PanicButtonDetectionMgr/PanicButtonLinkageParam` 影子并应用到子设备上。
     * 读取失败时保留原列表。
     */
    internal suspend fun enrichPanicButtonLinkageParam(
        deviceId: String,
        items: List<SubDeviceWithShadow>,
    ): List<SubDeviceWithShadow> {
        // Items are selected by module type, but the serial comes from each item's source.
        // distinct ensures a serial is requested once. For example, items A(panic, S1), B(siren,
        // S2) and C(panic, S1) give [S1].
        val panicSerials = items
            .filter { SubDeviceModuleType.fromValue(it.subDevice.subModuleType) == SubDeviceModuleType.PanicButton }
            .map { it.source.deviceSerial }
            .distinct()
        if (panicSerials.isEmpty()) return items
        val shadowBySerial = try {
            // One batched request carries one entry per serial, each for the global resource at
            // local index 0.
            getMultiPropFromShadowUseCase(
                GetMultiPropFromShadowUseCase.Param(
                    deviceId,
                    panicSerials.map { serial ->
                        MultiDevicePropReqDto(
                            deviceSerial = serial,
                            resourceCategory = "global",
                            localIndex = 0,
                            domainId = "PanicButtonDetectionMgr",
                            propId = "PanicButtonLinkageParam",
                        )
                    },
                ),
            ).toPanicButtonShadowBySerial()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            AxLogger.e("AlarmSubDeviceTrace panic linkage failed device=" + deviceId, e)
            // This return leaves the whole function, so the caller gets its original list
            // untouched.
            return items
        }
        if (shadowBySerial.isEmpty()) return items
        // map keeps the list's order and size. An item whose serial has no shadow entry is
        // returned as it is.
        return items.map { item ->
            val shadows = shadowBySerial[item.source.deviceSerial] ?: return@map item
            // The return value is not kept, so only what the call does to these shadow items
            // carries into the application below.
            shadows.parseShadowData()
            // The new shadows are appended after any existing shadowInfo, and a null shadowInfo
            // counts as empty. During a later applyShadowInfo over the stored list, the panic
            // shadows are therefore applied last.
            item.copy(
                subDevice = applyShadowInfo(item.subDevice, shadows),
                shadowInfo = item.shadowInfo.orEmpty() + shadows,
            )
        }
    }

    /**
     * 将升级状态合并到子设备；没有对应升级状态的子设备原样返回。
     */
    internal fun mergeUpgrade(
        source: AlarmSubDevice,
        upgradeMap: Map<String, GetSubDeviceUpdateStateUseCase.SubDeviceUpgradeState>,
    ): AlarmSubDevice {
        // No entry for the combined serial returns the same instance, so upgradeAvailable is left
        // as it was.
        val state = upgradeMap[source.combinedSerial] ?: return source
        // Any entry sets upgradeAvailable, and a null field in the state keeps the sub-device's
        // own value. For example, a state with version V2 and no prompt level gives version V2
        // while keeping the old level.
        return source.copy(
            upgradeAvailable = true,
            lastestVersion = state.lastestVersion ?: source.lastestVersion,
            upgradePromptLevel = state.upgradePromptLevel ?: source.upgradePromptLevel,
        )
    }

    /**
     * The counter lives in the companion, so all instances in the process share one sequence.
     */
    private companion object {
        /** 每次执行的日志追踪号 */
        val TRACE_SEQ = AtomicInteger()
    }
}
