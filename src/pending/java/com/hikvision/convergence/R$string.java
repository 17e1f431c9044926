package com.hikvision.convergence;

/**
 * Resource identifiers for string entries.
 */
public final class R$string {
    /**
     * Every value packs three fields as 0xPPTTEEEE. For 0x7f120850, the package byte is 0x7f,
     * which is the ID of the app's own resource table. The type byte is 0x12, shared by every
     * string entry here. The entry index is 0x0850, or 2128 decimal. None of these values is 0,
     * which Android reserves to mean "no resource".
     */
    public static final int ax_alarm_not_enable_manual_ctrl = 0x7f120850;

    /**
     * Entry indices rise by exactly one per field, from 0x0850 to 0x09aa with no gaps. They follow
     * the alphabetical order of the names, so adding or removing one string shifts the index of
     * every later name. Look strings up through these fields and never through the literal
     * numbers.
     */
    public static final int ax_alarm_not_found_cardreader_and_keypad_name = 0x7f120851;

    /**
     * These are compile-time constants, so javac copies each value into every class that reads it.
     * If the resource table is rebuilt and the IDs move, every class that read these fields must
     * be recompiled too. Otherwise a stale class keeps the old number and can resolve to a
     * different string or to none.
     */
    public static final int ax_alarm_not_in_lowpower_mode = 0x7f120852;

    public static final int ax_alarm_not_in_lowpower_mode_tips = 0x7f120853;

    public static final int ax_alarm_not_related = 0x7f120854;

    /**
     * The field name is the string's resource name, character for character, including spellings
     * such as "appoointment". A lookup by name must use exactly this spelling.
     */
    public static final int ax_alarm_not_set_appoointment = 0x7f120855;

    public static final int ax_alarm_not_setting = 0x7f120856;

    public static final int ax_alarm_not_support_automation = 0x7f120857;

    public static final int ax_alarm_notification_settings = 0x7f120858;

    public static final int ax_alarm_ntp_port = 0x7f120859;

    public static final int ax_alarm_offline = 0x7f12085a;

    public static final int ax_alarm_offline_backup_msg = 0x7f12085b;

    public static final int ax_alarm_offline_config_sending_restricted_msg = 0x7f12085c;

    public static final int ax_alarm_offline_duration = 0x7f12085d;

    public static final int ax_alarm_offline_noti = 0x7f12085e;

    public static final int ax_alarm_offline_noti_desc = 0x7f12085f;

    public static final int ax_alarm_offline_noti_hosted_tip = 0x7f120860;

    public static final int ax_alarm_one_time = 0x7f120861;

    public static final int ax_alarm_one_time_deactivation = 0x7f120862;

    public static final int ax_alarm_online = 0x7f120863;

    public static final int ax_alarm_online_duration_limit_reached = 0x7f120864;

    public static final int ax_alarm_opened = 0x7f120865;

    public static final int ax_alarm_operate_away_arm = 0x7f120866;

    public static final int ax_alarm_operate_mode = 0x7f120867;

    public static final int ax_alarm_operate_tag = 0x7f120868;

    public static final int ax_alarm_operation_code = 0x7f120869;

    public static final int ax_alarm_operation_duress_passcode_empty = 0x7f12086a;

    public static final int ax_alarm_operation_passcode_empty = 0x7f12086b;

    public static final int ax_alarm_operation_passcode_no_empty = 0x7f12086c;

    public static final int ax_alarm_operation_pwd = 0x7f12086d;

    public static final int ax_alarm_operation_relay = 0x7f12086e;

    public static final int ax_alarm_out_of_time_format = 0x7f12086f;

    /**
     * Resource names here keep mixed case, as in "LED". This field and a lowercase spelling of the
     * same words would be different names.
     */
    public static final int ax_alarm_outdoor_siren_LED_tip = 0x7f120870;

    public static final int ax_alarm_pairing_no_ex_dev_match = 0x7f120871;

    public static final int ax_alarm_panel_battery_fault = 0x7f120872;

    public static final int ax_alarm_panel_communication = 0x7f120873;

    public static final int ax_alarm_panel_deny_for_lowpower_mode = 0x7f120874;

    public static final int ax_alarm_panel_during_lowpower_mode = 0x7f120875;

    public static final int ax_alarm_panel_lid_opened = 0x7f120876;

    public static final int ax_alarm_panel_operation = 0x7f120877;

    public static final int ax_alarm_panel_power_battery = 0x7f120878;

    public static final int ax_alarm_panel_settings_name = 0x7f120879;

    public static final int ax_alarm_panel_upgrade = 0x7f12087a;

    public static final int ax_alarm_panic_alarm = 0x7f12087b;

    public static final int ax_alarm_panic_alarm_right = 0x7f12087c;

    public static final int ax_alarm_panic_button_mode = 0x7f12087d;

    public static final int ax_alarm_panic_button_mode_control = 0x7f12087e;

    public static final int ax_alarm_param_verify_fail = 0x7f12087f;

    public static final int ax_alarm_parameter_error = 0x7f120880;

    public static final int ax_alarm_params_backup_name = 0x7f120881;

    public static final int ax_alarm_params_transfer_name = 0x7f120882;

    public static final int ax_alarm_parent_device_no = 0x7f120883;

    public static final int ax_alarm_part_armed = 0x7f120884;

    public static final int ax_alarm_passcode_conflict = 0x7f120885;

    /**
     * This entry and ax_alarm_passcode_conflict (0x7f120885) are likewise separate IDs. Swapping
     * one for the other changes which text is shown.
     */
    public static final int ax_alarm_password_conflict = 0x7f120886;

    public static final int ax_alarm_password_strength_risk = 0x7f120887;

    public static final int ax_alarm_patrol_tag = 0x7f120888;

    public static final int ax_alarm_peripherals_lid_opend = 0x7f120889;

    public static final int ax_alarm_peripherals_settings_name = 0x7f12088a;

    public static final int ax_alarm_peripherals_status = 0x7f12088b;

    public static final int ax_alarm_permanent_deactivation = 0x7f12088c;

    /**
     * The permission-related entries from here on are plain text IDs. Reading one only yields a
     * label and does not grant or check anything.
     */
    public static final int ax_alarm_permission_alarms = 0x7f12088d;

    public static final int ax_alarm_permission_areas_name = 0x7f12088e;

    public static final int ax_alarm_permission_automation_device = 0x7f12088f;

    public static final int ax_alarm_permission_fault = 0x7f120890;

    public static final int ax_alarm_permission_notifications = 0x7f120891;

    public static final int ax_alarm_permission_operation = 0x7f120892;

    public static final int ax_alarm_permission_system_event = 0x7f120893;

    public static final int ax_alarm_pet = 0x7f120894;

    public static final int ax_alarm_phone_call = 0x7f120895;

    public static final int ax_alarm_phone_individual_msg = 0x7f120896;

    public static final int ax_alarm_phone_same_msg = 0x7f120897;

    public static final int ax_alarm_pin_code_input_error_tips = 0x7f120898;

    public static final int ax_alarm_pir_sensitivity = 0x7f120899;

    public static final int ax_alarm_pir_test = 0x7f12089a;

    public static final int ax_alarm_pir_test_remind = 0x7f12089b;

    public static final int ax_alarm_pircam_gif = 0x7f12089c;

    public static final int ax_alarm_play_talkback = 0x7f12089d;

    public static final int ax_alarm_please_choose = 0x7f12089e;

    public static final int ax_alarm_please_input = 0x7f12089f;

    public static final int ax_alarm_polling_timeout = 0x7f1208a0;

    public static final int ax_alarm_power_load = 0x7f1208a1;

    public static final int ax_alarm_power_supply_type = 0x7f1208a2;

    public static final int ax_alarm_press_drag_sort = 0x7f1208a3;

    public static final int ax_alarm_previous_button_txt = 0x7f1208a4;

    public static final int ax_alarm_primary_contact_detection = 0x7f1208a5;

    public static final int ax_alarm_primary_contact_status = 0x7f1208a6;

    public static final int ax_alarm_privacy_setting_name = 0x7f1208a7;

    public static final int ax_alarm_product_fold = 0x7f1208a8;

    public static final int ax_alarm_product_unfold = 0x7f1208a9;

    public static final int ax_alarm_psu_battery_miss = 0x7f1208aa;

    public static final int ax_alarm_psu_channel_occupied = 0x7f1208ab;

    public static final int ax_alarm_psu_evident = 0x7f1208ac;

    public static final int ax_alarm_psu_failure = 0x7f1208ad;

    public static final int ax_alarm_psu_low_power = 0x7f1208ae;

    public static final int ax_alarm_psu_module = 0x7f1208af;

    public static final int ax_alarm_psu_offline = 0x7f1208b0;

    public static final int ax_alarm_psu_voltage = 0x7f1208b1;

    /**
     * The public_* entries sit inside the ax_alarm_ group only because of their prefix. Their IDs
     * follow the same alphabetical sequence as their neighbours.
     */
    public static final int ax_alarm_public_cancel = 0x7f1208b2;

    public static final int ax_alarm_public_ok = 0x7f1208b3;

    public static final int ax_alarm_public_operational_fail = 0x7f1208b4;

    public static final int ax_alarm_public_retry = 0x7f1208b5;

    public static final int ax_alarm_push_notification = 0x7f1208b6;

    public static final int ax_alarm_qrcode = 0x7f1208b7;

    public static final int ax_alarm_qrcode_load_failed = 0x7f1208b8;

    public static final int ax_alarm_query_arm_status = 0x7f1208b9;

    public static final int ax_alarm_quick_operate_to_home = 0x7f1208ba;

    public static final int ax_alarm_quit_now_msg = 0x7f1208bb;

    public static final int ax_alarm_reboot_alert = 0x7f1208bc;

    public static final int ax_alarm_register_abort_dialog_title = 0x7f1208bd;

    public static final int ax_alarm_register_add = 0x7f1208be;

    public static final int ax_alarm_register_add_remind = 0x7f1208bf;

    public static final int ax_alarm_register_ext_device = 0x7f1208c0;

    public static final int ax_alarm_register_guide_format = 0x7f1208c1;

    public static final int ax_alarm_register_keyfob_format = 0x7f1208c2;

    public static final int ax_alarm_register_mode = 0x7f1208c3;

    public static final int ax_alarm_register_mode_add = 0x7f1208c4;

    public static final int ax_alarm_register_mode_error = 0x7f1208c5;

    public static final int ax_alarm_register_open_power = 0x7f1208c6;

    public static final int ax_alarm_related_device = 0x7f1208c7;

    public static final int ax_alarm_relay = 0x7f1208c8;

    public static final int ax_alarm_relay_channel_status = 0x7f1208c9;

    public static final int ax_alarm_relay_mode = 0x7f1208ca;

    public static final int ax_alarm_relay_original_status_name = 0x7f1208cb;

    public static final int ax_alarm_relay_status = 0x7f1208cc;

    public static final int ax_alarm_reloading = 0x7f1208cd;

    public static final int ax_alarm_relocation_cant_backup_msg = 0x7f1208ce;

    public static final int ax_alarm_relocation_cant_transfer_msg = 0x7f1208cf;

    public static final int ax_alarm_relocation_guide_desc = 0x7f1208d0;

    public static final int ax_alarm_relocation_guide_title = 0x7f1208d1;

    public static final int ax_alarm_remote_log_config_key = 0x7f1208d2;

    public static final int ax_alarm_remote_log_config_open_alert = 0x7f1208d3;

    public static final int ax_alarm_remotectrl_link_user_tip = 0x7f1208d4;

    public static final int ax_alarm_repeater = 0x7f1208d5;

    public static final int ax_alarm_repeater_match_pairing = 0x7f1208d6;

    public static final int ax_alarm_repeater_matching = 0x7f1208d7;

    public static final int ax_alarm_repeater_pair_cam_x_max = 0x7f1208d8;

    public static final int ax_alarm_repeater_send_flag = 0x7f1208d9;

    public static final int ax_alarm_report_bi_tip = 0x7f1208da;

    public static final int ax_alarm_required_information_msg = 0x7f1208db;

    public static final int ax_alarm_required_keypad_code_msg = 0x7f1208dc;

    public static final int ax_alarm_reset = 0x7f1208dd;

    public static final int ax_alarm_restart_before_operate_effect = 0x7f1208de;

    public static final int ax_alarm_restart_device = 0x7f1208df;

    public static final int ax_alarm_retry_backup_button = 0x7f1208e0;

    public static final int ax_alarm_review_bi_pdf = 0x7f1208e1;

    public static final int ax_alarm_rf_jamming_detected = 0x7f1208e2;

    public static final int ax_alarm_rise = 0x7f1208e3;

    public static final int ax_alarm_rising = 0x7f1208e4;

    public static final int ax_alarm_rs485_output_mod_tamper_evident = 0x7f1208e5;

    public static final int ax_alarm_rs485_r3_wireless_recv_offline = 0x7f1208e6;

    public static final int ax_alarm_rs485_r3_wireless_recv_tamper_evident = 0x7f1208e7;

    public static final int ax_alarm_rs485_rx_wireless_recv_offline = 0x7f1208e8;

    public static final int ax_alarm_rs485_rx_wireless_recv_tamper_evident = 0x7f1208e9;

    public static final int ax_alarm_same_version_no_upgrade = 0x7f1208ea;

    public static final int ax_alarm_saturday = 0x7f1208eb;

    public static final int ax_alarm_save = 0x7f1208ec;

    public static final int ax_alarm_save_fail = 0x7f1208ed;

    public static final int ax_alarm_save_file_success = 0x7f1208ee;

    public static final int ax_alarm_save_to_local = 0x7f1208ef;

    public static final int ax_alarm_scan_abnormal = 0x7f1208f0;

    public static final int ax_alarm_scan_add = 0x7f1208f1;

    public static final int ax_alarm_scan_add_remind = 0x7f1208f2;

    public static final int ax_alarm_scan_baudrate_detect_mode = 0x7f1208f3;

    public static final int ax_alarm_scan_bus_port_select_guide = 0x7f1208f4;

    public static final int ax_alarm_scan_capturing_image = 0x7f1208f5;

    public static final int ax_alarm_scan_child_full = 0x7f1208f6;

    public static final int ax_alarm_scan_detect_mode = 0x7f1208f7;

    public static final int ax_alarm_scan_qrcode = 0x7f1208f8;

    public static final int ax_alarm_scan_qrcode_barcode = 0x7f1208f9;

    public static final int ax_alarm_scan_select_bus = 0x7f1208fa;

    public static final int ax_alarm_scan_wired_devices_again = 0x7f1208fb;

    public static final int ax_alarm_scan_wired_devices_result = 0x7f1208fc;

    public static final int ax_alarm_scanning = 0x7f1208fd;

    public static final int ax_alarm_scanning_devices = 0x7f1208fe;

    public static final int ax_alarm_scanning_wired_devices = 0x7f1208ff;

    public static final int ax_alarm_scene = 0x7f120900;

    public static final int ax_alarm_scene_added_to_home = 0x7f120901;

    public static final int ax_alarm_scene_count_max = 0x7f120902;

    public static final int ax_alarm_scene_create_name = 0x7f120903;

    public static final int ax_alarm_scene_execute_success_msg = 0x7f120904;

    public static final int ax_alarm_scene_name_repeat = 0x7f120905;

    public static final int ax_alarm_scene_recommend_des_name = 0x7f120906;

    public static final int ax_alarm_scene_recommend_name = 0x7f120907;

    public static final int ax_alarm_scene_removed_from_home = 0x7f120908;

    public static final int ax_alarm_schedule_execute_des_name = 0x7f120909;

    public static final int ax_alarm_schedule_execute_name = 0x7f12090a;

    public static final int ax_alarm_search = 0x7f12090b;

    public static final int ax_alarm_search_mode = 0x7f12090c;

    public static final int ax_alarm_searching = 0x7f12090d;

    public static final int ax_alarm_secondweek = 0x7f12090e;

    public static final int ax_alarm_select_album = 0x7f12090f;

    public static final int ax_alarm_select_all = 0x7f120910;

    public static final int ax_alarm_select_end_time = 0x7f120911;

    public static final int ax_alarm_select_least_format = 0x7f120912;

    public static final int ax_alarm_select_number_format = 0x7f120913;

    public static final int ax_alarm_select_start_time = 0x7f120914;

    public static final int ax_alarm_select_widgets_and_link_devices = 0x7f120915;

    public static final int ax_alarm_selected_language = 0x7f120916;

    /**
     * The sensitity_* names keep their spelling as they stand. They are distinct from the
     * sensitivity_* entries that follow.
     */
    public static final int ax_alarm_sensitity_high = 0x7f120917;

    public static final int ax_alarm_sensitity_low = 0x7f120918;

    public static final int ax_alarm_sensitity_middle = 0x7f120919;

    public static final int ax_alarm_sensitivity_level_auto = 0x7f12091a;

    public static final int ax_alarm_sensitivity_level_title = 0x7f12091b;

    public static final int ax_alarm_sensitivity_set_remind = 0x7f12091c;

    public static final int ax_alarm_serial_illegal = 0x7f12091d;

    public static final int ax_alarm_serial_input = 0x7f12091e;

    public static final int ax_alarm_serial_input_wrong = 0x7f12091f;

    public static final int ax_alarm_serial_nine = 0x7f120920;

    public static final int ax_alarm_serial_no = 0x7f120921;

    public static final int ax_alarm_server_address = 0x7f120922;

    public static final int ax_alarm_set_appointment_time_tips = 0x7f120923;

    public static final int ax_alarm_set_keypadpwd = 0x7f120924;

    public static final int ax_alarm_set_time = 0x7f120925;

    public static final int ax_alarm_settings = 0x7f120926;

    public static final int ax_alarm_share = 0x7f120927;

    public static final int ax_alarm_share_ing = 0x7f120928;

    public static final int ax_alarm_shock_detection = 0x7f120929;

    public static final int ax_alarm_shock_sensitivity = 0x7f12092a;

    /**
     * The name is kept exactly as spelled ("shokc"). It is a distinct entry from the shock_* names
     * above it.
     */
    public static final int ax_alarm_shokc_test = 0x7f12092b;

    public static final int ax_alarm_short_press = 0x7f12092c;

    public static final int ax_alarm_shortcut_get_device_data_failed = 0x7f12092d;

    public static final int ax_alarm_shutter_door_down = 0x7f12092e;

    public static final int ax_alarm_shutter_door_up = 0x7f12092f;

    public static final int ax_alarm_shutter_mode = 0x7f120930;

    public static final int ax_alarm_shutter_open_status = 0x7f120931;

    public static final int ax_alarm_signal_get_failure = 0x7f120932;

    public static final int ax_alarm_signal_start_failure = 0x7f120933;

    public static final int ax_alarm_signal_starting = 0x7f120934;

    public static final int ax_alarm_signal_strength = 0x7f120935;

    public static final int ax_alarm_signal_test = 0x7f120936;

    public static final int ax_alarm_signal_test_remind = 0x7f120937;

    public static final int ax_alarm_signal_test_tip_format = 0x7f120938;

    public static final int ax_alarm_silence_alarm_failed = 0x7f120939;

    public static final int ax_alarm_silence_alarm_short = 0x7f12093a;

    public static final int ax_alarm_silent_alarm = 0x7f12093b;

    public static final int ax_alarm_silent_alarm_send = 0x7f12093c;

    public static final int ax_alarm_silent_medical_alarm = 0x7f12093d;

    public static final int ax_alarm_silent_panic_alarm = 0x7f12093e;

    public static final int ax_alarm_sim = 0x7f12093f;

    public static final int ax_alarm_sim_no = 0x7f120940;

    public static final int ax_alarm_single_key = 0x7f120941;

    public static final int ax_alarm_single_transmitter_relay_status = 0x7f120942;

    public static final int ax_alarm_single_user = 0x7f120943;

    public static final int ax_alarm_siren_anti_coll = 0x7f120944;

    public static final int ax_alarm_siren_displacement = 0x7f120945;

    public static final int ax_alarm_siren_drill = 0x7f120946;

    public static final int ax_alarm_siren_header_title = 0x7f120947;

    public static final int ax_alarm_siren_led_indication = 0x7f120948;

    public static final int ax_alarm_siren_light_title = 0x7f120949;

    public static final int ax_alarm_siren_main_device_name = 0x7f12094a;

    public static final int ax_alarm_siren_main_device_type = 0x7f12094b;

    public static final int ax_alarm_siren_relay_channel_tip = 0x7f12094c;

    public static final int ax_alarm_siren_sound_title = 0x7f12094d;

    public static final int ax_alarm_siren_tamper_title = 0x7f12094e;

    public static final int ax_alarm_siren_zone_channel_tip = 0x7f12094f;

    public static final int ax_alarm_site_device_permission_permanent = 0x7f120950;

    /**
     * "slicent" is the name as it stands. It has its own ID, separate from the silent_* entries
     * just above.
     */
    public static final int ax_alarm_slicent_panic = 0x7f120951;

    public static final int ax_alarm_smart_events = 0x7f120952;

    public static final int ax_alarm_smart_scene_selected_format = 0x7f120953;

    public static final int ax_alarm_smoke_detector = 0x7f120954;

    public static final int ax_alarm_smoke_detector_power_supply = 0x7f120955;

    public static final int ax_alarm_smoke_sensor_status_name = 0x7f120956;

    public static final int ax_alarm_sms_notification = 0x7f120957;

    public static final int ax_alarm_sms_upgrade_failed = 0x7f120958;

    public static final int ax_alarm_sort = 0x7f120959;

    public static final int ax_alarm_sound_indication = 0x7f12095a;

    public static final int ax_alarm_sounder = 0x7f12095b;

    public static final int ax_alarm_sounder_test_tip = 0x7f12095c;

    public static final int ax_alarm_start = 0x7f12095d;

    public static final int ax_alarm_start_adding = 0x7f12095e;

    public static final int ax_alarm_start_date = 0x7f12095f;

    public static final int ax_alarm_start_device_test = 0x7f120960;

    public static final int ax_alarm_start_install = 0x7f120961;

    public static final int ax_alarm_start_intercom = 0x7f120962;

    public static final int ax_alarm_state = 0x7f120963;

    public static final int ax_alarm_state_restarted = 0x7f120964;

    public static final int ax_alarm_state_restarting = 0x7f120965;

    public static final int ax_alarm_status_abnormal = 0x7f120966;

    public static final int ax_alarm_status_alarm = 0x7f120967;

    public static final int ax_alarm_status_close = 0x7f120968;

    public static final int ax_alarm_status_cut = 0x7f120969;

    public static final int ax_alarm_status_detector_mounting_type = 0x7f12096a;

    public static final int ax_alarm_status_mounting_type = 0x7f12096b;

    public static final int ax_alarm_status_normal = 0x7f12096c;

    public static final int ax_alarm_status_off = 0x7f12096d;

    public static final int ax_alarm_status_on = 0x7f12096e;

    public static final int ax_alarm_status_open = 0x7f12096f;

    public static final int ax_alarm_status_shorted = 0x7f120970;

    public static final int ax_alarm_stay_arm = 0x7f120971;

    public static final int ax_alarm_stay_arm_key = 0x7f120972;

    public static final int ax_alarm_stop = 0x7f120973;

    public static final int ax_alarm_stop_down_button = 0x7f120974;

    public static final int ax_alarm_stop_findme_test_confirm = 0x7f120975;

    public static final int ax_alarm_stop_signal_test = 0x7f120976;

    /**
     * This entry and ax_alarm_stop_signal_test (0x7f120976) are two separate entries with adjacent
     * IDs. Passing one ID never yields the other's text, so callers that mean the same text must
     * agree on one of them.
     */
    public static final int ax_alarm_stop_singal_test = 0x7f120977;

    public static final int ax_alarm_stop_up_button = 0x7f120978;

    public static final int ax_alarm_stop_zone_test = 0x7f120979;

    public static final int ax_alarm_stopped = 0x7f12097a;

    public static final int ax_alarm_sub_device = 0x7f12097b;

    public static final int ax_alarm_sub_device_auto_upgrade = 0x7f12097c;

    public static final int ax_alarm_sub_device_control = 0x7f12097d;

    /**
     * "quikly" is part of the resource name as it stands. The entry just above, without that
     * suffix, is a separate string with its own ID.
     */
    public static final int ax_alarm_sub_device_control_quikly = 0x7f12097e;

    public static final int ax_alarm_sub_device_not_exist = 0x7f12097f;

    public static final int ax_alarm_sub_device_upgrade = 0x7f120980;

    public static final int ax_alarm_sub_device_upgrade_helper = 0x7f120981;

    public static final int ax_alarm_sub_device_upgrade_tip = 0x7f120982;

    public static final int ax_alarm_sub_device_upgrade_very_weak_content_tip = 0x7f120983;

    public static final int ax_alarm_sub_equipment_full = 0x7f120984;

    public static final int ax_alarm_sub_system = 0x7f120985;

    public static final int ax_alarm_sub_system_selected_format = 0x7f120986;

    public static final int ax_alarm_subchild_version_low = 0x7f120987;

    /**
     * The digits belong to the resource name itself and must be written exactly as shown when
     * looking the entry up by name.
     */
    public static final int ax_alarm_subdevice_upgrade_500005_msg = 0x7f120988;

    public static final int ax_alarm_subdevice_upgrade_500009_msg = 0x7f120989;

    public static final int ax_alarm_subsystem_arm_fail_format = 0x7f12098a;

    public static final int ax_alarm_subsystem_arm_success_format = 0x7f12098b;

    public static final int ax_alarm_subsystem_detail = 0x7f12098c;

    public static final int ax_alarm_subsystem_name = 0x7f12098d;

    public static final int ax_alarm_subsystem_name_format = 0x7f12098e;

    public static final int ax_alarm_subsystems_reached_maximum = 0x7f12098f;

    public static final int ax_alarm_sunday = 0x7f120990;

    public static final int ax_alarm_sync_with_phone = 0x7f120991;

    public static final int ax_alarm_system = 0x7f120992;

    public static final int ax_alarm_system_manage = 0x7f120993;

    public static final int ax_alarm_system_settings = 0x7f120994;

    public static final int ax_alarm_tag = 0x7f120995;

    public static final int ax_alarm_tag_reader = 0x7f120996;

    public static final int ax_alarm_tag_regist_mode = 0x7f120997;

    public static final int ax_alarm_tamper_input_status = 0x7f120998;

    public static final int ax_alarm_tamper_restore = 0x7f120999;

    public static final int ax_alarm_tamper_status = 0x7f12099a;

    public static final int ax_alarm_tap_to_run = 0x7f12099b;

    public static final int ax_alarm_teach_video = 0x7f12099c;

    public static final int ax_alarm_tel_line_broken = 0x7f12099d;

    public static final int ax_alarm_telephone = 0x7f12099e;

    public static final int ax_alarm_temperature = 0x7f12099f;

    public static final int ax_alarm_temperature_and_humidity_divider_flashing = 0x7f1209a0;

    public static final int ax_alarm_temperature_and_humidity_level_one = 0x7f1209a1;

    public static final int ax_alarm_temperature_and_humidity_level_three = 0x7f1209a2;

    public static final int ax_alarm_temperature_and_humidity_level_two = 0x7f1209a3;

    public static final int ax_alarm_temperature_and_humidity_zone_test = 0x7f1209a4;

    public static final int ax_alarm_template_modify_not_supported = 0x7f1209a5;

    public static final int ax_alarm_template_page_status_disclaimer = 0x7f1209a6;

    public static final int ax_alarm_temporary = 0x7f1209a7;

    public static final int ax_alarm_temporary_user = 0x7f1209a8;

    public static final int ax_alarm_tenant_device_cannot_delete = 0x7f1209a9;

    /**
     * This is the last field in the class, at entry index 0x09aa (2474). From 0x0850 through
     * 0x09aa the class holds 347 consecutive IDs, one per field.
     */
    public static final int ax_alarm_test_detector_success = 0x7f1209aa;
}
