/*
 * Builds the URL, with its query string, that loads a web configuration page for one sub-device or
 * for the alarm panel itself. getLoadUrl first refreshes the panel info from the KMP dependencies
 * and works out whether the child may be deleted. It then branches on the sub-device type: each
 * type gets a fixed page path, the shared map from generateCommonParam and its own extra keys.
 * With no matching type, the caller's url gets panel parameters for "/config/index", user
 * parameters for scene pages, or is returned unchanged. generateUrl joins the map onto the path,
 * while the app type and the panel's current user decide most flags.
 */
package hik.common.os.axalarmmodule.webconfig.helper

import android.content.Context

import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.isLowPower
import hik.common.os.axalarmmodule.main.kmp.projection.isOnlineOrLowPower
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper

import java.net.URLEncoder

import ezpm.service.ServiceLocator

/**
 * Holds no state of its own: every call reads the current user, app type and services afresh, so
 * results follow whatever those report at call time.
 */
object WebConfigUrlGeneratorHelper {

    /**
     * url is only used when extDeviceInfo has none of the listed types. supportOfflineOperate and
     * supportConfigWiFi only affect the "/config/index" page, and kmpDeviceId is only used to look
     * up fresh panel and user info.
     */
    fun getLoadUrl(
        extDeviceInfo: ExtDeviceInfo?,
        alarmDeviceInfoSnapshot: AlarmDeviceInfo?,
        url: String,
        supportOfflineOperate: Boolean?,
        supportConfigWiFi: Boolean?,
        context: Context,
        kmpDeviceId: String,
    ): String {
        // Live platform info wins, and the passed snapshot is used only when the lookup or its
        // conversion yields null.
        val alarmDeviceInfo: AlarmDeviceInfo? = getKmpDependencies()
            .getPlatformDeviceInfo(kmpDeviceId)
            ?.toAlarmDeviceInfo()
            ?: alarmDeviceInfoSnapshot
        // Only the "/config/index" and scene pages read this user info, for their userName
        // parameter.
        val userInfo = getKmpDependencies().getPlatformUserInfo(kmpDeviceId)

        val parentDeviceInfo = extDeviceInfo?.parentDeviceInfo
        // Deletion defaults to allowed, and only a parent that is neither an IPC nor an "R3Recv"
        // module can forbid it. For example, a keypad whose parent has supportAddChild null gets
        // "false", while a child with no parent gets "true".
        val sptDelete =
            if (parentDeviceInfo != null && parentDeviceInfo.devType != ExtDevType.IPC && parentDeviceInfo.subModuleType != "R3Recv") {
                parentDeviceInfo.supportAddChild == true
            } else {
                true
            }
        // A null extDeviceInfo makes the subject null, so it falls to the else branch like any
        // unlisted type. Branches that use return and those that yield a value produce the same
        // result.
        return when (extDeviceInfo?.devType) {
            ExtDevType.Detector -> {
                val parentDeviceInfo = extDeviceInfo.parentDeviceInfo
                // A detector under an IPC is configured on the IPC page as a single channel, with
                // setType "ipcZone" and the parent's serial as parentDevID.
                if (parentDeviceInfo?.devType == ExtDevType.IPC) {
                    val map = generateCommonParam(
                        extDeviceInfo,
                        alarmDeviceInfo,
                        context,
                        sptDelete
                    )
                    // Null ids become empty strings, and generateUrl writes no key for an empty
                    // value.
                    map["channelID"] = extDeviceInfo.zoneLinkageVideoId?.toString() ?: ""
                    map["zoneID"] = extDeviceInfo.zoneId ?: ""
                    map["isSingleChannel"] = "true"
                    map["setType"] = "ipcZone"
                    // The user name is URL-encoded because it is free text, while ids such as
                    // zoneId go into the URL as they are.
                    map["ipcUserName"] = URLEncoder.encode(
                        extDeviceInfo.parentDeviceInfo?.ipcUserName ?: "",
                        "UTF-8"
                    )
                    map["parentDevID"] = extDeviceInfo.parentDeviceInfo?.serialNumber ?: ""
                    generateUrl("/device/ipcSet", map)
                } else {
                    val map = generateCommonParam(
                        extDeviceInfo,
                        alarmDeviceInfo,
                        context,
                        sptDelete
                    )
                    map["sptCloudCamera"] = "true"
                    map["zoneID"] = extDeviceInfo.zoneId ?: ""
                    map["detectorType"] = extDeviceInfo.detectorType?.value ?: ""
                    // A bus number of -1 is treated the same as no bus number, so busNum is left
                    // out.
                    if (extDeviceInfo.busNumber != null && extDeviceInfo.busNumber != -1) {
                        map["busNum"] = "${extDeviceInfo.busNumber}"
                    }
                    // Access module fields are only sent for detectors whose access attribute is
                    // exactly "wired".
                    if (extDeviceInfo.accessAttrib == "wired") {
                        map["accessModuleType"] = extDeviceInfo.accessModuleType ?: ""
                        map["accessModuleVersion"] = extDeviceInfo.accessModuleVersion ?: ""
                    }
                    generateUrl("/device/zoneSet", map)
                }
            }

            ExtDevType.Siren -> {
                val map = generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                // Intercom is offered only when the app type is not 2, direct talk is on and the
                // siren itself supports voice intercom.
                map["sptIntercom"] =
                    ((getAppType() != 2 && VoiceIntercomHelper.isDirectTalk && extDeviceInfo.supportVoiceIntercom)).toString()
                return generateUrl("/device/sirenSet", map)
            }

            ExtDevType.KeyPad -> {
                return generateUrl(
                    "/device/keypadSet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            ExtDevType.IPC -> {
                val map =
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                map["setType"] = "ipc"
                map["ipcUserName"] =
                    URLEncoder.encode(extDeviceInfo.ipcUserName ?: "", "UTF-8")
                // hikProtocolType is used when it is non-empty, and otherwise the page falls back
                // to accessProType, or to an empty value when that is null.
                map["accessProtocolType"] = extDeviceInfo.hikProtocolType.orEmpty()
                    .ifEmpty {
                        if ((extDeviceInfo.accessProType ?: "") == "HIKVISION") {
                            "HIKVISION"
                        } else {
                            extDeviceInfo.accessProType ?: ""
                        }
                    }
                generateUrl("/device/ipcSet", map)
            }

            ExtDevType.RemoteControl -> {
                val map =
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                // The user id comes from the panel's current user, not from the remote control, so
                // it needs a non-empty panel deviceId.
                val currentUser = getCurrentUser(alarmDeviceInfo?.deviceId)
                // With no current user, userid is left empty.
                map["userid"] = currentUser?.userId?.let { "$it" } ?: ""
                generateUrl("/device/remoteCtrlSet", map)
            }

            ExtDevType.Transmitter -> {
                return generateUrl(
                    "/device/transmitterSet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            ExtDevType.CardReader -> {
                return generateUrl(
                    "/device/cardReaderSet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            ExtDevType.OutputModule -> {
                // Only outputModuleType "dualRelay" selects the dual relay page, and any other
                // value, null included, opens the wireless relay page.
                val url =
                    if (extDeviceInfo.outputModuleType == "dualRelay") {
                        "/device/dualRelaySet"
                    } else {
                        "/device/wirelessRelaySet"
                    }
                val map = generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                map["relayDevID"] = extDeviceInfo.relayId ?: ""
                generateUrl(url, map)
            }

            ExtDevType.Relay -> {
                return generateUrl(
                    "/device/wiredRelaySet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            ExtDevType.Repeater -> {
                return generateUrl(
                    "/device/repeaterSet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            ExtDevType.ExtensionModule -> {
                return generateUrl(
                    "/device/extensionModuleSet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            ExtDevType.PSUModule -> {
                return generateUrl(
                    "/device/PSUModuleSet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            ExtDevType.ElectronicFenceModule -> {
                return generateUrl(
                    "/device/fenceSet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            ExtDevType.AccessControl -> {
                val map =
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                // A null IP address or port gives an empty value, so that key is left out of the
                // URL.
                map["ipAddr"] = extDeviceInfo.ipAddress?.toString() ?: ""
                map["port"] = extDeviceInfo.portNo?.toString() ?: ""
                generateUrl("/device/acsDeviceSet", map)
            }

            ExtDevType.IsolatorModule -> {
                return generateUrl(
                    "/device/isolatorSet",
                    generateCommonParam(extDeviceInfo, alarmDeviceInfo, context, sptDelete)
                )
            }

            else -> {
                // Only an exact match gets the panel parameters, so the same path with a query
                // already attached does not.
                if (url == "/config/index") {
                    // The runtime data manager is only looked up for a non-empty deviceId. With
                    // none, the template check and the installation wizard check below both see
                    // null.
                    val dataManager = alarmDeviceInfo?.deviceId
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { AlarmDeviceRuntimeRegistry.dataManager(it) }
                    val map = mutableMapOf<String, String>()
                    val currentUser = getCurrentUser(alarmDeviceInfo?.deviceId)
                    // The app-type branch further down sets userType again, and that later value
                    // is the one that reaches the URL.
                    map["userType"] =
                        if (alarmDeviceInfo?.isShared == true) "operator" else "administrator"
                    map["userName"] = URLEncoder.encode(userInfo?.username ?: "", "UTF-8")
                    // Template configuration panels show their model, or customModel when model is
                    // empty, while other panels show their name.
                    val model = if (dataManager?.isTemplateConfigDevice() == true) {
                        alarmDeviceInfo?.model.orEmpty().ifEmpty { alarmDeviceInfo?.customModel.orEmpty() }
                    } else {
                        alarmDeviceInfo?.name ?: ""
                    }
                    var hasSubDeviceUpgradePermission = currentUser?.childDevSettingMgr == true
                    // App type 1 grants the sub-device upgrade permission whatever the current
                    // user's childDevSettingMgr says. The device must still support online
                    // upgrade.
                    if (AlarmUtil.getAppType() == 1) {
                        hasSubDeviceUpgradePermission = true
                    }
                    val supportOnlineUpgrade = alarmDeviceInfo?.supportOnlineUpgrade == true
                    val inLowPowerMode = alarmDeviceInfo != null && alarmDeviceInfo.isLowPower()
                    map["supportSubDeviceUpgrade"] =
                        (hasSubDeviceUpgradePermission && supportOnlineUpgrade).let {
                            if (it) "true" else "false"
                        }
                    LogUtil.d(
                        "UpgradeTrace",
                        buildString {
                            append("getLoadUrl deviceId=")
                            append(alarmDeviceInfo?.deviceId)
                            append(" childDevSettingMgr=")
                            append(hasSubDeviceUpgradePermission)
                            append(" supportOnlineUpgrade=")
                            append(supportOnlineUpgrade)
                            append(" inLowPowerMode=")
                            append(inLowPowerMode)
                            append(" hasSubDeviceUpgradePermission=")
                            append(hasSubDeviceUpgradePermission && supportOnlineUpgrade)
                        },
                    )
                    // Only app type 3 sends this key, and it always sends "false". Other app types
                    // leave the key out.
                    if (AlarmUtil.getAppType() == 3) {
                        map["supportAlarmHostDeviceUpgrade"] = "false"
                    }
                    map["panelName"] = URLEncoder.encode(model, "UTF-8")
                    map["supportModifyName"] = "${alarmDeviceInfo?.supportModifyName == true}"
                    // Outside low-power mode, app type 1 reads isLowPowerOnline and the other app
                    // types read isOnline. A null panel counts as offline.
                    val isOnlineStatus: Boolean =
                        if (!inLowPowerMode) {
                            if (getAppType() == 1) {
                                alarmDeviceInfo?.isLowPowerOnline == true
                            } else {
                                alarmDeviceInfo?.isOnline == true
                            }
                        } else {
                            // 低功耗设备直接认为在线
                            true
                        }
                    map["status"] = if (isOnlineStatus) {
                        "online"
                    } else {
                        "offline"
                    }
                    if (AlarmUtil.getAppType() == 1) {
                        // For app type 1, only a share that is not a B2C share makes the user an
                        // operator, and everyone else is an administrator.
                        map["userType"] =
                            if (alarmDeviceInfo?.isShared == true && !alarmDeviceInfo.isB2CShare) {
                                "operator"
                            } else {
                                "administrator"
                            }
                        // The first matching case wins. A plain share gives 0, then hosting or
                        // groupPushStatus 1 gives 2, then convergence gives 1. Because && binds
                        // tighter than ||, an online panel with isHikConvergence null falls
                        // through to 0.
                        if (alarmDeviceInfo?.isShared == true && !alarmDeviceInfo.isB2CShare && !alarmDeviceInfo.isEqualB2C) {
                            map["authService"] = "0"
                        } else if (alarmDeviceInfo?.isHosted == true) {
                            map["authService"] = "2"
                        } else if (alarmDeviceInfo?.groupPushStatus == 1) {
                            map["authService"] = "2"
                        } else if (alarmDeviceInfo?.isHikConvergence == true || alarmDeviceInfo?.isOnline == true && alarmDeviceInfo.isHikConvergence == false) {
                            map["authService"] = "1"
                        } else {
                            map["authService"] = "0"
                        }
                        map["logSearch"] = "false"
                    } else {
                        // Outside app type 1, auth service is always 0 and log search is on. A
                        // missing current user is reported as "installer".
                        map["authService"] = "0"
                        map["logSearch"] = "true"
                        map["userType"] = currentUser?.userType ?: "installer"
                        map["sptOfflineCfgResult"] = "${supportOfflineOperate == true}"
                    }
                    // This runs after the app-type cascade, so low-power mode forces authService
                    // to 0 even when that cascade chose 1 or 2.
                    if (inLowPowerMode) {
                        map["authService"] = "0"
                    }
                    map["serialNo"] = alarmDeviceInfo?.deviceId ?: ""
                    map["customType"] = alarmDeviceInfo?.customModel ?: ""
                    map["deviceType"] = alarmDeviceInfo?.model ?: ""
                    map["version"] = alarmDeviceInfo?.version ?: ""
                    // The update dot needs the panel to be updatable, the user to have panel
                    // setting rights and the panel to be online or in low power.
                    map["redDot"] =
                        "${
                            alarmDeviceInfo != null && alarmDeviceInfo.canUpdate == true
                                    && currentUser?.panelSettingMgr == true && alarmDeviceInfo.isOnlineOrLowPower()
                        }"
                    map["logCollection"] =
                        "${alarmDeviceInfo != null && alarmDeviceInfo.supportRemoteLog && alarmDeviceInfo.isShared != true}"
                    map["sptDetelePanel"] = "${alarmDeviceInfo != null && alarmDeviceInfo.canDelete}"
                    // The wizard is hidden only when the data manager reports deviceType 3, and a
                    // missing data manager leaves it shown.
                    map["sptInstallationWizard"] =
                        "${!(dataManager?.deviceType == 3)}"
                    map["showUserHandbook"] = "${isShowUserHandbookParam()}"
                    map["showVideo"] = "${isShowVideoParam(alarmDeviceInfo)}"
                    // Wi-Fi setup is offered only while the page shows the panel as offline. App
                    // type 2 never gets the key at all.
                    if (getAppType() != 2) {
                        map["sptConfigWiFi"] = "${supportConfigWiFi == true && !isOnlineStatus}"
                    }
                    map["appType"] = "${getAppptype()}"
                    generateUrl(url, map)
                } else if (url.contains("/scene/quickAdd") || url.contains("/scene/add") || url.contains(
                        "scene/edit?type=edit&sceneType"
                    )
                ) {
                    // Unlike the panel page, userName is not URL-encoded here. userType follows
                    // the same rules as the panel page.
                    val currentUser = getCurrentUser(alarmDeviceInfo?.deviceId)
                    val map = mutableMapOf<String, String>()
                    map["userName"] = userInfo?.username ?: ""
                    if (getAppType() == 1) {
                        map["userType"] = if (alarmDeviceInfo?.isShared == true && !alarmDeviceInfo.isB2CShare) {
                            "operator"
                        } else {
                            "administrator"
                        }
                    } else {
                        map["userType"] =
                            currentUser?.userType ?: "installer"
                    }
                    generateUrl(url, map)
                } else {
                    // Any other url is returned exactly as passed, with no parameters added.
                    url
                }
            }
        }
    }

    /**
     * 生成公共参数
     */
    private fun generateCommonParam(
        extDeviceInfo: ExtDeviceInfo?,
        alarmDeviceInfo: AlarmDeviceInfo?,
        context: Context,
        sptDelete: Boolean
    ): MutableMap<String, String> {
        // Each sub-device branch starts from this fresh map and may add keys or overwrite them.
        // Because the map keeps insertion order, these common keys come first in the URL.
        val map = mutableMapOf<String, String>()
        val currentUser = getCurrentUser(alarmDeviceInfo?.deviceId)
        // Without a current user, the role falls back to "administrator" and both permission flags
        // fall back to true.
        map["userType"] = currentUser?.userType ?: "administrator"
        map["upparameterConfig"] = "${currentUser?.systemManagement ?: true}"
        map["childDevSettingMgr"] = "${currentUser?.childDevSettingMgr ?: true}"
        map["status"] = extDeviceInfo?.onlineStatus ?: ""
        map["accessAttrib"] = extDeviceInfo?.accessAttrib ?: ""
        // The version falls back to accessModuleVersion when it is empty, and the type falls back
        // to customModel when the model is empty.
        map["childDevVersion"] =
            extDeviceInfo?.version.orEmpty().ifEmpty { extDeviceInfo?.accessModuleVersion ?: "" }
        map["childDevType"] =
            extDeviceInfo?.model.orEmpty().ifEmpty { extDeviceInfo?.customModel ?: "" }
        map["childDevID"] = extDeviceInfo?.serialNumber ?: ""
        // When customModel is set, the model info is looked up by customModel and the device's own
        // color. A non-empty customModel also means extDeviceInfo is non-null here.
        if (!extDeviceInfo?.customModel.isNullOrEmpty()) {
            val deviceModelInfo = ExtDeviceModelUtil.getDeviceModel(
                extDeviceInfo?.customModel,
                context,
                extDeviceInfo!!.color
            )
            if (!deviceModelInfo?.userGuideId.isNullOrEmpty() && isShowUserHandbookParam()) {
                map["showUserHandbook"] = "true"
            } else {
                map["showUserHandbook"] = "false"
            }
        } else {
            // Otherwise the lookup uses model, with the color defaulting to "white". The handbook
            // flag needs both a user guide id and the basic product.
            val deviceModelInfo = ExtDeviceModelUtil.getDeviceModel(
                extDeviceInfo?.model,
                context,
                extDeviceInfo?.color ?: "white"
            )
            if (!deviceModelInfo?.userGuideId.isNullOrEmpty() && isShowUserHandbookParam()) {
                map["showUserHandbook"] = "true"
            } else {
                map["showUserHandbook"] = "false"
            }
        }
        //可否删除
        map["bSptDelete"] = "$sptDelete"
        // 当前子设备是否属于托管设备
        map["showCaptureTest"] = "${
            alarmDeviceInfo?.isHosted != true && extDeviceInfo?.supportCapture == true && extDeviceInfo.onlineStatus != "offline"
                    && getAppType() == 2
        }"
        // This lookup always uses model, not customModel, and a missing model info gives the text
        // "false".
        map["isECOType"] = "${ExtDeviceModelUtil.getDeviceModel(extDeviceInfo?.model, context)?.isWebECOSubDevice ?: false}"
            .ifEmpty { "false" }
        return map
    }

    /**
     * 生成完整的URL
     * 根据原URL是否包含“?”
     */
    private fun generateUrl(url: String, param: MutableMap<String, String>): String {
        // Keys are written in the map's insertion order and their values are not encoded here. For
        // example, "/device/sirenSet" with userType=installer and an empty status gives
        // "/device/sirenSet?userType=installer&".
        val sb = StringBuilder(url)
        // When the path already has a query, every key is joined with "&". Otherwise the first key
        // gets "?" and the rest get "&".
        val hasQuery = url.contains("?")
        var index = 0
        param.keys.forEach { key ->
            if (hasQuery) sb.append("&")
            else if (index == 0) sb.append("?")
            else sb.append("&")
            // An empty value drops the key and its value, but the separator written above for that
            // key stays in the URL.
            if (!param[key].isNullOrEmpty()) {
                sb.append(key).append("=").append(param[key])
            }
            index++
        }
        return sb.toString()
    }

    private fun getCurrentUser(deviceId: String?): UserInfo? {
        // Without a device id there is no current user, so callers fall back to their defaults.
        return if (!deviceId.isNullOrEmpty()) UserManager.getCurrentUser(deviceId) else null
    }

    private fun getAppType(): Int {
        return AlarmUtil.getAppType()
    }

    private fun getAppptype(): String {
        // App type 2 is reported as "HPP" and the NEXECUR channel as "Nexecur". Everything else is
        // reported as "HC".
        if (getAppType() == 2) {
            return "HPP"
        } else if (ServiceLocator.get(AlarmModuleService::class.java).getHCChannelType() == HCChannelType.NEXECUR) {
            return "Nexecur"
        }
        return "HC"
    }

    private fun isShowVideoParam(alarmDeviceInfo: AlarmDeviceInfo?): Boolean {
        // Video is shown only for panels whose alarmDeviceType is 1, and only on the basic
        // product.
        return alarmDeviceInfo != null && alarmDeviceInfo.alarmDeviceType == 1 && ServiceLocator.get(
            AlarmModuleService::class.java
        ).isBasicProduction()
    }

    //是否展示用户手册的参数（基础版会加上用户手册）
    private fun isShowUserHandbookParam(): Boolean {
        // Both the panel page and each sub-device's handbook flag rely on this check.
        return ServiceLocator.get(AlarmModuleService::class.java).isBasicProduction()
    }

    /**
     * The dependencies are provided again on each call, and getLoadUrl calls this twice: once for
     * device info and once for user info.
     */
    private fun getKmpDependencies() = AlarmMainKmpDependenciesProvider.provide()
}
