/*
 * Lists the kinds of permission a user can hold, each paired with a display string resource.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * Only a resource ID is stored, so an entry's name is its only text identifier; renaming an entry
 * changes what name and valueOf give.
 */
enum class UserPermissionEnum(
    val resId: Int
){

    LocalUserMgr(R.string.ax_alarm_local_user_manager),
    CloudUserMgr(R.string.ax_alarm_cloud_user_manager),
    KeypadCodeMgr(R.string.ax_alarm_keypad_code_management),
    NotificationMgr(R.string.ax_alarm_notification_settings),
    PanelSettingMgr(R.string.ax_alarm_panel_settings_name),
    ExtDevSettingMgr(R.string.ax_alarm_peripherals_settings_name),
    SubSysSettingMgr(R.string.ax_alarm_areas_settings_name),
    PrivacySettingMgr(R.string.ax_alarm_privacy_setting_name),
    AdvancedSettingMgr(R.string.ax_alarm_advanced_settings_name),
    TamperRestore(R.string.ax_alarm_tamper_restore),
    ConfirmAlarmRestore(R.string.ax_alarm_confirmed_alarm_restore)
}
