package hik.business.os.convergence;

/**
 * Each field maps a drawable name to the integer ID that the Android resource APIs take, such as
 * Resources.getDrawable or View.setBackgroundResource. An ID follows the standard 0xPPTTEEEE
 * layout: package byte, type byte, then a 16-bit entry index. Every value here has type byte 0x08,
 * so these IDs are valid only as drawable lookups. The numbers must agree with the resource table
 * packaged with the app, so a hand edit here points a lookup at a different image or makes it
 * fail.
 */
public final class R$drawable {
  /**
   * Worked example: 0x7f080256 splits into package 0x7f, type 0x08 and entry 0x0256, which is 598
   * in decimal. A field with an initializer like this is a compile-time constant, so javac copies
   * the number into every class that reads it. A changed value only takes effect in callers that
   * are recompiled.
   */
  public static final int _xpopup_shadow = 0x7f080256;
  
  /**
   * Entries are numbered consecutively in name order. The next name alphabetically gets the next
   * entry, here 0x0257 after 0x0256. Adding or removing a drawable therefore shifts the IDs of
   * every later name, and stored or serialized IDs must not be relied on across builds.
   */
  public static final int a4_top_round_popwindow = 0x7f080257;
  
  /**
   * Names are compared character by character, so "_xpopup_shadow" and "a4_top_round_popwindow"
   * sort ahead of the abc_ block. Digits also sort before letters, which is why "a4_" precedes
   * "abc_".
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080258;
  
  public static final int abc_action_bar_item_background_material = 0x7f080259;
  
  public static final int abc_btn_borderless_material = 0x7f08025a;
  
  public static final int abc_btn_check_material = 0x7f08025b;
  
  public static final int abc_btn_check_material_anim = 0x7f08025c;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08025d;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08025e;
  
  public static final int abc_btn_colored_material = 0x7f08025f;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f080260;
  
  public static final int abc_btn_radio_material = 0x7f080261;
  
  public static final int abc_btn_radio_material_anim = 0x7f080262;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080263;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080264;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080265;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080266;
  
  public static final int abc_cab_background_internal_bg = 0x7f080267;
  
  public static final int abc_cab_background_top_material = 0x7f080268;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080269;
  
  public static final int abc_control_background_material = 0x7f08026a;
  
  public static final int abc_dialog_material_background = 0x7f08026b;
  
  public static final int abc_edit_text_material = 0x7f08026c;
  
  public static final int abc_ic_ab_back_material = 0x7f08026d;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08026e;
  
  public static final int abc_ic_clear_material = 0x7f08026f;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080270;
  
  public static final int abc_ic_go_search_api_material = 0x7f080271;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080272;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080273;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080274;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080275;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080276;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080277;
  
  public static final int abc_ic_search_api_material = 0x7f080278;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080279;
  
  public static final int abc_item_background_holo_dark = 0x7f08027a;
  
  public static final int abc_item_background_holo_light = 0x7f08027b;
  
  public static final int abc_list_divider_material = 0x7f08027c;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08027d;
  
  public static final int abc_list_focused_holo = 0x7f08027e;
  
  public static final int abc_list_longpressed_holo = 0x7f08027f;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080280;
  
  public static final int abc_list_pressed_holo_light = 0x7f080281;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080282;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080283;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080284;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080285;
  
  public static final int abc_list_selector_holo_dark = 0x7f080286;
  
  public static final int abc_list_selector_holo_light = 0x7f080287;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080288;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080289;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08028a;
  
  public static final int abc_ratingbar_material = 0x7f08028b;
  
  public static final int abc_ratingbar_small_material = 0x7f08028c;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08028d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08028e;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08028f;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080290;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080291;
  
  public static final int abc_seekbar_thumb_material = 0x7f080292;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080293;
  
  public static final int abc_seekbar_track_material = 0x7f080294;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080295;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080296;
  
  public static final int abc_star_black_48dp = 0x7f080297;
  
  public static final int abc_star_half_black_48dp = 0x7f080298;
  
  public static final int abc_switch_thumb_material = 0x7f080299;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08029a;
  
  public static final int abc_tab_indicator_material = 0x7f08029b;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08029c;
  
  public static final int abc_text_cursor_material = 0x7f08029d;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f08029e;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08029f;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f0802a0;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0802a1;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0802a2;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0802a3;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0802a4;
  
  public static final int abc_textfield_search_material = 0x7f0802a5;
  
  /**
   * The abc_ run ends here at entry 0x02a6, and the app's own names continue in the same
   * numbering.
   */
  public static final int abc_vector_test = 0x7f0802a6;
  
  public static final int access_ap_config_icon;
  
  public static final int access_ap_config_reset_hotspot = 0x7f0802a8;
  
  public static final int access_no_preview_close_door = 0x7f0802a9;
  
  public static final int access_no_preview_default_door = 0x7f0802aa;
  
  public static final int account_help = 0x7f0802ab;
  
  public static final int actionsheet_bottom_normal = 0x7f0802ac;
  
  public static final int actionsheet_bottom_pressed = 0x7f0802ad;
  
  public static final int actionsheet_bottom_selector = 0x7f0802ae;
  
  public static final int actionsheet_middle_normal = 0x7f0802af;
  
  public static final int actionsheet_middle_pressed = 0x7f0802b0;
  
  public static final int actionsheet_middle_selector = 0x7f0802b1;
  
  public static final int actionsheet_single_normal = 0x7f0802b2;
  
  public static final int actionsheet_single_pressed = 0x7f0802b3;
  
  public static final int actionsheet_single_selector = 0x7f0802b4;
  
  public static final int actionsheet_top_normal = 0x7f0802b5;
  
  public static final int actionsheet_top_pressed = 0x7f0802b6;
  
  public static final int actionsheet_top_selector = 0x7f0802b7;
  
  public static final int ad_poster_skip_bg = 0x7f0802b8;
  
  public static final int add_alarm_box_device = 0x7f0802b9;
  
  public static final int add_audio_open_icon = 0x7f0802ba;
  
  public static final int add_axiom_reset = 0x7f0802bb;
  
  public static final int add_bc1c_reset = 0x7f0802bc;
  
  public static final int add_c1c_reset = 0x7f0802bd;
  
  public static final int add_c3n_reset = 0x7f0802be;
  
  public static final int add_c3wn_reset = 0x7f0802bf;
  
  public static final int add_choose_explosion_door_small = 0x7f0802c0;
  
  public static final int add_detector_mc_shock = 0x7f0802c1;
  
  public static final int add_detector_mc_shock_factory = 0x7f0802c2;
  
  public static final int add_device_ble_power_on_guide1 = 0x7f0802c3;
  
  public static final int add_device_ble_power_on_guide2 = 0x7f0802c4;
  
  public static final int add_device_ble_power_on_guide3 = 0x7f0802c5;
  
  public static final int add_device_button_conner = 0x7f0802c6;
  
  public static final int add_device_error = 0x7f0802c7;
  
  public static final int add_device_illegal_code_repair_1 = 0x7f0802c8;
  
  public static final int add_device_illegal_code_repair_2 = 0x7f0802c9;
  
  public static final int add_device_illegal_code_repair_3 = 0x7f0802ca;
  
  public static final int add_device_illegal_code_repair_4 = 0x7f0802cb;
  
  public static final int add_device_pdmcx_gate_we = 0x7f0802cc;
  
  public static final int add_device_scan_axalarm = 0x7f0802cd;
  
  public static final int add_device_serial_guide_ax_alarm = 0x7f0802ce;
  
  public static final int add_device_type_ax_eco = 0x7f0802cf;
  
  public static final int add_device_type_ax_hybrid_pro = 0x7f0802d0;
  
  public static final int add_device_type_thermal = 0x7f0802d1;
  
  public static final int add_ds_pdmcx_w_we_factory = 0x7f0802d2;
  
  public static final int add_eb3_reset = 0x7f0802d3;
  
  public static final int add_h8c_reset = 0x7f0802d4;
  
  public static final int add_icon_device_illegal_code_error = 0x7f0802d5;
  
  public static final int add_indicator_bg = 0x7f0802d6;
  
  public static final int add_net_repair_same_network = 0x7f0802d7;
  
  public static final int add_network_repair_1 = 0x7f0802d8;
  
  public static final int add_network_repair_2 = 0x7f0802d9;
  
  public static final int add_network_repair_3 = 0x7f0802da;
  
  public static final int add_network_repair_4 = 0x7f0802db;
  
  public static final int add_repair_equipment_finish = 0x7f0802dc;
  
  public static final int add_scan_bar_code = 0x7f0802dd;
  
  public static final int add_scan_qr_code = 0x7f0802de;
  
  public static final int add_second_doorbell_reset = 0x7f0802df;
  
  public static final int add_solar_ipc = 0x7f0802e0;
  
  public static final int add_ty1_reset = 0x7f0802e1;
  
  public static final int add_upgrade_prompt = 0x7f0802e2;
  
  public static final int agree_selector = 0x7f0802e3;
  
  public static final int ai_bg = 0x7f0802e4;
  
  public static final int ai_chatbot;
  
  public static final int alarm_add_sub_device = 0x7f0802e6;
  
  public static final int alarm_add_subsystem = 0x7f0802e7;
  
  public static final int alarm_area_away_icon = 0x7f0802e8;
  
  public static final int alarm_area_disarm_icon = 0x7f0802e9;
  
  public static final int alarm_area_stay_icon = 0x7f0802ea;
  
  public static final int alarm_batch_choice = 0x7f0802eb;
  
  public static final int alarm_batch_choice_selected = 0x7f0802ec;
  
  public static final int alarm_circle_gray_bg = 0x7f0802ed;
  
  public static final int alarm_common_item_bg_selector = 0x7f0802ee;
  
  public static final int alarm_common_sub_item_bg_selector = 0x7f0802ef;
  
  public static final int alarm_control_away_arm_icon = 0x7f0802f0;
  
  public static final int alarm_control_away_arm_icon_nex = 0x7f0802f1;
  
  public static final int alarm_control_away_arm_small = 0x7f0802f2;
  
  public static final int alarm_control_away_arm_white_icon = 0x7f0802f3;
  
  public static final int alarm_control_disarm_icon = 0x7f0802f4;
  
  public static final int alarm_control_disarm_small = 0x7f0802f5;
  
  public static final int alarm_control_disarm_white_icon = 0x7f0802f6;
  
  public static final int alarm_control_sos__white_icon = 0x7f0802f7;
  
  public static final int alarm_control_sos_icon = 0x7f0802f8;
  
  public static final int alarm_control_stay_arm_icon = 0x7f0802f9;
  
  public static final int alarm_control_stay_arm_icon_nex = 0x7f0802fa;
  
  public static final int alarm_control_stay_arm_small = 0x7f0802fb;
  
  public static final int alarm_control_stay_arm_white_icon = 0x7f0802fc;
  
  public static final int alarm_control_subsys_disarm_icon = 0x7f0802fd;
  
  public static final int alarm_default_param_status = 0x7f0802fe;
  
  public static final int alarm_detector_icon_normal = 0x7f0802ff;
  
  public static final int alarm_falut_check = 0x7f080300;
  
  public static final int alarm_host_radio_bar_bg = 0x7f080301;
  
  public static final int alarm_host_seek_bar_thumb_icon = 0x7f080302;
  
  public static final int alarm_host_time_checked_icon = 0x7f080303;
  
  public static final int alarm_icon_more = 0x7f080304;
  
  public static final int alarm_intelligent_assistant = 0x7f080305;
  
  public static final int alarm_item_arrow_right = 0x7f080306;
  
  public static final int alarm_muti_mode = 0x7f080307;
  
  public static final int alarm_radio_valume_icon = 0x7f080308;
  
  public static final int alarm_setting = 0x7f080309;
  
  public static final int alarm_share = 0x7f08030a;
  
  public static final int alarm_single_mode = 0x7f08030b;
  
  public static final int alarm_subsystem_batch_choice = 0x7f08030c;
  
  public static final int alarm_title_add = 0x7f08030d;
  
  public static final int alarm_tv_selected_selector = 0x7f08030e;
  
  public static final int angle_down = 0x7f08030f;
  
  public static final int angle_right = 0x7f080310;
  
  public static final int ap_config_app_device_connect_icon = 0x7f080311;
  
  public static final int ap_config_icon_loading_frame_animation = 0x7f080312;
  
  public static final int ap_config_icon_loading_retry = 0x7f080313;
  
  public static final int app_download_bg_shape = 0x7f080314;
  
  public static final int app_home_background = 0x7f080315;
  
  public static final int app_home_resource_1;
  
  public static final int app_home_resource_2;
  
  public static final int app_home_resource_3;
  
  public static final int app_home_resource_4;
  
  /**
   * Names with numeric suffixes sort as text, not as numbers. A resource named
   * app_home_resource_10 would therefore land between _1 and _2 and shift every ID after it.
   */
  public static final int app_home_resource_5 = 0x7f08031a;
  
  public static final int app_home_resource_7;
  
  public static final int app_home_resource_explore;
  
  public static final int app_icon_subscribed_not;
  
  public static final int app_icon_subscribed_yes;
  
  public static final int app_syscom_logo_v2;
  
  public static final int app_upgrade_close_icon = 0x7f080320;
  
  public static final int apply_for_hosting_rights;
  
  public static final int apply_permission_ic_common;
  
  public static final int apply_pin_code_btn_bg = 0x7f080323;
  
  public static final int appointment_upgrade_button_bg_selector = 0x7f080324;
  
  public static final int appointment_upgrade_button_bg_selector_n = 0x7f080325;
  
  public static final int arc1_background_selector = 0x7f080326;
  
  public static final int arc2_background_selector = 0x7f080327;
  
  public static final int arc_middle_background_selector = 0x7f080328;
  
  public static final int arc_search_input_bg = 0x7f080329;
  
  public static final int arc_service_bg = 0x7f08032a;
  
  public static final int arc_text_color_selector = 0x7f08032b;
  
  public static final int arc_text_enable_selector = 0x7f08032c;
  
  public static final int area_search_input_bg = 0x7f08032d;
  
  public static final int area_text_selector = 0x7f08032e;
  
  public static final int arming_action_ring = 0x7f08032f;
  
  public static final int arming_action_ring_rotate;
  
  public static final int arming_logo_ring = 0x7f080331;
  
  public static final int arming_logo_ring_rotate;
  
  public static final int arrow_next = 0x7f080333;
  
  public static final int attention_icon_bg_shape = 0x7f080334;
  
  public static final int attribute_checked = 0x7f080335;
  
  public static final int attribute_unchecked = 0x7f080336;
  
  public static final int autologin_off;
  
  public static final int autologin_off_dis = 0x7f080338;
  
  public static final int autologin_on;
  
  public static final int autologin_on_dis = 0x7f08033a;
  
  public static final int avd_hide_password = 0x7f08033b;
  
  public static final int avd_show_password = 0x7f08033c;
  
  public static final int ax2_12f_add_pircam = 0x7f08033d;
  
  public static final int ax2_12f_detector_pir_cam_list_img = 0x7f08033e;
  
  public static final int ax2_12f_pir_cam_lg = 0x7f08033f;
  
  public static final int ax2_12v_power_supply = 0x7f080340;
  
  public static final int ax2_180_pircam_lg_img = 0x7f080341;
  
  public static final int ax2_180_pircam_list_img = 0x7f080342;
  
  public static final int ax2_180_pircam_no_connected_lg_img = 0x7f080343;
  
  public static final int ax2_180_pircam_no_connected_list_img = 0x7f080344;
  
  public static final int ax2_add = 0x7f080345;
  
  public static final int ax2_add_detector_180_pircam = 0x7f080346;
  
  public static final int ax2_add_detector_double_pir = 0x7f080347;
  
  public static final int ax2_add_detector_double_pir_factory = 0x7f080348;
  
  public static final int ax2_add_detector_mc_shock_b = 0x7f080349;
  
  public static final int ax2_add_detector_mc_shock_b_factory = 0x7f08034a;
  
  public static final int ax2_add_detector_mc_shock_pisck = 0x7f08034b;
  
  public static final int ax2_add_detector_mc_shock_pisck_factory = 0x7f08034c;
  
  public static final int ax2_add_detector_pdeb2 = 0x7f08034d;
  
  public static final int ax2_add_double_pir_pdpc18 = 0x7f08034e;
  
  public static final int ax2_add_icon = 0x7f08034f;
  
  public static final int ax2_add_keypad_pk1_lt = 0x7f080350;
  
  public static final int ax2_add_multi_transmitter_format = 0x7f080351;
  
  public static final int ax2_add_pc2001_remotectrl = 0x7f080352;
  
  public static final int ax2_add_pire_keyforb_factory = 0x7f080353;
  
  public static final int ax2_add_pire_remotectrl = 0x7f080354;
  
  public static final int ax2_add_remotectrl = 0x7f080355;
  
  public static final int ax2_add_repeater = 0x7f080356;
  
  public static final int ax2_add_repeater_b = 0x7f080357;
  
  public static final int ax2_add_repeater_b_factory = 0x7f080358;
  
  public static final int ax2_add_repeater_factory = 0x7f080359;
  
  public static final int ax2_add_siren_intercom = 0x7f08035a;
  
  public static final int ax2_add_smart_plug = 0x7f08035b;
  
  public static final int ax2_add_smart_plug_au = 0x7f08035c;
  
  public static final int ax2_add_smart_plug_eu = 0x7f08035d;
  
  public static final int ax2_add_smart_plug_factory = 0x7f08035e;
  
  public static final int ax2_add_smart_plug_factory_au = 0x7f08035f;
  
  public static final int ax2_add_smart_plug_factory_eu = 0x7f080360;
  
  public static final int ax2_add_smart_plug_factory_it = 0x7f080361;
  
  public static final int ax2_add_smart_plug_factory_uk = 0x7f080362;
  
  public static final int ax2_add_smart_plug_factory_us = 0x7f080363;
  
  public static final int ax2_add_smart_plug_it = 0x7f080364;
  
  public static final int ax2_add_smart_plug_uk = 0x7f080365;
  
  public static final int ax2_add_smart_plug_us = 0x7f080366;
  
  public static final int ax2_add_wireless_output = 0x7f080367;
  
  /**
   * Names that differ only by a suffix, such as _au, _eu, _it, _uk, _us or _factory, are separate
   * drawables with distinct IDs. Choosing between them is done by whoever reads these fields, not
   * by the resource table.
   */
  public static final int ax2_area_default_background = 0x7f080368;
  
  public static final int ax2_area_index_bg_selector = 0x7f080369;
  
  public static final int ax2_area_item_selector = 0x7f08036a;
  
  public static final int ax2_area_search_input_bg = 0x7f08036b;
  
  public static final int ax2_area_text_selector = 0x7f08036c;
  
  public static final int ax2_button4_bg = 0x7f08036d;
  
  public static final int ax2_card_reader_b_lg = 0x7f08036e;
  
  public static final int ax2_cardreader_b_list_img = 0x7f08036f;
  
  public static final int ax2_check_fault = 0x7f080370;
  
  public static final int ax2_check_normal = 0x7f080371;
  
  public static final int ax2_check_white = 0x7f080372;
  
  public static final int ax2_checked_blue = 0x7f080373;
  
  public static final int ax2_content_shape = 0x7f080374;
  
  public static final int ax2_detector_mc_shock_b_big = 0x7f080375;
  
  public static final int ax2_detector_mc_shock_b_list = 0x7f080376;
  
  public static final int ax2_detector_mc_shock_pisck_big = 0x7f080377;
  
  public static final int ax2_detector_mc_shock_pisck_list = 0x7f080378;
  
  public static final int ax2_detector_pdeb2_lg_img = 0x7f080379;
  
  public static final int ax2_detector_pdeb2_list_img = 0x7f08037a;
  
  public static final int ax2_detector_test_ceiling_pir = 0x7f08037b;
  
  public static final int ax2_device_add_multi_transmitter = 0x7f08037c;
  
  public static final int ax2_device_list_ipc = 0x7f08037d;
  
  public static final int ax2_device_type_ipc_zone_lg = 0x7f08037e;
  
  public static final int ax2_device_type_ipc_zone_list = 0x7f08037f;
  
  public static final int ax2_device_wifi_signal_medium = 0x7f080380;
  
  public static final int ax2_device_wifi_signal_strong = 0x7f080381;
  
  public static final int ax2_device_wifi_signal_weak = 0x7f080382;
  
  public static final int ax2_device_wifi_signal_weak_more = 0x7f080383;
  
  public static final int ax2_double_pir_lg_img = 0x7f080384;
  
  public static final int ax2_double_pir_list_img = 0x7f080385;
  
  public static final int ax2_double_pir_pdpc18_lg = 0x7f080386;
  
  public static final int ax2_double_pir_pdpc18_list = 0x7f080387;
  
  public static final int ax2_exit_register_mode = 0x7f080388;
  
  public static final int ax2_fault_query = 0x7f080389;
  
  public static final int ax2_for_sys_alarm_status_bg = 0x7f08038a;
  
  public static final int ax2_frequency_band_icon = 0x7f08038b;
  
  public static final int ax2_gas_test = 0x7f08038c;
  
  public static final int ax2_glass_break_test = 0x7f08038d;
  
  public static final int ax2_icon_find_me = 0x7f08038e;
  
  public static final int ax2_icon_image_download = 0x7f08038f;
  
  public static final int ax2_icon_status_door = 0x7f080390;
  
  public static final int ax2_icon_take_pictures_pir = 0x7f080391;
  
  public static final int ax2_icon_tilt_test = 0x7f080392;
  
  public static final int ax2_icon_title_list_associated_equipment = 0x7f080393;
  
  public static final int ax2_icon_title_list_associated_users = 0x7f080394;
  
  public static final int ax2_icon_title_list_connect_number = 0x7f080395;
  
  public static final int ax2_icon_title_list_current = 0x7f080396;
  
  public static final int ax2_icon_title_list_forward_mark = 0x7f080397;
  
  public static final int ax2_icon_title_list_key_combination = 0x7f080398;
  
  public static final int ax2_icon_title_list_key_one = 0x7f080399;
  
  public static final int ax2_icon_title_list_key_two = 0x7f08039a;
  
  public static final int ax2_icon_title_list_load_factor = 0x7f08039b;
  
  public static final int ax2_icon_title_list_operating_mode = 0x7f08039c;
  
  public static final int ax2_icon_title_list_pairing_mode = 0x7f08039d;
  
  public static final int ax2_icon_title_list_power_consumption = 0x7f08039e;
  
  public static final int ax2_icon_title_list_power_supply = 0x7f08039f;
  
  public static final int ax2_icon_title_list_voltag = 0x7f0803a0;
  
  public static final int ax2_icon_vibration_test = 0x7f0803a1;
  
  public static final int ax2_icon_waterleak_test = 0x7f0803a2;
  
  public static final int ax2_img_device_list_pairing_mode_off = 0x7f0803a3;
  
  public static final int ax2_img_device_list_pairing_mode_on = 0x7f0803a4;
  
  public static final int ax2_index_toast_bg = 0x7f0803a5;
  
  public static final int ax2_keypad_light_icon = 0x7f0803a6;
  
  public static final int ax2_keypad_pk1_lt_lg_img = 0x7f0803a7;
  
  public static final int ax2_keypad_pk1_lt_list_img = 0x7f0803a8;
  
  public static final int ax2_list_card_tsp_indoor_sounder = 0x7f0803a9;
  
  public static final int ax2_list_card_tsp_indoor_sounder_lg = 0x7f0803aa;
  
  public static final int ax2_list_card_tsp_outdoor_sounder = 0x7f0803ab;
  
  public static final int ax2_list_card_tsp_outdoor_sounder_lg = 0x7f0803ac;
  
  public static final int ax2_lock_status_bg_shape = 0x7f0803ad;
  
  public static final int ax2_m2_reset = 0x7f0803ae;
  
  public static final int ax2_m2h_reset = 0x7f0803af;
  
  public static final int ax2_match_device_cam_x = 0x7f0803b0;
  
  public static final int ax2_more = 0x7f0803b1;
  
  public static final int ax2_mpm_img = 0x7f0803b2;
  
  public static final int ax2_mpm_title = 0x7f0803b3;
  
  public static final int ax2_new_common_info_share = 0x7f0803b4;
  
  public static final int ax2_not_allow_upgrade = 0x7f0803b5;
  
  public static final int ax2_one_key_alarm = 0x7f0803b6;
  
  public static final int ax2_one_key_alarm_normal = 0x7f0803b7;
  
  public static final int ax2_one_key_alarm_silent = 0x7f0803b8;
  
  public static final int ax2_pc2001_remotectrl_lg = 0x7f0803b9;
  
  public static final int ax2_pc2001_remotectrl_list = 0x7f0803ba;
  
  public static final int ax2_pd1101_pir_detector_lg = 0x7f0803bb;
  
  public static final int ax2_pd1101_pir_detector_list = 0x7f0803bc;
  
  public static final int ax2_pd1301_pircam_detector_lg = 0x7f0803bd;
}
