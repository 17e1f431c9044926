package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

/**
 * Description: 安防设备权限
 *
 * 用户管理子权限：本地-用户和键盘授权码管理权限、远程权限
 * 系统管理子权限：通知设置管理权限、面板设置管理权限、子设备设置管理权限、子系统设置管理权限、隐私设置管理权限、高级设置管理权限
 * 子系统管理子权限：子系统布防管理、子系统撤防管理
 */
@Serializable
data class Permission(
    val userManage: Boolean = false, //查看成员
    val systemManage: Boolean = false, //查看系统
    val subSystemManage: Boolean = false, //查看子系统
    val viewDevice: Boolean = true, //查看设备
    val localUserManage: Boolean = userManage, //本地用户管理权限
    val remoteUserManage: Boolean = userManage, //远程用户管理权限
    val notificationSettingManage: Boolean = systemManage, //通知设置管理权限
    val panelSettingManage: Boolean = systemManage, //面板设置管理权限
    val childDevSettingManage: Boolean = systemManage, //子设备设置管理权限
    val talviToManage: Boolean = systemManage, //子系统设置管理权限
    val privacySettingManage: Boolean = systemManage, //隐私设置管理权限
    val advancedSettingManage: Boolean = systemManage, //高级设置管理权限
    val subSystemArmManage: Boolean = subSystemManage, //子系统布防管理
    val subSystemDisarmManage: Boolean = subSystemManage, //子系统撤防管理
    val automationDevice: Boolean = false, //自动化设备控制
    val tapToRun: Boolean = false,  //一碰即享
    val keypadCodeManage: Boolean = userManage,  //键盘/授权码管理
    val picCap: Boolean = false  //图片抓拍权限
)
