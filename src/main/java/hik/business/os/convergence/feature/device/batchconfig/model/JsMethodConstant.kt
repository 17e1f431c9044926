/*
 * Holds the fixed string names of bridge methods and their callback names, so the code that sends
 * a name and the code that handles it compare against one shared value. Each is a const val, so
 * its value is inlined wherever it is used, and changing one means rebuilding those users.
 */
package hik.business.os.convergence.feature.device.batchconfig.model

object JsMethodConstant {
    const val ACTIVE_DEVICE = "activeDevice"
    const val ADD_DEVICE_BY_LAN = "addDeviceByLan"
    const val SELECT_SITE = "selectSite"
    const val START_SADP = "startSadp"
    const val FETCH_EZ_CODE = "fetchEZCode"
    const val SET_EZ_CONFIG = "setEZConfig"
    const val UPGRADE = "upgrade"
    const val UPGRADE_WITH_FILE = "upgradeWithFile"

    const val CHOOSE_LOCAL_FILE = "chooseLocalFile"
    const val MODIFY_NET_CONFIG = "modifyNetConfig"

    const val CUSTOM_WEBROUTE = "customWebRoute"
    const val UNBIND_DEVICE = "unbindDevice"
    const val LOG_EVENT = "logEvent"
    const val GO_2_SITE = "go2Site"
    const val GO_2_CONFIG = "go2Config"
    const val SCREEN_LOCK = "screenLock"
    const val GET_UNUSED_LIST = "getUnusedIPList"
    const val CONFIG_COMPLETE = "configComplete"
    const val GET_ERROR_MSG = "getErrorMsg"
    const val GET_APP_INFO = "getAppInfo"
    const val CHECK_LOGIN = "checkLogin"

    /**
     * BEGIN_EVENT and END_EVENT form a pair, and neither has a callback name of its own here.
     */
    const val BEGIN_EVENT = "beginEvent"
    const val END_EVENT = "endEvent"

    /**
     * A callback name is not always the request name plus "Callback". BATCH_LAN_UPGRADE_CALLBACK
     * is "updateUpgradeStatus", and HAS_CHOOSE_FILE and FIRMWARE_SHARE have their own forms, so
     * look each name up here instead of deriving it.
     */
    const val CUSTOM_WEBROUTE_CALLBACK = "customWebRouteCallback"
    const val ACTIVE_DEVICE_CALLBACK = "activeDeviceCallback"
    const val FETCH_EZ_CODE_CALLBACK = "fetchEZCodeCallback"
    const val SELECT_SITE_CALLBACK = "selectSiteCallback"
    const val BATCH_LAN_UPGRADE_CALLBACK = "updateUpgradeStatus"
    const val START_SADP_CALLBACK = "startSadpCallback"
    const val SET_EZ_CONFIG_CALLBACK = "setEZConfigCallback"
    const val HAS_CHOOSE_FILE = "hasChooseFile"
    const val MODIFY_NET_CONFIG_CALLBACK = "modifyNetConfigCallback"
    const val UPGRADE_CALLBACK = "upgradeCallback"
    const val FIRMWARE_SHARE = "appShare"
    const val GET_UNUSED_LIST_CALLBACK = "getUnusedIPListCallback"
    const val GET_ERROR_MSG_CALLBACK = "getErrorMsgCallback"
    const val GET_APP_INFO_CALLBACK = "getAppInfoCallback"
    const val CHECK_LOGIN_CALLBACK = "checkLoginCallback"

    /**
     * ACTIVE_DEVOPS and GO_2_DEVICE_MIGRATE have no matching callback constant.
     */
    const val ACTIVE_DEVOPS = "activeDevops"

    const val GO_2_DEVICE_MIGRATE = "go2DeviceMigrate"

    private const val CALLBACK = "Callback"
}
