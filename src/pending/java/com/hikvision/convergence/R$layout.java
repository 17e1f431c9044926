package com.hikvision.convergence;

/**
 * Holds one int ID per layout resource, as static final fields with constant initializers. Java
 * inlines such constants into every class that reads them when that class is compiled, so changing
 * a value here does not reach callers that were compiled against the old number. The same rule
 * lets the fields serve as switch case labels. Every value has 0x7f0c as its upper 16 bits. The
 * lower 16 bits are an entry index that starts at 0x0000 and rises by one per field, with no gaps,
 * in ASCII order of the field names. For example, 0x7f0c0012 is index 18, the nineteenth name in
 * sort order. Because the number is tied to the name's sort position, no two fields may share a
 * value. A shared value would make two names open the same layout.
 */
public final class R$layout {
  /**
   * Index 0, but the full value is nonzero, so it never collides with the 0 that Android resource
   * APIs treat as "no resource". The double underscore puts this name first: the second character
   * '_' (0x5F) sorts below 'x' (0x78) in "_xpopup".
   */
  public static final int __arcore_education = 0x7f0c0000;

  /**
   * The single-underscore names come before every lowercase name because '_' (0x5F) sorts below
   * 'a' (0x61).
   */
  public static final int _xpopup_adapter_text = 0x7f0c0001;

  public static final int _xpopup_adapter_text_match = 0x7f0c0002;

  public static final int _xpopup_attach_impl_list = 0x7f0c0003;

  public static final int _xpopup_attach_popup_view = 0x7f0c0004;

  public static final int _xpopup_bottom_impl_list = 0x7f0c0005;

  public static final int _xpopup_bottom_popup_view = 0x7f0c0006;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0c0007;

  public static final int _xpopup_center_impl_confirm = 0x7f0c0008;

  public static final int _xpopup_center_impl_list = 0x7f0c0009;

  public static final int _xpopup_center_impl_loading = 0x7f0c000a;

  public static final int _xpopup_center_popup_view = 0x7f0c000b;

  public static final int _xpopup_divider = 0x7f0c000c;

  public static final int _xpopup_drawer_popup_view = 0x7f0c000d;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0c000e;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0c000f;

  public static final int _xpopup_partshadow_popup_view = 0x7f0c0010;

  public static final int _xpopup_position_popup_view = 0x7f0c0011;

  /**
   * 0x0012 = 18. The 18 underscore-prefixed names above take indices 0 through 17, so the "abc_"
   * run starts exactly here.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0012;

  public static final int abc_action_bar_up_container = 0x7f0c0013;

  public static final int abc_action_menu_item_layout = 0x7f0c0014;

  public static final int abc_action_menu_layout = 0x7f0c0015;

  public static final int abc_action_mode_bar = 0x7f0c0016;

  public static final int abc_action_mode_close_item_material = 0x7f0c0017;

  public static final int abc_activity_chooser_view = 0x7f0c0018;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0019;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c001a;

  public static final int abc_alert_dialog_material = 0x7f0c001b;

  public static final int abc_alert_dialog_title_material = 0x7f0c001c;

  public static final int abc_cascading_menu_item_layout = 0x7f0c001d;

  public static final int abc_dialog_title_material = 0x7f0c001e;

  public static final int abc_expanded_menu_layout = 0x7f0c001f;

  public static final int abc_list_menu_item_checkbox = 0x7f0c0020;

  public static final int abc_list_menu_item_icon = 0x7f0c0021;

  public static final int abc_list_menu_item_layout = 0x7f0c0022;

  public static final int abc_list_menu_item_radio = 0x7f0c0023;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c0024;

  public static final int abc_popup_menu_item_layout = 0x7f0c0025;

  public static final int abc_screen_content_include = 0x7f0c0026;

  public static final int abc_screen_simple = 0x7f0c0027;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0028;

  public static final int abc_screen_toolbar = 0x7f0c0029;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c002a;

  public static final int abc_search_view = 0x7f0c002b;

  public static final int abc_select_dialog_material = 0x7f0c002c;

  public static final int abc_tooltip = 0x7f0c002d;

  public static final int access_ap_config_init_fragment = 0x7f0c002e;

  /**
   * This spelling sorts after every "abc_" name and before every "activity_" name, because its
   * fifth character 'c' is lower than 'v'. Code must use the name exactly as written to get this
   * layout.
   */
  public static final int acticity_alarm_device_status = 0x7f0c002f;

  /**
   * 0x0030 = 48, so 48 names sort ahead of the first "activity_" entry: 18 underscore names, 29
   * "abc_" names, one "access_" name and the one "acticity_" name.
   */
  public static final int activity_about_layout = 0x7f0c0030;

  public static final int activity_about_web = 0x7f0c0031;

  public static final int activity_account_duplicate_helper = 0x7f0c0032;

  public static final int activity_account_upgrade_success = 0x7f0c0033;

  public static final int activity_add_card_axalarmmodule = 0x7f0c0034;

  public static final int activity_add_device_axalarmmodule = 0x7f0c0035;

  public static final int activity_add_device_axiom2_component = 0x7f0c0036;

  public static final int activity_add_device_result = 0x7f0c0037;

  public static final int activity_add_fail = 0x7f0c0038;

  public static final int activity_add_group = 0x7f0c0039;

  public static final int activity_add_mounted_device_axalarm_module = 0x7f0c003a;

  public static final int activity_add_phone_axiom2_component = 0x7f0c003b;

  public static final int activity_add_pircam_axalarmmodule_component = 0x7f0c003c;

  public static final int activity_add_pircam_axiom2_component = 0x7f0c003d;

  public static final int activity_add_quick_operate_axalarmmodule = 0x7f0c003e;

  public static final int activity_add_user_axalarmmodule = 0x7f0c003f;

  public static final int activity_add_user_axiom2_component = 0x7f0c0040;

  public static final int activity_add_virtual_device = 0x7f0c0041;

  public static final int activity_add_wired_device_axiom2_component = 0x7f0c0042;

  public static final int activity_alarm_box_device_init = 0x7f0c0043;

  public static final int activity_alarm_device_status_axalarmmodule = 0x7f0c0044;

  public static final int activity_alarm_setting_axalarmmodule = 0x7f0c0045;

  public static final int activity_ap_net_config_fail = 0x7f0c0046;

  public static final int activity_ap_net_config_fail_simple = 0x7f0c0047;

  public static final int activity_ap_open_device_wifi = 0x7f0c0048;

  public static final int activity_apply_layout = 0x7f0c0049;

  public static final int activity_apply_pin_code = 0x7f0c004a;

  public static final int activity_appointment_online_axalarmmodule = 0x7f0c004b;

  public static final int activity_arc_config_axiom2_component = 0x7f0c004c;

  public static final int activity_arc_detail = 0x7f0c004d;

  public static final int activity_arc_list = 0x7f0c004e;

  public static final int activity_arc_push_axiom2_component = 0x7f0c004f;

  public static final int activity_arc_service_config = 0x7f0c0050;

  public static final int activity_area_list = 0x7f0c0051;

  public static final int activity_area_select_axiom2_component = 0x7f0c0052;

  public static final int activity_arming_group_list = 0x7f0c0053;

  public static final int activity_arming_operation_record = 0x7f0c0054;

  public static final int activity_axeco_main_axalarmmodule = 0x7f0c0055;

  public static final int activity_azure_login_web = 0x7f0c0056;

  public static final int activity_banner_invite = 0x7f0c0057;

  public static final int activity_base_ext_status_device_axalarmmodule = 0x7f0c0058;

  public static final int activity_base_ext_status_device_axiom2_component = 0x7f0c0059;

  public static final int activity_biometric_entry = 0x7f0c005a;

  public static final int activity_bluetooth_device_hint = 0x7f0c005b;

  public static final int activity_bluetooth_search = 0x7f0c005c;

  public static final int activity_card_list_axalarmmodule = 0x7f0c005d;

  public static final int activity_card_list_axiom2_component = 0x7f0c005e;

  public static final int activity_card_reader_setting_axiom2_component = 0x7f0c005f;

  public static final int activity_card_setting_axiom2_component = 0x7f0c0060;

  public static final int activity_cellular_device_init = 0x7f0c0061;

  public static final int activity_channel_list_axiom2_component = 0x7f0c0062;

  public static final int activity_chime_declaration_type = 0x7f0c0063;

  public static final int activity_chime_install_hint = 0x7f0c0064;

  public static final int activity_chime_operation_type = 0x7f0c0065;

  public static final int activity_chime_ring_setting_type = 0x7f0c0066;

  public static final int activity_chime_type = 0x7f0c0067;

  public static final int activity_choose_time_zone = 0x7f0c0068;

  public static final int activity_cloud_service_manage = 0x7f0c0069;

  /**
   * The trailing underscore is part of the identifier. Any reference must include it, and the
   * underscore also fixes where this name falls in the index order.
   */
  public static final int activity_cloud_storage_channel_list_ = 0x7f0c006a;

  public static final int activity_common_fragment = 0x7f0c006b;

  public static final int activity_common_message_axiom2_compoment = 0x7f0c006c;

  public static final int activity_common_voice_axiom2_compoment = 0x7f0c006d;

  public static final int activity_common_voice_select_axiom2_component = 0x7f0c006e;

  public static final int activity_complete_company_info = 0x7f0c006f;

  public static final int activity_config_ddns = 0x7f0c0070;

  public static final int activity_config_hc_user_permission_item = 0x7f0c0071;

  public static final int activity_config_hc_user_permission_type_item = 0x7f0c0072;

  public static final int activity_create_site = 0x7f0c0073;

  public static final int activity_crop_axalarmmodule = 0x7f0c0074;

  public static final int activity_crop_axiom2_component = 0x7f0c0075;

  public static final int activity_defend_zone_setting_list_axalarmmodule = 0x7f0c0076;

  public static final int activity_defend_zone_setting_list_axiom2_component = 0x7f0c0077;

  public static final int activity_demo = 0x7f0c0078;

  /**
   * "demo1_v2" (0x0079) comes before "demo2" (0x007a) because '1' sorts below '2'. The comparison
   * is by character, not by number.
   */
  public static final int activity_demo1_v2 = 0x7f0c0079;

  public static final int activity_demo2 = 0x7f0c007a;

  public static final int activity_demo3 = 0x7f0c007b;

  /**
   * "demo_4" (0x007c) comes after "demo3" (0x007b): a digit (0x30 to 0x39) sorts below '_' (0x5F),
   * so "demo3" wins at the fifth character.
   */
  public static final int activity_demo_4 = 0x7f0c007c;

  public static final int activity_demo_5 = 0x7f0c007d;

  public static final int activity_device_access_entrance = 0x7f0c007e;

  public static final int activity_device_config_type_choose = 0x7f0c007f;

  public static final int activity_device_connect_info = 0x7f0c0080;

  public static final int activity_device_detail = 0x7f0c0081;

  public static final int activity_device_en_certification = 0x7f0c0082;

  public static final int activity_device_input_pwd_and_username = 0x7f0c0083;

  public static final int activity_device_lang_change = 0x7f0c0084;

  public static final int activity_device_list = 0x7f0c0085;

  public static final int activity_device_maintain = 0x7f0c0086;

  public static final int activity_device_maintain_axiom2_component = 0x7f0c0087;

  public static final int activity_device_name_edit = 0x7f0c0088;

  public static final int activity_device_preview = 0x7f0c0089;

  public static final int activity_device_remote_config = 0x7f0c008a;

  public static final int activity_device_remote_config_alarm_device = 0x7f0c008b;

  public static final int activity_device_remote_config_ipc = 0x7f0c008c;

  public static final int activity_device_reset_password = 0x7f0c008d;

  public static final int activity_device_sort_axalarmmodule = 0x7f0c008e;

  public static final int activity_device_sub_type_choose = 0x7f0c008f;

  public static final int activity_device_update = 0x7f0c0090;

  public static final int activity_device_upgrade = 0x7f0c0091;

  public static final int activity_device_upgrade_axiom2_component = 0x7f0c0092;

  public static final int activity_device_upgrade_config_axalarmmodule = 0x7f0c0093;

  public static final int activity_dhcp_config_open_layout = 0x7f0c0094;

  public static final int activity_dial_net_parameter_axiom2_component = 0x7f0c0095;

  public static final int activity_dial_net_setting_axiom2_component = 0x7f0c0096;

  public static final int activity_discount_web = 0x7f0c0097;

  public static final int activity_doorbell_device_config = 0x7f0c0098;

  public static final int activity_dpp_error = 0x7f0c0099;

  public static final int activity_dst_config = 0x7f0c009a;

  public static final int activity_edit_card_axalarmmodule = 0x7f0c009b;

  public static final int activity_edit_group = 0x7f0c009c;

  public static final int activity_email_notification = 0x7f0c009d;

  public static final int activity_email_notification_receiver = 0x7f0c009e;

  public static final int activity_email_push_axiom2_component = 0x7f0c009f;

  public static final int activity_eparther_auth = 0x7f0c00a0;

  public static final int activity_event_rule_batch_edit = 0x7f0c00a1;

  public static final int activity_event_rule_manage = 0x7f0c00a2;

  public static final int activity_event_video_setting_axiom2_component = 0x7f0c00a3;

  public static final int activity_ext_dev_axiom2_sort_component = 0x7f0c00a4;

  public static final int activity_ext_dev_setting_list_axiom2_component = 0x7f0c00a5;

  public static final int activity_extension_setting_axiom2_component = 0x7f0c00a6;

  public static final int activity_external_device_axiom2_component = 0x7f0c00a7;

  public static final int activity_oblatix_network = 0x7f0c00a8;

  public static final int activity_fake_preview = 0x7f0c00a9;

  public static final int activity_feedback = 0x7f0c00aa;

  public static final int activity_find_me_test_axiom2_component = 0x7f0c00ab;

  public static final int activity_flutter_update_tip = 0x7f0c00ac;

  public static final int activity_flutter_update_webview = 0x7f0c00ad;

  public static final int activity_flutter_update_webview2 = 0x7f0c00ae;

  public static final int activity_ftp_axiom2_component = 0x7f0c00af;

  public static final int activity_group_detail = 0x7f0c00b0;

  public static final int activity_guide = 0x7f0c00b1;

  public static final int activity_hclogin = 0x7f0c00b2;

  public static final int activity_help_list = 0x7f0c00b3;

  public static final int activity_holiday_manangement_axalarmmodule = 0x7f0c00b4;

  public static final int activity_holiday_manangement_axiom2_component = 0x7f0c00b5;

  public static final int activity_holiday_setting_axalarmmodule = 0x7f0c00b6;

  public static final int activity_holiday_setting_axiom2_component = 0x7f0c00b7;

  public static final int activity_hosting_new_site_id = 0x7f0c00b8;

  public static final int activity_how_to_reset = 0x7f0c00b9;

  public static final int activity_http_host_axiom2_component = 0x7f0c00ba;

  public static final int activity_image_detail_axalarmmodule = 0x7f0c00bb;

  public static final int activity_image_detail_axiom2_component = 0x7f0c00bc;

  public static final int activity_important_push_axiom2_component = 0x7f0c00bd;

  public static final int activity_invate_per_config_axpro_permission = 0x7f0c00be;

  public static final int activity_invate_per_config_device_item_view = 0x7f0c00bf;

  public static final int activity_invate_per_config_device_permission_item_view = 0x7f0c00c0;

  public static final int activity_invite_permission_config_batch = 0x7f0c00c1;

  public static final int activity_invite_site_group = 0x7f0c00c2;

  public static final int activity_invite_time_config_batch = 0x7f0c00c3;

  public static final int activity_invition_site_owner = 0x7f0c00c4;

  public static final int activity_ip_domain_modify = 0x7f0c00c5;

  public static final int activity_ipc_ap_net_config_fail = 0x7f0c00c6;

  public static final int activity_ipc_channel_list_axiom2_component = 0x7f0c00c7;

  public static final int activity_ipc_channel_setting_axiom2_component = 0x7f0c00c8;

  public static final int activity_ipc_restart_hint = 0x7f0c00c9;

  public static final int activity_key_pad_setting_axalarmmodule = 0x7f0c00ca;

  public static final int activity_key_pad_setting_axiom2_component = 0x7f0c00cb;

  public static final int activity_keyforb_function_axiom2_component = 0x7f0c00cc;

  public static final int activity_keyforb_function_setting_axiom2_component = 0x7f0c00cd;

  public static final int activity_keypad_time_setting_axiom2_component = 0x7f0c00ce;

  public static final int activity_language = 0x7f0c00cf;

  public static final int activity_language_list = 0x7f0c00d0;

  public static final int activity_language_select = 0x7f0c00d1;

  public static final int activity_line_connect_confirm = 0x7f0c00d2;

  public static final int activity_line_connect_fail = 0x7f0c00d3;

  public static final int activity_linkage_rule_steps = 0x7f0c00d4;

  public static final int activity_linkage_template_detail = 0x7f0c00d5;

  public static final int activity_linked_area_axiom2_component = 0x7f0c00d6;

  public static final int activity_linked_ext_device_axiom2_component = 0x7f0c00d7;

  public static final int activity_linked_more_axalarmmodule = 0x7f0c00d8;

  public static final int activity_linked_more_axiom2_component = 0x7f0c00d9;

  public static final int activity_login_remakes_password_layout = 0x7f0c00da;

  public static final int activity_main_axiom2_component = 0x7f0c00db;

  public static final int activity_maintenance_axalarmmodule = 0x7f0c00dc;

  public static final int activity_manage_quick_operate_axalarmmodule = 0x7f0c00dd;

  public static final int activity_manual_add_axalarmmodule = 0x7f0c00de;

  public static final int activity_manual_add_axiom2_component_device = 0x7f0c00df;

  public static final int activity_manual_set_ip_layout = 0x7f0c00e0;

  public static final int activity_marketing = 0x7f0c00e1;

  public static final int activity_me_modify_password = 0x7f0c00e2;

  public static final int activity_message_phone_list_axiom2_component = 0x7f0c00e3;

  public static final int activity_message_phone_setting_axiom2_component = 0x7f0c00e4;

  public static final int activity_message_reminder_schedule = 0x7f0c00e5;

  public static final int activity_message_reminder_set = 0x7f0c00e6;

  public static final int activity_mounted_device_list_axalarmmodule = 0x7f0c00e7;

  public static final int activity_network_config_axalarmmodule = 0x7f0c00e8;

  public static final int activity_notification_detail_type_setting = 0x7f0c00e9;

  public static final int activity_notification_permission_detail_axiom2_component = 0x7f0c00ea;

  public static final int activity_notification_setting_axalarmmodule = 0x7f0c00eb;

  public static final int activity_nvs_connect_confirm_step_first = 0x7f0c00ec;

  public static final int activity_nvs_connect_confirm_step_second = 0x7f0c00ed;

  public static final int activity_one_hik_id = 0x7f0c00ee;

  public static final int activity_one_key_alarm_axiom2_component = 0x7f0c00ef;

  public static final int activity_output_module_setting_axiom2_component = 0x7f0c00f0;

  public static final int activity_pace_test_result = 0x7f0c00f1;

  public static final int activity_perform_installer_info = 0x7f0c00f2;

  public static final int activity_personal_info = 0x7f0c00f3;

  public static final int activity_phone_site_owner = 0x7f0c00f4;

  public static final int activity_pick_company_upgrade = 0x7f0c00f5;

  public static final int activity_pircam_capture_test = 0x7f0c00f6;

  public static final int activity_pircam_capture_test_axalarmmodule = 0x7f0c00f7;

  public static final int activity_pre_deliver_to_hcc_device_list = 0x7f0c00f8;

  public static final int activity_privacy_protection = 0x7f0c00f9;

  public static final int activity_push_axiom2_component = 0x7f0c00fa;

  public static final int activity_push_time_setting_axiom2_component = 0x7f0c00fb;

  public static final int activity_qrcode_capture_axalarmmodule_common = 0x7f0c00fc;

  public static final int activity_qrcode_capture_axiom2_component = 0x7f0c00fd;

  public static final int activity_questionnaires_list = 0x7f0c00fe;

  public static final int activity_reconfig_network = 0x7f0c00ff;

  public static final int activity_refactory_device_axiom2_component = 0x7f0c0100;

  public static final int activity_register_mod_axiom2_component = 0x7f0c0101;

  public static final int activity_register_mode_axalarmmodule = 0x7f0c0102;

  public static final int activity_release_note_update_web = 0x7f0c0103;

  public static final int activity_remote_ctrl_list_axalarmmodule = 0x7f0c0104;

  public static final int activity_remote_ctrl_setting_axalarmmodule = 0x7f0c0105;

  public static final int activity_remote_ctrl_setting_axiom2_component = 0x7f0c0106;

  public static final int activity_remote_log_collection_axiom2_component = 0x7f0c0107;

  public static final int activity_repeater_manual_match_axiom2_component = 0x7f0c0108;

  public static final int activity_repeater_matched_device_axiom2_component = 0x7f0c0109;

  public static final int activity_repeater_setting_axiom2_component = 0x7f0c010a;

  public static final int activity_repeaters_match_axiom2_component = 0x7f0c010b;

  public static final int activity_retrieve_password = 0x7f0c010c;

  public static final int activity_scan_add_device = 0x7f0c010d;

  public static final int activity_scan_failed = 0x7f0c010e;

  public static final int activity_scan_p2p_device_result = 0x7f0c010f;

  public static final int activity_scan_result_web = 0x7f0c0110;

  public static final int activity_scenario_add_axiom2_component = 0x7f0c0111;

  public static final int activity_scenario_setting_list_axiom2_component = 0x7f0c0112;

  public static final int activity_select_device_type = 0x7f0c0113;

  public static final int activity_select_subsystem_axiom2_component = 0x7f0c0114;

  public static final int activity_select_zone_link_axiom2_component = 0x7f0c0115;

  public static final int activity_service_update_agreement = 0x7f0c0116;

  public static final int activity_servicer = 0x7f0c0117;

  public static final int activity_setting_axiom2_component = 0x7f0c0118;

  public static final int activity_settings = 0x7f0c0119;

  public static final int activity_signal_test_axiom2_component = 0x7f0c011a;

  public static final int activity_sim_list_axiom2_component = 0x7f0c011b;

  public static final int activity_siren_setting_axalarmmodule = 0x7f0c011c;

  public static final int activity_siren_setting_axiom2_component = 0x7f0c011d;

  public static final int activity_site_base_info = 0x7f0c011e;

  public static final int activity_site_my_device = 0x7f0c011f;

  public static final int activity_site_share = 0x7f0c0120;

  public static final int activity_site_share_state = 0x7f0c0121;

  public static final int activity_splash = 0x7f0c0122;

  public static final int activity_sub_system_setting_axiom2_component = 0x7f0c0123;

  public static final int activity_sub_sytem_setting_axalarmmodule = 0x7f0c0124;

  public static final int activity_subsystem_maintain_axiom2_component = 0x7f0c0125;

  public static final int activity_subsytem_detail_setting_axiom2_component = 0x7f0c0126;

  public static final int activity_switch_station = 0x7f0c0127;

  public static final int activity_syscom_login_web = 0x7f0c0128;

  public static final int activity_system_config_axiom2_component = 0x7f0c0129;

  public static final int activity_system_option_axiom2_component = 0x7f0c012a;

  public static final int activity_temperature_setting = 0x7f0c012b;

  public static final int activity_time_select_axiom2_component = 0x7f0c012c;

  public static final int activity_time_setting_axiom2_component = 0x7f0c012d;

  public static final int activity_time_zone_selected = 0x7f0c012e;

  public static final int activity_trampoline = 0x7f0c012f;

  public static final int activity_transfer_result = 0x7f0c0130;

  public static final int activity_transfer_site_config = 0x7f0c0131;

  public static final int activity_transfer_site_info = 0x7f0c0132;

  public static final int activity_transmitter_ext_dev_axiom2_component = 0x7f0c0133;

  public static final int activity_transmitter_multi_setting_axiom2_component = 0x7f0c0134;

  public static final int activity_tv_device_list = 0x7f0c0135;

  public static final int activity_unbind_device = 0x7f0c0136;

  public static final int activity_update_one_hik_id = 0x7f0c0137;

  public static final int activity_user_detail_axalarmmodule = 0x7f0c0138;

  public static final int activity_user_detail_axiom2_component = 0x7f0c0139;

  public static final int activity_user_info_collection = 0x7f0c013a;

  public static final int activity_user_list_axalarmmodule = 0x7f0c013b;

  public static final int activity_user_list_axiom2_component = 0x7f0c013c;

  public static final int activity_user_permission_setting_axiom2_component = 0x7f0c013d;

  public static final int activity_ussd_reminder_axiom2_component = 0x7f0c013e;

  public static final int activity_web_base = 0x7f0c013f;

  public static final int activity_web_config_axalarm = 0x7f0c0140;

  public static final int activity_web_config_hybrid_pro = 0x7f0c0141;

  public static final int activity_web_view = 0x7f0c0142;

  public static final int activity_weekend_select_axiom2_component = 0x7f0c0143;

  public static final int activity_welcome = 0x7f0c0144;

  public static final int activity_wifi_add_axiom2_component = 0x7f0c0145;

  public static final int activity_wifi_change_axiom2_component = 0x7f0c0146;

  public static final int activity_wifi_device_ap_guide = 0x7f0c0147;

  public static final int activity_wifi_info_axiom2_component = 0x7f0c0148;

  public static final int activity_wired_network = 0x7f0c0149;

  public static final int activity_wired_network_config_layout = 0x7f0c014a;

  public static final int activity_wireless_config_type_choose_v2 = 0x7f0c014b;

  public static final int activity_wireless_receiver_select_axiom2_component = 0x7f0c014c;

  public static final int activity_wizard_step_one_axalarmmodule = 0x7f0c014d;

  public static final int activity_wizard_step_three_axalarmmodule = 0x7f0c014e;

  public static final int activity_wizard_step_two_axalarmmodule = 0x7f0c014f;

  public static final int activity_ys_ap_config_failed = 0x7f0c0150;

  public static final int activity_ys_ap_connect_wifi = 0x7f0c0151;

  public static final int activity_zone_test_axiom2_component = 0x7f0c0152;

  public static final int activity_zone_test_mod_axiom2_component = 0x7f0c0153;

  /**
   * This name sorts after every "activity_" name because its fourth character 'v' is above 'i'.
   * That places it at 0x0154 = 340, right after the last "activity_" entry at 0x0153.
   */
  public static final int actvity_validity_period = 0x7f0c0154;

  /**
   * The "a" run continues after "actvity_" because "ad" sorts above "act".
   */
  public static final int adapter_wifi_change_axiom2_component = 0x7f0c0155;

  public static final int add_camera_by_series_number_page = 0x7f0c0156;

  public static final int add_device_beginner_guide_dialog_layout = 0x7f0c0157;

  public static final int add_device_by_hikconnect_fragment = 0x7f0c0158;

  public static final int add_device_by_ipdomain_fragment = 0x7f0c0159;

  public static final int add_device_by_sadp_fragment = 0x7f0c015a;

  public static final int add_device_item_layout = 0x7f0c015b;

  public static final int add_device_to_hcc_item_layout = 0x7f0c015c;

  public static final int add_init_device = 0x7f0c015d;

  public static final int admin_upgrade_first_ep_pro_layout = 0x7f0c015e;

  public static final int admin_upgrade_first_show_hpc_account_layout = 0x7f0c015f;

  public static final int alarm_fault_check_item = 0x7f0c0160;

  public static final int alarm_fault_check_text_item = 0x7f0c0161;

  public static final int alarm_head_layout = 0x7f0c0162;

  public static final int alarm_load_empty_page_axalarmmodule = 0x7f0c0163;

  public static final int alarm_load_empty_page_axiom2_component = 0x7f0c0164;

  public static final int alarm_load_empty_page_small_axalarmmodule = 0x7f0c0165;

  public static final int alarm_load_empty_page_small_axiom = 0x7f0c0166;

  public static final int alarm_load_error_page_axalarmmodule = 0x7f0c0167;

  public static final int alarm_load_error_page_small_axalarmmodule = 0x7f0c0168;

  public static final int alarm_load_error_page_small_axiom = 0x7f0c0169;

  public static final int alarm_status_tip_layout = 0x7f0c016a;

  public static final int alarm_sub_loading_item = 0x7f0c016b;

  public static final int alarm_sub_loading_skeleton = 0x7f0c016c;

  public static final int alarm_sub_no_data = 0x7f0c016d;

  public static final int ap_input_verifycode_layout = 0x7f0c016e;

  public static final int app_download_dialog_layout = 0x7f0c016f;

  public static final int area_select_confirm_dialog = 0x7f0c0170;

  public static final int area_select_item_axiom2_component = 0x7f0c0171;

  public static final int area_selection_item = 0x7f0c0172;

  public static final int arm_delay_fragment_axalarmmodule = 0x7f0c0173;

  public static final int arm_delay_fragment_axiom2_component = 0x7f0c0174;

  public static final int arm_fault_dialog_layout = 0x7f0c0175;

  public static final int arm_process_fragment_axiom2_component = 0x7f0c0176;

  public static final int authenticating_dialog_layout = 0x7f0c0177;

  public static final int auto_wifi_choose_mode_activity = 0x7f0c0178;

  public static final int auto_wifi_fail_activity = 0x7f0c0179;

  public static final int auto_wifi_net_config = 0x7f0c017a;

  public static final int ax2_fragment_upgrade_tips_dialog = 0x7f0c017b;

  public static final int ax2_layout_sub_device_force_upgrade_dialog = 0x7f0c017c;

  public static final int ax_alarm_activity_image_fullscreen = 0x7f0c017d;

  public static final int ax_alarm_checked_item = 0x7f0c017e;

  public static final int ax_alarm_custom_siren_channel_dialog = 0x7f0c017f;

  public static final int ax_alarm_custom_siren_channel_item = 0x7f0c0180;

  public static final int ax_alarm_disarm_dialog_fragment = 0x7f0c0181;

  public static final int ax_alarm_isolator_status_refresh = 0x7f0c0182;

  public static final int ax_alarm_item_share_permission = 0x7f0c0183;

  public static final int ax_alarm_item_share_permission_dialog = 0x7f0c0184;

  public static final int ax_alarm_layout_sub_device_force_upgrade_dialog = 0x7f0c0185;

  public static final int ax_alarm_layout_sub_device_upgrade_dialog = 0x7f0c0186;

  public static final int ax_alarm_layout_voice_intercom_dialog = 0x7f0c0187;

  public static final int ax_alarm_mgr_checked_item = 0x7f0c0188;

  public static final int ax_alarm_multi_select_dialog_fragment = 0x7f0c0189;

  public static final int ax_alarm_share_permission_activity = 0x7f0c018a;

  public static final int ax_alarm_share_permission_dialog = 0x7f0c018b;

  public static final int ax_alarm_wizard_loading = 0x7f0c018c;

  public static final int ax_alarm_wizard_multi_loading = 0x7f0c018d;

  public static final int ax_alarm_wizard_multi_retry = 0x7f0c018e;

  public static final int ax_alarm_wizard_retry = 0x7f0c018f;

  public static final int ax_hybrid_switch_hotspot_fragment = 0x7f0c0190;

  public static final int ax_pro_add_init_device_fragment = 0x7f0c0191;

  public static final int ax_pro_reset_init_device_fragment = 0x7f0c0192;

  public static final int axpro_main_view_layout_axiom2_component = 0x7f0c0193;

  public static final int b_os_hikcental_calendar_title_layout = 0x7f0c0194;

  public static final int b_os_hikcentral_calendar_item_day = 0x7f0c0195;

  public static final int b_os_hikcentral_calendar_layout_sunday = 0x7f0c0196;

  public static final int banner_other_layout = 0x7f0c0197;

  public static final int base_common_dialog_group_layout = 0x7f0c0198;

  public static final int base_common_dialog_layout = 0x7f0c0199;

  public static final int bottom_type_select_layout = 0x7f0c019a;

  public static final int box_channel_item_layout = 0x7f0c019b;

  public static final int browser_actions_context_menu_page = 0x7f0c019c;

  public static final int browser_actions_context_menu_row = 0x7f0c019d;

  public static final int brvah_quick_view_load_more = 0x7f0c019e;

  public static final int bubble_ax_home_ares = 0x7f0c019f;

  public static final int c_os_hikcentral_widget_loading_dialog = 0x7f0c01a0;

  public static final int c_os_hikcentral_widget_tip_dialog = 0x7f0c01a1;

  public static final int calendar_item_day = 0x7f0c01a2;

  public static final int calendar_title_layout = 0x7f0c01a3;

  public static final int calendar_view = 0x7f0c01a4;

  public static final int card_alarm_sub_device_item = 0x7f0c01a5;

  public static final int card_alarm_sub_system_item = 0x7f0c01a6;

  public static final int card_empty_layout_axiom2_component = 0x7f0c01a7;

  public static final int card_item_list_axalarmmodule = 0x7f0c01a8;

  public static final int check_in_item = 0x7f0c01a9;

  public static final int check_in_layout = 0x7f0c01aa;

  public static final int chrome_custom_tabs_layout = 0x7f0c01ab;

  public static final int clear_edit_text_with_warning = 0x7f0c01ac;

  public static final int common_activity_for_fragment = 0x7f0c01ad;

  public static final int common_blur_item_layout = 0x7f0c01ae;

  public static final int common_blur_pop = 0x7f0c01af;

  public static final int common_blur_pop_item = 0x7f0c01b0;

  public static final int common_blur_pop_item_bottom = 0x7f0c01b1;

  public static final int common_device_head_layout_axalarmmodule = 0x7f0c01b2;

  public static final int common_device_head_layout_axiom2_component = 0x7f0c01b3;

  public static final int common_dialog = 0x7f0c01b4;

  public static final int common_dialog_layout = 0x7f0c01b5;

  public static final int common_dialog_layout_2 = 0x7f0c01b6;

  public static final int common_dialog_layout_prompt = 0x7f0c01b7;

  public static final int common_dialog_verify_editview_layout = 0x7f0c01b8;

  public static final int common_item_layout = 0x7f0c01b9;

  public static final int common_item_layout2 = 0x7f0c01ba;

  public static final int common_loading_dialog = 0x7f0c01bb;

  public static final int common_title_layout = 0x7f0c01bc;

  public static final int common_web_view_layout = 0x7f0c01bd;

  public static final int company_auth_success_dialog_layout = 0x7f0c01be;

  public static final int company_info_select_item_layout = 0x7f0c01bf;

  public static final int company_select_item_layout = 0x7f0c01c0;

  public static final int company_select_item_layout2 = 0x7f0c01c1;

  public static final int company_select_item_layout3 = 0x7f0c01c2;

  public static final int company_type_dialog = 0x7f0c01c3;

  public static final int company_type_item = 0x7f0c01c4;

  public static final int connect_camera_item_axiom2_component = 0x7f0c01c5;

  public static final int contact_us_bubble_attach_popup = 0x7f0c01c6;

  public static final int contact_us_bubble_item = 0x7f0c01c7;

  public static final int contact_us_bubble_item_content = 0x7f0c01c8;

  public static final int content_main2 = 0x7f0c01c9;

  public static final int control_card_item_layout = 0x7f0c01ca;

  public static final int control_subsystem_card_item_layout = 0x7f0c01cb;

  public static final int controller_panic_alarm_layout = 0x7f0c01cc;

  public static final int copy_action_bubble_attach_popup = 0x7f0c01cd;

  public static final int countdown_dialog_layout = 0x7f0c01ce;

  public static final int crop_image_activity = 0x7f0c01cf;

  public static final int crop_image_view = 0x7f0c01d0;

  public static final int custom_audio_popwindow_layout = 0x7f0c01d1;

  public static final int custom_audio_record_dialog = 0x7f0c01d2;

  public static final int custom_dialog = 0x7f0c01d3;

  public static final int custom_info_item_view = 0x7f0c01d4;

  public static final int custom_input_text_layout_end_layout = 0x7f0c01d5;

  public static final int custom_input_text_layout_start_layout = 0x7f0c01d6;

  public static final int date_picker_layout_axalarmmodule_common = 0x7f0c01d7;

  public static final int date_picker_layout_commonwidget_axalarmmodule = 0x7f0c01d8;

  public static final int delete_proxy_device_item_layout = 0x7f0c01d9;

  public static final int demo_item_event_rule = 0x7f0c01da;

  public static final int design_bottom_navigation_item = 0x7f0c01db;

  public static final int design_bottom_sheet_dialog = 0x7f0c01dc;

  public static final int design_layout_snackbar = 0x7f0c01dd;

  public static final int design_layout_snackbar_include = 0x7f0c01de;

  public static final int design_layout_tab_icon = 0x7f0c01df;

  public static final int design_layout_tab_text = 0x7f0c01e0;

  public static final int design_menu_item_action_area = 0x7f0c01e1;

  public static final int design_navigation_item = 0x7f0c01e2;

  public static final int design_navigation_item_header = 0x7f0c01e3;

  public static final int design_navigation_item_separator = 0x7f0c01e4;

  public static final int design_navigation_item_subheader = 0x7f0c01e5;

  public static final int design_navigation_menu = 0x7f0c01e6;

  public static final int design_navigation_menu_item = 0x7f0c01e7;

  public static final int design_text_input_end_icon = 0x7f0c01e8;

  public static final int design_text_input_start_icon = 0x7f0c01e9;

  public static final int detector_bind_camera_page_axiom2_component = 0x7f0c01ea;

  public static final int dev_ops_select_layout = 0x7f0c01eb;

  public static final int device_add_scan_activity = 0x7f0c01ec;

  public static final int device_compatibility_drop_view = 0x7f0c01ed;

  public static final int device_config_activity = 0x7f0c01ee;

  public static final int device_config_subcategory_layout = 0x7f0c01ef;

  public static final int device_config_view = 0x7f0c01f0;

  public static final int device_control_item_layout = 0x7f0c01f1;

  public static final int device_detect_result_dialog_layout = 0x7f0c01f2;

  public static final int device_fragment_axalarmmodule = 0x7f0c01f3;

  public static final int device_item_header_layout_axiom2_component = 0x7f0c01f4;

  public static final int device_item_layout = 0x7f0c01f5;

  public static final int device_list_hc_service = 0x7f0c01f6;

  public static final int device_permission_config_layout = 0x7f0c01f7;

  public static final int device_popup_item = 0x7f0c01f8;

  public static final int device_popup_layout = 0x7f0c01f9;

  public static final int device_status_axiom2_item = 0x7f0c01fa;

  public static final int device_type_item_layout = 0x7f0c01fb;

  public static final int device_type_select_activity = 0x7f0c01fc;

  public static final int dialog_action_sheet_list_axalarmmodule = 0x7f0c01fd;

  public static final int dialog_action_sheet_list_axalarmmodule_common = 0x7f0c01fe;

  public static final int dialog_action_sheet_list_axiom2_component = 0x7f0c01ff;

  public static final int dialog_add_user_mgr_detail = 0x7f0c0200;

  public static final int dialog_alarm_mode_guide = 0x7f0c0201;

  public static final int dialog_ap_password = 0x7f0c0202;

  public static final int dialog_appointment_date_axalarmmodule = 0x7f0c0203;

  public static final int dialog_appointment_time_axalarmmodule = 0x7f0c0204;

  public static final int dialog_arc_account_number_input = 0x7f0c0205;

  public static final int dialog_arc_permissioins_check = 0x7f0c0206;

  public static final int dialog_area_link_list_axiom2_component = 0x7f0c0207;

  public static final int dialog_area_select = 0x7f0c0208;

  public static final int dialog_authenticate = 0x7f0c0209;

  public static final int dialog_ax2_device_select = 0x7f0c020a;

  public static final int dialog_batch_config_select = 0x7f0c020b;

  public static final int dialog_cellular_error_tip = 0x7f0c020c;

  public static final int dialog_change_user_mgr_detail = 0x7f0c020d;

  public static final int dialog_clear_confirm = 0x7f0c020e;

  public static final int dialog_confirm_no_cancel = 0x7f0c020f;

  public static final int dialog_confirm_personal_info = 0x7f0c0210;

  public static final int dialog_count_down_layout_axalarm = 0x7f0c0211;

  public static final int dialog_cross_area_list_axiom2_component = 0x7f0c0212;

  public static final int dialog_custom_bottom_sheet = 0x7f0c0213;

  public static final int dialog_date_time_picker_axiom2_commonwidget = 0x7f0c0214;

  public static final int dialog_deactive_config = 0x7f0c0215;

  public static final int dialog_deivce_confim = 0x7f0c0216;

  public static final int dialog_dev_ops_tip = 0x7f0c0217;

  public static final int dialog_device_move = 0x7f0c0218;

  public static final int dialog_exception_choose = 0x7f0c0219;

  public static final int dialog_exception_classification = 0x7f0c021a;

  public static final int dialog_how_to_video = 0x7f0c021b;

  public static final int dialog_important_message = 0x7f0c021c;

  public static final int dialog_layout_nvs_blue_flash = 0x7f0c021d;

  public static final int dialog_layout_plc_nvs_blue_flash = 0x7f0c021e;

  public static final int dialog_layout_ptz_cruise_guide = 0x7f0c021f;

  public static final int dialog_layout_ptz_patrol_guide = 0x7f0c0220;

  public static final int dialog_logout_confirm = 0x7f0c0221;

  public static final int dialog_match_dev_list_axiom2_component = 0x7f0c0222;

  public static final int dialog_minute_list = 0x7f0c0223;

  public static final int dialog_multi_select_sub_system_axalarmmodule_common = 0x7f0c0224;

  public static final int dialog_multi_select_sub_system_axiom2_component = 0x7f0c0225;

  public static final int dialog_newbie_guide = 0x7f0c0226;

  public static final int dialog_newbie_whatis = 0x7f0c0227;

  public static final int dialog_one_key_alarm_layout = 0x7f0c0228;

  public static final int dialog_ops_get_entrance = 0x7f0c0229;

  public static final int dialog_platform_switch = 0x7f0c022a;

  public static final int dialog_promotion = 0x7f0c022b;

  public static final int dialog_quick_operate_dual_relay_axalarm = 0x7f0c022c;

  public static final int dialog_register_new_account = 0x7f0c022d;

  public static final int dialog_select_company_join_in = 0x7f0c022e;

  public static final int dialog_select_identity = 0x7f0c022f;

  public static final int dialog_select_item_view = 0x7f0c0230;

  public static final int dialog_select_time_type = 0x7f0c0231;

  public static final int dialog_time_picker = 0x7f0c0232;

  public static final int dialog_transfer_tip = 0x7f0c0233;

  public static final int dialog_tutorial_center_questionnaire = 0x7f0c0234;

  public static final int dialog_unbind_device = 0x7f0c0235;

  public static final int dialog_unsupported_feathure = 0x7f0c0236;

  public static final int dialog_upgrade_success = 0x7f0c0237;

  public static final int dialog_wait_company_admin_agree = 0x7f0c0238;

  public static final int dialog_wake_up = 0x7f0c0239;

  public static final int dialog_what_is_share = 0x7f0c023a;

  public static final int dialog_whatis_ops = 0x7f0c023b;

  public static final int dialog_wheel_list = 0x7f0c023c;

  public static final int doorbell_config_fragment = 0x7f0c023d;

  public static final int doorbell_dp2_config_fragment = 0x7f0c023e;

  public static final int download_not_in_wifi_dialog_layout = 0x7f0c023f;

  public static final int download_push_message = 0x7f0c0240;

  public static final int download_tip_dialog = 0x7f0c0241;

  public static final int drop_menu_list = 0x7f0c0242;

  public static final int drop_pop_menu_item = 0x7f0c0243;

  public static final int edit_name_dialog_layout_axalarmmodule_common = 0x7f0c0244;

  public static final int edit_name_dialog_layout_axiom2_component = 0x7f0c0245;

  public static final int email_item_layout = 0x7f0c0246;

  public static final int email_suggestion_layout = 0x7f0c0247;

  public static final int empty_data_constraint_layout = 0x7f0c0248;

  public static final int ep_base_common_dialog_group_layout = 0x7f0c0249;

  public static final int ep_base_common_dialog_layout = 0x7f0c024a;

  public static final int ep_coupon_alert_layout = 0x7f0c024b;

  public static final int ep_get_points_dialog_layout = 0x7f0c024c;

  public static final int ep_hpc_company_cannot_combine_select_one_layout = 0x7f0c024d;

  public static final int ep_hpc_company_combine_layout = 0x7f0c024e;

  public static final int ep_loading_alert = 0x7f0c024f;

  public static final int ep_scan_verification_content_layout = 0x7f0c0250;

  public static final int ep_warranty_alert_layout = 0x7f0c0251;

  public static final int es_constraint_layout = 0x7f0c0252;

  public static final int exception_classification_child_item = 0x7f0c0253;

  public static final int exception_classification_group_item = 0x7f0c0254;

  public static final int expand_button = 0x7f0c0255;

  public static final int ext_reference_layout = 0x7f0c0256;

  public static final int ezpm_activity_debug = 0x7f0c0257;

  public static final int ezpm_floating_view_debug = 0x7f0c0258;

  public static final int ezpm_fragment_all_debug = 0x7f0c0259;

  public static final int ezpm_fragment_other_debug = 0x7f0c025a;

  public static final int ezpm_fragment_stream_ecdh = 0x7f0c025b;

  public static final int ezpm_fragment_stream_error_mock = 0x7f0c025c;

  public static final int ezpm_fragment_stream_event = 0x7f0c025d;

  public static final int ezpm_fragment_stream_fetch_type = 0x7f0c025e;

  public static final int ezpm_item_cloud_ticket_check_mock = 0x7f0c025f;

  public static final int ezpm_item_debug = 0x7f0c0260;

  public static final int ezpm_item_file = 0x7f0c0261;

  public static final int ezpm_item_float_window_config = 0x7f0c0262;

  public static final int ezpm_item_log_config = 0x7f0c0263;

  public static final int ezpm_item_stream_ecdh = 0x7f0c0264;

  public static final int ezpm_item_stream_error_mock = 0x7f0c0265;

  public static final int ezpm_item_stream_event = 0x7f0c0266;

  public static final int ezpm_item_stream_fetch_type = 0x7f0c0267;

  public static final int ezpm_layout_file_list = 0x7f0c0268;

  public static final int ezpm_layout_file_playback = 0x7f0c0269;

  public static final int ezpm_layout_play_base = 0x7f0c026a;

  public static final int ezpm_layout_play_control_bar = 0x7f0c026b;

  public static final int ezpm_spinner_dropdown_item = 0x7f0c026c;

  public static final int ezpm_spinner_item = 0x7f0c026d;

  public static final int ezpm_video_view = 0x7f0c026e;

  public static final int fault_dialog_layout = 0x7f0c026f;

  public static final int fault_dialog_layout_axalarmmodule = 0x7f0c0270;

  public static final int fingerprint_dialog_layout = 0x7f0c0271;

  public static final int floating_action_mode = 0x7f0c0272;

  public static final int floating_action_mode_item = 0x7f0c0273;

  public static final int floating_default_view = 0x7f0c0274;

  public static final int flutter_update_view = 0x7f0c0275;

  public static final int footer_external_device_axiom2_component = 0x7f0c0276;

  public static final int footer_setting_axiom2_component = 0x7f0c0277;

  public static final int force_upgrade_ep_pro_layout = 0x7f0c0278;

  public static final int forced_upgrade_layout = 0x7f0c0279;

  public static final int forget_password_content1 = 0x7f0c027a;

  public static final int forget_password_content2 = 0x7f0c027b;

  public static final int fragment_add_device_edit_name_axalarmmodule = 0x7f0c027c;

  public static final int fragment_add_device_fail = 0x7f0c027d;

  public static final int fragment_add_device_success = 0x7f0c027e;

  public static final int fragment_add_select_receiver = 0x7f0c027f;

  public static final int fragment_add_subsystem_dialog_axeco = 0x7f0c0280;

  public static final int fragment_add_user_step1_axalarmmodule = 0x7f0c0281;

  public static final int fragment_add_user_step2_axalarmmodule = 0x7f0c0282;

  public static final int fragment_arc_config_axiom2_component = 0x7f0c0283;

  public static final int fragment_arc_push_axiom2_component = 0x7f0c0284;

  public static final int fragment_arc_service_manage = 0x7f0c0285;

  public static final int fragment_audio_manager = 0x7f0c0286;

  public static final int fragment_ax_alarm_ext_device_select_add = 0x7f0c0287;

  public static final int fragment_base_bottom_dialog_axalarmmodule_common = 0x7f0c0288;

  public static final int fragment_choose_job_title = 0x7f0c0289;

  public static final int fragment_cloud_push_axiom2_component = 0x7f0c028a;

  public static final int fragment_cloud_storage = 0x7f0c028b;

  public static final int fragment_cloud_user_dialog_axeco = 0x7f0c028c;

  public static final int fragment_container = 0x7f0c028d;

  public static final int fragment_create_new_site = 0x7f0c028e;

  public static final int fragment_daily_report_event_detail = 0x7f0c028f;

  public static final int fragment_delete_box_proxy_devices = 0x7f0c0290;

  public static final int fragment_delivery = 0x7f0c0291;

  public static final int fragment_device_access_hikconnnect = 0x7f0c0292;

  public static final int fragment_device_access_ip_domain = 0x7f0c0293;

  public static final int fragment_device_access_local_router = 0x7f0c0294;

  public static final int fragment_device_access_pyronix = 0x7f0c0295;

  public static final int fragment_device_axiom2_component = 0x7f0c0296;

  public static final int fragment_device_list = 0x7f0c0297;

  public static final int fragment_device_operate_dialog = 0x7f0c0298;

  public static final int fragment_device_proxy_channel = 0x7f0c0299;

  public static final int fragment_device_select_layout = 0x7f0c029a;

  public static final int fragment_dialog_verify_axiom2_component = 0x7f0c029b;

  public static final int fragment_email_push_axiom2_component = 0x7f0c029c;

  public static final int fragment_empty_dialog = 0x7f0c029d;

  public static final int fragment_event_rule_batch_copy_main = 0x7f0c029e;

  public static final int fragment_event_rule_batch_copy_target = 0x7f0c029f;

  public static final int fragment_event_rule_batch_edit_receive_mode = 0x7f0c02a0;

  public static final int fragment_event_rule_channel_exception = 0x7f0c02a1;

  public static final int fragment_event_rule_channels_exception = 0x7f0c02a2;

  public static final int fragment_event_rule_device_exception = 0x7f0c02a3;

  public static final int fragment_event_rule_receive_mode = 0x7f0c02a4;

  public static final int fragment_fault_check_axalarmmodule_common = 0x7f0c02a5;

  public static final int fragment_fault_detect_axiom2_component = 0x7f0c02a6;

  public static final int fragment_feedback_type_select = 0x7f0c02a7;

  public static final int fragment_find_me_test_axalarmmodule = 0x7f0c02a8;

  public static final int fragment_find_qrcode_tips_dialog_axalarmmodule_common = 0x7f0c02a9;

  public static final int fragment_find_qrcode_tips_dialog_axiom2_component = 0x7f0c02aa;

  public static final int fragment_ftp_axiom2_component = 0x7f0c02ab;

  public static final int fragment_home_all_site_list = 0x7f0c02ac;

  public static final int fragment_hotspot_failed = 0x7f0c02ad;

  public static final int fragment_inspection_fail = 0x7f0c02ae;

  public static final int fragment_invite_site_config_server = 0x7f0c02af;

  public static final int fragment_ipc_channel_setting_axiom2_component = 0x7f0c02b0;

  public static final int fragment_keep_installation_axalarmmodule = 0x7f0c02b1;

  public static final int fragment_keep_installation_guide = 0x7f0c02b2;

  public static final int fragment_linkage_action_ptz_param_select = 0x7f0c02b3;

  public static final int fragment_linkage_action_select = 0x7f0c02b4;

  public static final int fragment_linkage_rule_manage = 0x7f0c02b5;

  public static final int fragment_linkage_rule_time_schedule = 0x7f0c02b6;

  public static final int fragment_linkage_template_list = 0x7f0c02b7;

  public static final int fragment_linkage_trigger_select = 0x7f0c02b8;

  public static final int fragment_login_v3_improve_company_info = 0x7f0c02b9;

  public static final int fragment_login_v3_improve_personal_info = 0x7f0c02ba;

  public static final int fragment_login_v4_improve_company = 0x7f0c02bb;

  public static final int fragment_maintain = 0x7f0c02bc;

  public static final int fragment_maintain_axiom2_component = 0x7f0c02bd;

  public static final int fragment_message_alert_axiom2_component = 0x7f0c02be;

  public static final int fragment_message_center = 0x7f0c02bf;

  public static final int fragment_new_arc_push_axiom2_fragment = 0x7f0c02c0;

  public static final int fragment_nvs_optim_dialog = 0x7f0c02c1;

  public static final int fragment_onekeyalarm_mode_axiom2_component = 0x7f0c02c2;

  public static final int fragment_operat_service_ui = 0x7f0c02c3;

  public static final int fragment_optim_result = 0x7f0c02c4;

  public static final int fragment_option_management_axiom2_component = 0x7f0c02c5;

  public static final int fragment_pace_test = 0x7f0c02c6;

  public static final int fragment_phone_notice_axiom2_component = 0x7f0c02c7;

  public static final int fragment_phone_push_axiom2_component = 0x7f0c02c8;

  public static final int fragment_picture_search = 0x7f0c02c9;

  public static final int fragment_plc_diagnose_result = 0x7f0c02ca;

  public static final int fragment_plc_nvs_diagnose_dialog = 0x7f0c02cb;

  public static final int fragment_proxy_offline_reason = 0x7f0c02cc;

  public static final int fragment_reconfig_failed = 0x7f0c02cd;

  public static final int fragment_reconfig_network = 0x7f0c02ce;

  public static final int fragment_regional_certification_axiom2_component = 0x7f0c02cf;

  public static final int fragment_register_mode_axiom2_component = 0x7f0c02d0;

  public static final int fragment_reset_alarm_host_introduce = 0x7f0c02d1;

  public static final int fragment_reset_door_bell_after_add_failed = 0x7f0c02d2;

  public static final int fragment_reset_door_bell_introduce = 0x7f0c02d3;

  public static final int fragment_reset_entrance_introduce = 0x7f0c02d4;

  public static final int fragment_reset_solar_introduce = 0x7f0c02d5;

  public static final int fragment_reset_wireless_ipc_introduce = 0x7f0c02d6;

  public static final int fragment_rule_set_name = 0x7f0c02d7;

  public static final int fragment_rule_set_responder = 0x7f0c02d8;

  public static final int fragment_rule_set_time = 0x7f0c02d9;

  public static final int fragment_rule_set_trigger = 0x7f0c02da;

  public static final int fragment_scan_diagnose = 0x7f0c02db;

  public static final int fragment_scan_optim = 0x7f0c02dc;

  public static final int fragment_show_channels_exceptions = 0x7f0c02dd;

  public static final int fragment_site_allocation = 0x7f0c02de;

  public static final int fragment_site_common_ui = 0x7f0c02df;

  public static final int fragment_status_axiom2_component = 0x7f0c02e0;

  public static final int fragment_subsys_axiom2_axiom2_component = 0x7f0c02e1;

  public static final int fragment_subsys_detail_axalarmmodule = 0x7f0c02e2;

  public static final int fragment_subsys_detail_axiom2_component = 0x7f0c02e3;

  public static final int fragment_subsys_linked_device_axalarmmodule = 0x7f0c02e4;

  public static final int fragment_subsys_linked_device_axiom2_component = 0x7f0c02e5;

  public static final int fragment_subsystem_enable_axiom2_component = 0x7f0c02e6;

  public static final int fragment_syscom_login = 0x7f0c02e7;

  public static final int fragment_system_indicator_axiom2_component = 0x7f0c02e8;

  public static final int fragment_system_voice_axiom2_component = 0x7f0c02e9;

  public static final int fragment_time_table_axiom2_component = 0x7f0c02ea;

  public static final int fragment_trigger_event_device_select = 0x7f0c02eb;

  public static final int fragment_unsupported_feature_alert = 0x7f0c02ec;

  public static final int fragment_wifi_check = 0x7f0c02ed;

  public static final int fragment_wifi_list = 0x7f0c02ee;

  public static final int fragment_wizard_default_test_axalarmmodule = 0x7f0c02ef;

  public static final int fragment_wizard_device_test_axalarmmodule = 0x7f0c02f0;

  public static final int fragment_wizard_device_test_multi_axalarmmodule = 0x7f0c02f1;

  public static final int fragment_wizard_instruction_axalarmmodule = 0x7f0c02f2;

  public static final int fragment_wizard_linkage_subsys_axalarmmodule = 0x7f0c02f3;

  public static final int fragment_wizard_signal_test_axalarmmodule = 0x7f0c02f4;

  public static final int fragment_wizard_volume_test_axalarmmodule = 0x7f0c02f5;

  public static final int fragment_ys_reconfig_failed = 0x7f0c02f6;

  public static final int free_get_co_branding_layout = 0x7f0c02f7;

  public static final int geofence_notification = 0x7f0c02f8;

  public static final int get_co_branding_for_free_layout = 0x7f0c02f9;

  public static final int google_terms_dialog = 0x7f0c02fa;

  public static final int guide_show_window = 0x7f0c02fb;

  public static final int guideview_wizard_axalarmmodule = 0x7f0c02fc;

  public static final int h5_debug_item_layout = 0x7f0c02fd;

  public static final int hand_over_detail_permission_item = 0x7f0c02fe;

  public static final int hand_over_detail_sub_permission_item = 0x7f0c02ff;

  public static final int hand_over_permission_item = 0x7f0c0300;

  public static final int hand_over_select_permission_device_item = 0x7f0c0301;

  public static final int hc_add_activity_activate = 0x7f0c0302;

  public static final int hc_add_activity_ap_config_wifi_info = 0x7f0c0303;

  public static final int hc_add_activity_ap_connect_device_wifi = 0x7f0c0304;

  public static final int hc_add_activity_ap_input_admin_pwd = 0x7f0c0305;

  public static final int hc_add_activity_ble_device_verify = 0x7f0c0306;

  public static final int hc_add_dialog_ap_input = 0x7f0c0307;

  public static final int hcc_hik_connect_doc_fragment = 0x7f0c0308;

  public static final int hcc_hik_connect_open_fragment = 0x7f0c0309;

  public static final int hcc_sadp_activate_device_fragment = 0x7f0c030a;

  public static final int header_external_device_axalarmmodule = 0x7f0c030b;

  public static final int header_external_device_axiom2_component = 0x7f0c030c;

  public static final int header_setting_axiom2_component = 0x7f0c030d;

  public static final int help_item_layout = 0x7f0c030e;

  public static final int hi_portal_common_dialog = 0x7f0c030f;

  public static final int hik_connect_select_layout = 0x7f0c0310;

  public static final int hik_test_activate_activity = 0x7f0c0311;

  public static final int home_site_browse_recode_item_layout = 0x7f0c0312;

  public static final int home_site_type_data = 0x7f0c0313;

  public static final int home_statics_abnormal_item_layout = 0x7f0c0314;

  public static final int hpc_login_account_item = 0x7f0c0315;

  public static final int hpc_presenter_webview_activity = 0x7f0c0316;

  public static final int hpc_webview_bottom_dialog_activity = 0x7f0c0317;

  public static final int hpc_webview_common_activity = 0x7f0c0318;

  public static final int hpc_webview_gps_activity = 0x7f0c0319;

  public static final int hpp_preview_config_panel_portrait_fragment = 0x7f0c031a;

  public static final int image_frame = 0x7f0c031b;

  public static final int ime_base_split_test_activity = 0x7f0c031c;

  public static final int ime_secondary_split_test_activity = 0x7f0c031d;

  public static final int include_bottom_all_check = 0x7f0c031e;

  public static final int include_common_permission_detail_item = 0x7f0c031f;

  public static final int include_common_permission_item = 0x7f0c0320;

  public static final int include_ddns_config_view = 0x7f0c0321;

  public static final int include_device_detail_hms_view = 0x7f0c0322;

  public static final int include_device_detail_router_config = 0x7f0c0323;

  public static final int include_email_dialog_content = 0x7f0c0324;

  public static final int include_home_banner_view = 0x7f0c0325;

  public static final int include_home_teaching_center_view = 0x7f0c0326;

  public static final int include_maintain_service_info = 0x7f0c0327;

  public static final int include_pickerview_topbar = 0x7f0c0328;

  public static final int include_sync_device = 0x7f0c0329;

  public static final int input_device_password_layout = 0x7f0c032a;

  public static final int input_wifi_info_fragment = 0x7f0c032b;

  public static final int inspection_failed_item_layout = 0x7f0c032c;

  public static final int invitation_device_exist_permission_activity = 0x7f0c032d;

  public static final int invitation_site_owner_apply_permission_activity = 0x7f0c032e;

  public static final int invite_site_owner_apply_permissiton_item = 0x7f0c032f;

  public static final int invition_site_camera_name_item = 0x7f0c0330;

  public static final int invition_site_group_item = 0x7f0c0331;

  /**
   * The double underscore puts this name ahead of "item_action_...": after the shared "item_", '_'
   * (0x5F) is lower than 'a' (0x61).
   */
  public static final int item__match_device_layout_axiom2_component = 0x7f0c0332;

  public static final int item_action_sheet_list_dialog_axalarmmodule_common = 0x7f0c0333;

  public static final int item_action_sheet_list_dialog_axiom2_component = 0x7f0c0334;

  public static final int item_action_sheet_list_select_dialog_axiom2_component = 0x7f0c0335;

  public static final int item_alarm_default_param_guide = 0x7f0c0336;

  public static final int item_alarm_device_subsystem_component = 0x7f0c0337;

  public static final int item_alarm_muti_mode_guide = 0x7f0c0338;

  public static final int item_alarm_single_mode_guide = 0x7f0c0339;

  public static final int item_alarm_time_list_axiom2_component = 0x7f0c033a;

  public static final int item_all_sub_system_axiom2_landscape = 0x7f0c033b;

  public static final int item_all_sub_system_axiom2_verital = 0x7f0c033c;

  public static final int item_arc_activate_device = 0x7f0c033d;

  public static final int item_arc_info = 0x7f0c033e;

  public static final int item_arc_info_contract = 0x7f0c033f;

  public static final int item_arc_info_h = 0x7f0c0340;

  public static final int item_arc_info_l = 0x7f0c0341;

  public static final int item_arc_share_tip_view = 0x7f0c0342;

  public static final int item_area_axalarmmodule = 0x7f0c0343;

  public static final int item_area_axiom2_component = 0x7f0c0344;

  public static final int item_area_type_select_dialog_axiom2_component = 0x7f0c0345;

  public static final int item_arming_group = 0x7f0c0346;

  public static final int item_audio_config = 0x7f0c0347;

  public static final int item_audio_manager = 0x7f0c0348;

  public static final int item_ax2_select_device = 0x7f0c0349;

  public static final int item_ax2_select_site = 0x7f0c034a;

  public static final int item_axiom_setting_list_axiom2_component = 0x7f0c034b;

  public static final int item_axiom_setting_sub_list_axiom2_component = 0x7f0c034c;

  public static final int item_bottom_fragment_head = 0x7f0c034d;

  public static final int item_camera_for_preview = 0x7f0c034e;

  public static final int item_card_layout_axiom2_component = 0x7f0c034f;

  public static final int item_channel_list_axiom2_component = 0x7f0c0350;

  public static final int item_cloud_storage_channel_layout = 0x7f0c0351;

  public static final int item_common_dev_layout_axalarmmodule = 0x7f0c0352;

  public static final int item_common_dev_layout_axalarmmodule_nex = 0x7f0c0353;

  public static final int item_common_dialog_keyword = 0x7f0c0354;

  public static final int item_common_type = 0x7f0c0355;

  public static final int item_common_voice_select_axiom2_component = 0x7f0c0356;

  public static final int item_cross_area_img_list_dialog_axiom2_component = 0x7f0c0357;

  public static final int item_cross_area_img_list_title_dialog_axiom2_component = 0x7f0c0358;

  public static final int item_defend_zone_setting_bottom_delete_axalarmmodule = 0x7f0c0359;

  public static final int item_defend_zone_setting_bottom_delete_axiom2_component = 0x7f0c035a;

  public static final int item_defend_zone_setting_header_axiom2_component = 0x7f0c035b;

  public static final int item_defend_zone_setting_option_arrow_axalarmmodule = 0x7f0c035c;

  public static final int item_defend_zone_setting_option_arrow_axiom2_component = 0x7f0c035d;

  public static final int item_defend_zone_setting_option_show_axalarmmodule = 0x7f0c035e;

  public static final int item_defend_zone_setting_option_show_axiom2_component = 0x7f0c035f;

  public static final int item_defend_zone_setting_option_switch_axalarmmodule = 0x7f0c0360;

  public static final int item_defend_zone_setting_option_switch_axiom2_component = 0x7f0c0361;

  public static final int item_dev_child_footer_layout_axalarmmodule = 0x7f0c0362;

  public static final int item_dev_child_footer_new_layout_axalarmmodule = 0x7f0c0363;

  public static final int item_dev_child_layout_axalarmmodule = 0x7f0c0364;

  public static final int item_dev_child_new_layout_axalarmmodule = 0x7f0c0365;

  public static final int item_dev_layout_axalarmmodule = 0x7f0c0366;

  public static final int item_dev_normal_layout_axalarmmodule = 0x7f0c0367;

  public static final int item_dev_normal_new_layout_axalarmmodule = 0x7f0c0368;

  public static final int item_dev_parent_layout_axalarmmodule = 0x7f0c0369;

  public static final int item_dev_parent_new_layout_axalarmmodule = 0x7f0c036a;

  public static final int item_device_account_data_layout = 0x7f0c036b;

  public static final int item_device_axiom2_component = 0x7f0c036c;

  public static final int item_device_axiom2_sort_component = 0x7f0c036d;

  public static final int item_device_group = 0x7f0c036e;

  public static final int item_device_layout = 0x7f0c036f;

  public static final int item_device_linkage_rule = 0x7f0c0370;

  public static final int item_device_permission = 0x7f0c0371;

  public static final int item_device_permission_2 = 0x7f0c0372;

  public static final int item_device_permission_select_title = 0x7f0c0373;

  public static final int item_device_permission_switch = 0x7f0c0374;

  public static final int item_device_status_header_axalarm = 0x7f0c0375;

  public static final int item_device_sub_type_choose = 0x7f0c0376;

  public static final int item_device_upgrade_axiom2_component = 0x7f0c0377;

  public static final int item_edit_text_layout_axalarmmodule_common = 0x7f0c0378;

  public static final int item_edit_text_layout_axiom2_component = 0x7f0c0379;

  public static final int item_event_rule = 0x7f0c037a;

  public static final int item_event_rule_batch_edit_exceptions = 0x7f0c037b;

  public static final int item_event_rule_channel_exception = 0x7f0c037c;

  public static final int item_event_rule_copy_site = 0x7f0c037d;

  public static final int item_event_rule_copy_site_all = 0x7f0c037e;

  public static final int item_event_rule_device_group = 0x7f0c037f;

  public static final int item_event_rule_device_name = 0x7f0c0380;

  public static final int item_event_rule_exception = 0x7f0c0381;

  public static final int item_event_rule_offline_layout = 0x7f0c0382;

  public static final int item_event_rule_receive_mode = 0x7f0c0383;

  public static final int item_exception_textview = 0x7f0c0384;

  public static final int item_ext_dev_setting_option_arrow_axiom2_component = 0x7f0c0385;

  public static final int item_ext_dev_setting_option_arrow_half_length_axiom2_component = 0x7f0c0386;

  public static final int item_ext_dev_setting_option_show_axiom2_component = 0x7f0c0387;

  public static final int item_ext_dev_setting_option_show_half_length_axiom2_component = 0x7f0c0388;

  public static final int item_ext_dev_setting_option_switch_axiom2_component = 0x7f0c0389;

  public static final int item_ext_status_list_axalarmmodule = 0x7f0c038a;

  public static final int item_ext_status_list_axiom2_component = 0x7f0c038b;

  public static final int item_external_device_select = 0x7f0c038c;

  public static final int item_external_device_status_list_axiom2_component = 0x7f0c038d;

  public static final int item_failed_reason_layout_axalarmmodule = 0x7f0c038e;

  public static final int item_gridview = 0x7f0c038f;

  public static final int item_group_detail_all_device = 0x7f0c0390;

  public static final int item_group_detail_failure = 0x7f0c0391;

  public static final int item_handover_more_user = 0x7f0c0392;

  public static final int item_handover_permission_remark = 0x7f0c0393;

  public static final int item_handover_step = 0x7f0c0394;

  public static final int item_handover_step_title = 0x7f0c0395;

  public static final int item_holiday_management_axalarmmodule = 0x7f0c0396;

  public static final int item_holiday_management_axiom2_component = 0x7f0c0397;

  public static final int item_horizontal_subsys_layout_axalarmmodule = 0x7f0c0398;

  public static final int item_horizontal_subsys_new_layout_axalarmmodule = 0x7f0c0399;

  public static final int item_http_hosts_axiom2_component = 0x7f0c039a;

  public static final int item_indoor_station_scene_automation_view = 0x7f0c039b;

  public static final int item_invite_site_step_title = 0x7f0c039c;

  public static final int item_ipc_channel_list_axiom2_component = 0x7f0c039d;

  public static final int item_language = 0x7f0c039e;

  public static final int item_language_list = 0x7f0c039f;

  public static final int item_language_list_axiom2_component = 0x7f0c03a0;

  public static final int item_language_type = 0x7f0c03a1;

  public static final int item_linkage_action_name0 = 0x7f0c03a2;

  public static final int item_linkage_action_name1 = 0x7f0c03a3;

  public static final int item_linkage_rule_bottom_hint = 0x7f0c03a4;

  public static final int item_linkage_rule_card = 0x7f0c03a5;

  public static final int item_linkage_rule_responder = 0x7f0c03a6;

  public static final int item_linkage_rule_responder_add = 0x7f0c03a7;

  public static final int item_linkage_rule_source1 = 0x7f0c03a8;

  public static final int item_linkage_rule_source2 = 0x7f0c03a9;

  public static final int item_linkage_rule_trigger_action = 0x7f0c03aa;

  public static final int item_linkage_template = 0x7f0c03ab;

  public static final int item_linkage_template_action = 0x7f0c03ac;

  public static final int item_linkage_template_action_description = 0x7f0c03ad;

  public static final int item_linkage_template_action_device = 0x7f0c03ae;

  public static final int item_linkage_template_h = 0x7f0c03af;

  public static final int item_linkage_template_trigger = 0x7f0c03b0;

  public static final int item_linkage_template_v = 0x7f0c03b1;

  public static final int item_linked_area_img_list_axiom2_component = 0x7f0c03b2;

  public static final int item_linked_area_img_list_dialog_axiom2_component = 0x7f0c03b3;

  public static final int item_linked_area_img_list_title_dialog_axiom2_component = 0x7f0c03b4;

  public static final int item_linked_area_list_axiom2_component = 0x7f0c03b5;

  public static final int item_linked_ext_device_axiom2_component = 0x7f0c03b6;

  public static final int item_list_bottom_dialog_axiom2_component = 0x7f0c03b7;

  public static final int item_match_dev_img_list_dialog_axiom2_component = 0x7f0c03b8;

  public static final int item_match_dev_img_list_title_dialog_axiom2_component = 0x7f0c03b9;

  public static final int item_message_phone_list_axiom2_component = 0x7f0c03ba;

  public static final int item_minute_adapter = 0x7f0c03bb;

  public static final int item_multi_check_axalarmmodule_common = 0x7f0c03bc;

  public static final int item_multi_check_axiom2_component = 0x7f0c03bd;

  public static final int item_multi_select_list_axalarmmodule = 0x7f0c03be;

  public static final int item_my_device_layout = 0x7f0c03bf;

  public static final int item_my_or_other_device = 0x7f0c03c0;

  public static final int item_notification_detail_type_layout = 0x7f0c03c1;

  public static final int item_nvr_time_schedule_view = 0x7f0c03c2;

  public static final int item_operat_service = 0x7f0c03c3;

  public static final int item_operator_step = 0x7f0c03c4;

  public static final int item_pace_test_result = 0x7f0c03c5;

  public static final int item_pace_test_result_axiom2_component = 0x7f0c03c6;

  public static final int item_permission_tag_layout_axiom2_component = 0x7f0c03c7;

  public static final int item_playback_speedlist = 0x7f0c03c8;

  public static final int item_preview_title_bar = 0x7f0c03c9;

  public static final int item_push_important_axiom2_component = 0x7f0c03ca;

  public static final int item_push_option_axiom2_component = 0x7f0c03cb;

  public static final int item_push_title_axiom2_component = 0x7f0c03cc;

  public static final int item_quick_operate_add_relay_axalarmmodule = 0x7f0c03cd;

  public static final int item_quick_operate_add_scene_axalarmmodule = 0x7f0c03ce;

  public static final int item_quick_operate_manage_axalarmmodule = 0x7f0c03cf;

  public static final int item_quick_operate_select_axalarmmodule = 0x7f0c03d0;

  public static final int item_quick_operate_title_axalarmmodule = 0x7f0c03d1;

  public static final int item_register_guide_layout_axalarmmodule = 0x7f0c03d2;

  public static final int item_relay_axiom2_component = 0x7f0c03d3;

  public static final int item_right_fragment_head = 0x7f0c03d4;

  public static final int item_rule_set_step = 0x7f0c03d5;

  public static final int item_rule_time_schedule = 0x7f0c03d6;

  public static final int item_scene_automation_view = 0x7f0c03d7;

  public static final int item_scene_empty_adapter = 0x7f0c03d8;

  public static final int item_scene_empty_view = 0x7f0c03d9;

  public static final int item_scene_recommend_adapter = 0x7f0c03da;

  public static final int item_scene_smart_auto_adapter = 0x7f0c03db;

  public static final int item_scene_smart_mal_adapter = 0x7f0c03dc;

  public static final int item_scene_smart_mal_group_adapter = 0x7f0c03dd;

  public static final int item_scene_smart_other_adapter = 0x7f0c03de;

  public static final int item_scene_smart_title_adapter = 0x7f0c03df;

  public static final int item_scene_time_schedule_view = 0x7f0c03e0;

  public static final int item_scene_title_view = 0x7f0c03e1;

  public static final int item_search_text = 0x7f0c03e2;

  public static final int item_select_subsystem_list_axiom2_component = 0x7f0c03e3;

  public static final int item_select_zone_link_axiom2_component = 0x7f0c03e4;

  public static final int item_select_zone_list_axiom2_component = 0x7f0c03e5;

  public static final int item_setting_arrow_layout_axalarmmodule_common = 0x7f0c03e6;

  public static final int item_setting_arrow_layout_axiom2_component = 0x7f0c03e7;

  public static final int item_setting_head_axalarmmodule_common = 0x7f0c03e8;

  public static final int item_setting_head_axiom2_component = 0x7f0c03e9;

  public static final int item_setting_switch_layout_axalarmmodule_common = 0x7f0c03ea;

  public static final int item_setting_switch_layout_axiom2_component = 0x7f0c03eb;

  public static final int item_setting_text_layout_axalarmmodule_common = 0x7f0c03ec;

  public static final int item_setting_text_layout_axiom2_component = 0x7f0c03ed;

  public static final int item_setting_volume_layout_axalarmmodule_common = 0x7f0c03ee;

  public static final int item_setting_volume_layout_axiom2_component = 0x7f0c03ef;

  public static final int item_site_manage_switch = 0x7f0c03f0;

  public static final int item_site_permission_config_tabs = 0x7f0c03f1;

  public static final int item_sub_device_axiom2_component = 0x7f0c03f2;

  public static final int item_subsys_axalarmmodule = 0x7f0c03f3;

  public static final int item_subsys_axiom2_component = 0x7f0c03f4;

  public static final int item_subsys_horizontal_axiom2_component = 0x7f0c03f5;

  public static final int item_subsys_layout_axalarmmodule = 0x7f0c03f6;

  public static final int item_subsys_linked_more_device_content_axalarmmodule = 0x7f0c03f7;

  public static final int item_subsys_linked_more_device_title_axalarmmodule = 0x7f0c03f8;

  public static final int item_subsystem_list_axiom2_component = 0x7f0c03f9;

  public static final int item_system_indicator_list_axiom2_component = 0x7f0c03fa;

  public static final int item_third_party_login = 0x7f0c03fb;

  public static final int item_type_a_select = 0x7f0c03fc;

  public static final int item_type_a_select_black = 0x7f0c03fd;

  public static final int item_type_select = 0x7f0c03fe;

  public static final int item_user_card_layout_axiom2_component = 0x7f0c03ff;

  public static final int item_user_list_axalarmmodule = 0x7f0c0400;

  public static final int item_user_list_axiom2_component = 0x7f0c0401;

  public static final int item_user_notification_setting_axalarmmodule = 0x7f0c0402;

  public static final int item_user_permission_setting_axiom2_component = 0x7f0c0403;

  public static final int item_user_remote_ctrl_layout_axiom2_component = 0x7f0c0404;

  public static final int item_week_layout4 = 0x7f0c0405;

  public static final int item_week_layout5 = 0x7f0c0406;

  public static final int item_week_layout6 = 0x7f0c0407;

  public static final int item_week_layout7 = 0x7f0c0408;

  public static final int item_weekend_select_list_axiom2_component = 0x7f0c0409;

  public static final int item_wireless_receiver_select_axiom2_component = 0x7f0c040a;

  public static final int item_wireless_receiver_select_axiom2_group = 0x7f0c040b;

  public static final int item_wireless_recv_list = 0x7f0c040c;

  public static final int item_wizard_device_test_multi_axalarmmodule = 0x7f0c040d;

  public static final int item_zone_test_axiom2_component = 0x7f0c040e;

  public static final int keyboard_pop_window = 0x7f0c040f;

  public static final int lan_device_upgrade_activity = 0x7f0c0410;

  public static final int layer_add_device = 0x7f0c0411;

  public static final int layer_add_site = 0x7f0c0412;

  public static final int layer_image_close = 0x7f0c0413;

  public static final int layer_indicator_handup = 0x7f0c0414;

  public static final int layer_invite = 0x7f0c0415;

  public static final int layer_invite_handdown = 0x7f0c0416;

  public static final int layer_preview = 0x7f0c0417;

  public static final int layer_remote_config = 0x7f0c0418;

  public static final int layout_add_device_fragment_axalarmmodule = 0x7f0c0419;

  public static final int layout_add_wifi_footer_axiom2_component = 0x7f0c041a;

  public static final int layout_alarm_host_device_header_axalarmmoudle = 0x7f0c041b;

  public static final int layout_apponintment_online_dialog_axalarmmodule = 0x7f0c041c;

  public static final int layout_basepickerview = 0x7f0c041d;

  public static final int layout_bottom_list_dialog_axiom2_component = 0x7f0c041e;

  public static final int layout_call_message_common_event_axiom2_component = 0x7f0c041f;

  public static final int layout_checklist_item = 0x7f0c0420;

  public static final int layout_cloud_storage_channel_list_item = 0x7f0c0421;

  public static final int layout_cloud_storage_introduce_banner_item = 0x7f0c0422;

  public static final int layout_cloud_storage_introduce_banner_item2 = 0x7f0c0423;

  public static final int layout_cloud_storage_list_item = 0x7f0c0424;

  public static final int layout_cloud_storage_service_type = 0x7f0c0425;

  public static final int layout_cloud_storage_service_type_list_item = 0x7f0c0426;

  public static final int layout_co_bvranding_ax_view = 0x7f0c0427;

  public static final int layout_co_bvranding_axalarmmodule_common = 0x7f0c0428;

  public static final int layout_config_type_dialog = 0x7f0c0429;

  public static final int layout_defend_type_dialog_axiom2_component = 0x7f0c042a;

  public static final int layout_delivery_account_list_item = 0x7f0c042b;

  public static final int layout_device_operate_fragment_axalarmmodule = 0x7f0c042c;

  public static final int layout_device_upgrade_dialog_axalarm = 0x7f0c042d;

  public static final int layout_edit_dialog_axiom2_component = 0x7f0c042e;

  public static final int layout_empty_transmitter_ext_dev_axiom2_component = 0x7f0c042f;

  public static final int layout_float_view = 0x7f0c0430;

  public static final int layout_hc_service_prompt = 0x7f0c0431;

  public static final int layout_header_arc_push_axiom2_component = 0x7f0c0432;

  public static final int layout_header_subsys_axiom2_component = 0x7f0c0433;

  public static final int layout_input_admin_pwd = 0x7f0c0434;

  public static final int layout_input_verify_code = 0x7f0c0435;

  public static final int layout_introduce_dialog_axalarmmodule_common = 0x7f0c0436;

  public static final int layout_introduce_dialog_axiom2_component = 0x7f0c0437;

  public static final int layout_link_device_pop = 0x7f0c0438;

  public static final int layout_not_enter_low_power_dialog_axalarmmodule = 0x7f0c0439;

  public static final int layout_notification_permission_footer_axiom2_component = 0x7f0c043a;

  public static final int layout_picker_data = 0x7f0c043b;

  public static final int layout_picker_date = 0x7f0c043c;

  public static final int layout_picker_region = 0x7f0c043d;

  public static final int layout_picker_time = 0x7f0c043e;

  public static final int layout_playback_speedlist = 0x7f0c043f;

  public static final int layout_preview_cameralist = 0x7f0c0440;

  public static final int layout_preview_landscape_content = 0x7f0c0441;

  public static final int layout_preview_landscape_ptz = 0x7f0c0442;

  public static final int layout_preview_landscape_ptz_action = 0x7f0c0443;

  public static final int layout_preview_landscape_ptz_direct = 0x7f0c0444;

  public static final int layout_preview_landscape_title_bar = 0x7f0c0445;

  public static final int layout_preview_landscape_tool_bar = 0x7f0c0446;

  public static final int layout_preview_portrait_content = 0x7f0c0447;

  public static final int layout_preview_portrait_ptz = 0x7f0c0448;

  public static final int layout_preview_portrait_title_bar = 0x7f0c0449;

  public static final int layout_preview_portrait_tool_bar = 0x7f0c044a;

  public static final int layout_preview_window = 0x7f0c044b;

  public static final int layout_ptz_list_item = 0x7f0c044c;

  public static final int layout_push_footer_axiom2_component = 0x7f0c044d;

  public static final int layout_questionnaires_item = 0x7f0c044e;

  public static final int layout_register_guide_dialog_axalarmmodule = 0x7f0c044f;

  public static final int layout_register_mode_tip_axalarm = 0x7f0c0450;

  public static final int layout_release_note = 0x7f0c0451;

  public static final int layout_select_cloud_storage_device = 0x7f0c0452;

  public static final int layout_site_manager_item = 0x7f0c0453;

  public static final int layout_site_remark = 0x7f0c0454;

  public static final int layout_survey_rl = 0x7f0c0455;

  public static final int layout_teaching_center = 0x7f0c0456;

  public static final int layout_time_period_setting_axalarmmodule = 0x7f0c0457;

  public static final int layout_user_ctrl_param_footer = 0x7f0c0458;

  public static final int layout_wizard_enter_tip_dialog_axalarmmodule = 0x7f0c0459;

  public static final int layout_wizard_exit_tip_dialog_axalarmmodule = 0x7f0c045a;

  public static final int layout_wizard_host_fragment_axalarmmodule = 0x7f0c045b;

  public static final int layout_wizard_main_fragment_axalarmmodule = 0x7f0c045c;

  public static final int lemon_view_refresh_recycler = 0x7f0c045d;

  public static final int lemon_view_status_last = 0x7f0c045e;

  public static final int line_connecting_introduce_activity = 0x7f0c045f;

  public static final int linkage_rule_responder_item_layout = 0x7f0c0460;

  public static final int linkage_rule_responder_layout = 0x7f0c0461;

  public static final int list_cell = 0x7f0c0462;

  public static final int load_error_page = 0x7f0c0463;

  public static final int loading_button = 0x7f0c0464;

  public static final int loading_dialog = 0x7f0c0465;

  public static final int loading_layout_empty = 0x7f0c0466;

  public static final int loading_layout_error = 0x7f0c0467;

  public static final int loading_layout_loading = 0x7f0c0468;

  public static final int loggout_tool_layout = 0x7f0c0469;

  public static final int login_drop_content_view = 0x7f0c046a;

  public static final int login_new_feature_page1 = 0x7f0c046b;

  public static final int login_register_guide_activity = 0x7f0c046c;

  public static final int login_v2_input_email_fragment = 0x7f0c046d;

  public static final int login_v2_input_password_fragment = 0x7f0c046e;

  public static final int login_v2_root_fragment = 0x7f0c046f;

  public static final int login_v2_send_verify_code = 0x7f0c0470;

  public static final int login_v3_company_address_fragment = 0x7f0c0471;

  public static final int login_v3_occupation_fragment = 0x7f0c0472;

  public static final int login_v3_personname_fragment = 0x7f0c0473;

  public static final int login_v3_products_fragment = 0x7f0c0474;

  /**
   * "m3_" sorts before "material_" because the digit '3' (0x33) is lower than 'a'.
   */
  public static final int m3_alert_dialog = 0x7f0c0475;

  public static final int m3_alert_dialog_actions = 0x7f0c0476;

  public static final int m3_alert_dialog_title = 0x7f0c0477;

  public static final int m3_auto_complete_simple_item = 0x7f0c0478;

  public static final int m3_side_sheet_dialog = 0x7f0c0479;

  public static final int material_chip_input_combo = 0x7f0c047a;

  public static final int material_clock_display = 0x7f0c047b;

  public static final int material_clock_display_divider = 0x7f0c047c;

  public static final int material_clock_period_toggle = 0x7f0c047d;

  public static final int material_clock_period_toggle_land = 0x7f0c047e;

  public static final int material_clockface_textview = 0x7f0c047f;

  public static final int material_clockface_view = 0x7f0c0480;

  public static final int material_radial_view_group = 0x7f0c0481;

  public static final int material_textinput_timepicker = 0x7f0c0482;

  public static final int material_time_chip = 0x7f0c0483;

  public static final int material_time_input = 0x7f0c0484;

  public static final int material_timepicker = 0x7f0c0485;

  public static final int material_timepicker_dialog = 0x7f0c0486;

  public static final int material_timepicker_textinput_display = 0x7f0c0487;

  public static final int merge_simple_title_bar = 0x7f0c0488;

  public static final int message_device_filter_layout = 0x7f0c0489;

  public static final int message_event_filter_layout = 0x7f0c048a;

  public static final int message_filter_event_child_item = 0x7f0c048b;

  public static final int message_filter_event_group_item = 0x7f0c048c;

  public static final int message_filter_layout = 0x7f0c048d;

  public static final int message_item_layout = 0x7f0c048e;

  public static final int message_list_layout = 0x7f0c048f;

  public static final int message_site_device_filter_layout = 0x7f0c0490;

  public static final int message_site_device_filter_select_item_layout = 0x7f0c0491;

  public static final int message_site_filter_layout = 0x7f0c0492;

  public static final int message_site_filter_select_item_layout = 0x7f0c0493;

  public static final int message_status_filter_layout = 0x7f0c0494;

  public static final int message_time_filter_layout = 0x7f0c0495;

  public static final int message_time_filter_picker_layout = 0x7f0c0496;

  public static final int message_time_filter_select_item_layout = 0x7f0c0497;

  public static final int modify_hcc_device_name = 0x7f0c0498;

  /**
   * "mtrl_" follows "modify_" and "merge_", since 't' sorts above 'o' and 'e'. The
   * Material-related layouts therefore sit in two separate runs, "m3_"/"material_" and "mtrl_".
   */
  public static final int mtrl_alert_dialog = 0x7f0c0499;

  public static final int mtrl_alert_dialog_actions = 0x7f0c049a;

  public static final int mtrl_alert_dialog_title = 0x7f0c049b;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c049c;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c049d;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c049e;

  public static final int mtrl_auto_complete_simple_item = 0x7f0c049f;

  public static final int mtrl_calendar_day = 0x7f0c04a0;

  public static final int mtrl_calendar_day_of_week = 0x7f0c04a1;

  public static final int mtrl_calendar_days_of_week = 0x7f0c04a2;

  public static final int mtrl_calendar_horizontal = 0x7f0c04a3;

  public static final int mtrl_calendar_month = 0x7f0c04a4;

  public static final int mtrl_calendar_month_labeled = 0x7f0c04a5;

  public static final int mtrl_calendar_month_navigation = 0x7f0c04a6;

  public static final int mtrl_calendar_months = 0x7f0c04a7;

  public static final int mtrl_calendar_vertical = 0x7f0c04a8;

  public static final int mtrl_calendar_year = 0x7f0c04a9;

  public static final int mtrl_layout_snackbar = 0x7f0c04aa;

  public static final int mtrl_layout_snackbar_include = 0x7f0c04ab;

  public static final int mtrl_navigation_rail_item = 0x7f0c04ac;

  public static final int mtrl_picker_actions = 0x7f0c04ad;

  public static final int mtrl_picker_dialog = 0x7f0c04ae;

  public static final int mtrl_picker_fullscreen = 0x7f0c04af;

  public static final int mtrl_picker_header_dialog = 0x7f0c04b0;

  public static final int mtrl_picker_header_fullscreen = 0x7f0c04b1;

  public static final int mtrl_picker_header_selection_text = 0x7f0c04b2;

  public static final int mtrl_picker_header_title_text = 0x7f0c04b3;

  public static final int mtrl_picker_header_toggle = 0x7f0c04b4;

  public static final int mtrl_picker_text_input_date = 0x7f0c04b5;

  public static final int mtrl_picker_text_input_date_range = 0x7f0c04b6;

  public static final int mtrl_search_bar = 0x7f0c04b7;

  public static final int mtrl_search_view = 0x7f0c04b8;

  public static final int network_connnect_fail_fragment = 0x7f0c04b9;

  public static final int new_user_benefit_banner_dialog_layout = 0x7f0c04ba;

  public static final int normal_item_layout = 0x7f0c04bb;

  public static final int not_upgrade_layout = 0x7f0c04bc;

  public static final int notification_action = 0x7f0c04bd;

  public static final int notification_action_tombstone = 0x7f0c04be;

  public static final int notification_media_action = 0x7f0c04bf;

  public static final int notification_media_cancel_action = 0x7f0c04c0;

  public static final int notification_template_big_media = 0x7f0c04c1;

  public static final int notification_template_big_media_custom = 0x7f0c04c2;

  public static final int notification_template_big_media_narrow = 0x7f0c04c3;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c04c4;

  public static final int notification_template_custom_big = 0x7f0c04c5;

  public static final int notification_template_icon_group = 0x7f0c04c6;

  public static final int notification_template_lines_media = 0x7f0c04c7;

  public static final int notification_template_media = 0x7f0c04c8;

  public static final int notification_template_media_custom = 0x7f0c04c9;

  public static final int notification_template_part_chronometer = 0x7f0c04ca;

  public static final int notification_template_part_time = 0x7f0c04cb;

  public static final int oc_cw_bage_view_layout = 0x7f0c04cc;

  public static final int one_control_card_item_layout = 0x7f0c04cd;

  public static final int one_control_item_layout = 0x7f0c04ce;

  public static final int one_control_item_layout_left = 0x7f0c04cf;

  public static final int one_control_item_layout_right = 0x7f0c04d0;

  public static final int one_control_subsystem_item_layout = 0x7f0c04d1;

  public static final int one_hik_id_error_layout = 0x7f0c04d2;

  public static final int os_arid_help_notes_custom_view = 0x7f0c04d3;

  public static final int os_arid_icon_desc_custom_view = 0x7f0c04d4;

  public static final int os_arid_info_display_activity = 0x7f0c04d5;

  public static final int os_arid_ipc_info_custom_view = 0x7f0c04d6;

  public static final int os_arid_port_info_custom_view = 0x7f0c04d7;

  public static final int os_arid_rest_reminder_view = 0x7f0c04d8;

  public static final int os_arid_supported_device_model_item = 0x7f0c04d9;

  public static final int os_arid_supported_device_models_custom_view = 0x7f0c04da;

  public static final int os_arid_supported_devices_desc_custom_view = 0x7f0c04db;

  public static final int os_arid_switch_func_banner_item = 0x7f0c04dc;

  public static final int os_arid_switch_func_desc_dialog = 0x7f0c04dd;

  public static final int os_arid_switch_guide_view = 0x7f0c04de;

  public static final int os_arid_switch_view = 0x7f0c04df;

  public static final int os_common_title = 0x7f0c04e0;

  public static final int os_config_permission_title_bar = 0x7f0c04e1;

  public static final int os_cw_actionsheet_again = 0x7f0c04e2;

  public static final int os_cw_actionsheet_horizontal = 0x7f0c04e3;

  public static final int os_cw_actionsheet_item_list = 0x7f0c04e4;

  public static final int os_cw_actionsheet_item_pages = 0x7f0c04e5;

  public static final int os_cw_actionsheet_item_rv = 0x7f0c04e6;

  public static final int os_cw_actionsheet_list = 0x7f0c04e7;

  public static final int os_cw_actionssheet_pages = 0x7f0c04e8;

  public static final int os_cw_add_item = 0x7f0c04e9;

  public static final int os_cw_badge_view_blend_layout = 0x7f0c04ea;

  public static final int os_cw_badge_view_image_layout = 0x7f0c04eb;

  public static final int os_cw_badge_view_text_layout = 0x7f0c04ec;

  public static final int os_cw_btn_gray_text = 0x7f0c04ed;

  public static final int os_cw_btn_theme_bg = 0x7f0c04ee;

  public static final int os_cw_btn_theme_text = 0x7f0c04ef;

  public static final int os_cw_calendar_date_wheel_layout = 0x7f0c04f0;

  public static final int os_cw_calendar_internal_layout = 0x7f0c04f1;

  public static final int os_cw_calendar_item_day = 0x7f0c04f2;

  public static final int os_cw_calendar_picker_dialog = 0x7f0c04f3;

  public static final int os_cw_calendar_picker_dialog_layout = 0x7f0c04f4;

  public static final int os_cw_calendar_time_wheel_layout = 0x7f0c04f5;

  public static final int os_cw_calender_picker_common = 0x7f0c04f6;

  public static final int os_cw_calender_picker_item_gridview = 0x7f0c04f7;

  public static final int os_cw_check_itemview_text_and_image = 0x7f0c04f8;

  public static final int os_cw_check_itemview_text_level1 = 0x7f0c04f9;

  public static final int os_cw_check_itemview_text_level2 = 0x7f0c04fa;

  public static final int os_cw_confirm_resource_download_dialog = 0x7f0c04fb;

  public static final int os_cw_custom_content_dialog = 0x7f0c04fc;

  public static final int os_cw_custom_image_dialog = 0x7f0c04fd;

  public static final int os_cw_custom_toast = 0x7f0c04fe;

  public static final int os_cw_custom_toast_with_image = 0x7f0c04ff;

  public static final int os_cw_custom_wrap_content_dialog = 0x7f0c0500;

  public static final int os_cw_date_time_picker_dialaog = 0x7f0c0501;

  public static final int os_cw_empty_view = 0x7f0c0502;

  public static final int os_cw_floating_edit = 0x7f0c0503;

  public static final int os_cw_image_text_down_guideview = 0x7f0c0504;

  public static final int os_cw_image_text_up_guideview = 0x7f0c0505;

  public static final int os_cw_include_header = 0x7f0c0506;

  public static final int os_cw_input_dialog = 0x7f0c0507;

  public static final int os_cw_input_edit_gray = 0x7f0c0508;

  public static final int os_cw_input_edit_gray_underline = 0x7f0c0509;

  public static final int os_cw_input_style_popup = 0x7f0c050a;

  public static final int os_cw_item_window_double_line_text_menu = 0x7f0c050b;

  public static final int os_cw_item_window_just_text_menu = 0x7f0c050c;

  public static final int os_cw_item_window_left_and_right_text_menu = 0x7f0c050d;

  public static final int os_cw_item_window_menu = 0x7f0c050e;

  public static final int os_cw_item_window_text_and_image_menu = 0x7f0c050f;

  public static final int os_cw_itemview_checkbox = 0x7f0c0510;

  public static final int os_cw_itemview_image_two_line = 0x7f0c0511;

  public static final int os_cw_itemview_text_level1 = 0x7f0c0512;

  public static final int os_cw_itemview_text_level2 = 0x7f0c0513;

  public static final int os_cw_left_right_text_btn = 0x7f0c0514;

  public static final int os_cw_loading_button_layout = 0x7f0c0515;

  public static final int os_cw_loading_cancel_hint = 0x7f0c0516;

  public static final int os_cw_loading_dialog = 0x7f0c0517;

  public static final int os_cw_loading_icon_btn_layout = 0x7f0c0518;

  public static final int os_cw_messagebox = 0x7f0c0519;

  public static final int os_cw_multiple_checked_dialog = 0x7f0c051a;

  public static final int os_cw_multiple_checked_item = 0x7f0c051b;

  public static final int os_cw_multiple_checked_title_top_dialog = 0x7f0c051c;

  public static final int os_cw_panel_double_confirm = 0x7f0c051d;

  public static final int os_cw_panel_scroll_select = 0x7f0c051e;

  public static final int os_cw_panel_simple_select = 0x7f0c051f;

  public static final int os_cw_popup_container = 0x7f0c0520;

  public static final int os_cw_powerfull_edit_text = 0x7f0c0521;

  public static final int os_cw_progress_layout = 0x7f0c0522;

  public static final int os_cw_prompt_dialog = 0x7f0c0523;

  public static final int os_cw_prompt_landscape_dialog = 0x7f0c0524;

  public static final int os_cw_remind_dialog = 0x7f0c0525;

  public static final int os_cw_resource_download_dialog = 0x7f0c0526;

  public static final int os_cw_single_checked_dialog = 0x7f0c0527;

  public static final int os_cw_single_checked_item = 0x7f0c0528;

  public static final int os_cw_single_checked_title_top_dialog = 0x7f0c0529;

  public static final int os_cw_single_choice_dialog = 0x7f0c052a;

  public static final int os_cw_single_choice_item = 0x7f0c052b;

  public static final int os_cw_single_right_choice_item = 0x7f0c052c;

  public static final int os_cw_slider_layout = 0x7f0c052d;

  public static final int os_cw_space_panel_simple_item = 0x7f0c052e;

  public static final int os_cw_stand_alone_label_edit_text = 0x7f0c052f;

  public static final int os_cw_standard_guideview = 0x7f0c0530;

  public static final int os_cw_tab_layout_tab_item_layout = 0x7f0c0531;

  public static final int os_cw_tablayout_tabs_layout = 0x7f0c0532;

  public static final int os_cw_tag_view_item = 0x7f0c0533;

  public static final int os_cw_textview_panel_simple_item = 0x7f0c0534;

  public static final int os_cw_time_picker_content_layout = 0x7f0c0535;

  public static final int os_cw_time_picker_pop = 0x7f0c0536;

  public static final int os_cw_timelinevew_list_cell = 0x7f0c0537;

  public static final int os_cw_timelinevew_vertical = 0x7f0c0538;

  public static final int os_cw_timelineview_horizontal = 0x7f0c0539;

  public static final int os_cw_title_des_guideview = 0x7f0c053a;

  public static final int os_cw_titlebar = 0x7f0c053b;

  public static final int os_cw_vertical_text_btn = 0x7f0c053c;

  public static final int os_cw_view_new_popup_menu = 0x7f0c053d;

  public static final int os_cw_view_popup_menu = 0x7f0c053e;

  public static final int os_cw_xrecyclerview_header = 0x7f0c053f;

  public static final int os_dm_mediaview_layout = 0x7f0c0540;

  public static final int os_hcm_include_widget_custom_time = 0x7f0c0541;

  public static final int os_hcm_widget_time_picker_view = 0x7f0c0542;

  public static final int os_hcw_common_toast = 0x7f0c0543;

  public static final int os_item_table = 0x7f0c0544;

  public static final int os_no_color_title_bar = 0x7f0c0545;

  public static final int os_playersdk_ez_textureview_container = 0x7f0c0546;

  public static final int os_playersdk_playview = 0x7f0c0547;

  public static final int os_playersdk_textureview_container = 0x7f0c0548;

  public static final int os_shade_site_detail_title_bar = 0x7f0c0549;

  public static final int os_shade_title_bar = 0x7f0c054a;

  public static final int os_title_bar = 0x7f0c054b;

  public static final int os_wrapper_webview = 0x7f0c054c;

  public static final int os_wrapper_webview_retry = 0x7f0c054d;

  public static final int oscvg_channel_stream_info_view = 0x7f0c054e;

  public static final int oscvg_device_permission_layout = 0x7f0c054f;

  public static final int oscvg_enter_verify_code_bottom_popup_view = 0x7f0c0550;

  public static final int oscvg_linkage_rule_explain = 0x7f0c0551;

  public static final int oscvg_logical_res_item_layout = 0x7f0c0552;

  public static final int oscvg_logical_res_list_layout = 0x7f0c0553;

  public static final int oscvg_logical_res_tab_fragment = 0x7f0c0554;

  public static final int oscvg_main_status_play_view = 0x7f0c0555;

  public static final int oscvg_multi_select_resources_activity = 0x7f0c0556;

  public static final int oscvg_update_dialog = 0x7f0c0557;

  public static final int osul_activity_log_dev_manager = 0x7f0c0558;

  public static final int osul_activity_log_manager = 0x7f0c0559;

  public static final int osul_activity_log_setting = 0x7f0c055a;

  public static final int osul_activity_play_stream_manager = 0x7f0c055b;

  public static final int osul_activity_stream_setting = 0x7f0c055c;

  public static final int osul_children_item = 0x7f0c055d;

  public static final int osul_dev_item_unuploaded = 0x7f0c055e;

  public static final int osul_dev_item_uploaded = 0x7f0c055f;

  public static final int osul_dev_tag_unuploaded = 0x7f0c0560;

  public static final int osul_dev_tag_uploaded = 0x7f0c0561;

  public static final int osul_item = 0x7f0c0562;

  public static final int osul_play_stream_child_item = 0x7f0c0563;

  public static final int osvp_access_content_host_fragment = 0x7f0c0564;

  public static final int osvp_access_gate_always_open_tips = 0x7f0c0565;

  public static final int osvp_access_operate_portrait_layout = 0x7f0c0566;

  public static final int osvp_access_play_fragment = 0x7f0c0567;

  public static final int osvp_access_record_play_view = 0x7f0c0568;

  public static final int osvp_access_title_bar_layout = 0x7f0c0569;

  public static final int osvp_action_sheet_land_item_layout = 0x7f0c056a;

  public static final int osvp_action_sheet_land_layout = 0x7f0c056b;

  public static final int osvp_action_sheet_port_item_layout = 0x7f0c056c;

  public static final int osvp_action_sheet_port_layout = 0x7f0c056d;

  public static final int osvp_activity_edit_preset = 0x7f0c056e;

  public static final int osvp_activity_time_lapse_play = 0x7f0c056f;

  public static final int osvp_alarm_output_item = 0x7f0c0570;

  public static final int osvp_alarm_output_land_layout = 0x7f0c0571;

  public static final int osvp_alarm_output_layout = 0x7f0c0572;

  public static final int osvp_alarmoutput_list_empty_layout = 0x7f0c0573;

  public static final int osvp_back_to_live_layout = 0x7f0c0574;

  public static final int osvp_basic_toolbar_item = 0x7f0c0575;

  public static final int osvp_basic_toolbar_port_layout = 0x7f0c0576;

  public static final int osvp_biocular_mode_view = 0x7f0c0577;

  public static final int osvp_bottom_sheet_portrait_layout = 0x7f0c0578;

  public static final int osvp_capture_share_layout = 0x7f0c0579;

  public static final int osvp_change_quality_tip_view = 0x7f0c057a;

  public static final int osvp_channel_name_view = 0x7f0c057b;

  public static final int osvp_common_empty_layout = 0x7f0c057c;

  public static final int osvp_common_select_land_item_layout = 0x7f0c057d;

  public static final int osvp_common_select_land_layout = 0x7f0c057e;

  public static final int osvp_cruise_title_layout = 0x7f0c057f;

  public static final int osvp_custom_buttons_bar_portrait_page = 0x7f0c0580;

  public static final int osvp_custom_item_common_button_layout = 0x7f0c0581;

  public static final int osvp_dc_land_list_empty_layout = 0x7f0c0582;

  public static final int osvp_dialog_choose_download = 0x7f0c0583;

  public static final int osvp_dialog_choose_video_fragment = 0x7f0c0584;

  public static final int osvp_dialog_download_center = 0x7f0c0585;

  public static final int osvp_dialog_verifcode = 0x7f0c0586;

  public static final int osvp_dialog_verify_pwd = 0x7f0c0587;

  public static final int osvp_dialog_verify_pwd_pad = 0x7f0c0588;

  public static final int osvp_door_control_item = 0x7f0c0589;

  public static final int osvp_door_control_land_layout = 0x7f0c058a;

  public static final int osvp_door_control_layout = 0x7f0c058b;

  public static final int osvp_door_control_list_empty_layout = 0x7f0c058c;

  public static final int osvp_download_button_layout = 0x7f0c058d;

  public static final int osvp_download_center_land_layout = 0x7f0c058e;

  public static final int osvp_download_center_list_header_title = 0x7f0c058f;

  public static final int osvp_download_tip_dialog = 0x7f0c0590;

  public static final int osvp_edit_preset_item = 0x7f0c0591;

  public static final int osvp_event_cover_view = 0x7f0c0592;

  public static final int osvp_event_play_progress_layout = 0x7f0c0593;

  public static final int osvp_fec_grid_land_page = 0x7f0c0594;

  public static final int osvp_fec_grid_port_page = 0x7f0c0595;

  public static final int osvp_fisheye_correct_grid_item = 0x7f0c0596;

  public static final int osvp_fisheye_correct_grid_item_land = 0x7f0c0597;

  public static final int osvp_fisheye_landscape_correct_view1 = 0x7f0c0598;

  public static final int osvp_fisheye_landscape_correct_view2 = 0x7f0c0599;

  public static final int osvp_fisheye_landscape_page = 0x7f0c059a;

  public static final int osvp_fisheye_portrait_correct_view1 = 0x7f0c059b;

  public static final int osvp_fisheye_portrait_correct_view2 = 0x7f0c059c;

  public static final int osvp_fisheye_portrait_page = 0x7f0c059d;

  public static final int osvp_fullscreen_button_land_view = 0x7f0c059e;

  public static final int osvp_fullscreen_button_port_view = 0x7f0c059f;

  public static final int osvp_fullscreen_play_activity = 0x7f0c05a0;

  public static final int osvp_fullscreen_play_fragment = 0x7f0c05a1;

  public static final int osvp_item_download_center = 0x7f0c05a2;

  public static final int osvp_light_supp_setting_land_layout = 0x7f0c05a3;

  public static final int osvp_light_supp_setting_port_layout = 0x7f0c05a4;

  public static final int osvp_list_item_download_choose = 0x7f0c05a5;

  public static final int osvp_list_item_record_search_mode = 0x7f0c05a6;

  public static final int osvp_list_item_record_segment = 0x7f0c05a7;

  public static final int osvp_list_item_record_time = 0x7f0c05a8;

  public static final int osvp_list_item_record_type = 0x7f0c05a9;

  public static final int osvp_list_item_resource_list = 0x7f0c05aa;

  public static final int osvp_list_item_resource_pic = 0x7f0c05ab;

  public static final int osvp_live_talk_type_land_dialog = 0x7f0c05ac;

  public static final int osvp_live_talk_type_port_dialog = 0x7f0c05ad;

  public static final int osvp_main_ai_search_play_view = 0x7f0c05ae;

  public static final int osvp_main_status_play_view = 0x7f0c05af;

  public static final int osvp_main_toolbar_edit_layout = 0x7f0c05b0;

  public static final int osvp_main_toolbar_land_layout = 0x7f0c05b1;

  public static final int osvp_main_toolbar_port_layout = 0x7f0c05b2;

  public static final int osvp_main_traffic_landscape_layout = 0x7f0c05b3;

  public static final int osvp_more_button_land_item_layout = 0x7f0c05b4;

  public static final int osvp_more_button_port_item_layout = 0x7f0c05b5;

  public static final int osvp_package_exception_view = 0x7f0c05b6;

  public static final int osvp_page_indicator_land_layout = 0x7f0c05b7;

  public static final int osvp_page_indicator_port_layout = 0x7f0c05b8;

  public static final int osvp_panoramic_follow_cover_view = 0x7f0c05b9;

  public static final int osvp_panoramic_follow_layout_guide = 0x7f0c05ba;

  public static final int osvp_patrol_title_layout = 0x7f0c05bb;

  public static final int osvp_picturesearch_layout = 0x7f0c05bc;

  public static final int osvp_play_fragment = 0x7f0c05bd;

  public static final int osvp_play_time_limit_view = 0x7f0c05be;

  public static final int osvp_play_window = 0x7f0c05bf;

  public static final int osvp_play_window_empty = 0x7f0c05c0;

  public static final int osvp_play_window_floating = 0x7f0c05c1;

  public static final int osvp_playback_binocular_timebar_fragment = 0x7f0c05c2;

  public static final int osvp_playback_download_activity = 0x7f0c05c3;

  public static final int osvp_playback_land_frament = 0x7f0c05c4;

  public static final int osvp_playback_land_storage_layout = 0x7f0c05c5;

  public static final int osvp_playback_port_fragment = 0x7f0c05c6;

  public static final int osvp_playback_record_filter_layout = 0x7f0c05c7;

  public static final int osvp_playback_record_list_fragment = 0x7f0c05c8;

  public static final int osvp_playback_record_search_mode_fragment = 0x7f0c05c9;

  public static final int osvp_playback_timebar_fragment = 0x7f0c05ca;

  public static final int osvp_playback_ui_switch_layout = 0x7f0c05cb;

  public static final int osvp_popwindow_datetime = 0x7f0c05cc;

  public static final int osvp_popwindow_record_filter = 0x7f0c05cd;

  public static final int osvp_port_playback_fragment = 0x7f0c05ce;

  public static final int osvp_privacy_mask_view = 0x7f0c05cf;

  public static final int osvp_private_area_drawing_layout = 0x7f0c05d0;

  public static final int osvp_private_area_fragment = 0x7f0c05d1;

  public static final int osvp_private_area_layout = 0x7f0c05d2;

  public static final int osvp_ptz_cruise_fragment = 0x7f0c05d3;

  public static final int osvp_ptz_cruise_portrait_control_layout = 0x7f0c05d4;

  public static final int osvp_ptz_cruise_portrait_layout = 0x7f0c05d5;

  public static final int osvp_ptz_land_layout = 0x7f0c05d6;

  public static final int osvp_ptz_land_preset_item = 0x7f0c05d7;

  public static final int osvp_ptz_patrol_fragment = 0x7f0c05d8;

  public static final int osvp_ptz_patrol_point_item = 0x7f0c05d9;

  public static final int osvp_ptz_patrol_portrait_control_layout = 0x7f0c05da;

  public static final int osvp_ptz_play_view = 0x7f0c05db;

  public static final int osvp_ptz_portrait_control_layout = 0x7f0c05dc;

  public static final int osvp_ptz_portrait_layout = 0x7f0c05dd;

  public static final int osvp_ptz_portrait_preset_item = 0x7f0c05de;

  public static final int osvp_ptz_portrait_preset_layout = 0x7f0c05df;

  public static final int osvp_ptz_portrait_speed_layout = 0x7f0c05e0;

  public static final int osvp_quality_land_layout = 0x7f0c05e1;

  public static final int osvp_quality_port_layout = 0x7f0c05e2;

  public static final int osvp_record_common_search_result_fragment = 0x7f0c05e3;

  public static final int osvp_record_list_empty_layout = 0x7f0c05e4;

  public static final int osvp_record_list_footer_layout = 0x7f0c05e5;

  public static final int osvp_record_play_view = 0x7f0c05e6;

  public static final int osvp_record_type_item = 0x7f0c05e7;

  public static final int osvp_record_type_view = 0x7f0c05e8;

  public static final int osvp_record_vca_search_result_fragment = 0x7f0c05e9;

  public static final int osvp_shortcut_button_land_item_layout = 0x7f0c05ea;

  public static final int osvp_shortcut_button_port_item_layout = 0x7f0c05eb;

  public static final int osvp_shout_land_layout = 0x7f0c05ec;

  public static final int osvp_shout_port_layout = 0x7f0c05ed;

  public static final int osvp_speed_land_layout = 0x7f0c05ee;

  public static final int osvp_speed_port_layout = 0x7f0c05ef;

  public static final int osvp_splitmode_select_item_layout = 0x7f0c05f0;

  public static final int osvp_splitmode_select_land_layout = 0x7f0c05f1;

  public static final int osvp_splitmode_select_port_layout = 0x7f0c05f2;

  public static final int osvp_title_button_item = 0x7f0c05f3;

  public static final int osvp_title_land_layout = 0x7f0c05f4;

  public static final int osvp_title_port_layout = 0x7f0c05f5;

  public static final int osvp_toolbar_edit_all_button_layout = 0x7f0c05f6;

  public static final int osvp_toolbar_edit_shortcut_button_layout = 0x7f0c05f7;

  public static final int osvp_vca_search_cover_view = 0x7f0c05f8;

  public static final int osvp_video_activity = 0x7f0c05f9;

  public static final int osvp_video_capture_browse_item = 0x7f0c05fa;

  public static final int osvp_video_capture_browse_layout = 0x7f0c05fb;

  public static final int osvp_video_palyback_calendar_land_layout = 0x7f0c05fc;

  public static final int osvp_video_palyback_calendar_layout = 0x7f0c05fd;

  public static final int osvp_video_synopsis_view = 0x7f0c05fe;

  public static final int osvp_video_wall_activity = 0x7f0c05ff;

  public static final int osvp_video_wall_fragment = 0x7f0c0600;

  public static final int osvp_video_wall_record_play_view = 0x7f0c0601;

  public static final int osvp_walkie_layout = 0x7f0c0602;

  public static final int osvp_walkie_status_layout = 0x7f0c0603;

  public static final int osvp_zoom_play_view = 0x7f0c0604;

  public static final int other_item_layout = 0x7f0c0605;

  public static final int out_link_item_layout = 0x7f0c0606;

  public static final int over_limit_device_layout = 0x7f0c0607;

  public static final int partner_pro_upgrade_success_layout = 0x7f0c0608;

  public static final int password_error_layout = 0x7f0c0609;

  public static final int password_style_linear_layout = 0x7f0c060a;

  public static final int permission_channel_item = 0x7f0c060b;

  public static final int personal_info_select_item_layout = 0x7f0c060c;

  public static final int phone_code_adapter_item_layout = 0x7f0c060d;

  public static final int pick_company_1_layout = 0x7f0c060e;

  public static final int pick_company_layout = 0x7f0c060f;

  public static final int pickerview_options = 0x7f0c0610;

  public static final int pickerview_time = 0x7f0c0611;

  public static final int point_count_down_view = 0x7f0c0612;

  public static final int point_gain_view = 0x7f0c0613;

  public static final int pop_add_device_scan_code = 0x7f0c0614;

  public static final int pop_add_device_type_select = 0x7f0c0615;

  public static final int pop_appoint_upgrade = 0x7f0c0616;

  public static final int pop_bind_account = 0x7f0c0617;

  public static final int pop_check_in = 0x7f0c0618;

  public static final int pop_choose_map = 0x7f0c0619;

  public static final int pop_co_branding_package = 0x7f0c061a;

  public static final int pop_device_config = 0x7f0c061b;

  public static final int pop_employee_package = 0x7f0c061c;

  public static final int pop_handle_exception = 0x7f0c061d;

  public static final int pop_health_monitor_package = 0x7f0c061e;

  public static final int pop_login_mode = 0x7f0c061f;

  public static final int pop_no_site_manager = 0x7f0c0620;

  public static final int pop_onehikid_login_tip = 0x7f0c0621;

  public static final int pop_points_system_online = 0x7f0c0622;

  public static final int pop_register_auth_guide = 0x7f0c0623;

  public static final int pop_remote_maintenance_package = 0x7f0c0624;

  public static final int pop_remote_maintenance_pro_package = 0x7f0c0625;

  public static final int pop_reset_password = 0x7f0c0626;

  public static final int pop_reset_remote_password_success = 0x7f0c0627;

  public static final int pop_select_business_scene = 0x7f0c0628;

  public static final int pop_select_other_app = 0x7f0c0629;

  public static final int pop_select_process_result = 0x7f0c062a;

  public static final int popup_add_new_site = 0x7f0c062b;

  public static final int popup_back_tips = 0x7f0c062c;

  public static final int popup_complete_add_site = 0x7f0c062d;

  public static final int popup_entrance_tips = 0x7f0c062e;

  public static final int popup_notification_authority = 0x7f0c062f;

  public static final int preference = 0x7f0c0630;

  public static final int preference_category = 0x7f0c0631;

  public static final int preference_category_material = 0x7f0c0632;

  public static final int preference_dialog_edittext = 0x7f0c0633;

  public static final int preference_dropdown = 0x7f0c0634;

  public static final int preference_dropdown_material = 0x7f0c0635;

  public static final int preference_information = 0x7f0c0636;

  public static final int preference_information_material = 0x7f0c0637;

  public static final int preference_list_fragment = 0x7f0c0638;

  public static final int preference_material = 0x7f0c0639;

  public static final int preference_recyclerview = 0x7f0c063a;

  public static final int preference_widget_checkbox = 0x7f0c063b;

  public static final int preference_widget_seekbar = 0x7f0c063c;

  public static final int preference_widget_seekbar_material = 0x7f0c063d;

  public static final int preference_widget_switch = 0x7f0c063e;

  public static final int preference_widget_switch_compat = 0x7f0c063f;

  public static final int proxy_channel_item_layout = 0x7f0c0640;

  public static final int proxy_device_item_layout = 0x7f0c0641;

  public static final int ptz_preset_landscape_tool_layout = 0x7f0c0642;

  public static final int ptz_preset_tool_layout = 0x7f0c0643;

  public static final int pull_to_refresh_footer_axalarmmodule_common = 0x7f0c0644;

  public static final int pull_to_refresh_footer_axiom2_component = 0x7f0c0645;

  public static final int pull_to_refresh_header_axalarmmodule_common = 0x7f0c0646;

  public static final int pull_to_refresh_header_axiom2_component = 0x7f0c0647;

  public static final int push_arming_message_notifier = 0x7f0c0648;

  public static final int push_item_layout_axiom2_component = 0x7f0c0649;

  public static final int push_message_notifier = 0x7f0c064a;

  public static final int qr_code_dialog = 0x7f0c064b;

  public static final int qr_code_dialog_center_layout = 0x7f0c064c;

  public static final int qr_scan_result_point_item = 0x7f0c064d;

  public static final int qr_scan_result_point_view = 0x7f0c064e;

  public static final int qr_scan_view = 0x7f0c064f;

  public static final int recyclerview_wifi_list_item = 0x7f0c0650;

  public static final int refactory_dialog_fragment_axalarm = 0x7f0c0651;

  public static final int register_ez_platform_fragment = 0x7f0c0652;

  public static final int releasenote_pop_webview_activity = 0x7f0c0653;

  public static final int round_title_bar_layout = 0x7f0c0654;

  public static final int russia_epartner_dialog = 0x7f0c0655;

  public static final int sadp_search_device_layout = 0x7f0c0656;

  public static final int scan_result_item = 0x7f0c0657;

  public static final int scan_result_list = 0x7f0c0658;

  public static final int scene_type_adapter_item_layout = 0x7f0c0659;

  public static final int search_device_by_sadp_layout = 0x7f0c065a;

  public static final int select_cloud_storage_device_item = 0x7f0c065b;

  public static final int select_dialog_item_material = 0x7f0c065c;

  public static final int select_dialog_multichoice_material = 0x7f0c065d;

  public static final int select_dialog_singlechoice_material = 0x7f0c065e;

  public static final int select_scan_scene_item = 0x7f0c065f;

  public static final int serial_add_device_activity = 0x7f0c0660;

  public static final int shimmer_layout = 0x7f0c0661;

  public static final int sim_card_soon_expired_dialog = 0x7f0c0662;

  public static final int simple_input_item_view = 0x7f0c0663;

  public static final int site_add_device_custom_tab_layout = 0x7f0c0664;

  public static final int site_add_device_custom_tab_layout_item = 0x7f0c0665;

  public static final int site_detail_custom_tablayout = 0x7f0c0666;

  public static final int site_detail_custom_tablayout_item = 0x7f0c0667;

  public static final int site_detail_status_layout = 0x7f0c0668;

  public static final int site_device_item_layout = 0x7f0c0669;

  public static final int site_list_tool_layout = 0x7f0c066a;

  public static final int site_offline_device_num_layout = 0x7f0c066b;

  public static final int site_offline_device_row_layout = 0x7f0c066c;

  public static final int site_share_customer_account_item = 0x7f0c066d;

  public static final int site_share_customer_account_select_dialog_view = 0x7f0c066e;

  public static final int site_share_device_title_item = 0x7f0c066f;

  public static final int site_share_permission_item = 0x7f0c0670;

  public static final int site_top_permission_select_layout = 0x7f0c0671;

  public static final int smart_add_camera_layout = 0x7f0c0672;

  public static final int smart_scene_fragment_axalarmmodule = 0x7f0c0673;

  public static final int solar_config_activity = 0x7f0c0674;

  public static final int solar_config_fragment = 0x7f0c0675;

  public static final int solar_config_tips1_fragment = 0x7f0c0676;

  public static final int solar_config_tips2_fragment = 0x7f0c0677;

  public static final int sr_activity_qr_scan = 0x7f0c0678;

  public static final int sr_bar_format_view = 0x7f0c0679;

  public static final int sr_bar_scan_view = 0x7f0c067a;

  public static final int sr_continuous_scan_view = 0x7f0c067b;

  public static final int sr_scan_type_item = 0x7f0c067c;

  public static final int sr_support_view = 0x7f0c067d;

  public static final int sub_sys_dev_footer_layout_axiom2_component = 0x7f0c067e;

  public static final int subsys_guide_layout_axiom2_component = 0x7f0c067f;

  public static final int subsystem_frament_axalarmmodule = 0x7f0c0680;

  public static final int suggested_upgrade_layout = 0x7f0c0681;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c0682;

  public static final int syscom_fragment = 0x7f0c0683;

  public static final int tag_subsys_tag_layout_axiom2_component = 0x7f0c0684;

  public static final int test_item_ax2 = 0x7f0c0685;

  public static final int third_account_auth_activity = 0x7f0c0686;

  public static final int time_picker_layout_commonwidget_axalarmmodule = 0x7f0c0687;

  public static final int time_zone_adapter_item_layout = 0x7f0c0688;

  public static final int title_bar_axalarmmodule_common = 0x7f0c0689;

  public static final int title_bar_axiom2_component = 0x7f0c068a;

  public static final int title_bar_device_access = 0x7f0c068b;

  public static final int top_layout_warning_tip = 0x7f0c068c;

  public static final int transfer_device_item_layout = 0x7f0c068d;

  public static final int transition_bg_layout = 0x7f0c068e;

  public static final int type_select_type_a_black_layout = 0x7f0c068f;

  public static final int type_select_type_a_layout = 0x7f0c0690;

  public static final int ucrop_activity_photobox = 0x7f0c0691;

  public static final int ucrop_aspect_ratio = 0x7f0c0692;

  public static final int ucrop_controls = 0x7f0c0693;

  public static final int ucrop_fragment_photobox = 0x7f0c0694;

  public static final int ucrop_layout_rotate_wheel = 0x7f0c0695;

  public static final int ucrop_layout_scale_wheel = 0x7f0c0696;

  public static final int ucrop_view = 0x7f0c0697;

  public static final int update_version_dialog = 0x7f0c0698;

  public static final int user_card_empty_layout_axiom2_component = 0x7f0c0699;

  public static final int user_remote_ctrl_empty_layout_axiom2_component = 0x7f0c069a;

  public static final int utils_toast_view = 0x7f0c069b;

  public static final int verification_content_layout = 0x7f0c069c;

  public static final int verifycode_layout = 0x7f0c069d;

  public static final int video_player_channel_fragment_container = 0x7f0c069e;

  public static final int video_stream_drop_pop_item = 0x7f0c069f;

  public static final int view_account_detail_fragment = 0x7f0c06a0;

  public static final int view_actionsheet_axiom2_component = 0x7f0c06a1;

  public static final int view_device_access_custom_tab = 0x7f0c06a2;

  public static final int view_qr_code_share = 0x7f0c06a3;

  public static final int view_refresh_recycler = 0x7f0c06a4;

  public static final int view_scan_action_button = 0x7f0c06a5;

  public static final int view_status_last = 0x7f0c06a6;

  public static final int view_upgrade_item = 0x7f0c06a7;

  public static final int viewgroup_funcdocs_video_popover = 0x7f0c06a8;

  public static final int wait_dialog_axalarmmodule_common = 0x7f0c06a9;

  public static final int wait_dialog_axiom2_component = 0x7f0c06aa;

  public static final int web_resource_download_dialog = 0x7f0c06ab;

  public static final int webconfig_activity_nvr_remote_config = 0x7f0c06ac;

  public static final int webconfig_choice_camera_dialog = 0x7f0c06ad;

  public static final int webconfig_item_popmenu = 0x7f0c06ae;

  public static final int webconfig_resource_download_dialog = 0x7f0c06af;

  public static final int wheel_list_item_layout = 0x7f0c06b0;

  public static final int wifi_config_fragment = 0x7f0c06b1;

  public static final int wifi_config_step2_auto_fragment = 0x7f0c06b2;

  public static final int wifi_config_step2_fragment = 0x7f0c06b3;

  public static final int wifi_encryption_type_layout = 0x7f0c06b4;

  public static final int wifi_qr_config_layout = 0x7f0c06b5;

  public static final int wifiqr_scan_hint_dialog = 0x7f0c06b6;

  public static final int window_split_screen_indicator = 0x7f0c06b7;

  public static final int wired_connnect_fragment = 0x7f0c06b8;

  public static final int wireless_config_fragment = 0x7f0c06b9;

  public static final int wireless_open_or_close_hot_fragment = 0x7f0c06ba;

  public static final int wizard_add_device_empty_view_axalarmmodule = 0x7f0c06bb;

  public static final int work_order_comment_dialog_layout = 0x7f0c06bc;

  public static final int xrecyclerview_footer = 0x7f0c06bd;

  /**
   * Last entry: 0x06be = 1726, so the table holds 1727 layout IDs, covering indices 0 through
   * 1726.
   */
  public static final int xrecyclerview_header = 0x7f0c06be;

  /**
   * Private, so the class is never instantiated and its fields are only read statically. Java
   * allows '$' in identifiers, so a top-level class with this name has the same binary name,
   * R$layout, that a nested class layout inside a class R in this package would have. The two
   * cannot coexist in one package, because both would produce the same class file. A lookup by the
   * name "com.hikvision.convergence.R$layout" resolves to this class.
   */
  private R$layout() {
  }
}
