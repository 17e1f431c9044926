package com.hikvision.convergence;

/**
 * Each field holds an Android resource ID for one drawable, to be passed to resource lookups such
 * as Resources.getDrawable rather than used as a number. The fields are static final ints with
 * constant initializers, so javac copies each value into every class that reads it. A class
 * compiled against different values keeps the old numbers until it is recompiled. Fields are
 * ordered by name in plain ASCII order, and the IDs rise by exactly one per field in that same
 * order.
 */
public final class R$drawable {
    /**
     * An ID splits into three parts: the top byte is the package (0x7f), the next byte is the
     * resource type (0x08, shared by every field here), and the low 16 bits are the entry index.
     * For 0x7f080b24 that gives package 0x7f, type 0x08 and entry 0x0b24, which is 2852. Because
     * the top byte is 0x7f, no value here is 0, which Android treats as "no resource".
     */
    public static final int icon_home_delete_p = 0x7f080b24;
    public static final int icon_home_doorbell_160 = 0x7f080b25;
    public static final int icon_home_ipc_hemisphere_160 = 0x7f080b26;
    public static final int icon_home_ipc_hemisphere_48 = 0x7f080b27;
    public static final int icon_home_logo_alarm_host2 = 0x7f080b28;
    public static final int icon_home_logo_ax_hybrid_pro_host2 = 0x7f080b29;
    public static final int icon_home_logo_ax_hybrid_pro_mb = 0x7f080b2a;
    public static final int icon_home_logo_ax_hybrid_pro_mm = 0x7f080b2b;
    public static final int icon_home_logo_axhybrid_pro_601 = 0x7f080b2c;
    public static final int icon_home_logo_axhybrid_pro_602 = 0x7f080b2d;
    public static final int icon_home_logo_axpro_no_card = 0x7f080b2e;
    public static final int icon_home_logo_hik_ac = 0x7f080b2f;
    public static final int icon_home_logo_hik_ac_ei = 0x7f080b30;
    public static final int icon_home_logo_hik_ap = 0x7f080b31;
    public static final int icon_home_logo_hik_router_samll = 0x7f080b32;
    public static final int icon_home_logo_net_bridge = 0x7f080b33;
    public static final int icon_home_logo_net_bridge_new = 0x7f080b34;
    public static final int icon_home_logo_pa103_96_we = 0x7f080b35;
    public static final int icon_home_logo_speaker = 0x7f080b36;
    public static final int icon_home_pa103_96_we_logo = 0x7f080b37;
    public static final int icon_home_password_invisible_p = 0x7f080b38;
    public static final int icon_home_password_visible_p = 0x7f080b39;
    public static final int icon_home_picp128_we_logo = 0x7f080b3a;
    public static final int icon_home_router_vertical = 0x7f080b3b;
    public static final int icon_home_select_box_n2 = 0x7f080b3c;
    public static final int icon_home_select_box_s = 0x7f080b3d;
    public static final int icon_home_thermal_camera_48 = 0x7f080b3e;
    public static final int icon_horn_ipspeaker_48 = 0x7f080b3f;
    public static final int icon_hp7_40 = 0x7f080b40;
    public static final int icon_hp7_big = 0x7f080b41;
    public static final int icon_hp7_screen = 0x7f080b42;
    public static final int icon_hp7_small = 0x7f080b43;
    public static final int icon_hpp_large_logo = 0x7f080b44;
    public static final int icon_hpp_logo = 0x7f080b45;
    public static final int icon_information = 0x7f080b46;
    public static final int icon_infrared_detector_offline = 0x7f080b47;
    public static final int icon_infrared_detector_online = 0x7f080b48;
    public static final int icon_input_close = 0x7f080b49;
    public static final int icon_input_close_vector = 0x7f080b4a;
    public static final int icon_ipc_24px = 0x7f080b4b;
    public static final int icon_ipc_40px = 0x7f080b4c;
    public static final int icon_lan = 0x7f080b4d;
    public static final int icon_light_detector_offline = 0x7f080b4e;
    public static final int icon_light_detector_online = 0x7f080b4f;
    public static final int icon_like = 0x7f080b50;
    public static final int icon_like_selected_state = 0x7f080b51;
    public static final int icon_like_vector = 0x7f080b52;
    public static final int icon_loading = 0x7f080b53;
    /**
     * icon_loading_1 to icon_loading_4 happen to have consecutive IDs only because their names
     * sort next to each other. Any drawable whose name sorts between them would shift the numbers,
     * so a frame sequence should list each field by name rather than add an offset to
     * icon_loading_1.
     */
    public static final int icon_loading_1 = 0x7f080b54;
    public static final int icon_loading_2 = 0x7f080b55;
    public static final int icon_loading_3 = 0x7f080b56;
    public static final int icon_loading_4 = 0x7f080b57;
    public static final int icon_loading_icon_1 = 0x7f080b58;
    public static final int icon_loading_icon_2 = 0x7f080b59;
    public static final int icon_loading_ios = 0x7f080b5a;
    public static final int icon_logo_120 = 0x7f080b5b;
    public static final int icon_logo_ax3000 = 0x7f080b5c;
    public static final int icon_logo_question = 0x7f080b5d;
    public static final int icon_low_power_consumption_off = 0x7f080b5e;
    public static final int icon_low_power_consumption_on = 0x7f080b5f;
    public static final int icon_manager_device = 0x7f080b60;
    public static final int icon_mannuallyadd = 0x7f080b61;
    public static final int icon_manual_capture_ax2 = 0x7f080b62;
    public static final int icon_me_points = 0x7f080b63;
    public static final int icon_more = 0x7f080b64;
    public static final int icon_mute_highlight_land = 0x7f080b65;
    public static final int icon_mute_land = 0x7f080b66;
    public static final int icon_nav_batch_n = 0x7f080b67;
    public static final int icon_nav_close_n = 0x7f080b68;
    public static final int icon_nav_copy_n = 0x7f080b69;
    public static final int icon_network_amplifier_56 = 0x7f080b6a;
    public static final int icon_normal_light_turn_off = 0x7f080b6b;
    public static final int icon_normal_light_turn_on = 0x7f080b6c;
    public static final int icon_opt_shout = 0x7f080b6d;
    public static final int icon_orange_round_bg = 0x7f080b6e;
    public static final int icon_other_more_device_x_24 = 0x7f080b6f;
    public static final int icon_other_more_device_x_48 = 0x7f080b70;
    public static final int icon_p2p_add_serial_tips = 0x7f080b71;
    /**
     * The three playback speed icons sort by name as 1_2, 1_4, 1_8, and the icon_video_playspeed_*
     * group further down sorts as 1x, 2x, 4x, 8x. Their ID order follows the text of the name, not
     * the speed, so it must not be read as a speed scale.
     */
    public static final int icon_playback_1_2_2x = 0x7f080b72;
    public static final int icon_playback_1_4_2x = 0x7f080b73;
    public static final int icon_playback_1_8_2x = 0x7f080b74;
    public static final int icon_pop_n = 0x7f080b75;
    public static final int icon_pop_warning = 0x7f080b76;
    public static final int icon_preset_del_btn = 0x7f080b77;
    public static final int icon_ptrz_left = 0x7f080b78;
    public static final int icon_ptrz_right = 0x7f080b79;
    public static final int icon_questionnaire = 0x7f080b7a;
    public static final int icon_remote_operation_maintenance = 0x7f080b7b;
    public static final int icon_rewind_10s = 0x7f080b7c;
    public static final int icon_rewind_10s_land = 0x7f080b7d;
    public static final int icon_right_96px = 0x7f080b7e;
    public static final int icon_right_close = 0x7f080b7f;
    public static final int icon_rights_interests = 0x7f080b80;
    public static final int icon_risk_warning = 0x7f080b81;
    public static final int icon_router_device_connect = 0x7f080b82;
    public static final int icon_router_device_defeated = 0x7f080b83;
    public static final int icon_router_device_failed = 0x7f080b84;
    public static final int icon_router_device_network_failure = 0x7f080b85;
    public static final int icon_router_device_phonewifi = 0x7f080b86;
    public static final int icon_save = 0x7f080b87;
    public static final int icon_save_dis = 0x7f080b88;
    public static final int icon_search_bike = 0x7f080b89;
    public static final int icon_search_car = 0x7f080b8a;
    public static final int icon_search_magnifier = 0x7f080b8b;
    public static final int icon_search_person = 0x7f080b8c;
    public static final int icon_search_select = 0x7f080b8d;
    public static final int icon_select_arc = 0x7f080b8e;
    public static final int icon_select_arc_s = 0x7f080b8f;
    public static final int icon_select_distributor_s = 0x7f080b90;
    public static final int icon_select_installer = 0x7f080b91;
    public static final int icon_select_installer_s = 0x7f080b92;
    public static final int icon_select_it = 0x7f080b93;
    public static final int icon_select_it_s = 0x7f080b94;
    public static final int icon_select_seller_sel = 0x7f080b95;
    public static final int icon_select_system_integration = 0x7f080b96;
    public static final int icon_select_system_integration_s = 0x7f080b97;
    public static final int icon_select_terminal = 0x7f080b98;
    public static final int icon_select_terminal_s = 0x7f080b99;
    public static final int icon_select_who = 0x7f080b9a;
    public static final int icon_select_who_s = 0x7f080b9b;
    public static final int icon_send = 0x7f080b9c;
    public static final int icon_set = 0x7f080b9d;
    public static final int icon_set_ai_alert = 0x7f080b9e;
    public static final int icon_set_top = 0x7f080b9f;
    public static final int icon_setting = 0x7f080ba0;
    public static final int icon_setting_has_upgrade = 0x7f080ba1;
    public static final int icon_share = 0x7f080ba2;
    public static final int icon_sign_for_points = 0x7f080ba3;
    /**
     * The signal strength icons for levels 0 to 3 have IDs 0x7f080ba4 to 0x7f080ba7. Level n maps
     * to 0x7f080ba4 + n only while no other name sorts among them, so a lookup table keyed by
     * level is the dependable way to pick one.
     */
    public static final int icon_signal_strength_0_56px = 0x7f080ba4;
    public static final int icon_signal_strength_1_56px = 0x7f080ba5;
    public static final int icon_signal_strength_2_56px = 0x7f080ba6;
    public static final int icon_signal_strength_3_56px = 0x7f080ba7;
    public static final int icon_site_cloud_n = 0x7f080ba8;
    public static final int icon_site_ddns = 0x7f080ba9;
    public static final int icon_site_ddns_gray = 0x7f080baa;
    public static final int icon_site_ddns_yellow = 0x7f080bab;
    public static final int icon_site_ip_speaker40 = 0x7f080bac;
    public static final int icon_site_switch_48 = 0x7f080bad;
    public static final int icon_site_topology_switch_40 = 0x7f080bae;
    public static final int icon_site_trustesship_ask = 0x7f080baf;
    public static final int icon_siteshare_cat_accept = 0x7f080bb0;
    public static final int icon_siteshare_cat_in_sharing = 0x7f080bb1;
    public static final int icon_siteshare_cat_notshared = 0x7f080bb2;
    public static final int icon_siteshare_cat_out_sharing = 0x7f080bb3;
    public static final int icon_siteshare_cat_refuse = 0x7f080bb4;
    public static final int icon_siteshare_enduser_authorization = 0x7f080bb5;
    public static final int icon_siteshare_enduser_refuse = 0x7f080bb6;
    public static final int icon_sort = 0x7f080bb7;
    public static final int icon_speed_dome_camera_24px = 0x7f080bb8;
    public static final int icon_speed_dome_camera_40px = 0x7f080bb9;
    public static final int icon_speed_dome_camera_48px = 0x7f080bba;
    public static final int icon_sta_model = 0x7f080bbb;
    public static final int icon_status_mobile_sign_test = 0x7f080bbc;
    public static final int icon_status_smoke_detector_power_supply = 0x7f080bbd;
    public static final int icon_status_smoke_detector_reset = 0x7f080bbe;
    public static final int icon_status_somke_detector_alarm = 0x7f080bbf;
    public static final int icon_status_wifi_n = 0x7f080bc0;
    public static final int icon_status_wifi_strength_n = 0x7f080bc1;
    public static final int icon_step_minus_black = 0x7f080bc2;
    public static final int icon_step_minus_white = 0x7f080bc3;
    public static final int icon_step_plus_black = 0x7f080bc4;
    public static final int icon_step_plus_white = 0x7f080bc5;
    public static final int icon_subsystem_24px = 0x7f080bc6;
    public static final int icon_successfull = 0x7f080bc7;
    public static final int icon_sun_power_camera_d = 0x7f080bc8;
    public static final int icon_supportapp = 0x7f080bc9;
    public static final int icon_tab_or_code_n = 0x7f080bca;
    public static final int icon_tab_or_code_s = 0x7f080bcb;
    public static final int icon_tab_or_code_w = 0x7f080bcc;
    public static final int icon_temperature_detector_offline = 0x7f080bcd;
    public static final int icon_temperature_detector_online = 0x7f080bce;
    public static final int icon_textload_failed_96px = 0x7f080bcf;
    public static final int icon_thermal_imaging_24px = 0x7f080bd0;
    public static final int icon_thermal_imaging_40px = 0x7f080bd1;
    public static final int icon_thermal_imaging_48 = 0x7f080bd2;
    public static final int icon_thermal_unboxing_hint = 0x7f080bd3;
    public static final int icon_think_checked = 0x7f080bd4;
    public static final int icon_think_flag = 0x7f080bd5;
    public static final int icon_think_more = 0x7f080bd6;
    public static final int icon_think_not_more = 0x7f080bd7;
    public static final int icon_title_check_update_dis = 0x7f080bd8;
    public static final int icon_title_check_update_nor = 0x7f080bd9;
    public static final int icon_title_list_12_power_supply = 0x7f080bda;
    public static final int icon_title_list_defence_test = 0x7f080bdb;
    public static final int icon_title_list_health_status = 0x7f080bdc;
    public static final int icon_title_list_key_direction_recognition = 0x7f080bdd;
    public static final int icon_title_list_key_humidity = 0x7f080bde;
    public static final int icon_title_list_key_no_occlude = 0x7f080bdf;
    public static final int icon_title_list_key_type_installation = 0x7f080be0;
    public static final int icon_title_list_remote_test = 0x7f080be1;
    public static final int icon_toast_close = 0x7f080be2;
    public static final int icon_toast_error = 0x7f080be3;
    public static final int icon_toast_success = 0x7f080be4;
    public static final int icon_toast_suggest = 0x7f080be5;
    public static final int icon_toast_warning = 0x7f080be6;
    public static final int icon_unboxing_dp2 = 0x7f080be7;
    public static final int icon_unboxing_hp7 = 0x7f080be8;
    public static final int icon_unknown_24px = 0x7f080be9;
    public static final int icon_unknown_40px = 0x7f080bea;
    public static final int icon_usermanualapp = 0x7f080beb;
    public static final int icon_value_added_service = 0x7f080bec;
    public static final int icon_value_added_services_24 = 0x7f080bed;
    public static final int icon_value_added_services_24_blue = 0x7f080bee;
    public static final int icon_value_added_services_24_selector = 0x7f080bef;
    public static final int icon_video_audio_max = 0x7f080bf0;
    public static final int icon_video_audio_min = 0x7f080bf1;
    public static final int icon_video_capture = 0x7f080bf2;
    public static final int icon_video_downloading = 0x7f080bf3;
    public static final int icon_video_intercom_24px = 0x7f080bf4;
    public static final int icon_video_intercom_40px = 0x7f080bf5;
    public static final int icon_video_intercom_48px = 0x7f080bf6;
    public static final int icon_video_into = 0x7f080bf7;
    public static final int icon_video_play = 0x7f080bf8;
    public static final int icon_video_playing = 0x7f080bf9;
    public static final int icon_video_playspeed_1x_2x = 0x7f080bfa;
    public static final int icon_video_playspeed_2x_2x = 0x7f080bfb;
    public static final int icon_video_playspeed_4x_2x = 0x7f080bfc;
    public static final int icon_video_playspeed_8x_2x = 0x7f080bfd;
    public static final int icon_video_record = 0x7f080bfe;
    public static final int icon_video_recording = 0x7f080bff;
    /**
     * Here the entry index carries from 0x0bff to 0x0c00. This is still a plain increase of one
     * inside the same type byte; nothing special happens at the boundary.
     */
    public static final int icon_video_zoom = 0x7f080c00;
    public static final int icon_vis_common_ap_hint = 0x7f080c01;
    public static final int icon_vis_other_hint = 0x7f080c02;
    public static final int icon_vis_unboxing_flash_hint = 0x7f080c03;
    public static final int icon_vis_unboxing_hint = 0x7f080c04;
    public static final int icon_white_warning = 0x7f080c05;
    public static final int icon_wired_alarm_host_24px = 0x7f080c06;
    public static final int icon_wired_alarm_host_40px = 0x7f080c07;
    public static final int icon_wired_alarm_host_48 = 0x7f080c08;
    public static final int icon_wired_camera_48 = 0x7f080c09;
    public static final int icon_ys_doorbell_1 = 0x7f080c0a;
    public static final int icon_ys_doorbell_1c = 0x7f080c0b;
    public static final int icon_ys_doorbell_ds_hd2 = 0x7f080c0c;
    public static final int icon_ys_ds_hd = 0x7f080c0d;
    public static final int icon_yuan = 0x7f080c0e;
    /**
     * "icons_" sorts after every "icon_" name because '_' (0x5F) is lower than 's' (0x73) in
     * ASCII. That is why this group starts only after icon_yuan.
     */
    public static final int icons_navigationbar_checkbox_n = 0x7f080c0f;
    public static final int icons_video_refresh_blue_36 = 0x7f080c10;
    public static final int icons_video_refresh_white_36 = 0x7f080c11;
    public static final int ifbc_cw_button_theme_bg_d = 0x7f080c12;
    public static final int ifbc_cw_button_theme_bg_n = 0x7f080c13;
    public static final int ifbc_cw_button_theme_bg_p = 0x7f080c14;
    public static final int ifbc_cw_button_theme_bg_selector = 0x7f080c15;
    public static final int ifbc_cw_prompt_icon_logo_close = 0x7f080c16;
    public static final int im_diode = 0x7f080c17;
    public static final int im_diode_ban = 0x7f080c18;
    public static final int im_fuse_wire = 0x7f080c19;
    public static final int im_white_box_plus = 0x7f080c1a;
    /**
     * "image_" comes after every "im_" name because '_' (0x5F) is lower than 'a' (0x61). The bare
     * "img" entry below comes after the "image_" block because 'a' sorts before 'g'.
     */
    public static final int image_96_96_hotspot_to_wlan = 0x7f080c1b;
    public static final int image_96_96_wlan_to_hotspot = 0x7f080c1c;
    public static final int image_account_upgrade_mandatory = 0x7f080c1d;
    public static final int image_account_upgrade_nor = 0x7f080c1e;
    public static final int image_benefit_dialog_topbg = 0x7f080c1f;
    public static final int image_cloud_attendance_bg = 0x7f080c20;
    public static final int image_cobranding_activity_app_bg = 0x7f080c21;
    public static final int image_code_scanning_instruction_7 = 0x7f080c22;
    public static final int image_default_not_device = 0x7f080c23;
    public static final int image_default_not_device_common = 0x7f080c24;
    /**
     * The eight subsystem pictures run from 0x7f080c25 to 0x7f080c2c. The zero-padded suffixes 01
     * to 08 keep their name order the same as their numeric order. An unpadded name such as 10
     * would sort between 01 and 02.
     */
    public static final int image_default_picture_subsystem_01 = 0x7f080c25;
    public static final int image_default_picture_subsystem_02 = 0x7f080c26;
    public static final int image_default_picture_subsystem_03 = 0x7f080c27;
    public static final int image_default_picture_subsystem_04 = 0x7f080c28;
    public static final int image_default_picture_subsystem_05 = 0x7f080c29;
    public static final int image_default_picture_subsystem_06 = 0x7f080c2a;
    public static final int image_default_picture_subsystem_07 = 0x7f080c2b;
    public static final int image_default_picture_subsystem_08 = 0x7f080c2c;
    public static final int image_device_qr_bg = 0x7f080c2d;
    public static final int image_device_transfer_app_bg = 0x7f080c2e;
    public static final int image_employee_package_activity_app_bg = 0x7f080c2f;
    public static final int image_gift_bag_update_phoe_bg = 0x7f080c30;
    public static final int image_health_monitoring_activity_app_bg = 0x7f080c31;
    public static final int image_health_monitoring_bg = 0x7f080c32;
    public static final int image_home_bg_2 = 0x7f080c33;
    public static final int image_integral_system_on_line_bg_wb = 0x7f080c34;
    public static final int image_login_entry_bg_mobile = 0x7f080c35;
    public static final int image_network_amplifier = 0x7f080c36;
    public static final int image_nvs_160 = 0x7f080c37;
    public static final int image_personnel_co_branding_bg = 0x7f080c38;
    public static final int image_personnel_management_bg = 0x7f080c39;
    public static final int image_remote_maintenance_activity_app_bg = 0x7f080c3a;
    public static final int image_sign_for_points_bg = 0x7f080c3b;
    public static final int image_what_site_arc_share = 0x7f080c3c;
    public static final int image_wifi = 0x7f080c3d;
    public static final int image_wifi_router = 0x7f080c3e;
    /**
     * A name that is a prefix of longer names sorts before them. "img" is 0x7f080c3f and
     * "img_4g_server_48" follows at 0x7f080c40.
     */
    public static final int img = 0x7f080c3f;
    public static final int img_4g_server_48 = 0x7f080c40;
    public static final int img_activate_package_home_48 = 0x7f080c41;
    public static final int img_alarm_arc_home_48 = 0x7f080c42;
    public static final int img_alarm_arc_home_56 = 0x7f080c43;
    public static final int img_back_business_app_bg = 0x7f080c44;
    public static final int img_case = 0x7f080c45;
    public static final int img_cat_site_share_portal = 0x7f080c46;
    public static final int img_check_price_home_48 = 0x7f080c47;
    public static final int img_cloud_box_background = 0x7f080c48;
    public static final int img_cloud_gift_activities = 0x7f080c49;
    public static final int img_cloud_network_home_48 = 0x7f080c4a;
    public static final int img_cross_cloud_attendance_home_48 = 0x7f080c4b;
    public static final int img_cross_cloud_storage_home_48 = 0x7f080c4c;
    public static final int img_cross_device_linkage_home_48 = 0x7f080c4d;
    public static final int img_cross_device_linkage_home_56 = 0x7f080c4e;
    public static final int img_defence_test_curtain_lg = 0x7f080c4f;
    public static final int img_defence_test_pircam_lg = 0x7f080c50;
    public static final int img_device_add_bus_outdoor_keypad_white = 0x7f080c51;
    public static final int img_device_ceiling_detector_260 = 0x7f080c52;
    public static final int img_device_guide_smoke_260 = 0x7f080c53;
    public static final int img_device_learning_smoke_260 = 0x7f080c54;
    /**
     * Variants of one device image share a stem and differ only by suffix. Their order, and so
     * their IDs, come from the suffix text: "_double", then "_double_lg", then "_double_open_260".
     * Size or state cannot be worked out from the ID.
     */
    public static final int img_device_list_alarm_button_portable_double = 0x7f080c55;
    public static final int img_device_list_alarm_button_portable_double_lg = 0x7f080c56;
    public static final int img_device_list_alarm_button_portable_double_open_260 = 0x7f080c57;
    public static final int img_device_list_alarm_button_portable_single = 0x7f080c58;
    public static final int img_device_list_alarm_button_portable_single_lg = 0x7f080c59;
    public static final int img_device_list_alarm_button_wall_single = 0x7f080c5a;
    public static final int img_device_list_alarm_button_wall_single_260 = 0x7f080c5b;
    public static final int img_device_list_alarm_button_wall_single_lg = 0x7f080c5c;
    public static final int img_device_list_bg = 0x7f080c5d;
    public static final int img_device_list_bg_260 = 0x7f080c5e;
    public static final int img_device_list_bg_lg = 0x7f080c5f;
    public static final int img_device_list_black_bus_touch_screen_keypad = 0x7f080c60;
    public static final int img_device_list_black_bus_touch_screen_keypad_lg = 0x7f080c61;
    public static final int img_device_list_bus_indoor_dt = 0x7f080c62;
    public static final int img_device_list_bus_indoor_dt_lg = 0x7f080c63;
    public static final int img_device_list_bus_indoor_mc_shock_detector = 0x7f080c64;
    public static final int img_device_list_bus_indoor_mc_shock_detector_it = 0x7f080c65;
    public static final int img_device_list_bus_indoor_mc_shock_detector_it_lg = 0x7f080c66;
    public static final int img_device_list_bus_indoor_mc_shock_detector_lg = 0x7f080c67;
    public static final int img_device_list_bus_indoor_pir_camera_detector = 0x7f080c68;
    public static final int img_device_list_bus_indoor_pir_camera_detector_lg = 0x7f080c69;
    public static final int img_device_list_bus_indoor_pir_camera_pm_detector = 0x7f080c6a;
    public static final int img_device_list_bus_indoor_pir_camera_pm_detector_lg = 0x7f080c6b;
    public static final int img_device_list_bus_isolator = 0x7f080c6c;
    public static final int img_device_list_bus_isolator_lg = 0x7f080c6d;
    public static final int img_device_list_bus_outdoor_keypad = 0x7f080c6e;
    public static final int img_device_list_bus_outdoor_keypad_black = 0x7f080c6f;
    public static final int img_device_list_bus_outdoor_keypad_lg = 0x7f080c70;
    public static final int img_device_list_bus_outdoor_keypad_white = 0x7f080c71;
    public static final int img_device_list_bus_outdoor_pir_camera_tt_detector = 0x7f080c72;
    public static final int img_device_list_bus_outdoor_pir_camera_tt_detector_lg = 0x7f080c73;
    public static final int img_device_list_bus_outdoor_tt_detector = 0x7f080c74;
    public static final int img_device_list_bus_outdoor_tt_detector_lg = 0x7f080c75;
    public static final int img_device_list_card_reader = 0x7f080c76;
    public static final int img_device_list_card_reader_lg = 0x7f080c77;
    public static final int img_device_list_card_tsp = 0x7f080c78;
    public static final int img_device_list_card_tsp_lg = 0x7f080c79;
    public static final int img_device_list_card_tsp_pircam_lg = 0x7f080c7a;
    public static final int img_device_list_ceiling_detector = 0x7f080c7b;
    public static final int img_device_list_ceiling_detector_260 = 0x7f080c7c;
    public static final int img_device_list_ceiling_detector_lg = 0x7f080c7d;
    public static final int img_device_list_complex_smoke = 0x7f080c7e;
    public static final int img_device_list_complex_smoke_black = 0x7f080c7f;
    public static final int img_device_list_complex_smoke_black_lg = 0x7f080c80;
    public static final int img_device_list_complex_smoke_lg = 0x7f080c81;
    public static final int img_device_list_default = 0x7f080c82;
    public static final int img_device_list_door_sensor_260 = 0x7f080c83;
    public static final int img_device_list_door_sensor_72 = 0x7f080c84;
    public static final int img_device_list_door_sensor_add_260 = 0x7f080c85;
    public static final int img_device_list_dt_260 = 0x7f080c86;
    public static final int img_device_list_dt_detector = 0x7f080c87;
    public static final int img_device_list_dt_detector_it = 0x7f080c88;
    public static final int img_device_list_dt_detector_it_lg = 0x7f080c89;
    public static final int img_device_list_dt_detector_lg = 0x7f080c8a;
    public static final int img_device_list_electronic_fence = 0x7f080c8b;
    public static final int img_device_list_electronic_fence_black = 0x7f080c8c;
    public static final int img_device_list_electronic_fence_gray = 0x7f080c8d;
    public static final int img_device_list_electronic_fence_lg = 0x7f080c8e;
    public static final int img_device_list_electronic_fence_lg_black = 0x7f080c8f;
    public static final int img_device_list_electronic_fence_lg_gray = 0x7f080c90;
    public static final int img_device_list_electronic_fence_zone = 0x7f080c91;
    public static final int img_device_list_electronic_fence_zone_lg = 0x7f080c92;
    public static final int img_device_list_hik_router = 0x7f080c93;
    public static final int img_device_list_hilook_siren_blue = 0x7f080c94;
    public static final int img_device_list_hilook_siren_blue_lg = 0x7f080c95;
    public static final int img_device_list_hilook_siren_orange = 0x7f080c96;
    public static final int img_device_list_hilook_siren_orange_lg = 0x7f080c97;
    public static final int img_device_list_hilook_siren_red = 0x7f080c98;
    public static final int img_device_list_hilook_siren_red_lg = 0x7f080c99;
    public static final int img_device_list_input_wireless_module = 0x7f080c9a;
    public static final int img_device_list_input_wireless_module_lg = 0x7f080c9b;
    /**
     * This is the last field, entry 0x0c9c, which is 3228. Counting from 0x0b24 (2852), that makes
     * 3228 - 2852 + 1 = 377 drawables in this range with no gaps.
     */
    public static final int img_device_list_intercom_alarm = 0x7f080c9c;
}
