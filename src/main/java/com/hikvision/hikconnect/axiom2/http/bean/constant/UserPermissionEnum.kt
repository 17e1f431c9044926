/*
 * Lists user permissions, each with a label resource and sort keys for the configuration list and
 * the notification list. getUserPermission maps a permission string to an entry by exact constant
 * name. CREATOR and writeToParcel pass an entry between Android components as a single int, its
 * ordinal.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.hikconnect.axiom2.R

/**
 * configSort and notificationSort default to 0. Each entry sets at most one of them, so the other
 * reads 0.
 */
enum class UserPermissionEnum(
    val resId: Int,
    val configSort: Int = 0,
    val notificationSort: Int = 0
) : Parcelable {
    /**
     * The nonzero configSort values are distinct multiples of 10, running from 10 for ARM to 160
     * for RESTORE_CONFIRM_ALARM.
     */
    LOG_STATE_CHECK(R.string.ax2_view_log_status, 60),
    PARAM_CONFIG(R.string.parameter_config_permission, 90),
    RESTART_SHUTDOWN(R.string.restart_shutdown_permission, 140),
    UPGRADE(R.string.upgrade, 130),
    ALARM_OUTPUT_UPLOAD(R.string.axiom_msg_notification, 120),
    ARM(R.string.action_arm, 10),
    DISARM(R.string.ax2_disarm_silence, 20),
    CLEAR_ALARM(R.string.ax2_silent_alarm, 30),
    ZONE_BY_PASS(R.string.host_defend_bypass, 70),
    ZONE_BY_PASS_RESET(R.string.hostmsg_bypass_reset, 80),
    RESTORE_TAMPER(R.string.ax2_restore_tamper, 150),
    RESTORE_CONFIRM_ALARM(R.string.ax2_restore_confirmed_alarm, 160),
    SUBSYS_MANAGEMENT(R.string.axiom_sub_system_enable, 100),
    ADD_LOCAL_USER(R.string.add_or_manage_local_users_key, 50),
        NOTIFICATION(
        R.string.tab_message,
        110
    ),
    //"面板电量/电池"
    PANEL_POWER_STATUS(
        R.string.ax2_panel_power_battery,
        notificationSort = 70
    ),
    //"面板通信状态"
    PANEL_COMMUNICATE_STATUS(
        R.string.ax2_panel_communication,
        notificationSort = 80
    ),
    //"区域状态"
    ZONE_STATUS(
        R.string.ax2_zone_status,
        notificationSort = 90
    ),
    //"周边设备状态"
    EXT_DEV_STATUS(
        R.string.ax2_peripherals_status,
        notificationSort = 100
    ),
    //"紧急报警"
    PANIC_ALARM(
        R.string.ax2_panic_alarm,
        notificationSort = 40
    ),
    //"医疗报警"
    MEDICAL_ALARM(
        R.string.ax2_medical_alarm,
        notificationSort = 50
    ),
    //"火灾报警"
    FIRE_ALARM(
        R.string.ax2_fire_alarm,
        notificationSort = 60
    ),
    //"智能安防检测"
    SMART_ALARM(
        R.string.axiom_intelligentAlarmEnable,
        notificationSort = 120
    ),
    //"视频GIF图片"
    PIRCAM_VIDEO(
        R.string.ax2_pircam_gif,
        notificationSort = 130
    ),
    //"视频片段"
    IPC_VIDEO(
        R.string.ax2_video_clips,
        notificationSort = 140
    ),
    //"面板防拆"
    PANEL_TAMPER(
        R.string.ax2_panel_opened,
        notificationSort = 30
    ),
    //"周边设备防拆"
    EXT_DEV_TAMPER(
        R.string.ax2_peripherals_opend,
        notificationSort = 20
    ),
    //"入侵区域报警"
    ZONE_ALARM(
        R.string.zone_alarm,
        notificationSort = 10
    ),
    //"操作"
    PANEL_OPERATION(
        R.string.ax2_panel_operation,
        notificationSort = 110
    ),
    /**
     * These lowercase entries set neither sort key, so both read 0. Names match exactly as
     * written, so getUserPermission("awayArming") finds one but "AWAY_ARMING" does not.
     */
    awayArming(R.string.host_out_organizedefence),//外出布防
    stayArming(R.string.host_home_organizedefence),//在家布防
    disarming(R.string.host_disarming),//撤防
    panic(R.string.panic_alarm_right),//一键求助
    clearAlarm(R.string.ax2_silent_alarm),//清除报警
    /**
     * operateOutputs is the only lowercase entry with a configSort. Its value of 40 places it
     * between CLEAR_ALARM (30) and ADD_LOCAL_USER (50) by that key.
     */
    operateOutputs(R.string.ax2_panic_button_mode_control, 40);//操作接线端

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPermissionEnum> =
            object : Parcelable.Creator<UserPermissionEnum> {
                override fun createFromParcel(source: Parcel): UserPermissionEnum? {
                    val index = source.readInt()
                    // The int read is the ordinal written by writeToParcel, so both sides need the
                    // same constant order. An index at or past values().size, such as 35 with the
                    // 35 entries here, yields null.
                    return if (index < UserPermissionEnum.values().size) {
                        UserPermissionEnum.values()[index]
                    } else null
                }

                override fun newArray(size: Int): Array<UserPermissionEnum?> {
                    return arrayOfNulls(size)
                }
            }
        /**
         * 根据权限字段获取对应的权限信息
         * @param permission String
         * @return UserPermissionEnum?
         */
        @JvmStatic
        fun getUserPermission(permission: String?): UserPermissionEnum? {
            UserPermissionEnum.values().forEach {
                if (permission == it.name) return it
            }
            return null
        }
    }

    /**
     * Returns 0 because the parcel holds only an int and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the ordinal. On read, the fields come from the enum constant itself and are
        // not carried in the parcel.
        dest.writeInt(ordinal)
    }
}
