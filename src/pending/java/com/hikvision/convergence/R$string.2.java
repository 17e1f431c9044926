package com.hikvision.convergence;

/**
 * Holds one int id per string resource name. Every field is a public static final int with a
 * constant initializer, so it is a compile-time constant: classes that read it hold a copy of the
 * number, and a new value here reaches only code compiled against this class again.
 */
public final class R$string {
    /**
     * The ids rise by exactly one per entry in declaration order, with no gaps: this one is
     * 2131888890 and the last, deploy_init_firmware_query_msg, is 2131889277. That gives
     * 2131889277 - 2131888890 + 1 = 388 ids for the 388 fields.
     */
    public final static int axiom_extend_zone = 2131888890;
    public final static int axiom_function_key = 2131888891;
    public final static int axiom_holiday_config = 2131888892;
    public final static int axiom_holiday_except = 2131888893;
    public final static int axiom_holiday_manager = 2131888894;
    public final static int axiom_holiday_max = 2131888895;
    public final static int axiom_inPaceTest = 2131888896;
    public final static int axiom_intelligentAlarmEnable = 2131888897;
    /**
     * Names are ordered by character code, so case matters. "axiom_ipAddrConflicWithIpc" comes
     * before "axiom_ipAddrConflictWithDev" because after the shared "Conflic" the uppercase 'W'
     * sorts below the lowercase 't'. Both names are kept exactly as spelled, since callers refer
     * to these identifiers.
     */
    public final static int axiom_ipAddrConflicWithIpc = 2131888898;
    public final static int axiom_ipAddrConflictWithDev = 2131888899;
    public final static int axiom_ipcAgreement_Type = 2131888900;
    public final static int axiom_ipcResolutionNotSupport = 2131888901;
    public final static int axiom_ipcStreamFail = 2131888902;
    /**
     * Uppercase letters sort before '_', so axiom_ipcStreamTypeNotSupport (…903) comes before
     * axiom_ipc_check (…904). Lowercase letters sort after '_', so axiom_ipcchannelcount_limit
     * (…905) comes after axiom_ipc_check.
     */
    public final static int axiom_ipcStreamTypeNotSupport = 2131888903;
    public final static int axiom_ipc_check = 2131888904;
    public final static int axiom_ipcchannelcount_limit = 2131888905;
    public final static int axiom_keyboard_pwd = 2131888906;
    public final static int axiom_keyboard_pwd_tip = 2131888907;
    public final static int axiom_keypadLowPower = 2131888908;
    public final static int axiom_keypad_format = 2131888909;
    public final static int axiom_let_bitrate = 2131888910;
    public final static int axiom_lifeSecurityEnabled = 2131888911;
    public final static int axiom_linkedZones = 2131888912;
    public final static int axiom_medicalEventEnabled = 2131888913;
    /**
     * These four minorType entries take consecutive ids 2131888914 to 2131888917. Code that
     * depends on their relative values depends on the names keeping this order.
     */
    public final static int axiom_minorType_emergency = 2131888914;
    public final static int axiom_minorType_exDevTamper = 2131888915;
    public final static int axiom_minorType_hostTamper = 2131888916;
    public final static int axiom_minorType_zoneAlarmTamper = 2131888917;
    public final static int axiom_msg_notification = 2131888918;
    public final static int axiom_netUnreachable = 2131888919;
    public final static int axiom_network_alert = 2131888920;
    public final static int axiom_network_tips = 2131888921;
    public final static int axiom_no_channel = 2131888922;
    public final static int axiom_no_linked_zone = 2131888923;
    public final static int axiom_no_zoneData = 2131888924;
    public final static int axiom_notRelated = 2131888925;
    public final static int axiom_numbersOfCalls = 2131888926;
    public final static int axiom_operateCard = 2131888927;
    public final static int axiom_output_linkage = 2131888928;
    /**
     * axiom_output_minorType is separate from the axiom_minorType_* group because it is ordered by
     * its full name, and "output" sorts after "numbersOfCalls" and "operateCard".
     */
    public final static int axiom_output_minorType = 2131888929;
    public final static int axiom_overSysBandwidth = 2131888930;
    public final static int axiom_parameterConfiguration = 2131888931;
    public final static int axiom_patrolCard = 2131888932;
    public final static int axiom_permission_config = 2131888933;
    public final static int axiom_permission_log_state_look = 2131888934;
    public final static int axiom_please_choose = 2131888935;
    public final static int axiom_please_input = 2131888936;
    public final static int axiom_queryArmState = 2131888937;
    public final static int axiom_range = 2131888938;
    public final static int axiom_reboot_alert = 2131888939;
    public final static int axiom_remoteCtrlEnabled = 2131888940;
    public final static int axiom_remoteCtrlFuncKeyCFG = 2131888941;
    public final static int axiom_rs485_check = 2131888942;
    public final static int axiom_sim_check = 2131888943;
    public final static int axiom_start_date = 2131888944;
    public final static int axiom_start_date_cannot_greaterThan_end_date = 2131888945;
    /**
     * axiom_subSys_enable (2131888946) and axiom_sub_system_enable (2131888947) are two separate
     * ids. Code that uses one does not see the text of the other. 'S' sorts before '_', which is
     * why the mixed-case name comes first.
     */
    public final static int axiom_subSys_enable = 2131888946;
    public final static int axiom_sub_system_enable = 2131888947;
    public final static int axiom_systemStatusEnabled = 2131888948;
    public final static int axiom_system_volume = 2131888949;
    public final static int axiom_telLineBroken = 2131888950;
    public final static int axiom_tel_check = 2131888951;
    public final static int axiom_timeoutType = 2131888952;
    public final static int axiom_timeout_recover = 2131888953;
    public final static int axiom_timeout_tigger = 2131888954;
    public final static int axiom_user = 2131888955;
    public final static int axiom_user_add = 2131888956;
    public final static int axiom_user_enable = 2131888957;
    public final static int axiom_user_info = 2131888958;
    public final static int axiom_user_manager = 2131888959;
    public final static int axiom_var_bitrate = 2131888960;
    public final static int axiom_video_cache_time = 2131888961;
    public final static int axiom_video_channel = 2131888962;
    public final static int axiom_wCardReaderOvertime = 2131888963;
    public final static int axiom_wKeypadOvertime = 2131888964;
    public final static int axiom_wOutputOvertime = 2131888965;
    public final static int axiom_wired_keypadOffline = 2131888966;
    public final static int axiom_wired_keypadTamperEvident = 2131888967;
    public final static int axiom_wirelessCardReaderOffline = 2131888968;
    public final static int axiom_wirelessCardReaderTamperEvident = 2131888969;
    public final static int axiom_wirelessKeypad = 2131888970;
    public final static int axiom_wirelessKeypadOffline = 2131888971;
    public final static int axiom_wirelessKeypadTamperEvident = 2131888972;
    public final static int axiom_wirelessOutputModOffline = 2131888973;
    public final static int axiom_wirelessOutputModTamperEvident = 2131888974;
    public final static int axiom_wirelessRepeaterOffline = 2131888975;
    public final static int axiom_wireless_device_manager = 2131888976;
    public final static int axiom_word_voice = 2131888977;
    /**
     * Within the axiom_zone prefix, "zoneAlarm…" (…978) comes before "zone_key…" (…979), again
     * because 'A' sorts before '_'.
     */
    public final static int axiom_zoneAlarmEventTimeIntervalFilterCfg = 2131888978;
    public final static int axiom_zone_key_type_introduce = 2131888979;
    /**
     * The axpro_ entries follow every axiom_ entry because 'p' sorts after 'i' at the third
     * character. The sequence carries straight on: axiom_zone_key_type_introduce ends at
     * 2131888979 and this one is 2131888980.
     */
    public final static int axpro_sim_config_network_type_des_msg = 2131888980;
    public final static int axpro_sim_network_type_des_msg = 2131888981;
    public final static int axpro_wired_config_network_type_des_msg = 2131888982;
    public final static int axpro_wired_network_type_des_msg = 2131888983;
    public final static int banner_adapter_null_error = 2131888984;
    public final static int banner_adapter_use_error = 2131888985;
    /**
     * bc1c is placed by its spelling alone, after "banner_" and before "bind_". Its id is
     * 2131888986.
     */
    public final static int bc1c = 2131888986;
    public final static int bind_installer_page_title = 2131888987;
    public final static int binding_fause_device_offline = 2131888988;
    public final static int biometric_or_screen_lock_prompt_message = 2131888989;
    public final static int biometric_prompt_message = 2131888990;
    public final static int ble_camera_add_not_supported = 2131888991;
    public final static int ble_camera_adding = 2131888992;
    public final static int ble_camera_ap_connect_failed = 2131888993;
    public final static int ble_camera_ap_enable_failed = 2131888994;
    public final static int ble_camera_ap_name = 2131888995;
    public final static int ble_camera_ap_password = 2131888996;
    public final static int ble_camera_auto_wifi_not_supported = 2131888997;
    public final static int ble_camera_bluetooth_auth_failed = 2131888998;
    public final static int ble_camera_bluetooth_busy = 2131888999;
    public final static int ble_camera_bluetooth_connection_failed = 2131889000;
    public final static int ble_camera_bluetooth_login_failed = 2131889001;
    public final static int ble_camera_bluetooth_login_timeout = 2131889002;
    public final static int ble_camera_bluetooth_not_ready = 2131889003;
    public final static int ble_camera_bluetooth_params_incomplete = 2131889004;
    public final static int ble_camera_bluetooth_prepare_timeout = 2131889005;
    public final static int ble_camera_check_ap_credentials = 2131889006;
    public final static int ble_camera_cloud_config_invalid = 2131889007;
    public final static int ble_camera_cloud_enabled_switch_network = 2131889008;
    public final static int ble_camera_cloud_not_ready = 2131889009;
    public final static int ble_camera_connect_ap = 2131889010;
    public final static int ble_camera_connect_phone_wifi = 2131889011;
    public final static int ble_camera_create_ap = 2131889012;
    public final static int ble_camera_device_not_activated = 2131889013;
    public final static int ble_camera_device_not_found = 2131889014;
    public final static int ble_camera_device_wifi_not_connected = 2131889015;
    public final static int ble_camera_insert_sim = 2131889016;
    public final static int ble_camera_internet_unavailable = 2131889017;
    public final static int ble_camera_login_expired = 2131889018;
    public final static int ble_camera_method_1 = 2131889019;
    public final static int ble_camera_method_2 = 2131889020;
    public final static int ble_camera_method_3 = 2131889021;
    public final static int ble_camera_mode_ap = 2131889022;
    public final static int ble_camera_mode_cellular = 2131889023;
    public final static int ble_camera_network_config_failed = 2131889024;
    public final static int ble_camera_network_credentials_required = 2131889025;
    public final static int ble_camera_network_info_expired = 2131889026;
    public final static int ble_camera_network_params_incomplete = 2131889027;
    public final static int ble_camera_password_invalid = 2131889028;
    public final static int ble_camera_quit_confirm = 2131889029;
    public final static int ble_camera_read_activation_status_failed = 2131889030;
    public final static int ble_camera_read_activation_status_timeout = 2131889031;
    public final static int ble_camera_read_ap_failed = 2131889032;
    public final static int ble_camera_read_ap_timeout = 2131889033;
    public final static int ble_camera_set_ap = 2131889034;
    public final static int ble_camera_ssid_invalid = 2131889035;
    public final static int ble_camera_timeout = 2131889036;
    public final static int ble_camera_wifi_connect_cancelled = 2131889037;
    public final static int ble_camera_wifi_permission = 2131889038;
    public final static int blue_light_not_flash_content = 2131889039;
    public final static int blue_light_not_flash_tips = 2131889040;
    public final static int blue_light_not_flash_tips2 = 2131889041;
    public final static int blue_light_not_flash_tips3 = 2131889042;
    public final static int blue_light_not_flash_tips4 = 2131889043;
    /**
     * bottom_sheet_behavior comes before the bottomsheet_* names because '_' sorts before 's'. An
     * underscore inside a name can move it ahead of names that look related.
     */
    public final static int bottom_sheet_behavior = 2131889044;
    public final static int bottomsheet_action_collapse = 2131889045;
    public final static int bottomsheet_action_expand = 2131889046;
    public final static int bottomsheet_action_expand_halfway = 2131889047;
    public final static int bottomsheet_drag_handle_clicked = 2131889048;
    public final static int bottomsheet_drag_handle_content_description = 2131889049;
    public final static int brvah_app_name = 2131889050;
    public final static int brvah_load_end = 2131889051;
    public final static int brvah_load_failed = 2131889052;
    public final static int brvah_loading = 2131889053;
    public final static int bypass_status = 2131889054;
    /**
     * c1c, c3n, c3wn and c6n sort by character code: digits come before letters, and "c3n" comes
     * before "c3wn" because 'n' sorts before 'w'. All of them come before "call_…" because '6'
     * sorts before 'a'.
     */
    public final static int c1c = 2131889055;
    public final static int c3n = 2131889056;
    public final static int c3wn = 2131889057;
    public final static int c6n = 2131889058;
    public final static int call_notification_answer_action = 2131889059;
    public final static int call_notification_answer_video_action = 2131889060;
    public final static int call_notification_decline_action = 2131889061;
    public final static int call_notification_hang_up_action = 2131889062;
    public final static int call_notification_incoming_text = 2131889063;
    public final static int call_notification_ongoing_text = 2131889064;
    public final static int call_notification_screening_text = 2131889065;
    public final static int camera = 2131889066;
    public final static int camera_detail_verifycode_error_title = 2131889067;
    public final static int camera_permission_hint = 2131889068;
    /**
     * cancel (2131889069) and common_btn_cancel (2131889101) are different ids. Changing the text
     * behind one does not change the other.
     */
    public final static int cancel = 2131889069;
    public final static int cancel_all = 2131889070;
    public final static int cancel_bind = 2131889071;
    public final static int capture_guid_content1 = 2131889072;
    public final static int capture_guid_content2_title = 2131889073;
    public final static int capture_guid_tip = 2131889074;
    public final static int capture_mode_bar_code = 2131889075;
    public final static int card = 2131889076;
    public final static int card_already_added = 2131889077;
    public final static int card_count_limit = 2131889078;
    public final static int card_id_format = 2131889079;
    public final static int ccf_error_020005_msg = 2131889080;
    public final static int ccf_error_037202_msg = 2131889081;
    public final static int change = 2131889082;
    public final static int change_wifi_in_mobile_setting = 2131889083;
    public final static int character_counter_content_description = 2131889084;
    public final static int character_counter_overflowed_content_description = 2131889085;
    public final static int character_counter_pattern = 2131889086;
    public final static int check_device_is_on_line = 2131889087;
    public final static int choose_model = 2131889088;
    public final static int choose_network_method_des_msg = 2131889089;
    public final static int choose_network_method_msg = 2131889090;
    public final static int clear = 2131889091;
    public final static int clear_text_end_icon_content_description = 2131889092;
    public final static int close_drawer = 2131889093;
    public final static int close_en_success = 2131889094;
    public final static int close_output_fail = 2131889095;
    public final static int close_sheet = 2131889096;
    public final static int collection_time_content = 2131889097;
    public final static int collection_time_title = 2131889098;
    /**
     * This entry sits in normal alphabetical order among the common_ and com_ names: "com_" sorts
     * before "common_" because '_' sorts before 'm'. Its id follows the same one-step sequence as
     * every other entry.
     */
    public final static int com_google_firebase_crashlytics_mapping_file_id = 2131889099;
    public final static int common_be_ready = 2131889100;
    public final static int common_btn_cancel = 2131889101;
    public final static int common_btn_confirm = 2131889102;
    public final static int common_btn_delete = 2131889103;
    public final static int common_btn_end_test = 2131889104;
    public final static int common_btn_retry = 2131889105;
    public final static int common_devicereset_instroduce = 2131889106;
    public final static int common_download = 2131889107;
    public final static int common_error_network = 2131889108;
    public final static int common_error_network_error = 2131889109;
    public final static int common_error_request_cancel = 2131889110;
    public final static int common_error_request_timeout = 2131889111;
    public final static int common_error_server_error = 2131889112;
    public final static int common_error_unknown_error = 2131889113;
    public final static int common_google_play_services_enable_button = 2131889114;
    public final static int common_google_play_services_enable_text = 2131889115;
    public final static int common_google_play_services_enable_title = 2131889116;
    public final static int common_google_play_services_install_button = 2131889117;
    public final static int common_google_play_services_install_text = 2131889118;
    public final static int common_google_play_services_install_title = 2131889119;
    public final static int common_google_play_services_notification_channel_name = 2131889120;
    public final static int common_google_play_services_notification_ticker = 2131889121;
    public final static int common_google_play_services_unknown_issue = 2131889122;
    public final static int common_google_play_services_unsupported_text = 2131889123;
    public final static int common_google_play_services_update_button = 2131889124;
    public final static int common_google_play_services_update_text = 2131889125;
    public final static int common_google_play_services_update_title = 2131889126;
    public final static int common_google_play_services_updating_text = 2131889127;
    public final static int common_google_play_services_wear_update_text = 2131889128;
    public final static int common_hint_connect_wifi_first = 2131889129;
    public final static int common_info_avg_negotiated_rate = 2131889130;
    public final static int common_info_delay = 2131889131;
    public final static int common_info_negotiated_rate = 2131889132;
    public final static int common_info_packet_loss = 2131889133;
    public final static int common_info_signal_strength = 2131889134;
    public final static int common_label_connected_wifi = 2131889135;
    public final static int common_open_on_phone = 2131889136;
    public final static int common_page_error = 2131889137;
    public final static int common_page_title_history = 2131889138;
    public final static int common_passwd_error = 2131889139;
    public final static int common_signin_button_text = 2131889140;
    public final static int common_signin_button_text_long = 2131889141;
    public final static int common_step = 2131889142;
    public final static int common_title_roam_test = 2131889143;
    public final static int common_toast_delete_failed = 2131889144;
    public final static int common_toast_delete_success = 2131889145;
    public final static int common_toast_no_config_permission = 2131889146;
    public final static int complete_txt = 2131889147;
    public final static int config_network = 2131889148;
    public final static int config_permission = 2131889149;
    public final static int config_siren_fail = 2131889150;
    public final static int configuration_failed = 2131889151;
    public final static int configuration_success = 2131889152;
    public final static int confirm_device_credential_password = 2131889153;
    public final static int confirm_password_hint = 2131889154;
    public final static int confirm_skip_msg = 2131889155;
    public final static int confirm_switch_tip = 2131889156;
    public final static int connect_bind_camera = 2131889157;
    public final static int connect_camera = 2131889158;
    public final static int connect_device_to_router = 2131889159;
    /**
     * connnect_with_wired is spelled with three n's, and its position follows that spelling: it
     * comes after connect_device_to_router and before content_view_more_options_button_clicked.
     * Any reference has to use this exact name.
     */
    public final static int connnect_with_wired = 2131889160;
    public final static int content_view_more_options_button_clicked = 2131889161;
    public final static int continue_arm_tip = 2131889162;
    public final static int continue_button = 2131889163;
    public final static int control_switch = 2131889164;
    public final static int copy = 2131889165;
    public final static int copy_success = 2131889166;
    public final static int copy_toast_msg = 2131889167;
    public final static int countdown = 2131889168;
    public final static int create_or_manage_users_key = 2131889169;
    public final static int crop_image_activity_no_permissions = 2131889170;
    public final static int crop_image_activity_title = 2131889171;
    public final static int crop_image_menu_crop = 2131889172;
    public final static int crop_image_menu_flip = 2131889173;
    public final static int crop_image_menu_flip_horizontally = 2131889174;
    public final static int crop_image_menu_flip_vertically = 2131889175;
    public final static int crop_image_menu_rotate_left = 2131889176;
    public final static int crop_image_menu_rotate_right = 2131889177;
    public final static int curtain_infrared_detector = 2131889178;
    public final static int custom_voice_duration = 2131889179;
    public final static int custom_voice_duration_too_short = 2131889180;
    public final static int custom_voice_exceed = 2131889181;
    public final static int custom_voice_management = 2131889182;
    public final static int custom_voice_save_failed = 2131889183;
    public final static int data_flow = 2131889184;
    public final static int data_flow_format = 2131889185;
    public final static int day = 2131889186;
    public final static int daylight_saving_time = 2131889187;
    public final static int deactivation_control_name = 2131889188;
    /**
     * default_error_message (2131889189) and default_error_msg (2131889190) are distinct ids
     * despite the similar names. "message" sorts first because 'e' sorts before 's' after the
     * shared "m".
     */
    public final static int default_error_message = 2131889189;
    public final static int default_error_msg = 2131889190;
    public final static int default_popup_window_title = 2131889191;
    public final static int default_web_client_id = 2131889192;
    public final static int defend_cross_zone_linked = 2131889193;
    public final static int defend_disarming = 2131889194;
    public final static int delay_defend_type_introduce = 2131889195;
    /**
     * delete, delete_confirm and delete_success are separate ids, and they are not next to each
     * other in number: delete_hosted_device_alert and delete_local_voice_tips fall between
     * delete_confirm and delete_success because "h" and "l" sort before "s".
     */
    public final static int delete = 2131889196;
    public final static int delete_confirm = 2131889197;
    public final static int delete_hosted_device_alert = 2131889198;
    public final static int delete_local_voice_tips = 2131889199;
    public final static int delete_success = 2131889200;
    public final static int deploy_ac_bypass_mode_name = 2131889201;
    public final static int deploy_ac_bypass_mode_tips = 2131889202;
    public final static int deploy_ac_bypass_scenario_tips = 2131889203;
    public final static int deploy_ac_connection_exception_desc = 2131889204;
    public final static int deploy_ac_connection_exception_title = 2131889205;
    public final static int deploy_ac_gateway_mode_name = 2131889206;
    public final static int deploy_ac_gateway_mode_tips = 2131889207;
    public final static int deploy_ac_gateway_scenario_tips = 2131889208;
    public final static int deploy_account_blank_tail_error = 2131889209;
    public final static int deploy_activate_as_default_pwd_name = 2131889210;
    public final static int deploy_activate_new_device_name = 2131889211;
    public final static int deploy_activate_pwd_tip_name = 2131889212;
    public final static int deploy_activated_pwd_name = 2131889213;
    public final static int deploy_activated_pwd_tip_msg = 2131889214;
    public final static int deploy_add_bypass_ac_button = 2131889215;
    public final static int deploy_add_gateway_ac_first_tips = 2131889216;
    public final static int deploy_add_multiple_error_msg = 2131889217;
    public final static int deploy_add_part_failed_msg = 2131889218;
    public final static int deploy_ap_auto_activate_more_tips = 2131889219;
    public final static int deploy_ap_auto_activate_tips = 2131889220;
    public final static int deploy_ap_be_take_over_msg = 2131889221;
    public final static int deploy_ap_device_msg = 2131889222;
    public final static int deploy_ap_in_select_site_tip_msg = 2131889223;
    public final static int deploy_ap_wiring_exception_tips = 2131889224;
    public final static int deploy_ap_wiring_exception_title = 2131889225;
    public final static int deploy_associate_channel_desc_name = 2131889226;
    public final static int deploy_associating_tips = 2131889227;
    public final static int deploy_back_check_wiring_name = 2131889228;
    public final static int deploy_back_prepare_check_wiring_name = 2131889229;
    public final static int deploy_bypass_guide_content_msg = 2131889230;
    public final static int deploy_bypass_guide_title_msg = 2131889231;
    public final static int deploy_channel_found_number_name = 2131889232;
    public final static int deploy_channel_max_tips = 2131889233;
    public final static int deploy_config_pending_msg = 2131889234;
    public final static int deploy_connect_2_lan_name = 2131889235;
    public final static int deploy_connect_device_hik_wifi_name = 2131889236;
    public final static int deploy_connect_device_hik_wifi_tip_name = 2131889237;
    public final static int deploy_connect_lan_name = 2131889238;
    public final static int deploy_connect_wifi_name = 2131889239;
    public final static int deploy_connected_wifi_already_name = 2131889240;
    public final static int deploy_connected_with_transform_msg = 2131889241;
    public final static int deploy_connected_with_transform_name = 2131889242;
    public final static int deploy_current_connected_wifi_name = 2131889243;
    public final static int deploy_custom_device_name_tip_msg = 2131889244;
    public final static int deploy_device_adding_tips_msg = 2131889245;
    public final static int deploy_device_init_name = 2131889246;
    public final static int deploy_device_need_upgrade = 2131889247;
    public final static int deploy_device_password_error = 2131889248;
    public final static int deploy_device_reset_password = 2131889249;
    public final static int deploy_ensure_in_lan_by_wifi_msg = 2131889250;
    public final static int deploy_ensure_in_lan_msg = 2131889251;
    public final static int deploy_ensure_same_lan_tips = 2131889252;
    public final static int deploy_exit_button = 2131889253;
    public final static int deploy_find_ipc_number = 2131889254;
    public final static int deploy_go_to_site = 2131889255;
    public final static int deploy_init_activation_in_progress_msg = 2131889256;
    public final static int deploy_init_ap_centralized_msg = 2131889257;
    public final static int deploy_init_batch_retry_msg = 2131889258;
    public final static int deploy_init_checking_network_msg = 2131889259;
    public final static int deploy_init_complete_msg = 2131889260;
    public final static int deploy_init_device_added_msg = 2131889261;
    public final static int deploy_init_device_locked_msg = 2131889262;
    public final static int deploy_init_device_offline_msg = 2131889263;
    public final static int deploy_init_disk_init_failed_msg = 2131889264;
    public final static int deploy_init_disk_init_in_progress_msg = 2131889265;
    public final static int deploy_init_disk_init_msg = 2131889266;
    public final static int deploy_init_disk_init_success_msg = 2131889267;
    public final static int deploy_init_enable_hc_service_failed_msg = 2131889268;
    public final static int deploy_init_enable_hc_service_in_progress_msg = 2131889269;
    public final static int deploy_init_enable_hc_service_msg = 2131889270;
    public final static int deploy_init_enable_hc_service_success_msg = 2131889271;
    public final static int deploy_init_exception_acknowledge_msg = 2131889272;
    public final static int deploy_init_exception_devices_msg = 2131889273;
    public final static int deploy_init_exception_notice_msg = 2131889274;
    public final static int deploy_init_firmware_query_failed_msg = 2131889275;
    public final static int deploy_init_firmware_query_in_progress_msg = 2131889276;
    /**
     * This is the last entry, at 2131889277. Because the whole list is one unbroken run in name
     * order, inserting a name anywhere in the middle would break the one-step pattern unless every
     * later id also moved up by one.
     */
    public final static int deploy_init_firmware_query_msg = 2131889277;
}
