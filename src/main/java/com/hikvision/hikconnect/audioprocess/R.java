package com.hikvision.hikconnect.audioprocess;

public final class R {
    private R() {
    }

    /**
     * Resource identifiers for string entries, such as month names, labels and messages.
     */
    public static final class string extends aapt_all.R.string {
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

        /*
         * Holds one int ID per string resource, named after that resource. Every field is public, static
         * and final with a literal initializer, so each is a compile-time constant. The Java compiler
         * copies such values straight into every class that reads them. If a value here changes, any class
         * compiled against the old value keeps the old number until it is recompiled too. Because they are
         * constants, the fields can also be used as case labels in a switch.
         */
        /**
         * This is the lowest value in the class, and ax_alarm_wireless_environment_register_guide
         * holds the highest, 2131888747. All of them fit in a positive int. Read down the file,
         * the values rise strictly, so no two fields here share a value. Within this class, an ID
         * maps back to exactly one field name.
         */
        public final static int ax_alarm_scan_wired_devices_result=2131888380;

        public final static int ax_alarm_scanning=2131888381;

        public final static int ax_alarm_scanning_devices=2131888382;

        public final static int ax_alarm_scanning_wired_devices=2131888383;

        public final static int ax_alarm_scene=2131888384;

        public final static int ax_alarm_scene_added_to_home=2131888385;

        public final static int ax_alarm_scene_count_max=2131888386;

        public final static int ax_alarm_scene_create_name=2131888387;

        public final static int ax_alarm_scene_execute_success_msg=2131888388;

        public final static int ax_alarm_scene_name_repeat=2131888389;

        public final static int ax_alarm_scene_recommend_des_name=2131888390;

        public final static int ax_alarm_scene_recommend_name=2131888391;

        public final static int ax_alarm_scene_removed_from_home=2131888392;

        public final static int ax_alarm_schedule_execute_des_name=2131888393;

        public final static int ax_alarm_schedule_execute_name=2131888394;

        public final static int ax_alarm_search=2131888395;

        public final static int ax_alarm_search_mode=2131888396;

        public final static int ax_alarm_searching=2131888397;

        public final static int ax_alarm_secondweek=2131888398;

        public final static int ax_alarm_select_album=2131888399;

        public final static int ax_alarm_select_all=2131888400;

        public final static int ax_alarm_select_end_time=2131888401;

        public final static int ax_alarm_select_least_format=2131888402;

        public final static int ax_alarm_select_number_format=2131888403;

        public final static int ax_alarm_select_start_time=2131888404;

        public final static int ax_alarm_select_widgets_and_link_devices=2131888405;

        public final static int ax_alarm_selected_language=2131888406;

        public final static int ax_alarm_sensitity_high=2131888407;

        public final static int ax_alarm_sensitity_low=2131888408;

        public final static int ax_alarm_sensitity_middle=2131888409;

        public final static int ax_alarm_sensitivity_level_auto=2131888410;

        public final static int ax_alarm_sensitivity_level_title=2131888411;

        public final static int ax_alarm_sensitivity_set_remind=2131888412;

        public final static int ax_alarm_serial_illegal=2131888413;

        public final static int ax_alarm_serial_input=2131888414;

        public final static int ax_alarm_serial_input_wrong=2131888415;

        public final static int ax_alarm_serial_nine=2131888416;

        public final static int ax_alarm_serial_no=2131888417;

        public final static int ax_alarm_server_address=2131888418;

        public final static int ax_alarm_set_appointment_time_tips=2131888419;

        public final static int ax_alarm_set_keypadpwd=2131888420;

        public final static int ax_alarm_set_time=2131888421;

        public final static int ax_alarm_settings=2131888422;

        public final static int ax_alarm_share=2131888423;

        public final static int ax_alarm_share_ing=2131888424;

        public final static int ax_alarm_shock_detection=2131888425;

        /**
         * The values are not consecutive. ax_alarm_shock_detection is 2131888425 and this field is
         * 2131888427. Adding 1 to one field's value does not give the next field's value, so never
         * step through these IDs with arithmetic. Look up each one by its field name.
         */
        public final static int ax_alarm_shokc_test=2131888427;

        public final static int ax_alarm_short_press=2131888428;

        public final static int ax_alarm_shortcut_get_device_data_failed=2131888429;

        public final static int ax_alarm_shutter_door_down=2131888430;

        public final static int ax_alarm_shutter_door_up=2131888431;

        public final static int ax_alarm_shutter_mode=2131888432;

        public final static int ax_alarm_shutter_open_status=2131888433;

        public final static int ax_alarm_signal_get_failure=2131888434;

        public final static int ax_alarm_signal_start_failure=2131888435;

        public final static int ax_alarm_signal_starting=2131888436;

        public final static int ax_alarm_signal_strength=2131888437;

        public final static int ax_alarm_signal_test=2131888438;

        public final static int ax_alarm_signal_test_remind=2131888439;

        public final static int ax_alarm_signal_test_tip_format=2131888440;

        public final static int ax_alarm_silence_alarm_failed=2131888441;

        public final static int ax_alarm_silence_alarm_short=2131888442;

        public final static int ax_alarm_silent_alarm=2131888443;

        public final static int ax_alarm_silent_alarm_send=2131888444;

        public final static int ax_alarm_silent_medical_alarm=2131888445;

        public final static int ax_alarm_silent_panic_alarm=2131888446;

        public final static int ax_alarm_sim=2131888447;

        public final static int ax_alarm_sim_no=2131888448;

        /**
         * This is another step of 2: ax_alarm_sim_no is 2131888448 and this field is 2131888450. A
         * loop from the first value to the last would hit numbers that no field in this class
         * holds.
         */
        public final static int ax_alarm_single_transmitter_relay_status=2131888450;

        public final static int ax_alarm_single_user=2131888451;

        public final static int ax_alarm_siren_anti_coll=2131888452;

        public final static int ax_alarm_siren_displacement=2131888453;

        public final static int ax_alarm_siren_drill=2131888454;

        public final static int ax_alarm_siren_header_title=2131888455;

        public final static int ax_alarm_siren_led_indication=2131888456;

        public final static int ax_alarm_siren_light_title=2131888457;

        public final static int ax_alarm_siren_main_device_name=2131888458;

        public final static int ax_alarm_siren_main_device_type=2131888459;

        public final static int ax_alarm_siren_relay_channel_tip=2131888460;

        public final static int ax_alarm_siren_sound_title=2131888461;

        public final static int ax_alarm_siren_tamper_title=2131888462;

        public final static int ax_alarm_siren_zone_channel_tip=2131888463;

        public final static int ax_alarm_site_device_permission_permanent=2131888464;

        public final static int ax_alarm_slicent_panic=2131888465;

        public final static int ax_alarm_smart_events=2131888466;

        public final static int ax_alarm_smart_scene_selected_format=2131888467;

        public final static int ax_alarm_smoke_detector=2131888468;

        public final static int ax_alarm_smoke_detector_power_supply=2131888469;

        public final static int ax_alarm_smoke_sensor_status_name=2131888470;

        public final static int ax_alarm_sms_notification=2131888471;

        public final static int ax_alarm_sms_upgrade_failed=2131888472;

        public final static int ax_alarm_sort=2131888473;

        public final static int ax_alarm_sound_indication=2131888474;

        public final static int ax_alarm_sounder=2131888475;

        public final static int ax_alarm_sounder_test_tip=2131888476;

        public final static int ax_alarm_start=2131888477;

        public final static int ax_alarm_start_adding=2131888478;

        /**
         * These IDs are only meaningful inside the app build that produced this class. Keep them
         * out of saved preferences, databases and anything sent to another process or device.
         * Store the resource name, or the resolved text, where a lasting reference is needed.
         */
        public final static int ax_alarm_start_date=2131888479;

        public final static int ax_alarm_start_device_test=2131888480;

        public final static int ax_alarm_start_install=2131888481;

        public final static int ax_alarm_start_intercom=2131888482;

        public final static int ax_alarm_state=2131888483;

        public final static int ax_alarm_state_restarted=2131888484;

        public final static int ax_alarm_state_restarting=2131888485;

        public final static int ax_alarm_status_abnormal=2131888486;

        public final static int ax_alarm_status_alarm=2131888487;

        public final static int ax_alarm_status_close=2131888488;

        public final static int ax_alarm_status_cut=2131888489;

        public final static int ax_alarm_status_detector_mounting_type=2131888490;

        public final static int ax_alarm_status_mounting_type=2131888491;

        public final static int ax_alarm_status_normal=2131888492;

        public final static int ax_alarm_status_off=2131888493;

        public final static int ax_alarm_status_on=2131888494;

        public final static int ax_alarm_status_open=2131888495;

        public final static int ax_alarm_status_shorted=2131888496;

        public final static int ax_alarm_stay_arm=2131888497;

        public final static int ax_alarm_stay_arm_key=2131888498;

        public final static int ax_alarm_stop=2131888499;

        public final static int ax_alarm_stop_down_button=2131888500;

        public final static int ax_alarm_stop_findme_test_confirm=2131888501;

        public final static int ax_alarm_stop_signal_test=2131888502;

        public final static int ax_alarm_stop_singal_test=2131888503;

        public final static int ax_alarm_stop_up_button=2131888504;

        public final static int ax_alarm_stop_zone_test=2131888505;

        public final static int ax_alarm_stopped=2131888506;

        public final static int ax_alarm_sub_device=2131888507;

        public final static int ax_alarm_sub_device_auto_upgrade=2131888508;

        public final static int ax_alarm_sub_device_control=2131888509;

        public final static int ax_alarm_sub_device_control_quikly=2131888510;

        public final static int ax_alarm_sub_device_not_exist=2131888511;

        public final static int ax_alarm_sub_device_upgrade=2131888512;

        public final static int ax_alarm_sub_device_upgrade_helper=2131888513;

        public final static int ax_alarm_sub_device_upgrade_tip=2131888514;

        public final static int ax_alarm_sub_device_upgrade_very_weak_content_tip=2131888515;

        public final static int ax_alarm_sub_equipment_full=2131888516;

        public final static int ax_alarm_sub_system=2131888517;

        public final static int ax_alarm_sub_system_selected_format=2131888518;

        public final static int ax_alarm_subchild_version_low=2131888519;

        /**
         * ax_alarm_subchild_version_low is 2131888519 and this field is 2131888522, a step of 3.
         * Any code that counts the fields by subtracting the first value from the last would get
         * too many.
         */
        public final static int ax_alarm_subsystem_arm_fail_format=2131888522;

        public final static int ax_alarm_subsystem_arm_success_format=2131888523;

        public final static int ax_alarm_subsystem_detail=2131888524;

        public final static int ax_alarm_subsystem_name=2131888525;

        public final static int ax_alarm_subsystem_name_format=2131888526;

        public final static int ax_alarm_subsystems_reached_maximum=2131888527;

        public final static int ax_alarm_sunday=2131888528;

        public final static int ax_alarm_sync_with_phone=2131888529;

        public final static int ax_alarm_system=2131888530;

        public final static int ax_alarm_system_manage=2131888531;

        public final static int ax_alarm_system_settings=2131888532;

        public final static int ax_alarm_tag=2131888533;

        public final static int ax_alarm_tag_reader=2131888534;

        public final static int ax_alarm_tag_regist_mode=2131888535;

        public final static int ax_alarm_tamper_input_status=2131888536;

        public final static int ax_alarm_tamper_restore=2131888537;

        public final static int ax_alarm_tamper_status=2131888538;

        public final static int ax_alarm_tap_to_run=2131888539;

        public final static int ax_alarm_teach_video=2131888540;

        public final static int ax_alarm_tel_line_broken=2131888541;

        public final static int ax_alarm_telephone=2131888542;

        public final static int ax_alarm_temperature=2131888543;

        public final static int ax_alarm_temperature_and_humidity_divider_flashing=2131888544;

        public final static int ax_alarm_temperature_and_humidity_level_one=2131888545;

        public final static int ax_alarm_temperature_and_humidity_level_three=2131888546;

        public final static int ax_alarm_temperature_and_humidity_level_two=2131888547;

        public final static int ax_alarm_temperature_and_humidity_zone_test=2131888548;

        /**
         * ax_alarm_temperature_and_humidity_zone_test is 2131888548 and this field is 2131888552.
         * Field order and value order still agree across the jump.
         */
        public final static int ax_alarm_temporary_user=2131888552;

        public final static int ax_alarm_tenant_device_cannot_delete=2131888553;

        public final static int ax_alarm_test_detector_success=2131888554;

        public final static int ax_alarm_test_failed=2131888555;

        public final static int ax_alarm_testing=2131888556;

        public final static int ax_alarm_text_device_model=2131888557;

        public final static int ax_alarm_textinput_limit=2131888558;

        public final static int ax_alarm_tf_card_capacity=2131888559;

        public final static int ax_alarm_the_device_not_online=2131888560;

        public final static int ax_alarm_thirdweek=2131888561;

        public final static int ax_alarm_thursday=2131888562;

        public final static int ax_alarm_tigger_delay=2131888563;

        public final static int ax_alarm_tigger_double=2131888564;

        public final static int ax_alarm_tilt_detection=2131888565;

        public final static int ax_alarm_tilt_test=2131888566;

        public final static int ax_alarm_time_begin=2131888567;

        public final static int ax_alarm_time_end=2131888568;

        public final static int ax_alarm_time_format_error=2131888569;

        public final static int ax_alarm_time_period=2131888570;

        public final static int ax_alarm_time_remaining=2131888571;

        public final static int ax_alarm_time_schedule=2131888572;

        public final static int ax_alarm_time_schedule_scene_desc=2131888573;

        public final static int ax_alarm_time_schedule_scene_title=2131888574;

        public final static int ax_alarm_time_scheduling=2131888575;

        public final static int ax_alarm_time_setting=2131888576;

        public final static int ax_alarm_time_synchronization_mode=2131888577;

        public final static int ax_alarm_time_zone=2131888578;

        public final static int ax_alarm_tip_backup_failed_msg=2131888579;

        public final static int ax_alarm_tip_backup_success_msg=2131888580;

        public final static int ax_alarm_tip_backuping_msg=2131888581;

        public final static int ax_alarm_tip_guide_msg=2131888582;

        public final static int ax_alarm_tip_transfer_failed_msg=2131888583;

        public final static int ax_alarm_tip_transfer_success_msg=2131888584;

        public final static int ax_alarm_tip_transfering_msg=2131888585;

        public final static int ax_alarm_tmt_alarm_threshold_not_same=2131888586;

        public final static int ax_alarm_topology_device_list_describle=2131888587;

        public final static int ax_alarm_transfer_button=2131888588;

        public final static int ax_alarm_transfer_confirm_detail_msg=2131888589;

        public final static int ax_alarm_transfer_confirm_title_msg=2131888590;

        public final static int ax_alarm_transfer_desc_msg=2131888591;

        public final static int ax_alarm_transfer_failed_msg=2131888592;

        public final static int ax_alarm_transfer_networkerror_banner_msg=2131888593;

        public final static int ax_alarm_transfer_select_device_msg=2131888594;

        public final static int ax_alarm_transfer_success_banner_msg=2131888595;

        public final static int ax_alarm_transfering_banner_msg=2131888596;

        public final static int ax_alarm_transfering_tip_msg=2131888597;

        public final static int ax_alarm_transmitter=2131888598;

        public final static int ax_alarm_transmitter_ac_loss=2131888599;

        public final static int ax_alarm_transmitter_battery_miss=2131888600;

        public final static int ax_alarm_transmitter_displace=2131888601;

        public final static int ax_alarm_transmitter_low_battery=2131888602;

        public final static int ax_alarm_transmitter_moved_alarm_label=2131888603;

        public final static int ax_alarm_transmitter_offline=2131888604;

        public final static int ax_alarm_transmitter_overtime=2131888605;

        /**
         * The field names read in byte order match the order of their values throughout the class.
         * For example, ax_alarm_unknow (2131888618) comes before ax_alarm_unknow_devices
         * (2131888619), which comes before ax_alarm_unknown (2131888620), because '_' sorts before
         * 'n'. Do not rely on this when adding a field by hand. The build tools assign the values,
         * and they can differ from one build to the next.
         */
        public final static int ax_alarm_transmitter_port_cfg_label=2131888606;

        public final static int ax_alarm_transmitter_port_cfg_output=2131888607;

        public final static int ax_alarm_transmitter_smoke_restore_short=2131888608;

        public final static int ax_alarm_transmitter_tamper=2131888609;

        public final static int ax_alarm_transmitter_tamper_port_label=2131888610;

        public final static int ax_alarm_transmitter_voltage_output_disarmed_close=2131888611;

        public final static int ax_alarm_transmitter_voltage_output_label=2131888612;

        public final static int ax_alarm_trix_noise_high_tip=2131888613;

        public final static int ax_alarm_trix_noise_high_tip_format=2131888614;

        public final static int ax_alarm_tuesday=2131888615;

        public final static int ax_alarm_type=2131888616;

        public final static int ax_alarm_uncontrollable_devices=2131888617;

        /**
         * ax_alarm_unknow and ax_alarm_unknown are separate fields with separate values,
         * 2131888618 and 2131888620. Code that reads one does not read the other's text. Use the
         * name exactly as it stands.
         */
        public final static int ax_alarm_unknow=2131888618;

        public final static int ax_alarm_unknow_devices=2131888619;

        public final static int ax_alarm_unknown=2131888620;

        public final static int ax_alarm_unknown_reason=2131888621;

        public final static int ax_alarm_unselected_device_or_device_unavailble=2131888622;

        public final static int ax_alarm_unsupport_shutter_control_msg=2131888623;

        /**
         * ax_alarm_unsupport_shutter_control_msg is 2131888623 and this field is 2131888625. The
         * step from this field to ax_alarm_update_time_tip is 1.
         */
        public final static int ax_alarm_update_enable=2131888625;

        public final static int ax_alarm_update_time_tip=2131888626;

        /**
         * Here the step is 2 again: ax_alarm_update_time_tip is 2131888626 and this field is
         * 2131888628.
         */
        public final static int ax_alarm_upgrade_available_tip=2131888628;

        public final static int ax_alarm_upgrade_available_tip_l30_msg=2131888629;

        public final static int ax_alarm_upgrade_available_tip_l50_msg=2131888630;

        /**
         * This is the largest step in the class. ax_alarm_upgrade_available_tip_l50_msg is
         * 2131888630 and this field is 2131888641, a difference of 11. The three
         * ax_alarm_upgrade_package_* fields that follow run 2131888641 to 2131888643 with no step.
         */
        public final static int ax_alarm_upgrade_package_language_not_match=2131888641;

        public final static int ax_alarm_upgrade_package_transfer_failed=2131888642;

        public final static int ax_alarm_upgrade_package_type_not_match=2131888643;

        /**
         * ax_alarm_upgrade_package_type_not_match is 2131888643 and this field is 2131888648, a
         * step of 5.
         */
        public final static int ax_alarm_upgrade_program_err=2131888648;

        /**
         * ax_alarm_upgrade_program_err is 2131888648 and this field is 2131888655, a step of 7.
         * The next field, ax_alarm_user, is 2131888657, a step of 2.
         */
        public final static int ax_alarm_upgrade_status_upgrading=2131888655;

        public final static int ax_alarm_user=2131888657;

        public final static int ax_alarm_user_add=2131888658;

        public final static int ax_alarm_user_cannot_link_keyfob=2131888659;

        public final static int ax_alarm_user_manager=2131888660;

        public final static int ax_alarm_user_manual=2131888661;

        public final static int ax_alarm_user_name=2131888662;

        public final static int ax_alarm_user_name_is_null=2131888663;

        public final static int ax_alarm_user_name_repeat=2131888664;

        public final static int ax_alarm_user_num_max=2131888665;

        public final static int ax_alarm_user_property=2131888666;

        public final static int ax_alarm_user_type_admin=2131888667;

        public final static int ax_alarm_valid_time_period=2131888668;

        /**
         * ax_alarm_valid_time_period is 2131888668 and this field is 2131888670. From here to the
         * end of the class, the values rise by 1 per field.
         */
        public final static int ax_alarm_value_empty_msg=2131888670;

        public final static int ax_alarm_video_clips=2131888671;

        public final static int ax_alarm_video_recheck=2131888672;

        public final static int ax_alarm_view_add_method=2131888673;

        public final static int ax_alarm_view_details=2131888674;

        public final static int ax_alarm_view_devices=2131888675;

        public final static int ax_alarm_voice_intercom=2131888676;

        public final static int ax_alarm_voice_intercom_count_dowm_tip=2131888677;

        public final static int ax_alarm_voice_intercom_device_offine=2131888678;

        public final static int ax_alarm_voice_intercom_failed_picture_now=2131888679;

        public final static int ax_alarm_voice_intercom_find_me_now=2131888680;

        public final static int ax_alarm_voice_intercom_intercom_interruption=2131888681;

        public final static int ax_alarm_voice_intercom_is_upgrade=2131888682;

        public final static int ax_alarm_voice_intercom_locked_error=2131888683;

        public final static int ax_alarm_voice_intercom_low_battery=2131888684;

        public final static int ax_alarm_voice_intercom_match_error=2131888685;

        public final static int ax_alarm_voice_intercom_message_invalid=2131888686;

        public final static int ax_alarm_voice_intercom_mute=2131888687;

        public final static int ax_alarm_voice_intercom_network_abnormality=2131888688;

        public final static int ax_alarm_voice_intercom_now=2131888689;

        public final static int ax_alarm_voice_intercom_opening=2131888690;

        public final static int ax_alarm_voice_intercom_over=2131888691;

        public final static int ax_alarm_voice_intercom_picture_now=2131888692;

        public final static int ax_alarm_voice_intercom_repeater_is_matching_now=2131888693;

        public final static int ax_alarm_voice_intercom_scan_now=2131888694;

        public final static int ax_alarm_voice_intercom_signaltestmode_now=2131888695;

        public final static int ax_alarm_voice_intercom_timeout=2131888696;

        public final static int ax_alarm_voice_remind=2131888697;

        public final static int ax_alarm_voice_test=2131888698;

        public final static int ax_alarm_voice_test_remind=2131888699;

        public final static int ax_alarm_voltage=2131888700;

        public final static int ax_alarm_voltage_time_name=2131888701;

        public final static int ax_alarm_volume=2131888702;

        public final static int ax_alarm_wake_up_step1=2131888703;

        public final static int ax_alarm_wake_up_step2=2131888704;

        public final static int ax_alarm_wake_up_text1=2131888705;

        public final static int ax_alarm_wake_up_text2=2131888706;

        public final static int ax_alarm_walk_test=2131888707;

        public final static int ax_alarm_water_detected=2131888708;

        public final static int ax_alarm_weak_signal=2131888709;

        public final static int ax_alarm_wednesday=2131888710;

        public final static int ax_alarm_weekend_config=2131888711;

        public final static int ax_alarm_widget_arm_subtitle=2131888712;

        public final static int ax_alarm_widget_guide_step1_describe_msg=2131888713;

        public final static int ax_alarm_widget_guide_step1_title=2131888714;

        public final static int ax_alarm_widget_guide_step2_describe_msg=2131888715;

        public final static int ax_alarm_widget_guide_step2_title=2131888716;

        public final static int ax_alarm_widget_long_press_to_edit=2131888717;

        public final static int ax_alarm_widget_main_title=2131888718;

        public final static int ax_alarm_widget_no_alarm_host_tips=2131888719;

        public final static int ax_alarm_widget_no_device_tips=2131888720;

        public final static int ax_alarm_widget_operate_describe_msg=2131888721;

        public final static int ax_alarm_widget_panel_support_device_details_msg=2131888722;

        public final static int ax_alarm_widget_relay_subtitle=2131888723;

        public final static int ax_alarm_widget_select_alarm_host_tips=2131888724;

        public final static int ax_alarm_widget_select_subdevice_subtitle=2131888725;

        public final static int ax_alarm_widget_select_subdevice_title=2131888726;

        public final static int ax_alarm_widget_setting_success_tips=2131888727;

        public final static int ax_alarm_widget_sub_system_select_subtitle=2131888728;

        public final static int ax_alarm_widget_sub_system_select_tips=2131888729;

        public final static int ax_alarm_widget_support_device_details_msg=2131888730;

        public final static int ax_alarm_wifi=2131888731;

        public final static int ax_alarm_wifi_setting=2131888732;

        public final static int ax_alarm_wifi_signal_strength=2131888733;

        public final static int ax_alarm_wifiname=2131888734;

        public final static int ax_alarm_wired_keypad_offline=2131888735;

        public final static int ax_alarm_wired_keypad_tamper_evident=2131888736;

        public final static int ax_alarm_wired_smoke_detector_reset=2131888737;

        public final static int ax_alarm_wireless_automation_register_guide=2131888738;

        public final static int ax_alarm_wireless_card_reader_lid_opened_evident=2131888739;

        public final static int ax_alarm_wireless_card_reader_offline=2131888740;

        public final static int ax_alarm_wireless_card_reader_overtime=2131888741;

        public final static int ax_alarm_wireless_card_reader_tamper_evident=2131888742;

        public final static int ax_alarm_wireless_common_register_guide=2131888743;

        public final static int ax_alarm_wireless_emergency_button_register_guide=2131888744;

        public final static int ax_alarm_wireless_emergency_button_register_text=2131888745;

        public final static int ax_alarm_wireless_environment_register=2131888746;

        /**
         * This is the last and highest value in the class, 2131888747. Passing any int that no
         * field here holds to a resource lookup such as Resources.getString throws
         * Resources.NotFoundException rather than returning null or an empty string.
         */
        public final static int ax_alarm_wireless_environment_register_guide=2131888747;

        // This file is an excerpt of a larger class. It declares a run of string resource identifier constants,
        // covering the hpp_ through kOSCVGAgence entries. The other excerpts hold the remaining constants.
        /**
         * Each value uses the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte, then
         * a 16-bit entry index. For 0x7f122d75 that is package 0x7f, type 0x12 and entry 0x2d75, which
         * is 11637. Every field here shares the 0x7f12 prefix, so only the low 16 bits tell entries
         * apart, and no two fields hold the same value. All values are positive ints, so signed
         * comparisons and sorting work as expected. These are compile-time constants, so javac copies
         * each number into every class that reads it. A changed value here does not reach those
         * callers until they are recompiled too.
         */
        public static final int hpp_what_is_unbind_msg                 = 0x7f122d75;
        public static final int hpp_what_share_handover_msg            = 0x7f122d76;
        public static final int hpp_what_transfer_handover_msg         = 0x7f122d77;
        public static final int hpp_what_you_can_do_name               = 0x7f122d78;
        public static final int hpp_whole_network_vip_name             = 0x7f122d79;
        public static final int hpp_whole_network_vlan_name            = 0x7f122d7a;
        public static final int hpp_wifi6_name                         = 0x7f122d7b;
        /**
         * Across this class the values rise in byte order of the field names. That is why
         * hpp_wifiName_name comes before hpp_wifi_configuring_msg: 'N' (0x4E) sorts before '_' (0x5F).
         * A new name therefore takes its place by this order, not by dictionary order.
         */
        public static final int hpp_wifiName_name                      = 0x7f122d7c;
        public static final int hpp_wifi_configuring_msg               = 0x7f122d7d;
        public static final int hpp_wifi_connect_fail_msg              = 0x7f122d7e;
        public static final int hpp_wifi_connectity_msg                = 0x7f122d7f;
        public static final int hpp_wifi_encryption_name               = 0x7f122d80;
        public static final int hpp_wifi_lan_onehikid_unreachable_msg  = 0x7f122d81;
        public static final int hpp_wifi_lan_onehikid_unreachable_name = 0x7f122d82;
        public static final int hpp_wifi_length_msg                    = 0x7f122d83;
        public static final int hpp_wifi_manage_name                   = 0x7f122d84;
        public static final int hpp_wifi_name                          = 0x7f122d85;
        public static final int hpp_wifi_password_name                 = 0x7f122d86;
        public static final int hpp_wifi_password_specs_msg            = 0x7f122d87;
        public static final int hpp_wifi_pwd_name                      = 0x7f122d88;
        public static final int hpp_wifi_setting_name                  = 0x7f122d89;
        public static final int hpp_wifi_subject_actual_config_msg     = 0x7f122d8a;
        /**
         * The values skip 0x7f122d8b between the previous field and this one. Values are not
         * contiguous, so an ID can never be found by adding an offset to a neighbouring field.
         */
        public static final int hpp_wired_access_name                  = 0x7f122d8c;
        public static final int hpp_wireless_access321_name            = 0x7f122d8d;
        public static final int hpp_wireless_access502_name            = 0x7f122d8e;
        public static final int hpp_wireless_signal_strength_name      = 0x7f122d8f;
        public static final int hpp_wv_4G_flow_features_2_msg          = 0x7f122d90;
        public static final int hpp_wv_4G_flow_features_3_msg          = 0x7f122d91;
        public static final int hpp_wv_4G_flow_features_4_msg          = 0x7f122d92;
        public static final int hpp_wv_4G_flow_half_year_new_msg       = 0x7f122d93;
        public static final int hpp_wv_4G_flow_month_new_msg           = 0x7f122d94;
        public static final int hpp_wv_4G_flow_quarter_new_msg         = 0x7f122d95;
        public static final int hpp_wv_4G_flow_size_msg                = 0x7f122d96;
        public static final int hpp_wv_4G_flow_title_new_msg           = 0x7f122d97;
        public static final int hpp_wv_4G_flow_year_new_msg            = 0x7f122d98;
        /**
         * Lowercase 'g' (0x67) sorts after uppercase 'G' (0x47), so this field follows every
         * hpp_wv_4G_ field. Java treats 4G and 4g as distinct names, so they are distinct fields.
         */
        public static final int hpp_wv_4g_flow_price_remark            = 0x7f122d99;
        /**
         * The _10_ entry gets the lowest value of this run, 0x7f122d9a. After the shared prefix, '0'
         * (0x30) is compared with '_' (0x5F). The digits in these names are text, not a count, so the
         * values do not follow the numbers 1 to 10.
         */
        public static final int hpp_wv_basic_service_des_new_new_10_msg = 0x7f122d9a;
        public static final int hpp_wv_basic_service_des_new_new_1_msg = 0x7f122d9b;
        public static final int hpp_wv_basic_service_des_new_new_2_msg = 0x7f122d9c;
        public static final int hpp_wv_basic_service_des_new_new_3_msg = 0x7f122d9d;
        public static final int hpp_wv_basic_service_des_new_new_4_msg = 0x7f122d9e;
        public static final int hpp_wv_basic_service_des_new_new_5_msg = 0x7f122d9f;
        public static final int hpp_wv_basic_service_des_new_new_6_msg = 0x7f122da0;
        public static final int hpp_wv_basic_service_des_new_new_7_msg = 0x7f122da1;
        public static final int hpp_wv_basic_service_des_new_new_8_msg = 0x7f122da2;
        public static final int hpp_wv_basic_service_des_new_new_9_msg = 0x7f122da3;
        /**
         * The numbers 1001 to 1011 are part of each name, not of its value. The names jump from 1004
         * to 1009 while the values stay consecutive, 0x7f122da4 through 0x7f122daa. Code that turns a
         * package type number into one of these IDs needs an explicit table; it cannot compute the ID
         * from the number.
         */
        public static final int hpp_wv_cloud_storage_package_type_1001_check_name = 0x7f122da4;
        public static final int hpp_wv_cloud_storage_package_type_1002_check_name = 0x7f122da5;
        public static final int hpp_wv_cloud_storage_package_type_1003_check_name = 0x7f122da6;
        public static final int hpp_wv_cloud_storage_package_type_1004_check_name = 0x7f122da7;
        public static final int hpp_wv_cloud_storage_package_type_1009_check_name = 0x7f122da8;
        public static final int hpp_wv_cloud_storage_package_type_1010_check_name = 0x7f122da9;
        public static final int hpp_wv_cloud_storage_package_type_1011_check_name = 0x7f122daa;
        public static final int hpp_wv_cloud_storage_tip_3_name        = 0x7f122dab;
        /**
         * The values skip 0x7f122dac and 0x7f122dad between the previous field and this one.
         */
        public static final int hpp_wv_emp_package_dec_msg             = 0x7f122dae;
        public static final int hpp_wv_emp_package_fea_1_msg           = 0x7f122daf;
        public static final int hpp_wv_emp_package_fea_2_msg           = 0x7f122db0;
        public static final int hpp_wv_emp_package_fea_3_msg           = 0x7f122db1;
        public static final int hpp_wv_emp_package_fea_4_msg           = 0x7f122db2;
        /**
         * The values skip 17 IDs here, 0x7f122db3 through 0x7f122dc3, so this run is not contiguous
         * with the one before it.
         */
        public static final int hpp_wv_price_description14_msg          = 0x7f122dc4;
        public static final int hpp_wv_remote_operation_price_remark_1 = 0x7f122dc7;
        public static final int hpp_wv_remote_operation_price_remark_2 = 0x7f122dc8;
        public static final int hpp_wv_remote_operation_price_remark_3 = 0x7f122dc9;
        /**
         * Names this long still follow the same byte order: remote_operation comes before remote_pro
         * because 'o' precedes 'p'.
         */
        public static final int hpp_wv_remote_pro_apply_all_device_health_check_a_month = 0x7f122dca;
        public static final int hpp_wv_remote_pro_apply_all_device_health_check_a_year = 0x7f122dcb;
        public static final int hpp_wv_remote_pro_apply_ipc_health_check_a_month = 0x7f122dcc;
        public static final int hpp_wv_remote_pro_apply_ipc_health_check_a_year = 0x7f122dcd;
        public static final int hpp_wv_remote_pro_features_2           = 0x7f122dce;
        public static final int hpp_wv_remote_pro_free_dec_msg         = 0x7f122dcf;
        public static final int hpp_wv_remote_pro_health_price_page_remark_8 = 0x7f122dd0;
        public static final int hpp_wv_remote_pro_other_msg            = 0x7f122dd1;
        public static final int hpp_wv_remote_pro_price_page_remark_2  = 0x7f122dd2;
        public static final int hpp_wv_remote_pro_purchased_msg        = 0x7f122dd3;
        public static final int hpp_wv_remote_pro_service_package_tier_1_msg = 0x7f122dd4;
        public static final int hpp_wv_remote_pro_service_package_tier_2_msg = 0x7f122dd5;
        /**
         * The values skip 8 IDs here, 0x7f122dd6 through 0x7f122ddd. Note that hpp_year_num_name
         * follows hpp_year_name ('a' < 'u'), and hpp_years_name follows both because '_' (0x5F) sorts
         * before 's'.
         */
        public static final int hpp_year_name                          = 0x7f122dde;
        public static final int hpp_year_num_name                      = 0x7f122ddf;
        public static final int hpp_years_name                         = 0x7f122de0;
        public static final int hpp_zh_name                            = 0x7f122de1;
        public static final int hpp_zone_alarm_name                    = 0x7f122de2;
        public static final int hpp_zone_bypass_name                   = 0x7f122de3;
        public static final int hpp_zone_count_name                    = 0x7f122de4;
        public static final int hpp_zone_status_name                   = 0x7f122de5;
        /**
         * http_port comes after the hpp_ fields because the third character 'p' sorts before 't'.
         */
        public static final int http_port                              = 0x7f122de6;
        /**
         * The values skip 0x7f122de7 and 0x7f122de8 before this field.
         */
        public static final int i_know                                 = 0x7f122de9;
        public static final int icon_content_description               = 0x7f122dea;
        public static final int if_your_device_has_set_time            = 0x7f122deb;
        /**
         * The values skip five IDs, 0x7f122dec through 0x7f122df0, before this field.
         */
        public static final int indoor_dual_technology_detector_detector = 0x7f122df1;
        /**
         * The values skip nine IDs, 0x7f122df2 through 0x7f122dfa, before this field.
         */
        public static final int init_device                            = 0x7f122dfb;
        public static final int init_device_introduce                  = 0x7f122dfc;
        public static final int installer                              = 0x7f122dfd;
        public static final int instant_config_wifi                    = 0x7f122dfe;
        public static final int instructions                           = 0x7f122dff;
        public static final int internet_break                         = 0x7f122e00;
        public static final int internet_normal                        = 0x7f122e01;
        /**
         * ip_connect sorts before the ipc_ fields because '_' (0x5F) comes before 'c' (0x63).
         */
        public static final int ip_connect                             = 0x7f122e02;
        public static final int ipc_connect_fail                       = 0x7f122e03;
        public static final int ipc_disconnected                       = 0x7f122e04;
        public static final int ipc_disconnected_fault                 = 0x7f122e05;
        public static final int ipc_reset_introduce1                   = 0x7f122e06;
        public static final int ipc_restart1                           = 0x7f122e07;
        public static final int ipc_restart2                           = 0x7f122e08;
        public static final int is_to_delete                           = 0x7f122e09;
        public static final int item_view_role_description             = 0x7f122e0a;
        public static final int juridical_person_name                  = 0x7f122e0b;
        /**
         * k9CharDeviceSerial opens the k fields because '9' (0x39) sorts before every letter.
         */
        public static final int k9CharDeviceSerial                     = 0x7f122e0c;
        public static final int kAPConfigSuccess                       = 0x7f122e0d;
        public static final int kAX2ConfigTip1                         = 0x7f122e0e;
        public static final int kAX2ConfigTip2                         = 0x7f122e0f;
        /**
         * kAX2ConfigTip1 and kAX2ConfigTip2 come before kAdd because uppercase 'X' sorts ahead of
         * lowercase 'd'.
         */
        public static final int kAdd                                   = 0x7f122e10;
        public static final int kAddSucceed                            = 0x7f122e11;
        public static final int kAllCameraOffline                      = 0x7f122e12;
        public static final int kAuthenticated                         = 0x7f122e13;
        public static final int kBitrate                               = 0x7f122e14;
        public static final int kCameraName                            = 0x7f122e15;
        public static final int kCancel                                = 0x7f122e16;
        public static final int kChoiceCamera                          = 0x7f122e17;
        public static final int kChoiceConfigDevice                    = 0x7f122e18;
        public static final int kChoiceNvrDevice                       = 0x7f122e19;
        public static final int kChoiceNvrRelationCamera               = 0x7f122e1a;
        public static final int kCloudStorageNoConfigPermissionTips    = 0x7f122e1b;
        public static final int kCommonArcService                       = 0x7f122e1c;
        public static final int kDeviceCountLimit                      = 0x7f122e1d;
        public static final int kDeviceOffline                         = 0x7f122e1e;
        public static final int kDeviceType                            = 0x7f122e1f;
        public static final int kEditDevice                            = 0x7f122e20;
        public static final int kEmail                                 = 0x7f122e21;
        public static final int kEmailInvalid                          = 0x7f122e22;
        public static final int kEncryptionType                        = 0x7f122e23;
        public static final int kEnterPassword                         = 0x7f122e24;
        public static final int kErrorApplicationPasswordNotMatch      = 0x7f122e25;
        public static final int kErrorApplicationPasswordWrong         = 0x7f122e26;
        public static final int kErrorDdnsAddrNull                     = 0x7f122e27;
        public static final int kErrorDeviceNameExist                  = 0x7f122e28;
        public static final int kErrorDeviceNameNull                   = 0x7f122e29;
        public static final int kErrorDevicePortNull                   = 0x7f122e2a;
        public static final int kErrorDevicePortRange                  = 0x7f122e2b;
        public static final int kErrorGatewayInvalid                   = 0x7f122e2c;
        public static final int kErrorIpAddressInvalid                 = 0x7f122e2d;
        public static final int kErrorIpAddressNull                    = 0x7f122e2e;
        public static final int kErrorNetworkNotReachable              = 0x7f122e2f;
        public static final int kGenerate                              = 0x7f122e30;
        public static final int kGetIpAddressAutomatically             = 0x7f122e31;
        public static final int kInputAdminPassword                    = 0x7f122e32;
        public static final int kLoadQRCodeFail                        = 0x7f122e33;
        public static final int kMACAddress                            = 0x7f122e34;
        public static final int kMainStream                            = 0x7f122e35;
        public static final int kMobileNetwork                         = 0x7f122e36;
        public static final int kNetDvrErrorNoSupport                  = 0x7f122e37;
        public static final int kNext                                  = 0x7f122e38;
        public static final int kNotSupportCaptureAndEnlargeAndFisheye = 0x7f122e39;
        public static final int kOSCComplete                           = 0x7f122e3a;
        public static final int kOSCSelectAll                          = 0x7f122e3b;
        /**
         * The values skip 0x7f122e3c before this field. kOSCVC sorts ahead of kOSCVG because 'C'
         * precedes 'G'.
         */
        public static final int kOSCVCannotSwitchStreamTypeTips        = 0x7f122e3d;
        /**
         * The values skip 0x7f122e3e before this field. Numbers inside these names sort as text.
         * 180Day comes before 30Day and 360Day because '1' precedes '3'. 3dPositioning follows 360Day
         * because '6' precedes 'd', and 7Day and 90Day come after both.
         */
        public static final int kOSCVG180DayAnnualPackage              = 0x7f122e3f;
        public static final int kOSCVG30DayAnnualPackage               = 0x7f122e40;
        public static final int kOSCVG30DayMonthlyPackage              = 0x7f122e41;
        public static final int kOSCVG360DayAnnualPackage              = 0x7f122e42;
        public static final int kOSCVG3dPositioning                    = 0x7f122e43;
        public static final int kOSCVG7DayAnnualPackage                = 0x7f122e44;
        public static final int kOSCVG7DayMonthlyPackage               = 0x7f122e45;
        public static final int kOSCVG90DayAnnualPackage               = 0x7f122e46;
        public static final int kOSCVGABBL                             = 0x7f122e47;
        public static final int kOSCVGABMS                             = 0x7f122e48;
        public static final int kOSCVGADLD                             = 0x7f122e49;
        public static final int kOSCVGAEGY                             = 0x7f122e4a;
        public static final int kOSCVGAEHL                             = 0x7f122e4b;
        public static final int kOSCVGALS                              = 0x7f122e4c;
        public static final int kOSCVGALSJ                             = 0x7f122e4d;
        public static final int kOSCVGALW                              = 0x7f122e4e;
        public static final int kOSCVGAM                               = 0x7f122e4f;
        public static final int kOSCVGANKC                             = 0x7f122e50;
        public static final int kOSCVGAPConfigError                    = 0x7f122e51;
        public static final int kOSCVGAPNSKeyDisarmingResult           = 0x7f122e52;
        public static final int kOSCVGAPNSKeyHomeArmingResult          = 0x7f122e53;
        public static final int kOSCVGAPNSKeyOutdoorArmingResult       = 0x7f122e54;
        public static final int kOSCVGARCConnectionStatus              = 0x7f122e55;
        public static final int kOSCVGARCHPCAccount                    = 0x7f122e56;
        public static final int kOSCVGARCShareTo                       = 0x7f122e57;
        public static final int kOSCVGARCTransferTips                  = 0x7f122e58;
        public static final int kOSCVGASTN                             = 0x7f122e59;
        public static final int kOSCVGASTS                             = 0x7f122e5a;
        public static final int kOSCVGASWL                             = 0x7f122e5b;
        public static final int kOSCVGASite                            = 0x7f122e5c;
        /**
         * The kOSCVGAX fields come before kOSCVGAbnormal for the same reason: uppercase letters sort
         * ahead of lowercase ones. The digit in AX2 also puts those two fields ahead of AXPro.
         */
        public static final int kOSCVGAX2M2HUpgradePrompt              = 0x7f122e5d;
        public static final int kOSCVGAX2RemoteConfigTip               = 0x7f122e5e;
        public static final int kOSCVGAXProUpgradeNetworkTip           = 0x7f122e5f;
        public static final int kOSCVGAbnormal                         = 0x7f122e60;
        public static final int kOSCVGAbnormal2                        = 0x7f122e61;
        public static final int kOSCVGAbnormalDevice                   = 0x7f122e62;
        public static final int kOSCVGAbnormalOnly                     = 0x7f122e63;
        public static final int kOSCVGAbout                            = 0x7f122e64;
        public static final int kOSCVGAccessControl                    = 0x7f122e65;
        public static final int kOSCVGAccessControlDevice              = 0x7f122e66;
        public static final int kOSCVGAccessories                      = 0x7f122e67;
        public static final int kOSCVGAccessoutralVideoIntercomProduct = 0x7f122e68;
        public static final int kOSCVGAccount                          = 0x7f122e69;
        public static final int kOSCVGAccountAuth                      = 0x7f122e6a;
        public static final int kOSCVGAccountAuthTips                  = 0x7f122e6b;
        public static final int kOSCVGAccountDeleted                   = 0x7f122e6c;
        public static final int kOSCVGAccountExceededLimitTips         = 0x7f122e6d;
        public static final int kOSCVGAccountInputCustomJobTitleHint   = 0x7f122e6e;
        public static final int kOSCVGAccountNoLongerUsed              = 0x7f122e6f;
        public static final int kOSCVGAccountUnRegister                = 0x7f122e70;
        public static final int kOSCVGAccountUnbind                    = 0x7f122e71;
        public static final int kOSCVGAccountUpgradSuccess             = 0x7f122e72;
        public static final int kOSCVGAccountUpgradeDeadLineFormart    = 0x7f122e73;
        public static final int kOSCVGAccountUpgradeSuccess            = 0x7f122e74;
        public static final int kOSCVGAccountUpgradeTipString          = 0x7f122e75;
        public static final int kOSCVGAccountUpgraded                  = 0x7f122e76;
        public static final int kOSCVGAccountVerifyCodeNull            = 0x7f122e77;
        /**
         * The values skip 0x7f122e78 before this field. The event numbers in these names are text
         * only. The values stay consecutive from 0x7f122e79 to 0x7f122e8e, even where the names jump
         * from 10009 to 20001 or from 50001 to 60001. The ID cannot be computed from an event number.
         */
        public static final int kOSCVGActionEvent10001                 = 0x7f122e79;
        public static final int kOSCVGActionEvent10002                 = 0x7f122e7a;
        public static final int kOSCVGActionEvent10003                 = 0x7f122e7b;
        public static final int kOSCVGActionEvent10004                 = 0x7f122e7c;
        public static final int kOSCVGActionEvent10005                 = 0x7f122e7d;
        public static final int kOSCVGActionEvent10006                 = 0x7f122e7e;
        public static final int kOSCVGActionEvent10007                 = 0x7f122e7f;
        public static final int kOSCVGActionEvent10008                 = 0x7f122e80;
        public static final int kOSCVGActionEvent10009                 = 0x7f122e81;
        public static final int kOSCVGActionEvent20001                 = 0x7f122e82;
        public static final int kOSCVGActionEvent20002                 = 0x7f122e83;
        public static final int kOSCVGActionEvent20003                 = 0x7f122e84;
        public static final int kOSCVGActionEvent30001                 = 0x7f122e85;
        public static final int kOSCVGActionEvent30002                 = 0x7f122e86;
        public static final int kOSCVGActionEvent30003                 = 0x7f122e87;
        public static final int kOSCVGActionEvent30004                 = 0x7f122e88;
        public static final int kOSCVGActionEvent40001                 = 0x7f122e89;
        public static final int kOSCVGActionEvent40002                 = 0x7f122e8a;
        public static final int kOSCVGActionEvent40003                 = 0x7f122e8b;
        public static final int kOSCVGActionEvent50001                 = 0x7f122e8c;
        public static final int kOSCVGActionEvent60001                 = 0x7f122e8d;
        public static final int kOSCVGActionEvent60002                 = 0x7f122e8e;
        public static final int kOSCVGActionsAboutToSelectExceedLimitPrompt = 0x7f122e8f;
        public static final int kOSCVGActivateByServiceKey             = 0x7f122e90;
        public static final int kOSCVGActivateFailed                   = 0x7f122e91;
        public static final int kOSCVGActivateMaintainService          = 0x7f122e92;
        public static final int kOSCVGActivateMaintainServiceTip       = 0x7f122e93;
        public static final int kOSCVGActivateOpsService               = 0x7f122e94;
        public static final int kOSCVGActivateSuccess                  = 0x7f122e95;
        public static final int kOSCVGActivated                        = 0x7f122e96;
        public static final int kOSCVGActivatingCloudStorageFailed     = 0x7f122e97;
        /**
         * kOSCVGActivation follows kOSCVGActivatingCloudStorageFailed because 'g' precedes 'o' at the
         * first point where the names differ. kOSCVGActivated sorts ahead of both because 'e' precedes
         * 'i'.
         */
        public static final int kOSCVGActivation                        = 0x7f122e98;
        public static final int kOSCVGActivationExtendHighLight         = 0x7f122e99;
        public static final int kOSCVGActivationTypeTips1               = 0x7f122e9a;
        public static final int kOSCVGActivationTypeTips2               = 0x7f122e9b;
        public static final int kOSCVGActiveFailed                      = 0x7f122e9c;
        public static final int kOSCVGActiveFailedTip                   = 0x7f122e9d;
        public static final int kOSCVGActiveSuccess                     = 0x7f122e9e;
        public static final int kOSCVGActiveSuccessTip                  = 0x7f122e9f;
        public static final int kOSCVGActivelyManaged                   = 0x7f122ea0;
        public static final int kOSCVGAdd                              = 0x7f122ea1;
        public static final int kOSCVGAddAttendanceCount               = 0x7f122ea2;
        public static final int kOSCVGAddAxHybridProPreTip             = 0x7f122ea3;
        public static final int kOSCVGAddBoxDoubleGiftDetail1          = 0x7f122ea4;
        public static final int kOSCVGAddBoxDoubleGiftDetail2          = 0x7f122ea5;
        public static final int kOSCVGAddBoxDoubleGiftTitle            = 0x7f122ea6;
        public static final int kOSCVGAddChannel                       = 0x7f122ea7;
        public static final int kOSCVGAddCloudStorageDevice            = 0x7f122ea8;
        public static final int kOSCVGAddDevice                        = 0x7f122ea9;
        public static final int kOSCVGAddDeviceAndUpgrade              = 0x7f122eaa;
        public static final int kOSCVGAddDeviceByHCTip                 = 0x7f122eab;
        public static final int kOSCVGAddDeviceByIPDomainTip           = 0x7f122eac;
        public static final int kOSCVGAddDeviceByLANTip                = 0x7f122ead;
        public static final int kOSCVGAddDeviceByScanTip               = 0x7f122eae;
        public static final int kOSCVGAddDeviceDone                    = 0x7f122eaf;
        public static final int kOSCVGAddDeviceErrorNetConfigTip       = 0x7f122eb0;
        public static final int kOSCVGAddDeviceErrorNetConfigTitle     = 0x7f122eb1;
        public static final int kOSCVGAddDeviceFaild                   = 0x7f122eb2;
        public static final int kOSCVGAddDeviceGroupDescription        = 0x7f122eb3;
        public static final int kOSCVGAddDeviceNow                     = 0x7f122eb4;
        public static final int kOSCVGAddDeviceRulesDetail             = 0x7f122eb5;
        public static final int kOSCVGAddDeviceSuccess                 = 0x7f122eb6;
        public static final int kOSCVGAddDeviceSuccessTip              = 0x7f122eb7;
        public static final int kOSCVGAddDeviceSuccessToGetPointsTip   = 0x7f122eb8;
        public static final int kOSCVGAddDeviceToAuth                  = 0x7f122eb9;
        public static final int kOSCVGAddDeviceToEarnPoints            = 0x7f122eba;
        public static final int kOSCVGAddDeviceToEarnPointsDescription = 0x7f122ebb;
        public static final int kOSCVGAddDevops                        = 0x7f122ebc;
        public static final int kOSCVGAddDevopsTips                    = 0x7f122ebd;
        public static final int kOSCVGAddEmployee                      = 0x7f122ebe;
        public static final int kOSCVGAddEmployeeLimitServiceMarketTip = 0x7f122ebf;
        public static final int kOSCVGAddEmployeeLimitTip              = 0x7f122ec0;
        public static final int kOSCVGAddEmployeeTip1                  = 0x7f122ec1;
        public static final int kOSCVGAddEmployeeTip2                  = 0x7f122ec2;
        public static final int kOSCVGAddEmployeeTip3                  = 0x7f122ec3;
        public static final int kOSCVGAddEmployeeWithColon             = 0x7f122ec4;
        public static final int kOSCVGAddGroup                         = 0x7f122ec5;
        public static final int kOSCVGAddIpDomainTopTips               = 0x7f122ec6;
        public static final int kOSCVGAddLinkageAction                 = 0x7f122ec7;
        public static final int kOSCVGAddNow                           = 0x7f122ec8;
        public static final int kOSCVGAddOneMoreDeviceTip              = 0x7f122ec9;
        public static final int kOSCVGAddOpenLocationProvideEnableTips = 0x7f122eca;
        public static final int kOSCVGAddProxyDevice                   = 0x7f122ecb;
        public static final int kOSCVGAddProxyDeviceResultNum          = 0x7f122ecc;
        public static final int kOSCVGAddProxyDeviceTip                = 0x7f122ecd;
        public static final int kOSCVGAddProxyDeviceTip2               = 0x7f122ece;
        public static final int kOSCVGAddRealDevice                    = 0x7f122ecf;
        public static final int kOSCVGAddResult                        = 0x7f122ed0;
        public static final int kOSCVGAddRole                          = 0x7f122ed1;
        public static final int kOSCVGAddSite                          = 0x7f122ed2;
        public static final int kOSCVGAddSiteOrDevice                  = 0x7f122ed3;
        public static final int kOSCVGAddSiteTip                       = 0x7f122ed4;
        public static final int kOSCVGAddSuccess                       = 0x7f122ed5;
        public static final int kOSCVGAddToSite                        = 0x7f122ed6;
        public static final int kOSCVGAddValueService                  = 0x7f122ed7;
        public static final int kOSCVGAddVirtualDevice                 = 0x7f122ed8;
        /**
         * kOSCVGAddedDevicesNumberTip follows kOSCVGAddVirtualDevice because uppercase 'V' sorts
         * before lowercase 'e'.
         */
        public static final int kOSCVGAddedDevicesNumberTip            = 0x7f122ed9;
        public static final int kOSCVGAddedNum                         = 0x7f122eda;
        public static final int kOSCVGAddingDevices                    = 0x7f122edb;
        public static final int kOSCVGAdditionalDevicesNumberTip       = 0x7f122edc;
        public static final int kOSCVGAddress                          = 0x7f122edd;
        public static final int kOSCVGAddressLine1                     = 0x7f122ede;
        public static final int kOSCVGAddressLine2                     = 0x7f122edf;
        public static final int kOSCVGAddressManagement                = 0x7f122ee0;
        public static final int kOSCVGAdmin                            = 0x7f122ee1;
        public static final int kOSCVGAdmin2                           = 0x7f122ee2;
        public static final int kOSCVGAdminAuthPointsTip               = 0x7f122ee3;
        public static final int kOSCVGAdminUpgradeNoticeContent        = 0x7f122ee4;
        /**
         * kOSCVGAdministrator follows kOSCVGAdminUpgradeNoticeContent because uppercase 'U' sorts
         * before lowercase 'i'.
         */
        public static final int kOSCVGAdministrator                    = 0x7f122ee5;
        public static final int kOSCVGAdministratorDescription         = 0x7f122ee6;
        public static final int kOSCVGAdministratorDescription2        = 0x7f122ee7;
        public static final int kOSCVGAfghanistan                      = 0x7f122ee8;
        public static final int kOSCVGAfricaOther                      = 0x7f122ee9;
        public static final int kOSCVGAfterSaleAuthorizationCode       = 0x7f122eea;
        public static final int kOSCVGAgenceChannelAllSelect           = 0x7f122eeb;
        public static final int kOSCVGAgenceChannelPopTip              = 0x7f122eec;
        public static final int kOSCVGAgenceChannelRelateChannel       = 0x7f122eed;
        public static final int kOSCVGAgenceChannelRelateChanneln      = 0x7f122eee;
        public static final int kOSCVGAgenceChannelRelated             = 0x7f122eef;
        public static final int kOSCVGAgenceChannelSelectChannel       = 0x7f122ef0;
        public static final int kOSCVGAgenceChannelSelectPopTip        = 0x7f122ef1;
        public static final int kOSCVGAgenceChannelSupTip              = 0x7f122ef2;
        public static final int kOSCVGAgenceChannelTip                 = 0x7f122ef3;
        public static final int kOSCVGAgenceChannelVideoTip            = 0x7f122ef4;
        /**
         * kOSCVGAgenceChanneled comes after every kOSCVGAgenceChannel field with an uppercase next
         * letter, because lowercase 'e' sorts after them.
         */
        public static final int kOSCVGAgenceChanneled                  = 0x7f122ef5;
        public static final int kOSCVGAgenceResultCanncel              = 0x7f122ef6;
        public static final int kOSCVGAgenceResultComple               = 0x7f122ef7;
        public static final int kOSCVGAgenceResultErrorConnecting      = 0x7f122ef8;
        public static final int kOSCVGAgenceResultErrorDeviceError     = 0x7f122ef9;

        /*
         * Table of Android string resource IDs, one public static final int per string resource, with the
         * field name matching the resource name. Because the fields are compile-time constants, javac
         * copies their values into every class that reads them. If an ID changes, callers compiled against
         * the old value keep the old number until they are rebuilt. Renaming a field here does not rename
         * the resource it refers to, so names and values must change together with the resource
         * definitions.
         */
        /**
         * Each ID has the form 0xPPTTEEEE. PP is the package byte, which is 0x7f for the app's own
         * resources. TT is the type byte, which is 0x12 for every entry in this table. EEEE is the
         * entry index. The index here is 0x3190, and each following name takes the next index.
         */
        public static final int kOSCVGConfirmPassword = 0x7f123190;
        public static final int kOSCVGConfirmPersonalInfo = 0x7f123191;
        public static final int kOSCVGConfirmQuit = 0x7f123192;
        public static final int kOSCVGConfirmSubscribeTitle = 0x7f123193;
        public static final int kOSCVGConfirmUnsubscribeTitle = 0x7f123194;
        /**
         * Fields are ordered by plain character code, not by case-insensitive dictionary order. For
         * example, Congo_Brazzaville comes before Congrats because 'o' sorts before 'r'. Any new name
         * has to land where that ordering puts it, which shifts the index of every name after it.
         */
        public static final int kOSCVGCongo_Brazzaville = 0x7f123195;
        public static final int kOSCVGCongo_Kinshasa = 0x7f123196;
        public static final int kOSCVGCongratsCompanyAuthSuccessContent = 0x7f123197;
        public static final int kOSCVGCongratsCompanyAuthSuccessTitle = 0x7f123198;
        public static final int kOSCVGCongratulations = 0x7f123199;
        public static final int kOSCVGConnectAdminToAuth = 0x7f12319a;
        public static final int kOSCVGConnectAgain = 0x7f12319b;
        public static final int kOSCVGConnectNet = 0x7f12319c;
        public static final int kOSCVGConnectStatus = 0x7f12319d;
        public static final int kOSCVGConnectType = 0x7f12319e;
        public static final int kOSCVGConnected = 0x7f12319f;
        public static final int kOSCVGConnectedDevices = 0x7f1231a0;
        public static final int kOSCVGConnecting = 0x7f1231a1;
        public static final int kOSCVGContact = 0x7f1231a2;
        public static final int kOSCVGContactDpp = 0x7f1231a3;
        public static final int kOSCVGContactName = 0x7f1231a4;
        public static final int kOSCVGContactTitle = 0x7f1231a5;
        public static final int kOSCVGContactUs = 0x7f1231a6;
        public static final int kOSCVGContactUsMsg = 0x7f1231a7;
        public static final int kOSCVGContactUsPopTip = 0x7f1231a8;
        public static final int kOSCVGContactUsTip = 0x7f1231a9;
        public static final int kOSCVGContinue = 0x7f1231aa;
        public static final int kOSCVGContinueAddDevice = 0x7f1231ab;
        public static final int kOSCVGContinueAddProxyDevice = 0x7f1231ac;
        public static final int kOSCVGContinueToUpdate = 0x7f1231ad;
        public static final int kOSCVGContinueTransfer = 0x7f1231ae;
        public static final int kOSCVGContinuouslySignInCanGetMorePoints = 0x7f1231af;
        public static final int kOSCVGContractAdminToUpgrade = 0x7f1231b0;
        public static final int kOSCVGConvergedSecurityTitle = 0x7f1231b1;
        public static final int kOSCVGCookIslands = 0x7f1231b2;
        public static final int kOSCVGCooperationServiceProvider = 0x7f1231b3;
        public static final int kOSCVGCooperativePartnerDenied = 0x7f1231b4;
        public static final int kOSCVGCopied = 0x7f1231b5;
        public static final int kOSCVGCopy = 0x7f1231b6;
        public static final int kOSCVGCopyResult = 0x7f1231b7;
        public static final int kOSCVGCopyRight = 0x7f1231b8;
        public static final int kOSCVGCopyRule = 0x7f1231b9;
        public static final int kOSCVGCopySiteAddressToAccessIfNeeded = 0x7f1231ba;
        public static final int kOSCVGCopySuccessfully = 0x7f1231bb;
        public static final int kOSCVGCostaRica = 0x7f1231bc;
        public static final int kOSCVGCoteD_Ivoire = 0x7f1231bd;
        public static final int kOSCVGCountOfExistAbnormalDevice = 0x7f1231be;
        public static final int kOSCVGCountPerYear = 0x7f1231bf;
        public static final int kOSCVGCountryArea = 0x7f1231c0;
        public static final int kOSCVGCountryCanNotAuthTips = 0x7f1231c1;
        public static final int kOSCVGCountryRegisterTip = 0x7f1231c2;
        public static final int kOSCVGCountrySelectSearch = 0x7f1231c3;
        public static final int kOSCVGCreateCompnayEmail = 0x7f1231c4;
        public static final int kOSCVGCreateLinkageBannerDescription1 = 0x7f1231c5;
        public static final int kOSCVGCreateLinkageBannerDescription2 = 0x7f1231c6;
        public static final int kOSCVGCreateLinkageBannerDescription3 = 0x7f1231c7;
        public static final int kOSCVGCreateManageLocalUsers = 0x7f1231c8;
        public static final int kOSCVGCreateManageUsers = 0x7f1231c9;
        public static final int kOSCVGCreateNewSite = 0x7f1231ca;
        public static final int kOSCVGCreateSite = 0x7f1231cb;
        public static final int kOSCVGCreateSiteBannerDescription1 = 0x7f1231cc;
        public static final int kOSCVGCreateSiteFail = 0x7f1231cd;
        public static final int kOSCVGCreateSuccess = 0x7f1231ce;
        public static final int kOSCVGCreateTemplate = 0x7f1231cf;
        public static final int kOSCVGCreateTemplateFromConfigPage = 0x7f1231d0;
        public static final int kOSCVGCreateTime = 0x7f1231d1;
        public static final int kOSCVGCreateTimeForm = 0x7f1231d2;
        public static final int kOSCVGCreater = 0x7f1231d3;
        public static final int kOSCVGCreaterFrom = 0x7f1231d4;
        public static final int kOSCVGCroatia = 0x7f1231d5;
        public static final int kOSCVGCrowdControlServiceContent1 = 0x7f1231d6;
        public static final int kOSCVGCrowdControlServiceContent2 = 0x7f1231d7;
        public static final int kOSCVGCrowdControlServiceContent3 = 0x7f1231d8;
        public static final int kOSCVGCrowdControlServiceContent4 = 0x7f1231d9;
        public static final int kOSCVGCrowdControlServiceSubtitle = 0x7f1231da;
        public static final int kOSCVGCsaStarHint = 0x7f1231db;
        public static final int kOSCVGCuracao = 0x7f1231dc;
        public static final int kOSCVGCurrentCountry = 0x7f1231dd;
        public static final int kOSCVGCurrentDeleteAccount = 0x7f1231de;
        public static final int kOSCVGCurrentProgress = 0x7f1231df;
        public static final int kOSCVGCurrentUsePackage = 0x7f1231e0;
        public static final int kOSCVGCustom = 0x7f1231e1;
        public static final int kOSCVGCustomRoleInvalidTips = 0x7f1231e2;
        public static final int kOSCVGCustomStreamBitRateRangeTips = 0x7f1231e3;
        public static final int kOSCVGCustomStreamConfig = 0x7f1231e4;
        public static final int kOSCVGCustomStreamConfigTips = 0x7f1231e5;
        public static final int kOSCVGCustomSummary = 0x7f1231e6;
        public static final int kOSCVGCustomerDescription = 0x7f1231e7;
        public static final int kOSCVGCustomerEndUser = 0x7f1231e8;
        public static final int kOSCVGCustomerService = 0x7f1231e9;
        public static final int kOSCVGCustomerTitle = 0x7f1231ea;
        public static final int kOSCVGCyprus = 0x7f1231eb;
        public static final int kOSCVGCzech = 0x7f1231ec;
        /**
         * In character-code order, upper-case letters sort before lower-case ones. That is why DAKA
         * through DZD (0x7f1231ed to 0x7f12320a) come before DataCenters, and why DDNS... comes before
         * DDevice....
         */
        public static final int kOSCVGDAKA = 0x7f1231ed;
        public static final int kOSCVGDALL = 0x7f1231ee;
        public static final int kOSCVGDBLS = 0x7f1231ef;
        public static final int kOSCVGDBSJ = 0x7f1231f0;
        public static final int kOSCVGDDNSConfigClosed = 0x7f1231f1;
        public static final int kOSCVGDDNSConfigSucceeded = 0x7f1231f2;
        public static final int kOSCVGDDNSConfigTip = 0x7f1231f3;
        public static final int kOSCVGDDNSDomainRegexTips = 0x7f1231f4;
        public static final int kOSCVGDDNSTips = 0x7f1231f5;
        /**
         * DDeviceCountPrefix and DDeviceCountTotal are two separate resources with neighbouring IDs,
         * 0x7f1231f6 and 0x7f1231f7. Code that needs both must reference each constant by name, not
         * compute one from the other by adding 1.
         */
        public static final int kOSCVGDDeviceCountPrefix = 0x7f1231f6;
        public static final int kOSCVGDDeviceCountTotal = 0x7f1231f7;
        public static final int kOSCVGDDeviceManagedVSMax = 0x7f1231f8;
        /**
         * DEW sorts before DEffectTimePrefix because 'W' (0x57) comes before 'f' (0x66) in character
         * code.
         */
        public static final int kOSCVGDEW = 0x7f1231f9;
        public static final int kOSCVGDEffectTimePrefix = 0x7f1231fa;
        public static final int kOSCVGDEffectTimeTotal = 0x7f1231fb;
        public static final int kOSCVGDHL = 0x7f1231fc;
        public static final int kOSCVGDLBL = 0x7f1231fd;
        public static final int kOSCVGDMSG = 0x7f1231fe;
        /**
         * A name that is an exact prefix of another sorts first. DPP takes 0x7f1231ff, and
         * DPPBindSuccess follows at 0x7f123200. The entry index carries from 0x31ff to 0x3200 with no
         * gap.
         */
        public static final int kOSCVGDPP = 0x7f1231ff;
        public static final int kOSCVGDPPBindSuccess = 0x7f123200;
        public static final int kOSCVGDPPBoundBottomTip = 0x7f123201;
        public static final int kOSCVGDPPBoundTip = 0x7f123202;
        public static final int kOSCVGDPPUnBindTip = 0x7f123203;
        /**
         * Same prefix rule as DPP: DST (0x7f123204) comes before DSTBias (0x7f123205) and
         * DSTMonthCannotSame (0x7f123206).
         */
        public static final int kOSCVGDST = 0x7f123204;
        public static final int kOSCVGDSTBias = 0x7f123205;
        public static final int kOSCVGDSTMonthCannotSame = 0x7f123206;
        public static final int kOSCVGDVR = 0x7f123207;
        public static final int kOSCVGDVROrNVR = 0x7f123208;
        public static final int kOSCVGDXY = 0x7f123209;
        public static final int kOSCVGDZD = 0x7f12320a;
        public static final int kOSCVGDataCenters = 0x7f12320b;
        public static final int kOSCVGDataErrorTryAgain = 0x7f12320c;
        public static final int kOSCVGDataFailedWithRetry = 0x7f12320d;
        public static final int kOSCVGDayOfAnnualPackage = 0x7f12320e;
        public static final int kOSCVGDayOfMonthlyPackage = 0x7f12320f;
        public static final int kOSCVGDayPackage = 0x7f123210;
        public static final int kOSCVGDecember = 0x7f123211;
        public static final int kOSCVGDefaultRate = 0x7f123212;
        public static final int kOSCVGDelete = 0x7f123213;
        public static final int kOSCVGDeleteAccount = 0x7f123214;
        public static final int kOSCVGDeleteAccountConfirm = 0x7f123215;
        public static final int kOSCVGDeleteAccountConfirmTip = 0x7f123216;
        public static final int kOSCVGDeleteAccountFailWithHostedSite = 0x7f123217;
        public static final int kOSCVGDeleteAccountHasEmployeesTip = 0x7f123218;
        public static final int kOSCVGDeleteAccountInputPasswordError = 0x7f123219;
        public static final int kOSCVGDeleteAccountInputPasswordTip = 0x7f12321a;
        public static final int kOSCVGDeleteAccountTip = 0x7f12321b;
        public static final int kOSCVGDeleteAccountTipNew = 0x7f12321c;
        public static final int kOSCVGDeleteArmingDeviceTips = 0x7f12321d;
        public static final int kOSCVGDeleteArmingSiteTips = 0x7f12321e;
        public static final int kOSCVGDeleteBoxProxyDeviceTip = 0x7f12321f;
        public static final int kOSCVGDeleteBoxTip = 0x7f123220;
        /**
         * The name is used exactly as the resource defines it. Code that reads this string must refer
         * to kOSCVGDeleteChanne as spelled, since no field is named any other way.
         */
        public static final int kOSCVGDeleteChanne = 0x7f123221;
        public static final int kOSCVGDeleteCloudStorageChannel = 0x7f123222;
        public static final int kOSCVGDeleteFail = 0x7f123223;
        public static final int kOSCVGDeleteGroup = 0x7f123224;
        public static final int kOSCVGDeleteInstallerAdminAccount = 0x7f123225;
        public static final int kOSCVGDeleteOfflineProxyDeviceTip = 0x7f123226;
        public static final int kOSCVGDeleteOfflineProxyDeviceTitle = 0x7f123227;
        public static final int kOSCVGDeleteSite = 0x7f123228;
        public static final int kOSCVGDeleteSiteTips = 0x7f123229;
        /**
         * DeleteSucceed and DeleteSuccess are two separate resources with their own IDs, 0x7f12322a
         * and 0x7f12322b. Callers pick one by name, and the table does not merge them.
         */
        public static final int kOSCVGDeleteSucceed = 0x7f12322a;
        public static final int kOSCVGDeleteSuccess = 0x7f12322b;
        public static final int kOSCVGDemo = 0x7f12322c;
        public static final int kOSCVGDenmark = 0x7f12322d;
        public static final int kOSCVGDescription = 0x7f12322e;
        public static final int kOSCVGDetail = 0x7f12322f;
        public static final int kOSCVGDetectAgain = 0x7f123230;
        public static final int kOSCVGDetecting = 0x7f123231;
        public static final int kOSCVGDetectingFailed = 0x7f123232;
        public static final int kOSCVGDetectionTime = 0x7f123233;
        public static final int kOSCVGDetectorStatusEvent = 0x7f123234;
        public static final int kOSCVGDevOpsPackageExceededLimit = 0x7f123235;
        public static final int kOSCVGDevOpsPackageLimitByDeviceTooLow = 0x7f123236;
        public static final int kOSCVGDevOpsPackageLimitByDeviceUnknown = 0x7f123237;
        public static final int kOSCVGDevOpsQuotation = 0x7f123238;
        public static final int kOSCVGDevOpsTransfer = 0x7f123239;
        /**
         * DevceMoveP2P sorts before Device because 'c' (0x63) comes before 'i' (0x69) in character
         * code. As a result it falls between DevOpsTransfer and Device, not beside the other
         * DeviceMove entries.
         */
        public static final int kOSCVGDevceMoveP2P = 0x7f12323a;
        public static final int kOSCVGDevice = 0x7f12323b;
        public static final int kOSCVGDeviceAccount = 0x7f12323c;
        public static final int kOSCVGDeviceAdded = 0x7f12323d;
        public static final int kOSCVGDeviceAddress = 0x7f12323e;
        public static final int kOSCVGDeviceAllTransferFailed = 0x7f12323f;
        public static final int kOSCVGDeviceAllTransfered = 0x7f123240;
        public static final int kOSCVGDeviceAllTransferedDesc = 0x7f123241;
        public static final int kOSCVGDeviceAlreadyAdded = 0x7f123242;
        public static final int kOSCVGDeviceAttendancePermission = 0x7f123243;
        public static final int kOSCVGDeviceAuthInvitationBody = 0x7f123244;
        public static final int kOSCVGDeviceAuthInvitationTitle = 0x7f123245;
        public static final int kOSCVGDeviceAuthTransfer = 0x7f123246;
        public static final int kOSCVGDeviceAuthTransferDetail = 0x7f123247;
        public static final int kOSCVGDeviceAuthorizationChange = 0x7f123248;
        public static final int kOSCVGDeviceBasicService = 0x7f123249;
        public static final int kOSCVGDeviceBatchConfig = 0x7f12324a;
        public static final int kOSCVGDeviceBatchQueryTip = 0x7f12324b;
        public static final int kOSCVGDeviceBindingARCTips = 0x7f12324c;
        public static final int kOSCVGDeviceCannotDeleteDueArming = 0x7f12324d;
        public static final int kOSCVGDeviceCenterManage = 0x7f12324e;
        public static final int kOSCVGDeviceCloudAttendance = 0x7f12324f;
        public static final int kOSCVGDeviceCloudSwitch = 0x7f123250;
        public static final int kOSCVGDeviceCompatibility = 0x7f123251;
        public static final int kOSCVGDeviceCompatibilityList = 0x7f123252;
        public static final int kOSCVGDeviceCompatibilityListTip = 0x7f123253;
        public static final int kOSCVGDeviceConfigIntroTip = 0x7f123254;
        public static final int kOSCVGDeviceConfigNetworkFail = 0x7f123255;
        public static final int kOSCVGDeviceConfigPermission = 0x7f123256;
        public static final int kOSCVGDeviceConfiguration = 0x7f123257;
        public static final int kOSCVGDeviceConnectInfo = 0x7f123258;
        public static final int kOSCVGDeviceConnectNet = 0x7f123259;
        public static final int kOSCVGDeviceConnectedNetWork = 0x7f12325a;
        public static final int kOSCVGDeviceConnectingNetWork = 0x7f12325b;
        public static final int kOSCVGDeviceCount = 0x7f12325c;
        public static final int kOSCVGDeviceDetail = 0x7f12325d;
        public static final int kOSCVGDeviceDetailFetchFail = 0x7f12325e;
        public static final int kOSCVGDeviceDetectComplete = 0x7f12325f;
        public static final int kOSCVGDeviceDomain = 0x7f123260;
        public static final int kOSCVGDeviceEmptyHint = 0x7f123261;
        public static final int kOSCVGDeviceEnableUpgrade = 0x7f123262;
        public static final int kOSCVGDeviceError = 0x7f123263;
        public static final int kOSCVGDeviceException = 0x7f123264;
        public static final int kOSCVGDeviceExceptionEvent = 0x7f123265;
        public static final int kOSCVGDeviceGroupNoDeviceTip = 0x7f123266;
        public static final int kOSCVGDeviceGroupNum = 0x7f123267;
        public static final int kOSCVGDeviceHealthCheckReport = 0x7f123268;
        public static final int kOSCVGDeviceHostingRequest = 0x7f123269;
        public static final int kOSCVGDeviceHotPasswordTips = 0x7f12326a;
        /**
         * DeviceID, DeviceIP and DeviceIPAddress come before DeviceInActivateTip. The upper-case
         * second letter ('D' or 'P') sorts ahead of the lower-case 'n', so the all-caps abbreviations
         * lead the "DeviceI" group.
         */
        public static final int kOSCVGDeviceID = 0x7f12326b;
        public static final int kOSCVGDeviceIP = 0x7f12326c;
        public static final int kOSCVGDeviceIPAddress = 0x7f12326d;
        public static final int kOSCVGDeviceInActivateTip = 0x7f12326e;
        public static final int kOSCVGDeviceInformation = 0x7f12326f;
        public static final int kOSCVGDeviceIpDomainUnableTips = 0x7f123270;
        public static final int kOSCVGDeviceIsUpTip = 0x7f123271;
        public static final int kOSCVGDeviceLanguage = 0x7f123272;
        public static final int kOSCVGDeviceLock = 0x7f123273;
        public static final int kOSCVGDeviceMaxActiveYear = 0x7f123274;
        public static final int kOSCVGDeviceModel = 0x7f123275;
        public static final int kOSCVGDeviceMove = 0x7f123276;
        public static final int kOSCVGDeviceMoveDetail = 0x7f123277;
        public static final int kOSCVGDeviceMoveDeviceTips = 0x7f123278;
        /**
         * The numbered variants, such as DeviceMoveExplanation1 to 3, have consecutive IDs, here
         * 0x7f123279 to 0x7f12327b. Those IDs are consecutive only because of how the names sort. If a
         * name is ever added between them, the sequence breaks, so code should not step through these
         * IDs by counting.
         */
        public static final int kOSCVGDeviceMoveExplanation1 = 0x7f123279;
        public static final int kOSCVGDeviceMoveExplanation2 = 0x7f12327a;
        public static final int kOSCVGDeviceMoveExplanation3 = 0x7f12327b;
        public static final int kOSCVGDeviceMoveNotice = 0x7f12327c;
        public static final int kOSCVGDeviceMoveSameSiteOwnerTips = 0x7f12327d;
        public static final int kOSCVGDeviceMoveSelectDeviceTips = 0x7f12327e;
        public static final int kOSCVGDeviceMoveSentTips = 0x7f12327f;
        public static final int kOSCVGDeviceMoveSiteTips = 0x7f123280;
        public static final int kOSCVGDeviceMoveSiteTipsOther = 0x7f123281;
        public static final int kOSCVGDeviceMoveSubmitTips = 0x7f123282;
        public static final int kOSCVGDeviceMoveSubmitTitle = 0x7f123283;
        public static final int kOSCVGDeviceName = 0x7f123284;
        public static final int kOSCVGDeviceNameMaxLimit = 0x7f123285;
        public static final int kOSCVGDeviceNeedRalmeNo = 0x7f123286;
        public static final int kOSCVGDeviceNewUpgradeVersion = 0x7f123287;
        public static final int kOSCVGDeviceNo = 0x7f123288;
        public static final int kOSCVGDeviceNoData = 0x7f123289;
        public static final int kOSCVGDeviceNonexistent = 0x7f12328a;
        public static final int kOSCVGDeviceNotAvailable = 0x7f12328b;
        public static final int kOSCVGDeviceNotInSite = 0x7f12328c;
        public static final int kOSCVGDeviceNum = 0x7f12328d;
        public static final int kOSCVGDeviceNumber = 0x7f12328e;
        public static final int kOSCVGDeviceOffline = 0x7f12328f;
        public static final int kOSCVGDeviceOperationTimeout = 0x7f123290;
        public static final int kOSCVGDevicePartlyTransfered = 0x7f123291;
        public static final int kOSCVGDevicePartlyTransferedDesc = 0x7f123292;
        public static final int kOSCVGDevicePassword = 0x7f123293;
        public static final int kOSCVGDevicePermissionChange = 0x7f123294;
        public static final int kOSCVGDevicePermissionChangeDetail = 0x7f123295;
        public static final int kOSCVGDevicePermissionChangeTipDetail = 0x7f123296;
        public static final int kOSCVGDevicePermissionChangeTipTitle = 0x7f123297;
        public static final int kOSCVGDevicePermissions = 0x7f123298;
        public static final int kOSCVGDevicePlaybackPermission = 0x7f123299;
        public static final int kOSCVGDevicePort = 0x7f12329a;
        public static final int kOSCVGDevicePreview = 0x7f12329b;
        public static final int kOSCVGDevicePreviewPermission = 0x7f12329c;
        public static final int kOSCVGDevicePwdFailed = 0x7f12329d;
        public static final int kOSCVGDevicePwdRequestTip = 0x7f12329e;
        public static final int kOSCVGDevicePwdResetSuccess = 0x7f12329f;
        public static final int kOSCVGDevicePwdResetTip = 0x7f1232a0;
        public static final int kOSCVGDeviceReboot = 0x7f1232a1;
        public static final int kOSCVGDeviceRebootClose = 0x7f1232a2;
        public static final int kOSCVGDeviceRebootFail = 0x7f1232a3;
        public static final int kOSCVGDeviceRebootSuccess = 0x7f1232a4;
        public static final int kOSCVGDeviceRebootTip = 0x7f1232a5;
        public static final int kOSCVGDeviceRebooting = 0x7f1232a6;
        public static final int kOSCVGDeviceRechoose = 0x7f1232a7;
        public static final int kOSCVGDeviceRemoteManage = 0x7f1232a8;
        public static final int kOSCVGDeviceRemoteUpgrade = 0x7f1232a9;
        public static final int kOSCVGDeviceResetPsdIntroTip = 0x7f1232aa;
        public static final int kOSCVGDeviceSadpSearchTimeout = 0x7f1232ab;
        public static final int kOSCVGDeviceSerial = 0x7f1232ac;
        public static final int kOSCVGDeviceSerialNumber = 0x7f1232ad;
        public static final int kOSCVGDeviceStatus = 0x7f1232ae;
        public static final int kOSCVGDeviceSwitchToWLANMode = 0x7f1232af;
        public static final int kOSCVGDeviceSyncTips = 0x7f1232b0;
        public static final int kOSCVGDeviceTip = 0x7f1232b1;
        public static final int kOSCVGDeviceTotal = 0x7f1232b2;
        public static final int kOSCVGDeviceTransfer = 0x7f1232b3;
        public static final int kOSCVGDeviceTransferContent = 0x7f1232b4;
        public static final int kOSCVGDeviceTransferGoodPoints = 0x7f1232b5;
        public static final int kOSCVGDeviceTransferGoodPointsContent = 0x7f1232b6;
        public static final int kOSCVGDeviceTransferResultTip = 0x7f1232b7;
        public static final int kOSCVGDeviceTransferScene = 0x7f1232b8;
        public static final int kOSCVGDeviceTransferSceneContent = 0x7f1232b9;
        public static final int kOSCVGDeviceTransferTip = 0x7f1232ba;
        public static final int kOSCVGDeviceTransferTip1 = 0x7f1232bb;
        public static final int kOSCVGDeviceTransferTip2 = 0x7f1232bc;
        public static final int kOSCVGDeviceTransferTips = 0x7f1232bd;
        public static final int kOSCVGDeviceTransferTipsContent = 0x7f1232be;
        public static final int kOSCVGDeviceTransferVideoLink = 0x7f1232bf;
        public static final int kOSCVGDeviceType = 0x7f1232c0;
        public static final int kOSCVGDeviceUnOpenHikConnectTip = 0x7f1232c1;
        public static final int kOSCVGDeviceUnableSendInviteMessage = 0x7f1232c2;
        public static final int kOSCVGDeviceUnableTips = 0x7f1232c3;
        public static final int kOSCVGDeviceUnavailable = 0x7f1232c4;
        public static final int kOSCVGDeviceUnbindWifiTips = 0x7f1232c5;
        public static final int kOSCVGDeviceUpgrade = 0x7f1232c6;
        public static final int kOSCVGDeviceUpgradeFailed = 0x7f1232c7;
        public static final int kOSCVGDeviceUpgradeFailedShareLink = 0x7f1232c8;
        public static final int kOSCVGDeviceUpgradeFailedTip1 = 0x7f1232c9;
        public static final int kOSCVGDeviceUpgradeFailedTip2 = 0x7f1232ca;
        public static final int kOSCVGDeviceUpgradeFailedTitle = 0x7f1232cb;
        public static final int kOSCVGDeviceUpgradeFinishedTitle = 0x7f1232cc;
        public static final int kOSCVGDeviceUpgradeSucceed = 0x7f1232cd;
        public static final int kOSCVGDeviceVerificationCode = 0x7f1232ce;
        public static final int kOSCVGDeviceVersion = 0x7f1232cf;
        public static final int kOSCVGDeviceVersionDetecting = 0x7f1232d0;
        public static final int kOSCVGDeviceVersionFault = 0x7f1232d1;
        public static final int kOSCVGDeviceVersionFaultTip = 0x7f1232d2;
        public static final int kOSCVGDeviceVersionLow = 0x7f1232d3;
        public static final int kOSCVGDeviceVersionPartLow1 = 0x7f1232d4;
        public static final int kOSCVGDeviceVersionPartLow2 = 0x7f1232d5;
        /**
         * This is the last entry, at 0x7f1232d6. Counting from 0x7f123190, that makes 0x2d6 - 0x190 +
         * 1 = 327 IDs in this table, one per field.
         */
        public static final int kOSCVGDeviceVersionPortalGuideTips = 0x7f1232d6;

        // Generated string resource identifiers, all public static final ints.
        /**
         * Each id packs three fields in the platform's resource layout. The top byte 0x7f is the app's
         * package, the next byte 0x12 is the type shared by every field in this class, and the low 16
         * bits are the entry index. For example, 0x7f1232d7 splits into 0x7f, 0x12 and 0x32d7, which is
         * entry 13015.
         */
        public static final int kOSCVGDeviceVersionToLowTips1=0x7f1232d7;
        /**
         * These are compile-time constants, so any class compiled against them carries the literal
         * number rather than a field reference. That is also why they can serve as switch case labels.
         * If the table is regenerated with new values, every dependent class must be rebuilt with it, or
         * it will look up whatever string now sits at the old number.
         */
        public static final int kOSCVGDeviceVersionToLowTips2=0x7f1232d8;
        public static final int kOSCVGDeviceVersionTooLow1=0x7f1232d9;
        public static final int kOSCVGDeviceVersionTooLow2=0x7f1232da;
        public static final int kOSCVGDeviceVersionTooLowGoToRalmeNo=0x7f1232db;
        public static final int kOSCVGDeviceWalkie=0x7f1232dc;
        public static final int kOSCVGDevices=0x7f1232dd;
        public static final int kOSCVGDevicesAboutToSelectExceedLimitPrompt=0x7f1232de;
        public static final int kOSCVGDevicesNotInTheSite=0x7f1232df;
        public static final int kOSCVGDevicesWhoseServicesExpireIn30Days=0x7f1232e0;
        public static final int kOSCVGDevopsDisabledPrompt=0x7f1232e1;
        public static final int kOSCVGDevopsEnabledTip=0x7f1232e2;
        public static final int kOSCVGDevopsHasEnabled=0x7f1232e3;
        public static final int kOSCVGDevopsService=0x7f1232e4;
        public static final int kOSCVGDevopsServiceCloseCannotUse=0x7f1232e5;
        public static final int kOSCVGDevopsTips=0x7f1232e6;
        public static final int kOSCVGDevopsTransferSucceed=0x7f1232e7;
        public static final int kOSCVGDiagnoseBackground=0x7f1232e8;
        public static final int kOSCVGDiagnoseBeforeExplain=0x7f1232e9;
        public static final int kOSCVGDiagnoseDone=0x7f1232ea;
        public static final int kOSCVGDiagnoseExplain=0x7f1232eb;
        public static final int kOSCVGDiagnoseNow=0x7f1232ec;
        public static final int kOSCVGDiagnoseReport=0x7f1232ed;
        public static final int kOSCVGDiagnosing=0x7f1232ee;
        public static final int kOSCVGDigitShowRoom=0x7f1232ef;
        public static final int kOSCVGDipStatus1=0x7f1232f0;
        public static final int kOSCVGDipStatus2=0x7f1232f1;
        public static final int kOSCVGDipStatus3=0x7f1232f2;
        public static final int kOSCVGDipStatus4=0x7f1232f3;
        public static final int kOSCVGDipStatus5=0x7f1232f4;
        public static final int kOSCVGDipStatus6=0x7f1232f5;
        public static final int kOSCVGDipStatus7=0x7f1232f6;
        public static final int kOSCVGDirectory=0x7f1232f7;
        public static final int kOSCVGDirectoryCustomName=0x7f1232f8;
        public static final int kOSCVGDirectoryName=0x7f1232f9;
        public static final int kOSCVGDirectoryParent=0x7f1232fa;
        public static final int kOSCVGDirectoryRoot=0x7f1232fb;
        public static final int kOSCVGDirectorySecond=0x7f1232fc;
        public static final int kOSCVGDisable=0x7f1232fd;
        public static final int kOSCVGDisableCloudServiceTip=0x7f1232fe;
        public static final int kOSCVGDisableEmployeeAccount=0x7f1232ff;
        /**
         * Going from 0x7f1232ff to 0x7f123300 is only a carry inside the 16-bit entry index. The package
         * and type bytes stay the same, and the index has room up to 0xffff.
         */
        public static final int kOSCVGDisableEmployeeAccountTip=0x7f123300;
        public static final int kOSCVGDisableNvrCloudStorageTips=0x7f123301;
        public static final int kOSCVGDisableOwnAccount=0x7f123302;
        public static final int kOSCVGDisableOwnAccountTip=0x7f123303;
        public static final int kOSCVGDisablePrivacyMask=0x7f123304;
        public static final int kOSCVGDisableSmartTip=0x7f123305;
        public static final int kOSCVGDisableStorageTip=0x7f123306;
        public static final int kOSCVGDisableStorageTipTitle=0x7f123307;
        public static final int kOSCVGDisagree=0x7f123308;
        public static final int kOSCVGDisarmCamera=0x7f123309;
        public static final int kOSCVGDisarmFailedReason=0x7f12330a;
        public static final int kOSCVGDisarmSilentAlarm=0x7f12330b;
        public static final int kOSCVGDisarmed=0x7f12330c;
        public static final int kOSCVGDisarmingFinished=0x7f12330d;
        public static final int kOSCVGDisconnect=0x7f12330e;
        public static final int kOSCVGDiscount=0x7f12330f;
        public static final int kOSCVGDiskCalc=0x7f123310;
        public static final int kOSCVGDisks=0x7f123311;
        public static final int kOSCVGDistributor=0x7f123312;
        public static final int kOSCVGDistributorExample=0x7f123313;
        public static final int kOSCVGDjibouti=0x7f123314;
        public static final int kOSCVGDomain=0x7f123315;
        public static final int kOSCVGDominica=0x7f123316;
        public static final int kOSCVGDominicanRepublic=0x7f123317;
        public static final int kOSCVGDone=0x7f123318;
        public static final int kOSCVGDoor=0x7f123319;
        public static final int kOSCVGDoorBellDevice=0x7f12331a;
        public static final int kOSCVGDoorNum=0x7f12331b;
        public static final int kOSCVGDoorNum2=0x7f12331c;
        /**
         * Names are ordered by case-sensitive character code, so uppercase sorts before lowercase. That
         * puts kOSCVGDoorStation ahead of kOSCVGDoorbell, and the ids follow the same order.
         */
        public static final int kOSCVGDoorStation=0x7f12331d;
        public static final int kOSCVGDoorbell=0x7f12331e;
        public static final int kOSCVGDoorbellConfig=0x7f12331f;
        public static final int kOSCVGDoorbellePrompt01=0x7f123320;
        public static final int kOSCVGDoorbellePrompt02=0x7f123321;
        public static final int kOSCVGDoorbellePrompt03=0x7f123322;
        public static final int kOSCVGDownload=0x7f123323;
        public static final int kOSCVGDownloadCompleted=0x7f123324;
        public static final int kOSCVGDownloadFailed=0x7f123325;
        public static final int kOSCVGDownloadHC=0x7f123326;
        public static final int kOSCVGDownloadHCDetail=0x7f123327;
        public static final int kOSCVGDownloadHCTip=0x7f123328;
        public static final int kOSCVGDownloadOnBackground=0x7f123329;
        public static final int kOSCVGDownloadOnCancel=0x7f12332a;
        public static final int kOSCVGDownloadSuccessTip=0x7f12332b;
        public static final int kOSCVGDownloadUpgradeTips=0x7f12332c;
        public static final int kOSCVGDownloadeAuthAppTips=0x7f12332d;
        public static final int kOSCVGDownloading=0x7f12332e;
        public static final int kOSCVGDragHereToDelete=0x7f12332f;
        public static final int kOSCVGDrawCoBrandingDomment=0x7f123330;
        public static final int kOSCVGDrawCoBrandingSuccess=0x7f123331;
        public static final int kOSCVGDrawCondition1=0x7f123332;
        public static final int kOSCVGDrawCondition2=0x7f123333;
        public static final int kOSCVGDrawConditions=0x7f123334;
        public static final int kOSCVGDueDate=0x7f123335;
        public static final int kOSCVGDvrNetworkCheckTip=0x7f123336;
        /**
         * By the same rule, kOSCVGEMSK, kOSCVGEPAuthInfoContent1, kOSCVGERRORLAP002042 and
         * kOSCVGEVZ10070 all come before kOSCVGEachAddedDevicePointsReward, because the letter after the
         * shared E is uppercase in these four and lowercase in that one.
         */
        public static final int kOSCVGEMSK=0x7f123337;
        public static final int kOSCVGEPAuthInfoContent1=0x7f123338;
        public static final int kOSCVGEPProNewSupport=0x7f123339;
        public static final int kOSCVGERRORLAP002042=0x7f12333a;
        public static final int kOSCVGEVZ10070=0x7f12333b;
        /**
         * The value jumps from 0x7f12333b to 0x7f123341, skipping five entries, so the ids in this class
         * are not contiguous. Never derive one id from another by adding an offset; refer to each field
         * by name.
         */
        public static final int kOSCVGEachAddedDevicePointsReward=0x7f123341;
        public static final int kOSCVGEarnPoints=0x7f123342;
        public static final int kOSCVGEcuador=0x7f123343;
        public static final int kOSCVGEdit=0x7f123344;
        public static final int kOSCVGEditDevice=0x7f123345;
        public static final int kOSCVGEditDeviceInfo=0x7f123346;
        public static final int kOSCVGEditDeviceInformation=0x7f123347;
        public static final int kOSCVGEditEmailTips=0x7f123348;
        public static final int kOSCVGEditGroup=0x7f123349;
        public static final int kOSCVGEditLinkageRule=0x7f12334a;
        public static final int kOSCVGEditName=0x7f12334b;
        public static final int kOSCVGEditNameTips=0x7f12334c;
        public static final int kOSCVGEditPhone=0x7f12334d;
        public static final int kOSCVGEditRole=0x7f12334e;
        public static final int kOSCVGEditSiteInfo=0x7f12334f;
        public static final int kOSCVGEditSuccess=0x7f123350;
        public static final int kOSCVGEducation=0x7f123351;
        public static final int kOSCVGEfficiencyMgmtTitle=0x7f123352;
        public static final int kOSCVGEgypt=0x7f123353;
        public static final int kOSCVGElSalvador=0x7f123354;
        public static final int kOSCVGElectricalFormat=0x7f123355;
        public static final int kOSCVGElectron=0x7f123356;
        public static final int kOSCVGElectronChime=0x7f123357;
        public static final int kOSCVGElectronChimePrompt=0x7f123358;
        public static final int kOSCVGEmail=0x7f123359;
        public static final int kOSCVGEmailContent=0x7f12335a;
        public static final int kOSCVGEmailContentExample=0x7f12335b;
        public static final int kOSCVGEmailEmpty=0x7f12335c;
        public static final int kOSCVGEmailSubject=0x7f12335d;
        public static final int kOSCVGEmailSubjectExample=0x7f12335e;
        public static final int kOSCVGEmailUnRegister=0x7f12335f;
        public static final int kOSCVGEmailUnRegisterTips=0x7f123360;
        public static final int kOSCVGEmergencyEvent=0x7f123361;
        public static final int kOSCVGEmployeeAccounts=0x7f123362;
        public static final int kOSCVGEmployeeAddOnService=0x7f123363;
        public static final int kOSCVGEmployeeAddOnServiceContent1=0x7f123364;
        public static final int kOSCVGEmployeeAddOnServiceContent2=0x7f123365;
        public static final int kOSCVGEmployeeAddOnServiceContent3=0x7f123366;
        public static final int kOSCVGEmployeeAddOnServiceContent4=0x7f123367;
        public static final int kOSCVGEmployeeAddOnServiceDesc=0x7f123368;
        public static final int kOSCVGEmployeeAddOnServiceSubtitle=0x7f123369;
        public static final int kOSCVGEmployeeAlreadyExistsContent=0x7f12336a;
        public static final int kOSCVGEmployeeAlreadyExistsTitle=0x7f12336b;
        public static final int kOSCVGEmployeeAuthPointsTip=0x7f12336c;
        public static final int kOSCVGEmployeeAuthTip=0x7f12336d;
        public static final int kOSCVGEmployeeDetail=0x7f12336e;
        public static final int kOSCVGEmployeeExpiresIn7Days=0x7f12336f;
        public static final int kOSCVGEmployeeNeedUpgradeCannotDelete=0x7f123370;
        public static final int kOSCVGEmployeeNeedUpgradeTips=0x7f123371;
        public static final int kOSCVGEmployeeNumber=0x7f123372;
        public static final int kOSCVGEmployeePackageGift=0x7f123373;
        public static final int kOSCVGEmployeePackageGiftContent=0x7f123374;
        public static final int kOSCVGEmplyoeeManagement=0x7f123375;
        public static final int kOSCVGEmplyoeeManagementPortalGuideTips1=0x7f123376;
        public static final int kOSCVGEnCertificate=0x7f123377;
        public static final int kOSCVGEnCertificateFailed=0x7f123378;
        public static final int kOSCVGEnCertificateSuccess=0x7f123379;
        public static final int kOSCVGEnable=0x7f12337a;
        public static final int kOSCVGEnableAll=0x7f12337b;
        public static final int kOSCVGEnableArea=0x7f12337c;
        public static final int kOSCVGEnableCloudStorage=0x7f12337d;
        public static final int kOSCVGEnableCloudStorageService=0x7f12337e;
        public static final int kOSCVGEnableEmployeeLimitServiceMarketTip=0x7f12337f;
        public static final int kOSCVGEnableEmployeeLimitTip=0x7f123380;
        public static final int kOSCVGEnableException=0x7f123381;
        public static final int kOSCVGEnableImmediately=0x7f123382;
        public static final int kOSCVGEnableLater=0x7f123383;
        public static final int kOSCVGEnablePrivacyMask=0x7f123384;
        public static final int kOSCVGEnableRemoteOperationsServices=0x7f123385;
        public static final int kOSCVGEnableSVCTip=0x7f123386;
        public static final int kOSCVGEnableSVCTipTitle=0x7f123387;
        public static final int kOSCVGEnableSVCTitle=0x7f123388;
        public static final int kOSCVGEnableStorageTip=0x7f123389;
        public static final int kOSCVGEnableStorageTipTitle=0x7f12338a;
        public static final int kOSCVGEnableStreamEncryption=0x7f12338b;
        public static final int kOSCVGEnablingMotionDetectionAuto=0x7f12338c;
        public static final int kOSCVGEncodeDevice=0x7f12338d;
        public static final int kOSCVGEncryptType=0x7f12338e;
        public static final int kOSCVGEncryptionArithmetic=0x7f12338f;
        public static final int kOSCVGEndTime=0x7f123390;
        public static final int kOSCVGEndUser=0x7f123391;
        public static final int kOSCVGEndUserAPP=0x7f123392;
        public static final int kOSCVGEndUserAddOnService=0x7f123393;
        public static final int kOSCVGEndUserExample=0x7f123394;
        public static final int kOSCVGEndUserLogoEffect=0x7f123395;
        public static final int kOSCVGEnhanceServices=0x7f123396;
        public static final int kOSCVGEnter=0x7f123397;
        public static final int kOSCVGEnterAuthenticationCode=0x7f123398;
        public static final int kOSCVGEnterBackgroundInspection=0x7f123399;
        public static final int kOSCVGEnterCompanyName=0x7f12339a;
        public static final int kOSCVGEnterCompanyType=0x7f12339b;
        public static final int kOSCVGEnterCorrectAddress=0x7f12339c;
        public static final int kOSCVGEnterDescription=0x7f12339d;
        public static final int kOSCVGEnterDevicePwd=0x7f12339e;
        public static final int kOSCVGEnterDeviceVerifyCode=0x7f12339f;
        public static final int kOSCVGEnterEmailVerifyCode=0x7f1233a0;
        public static final int kOSCVGEnterFirstName=0x7f1233a1;
        public static final int kOSCVGEnterHikConnectEmailAccount=0x7f1233a2;
        public static final int kOSCVGEnterHikConnectMobilePhoneAccount=0x7f1233a3;
        public static final int kOSCVGEnterHikProconnect=0x7f1233a4;
        public static final int kOSCVGEnterLastName=0x7f1233a5;
        public static final int kOSCVGEnterNewEmail=0x7f1233a6;
        public static final int kOSCVGEnterNewPassword=0x7f1233a7;
        public static final int kOSCVGEnterNoteInfomation=0x7f1233a8;
        public static final int kOSCVGEnterPassword=0x7f1233a9;
        public static final int kOSCVGEnterPostalCode=0x7f1233aa;
        public static final int kOSCVGEnterProxyDeviceVerifyCode=0x7f1233ab;
        public static final int kOSCVGEnterRoleDescription=0x7f1233ac;
        public static final int kOSCVGEnterRoleName=0x7f1233ad;
        public static final int kOSCVGEnterServiceKey=0x7f1233ae;
        public static final int kOSCVGEnterServiceKeyCloudStorageService=0x7f1233af;
        public static final int kOSCVGEnterTo=0x7f1233b0;
        public static final int kOSCVGEnterUserName=0x7f1233b1;
        public static final int kOSCVGEnterValidEmail=0x7f1233b2;
        public static final int kOSCVGEnterValidPhoneNumber=0x7f1233b3;
        public static final int kOSCVGEnterVatNumber=0x7f1233b4;
        public static final int kOSCVGEnterVerifyCodeTitle=0x7f1233b5;
        public static final int kOSCVGEnterWebsite=0x7f1233b6;
        public static final int kOSCVGEnterWifi=0x7f1233b7;
        public static final int kOSCVGEpidemicContent=0x7f1233b8;
        public static final int kOSCVGEpidemicFree=0x7f1233b9;
        public static final int kOSCVGEpidemicServices=0x7f1233ba;
        public static final int kOSCVGEpidemicTitle=0x7f1233bb;
        public static final int kOSCVGEquatorialGuinea=0x7f1233bc;
        public static final int kOSCVGEquipmentActivationTip1=0x7f1233bd;
        public static final int kOSCVGEquipmentActivationTitle=0x7f1233be;
        public static final int kOSCVGEquipmentMaintenance=0x7f1233bf;
        public static final int kOSCVGEritrea=0x7f1233c0;
        public static final int kOSCVGErroeLAP20012=0x7f1233c1;
        public static final int kOSCVGErrorCode=0x7f1233c2;
        public static final int kOSCVGErrorEVZ10001=0x7f1233c3;
        /**
         * Digits inside names sort as text, not as numbers, so kOSCVGErrorEVZ100015 lies between
         * kOSCVGErrorEVZ10001 and kOSCVGErrorEVZ10019. A larger number in a name does not mean a larger
         * id.
         */
        public static final int kOSCVGErrorEVZ100015=0x7f1233c4;
        public static final int kOSCVGErrorEVZ10019=0x7f1233c5;
        public static final int kOSCVGErrorEVZ10021=0x7f1233c6;
        public static final int kOSCVGErrorEVZ20002=0x7f1233c7;
        public static final int kOSCVGErrorEVZ20007=0x7f1233c8;
        public static final int kOSCVGErrorEVZ20008=0x7f1233c9;
        public static final int kOSCVGErrorEVZ20010=0x7f1233ca;
        public static final int kOSCVGErrorEVZ20011=0x7f1233cb;
        public static final int kOSCVGErrorEVZ20013=0x7f1233cc;
        public static final int kOSCVGErrorEVZ20013Tip1=0x7f1233cd;
        public static final int kOSCVGErrorEVZ20013Tip2=0x7f1233ce;
        public static final int kOSCVGErrorEVZ20014=0x7f1233cf;
        public static final int kOSCVGErrorEVZ20017=0x7f1233d0;
        public static final int kOSCVGErrorEVZ20018=0x7f1233d1;
        public static final int kOSCVGErrorEVZ41001=0x7f1233d2;
        public static final int kOSCVGErrorEVZ41006=0x7f1233d3;
        public static final int kOSCVGErrorEVZ41008=0x7f1233d4;
        public static final int kOSCVGErrorEVZ70017=0x7f1233d5;
        public static final int kOSCVGErrorEVZ999999=0x7f1233d6;
        public static final int kOSCVGErrorEZMIDWAE025451=0x7f1233d7;
        public static final int kOSCVGErrorEZMIDWAE025455=0x7f1233d8;
        public static final int kOSCVGErrorEZMIDWAE025456=0x7f1233d9;
        /**
         * Another gap in the values: 0x7f1233d9 is followed directly by 0x7f1233db, and 0x7f1233da does
         * not appear in this class.
         */
        public static final int kOSCVGErrorEZSDK026102=0x7f1233db;
        public static final int kOSCVGErrorEZSDK110031=0x7f1233dc;
        public static final int kOSCVGErrorEZSDK120001=0x7f1233dd;
        public static final int kOSCVGErrorEZSDK120008=0x7f1233de;
        public static final int kOSCVGErrorEZSDK320027=0x7f1233df;
        public static final int kOSCVGErrorEZSDK360010=0x7f1233e0;
        public static final int kOSCVGErrorEZSDK361003=0x7f1233e1;
        public static final int kOSCVGErrorEZSDK380355=0x7f1233e2;
        public static final int kOSCVGErrorEZSDK390027=0x7f1233e3;
        public static final int kOSCVGErrorEZSDK390038=0x7f1233e4;
        public static final int kOSCVGErrorEZSDK391009=0x7f1233e5;
        public static final int kOSCVGErrorEZSDK391209=0x7f1233e6;
        public static final int kOSCVGErrorEZSDK395402=0x7f1233e7;
        public static final int kOSCVGErrorEZSDK395405=0x7f1233e8;
        public static final int kOSCVGErrorEZSDK395411=0x7f1233e9;
        public static final int kOSCVGErrorEZSDK395451=0x7f1233ea;
        public static final int kOSCVGErrorEZSDK395452=0x7f1233eb;
        public static final int kOSCVGErrorEZSDK395558=0x7f1233ec;
        public static final int kOSCVGErrorEZSDK400025=0x7f1233ed;
        public static final int kOSCVGErrorEZSDKOverMaxLink=0x7f1233ee;
        /**
         * Textual ordering again: the suffixes here run 1, 10, 11, 153, 250, 5, 7. As a result,
         * kOSCVGErrorHCNETSDK5 has a larger id than kOSCVGErrorHCNETSDK250.
         */
        public static final int kOSCVGErrorHCNETSDK1=0x7f1233ef;
        public static final int kOSCVGErrorHCNETSDK10=0x7f1233f0;
        public static final int kOSCVGErrorHCNETSDK11=0x7f1233f1;
        public static final int kOSCVGErrorHCNETSDK153=0x7f1233f2;
        public static final int kOSCVGErrorHCNETSDK250=0x7f1233f3;
        public static final int kOSCVGErrorHCNETSDK5=0x7f1233f4;
        public static final int kOSCVGErrorHCNETSDK7=0x7f1233f5;
        public static final int kOSCVGErrorHiPlayerSDK1=0x7f1233f6;
        public static final int kOSCVGErrorHiPlayerSDK3=0x7f1233f7;
        public static final int kOSCVGErrorHiPlayerSDK9=0x7f1233f8;
        public static final int kOSCVGErrorLAP000000=0x7f1233f9;
        public static final int kOSCVGErrorLAP000001=0x7f1233fa;
        public static final int kOSCVGErrorLAP000005=0x7f1233fb;
        public static final int kOSCVGErrorLAP000006=0x7f1233fc;
        public static final int kOSCVGErrorLAP000007=0x7f1233fd;
        public static final int kOSCVGErrorLAP000008=0x7f1233fe;
        public static final int kOSCVGErrorLAP000009=0x7f1233ff;
        /**
         * The entry index carries from 0x33ff to 0x3400 here, with no effect on the package or type
         * bytes.
         */
        public static final int kOSCVGErrorLAP000010=0x7f123400;
        public static final int kOSCVGErrorLAP000011=0x7f123401;
        public static final int kOSCVGErrorLAP000012=0x7f123402;
        public static final int kOSCVGErrorLAP000052=0x7f123403;
        public static final int kOSCVGErrorLAP001000=0x7f123404;
        public static final int kOSCVGErrorLAP001001=0x7f123405;
        public static final int kOSCVGErrorLAP001003=0x7f123406;
        public static final int kOSCVGErrorLAP001004=0x7f123407;
        public static final int kOSCVGErrorLAP001005=0x7f123408;
        public static final int kOSCVGErrorLAP001006=0x7f123409;
        public static final int kOSCVGErrorLAP001007=0x7f12340a;
        public static final int kOSCVGErrorLAP001008=0x7f12340b;
        public static final int kOSCVGErrorLAP001009=0x7f12340c;
        public static final int kOSCVGErrorLAP001010=0x7f12340d;
        public static final int kOSCVGErrorLAP001011=0x7f12340e;
        public static final int kOSCVGErrorLAP001012=0x7f12340f;
        public static final int kOSCVGErrorLAP001014=0x7f123410;
        public static final int kOSCVGErrorLAP001015=0x7f123411;
        public static final int kOSCVGErrorLAP001028=0x7f123412;
        public static final int kOSCVGErrorLAP002000=0x7f123413;
        public static final int kOSCVGErrorLAP002001=0x7f123414;
        public static final int kOSCVGErrorLAP002002=0x7f123415;
        public static final int kOSCVGErrorLAP002003=0x7f123416;
        public static final int kOSCVGErrorLAP002004=0x7f123417;
        public static final int kOSCVGErrorLAP002006=0x7f123418;
        public static final int kOSCVGErrorLAP002007=0x7f123419;
        public static final int kOSCVGErrorLAP002010=0x7f12341a;
        public static final int kOSCVGErrorLAP002011=0x7f12341b;
        public static final int kOSCVGErrorLAP002012=0x7f12341c;
        public static final int kOSCVGErrorLAP002013=0x7f12341d;
        public static final int kOSCVGErrorLAP002014=0x7f12341e;
        public static final int kOSCVGErrorLAP002015=0x7f12341f;
        public static final int kOSCVGErrorLAP002016=0x7f123420;
        public static final int kOSCVGErrorLAP002017=0x7f123421;
        public static final int kOSCVGErrorLAP002018=0x7f123422;
        public static final int kOSCVGErrorLAP002019=0x7f123423;
        public static final int kOSCVGErrorLAP002021=0x7f123424;
        public static final int kOSCVGErrorLAP002022=0x7f123425;
        public static final int kOSCVGErrorLAP002023=0x7f123426;
        public static final int kOSCVGErrorLAP002027=0x7f123427;

        /*
         * Integer ids for string resources in this package, one per entry. Each field is a compile-time
         * constant, so javac copies its value into every class that reads it. Changing a number here does
         * not change code already compiled against the old value; those classes must be rebuilt too. Pass
         * these ids to Android resource calls such as getString(int), and never build one by arithmetic.
         * Resource ids can change between builds when entries are added or removed, so do not persist them
         * or send them off the device. Store the entry name if a lasting key is needed.
         */
        /**
         * Worked example of the Android id layout, 0xPPTTEEEE: 2131900121 is 0x7F1236D9. That is
         * package byte 0x7F, type byte 0x12 and entry index 0x36D9. Every field in this class keeps
         * the same high 16 bits, 0x7F12, and only the entry index differs. The lowest value here is
         * this one; the highest is 2131900454 (0x7F123826).
         */
        public final static int kOSCVGGMT0300 = 2131900121;
        public final static int kOSCVGGMT0330 = 2131900122;
        public final static int kOSCVGGMT0400 = 2131900123;
        public final static int kOSCVGGMT0430 = 2131900124;
        public final static int kOSCVGGMT0500 = 2131900125;
        public final static int kOSCVGGMT0530 = 2131900126;
        public final static int kOSCVGGMT0545 = 2131900127;
        public final static int kOSCVGGMT0600 = 2131900128;
        public final static int kOSCVGGMT0630 = 2131900129;
        public final static int kOSCVGGMT0700 = 2131900130;
        public final static int kOSCVGGMT0800 = 2131900131;
        public final static int kOSCVGGMT0900 = 2131900132;
        public final static int kOSCVGGMT0930 = 2131900133;
        public final static int kOSCVGGMT1000 = 2131900134;
        public final static int kOSCVGGMT1100 = 2131900135;
        public final static int kOSCVGGMT1200 = 2131900136;
        public final static int kOSCVGGMT1300 = 2131900137;
        public final static int kOSCVGGMT1400 = 2131900138;
        /**
         * Ids rise in ASCII order of the field names, not by meaning. '_' (95) sorts after every
         * digit, so all names with an underscore after GMT follow kOSCVGGMT1400. Do not infer a
         * grouping or a sign from the position of a field or the size of its value.
         */
        public final static int kOSCVGGMT_0100 = 2131900139;
        public final static int kOSCVGGMT_0200 = 2131900140;
        public final static int kOSCVGGMT_0300 = 2131900141;
        public final static int kOSCVGGMT_0330 = 2131900142;
        public final static int kOSCVGGMT_0400 = 2131900143;
        public final static int kOSCVGGMT_0430 = 2131900144;
        public final static int kOSCVGGMT_0500 = 2131900145;
        public final static int kOSCVGGMT_0600 = 2131900146;
        public final static int kOSCVGGMT_0700 = 2131900147;
        public final static int kOSCVGGMT_0800 = 2131900148;
        public final static int kOSCVGGMT_0900 = 2131900149;
        public final static int kOSCVGGMT_1000 = 2131900150;
        public final static int kOSCVGGMT_1100 = 2131900151;
        public final static int kOSCVGGMT_1200 = 2131900152;
        /**
         * Uppercase letters (65 to 90) sort before '_' (95), and '_' sorts before lowercase letters
         * (97 to 122). So kOSCVGGMT_1200 comes before kOSCVGGabon, and the ids keep rising by one
         * across that boundary.
         */
        public final static int kOSCVGGabon = 2131900153;
        public final static int kOSCVGGambia = 2131900154;
        public final static int kOSCVGGasEvent = 2131900155;
        public final static int kOSCVGGatewayAddress = 2131900156;
        public final static int kOSCVGGatewayEmpty = 2131900157;
        public final static int kOSCVGGeneralContractor = 2131900158;
        public final static int kOSCVGGenerateQRCode = 2131900159;
        public final static int kOSCVGGenerateQRCodeFail = 2131900160;
        public final static int kOSCVGGenerateQRCodeTips = 2131900161;
        public final static int kOSCVGGeneratingAuthorizationCode = 2131900162;
        public final static int kOSCVGGeorgia = 2131900163;
        public final static int kOSCVGGermany = 2131900164;
        public final static int kOSCVGGetAll = 2131900165;
        public final static int kOSCVGGetAuthCode = 2131900166;
        public final static int kOSCVGGetDhcpStatusFaild = 2131900167;
        public final static int kOSCVGGetEmailVerifyCode = 2131900168;
        public final static int kOSCVGGetForFree = 2131900169;
        public final static int kOSCVGGetHMServiceAuthTip = 2131900170;
        public final static int kOSCVGGetMaintainServiceDeatilTip = 2131900171;
        public final static int kOSCVGGetMaintainServicePortalTip = 2131900172;
        public final static int kOSCVGGetMaintainServiceTimeExpiredTip = 2131900173;
        public final static int kOSCVGGetMaintainSucess = 2131900174;
        public final static int kOSCVGGetPoint = 2131900175;
        public final static int kOSCVGGetPresetError = 2131900176;
        public final static int kOSCVGGetRightNow = 2131900177;
        public final static int kOSCVGGetSucceed = 2131900178;
        public final static int kOSCVGGetTrialPlanForFree = 2131900179;
        public final static int kOSCVGGetting = 2131900180;
        public final static int kOSCVGGettingDeviceInfo = 2131900181;
        public final static int kOSCVGGettingYourArea = 2131900182;
        public final static int kOSCVGGetwayTimeout = 2131900183;
        public final static int kOSCVGGhana = 2131900184;
        public final static int kOSCVGGibraltar = 2131900185;
        public final static int kOSCVGGiftCloudStorage = 2131900186;
        public final static int kOSCVGGiftCoBranding = 2131900187;
        public final static int kOSCVGGiftOPS = 2131900188;
        public final static int kOSCVGGiftOnlyForSpecificDevice = 2131900189;
        public final static int kOSCVGGiftWriteOff = 2131900190;
        public final static int kOSCVGGitCollectionAndWriteOff = 2131900191;
        public final static int kOSCVGGiveEmployeePackage = 2131900192;
        public final static int kOSCVGGoDownload = 2131900193;
        public final static int kOSCVGGoNow = 2131900194;
        public final static int kOSCVGGoSetting = 2131900195;
        public final static int kOSCVGGoToDownload = 2131900196;
        public final static int kOSCVGGoToLogin = 2131900197;
        public final static int kOSCVGGoToUse = 2131900198;
        public final static int kOSCVGGotIt = 2131900199;
        public final static int kOSCVGGotoActivateDevice = 2131900200;
        public final static int kOSCVGGotoAddDevice = 2131900201;
        public final static int kOSCVGGotoAddDeviceTipDetail = 2131900202;
        public final static int kOSCVGGotoAddDeviceTips = 2131900203;
        public final static int kOSCVGGotoLanToUpgrade = 2131900204;
        public final static int kOSCVGGotoLocationSetting = 2131900205;
        public final static int kOSCVGGotoModify = 2131900206;
        public final static int kOSCVGGotoOpen = 2131900207;
        public final static int kOSCVGGotoSelect = 2131900208;
        public final static int kOSCVGGotoSetting = 2131900209;
        public final static int kOSCVGGotoSettingCamera = 2131900210;
        public final static int kOSCVGGotoUpgrade = 2131900211;
        public final static int kOSCVGGovernmentNonSafeCity = 2131900212;
        public final static int kOSCVGGrantHcUserDevicePermission = 2131900213;
        public final static int kOSCVGGrantedHcUserDevicePerimissions = 2131900214;
        public final static int kOSCVGGreaterThanDays = 2131900215;
        public final static int kOSCVGGreece = 2131900216;
        public final static int kOSCVGGreenland = 2131900217;
        public final static int kOSCVGGrenada = 2131900218;
        public final static int kOSCVGGroupDeviceManagement = 2131900219;
        public final static int kOSCVGGroupName = 2131900220;
        public final static int kOSCVGGuadeloupe = 2131900221;
        public final static int kOSCVGGuam = 2131900222;
        public final static int kOSCVGGuatemala = 2131900223;
        public final static int kOSCVGGuernsey = 2131900224;
        public final static int kOSCVGGuideAddByIPDomain = 2131900225;
        public final static int kOSCVGGuideAddByIPDomainDetail = 2131900226;
        public final static int kOSCVGGuideAddBySerialNumber = 2131900227;
        public final static int kOSCVGGuideAddBySerialNumberDetail = 2131900228;
        public final static int kOSCVGGuideAddBySweepCode = 2131900229;
        public final static int kOSCVGGuideAddBySweepCodeDetail = 2131900230;
        public final static int kOSCVGGuideAddDeviceDetail = 2131900231;
        public final static int kOSCVGGuideAddDeviceWay = 2131900232;
        public final static int kOSCVGGuideAddSiteDetail = 2131900233;
        public final static int kOSCVGGuideAddVirtualDevice = 2131900234;
        public final static int kOSCVGGuideAddVirtualDeviceTips = 2131900235;
        public final static int kOSCVGGuideAlertInviteEndUser = 2131900236;
        public final static int kOSCVGGuideDemoDevice = 2131900237;
        public final static int kOSCVGGuideDemoSite = 2131900238;
        public final static int kOSCVGGuideDeviceMigration = 2131900239;
        public final static int kOSCVGGuideDeviceMigrationDetail = 2131900240;
        public final static int kOSCVGGuideFinishAddDevice = 2131900241;
        public final static int kOSCVGGuideFinishAddNewSiteTips = 2131900242;
        public final static int kOSCVGGuideFinishConfig = 2131900243;
        public final static int kOSCVGGuideFinishDeliveryDevice = 2131900244;
        public final static int kOSCVGGuideFinishPreview = 2131900245;
        public final static int kOSCVGGuideFinishedHealthDetail = 2131900246;
        public final static int kOSCVGGuideFinishedLinkageDetail = 2131900247;
        public final static int kOSCVGGuideFinishedTitile = 2131900248;
        public final static int kOSCVGGuideHasDevice = 2131900249;
        public final static int kOSCVGGuideMaskConfigDetail = 2131900250;
        public final static int kOSCVGGuideMaskConfigTitle = 2131900251;
        public final static int kOSCVGGuideMaskInviteDetail = 2131900252;
        public final static int kOSCVGGuideMaskInviteIntroduce = 2131900253;
        public final static int kOSCVGGuideMaskInviteTitle = 2131900254;
        public final static int kOSCVGGuideMaskPreviewDetail = 2131900255;
        public final static int kOSCVGGuideMaskPreviewTitle = 2131900256;
        public final static int kOSCVGGuideMaskUnInvite = 2131900257;
        public final static int kOSCVGGuideSiteDescription = 2131900258;
        public final static int kOSCVGGuideSiteDescriptionDetail = 2131900259;
        public final static int kOSCVGGuideStart = 2131900260;
        public final static int kOSCVGGuideStartDeviceDetail = 2131900261;
        public final static int kOSCVGGuideStartRemoteDetail = 2131900262;
        public final static int kOSCVGGuideStartSubscriptionDetail = 2131900263;
        public final static int kOSCVGGuideStartTitle = 2131900264;
        public final static int kOSCVGGuideTabbarTips = 2131900265;
        public final static int kOSCVGGuideWanderAround = 2131900266;
        public final static int kOSCVGGuinea = 2131900267;
        public final static int kOSCVGGuinea_Bissau = 2131900268;
        public final static int kOSCVGGuyana = 2131900269;
        /**
         * Again in ASCII order: every name starting with 'H' sorts after every name starting with 'G'.
         * kOSCVGHBT therefore takes the next id after kOSCVGGuinea_Bissau's neighbour kOSCVGGuyana,
         * 2131900269 + 1.
         */
        public final static int kOSCVGHBT = 2131900270;
        public final static int kOSCVGHCAccount = 2131900271;
        public final static int kOSCVGHCAccountBind = 2131900272;
        public final static int kOSCVGHCAccountBinding = 2131900273;
        public final static int kOSCVGHCAccountBindingTip = 2131900274;
        public final static int kOSCVGHCAccountRedirectArea = 2131900275;
        public final static int kOSCVGHCAccountRegisteredTip = 2131900276;
        public final static int kOSCVGHCAccountUnbind = 2131900277;
        public final static int kOSCVGHCAuthLogin = 2131900278;
        public final static int kOSCVGHCBindSuccess = 2131900279;
        public final static int kOSCVGHCC = 2131900280;
        public final static int kOSCVGHCCContent3 = 2131900281;
        public final static int kOSCVGHCCContent4 = 2131900282;
        public final static int kOSCVGHCCContent5 = 2131900283;
        public final static int kOSCVGHCCContent6 = 2131900284;
        public final static int kOSCVGHCCContent7 = 2131900285;
        public final static int kOSCVGHCCHasBound = 2131900286;
        public final static int kOSCVGHCCRefusedToBind = 2131900287;
        public final static int kOSCVGHCCSubtitle = 2131900288;
        public final static int kOSCVGHCCUnbind = 2131900289;
        public final static int kOSCVGHCEndTime = 2131900290;
        public final static int kOSCVGHCStartTime = 2131900291;
        public final static int kOSCVGHCUnbindHPCDetail = 2131900292;
        public final static int kOSCVGHCUnbindTip = 2131900293;
        public final static int kOSCVGHD = 2131900294;
        public final static int kOSCVGHDDError = 2131900295;
        public final static int kOSCVGHDDException = 2131900296;
        public final static int kOSCVGHDDFull = 2131900297;
        public final static int kOSCVGHDDNo = 2131900298;
        public final static int kOSCVGHDDStatus = 2131900299;
        public final static int kOSCVGHDDTemperature = 2131900300;
        public final static int kOSCVGHDDUsage = 2131900301;
        public final static int kOSCVGHDDUsages = 2131900302;
        public final static int kOSCVGHDDUsages2 = 2131900303;
        public final static int kOSCVGHDDUsagesDetails = 2131900304;
        public final static int kOSCVGHJLS = 2131900305;
        public final static int kOSCVGHLBL = 2131900306;
        public final static int kOSCVGHMCameras = 2131900307;
        public final static int kOSCVGHMDeviceVersionTooLow = 2131900308;
        public final static int kOSCVGHMNoAuthPermissionTip = 2131900309;
        public final static int kOSCVGHMPackageEmployeeAccount = 2131900310;
        public final static int kOSCVGHMSGift = 2131900311;
        public final static int kOSCVGHMSGiftContent = 2131900312;
        public final static int kOSCVGHMService = 2131900313;
        public final static int kOSCVGHMServiceDesc = 2131900314;
        public final static int kOSCVGHMServiceDesc1 = 2131900315;
        public final static int kOSCVGHMServiceDesc2 = 2131900316;
        public final static int kOSCVGHMServiceDesc3 = 2131900317;
        public final static int kOSCVGHMSwitchPort = 2131900318;
        public final static int kOSCVGHPCAccountLogin = 2131900319;
        public final static int kOSCVGHPCBoxIntroReasonDetail1 = 2131900320;
        public final static int kOSCVGHPCBoxIntroReasonDetail2 = 2131900321;
        public final static int kOSCVGHPCBoxIntroReasonDetail3 = 2131900322;
        public final static int kOSCVGHPCBoxIntroReasonDetail4 = 2131900323;
        public final static int kOSCVGHPCBoxIntroReasonDetail5 = 2131900324;
        public final static int kOSCVGHPCBoxIntroReasonDetail6 = 2131900325;
        public final static int kOSCVGHPCBoxIntroReasonDetail7 = 2131900326;
        public final static int kOSCVGHPCBoxIntroReasonDetail8 = 2131900327;
        public final static int kOSCVGHPCBoxIntroReasonTitle1 = 2131900328;
        public final static int kOSCVGHPCBoxIntroReasonTitle2 = 2131900329;
        public final static int kOSCVGHPCBoxIntroReasonTitle3 = 2131900330;
        public final static int kOSCVGHPCBoxIntroReasonTitle4 = 2131900331;
        public final static int kOSCVGHPCBoxIntroReasonTitle5 = 2131900332;
        public final static int kOSCVGHPCBoxIntroReasonTitle6 = 2131900333;
        public final static int kOSCVGHPCBoxIntroReasonTitle7 = 2131900334;
        public final static int kOSCVGHPCBoxIntroReasonTitle8 = 2131900335;
        public final static int kOSCVGHPCBoxReasonTitle = 2131900336;
        public final static int kOSCVGHPCBoxWorkingPrinciple = 2131900337;
        public final static int kOSCVGHPCLoginOneHikIDTip = 2131900338;
        public final static int kOSCVGHPCSpokesman = 2131900339;
        public final static int kOSCVGHPCSpokesmanTip = 2131900340;
        public final static int kOSCVGHPCTitle = 2131900341;
        public final static int kOSCVGHPCUnbindHCDetail = 2131900342;
        public final static int kOSCVGHR = 2131900343;
        public final static int kOSCVGHXJD = 2131900344;
        /**
         * kOSCVGHaiti follows kOSCVGHXJD because uppercase 'X' (88) sorts before lowercase 'a' (97).
         * All-caps short names therefore sit ahead of mixed-case names with the same first letter.
         */
        public final static int kOSCVGHaiti = 2131900345;
        public final static int kOSCVGHandleTime = 2131900346;
        public final static int kOSCVGHardDiskFulls = 2131900347;
        public final static int kOSCVGHasAgreedTo = 2131900348;
        public final static int kOSCVGHasRefusedTo = 2131900349;
        public final static int kOSCVGHasRequestedInvite = 2131900350;
        public final static int kOSCVGHaveActive = 2131900351;
        public final static int kOSCVGHaveExpired = 2131900352;
        public final static int kOSCVGHaveNotConnectApWifi = 2131900353;
        public final static int kOSCVGHcAccountRegisterTips = 2131900354;
        public final static int kOSCVGHcrSupportPlanContent = 2131900355;
        public final static int kOSCVGHcrSupportPlanNotice = 2131900356;
        public final static int kOSCVGHcrWorkOrderNoPermission = 2131900357;
        public final static int kOSCVGHddCode = 2131900358;
        public final static int kOSCVGHeadPortrait = 2131900359;
        public final static int kOSCVGHealth = 2131900360;
        public final static int kOSCVGHealthCare = 2131900361;
        public final static int kOSCVGHealthCheckNoDevice = 2131900362;
        public final static int kOSCVGHealthCheckTime = 2131900363;
        public final static int kOSCVGHealthDeviceNoPermissionTips = 2131900364;
        public final static int kOSCVGHealthDiagnosis = 2131900365;
        public final static int kOSCVGHealthMonitorPackage = 2131900366;
        public final static int kOSCVGHealthMonitorPortalGuideTips1 = 2131900367;
        public final static int kOSCVGHealthMonitorPortalGuideTips2 = 2131900368;
        public final static int kOSCVGHealthMonitoring = 2131900369;
        public final static int kOSCVGHealthMonitoringGiftTips = 2131900370;
        public final static int kOSCVGHealthMonitoringNoDevice = 2131900371;
        public final static int kOSCVGHealthMonitoringPackage = 2131900372;
        public final static int kOSCVGHealthMonitoringServiceContent1 = 2131900373;
        public final static int kOSCVGHealthMonitoringServiceContent2 = 2131900374;
        public final static int kOSCVGHealthMonitoringServiceContent3 = 2131900375;
        public final static int kOSCVGHealthMonitoringServiceContent4 = 2131900376;
        public final static int kOSCVGHealthMonitoringServiceContent5 = 2131900377;
        public final static int kOSCVGHealthMonitoringServiceContent6 = 2131900378;
        public final static int kOSCVGHealthMonitoringServiceContent7 = 2131900379;
        public final static int kOSCVGHealthMonitoringServiceContent8 = 2131900380;
        public final static int kOSCVGHealthMonitoringServiceContentLast = 2131900381;
        public final static int kOSCVGHealthMonitoringServiceDesc1 = 2131900382;
        public final static int kOSCVGHealthMonitoringServiceDesc2 = 2131900383;
        public final static int kOSCVGHealthMonitoringServiceDesc3 = 2131900384;
        public final static int kOSCVGHealthMonitoringServiceSubtitle = 2131900385;
        public final static int kOSCVGHealthMonitoringTitle = 2131900386;
        public final static int kOSCVGHealthStatus = 2131900387;
        public final static int kOSCVGHeardAndMcDonaldIslands = 2131900388;
        public final static int kOSCVGHeartbeat = 2131900389;
        public final static int kOSCVGHeartbeatTime = 2131900390;
        public final static int kOSCVGHelp = 2131900391;
        public final static int kOSCVGHelpCenter = 2131900392;
        public final static int kOSCVGHelpVideo = 2131900393;
        public final static int kOSCVGHi = 2131900394;
        public final static int kOSCVGHighQuality = 2131900395;
        public final static int kOSCVGHighestDevicePermissionDetail = 2131900396;
        public final static int kOSCVGHighestDevicePermissionTips = 2131900397;
        public final static int kOSCVGHikConnect = 2131900398;
        public final static int kOSCVGHikConnectApp = 2131900399;
        public final static int kOSCVGHikConnectAppShort = 2131900400;
        public final static int kOSCVGHikConnectP2P = 2131900401;
        public final static int kOSCVGHikConnectService = 2131900402;
        public final static int kOSCVGHikConnectServiceConnectTip2 = 2131900403;
        public final static int kOSCVGHikConnectServiceConnectTips = 2131900404;
        public final static int kOSCVGHikConnectServiceLegalStatement = 2131900405;
        public final static int kOSCVGHikConnectServiceLegalTitle = 2131900406;
        public final static int kOSCVGHikConnectServiceTips = 2131900407;
        public final static int kOSCVGHikELearning = 2131900408;
        public final static int kOSCVGHikID = 2131900409;
        public final static int kOSCVGHikIDUpgradeRegisterTipHint = 2131900410;
        public final static int kOSCVGHikIDUpgradedLoginTipHint = 2131900411;
        public final static int kOSCVGHikIDUpgradedTip = 2131900412;
        public final static int kOSCVGHikIDUpgradedTipHint = 2131900413;
        public final static int kOSCVGHikProConnectBox = 2131900414;
        public final static int kOSCVGHikProConnectIntro = 2131900415;
        public final static int kOSCVGHikProconnectAccount = 2131900416;
        public final static int kOSCVGHikProducts = 2131900417;
        public final static int kOSCVGHikServiceProvider = 2131900418;
        public final static int kOSCVGHint = 2131900419;
        public final static int kOSCVGHoliday = 2131900420;
        public final static int kOSCVGHolidayAdd = 2131900421;
        public final static int kOSCVGHolidayExcept = 2131900422;
        public final static int kOSCVGHomeArmFailedReason = 2131900423;
        public final static int kOSCVGHomeArmingFinished = 2131900424;
        public final static int kOSCVGHomeGuideAddDevice = 2131900425;
        public final static int kOSCVGHomeGuideExplore = 2131900426;
        public final static int kOSCVGHomeGuideHealth = 2131900427;
        public final static int kOSCVGHomeGuideNews = 2131900428;
        public final static int kOSCVGHomeGuideProduct = 2131900429;
        public final static int kOSCVGHomeGuideSite = 2131900430;
        public final static int kOSCVGHomePageApplication = 2131900431;
        public final static int kOSCVGHomePageLastView = 2131900432;
        public final static int kOSCVGHomePageNoDataTip = 2131900433;
        /**
         * The values are not fully contiguous. 2131900434 lies between kOSCVGHomePageNoDataTip
         * (2131900433) and this field (2131900435), and no field in this class holds it. Code that
         * loops over ids by adding one, or that takes the count of fields as the size of the range,
         * will be wrong here. Use the named fields instead.
         */
        public final static int kOSCVGHonduras = 2131900435;
        public final static int kOSCVGHongKong_China = 2131900436;
        public final static int kOSCVGHostCancelledAndRequest = 2131900437;
        public final static int kOSCVGHostStatusEvent = 2131900438;
        public final static int kOSCVGHostTamperEvent = 2131900439;
        public final static int kOSCVGHostedSiteDeleteTip = 2131900440;
        public final static int kOSCVGHostingExistingSite = 2131900441;
        public final static int kOSCVGHostingNewSite = 2131900442;
        public final static int kOSCVGHot = 2131900443;
        public final static int kOSCVGHotel = 2131900444;
        public final static int kOSCVGHouse = 2131900445;
        public final static int kOSCVGHowConfigurePort = 2131900446;
        public final static int kOSCVGHowToGetAuthCode = 2131900447;
        public final static int kOSCVGHowToGetVerifyCode = 2131900448;
        public final static int kOSCVGHowToReset = 2131900449;
        public final static int kOSCVGHttpPort = 2131900450;
        public final static int kOSCVGHungary = 2131900451;
        public final static int kOSCVGID = 2131900452;
        public final static int kOSCVGIKnown = 2131900453;
        /**
         * Last field in the class, 2131900454. From 2131900121 to here is a span of 334 values, but
         * the class declares 333 fields because one value in the span is unused. Do not size an array
         * from first and last ids.
         */
        public final static int kOSCVGIKonw = 2131900454;

        /*
         * Holds int identifiers for string resources, one per field. They are read through the Android
         * Resources API, for example getString, and are not used as numbers on their own. Every field is
         * static final with a constant initializer, so the Java compiler copies the value into each class
         * that names the field. If a value here changes and those classes are not recompiled, they keep
         * the old number and resolve to a different string or to none.
         */
        /**
         * Each value follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte
         * and a 16-bit entry index. Worked example: 2131900979 is 0x7F123A33, so package 0x7F, type
         * 0x12 and entry 0x3A33. Every field in this class carries the same 0x7F12 prefix. In this run
         * the values climb by exactly one per field, from 2131900979 here to 2131901119 at
         * kOSCVGNumberYears.
         */
        public static final int kOSCVGNeutralDipStatus7 = 2131900979;
        public static final int kOSCVGNeutralErrorLAP006041 = 2131900980;
        public static final int kOSCVGNeutralErrorLAP006042 = 2131900981;
        public static final int kOSCVGNeutralErrorLAP020017 = 2131900982;
        public static final int kOSCVGNew = 2131900983;
        public static final int kOSCVGNewCaledonia = 2131900984;
        public static final int kOSCVGNewDeviceMove = 2131900985;
        public static final int kOSCVGNewLinkageRule = 2131900986;
        public static final int kOSCVGNewPassword = 2131900987;
        public static final int kOSCVGNewPasswordNotDuplicatedOriginalPassword = 2131900988;
        public static final int kOSCVGNewSite = 2131900989;
        public static final int kOSCVGNewSiteTip = 2131900990;
        public static final int kOSCVGNewZealand = 2131900991;
        public static final int kOSCVGNewsInformation = 2131900992;
        public static final int kOSCVGNext = 2131900993;
        public static final int kOSCVGNextStage = 2131900994;
        public static final int kOSCVGNextStep = 2131900995;
        public static final int kOSCVGNicaragua = 2131900996;
        public static final int kOSCVGNiger = 2131900997;
        public static final int kOSCVGNigeria = 2131900998;
        public static final int kOSCVGNiue = 2131900999;
        public static final int kOSCVGNo = 2131901000;
        public static final int kOSCVGNoAbnormalDeviceDetected = 2131901001;
        public static final int kOSCVGNoAccount = 2131901002;
        public static final int kOSCVGNoAddSite = 2131901003;
        public static final int kOSCVGNoAuthorizedCallCenter = 2131901004;
        public static final int kOSCVGNoAvailableDeviceInSite = 2131901005;
        public static final int kOSCVGNoBackgroundPopContent = 2131901006;
        public static final int kOSCVGNoBackgroundPopTitle = 2131901007;
        public static final int kOSCVGNoBattery = 2131901008;
        public static final int kOSCVGNoBoundAccount = 2131901009;
        public static final int kOSCVGNoCameraPermission = 2131901010;
        public static final int kOSCVGNoCameraPermissionContent = 2131901011;
        public static final int kOSCVGNoCameraPermissionTitle = 2131901012;
        public static final int kOSCVGNoCancel = 2131901013;
        public static final int kOSCVGNoCloudStorageDeviceTip = 2131901014;
        public static final int kOSCVGNoCobrandingPackage = 2131901015;
        public static final int kOSCVGNoConfigPermission = 2131901016;
        public static final int kOSCVGNoData = 2131901017;
        public static final int kOSCVGNoDeviceCanApplyPermission = 2131901018;
        public static final int kOSCVGNoDeviceCanMove = 2131901019;
        public static final int kOSCVGNoDeviceManagementPermissionTips = 2131901020;
        public static final int kOSCVGNoDeviceMoveRecord = 2131901021;
        public static final int kOSCVGNoDeviceSelectionTip = 2131901022;
        public static final int kOSCVGNoDeviceToCopy = 2131901023;
        public static final int kOSCVGNoDeviceToEdit = 2131901024;
        public static final int kOSCVGNoDevices = 2131901025;
        public static final int kOSCVGNoDiscountPermission = 2131901026;
        public static final int kOSCVGNoENCertificateTips = 2131901027;
        public static final int kOSCVGNoEmailAccountConfig = 2131901028;
        public static final int kOSCVGNoEnCertificationHint = 2131901029;
        public static final int kOSCVGNoEnCertificationTips = 2131901030;
        public static final int kOSCVGNoHDD = 2131901031;
        public static final int kOSCVGNoInvalidArcCenter = 2131901032;
        public static final int kOSCVGNoLinkChannel = 2131901033;
        public static final int kOSCVGNoMore = 2131901034;
        public static final int kOSCVGNoMoreChannelLinkedCloudStorage = 2131901035;
        public static final int kOSCVGNoMoreReminder = 2131901036;
        public static final int kOSCVGNoOperation = 2131901037;
        public static final int kOSCVGNoOpsPackDeviceTip = 2131901038;
        public static final int kOSCVGNoPermission = 2131901039;
        public static final int kOSCVGNoPermission2 = 2131901040;
        public static final int kOSCVGNoPermissionContactTips = 2131901041;
        public static final int kOSCVGNoPermissionProcess = 2131901042;
        public static final int kOSCVGNoPermissionTips = 2131901043;
        public static final int kOSCVGNoPermissionToConfigExceptionPush = 2131901044;
        public static final int kOSCVGNoPhotoPermissionContent = 2131901045;
        public static final int kOSCVGNoPhotoPermissionTitle = 2131901046;
        public static final int kOSCVGNoPlayChannel = 2131901047;
        public static final int kOSCVGNoPlaybackPermission = 2131901048;
        public static final int kOSCVGNoPositionPermissionContent = 2131901049;
        public static final int kOSCVGNoPositionPermissionContent2 = 2131901050;
        public static final int kOSCVGNoPositionPermissionTitle = 2131901051;
        public static final int kOSCVGNoPremissionContactAdmin = 2131901052;
        public static final int kOSCVGNoPresets = 2131901053;
        public static final int kOSCVGNoPreviewPermission = 2131901054;
        public static final int kOSCVGNoProxyDeviceToAdd = 2131901055;
        public static final int kOSCVGNoProxyDeviceToAddDevices = 2131901056;
        public static final int kOSCVGNoRecord = 2131901057;
        public static final int kOSCVGNoRecordSegment = 2131901058;
        public static final int kOSCVGNoSDCard = 2131901059;
        public static final int kOSCVGNoSelect = 2131901060;
        public static final int kOSCVGNoSiteManagerTip = 2131901061;
        public static final int kOSCVGNoVelraVio = 2131901062;
        public static final int kOSCVGNoVelraVioOfTheDevice = 2131901063;
        public static final int kOSCVGNoSyscomAccount = 2131901064;
        public static final int kOSCVGNoTwoWayAudioPermission = 2131901065;
        public static final int kOSCVGNoVerifyCode = 2131901066;
        public static final int kOSCVGNoZoneExists = 2131901067;
        public static final int kOSCVGNone = 2131901068;
        public static final int kOSCVGNorfolkIsland = 2131901069;
        public static final int kOSCVGNormal = 2131901070;
        public static final int kOSCVGNormalDevice = 2131901071;
        public static final int kOSCVGNormalInputError = 2131901072;
        public static final int kOSCVGNorthernMarianaIslands = 2131901073;
        public static final int kOSCVGNorway = 2131901074;
        public static final int kOSCVGNotAccepted = 2131901075;
        public static final int kOSCVGNotActivated = 2131901076;
        public static final int kOSCVGNotAuth = 2131901077;
        public static final int kOSCVGNotBeanInvited = 2131901078;
        public static final int kOSCVGNotConfigured = 2131901079;
        public static final int kOSCVGNotConnected = 2131901080;
        public static final int kOSCVGNotDeal = 2131901081;
        public static final int kOSCVGNotEnabled = 2131901082;
        public static final int kOSCVGNotFindDevice = 2131901083;
        public static final int kOSCVGNotFindDeviceTips = 2131901084;
        public static final int kOSCVGNotHikDevice = 2131901085;
        public static final int kOSCVGNotInLAN = 2131901086;
        public static final int kOSCVGNotInstalled = 2131901087;
        public static final int kOSCVGNotInstalledChime = 2131901088;
        public static final int kOSCVGNotInstalledChimePrompt = 2131901089;
        public static final int kOSCVGNotInstalledChimeTypePrompt01 = 2131901090;
        public static final int kOSCVGNotInstalledChimeTypePrompt02 = 2131901091;
        public static final int kOSCVGNotInvited = 2131901092;
        public static final int kOSCVGNotModifyingAtTheMoment = 2131901093;
        public static final int kOSCVGNotPass = 2131901094;
        public static final int kOSCVGNotSuportJailbreakDevice = 2131901095;
        public static final int kOSCVGNotSupperDeviceError = 2131901096;
        public static final int kOSCVGNotSupperDeviceReason = 2131901097;
        public static final int kOSCVGNotSupport = 2131901098;
        public static final int kOSCVGNotSupportFunction = 2131901099;
        public static final int kOSCVGNotSupportRootedDevice = 2131901100;
        public static final int kOSCVGNotUpgradeAndLogout = 2131901101;
        public static final int kOSCVGNotUpgradingYet = 2131901102;
        public static final int kOSCVGNotUsePackage = 2131901103;
        public static final int kOSCVGNotice = 2131901104;
        public static final int kOSCVGNotification = 2131901105;
        public static final int kOSCVGNovember = 2131901106;
        public static final int kOSCVGNoviceGuide = 2131901107;
        public static final int kOSCVGNowStatus = 2131901108;
        public static final int kOSCVGNumOfDevice = 2131901109;
        public static final int kOSCVGNumberExceededLimitContent = 2131901110;
        public static final int kOSCVGNumberExceededLimitTitle = 2131901111;
        public static final int kOSCVGNumberMonths = 2131901112;
        public static final int kOSCVGNumberOfAttendance = 2131901113;
        public static final int kOSCVGNumberOfEmployees = 2131901114;
        public static final int kOSCVGNumberOfEmployeesTitle = 2131901115;
        public static final int kOSCVGNumberOfManagedDevices = 2131901116;
        public static final int kOSCVGNumberOfManagedDevicesWithPlaceHolder = 2131901117;
        public static final int kOSCVGNumberOfRemainingProxyDevice = 2131901118;
        public static final int kOSCVGNumberYears = 2131901119;
        /**
         * File order is not value order. The values drop back here to 2131900806, below every value
         * above, and climb by one per field to 2131900946. Look a string up by its field name, never
         * by its position in this class or by arithmetic on a neighbour's value.
         */
        public static final int kOSCVGMainStream = 2131900806;
        public static final int kOSCVGMainlandChina = 2131900807;
        public static final int kOSCVGMaintain = 2131900808;
        public static final int kOSCVGMakeSureTheSameNetwork = 2131900809;
        public static final int kOSCVGMakeSureTheSameNetworkIos = 2131900810;
        public static final int kOSCVGMakeSureToOpenInformationPrompt = 2131900811;
        public static final int kOSCVGMakeSureToRemoveArcService = 2131900812;
        public static final int kOSCVGMalawi = 2131900813;
        public static final int kOSCVGMalaysia = 2131900814;
        public static final int kOSCVGMaldives = 2131900815;
        public static final int kOSCVGMali = 2131900816;
        public static final int kOSCVGMalta = 2131900817;
        public static final int kOSCVGManageAccountRole = 2131900818;
        public static final int kOSCVGManageAllSites = 2131900819;
        public static final int kOSCVGManageAssignedSites = 2131900820;
        public static final int kOSCVGManageCompanyInfo = 2131900821;
        public static final int kOSCVGManageServicePackage = 2131900822;
        public static final int kOSCVGManageableDevices = 2131900823;
        public static final int kOSCVGManagerName = 2131900824;
        public static final int kOSCVGManualAddDevice = 2131900825;
        public static final int kOSCVGManualDoc = 2131900826;
        public static final int kOSCVGManualMapping = 2131900827;
        public static final int kOSCVGManualSetting = 2131900828;
        public static final int kOSCVGManufacturingIndustrial = 2131900829;
        public static final int kOSCVGMap = 2131900830;
        public static final int kOSCVGMapName = 2131900831;
        public static final int kOSCVGMapNotInstalled = 2131900832;
        public static final int kOSCVGMarch = 2131900833;
        public static final int kOSCVGMarket = 2131900834;
        public static final int kOSCVGMarketServiceAuthTip = 2131900835;
        public static final int kOSCVGMarketServiceSubtitle = 2131900836;
        public static final int kOSCVGMarketServiceTip = 2131900837;
        public static final int kOSCVGMarketServiceTitle = 2131900838;
        public static final int kOSCVGMarketing = 2131900839;
        public static final int kOSCVGMarketingActivities = 2131900840;
        public static final int kOSCVGMarshallIslands = 2131900841;
        public static final int kOSCVGMartinique = 2131900842;
        public static final int kOSCVGMauritania = 2131900843;
        public static final int kOSCVGMauritius = 2131900844;
        public static final int kOSCVGMaxNum = 2131900845;
        public static final int kOSCVGMaxPlayChannel = 2131900846;
        public static final int kOSCVGMaxTemplate = 2131900847;
        public static final int kOSCVGMay = 2131900848;
        public static final int kOSCVGMayotte = 2131900849;
        public static final int kOSCVGMe = 2131900850;
        public static final int kOSCVGMeMore = 2131900851;
        public static final int kOSCVGMeNotSupportTip = 2131900852;
        public static final int kOSCVGMeasureNormalCustomDvr = 2131900853;
        public static final int kOSCVGMeasureNormalNvrTip = 2131900854;
        public static final int kOSCVGMeasureNormalTip = 2131900855;
        public static final int kOSCVGMechanical = 2131900856;
        public static final int kOSCVGMechanicalChime = 2131900857;
        public static final int kOSCVGMedicalEvent = 2131900858;
        public static final int kOSCVGMedium = 2131900859;
        public static final int kOSCVGMemebershipExpireContentReminder = 2131900860;
        public static final int kOSCVGMemebershipExpireLinkageRuleReminder = 2131900861;
        public static final int kOSCVGMemebershipExpireReminder = 2131900862;
        public static final int kOSCVGMemoryUtilization = 2131900863;
        public static final int kOSCVGMemoryWarning = 2131900864;
        public static final int kOSCVGMemoryWarningTips = 2131900865;
        public static final int kOSCVGMergeCompanyInfoTip = 2131900866;
        public static final int kOSCVGMergeCompanyInfoTip1 = 2131900867;
        public static final int kOSCVGMergeCompanyInfoTip2 = 2131900868;
        public static final int kOSCVGMessage = 2131900869;
        public static final int kOSCVGMessageReminder = 2131900870;
        public static final int kOSCVGMessageReminderTip = 2131900871;
        public static final int kOSCVGMexico = 2131900872;
        public static final int kOSCVGMicroPhonePrivacy = 2131900873;
        public static final int kOSCVGMicronesia = 2131900874;
        public static final int kOSCVGMigrateBannerBody = 2131900875;
        public static final int kOSCVGMigrateBannerTip = 2131900876;
        public static final int kOSCVGMigrateBannerTitle = 2131900877;
        public static final int kOSCVGMigrateFrom = 2131900878;
        public static final int kOSCVGMigrateFromOtherApp = 2131900879;
        public static final int kOSCVGMigrateNow = 2131900880;
        public static final int kOSCVGMinutes = 2131900881;
        public static final int kOSCVGMobile = 2131900882;
        public static final int kOSCVGMobileConnectWifi = 2131900883;
        public static final int kOSCVGMobileConnectWifiTips = 2131900884;
        public static final int kOSCVGMobileIntelligentTransportation = 2131900885;
        public static final int kOSCVGMobilePhoneNo = 2131900886;
        public static final int kOSCVGModifyAuthCode = 2131900887;
        public static final int kOSCVGModifyCountry = 2131900888;
        public static final int kOSCVGModifyDeviceName = 2131900889;
        public static final int kOSCVGModifyEmail = 2131900890;
        public static final int kOSCVGModifyIp = 2131900891;
        public static final int kOSCVGModifyIpDetail = 2131900892;
        public static final int kOSCVGModifyNetwork = 2131900893;
        public static final int kOSCVGModifyPartnerDeviceAuthorization = 2131900894;
        public static final int kOSCVGModifyPasswordTip = 2131900895;
        public static final int kOSCVGModifyPermission = 2131900896;
        public static final int kOSCVGModifyPermissionAlertTips = 2131900897;
        public static final int kOSCVGModifyPermissionAlertTitle = 2131900898;
        public static final int kOSCVGModifySiteDeviceAuthorization = 2131900899;
        public static final int kOSCVGModifySiteInfo = 2131900900;
        public static final int kOSCVGModifySiteOfDeviceAuthorization = 2131900901;
        public static final int kOSCVGModifySuccess = 2131900902;
        public static final int kOSCVGMoldova = 2131900903;
        public static final int kOSCVGMon = 2131900904;
        public static final int kOSCVGMonaco = 2131900905;
        public static final int kOSCVGMonday = 2131900906;
        public static final int kOSCVGMongolia = 2131900907;
        public static final int kOSCVGMontenegro = 2131900908;
        public static final int kOSCVGMonthly = 2131900909;
        public static final int kOSCVGMonthlyPackage = 2131900910;
        public static final int kOSCVGMontserrat = 2131900911;
        public static final int kOSCVGMoreConfigPrompt = 2131900912;
        public static final int kOSCVGMoreDetail = 2131900913;
        public static final int kOSCVGMoreDetails = 2131900914;
        public static final int kOSCVGMoreFeature = 2131900915;
        public static final int kOSCVGMoreOpration = 2131900916;
        public static final int kOSCVGMorocco = 2131900917;
        public static final int kOSCVGMostRecentValidTime = 2131900918;
        public static final int kOSCVGMouthAllDevicce = 2131900919;
        public static final int kOSCVGMouthIPC = 2131900920;
        public static final int kOSCVGMouthObsNotice = 2131900921;
        public static final int kOSCVGMoveDevice = 2131900922;
        public static final int kOSCVGMoveRecord = 2131900923;
        public static final int kOSCVGMoving = 2131900924;
        public static final int kOSCVGMozambique = 2131900925;
        public static final int kOSCVGMyCompanyAddress = 2131900926;
        public static final int kOSCVGMyCompanyName = 2131900927;
        public static final int kOSCVGMyCompanyPhone = 2131900928;
        public static final int kOSCVGMyCompanyPostalCode = 2131900929;
        public static final int kOSCVGMyCompanyType = 2131900930;
        public static final int kOSCVGMyDevice = 2131900931;
        public static final int kOSCVGMyHPCAccount = 2131900932;
        public static final int kOSCVGMyJobTitle = 2131900933;
        public static final int kOSCVGMyOrder = 2131900934;
        public static final int kOSCVGMyPoints = 2131900935;
        public static final int kOSCVGMyQrCode = 2131900936;
        public static final int kOSCVGMyService = 2131900937;
        public static final int kOSCVGMyServicePortalLink = 2131900938;
        public static final int kOSCVGMyServicePromotionDesc = 2131900939;
        public static final int kOSCVGMyServicePromotionEnd = 2131900940;
        public static final int kOSCVGMyServicePromotionPeriod = 2131900941;
        public static final int kOSCVGMyServiceTitle = 2131900942;
        public static final int kOSCVGMyUserType = 2131900943;
        public static final int kOSCVGMyVatNo = 2131900944;
        public static final int kOSCVGMyanmar = 2131900945;
        public static final int kOSCVGMyselfAccountCannotDelete = 2131900946;
        /**
         * This run continues from 2131900946 and ends at 2131900978, one below the first field of the
         * class. Across the class, values rise with the ASCII order of the field names, and uppercase
         * sorts before lowercase. That is why kOSCVGNFKD through kOSCVGNVRChannelAccess come before
         * kOSCVGName.
         */
        public static final int kOSCVGNFKD = 2131900947;
        public static final int kOSCVGNFL = 2131900948;
        public static final int kOSCVGNKAL = 2131900949;
        public static final int kOSCVGNLB = 2131900950;
        public static final int kOSCVGNOFiramwareToUpgrade = 2131900951;
        public static final int kOSCVGNOTestAllowException = 2131900952;
        public static final int kOSCVGNVRAndNetworkCamera = 2131900953;
        public static final int kOSCVGNVRChannelAccess = 2131900954;
        public static final int kOSCVGName = 2131900955;
        public static final int kOSCVGNamibia = 2131900956;
        public static final int kOSCVGNauru = 2131900957;
        public static final int kOSCVGNearByWiFi = 2131900958;
        public static final int kOSCVGNepal = 2131900959;
        public static final int kOSCVGNetConfig = 2131900960;
        public static final int kOSCVGNetErrorRetry = 2131900961;
        public static final int kOSCVGNetErrorRetryAgain = 2131900962;
        public static final int kOSCVGNetErrorTapRetry = 2131900963;
        public static final int kOSCVGNetException = 2131900964;
        public static final int kOSCVGNetExceptionCheckNeed = 2131900965;
        public static final int kOSCVGNetRequestTimeout = 2131900966;
        public static final int kOSCVGNetStartTesting = 2131900967;
        public static final int kOSCVGNetWorkName = 2131900968;
        public static final int kOSCVGNetherlands = 2131900969;
        public static final int kOSCVGNetworSkip = 2131900970;
        public static final int kOSCVGNetworSpeeding = 2131900971;
        public static final int kOSCVGNetworkCable = 2131900972;
        public static final int kOSCVGNetworkCheckTip = 2131900973;
        public static final int kOSCVGNetworkConnectionResetDevice = 2131900974;
        public static final int kOSCVGNetworkException = 2131900975;
        public static final int kOSCVGNetworkNotSpeedMeasurement = 2131900976;
        public static final int kOSCVGNetworkSpeedMeasurement = 2131900977;
        public static final int kOSCVGNetworkStatus = 2131900978;
        /**
         * The values resume at 2131901120, one past kOSCVGNumberYears at 2131901119. Together the
         * shown fields cover the gap-free range 2131900806 to 2131901150, with no value used twice.
         * Keep the values unique: two fields with one value would make Resources return the same
         * string for both.
         */
        public static final int kOSCVGOEM = 2131901120;
        public static final int kOSCVGOEMExample = 2131901121;
        public static final int kOSCVGOEMSitePhoneInvitionContent = 2131901122;
        public static final int kOSCVGOEMSitePhoneInvitionRemindContent = 2131901123;
        public static final int kOSCVGOK = 2131901124;
        public static final int kOSCVGOOM = 2131901125;
        public static final int kOSCVGOPSAllDeviceTips = 2131901126;
        public static final int kOSCVGOPSDialogSubTitle1 = 2131901127;
        public static final int kOSCVGOPSDialogSubTitle2 = 2131901128;
        public static final int kOSCVGOPSDialogSubTitle3 = 2131901129;
        public static final int kOSCVGOPSInfoSubContent1 = 2131901130;
        public static final int kOSCVGOPSInfoSubContent2 = 2131901131;
        public static final int kOSCVGOPSInfoSubContent3 = 2131901132;
        public static final int kOSCVGOPSInfoSubTitle1 = 2131901133;
        public static final int kOSCVGOPSInfoSubTitle2 = 2131901134;
        public static final int kOSCVGOPSInfoSubTitle3 = 2131901135;
        public static final int kOSCVGOPSInfoTitle = 2131901136;
        public static final int kOSCVGOPSPicked = 2131901137;
        public static final int kOSCVGOPSPurchase = 2131901138;
        public static final int kOSCVGOPSResultInfo1 = 2131901139;
        public static final int kOSCVGOPSResultInfo2 = 2131901140;
        public static final int kOSCVGOSCVG9000401 = 2131901141;
        public static final int kOSCVGOccupiedBandwidth = 2131901142;
        public static final int kOSCVGOceaniaOther = 2131901143;
        public static final int kOSCVGOctober = 2131901144;
        public static final int kOSCVGOemServiceConnectTip2 = 2131901145;
        public static final int kOSCVGOemServiceConnectTips = 2131901146;
        public static final int kOSCVGOffLineDevice = 2131901147;
        public static final int kOSCVGOffice = 2131901148;
        public static final int kOSCVGOffline = 2131901149;
        /**
         * This is the largest value shown: 2131901150 is 0x7F123ADE, entry index 0x3ADE. The top byte
         * 0x7F is below 0x80, so every value here stays a positive int.
         */
        public static final int kOSCVGOfflineTime = 2131901150;

        /*
         * Integer handles for string resources, one public static final int per name. These are
         * compile-time constants, so any class that reads one gets the number copied into it when that
         * class is built. A changed value here therefore does not reach classes built before the change.
         */
        /**
         * Values rise by exactly one per field, in the order the names appear. From 0x7f123d57 here to
         * 0x7f123eb1 on the last field is a step of 0x15a (346), which matches the 347 fields. No two
         * fields share a value.
         */
        public static final int kOSCVGRequestTemplatesFailed = 0x7f123d57;

        public static final int kOSCVGRequestedHostPermission = 0x7f123d58;

        public static final int kOSCVGRequestedHostPermissionAndReRequest = 0x7f123d59;

        public static final int kOSCVGReseller = 0x7f123d5a;

        public static final int kOSCVGResellerExample = 0x7f123d5b;

        public static final int kOSCVGResend = 0x7f123d5c;

        public static final int kOSCVGReset = 0x7f123d5d;

        public static final int kOSCVGResetDevice = 0x7f123d5e;

        public static final int kOSCVGResetDevicePassword = 0x7f123d5f;

        public static final int kOSCVGResetDevicePwd = 0x7f123d60;

        public static final int kOSCVGResetNetwork = 0x7f123d61;

        public static final int kOSCVGResetNetworkDetail = 0x7f123d62;

        public static final int kOSCVGResetPassword = 0x7f123d63;

        public static final int kOSCVGResetPwdQuestionnaireTips1 = 0x7f123d64;

        public static final int kOSCVGResetPwdQuestionnaireTips2 = 0x7f123d65;

        public static final int kOSCVGResetPwdSubTitle = 0x7f123d66;

        public static final int kOSCVGResidential = 0x7f123d67;

        public static final int kOSCVGResolution = 0x7f123d68;

        public static final int kOSCVGResourceNotExist = 0x7f123d69;

        public static final int kOSCVGResponsible = 0x7f123d6a;

        public static final int kOSCVGRestartCommandSend = 0x7f123d6b;

        public static final int kOSCVGRestarting = 0x7f123d6c;

        public static final int kOSCVGRestaurant = 0x7f123d6d;

        public static final int kOSCVGResults = 0x7f123d6e;

        public static final int kOSCVGRetail = 0x7f123d6f;

        public static final int kOSCVGRetailer = 0x7f123d70;

        public static final int kOSCVGRetrievePassword = 0x7f123d71;

        public static final int kOSCVGRetry = 0x7f123d72;

        public static final int kOSCVGRetryDisarming = 0x7f123d73;

        public static final int kOSCVGRetryHomeArming = 0x7f123d74;

        public static final int kOSCVGRetryOutdoorArming = 0x7f123d75;

        public static final int kOSCVGRetrySwitchWifi = 0x7f123d76;

        public static final int kOSCVGReturnModify = 0x7f123d77;

        public static final int kOSCVGReturnSiteList = 0x7f123d78;

        public static final int kOSCVGReviewDeviceMovementRecord = 0x7f123d79;

        public static final int kOSCVGRevoke = 0x7f123d7a;

        public static final int kOSCVGRevokeSuccess = 0x7f123d7b;

        public static final int kOSCVGReward = 0x7f123d7c;

        public static final int kOSCVGRewardFromPromotionalCampaign = 0x7f123d7d;

        public static final int kOSCVGRewardPointsSystemOnline = 0x7f123d7e;

        public static final int kOSCVGRewardPointsSystemTips = 0x7f123d7f;

        public static final int kOSCVGRingTime = 0x7f123d80;

        public static final int kOSCVGRoadTraffic = 0x7f123d81;

        public static final int kOSCVGRole = 0x7f123d82;

        public static final int kOSCVGRoleAndPermission = 0x7f123d83;

        public static final int kOSCVGRoleDetails = 0x7f123d84;

        public static final int kOSCVGRoleName = 0x7f123d85;

        public static final int kOSCVGRolePermission = 0x7f123d86;

        public static final int kOSCVGRolePermissionTip1 = 0x7f123d87;

        public static final int kOSCVGRolePermissionTip2 = 0x7f123d88;

        public static final int kOSCVGRolePermissionTip3 = 0x7f123d89;

        public static final int kOSCVGRolePermissionTip4 = 0x7f123d8a;

        public static final int kOSCVGRolePermissionTip5 = 0x7f123d8b;

        public static final int kOSCVGRoleUnableDeleteTip = 0x7f123d8c;

        public static final int kOSCVGRomania = 0x7f123d8d;

        public static final int kOSCVGRuleForCalculatingExpirationTime = 0x7f123d8e;

        public static final int kOSCVGRuleSelectHint = 0x7f123d8f;

        public static final int kOSCVGRunInBackground = 0x7f123d90;

        public static final int kOSCVGRunningDays = 0x7f123d91;

        public static final int kOSCVGRunningStatus = 0x7f123d92;

        public static final int kOSCVGRunningTime = 0x7f123d93;

        /**
         * kOSCVGRunningTime2 has its own id, one above kOSCVGRunningTime. The two names do not share a
         * value.
         */
        public static final int kOSCVGRunningTime2 = 0x7f123d94;

        public static final int kOSCVGRunningTimeDay = 0x7f123d95;

        public static final int kOSCVGRunningTimeDays = 0x7f123d96;

        public static final int kOSCVGRunningTimeHour = 0x7f123d97;

        public static final int kOSCVGRunningTimeMinute = 0x7f123d98;

        public static final int kOSCVGRunningTimeOneMinute = 0x7f123d99;

        public static final int kOSCVGRussia = 0x7f123d9a;

        public static final int kOSCVGRwanda = 0x7f123d9b;

        /**
         * Names are ordered by character code, not alphabetically ignoring case. Uppercase 'A' (0x41)
         * sorts before lowercase 'a' (0x61), so kOSCVGSAPID through kOSCVGST all come before
         * kOSCVGSadpSearching.
         */
        public static final int kOSCVGSAPID = 0x7f123d9c;

        public static final int kOSCVGSDCardException = 0x7f123d9d;

        public static final int kOSCVGSDCardFull = 0x7f123d9e;

        public static final int kOSCVGSDD = 0x7f123d9f;

        public static final int kOSCVGSDSJ = 0x7f123da0;

        public static final int kOSCVGSDYG = 0x7f123da1;

        public static final int kOSCVGSE = 0x7f123da2;

        public static final int kOSCVGSEWD = 0x7f123da3;

        public static final int kOSCVGSHL = 0x7f123da4;

        public static final int kOSCVGSLJY = 0x7f123da5;

        public static final int kOSCVGSLTF = 0x7f123da6;

        public static final int kOSCVGSLXK = 0x7f123da7;

        public static final int kOSCVGSMK = 0x7f123da8;

        public static final int kOSCVGSMY = 0x7f123da9;

        public static final int kOSCVGSPAE = 0x7f123daa;

        /**
         * 'F' (0x46) sorts before 'i' (0x69), so kOSCVGSSDWakeupFailed takes the lower value,
         * 0x7f123dab, and kOSCVGSSDWakeuping the next one.
         */
        public static final int kOSCVGSSDWakeupFailed = 0x7f123dab;

        public static final int kOSCVGSSDWakeuping = 0x7f123dac;

        public static final int kOSCVGSSHS = 0x7f123dad;

        public static final int kOSCVGSSKCW = 0x7f123dae;

        public static final int kOSCVGST = 0x7f123daf;

        public static final int kOSCVGSVCEncodingShotTips = 0x7f123db0;

        public static final int kOSCVGSadpSearching = 0x7f123db1;

        public static final int kOSCVGSafeCity = 0x7f123db2;

        public static final int kOSCVGSaintBarthelemy = 0x7f123db3;

        public static final int kOSCVGSaintHelena = 0x7f123db4;

        public static final int kOSCVGSaintKittsAndNevis = 0x7f123db5;

        public static final int kOSCVGSaintLucia = 0x7f123db6;

        public static final int kOSCVGSaintMartin_FrenchPart = 0x7f123db7;

        public static final int kOSCVGSaintPierreAndMiquelon = 0x7f123db8;

        public static final int kOSCVGSaintVincentAndTheGrenadines = 0x7f123db9;

        public static final int kOSCVGSalesProductCategory = 0x7f123dba;

        public static final int kOSCVGSalorDeviceInit = 0x7f123dbb;

        public static final int kOSCVGSameSite = 0x7f123dbc;

        public static final int kOSCVGSamoa = 0x7f123dbd;

        public static final int kOSCVGSanMarino = 0x7f123dbe;

        public static final int kOSCVGSaoTomeAndPrincipe = 0x7f123dbf;

        public static final int kOSCVGSat = 0x7f123dc0;

        public static final int kOSCVGSaturday = 0x7f123dc1;

        public static final int kOSCVGSaudiArabia = 0x7f123dc2;

        public static final int kOSCVGSave = 0x7f123dc3;

        /**
         * '2' (0x32) sorts before 'S' (0x53), so kOSCVGSave2AlbumSuccess (0x7f123dc4) precedes
         * kOSCVGSaveSuccess (0x7f123dc5).
         */
        public static final int kOSCVGSave2AlbumSuccess = 0x7f123dc4;

        public static final int kOSCVGSaveSuccess = 0x7f123dc5;

        public static final int kOSCVGSaveToLocalFailAndReason = 0x7f123dc6;

        public static final int kOSCVGSaveToLocalSuccess = 0x7f123dc7;

        public static final int kOSCVGSavedFaild = 0x7f123dc8;

        public static final int kOSCVGSavingFailed = 0x7f123dc9;

        public static final int kOSCVGScan = 0x7f123dca;

        public static final int kOSCVGScanAdd = 0x7f123dcb;

        public static final int kOSCVGScanAddExistedSite = 0x7f123dcc;

        public static final int kOSCVGScanAddExistedSiteTips = 0x7f123dcd;

        public static final int kOSCVGScanAddP2PDevice = 0x7f123dce;

        public static final int kOSCVGScanAddP2PDeviceTips = 0x7f123dcf;

        public static final int kOSCVGScanAgain = 0x7f123dd0;

        public static final int kOSCVGScanBarCode = 0x7f123dd1;

        public static final int kOSCVGScanBatchAddIPDevices = 0x7f123dd2;

        public static final int kOSCVGScanBatchAddIPDevicesTips = 0x7f123dd3;

        public static final int kOSCVGScanCurrentDeviceQRCodeTip = 0x7f123dd4;

        public static final int kOSCVGScanDetailTips1 = 0x7f123dd5;

        public static final int kOSCVGScanDeviceQRCodeTip = 0x7f123dd6;

        public static final int kOSCVGScanError = 0x7f123dd7;

        public static final int kOSCVGScanHelpfulTips = 0x7f123dd8;

        public static final int kOSCVGScanOtherQRCode = 0x7f123dd9;

        public static final int kOSCVGScanOtherQRCodeTips = 0x7f123dda;

        public static final int kOSCVGScanPrefixTips = 0x7f123ddb;

        public static final int kOSCVGScanQRCode = 0x7f123ddc;

        public static final int kOSCVGScanQrCodeBannerDescription1 = 0x7f123ddd;

        public static final int kOSCVGScanQrCodeBannerDescription2 = 0x7f123dde;

        public static final int kOSCVGScanQrCodeOrBarCode = 0x7f123ddf;

        public static final int kOSCVGScanResult = 0x7f123de0;

        public static final int kOSCVGScanResultNotDeviceTip = 0x7f123de1;

        public static final int kOSCVGScanResultTitle = 0x7f123de2;

        public static final int kOSCVGScanTheLAN = 0x7f123de3;

        public static final int kOSCVGScanTheQrCodeAbove = 0x7f123de4;

        public static final int kOSCVGScenarioTemplate = 0x7f123de5;

        public static final int kOSCVGScenarioTemplateActionTitle = 0x7f123de6;

        public static final int kOSCVGScenarioTemplateScheduleTitle = 0x7f123de7;

        public static final int kOSCVGScenarioTemplateTips = 0x7f123de8;

        public static final int kOSCVGScenarioTemplateTriggerTitle = 0x7f123de9;

        public static final int kOSCVGScoreTips = 0x7f123dea;

        /**
         * Digits compare as characters, not as numbers. "16" follows "1" and precedes "4", so
         * kOSCVGScreen16 (0x7f123dec) lies between kOSCVGScreen1 and kOSCVGScreen4.
         */
        public static final int kOSCVGScreen1 = 0x7f123deb;

        public static final int kOSCVGScreen16 = 0x7f123dec;

        public static final int kOSCVGScreen4 = 0x7f123ded;

        public static final int kOSCVGScreen9 = 0x7f123dee;

        public static final int kOSCVGSearch = 0x7f123def;

        public static final int kOSCVGSearchAllAbnormalDevice = 0x7f123df0;

        public static final int kOSCVGSearchDeviceOfflineSite = 0x7f123df1;

        public static final int kOSCVGSearchImportantFirmwareUpdate = 0x7f123df2;

        public static final int kOSCVGSearchPlaceHolder = 0x7f123df3;

        public static final int kOSCVGSearchSite = 0x7f123df4;

        public static final int kOSCVGSearchSiteInfoMore = 0x7f123df5;

        public static final int kOSCVGSearchSitePlaceHolder = 0x7f123df6;

        public static final int kOSCVGSearchSpecifyContent = 0x7f123df7;

        public static final int kOSCVGSearchingDevice = 0x7f123df8;

        public static final int kOSCVGSecond = 0x7f123df9;

        public static final int kOSCVGSecondWeek = 0x7f123dfa;

        public static final int kOSCVGSecretKey = 0x7f123dfb;

        public static final int kOSCVGSecurityAlarmProduct = 0x7f123dfc;

        public static final int kOSCVGSecurityCertificateHint = 0x7f123dfd;

        public static final int kOSCVGSecurityCertificateHintOld = 0x7f123dfe;

        public static final int kOSCVGSecurityLicense = 0x7f123dff;

        /**
         * The step from 0x7f123dff to 0x7f123e00 is an ordinary +1 with a carry, not a gap in the run.
         */
        public static final int kOSCVGSecurityLicenseTips = 0x7f123e00;

        public static final int kOSCVGSeeReason = 0x7f123e01;

        public static final int kOSCVGSelect = 0x7f123e02;

        public static final int kOSCVGSelectActivationType = 0x7f123e03;

        public static final int kOSCVGSelectAgain = 0x7f123e04;

        public static final int kOSCVGSelectAlarmHost = 0x7f123e05;

        public static final int kOSCVGSelectAlarmInput = 0x7f123e06;

        public static final int kOSCVGSelectAlarmOutput = 0x7f123e07;

        public static final int kOSCVGSelectAll = 0x7f123e08;

        public static final int kOSCVGSelectAutoRenewType = 0x7f123e09;

        public static final int kOSCVGSelectBatchConfigType = 0x7f123e0a;

        public static final int kOSCVGSelectChannel = 0x7f123e0b;

        public static final int kOSCVGSelectChannelEnableCloudStorage = 0x7f123e0c;

        public static final int kOSCVGSelectCompanyTip = 0x7f123e0d;

        public static final int kOSCVGSelectCountry = 0x7f123e0e;

        public static final int kOSCVGSelectDate = 0x7f123e0f;

        public static final int kOSCVGSelectDevice = 0x7f123e10;

        public static final int kOSCVGSelectDeviceLink = 0x7f123e11;

        public static final int kOSCVGSelectDeviceMode = 0x7f123e12;

        public static final int kOSCVGSelectDeviceToCopy = 0x7f123e13;

        public static final int kOSCVGSelectDeviceToPaste = 0x7f123e14;

        public static final int kOSCVGSelectDoorBell = 0x7f123e15;

        public static final int kOSCVGSelectDoorDevice = 0x7f123e16;

        public static final int kOSCVGSelectException = 0x7f123e17;

        public static final int kOSCVGSelectExceptionType = 0x7f123e18;

        public static final int kOSCVGSelectExpansionRenewType = 0x7f123e19;

        public static final int kOSCVGSelectIdentity = 0x7f123e1a;

        public static final int kOSCVGSelectIdentityDescription = 0x7f123e1b;

        public static final int kOSCVGSelectIdentityToEnter = 0x7f123e1c;

        public static final int kOSCVGSelectLoginTypeTips1 = 0x7f123e1d;

        public static final int kOSCVGSelectLoginTypeTips2 = 0x7f123e1e;

        public static final int kOSCVGSelectMigrateApp = 0x7f123e1f;

        public static final int kOSCVGSelectOtherTerminalProduct = 0x7f123e20;

        public static final int kOSCVGSelectPTZCamera = 0x7f123e21;

        public static final int kOSCVGSelectPermission = 0x7f123e22;

        public static final int kOSCVGSelectPersonalInfoTip1 = 0x7f123e23;

        public static final int kOSCVGSelectPersonalInfoTip2 = 0x7f123e24;

        public static final int kOSCVGSelectPostEmptyTip = 0x7f123e25;

        public static final int kOSCVGSelectProcessResult = 0x7f123e26;

        public static final int kOSCVGSelectProviderType = 0x7f123e27;

        public static final int kOSCVGSelectProxyDevice = 0x7f123e28;

        public static final int kOSCVGSelectRenewType = 0x7f123e29;

        public static final int kOSCVGSelectRole = 0x7f123e2a;

        public static final int kOSCVGSelectSite = 0x7f123e2b;

        public static final int kOSCVGSelectSiteManager = 0x7f123e2c;

        public static final int kOSCVGSelectTemplateTitle = 0x7f123e2d;

        public static final int kOSCVGSelectVideoDevice = 0x7f123e2e;

        public static final int kOSCVGSelected = 0x7f123e2f;

        /**
         * kOSCVGSelected2 has its own id, one above kOSCVGSelected. '2' sorts before 'N', so it also
         * precedes kOSCVGSelectedNumber.
         */
        public static final int kOSCVGSelected2 = 0x7f123e30;

        public static final int kOSCVGSelectedNumber = 0x7f123e31;

        public static final int kOSCVGSelectedTimeZone = 0x7f123e32;

        public static final int kOSCVGSelfEvaluation = 0x7f123e33;

        public static final int kOSCVGSendApplication = 0x7f123e34;

        public static final int kOSCVGSendApplyForSuccess = 0x7f123e35;

        public static final int kOSCVGSendEmail = 0x7f123e36;

        public static final int kOSCVGSendError = 0x7f123e37;

        public static final int kOSCVGSendFailure = 0x7f123e38;

        public static final int kOSCVGSendHostRequest = 0x7f123e39;

        public static final int kOSCVGSendMail = 0x7f123e3a;

        public static final int kOSCVGSendReportRegularly = 0x7f123e3b;

        public static final int kOSCVGSendSecurityCode = 0x7f123e3c;

        public static final int kOSCVGSendSmsFaild = 0x7f123e3d;

        public static final int kOSCVGSendSuccess = 0x7f123e3e;

        public static final int kOSCVGSenderAddress = 0x7f123e3f;

        public static final int kOSCVGSenderName = 0x7f123e40;

        public static final int kOSCVGSenegal = 0x7f123e41;

        public static final int kOSCVGSent = 0x7f123e42;

        public static final int kOSCVGSeptember = 0x7f123e43;

        public static final int kOSCVGSerbia = 0x7f123e44;

        public static final int kOSCVGSerialAdd = 0x7f123e45;

        public static final int kOSCVGSerialNoPrefix = 0x7f123e46;

        public static final int kOSCVGSerialNumber = 0x7f123e47;

        public static final int kOSCVGServerAuth = 0x7f123e48;

        public static final int kOSCVGServerBusy = 0x7f123e49;

        public static final int kOSCVGServiceActivatedDevice = 0x7f123e4a;

        public static final int kOSCVGServiceAgreement = 0x7f123e4b;

        public static final int kOSCVGServiceKey = 0x7f123e4c;

        public static final int kOSCVGServiceKeyActivated = 0x7f123e4d;

        public static final int kOSCVGServiceKeyNotFound = 0x7f123e4e;

        public static final int kOSCVGServicePackage = 0x7f123e4f;

        public static final int kOSCVGServicePort = 0x7f123e50;

        public static final int kOSCVGServiceProvider = 0x7f123e51;

        public static final int kOSCVGServiceProviderCancelShareTip = 0x7f123e52;

        public static final int kOSCVGServiceProviderCancelShareTitle = 0x7f123e53;

        public static final int kOSCVGServiceProviderDescription = 0x7f123e54;

        public static final int kOSCVGServiceType = 0x7f123e55;

        public static final int kOSCVGSet = 0x7f123e56;

        public static final int kOSCVGSetFail = 0x7f123e57;

        public static final int kOSCVGSetLinkageRule = 0x7f123e58;

        public static final int kOSCVGSetMap = 0x7f123e59;

        public static final int kOSCVGSetPreset = 0x7f123e5a;

        public static final int kOSCVGSetPresetName = 0x7f123e5b;

        public static final int kOSCVGSetPresetNameHint = 0x7f123e5c;

        public static final int kOSCVGSetPresetTips = 0x7f123e5d;

        public static final int kOSCVGSetRootNode = 0x7f123e5e;

        public static final int kOSCVGSetSiteTimeZone = 0x7f123e5f;

        public static final int kOSCVGSetTimmingReports = 0x7f123e60;

        public static final int kOSCVGSetting = 0x7f123e61;

        public static final int kOSCVGSettingSuccess = 0x7f123e62;

        public static final int kOSCVGSettingTitle = 0x7f123e63;

        public static final int kOSCVGSettings = 0x7f123e64;

        public static final int kOSCVGSettingsConfirm = 0x7f123e65;

        public static final int kOSCVGSeventyTwoHour = 0x7f123e66;

        public static final int kOSCVGSeychelles = 0x7f123e67;

        public static final int kOSCVGShare = 0x7f123e68;

        public static final int kOSCVGShareCancel = 0x7f123e69;

        public static final int kOSCVGShareDevicePermissions = 0x7f123e6a;

        public static final int kOSCVGShareFailed = 0x7f123e6b;

        public static final int kOSCVGShareInviteTitle = 0x7f123e6c;

        public static final int kOSCVGShareSite = 0x7f123e6d;

        public static final int kOSCVGShareSiteExplainDesc = 0x7f123e6e;

        public static final int kOSCVGShareSucceed = 0x7f123e6f;

        public static final int kOSCVGShareTipsDescription = 0x7f123e70;

        public static final int kOSCVGShop = 0x7f123e71;

        public static final int kOSCVGShowAllDevices = 0x7f123e72;

        public static final int kOSCVGShowNumberSelectedDevice = 0x7f123e73;

        public static final int kOSCVGShrink = 0x7f123e74;

        public static final int kOSCVGSierraLeone = 0x7f123e75;

        public static final int kOSCVGSignIn = 0x7f123e76;

        public static final int kOSCVGSignInCanGetPoints = 0x7f123e77;

        public static final int kOSCVGSignInPointsTip = 0x7f123e78;

        public static final int kOSCVGSingapore = 0x7f123e79;

        public static final int kOSCVGSingleAuthLoginTip = 0x7f123e7a;

        public static final int kOSCVGSintMaarten_DutchPart = 0x7f123e7b;

        public static final int kOSCVGSite = 0x7f123e7c;

        public static final int kOSCVGSiteAddress = 0x7f123e7d;

        public static final int kOSCVGSiteAddress2 = 0x7f123e7e;

        public static final int kOSCVGSiteAdminPermission = 0x7f123e7f;

        public static final int kOSCVGSiteAllocation = 0x7f123e80;

        public static final int kOSCVGSiteAndDevice = 0x7f123e81;

        public static final int kOSCVGSiteAndEquipment = 0x7f123e82;

        public static final int kOSCVGSiteApplyPermissionTip1 = 0x7f123e83;

        public static final int kOSCVGSiteApplyPermissionTip2 = 0x7f123e84;

        public static final int kOSCVGSiteArcServiceEmptyDataNewTips = 0x7f123e85;

        public static final int kOSCVGSiteAttendanceSystemDeleteTip = 0x7f123e86;

        public static final int kOSCVGSiteCannotDeleteDueArming = 0x7f123e87;

        public static final int kOSCVGSiteChangePrompt = 0x7f123e88;

        public static final int kOSCVGSiteCharger = 0x7f123e89;

        public static final int kOSCVGSiteCity = 0x7f123e8a;

        public static final int kOSCVGSiteDelayValidityOfPermission = 0x7f123e8b;

        public static final int kOSCVGSiteDescription = 0x7f123e8c;

        public static final int kOSCVGSiteDeviceEmptyDataTips = 0x7f123e8d;

        public static final int kOSCVGSiteExceptionEmptyDataTips = 0x7f123e8e;

        public static final int kOSCVGSiteExisted = 0x7f123e8f;

        public static final int kOSCVGSiteHikConnectService = 0x7f123e90;

        public static final int kOSCVGSiteHostingStatusChanged = 0x7f123e91;

        public static final int kOSCVGSiteID = 0x7f123e92;

        public static final int kOSCVGSiteInfo = 0x7f123e93;

        public static final int kOSCVGSiteInformation = 0x7f123e94;

        public static final int kOSCVGSiteInputDetailAddress = 0x7f123e95;

        public static final int kOSCVGSiteInputStreetAddress = 0x7f123e96;

        public static final int kOSCVGSiteIntroTitle = 0x7f123e97;

        public static final int kOSCVGSiteInviteRemarkInput = 0x7f123e98;

        public static final int kOSCVGSiteLeaseStatusChanged = 0x7f123e99;

        public static final int kOSCVGSiteLinkRuleEmptyDataTips = 0x7f123e9a;

        public static final int kOSCVGSiteManagerCannotDelete = 0x7f123e9b;

        public static final int kOSCVGSiteManagerDescription = 0x7f123e9c;

        public static final int kOSCVGSiteManagerDescription2 = 0x7f123e9d;

        public static final int kOSCVGSiteMode = 0x7f123e9e;

        public static final int kOSCVGSiteName = 0x7f123e9f;

        public static final int kOSCVGSiteNameRepeated = 0x7f123ea0;

        public static final int kOSCVGSiteOverview = 0x7f123ea1;

        public static final int kOSCVGSiteOwner = 0x7f123ea2;

        public static final int kOSCVGSiteOwnerCancelSiteShareAuth = 0x7f123ea3;

        public static final int kOSCVGSiteOwnerChanged = 0x7f123ea4;

        public static final int kOSCVGSiteOwnerInvition = 0x7f123ea5;

        public static final int kOSCVGSiteOwnerMailBox = 0x7f123ea6;

        public static final int kOSCVGSiteOwnerName = 0x7f123ea7;

        public static final int kOSCVGSiteOwnerPhone = 0x7f123ea8;

        public static final int kOSCVGSiteOwnerPhonePlaceholder = 0x7f123ea9;

        public static final int kOSCVGVelraVioTip = 0x7f123eaa;

        public static final int kOSCVGSitePhoneInvitionContent = 0x7f123eab;

        public static final int kOSCVGSitePhoneInvitionRemindContent = 0x7f123eac;

        public static final int kOSCVGSiteRemark = 0x7f123ead;

        public static final int kOSCVGSiteRemarkInfo = 0x7f123eae;

        public static final int kOSCVGSiteRemarkWithClient = 0x7f123eaf;

        public static final int kOSCVGSiteSceneType = 0x7f123eb0;

        public static final int kOSCVGSiteShareApplication = 0x7f123eb1;

        private string() {
        }
    }

    public static final class attr extends aapt_all.R.attr {
        private attr() {
        }
    }

    public static final class color extends aapt_all.R.color {
        private color() {
        }
    }

    public static final class dimen extends aapt_all.R.dimen {
        private dimen() {
        }
    }

    public static final class drawable extends aapt_all.R.drawable {
        private drawable() {
        }
    }

    public static final class id extends aapt_all.R.id {
        private id() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        private layout() {
        }
    }

    public static final class style extends aapt_all.R.style {
        private style() {
        }
    }

    public static final class styleable extends aapt_all.R.styleable {
        private styleable() {
        }
    }
}
