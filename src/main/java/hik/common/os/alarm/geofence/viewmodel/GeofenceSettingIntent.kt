package hik.common.os.alarm.geofence.viewmodel

import ezpm.interaction.ViewEffect

/**
 *  User intents for the geofence setting page.
 */
sealed interface GeofenceSettingIntent : ViewEffect {

    /**
     * 页面启动。
     */
    object Launch : GeofenceSettingIntent

    /**
     * 开关点击：打开。
     */
    object SwitchOn : GeofenceSettingIntent

    /**
     * 开关点击：关闭。
     */
    object SwitchOff : GeofenceSettingIntent

    /**
     * 布防设置变更。
     */
    data class LeaveArmChanged(val enabled: Boolean) : GeofenceSettingIntent

    /**
     * 撤防设置变更。
     */
    data class ReturnDisarmChanged(val enabled: Boolean) : GeofenceSettingIntent

    /**
     * 权限授予完成（定位权限）。
     * @param hasFineLocation 是否拥有“精确定位（ACCESS_FINE_LOCATION）”权限
     */
    data class PermissionGranted(val hasFineLocation: Boolean) : GeofenceSettingIntent

    /**
     * 首次权限引导提示中权限授予完成（定位权限）。
     * @param hasFineLocation 是否拥有“精确定位（ACCESS_FINE_LOCATION）”权限
     */
    data class FirstTipPermissionGranted(val hasFineLocation: Boolean) : GeofenceSettingIntent

    /**
     * 首次权限引导提示中权限被拒绝。
     */
    object FirstTipPermissionDenied : GeofenceSettingIntent

    /**
     * 权限被永久拒绝
     */
    object PermissionPermanentlyDenied : GeofenceSettingIntent

    /**
     * 已处理权限请求。
     */
    object PermissionRequestConsumed : GeofenceSettingIntent

    /**
     * 权限被拒绝。
     */
    object PermissionDenied : GeofenceSettingIntent

    /**
     * 显示首次使用的权限说明提示。
     */
    object ShowFirstTip : GeofenceSettingIntent

    /**
     * 关闭首次使用权限说明提示。
     */
    object DismissFirstTip : GeofenceSettingIntent

    /**
     * 关闭精准定位引导提示卡。
     */
    object DismissPreciseLocationTip : GeofenceSettingIntent
}
