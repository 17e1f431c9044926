package hik.common.os.axalarmmodule.api.model

// Detailed permissions default to the top-level permission they belong to
class EmployeePermission(
    var userMgr: Boolean = false,
    var systemManage: Boolean = false,
    var subSystemManage: Boolean = false,
    var viewDevice: Boolean = true,
    var localUserMgr: Boolean = userMgr,      //本地用户管理

    var remoteUserMgr: Boolean = userMgr,
    var notificationSettingMgr: Boolean = systemManage,
    var panelSettingMgr: Boolean = systemManage,
    var childDevSettingMgr: Boolean = systemManage,
    var talviToMgr: Boolean = systemManage,      //子系统设置管理
    var privacySettingMgr: Boolean = systemManage,        //隐私设置管理
    var advancedSettingMgr: Boolean = systemManage,  //高级操作管理

    var subSystemArmMgr: Boolean = subSystemManage,
    var subSystemDisarmMgr: Boolean = subSystemManage,

    var automationDevice: Boolean = false,
    var tapToRun: Boolean = false,
    var keypadCodeMgr: Boolean = userMgr
)
