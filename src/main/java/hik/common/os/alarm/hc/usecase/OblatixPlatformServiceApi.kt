/*
 * Declares suspend calls for one device's platform operations. These cover offline handling (a
 * dictionary, plus a notify flag and an interval that can each be read and set), sub-device
 * listing, binding status, add, delete, modify and scan, low-power property queries and settings,
 * and the upgrade check, tips, trigger and progress. Unlike HcTeamPlatformServiceApi, calls take a
 * deviceSerial, a device list or a request DTO instead of a CloudDeviceContext, and many also pass
 * an additionInfo string. Only searchSupportAddSubDevice takes a context. Results come back as
 * nullable DTOs, so callers handle null.
 */
package hik.common.os.alarm.hc.usecase

import kotlinx.serialization.json.JsonObject
import hik.common.os.alarm.hc.usecase.dto.personal.BatchTipsItemDto
import hik.common.os.alarm.hc.usecase.dto.personal.CheckUpgradeItemDto
import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcAddSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcDeleteSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcModifySubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcScanSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcSubDeviceListRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.MultiPropShadowReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.UpgradeProcessDataDto
import hik.common.os.alarm.hc.usecase.dto.personal.UpgradeTriggerResDto
import hik.common.os.alarm.transparent.usecase.dto.AttachInfoRespDto
import hik.common.os.alarm.transparent.usecase.dto.DeviceAppointmentCfgDto
import hik.common.os.alarm.usecase.dto.platform.LowPowerPropReqDto
import hik.common.os.alarm.usecase.dto.saas.LowPowerExcuCountRespDto
import hik.common.os.alarm.usecase.dto.saas.OfflineDicRespDto
import hik.common.os.alarm.usecase.dto.saas.OfflineIntervalRespDto
import hik.common.os.alarm.usecase.dto.saas.OfflineNotifyRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.PlatformService

/**
 * getSubDeviceList takes pageSize before pageIndex, the reverse of HcTeamPlatformServiceApi. A
 * positional call such as getSubDeviceList(serial, 1, 20) therefore asks for page 20 with a page
 * size of 1, and named arguments avoid this swap. Its filter defaults to "STATUS_EXT", and
 * deviceUpgradeTips defaults language to "en". Low-power queries come in two forms:
 * queryLowPowerPropertyTask takes only a MultiPropShadowReqDto, while
 * queryLowPowerChildPropertyTask also takes the deviceSerial. Both return a single
 * LowPowerMultiPropShadowRespDto from the personal DTO package, not a list. deviceUpgradeProcess
 * needs a module string besides the serial.
 */
interface OblatixPlatformServiceApi : PlatformService {

    /**
     * 操作离线设备
     */
    suspend fun operateOfflineDevice(
        deviceSerial: String,
        resourceIdentifier: String,
        localIndex: String,
        domainId: String,
        actionId: String,
        req: DeviceAppointmentCfgDto
    )


    /**
     * 升级进度检测
     */
    suspend fun deviceUpgradeProcess(deviceSerial: String, module: String): UpgradeProcessDataDto?

    /**
     * 检查设备升级
     */
    suspend fun deviceUpgradeCheckUpgrade(deviceSerial: String): CheckUpgradeItemDto?

    /**
     * 设备升级提示文案
     */
    suspend fun deviceUpgradeTips(
        devices: List<String>,
        language: String = "en"
    ): List<BatchTipsItemDto>?

    /**
     *获取离线设备信息字典
     */
    suspend fun getOfflineDic(
        additionInfo: String,
    ): OfflineDicRespDto?

    /**
     * 获取设备离线通知
     */
    suspend fun getOfflineNotify(
        deviceSerial: String,
        additionInfo: String,
    ): OfflineNotifyRespDto?

    /**
     * 获取离线设备离线时间间隔
     */
    suspend fun getOfflineInterval(
        deviceSerial: String,
        additionInfo: String,
    ): OfflineIntervalRespDto?

    /**
     * 设置设备离线通知
     */
    suspend fun setOfflineNotify(
        deviceSerial: String,
        notify: Int,
        additionInfo: String,
    )

    /**
     * 设置离线设备离线时间间隔
     */
    suspend fun setOfflineInterval(
        deviceSerial: String,
        intervalTime: Int,
        additionInfo: String,
    )

    /**
     * 获取子设备的绑定状态
     */
    suspend fun getSubDeviceBindStatus(deviceSerial: String, superDevice: String):String?

    /**
     * 获取子设备列表
     */
    suspend fun getSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String = "STATUS_EXT"
    ): HcSubDeviceListRespDto?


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
    req: HcAddSubDeviceReqDto,
    additionInfo: String
    ): AttachInfoRespDto?


    /**
     * 删除子设备
     */
    suspend fun deleteSubDevice(
        req: HcDeleteSubDeviceReqDto,
        additionInfo: String
    )

    /**
     * 修改子设备
     */
    suspend fun modifySubDevice(
        req: HcModifySubDeviceReqDto,
        additionInfo: String
    )

    /**
     * 扫描子设备
     */
    suspend fun scanSubDevice(
        req: HcScanSubDeviceReqDto,
        additionInfo: String
    )


    /**
     * 查询低功耗设备的异步请求获取结果是否完成
     */
    suspend fun queryLowPowerExcuCount(deviceSerial: String): LowPowerExcuCountRespDto?

    /**
     * 发送异步请求查询低功耗设备
     */
    suspend fun queryLowPowerPropertyTask(req: MultiPropShadowReqDto): LowPowerMultiPropShadowRespDto?

    /**
     * 发送异步请求查询低功耗设备子设备
     */
    suspend fun queryLowPowerChildPropertyTask(
        deviceSerial: String,
        req: MultiPropShadowReqDto
    ): LowPowerMultiPropShadowRespDto?

    /**
     * 设置低功耗设备
     */
    suspend fun setLowPowerProp(req: LowPowerPropReqDto, additionInfo: String)

    /**
     * 删除异步请求获取低功耗设备数据
     */
    suspend fun deleteLowPowerPropertyTask(req: DeleteLowPoserTaskReqDto)

    /**
     * 设备升级
     */
    suspend fun deviceUpgrade(upgrade: UpgradeTriggerResDto, additionInfo: String)
}
