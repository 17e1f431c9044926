/*
 * Reads a device's host status from its shadow properties and writes it into the alarm store.
 * execute first waits for the device to be present in alarmStore. It then resolves the device's
 * cloud context from the id and sends a single property request to getMultiPropFromShadowUseCase.
 * The response is converted with toHostOverviewPayload, and only a non-null host status is
 * committed.
 */
package hik.common.os.alarm.usecase.interactor.main

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.CloudDeviceContext

/**
 * 获取设备主机状态的 UseCase 实现类
 */
internal class GetAlarmHostStatusUseCaseImpl (
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val alarmStore: AlarmStore,
    private val contextProvider: CloudDeviceContextProvider,
    // 注入协程调度器，基类要求实现类必须传入该参数
    dispatcher: CoroutineDispatcher
) : BaseUseCase<GetAlarmHostStatusUseCase.Param, Unit>(dispatcher), GetAlarmHostStatusUseCase {

    /**
     * 构建获取主机状态的请求 DTO 对象
     *
     * @param deviceContext 设备上下文信息（包含设备序列号）
     * @return 封装好的多属性请求 DTO 对象
     */
    private fun buildHostStatusPropRequest(
        deviceContext: CloudDeviceContext
    ): MultiDevicePropReqDto {
        // The request always targets the same fixed property (global category, index 0,
        // AlarmSystemMgr/HostStatus). Only deviceSerial changes from one device to another.
        return MultiDevicePropReqDto(
            deviceSerial = deviceContext.deviceSerial,
            resourceCategory = "global",
            localIndex = 0,
            domainId = "AlarmSystemMgr",
            propId = "HostStatus"
        )
    }

    /**
     * 执行获取设备主机状态的核心业务逻辑，并将结果写入存储
     *
     * @param params 包含设备 ID 的请求参数
     */
    override suspend fun execute(params: GetAlarmHostStatusUseCase.Param) {
        // 等待设备在存储中就绪
        alarmStore.awaitDevice(params.id)
        // 构建获取设备上下文信息请求参数
        val contextInput = params.id
        // 获取设备上下文信息
        val cloudDeviceContext = contextProvider(contextInput)
        // 构建请求参数
        val requestParam = GetMultiPropFromShadowUseCase.Param(
            deviceId = params.id,
            req = listOf(buildHostStatusPropRequest(cloudDeviceContext))
        )
        // 调用影子属性获取 UseCase
        val response = getMultiPropFromShadowUseCase(requestParam)
        val hostStatus = response.toHostOverviewPayload()
        // When the status is missing, the method returns without calling commit, so whatever host
        // data the store already holds stays unchanged.
        if(hostStatus.hostStatus == null) return
        // The commit is limited to the HOST section and passes only the host status; the remaining
        // four applyHostOverview arguments are null.
        alarmStore.commit(params.id, setOf(AlarmPersistSection.HOST)) { device ->
            device.applyHostOverview(hostStatus.hostStatus, null, null, null, null)
        }
    }

}
