package hik.common.os.localizablemanagement;

public final class R {

	public static final class array extends aapt_all.R.array {
		public static final int oslm_inner_language = 0x7f030014;
		public static final int support_update_languages = 0x7f030016;

		private array() {
		}
	}

	public static final class raw extends aapt_all.R.raw {
		public static final int keep = 0x7f11000a;
		public static final int oslm_version = 0x7f110015;

		private raw() {
		}
	}

	public static final class string extends aapt_all.R.string {
		public static final int H3c = 0x7f120004;
		public static final int H8c = 0x7f120005;
		public static final int HikApAc_now_name = 0x7f120006;
		public static final int HikApAc_recent_day_name = 0x7f120007;
		public static final int HikApAc_remove_allow_list_info_msg = 0x7f120008;
		public static final int HikApAc_remove_allow_list_title_msg = 0x7f120009;
		public static final int KOSCVGCancelSiteArcShareTips = 0x7f12000d;
		public static final int KOSCVGCancelSiteShareTips = 0x7f12000e;
		public static final int KOSCVGErrorVMS021005 = 0x7f12000f;
		public static final int KOSCVGHCCContent1 = 0x7f120010;
		public static final int KOSCVGHCCContent2 = 0x7f120011;
		public static final int KOSCVGPTZParamUnconfigured = 0x7f120012;
		public static final int KSOCVGCATNonePermissionTips1 = 0x7f120013;
		public static final int KSOCVGCATNonePermissionTips2 = 0x7f120014;
		public static final int OTAP0x00100562 = 0x7f120018;
		public static final int OTAP0x00100563 = 0x7f120019;
		public static final int OTAP0x00100564 = 0x7f12001a;
		public static final int OTAP0x00100565 = 0x7f12001b;
		public static final int OTAP0x0010056B = 0x7f12001c;
		public static final int OTAP0x0010056C = 0x7f12001d;
		public static final int OTAP0x00100571 = 0x7f12001e;
		public static final int OTAP0x00100573 = 0x7f12001f;
		public static final int OTAP0x00100580 = 0x7f120020;
		public static final int OTAP0x00100582 = 0x7f120021;
		public static final int OTAP0x00100585 = 0x7f120022;
		public static final int OTAP0x00100586 = 0x7f120023;
		public static final int OTAP0x00100700 = 0x7f120024;
		public static final int OTAP0x00100702 = 0x7f120025;
		public static final int OTAP0x00100704 = 0x7f120026;
		public static final int OTAP0x00100783 = 0x7f120027;
		public static final int OTAP0x00100784 = 0x7f120028;
		public static final int OTAP0x0020002f = 0x7f120029;
		public static final int OTAP0x00400040 = 0x7f12002a;
		public static final int OTAP0x00400131 = 0x7f12002b;
		public static final int OTAP0x20000003 = 0x7f12002c;
		public static final int OTAP0x30008009 = 0x7f12002d;
		public static final int OTAP0x30008052 = 0x7f12002e;
		public static final int OTAP0x30008053 = 0x7f12002f;
		public static final int OTAP0x4000A35D = 0x7f120030;
		public static final int OTAP0x4000A50E = 0x7f120031;
		public static final int able_to_remove_log_tips = 0x7f120054;
		public static final int able_to_remove_log_title = 0x7f120055;
		public static final int ac_peripheral_critical_update_content = 0x7f120057;
		public static final int ac_peripheral_critical_update_title = 0x7f120059;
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
		public static final int add_chime_add_tip = 0x7f120073;
		public static final int add_chime_title = 0x7f120074;
		public static final int add_choose_add_type = 0x7f120075;
		public static final int add_device = 0x7f120076;
		public static final int add_device_bind_to_your_account = 0x7f120078;
		public static final int add_device_connecting_net = 0x7f120079;
		public static final int add_device_failreason1 = 0x7f12007a;
		public static final int add_device_failreason2 = 0x7f12007b;
		public static final int add_device_failreason3 = 0x7f12007c;
		public static final int add_device_failreason4 = 0x7f12007d;
		public static final int add_device_not_connect_warming = 0x7f12007f;
		public static final int add_device_request_failed = 0x7f120080;
		public static final int add_device_reset_btn_ok = 0x7f120081;
		public static final int add_device_ys_ipc_audio_reset_success = 0x7f120082;
		public static final int add_device_ys_ipc_open_hotspot_success = 0x7f120083;
		public static final int add_doorbell_device = 0x7f120084;
		public static final int add_first_custom_doorbell_type = 0x7f120086;
		public static final int add_first_doorbell_type = 0x7f120087;
		public static final int add_go_link = 0x7f120088;
		public static final int add_indicator_flash_type = 0x7f12008a;
		public static final int add_indicator_flash_type_flash_slowly = 0x7f12008b;
		public static final int add_net_repair = 0x7f12008c;
		public static final int add_open_device_wifi = 0x7f12008e;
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
		public static final int agree_hc_service = 0x7f1200c4;
		public static final int ai_input_hint_name = 0x7f1200c5;
		public static final int ai_message_tip = 0x7f1200c6;
		public static final int ai_net_error_name = 0x7f1200c7;
		public static final int ai_output_stop_name = 0x7f1200c8;
		public static final int ai_thinking = 0x7f1200c9;
		public static final int ai_thinking_complete = 0x7f1200ca;
		public static final int aifeature_tm_confirm = 0x7f1200cb;
		public static final int alarm_host_ax2 = 0x7f1200cc;
		public static final int alarm_subdevice_upgrade_10001_msg = 0x7f1200ce;
		public static final int alarm_subdevice_upgrade_10031_msg = 0x7f1200cf;
		public static final int alarm_subdevice_upgrade_20002_msg = 0x7f1200d0;
		public static final int alarm_subdevice_upgrade_20007_msg = 0x7f1200d1;
		public static final int alarm_subdevice_upgrade_70010_msg = 0x7f1200d2;
		public static final int alarm_subdevice_upgrade_70011_msg = 0x7f1200d3;
		public static final int alarm_subdevice_upgrade_70012_msg = 0x7f1200d4;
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
		public static final int arcode_wifi = 0x7f120199;
		public static final int arid_arcore_apk_not_install_name = 0x7f12019a;
		public static final int arid_arcore_apk_too_old_name = 0x7f12019b;
		public static final int arid_associated_link_name = 0x7f12019c;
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
		public static final int arid_phone_configuration_low_affect_display_msg = 0x7f1201c4;
		public static final int arid_poe_power_supply_abnormal_name = 0x7f1201c5;
		public static final int arid_poe_power_supply_normal_name = 0x7f1201c6;
		public static final int arid_port_info_name = 0x7f1201c7;
		public static final int arid_port_vlan_name = 0x7f1201c8;
		public static final int arid_scan_env_first_msg = 0x7f1201c9;
		public static final int arid_scan_viewfinder_tips_msg = 0x7f1201ca;
		public static final int arid_see_supported_models_name = 0x7f1201cb;
		public static final int arid_supported_devices_desc_text1_msg = 0x7f1201cd;
		public static final int arid_supported_devices_desc_text2_msg = 0x7f1201ce;
		public static final int arid_supportted_devices_name = 0x7f1201cf;
		public static final int arid_switch_func_step1_desc_msg = 0x7f1201d0;
		public static final int arid_switch_func_step2_desc_msg = 0x7f1201d1;
		public static final int arid_switch_func_step3_desc_msg = 0x7f1201d2;
		public static final int arid_switch_func_step4_desc_msg = 0x7f1201d3;
		public static final int arid_switch_port_map_name = 0x7f1201d4;
		public static final int arid_vlan_type_name = 0x7f1201d6;
		public static final int au_add_audio_name = 0x7f1201db;
		public static final int au_audio_file_duration_too_long_msg = 0x7f1201dc;
		public static final int au_audio_file_too_large_kb_msg = 0x7f1201dd;
		public static final int au_audio_file_too_large_msg = 0x7f1201de;
		public static final int au_audio_format_size_limit_kb_msg = 0x7f1201df;
		public static final int au_audio_format_size_limit_msg = 0x7f1201e0;
		public static final int au_audio_select_button = 0x7f1201e1;
		public static final int au_audio_select_des_msg = 0x7f1201e2;
		public static final int au_audio_select_des_wlgf_device_msg = 0x7f1201e3;
		public static final int au_audio_select_msg = 0x7f1201e4;
		public static final int au_audio_wlgf_format_size_limit_msg = 0x7f1201e5;
		public static final int au_complete_button = 0x7f1201e6;

        // Generated resource identifiers; the nested string class holds string resource ids.
        public static final int hc_independent_wifi_smoke_sensor_name=0x7f1211d3;
        public static final int hc_indicator_status_done=0x7f1211d4;
        public static final int hc_input_password_msg=0x7f1211d5;
        public static final int hc_input_verify_code=0x7f1211d6;
        public static final int hc_install_type_name=0x7f1211d7;
        public static final int hc_ipc_reset_introduce1_msg=0x7f1211d8;
        public static final int hc_join_download_list_now_msg=0x7f1211d9;
        public static final int hc_k2300_series=0x7f1211da;
        public static final int hc_license_activate_code_confirm_name=0x7f1211db;
        public static final int hc_license_activate_result_success_name=0x7f1211dc;
        public static final int hc_license_alarm_device_full_name=0x7f1211dd;
        public static final int hc_license_confirm_active_name=0x7f1211de;
        public static final int hc_light_color_name=0x7f1211df;
        public static final int hc_link_camera_failed_name=0x7f1211e0;
        public static final int hc_lite_service_name=0x7f1211e1;
        public static final int hc_live_streaming_settings_name=0x7f1211e2;
        public static final int hc_look_download_list=0x7f1211e3;
        public static final int hc_media_play_common_opt_name=0x7f1211e4;
        public static final int hc_media_play_opt_edit_tip=0x7f1211e5;
        public static final int hc_media_play_opt_order=0x7f1211e6;
        public static final int hc_mind_audio_msg=0x7f1211e7;
        public static final int hc_mind_audio_name=0x7f1211e8;
        public static final int hc_mine_album_name=0x7f1211e9;
        public static final int hc_network_optimization=0x7f1211ea;
        public static final int hc_network_power_amplifier_name=0x7f1211eb;
        public static final int hc_network_setting=0x7f1211ec;
        public static final int hc_normal_fisheye_expansion_name=0x7f1211ed;
        public static final int hc_not_bluelight=0x7f1211ee;
        public static final int hc_not_bluelight_quick=0x7f1211ef;
        public static final int hc_not_bluelight_status=0x7f1211f0;
        public static final int hc_nvs_device_name=0x7f1211f1;
        public static final int hc_nvs_network_link_ipc1=0x7f1211f2;
        public static final int hc_nvs_network_link_ipc2=0x7f1211f3;
        public static final int hc_nvs_network_link_tip1=0x7f1211f4;
        public static final int hc_nvs_network_link_tip2=0x7f1211f5;
        public static final int hc_nvs_plc_network_link_tip1=0x7f1211f6;
        public static final int hc_nvs_prepare_work=0x7f1211f7;
        public static final int hc_offline_time_unknown_name=0x7f1211f8;
        public static final int hc_one_download_success_msg=0x7f1211f9;
        public static final int hc_open_hpp_app_btn_name=0x7f1211fa;
        public static final int hc_open_setting_function_name=0x7f1211fb;
        public static final int hc_opt_fail=0x7f1211fc;
        public static final int hc_over_limit_hint=0x7f1211fd;
        public static final int hc_passage_state_close_name=0x7f1211fe;
        public static final int hc_passage_state_open_name=0x7f1211ff;
        public static final int hc_password_error_left_try_count_msg=0x7f121200;
        public static final int hc_personal_album=0x7f121201;
        public static final int hc_playback_download_tips_msg=0x7f121202;
        public static final int hc_playback_save_tip_msg=0x7f121203;
        public static final int hc_plc_nvs_check_tip=0x7f121204;
        public static final int hc_plc_nvs_device_name=0x7f121205;
        public static final int hc_plc_nvs_prepare_work=0x7f121206;
        public static final int hc_power_on_name=0x7f121207;
        public static final int hc_preset_hint_msg=0x7f121208;
        public static final int hc_press_shout_button=0x7f121209;
        public static final int hc_professional_service_name=0x7f12120a;
        public static final int hc_ptz_name_rule_msg=0x7f12120b;
        public static final int hc_public_active_risk_password_tips=0x7f12120c;
        public static final int hc_public_cancel=0x7f12120d;
        public static final int hc_public_confirm=0x7f12120e;
        public static final int hc_public_device_password=0x7f12120f;
        public static final int hc_public_kNetDvrErrorNetworkConnectFail=0x7f121210;
        public static final int hc_public_kPassword=0x7f121211;
        public static final int hc_public_net_repair_connect_wifi_tips=0x7f121212;
        public static final int hc_public_new=0x7f121213;
        public static final int hc_public_next_button_txt=0x7f121214;
        public static final int hc_public_ok=0x7f121215;
        public static final int hc_public_on=0x7f121216;
        public static final int hc_public_operational_fail=0x7f121217;
        public static final int hc_public_permission_not_yet=0x7f121218;
        public static final int hc_public_retry=0x7f121219;
        public static final int hc_public_servic_item_text=0x7f12121a;
        public static final int hc_record_download_max_name=0x7f12121b;
        public static final int hc_red_and_blue_light_name=0x7f12121c;
        public static final int hc_red_blue_lights_flash_alternately_name=0x7f12121d;
        public static final int hc_region_rule_regist_new_account_tip_msg=0x7f12121e;
        public static final int hc_regist_newaccount_name=0x7f12121f;
        public static final int hc_remain_locked_name=0x7f121220;
        public static final int hc_remain_unlocked_name=0x7f121221;
        public static final int hc_reset_by_email_button=0x7f121222;
        public static final int hc_resouce_edit_name_error_msg=0x7f121223;
        public static final int hc_retrieve_password=0x7f121224;
        public static final int hc_retry_link=0x7f121225;
        public static final int hc_rp_no_share_permission_error_name=0x7f121226;
        public static final int hc_saved2album_name=0x7f121227;
        public static final int hc_search_no_device_hint_msg=0x7f121228;
        public static final int hc_search_no_device_name=0x7f121229;
        public static final int hc_seek_camera_fail_device_not_support_msg=0x7f12122a;
        public static final int hc_select_online_mode_name=0x7f12122b;
        public static final int hc_send_message=0x7f12122c;
        public static final int hc_sensitive_msg=0x7f12122d;
        public static final int hc_service_anpr_over_limit_msg=0x7f12122e;
        public static final int hc_set_as_smart_reminder=0x7f12122f;
        // Blank final; its value is assigned elsewhere in this class.
        public static final int hc_setting_success_name;
        public static final int hc_share_group_select_msg=0x7f121232;
        public static final int hc_shared_device_be_add_tip_msg=0x7f121233;
        public static final int hc_sim_card_choose_pay_type=0x7f121234;
        public static final int hc_sim_card_confirmmation_name=0x7f121235;
        public static final int hc_sim_card_continue_to_pay_button=0x7f121236;
        public static final int hc_sim_card_package_taxes_name=0x7f121237;
        public static final int hc_sim_card_refunded=0x7f121238;
        public static final int hc_sim_card_unlock_fail=0x7f121239;
        public static final int hc_sim_card_view_the_order_button=0x7f12123a;
        public static final int hc_sim_card_waiting_for_payment=0x7f12123b;
        public static final int hc_sim_pkg_expire_msg=0x7f12123c;
        public static final int hc_sim_renewal_soon_btn=0x7f12123d;
        public static final int hc_smoke_detector_confirm_light_on_new_new_name=0x7f12123e;
        public static final int hc_smoke_detector_confirm_tips_new_new_msg=0x7f12123f;
        public static final int hc_solar_ipc_auto_active_hint=0x7f121240;
        public static final int hc_speed_high_name=0x7f121241;
        public static final int hc_speed_low_name=0x7f121242;
        public static final int hc_storage_available_capacity_name=0x7f121243;
        public static final int hc_storage_detecting_name=0x7f121244;
        public static final int hc_storage_disk_and_sdcard_uninit_tip=0x7f121245;
        public static final int hc_storage_error_skip_msg=0x7f121246;
        public static final int hc_storage_format_button=0x7f121247;
        public static final int hc_storage_hhd_init_button=0x7f121248;
        public static final int hc_storage_manager_name=0x7f121249;
        public static final int hc_storage_reinit_button=0x7f12124a;
        public static final int hc_storage_sata_abnormal=0x7f12124b;
        public static final int hc_storage_sata_abnormal_msg=0x7f12124c;
        public static final int hc_storage_sata_formatted_failed_msg=0x7f12124d;
        public static final int hc_storage_sata_notexist=0x7f12124e;
        public static final int hc_storage_sata_notexist_msg=0x7f12124f;
        public static final int hc_storage_sata_ok=0x7f121250;
        public static final int hc_storage_sata_unformatted=0x7f121251;
        public static final int hc_storage_sd_abnormal_msg=0x7f121252;
        public static final int hc_storage_sd_formating=0x7f121253;
        public static final int hc_storage_sd_formatted_failed_msg=0x7f121254;
        public static final int hc_storage_sd_ok=0x7f121255;
        public static final int hc_storage_sd_unformatted=0x7f121256;
        public static final int hc_storage_sdcard_init_button=0x7f121257;
        public static final int hc_storage_stata_formating=0x7f121258;
        public static final int hc_sys_maintain_perf_msg=0x7f121259;
        public static final int hc_sys_maintain_perf_time_msg=0x7f12125a;
        public static final int hc_talking_end_hit_msg=0x7f12125b;
        public static final int hc_talking_hint_title_msg=0x7f12125c;
        public static final int hc_team_album_name=0x7f12125d;
        public static final int hc_traffic_statistics_name=0x7f12125e;
        public static final int hc_turn_on_device_hotpot_name=0x7f12125f;
        public static final int hc_unconfiged=0x7f121260;
        public static final int hc_vms006036_msg=0x7f121261;
        public static final int hc_vms_permission_video_intercom_name=0x7f121262;
        public static final int hc_vqa_welcome_title=0x7f121264;
        public static final int hc_wait_for_download_msg=0x7f121265;
        public static final int hc_wait_retry=0x7f121266;
        public static final int hc_white_light_name=0x7f121267;
        public static final int hc_wifi_config_tool_name=0x7f121268;
        public static final int hc_wifi_no_signal=0x7f121269;
        public static final int hc_wifi_signal_poor=0x7f12126a;
        public static final int hc_window_split_name=0x7f12126b;
        public static final int hc_wired_network=0x7f12126c;
        public static final int hcb_add_perset_button=0x7f12126d;
        public static final int hcb_alarm_output_name=0x7f12126e;
        public static final int hcb_aperture_button=0x7f12126f;
        public static final int hcb_delete_preset_button=0x7f121270;
        public static final int hcb_edit_name_button=0x7f121271;
        public static final int hcb_edit_preset_name=0x7f121272;
        public static final int hcb_focus_button=0x7f121273;
        public static final int hcb_preset_delete_confirm_msg=0x7f121274;
        public static final int hcb_ptz_control_name=0x7f121275;
        public static final int hcb_rotational_speed_name=0x7f121276;
        public static final int hcb_server_provider_name_msg=0x7f121277;
        public static final int hcb_walkie_name=0x7f121278;
        public static final int hcb_zoom_button=0x7f121279;
        public static final int hcc_add_camera_button=0x7f12127a;
        public static final int hcc_add_device_name=0x7f12127b;
        public static final int hcc_add_devices_btn=0x7f12127c;
        public static final int hcc_alarmcheck_button=0x7f12127d;
        public static final int hcc_all_name=0x7f12127e;
        public static final int hcc_analysis_determine_name=0x7f12127f;
        public static final int hcc_battery_info_name=0x7f121280;
        public static final int hcc_bitrate_kbs_name=0x7f121281;
        public static final int hcc_call_retrieval_name=0x7f121282;
        public static final int hcc_camera_auto_button=0x7f121283;
        public static final int hcc_camera_select_name=0x7f121284;
        public static final int hcc_camera_sleeping_msg=0x7f121285;
        public static final int hcc_camera_wakeup_fail_name=0x7f121286;
        public static final int hcc_camera_waking_up_name=0x7f121287;
        public static final int hcc_cameraname_name=0x7f121288;
        public static final int hcc_clear_camera_sel_name=0x7f121289;
        public static final int hcc_close_door_name=0x7f12128a;
        public static final int hcc_current_battery_name=0x7f12128b;
        public static final int hcc_delete_affirm_name=0x7f12128c;
        public static final int hcc_device_manager_name=0x7f12128d;
        public static final int hcc_device_name=0x7f12128e;
        public static final int hcc_device_name_name=0x7f12128f;
        public static final int hcc_device_password_name=0x7f121290;
        public static final int hcc_device_serial_number_name=0x7f121291;
        public static final int hcc_devicedisk_unconfig_msg=0x7f121292;
        public static final int hcc_door_keep_close_name=0x7f121293;
        public static final int hcc_empty_alarmout_msg=0x7f121294;
        public static final int hcc_end_name=0x7f121295;
        public static final int hcc_error_ezmidware010213_msg=0x7f121296;
        public static final int hcc_error_ezmidware030026_msg=0x7f121297;
        public static final int hcc_error_vms002001_msg=0x7f121298;
        public static final int hcc_error_vms002003_msg=0x7f121299;
        public static final int hcc_error_vms002023_msg=0x7f12129a;
        public static final int hcc_error_vms002027_msg=0x7f12129b;
        public static final int hcc_error_vms002028_msg=0x7f12129c;
        public static final int hcc_error_vms003001_msg=0x7f12129d;
        public static final int hcc_error_vms003003_msg=0x7f12129e;
        public static final int hcc_error_vms003007_msg=0x7f12129f;
        public static final int hcc_error_vms003008_msg=0x7f1212a0;
        public static final int hcc_error_vms003010_msg=0x7f1212a1;
        public static final int hcc_error_vms003020_msg=0x7f1212a2;
        public static final int hcc_error_vms003021_msg=0x7f1212a3;
        public static final int hcc_error_vms003022_msg=0x7f1212a4;
        public static final int hcc_error_vms003023_msg=0x7f1212a5;
        public static final int hcc_error_vms003024_msg=0x7f1212a6;
        public static final int hcc_error_vms003025_msg=0x7f1212a7;
        public static final int hcc_error_vms003026_msg=0x7f1212a8;
        public static final int hcc_error_vms003027_msg=0x7f1212a9;
        public static final int hcc_error_vms003028_msg=0x7f1212aa;
        public static final int hcc_error_vms003029_msg=0x7f1212ab;
        public static final int hcc_error_vms003030_msg=0x7f1212ac;
        public static final int hcc_error_vms003031_msg=0x7f1212ad;
        public static final int hcc_error_vms003032_msg=0x7f1212ae;
        public static final int hcc_error_vms003033_msg=0x7f1212af;
        public static final int hcc_error_vms003034_msg=0x7f1212b0;
        public static final int hcc_error_vms003037_msg=0x7f1212b1;
        public static final int hcc_error_vms020003_msg=0x7f1212b2;
        public static final int hcc_error_vms020004_msg=0x7f1212b3;
        public static final int hcc_error_vms020008_msg=0x7f1212b4;
        public static final int hcc_error_vms021001_msg=0x7f1212b5;
        public static final int hcc_error_vms021009_msg=0x7f1212b6;
        public static final int hcc_error_vms021010_msg=0x7f1212b7;
        public static final int hcc_error_vms021103_msg=0x7f1212b8;
        public static final int hcc_error_vms021105_msg=0x7f1212b9;
        public static final int hcc_error_vms021106_msg=0x7f1212ba;
        public static final int hcc_error_vms021107_msg=0x7f1212bb;
        public static final int hcc_error_vms021108_msg=0x7f1212bc;
        public static final int hcc_error_vms021109_msg=0x7f1212bd;
        public static final int hcc_error_vms021110_msg=0x7f1212be;
        public static final int hcc_error_vms021111_msg=0x7f1212bf;
        public static final int hcc_error_vms021112_msg=0x7f1212c0;
        public static final int hcc_error_vms021301_msg=0x7f1212c1;
        public static final int hcc_error_vms021302_msg=0x7f1212c2;
        public static final int hcc_error_vms021303_msg=0x7f1212c3;
        public static final int hcc_error_vms021304_msg=0x7f1212c4;
        public static final int hcc_error_vms021305_msg=0x7f1212c5;
        public static final int hcc_error_vms021306_msg=0x7f1212c6;
        public static final int hcc_error_vms021309_msg=0x7f1212c7;
        public static final int hcc_error_vms021311_msg=0x7f1212c8;
        public static final int hcc_error_vms021312_msg=0x7f1212c9;
        public static final int hcc_error_vms021313_msg=0x7f1212ca;
        public static final int hcc_error_vms021315_msg=0x7f1212cb;
        public static final int hcc_error_vms021316_msg=0x7f1212cc;
        public static final int hcc_error_vms021317_msg=0x7f1212cd;
        public static final int hcc_error_vms021326_msg=0x7f1212ce;
        public static final int hcc_error_vms021327_msg=0x7f1212cf;
        public static final int hcc_error_vms021328_msg=0x7f1212d0;
        public static final int hcc_error_vms021329_msg=0x7f1212d1;
        public static final int hcc_error_vms021330_msg=0x7f1212d2;
        public static final int hcc_error_vms021331_msg=0x7f1212d3;
        public static final int hcc_error_vms021332_msg=0x7f1212d4;
        public static final int hcc_error_vms021401_msg=0x7f1212d5;
        public static final int hcc_error_vms021402_msg=0x7f1212d6;
        public static final int hcc_error_vms021403_msg=0x7f1212d7;
        public static final int hcc_error_vms021404_msg=0x7f1212d8;
        public static final int hcc_error_vms022502_msg=0x7f1212d9;
        public static final int hcc_error_vms022503_msg=0x7f1212da;
        public static final int hcc_error_vms022504_msg=0x7f1212db;
        public static final int hcc_error_vms022505_msg=0x7f1212dc;
        public static final int hcc_error_vms022506_msg=0x7f1212dd;
        public static final int hcc_error_vms022507_msg=0x7f1212de;
        public static final int hcc_error_vms022508_msg=0x7f1212df;
        public static final int hcc_error_vms022509_msg=0x7f1212e0;
        public static final int hcc_error_vms022510_msg=0x7f1212e1;
        public static final int hcc_error_vms022519_msg=0x7f1212e2;
        public static final int hcc_error_vms022999_msg=0x7f1212e3;
        public static final int hcc_error_vms023002_msg=0x7f1212e4;
        public static final int hcc_error_vms023006_msg=0x7f1212e5;
        public static final int hcc_error_vms023007_msg=0x7f1212e6;
        public static final int hcc_error_vms024001_msg=0x7f1212e7;
        public static final int hcc_error_vms024002_msg=0x7f1212e8;
        public static final int hcc_error_vms024003_msg=0x7f1212e9;
        public static final int hcc_error_vms024004_msg=0x7f1212ea;
        public static final int hcc_error_vms024005_msg=0x7f1212eb;
        public static final int hcc_error_vms024006_msg=0x7f1212ec;
        public static final int hcc_error_vms024007_msg=0x7f1212ed;
        public static final int hcc_error_vms031001_msg=0x7f1212ee;
        public static final int hcc_error_vms031002_msg=0x7f1212ef;
        public static final int hcc_error_vms031003_msg=0x7f1212f0;
        public static final int hcc_error_vms031004_msg=0x7f1212f1;
        public static final int hcc_error_vms031005_msg=0x7f1212f2;
        public static final int hcc_error_vms036001_msg=0x7f1212f3;
        public static final int hcc_error_vms036002_msg=0x7f1212f4;
        public static final int hcc_error_vms036003_msg=0x7f1212f5;
        public static final int hcc_error_vms036004_msg=0x7f1212f6;
        public static final int hcc_error_vms036005_msg=0x7f1212f7;
        public static final int hcc_error_vms036006_msg=0x7f1212f8;
        public static final int hcc_error_vms036011_msg=0x7f1212f9;
        public static final int hcc_error_vms036012_msg=0x7f1212fa;
        public static final int hcc_error_vms036013_msg=0x7f1212fb;
        public static final int hcc_error_vms036014_msg=0x7f1212fc;
        public static final int hcc_error_vms036015_msg=0x7f1212fd;
        public static final int hcc_error_vms036016_msg=0x7f1212fe;
        public static final int hcc_error_vms036017_msg=0x7f1212ff;
        public static final int hcc_error_vms036018_msg=0x7f121300;
        public static final int hcc_error_vms036019_msg=0x7f121301;
        public static final int hcc_error_vms036020_msg=0x7f121302;
        public static final int hcc_errorvms002019_msg=0x7f121303;
        public static final int hcc_event_recording_name=0x7f121304;
        public static final int hcc_event_tag_name=0x7f121305;
        public static final int hcc_oblatix_change_speed_failed_msg=0x7f121306;
        public static final int hcc_fec_name=0x7f121307;
        public static final int hcc_heatmap_month_april=0x7f121308;
        public static final int hcc_heatmap_month_august=0x7f121309;
        public static final int hcc_heatmap_month_december=0x7f12130a;
        public static final int hcc_heatmap_month_february=0x7f12130b;
        public static final int hcc_heatmap_month_january=0x7f12130c;
        public static final int hcc_heatmap_month_july=0x7f12130d;
        public static final int hcc_heatmap_month_june=0x7f12130e;
        public static final int hcc_heatmap_month_march=0x7f12130f;
        public static final int hcc_heatmap_month_may=0x7f121310;
        public static final int hcc_heatmap_month_november=0x7f121311;
        public static final int hcc_heatmap_month_october=0x7f121312;
        public static final int hcc_heatmap_month_september=0x7f121313;
        public static final int hcc_internalError_name=0x7f121314;
        public static final int hcc_ip_address_name=0x7f121315;
        public static final int hcc_load_failed_msg=0x7f121316;
        public static final int hcc_loading_name=0x7f121317;
        public static final int hcc_manual_tag_name=0x7f121318;
        public static final int hcc_more_name=0x7f121319;
        public static final int hcc_network_error_msg=0x7f12131a;
        public static final int hcc_network_segment_nosame_msg=0x7f12131b;
        public static final int hcc_no_data_name=0x7f12131c;
        public static final int hcc_no_recent_played_name=0x7f12131d;
        public static final int hcc_no_record_segment_name=0x7f12131e;
        public static final int hcc_notSupport_name=0x7f12131f;
        public static final int hcc_oprate_devices_failed_msg=0x7f121320;
        public static final int hcc_password_rule1_name=0x7f121321;
        public static final int hcc_password_rule2_name=0x7f121322;
        public static final int hcc_password_rule3_name=0x7f121323;
        public static final int hcc_password_rule4_name=0x7f121324;
        public static final int hcc_person_name=0x7f121325;
        public static final int hcc_play_max_tips_name=0x7f121326;
        public static final int hcc_play_stop_inactivity_msg=0x7f121327;
        public static final int hcc_please_enter_name=0x7f121328;
        public static final int hcc_please_input_name_msg=0x7f121329;
        public static final int hcc_privacy_and_name=0x7f12132a;
        public static final int hcc_record_number_name=0x7f12132b;
        public static final int hcc_record_segment_search_failed_name=0x7f12132c;
        public static final int hcc_record_type_name=0x7f12132d;
        public static final int hcc_resolving_power_name=0x7f12132e;
        public static final int hcc_retry_button=0x7f12132f;
        public static final int hcc_risky_password_msg=0x7f121330;
        public static final int hcc_saved_to_album_msg=0x7f121331;
        public static final int hcc_scan_again_name=0x7f121332;
        public static final int hcc_search_failed_msg=0x7f121333;
        public static final int hcc_server_device_connect_failed_name=0x7f121334;
        public static final int hcc_set_windowlayout_name=0x7f121335;
        public static final int hcc_stream_info_name=0x7f121336;
        public static final int hcc_switch_playback_speed_name=0x7f121337;
        public static final int hcc_switch_stream_name=0x7f121338;
        public static final int hcc_talking_msg=0x7f121339;
        public static final int hcc_target_type_name=0x7f12133a;
        public static final int hcc_time_recording_name=0x7f12133b;
        public static final int hcc_today_name=0x7f12133c;
        public static final int hcc_try_button=0x7f12133d;
        public static final int hcc_username_name=0x7f12133e;
        public static final int hcc_vehicle_name=0x7f12133f;
        public static final int hcc_video_frame_rate_name=0x7f121340;
        public static final int hcc_video_tag_type_name=0x7f121341;
        public static final int hcc_view_stream_info_name=0x7f121342;
        public static final int hcc_vms037015_msg=0x7f121343;
        public static final int hcc_vms037016_msg=0x7f121344;
        public static final int hcc_wake_up_button=0x7f121345;
        public static final int hcp_ai_animal_name=0x7f121346;
        public static final int hcp_common_finished_button=0x7f121347;
        public static final int hcp_errorcode_30028_msg=0x7f121348;
        public static final int hcp_incomplete_name=0x7f121349;
        public static final int hcp_more_setting_name=0x7f12134a;

        public static final int hpp_ep_best_name=0x7f121b73;
        public static final int hpp_ep_billboard_name=0x7f121b74;
        public static final int hpp_ep_body_content_msg=0x7f121b75;
        public static final int hpp_ep_branding_name=0x7f121b76;
        public static final int hpp_ep_bridge_2_4_name=0x7f121b77;
        public static final int hpp_ep_bridge_5_name=0x7f121b78;
        public static final int hpp_ep_bridge_install_name=0x7f121b79;
        public static final int hpp_ep_business_down_name=0x7f121b7a;
        public static final int hpp_ep_business_down_tips_msg=0x7f121b7b;
        public static final int hpp_ep_business_hours_name=0x7f121b7c;
        public static final int hpp_ep_business_impaired_name=0x7f121b7d;
        public static final int hpp_ep_business_impaired_tips_msg=0x7f121b7e;
        public static final int hpp_ep_buy_from_title_name=0x7f121b7f;
        public static final int hpp_ep_by_email_name=0x7f121b80;
        public static final int hpp_ep_by_nd_source_name=0x7f121b81;
        public static final int hpp_ep_by_product_name=0x7f121b82;
        public static final int hpp_ep_by_products_desc_msg=0x7f121b83;
        public static final int hpp_ep_by_products_name=0x7f121b84;
        public static final int hpp_ep_by_scene_desc_msg=0x7f121b85;
        public static final int hpp_ep_by_scene_name=0x7f121b86;
        public static final int hpp_ep_by_time_name=0x7f121b87;
        public static final int hpp_ep_cable_routing_name=0x7f121b88;
        public static final int hpp_ep_calculator_desc_msg=0x7f121b89;
        public static final int hpp_ep_calculator_name=0x7f121b8a;
        public static final int hpp_ep_call_hikvisio_name=0x7f121b8b;
        public static final int hpp_ep_call_hikvision_directly_name=0x7f121b8c;
        public static final int hpp_ep_camera=0x7f121b8d;
        public static final int hpp_ep_camera_configuration=0x7f121b8e;
        public static final int hpp_ep_campaign_name=0x7f121b8f;
        public static final int hpp_ep_can_enroll_checking_agreement_msg=0x7f121b90;
        public static final int hpp_ep_can_enroll_supplementing_info_msg=0x7f121b91;
        public static final int hpp_ep_cancel_coupon_not_returned_msg=0x7f121b92;
        public static final int hpp_ep_cancel_delivery_name=0x7f121b93;
        public static final int hpp_ep_cancel_enroll_reserved_seat_msg=0x7f121b94;
        public static final int hpp_ep_cancel_name=0x7f121b95;
        public static final int hpp_ep_cancel_reasons_name=0x7f121b96;
        public static final int hpp_ep_cancel_reimbursement_name=0x7f121b97;
        public static final int hpp_ep_cancel_successful_msg=0x7f121b98;
        public static final int hpp_ep_cancel_training_reservation_msg=0x7f121b99;
        public static final int hpp_ep_cancel_use_coupons_msg=0x7f121b9a;
        public static final int hpp_ep_capture_name=0x7f121b9b;
        public static final int hpp_ep_card_number_name=0x7f121b9c;
        public static final int hpp_ep_cart_name=0x7f121b9d;
        public static final int hpp_ep_case_account_manage_name=0x7f121b9e;
        public static final int hpp_ep_case_choose_reset_pwd_msg=0x7f121b9f;
        public static final int hpp_ep_case_choose_unbind_device_msg=0x7f121ba0;
        public static final int hpp_ep_case_close_with_days_msg=0x7f121ba1;
        public static final int hpp_ep_case_closed_down_name=0x7f121ba2;
        public static final int hpp_ep_case_closing_down_name=0x7f121ba3;
        public static final int hpp_ep_case_cloud_storage_name=0x7f121ba4;
        public static final int hpp_ep_case_co_branding_name=0x7f121ba5;
        public static final int hpp_ep_case_company_manage_name=0x7f121ba6;
        public static final int hpp_ep_case_completed_confirm_msg=0x7f121ba7;
        public static final int hpp_ep_case_dedicated_reply_msg=0x7f121ba8;
        public static final int hpp_ep_case_default_replay_msg=0x7f121ba9;
        public static final int hpp_ep_case_delete_with_days_msg=0x7f121baa;
        public static final int hpp_ep_case_detail_name=0x7f121bab;
        public static final int hpp_ep_case_device_unbind_name=0x7f121bac;
        public static final int hpp_ep_case_email_format_error_msg=0x7f121bad;
        public static final int hpp_ep_case_fail_unlock_msg=0x7f121bae;
        public static final int hpp_ep_case_frequent_submissions_msg=0x7f121baf;
        public static final int hpp_ep_case_health_monitoring_name=0x7f121bb0;
        public static final int hpp_ep_case_hik_reply_10_msg=0x7f121bb1;
        public static final int hpp_ep_case_hik_reply_11_msg=0x7f121bb2;
        public static final int hpp_ep_case_hik_reply_12_msg=0x7f121bb3;
        public static final int hpp_ep_case_hik_reply_13_msg=0x7f121bb4;
        public static final int hpp_ep_case_hik_reply_14_msg=0x7f121bb5;
        public static final int hpp_ep_case_hik_reply_15_msg=0x7f121bb6;
        public static final int hpp_ep_case_hik_reply_16_msg=0x7f121bb7;
        public static final int hpp_ep_case_hik_reply_17_msg=0x7f121bb8;
        public static final int hpp_ep_case_hik_reply_18_msg=0x7f121bb9;
        public static final int hpp_ep_case_hik_reply_19_msg=0x7f121bba;
        public static final int hpp_ep_case_hik_reply_1_msg=0x7f121bbb;
        public static final int hpp_ep_case_hik_reply_20_msg=0x7f121bbc;
        public static final int hpp_ep_case_hik_reply_2_msg=0x7f121bbd;
        public static final int hpp_ep_case_hik_reply_3_msg=0x7f121bbe;
        public static final int hpp_ep_case_hik_reply_4_msg=0x7f121bbf;
        public static final int hpp_ep_case_hik_reply_5_msg=0x7f121bc0;
        public static final int hpp_ep_case_hik_reply_6_msg=0x7f121bc1;
        public static final int hpp_ep_case_hik_reply_7_msg=0x7f121bc2;
        public static final int hpp_ep_case_hik_reply_8_msg=0x7f121bc3;
        public static final int hpp_ep_case_hik_reply_9_msg=0x7f121bc4;
        public static final int hpp_ep_case_hotline_desc_msg=0x7f121bc5;
        public static final int hpp_ep_case_issue_limit_msg=0x7f121bc6;
        public static final int hpp_ep_case_lan_device_name=0x7f121bc7;
        public static final int hpp_ep_case_name=0x7f121bc8;
        public static final int hpp_ep_case_no_permission_msg=0x7f121bc9;
        public static final int hpp_ep_case_order_id_name=0x7f121bca;
        public static final int hpp_ep_case_problem_desc_name=0x7f121bcb;
        public static final int hpp_ep_case_project_name=0x7f121bcc;
        public static final int hpp_ep_case_question_type_name=0x7f121bcd;
        public static final int hpp_ep_case_reject_hardware_msg=0x7f121bce;
        public static final int hpp_ep_case_reject_partner_msg=0x7f121bcf;
        public static final int hpp_ep_case_reject_software_msg=0x7f121bd0;
        public static final int hpp_ep_case_reply_issue_hint_msg=0x7f121bd1;
        public static final int hpp_ep_case_reply_not_hik_msg=0x7f121bd2;
        public static final int hpp_ep_case_reply_tag_not_recognize_1_msg=0x7f121bd3;
        public static final int hpp_ep_case_reply_tag_not_recognize_2_msg=0x7f121bd4;
        public static final int hpp_ep_case_reply_tag_wrong_1_msg=0x7f121bd5;
        public static final int hpp_ep_case_reply_unbind_failed_1_msg=0x7f121bd6;
        public static final int hpp_ep_case_reply_unbind_failed_2_msg=0x7f121bd7;
        public static final int hpp_ep_case_reply_unbind_failed_3_msg=0x7f121bd8;
        public static final int hpp_ep_case_reply_unbind_success_msg=0x7f121bd9;
        public static final int hpp_ep_case_reset_pwd_not_same_lan_tips_msg=0x7f121bda;
        public static final int hpp_ep_case_reset_pwd_same_lan_tips_msg=0x7f121bdb;
        public static final int hpp_ep_case_scan_point_mall_name=0x7f121bdc;
        public static final int hpp_ep_case_severity_hint_msg=0x7f121bdd;
        public static final int hpp_ep_case_severity_name=0x7f121bde;
        public static final int hpp_ep_case_severity_tips_1_msg=0x7f121bdf;
        public static final int hpp_ep_case_severity_tips_2_msg=0x7f121be0;
        public static final int hpp_ep_case_severity_tips_3_msg=0x7f121be1;
        public static final int hpp_ep_case_severity_tips_msg=0x7f121be2;
        public static final int hpp_ep_case_site_manage_name=0x7f121be3;
        public static final int hpp_ep_case_study_name=0x7f121be4;
        public static final int hpp_ep_case_study_toast=0x7f121be5;
        public static final int hpp_ep_case_submitted_name=0x7f121be6;
        public static final int hpp_ep_case_type_name=0x7f121be7;
        public static final int hpp_ep_case_type_reached_limit_msg=0x7f121be8;
        public static final int hpp_ep_case_unbind_device_same_lan_tips_msg=0x7f121be9;
        public static final int hpp_ep_case_unbind_device_tips_msg=0x7f121bea;
        public static final int hpp_ep_cases_name=0x7f121beb;
        public static final int hpp_ep_catalog_name=0x7f121bec;
        public static final int hpp_ep_categories_name=0x7f121bed;
        public static final int hpp_ep_cctv_coverage_simulation_name=0x7f121bee;
        public static final int hpp_ep_certificate_applied_awaiting_name=0x7f121bef;
        public static final int hpp_ep_certificate_expired_relearn_msg=0x7f121bf0;
        public static final int hpp_ep_certificate_obtained_on_name=0x7f121bf1;
        public static final int hpp_ep_certificates_multi_name=0x7f121bf2;
        public static final int hpp_ep_certificates_name=0x7f121bf3;
        public static final int hpp_ep_certification_desc_name=0x7f121bf4;
        public static final int hpp_ep_certification_name=0x7f121bf5;
        public static final int hpp_ep_certification_number_name=0x7f121bf6;
        public static final int hpp_ep_certification_overview_name=0x7f121bf7;
        public static final int hpp_ep_certification_owner_name=0x7f121bf8;
        public static final int hpp_ep_certification_updated_process_msg=0x7f121bf9;
        public static final int hpp_ep_certification_version_name=0x7f121bfa;
        public static final int hpp_ep_cgsa_name=0x7f121bfb;
        public static final int hpp_ep_cgsp_name=0x7f121bfc;
        public static final int hpp_ep_change_name=0x7f121bfd;
        public static final int hpp_ep_change_original_release_msg=0x7f121bfe;
        public static final int hpp_ep_check_arrow_name=0x7f121bff;
        public static final int hpp_ep_check_coupon_msg=0x7f121c00;
        public static final int hpp_ep_check_guide_name=0x7f121c01;
        public static final int hpp_ep_check_historical_records_msg=0x7f121c02;
        public static final int hpp_ep_check_scanning_history_records_msg=0x7f121c03;
        public static final int hpp_ep_check_unavailable_stores_name=0x7f121c04;
        public static final int hpp_ep_checked_in_name=0x7f121c05;
        public static final int hpp_ep_choose_device_name=0x7f121c06;
        public static final int hpp_ep_choose_file_msg=0x7f121c07;
        public static final int hpp_ep_choose_learning_method_name=0x7f121c08;
        public static final int hpp_ep_choose_question_category_name=0x7f121c09;
        public static final int hpp_ep_choose_response_way_msg=0x7f121c0a;
        public static final int hpp_ep_claim_the_medal_name=0x7f121c0b;
        public static final int hpp_ep_claimable_name=0x7f121c0c;
        public static final int hpp_ep_claimed_name=0x7f121c0d;
        public static final int hpp_ep_classroom_invitation_name=0x7f121c0e;
        public static final int hpp_ep_classroom_name=0x7f121c0f;
        public static final int hpp_ep_clean_visually_appealing_design_name=0x7f121c10;
        public static final int hpp_ep_clear_impactful_message_name=0x7f121c11;
        public static final int hpp_ep_click_view_detail_name=0x7f121c12;
        public static final int hpp_ep_close_case_msg=0x7f121c13;
        public static final int hpp_ep_close_case_name=0x7f121c14;
        public static final int hpp_ep_close_lost_name=0x7f121c15;
        public static final int hpp_ep_close_name=0x7f121c16;
        public static final int hpp_ep_close_won_name=0x7f121c17;
        public static final int hpp_ep_closed_name=0x7f121c18;
        public static final int hpp_ep_cloud_disk_link_name=0x7f121c19;
        public static final int hpp_ep_cloud_services_name=0x7f121c1a;
        public static final int hpp_ep_cloud_storage_exclusive_name=0x7f121c1b;
        public static final int hpp_ep_cloud_storage_name=0x7f121c1c;
        public static final int hpp_ep_cmt_sensitive_check_failed_msg=0x7f121c1d;
        public static final int hpp_ep_co_branding_exclusive_name=0x7f121c1e;
        public static final int hpp_ep_co_branding_name=0x7f121c1f;
        public static final int hpp_ep_code_been_redeemed_name=0x7f121c20;
        public static final int hpp_ep_code_been_used_msg=0x7f121c21;
        public static final int hpp_ep_code_is_invalid_msg=0x7f121c22;
        public static final int hpp_ep_code_name=0x7f121c23;
        public static final int hpp_ep_code_no_country_msg=0x7f121c24;
        public static final int hpp_ep_code_no_period_msg=0x7f121c25;
        public static final int hpp_ep_code_reset_sadp_msg=0x7f121c26;
        public static final int hpp_ep_code_unbinding_sadp_msg=0x7f121c27;
        public static final int hpp_ep_codec=0x7f121c28;
        public static final int hpp_ep_collected_name=0x7f121c29;
        public static final int hpp_ep_collected_post_name=0x7f121c2a;
        public static final int hpp_ep_collection_name=0x7f121c2b;
        public static final int hpp_ep_collects_name=0x7f121c2c;
        public static final int hpp_ep_coming_soon_name=0x7f121c2d;
        public static final int hpp_ep_comment_name=0x7f121c2e;
        public static final int hpp_ep_comments_disapprove_msg=0x7f121c2f;
        public static final int hpp_ep_comments_review_tips_msg=0x7f121c30;
        public static final int hpp_ep_comments_tips_msg=0x7f121c31;
        public static final int hpp_ep_common_weight_method_name=0x7f121c32;
        public static final int hpp_ep_community_claim_name=0x7f121c33;
        public static final int hpp_ep_community_claimed_name=0x7f121c34;
        public static final int hpp_ep_community_hot_name=0x7f121c35;
        public static final int hpp_ep_community_name=0x7f121c36;
        public static final int hpp_ep_community_new_name=0x7f121c37;
        public static final int hpp_ep_community_rules_name=0x7f121c38;
        public static final int hpp_ep_company_certification_name=0x7f121c39;
        public static final int hpp_ep_completed_scan_submit_msg=0x7f121c3a;
        public static final int hpp_ep_completing_certification_obtain_msg=0x7f121c3b;
        public static final int hpp_ep_completing_courses_start_practical_msg=0x7f121c3c;
        public static final int hpp_ep_completing_courses_start_theory_msg=0x7f121c3d;
        public static final int hpp_ep_completion_degree_name=0x7f121c3e;
        public static final int hpp_ep_completion_name=0x7f121c3f;
        public static final int hpp_ep_compulsive_name=0x7f121c40;
        public static final int hpp_ep_configuration_name=0x7f121c41;
        public static final int hpp_ep_confirm_address_msg=0x7f121c42;
        public static final int hpp_ep_confirm_address_name=0x7f121c43;
        public static final int hpp_ep_confirm_and_back_name=0x7f121c44;
        public static final int hpp_ep_confirm_cancel_name=0x7f121c45;
        public static final int hpp_ep_confirm_information_correct_msg=0x7f121c46;
        public static final int hpp_ep_confirm_need_instructor_led_msg=0x7f121c47;
        public static final int hpp_ep_confirm_need_self_paced_msg=0x7f121c48;
        public static final int hpp_ep_confirm_receipt_name=0x7f121c49;
        public static final int hpp_ep_confirm_receiving_email_correct_msg=0x7f121c4a;
        public static final int hpp_ep_confirm_receiving_phone_correct_msg=0x7f121c4b;
        public static final int hpp_ep_confirm_serial_included_box_msg=0x7f121c4c;
        public static final int hpp_ep_confirm_submission_name=0x7f121c4d;
        public static final int hpp_ep_confirmation_remark_name=0x7f121c4e;
        public static final int hpp_ep_congratulation_passed_exam_msg=0x7f121c4f;
        public static final int hpp_ep_congratulation_passed_practical_exam_msg=0x7f121c50;
        public static final int hpp_ep_congratulation_passed_quiz_msg=0x7f121c51;
        public static final int hpp_ep_congratulations_certificate_downloaded_msg=0x7f121c52;
        public static final int hpp_ep_contact_for_help_msg=0x7f121c53;
        public static final int hpp_ep_contact_for_warranty_msg=0x7f121c54;
        public static final int hpp_ep_contact_info_name=0x7f121c55;
        public static final int hpp_ep_contact_name=0x7f121c56;
        public static final int hpp_ep_contact_open_permission_msg=0x7f121c57;
        public static final int hpp_ep_contact_tech_support_name=0x7f121c58;
        public static final int hpp_ep_contact_title_name=0x7f121c59;
        public static final int hpp_ep_content_not_support_msg=0x7f121c5a;
        public static final int hpp_ep_continue_button=0x7f121c5b;
        public static final int hpp_ep_continue_name=0x7f121c5c;
        public static final int hpp_ep_continue_submit_name=0x7f121c5d;
        public static final int hpp_ep_contract_summary_name=0x7f121c5e;
        public static final int hpp_ep_copy_link_open_pc_msg=0x7f121c5f;
        public static final int hpp_ep_correct_answer_name=0x7f121c60;
        public static final int hpp_ep_counpon_product_sn_code_name=0x7f121c61;
        public static final int hpp_ep_count=0x7f121c62;
        public static final int hpp_ep_country_has_not_data=0x7f121c63;
        public static final int hpp_ep_country_name_name=0x7f121c64;
        public static final int hpp_ep_country_region_name=0x7f121c65;
        public static final int hpp_ep_coupon_already_nothing_name=0x7f121c66;
        public static final int hpp_ep_coupon_already_used_name=0x7f121c67;
        public static final int hpp_ep_coupon_and_promotion_name=0x7f121c68;
        public static final int hpp_ep_coupon_description_name=0x7f121c69;
        public static final int hpp_ep_coupon_discount_off_name=0x7f121c6a;
        public static final int hpp_ep_coupon_displayed_redeem_msg=0x7f121c6b;
        public static final int hpp_ep_coupon_exchange_success_msg=0x7f121c6c;
        public static final int hpp_ep_coupon_input_code_msg=0x7f121c6d;
        public static final int hpp_ep_coupon_level_day_monthly_name=0x7f121c6e;
        public static final int hpp_ep_coupon_max_use_amount_msg=0x7f121c6f;
        public static final int hpp_ep_coupon_max_use_quantity_msg=0x7f121c70;
        public static final int hpp_ep_coupon_name_name=0x7f121c71;
        public static final int hpp_ep_coupon_not_redemption_msg=0x7f121c72;
        public static final int hpp_ep_coupon_policy_msg=0x7f121c73;
        public static final int hpp_ep_coupon_policy_name=0x7f121c74;
        public static final int hpp_ep_coupon_qr_code_invalid_msg=0x7f121c75;
        public static final int hpp_ep_coupon_re_submit_button_name=0x7f121c76;
        public static final int hpp_ep_coupon_reject_reason_name=0x7f121c77;
        public static final int hpp_ep_coupon_remember_choice_msg=0x7f121c78;
        public static final int hpp_ep_coupon_required_material_name=0x7f121c79;
        public static final int hpp_ep_coupon_store_address_name=0x7f121c7a;
        public static final int hpp_ep_coupon_today_verify_value_name=0x7f121c7b;
        public static final int hpp_ep_coupon_use_condition_name=0x7f121c7c;
        public static final int hpp_ep_coupon_use_rules_name=0x7f121c7d;
        public static final int hpp_ep_coupon_use_time_name=0x7f121c7e;
        public static final int hpp_ep_coupon_verification_name=0x7f121c7f;
        public static final int hpp_ep_coupon_verified_staff_name=0x7f121c80;
        public static final int hpp_ep_coupon_verify_reached_max_msg=0x7f121c81;
        public static final int hpp_ep_coupon_verify_record_name=0x7f121c82;
        public static final int hpp_ep_coupon_will_issued_msg=0x7f121c83;
        public static final int hpp_ep_coupons_account_stacked_msg=0x7f121c84;
        public static final int hpp_ep_coupons_close_name=0x7f121c85;
        public static final int hpp_ep_coupons_detail_name=0x7f121c86;
        public static final int hpp_ep_coupons_expired_name=0x7f121c87;
        public static final int hpp_ep_coupons_rules_cash_msg=0x7f121c88;
        public static final int hpp_ep_coupons_rules_discount_msg=0x7f121c89;
        public static final int hpp_ep_coupons_rules_full_reduce_msg=0x7f121c8a;
        public static final int hpp_ep_coupons_type_cash_name=0x7f121c8b;
        public static final int hpp_ep_coupons_type_discount_name=0x7f121c8c;
        public static final int hpp_ep_coupons_type_full_reduce_name=0x7f121c8d;
        public static final int hpp_ep_course_completion=0x7f121c8e;
        public static final int hpp_ep_course_introduction_name=0x7f121c8f;
        public static final int hpp_ep_course_outline_name=0x7f121c90;
        public static final int hpp_ep_course_requirement_name=0x7f121c91;
        public static final int hpp_ep_courses_name=0x7f121c92;
        public static final int hpp_ep_cover_and_back_cover_name=0x7f121c93;
        public static final int hpp_ep_coverage_confirmation_msg=0x7f121c94;
        public static final int hpp_ep_create_calendar_reminder_name=0x7f121c95;
        public static final int hpp_ep_create_case_now_msg=0x7f121c96;
        public static final int hpp_ep_create_new_quote_name=0x7f121c97;
        public static final int hpp_ep_create_post_name=0x7f121c98;
        public static final int hpp_ep_create_site_name=0x7f121c99;
        public static final int hpp_ep_created_case_failed_name=0x7f121c9a;
        public static final int hpp_ep_created_num_name=0x7f121c9b;
        public static final int hpp_ep_credit_name=0x7f121c9c;
        public static final int hpp_ep_credits_name=0x7f121c9d;
        public static final int hpp_ep_criminal_unlawful_name=0x7f121c9e;
        public static final int hpp_ep_cropping_name=0x7f121c9f;
        public static final int hpp_ep_currency_exchange_tip_one_msg=0x7f121ca0;
        public static final int hpp_ep_currency_exchange_tip_two_msg=0x7f121ca1;
        public static final int hpp_ep_currency_name=0x7f121ca2;
        public static final int hpp_ep_currency_rate_name=0x7f121ca3;
        public static final int hpp_ep_currency_selection_name=0x7f121ca4;
        public static final int hpp_ep_current_case_owner_name=0x7f121ca5;
        public static final int hpp_ep_current_credits_name=0x7f121ca6;
        public static final int hpp_ep_current_cycle_name=0x7f121ca7;
        public static final int hpp_ep_current_level_name=0x7f121ca8;
        public static final int hpp_ep_current_network_unavailable_msg=0x7f121ca9;
        public static final int hpp_ep_current_stage_name=0x7f121caa;
        public static final int hpp_ep_current_stock_name=0x7f121cab;
        public static final int hpp_ep_curriculum_name=0x7f121cac;
        public static final int hpp_ep_custom_analog_camera=0x7f121cad;
        public static final int hpp_ep_custom_ip_camera=0x7f121cae;
        public static final int hpp_ep_custom_name=0x7f121caf;
        public static final int hpp_ep_custom_options_name=0x7f121cb0;
        public static final int hpp_ep_custom_tags_name=0x7f121cb1;
        public static final int hpp_ep_customer_company_name=0x7f121cb2;
        public static final int hpp_ep_customer_duty_paragraph_name=0x7f121cb3;
        public static final int hpp_ep_customer_email_name=0x7f121cb4;
        public static final int hpp_ep_customer_stock_used_name=0x7f121cb5;
        public static final int hpp_ep_customer_withdraw_order_name=0x7f121cb6;
        public static final int hpp_ep_customize_name=0x7f121cb7;

        public static final int kOSCVGSupplementCount = 0x7f123f48;
        public static final int kOSCVGSupplementQuestion1 = 0x7f123f49;
        public static final int kOSCVGSupplementQuestion2 = 0x7f123f4a;
        public static final int kOSCVGSupplementQuestion3 = 0x7f123f4b;
        public static final int kOSCVGSupport       = 0x7f123f4c;
        public static final int kOSCVGSupportArcDeviceTypeTip = 0x7f123f4d;
        public static final int kOSCVGSupportPlan   = 0x7f123f4e;
        public static final int kOSCVGSupportPlanNotice = 0x7f123f4f;
        public static final int kOSCVGSupportPlanReply = 0x7f123f50;
        public static final int kOSCVGSupportService = 0x7f123f51;
        public static final int kOSCVGSureDelete    = 0x7f123f52;
        public static final int kOSCVGSureRequestHostPermission = 0x7f123f53;
        public static final int kOSCVGSuriname      = 0x7f123f54;
        public static final int kOSCVGSvalbardAndJanMayenIslands = 0x7f123f55;
        public static final int kOSCVGSwaziland     = 0x7f123f56;
        public static final int kOSCVGSweden        = 0x7f123f57;
        public static final int kOSCVGSwitch        = 0x7f123f58;
        public static final int kOSCVGSwitchAccess  = 0x7f123f59;
        public static final int kOSCVGSwitchCompany = 0x7f123f5a;
        public static final int kOSCVGSwitchExtendModel = 0x7f123f5b;
        public static final int kOSCVGSwitchPorts   = 0x7f123f5c;
        public static final int kOSCVGSwitchToLiveView = 0x7f123f5d;
        public static final int kOSCVGSwitchToPlayback = 0x7f123f5e;
        public static final int kOSCVGSwitchedSystemNetwork = 0x7f123f5f;
        public static final int kOSCVGSwitchedToFluentQuality = 0x7f123f60;
        public static final int kOSCVGSwitchedToHighQuality = 0x7f123f61;
        public static final int kOSCVGSwitchedToStandardQuality = 0x7f123f62;
        public static final int kOSCVGSwitzerland   = 0x7f123f63;
        public static final int kOSCVGSyncCompanyInfo = 0x7f123f64;
        public static final int kOSCVGSyncCompanyInfoTips = 0x7f123f65;
        public static final int kOSCVGSyncDeviceTime = 0x7f123f66;
        public static final int kOSCVGSyncFromHikConnectDevice = 0x7f123f67;
        public static final int kOSCVGSyncFromHikConnectDeviceTip = 0x7f123f68;
        public static final int kOSCVGSyncNotYet    = 0x7f123f69;
        public static final int kOSCVGSyncSuccess   = 0x7f123f6a;
        public static final int kOSCVGSyncSure      = 0x7f123f6b;
        public static final int kOSCVGSyncTimeFailed = 0x7f123f6c;
        public static final int kOSCVGSyncTimeNoPermission = 0x7f123f6d;
        public static final int kOSCVGSyncTimeSite  = 0x7f123f6e;
        public static final int kOSCVGSyria         = 0x7f123f6f;
        public static final int kOSCVGSyscomHikIDUpgradedTip = 0x7f123f70;
        public static final int kOSCVGSyscomLoginTips = 0x7f123f71;
        public static final int kOSCVGSyscomOneHikIDUpgradeForceTip = 0x7f123f72;
        public static final int kOSCVGSystemHealthTitle = 0x7f123f73;
        public static final int kOSCVGSystemInstaller = 0x7f123f74;
        public static final int kOSCVGSystemInstallerExample = 0x7f123f75;
        public static final int kOSCVGSystemSecurityTitle = 0x7f123f76;
        public static final int kOSCVGTB            = 0x7f123f77;
        public static final int kOSCVGTKSH          = 0x7f123f78;
        public static final int kOSCVGTMSK          = 0x7f123f79;
        public static final int kOSCVGTPYS          = 0x7f123f7a;
        public static final int kOSCVGTabHome       = 0x7f123f7b;
        public static final int kOSCVGTabMe         = 0x7f123f7c;
        public static final int kOSCVGTabProjectLeads = 0x7f123f7d;
        public static final int kOSCVGTabProjectSites = 0x7f123f7e;
        public static final int kOSCVGTabService    = 0x7f123f7f;
        public static final int kOSCVGTabSite       = 0x7f123f80;
        public static final int kOSCVGTaiwan_China  = 0x7f123f81;
        public static final int kOSCVGTajikistan    = 0x7f123f82;
        public static final int kOSCVGTakeCare      = 0x7f123f83;
        public static final int kOSCVGTakePartIn    = 0x7f123f84;
        public static final int kOSCVGTamperingStatus = 0x7f123f85;
        public static final int kOSCVGTanzania      = 0x7f123f86;
        public static final int kOSCVGTargetSite    = 0x7f123f87;
        public static final int kOSCVGTeachingCentre = 0x7f123f88;
        public static final int kOSCVGTechnicalSupport = 0x7f123f89;
        public static final int kOSCVGTemperature   = 0x7f123f8a;
        public static final int kOSCVGTemperatureScreeningContent1 = 0x7f123f8b;
        public static final int kOSCVGTemperatureScreeningContent2 = 0x7f123f8c;
        public static final int kOSCVGTemperatureScreeningContent3 = 0x7f123f8d;
        public static final int kOSCVGTemperatureScreeningContent4 = 0x7f123f8e;
        public static final int kOSCVGTemperatureScreeningSubtitle = 0x7f123f8f;
        public static final int kOSCVGTemplaetEmptyOrInvalid = 0x7f123f90;
        public static final int kOSCVGTemplateDfop  = 0x7f123f91;
        public static final int kOSCVGTemplateGoOut = 0x7f123f92;
        public static final int kOSCVGTemplateMotionDetection = 0x7f123f93;
        public static final int kOSCVGTemplateNameExist = 0x7f123f94;
        public static final int kOSCVGTemplatePerimeterZoneAlarm = 0x7f123f95;
        public static final int kOSCVGTemplateRefetch = 0x7f123f96;
        public static final int kOSCVGTemplateReturnHomeOrOffice = 0x7f123f97;
        public static final int kOSCVGTemplateVisitorCall = 0x7f123f98;
        public static final int kOSCVGTemplateZoneInvasion = 0x7f123f99;
        public static final int kOSCVGTemporarily   = 0x7f123f9a;
        public static final int kOSCVGTemporarilyNotConfig = 0x7f123f9b;
        public static final int kOSCVGTemporarilyNotUpdate = 0x7f123f9c;
        public static final int kOSCVGTermsCloudStorageService = 0x7f123f9d;
        public static final int kOSCVGTestAgain     = 0x7f123f9e;
        public static final int kOSCVGThailand      = 0x7f123f9f;
        public static final int kOSCVGThanksForFeedBack = 0x7f123fa0;
        public static final int kOSCVGThanksUsed    = 0x7f123fa1;
        public static final int kOSCVGTheFollowingDevicesDisarmingFailed = 0x7f123fa2;
        public static final int kOSCVGTheFollowingDevicesHomeArmingFailed = 0x7f123fa3;
        public static final int kOSCVGTheFollowingDevicesOutdoorArmingFailed = 0x7f123fa4;
        public static final int kOSCVGThermalCamera = 0x7f123fa5;
        public static final int kOSCVGThermalProduct = 0x7f123fa6;
        public static final int kOSCVGThird         = 0x7f123fa7;
        public static final int kOSCVGThirdAccountAuth = 0x7f123fa8;
        public static final int kOSCVGThirdAccountAuthFailed = 0x7f123fa9;
        public static final int kOSCVGThirdAccountAuthSuccess = 0x7f123faa;
        public static final int kOSCVGThirdAccountAuthTip = 0x7f123fab;
        public static final int kOSCVGThirdAttendanceServerTips = 0x7f123fac;
        public static final int kOSCVGThirdAttendanceServiceTip = 0x7f123fad;
        public static final int kOSCVGThirdPartyAcctTip = 0x7f123fae;
        public static final int kOSCVGThirdPartyAuthTip = 0x7f123faf;
        public static final int kOSCVGThirdStream   = 0x7f123fb0;
        public static final int kOSCVGThirdWeek     = 0x7f123fb1;
        public static final int kOSCVGThu           = 0x7f123fb2;
        public static final int kOSCVGThursday      = 0x7f123fb3;
        public static final int kOSCVGTiggerEvent1  = 0x7f123fb4;
        public static final int kOSCVGTiggerEvent10001 = 0x7f123fb5;
        public static final int kOSCVGTiggerEvent10002 = 0x7f123fb6;
        public static final int kOSCVGTiggerEvent10003 = 0x7f123fb7;
        public static final int kOSCVGTiggerEvent10004 = 0x7f123fb8;
        public static final int kOSCVGTiggerEvent2  = 0x7f123fb9;
        public static final int kOSCVGTiggerEvent20001 = 0x7f123fba;
        public static final int kOSCVGTiggerEvent3  = 0x7f123fbb;
        public static final int kOSCVGTiggerEvent30001 = 0x7f123fbc;
        public static final int kOSCVGTiggerEvent30002 = 0x7f123fbd;
        public static final int kOSCVGTiggerEvent30003 = 0x7f123fbe;
        public static final int kOSCVGTiggerEvent30004 = 0x7f123fbf;
        public static final int kOSCVGTiggerEvent30005 = 0x7f123fc0;
        public static final int kOSCVGTiggerEvent30006 = 0x7f123fc1;
        public static final int kOSCVGTiggerEvent30007 = 0x7f123fc2;
        public static final int kOSCVGTiggerEvent30008 = 0x7f123fc3;
        public static final int kOSCVGTiggerEvent30009 = 0x7f123fc4;
        public static final int kOSCVGTiggerEvent30010 = 0x7f123fc5;
        public static final int kOSCVGTiggerEvent30011 = 0x7f123fc6;
        public static final int kOSCVGTiggerEvent30012 = 0x7f123fc7;
        public static final int kOSCVGTiggerEvent30013 = 0x7f123fc8;
        public static final int kOSCVGTiggerEvent30014 = 0x7f123fc9;
        public static final int kOSCVGTiggerEvent30015 = 0x7f123fca;
        public static final int kOSCVGTiggerEvent30016 = 0x7f123fcb;
        public static final int kOSCVGTiggerEvent30017 = 0x7f123fcc;
        public static final int kOSCVGTiggerEvent30018 = 0x7f123fcd;
        public static final int kOSCVGTiggerEvent30019 = 0x7f123fce;
        public static final int kOSCVGTiggerEvent40003 = 0x7f123fcf;
        public static final int kOSCVGTiggerEvent40004 = 0x7f123fd0;
        public static final int kOSCVGTiggerEvent40005 = 0x7f123fd1;
        public static final int kOSCVGTiggerEvent40006 = 0x7f123fd2;
        public static final int kOSCVGTiggerEvent40007 = 0x7f123fd3;
        public static final int kOSCVGTiggerEvent40008 = 0x7f123fd4;
        public static final int kOSCVGTiggerEvent40009 = 0x7f123fd5;
        public static final int kOSCVGTiggerEvent40010 = 0x7f123fd6;
        public static final int kOSCVGTiggerEvent40011 = 0x7f123fd7;
        public static final int kOSCVGTiggerEvent40012 = 0x7f123fd8;
        public static final int kOSCVGTiggerEvent40013 = 0x7f123fd9;
        public static final int kOSCVGTiggerEvent40014 = 0x7f123fda;
        public static final int kOSCVGTiggerEvent40015 = 0x7f123fdb;
        public static final int kOSCVGTiggerEvent40016 = 0x7f123fdc;
        public static final int kOSCVGTiggerEvent40017 = 0x7f123fdd;
        public static final int kOSCVGTiggerEvent40018 = 0x7f123fde;
        public static final int kOSCVGTiggerEvent40019 = 0x7f123fdf;
        public static final int kOSCVGTiggerEvent40020 = 0x7f123fe0;
        public static final int kOSCVGTiggerEvent50003 = 0x7f123fe1;
        public static final int kOSCVGTiggerEvent55012 = 0x7f123fe2;
        public static final int kOSCVGTiggerEvent60001 = 0x7f123fe3;
        public static final int kOSCVGTiggerEvent60002 = 0x7f123fe4;
        public static final int kOSCVGTiggerEvent70001 = 0x7f123fe5;
        public static final int kOSCVGTime          = 0x7f123fe6;
        public static final int kOSCVGTimeOut       = 0x7f123fe7;
        public static final int kOSCVGTimeSchedule  = 0x7f123fe8;
        public static final int kOSCVGTimor_Leste   = 0x7f123fe9;
        public static final int kOSCVGTipNoLogoDetail = 0x7f123fea;
        public static final int kOSCVGTipNoLogoTitle = 0x7f123feb;
        public static final int kOSCVGToAdd         = 0x7f123fec;
        public static final int kOSCVGToApply       = 0x7f123fed;
        public static final int kOSCVGToApplyForPermission = 0x7f123fee;
        public static final int kOSCVGToApplyForPermissionTips = 0x7f123fef;
        public static final int kOSCVGToBeUsed      = 0x7f123ff0;
        public static final int kOSCVGToCheck       = 0x7f123ff1;
        public static final int kOSCVGToEnable      = 0x7f123ff2;
        public static final int kOSCVGToFollowUp    = 0x7f123ff3;
        public static final int kOSCVGToImprove     = 0x7f123ff4;
        public static final int kOSCVGToRegistered  = 0x7f123ff5;
        public static final int kOSCVGToTransfer    = 0x7f123ff6;
        public static final int kOSCVGToUnbind      = 0x7f123ff7;
        public static final int kOSCVGToday         = 0x7f123ff8;
        public static final int kOSCVGTodaysGottenPoints = 0x7f123ff9;
        public static final int kOSCVGTogo          = 0x7f123ffa;
        public static final int kOSCVGTokelau       = 0x7f123ffb;
        public static final int kOSCVGTonga         = 0x7f123ffc;
        public static final int kOSCVGTools         = 0x7f123ffd;
        public static final int kOSCVGTopology      = 0x7f123ffe;
        public static final int kOSCVGTopologyDetail = 0x7f123fff;
        public static final int kOSCVGTopologyGetFailed = 0x7f124000;
        public static final int kOSCVGTopologyReFetch = 0x7f124001;
        public static final int kOSCVGTotal         = 0x7f124002;
        public static final int kOSCVGTotalAddedDevices = 0x7f124003;
        public static final int kOSCVGTotalDevice   = 0x7f124004;
        public static final int kOSCVGTotalPrice    = 0x7f124005;
        public static final int kOSCVGTotalRemaining = 0x7f124006;
        public static final int kOSCVGTraffic       = 0x7f124007;
        public static final int kOSCVGTransfer      = 0x7f124008;
        public static final int kOSCVGTransferDeviceFailTips = 0x7f124009;
        public static final int kOSCVGTransferDeviceSuccessToGetPointsTip = 0x7f12400a;
        public static final int kOSCVGTransferDevopsPremise = 0x7f12400b;
        public static final int kOSCVGTransferDevopsTip = 0x7f12400c;
        public static final int kOSCVGTransferIPCDevopsTip = 0x7f12400d;
        public static final int kOSCVGTransferNotSupportedTips = 0x7f12400e;
        public static final int kOSCVGTransferSiteDeviceSuccessTips = 0x7f12400f;
        public static final int kOSCVGTransferSiteSuccessTips = 0x7f124010;
        public static final int kOSCVGTransferSiteTitle = 0x7f124011;
        public static final int kOSCVGTransferToIPCTip = 0x7f124012;
        public static final int kOSCVGTransmissionDisplayProduct = 0x7f124013;
        public static final int kOSCVGTransmitter   = 0x7f124014;
        public static final int kOSCVGTrial         = 0x7f124015;
        public static final int kOSCVGTrialPeriod   = 0x7f124016;
        public static final int kOSCVGTrigger       = 0x7f124017;
        public static final int kOSCVGTriggerDevice = 0x7f124018;
        public static final int kOSCVGTriggerEvent  = 0x7f124019;
        public static final int kOSCVGTrinidadAndTobago = 0x7f12401a;
        public static final int kOSCVGTue           = 0x7f12401b;
        public static final int kOSCVGTuesday       = 0x7f12401c;
        public static final int kOSCVGTunisia       = 0x7f12401d;
        public static final int kOSCVGTurkey        = 0x7f12401e;
        public static final int kOSCVGTurkmenistan  = 0x7f12401f;
        public static final int kOSCVGTurksAndCaicosIslands = 0x7f124020;
        public static final int kOSCVGTurnOffAll    = 0x7f124021;
        public static final int kOSCVGTurnOffDeviceAddition = 0x7f124022;
        public static final int kOSCVGTurnOffSmartEncodingTips = 0x7f124023;
        public static final int kOSCVGTurnOnSVCEncodingTips = 0x7f124024;
        public static final int kOSCVGTurnonNotifications = 0x7f124025;
        public static final int kOSCVGTurorialCenterQuestionaireTip1 = 0x7f124026;
        public static final int kOSCVGTurorialCenterQuestionaireTip2 = 0x7f124027;
        public static final int kOSCVGTuvalu        = 0x7f124028;
        public static final int kOSCVGTwentyFourHour = 0x7f124029;
        public static final int kOSCVGType          = 0x7f12402a;
        public static final int kOSCVGUganda        = 0x7f12402b;
        public static final int kOSCVGUkraine       = 0x7f12402c;
        public static final int kOSCVGUnBind        = 0x7f12402d;
        public static final int kOSCVGUnFoundDevice = 0x7f12402e;
        public static final int kOSCVGUnFoundDeviceTips = 0x7f12402f;
        public static final int kOSCVGUnLocked      = 0x7f124030;
        public static final int kOSCVGUnLockedSuccess = 0x7f124031;
        public static final int kOSCVGUnNamedChannel = 0x7f124032;
        public static final int kOSCVGUnRelated     = 0x7f124033;
        public static final int kOSCVGUnSelectAll   = 0x7f124034;
        public static final int kOSCVGUnUpload      = 0x7f124035;
        public static final int kOSCVGUnableConnectAutomaticallyViaWifi = 0x7f124036;
        public static final int kOSCVGUnableDeleteDefaultRole = 0x7f124037;
        public static final int kOSCVGUnableGetArea = 0x7f124038;
        public static final int kOSCVGUnableLocationService = 0x7f124039;
        public static final int kOSCVGUnableToDeleteSite = 0x7f12403a;
        public static final int kOSCVGUnableToRecord = 0x7f12403b;
        public static final int kOSCVGUnauthorized  = 0x7f12403c;
        public static final int kOSCVGUnbindDevice  = 0x7f12403d;
        public static final int kOSCVGUnbindDevicePasswordTip = 0x7f12403e;
        public static final int kOSCVGUnbindDeviceSucceed = 0x7f12403f;
        public static final int kOSCVGUnbindDeviceTip = 0x7f124040;
        public static final int kOSCVGUnbindDeviceUnsupported = 0x7f124041;
        public static final int kOSCVGUnbindIPNotMatch = 0x7f124042;
        public static final int kOSCVGUnbindIncorrectParam = 0x7f124043;
        public static final int kOSCVGUnbindLimit   = 0x7f124044;
        public static final int kOSCVGUnbindNeedSameArea = 0x7f124045;
        public static final int kOSCVGUnbindTenantDeviceTip = 0x7f124046;
        public static final int kOSCVGUnbindTips    = 0x7f124047;
        public static final int kOSCVGUnderstockedTips1 = 0x7f124048;
        public static final int kOSCVGUnderstockedTips4 = 0x7f124049;
        public static final int kOSCVGUnitedArabEmirates = 0x7f12404a;
        public static final int kOSCVGUnitedKingdom = 0x7f12404b;
        public static final int kOSCVGUnitedKingdomUK = 0x7f12404c;
        public static final int kOSCVGUnitedStates  = 0x7f12404d;
        public static final int kOSCVGUnitedStatesMinorOutlyingIslands = 0x7f12404e;
        public static final int kOSCVGUnknown       = 0x7f12404f;
        public static final int kOSCVGUnknownType   = 0x7f124050;
        public static final int kOSCVGUnlimited     = 0x7f124051;
        public static final int kOSCVGUnrecognizedQRTips = 0x7f124052;
        public static final int kOSCVGUnsafeDevice  = 0x7f124053;
        public static final int kOSCVGUnsubscribeFailed = 0x7f124054;
        public static final int kOSCVGUnsubscribeMethod = 0x7f124055;
        public static final int kOSCVGUnsubscribeSuccess = 0x7f124056;
        public static final int kOSCVGUnsubscribeTips = 0x7f124057;
        public static final int kOSCVGUnsubscribed  = 0x7f124058;
        public static final int kOSCVGUnused        = 0x7f124059;
        public static final int kOSCVGUpdateCheckFail = 0x7f12405a;
        public static final int kOSCVGUpdateNeedInLANPleasekeepLANConnectNormal = 0x7f12405b;
        public static final int kOSCVGUpdateTip     = 0x7f12405c;
        public static final int kOSCVGUpdateYes     = 0x7f12405d;
        public static final int kOSCVGUpdating      = 0x7f12405e;
        public static final int kOSCVGUpgrade;
        public static final int kOSCVGUpgradeAccount = 0x7f124060;
        public static final int kOSCVGUpgradeAccountTip = 0x7f124061;
        public static final int kOSCVGUpgradeDevice = 0x7f124062;
        public static final int kOSCVGUpgradeDeviceNoCertificationTips = 0x7f124063;
        public static final int kOSCVGUpgradeDeviceTips = 0x7f124064;
        public static final int kOSCVGUpgradeDone   = 0x7f124065;
        public static final int kOSCVGUpgradeFailed = 0x7f124066;
        public static final int kOSCVGUpgradeFinishConnecting = 0x7f124067;
        public static final int kOSCVGUpgradeForContinueTip = 0x7f124068;
        public static final int kOSCVGUpgradeForContinueTip1 = 0x7f124069;
        public static final int kOSCVGUpgradeForContinueTip2 = 0x7f12406a;
        public static final int kOSCVGUpgradeImmediately = 0x7f12406b;
        public static final int kOSCVGUpgradeNote   = 0x7f12406c;
        public static final int kOSCVGUpgradeOneHikIDTip = 0x7f12406d;
        public static final int kOSCVGUpgradePackageDownloading = 0x7f12406e;
        public static final int kOSCVGUpgradePackageUncompressing = 0x7f12406f;
        public static final int kOSCVGUpgradeSelectCompanyTip = 0x7f124070;
        public static final int kOSCVGUpgradeSelectCompanyToSaveTip = 0x7f124071;
        public static final int kOSCVGUpgradeSelectParallelAccountToCombine = 0x7f124072;
        public static final int kOSCVGUpgradeSubscribeTip = 0x7f124073;
        public static final int kOSCVGUpgradeSuccess = 0x7f124074;
        public static final int kOSCVGUpgradeSuccessDialogTip1 = 0x7f124075;
        public static final int kOSCVGUpgradeSuccessDialogTip2 = 0x7f124076;
        public static final int kOSCVGUpgradeSuccessTip = 0x7f124077;
        public static final int kOSCVGUpgrading     = 0x7f124078;
        public static final int kOSCVGUpgrading2    = 0x7f124079;
        public static final int kOSCVGUpgradingFailed;
        public static final int kOSCVGUpgradingNotificationContent = 0x7f12407b;
        public static final int kOSCVGUpgradingNotificationTitle = 0x7f12407c;
        public static final int kOSCVGUpgradingTip  = 0x7f12407d;
        public static final int kOSCVGUploadLogo    = 0x7f12407e;
        public static final int kOSCVGUploadLogoForQrCode = 0x7f12407f;
        public static final int kOSCVGUpradeAppToCheckNotification = 0x7f124080;
        public static final int kOSCVGUrgency       = 0x7f124081;
        public static final int kOSCVGUruguay       = 0x7f124082;
        public static final int kOSCVGUsageOfDeviceVerificationCode = 0x7f124083;
        public static final int kOSCVGUseCloudStorageService = 0x7f124084;
        public static final int kOSCVGUseData       = 0x7f124085;
        public static final int kOSCVGUseDataDetail = 0x7f124086;
        public static final int kOSCVGUseDataInclude = 0x7f124087;
        public static final int kOSCVGUseHPCAccountLoginTip = 0x7f124088;
        public static final int kOSCVGUseHealthMonitoringPackage = 0x7f124089;
        public static final int kOSCVGUseItNow      = 0x7f12408a;
        public static final int kOSCVGUseOnPortal   = 0x7f12408b;
        public static final int kOSCVGUsed          = 0x7f12408c;
        public static final int kOSCVGUselessSSID   = 0x7f12408d;
        public static final int kOSCVGUserAcceptsInvitation = 0x7f12408e;
        public static final int kOSCVGUserAgreementUpdateExit = 0x7f12408f;
        public static final int kOSCVGUserAgreementUpdateTitle = 0x7f124090;
        public static final int kOSCVGUserAuthorizesInstaller = 0x7f124091;
        public static final int kOSCVGUserIdentity  = 0x7f124092;
        public static final int kOSCVGUserJobTitle  = 0x7f124093;
        public static final int kOSCVGUserKeyboardPassword = 0x7f124094;
        public static final int kOSCVGUserLockTip   = 0x7f124095;
        public static final int kOSCVGUserName      = 0x7f124096;
        public static final int kOSCVGUserNameErrorTips = 0x7f124097;
        public static final int kOSCVGUserNameInputTip = 0x7f124098;
        public static final int kOSCVGUserPasswordTitle = 0x7f124099;
        public static final int kOSCVGUserType      = 0x7f12409a;
        public static final int kOSCVGUserUpgradeErrorTipTitle = 0x7f12409b;

        public static final int kOSCVGUserUpgradedTips = 0x7f12409c;

        public static final int kOSCVGUsing = 0x7f12409d;

        public static final int kOSCVGUtilitiesEnergyMining = 0x7f12409e;

        public static final int kOSCVGUzbekistan = 0x7f12409f;

        public static final int kOSCVGValidPeriod = 0x7f1240a0;

        public static final int kOSCVGValidPeriodToTime = 0x7f1240a1;

        public static final int kOSCVGValidSixHour = 0x7f1240a2;

        public static final int kOSCVGValidTwelveHour = 0x7f1240a3;

        public static final int kOSCVGValidity = 0x7f1240a4;

        public static final int kOSCVGValidityPeriod = 0x7f1240a5;

        public static final int kOSCVGValidityPeriodPrefix = 0x7f1240a6;

        public static final int kOSCVGVanuatu = 0x7f1240a7;

        public static final int kOSCVGVatNo = 0x7f1240a8;

        public static final int kOSCVGVatNumber = 0x7f1240a9;

        public static final int kOSCVGVatican = 0x7f1240aa;

        public static final int kOSCVGVehicleSpeed = 0x7f1240ab;

        public static final int kOSCVGVenezuela = 0x7f1240ac;

        public static final int kOSCVGVerificationGiftVoucher = 0x7f1240ad;

        public static final int kOSCVGVerifyAccount = 0x7f1240ae;

        public static final int kOSCVGVerifyCode = 0x7f1240af;

        public static final int kOSCVGVerifyCodeEmpty = 0x7f1240b0;

        public static final int kOSCVGVerifyCodeError = 0x7f1240b1;

        public static final int kOSCVGVerifyCodeErrorTip = 0x7f1240b2;

        public static final int kOSCVGVerifyCodeTips = 0x7f1240b3;

        public static final int kOSCVGVerifyCodeUseTips = 0x7f1240b4;

        public static final int kOSCVGVerifyNewPassWord = 0x7f1240b5;

        public static final int kOSCVGVerifyPwdFailedInputAgain = 0x7f1240b6;

        public static final int kOSCVGVersionTooLowToEditExceptionRule = 0x7f1240b7;

        public static final int kOSCVGVideo = 0x7f1240b8;

        public static final int kOSCVGVideoDefinition = 0x7f1240b9;

        public static final int kOSCVGVideoEventEmailPushEnable = 0x7f1240ba;

        public static final int kOSCVGVideoLoss = 0x7f1240bb;

        public static final int kOSCVGVideoLost = 0x7f1240bc;

        public static final int kOSCVGVideoPlayback = 0x7f1240bd;

        public static final int kOSCVGVideoPreview = 0x7f1240be;

        public static final int kOSCVGVideoSignal = 0x7f1240bf;

        public static final int kOSCVGVideoSignalLoss = 0x7f1240c0;

        public static final int kOSCVGVideoSignalNormal = 0x7f1240c1;

        public static final int kOSCVGVietnam = 0x7f1240c2;

        public static final int kOSCVGViewAll = 0x7f1240c3;

        public static final int kOSCVGViewDetails = 0x7f1240c4;

        public static final int kOSCVGViewDeviceSerialVerifyCode = 0x7f1240c5;

        public static final int kOSCVGViewFullReport = 0x7f1240c6;

        public static final int kOSCVGViewInformation = 0x7f1240c7;

        public static final int kOSCVGViewMore = 0x7f1240c8;

        public static final int kOSCVGViewOrderHistory = 0x7f1240c9;

        public static final int kOSCVGViewingDeviceOnlineStatus = 0x7f1240ca;

        public static final int kOSCVGVilla = 0x7f1240cb;

        public static final int kOSCVGVirginIslands_British = 0x7f1240cc;

        public static final int kOSCVGVirginIslands_US = 0x7f1240cd;

        public static final int kOSCVGVirtualSwitch = 0x7f1240ce;

        public static final int kOSCVGVolumeActivation = 0x7f1240cf;

        public static final int kOSCVGVoucherWriteOff = 0x7f1240d0;

        public static final int kOSCVGWDHK = 0x7f1240d1;

        public static final int kOSCVGWKN = 0x7f1240d2;

        public static final int kOSCVGWLANMode = 0x7f1240d3;

        public static final int kOSCVGWLBT = 0x7f1240d4;

        public static final int kOSCVGWaitPickUpNum = 0x7f1240d5;

        public static final int kOSCVGWaitReceivePhoneTip = 0x7f1240d6;

        public static final int kOSCVGWaitReceiveTip = 0x7f1240d7;

        public static final int kOSCVGWaitSetting = 0x7f1240d8;

        public static final int kOSCVGWaiting = 0x7f1240d9;

        public static final int kOSCVGWaitingForCooperativePartnerAcception = 0x7f1240da;

        public static final int kOSCVGWaitingForInstallerServiceProviderAcception = 0x7f1240db;

        public static final int kOSCVGWaitingForSiteOwnerAuthorize = 0x7f1240dc;

        public static final int kOSCVGWakeupFailed = 0x7f1240dd;

        public static final int kOSCVGWakeupRetry = 0x7f1240de;

        public static final int kOSCVGWakeupSuc = 0x7f1240df;

        public static final int kOSCVGWakeupTipsForthIng = 0x7f1240e0;

        public static final int kOSCVGWakeupTipsForthWaiting = 0x7f1240e1;

        public static final int kOSCVGWakeupTipsOneIng = 0x7f1240e2;

        public static final int kOSCVGWakeupTipsSecIng = 0x7f1240e3;

        public static final int kOSCVGWakeupTipsSecWaiting = 0x7f1240e4;

        public static final int kOSCVGWakeupTipsThirdIng = 0x7f1240e5;

        public static final int kOSCVGWakeupTipsThirdWaiting = 0x7f1240e6;

        public static final int kOSCVGWakeuping = 0x7f1240e7;

        public static final int kOSCVGWalkTest = 0x7f1240e8;

        public static final int kOSCVGWalkTestField = 0x7f1240e9;

        public static final int kOSCVGWalkTestResults = 0x7f1240ea;

        public static final int kOSCVGWalkieing = 0x7f1240eb;

        public static final int kOSCVGWallSwitch = 0x7f1240ec;

        public static final int kOSCVGWallisAndFutuna = 0x7f1240ed;

        public static final int kOSCVGWarmPrompt = 0x7f1240ee;

        public static final int kOSCVGWarmPromptDetail = 0x7f1240ef;

        public static final int kOSCVGWarmPromptTip = 0x7f1240f0;

        public static final int kOSCVGWatchVideoTips = 0x7f1240f1;

        public static final int kOSCVGWeak = 0x7f1240f2;

        public static final int kOSCVGWeb = 0x7f1240f3;

        public static final int kOSCVGWebErrorTitle = 0x7f1240f4;

        public static final int kOSCVGWebsite = 0x7f1240f5;

        public static final int kOSCVGWed = 0x7f1240f6;

        public static final int kOSCVGWednesday = 0x7f1240f7;

        public static final int kOSCVGWeekDay1 = 0x7f1240f8;

        public static final int kOSCVGWeekDay2 = 0x7f1240f9;

        public static final int kOSCVGWeekDay3 = 0x7f1240fa;

        public static final int kOSCVGWeekDay4 = 0x7f1240fb;

        public static final int kOSCVGWeekDay5 = 0x7f1240fc;

        public static final int kOSCVGWeekDay6 = 0x7f1240fd;

        public static final int kOSCVGWeekDay7 = 0x7f1240fe;

        public static final int kOSCVGWeekPOECrest = 0x7f1240ff;

        public static final int kOSCVGWeekendExcept = 0x7f124100;

        public static final int kOSCVGWeekendSetting = 0x7f124101;

        public static final int kOSCVGWelcomeHpcDetail = 0x7f124102;

        public static final int kOSCVGWelcomeUseHPC = 0x7f124103;

        public static final int kOSCVGWelcomeUseHPC2Lines = 0x7f124104;

        public static final int kOSCVGWesternSahara = 0x7f124105;

        public static final int kOSCVGWhatAreLinkRules = 0x7f124106;

        public static final int kOSCVGWhatIsExceptionNotifation = 0x7f124107;

        public static final int kOSCVGWhatIsHPCBox = 0x7f124108;

        public static final int kOSCVGWhatIsOPS = 0x7f124109;

        public static final int kOSCVGWhatIsShareSite = 0x7f12410a;

        public static final int kOSCVGWhatIsSupplement = 0x7f12410b;

        public static final int kOSCVGWholeSaler = 0x7f12410c;

        public static final int kOSCVGWhyCloudStorage = 0x7f12410d;

        public static final int kOSCVGWifiDisconnect = 0x7f12410e;

        public static final int kOSCVGWifiMedium = 0x7f12410f;

        public static final int kOSCVGWifiSignalStrength = 0x7f124110;

        public static final int kOSCVGWifiStrong = 0x7f124111;

        public static final int kOSCVGWifiWeek = 0x7f124112;

        public static final int kOSCVGWiper = 0x7f124113;

        public static final int kOSCVGWire = 0x7f124114;

        public static final int kOSCVGWiredAlarmHost = 0x7f124115;

        public static final int kOSCVGWiredCamera = 0x7f124116;

        public static final int kOSCVGWiredConnectAllReady = 0x7f124117;

        public static final int kOSCVGWiredConnectTip = 0x7f124118;

        public static final int kOSCVGWiredConnectTip2 = 0x7f124119;

        public static final int kOSCVGWiredConnectTitleTip = 0x7f12411a;

        public static final int kOSCVGWireless = 0x7f12411b;

        public static final int kOSCVGWirelessAlarmHost = 0x7f12411c;

        public static final int kOSCVGWirelessCamera = 0x7f12411d;

        public static final int kOSCVGWirelessConfigReadyTip1 = 0x7f12411e;

        public static final int kOSCVGWirelessConfigReadyTip2 = 0x7f12411f;

        public static final int kOSCVGWirelessOblatixCamera = 0x7f124120;

        public static final int kOSCVGWorkStatus = 0x7f124121;

        public static final int kOSCVGWrongAlarm = 0x7f124122;

        public static final int kOSCVGXJLF = 0x7f124123;

        public static final int kOSCVGXTSJS = 0x7f124124;

        public static final int kOSCVGXTSJS_11 = 0x7f124125;

        public static final int kOSCVGXTSJS_12 = 0x7f124126;

        public static final int kOSCVGXTSJS_13 = 0x7f124127;

        public static final int kOSCVGXTSJS_2 = 0x7f124128;

        public static final int kOSCVGXTSJS_8 = 0x7f124129;

        public static final int kOSCVGXTSJS_9 = 0x7f12412a;

        public static final int kOSCVGXWY = 0x7f12412b;

        public static final int kOSCVGXXBLY = 0x7f12412c;

        public static final int kOSCVGYDAN = 0x7f12412d;

        public static final int kOSCVGYDBJ = 0x7f12412e;

        public static final int kOSCVGYEKZ = 0x7f12412f;

        public static final int kOSCVGYG = 0x7f124130;

        public static final int kOSCVGYKCK = 0x7f124131;

        public static final int kOSCVGYKJLB = 0x7f124132;

        public static final int kOSCVGYLL = 0x7f124133;

        public static final int kOSCVGYLSL = 0x7f124134;

        public static final int kOSCVGYLSN = 0x7f124135;

        public static final int kOSCVGYRSM = 0x7f124136;

        public static final int kOSCVGYSE = 0x7f124137;

        public static final int kOSCVGYSKL = 0x7f124138;

        public static final int kOSCVGYSS = 0x7f124139;

        public static final int kOSCVGYSTB = 0x7f12413a;

        public static final int kOSCVGYearAllDevicce = 0x7f12413b;

        public static final int kOSCVGYearIPC = 0x7f12413c;

        public static final int kOSCVGYearObsNotice = 0x7f12413d;

        public static final int kOSCVGYearly = 0x7f12413e;

        public static final int kOSCVGYemen = 0x7f12413f;

        public static final int kOSCVGYes = 0x7f124140;

        public static final int kOSCVGYesterday = 0x7f124141;

        public static final int kOSCVGYouHaveAddSuccess = 0x7f124142;

        public static final int kOSCVGYourAuthCode = 0x7f124143;

        public static final int kOSCVGYourHPCAccount = 0x7f124144;

        public static final int kOSCVGYourRights = 0x7f124145;

        public static final int kOSCVGZBSJ = 0x7f124146;

        public static final int kOSCVGZDXY = 0x7f124147;

        public static final int kOSCVGZFXB = 0x7f124148;

        public static final int kOSCVGZMZ = 0x7f124149;

        public static final int kOSCVGZambia = 0x7f12414a;

        public static final int kOSCVGZimbabwe = 0x7f12414b;

        public static final int kOSCVGZone = 0x7f12414c;

        public static final int kOSCVGZoneAlarmTamperEnabled = 0x7f12414d;

        public static final int kOSCVGePartner = 0x7f12414e;

        public static final int kOSCVGePartnerInfo = 0x7f12414f;

        public static final int kOSCVGetDeviceInfoFail = 0x7f124150;

        public static final int kOSCVGiOSPhotosSettingPrompt = 0x7f124151;

        public static final int kOSCVTimePeriod = 0x7f124153;

        public static final int kOSCVTransferAuthorityNeedTip = 0x7f124154;

        public static final int kOSCVTransferForever = 0x7f124155;

        public static final int kOSCVTransferHaveByDefault = 0x7f124156;

        public static final int kOSCVTransferReApply = 0x7f124157;

        public static final int kOSCWRepeatedTime = 0x7f124158;

        public static final int kOSCWSave = 0x7f124159;

        public static final int kOSCWTimePlan = 0x7f12415a;

        public static final int kOSVCGAboveContentsDisplayedHome = 0x7f12415b;

        public static final int kOSVGDisableSmartTitle = 0x7f12415c;

        public static final int kPlaybackSpeed = 0x7f12415e;

        public static final int kPort = 0x7f12415f;

        public static final int kQualityCustom = 0x7f124160;

        public static final int kRateServiceOption1 = 0x7f124161;

        public static final int kRateServiceOption2 = 0x7f124162;

        public static final int kRateServiceOption3 = 0x7f124163;

        public static final int kRateServiceTitle = 0x7f124164;

        public static final int kRemoteConfigDeviceParam = 0x7f124165;

        public static final int kRemoteConfigDeviceWithCameraParam = 0x7f124166;

        public static final int kSeeDevicesForMoteInfo = 0x7f12416a;

        public static final int kSelectEncryptionType = 0x7f12416b;

        public static final int kSiteTransferredErrorDetails = 0x7f124170;

        public static final int kSiteTransferredErrorTips = 0x7f124171;

        public static final int kSupportRemoteConfigPoint = 0x7f124174;

        public static final int kUserName = 0x7f124176;

        public static final int kWiFiConfigTool = 0x7f124179;

        public static final int label_nike_name = 0x7f124184;

        public static final int language_list_tip = 0x7f124185;

        public static final int line_alarmhost = 0x7f124189;

        public static final int line_doorbell = 0x7f12418a;

        public static final int line_entrace = 0x7f12418b;

        public static final int line_ipc = 0x7f12418c;

        public static final int live_playback = 0x7f12418e;

        public static final int login_exit = 0x7f124194;

        public static final int low_power_sim_config_network_type_des_msg = 0x7f124198;

        public static final int low_power_wired_config_network_type_des_msg = 0x7f124199;

        public static final int management_voice = 0x7f1241f3;

        public static final int mesh_guide_prepare_desc_ac1200hor_msg = 0x7f12420d;

        public static final int mesh_guide_prepare_desc_msg = 0x7f12420e;

        public static final int mesh_guide_wired_desc_ac1200hor_msg = 0x7f12420f;

        public static final int mesh_guide_wired_desc_msg = 0x7f124210;

        public static final int mesh_guide_wireless_desc_ac1200hor_msg = 0x7f124211;

        public static final int mesh_guide_wireless_desc_msg = 0x7f124212;

        public static final int more_set_wifiset_tip_doorbell = 0x7f124217;

        public static final int network_anomaly = 0x7f12425c;

        public static final int network_power_amplifier_name = 0x7f12425d;

        public static final int no_result_text = 0x7f124263;

        public static final int no_voice = 0x7f124264;

        public static final int nvr_link_camera_step3 = 0x7f12426c;

        public static final int nvs_added_camera_num_msg = 0x7f12426d;

        public static final int nvs_adding_camera_msg = 0x7f12426e;

        public static final int nvs_all_exception_solved_msg = 0x7f12426f;

        public static final int nvs_begin_link_tips_msg = 0x7f124270;

        public static final int nvs_blue_light_flesh_name = 0x7f124271;

        public static final int nvs_blue_light_name = 0x7f124272;

        public static final int nvs_blue_light_not_blinking = 0x7f124273;

        public static final int nvs_camera_record_distance_msg = 0x7f124274;

        public static final int nvs_camera_reset_pos_name = 0x7f124275;

        public static final int nvs_check_camera_indicator_msg = 0x7f124276;

        public static final int nvs_check_record_power_msg = 0x7f124277;

        public static final int nvs_continue_add_tip = 0x7f124278;

        public static final int nvs_end_add_button = 0x7f124279;

        public static final int nvs_exit = 0x7f12427a;

        public static final int nvs_exit_msg = 0x7f12427b;

        public static final int nvs_exit_tips_msg = 0x7f12427c;

        public static final int nvs_finish_link_name = 0x7f12427d;

        public static final int nvs_has_camera_notadd_msg = 0x7f12427e;

        public static final int nvs_has_unlink_camera_msg = 0x7f12427f;

        public static final int nvs_link_camera = 0x7f124280;

        public static final int nvs_link_camera_step1 = 0x7f124281;

        public static final int nvs_link_camera_step2 = 0x7f124282;

        public static final int nvs_linking_camera_msg = 0x7f124283;

        public static final int nvs_match_distance_tip_msg = 0x7f124284;

        public static final int nvs_match_short_reset = 0x7f124285;

        public static final int nvs_match_short_reset_tip = 0x7f124286;

        public static final int nvs_matching_camera_msg = 0x7f124287;

        public static final int nvs_matching_camera_subtitle_msg = 0x7f124288;

        public static final int nvs_math_guide = 0x7f124289;

        public static final int nvs_not_blue_light_normal_msg = 0x7f12428a;

        public static final int nvs_not_find_keyboard_msg = 0x7f12428b;

        public static final int nvs_plc_add_guid_tip = 0x7f12428c;

        public static final int nvs_plc_blue_light_msg = 0x7f12428d;

        public static final int nvs_plc_cameara_audio_broadcast_msg = 0x7f12428e;

        public static final int nvs_plc_camera_blue_light_msg = 0x7f12428f;

        public static final int nvs_plc_camera_not_reset_tip = 0x7f124290;

        public static final int nvs_plc_camera_prepare1 = 0x7f124291;

        public static final int nvs_plc_camera_red_flesh_msg = 0x7f124292;

        public static final int nvs_plc_camera_red_light_msg = 0x7f124293;

        public static final int nvs_plc_indicator_notlight_msg = 0x7f124294;

        public static final int nvs_plc_match_audio_status_msg = 0x7f124295;

        public static final int nvs_plc_red_light_flesh_msg = 0x7f124296;

        public static final int nvs_red_light_name = 0x7f124297;

        public static final int offline_warn_text = 0x7f12429b;

        public static final int open_axiom_ap_mode_hint = 0x7f12429f;

        public static final int open_doorbell_ap_mode_hint = 0x7f1242a0;

        public static final int open_location_authorize = 0x7f1242a1;

        public static final int open_location_authorize_message = 0x7f1242a2;

        public static final int open_station_mode_hint = 0x7f1242a4;

        public static final int operation_PB_no_enough_disk_tip = 0x7f1242a5;

        public static final int os_hcm_ArmSystem = 0x7f1242a6;

        public static final int os_hcm_CountryCub = 0x7f1242a8;

        public static final int os_hcm_CountryIra = 0x7f1242a9;

        public static final int os_hcm_CountryKor = 0x7f1242aa;

        public static final int os_hcm_ErrorInfo = 0x7f1242ac;

        public static final int os_hcm_HealthNotsupported = 0x7f1242ad;

        public static final int os_hcm_KeepClosed = 0x7f1242ae;

        public static final int os_hcm_KeepOpen = 0x7f1242af;

        public static final int os_hcm_NotSupportEnlarge = 0x7f1242b0;

        public static final int os_hcm_PasswordError = 0x7f1242b1;

        public static final int os_hcm_PhoneCamera = 0x7f1242b2;

        public static final int os_hcm_Radar = 0x7f1242b3;

        public static final int os_hcm_RecordNotConfigure = 0x7f1242b4;

        public static final int os_hcm_Speak = 0x7f1242b5;

        public static final int os_hcm_SpeedLimit = 0x7f1242b6;

        public static final int os_hcm_Upload = 0x7f1242b7;

        public static final int os_hcm_personnel = 0x7f1242b8;

        public static final int osacac_connect_wifi_for_detect_desc = 0x7f1242b9;

        public static final int osacac_connect_wifi_for_roam_desc = 0x7f1242ba;

        public static final int osacac_poe_detect_function_desc = 0x7f1242bb;

        public static final int osacap_0x0040014d_msg = 0x7f1242bc;

        public static final int osacap_2_4G_msg = 0x7f1242bd;

        public static final int osacap_5G_msg = 0x7f1242be;

        public static final int osacap_VMS049033_msg = 0x7f1242bf;

        public static final int osacap_VMS049034_msg = 0x7f1242c0;

        public static final int osacap_VMS049035_msg = 0x7f1242c1;

        public static final int osacap_VMS049037_msg = 0x7f1242c2;

        public static final int osacap_VMS049038_msg = 0x7f1242c3;

        public static final int osacap_VMS049040_msg = 0x7f1242c4;

        public static final int osacap_VMS049041_msg = 0x7f1242c5;

        public static final int osacap_VMS049042_msg = 0x7f1242c6;

        public static final int osacap_VMS049043_msg = 0x7f1242c7;

        public static final int osacap_VMS049044_msg = 0x7f1242c8;

        public static final int osacap_VMS049051_msg = 0x7f1242c9;

        public static final int osacap_abnormal_name = 0x7f1242ca;

        public static final int osacap_ac_device_name = 0x7f1242cb;

        public static final int osacap_access_terminal_num_name = 0x7f1242cc;

        public static final int osacap_access_terminal_nums_name = 0x7f1242cd;

        public static final int osacap_access_time = 0x7f1242ce;

        public static final int osacap_access_time_asc_name = 0x7f1242cf;

        public static final int osacap_access_time_desc_name = 0x7f1242d0;

        public static final int osacap_account_disable_confirm_msg = 0x7f1242d1;

        public static final int osacap_account_name_rule_msg = 0x7f1242d2;

        public static final int osacap_account_password_rule_msg = 0x7f1242d3;

        public static final int osacap_add2blacklist_info_msg = 0x7f1242d4;

        public static final int osacap_add2blacklist_msg = 0x7f1242d5;

        public static final int osacap_add_again_reset_first_msg = 0x7f1242d6;

        public static final int osacap_add_auth_free_terminal_name = 0x7f1242d7;

        public static final int osacap_add_black_list_button = 0x7f1242d8;

        public static final int osacap_add_black_list_introduce_msg = 0x7f1242d9;

        public static final int osacap_add_black_list_notice_msg = 0x7f1242da;

        public static final int osacap_add_blacklist_tip_msg = 0x7f1242db;

        public static final int osacap_add_button = 0x7f1242dc;

        public static final int osacap_add_failed_msg = 0x7f1242dd;

        public static final int osacap_add_inter_net_penetrate_name = 0x7f1242de;

        public static final int osacap_add_limit_rule_button = 0x7f1242df;

        public static final int osacap_add_new_button = 0x7f1242e0;

        public static final int osacap_add_user_group_name = 0x7f1242e1;

        public static final int osacap_add_user_name = 0x7f1242e2;

        public static final int osacap_advanced_settings_name = 0x7f1242e3;

        public static final int osacap_after_auth_page_tip_msg = 0x7f1242e4;

        public static final int osacap_after_login_page_name = 0x7f1242e5;

        public static final int osacap_all_ac_name = 0x7f1242e6;

        public static final int osacap_all_ap_name = 0x7f1242e7;

        public static final int osacap_all_select_button = 0x7f1242e8;

        public static final int osacap_all_status_name = 0x7f1242e9;

        public static final int osacap_all_type_name = 0x7f1242ea;

        public static final int osacap_all_voucher_name = 0x7f1242eb;

        public static final int osacap_allow_list_name = 0x7f1242ec;

        public static final int osacap_already_connect_name = 0x7f1242ed;

        public static final int osacap_already_know_name = 0x7f1242ee;

        public static final int osacap_already_running_name = 0x7f1242ef;

        public static final int osacap_already_use_name = 0x7f1242f0;

        public static final int osacap_android_os_unsupported_msg = 0x7f1242f1;

        public static final int osacap_ap_auto_connect_msg = 0x7f1242f2;

        public static final int osacap_ap_group_all_ap_desc = 0x7f1242f3;

        public static final int osacap_ap_group_all_ap_tip = 0x7f1242f4;

        public static final int osacap_ap_group_count = 0x7f1242f5;

        public static final int osacap_ap_group_device_count = 0x7f1242f6;

        public static final int osacap_ap_group_load_fail = 0x7f1242f7;

        public static final int osacap_ap_group_manage = 0x7f1242f8;

        public static final int osacap_ap_group_manage_unsupported_desc = 0x7f1242f9;

        public static final int osacap_ap_group_manage_unsupported_title = 0x7f1242fa;

        public static final int osacap_ap_group_select_title = 0x7f1242fb;

        public static final int osacap_ap_group_specified_desc = 0x7f1242fc;

        public static final int oslm_still_use_name = 2131904721;
        public static final int oslm_multilingual_name = 2131904709;
        public static final int osapac_wait_config_finished_msg = 2131904644;
        public static final int osapac_wifi6_name = 2131904645;
        public static final int osapac_wifi_signal_name = 2131904646;
        public static final int osapac_wireless_controller_name = 2131904647;
        public static final int oscp_ptz_preset_limit_name = 2131904648;
        public static final int oscvg_auto_quality_name = 2131904649;
        public static final int oscw_calendar_span_limit_error = 2131904650;
        public static final int oscw_cancel_loading = 2131904651;
        public static final int oscw_interval_tip_text = 2131904652;
        public static final int oscw_week_day1_name = 2131904653;
        public static final int oscw_week_day2_name = 2131904654;
        public static final int oscw_week_day3_name = 2131904655;
        public static final int oscw_week_day4_name = 2131904656;
        public static final int oscw_week_day5_name = 2131904657;
        public static final int oscw_week_day6_name = 2131904658;
        public static final int oscw_week_day7_name = 2131904659;
        public static final int osda_ap_exception_msg = 2131904661;
        public static final int osda_axpro_power_on_auto_turnon_hotspot_tips_msg = 2131904662;
        public static final int osda_axpro_reset_tip_msg = 2131904663;
        public static final int osda_blue_light_not_flash_tips_msg = 2131904664;
        public static final int osda_chime_power_on_tip_msg = 2131904665;
        public static final int osda_light_flash_tip_button = 2131904666;
        public static final int osda_power_on_auto_open_hotspot_tips_msg = 2131904667;
        public static final int osda_power_on_wait_red_blue_light_flash_tip_msg = 2131904668;
        public static final int osda_power_wait_green_light_flash_tip_msg = 2131904669;
        public static final int osda_qr_showed_button = 2131904670;
        public static final int osda_reset_doorbell_tip_msg = 2131904671;
        public static final int osda_reset_wait_blue_light_flash_tip_msg = 2131904672;
        public static final int osda_unkonwn_device_hotspot_tip_msg = 2131904673;
        public static final int osda_ys_ipc_reset_tip_msg = 2131904674;
        public static final int osdc_nvs_config_device_camera_msg = 2131904675;
        public static final int osdc_nvs_config_device_param_msg = 2131904676;
        public static final int osdc_nvs_select_device_msg = 2131904677;
        public static final int osdc_nvs_select_related_channel_msg = 2131904678;
        public static final int oslm_all_language_name = 2131904679;
        public static final int oslm_ar_name = 2131904680;
        public static final int oslm_az_name = 2131904681;
        public static final int oslm_bg_name = 2131904682;
        public static final int oslm_bn_name = 2131904683;
        public static final int oslm_cs_name = 2131904684;
        public static final int oslm_da_name = 2131904685;
        public static final int oslm_de_name = 2131904686;
        public static final int oslm_el_name = 2131904687;
        public static final int oslm_en_name = 2131904688;
        public static final int oslm_es_name = 2131904689;
        public static final int oslm_et_name = 2131904690;
        public static final int oslm_fa_name = 2131904691;
        public static final int oslm_fi_name = 2131904692;
        public static final int oslm_fr_name = 2131904693;
        public static final int oslm_he_name = 2131904694;
        public static final int oslm_hr_name = 2131904695;
        public static final int oslm_hu_name = 2131904696;
        public static final int oslm_id_name = 2131904697;
        public static final int oslm_it_name = 2131904698;
        public static final int oslm_ja_name = 2131904699;
        public static final int oslm_kk_name = 2131904700;
        public static final int oslm_km_name = 2131904701;
        public static final int oslm_ko_name = 2131904702;
        public static final int oslm_ku_name = 2131904703;
        public static final int oslm_lt_name = 2131904704;
        public static final int oslm_lv_name = 2131904705;
        public static final int oslm_modify_lang_comfirm_msg = 2131904706;
        public static final int oslm_modify_language_name = 2131904707;
        public static final int oslm_modify_to_name = 2131904708;
        public static final int oslm_nb_name = 2131904710;
        public static final int oslm_nl_name = 2131904711;
        public static final int oslm_pl_name = 2131904712;
        public static final int oslm_pt_PT_name = 2131904713;
        public static final int oslm_pt_br_name = 2131904714;
        public static final int oslm_ro_name = 2131904715;
        public static final int oslm_ru_name = 2131904716;
        public static final int oslm_selected_language_name = 2131904717;
        public static final int oslm_sk_name = 2131904718;
        public static final int oslm_sl_name = 2131904719;
        public static final int oslm_sr_name = 2131904720;
        public static final int oslm_sv_name = 2131904722;
        public static final int oslm_th_name = 2131904723;
        public static final int oslm_tr_name = 2131904724;
        public static final int oslm_uk_name = 2131904725;
        public static final int oslm_ur_name = 2131904726;
        public static final int oslm_uz_name = 2131904727;
        public static final int oslm_vi_name = 2131904728;
        public static final int oslm_zh_hant_name = 2131904729;
        public static final int oslm_zh_name = 2131904730;
        public static final int osul_appname_name = 2131904731;
        public static final int osul_cancel_stream_upload_confirm_msg = 2131904732;
        public static final int osul_cancel_upload_msg = 2131904733;
        public static final int osul_clear_log_confirm_msg = 2131904734;
        public static final int osul_clear_log_name = 2131904735;
        public static final int osul_clear_stream_confirm_msg = 2131904736;
        public static final int osul_clear_stream_name = 2131904737;
        public static final int osul_close_log_confirm_msg = 2131904738;
        public static final int osul_close_log_name = 2131904739;
        public static final int osul_close_stream_confirm_msg = 2131904740;
        public static final int osul_close_stream_name = 2131904741;
        public static final int osul_copy_text_name = 2131904742;
        public static final int osul_enable_log_name = 2131904743;
        public static final int osul_log_manage_name = 2131904745;
        public static final int osul_log_not_open = 2131904746;
        public static final int osul_log_send_success_name = 2131904747;
        public static final int osul_log_setting_name = 2131904748;
        public static final int osul_log_size_over_threshold_msg = 2131904749;
        public static final int osul_log_validity_period_name = 2131904750;
        public static final int osul_no_log_file = 2131904751;
        public static final int osul_open_save_play_stream_fail_msg = 2131904752;
        public static final int osul_open_stream_prompt_msg = 2131904753;
        public static final int osul_over_max_file_size = 2131904754;
        public static final int osul_part_stream_send_success_msg = 2131904755;
        public static final int osul_part_stream_send_success_name = 2131904756;
        public static final int osul_save_play_stream_name = 2131904758;
        public static final int osul_save_stream_time_too_long_msg = 2131904759;
        public static final int osul_select_file_msg = 2131904760;
        public static final int osul_set_log_validity_period_confirm_msg = 2131904761;
        public static final int osul_set_log_validity_period_name = 2131904762;
        public static final int osul_stream_manage_name = 2131904763;
        public static final int osul_stream_send_success_name = 2131904764;
        public static final int osul_stream_setting_name = 2131904765;
        public static final int osul_stream_upload_portion_fail_msg = 2131904766;
        public static final int osul_upload_date_name = 2131904767;
        public static final int osul_uploaded_name = 2131904771;
        public static final int osul_uploaded_next_msg = 2131904772;
        public static final int osul_user_email_name = 2131904773;
        public static final int osul_user_id_name = 2131904774;
        public static final int osul_user_phone_name = 2131904775;
        public static final int osul_zip_failed = 2131904776;
        public static final int osvp_MaxPlaybackTimeRange = 2131904777;
        public static final int osvp_access_person_channel_enter_name = 2131904778;
        public static final int osvp_access_person_channel_exit_name = 2131904779;
        public static final int osvp_active_defence_name = 2131904780;
        public static final int osvp_add_patrol_max_limit = 2131904781;
        public static final int osvp_add_patrol_min_limit = 2131904782;
        public static final int osvp_add_tag_name = 2131904783;
        public static final int osvp_after_loading_remove_privacy_shielding = 2131904784;
        public static final int osvp_ai_acusearch = 2131904785;
        public static final int osvp_ai_acuseek = 2131904786;
        public static final int osvp_alarm_lamp_name = 2131904787;
        public static final int osvp_alarm_output_lock_on_name = 2131904788;
        public static final int osvp_alarm_siren_name = 2131904789;
        public static final int osvp_alarmoutput_lock_name_edit_name = 2131904790;
        public static final int osvp_audio_alarm_name = 2131904791;
        public static final int osvp_auto_diagnosis_button = 2131904792;
        public static final int osvp_auto_diagnosising_name = 2131904793;
        public static final int osvp_autotrack_open_tip = 2131904794;
        public static final int osvp_back_playback_name = 2131904795;
        public static final int osvp_back_preview_name = 2131904796;
        public static final int osvp_barriergate_close_button = 2131904797;
        public static final int osvp_barriergate_close_success_msg = 2131904798;
        public static final int osvp_barriergate_control_name = 2131904799;
        public static final int osvp_barriergate_getstatus_failed_msg = 2131904800;
        public static final int osvp_barriergate_keep_open_button = 2131904801;
        public static final int osvp_barriergate_keep_open_exist_button = 2131904802;
        public static final int osvp_barriergate_keep_open_exist_success_msg = 2131904803;
        public static final int osvp_barriergate_keep_open_name = 2131904804;
        public static final int osvp_barriergate_keep_open_success_msg = 2131904805;
        public static final int osvp_barriergate_open_button = 2131904806;
        public static final int osvp_barriergate_open_success_msg = 2131904807;
        public static final int osvp_black_white_night_vision_name = 2131904808;
        public static final int osvp_black_white_night_vision_tip_name = 2131904809;
        public static final int osvp_boot_initialization_prompt = 2131904810;
        public static final int osvp_calibrating = 2131904811;
        public static final int osvp_camera_playback_failed_sd_uninitialized = 2131904812;
        public static final int osvp_camera_sleeping_name = 2131904813;
        public static final int osvp_channel_delete_confirm_name = 2131904814;
        public static final int osvp_channel_delete_hint_name = 2131904815;
        public static final int osvp_channel_name = 2131904816;
        public static final int osvp_charcter_limit_tip_name = 2131904817;
        public static final int osvp_clear_area_confirm = 2131904818;
        public static final int osvp_clip_max_msg = 2131904819;
        public static final int osvp_close_broadcast_msg = 2131904820;
        public static final int osvp_close_name = 2131904821;
        public static final int osvp_close_walkie_msg = 2131904822;
        public static final int osvp_cloud_download_time_msg = 2131904823;
        public static final int osvp_common_delete = 2131904824;
        public static final int osvp_common_expand_name = 2131904825;
        public static final int osvp_continue_button = 2131904826;
        public static final int osvp_custom_patrol_path = 2131904827;
        public static final int osvp_custom_patrol_point = 2131904828;
        public static final int osvp_default_door_name = 2131904829;
        public static final int osvp_definition_changing_name = 2131904830;
        public static final int osvp_delete_area_confirm = 2131904831;
        public static final int osvp_delete_invaild_preset_msg = 2131904832;
        public static final int osvp_delete_invaild_preset_name = 2131904833;
        public static final int osvp_delete_segment_from_album = 2131904834;
        public static final int osvp_delete_tag_msg = 2131904835;
        public static final int osvp_description_name = 2131904836;
        public static final int osvp_detection_draw_area = 2131904837;
        public static final int osvp_device_error_more_msg = 2131904838;
        public static final int osvp_device_playback_failed_sd_uninitialized = 2131904839;
        public static final int osvp_digital_zoom_name = 2131904840;
        public static final int osvp_done = 2131904841;
        public static final int osvp_dont_remind_button = 2131904842;
        public static final int osvp_door_control_name = 2131904843;
        public static final int osvp_door_control_no_data = 2131904844;
        public static final int osvp_download_cannot_seek_hint_msg = 2131904845;
        public static final int osvp_download_clip_at_least_toast = 2131904846;
        public static final int osvp_download_complete_top_msg = 2131904847;
        public static final int osvp_download_error_msg = 2131904848;
        public static final int osvp_download_failed = 2131904849;
        public static final int osvp_download_failed_msg = 2131904850;
        public static final int osvp_download_filter_hint_msg = 2131904851;
        public static final int osvp_download_guide_help_txt = 2131904852;
        public static final int osvp_download_hpp_tips_msg = 2131904853;
        public static final int osvp_download_info_msg = 2131904854;
        public static final int osvp_download_less_than_three_toast = 2131904855;
        public static final int osvp_download_name = 2131904856;
        public static final int osvp_download_path_msg = 2131904857;
        public static final int osvp_download_segment_over_name = 2131904858;
        public static final int osvp_download_segment_save_msg = 2131904859;
        public static final int osvp_download_segment_task_name = 2131904860;
        public static final int osvp_download_segment_waiting_msg = 2131904861;
        public static final int osvp_download_stop_play_msg = 2131904862;
        public static final int osvp_download_task_all_finish_msg = 2131904863;
        public static final int osvp_download_task_delete_msg = 2131904864;
        public static final int osvp_download_task_num_msg = 2131904865;
        public static final int osvp_download_time_hint_msg = 2131904866;
        public static final int osvp_duration_minute_button = 2131904867;
        public static final int osvp_duration_minute_msg = 2131904868;
        public static final int osvp_duration_minute_second_button = 2131904869;
        public static final int osvp_duration_minute_second_msg = 2131904870;
        public static final int osvp_duration_sedcond_button = 2131904871;
        public static final int osvp_duration_sedcond_msg = 2131904872;
        public static final int osvp_dvr_or_nvr = 2131904873;
        public static final int osvp_edit_success_msg = 2131904874;
        public static final int osvp_edit_tag_name = 2131904875;
        public static final int osvp_empty_cloud_file_msg = 2131904876;
        public static final int osvp_end = 2131904877;
        public static final int osvp_fillLight_name = 2131904878;
        public static final int osvp_filter_name = 2131904879;
        public static final int osvp_fisheye_name = 2131904880;
        public static final int osvp_flip_over_name = 2131904881;
        public static final int osvp_floodlight_name = 2131904882;
        public static final int osvp_from_camera = 2131904883;
        public static final int osvp_full_color_night_vision_name = 2131904884;
        public static final int osvp_full_color_night_vision_tip_name = 2131904885;
        public static final int osvp_go_enable_button = 2131904886;
        public static final int osvp_guide_cloud_record_content_msg = 2131904887;
        public static final int osvp_guide_cloud_record_title_msg = 2131904888;
        public static final int osvp_guide_local_record_content_msg = 2131904889;
        public static final int osvp_guide_local_record_title_msg = 2131904890;
        public static final int osvp_guide_more_btn_content_msg = 2131904891;
        public static final int osvp_guide_record_edit_content_msg = 2131904892;
        public static final int osvp_guide_record_edit_title_msg = 2131904893;
        public static final int osvp_guide_record_segment_content_msg = 2131904894;
        public static final int osvp_guide_record_segment_title_msg = 2131904895;
        public static final int osvp_guide_record_type_content_msg = 2131904896;
        public static final int osvp_guide_record_type_title_msg = 2131904897;
        public static final int osvp_guide_split_content_msg = 2131904898;
        public static final int osvp_guide_split_title_name = 2131904899;
        public static final int osvp_guide_timebar_content_msg = 2131904900;
        public static final int osvp_guide_timebar_title_msg = 2131904901;
        public static final int osvp_hc_1window_limit_msg = 2131904902;
        public static final int osvp_hc_4window_limit_msg = 2131904903;
        public static final int osvp_hc_cruise_control_time_edit_tip_msg = 2131904904;
        public static final int osvp_hc_cruise_control_zone_custom_name = 2131904905;
        public static final int osvp_hc_custom_auto_cruise_dot = 2131904906;
        public static final int osvp_hc_device_pwd_entered_msg = 2131904907;
        public static final int osvp_hc_input_encryption_password = 2131904908;
        public static final int osvp_hc_ptz_cruise_15_tip = 2131904909;
        public static final int osvp_hc_ptz_cruise_des = 2131904910;
        public static final int osvp_hc_ptz_cruise_des_detail1 = 2131904911;
        public static final int osvp_hc_ptz_cruise_des_detail2 = 2131904912;
        public static final int osvp_hc_ptz_cruise_des_detail4 = 2131904913;
        public static final int osvp_hc_ptz_patrol_des = 2131904914;
        public static final int osvp_hc_ptz_patrol_des_detail1 = 2131904915;
        public static final int osvp_hc_ptz_patrol_des_detail2 = 2131904916;
        public static final int osvp_hc_ptz_patrol_des_detail4 = 2131904917;
        public static final int osvp_hc_retrieve_password = 2131904918;
        public static final int osvp_hc_upgrade_official_account_name = 2131904919;
        public static final int osvp_hcb_auto_limit_msg = 2131904920;
        public static final int osvp_hcp_download_path_msg = 2131904921;
        public static final int osvp_hcp_wakeup_name = 2131904922;
        public static final int osvp_host_del_alarm_name = 2131904923;
        public static final int osvp_i_know = 2131904924;
        public static final int osvp_image_quality_name = 2131904925;
        public static final int osvp_in_operation = 2131904926;
        public static final int osvp_in_privacy_shield = 2131904927;
        public static final int osvp_indicator_event_name = 2131904928;
        public static final int osvp_indicator_live_name = 2131904929;
        public static final int osvp_infrared_light_name = 2131904930;
        public static final int osvp_initialize = 2131904931;
        public static final int osvp_input_tag_name_msg = 2131904932;
        public static final int osvp_intelligent_answer = 2131904933;
        public static final int osvp_intercom_link_failed_name = 2131904934;
        public static final int osvp_invaild_preset_deleted_msg = 2131904935;
        public static final int osvp_ipad_oom_name = 2131904936;
        public static final int osvp_join_download_list_now_msg = 2131904937;
        public static final int osvp_light_alarm_name = 2131904938;
        public static final int osvp_light_supplement_setting_name = 2131904939;
        public static final int osvp_max_operation_warning = 2131904940;
        public static final int osvp_media_manager_name = 2131904941;
        public static final int osvp_microphone_permission_msg = 2131904942;
        public static final int osvp_mobilePhone_album = 2131904943;
        public static final int osvp_mute = 2131904944;
        public static final int osvp_network_exception_tip_name = 2131904945;
        public static final int osvp_no_preset_area = 2131904946;
        public static final int osvp_no_record_to_download_msg = 2131904947;
        public static final int osvp_no_records_name = 2131904948;
        public static final int osvp_no_target_detected_name = 2131904949;
        public static final int osvp_no_target_with_retry_name = 2131904950;
        public static final int osvp_no_vca_result_msg = 2131904951;
        public static final int osvp_noise_reduction_name = 2131904952;
        public static final int osvp_not_audio_permission_msg = 2131904953;
        public static final int osvp_not_support_video_save_msg = 2131904954;
        public static final int osvp_offline_name = 2131904955;
        public static final int osvp_offline_time_name = 2131904956;
        public static final int osvp_one_download_success_msg = 2131904957;
        public static final int osvp_one_key_unlock_btn = 2131904958;
        public static final int osvp_oneclick_calibration_gimbal = 2131904959;
        public static final int osvp_online_name = 2131904960;
        public static final int osvp_opendoor_name = 2131904961;
        public static final int osvp_operation_fail_msg = 2131904962;
        public static final int osvp_operation_success_msg = 2131904963;
        public static final int osvp_opt_edit_msg = 2131904964;
        public static final int osvp_panorama = 2131904965;
        public static final int osvp_patrol_name_prefix = 2131904966;
        public static final int osvp_phone_oom_name = 2131904967;
        public static final int osvp_photos_privacy_prompt_msg = 2131904968;
        public static final int osvp_picturesearch_detail = 2131904969;
        public static final int osvp_picturesearch_dialog_title = 2131904970;
        public static final int osvp_picturesearch_failure = 2131904971;
        public static final int osvp_picturesearch_no_target = 2131904972;
        public static final int osvp_picturesearch_no_target_retry = 2131904973;
        public static final int osvp_picturesearch_retry = 2131904974;
        public static final int osvp_picturesearch_scan = 2131904975;
        public static final int osvp_play_need_encryption_password = 2131904976;
        public static final int osvp_play_need_verify_code_msg = 2131904977;
        public static final int osvp_play_time_limit_hint_name = 2131904978;
        public static final int osvp_playback_download_tips_msg = 2131904979;
        public static final int osvp_playback_failed = 2131904980;
        public static final int osvp_playback_failed_name = 2131904981;
        public static final int osvp_playback_speed_name = 2131904982;
        public static final int osvp_please_check = 2131904983;
        public static final int osvp_please_enter_name = 2131904984;
        public static final int osvp_position_3d_name = 2131904985;
        public static final int osvp_positionsd_guide_des_msg = 2131904986;
        public static final int osvp_preset_delete_dialog_btn_delete = 2131904987;
        public static final int osvp_preset_delete_dialog_content = 2131904988;
        public static final int osvp_preset_empty_name = 2131904989;
        public static final int osvp_preset_list = 2131904990;
        public static final int osvp_preset_list_delete_tip = 2131904991;
        public static final int osvp_privacy_shield_action = 2131904992;
        public static final int osvp_privacy_shielding_in_progress = 2131904993;
        public static final int osvp_private_apply_name = 2131904994;
        public static final int osvp_ptrz_unlock_limit_msg = 2131904995;
        public static final int osvp_ptz_flip_success_msg = 2131904996;
        public static final int osvp_ptz_lock_button = 2131904997;
        public static final int osvp_ptz_locked_msg = 2131904998;
        public static final int osvp_ptz_patrol_des = 2131904999;
        public static final int osvp_ptz_unlock_button = 2131905000;
        public static final int osvp_record_download_max_name = 2131905001;
        public static final int osvp_record_downloading_bakground_msg = 2131905002;
        public static final int osvp_record_event_name = 2131905003;
        public static final int osvp_record_eventtag_name = 2131905004;
        public static final int osvp_record_exception_msg = 2131905005;
        public static final int osvp_record_manualtag_name = 2131905006;
        public static final int osvp_record_person_name = 2131905007;
        public static final int osvp_record_searching_msg = 2131905008;
        public static final int osvp_record_storage_name = 2131905009;
        public static final int osvp_record_vehicle_name = 2131905010;
        public static final int osvp_recv_data_fail_msg = 2131905011;
        public static final int osvp_reinitializae = 2131905012;
        public static final int osvp_remove_obstruction = 2131905013;
        public static final int osvp_resume_download_fail_msg = 2131905014;
        public static final int osvp_rule_search_button = 2131905015;
        public static final int osvp_rule_search_tip_msg = 2131905016;
        public static final int osvp_saved_private_draw_changed = 2131905017;
        public static final int osvp_saved_private_draw_changed_tips = 2131905018;
        public static final int osvp_saved_to_local_msg = 2131905019;
        public static final int osvp_search_record_failed_msg = 2131905020;
        public static final int osvp_second_auth_fail_name = 2131905021;

        public static final int osvp_select_channel_name = 2131905022;

        public static final int osvp_select_denoising_level_name = 2131905023;

        public static final int osvp_select_intercom_channel_name = 2131905024;

        public static final int osvp_select_window_num_name = 2131905025;

        public static final int osvp_target_detail_name = 2131905040;

        public static final int osvp_sync_play_tag_button = 2131905036;

        public static final int osvp_single_play_tag_button = 2131905029;

        public static final int osvp_vqa = 2131905060;

        public static final int osvp_vca = 2131905046;

        public static final int osvp_white_ligth_supplement_name = 2131905063;

        public static final int osvp_unlock_name = 2131905044;

        public static final int osvp_use_mobile_data_tip_msg = 2131905045;

        public static final int osvp_sound_name = 2131905033;

        public static final int osvp_sim_card_locked_msg = 2131905028;

        public static final int osvp_shout_failed_msg = 2131905026;

        public static final int osvp_smart_search_need_enable_tip_msg = 2131905032;

        public static final int osvp_smart_night_vision_tip_name = 2131905031;

        public static final int osvp_unblock_status = 2131905043;

        public static final int osvp_smart_night_vision_name = 2131905030;

        public static final int osvp_show_download_center_button = 2131905027;

        public static final int osvp_x_speed_playing_name = 2131905064;

        public static final int osvp_wait_for_download_msg = 2131905061;

        public static final int osvp_wakeuping_name = 2131905062;

        public static final int osvp_video_wall_play_failed_retry = 2131905058;

        public static final int osvp_video_wall_paused = 2131905057;

        public static final int osvp_video_wall_exceeds_max_channels = 2131905056;

        public static final int osvp_video_watermark_failed_msg = 2131905059;

        public static final int osvp_video_play_failed_about_network_msg = 2131905055;

        public static final int osvp_video_permission = 2131905054;

        public static final int osvp_video_download_overtime = 2131905053;

        public static final int osvp_video_download_failed = 2131905052;

        public static final int osvp_video_capture_failed = 2131905051;

        public static final int osvp_video_being_hand_name = 2131905050;

        public static final int osvp_verify_code_failed_name = 2131905049;

        public static final int osvp_vca_open_tip_msg = 2131905048;

        public static final int osvp_vca_guid_msg = 2131905047;

        public static final int osvp_transfer_error_msg = 2131905041;

        public static final int osvp_trouble_shooting_btn = 2131905042;

        public static final int osvp_tag_name_name = 2131905039;

        public static final int osvp_tag_edit_limit_msg = 2131905038;

        public static final int osvp_synchronous_playback_button = 2131905037;

        public static final int osvp_stream_limit_msg = 2131905035;

        public static final int osvp_speak_button = 2131905034;

        public static final int otap_error_0140003d_msg = 2131905087;

        public static final int otap_error_0140003c_msg = 2131905086;

        public static final int otap_error_0140003b_msg = 2131905085;

        public static final int otap_error_00f00309_msg = 2131905084;

        public static final int otap_error_0050003b_msg = 2131905083;

        public static final int otap_error_00500039_msg = 2131905082;

        public static final int otap_error_00400128_msg = 2131905081;

        public static final int otap_error_0040007b_msg = 2131905080;

        public static final int otap_error_00400072_msg = 2131905079;

        public static final int otap_error_0040000d_msg = 2131905078;

        public static final int otap_error_0020002d_msg = 2131905077;

        public static final int otap_error_00200029_msg = 2131905076;

        public static final int otap_error_00200027_msg = 2131905075;

        public static final int otap_error_00200024_msg = 2131905074;

        public static final int otap_error_00200014_msg = 2131905073;

        public static final int otap_error_00200010_msg = 2131905072;

        public static final int otap_error_0020000f_msg = 2131905071;

        public static final int otap_error_00200006_msg = 2131905070;

        public static final int otap_error_00200003_msg = 2131905069;

        public static final int otap_error_00100007_msg = 2131905068;

        public static final int otap_error_00100003_msg = 2131905067;

        public static final int otap_error_00100002_msg = 2131905066;

        public static final int otap_error_00100001_msg = 2131905065;

        public static final int possible_reason = 2131905138;

        public static final int pr_connect = 2131905140;

        public static final int press_to_calling_button = 2131905142;

        public static final int push_select_voice = 2131905147;

        public static final int query_camera_fail_network_exception_or_server_exception = 2131905153;

        public static final int querying_camera_text = 2131905154;

        public static final int play_view_button_name_speed_playback = 2131905123;

        public static final int play_view_indicator_live = 2131905124;

        public static final int playback_download_have_no_record = 2131905125;

        public static final int playback_download_min_time = 2131905126;

        public static final int playback_download_offline_fail = 2131905127;

        public static final int playback_download_operation_tip = 2131905128;

        public static final int playback_download_result_tip = 2131905129;

        public static final int playback_download_success = 2131905130;

        public static final int playback_download_too_short = 2131905131;

        public static final int playback_downloading = 2131905132;

        public static final int playback_have_downloading_tip = 2131905133;

        public static final int playback_record_des_tips = 2131905134;

        public static final int please_connect_wifi_first = 2131905135;

        public static final int solar_abnormal_name = 2131905282;

        public static final int solar_accumulated_charging_capacity_name = 2131905283;

        public static final int solar_accumulated_power_consumption_name = 2131905284;

        public static final int solar_add_offline_tips = 2131905285;

        public static final int solar_add_reset = 2131905286;

        public static final int solar_battery_capacity_desc_msg = 2131905287;

        public static final int solar_battery_capacity_title_name = 2131905288;

        public static final int solar_battery_duration_desc_msg = 2131905289;

        public static final int solar_battery_duration_title_msg = 2131905290;

        public static final int solar_battery_heating_name = 2131905291;

        public static final int solar_battery_heating_open_name = 2131905292;

        public static final int solar_battery_heating_stop_name = 2131905293;

        public static final int solar_battery_management_name = 2131905294;

        public static final int solar_battery_power_name = 2131905295;

        public static final int solar_battery_statistics_name = 2131905296;

        public static final int solar_battery_status_name = 2131905297;

        public static final int solar_battery_temperature_desc_msg = 2131905298;

        public static final int solar_battery_temperature_name = 2131905299;

        public static final int solar_celsius_name = 2131905300;

        public static final int solar_charging_and_power_consumption_name = 2131905301;

        public static final int solar_charging_name = 2131905302;

        public static final int solar_charging_power_name = 2131905303;

        public static final int solar_consumption_name = 2131905305;

        public static final int solar_custom_name = 2131905306;

        public static final int solar_day_hour_name = 2131905307;

        public static final int solar_day_name = 2131905308;

        public static final int solar_days_name = 2131905309;

        public static final int solar_discharging_name = 2131905310;

        public static final int solar_estimated_battery_life_name = 2131905311;

        public static final int solar_hour_name = 2131905312;

        public static final int solar_idle_name = 2131905313;

        public static final int solar_idle_status_name = 2131905314;

        public static final int solar_ipc_init_hint = 2131905315;

        public static final int solar_maximum_battery_capacity_name = 2131905316;

        public static final int solar_month_day_name = 2131905317;

        public static final int solar_no_battery_percentage_msg = 2131905318;

        public static final int solar_no_data_msg = 2131905319;

        public static final int solar_percent_name = 2131905320;

        public static final int solar_power_camera_device = 2131905321;

        public static final int solar_power_consumption_name = 2131905322;

        public static final int solar_power_name = 2131905323;

        public static final int solar_power_unit_name = 2131905324;

        public static final int solar_remaining_power_name = 2131905325;

        public static final int solar_today_name = 2131905326;

        public static final int solar_year_month_day_name = 2131905327;

        public static final int solar_year_name = 2131905328;

        public static final int solar_yesterday_name = 2131905329;

        public static final int standard_definition = 2131905331;

        public static final int start_record_voice = 2131905332;

        public static final int solar_charing_name = 2131905304;

        public static final int retrieving_device_activation_status = 2131905219;

        public static final int retrieve_verification_code = 2131905218;

        public static final int result_txt = 2131905217;

        public static final int restart_ok = 2131905215;

        public static final int restart_device = 2131905214;

        public static final int reset_network = 2131905210;

        public static final int reset_introduce_ax2 = 2131905209;

        public static final int report_toast_share_pdf_failed = 2131905206;

        public static final int report_toast_share_link_copy_success = 2131905205;

        public static final int report_toast_share_link_copy_failed = 2131905204;

        public static final int report_toast_name_edit_success = 2131905203;

        public static final int report_toast_name_edit_failed = 2131905202;

        public static final int scan_device_search = 2131905241;

        public static final int select_talk_channel = 2131905254;

        public static final int report_placeholder_input_name = 2131905201;

        public static final int report_page_title_report = 2131905200;

        public static final int report_info_roam_loss_packet = 2131905199;

        public static final int report_info_roam_count = 2131905198;

        public static final int report_info_packet_loss_rate = 2131905197;

        public static final int report_info_packet_loss_count = 2131905196;

        public static final int report_info_avg_signal = 2131905195;

        public static final int report_info_avg_delay = 2131905194;

        public static final int report_error_no_emoji = 2131905193;

        public static final int report_error_name_exists = 2131905192;

        public static final int report_error_max_char = 2131905191;

        public static final int report_error_load_failed = 2131905190;

        public static final int report_error_invalid_url = 2131905189;

        public static final int report_error_field_required = 2131905188;

        public static final int report_error_already_deleted = 2131905187;

        public static final int report_dialog_edit_name_title = 2131905186;

        public static final int report_btn_share = 2131905185;

        public static final int report_btn_delete_record = 2131905184;

        public static final int report_btn_complete = 2131905183;

        public static final int rename_voice_file_tip = 2131905181;

        public static final int remoteplayback_over_link = 2131905180;

        public static final int remoteplayback_fail = 2131905179;

        public static final int remoteplayback_connect_server_error = 2131905178;

        public static final int remoteplayback_connect_device_error = 2131905177;

        public static final int remote_log_turn_off_tips = 2131905176;

        public static final int remote_log_config_open_alert = 2131905175;

        public static final int remote_log_config_key = 2131905174;

        public static final int remind_duration = 2131905172;

        public static final int realplay_set_fail_status = 2131905164;

        public static final int realplay_play_fail_becauseof_network = 2131905163;

        public static final int realplay_password_error_title = 2131905162;

        public static final int realplay_password_error_message1 = 2131905161;

        public static final int record_of_the_day_load_all = 2131905167;

        public static final int reboot_device_try = 2131905165;

        public static final int ys_ndb332_w = 2131905502;

        public static final int ys_doorbell_c = 2131905499;

        public static final int ys_doorbell = 2131905498;

        public static final int ys_ds_hd2 = 2131905501;

        public static final int ys_ds_hd = 2131905500;

        public static final int ys_chime_hdwc = 2131905497;

        public static final int ys_chime = 2131905496;

        public static final int you_can_use = 2131905495;

        public static final int update_exit = 2131905431;

        public static final int upgrade_btn = 2131905434;

        public static final int upgrade_account_tips = 2131905433;

        public static final int use_lan_mode_guide = 2131905446;

        public static final int voice_remind_tips = 2131905463;

        public static final int voice_remind = 2131905462;

        public static final int vocie_config_complete = 2131905460;

        public static final int voice_record_complete = 2131905461;

        public static final int visi_intercom = 2131905459;

        public static final int wireless_recorder = 2131905477;

        public static final int wireless_ipc = 2131905476;

        public static final int wireless_doorbell = 2131905475;

        public static final int wireless_alarmhost = 2131905472;

        public static final int wifiname = 2131905470;

        public static final int wlan_mode = 2131905478;

        public static final int to_system_setting = 2131905410;

        public static final int thermal_reset_device_tip = 2131905388;

        public static final int thermal_device_title = 2131905387;

        public static final int thermal_detector_title = 2131905386;

        public static final int the_device_not_online = 2131905385;

        public static final int testing_unit = 2131905384;

        public static final int testing_guide_move = 2131905383;

        public static final int testing_dialog_wifi_error_warning = 2131905382;

        public static final int testing_dialog_wifi_error_title = 2131905381;

        public static final int testing_dialog_wifi_error_content = 2131905380;

        public static final int testing_dialog_wifi_disconnect_warning = 2131905379;

        public static final int testing_dialog_wifi_disconnect_title = 2131905378;

        public static final int testing_dialog_wifi_disconnect_content = 2131905377;

        public static final int testing_dialog_view_report_title = 2131905376;

        public static final int testing_dialog_view_report_content = 2131905375;

        public static final int testing_dialog_save_error_title = 2131905374;

        public static final int testing_dialog_roam_idle_title = 2131905373;

        public static final int testing_dialog_roam_idle_content = 2131905372;

        public static final int testing_dialog_confirm_end = 2131905371;

        public static final int testing_btn_yes_view_report = 2131905370;

        public static final int testing_btn_no_save_exit = 2131905369;

        public static final int testing_btn_discard_data = 2131905368;

        public static final int testing_btn_continue_test = 2131905367;

        public static final int testing_btn_connect_wifi = 2131905366;

        public static final int tab_event_log = 2131905357;

        public static final int switch_success = 2131905352;

        public static final int support_wifi_connect = 2131905349;

        public static final int super_definition = 2131905348;

        public static final int station_mode = 2131905337;

        public static final int standard_cameras = 2131905330;

        public static final int smb_cameras = 2131905280;

        public static final int smb_add_sadp_fail_tip = 2131905279;

        public static final int share_device_operation = 2131905270;

        public static final int setting_need_access_microphone = 2131905269;

        public static final int select_voice_tips = 2131905257;

        public static final int select_voice = 2131905256;

        public static final int serial_number_put_the_right_no = 2131905266;

        public static final int serial_number_is_null = 2131905265;

        public static final int scaned = 2131905245;

        public static final int scan_add = 2131905240;

        public static final int saas_detail_permission_successed = 2131905229;

        public static final int param_success = 2131905090;

        public static final int try_to_reset_device = 2131905414;

        public static final int title_select_device_type = 2131905405;

        public static final int perform_pircam_imaging_test_tips = 2131905106;

        public static final int perform_pircam_imaging_test = 2131905105;

        public static final int ax_alarm_upgrade_upgrading_close_msg;

        public static final int ax_alarm_upgrade_special_device_upgrading_msg;

        public static final int ax_alarm_upgrade_soon_upgrade_msg;

        public static final int ax_alarm_upgrade_single_only_device_msg;

        public static final int ax_alarm_upgrade_retry_msg;

        public static final int ax_alarm_upgrade_reset_pin_button;

        public static final int ax_alarm_upgrade_reboot_msg;

        public static final int ax_alarm_upgrade_precaution_msg;

        public static final int ax_alarm_upgrade_pin_name;

        public static final int ax_alarm_upgrade_pin_source_msg;

        public static final int ax_alarm_upgrade_pending_device_name;

        public static final int ax_alarm_upgrade_notice_remote_ctrl_tips2_msg;

        public static final int ax_alarm_upgrade_no_available_firmware_msg;

        public static final int ax_alarm_upgrade_load_failed_msg;

        public static final int ax_alarm_upgrade_latest_version_display_name;

        public static final int ax_alarm_upgrade_get_pin_failed_msg;

        public static final int ax_alarm_upgrade_empty_title_msg;

        public static final int ax_alarm_upgrade_cant_upgrade_via_repeater_msg;

        public static final int ax_alarm_upgrade_cant_upgrade_signal_low_msg;

        public static final int ax_alarm_upgrade_cant_upgrade_msg;

        public static final int ax_alarm_upgrade_cant_upgrade_battery_low_msg;

        public static final int ax_alarm_upgrade_advice_upgrade_msg;

        public static final int ax_alarm_the_device_not_online;

        public static final int ax_alarm_signal_strength;

        public static final int ax_alarm_public_operational_fail;

        public static final int ax_alarm_public_ok;

        public static final int ax_alarm_offline_noti_hosted_tip;

        public static final int ax_alarm_offline_noti_desc;

        public static final int ax_alarm_offline_noti;

        public static final int ax_alarm_offline_duration;

        public static final int ax_alarm_minute;

        public static final int ax_alarm_geofence_tip;

        public static final int ax_alarm_geofence_remind_setting;

        public static final int ax_alarm_geofence_radius_tip;

        public static final int ax_alarm_geofence_radius_desc;

        public static final int ax_alarm_geofence_radius;

        public static final int ax_alarm_geofence_precise_always_locaiton;

        public static final int ax_alarm_geofence_notice_desc;

        public static final int ax_alarm_geofence_location_services;

        public static final int ax_alarm_geofence_location_per;

        public static final int ax_alarm_geofence_leave_remind;

        public static final int ax_alarm_geofence_disarm_notice_title;

        public static final int ax_alarm_geofence_disarm_notice;

        public static final int ax_alarm_geofence_disarm_name_notice;

        public static final int ax_alarm_geofence_desc;

        public static final int ax_alarm_geofence_back_remind;

        public static final int ax_alarm_geofence_arm_notice_title;

        public static final int ax_alarm_geofence_arm_notice;

        public static final int ax_alarm_geofence_arm_name_notice;

        public static final int ax_alarm_geofence_area;

        public static final int ax_alarm_geofence;

        public static final int ax_alarm_detector_peripherals_update;

        public static final int ax_alarm_custom_sound_guide_button;

        public static final int ax_alarm_confirm;

        public static final int ds_setting_failure_msg;

        public static final int hc_app_name;

        public static final int hc_common_days_name;

        public static final int hc_common_hours_name;

        public static final int ax_alarm_device_no_format;

        public static final int kOSCVGBack;

        public static final int hpp_device_upgrade_success_msg;

        public static final int kOSCVGIKnown;

        public static final int kOSCVGHelp;

        public static final int password_is_null = 2131905098;

        public static final int password_too_long = 2131905100;

        public static final int kOSCVGCancel;

        public static final int kOSCVGFailedReason;

        public static final int password_input_hint = 2131905097;

        public static final int kOSCVGLoadingFailedCheckNetwork;

        public static final int kOSCVGOperationFail;

        public static final int password_error_abcdef_alert = 2131905095;

        public static final int kOSCVGOperationSuccess;

        public static final int kOSCVGRetry;

        public static final int password_et_hint = 2131905096;

        public static final int hpp_alldevice_upgrade_name;

        // These ids are assigned here rather than inline, so they are not compile-time constants.
        static {
            ax_alarm_confirm = 2131887618;
            ax_alarm_custom_sound_guide_button = 2131887635;
            ax_alarm_detector_peripherals_update = 2131887678;
            ax_alarm_device_no_format = 2131887718;
            ax_alarm_geofence = 2131887920;
            ax_alarm_geofence_area = 2131887922;
            ax_alarm_geofence_arm_name_notice = 2131887923;
            ax_alarm_geofence_arm_notice = 2131887924;
            ax_alarm_geofence_arm_notice_title = 2131887925;
            ax_alarm_geofence_back_remind = 2131887926;
            ax_alarm_geofence_desc = 2131887927;
            ax_alarm_geofence_disarm_name_notice = 2131887928;
            ax_alarm_geofence_disarm_notice = 2131887929;
            ax_alarm_geofence_disarm_notice_title = 2131887930;
            ax_alarm_geofence_leave_remind = 2131887931;
            ax_alarm_geofence_location_per = 2131887932;
            ax_alarm_geofence_location_services = 2131887933;
            ax_alarm_geofence_notice_desc = 2131887934;
            ax_alarm_geofence_precise_always_locaiton = 2131887935;
            ax_alarm_geofence_radius = 2131887937;
            ax_alarm_geofence_radius_desc = 2131887938;
            ax_alarm_geofence_radius_tip = 2131887939;
            ax_alarm_geofence_remind_setting = 2131887940;
            ax_alarm_geofence_tip = 2131887941;
            ax_alarm_minute = 2131888138;
            ax_alarm_offline_duration = 2131888221;
            ax_alarm_offline_noti = 2131888222;
            ax_alarm_offline_noti_desc = 2131888223;
            ax_alarm_offline_noti_hosted_tip = 2131888224;
            ax_alarm_public_ok = 2131888307;
            ax_alarm_public_operational_fail = 2131888308;
            ax_alarm_signal_strength = 2131888437;
            ax_alarm_the_device_not_online = 2131888560;
            ax_alarm_upgrade_advice_upgrade_msg = 2131888627;
            ax_alarm_upgrade_cant_upgrade_battery_low_msg = 2131888631;
            ax_alarm_upgrade_cant_upgrade_msg = 2131888632;
            ax_alarm_upgrade_cant_upgrade_signal_low_msg = 2131888633;
            ax_alarm_upgrade_cant_upgrade_via_repeater_msg = 2131888634;
            ax_alarm_upgrade_empty_title_msg = 2131888635;
            ax_alarm_upgrade_get_pin_failed_msg = 2131888636;
            ax_alarm_upgrade_latest_version_display_name = 2131888637;
            ax_alarm_upgrade_load_failed_msg = 2131888638;
            ax_alarm_upgrade_no_available_firmware_msg = 2131888639;
            ax_alarm_upgrade_notice_remote_ctrl_tips2_msg = 2131888640;
            ax_alarm_upgrade_pending_device_name = 2131888644;
            ax_alarm_upgrade_pin_name = 2131888645;
            ax_alarm_upgrade_pin_source_msg = 2131888646;
            ax_alarm_upgrade_precaution_msg = 2131888647;
            ax_alarm_upgrade_reboot_msg = 2131888649;
            ax_alarm_upgrade_reset_pin_button = 2131888650;
            ax_alarm_upgrade_retry_msg = 2131888651;
            ax_alarm_upgrade_single_only_device_msg = 2131888652;
            ax_alarm_upgrade_soon_upgrade_msg = 2131888653;
            ax_alarm_upgrade_special_device_upgrading_msg = 2131888654;
            ax_alarm_upgrade_upgrading_close_msg = 2131888656;
            ds_setting_failure_msg = 2131889672;
            hc_app_name = 2131890498;
            hc_common_days_name = 2131890541;
            hc_common_hours_name = 2131890542;
            hc_setting_success_name = 2131890736;
            hpp_alldevice_upgrade_name = 2131891702;
            hpp_device_upgrade_success_msg = 2131892660;
            kOSCVGBack = 2131898317;
            kOSCVGCancel = 2131898489;
            kOSCVGFailedReason = 2131900033;
            kOSCVGHelp = 2131900391;
            kOSCVGIKnown = 2131900453;
            kOSCVGLoadingFailedCheckNetwork = 2131900753;
            kOSCVGOperationFail = 2131901199;
            kOSCVGOperationSuccess = 2131901203;
            kOSCVGRetry = 2131901810;
            kOSCVGUpgrade = 2131902559;
            kOSCVGUpgradingFailed = 2131902586;
        }

		private string() {
		}
	}

	private R() {
	}

	public static final class drawable extends aapt_all.R.drawable {
		private drawable() {
		}
	}
}
