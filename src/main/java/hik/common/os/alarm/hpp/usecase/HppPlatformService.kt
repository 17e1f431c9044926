package hik.common.os.alarm.hpp.usecase

import kotlinx.serialization.json.JsonObject

import hik.common.os.alarm.hpp.usecase.dto.ApplyPinCodeDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpdateProgressDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpdateProgressReqDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpgradeReqDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpgradeRespDto
import hik.common.os.alarm.hpp.usecase.dto.TeamApplyPinCodeDto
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
 * Hpp 协议接入的平台接口
 */
interface HppPlatformService: PlatformService {
    /**
     * 查询 48G 4G 等异步任务状态
     */
    suspend fun queryLowPowerPropertyTask(context: CloudDeviceContext, req: List<LowPowerMultiDevicePropReqDto>): List<LowPowerMultiPropShadowRespDto>?

    /**
     * 48G 4G 等异步任务删除接口
     */
    suspend fun deleteLowPowerPropertyTask(context: CloudDeviceContext)

    /**
     * 可升级子设备列表
     */
    suspend fun batchDeviceVersion(context: CloudDeviceContext, devices: List<String>): List<DeviceVersionDto>?

    /**
     * 子设备升级接口
     */
    suspend fun subdeviceUpgrade(context: CloudDeviceContext, param: SubDeviceUpgradeReqDto): SubDeviceUpgradeRespDto?

    /**
     * 子设备升级进度
     */
    suspend fun subdeviceUpgradeProgress(context: CloudDeviceContext, param: SubDeviceUpdateProgressReqDto): List<SubDeviceUpdateProgressDto>?

    /**
     * 配置设备的提示信息
     */
    suspend fun batchTips(context: CloudDeviceContext, devices: List<String>, language: String = "en"): List<BatchTipDto>?

    /**
     * 添加子设备
     */
    suspend fun addSubDevice(context: CloudDeviceContext,req: SubDeviceReqDto): AttachInfoRespDto?

    /**
     * 修改子设备
     */
    suspend fun modifySubDevice(context: CloudDeviceContext, req: SubDeviceReqDto)

    /**
     * 支持添加子设备
     */
    override suspend fun searchSupportAddSubDevice(
        context: CloudDeviceContext, childProtocolType: String, pageIndex: Int, pageSize: Int,
        subParam: String?,
        isAddedInCurrentRegMode: String?): JsonObject?

    /**
     * 扫描子设备
     */
    suspend fun scanSubDevice(context: CloudDeviceContext, req: ScanSubDeviceReqDto)

    /**
     * 分页查询子设备
     */
    suspend fun getSubDeviceList(context: CloudDeviceContext,
                                 pageIndex: Int, pageSize: Int,
                                 subDeviceSerials: String? = null): List<SubDeviceItemDto>?

    /**
     * 删除子设备
     */
    suspend fun deleteSubDevice(context: CloudDeviceContext, req: List<DeleteChildDeviceReqDto>)

    /**
     * SAAS申请云设备PIN码
     */
    suspend fun applyPinCode(deviceSerial: String, tenantId: String,
                             isTeamSite: Boolean, companyId: String): TeamApplyPinCodeDto?

    /**
     * EHOME申请云设备PIN码
     */
    suspend fun applyPinCode(deviceSerial: String, sendToDevice: Int = 1): ApplyPinCodeDto?

    /**
     * 下发通道级事务到设备
     */
    suspend fun operateOfflineDevice(context: CloudDeviceContext, resourceIdentifier: String, localIndex: String,
                                     domainId: String, actionId: String, taskId: String,
                                     req: OfflineOperateReqDto
    )

    /**
     * 48G 4G 等异步任务新增接口
     */
    suspend fun setLowPowerProp(context: CloudDeviceContext, req: LowPowerPropReqDto)

    /**
     * 查询 48G 4G 等异步任务执行次数
     */
    suspend fun queryLowPowerExcuCount(context: CloudDeviceContext): LowPowerExcuCountRespDto?

}
