/*
 * Lists the settings entries, each pairing a display-name string resource with an icon drawable
 * resource. Entries given an icon of 0 carry no drawable, because 0 is never a valid Android
 * resource id. Some entries share resources: the three user-manager entries have the same name and
 * icon. Code must therefore compare constants, not resource ids, to tell those entries apart.
 */
package com.hikvision.hikconnect.axiom2.setting.model

import com.hikvision.hikconnect.axiom2.R

/**
 * Any code that loads imgResId has to skip the value 0 rather than pass it to a resource lookup.
 */
enum class SettingTypeEnum(val nameResId: Int, val imgResId: Int) {
    /**
     * These three constants have identical nameResId and imgResId, so a lookup by resource would
     * return whichever comes first, which is UserManager.
     */
    UserManager(R.string.axiom_user_manager, R.drawable.axiom2_option_user),
    UserManagerList(R.string.axiom_user_manager, R.drawable.axiom2_option_user),
    UserManagerOperate(R.string.axiom_user_manager, R.drawable.axiom2_option_user),
    User(R.string.axiom_user, 0),
    Card(R.string.card, 0),
    RemoteControl(R.string.remote_control, 0),
    System(R.string.ax2_system_setting, R.drawable.axiom2_option_system),
    SystemConfig(R.string.config_permission, 0),
    SystemOption(R.string.axiom_SystemOptions, 0),
    Subsystem(R.string.host_sub_system, R.drawable.axiom2_option_subsystem),
    /**
     * Wifi is the only entry here that takes its drawable from a status icon, not an option or
     * list icon.
     */
    Wifi(R.string.ax2_config_network, R.drawable.axiom2_status_wifi),
    Communication(R.string.axiom_Communication, R.drawable.axiom2_option_communication),
    MobileNetwork(R.string.axiom_Cellular_Network, 0),
    WifiChange(R.string.ax2_wifi_setting, 0),
    MsgPush(R.string.push_out_event_alarm_title, 0),
    ReceiveAlarmCenter(R.string.ax2_alarmReceiverCenter, 0),
    QuasaRia(R.string.ax2_wired_network, 0),
    CloudService(R.string.ax2_cloud_service_settings, 0),
    EventEmailPush(R.string.ax2_event_email_push, 0),
    SimBalance(R.string.ax2_search_sim_reminder_title, 0),
    FTP(R.string.ax2_ftp_setting, 0),
    UPNP(R.string.ax2_upnp, 0),
    IntercomService(R.string.ax2_intercom_service, 0),
    ProjectMaintain(R.string.ax2_maintenance, R.drawable.axiom2_option_maintenance),
    DeviceMaintain(R.string.ax2_device_maintenance, 0),
    DeviceUpdate(R.string.device_upgrade, 0),
    DeviceRestart(R.string.restart_device, 0),
    OnlineUpgrade(R.string.ax2_detector_peripherals_update, 0),
    RemoteLog(R.string.remote_log_config_key, 0),
    Ipc(R.string.ax2_ipc_setting, R.drawable.axiom2_option_camera),
    IpcManagement(R.string.axiom_IPCChanel_Manager, 0),
    VideoParameter(R.string.axiom_event_video_setting, 0),
    TrustService(R.string.device_setting_authorize_services, R.drawable.axiom2_setting_list_hikproconnect),
    /**
     * The trailing comma is allowed because no members follow the entries. Adding properties or
     * functions below would need a semicolon here.
     */
    Line(R.string.line_link, R.drawable.axiom2_setting_list_line),
}
