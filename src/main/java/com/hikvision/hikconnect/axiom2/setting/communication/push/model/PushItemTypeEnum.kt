package com.hikvision.hikconnect.axiom2.setting.communication.push.model

import com.hikvision.hikconnect.axiom2.R

/**
 * 可设置推送事件的枚举
 *
 */
enum class PushItemTypeEnum(val resId: Int) {
    /** 24小时防拆 */
    ALARM_TAMPER(R.string.axiom_alarmTamperEnabled),

    /** 防区报警 */
    ZONE_ALARM_TAMPER(R.string.zone_alarm),

    /** 生命安全 */
    LIFE_SECURITY(R.string.axiom_lifeSecurityEnabled),

    /** 系统事件 */
    SYSTEM_STATUS(R.string.axiom_systemStatusEnabled),

    /** 用户操作 */
    PANEL_OPERATION(R.string.ax2_panel_operation),

    /** 外设防拆 */
    EXT_DEVICE_TAMPER(R.string.ax2_peripherals_opend),

    /** 主机防拆 */
    PANEL_TAMPER(R.string.ax2_panel_opened),

    /** 紧急报警 */
    EMERGENCY_ALARM(R.string.ax2_panic_alarm),

    /** 医疗报警 */
    MEDICAL_ALARM(R.string.ax2_medical_alarm),

    /** 气体报警 */
    GAS_ALARM(R.string.gas_event),

    /** 火警 */
    FIRE_ALARM(R.string.ax2_fire_alarm),

    /** 主机状态 */
    PANEL_STATUS(R.string.ax2_panel_status),

    /** 外设状态 */
    EXT_DEV_STATUS(R.string.ax2_peripherals_status),

    /** 防区故障 */
    ZONE_STATUS(R.string.ax2_zone_status),

    /** 智能报警 */
    SMART_ALARM(R.string.axiom_intelligentAlarmEnable),

    /** 接警中心上报延时 */
    ARC_DISCONNECT_REPORT(R.string.ax2_arc_report_delay),

    /** 接警中心上报延时事件 */
    ARC_DISCONNECT_REPORT_DELAY_TIME(R.string.subsystem_delay_title),

    /** pircam动态图 */
    PIRCAM_GIF(R.string.ax2_pircam_gif),

    /** 视频片段 */
    VIDEO_CLIPS(R.string.ax2_video_clips),

    /** 主机电源和充电状态 */
    PANEL_POWER_STATUS(R.string.ax2_panel_power_battery),

    /** 通信状态 */
    PANEL_COMMUNICATE_STATUS(R.string.ax2_panel_communication),
}
