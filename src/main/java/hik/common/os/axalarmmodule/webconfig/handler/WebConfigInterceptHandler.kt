/*
 * Answers intercepted web-configuration requests for one alarm device locally and returns a JSON
 * payload with a success flag. handleInterceptRequest tests the URL with substring checks in a
 * fixed order, so only the first matching branch runs. Coroutine use cases run inside runBlocking,
 * which blocks the calling thread until they finish. The kmp dependencies and the child-removal
 * helper get kmpDeviceId, while the module service and the other helpers get deviceId. A URL that
 * matches no branch and no supported property returns a null payload with success still true.
 */
package hik.common.os.axalarmmodule.webconfig.handler

import ezpm.service.ServiceLocator

import hik.common.os.alarm.entiies.model.DeviceSource
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.alarm.usecase.interactor.main.RequestAlarmPropertyUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.RefreshAlarmSubDevicesForWebUseCase
import hik.common.os.axalarmmodule.api.model.WebChildDeviceModel
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.ktx.getSupportInfoList
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.webconfig.domain.usecase.SmartSceneListUseCase
import hik.common.os.axalarmmodule.webconfig.domain.usecase.WebCacheDataUseCase
import hik.common.os.axalarmmodule.webconfig.helper.DeleteChildUtil
import hik.common.os.axalarmmodule.webconfig.helper.LowPowerExcuteTaskUtil
import hik.common.os.axalarmmodule.webconfig.helper.ModifyChildUtil
import hik.common.os.axalarmmodule.webconfig.helper.UserPermissionListUtilPro
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Holds two identifiers for the same device, because the services and helpers it calls expect
 * different ids.
 */
class WebConfigInterceptHandler(
    private val deviceId: String,
    private val kmpDeviceId: String,
) {
    private val sceneListManager = SmartSceneListUseCase()
    private val webCacheDataUseCase = WebCacheDataUseCase(deviceId, kmpDeviceId)

    /**
     * Resolved on first access, which is the start of the first handleInterceptRequest call, since
     * the device-info lookup below always reads it.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * The result is (json, success). success starts true, and only some branches assign it, so
     * branches such as log search can return a null json with success true.
     */
    fun handleInterceptRequest(
        interceptUrl: String,
        body: String?
    ): Pair<String?, Boolean> {
        var json: String?= null
        var success = true
        // If no platform info exists or the source is not HPP, systemType is null and the
        // log-search branch does nothing.
        val deviceInfo = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)
        val hppDeviceSource = deviceInfo?.deviceSource as? DeviceSource.HPP
        val systemType = hppDeviceSource?.systemType
        UserSubmitLog.d("T站点支持otap", "$systemType")

        // Because these are contains checks, a URL that matches an earlier pattern never reaches a
        // later one. For example, any URL holding "ChangeSync" that also matched a user-list path
        // would take the user-list branch.
        if (interceptUrl.contains("/childmanage/searchchild/operate")) {
            runBlocking {
                val useCase = kmpDependencies.refreshAlarmSubDevicesForWeb
                val result = useCase(RefreshAlarmSubDevicesForWebUseCase.Param(kmpDeviceId))
                json = result.resultJson
                success = result.isSuccess
            }
        }   else if (interceptUrl.contains("/model/service/operate/LogMgr/SearchLog")) {
            // Log search is served only when systemType is exactly 1. Otherwise json stays null.
            if (systemType == 1) {
                val service = ServiceLocator.get(AlarmModuleService::class.java)
                json = service.getLogSearch(deviceId, body)
            }
        } else if (interceptUrl.contains("iot/offline-config/records")) {
            val service = ServiceLocator.get(AlarmModuleService::class.java)
            json = service.searchOfflineConfigRecords(deviceId, body)
        } else if (interceptUrl.contains("/model/attribute/get/AlarmSceneMgr/AutomationSceneParams")) {
            runBlocking {
                // The automation and schedule lists are loaded on Dispatchers.IO, while the manual
                // list below runs on the thread blocked by runBlocking.
                withContext(Dispatchers.IO) {
                    json = JsonUtils.toJson(sceneListManager.getAutomationSceneList(deviceId))
                }
            }
        } else if (interceptUrl.contains("/model/attribute/get/AlarmSceneMgr/ManualSceneParams")) {
            runBlocking {
                json = JsonUtils.toJson(sceneListManager.getManualSceneList(deviceId))
            }
        } else if (interceptUrl.contains("/model/attribute/get/AlarmSceneMgr/ScheduleSceneParams")) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    json = JsonUtils.toJson(sceneListManager.getScheduleSceneList(deviceId))
                }
            }
        } else if (interceptUrl.contains("/model/attribute/get/UserMgr/UserInfoCfgList")) {
            // The three user-list branches pass a fixed list name rather than the intercepted URL,
            // so any query part of the URL is not forwarded.
            json = UserPermissionListUtilPro.queryFirstPropByPage(
                deviceId = deviceId,
                interceptUrl = "UserInfoCfgList",
            )
        } else if (interceptUrl.contains("/model/attribute/get/UserMgr/UserLocalPermissionList")) {
            json = UserPermissionListUtilPro.queryFirstPropByPage(
                deviceId =
                    deviceId,
                interceptUrl =
                    "UserLocalPermissionList"
            )
        } else if (interceptUrl.contains("/model/attribute/get/UserMgr/UserRemotePermissionList")) {
            json = UserPermissionListUtilPro.queryFirstPropByPage(
                deviceId,
                interceptUrl = "UserRemotePermissionList"
            )
        } else if (interceptUrl.contains("/childmanage/modifychild/operate")) {
            val result = ModifyChildUtil.modifySubDevice(deviceId, body)
            json = result.first
            success = result.second
        } else if (interceptUrl.contains("/childmanage/removechild/operate")) {
            val result = DeleteChildUtil.removeChildDevice(kmpDeviceId, body)
            json = result.first
            success = result.second
        } else if (interceptUrl.contains("/lowPower/device/prop/excuteCount")) {
            val result = LowPowerExcuteTaskUtil.queryLowPowerExcuCount(deviceId)
            json = result.first
            success = result.second
        } else if (interceptUrl.contains("/lowPower/device/prop/delete")) {
            val result = LowPowerExcuteTaskUtil.deleteLowPowerPropertyTask(deviceId)
            json = result.first
            success = result.second
        } else if (interceptUrl.contains("ChangeSync")) {
            // planCode is the first character of the URL's last segment and parameterNo is the
            // URL's last character, so ".../ChangeSync/A3" gives 'A' and '3'. A URL ending in "/"
            // has an empty last segment, and first() then throws NoSuchElementException.
            val planCode = interceptUrl.substringAfterLast("/").first()
            val parameterNo = interceptUrl.last()
            json = UserPermissionListUtilPro.queryFirstPropByPage(
                deviceId,
                interceptUrl = "UserPermissionPlanChangeSync",
                planCode = planCode, parameterNo = parameterNo,
            )
        } else if (interceptUrl.contains("/iot/getAppCacheData")) {
            // A null body is sent as an empty string, and this branch always reports success.
            json = webCacheDataUseCase.getWebCacheData(body ?: "")
            success = true
        } else if (interceptUrl.contains("/iot/otap/product/profile")) {
            // The serial stays null when the body is null or empty, when it parses to null, or
            // when it has no data section. The profile is then requested with only kmpDeviceId.
            var subDeviceSerial: String? = null
            if (!body.isNullOrEmpty()) {
                val bean: WebChildDeviceModel? =
                    JsonUtils.formJson(body, WebChildDeviceModel::class.java)
                bean?.data?.let {
                    subDeviceSerial = it.childDevID
                }
            }
            runBlocking {
                try {
                    val useCase = kmpDependencies.getProductProfile
                    val profile = useCase(GetAlarmProductProfileUseCase.Param(kmpDeviceId, subDeviceSerial))
                    // The gzip-decoded profile is spliced into "data" as it is, without escaping,
                    // so the result is valid JSON only if the profile text is itself a JSON value.
                    val profileString  = StringUtil.unGZip(profile.rawProfile)
                    json = "{\"code\":200,\"data\":$profileString}"
                    success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    json = "{\"code\":404,\"data\":{}}"
                    success = false
                }

            }
        } else {
            // This picks the first supported domain/property pair whose "domain/prop" text appears
            // in the URL. For example, a pair ("X", "Y") matches ".../X/Y", and that property is
            // then requested for kmpDeviceId.
            val support = getSupportInfoList().find {
                interceptUrl.contains("${it.first}/${it.second}")
            }
            if (support != null) {
                val domain = support.first
                val prop = support.second

                runBlocking {
                    try {
                        val useCase = kmpDependencies.requestAlarmProperty
                        json = useCase(
                            RequestAlarmPropertyUseCase.Param(
                                deviceId = kmpDeviceId,
                                properties = listOf(RequestAlarmPropertyUseCase.Prop(domain, prop))
                            )
                        )
                        success = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        success = false
                    }
                }
            }
        }

        // Every branch ends here with a single return, so callers receive the payload and the flag
        // together.
        return Pair(json, success)

    }
}
