// The codes of the eight category entries at the end are placeholders: no file holds them.
package hik.business.os.convergence.feature.site.detail.model

import hik.business.os.convergence.R

/**
 * AX安防主机/AX分控主机/AX智能安防主机（AX2）的权限列表
 */
enum class AX2PermissionEnum(
    override val code: Int,
    override val resId: Int
) : AlarmHostPermissionEnum{


    //开关类
    STAY_AWAY_ARM(0x0, R.string.hpp_arm_name),//外出布防
    DISARM_SILENT_ALARM(0x1, R.string.hpp_disarm_slience_alarm_name),//撤防及静音
    ENABLE_AREA(0x2, R.string.kOSCVGEnableArea),//启用防区
    CREATE_MANAGE_USERS(0x3, R.string.kOSCVGCreateManageUsers),//创建管理用户
    CREATE_MANAGE_LOCAL_USERS(0x4, R.string.kOSCVGCreateManageLocalUsers),//创建管理本地用户
    PANEL_CONFIGURATION(0x5, R.string.kOSCVGPanelConfiguration),//面板配置
    LOG_AND_STATUS_QUERY(0x6, R.string.hpp_view_logs_status_name),//日志及状态查询
    BYPASS(0x7, R.string.hpp_zone_bypass_name),//旁路
    OUTPUT_CONTROL(0x8, R.string.kOSCVGAutomationControl),//输出控制

    //通知策略
    PIRCAM_GIF(0xA, R.string.hpp_pircam_gif_name),//缩略图
    VIDEO_CLIPS(0xB, R.string.hpp_video_clips_name),//视频片段
    PANIC_ALARM(0xC, R.string.hpp_panic_alarm_name),//紧急报警
    MEDICAL_ALARM(0xD, R.string.hpp_medical_alarm_name),//医疗报警
    FIRE_ALARM(0xE, R.string.hpp_fire_alarm_name),//火警
    SMART_ALARM(0xF, R.string.hpp_smart_alarm_name),//智能报警
    PANEL_TAMPER(0x10, R.string.hpp_panel_tamper_name),//面板防拆
    EXTERNAL_DEVICE_TAMPER(0x11, R.string.hpp_external_device_tamper_name),//外部设备防拆
    ZONE_ALARM(0x12, R.string.hpp_zone_alarm_name),//防区报警
    PANEL_OPERATION(0x13, R.string.hpp_panel_operation_name),//面板操作
    PANEL_POWER_STATUS(0x15, R.string.hpp_panel_power_status_name),//面板电源状态
    PANEL_COMMUNICATE_STATUS(0x16, R.string.hpp_panel_communicate_status_name),//面板通信状态
    ZONE_STATUS(0x17, R.string.hpp_zone_status_name),//防区状态
    EXTERNAL_DEVICE_STATUS(0x18, R.string.hpp_external_device_status_name),//外部设备状态

    /**
     * Declared last although its code 0x14 falls between PANEL_OPERATION (0x13) and
     * PANEL_POWER_STATUS (0x15), so values() order differs from code order.
     */
    ALLOW_END_USER_SHARE_DEVICES(0x14, R.string.kOSCVGAllowEndUserShareDevices),//允许终端用户共享设备

    // The eight category entries that subUiRank ranks, in the order it names them. Their codes
    // are placeholders (no file shows them): their position in this enum counted from 1, above
    // every code the files show; each text is the string resource whose name states its role.
    SMART_EVENTS(25, R.string.ax_alarm_smart_events),
    TAP_TO_RUN(26, R.string.ax_alarm_tap_to_run),
    SYSTEM_EVENTS(27, R.string.hpp_alarm_permission_system_event_name),
    ALARMS(28, R.string.hpp_alarm_permission_alarms_name),
    CAMERA_EVENTS(29, R.string.hpp_ep_camera),
    FAULTS(30, R.string.hpp_alarm_permission_falut_name),
    PANEL_UPGRADE(31, R.string.hpp_panel_upgrade_name),
    OPERATIONS(32, R.string.hpp_alarm_permission_operation_name);


    /**
     * Linear scan over values(); a code with no entry, such as 0x9, falls back to STAY_AWAY_ARM,
     * indistinguishable from a real 0x0.
     */
    companion object {
        @JvmStatic
        fun getDesc(code: Int) : AX2PermissionEnum{
            values().forEach {
                if (it.code == code) {
                    return it
                }
            }
            return AX2PermissionEnum.STAY_AWAY_ARM
        }
    }
}
