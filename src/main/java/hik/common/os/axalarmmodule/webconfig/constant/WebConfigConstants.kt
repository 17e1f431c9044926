/*
 * Holds the shared constants of the web-config module: relative page routes, request paths grouped
 * for interception, request and parameter key names, scene event keys, model lists, manual links
 * and permission codes. Everything lives in nested singleton objects, so readers reach a value by
 * its full path, such as WebConfigConstants.UrlPath.InterceptUrl.searchLog. The two lists in
 * InterceptorUrls are built from the InterceptUrl constants, so changing a path there also changes
 * every list that contains it. Values marked const are fixed at build time, while the val lists
 * are single shared instances.
 */
package hik.common.os.axalarmmodule.webconfig.constant

object WebConfigConstants {
    /**
     * Routes here are relative paths with no host. The device entries map one device category to
     * one "/device/...Set" page, so a new category needs its own entry here.
     */
    object UrlPath {
        const val IPCUrl = "/device/ipcSet"
        const val PSUModuleUrl = "/device/PSUModuleSet"
        const val detectorUrl = "/device/zoneSet"
        const val extensionModuleUrl = "/device/extensionModuleSet"
        const val accessCoantrolUrl = "/device/acsDeviceSet"
        const val remoteCtrlUrl = "/device/remoteCtrlSet"
        const val outputModuleUrl = "/device/wirelessRelaySet"
        const val relayUrl = "/device/wiredRelaySet"
        const val sirenUrl = "/device/sirenSet"
        const val transmitterUrl = "/device/transmitterSet"
        const val keypadUrl = "/device/keypadSet"
        const val cardReaderUrl = "/device/cardReaderSet"
        const val repeaterUrl = "/device/repeaterSet"
        const val electronicFenceUrl = "/device/fenceSet"
        /**
         * The query string is fixed inside the constant, so callers get the same holiday limit and
         * app flag on every use unless they build the path themselves.
         */
        const val addTimeRange = "/config/schedule/timeRange?type=add&iHolidayMax=12&bFromApp=true"

        const val dualRelayUrl = "/device/dualRelaySet"

        const val isolatorSetUrl = "/device/isolatorSet"

        const val alarmConfigUrl = "/config/index"

        const val sceneAddUrl = "/scene/add"
        /**
         * Braced names are placeholders inside the literal, not query values. addSceneType matches
         * the text of ParamKey.addSceneType.
         */
        const val sceneAddWithTypeUrl = "/scene/add?addSceneType={addSceneType}"
        const val sceneQuickAddUrl = "/scene/quickAdd"
        /**
         * Both sceneType and sceneID must be filled in. For example, replacing {sceneType} with 1
         * and {sceneID} with 7 gives "/scene/edit?type=edit&sceneType=1&sceneID=7".
         */
        const val sceneEditUrl = "/scene/edit?type=edit&sceneType={sceneType}&sceneID={sceneID}"
        const val sceneEditGroupUrl = "/scene/groupArmDisarm?type=edit&sceneID={sceneID}"

        /**
         * Request paths that the interceptor lists below are drawn from. profile and changeSyncTip
         * appear in neither list.
         */
        object InterceptUrl {
            const val appCacheDataUrl = "/iot/getAppCacheData"

            const val profile = "/iot/otap/product/profile"

            /**
             * Unlike its neighbours this is a bare word, not a path. It occurs as a substring at
             * the end of the changeSync path below.
             */
            const val changeSyncTip = "ChangeSync"
            const val searchChild = "/childmanage/searchchild/operate"
            const val modifyChild = "/childmanage/modifychild/operate"
            const val deleteChild = "/childmanage/removechild/operate"
            const val searchLog = "/model/service/operate/LogMgr/SearchLog"
            const val manualScene = "/model/attribute/get/AlarmSceneMgr/ManualSceneParams"
            const val scheduleScene = "/model/attribute/get/AlarmSceneMgr/ScheduleSceneParams"
            const val automationScene = "/model/attribute/get/AlarmSceneMgr/AutomationSceneParams"
            const val queryLowPowerExcuteCount = "/lowPower/device/prop/excuteCount" //查询防区详情低功耗属性执行状态
            const val deleteLowPowerPropertyTask = "/lowPower/device/prop/delete" //删除低功耗属性详情任务

            const val searchOfflineConfigRecords =
                "iot/offline-config/records"

            /**
             * These three user paths and changeSync appear only in FULL_INTERCEPTOR_URLS, not in
             * the base list.
             */
            const val UserInfoCfgList = "/model/attribute/get/UserMgr/UserInfoCfgList"
            const val UserLocalPermissionList = "/model/attribute/get/UserMgr/UserLocalPermissionList"
            const val UserRemotePermissionList = "/model/attribute/get/UserMgr/UserRemotePermissionList"
            const val changeSync = "/model/attribute/get/UserMgr/UserPermissionPlanChangeSync"
        }

        /**
         * Both lists are ArrayLists held by a singleton, so anything added or removed at runtime
         * is seen by every reader for the rest of the process.
         */
        object InterceptorUrls {
            val BASE_INTERCEPTOR_URLS = arrayListOf(
                UrlPath.InterceptUrl.searchChild,
                UrlPath.InterceptUrl.searchLog,
                UrlPath.InterceptUrl.automationScene,
                UrlPath.InterceptUrl.scheduleScene,
                UrlPath.InterceptUrl.manualScene,
                UrlPath.InterceptUrl.modifyChild,
                UrlPath.InterceptUrl.deleteChild,
                UrlPath.InterceptUrl.searchOfflineConfigRecords,
                UrlPath.InterceptUrl.queryLowPowerExcuteCount,
                UrlPath.InterceptUrl.deleteLowPowerPropertyTask
            )

            /**
             * Contains all 10 entries of BASE_INTERCEPTOR_URLS plus the three user permission
             * paths, changeSync and appCacheDataUrl, for 15 entries in total. A path that must be
             * intercepted in both modes has to be added to both lists.
             */
            val FULL_INTERCEPTOR_URLS = arrayListOf(
                UrlPath.InterceptUrl.searchChild,
                UrlPath.InterceptUrl.searchLog,
                UrlPath.InterceptUrl.automationScene,
                UrlPath.InterceptUrl.scheduleScene,
                UrlPath.InterceptUrl.manualScene,
                UrlPath.InterceptUrl.UserInfoCfgList,
                UrlPath.InterceptUrl.UserLocalPermissionList,
                UrlPath.InterceptUrl.UserRemotePermissionList,
                UrlPath.InterceptUrl.modifyChild,
                UrlPath.InterceptUrl.deleteChild,
                UrlPath.InterceptUrl.searchOfflineConfigRecords,
                UrlPath.InterceptUrl.queryLowPowerExcuteCount,
                UrlPath.InterceptUrl.deleteLowPowerPropertyTask,
                UrlPath.InterceptUrl.changeSync,
                UrlPath.InterceptUrl.appCacheDataUrl
            )
        }
    }

    /**
     * A numeric request code, plus the key names under which a picked file's display name and path
     * are passed.
     */
    object RequestConstants {
        const val VOICE_SELECT_REQUEST = 1001
        const val FILE_DISPLAY_NAME = "file_display_name"
        const val FILE_PATH = "file_path"
    }

    object DeviceModel {
        const val HIKVISION = "HIKVISION"
        const val HIK = "HIK"

        /**
         * Entries are full model strings, some ending in parenthesised suffixes. A List.contains
         * lookup compares with equals, so a model string that drops or changes a suffix does not
         * match. The list is mutable and shared by all readers.
         */
        val ecoDeviceModels = mutableListOf<String>(
            "DS-PD111-10F-WE",
            "DS-PD111-10F-WB",
            "DS-PD121-WE",
            "DS-PD121-WB",
            "DS-PD201P10-WE",
            "DS-PD201P10-WB",
            "DS-PD201P10-WA",
            "DS-PD201MC-WE",
            "DS-PD201MC-WB",
            "DS-PD201MC-WA",
            "DS-PDMC-EG2-WE(B)UHK",
            "DS-PDMC-EG2-WB(B)UHK"
        )
    }

    /**
     * Key names sent or read as parameters. The constant name is not always the key text:
     * ipAddress is "ipAddr", userID is "userid" and relayIdParam is "relayDevID", so always use
     * the constant rather than retyping its name.
     */
    object ParamKey {
        const val TYPE_IPC = "ipc"
        const val TYPE_ZONE = "ipcZone"
        const val ipAddress = "ipAddr"
        const val serialNoParam = "serialNo"
        const val port = "port"
        const val statusParam = "status"
        const val showVideoParam = "showVideo"
        const val redDotParam = "redDot"
        const val userID = "userid"
        const val deviceTypeParam = "deviceType"
        const val logSearchParam = "logSearch"
        const val logCollectionParam = "logCollection"
        const val childDevSettingMgr = "childDevSettingMgr"
        const val sptConfigWiFi = "sptConfigWiFi"
        const val sptDetelePanelParam = "sptDetelePanel"
        const val SPT_INSTALLATION_WIZARD = "sptInstallationWizard"
        const val bSptDelete = "bSptDelete"
        const val channelIDParam = "channelID"
        const val childDevIDParam = "childDevID"
        const val parentNodeIDParam = "parentNodeID"
        const val userTypeParam = "userType"
        const val supportAlarmHostDeviceUpgradeParam = "supportAlarmHostDeviceUpgrade"
        const val supportSubDeviceUpgradeParam = "supportSubDeviceUpgrade"
        const val userNameParam = "userName"
        const val childDevVersionParam = "childDevVersion"
        const val versionParam = "version"
        const val detectorTypeParam = "detectorType"
        const val isECOTypeParam = "isECOType"
        const val isSingleChannelParam = "isSingleChannel"
        const val ipcUserNameParam = "ipcUserName"
        const val setTypeParam = "setType"
        const val sptIntercom = "sptIntercom"
        const val relayIdParam = "relayDevID"
        const val supportModifyNameParam = "supportModifyName"
        const val zoneIDParam = "zoneID"
        const val SPT_OFFLINE_CFG_RESULT = "sptOfflineCfgResult"
        const val addSceneType = "addSceneType"
        const val SPT_CLOUD_CAMERA = "sptCloudCamera"
        const val customTypeParam = "customType"
        const val accessModuleTypeParam = "accessModuleType"
        const val accessAttribParam = "accessAttrib"
        const val accessModuleVersionParam = "accessModuleVersion"
        const val accessProtocolTypeParam = "accessProtocolType"
        const val panelNameParam = "panelName"
        const val childDevType = "childDevType"
        const val parentDevID = "parentDevID"
        const val showUserHandbookParam = "showUserHandbook"
        const val appTypeParam = "appType"
        const val authServiceParam = "authService"
        const val showCaptureTest = "showCaptureTest"
        const val busNum = "busNum"
        const val upparameterConfigParam = "upparameterConfig"
    }

    /**
     * Event keys for adding each of the three scene kinds, capitalised unlike the scene routes
     * above.
     */
    object SceneEventKey {
        const val addScheduleScene = "AddScheduleScene"
        const val addAutomationScene = "AddAutomationScene"
        const val addManualScene = "AddManualScene"
    }

    object UserManual {
        const val axHomeUserManual = "https://manuals.vendor.example/analysisQR/showQR/01f6a453"
        const val axProUserManual = "https://manuals.vendor.example/analysisQR/showQR/91f16b17"
        const val energyEffivientUserManual =
            "https://manuals.vendor.example/analysisQR/showQR/f9109768"
        const val hiLookUserManual = "https://manuals.vendor.example/analysisQR/showQR/773633cd"

        const val hybridProUserManual =
            "https://manuals.vendor.example/analysisQR/showQR/b272f8b2"

        /**
         * The five manual constants above each consist of this prefix followed by a code, so
         * appending a code to this value gives a link of the same shape.
         */
        const val USER_GUIDE_URL = "https://manuals.vendor.example/analysisQR/showQR/"

        const val axHomeHowToVedio =
            "https://www.vendor.example/en/products/Alarm-Products/wireless-intrusion-alarm/ax-home/how-to-videos/"
    }

    /**
     * Codes are Strings, so they match only string values: the text "26" equals userMgrPm, but the
     * Int 26 does not. The values are unique but not in declaration order (27 comes after 29, and
     * 47 before 46).
     */
    object UserPermission {
        const val userMgrPm = "26"
        const val localUserMgrPm = "28"
        const val remoteUserMgrPm = "29"
        const val systemManagementPm = "27"
        const val notificationSettingMgrPm = "30"
        const val panelSettingMgrPm = "31"
        const val childDevSettingMgrPm = "32"
        const val talviToMgrPm = "33"
        const val privacySettingMgrPm = "34"
        const val advancedSettingMgrPm = "35"
        const val subSystemArmDisarmManagePm = "36"
        const val subSystemDisarmMgrPm = "37"
        const val relayControlMgrPm = "38"
        const val keypadCodeMgrPm = "47"
        const val viewDevicesPm = "46"
        const val deviceControlPm = "48"
    }
}
