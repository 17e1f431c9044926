package hik.common.os.alarm.geofence.viewmodel

import ezpm.interaction.ViewState

/**
 * 地理围栏设置页面的 ViewState
 * 包含页面状态和业务数据
 */
data class GeofenceSettingViewState(
    // 页面状态
    val isLoading: Boolean = false,
    val showPageEmpty: Boolean = false,
    val showPageError: Boolean = false,

    // 业务数据
    val switchState: SwitchState = SwitchState.OFF,
    val showRadiusItem: Boolean = false,

    // 对话框状态
    val showFirstTipDialog: Boolean = false,
    val firstTipDismissed: Boolean = false,

    // 权限申请状态
    val shouldRequestPermission: Boolean = false,
    val permissionRequestInProgress: Boolean = false,

    // 当前权限状态
    val hasLocationPermission: Boolean = false,
    val locationServiceEnabled: Boolean = true,
    val hasFineLocationPermission: Boolean = false,
    val hasBackgroundLocationPermission: Boolean = false,

    // 精确位置权限提示
    val isPreciseLocationTipDismissed: Boolean = false,

    // 标准开关校验状态（离开设定区域布防、返回设定区域撤防）
    val leaveArmEnabled: Boolean = true,      // 离开设定区域布防开关
    val returnDisarmEnabled: Boolean = true,  // 返回设定区域撤防开关

    // 其他配置
    val radius: Int = 150
) : ViewState
