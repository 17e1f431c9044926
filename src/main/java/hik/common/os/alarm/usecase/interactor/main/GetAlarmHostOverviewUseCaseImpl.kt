/*
 * Refreshes a device's host summary. It calls awaitDevice first, optionally stores a supplied
 * energy mode, then reads several shadow properties in one request and writes them into the
 * store's HOST section. The calls in execute run in a fixed order.
 */
package hik.common.os.alarm.usecase.interactor.main

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider

/**
 * 获取设备“主界面”的摘要信息。
 * 
 * 依赖 [GetMultiPropFromShadowUseCase] 从影子读取并由 [HostOverviewPayload] 
 * 统一承载 `hostStatus`、`hddStatus`、`intercomParam`、`energyModeStatus` 与 `appointmentCfg`，
 * 有有效值时一次性提交到 [AlarmStore] 的 HOST 段。
 */
class GetAlarmHostOverviewUseCaseImpl(
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val alarmStore: AlarmStore,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<GetAlarmHostOverviewUseCase.Param, Unit>(dispatcher), GetAlarmHostOverviewUseCase {

    override suspend fun execute(params: GetAlarmHostOverviewUseCase.Param) {
        // Every store write below waits for this call to return, so both the energy mode update
        // and the HOST commit come after it.
        alarmStore.awaitDevice(params.id)
        // A null energyMode skips this write. A non-null one is stored even if the shadow read
        // later yields nothing valid.
        params.energyMode?.let { mode ->
            alarmStore.update(params.id) { device -> device.copy(energyMode = mode) }
        }
        // This per-device context is passed to buildHostOverviewPropRequests to form the shadow
        // request.
        val context = contextProvider(params.id)
        val propResp = getMultiPropFromShadowUseCase(
            GetMultiPropFromShadowUseCase.Param(
                deviceId = params.id,
                req = buildHostOverviewPropRequests(context = context),
            )
        ).toHostOverviewPayload()

        // Without a valid value nothing is committed, though the energy mode written above still
        // stands.
        if (propResp.hasValidValue) {
            // The HOST section is the only one named, and all five fields are applied together in
            // a single commit.
            alarmStore.commit(
                id = params.id,
                sections = setOf(AlarmPersistSection.HOST),
            ) { device ->
                device.applyHostOverview(
                    status = propResp.hostStatus,
                    hddStatus = propResp.hddStatus,
                    intercomParam = propResp.intercomParam,
                    energyModeStatus = propResp.energyModeStatus,
                    appointmentCfg = propResp.appointmentCfg,
                )
            }
        }
    }
}
