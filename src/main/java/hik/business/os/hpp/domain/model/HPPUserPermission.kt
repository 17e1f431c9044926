/*
 * Turns a list of numeric permission codes into a set of named boolean permission flags.
 * fromRawCodes is the only entry point shown: it collapses the codes into a set and tests each
 * known code. It then builds one immutable HPPUserPermission, with one flag for each code. Code 7
 * also switches on the five site flags, whatever else is present. Codes with no constant here
 * change nothing.
 */
package hik.business.os.hpp.domain.model

/**
 * Every flag defaults to false, so a bare HPPUserPermission() grants nothing and equals
 * fromRawCodes(emptyList()). Being a data class, two instances with the same flags compare equal.
 */
data class HPPUserPermission(
    val siteManager : Boolean = false,//站点管理
    val siteInfo : Boolean = false,//站点配置
    val siteCreate : Boolean = false,//创建站点
    val siteDelete : Boolean = false,//删除站点
    val siteAssign : Boolean = false,//分配站点
    val securityManager : Boolean = false,//防护管理
    val companyInfo : Boolean = false,//公司信息配置
    val allSiteManager : Boolean = false,//公司管理
    val billingManagement : Boolean = false,//计费管理
    val operationMaintenanceManagement : Boolean = false,//运维管理
    val remoteConfig : Boolean = false,//远程配置
    val videoPreview : Boolean = false,//视频预览
    val videoPlayback : Boolean = false,//视频回放
    val axProArm : Boolean = false,//设备布防
    val axProDisarm : Boolean = false,//设备撤防
    val axProByPass : Boolean = false,//旁路/取消旁路
    val axProKeypadCode : Boolean = false,//设备布防秘钥

    val axecoUserManagement : Boolean = false,
    val axecoSystemManagement : Boolean = false,
    val axecoAreas : Boolean = false,

    val userManagement : Boolean = false,
    val localUserManagement : Boolean = false,
    val cloudUserManagement : Boolean = false,

    val systemManagement : Boolean = false,
    val notificationSettings : Boolean = false,
    val panelSettings : Boolean = false,//Panel Settings
    val peripheralSettings : Boolean = false,//Peripheral Settings
    val areasSettings : Boolean = false,//Areas Settings
    val privacySettings : Boolean = false,//Privacy Settings
    val advancedSettings : Boolean = false,//Advanced Settings

    val automationDevicesControl : Boolean = false,
    val tapToRun : Boolean = false,

    val deleteDevice : Boolean = false

) {
    // The code values are private, so callers can only reach the flags through fromRawCodes. The
    // numbering skips 17–21, 37 and 38, and those values produce no flag.
    companion object {
        private const val CODE_SITE_MANAGER = 0        //站点管理
        private const val CODE_SITE_INFO = 1         //站点配置
        private const val CODE_SITE_CREATE = 2         //创建站点
        private const val CODE_SITE_DELETE = 3         //删除站点
        private const val CODE_SITE_ASSIGN = 4         //分配站点

        private const val CODE_SECURITY_MANAGER = 5      //防护管理

        private const val CODE_COMPANY_INFO = 6       //公司信息配置

        /**
         * This code acts as a superset: fromRawCodes treats it as granting codes 0–4 as well as
         * allSiteManager itself.
         */
        private const val CODE_ALL_SITE_MANAGER = 7       //公司管理

        private const val CODE_BILLING_MANAGEMENT = 8      //计费管理

        private const val CODE_OPERATION_MAINTENANCE_MANAGEMENT = 9 //运维管理

        private const val CODE_REMOTE_CONFIG = 10      //远程配置

        private const val CODE_VIDEO_PREVIEW = 11      //视频预览

        private const val CODE_VIDEO_PLAYBACK = 12      //视频回放

        private const val CODE_AX_PRO_ARM = 13      //设备布防

        private const val CODE_AX_PRO_DISARM = 14      //设备撤防

        private const val CODE_AX_PRO_BYPASS = 15      //旁路/取消旁路

        private const val CODE_AX_PRO_KEYPAD_CODE = 16      //密码秘钥

        /**
         * The three axeco codes (22–24) map to their own flags only; userManagement and
         * systemManagement come from the separate codes 25 and 28.
         */
        private const val CODE_AXECO_USER_MANAGEMENT = 22      //userManagement

        private const val CODE_AXECO_SYSTEM_MANAGEMENT = 23      //System Management

        private const val CODE_AXECO_AREAS = 24      //Areas

        private const val CODE_USER_MANAGEMENT = 25      //用户管理
        private const val CODE_LOCAL_USER_MANAGEMENT = 26      //本地用户管理
        private const val CODE_CLOUD_USER_MANAGEMENT = 27      //云端用户管理

        /**
         * Codes 28–34 each set one flag. systemManagement is not derived from the five settings
         * codes, and they are not derived from it.
         */
        private const val CODE_SYSTEM_MANAGEMENT = 28      //系统管理
        private const val CODE_NOTIFICATION_SETTINGS = 29    //Notification Settings
        private const val CODE_PANEL_SETTINGS = 30            //Panel Settings
        private const val CODE_PERIPHERAL_SETTINGS = 31            //Peripheral Settings
        private const val CODE_AREAS_SETTINGS = 32            //Areas Settings
        private const val CODE_PRIVACY_SETTINGS = 33            //Privacy Settings
        private const val CODE_ADVANCED_SETTINGS = 34            //Advanced Settings

        private const val CODE_AUTOMATION_DEVICES_CONTROL = 35      //Automation Devices Control

        private const val CODE_TAP_TO_RUN = 36       //Tap to run

        /**
         * This is the highest mapped code; any larger value in the input is ignored.
         */
        private const val CODE_DELETE_DEVICE = 39       //Delete device

        /**
         * Each flag is true exactly when its code appears in rawCodes, except for the site flags,
         * which are also forced on by code 7. Example: [7, 11, 11, 99] gives siteManager,
         * siteInfo, siteCreate, siteDelete, siteAssign, allSiteManager and videoPreview true and
         * all others false. The repeated 11 and the unknown 99 have no further effect.
         */
        fun fromRawCodes(rawCodes: List<Int>): HPPUserPermission {
            // Converting to a set removes duplicates before the many contains checks below. Order
            // in the input list never matters.
            val raw = rawCodes.toSet()
            // 公司管理权限包含全部站点权限
            val allSite = raw.contains(CODE_ALL_SITE_MANAGER)
            // allSite widens only the five site flags. Related flags such as securityManager,
            // companyInfo and billingManagement still need their own codes.
            return HPPUserPermission(
                siteManager = allSite || raw.contains(CODE_SITE_MANAGER),
                siteInfo = allSite || raw.contains(CODE_SITE_INFO),
                siteCreate = allSite || raw.contains(CODE_SITE_CREATE),
                siteDelete = allSite || raw.contains(CODE_SITE_DELETE),
                siteAssign = allSite || raw.contains(CODE_SITE_ASSIGN),

                securityManager = raw.contains(CODE_SECURITY_MANAGER),

                companyInfo = raw.contains(CODE_COMPANY_INFO),
                allSiteManager = allSite,
                billingManagement = raw.contains(CODE_BILLING_MANAGEMENT),
                operationMaintenanceManagement = raw.contains(CODE_OPERATION_MAINTENANCE_MANAGEMENT),

                remoteConfig = raw.contains(CODE_REMOTE_CONFIG),
                videoPreview = raw.contains(CODE_VIDEO_PREVIEW),
                videoPlayback = raw.contains(CODE_VIDEO_PLAYBACK),
                axProArm = raw.contains(CODE_AX_PRO_ARM),
                axProDisarm = raw.contains(CODE_AX_PRO_DISARM),
                axProByPass = raw.contains(CODE_AX_PRO_BYPASS),
                axProKeypadCode = raw.contains(CODE_AX_PRO_KEYPAD_CODE),

                axecoUserManagement = raw.contains(CODE_AXECO_USER_MANAGEMENT),
                axecoSystemManagement = raw.contains(CODE_AXECO_SYSTEM_MANAGEMENT),
                axecoAreas = raw.contains(CODE_AXECO_AREAS),

                userManagement = raw.contains(CODE_USER_MANAGEMENT),
                localUserManagement = raw.contains(CODE_LOCAL_USER_MANAGEMENT),
                cloudUserManagement = raw.contains(CODE_CLOUD_USER_MANAGEMENT),

                systemManagement = raw.contains(CODE_SYSTEM_MANAGEMENT),
                notificationSettings = raw.contains(CODE_NOTIFICATION_SETTINGS),
                panelSettings = raw.contains(CODE_PANEL_SETTINGS),
                peripheralSettings = raw.contains(CODE_PERIPHERAL_SETTINGS),
                areasSettings = raw.contains(CODE_AREAS_SETTINGS),
                privacySettings = raw.contains(CODE_PRIVACY_SETTINGS),
                advancedSettings = raw.contains(CODE_ADVANCED_SETTINGS),

                automationDevicesControl = raw.contains(CODE_AUTOMATION_DEVICES_CONTROL),
                tapToRun = raw.contains(CODE_TAP_TO_RUN),

                deleteDevice = raw.contains(CODE_DELETE_DEVICE)
            )
        }
    }
}
