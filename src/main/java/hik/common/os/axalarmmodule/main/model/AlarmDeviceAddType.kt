/*
 * Lists entry types for the alarm device add menu, each pairing a string key with a drawable and a
 * label resource. The companion maps a key back to its entry.
 */
package hik.common.os.axalarmmodule.main.model

import hik.common.os.axalarmmodule.R

enum class AlarmDeviceAddType(val type: String, var iconRes: Int, var nameRes: Int) {
    SubDev("SubDev", R.drawable.alarm_add_sub_device, R.string.ax_alarm_add_ext_device),

    // 子系统
    SubSystem("SubSystem", R.drawable.alarm_add_subsystem, R.string.ax_alarm_add_sub_system),

    // 分享
    Share("Share", R.drawable.alarm_share, R.string.ax_alarm_share),

    // 人工智能
    SettingConfig("SettingConfig", R.drawable.alarm_intelligent_assistant, R.string.ax_alarm_aichat_title_name),

    // 设置
    Setting("Setting", R.drawable.alarm_setting, R.string.ax_alarm_settings),

    // 故障管理
    Fault("Fault", R.drawable.alarm_falut_check, R.string.ax_alarm_fault_check);


    companion object {
        /**
         * Uses an exact, case-sensitive match on type: "Fault" gives Fault, while "fault" or an
         * unknown key gives null.
         */
        fun getAlarmDeviceAddType(type: String): AlarmDeviceAddType? {
            return entries.find { it.type == type }
        }
    }
}
