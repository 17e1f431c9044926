/*
 * Builds a JSON string of cached alarm-panel data for a web container and returns only the
 * sections that the request body names. getWebCacheData first reads the body's data[].type values
 * through parseRequestedTypes. For each known type (deviceList, host, userList, areaList,
 * hostStatus) it then reads one source, maps its records into web-facing cache models and appends
 * one WebCacheDataItem. deviceId keys the description cache and the current-user lookup, while
 * kmpDeviceId keys platform device info, the alarm store, the subsystem list and the projector.
 * Sections come out in the fixed order of the checks below, whatever order the request lists them
 * in, and unknown types are ignored.
 */
package hik.common.os.axalarmmodule.webconfig.domain.usecase

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.main.kmp.projection.isOnlineOrLowPower
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.webconfig.domain.model.HostDeviceCacheInfo
import hik.common.os.axalarmmodule.webconfig.domain.model.HostStatusCacheInfo
import hik.common.os.axalarmmodule.webconfig.domain.model.SubDeviceCacheInfo
import hik.common.os.axalarmmodule.webconfig.domain.model.SubSystemCacheInfo
import hik.common.os.axalarmmodule.webconfig.domain.model.UserCacheInfo
import hik.common.os.axalarmmodule.webconfig.domain.model.WebCacheDataItem

import org.json.JSONObject

/**
 * 获取 WebContainer 缓存数据的 UseCase。
 *
 * 数据来源：
 * - deviceList（子设备）：从 AlarmStore 读取；
 * - host：设备描述来自 AlarmCacheHelper，设备信息来自 PlatformDeviceInfo，权限来自 UserManager；
 * - userList：从 UserManager 读取；
 * - areaList：从 AlarmCacheHelper 读取；
 * - hostStatus：从投影层读取。
 *
 * 请求参数含 data[] 数组 type 字段，返回按请求类型组成的 WebCacheDataItem 列表的 JSON。
 *
 * @param deviceId 设备 ID（用于设备描述与当前用户的查询）
 * @param kmpDeviceId KMP 统一设备 ID（用于读取 PlatformDeviceInfo、AlarmStore、子系统列表及投影层数据）
 */
internal class WebCacheDataUseCase(
    private val deviceId: String,
    private val kmpDeviceId: String
) {
    /**
     * 从请求 body 中提取 data[].type 列表，仅过滤请求过的类型。
     *
     * @param body 原始 JSON body，示例: {"data":[{"type":"deviceList"},{"type":"host"}]}
     * @return 请求的类型集合，如 setOf("deviceList", "host")；body 为空或解析失败返回空集合
     */
    private fun parseRequestedTypes(body: String): Set<String> {
        // With a blank body no type is requested, so getWebCacheData builds no section and
        // serializes an empty list.
        if (body.isBlank()) return emptySet()
        return try {
            val jsonObject = JSONObject(body)
            // A body without a "data" array, for example {"data":"host"}, also yields no types.
            val dataArray = jsonObject.optJSONArray("data") ?: return emptySet()
            buildSet {
                for (i in 0 until dataArray.length()) {
                    // Entries that are not objects, or whose type is missing or blank, are
                    // skipped. Because the result is a set,
                    // {"data":[{"type":"host"},{"type":"host"}]} yields a single "host".
                    val item = dataArray.optJSONObject(i) ?: continue
                    val type = item.optString("type", "")
                    if (type.isNotBlank()) add(type)
                }
            }
        } catch (e: Throwable) {
            // Any throwable, such as the one from malformed JSON, is turned into an empty set
            // instead of propagating to the caller.
            emptySet()
        }
    }

    /**
     * 获取 Web 缓存数据，按请求的 type 过滤返回。
     * 当 body 中无 data[] 或解析失败时，不返回任何类型。
     *
     * @param body 原始 JSON body（含 data[] type 列表）
     * @return JSON 字符串，过滤后只含请求过的类型
     */
    fun getWebCacheData(body: String): String {
        val deps = AlarmMainKmpDependenciesProvider.provide()
        val projector = AlarmLegacyCacheProjectorImpl()
        // Platform device info is read once, before any type is checked, and is used only by the
        // host section. It is null when there is no entry for kmpDeviceId, which leaves deviceName
        // and model null and forces redDot to "false".
        val deviceInfo = deps.getPlatformDeviceInfo(kmpDeviceId)?.toAlarmDeviceInfo()
        val requestedTypes = parseRequestedTypes(body)
        val result = mutableListOf<WebCacheDataItem>()

        if (requestedTypes.contains("deviceList")) {
            // AlarmStore: kmpDeviceId -> AlarmDevice.subDevices, mapped field-by-field.
            val subDevices = deps.alarmStore.getDevice(kmpDeviceId)?.subDevices.orEmpty()
            // The sub-device name fills both name and zoneName, and portNo fills both httpPortNo
            // and portNo. The model falls back from model to customModel to subModuleType, so a
            // device with only subModuleType set reports that value as its model.
            val subDeviceInfos = subDevices.map { sub ->
                SubDeviceCacheInfo(
                    name = sub.name,
                    zoneName = sub.name,
                    childId = sub.serialNumber,
                    model = sub.model ?: sub.customModel ?: sub.subModuleType,
                    deviceNo = sub.deviceNo,
                    moduleType = sub.moduleType,
                    parentNode = sub.parentDeviceId,
                    childDescription = sub.childDescription,
                    color = sub.color,
                    isAssociated = sub.isAssociated,
                    linkageSubSystems = sub.linkageSubSystems,
                    tripleTechnologyPirDetector = sub.tripleTechnologyPirDetector?.let {
                        // The detector wrappers are built only when the source detector is
                        // present, and they carry pircamConnected alone.
                        SubDeviceCacheInfo.TripleTechnologyPirDetector(
                            pircamConnected = it.pircamConnected
                        )
                    },
                    pircam180Detector = sub.pircam180Detector?.let {
                        SubDeviceCacheInfo.Pircam180Detector(
                            pircamConnected = it.pircamConnected
                        )
                    },
                    sirenType = sub.sirenType,
                    connectType = sub.connectType,
                    streamType = sub.streamType,
                    userName = sub.ipcUserName,
                    hIKProtocolType = sub.hikProtocolType,
                    accessProType = sub.accessProType,
                    zoneId = sub.zoneId,
                    subModuleType = sub.subModuleType,
                    httpPortNo = sub.portNo,
                    portNo = sub.portNo,
                    ipv4Address = sub.ipAddress,
                    deviceDescription = sub.deviceDescription?.map {
                        // A null deviceDescription list stays null and is not replaced by an empty
                        // list.
                        SubDeviceCacheInfo.DeviceDescription(
                            parentDevID = it.parentDevID,
                            addedID = it.addedID,
                            addedFunction = it.addedFunction
                        )
                    },
                    zoneLinkageVideoId = sub.zoneLinkageVideoId,
                    detectorType = sub.detectorType,
                    version = sub.version
                )
            }
            // When the store has no device for kmpDeviceId, orEmpty makes the section go out with
            // an empty data list rather than being left out.
            result.add(WebCacheDataItem(type = "deviceList", data = subDeviceInfos))
        }

        if (requestedTypes.contains("host")) {
            // A missing description leaves subDeviceType, deviceType and deviceDescription null,
            // while serialNumber is always deviceId.
            val deviceDescInfo = AlarmCacheHelper.getDeviceDescription(deviceId)
            // redDot (whether the panel settings entry shows) is sent as the string "true" or
            // "false". It is "true" only if the
            // device can update, the current user has panelSettingMgr, and the device is online or
            // in low power. The checks short-circuit, so the user lookup and status check run only
            // while earlier ones pass.
            val deviceCacheInfo = HostDeviceCacheInfo(
                subDeviceType = deviceDescInfo?.subDeviceType,
                deviceType = deviceDescInfo?.deviceType,
                serialNumber = deviceId,
                deviceName = deviceInfo?.name,
                model = deviceInfo?.model,
                deviceDescription = deviceDescInfo?.deviceDescription,
                redDot = (deviceInfo?.canUpdate == true &&
                    UserManager.getCurrentUser(deviceId)?.panelSettingMgr == true &&
                    deviceInfo.isOnlineOrLowPower()).toString()
            )
            // The host section always holds exactly one element. For example, a device that can
            // update, whose user has panelSettingMgr, but which is neither online nor in low power
            // gets redDot "false".
            result.add(WebCacheDataItem(type = "host", data = mutableListOf(deviceCacheInfo)))
        }

        if (requestedTypes.contains("userList")) {
            // userList：从 [UserManager] 读取，转换为 Web 约定字段名
            val userInfoList = UserManager.getAllUsers().map { user ->
                UserCacheInfo(
                    id = user.userId,
                    userScope = user.userScope,
                    userType = user.userType,
                    userDuration = user.userDuration,
                    userActivationStatus = user.userActivationStatus,
                    userName = user.username,
                    userNickName = user.userNickName,
                    emailAddress = user.email,
                    phoneNum = user.phone
                )
            }
            // getAllUsers is called without a device id, so the list covers whatever users
            // UserManager holds, each renamed to the web field names such as emailAddress and
            // phoneNum.
            result.add(WebCacheDataItem(type = "userList", data = userInfoList))
        }

        if (requestedTypes.contains("areaList")) {
            // areaList：从 [AlarmCacheHelper] 读取子系统列表。
            val subsysInfoList = AlarmCacheHelper.getSubSystemList(kmpDeviceId).map { subsys ->
                SubSystemCacheInfo(
                    id = subsys.id,
                    enabled = subsys.enabled,
                    name = subsys.name,
                    linkageZoneInfo = SubSystemCacheInfo.LinkageZoneInfo.convertLinkageZoneInfo(subsys.linkageZoneInfo),
                    lateWarningEnable = subsys.lateWarningEnable,
                    lateWarning = subsys.lateWarning,
                    linkageChildDevInfo = SubSystemCacheInfo.LinkageChildDevInfo.convertLinkageChildDevInfo(subsys.linkageChildDevInfo)
                )
            }
            // The subsystem list is keyed by kmpDeviceId, not by deviceId, and the nested linkage
            // data is converted through the model's own helpers.
            result.add(WebCacheDataItem(type = "areaList", data = subsysInfoList))
        }

        if (requestedTypes.contains("hostStatus")) {
            // hostStatus：来自投影层主机状态。
            val hostStatusResp = projector.getHostStatus(kmpDeviceId)
            // If the projector returns no status, the section is still emitted, with
            // mobileNetworkStatus set to null.
            val hostStatusCacheInfo = HostStatusCacheInfo(
                mobileNetworkStatus = hostStatusResp?.mobileNetworkStatus
            )
            result.add(WebCacheDataItem(type = "hostStatus", data = mutableListOf(hostStatusCacheInfo)))
        }

        // The collected items are serialized in the order they were added, which follows the fixed
        // order of the checks above.
        return JsonUtils.toJson(result)
    }
}
