package hik.business.os.convergence;

/**
 * Drawable resource identifiers.
 */
public final class R$drawable {

    /**
     * Android resource ids follow the 0xPPTTEEEE layout: package byte, type byte, then a 16-bit
     * entry. For example, 0x7f080976 has package 0x7f, type 0x08 and entry 0x0976. Every value
     * shown in this class starts with 0x7f08, so only the low 16 bits tell these drawables apart.
     */
    public static final int ic_icon_alarm_host_24px=0x7f080976;

    public static final int ic_icon_alarm_off;

    public static final int ic_icon_alarm_on;

    public static final int ic_icon_alarm_output_24px;

    public static final int ic_icon_alarm_wait;

    public static final int ic_icon_an_n=0x7f08097b;

    public static final int ic_icon_app_device_hot_connect=0x7f08097c;

    public static final int ic_icon_arming_off;

    public static final int ic_icon_arming_on;

    public static final int ic_icon_armingbatch=0x7f08097f;

    public static final int ic_icon_arrow_right_s=0x7f080980;

    public static final int ic_icon_arrowright_xs=0x7f080981;

    public static final int ic_icon_black_playlist=0x7f080982;

    public static final int ic_icon_camera_40px=0x7f080983;

    public static final int ic_icon_channel_camera_24px;

    public static final int ic_icon_close=0x7f080985;

    public static final int ic_icon_close_white=0x7f080986;

    public static final int ic_icon_co_branding=0x7f080987;

    public static final int ic_icon_datasheet=0x7f080988;

    public static final int ic_icon_del_circle=0x7f080989;

    public static final int ic_icon_doorbell_24px;

    public static final int ic_icon_doorbell_40px=0x7f08098b;

    public static final int ic_icon_fail;

    public static final int ic_icon_failure=0x7f08098d;

    public static final int ic_icon_head_portrait_n;

    public static final int ic_icon_ipc_48px=0x7f08098f;

    public static final int ic_icon_list_expand=0x7f080990;

    public static final int ic_icon_list_next_n;

    public static final int ic_icon_list_next_r_n;

    public static final int ic_icon_loading_w=0x7f080993;

    public static final int ic_icon_login_mima=0x7f080994;

    public static final int ic_icon_login_v2_clean;

    public static final int ic_icon_login_youxiang=0x7f080996;

    public static final int ic_icon_migrate_hc=0x7f080997;

    public static final int ic_icon_more_hori=0x7f080998;

    public static final int ic_icon_nav_back_hpp_n=0x7f080999;

    public static final int ic_icon_nav_back_hpp_p=0x7f08099a;

    public static final int ic_icon_nav_back_n;

    public static final int ic_icon_nav_back_p=0x7f08099c;

    public static final int ic_icon_nav_white_back_n=0x7f08099d;

    public static final int ic_icon_network_anomalies=0x7f08099e;

    public static final int ic_icon_no_result=0x7f08099f;

    public static final int ic_icon_nopermission;

    public static final int ic_icon_novice_guide=0x7f0809a1;

    public static final int ic_icon_nva_delete_n;

    public static final int ic_icon_nva_site_delete_n=0x7f0809a3;

    public static final int ic_icon_offline;

    public static final int ic_icon_operation_receive=0x7f0809a5;

    public static final int ic_icon_pack_up_n=0x7f0809a6;

    /**
     * The values follow the names in text order, not the day counts. 180days (0x7f0809a7) comes
     * before 30days (0x7f0809a8), and 7days (0x7f0809aa) is the highest. Pick one of these by its
     * name, never by comparing ids.
     */
    public static final int ic_icon_package_180days_24px=0x7f0809a7;

    public static final int ic_icon_package_30days_24px=0x7f0809a8;

    public static final int ic_icon_package_365days_24px=0x7f0809a9;

    public static final int ic_icon_package_7days_24px=0x7f0809aa;

    public static final int ic_icon_package_90days_24px=0x7f0809ab;

    public static final int ic_icon_playback=0x7f0809ac;

    public static final int ic_icon_playlist=0x7f0809ad;

    public static final int ic_icon_pop_bg=0x7f0809ae;

    public static final int ic_icon_pop_small=0x7f0809af;

    public static final int ic_icon_preview_setting;

    public static final int ic_icon_qa=0x7f0809b1;

    public static final int ic_icon_recods_consumption_ing48=0x7f0809b2;

    public static final int ic_icon_registered_tixing=0x7f0809b3;

    public static final int ic_icon_right_detail;

    public static final int ic_icon_rightdetail=0x7f0809b5;

    public static final int ic_icon_rightdetail_s=0x7f0809b6;

    public static final int ic_icon_rightdetail_s_w=0x7f0809b7;

    public static final int ic_icon_rotating_screen_n;

    public static final int ic_icon_scenario_template=0x7f0809b9;

    public static final int ic_icon_select_arc_selector;

    public static final int ic_icon_select_distributor=0x7f0809bb;

    public static final int ic_icon_select_distributor_selector=0x7f0809bc;

    public static final int ic_icon_select_installer_selector;

    public static final int ic_icon_select_it_selector;

    public static final int ic_icon_select_oem=0x7f0809bf;

    public static final int ic_icon_select_oem_s=0x7f0809c0;

    public static final int ic_icon_select_oem_selector;

    public static final int ic_icon_select_seller_d=0x7f0809c2;

    public static final int ic_icon_select_seller_selector;

    public static final int ic_icon_select_system_integration_selector;

    public static final int ic_icon_select_terminal_selector;

    public static final int ic_icon_select_who_selector;

    public static final int ic_icon_site_earth_n=0x7f0809c7;

    public static final int ic_icon_site_remind;

    public static final int ic_icon_status_ehernet_abnormal_axalarm=0x7f0809c9;

    public static final int ic_icon_status_ehernet_n_axalarm=0x7f0809ca;

    public static final int ic_icon_tab_mannually_add_n=0x7f0809cb;

    public static final int ic_icon_textload_failed_96px=0x7f0809cc;

    public static final int ic_icon_tool=0x7f0809cd;

    public static final int ic_icon_unknown_48px;

    public static final int ic_icon_user_manual=0x7f0809cf;

    public static final int ic_icon_video_intercom_indoor_24px;

    public static final int ic_icon_video_intercom_outdoor_24px;

    public static final int ic_icon_whats_new=0x7f0809d2;

    public static final int ic_icon_wired_camera_24px=0x7f0809d3;

    public static final int ic_icon_wired_camera_40px=0x7f0809d4;

    /**
     * This name and ic_icon_wired_camera_24px differ only by the extra "l", but they are separate
     * constants: 0x7f0809d5 here and 0x7f0809d3 there. Code must use the exact spelling of the
     * drawable it means.
     */
    public static final int ic_icon_wired_cameral_24px=0x7f0809d5;

    public static final int ic_icon_wired_cameral_40px=0x7f0809d6;

    public static final int ic_icons_pop_close_n=0x7f0809d7;

    public static final int ic_icons_video_download=0x7f0809d8;

    public static final int ic_icons_video_play=0x7f0809d9;

    public static final int ic_icons_video_refresh=0x7f0809da;

    public static final int ic_image_account_upgrade_mandatory2=0x7f0809db;

    public static final int ic_image_background=0x7f0809dc;

    public static final int ic_image_empty_alarm=0x7f0809dd;

    public static final int ic_image_empty_axalarmmodule=0x7f0809de;

    public static final int ic_image_site_background=0x7f0809df;

    public static final int ic_image_site_deta_up_background=0x7f0809e0;

    public static final int ic_img_accout_trans=0x7f0809e1;

    public static final int ic_img_bg_speed=0x7f0809e2;

    public static final int ic_img_comp=0x7f0809e3;

    public static final int ic_img_information_sm;

    public static final int ic_img_information_sm_gray=0x7f0809e5;

    public static final int ic_img_invite_app_banner=0x7f0809e6;

    public static final int ic_img_logo_epartner=0x7f0809e7;

    public static final int ic_img_mail;

    public static final int ic_img_manual_adding_example_mobile=0x7f0809e9;

    public static final int ic_img_mobile;

    public static final int ic_img_prompt_wh=0x7f0809eb;

    public static final int ic_img_remind_sm;

    public static final int ic_info_battery_disconnect_axalarm=0x7f0809ed;

    public static final int ic_info_electronic=0x7f0809ee;

    public static final int ic_info_external_power_supply_disconnect_axalarm=0x7f0809ef;

    public static final int ic_info_external_power_supply_fifths_axalarm=0x7f0809f0;

    public static final int ic_info_health_monitoring=0x7f0809f1;

    public static final int ic_info_hosting_service=0x7f0809f2;

    public static final int ic_info_mechanical=0x7f0809f3;

    public static final int ic_info_notinstall=0x7f0809f4;

    /**
     * Signal levels 0 to 5 hold consecutive values from 0x7f0809f5 to 0x7f0809fa, and the
     * disconnect icon follows at 0x7f0809fb. The shown values make level 3 equal 0x7f0809f5 + 3 =
     * 0x7f0809f8. Nothing in this class requires that spacing, so look up each level by its field
     * rather than by adding an offset.
     */
    public static final int ic_info_signal_0_axalarm=0x7f0809f5;

    public static final int ic_info_signal_1_axalarm=0x7f0809f6;

    public static final int ic_info_signal_2_axalarm=0x7f0809f7;

    public static final int ic_info_signal_3_axalarm=0x7f0809f8;

    public static final int ic_info_signal_4_axalarm=0x7f0809f9;

    public static final int ic_info_signal_5_axalarm=0x7f0809fa;

    public static final int ic_info_signal_disconnect_axalarm=0x7f0809fb;

    public static final int ic_info_tamper_axalarm=0x7f0809fc;

    public static final int ic_information_tip=0x7f0809fd;

    public static final int ic_intercom_service=0x7f0809fe;

    public static final int ic_iris_minus_n=0x7f0809ff;

    public static final int ic_iris_plus_n=0x7f080a00;

    public static final int ic_keyboard_black_24dp=0x7f080a01;

    public static final int ic_launcher_background=0x7f080a02;

    public static final int ic_launcher_foreground=0x7f080a03;

    public static final int ic_lc1_big=0x7f080a04;

    public static final int ic_lc1_small=0x7f080a05;

    public static final int ic_like_filled=0x7f080a06;

    public static final int ic_like_outline=0x7f080a07;

    public static final int ic_list_icon_device=0x7f080a08;

    public static final int ic_list_icon_device_abnormal=0x7f080a09;

    public static final int ic_list_icon_id=0x7f080a0a;

    public static final int ic_liveview_n=0x7f080a0b;

    public static final int ic_load_failed=0x7f080a0c;

    public static final int ic_loading_icon=0x7f080a0d;

    public static final int ic_logo_arc;

    public static final int ic_logo_login_a=0x7f080a0f;

    public static final int ic_m3_chip_check=0x7f080a10;

    public static final int ic_m3_chip_checked_circle=0x7f080a11;

    public static final int ic_m3_chip_close=0x7f080a12;

    public static final int ic_main_station_km9503=0x7f080a13;

    public static final int ic_msg_common_camera=0x7f080a14;

    public static final int ic_mtrl_checked_circle=0x7f080a15;

    /**
     * The two "chip_checked" constants are distinct ids even though their names look alike.
     * ic_mtrl_chip_checked_black is 0x7f080a16 and ic_mtrl_chip_checked_circle is 0x7f080a17, and
     * ic_m3_chip_checked_circle (0x7f080a11) is a third, separate one.
     */
    public static final int ic_mtrl_chip_checked_black=0x7f080a16;

    public static final int ic_mtrl_chip_checked_circle=0x7f080a17;

    public static final int ic_mtrl_chip_close_circle=0x7f080a18;

    public static final int ic_my_company_nor=0x7f080a19;

    public static final int ic_nav_add_site_n=0x7f080a1a;

    public static final int ic_nav_icon_search_n=0x7f080a1b;

    public static final int ic_nav_more=0x7f080a1c;

    public static final int ic_nav_rma=0x7f080a1d;

    public static final int ic_nav_the_repair_orderr_40=0x7f080a1e;

    public static final int ic_nav_tools_nor=0x7f080a1f;

    public static final int ic_ops_icon_close=0x7f080a20;

    public static final int ic_opt_active_defens=0x7f080a21;

    public static final int ic_opt_door_control=0x7f080a22;

    public static final int ic_opt_light_alarm=0x7f080a23;

    public static final int ic_opt_mirror=0x7f080a24;

    public static final int ic_opt_open_door=0x7f080a25;

    public static final int ic_opt_open_out_door=0x7f080a26;

    public static final int ic_opt_private_apply=0x7f080a27;

    public static final int ic_opt_quality_super_hd=0x7f080a28;

    public static final int ic_opt_quality_ultra_hd=0x7f080a29;

    public static final int ic_opt_siren_alarm=0x7f080a2a;

    public static final int ic_opt_siren_light_alarm=0x7f080a2b;

    public static final int ic_oscvg_event_filter_back=0x7f080a2c;

    public static final int ic_oscvg_local_reset_pwd=0x7f080a2d;

    public static final int ic_oscvg_register_eye_close;

    public static final int ic_oscvg_register_eye_open;

    public static final int ic_oscvg_remote_reset_pwd=0x7f080a30;

    public static final int ic_pic_banner_background=0x7f080a31;

    public static final int ic_picture_error=0x7f080a32;

    public static final int ic_pin_code_login_verify=0x7f080a33;

    public static final int ic_pin_code_login_verify_number_back=0x7f080a34;

    public static final int ic_playlist_n=0x7f080a35;

    public static final int ic_preset_n=0x7f080a36;

    public static final int ic_prompt_message=0x7f080a37;

    public static final int ic_ptz_d=0x7f080a38;

    public static final int ic_ptz_n=0x7f080a39;

    public static final int ic_refresh_n=0x7f080a3a;

    public static final int ic_refresh_p=0x7f080a3b;

    public static final int ic_refresh_small_btn=0x7f080a3c;

    public static final int ic_relay_switch_off_btn=0x7f080a3d;

    public static final int ic_relay_switch_on_btn=0x7f080a3e;

    public static final int ic_retry=0x7f080a3f;

    public static final int ic_right_arrow_icon=0x7f080a40;

    public static final int ic_scene_add_device;

    public static final int ic_scene_auto_icon=0x7f080a42;

    public static final int ic_scene_create_quick=0x7f080a43;

    public static final int ic_scene_fetch_points;

    public static final int ic_scene_mal_card_icon=0x7f080a45;

    public static final int ic_scene_mal_group_card_icon=0x7f080a46;

    public static final int ic_scene_mal_group_icon=0x7f080a47;

    public static final int ic_scene_mal_icon=0x7f080a48;

    public static final int ic_scene_mal_opt_icon=0x7f080a49;

    public static final int ic_scene_other_icon=0x7f080a4a;

    public static final int ic_scene_query_device_batch;

    public static final int ic_scene_query_firmware_ver;

    public static final int ic_scene_recog_product;

    public static final int ic_scene_rma=0x7f080a4e;

    public static final int ic_search_black_24=0x7f080a4f;

    public static final int ic_select_selected_and_disable=0x7f080a50;

    public static final int ic_site_location=0x7f080a51;

    public static final int ic_status_data_limited_axalarm=0x7f080a52;

    public static final int ic_status_noise_high_axalarm=0x7f080a53;

    public static final int ic_subsys_guide=0x7f080a54;

    public static final int ic_switch_ap=0x7f080a55;

    public static final int ic_switch_off=0x7f080a56;

    public static final int ic_switch_station=0x7f080a57;

    public static final int ic_syscom=0x7f080a58;

    public static final int ic_tab_add_device_n=0x7f080a59;

    /**
     * The business tab uses the same four suffixes, running from 0x7f080a5a to 0x7f080a5d.
     */
    public static final int ic_tab_business=0x7f080a5a;

    public static final int ic_tab_business_not=0x7f080a5b;

    public static final int ic_tab_business_sel=0x7f080a5c;

    public static final int ic_tab_business_sel_not=0x7f080a5d;

    public static final int ic_tab_pridatia=0x7f080a5e;

    public static final int ic_tab_pridatia_sel=0x7f080a5f;

    /**
     * The hm tab has four separate constants from 0x7f080a60 to 0x7f080a63: plain, _not, _sel and
     * _sel_not. Whatever chooses a tab icon must pick from all four by name, since no number links
     * a base icon to its selected form.
     */
    public static final int ic_tab_hm=0x7f080a60;

    public static final int ic_tab_hm_not=0x7f080a61;

    public static final int ic_tab_hm_sel=0x7f080a62;

    public static final int ic_tab_hm_sel_not=0x7f080a63;

    public static final int ic_tab_home=0x7f080a64;

    public static final int ic_tab_linkage_rule_n=0x7f080a65;

    public static final int ic_tab_me=0x7f080a66;

    public static final int ic_tab_me_not=0x7f080a67;

    public static final int ic_tab_me_sel_not=0x7f080a68;

    public static final int ic_tab_service_nor=0x7f080a69;

    public static final int ic_tab_services=0x7f080a6a;

    /**
     * The site tab follows the same four-way split, running from 0x7f080a6b to 0x7f080a6e.
     */
    public static final int ic_tab_site=0x7f080a6b;

    public static final int ic_tab_site_not=0x7f080a6c;

    public static final int ic_tab_site_sel=0x7f080a6d;

    public static final int ic_tab_site_sel_not=0x7f080a6e;

    public static final int ic_time_tip=0x7f080a6f;

    public static final int ic_title_back=0x7f080a70;

    public static final int ic_title_edit=0x7f080a71;

    public static final int ic_title_setting_red_axalarm=0x7f080a72;

    public static final int ic_topbar=0x7f080a73;

    public static final int ic_tree_camera_nor=0x7f080a74;

    public static final int ic_turning_n=0x7f080a75;

    public static final int ic_turning_s=0x7f080a76;

    public static final int ic_unchecked_axalarm=0x7f080a77;

    /**
     * The ids are not a dense index. ic_unchecked_axalarm is 0x7f080a77 and this field is
     * 0x7f080a79, and no field shown here holds 0x7f080a78. Code that walks ids by +1 or sizes an
     * array by the last id would hit that hole.
     */
    public static final int ic_zoom_in_n=0x7f080a79;

    public static final int ic_zoom_out_n=0x7f080a7a;

    public static final int icn_select=0x7f080a7b;

    public static final int icom_anti_fall_radar_48;

    public static final int icon_abnormal=0x7f080a7d;

    public static final int icon_ac_40;

    public static final int icon_access_control_40px;

    public static final int icon_access_control_48px;

    public static final int icon_add_20=0x7f080a81;

    public static final int icon_add_device=0x7f080a82;

    public static final int icon_add_device_ac_small=0x7f080a83;

    public static final int icon_add_device_ax3000_small=0x7f080a84;

    public static final int icon_add_device_bridge_small=0x7f080a85;

    public static final int icon_add_device_cloudbox_small=0x7f080a86;

    public static final int icon_add_device_hfs_small=0x7f080a87;

    public static final int icon_add_device_lora_small=0x7f080a88;

    public static final int icon_add_device_switch_small=0x7f080a89;

    public static final int icon_add_site=0x7f080a8a;

    public static final int icon_alarm_ax2_host_48px;

    public static final int icon_alarm_host_40px=0x7f080a8c;

    public static final int icon_alarm_host_48px;

    public static final int icon_alarm_hybird_host_48px;

    public static final int icon_alarm_input_24px;

    public static final int icon_angle_right_n;

    public static final int icon_anti_fall_radar_120;

    public static final int icon_ap_40;

    public static final int icon_ap_model;

    public static final int icon_ap_n_120;

    public static final int icon_arc_add_phone;

    public static final int icon_arc_reduce_phone;

    public static final int icon_arm_n=0x7f080a97;

    public static final int icon_assistant_copy=0x7f080a98;

    /**
     * This is another hole in the sequence. icon_assistant_copy is 0x7f080a98 and this field is
     * 0x7f080a9a, so no shown field holds 0x7f080a99.
     */
    public static final int icon_author_chain_break=0x7f080a9a;

    public static final int icon_ax2_host_96px=0x7f080a9b;

    public static final int icon_ax3000_40;

    public static final int icon_axpro_list_hub_black=0x7f080a9d;

    public static final int icon_axpro_list_hub_black_no_tag=0x7f080a9e;

    public static final int icon_axpro_unboxing_hint=0x7f080a9f;

    public static final int icon_azure=0x7f080aa0;

    public static final int icon_back=0x7f080aa1;

    public static final int icon_back_white=0x7f080aa2;

    public static final int icon_batch_configuration=0x7f080aa3;

    public static final int icon_biometric_lock;

    public static final int icon_biometric_login_bg=0x7f080aa5;

    public static final int icon_bridge_40;

    public static final int icon_camera_24px=0x7f080aa7;

    public static final int icon_camera_48px;

    public static final int icon_camera_oblatix_48px;

    public static final int icon_camera_oblatix_96px;

    public static final int icon_chime_type_select=0x7f080aab;

    public static final int icon_chime_unboxing_hint=0x7f080aac;

    public static final int icon_circle_close=0x7f080aad;

    public static final int icon_close=0x7f080aae;

    public static final int icon_close2=0x7f080aaf;

    public static final int icon_close_dark=0x7f080ab0;

    public static final int icon_close_small=0x7f080ab1;

    public static final int icon_cloud_box_24px;

    public static final int icon_cloud_box_40px=0x7f080ab3;

    public static final int icon_cloud_box_48;

    public static final int icon_cloud_plan30=0x7f080ab5;

    public static final int icon_cloud_storage_box_120;

    public static final int icon_college_play=0x7f080ab7;

    public static final int icon_college_play_tips=0x7f080ab8;

    public static final int icon_color_light_turn_off=0x7f080ab9;

    public static final int icon_color_light_turn_on=0x7f080aba;

    public static final int icon_common_exception_email=0x7f080abb;

    public static final int icon_common_exception_hcapp=0x7f080abc;

    public static final int icon_common_exception_hpcapp=0x7f080abd;

    public static final int icon_common_exception_portal=0x7f080abe;

    public static final int icon_common_more=0x7f080abf;

    public static final int icon_common_support;

    public static final int icon_common_unboxing_hint=0x7f080ac1;

    public static final int icon_company_certified=0x7f080ac2;

    public static final int icon_company_certified_24=0x7f080ac3;

    public static final int icon_complete=0x7f080ac4;

    public static final int icon_complete_green;

    public static final int icon_config_failed_wifi_exception=0x7f080ac6;

    public static final int icon_config_failed_wifi_pwd_error=0x7f080ac7;

    public static final int icon_config_failed_wifi_weak=0x7f080ac8;

    public static final int icon_configure_permissions=0x7f080ac9;

    public static final int icon_confirm=0x7f080aca;

    public static final int icon_confirm_dark=0x7f080acb;

    public static final int icon_confirm_dis=0x7f080acc;

    public static final int icon_continuous_package_30days_24px;

    public static final int icon_continuous_package_7days_24px;

    public static final int icon_copy=0x7f080acf;

    public static final int icon_deflating_radar_40=0x7f080ad0;

    public static final int icon_del_16=0x7f080ad1;

    public static final int icon_delete=0x7f080ad2;

    public static final int icon_delivery;

    public static final int icon_deployment_defense_n=0x7f080ad4;

    public static final int icon_detector_24px;

    public static final int icon_device_ac;

    public static final int icon_device_acccess_check_error=0x7f080ad7;

    public static final int icon_device_access_checked=0x7f080ad8;

    public static final int icon_device_access_common_close=0x7f080ad9;

    public static final int icon_device_access_delete_et=0x7f080ada;

    public static final int icon_device_access_entrance_device_tag=0x7f080adb;

    public static final int icon_device_access_uncheck=0x7f080adc;

    public static final int icon_device_add_failed_after_config=0x7f080add;

    public static final int icon_device_encode=0x7f080ade;

    public static final int icon_device_plug_in_electric;

    public static final int icon_device_search_status_exception=0x7f080ae0;

    public static final int icon_device_search_status_normal=0x7f080ae1;

    public static final int icon_device_sun_power_camera;

    public static final int icon_device_wifi=0x7f080ae3;

    public static final int icon_dislike=0x7f080ae4;

    public static final int icon_dislike_selected_state=0x7f080ae5;

    public static final int icon_dislike_vector=0x7f080ae6;

    public static final int icon_door_24px;

    public static final int icon_doorbell_48px;

    public static final int icon_doorbell_96px=0x7f080ae9;

    public static final int icon_down_n=0x7f080aea;

    public static final int icon_down_s=0x7f080aeb;

    public static final int icon_download=0x7f080aec;

    public static final int icon_dp2_40;

    public static final int icon_dp2_big=0x7f080aee;

    public static final int icon_dp2_screen=0x7f080aef;

    public static final int icon_dp2_small=0x7f080af0;

    public static final int icon_drag=0x7f080af1;

    public static final int icon_dvr_nvr_24px;

    public static final int icon_dvr_nvr_40px;

    public static final int icon_dvr_nvr_48px;

    public static final int icon_edit=0x7f080af5;

    public static final int icon_emergency_alarm_device_48px;

    public static final int icon_empty_24px=0x7f080af7;

    public static final int icon_empty_56px=0x7f080af8;

    public static final int icon_empty_96px;

    public static final int icon_empty_video_24px_fail=0x7f080afa;

    public static final int icon_entrance_other_hint=0x7f080afb;

    public static final int icon_error_message=0x7f080afc;

    public static final int icon_event_package_180days_24px;

    public static final int icon_event_package_30days_24px;

    public static final int icon_event_package_365days_24px;

    public static final int icon_event_package_7days_24px;

    public static final int icon_event_package_90days_24px;

    public static final int icon_expired=0x7f080b02;

    public static final int icon_failure=0x7f080b03;

    public static final int icon_fast_10s=0x7f080b04;

    public static final int icon_fast_10s_land=0x7f080b05;

    public static final int icon_file_package=0x7f080b06;

    public static final int icon_file_type_pdf=0x7f080b07;

    public static final int icon_file_type_text=0x7f080b08;

    public static final int icon_file_type_unknow=0x7f080b09;

    public static final int icon_file_type_xls=0x7f080b0a;

    public static final int icon_floodlight_unboxing_hint=0x7f080b0b;

    public static final int icon_free_ops_animation=0x7f080b0c;

    public static final int icon_func_doc=0x7f080b0d;

    public static final int icon_func_video=0x7f080b0e;

    public static final int icon_gate_opener;

    public static final int icon_gateway_internet_small=0x7f080b10;

    public static final int icon_global_spokesperson_label;
}
