package com.hikvision.convergence;

// Resource IDs of string entries.
public final class R$string {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte
     * 0x11, then a 16-bit entry index. Here the entry index is 0x41db, which is 16859.
     */
    public static final int m3c_time_picker_am = 0x7f1141db;
    /**
     * These are compile-time constants, so any class that references them keeps its own copy of
     * the number. A changed value here reaches that class only after it is recompiled too.
     */
    public static final int m3c_time_picker_dialog_title = 0x7f1141dc;
    /**
     * Values in this class rise by exactly one per field, and the fields run in ASCII order of
     * their names. No id repeats, and none is 0, which Android treats as "no resource".
     */
    public static final int m3c_time_picker_hour = 0x7f1141dd;
    public static final int m3c_time_picker_hour_24h_suffix = 0x7f1141de;
    public static final int m3c_time_picker_hour_error = 0x7f1141df;
    public static final int m3c_time_picker_hour_error_24h = 0x7f1141e0;
    public static final int m3c_time_picker_hour_selection = 0x7f1141e1;
    public static final int m3c_time_picker_hour_suffix = 0x7f1141e2;
    public static final int m3c_time_picker_hour_text_field = 0x7f1141e3;
    public static final int m3c_time_picker_minute = 0x7f1141e4;
    public static final int m3c_time_picker_minute_error = 0x7f1141e5;
    public static final int m3c_time_picker_minute_selection = 0x7f1141e6;
    public static final int m3c_time_picker_minute_suffix = 0x7f1141e7;
    public static final int m3c_time_picker_minute_text_field = 0x7f1141e8;
    public static final int m3c_time_picker_period_toggle_description = 0x7f1141e9;
    public static final int m3c_time_picker_pm = 0x7f1141ea;
    public static final int m3c_time_picker_toggle_keyboard = 0x7f1141eb;
    public static final int m3c_time_picker_toggle_touch = 0x7f1141ec;
    public static final int m3c_tooltip_long_press_label = 0x7f1141ed;
    public static final int m3c_tooltip_pane_description = 0x7f1141ee;
    public static final int m3c_wide_navigation_rail_close_rail = 0x7f1141ef;
    public static final int m3c_wide_navigation_rail_pane_title = 0x7f1141f0;
    /**
     * This name comes after the m3c_ entries because the digit '3' sorts before the letter 'a' in
     * ASCII.
     */
    public static final int machine_tamper_evident = 0x7f1141f1;
    public static final int magnetic_contact = 0x7f1141f2;
    public static final int management_voice = 0x7f1141f3;
    public static final int material_clock_display_divider = 0x7f1141f4;
    public static final int material_clock_toggle_content_description = 0x7f1141f5;
    public static final int material_hour_24h_suffix = 0x7f1141f6;
    public static final int material_hour_selection = 0x7f1141f7;
    public static final int material_hour_suffix = 0x7f1141f8;
    public static final int material_minute_selection = 0x7f1141f9;
    public static final int material_minute_suffix = 0x7f1141fa;
    public static final int material_motion_easing_accelerated = 0x7f1141fb;
    public static final int material_motion_easing_decelerated = 0x7f1141fc;
    public static final int material_motion_easing_emphasized = 0x7f1141fd;
    public static final int material_motion_easing_linear = 0x7f1141fe;
    public static final int material_motion_easing_standard = 0x7f1141ff;
    /**
     * The entry index carries over into its next hex digit like any other integer. 0x7f1141ff plus
     * one is 0x7f114200, so the low 16 bits go from 16895 to 16896.
     */
    public static final int material_slider_range_end = 0x7f114200;
    public static final int material_slider_range_start = 0x7f114201;
    public static final int material_slider_value = 0x7f114202;
    public static final int material_timepicker_am = 0x7f114203;
    public static final int material_timepicker_clock_mode_description = 0x7f114204;
    public static final int material_timepicker_hour = 0x7f114205;
    public static final int material_timepicker_minute = 0x7f114206;
    public static final int material_timepicker_pm = 0x7f114207;
    public static final int material_timepicker_select_time = 0x7f114208;
    public static final int material_timepicker_text_input_mode_description = 0x7f114209;
    /**
     * This entry and min_time_range_format are not next to each other. Placement follows the
     * sorted name, not meaning, so the mesh_ entries sit between the pair.
     */
    public static final int max_time_range_format = 0x7f11420a;
    public static final int medical_defend_area = 0x7f11420b;
    public static final int menu_search = 0x7f11420c;
    public static final int mesh_guide_prepare_desc_ac1200hor_msg = 0x7f11420d;
    public static final int mesh_guide_prepare_desc_msg = 0x7f11420e;
    public static final int mesh_guide_wired_desc_ac1200hor_msg = 0x7f11420f;
    public static final int mesh_guide_wired_desc_msg = 0x7f114210;
    public static final int mesh_guide_wireless_desc_ac1200hor_msg = 0x7f114211;
    public static final int mesh_guide_wireless_desc_msg = 0x7f114212;
    public static final int min_time_range_format = 0x7f114213;
    public static final int mobile_net_parameter_label = 0x7f114214;
    public static final int monday_short = 0x7f114215;
    public static final int month = 0x7f114216;
    public static final int more_set_wifiset_tip_doorbell = 0x7f114217;
    public static final int more_set_wifiset_title_qrcode = 0x7f114218;
    public static final int msg_unbind_installer_name = 0x7f114219;
    public static final int mtrl_badge_numberless_content_description = 0x7f11421a;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f11421b;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f11421c;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f11421d;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f11421e;
    public static final int mtrl_checkbox_button_path_checked = 0x7f11421f;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f114220;
    public static final int mtrl_checkbox_button_path_name = 0x7f114221;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f114222;
    public static final int mtrl_checkbox_state_description_checked = 0x7f114223;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f114224;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f114225;
    public static final int mtrl_chip_close_icon_content_description = 0x7f114226;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f114227;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f114228;
    public static final int mtrl_picker_a11y_next_month = 0x7f114229;
    public static final int mtrl_picker_a11y_prev_month = 0x7f11422a;
    public static final int mtrl_picker_announce_current_range_selection = 0x7f11422b;
    public static final int mtrl_picker_announce_current_selection = 0x7f11422c;
    public static final int mtrl_picker_announce_current_selection_none = 0x7f11422d;
    public static final int mtrl_picker_cancel = 0x7f11422e;
    public static final int mtrl_picker_confirm = 0x7f11422f;
    public static final int mtrl_picker_date_header_selected = 0x7f114230;
    public static final int mtrl_picker_date_header_title = 0x7f114231;
    public static final int mtrl_picker_date_header_unselected = 0x7f114232;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f114233;
    public static final int mtrl_picker_end_date_description = 0x7f114234;
    public static final int mtrl_picker_invalid_format = 0x7f114235;
    public static final int mtrl_picker_invalid_format_example = 0x7f114236;
    public static final int mtrl_picker_invalid_format_use = 0x7f114237;
    public static final int mtrl_picker_invalid_range = 0x7f114238;
    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f114239;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f11423a;
    public static final int mtrl_picker_out_of_range = 0x7f11423b;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f11423c;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f11423d;
    public static final int mtrl_picker_range_header_selected = 0x7f11423e;
    public static final int mtrl_picker_range_header_title = 0x7f11423f;
    public static final int mtrl_picker_range_header_unselected = 0x7f114240;
    public static final int mtrl_picker_save = 0x7f114241;
    public static final int mtrl_picker_start_date_description = 0x7f114242;
    public static final int mtrl_picker_text_input_date_hint = 0x7f114243;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f114244;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f114245;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f114246;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f114247;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f114248;
    public static final int mtrl_picker_today_description = 0x7f114249;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11424a;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f11424b;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11424c;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f11424d;
    public static final int mtrl_switch_thumb_group_name = 0x7f11424e;
    public static final int mtrl_switch_thumb_path_checked = 0x7f11424f;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f114250;
    public static final int mtrl_switch_thumb_path_name = 0x7f114251;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f114252;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f114253;
    public static final int mtrl_switch_track_decoration_path = 0x7f114254;
    public static final int mtrl_switch_track_path = 0x7f114255;
    public static final int mtrl_timepicker_cancel = 0x7f114256;
    public static final int mtrl_timepicker_confirm = 0x7f114257;
    public static final int my_qrcode_directory_tips = 0x7f114258;
    public static final int name_hint_format = 0x7f114259;
    public static final int name_length_min_limit_format = 0x7f11425a;
    public static final int navigation_menu = 0x7f11425b;
    public static final int network_anomaly = 0x7f11425c;
    public static final int network_power_amplifier_name = 0x7f11425d;
    /**
     * A field holds only the integer id, never the text. The text is looked up through this id at
     * runtime, for example with Resources.getString. Short names such as no, ok and off are
     * separate entries with distinct ids.
     */
    public static final int no = 0x7f11425e;
    public static final int no_device = 0x7f11425f;
    public static final int no_more_leave_tip = 0x7f114260;
    public static final int no_permission = 0x7f114261;
    public static final int no_result = 0x7f114262;
    public static final int no_result_text = 0x7f114263;
    public static final int no_voice = 0x7f114264;
    public static final int normal = 0x7f114265;
    public static final int not_enable = 0x7f114266;
    public static final int not_exist = 0x7f114267;
    public static final int not_link = 0x7f114268;
    public static final int not_operate_time_limit = 0x7f114269;
    public static final int not_selected = 0x7f11426a;
    public static final int not_set = 0x7f11426b;
    /**
     * nvr_ sorts before nvs_ because 'r' precedes 's', so this step entry is kept apart from the
     * nvs_link_camera_step entries.
     */
    public static final int nvr_link_camera_step3 = 0x7f11426c;
    public static final int nvs_added_camera_num_msg = 0x7f11426d;
    public static final int nvs_adding_camera_msg = 0x7f11426e;
    public static final int nvs_all_exception_solved_msg = 0x7f11426f;
    public static final int nvs_begin_link_tips_msg = 0x7f114270;
    public static final int nvs_blue_light_flesh_name = 0x7f114271;
    public static final int nvs_blue_light_name = 0x7f114272;
    public static final int nvs_blue_light_not_blinking = 0x7f114273;
    public static final int nvs_camera_record_distance_msg = 0x7f114274;
    public static final int nvs_camera_reset_pos_name = 0x7f114275;
    public static final int nvs_check_camera_indicator_msg = 0x7f114276;
    public static final int nvs_check_record_power_msg = 0x7f114277;
    public static final int nvs_continue_add_tip = 0x7f114278;
    public static final int nvs_end_add_button = 0x7f114279;
    public static final int nvs_exit = 0x7f11427a;
    public static final int nvs_exit_msg = 0x7f11427b;
    public static final int nvs_exit_tips_msg = 0x7f11427c;
    public static final int nvs_finish_link_name = 0x7f11427d;
    public static final int nvs_has_camera_notadd_msg = 0x7f11427e;
    public static final int nvs_has_unlink_camera_msg = 0x7f11427f;
    public static final int nvs_link_camera = 0x7f114280;
    /**
     * The step1 and step2 entries sit together only because their names share a prefix. Adding a
     * name that sorts between them would put it in between.
     */
    public static final int nvs_link_camera_step1 = 0x7f114281;
    public static final int nvs_link_camera_step2 = 0x7f114282;
    public static final int nvs_linking_camera_msg = 0x7f114283;
    public static final int nvs_match_distance_tip_msg = 0x7f114284;
    public static final int nvs_match_short_reset = 0x7f114285;
    public static final int nvs_match_short_reset_tip = 0x7f114286;
    public static final int nvs_matching_camera_msg = 0x7f114287;
    public static final int nvs_matching_camera_subtitle_msg = 0x7f114288;
    public static final int nvs_math_guide = 0x7f114289;
    public static final int nvs_not_blue_light_normal_msg = 0x7f11428a;
    public static final int nvs_not_find_keyboard_msg = 0x7f11428b;
    public static final int nvs_plc_add_guid_tip = 0x7f11428c;
    public static final int nvs_plc_blue_light_msg = 0x7f11428d;
    public static final int nvs_plc_cameara_audio_broadcast_msg = 0x7f11428e;
    public static final int nvs_plc_camera_blue_light_msg = 0x7f11428f;
    public static final int nvs_plc_camera_not_reset_tip = 0x7f114290;
    public static final int nvs_plc_camera_prepare1 = 0x7f114291;
    public static final int nvs_plc_camera_red_flesh_msg = 0x7f114292;
    public static final int nvs_plc_camera_red_light_msg = 0x7f114293;
    public static final int nvs_plc_indicator_notlight_msg = 0x7f114294;
    public static final int nvs_plc_match_audio_status_msg = 0x7f114295;
    public static final int nvs_plc_red_light_flesh_msg = 0x7f114296;
    public static final int nvs_red_light_name = 0x7f114297;
    public static final int oem_hpp_copyright_real = 0x7f114298;
    public static final int off = 0x7f114299;
    public static final int offline_text = 0x7f11429a;
    public static final int offline_warn_text = 0x7f11429b;
    public static final int ok = 0x7f11429c;
    public static final int one_key_alarm = 0x7f11429d;
    public static final int online_str = 0x7f11429e;
    public static final int open_axiom_ap_mode_hint = 0x7f11429f;
    public static final int open_doorbell_ap_mode_hint = 0x7f1142a0;
    public static final int open_location_authorize = 0x7f1142a1;
    public static final int open_location_authorize_message = 0x7f1142a2;
    public static final int open_output_fail = 0x7f1142a3;
    public static final int open_station_mode_hint = 0x7f1142a4;
    /**
     * Field names are case-sensitive and must match the resource name exactly, mixed case
     * included.
     */
    public static final int operation_PB_no_enough_disk_tip = 0x7f1142a5;
    /**
     * In ASCII all uppercase letters sort before all lowercase ones. That is why the capitalised
     * os_hcm_ names come first and os_hcm_personnel comes last in this group.
     */
    public static final int os_hcm_ArmSystem = 0x7f1142a6;
    public static final int os_hcm_Begin = 0x7f1142a7;
    public static final int os_hcm_CountryCub = 0x7f1142a8;
    public static final int os_hcm_CountryIra = 0x7f1142a9;
    public static final int os_hcm_CountryKor = 0x7f1142aa;
    public static final int os_hcm_End = 0x7f1142ab;
    public static final int os_hcm_ErrorInfo = 0x7f1142ac;
    public static final int os_hcm_HealthNotsupported = 0x7f1142ad;
    public static final int os_hcm_KeepClosed = 0x7f1142ae;
    public static final int os_hcm_KeepOpen = 0x7f1142af;
    public static final int os_hcm_NotSupportEnlarge = 0x7f1142b0;
    public static final int os_hcm_PasswordError = 0x7f1142b1;
    public static final int os_hcm_PhoneCamera = 0x7f1142b2;
    public static final int os_hcm_Radar = 0x7f1142b3;
    public static final int os_hcm_RecordNotConfigure = 0x7f1142b4;
    public static final int os_hcm_Speak = 0x7f1142b5;
    public static final int os_hcm_SpeedLimit = 0x7f1142b6;
    public static final int os_hcm_Upload = 0x7f1142b7;
    /**
     * This lowercase name follows every capitalised os_hcm_ entry, even ones that would come after
     * it in a case-blind order.
     */
    public static final int os_hcm_personnel = 0x7f1142b8;
    public static final int osacac_connect_wifi_for_detect_desc = 0x7f1142b9;
    public static final int osacac_connect_wifi_for_roam_desc = 0x7f1142ba;
    public static final int osacac_poe_detect_function_desc = 0x7f1142bb;
    /**
     * The hex-looking text is only part of the field name and has no relation to the value the
     * field holds. In ASCII, digits sort before uppercase letters and uppercase before lowercase.
     * So this entry, then 2_4G and 5G, then the VMS entries, all precede osacap_abnormal_name.
     */
    public static final int osacap_0x0040014d_msg = 0x7f1142bc;
    /**
     * A name may contain digits after its first character, so this is a valid Java identifier even
     * though the part after the prefix starts with a digit.
     */
    public static final int osacap_2_4G_msg = 0x7f1142bd;
    public static final int osacap_5G_msg = 0x7f1142be;
    /**
     * Gaps in the numbers inside these names leave no gaps in the values. For example, nothing
     * named 039 lies between 038 and 040, and their ids still differ by one.
     */
    public static final int osacap_VMS049033_msg = 0x7f1142bf;
    public static final int osacap_VMS049034_msg = 0x7f1142c0;
    public static final int osacap_VMS049035_msg = 0x7f1142c1;
    public static final int osacap_VMS049037_msg = 0x7f1142c2;
    public static final int osacap_VMS049038_msg = 0x7f1142c3;
    public static final int osacap_VMS049040_msg = 0x7f1142c4;
    public static final int osacap_VMS049041_msg = 0x7f1142c5;
    public static final int osacap_VMS049042_msg = 0x7f1142c6;
    public static final int osacap_VMS049043_msg = 0x7f1142c7;
    public static final int osacap_VMS049044_msg = 0x7f1142c8;
    /**
     * This entry directly follows 044 and takes the next id, 0x7f1142c9.
     */
    public static final int osacap_VMS049051_msg = 0x7f1142c9;
    public static final int osacap_abnormal_name = 0x7f1142ca;
    public static final int osacap_ac_device_name = 0x7f1142cb;
    /**
     * This entry and the nums one that follows it are distinct resources with their own ids; the
     * one-letter difference in the name is enough.
     */
    public static final int osacap_access_terminal_num_name = 0x7f1142cc;
    public static final int osacap_access_terminal_nums_name = 0x7f1142cd;
    public static final int osacap_access_time = 0x7f1142ce;
    public static final int osacap_access_time_asc_name = 0x7f1142cf;
    public static final int osacap_access_time_desc_name = 0x7f1142d0;
    public static final int osacap_account_disable_confirm_msg = 0x7f1142d1;
    public static final int osacap_account_name_rule_msg = 0x7f1142d2;
    public static final int osacap_account_password_rule_msg = 0x7f1142d3;
    public static final int osacap_add2blacklist_info_msg = 0x7f1142d4;
    /**
     * osacap_add2blacklist_info_msg sorts before osacap_add2blacklist_msg because '_' follows 'o'
     * is false in ASCII: '_' is 0x5f and 'i' is 0x69, and comparison stops at the first differing
     * character.
     */
    public static final int osacap_add2blacklist_msg = 0x7f1142d5;
    public static final int osacap_add_again_reset_first_msg = 0x7f1142d6;
    public static final int osacap_add_auth_free_terminal_name = 0x7f1142d7;
    public static final int osacap_add_black_list_button = 0x7f1142d8;
    public static final int osacap_add_black_list_introduce_msg = 0x7f1142d9;
    public static final int osacap_add_black_list_notice_msg = 0x7f1142da;
    public static final int osacap_add_blacklist_tip_msg = 0x7f1142db;
    public static final int osacap_add_button = 0x7f1142dc;
    public static final int osacap_add_failed_msg = 0x7f1142dd;
    public static final int osacap_add_inter_net_penetrate_name = 0x7f1142de;
    public static final int osacap_add_limit_rule_button = 0x7f1142df;
    public static final int osacap_add_new_button = 0x7f1142e0;
    public static final int osacap_add_user_group_name = 0x7f1142e1;
    public static final int osacap_add_user_name = 0x7f1142e2;
    public static final int osacap_advanced_settings_name = 0x7f1142e3;
    public static final int osacap_after_auth_page_tip_msg = 0x7f1142e4;
    public static final int osacap_after_login_page_name = 0x7f1142e5;
    public static final int osacap_all_ac_name = 0x7f1142e6;
    public static final int osacap_all_ap_name = 0x7f1142e7;
    public static final int osacap_all_select_button = 0x7f1142e8;
    public static final int osacap_all_status_name = 0x7f1142e9;
    public static final int osacap_all_type_name = 0x7f1142ea;
    public static final int osacap_all_voucher_name = 0x7f1142eb;
    public static final int osacap_allow_list_name = 0x7f1142ec;
    public static final int osacap_already_connect_name = 0x7f1142ed;
    public static final int osacap_already_know_name = 0x7f1142ee;
    public static final int osacap_already_running_name = 0x7f1142ef;
    public static final int osacap_already_use_name = 0x7f1142f0;
    public static final int osacap_android_os_unsupported_msg = 0x7f1142f1;
    public static final int osacap_ap_auto_connect_msg = 0x7f1142f2;
    public static final int osacap_ap_group_all_ap_desc = 0x7f1142f3;
    public static final int osacap_ap_group_all_ap_tip = 0x7f1142f4;
    /**
     * The _count and _device_count names differ only in a middle word. Each is a separate entry
     * and cannot stand in for the other.
     */
    public static final int osacap_ap_group_count = 0x7f1142f5;
    public static final int osacap_ap_group_device_count = 0x7f1142f6;
    public static final int osacap_ap_group_load_fail = 0x7f1142f7;
    public static final int osacap_ap_group_manage = 0x7f1142f8;
    public static final int osacap_ap_group_manage_unsupported_desc = 0x7f1142f9;
    public static final int osacap_ap_group_manage_unsupported_title = 0x7f1142fa;
    public static final int osacap_ap_group_select_title = 0x7f1142fb;
    public static final int osacap_ap_group_specified_desc = 0x7f1142fc;
    public static final int osacap_ap_group_specified_tip = 0x7f1142fd;
    public static final int osacap_ap_group_specified_title = 0x7f1142fe;
    public static final int osacap_ap_mode_changed_msg = 0x7f1142ff;
    public static final int osacap_ap_name_title = 0x7f114300;
    public static final int osacap_ap_wifi_password_tip_msg = 0x7f114301;
    public static final int osacap_app_disable_app_count_msg = 0x7f114302;
    public static final int osacap_app_disable_list_description_msg = 0x7f114303;
    public static final int osacap_app_disable_select_hint_msg = 0x7f114304;
    public static final int osacap_app_name_name = 0x7f114305;
    public static final int osacap_app_protocol_name = 0x7f114306;
    public static final int osacap_apply_config_permission_msg = 0x7f114307;
    public static final int osacap_apply_disable_guide_msg = 0x7f114308;
    public static final int osacap_apply_disable_name = 0x7f114309;
    public static final int osacap_apply_permission_button = 0x7f11430a;
    public static final int osacap_ar_panel_name = 0x7f11430b;
    public static final int osacap_audio_display_device_name = 0x7f11430c;
    public static final int osacap_audio_video_name = 0x7f11430d;
    public static final int osacap_auth_free_config_content_msg = 0x7f11430e;
    public static final int osacap_auth_free_config_name = 0x7f11430f;
    public static final int osacap_auth_free_terminal_name = 0x7f114310;
    public static final int osacap_auth_free_time_name = 0x7f114311;
    public static final int osacap_auth_info_name = 0x7f114312;
    public static final int osacap_auth_method_name = 0x7f114313;
    public static final int osacap_auth_page_config_name = 0x7f114314;
    public static final int osacap_auth_page_style_name = 0x7f114315;
    public static final int osacap_auth_page_template_name = 0x7f114316;
    public static final int osacap_auth_policy_configuration_name = 0x7f114317;
    public static final int osacap_auth_user_name = 0x7f114318;
    public static final int osacap_auto_name = 0x7f114319;
    public static final int osacap_background_image_des_msg = 0x7f11431a;
    public static final int osacap_background_name = 0x7f11431b;
    public static final int osacap_band_select_limit_tip_msg = 0x7f11431c;
    public static final int osacap_batch_add_button = 0x7f11431d;
    public static final int osacap_batch_delete_name = 0x7f11431e;
    public static final int osacap_batch_select_name = 0x7f11431f;
    public static final int osacap_bind_ip_ap_mode_tip = 0x7f114320;
    public static final int osacap_bind_ip_invalid_name = 0x7f114321;
    public static final int osacap_bind_ip_name = 0x7f114322;
    public static final int osacap_bind_ip_success = 0x7f114323;
    public static final int osacap_bind_ip_tip = 0x7f114324;
    public static final int osacap_bind_name = 0x7f114325;
    public static final int osacap_black_list_introduce_msg = 0x7f114326;
    public static final int osacap_black_list_name = 0x7f114327;
    public static final int osacap_black_list_notice_msg = 0x7f114328;
    /**
     * block_list and black_list are different names with different ids. The 'a' in black sorts
     * before the 'o' in block, so the black_list entries come first.
     */
    public static final int osacap_block_list_name = 0x7f114329;
    public static final int osacap_bridge_alignment_name = 0x7f11432a;
    public static final int osacap_bridge_dial_step_2_msg = 0x7f11432b;
    public static final int osacap_bridge_mode_name = 0x7f11432c;
    public static final int osacap_bridge_pair_guide_name = 0x7f11432d;
    public static final int osacap_business_scenario_name = 0x7f11432e;
    public static final int osacap_camera_name = 0x7f11432f;
    public static final int osacap_captive_portal_effective_name = 0x7f114330;
    public static final int osacap_captive_portal_name = 0x7f114331;
    public static final int osacap_capture_again_name = 0x7f114332;
    public static final int osacap_capture_failed_msg = 0x7f114333;
    public static final int osacap_ccf021517_msg = 0x7f114334;
    public static final int osacap_central_terminal_name = 0x7f114335;
    public static final int osacap_check_prepare_work_desc = 0x7f114336;
    public static final int osacap_child_online_protect_name = 0x7f114337;
    public static final int osacap_choose_vlan1_tip_name = 0x7f114338;
    public static final int osacap_choose_vlan_content_tip_name = 0x7f114339;
    public static final int osacap_clear_current_link_name = 0x7f11433a;
    public static final int osacap_clear_select_name = 0x7f11433b;
    public static final int osacap_click_port_device_no_detail_tips = 0x7f11433c;
    public static final int osacap_click_port_device_tips_msg = 0x7f11433d;
    public static final int osacap_click_port_tips_msg = 0x7f11433e;
    public static final int osacap_close_button = 0x7f11433f;
    public static final int osacap_close_speed_limit_part_ap_fail_msg = 0x7f114340;
    public static final int osacap_close_speed_limit_part_gateway_fail_msg = 0x7f114341;
    public static final int osacap_cloud_ap_name = 0x7f114342;
    public static final int osacap_color_name = 0x7f114343;
    public static final int osacap_complete_networking_name = 0x7f114344;
    public static final int osacap_computer_name = 0x7f114345;
    public static final int osacap_concurrent_clients_desc_msg = 0x7f114346;
    public static final int osacap_config_failed_device_name = 0x7f114347;
    public static final int osacap_config_failed_msg = 0x7f114348;
    public static final int osacap_config_name = 0x7f114349;
    /**
     * This is the last entry in the class. From 0x7f1141db to 0x7f11434a is 367 steps, which gives
     * 368 fields.
     */
    public static final int osacap_config_ssid_name = 0x7f11434a;
}
