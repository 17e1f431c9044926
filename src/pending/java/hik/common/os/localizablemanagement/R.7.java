package hik.common.os.localizablemanagement;

public final class R {

    public static final class string {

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

        public static final int kOSCVGUpgrade;

        public static final int kOSCVGUpgradingFailed;

        public static final int kOSCVGFailedReason;

        public static final int password_input_hint = 2131905097;

        public static final int kOSCVGLoadingFailedCheckNetwork;

        public static final int kOSCVGOperationFail;

        public static final int password_error_abcdef_alert = 2131905095;

        public static final int kOSCVGOperationSuccess;

        public static final int kOSCVGRetry;

        public static final int password_et_hint = 2131905096;

        public static final int hc_setting_success_name;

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

        private string() {}

    }
}
