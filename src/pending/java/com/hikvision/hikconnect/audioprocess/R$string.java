package com.hikvision.hikconnect.audioprocess;

/**
 * Resource identifiers for string entries, such as month names, labels and messages.
 */
public final class R$string {
    /**
     * Each value is a packed Android resource id with the layout 0xPPTTEEEE: package byte, type
     * byte, then a 16-bit entry index. For 0x7f120000 that gives package 0x7f, type 0x12 and entry
     * 0x0000. Every field in this class shares the 0x7f12 prefix, so a value with a different
     * upper half would point into another resource type rather than at a string. Each id has to
     * match its entry in the packaged resource table. Otherwise Resources.getString returns the
     * text of some other entry, or throws Resources.NotFoundException when no entry exists.
     */
    public static final int April = 0x7f120000;
    /**
     * These are static final int fields set from constant expressions, so Java treats them as
     * compile-time constants. Classes that read them copy the number into their own bytecode. If a
     * value changes here, any caller that is not rebuilt keeps the old number. Because they are
     * constants, they can also serve as switch case labels.
     */
    public static final int August = 0x7f120001;
    public static final int December = 0x7f120002;
    public static final int February = 0x7f120003;
    public static final int H3c = 0x7f120004;
    public static final int H8c = 0x7f120005;
    public static final int HikApAc_now_name = 0x7f120006;
    public static final int HikApAc_recent_day_name = 0x7f120007;
    /**
     * The ids are not contiguous. The one before is 0x7f120007 and this one is 0x7f12000a, so
     * entries 0x0008 and 0x0009 are not listed in this class. Look up each name directly. An id
     * for one name cannot be worked out by adding an offset to a neighbouring id.
     */
    public static final int January = 0x7f12000a;
    public static final int July = 0x7f12000b;
    public static final int June = 0x7f12000c;
    public static final int KOSCVGCancelSiteArcShareTips = 0x7f12000d;
    public static final int KOSCVGCancelSiteShareTips = 0x7f12000e;
    public static final int KOSCVGErrorVMS021005 = 0x7f12000f;
    public static final int KOSCVGHCCContent1 = 0x7f120010;
    public static final int KOSCVGHCCContent2 = 0x7f120011;
    public static final int KOSCVGPTZParamUnconfigured = 0x7f120012;
    public static final int KSOCVGCATNonePermissionTips1 = 0x7f120013;
    public static final int KSOCVGCATNonePermissionTips2 = 0x7f120014;
    public static final int March = 0x7f120015;
    public static final int May = 0x7f120016;
    public static final int November = 0x7f120017;
    /**
     * The hexadecimal-looking text in these names belongs to the identifier only and has no
     * bearing on the field's value. For example, OTAP0x0020002f holds 0x7f120029, not 0x0020002f.
     * The id also jumps from 0x7f120017 on the line above to 0x7f120029 here.
     */
    public static final int OTAP0x0020002f = 0x7f120029;
    public static final int OTAP0x00400040 = 0x7f12002a;
    public static final int OTAP0x00400131 = 0x7f12002b;
    public static final int OTAP0x20000003 = 0x7f12002c;
    public static final int OTAP0x30008009 = 0x7f12002d;
    public static final int OTAP0x30008052 = 0x7f12002e;
    public static final int OTAP0x30008053 = 0x7f12002f;
    public static final int OTAP0x4000A35D = 0x7f120030;
    public static final int OTAP0x4000A50E = 0x7f120031;
    /**
     * Names are ordered by character code, and ids rise in that same order. "OTAP..." sorts before
     * "October" because 'T' (0x54) is lower than 'c' (0x63). A name inserted anywhere in the list
     * therefore shifts the ids of every entry after it, so stored or serialized copies of these
     * numbers will not survive a change to the set of names.
     */
    public static final int October = 0x7f120032;
    public static final int September = 0x7f120033;
    /**
     * All capitalised names come first because uppercase letters have lower character codes than
     * lowercase ones. This is the first lowercase name, and the sequence continues from 0x7f120033
     * above with a gap up to 0x7f120039.
     */
    public static final int abc_action_bar_home_description = 0x7f120039;
    public static final int abc_action_bar_up_description = 0x7f12003a;
    public static final int abc_action_menu_overflow_description = 0x7f12003b;
    public static final int abc_action_mode_done = 0x7f12003c;
    public static final int abc_activity_chooser_view_see_all = 0x7f12003d;
    public static final int abc_activitychooserview_choose_application = 0x7f12003e;
    public static final int abc_capital_off = 0x7f12003f;
    public static final int abc_capital_on = 0x7f120040;
    public static final int abc_menu_alt_shortcut_label = 0x7f120041;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120042;
    public static final int abc_menu_delete_shortcut_label = 0x7f120043;
    public static final int abc_menu_enter_shortcut_label = 0x7f120044;
    public static final int abc_menu_function_shortcut_label = 0x7f120045;
    public static final int abc_menu_meta_shortcut_label = 0x7f120046;
    public static final int abc_menu_shift_shortcut_label = 0x7f120047;
    public static final int abc_menu_space_shortcut_label = 0x7f120048;
    public static final int abc_menu_sym_shortcut_label = 0x7f120049;
    public static final int abc_prepend_shortcut_label = 0x7f12004a;
    public static final int abc_search_hint = 0x7f12004b;
    public static final int abc_searchview_description_clear = 0x7f12004c;
    public static final int abc_searchview_description_query = 0x7f12004d;
    public static final int abc_searchview_description_search = 0x7f12004e;
    public static final int abc_searchview_description_submit = 0x7f12004f;
    public static final int abc_searchview_description_voice = 0x7f120050;
    public static final int abc_shareactionprovider_share_with = 0x7f120051;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120052;
    public static final int abc_toolbar_collapse_description = 0x7f120053;
    public static final int able_to_remove_log_tips = 0x7f120054;
    public static final int able_to_remove_log_title = 0x7f120055;
    public static final int ac_peripheral_critical_update_content = 0x7f120057;
    public static final int ac_peripheral_critical_update_content_old = 0x7f120058;
    public static final int ac_peripheral_critical_update_title = 0x7f120059;
    public static final int ac_peripheral_critical_update_title_old = 0x7f12005a;
    public static final int account_area_attach_failed = 0x7f12005b;
    public static final int account_area_choose_toast = 0x7f12005c;
    public static final int action_arm = 0x7f12005d;
    public static final int acu_has_new_version_name = 0x7f120064;
    public static final int acu_upgrade_now_button = 0x7f120065;
    public static final int add_alarm_host = 0x7f120066;
    public static final int add_ap_config_fail_axiom_net_error = 0x7f120067;
    public static final int add_ap_config_fail_wifi_axiom_error = 0x7f120068;
    public static final int add_ap_config_refresh_net = 0x7f120069;
    public static final int add_ap_trancelate_error = 0x7f12006a;
    public static final int add_ax_hybrid_pro = 0x7f12006b;
    public static final int add_axiom_hub = 0x7f12006c;
    public static final int add_blue_and_red_indicator_flash = 0x7f12006d;
    public static final int add_blue_indicator_flash_fast = 0x7f12006e;
    public static final int add_blue_indicator_flash_slowly = 0x7f12006f;
    public static final int add_blue_indicator_flash_slowly_tips = 0x7f120070;
    public static final int add_camera_fail_network_exception = 0x7f120071;
    public static final int add_card_error_copy = 0x7f120072;
    public static final int add_chime_add_tip = 0x7f120073;
    public static final int add_chime_title = 0x7f120074;
    public static final int add_choose_add_type = 0x7f120075;
    public static final int add_device = 0x7f120076;
    public static final int add_device_adding_succeed = 0x7f120077;
    public static final int add_device_bind_to_your_account = 0x7f120078;
    public static final int add_device_connecting_net = 0x7f120079;
    public static final int add_device_failreason1 = 0x7f12007a;
    public static final int add_device_failreason2 = 0x7f12007b;
    public static final int add_device_failreason3 = 0x7f12007c;
    public static final int add_device_failreason4 = 0x7f12007d;
    public static final int add_device_linktext1 = 0x7f12007e;
    public static final int add_device_not_connect_warming = 0x7f12007f;
    public static final int add_device_request_failed = 0x7f120080;
    public static final int add_device_reset_btn_ok = 0x7f120081;
    public static final int add_device_ys_ipc_audio_reset_success = 0x7f120082;
    public static final int add_device_ys_ipc_open_hotspot_success = 0x7f120083;
    public static final int add_doorbell_device = 0x7f120084;
    public static final int add_failed_try_again = 0x7f120085;
    public static final int add_first_custom_doorbell_type = 0x7f120086;
    public static final int add_first_doorbell_type = 0x7f120087;
    public static final int add_go_link = 0x7f120088;
    public static final int add_holiday = 0x7f120089;
    public static final int add_indicator_flash_type = 0x7f12008a;
    public static final int add_indicator_flash_type_flash_slowly = 0x7f12008b;
    public static final int add_net_repair = 0x7f12008c;
    public static final int add_new_card = 0x7f12008d;
    public static final int add_open_device_wifi = 0x7f12008e;
    public static final int add_or_manage_local_users_key = 0x7f12008f;
    public static final int add_refactory_eb_tip_format = 0x7f120090;
    public static final int add_refactory_keyforb_tip_format = 0x7f120091;
    public static final int add_remote_ctrl = 0x7f120092;
    public static final int add_second_custom_doorbell_type = 0x7f120093;
    public static final int add_second_doorbell_type = 0x7f120094;
    public static final int add_select_connect_type = 0x7f120095;
    public static final int add_wireless_connect = 0x7f120096;
    public static final int add_ys_ap_failed_network_error = 0x7f120097;
    public static final int add_ys_ap_failed_voice_tips = 0x7f120098;
    public static final int add_ys_ap_failed_wifi_error_tips = 0x7f120099;
    public static final int add_ys_ap_filed_reset = 0x7f12009a;
    public static final int add_ys_doorbell_in_reset_page_tips = 0x7f12009b;
    public static final int add_ys_doorbell_reset_tips = 0x7f12009c;
    public static final int added_camera_txt = 0x7f12009d;
    /**
     * Another gap: the previous id is 0x7f12009d and this one is 0x7f1200c4, so 0x26 entries (38
     * in decimal) fall between them and are not listed here.
     */
    public static final int agree_hc_service = 0x7f1200c4;
    /**
     * The underscore (0x5f) sorts before lowercase letters, so "alarm_host_..." comes before
     * "alarm_time_...". "alarm_valume" and "alarming" follow in plain character order. Names are
     * used exactly as spelled, and renaming one means renaming the resource entry as well.
     */
    public static final int alarm_host_ax2 = 0x7f1200cc;
    public static final int alarm_host_send_alarm = 0x7f1200cd;
    public static final int alarm_time_begin = 0x7f1200d5;
    public static final int alarm_time_end = 0x7f1200d6;
    public static final int alarm_valume = 0x7f1200d7;
    public static final int alarming = 0x7f1200d8;
    public static final int all = 0x7f1200d9;
    public static final int androidx_startup = 0x7f1200dc;
    public static final int ap_access_controller_reset_orange_flashing_msg = 0x7f1200dd;
    public static final int ap_access_controller_wait_orange_flashing_msg = 0x7f1200de;
    public static final int ap_add_again_name = 0x7f1200df;
    public static final int ap_add_device_name = 0x7f1200e0;
    public static final int ap_add_device_tips_msg = 0x7f1200e1;
    public static final int ap_add_physical_network_exception_reason_name = 0x7f1200e2;
    public static final int ap_adding_details_msg = 0x7f1200e3;
    public static final int ap_adding_tips_msg = 0x7f1200e4;
    public static final int ap_adding_title_name = 0x7f1200e5;
    public static final int ap_alarm_wifi_close_msg = 0x7f1200e6;
    public static final int ap_auto_connect_msg = 0x7f1200e7;
    public static final int ap_ax_home_device_via_wired_network_indicator_msg = 0x7f1200e8;
    public static final int ap_axhybrid_reset_intro_msg = 0x7f1200e9;
    public static final int ap_axpro_reset_intro_msg = 0x7f1200ea;
    public static final int ap_cancel_name = 0x7f1200eb;
    public static final int ap_cannot_join_hotpot_info_msg = 0x7f1200ec;
    public static final int ap_cannot_join_hotpot_msg = 0x7f1200ed;
    public static final int ap_cannot_join_solution_msg = 0x7f1200ee;
    public static final int ap_cellular_data_name = 0x7f1200ef;
    public static final int ap_config_failed = 0x7f1200f0;
    public static final int ap_config_for_device_msg = 0x7f1200f1;
    public static final int ap_confirm_light_on_name = 0x7f1200f2;
    public static final int ap_confirm_name = 0x7f1200f3;
    public static final int ap_connect_device_hotpot_msg = 0x7f1200f4;
    public static final int ap_connect_device_name = 0x7f1200f5;
    public static final int ap_connect_device_tip_msg = 0x7f1200f6;
    public static final int ap_connect_host_wifi_msg = 0x7f1200f7;
    public static final int ap_connect_hotpot_intro_1_msg = 0x7f1200f8;
    public static final int ap_connect_hotpot_intro_2_msg = 0x7f1200f9;
    public static final int ap_connect_hotpot_intro_3_msg = 0x7f1200fa;
    public static final int ap_connect_power_name = 0x7f1200fb;
    public static final int ap_connect_power_tips_msg = 0x7f1200fc;
    public static final int ap_connect_to_cloud_tips_msg = 0x7f1200fd;
    public static final int ap_connect_wifi_manually_msg = 0x7f1200fe;
    public static final int ap_connecting_wifi_msg_name = 0x7f1200ff;
    public static final int ap_continue_wait_name = 0x7f120100;
    public static final int ap_copy_success_msg = 0x7f120101;
    public static final int ap_device_activate_msg = 0x7f120102;
    public static final int ap_device_activate_name = 0x7f120103;
    public static final int ap_device_adding_name = 0x7f120104;
    public static final int ap_device_connect_via_wifi_msg = 0x7f120105;
    public static final int ap_device_connect_via_wifi_network_msg = 0x7f120106;
    public static final int ap_device_connecting_msg = 0x7f120107;
    public static final int ap_device_hotpot_exit_name = 0x7f120108;
    public static final int ap_device_hotpot_name = 0x7f120109;
    public static final int ap_device_lock_time_remain_msg = 0x7f12010a;
    public static final int ap_device_network_config_name = 0x7f12010b;
    public static final int ap_device_not_connected_msg = 0x7f12010c;
    public static final int ap_device_offline_msg_name = 0x7f12010d;
    public static final int ap_device_offline_name = 0x7f12010e;
    public static final int ap_device_on_cloud_name = 0x7f12010f;
    public static final int ap_device_password_hint_msg = 0x7f120110;
    public static final int ap_device_password_name = 0x7f120111;
    public static final int ap_device_reset_msg = 0x7f120112;
    public static final int ap_device_reset_name = 0x7f120113;
    public static final int ap_device_unable_to_cloud_name = 0x7f120114;
    public static final int ap_device_via_gprs_network_indicator_msg = 0x7f120115;
    public static final int ap_device_via_gprs_network_msg = 0x7f120116;
    public static final int ap_device_via_wired_network_indicator_msg = 0x7f120117;
    public static final int ap_device_via_wired_network_msg = 0x7f120118;
    public static final int ap_disconnect_close_msg = 0x7f120119;
    public static final int ap_does_light_off_name = 0x7f12011a;
    public static final int ap_end_adding_name = 0x7f12011b;
    public static final int ap_end_adding_process_msg = 0x7f12011c;
    public static final int ap_enter_connect_wifi_detail_msg = 0x7f12011d;
    public static final int ap_enter_connect_wifi_title_msg = 0x7f12011e;
    public static final int ap_enter_device_verify_code_first_msg = 0x7f12011f;
    public static final int ap_enter_name = 0x7f120120;
    public static final int ap_enter_wifi_detail_msg = 0x7f120121;
    public static final int ap_enter_wifi_title_msg = 0x7f120122;
    public static final int ap_error_light_intro_msg = 0x7f120123;
    public static final int ap_fail_reason_add_fail_msg = 0x7f120124;
    public static final int ap_fail_reason_add_fail_name = 0x7f120125;
    public static final int ap_fail_reason_cannot_on_cloud_msg = 0x7f120126;
    public static final int ap_fail_reason_cannot_on_cloud_name = 0x7f120127;
    public static final int ap_fail_reason_connect_wifi_msg = 0x7f120128;
    public static final int ap_fail_reason_connect_wifi_name = 0x7f120129;
    public static final int ap_fail_reason_hotpot_exit_axpro_name = 0x7f12012a;
    public static final int ap_fail_reason_hotpot_exit_name = 0x7f12012b;
    public static final int ap_fail_reason_list_name = 0x7f12012c;
    public static final int ap_flashing_green_light_name = 0x7f12012d;
    public static final int ap_flashing_white_light_detail_msg = 0x7f12012e;
    public static final int ap_flashing_white_light_handler_msg = 0x7f12012f;
    public static final int ap_flashing_white_light_msg = 0x7f120130;
    public static final int ap_go_setting_msg = 0x7f120131;
    public static final int ap_go_to_open = 0x7f120132;
    public static final int ap_gprs_connect_msg = 0x7f120133;
    public static final int ap_hotpot_disconnect_detail_msg = 0x7f120134;
    public static final int ap_hotpot_disconnect_handler_msg = 0x7f120135;
    public static final int ap_how_to_reset_msg = 0x7f120136;
    public static final int ap_hybrid_on_station_msg = 0x7f120137;
    public static final int ap_incorrect_password_msg = 0x7f120138;
    public static final int ap_indicator_alternate_detail_msg = 0x7f120139;
    public static final int ap_indicator_alternate_handler_msg = 0x7f12013a;
    public static final int ap_indicator_alternate_msg = 0x7f12013b;
    public static final int ap_indicator_guide_msg = 0x7f12013c;
    public static final int ap_indicator_off_handler_msg = 0x7f12013d;
    public static final int ap_indicator_off_msg = 0x7f12013e;
    public static final int ap_indicator_off_tip_msg = 0x7f12013f;
    public static final int ap_indicator_on_green_detail_msg = 0x7f120140;
    public static final int ap_indicator_on_green_handler_msg = 0x7f120141;
    public static final int ap_indicator_on_green_msg = 0x7f120142;
    public static final int ap_indicator_on_white_detail_msg = 0x7f120143;
    public static final int ap_indicator_on_white_handler_msg = 0x7f120144;
    public static final int ap_indicator_on_white_msg = 0x7f120145;
    public static final int ap_indicator_status_name = 0x7f120146;
    public static final int ap_input_rule_char_msg = 0x7f120147;
    public static final int ap_input_rule_length_msg = 0x7f120148;
    public static final int ap_input_verify_code_msg = 0x7f120149;
    public static final int ap_input_wifi_name_msg = 0x7f12014a;
    public static final int ap_input_wifi_password_msg = 0x7f12014b;
    public static final int ap_inserted_network_cable_msg = 0x7f12014c;
    public static final int ap_inserted_sim_card_msg = 0x7f12014d;
    public static final int ap_keep_waiting_name = 0x7f12014e;
    public static final int ap_label_no_verification_code_msg = 0x7f12014f;
    public static final int ap_light_green_white_alternate_name = 0x7f120150;
    public static final int ap_limit_admin123_username_msg = 0x7f120151;
    /**
     * These four names are spelled with "diEnabled", and that spelling is part of each field's
     * identity. A lookup written with any other spelling refers to a field that does not exist and
     * fails to compile.
     */
    public static final int ap_location_permission_diEnabled = 0x7f120152;
    public static final int ap_location_permission_diEnabled_tip = 0x7f120153;
    public static final int ap_location_service_diEnabled = 0x7f120154;
    public static final int ap_location_service_diEnabled_tip = 0x7f120155;
    public static final int ap_manual_connect_msg = 0x7f120156;
    public static final int ap_manual_connect_step_1_msg = 0x7f120157;
    public static final int ap_manual_connect_step_2_msg = 0x7f120158;
    public static final int ap_mobile_wlan_turn_off = 0x7f120159;
    public static final int ap_mobile_wlan_turn_off_again_tip = 0x7f12015a;
    public static final int ap_mobile_wlan_turn_off_again_tip_msg = 0x7f12015b;
    public static final int ap_mobile_wlan_turn_off_msg = 0x7f12015c;
    public static final int ap_modify_network_method_name = 0x7f12015d;
    public static final int ap_net_exception_msg = 0x7f12015e;
    public static final int ap_net_work_exception_name = 0x7f12015f;
    public static final int ap_network_system_busy_msg = 0x7f120160;
    public static final int ap_next_step_msg = 0x7f120161;
    public static final int ap_no_remember_password_msg = 0x7f120162;
    public static final int ap_not_click_add_button_msg_name = 0x7f120163;
    public static final int ap_not_click_add_button_name = 0x7f120164;
    public static final int ap_orange_light_flashing_name = 0x7f120165;
    public static final int ap_other_name = 0x7f120166;
    public static final int ap_password_disable_phrases_msg = 0x7f120167;
    public static final int ap_password_error_tips_msg = 0x7f120168;
    public static final int ap_password_level_high_name = 0x7f120169;
    public static final int ap_password_level_medium_name = 0x7f12016a;
    public static final int ap_password_level_risk_name = 0x7f12016b;
    public static final int ap_password_level_weak_name = 0x7f12016c;
    public static final int ap_password_limit_increasing_msg = 0x7f12016d;
    public static final int ap_password_risk_msg = 0x7f12016e;
    public static final int ap_pressed_name = 0x7f12016f;
    public static final int ap_pressed_no_response_msg = 0x7f120170;
    public static final int ap_reconfig_device_network_name = 0x7f120171;
    public static final int ap_reconnect_to_cloud_msg = 0x7f120172;
    public static final int ap_reconnect_wifi_msg = 0x7f120173;
    public static final int ap_refresh_name = 0x7f120174;
    public static final int ap_refresh_network_name = 0x7f120175;
    public static final int ap_request_timeout_msg = 0x7f120176;
    public static final int ap_reset_device_detail_msg = 0x7f120177;
    public static final int ap_reset_device_name = 0x7f120178;
    public static final int ap_restart_config_device_network_name = 0x7f120179;
    public static final int ap_retry_name = 0x7f12017a;
    public static final int ap_scan_device_qr_code_msg = 0x7f12017b;
    public static final int ap_search_device_name = 0x7f12017c;
    public static final int ap_set_default_password_msg = 0x7f12017d;
    public static final int ap_set_default_password_verification_msg = 0x7f12017e;
    public static final int ap_switch_wifi_msg = 0x7f12017f;
    public static final int ap_turn_on_device_handler_msg = 0x7f120180;
    public static final int ap_turn_on_device_hotpot_msg = 0x7f120181;
    public static final int ap_turn_on_hotpot_handler_msg = 0x7f120182;
    public static final int ap_turned_on_ap_mode_name = 0x7f120183;
    public static final int ap_turned_on_name = 0x7f120184;
    public static final int ap_unable_join_solution_msg = 0x7f120185;
    public static final int ap_unable_obtain_wifi_msg = 0x7f120186;
    public static final int ap_unpressed_name = 0x7f120187;
    public static final int ap_username_name = 0x7f120188;
    public static final int ap_verify_code_detail_msg = 0x7f120189;
    public static final int ap_verify_code_msg = 0x7f12018a;
    public static final int ap_verify_device_code_msg = 0x7f12018b;
    public static final int ap_verify_device_password_name = 0x7f12018c;
    public static final int ap_wifi_channel_mention_msg = 0x7f12018d;
    public static final int ap_wifi_connect_msg = 0x7f12018e;
    public static final int ap_wifi_name_msg = 0x7f12018f;
    public static final int ap_wifi_nearby_name = 0x7f120190;
    public static final int ap_wifi_password_msg = 0x7f120191;
    public static final int ap_wifi_unavailable_msg = 0x7f120192;
    public static final int ap_wifi_unavailable_name = 0x7f120193;
    public static final int ap_wired_connect_msg = 0x7f120194;
    public static final int ap_wired_network_name = 0x7f120195;
    public static final int ap_you_can_also_msg = 0x7f120196;
    public static final int app_name = 0x7f120197;
    public static final int appbar_scrolling_view_behavior = 0x7f120198;
    public static final int arcode_wifi = 0x7f120199;
    public static final int arid_arcore_apk_not_install_name = 0x7f12019a;
    public static final int arid_arcore_apk_too_old_name = 0x7f12019b;
    /**
     * The id skips 0x7f12019c between the previous field (0x7f12019b) and this one (0x7f12019d).
     */
    public static final int arid_business_status_name = 0x7f12019d;
    public static final int arid_cannot_view_because_disabled_msg = 0x7f12019e;
    public static final int arid_cannot_view_because_disconnect_msg = 0x7f12019f;
    public static final int arid_check_supported_devices_name = 0x7f1201a0;
    public static final int arid_close_correct_name = 0x7f1201a1;
    public static final int arid_device_no_permission_hints_msg = 0x7f1201a2;
    public static final int arid_device_no_permission_name = 0x7f1201a3;
    public static final int arid_device_not_added_msg = 0x7f1201a4;
    public static final int arid_device_not_added_name = 0x7f1201a5;
    public static final int arid_device_not_support_ar_msg = 0x7f1201a6;
    public static final int arid_device_not_support_name = 0x7f1201a7;
    /**
     * The id skips 0x7f1201a8 through 0x7f1201aa between the previous field (0x7f1201a7) and this
     * one (0x7f1201ab).
     */
    public static final int arid_device_offline_hints_msg = 0x7f1201ab;
    public static final int arid_device_offline_name = 0x7f1201ac;
    public static final int arid_enable_status_name = 0x7f1201ad;
    public static final int arid_goto_down_arcore_apk_msg = 0x7f1201ae;
    public static final int arid_goto_download_button = 0x7f1201af;
    public static final int arid_goto_port_device_detail_page_msg = 0x7f1201b0;
    public static final int arid_goto_switch_device_detail_msg = 0x7f1201b1;
    public static final int arid_goto_switch_topology_msg = 0x7f1201b2;
    public static final int arid_goto_update_arcore_apk_msg = 0x7f1201b3;
    public static final int arid_has_close_correct_name = 0x7f1201b4;
    public static final int arid_has_open_correct_name = 0x7f1201b5;
    public static final int arid_has_scanned_msg = 0x7f1201b6;
    public static final int arid_help_desc_name = 0x7f1201b7;
    public static final int arid_help_notes_step1_msg = 0x7f1201b8;
    public static final int arid_help_notes_step2_msg = 0x7f1201b9;
    public static final int arid_help_notes_step2_sub1_msg = 0x7f1201ba;
    public static final int arid_help_notes_step3_msg = 0x7f1201bb;
    public static final int arid_help_notes_step3_sub1_msg = 0x7f1201bc;
    public static final int arid_ip_loading_name = 0x7f1201bd;
    public static final int arid_network_connect_smooth_name = 0x7f1201bf;
    public static final int arid_network_connect_status_name = 0x7f1201c0;
    public static final int arid_no_usage_long_time_tip1_msg = 0x7f1201c1;
    public static final int arid_no_usage_long_time_tip2_msg = 0x7f1201c2;
    public static final int arid_open_correct_name = 0x7f1201c3;
    public static final int arid_poe_power_supply_abnormal_name = 0x7f1201c5;
    public static final int arid_poe_power_supply_normal_name = 0x7f1201c6;
    public static final int arid_port_info_name = 0x7f1201c7;
    public static final int arid_port_vlan_name = 0x7f1201c8;
    public static final int arid_scan_env_first_msg = 0x7f1201c9;
    public static final int arid_scan_viewfinder_tips_msg = 0x7f1201ca;
    public static final int arid_see_supported_models_name = 0x7f1201cb;
    public static final int arid_supported_devices_desc_text1_msg = 0x7f1201cd;
    public static final int arid_supported_devices_desc_text2_msg = 0x7f1201ce;
    /**
     * This is the highest id in the class, with entry index 0x01cf (463 in decimal). Fewer fields
     * than that are listed, because of the gaps noted above. Code that sizes an array from the
     * largest id, or iterates over a range of ids, would touch indexes with no field here.
     */
    public static final int arid_supportted_devices_name = 0x7f1201cf;
}
