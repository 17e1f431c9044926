package hik.business.os.convergence.feature.device.server

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.repository.RepositoryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object DeviceServer2 {

    /**
     * 设备详情
     */
    suspend fun requestDevice(isTeam: Boolean?, siteId: String, deviceSerial: String): SiteDeviceModel = coroutineScope {
        val siteInfoDeferred = async(Dispatchers.IO) {
            RepositoryManager.getInstance().fetchSiteDetailInfo(propertyType = isTeam, siteId = siteId)
        }
        // Site detail is awaited before the other requests start, because its systemType decides
        // isExclusiveSite and bizOwner for them. A failed fetch is not thrown until the other
        // results are collected.
        val siteRequest = siteInfoDeferred.await()
        val siteModel = siteRequest.getOrNull()
        // If the site fetch failed or returned no systemType, the site type comes from isTeam:
        // true gives HCB_SYSTEM, and false or null gives HPP_SITE.
        val systemType = siteModel?.systemType ?: if (isTeam == true) SystemType.HCB_SYSTEM.value else SystemType.HPP_SITE.value
        val isExclusiveSite = systemType == SystemType.HCB_SYSTEM.value

        val bizOwner = if (isExclusiveSite) "TEAM" else "PERSONAL"

        val deviceInfoDeferred = async(Dispatchers.IO) {
            RepositoryManager.getInstance().requestDeviceInfoByResourceLimitV2(siteId, isExclusiveSite)
        }
        val deviceStatusInfoDeferred = async(Dispatchers.IO) {
            RepositoryManager.getInstance().requestDeviceStatus(siteId, systemType)
        }
        val deviceUpdateStatusDeferred = async(Dispatchers.IO) {
            RepositoryManager.getInstance().requestDeviceUpdateStatus(deviceSerial, siteId, isExclusiveSite)
        }
        // 设备版本故障信息
        val deviceVersionFaultSearchDeferred = async(Dispatchers.IO) {
            RepositoryManager.getInstance().deviceRegulationFaultSearch(siteId = siteId)
        }
        // 获取结果
        val deviceInfo = deviceInfoDeferred.await()
        val deviceStatus = deviceStatusInfoDeferred.await()
        val deviceUpdateStatus = deviceUpdateStatusDeferred.await()
        val deviceVersionFault = deviceVersionFaultSearchDeferred.await()
        // 检查是否成功
        if (!siteRequest.isSuccess || !deviceInfo.isSuccess) {
            // A site error is thrown in preference to a device-list error.
            throw siteRequest.exceptionOrNull() ?: deviceInfo.exceptionOrNull()!!
        }
        // 获取数据
        val siteDeviceList = deviceInfo.getOrNull()!!
        val deviceStatusModels = deviceStatus.getOrNull()!!
        // The device matches on either its serial or its SDK serial. If neither matches, a plain
        // Exception is thrown.
        val deviceModel = siteDeviceList.firstOrNull { it.deviceSerial == deviceSerial || it.deviceSdkSerial == deviceSerial } ?: throw Exception()
        val deviceStatusModel = deviceStatusModels.firstOrNull { it.serial == deviceSerial || it.deviceSdkSerial == deviceSerial }

        val remoteSite = siteRequest.getOrNull()!!

        // 同步设备的 OTAP 支持状态
        deviceStatusModel?.let { deviceModel.supportOtap = it.supportOTAP }
        // 添加站点模式和分组到设备模型中
        deviceModel.siteMode = remoteSite.siteMode
        deviceModel.groupId = remoteSite.groupId
        // This runs after siteMode and groupId are set, because deviceModel is passed in. If it
        // fails, bizType keeps its current value. A null bizType becomes 0.
        val bizTypeResult = async(Dispatchers.IO) {
            RepositoryManager.getInstance().getBizType(siteId, deviceModel, bizOwner, remoteSite)
        }

        val deviceBizTypeResult = bizTypeResult.await()
        deviceBizTypeResult.onSuccess { bizType ->
            deviceModel.bizType = bizType?.bizType ?: 0
        }

        // 处理结果
        deviceUpdateStatus.onSuccess { requestDeviceUpgradePostBean ->
            deviceModel.updateNeedUpdate(requestDeviceUpgradePostBean.isIsNeedUpdate)
            deviceModel.latestVersion = requestDeviceUpgradePostBean.latestVersion
            deviceModel.currentVision = requestDeviceUpgradePostBean.currentVision
            deviceModel.upgradeScheduleStatus = requestDeviceUpgradePostBean.upgradeScheduleStatus
        }
        // Fault entries match only on deviceSerial. If several entries match, the last one wins.
        deviceVersionFault.onSuccess { requestDeviceVersionFault ->
            requestDeviceVersionFault.results.forEach {
                //如果是当前设备则更新设备数据
                if (deviceSerial == it.deviceSerial) {
                    deviceModel.mustUpgrade = it.mustUpgrade
                    deviceModel.deviceFaultType = it.faultType
                }
            }
        }
        // The cache is updated only after every required result succeeded.
        RepositoryManager.getInstance().setSiteData(remoteSite)
        RepositoryManager.getInstance().setSiteDeviceListInfo(siteId, siteDeviceList)
        return@coroutineScope deviceModel
    }
}
