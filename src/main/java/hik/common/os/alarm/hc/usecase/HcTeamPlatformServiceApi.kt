/*
 * Declares suspend calls, each taking a CloudDeviceContext first, for working with a device's
 * sub-devices: listing, adding, modifying, deleting and scanning them, acting on offline devices,
 * reading and setting low-power properties, and checking versions, fetching upgrade tips, starting
 * upgrades and polling their progress. Callers supply the context and request DTOs, and
 * implementations return nullable DTOs or lists, so callers must handle null. The doc comments
 * split the low-power calls into sending an async query, checking whether it has finished and
 * deleting the task. They split the upgrade calls into starting an upgrade and polling its
 * progress.
 */
package hik.common.os.alarm.hc.usecase

import kotlinx.serialization.json.JsonObject
import hik.common.os.alarm.hc.usecase.dto.team.SubDeviceUpdateProgressDto
import hik.common.os.alarm.hc.usecase.dto.team.SubDeviceUpdateProgressReqDto
import hik.common.os.alarm.hc.usecase.dto.team.SubDeviceUpgradeReqDto
import hik.common.os.alarm.transparent.usecase.dto.AttachInfoRespDto
import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto
import hik.common.os.alarm.transparent.usecase.dto.DeleteChildDeviceReqDto
import hik.common.os.alarm.transparent.usecase.dto.DeviceVersionDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.transparent.usecase.dto.OfflineOperateReqDto
import hik.common.os.alarm.transparent.usecase.dto.ScanSubDeviceReqDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceItemDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.dto.platform.LowPowerPropReqDto
import hik.common.os.alarm.usecase.dto.saas.LowPowerExcuCountRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.PlatformService

/**
 * Extends PlatformService and overrides its searchSupportAddSubDevice with the same signature,
 * which returns a raw JsonObject rather than a typed DTO, so callers parse it themselves. Two
 * defaults apply when arguments are left out: getSubDeviceList passes subDeviceSerials as null,
 * and batchTips passes language "en". Methods declared without a return type hand nothing back. A
 * caller that needs the outcome of deleteSubDevice, modifySubDevice or subdeviceUpgrade can read
 * it through a later query such as getSubDeviceList or subdeviceUpgradeProgress.
 */
interface HcTeamPlatformServiceApi : PlatformService {
    /**
     * 获取子设备列表
     */
    suspend fun getSubDeviceList(
        context: CloudDeviceContext,
        pageIndex: Int,
        pageSize: Int,
        subDeviceSerials: String? = null
    ): List<SubDeviceItemDto>?

    /**
     * 删除子设备
     */
    suspend fun deleteSubDevice(
        context: CloudDeviceContext,
        req: List<DeleteChildDeviceReqDto>
    )

    /**
     * 查询支持添加的子设备列表
     */
    override suspend fun searchSupportAddSubDevice(
        context: CloudDeviceContext,
        childProtocolType: String,
        pageIndex: Int,
        pageSize: Int,
        subParam: String?,
        isAddedInCurrentRegMode: String?
    ): JsonObject?


    /**
     * 添加子设备
     */
    suspend fun addSubDevice(
        context: CloudDeviceContext,
        req: SubDeviceReqDto
    ): AttachInfoRespDto?


    /**
     * 修改子设备
     */
    suspend fun modifySubDevice(
        context: CloudDeviceContext,
        req: SubDeviceReqDto
    )

    /**
     * 操作离线设备
     */
    suspend fun operateOfflineDevice(
        context: CloudDeviceContext,
        resourceIdentifier: String,
        localIndex: String,
        domainId: String,
        actionId: String,
        taskId: String,
        req: OfflineOperateReqDto
    )

    /**
     * 扫描子设备
     */
    suspend fun scanSubDevice(
        context: CloudDeviceContext,
        req: ScanSubDeviceReqDto
    )


    /**
     * 查询低功耗设备的异步请求获取结果是否完成
     */
    suspend fun queryLowPowerExcuCount(context: CloudDeviceContext): LowPowerExcuCountRespDto?

    /**
     * 发送异步请求查询低功耗设备
     */
    suspend fun queryLowPowerPropertyTask(
        context: CloudDeviceContext,
        req: List<LowPowerMultiDevicePropReqDto>
    ): List<LowPowerMultiPropShadowRespDto>?

    /**
     * 设置低功耗设备
     */
    suspend fun setLowPowerProp(
        context: CloudDeviceContext,
        req: LowPowerPropReqDto
    )

    /**
     * 删除异步请求获取低功耗设备数据
     */
    suspend fun deleteLowPowerPropertyTask(context: CloudDeviceContext)

    /**
     * 批量获取设备版本信息
     */
    suspend fun batchDeviceVersion(context: CloudDeviceContext, devices: List<String>): List<DeviceVersionDto>?

    /**
     * 批量获取升级提示文本
     */
    suspend fun batchTips(
        context: CloudDeviceContext,
        devices: List<String>,
        language: String = "en"
    ): List<BatchTipDto>?


    /**
     * 子设备升级
     */
    suspend fun subdeviceUpgrade(
        context: CloudDeviceContext,
        param: SubDeviceUpgradeReqDto
    )

    /**
     * 获取子设备升级进度
     */
    suspend fun subdeviceUpgradeProgress(
        context: CloudDeviceContext,
        param: SubDeviceUpdateProgressReqDto
    ): List<SubDeviceUpdateProgressDto>?
}
