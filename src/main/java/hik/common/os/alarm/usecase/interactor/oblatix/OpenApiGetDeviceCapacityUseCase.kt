/*
 * Fetches a device's OBLATIX capability through the OpenAPI service and stores it on the
 * AlarmDevice in alarmStore. execute first reads the stored device and skips the fetch when
 * capacity is already present or the device is a template config device. Otherwise it builds a
 * context, calls the service, and commits a copy of the device with the capacity set, naming the
 * HOST persist section.
 */
package hik.common.os.alarm.usecase.interactor.oblatix

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.OblatixDeviceCapacity
import hik.common.os.alarm.entiies.model.isTemplateConfigDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.dto.oblatix.DeviceCapacityDto
import hik.common.os.alarm.usecase.interactor.OpenApiContextProvider
import hik.common.os.alarm.usecase.request.OblatixOpenApiService

/**
 * 通过 OBLATIX OpenAPI 拉设备能力，落入 alarmStore。
 *
 * 跳过条件：
 *   1. oblatixDeviceCapacity != null           —— 已拉过
 *   2. isTemplateConfigDevice(device)        —— 模板配置设备
 */
class OpenApiGetDeviceCapacityUseCase(
    private val openApiService: OblatixOpenApiService,
    private val contextProvider: OpenApiContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<String, Unit>(dispatcher), GetDeviceCapacityUseCase {

    override suspend fun execute(params: String) {
        val device = alarmStore.getDevice(params)
        // With an unknown id, getDevice gives null, so both safe-call tests are false (null !=
        // null, null == true), and the fetch still runs.
        if (device?.oblatixDeviceCapacity != null || device?.isTemplateConfigDevice() == true) {
            return
        }
        val context = contextProvider.invoke(params)
        // A null context or a null DTO throws NullPointerException here, before any commit.
        val dto = openApiService.getDeviceCapacity(context!!)!!
        alarmStore.commit(params, setOf(AlarmPersistSection.HOST)) { current ->
            current.applyCapacity(dto)
        }
    }

    /**
     * The copy keeps every other device field, so a later execute sees non-null capacity and
     * returns early.
     */
    private fun AlarmDevice.applyCapacity(dto: DeviceCapacityDto): AlarmDevice = copy(
        oblatixDeviceCapacity = OblatixDeviceCapacity(
            upgradePromptRules = dto.upgradePromptRules,
            supportOfflineOperate = dto.supportOfflineOperate,
            supportHikSubDeviceUpgrade = dto.supportHikSubDeviceUpgrade,
            supportRemoteLogUpload = dto.supportRemoteLogUpload,
            supportWifiDeviceAdd = dto.supportWifiDeviceAdd,
        )
    )
}
