package com.hikvision.convergence;

public final class R {
    private R() {
    }

    // Drawable resource ID constants.
    public static final class drawable extends aapt_all.R.drawable {
        /**
         * These are compile-time constants, so javac copies each value into every class that reads it. A
         * class built against one set of values and run with another can show the wrong drawable.
         * Rebuild all callers whenever these values change. The values follow the platform resource id
         * layout 0xPPTTEEEE: package 0x7f, type 0x08, and a 16-bit entry index. For example, 0x7f080256
         * has entry 0x0256 (598) and is 2131231318 in decimal. This name takes the lowest value here
         * because '_' (0x5F) sorts before 'a' (0x61).
         */
        public static final int _xpopup_shadow = 0x7f080256;

        /**
         * Each constant is the previous one plus one, so 0x7f080256 + 1 gives 0x7f080257. No two names
         * here share a value, so an id alone identifies its drawable. Because values run contiguously in
         * name order, adding a drawable that sorts earlier moves every later value up by one. Anything
         * that must outlive a build should store the name, not the number.
         */
        public static final int a4_top_round_popwindow = 0x7f080257;

        /**
         * The abc_ names share the same run as the app's own names and get no separate range. This one
         * follows a4_top_round_popwindow directly, at 0x7f080258.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080258;

        public static final int abc_action_bar_item_background_material = 0x7f080259;

        public static final int abc_btn_borderless_material = 0x7f08025a;

        public static final int abc_btn_check_material = 0x7f08025b;

        public static final int abc_btn_check_material_anim = 0x7f08025c;

        /**
         * The digits at the end of a name are not part of the id. The _000 and _015 entries are simply
         * neighbours, at 0x7f08025d and 0x7f08025e.
         */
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

        public static final int abc_vector_test = 0x7f0802a6;

        /**
         * Ordering is by plain character codes, so "abc" sorts before "acc". That places
         * access_ap_config_icon at 0x7f0802a7, right after abc_vector_test at 0x7f0802a6.
         */
        public static final int access_ap_config_icon = 0x7f0802a7;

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

        /**
         * The _1 to _4 entries happen to be consecutive here, 0x7f0802c8 to 0x7f0802cb. Adding a name
         * ending in _10 would sort between _1 and _2 and split the run. Don't compute one of these ids
         * by adding an offset to another.
         */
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

        public static final int ai_chatbot = 0x7f0802e5;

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

        /**
         * This name has a double underscore and must be referenced exactly as spelled. It sorts before
         * alarm_control_sos_icon because '_' (0x5F) comes before 'i' (0x69), giving 0x7f0802f7 and
         * 0x7f0802f8.
         */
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

        public static final int app_home_resource_1 = 0x7f080316;

        public static final int app_home_resource_2 = 0x7f080317;

        public static final int app_home_resource_3 = 0x7f080318;

        public static final int app_home_resource_4 = 0x7f080319;

        public static final int app_home_resource_5 = 0x7f08031a;

        /**
         * A gap in the name numbering leaves no gap in the ids. The _5 entry is 0x7f08031a and _7
         * follows immediately at 0x7f08031b, so an id derived from a numbered neighbour lands on the
         * wrong drawable.
         */
        public static final int app_home_resource_7 = 0x7f08031b;

        public static final int app_home_resource_explore = 0x7f08031c;

        public static final int app_icon_subscribed_not = 0x7f08031d;

        public static final int app_icon_subscribed_yes = 0x7f08031e;

        public static final int app_syscom_logo_v2 = 0x7f08031f;

        public static final int app_upgrade_close_icon = 0x7f080320;

        public static final int apply_for_hosting_rights = 0x7f080321;

        public static final int apply_permission_ic_common = 0x7f080322;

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

        public static final int arming_action_ring_rotate = 0x7f080330;

        public static final int arming_logo_ring = 0x7f080331;

        public static final int arming_logo_ring_rotate = 0x7f080332;

        public static final int arrow_next = 0x7f080333;

        public static final int attention_icon_bg_shape = 0x7f080334;

        public static final int attribute_checked = 0x7f080335;

        public static final int attribute_unchecked = 0x7f080336;

        public static final int autologin_off = 0x7f080337;

        public static final int autologin_off_dis = 0x7f080338;

        public static final int autologin_on = 0x7f080339;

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

        /**
         * The _factory_ names split the regional variants. The plain _au and _eu entries come before
         * them, while _it, _uk and _us come after because 'i', 'u' > 'f'. A loop over a contiguous id
         * range would mix the two kinds.
         */
        public static final int ax2_add_smart_plug_factory_au = 0x7f08035f;

        public static final int ax2_add_smart_plug_factory_eu = 0x7f080360;

        public static final int ax2_add_smart_plug_factory_it = 0x7f080361;

        public static final int ax2_add_smart_plug_factory_uk = 0x7f080362;

        public static final int ax2_add_smart_plug_factory_us = 0x7f080363;

        /**
         * This entry is 0x7f080364, three steps after ax2_add_smart_plug_factory_us at 0x7f080363.
         * Regional variants of the same prefix are therefore not adjacent.
         */
        public static final int ax2_add_smart_plug_it = 0x7f080364;

        public static final int ax2_add_smart_plug_uk = 0x7f080365;

        public static final int ax2_add_smart_plug_us = 0x7f080366;

        public static final int ax2_add_wireless_output = 0x7f080367;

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

        public static final int ax2_pd1301_pircam_detector_list = 0x7f0803be;

        public static final int ax2_pd2101_door_detector_lg = 0x7f0803bf;

        public static final int ax2_pd2101_door_detector_list = 0x7f0803c0;

        public static final int ax2_pipir_add_pir = 0x7f0803c1;

        public static final int ax2_pipir_add_pir_factory = 0x7f0803c2;

        /**
         * This is the highest value here, 0x7f0803c3. Counting from 0x7f080256, the class holds 0x3c3 −
         * 0x256 + 1 = 366 constants, all in one unbroken run.
         */
        public static final int ax2_pipir_pir_detector_lg = 0x7f0803c3;

        /*
         * Each field holds an Android resource ID for one drawable, to be passed to resource lookups such
         * as Resources.getDrawable rather than used as a number. The fields are static final ints with
         * constant initializers, so javac copies each value into every class that reads it. A class
         * compiled against different values keeps the old numbers until it is recompiled. Fields are
         * ordered by name in plain ASCII order, and the IDs rise by exactly one per field in that same
         * order.
         */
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

        // Drawable resource identifiers for device list and message list images.
        /**
         * Each value packs three fields as 0xPPTTEEEE: package 0x7f, type 0x08 for this drawable
         * table, and a 16-bit entry index. Here the index is 0x0c9d, which is 3229. Entries are
         * numbered in byte order of their names, so the values rise by one per line, ending at
         * 0x7f080def. That makes 339 IDs with no gaps.
         */
        public static final int img_device_list_intercom_alarm_lg          = 0x7f080c9d;
        /**
         * These are static final int constants, so Java copies each value into every class that reads
         * it when that class is built. A changed value here reaches only classes rebuilt against it.
         * Adding or removing a drawable name that sorts earlier shifts every later index, so code
         * should refer to the field and never to the literal number.
         */
        public static final int img_device_list_mc_gate_test_lg            = 0x7f080c9e;
        public static final int img_device_list_mc_shock_b_260             = 0x7f080c9f;
        public static final int img_device_list_mc_shock_b_it_cm           = 0x7f080ca0;
        public static final int img_device_list_mc_shock_b_lg_it_cm        = 0x7f080ca1;
        public static final int img_device_list_mu_transmitter             = 0x7f080ca2;
        public static final int img_device_list_mu_transmitter_lg          = 0x7f080ca3;
        /**
         * In the device-list family the colour comes after _lg (outdoor_alarm_lg_blue). The
         * message-list family puts _lg last (img_message_list_outdoor_alarm_blue_lg, 0x7f080d90). Code
         * that builds a name by joining suffixes must follow the order used by each family.
         */
        public static final int img_device_list_outdoor_alarm_blue         = 0x7f080ca4;
        public static final int img_device_list_outdoor_alarm_lg_blue      = 0x7f080ca5;
        public static final int img_device_list_outdoor_alarm_lg_orange    = 0x7f080ca6;
        public static final int img_device_list_outdoor_alarm_lg_red       = 0x7f080ca7;
        public static final int img_device_list_outdoor_alarm_orange       = 0x7f080ca8;
        public static final int img_device_list_outdoor_alarm_red          = 0x7f080ca9;
        public static final int img_device_list_outdoor_keypad_black_lg    = 0x7f080caa;
        public static final int img_device_list_outdoor_keypad_lg          = 0x7f080cab;
        public static final int img_device_list_output_dual_relay          = 0x7f080cac;
        public static final int img_device_list_output_dual_relay_lg       = 0x7f080cad;
        public static final int img_device_list_pdc_curtain_detector       = 0x7f080cae;
        public static final int img_device_list_pdc_curtain_detector_lg    = 0x7f080caf;
        /**
         * Digits sort below letters ('2' is 0x32, 'b' is 0x62), so the _260 variant takes the lower ID
         * 0x7f080cb0, ahead of img_device_list_pir_bg at 0x7f080cb1.
         */
        public static final int img_device_list_pir_260                    = 0x7f080cb0;
        public static final int img_device_list_pir_bg                     = 0x7f080cb1;
        public static final int img_device_list_pir_bg_lg                  = 0x7f080cb2;
        /**
         * Adjacent IDs are not a usable pairing rule. Adding 1 to this value (0x7f080cb3) gives
         * img_device_list_pir_cam_it (0x7f080cb4), not img_device_list_pir_cam_lg, which sits at
         * 0x7f080cb6 after the _it entries. Look variants up by name or by an explicit mapping, not by
         * offset.
         */
        public static final int img_device_list_pir_cam                    = 0x7f080cb3;
        public static final int img_device_list_pir_cam_it                 = 0x7f080cb4;
        public static final int img_device_list_pir_cam_it_lg              = 0x7f080cb5;
        public static final int img_device_list_pir_cam_lg                 = 0x7f080cb6;
        public static final int img_device_list_pir_detector_it_cm         = 0x7f080cb7;
        public static final int img_device_list_pir_detector_lg_it_cm      = 0x7f080cb8;
        /**
         * This sorts after img_device_list_pir_detector_lg_it_cm because '_' (0x5F) is below 'c'
         * (0x63). Every "pir_" name therefore takes a lower index than every "pircam" name.
         */
        public static final int img_device_list_pircam_260                 = 0x7f080cb9;
        public static final int img_device_list_r5psu                      = 0x7f080cba;
        public static final int img_device_list_r5psu_lg                   = 0x7f080cbb;
        public static final int img_device_list_relay_module               = 0x7f080cbc;
        public static final int img_device_list_relay_module_260           = 0x7f080cbd;
        public static final int img_device_list_relay_module_lg            = 0x7f080cbe;
        public static final int img_device_list_remote_control_30          = 0x7f080cbf;
        public static final int img_device_list_remote_control_30_lg       = 0x7f080cc0;
        public static final int img_device_list_remote_control_it_cm       = 0x7f080cc1;
        public static final int img_device_list_remote_control_lg_it_cm    = 0x7f080cc2;
        public static final int img_device_list_remote_open_260            = 0x7f080cc3;
        public static final int img_device_list_repeater                   = 0x7f080cc4;
        public static final int img_device_list_repeater_lg                = 0x7f080cc5;
        public static final int img_device_list_th_sensor                  = 0x7f080cc6;
        public static final int img_device_list_th_sensor_260              = 0x7f080cc7;
        public static final int img_device_list_th_sensor_lg               = 0x7f080cc8;
        public static final int img_device_list_tilt_test_lg               = 0x7f080cc9;
        public static final int img_device_list_touch_alarm_keypad         = 0x7f080cca;
        public static final int img_device_list_touch_alarm_keypad_lg      = 0x7f080ccb;
        public static final int img_device_list_tsp_pircam                 = 0x7f080ccc;
        public static final int img_device_list_wall_switch                = 0x7f080ccd;
        public static final int img_device_list_wall_switch_260            = 0x7f080cce;
        public static final int img_device_list_wall_switch_lg             = 0x7f080ccf;
        public static final int img_device_list_waterleak                  = 0x7f080cd0;
        public static final int img_device_list_waterleak_260              = 0x7f080cd1;
        public static final int img_device_list_waterleak_lg               = 0x7f080cd2;
        /**
         * There is no img_device_list_white_bus_touch_screen_keypad_lg. The nearby _lg image for this
         * keypad is img_device_message_list_white_bus_touch_screen_keypad_lg at 0x7f080cde. It carries
         * a different prefix, so it does not sort next to this entry.
         */
        public static final int img_device_list_white_bus_touch_screen_keypad = 0x7f080cd3;
        public static final int img_device_list_wired_keyboard             = 0x7f080cd4;
        public static final int img_device_list_wired_keyboard_lg          = 0x7f080cd5;
        public static final int img_device_list_wired_siren                = 0x7f080cd6;
        public static final int img_device_list_wired_siren_lg             = 0x7f080cd7;
        public static final int img_device_list_wireless_alarm_button_wall_waterproof_double = 0x7f080cd8;
        public static final int img_device_list_wireless_output            = 0x7f080cd9;
        public static final int img_device_list_wireless_output_lg         = 0x7f080cda;
        /**
         * From here the names drop the list_ segment. Because 'l' (0x6C) is below 'm' (0x6D) and 'o'
         * (0x6F), all img_device_list_* entries take lower indices than img_device_manage_*,
         * img_device_mc_* and the other img_device_* names that follow.
         */
        public static final int img_device_manage_home_48                  = 0x7f080cdb;
        public static final int img_device_mc_back_off_260                 = 0x7f080cdc;
        public static final int img_device_mc_shock_b_off_260              = 0x7f080cdd;
        /**
         * This name mixes the device and message_list prefixes. It sorts between img_device_mc_* and
         * img_device_operation_*, not among the img_message_list_* entries.
         */
        public static final int img_device_message_list_white_bus_touch_screen_keypad_lg = 0x7f080cde;
        public static final int img_device_operation_03_app                = 0x7f080cdf;
        public static final int img_device_operation_16                    = 0x7f080ce0;
        public static final int img_device_operation_card_btn              = 0x7f080ce1;
        public static final int img_device_pdc_curtain_detector_260        = 0x7f080ce2;
        public static final int img_device_pir_off_260                     = 0x7f080ce3;
        public static final int img_device_relay_module_260                = 0x7f080ce4;
        public static final int img_device_test_shock_lg                   = 0x7f080ce5;
        public static final int img_device_th_sensor_260                   = 0x7f080ce6;
        public static final int img_device_tsp_l_260                       = 0x7f080ce7;
        public static final int img_device_tsp_pircam_up_260               = 0x7f080ce8;
        public static final int img_device_tsp_press_260                   = 0x7f080ce9;
        public static final int img_device_wall_switch_260                 = 0x7f080cea;
        public static final int img_device_waterleak_stu_260               = 0x7f080ceb;
        public static final int img_device_wireless_list_intercom_waterproof_alarm_260 = 0x7f080cec;
        public static final int img_device_wireless_list_intercom_waterproof_alarm_lg = 0x7f080ced;
        /**
         * The three scenario images here (base, _bg and _bg_list) are separate IDs, 0x7f080cee to
         * 0x7f080cf0. A view that needs all three must take each field on its own.
         */
        public static final int img_dfop_scenario                          = 0x7f080cee;
        public static final int img_dfop_scenario_bg                       = 0x7f080cef;
        public static final int img_dfop_scenario_bg_list                  = 0x7f080cf0;
        public static final int img_door_sensor_136                        = 0x7f080cf1;
        public static final int img_ecoupon                                = 0x7f080cf2;
        public static final int img_estore                                 = 0x7f080cf3;
        public static final int img_exception_notification_48              = 0x7f080cf4;
        public static final int img_feedback                               = 0x7f080cf5;
        public static final int img_fenji_quanyi                           = 0x7f080cf6;
        public static final int img_go_out_scenario                        = 0x7f080cf7;
        public static final int img_go_out_scenario_bg                     = 0x7f080cf8;
        public static final int img_go_out_scenario_bg_list                = 0x7f080cf9;
        public static final int img_hc_login                               = 0x7f080cfa;
        public static final int img_hct                                    = 0x7f080cfb;
        public static final int img_hikconnect_bind_2                      = 0x7f080cfc;
        public static final int img_hikconnect_bind_3                      = 0x7f080cfd;
        public static final int img_hikid_ep_login                         = 0x7f080cfe;
        public static final int img_hpc_login                              = 0x7f080cff;
        public static final int img_hpc_login_old                          = 0x7f080d00;
        public static final int img_jiugongge_list_502                     = 0x7f080d01;
        public static final int img_logo_epartner                          = 0x7f080d02;
        public static final int img_logo_hc2x                              = 0x7f080d03;
        public static final int img_logo_syscom                            = 0x7f080d04;
        public static final int img_message_black_axpro_list_keyfob        = 0x7f080d05;
        public static final int img_message_black_axpro_list_keyfob_lg     = 0x7f080d06;
        public static final int img_message_black_axpro_list_keypad        = 0x7f080d07;
        public static final int img_message_black_axpro_list_keypad_lg     = 0x7f080d08;
        public static final int img_message_black_axpro_list_mc_gate       = 0x7f080d09;
        public static final int img_message_black_axpro_list_mc_gate_lg    = 0x7f080d0a;
        public static final int img_message_black_axpro_list_pir           = 0x7f080d0b;
        public static final int img_message_black_axpro_list_pir_lg        = 0x7f080d0c;
        public static final int img_message_black_axpro_list_pircam        = 0x7f080d0d;
        public static final int img_message_black_axpro_list_pircam_lg     = 0x7f080d0e;
        public static final int img_message_black_axpro_list_siren_indoor  = 0x7f080d0f;
        public static final int img_message_black_axpro_list_siren_indoor_lg = 0x7f080d10;
        public static final int img_message_black_axpro_list_slim_gate     = 0x7f080d11;
        public static final int img_message_black_axpro_list_slim_gate_lg  = 0x7f080d12;
        public static final int img_message_double_pircam_white            = 0x7f080d13;
        public static final int img_message_double_pircam_white_lg         = 0x7f080d14;
        public static final int img_message_eco_list_indoor_alarm          = 0x7f080d15;
        public static final int img_message_eco_list_indoor_alarm_lg       = 0x7f080d16;
        public static final int img_message_eco_list_mc_gate               = 0x7f080d17;
        public static final int img_message_eco_list_mc_gate_lg            = 0x7f080d18;
        public static final int img_message_eco_list_pir                   = 0x7f080d19;
        public static final int img_message_eco_list_pir_lg                = 0x7f080d1a;
        public static final int img_message_eco_list_remote_control        = 0x7f080d1b;
        public static final int img_message_eco_list_remote_control_lg     = 0x7f080d1c;
        public static final int img_message_eco_list_touch_alarm_keypad    = 0x7f080d1d;
        public static final int img_message_eco_list_touch_alarm_keypad_lg = 0x7f080d1e;
        public static final int img_message_list_accesscontrol_k1t342      = 0x7f080d1f;
        public static final int img_message_list_accesscontrol_k1t342_lg   = 0x7f080d20;
        public static final int img_message_list_accesscontrol_k1t343      = 0x7f080d21;
        public static final int img_message_list_accesscontrol_k1t343_lg   = 0x7f080d22;
        public static final int img_message_list_accesscontrol_k1t344      = 0x7f080d23;
        public static final int img_message_list_accesscontrol_k1t344_lg   = 0x7f080d24;
        public static final int img_message_list_accesscontrol_k1t502      = 0x7f080d25;
        public static final int img_message_list_accesscontrol_k1t502_lg   = 0x7f080d26;
        public static final int img_message_list_accesscontrol_k1t673      = 0x7f080d27;
        public static final int img_message_list_accesscontrol_k1t673_lg   = 0x7f080d28;
        public static final int img_message_list_accesscontrol_k1t681      = 0x7f080d29;
        public static final int img_message_list_accesscontrol_k1t681_lg   = 0x7f080d2a;
        public static final int img_message_list_accesscontrol_k1t805      = 0x7f080d2b;
        public static final int img_message_list_accesscontrol_k1t805_lg   = 0x7f080d2c;
        public static final int img_message_list_alarm_button_portable_double = 0x7f080d2d;
        public static final int img_message_list_alarm_button_portable_double_lg = 0x7f080d2e;
        public static final int img_message_list_alarm_button_portable_single = 0x7f080d2f;
        public static final int img_message_list_alarm_button_portable_single_lg = 0x7f080d30;
        public static final int img_message_list_alarm_button_wall_double  = 0x7f080d31;
        public static final int img_message_list_alarm_button_wall_double_lg = 0x7f080d32;
        public static final int img_message_list_alarm_button_wall_single  = 0x7f080d33;
        public static final int img_message_list_alarm_button_wall_single_lg = 0x7f080d34;
        public static final int img_message_list_axhome_pir_camera         = 0x7f080d35;
        public static final int img_message_list_axhome_pir_camera_lg      = 0x7f080d36;
        public static final int img_message_list_bg                        = 0x7f080d37;
        public static final int img_message_list_bg_lg                     = 0x7f080d38;
        public static final int img_message_list_black_bus_touch_screen_keypad = 0x7f080d39;
        public static final int img_message_list_black_bus_touch_screen_keypad_lg = 0x7f080d3a;
        public static final int img_message_list_bus_indoor_dt             = 0x7f080d3b;
        public static final int img_message_list_bus_indoor_dt_lg          = 0x7f080d3c;
        public static final int img_message_list_bus_indoor_mc_shock_detector = 0x7f080d3d;
        /**
         * Here _it sorts before _lg, so the order is base (0x7f080d3d), _it, _it_lg, then _lg at
         * 0x7f080d40. The plain _lg variant is three IDs past its base, not one.
         */
        public static final int img_message_list_bus_indoor_mc_shock_detector_it = 0x7f080d3e;
        public static final int img_message_list_bus_indoor_mc_shock_detector_it_lg = 0x7f080d3f;
        public static final int img_message_list_bus_indoor_mc_shock_detector_lg = 0x7f080d40;
        public static final int img_message_list_bus_indoor_pir_camera_detector = 0x7f080d41;
        public static final int img_message_list_bus_indoor_pir_camera_detector_lg = 0x7f080d42;
        public static final int img_message_list_bus_indoor_pir_camera_pm_detector = 0x7f080d43;
        public static final int img_message_list_bus_indoor_pir_camera_pm_detector_lg = 0x7f080d44;
        public static final int img_message_list_bus_isolator              = 0x7f080d45;
        public static final int img_message_list_bus_isolator_lg           = 0x7f080d46;
        public static final int img_message_list_bus_outdoor_keypad        = 0x7f080d47;
        public static final int img_message_list_bus_outdoor_keypad_lg     = 0x7f080d48;
        public static final int img_message_list_bus_outdoor_pir_camera_tt_detector = 0x7f080d49;
        public static final int img_message_list_bus_outdoor_pir_camera_tt_detector_lg = 0x7f080d4a;
        public static final int img_message_list_bus_outdoor_tt_detector   = 0x7f080d4b;
        public static final int img_message_list_bus_outdoor_tt_detector_lg = 0x7f080d4c;
        public static final int img_message_list_cam_nocam                 = 0x7f080d4d;
        public static final int img_message_list_cam_nocam_lg              = 0x7f080d4e;
        public static final int img_message_list_card_reader               = 0x7f080d4f;
        public static final int img_message_list_card_reader_b             = 0x7f080d50;
        public static final int img_message_list_card_reader_b_lg          = 0x7f080d51;
        public static final int img_message_list_card_reader_lg            = 0x7f080d52;
        public static final int img_message_list_ceiling_detector          = 0x7f080d53;
        public static final int img_message_list_ceiling_detector_lg       = 0x7f080d54;
        public static final int img_message_list_co_detector               = 0x7f080d55;
        public static final int img_message_list_co_detector_lg            = 0x7f080d56;
        public static final int img_message_list_complex_smoke             = 0x7f080d57;
        public static final int img_message_list_complex_smoke_black       = 0x7f080d58;
        public static final int img_message_list_complex_smoke_black_lg    = 0x7f080d59;
        public static final int img_message_list_complex_smoke_lg          = 0x7f080d5a;
        public static final int img_message_list_curtain                   = 0x7f080d5b;
        public static final int img_message_list_curtain_lg                = 0x7f080d5c;
        public static final int img_message_list_door_sensor               = 0x7f080d5d;
        public static final int img_message_list_door_sensor_lg            = 0x7f080d5e;
        public static final int img_message_list_double_pir                = 0x7f080d5f;
        public static final int img_message_list_double_pir_lg             = 0x7f080d60;
        public static final int img_message_list_dt_detector               = 0x7f080d61;
        public static final int img_message_list_dt_detector_it            = 0x7f080d62;
        public static final int img_message_list_dt_detector_it_lg         = 0x7f080d63;
        public static final int img_message_list_dt_detector_lg            = 0x7f080d64;
        /**
         * img_message_list_duoble_pir (0x7f080d65) and img_message_list_double_pir (0x7f080d5f) are
         * two separate entries with their own IDs. Neither is an alias of the other, and a caller
         * holding one ID gets only that image.
         */
        public static final int img_message_list_duoble_pir                = 0x7f080d65;
        public static final int img_message_list_duoble_pir_lg             = 0x7f080d66;
        public static final int img_message_list_electronic_fence          = 0x7f080d67;
        /**
         * The fence colours appear in both orders. The base colours are _black and _gray, but the
         * large forms are _lg_black and _lg_gray, with _lg before the colour. This is unlike the
         * outdoor-alarm entries in this family, which end in _lg.
         */
        public static final int img_message_list_electronic_fence_black    = 0x7f080d68;
        public static final int img_message_list_electronic_fence_gray     = 0x7f080d69;
        public static final int img_message_list_electronic_fence_lg       = 0x7f080d6a;
        public static final int img_message_list_electronic_fence_lg_black = 0x7f080d6b;
        public static final int img_message_list_electronic_fence_lg_gray  = 0x7f080d6c;
        public static final int img_message_list_electronic_fence_zone     = 0x7f080d6d;
        public static final int img_message_list_electronic_fence_zone_lg  = 0x7f080d6e;
        public static final int img_message_list_heat_detector             = 0x7f080d6f;
        public static final int img_message_list_heat_detector_lg          = 0x7f080d70;
        public static final int img_message_list_hiklook_indoor_sounder    = 0x7f080d71;
        public static final int img_message_list_hiklook_indoor_sounder_lg = 0x7f080d72;
        public static final int img_message_list_hiklook_keypad            = 0x7f080d73;
        public static final int img_message_list_hiklook_keypad_lg         = 0x7f080d74;
        public static final int img_message_list_hilook_siren_blue         = 0x7f080d75;
        public static final int img_message_list_hilook_siren_blue_lg      = 0x7f080d76;
        public static final int img_message_list_hilook_siren_orange       = 0x7f080d77;
        public static final int img_message_list_hilook_siren_orange_lg    = 0x7f080d78;
        public static final int img_message_list_hilook_siren_red          = 0x7f080d79;
        public static final int img_message_list_hilook_siren_red_lg       = 0x7f080d7a;
        public static final int img_message_list_indoor_alarm              = 0x7f080d7b;
        public static final int img_message_list_indoor_alarm_lg           = 0x7f080d7c;
        public static final int img_message_list_intercom_alarm            = 0x7f080d7d;
        public static final int img_message_list_intercom_alarm_lg         = 0x7f080d7e;
        public static final int img_message_list_intercom_full_duplex      = 0x7f080d7f;
        public static final int img_message_list_intercom_full_duplex_lg   = 0x7f080d80;
        public static final int img_message_list_led_keypad                = 0x7f080d81;
        public static final int img_message_list_led_keypad_lg             = 0x7f080d82;
        /**
         * There is no img_message_list_list_receiver_lg. The only receiver name with _lg is
         * img_message_list_receiver_lg at 0x7f080db8, which sorts much later because its name has one
         * list_ segment.
         */
        public static final int img_message_list_list_receiver             = 0x7f080d83;
        public static final int img_message_list_mc_gate                   = 0x7f080d84;
        public static final int img_message_list_mc_gate_lg                = 0x7f080d85;
        /**
         * The mc_shock group shows how far a base and its _lg form can drift.
         * img_message_list_mc_shock is 0x7f080d86, but img_message_list_mc_shock_lg is 0x7f080d8b,
         * five IDs later, because the four mc_shock_b names sort between them.
         */
        public static final int img_message_list_mc_shock                  = 0x7f080d86;
        public static final int img_message_list_mc_shock_b                = 0x7f080d87;
        public static final int img_message_list_mc_shock_b_it_cm          = 0x7f080d88;
        public static final int img_message_list_mc_shock_b_lg             = 0x7f080d89;
        public static final int img_message_list_mc_shock_b_lg_it_cm       = 0x7f080d8a;
        public static final int img_message_list_mc_shock_lg               = 0x7f080d8b;
        public static final int img_message_list_mu_transmitter            = 0x7f080d8c;
        public static final int img_message_list_mu_transmitter_lg         = 0x7f080d8d;
        /**
         * This base name has a plain _lg partner at 0x7f080d91. The coloured forms (_blue, _orange)
         * each carry their own _lg. No _red form exists in this family, although the device-list
         * family above has both _red and _lg_red.
         */
        public static final int img_message_list_outdoor_alarm             = 0x7f080d8e;
        public static final int img_message_list_outdoor_alarm_blue        = 0x7f080d8f;
        public static final int img_message_list_outdoor_alarm_blue_lg     = 0x7f080d90;
        public static final int img_message_list_outdoor_alarm_lg          = 0x7f080d91;
        public static final int img_message_list_outdoor_alarm_orange      = 0x7f080d92;
        public static final int img_message_list_outdoor_alarm_orange_lg   = 0x7f080d93;
        public static final int img_message_list_outdoor_camera            = 0x7f080d94;
        public static final int img_message_list_outdoor_camera_lg         = 0x7f080d95;
        public static final int img_message_list_outdoor_keypad            = 0x7f080d96;
        public static final int img_message_list_outdoor_keypad_black      = 0x7f080d97;
        public static final int img_message_list_outdoor_keypad_black_lg   = 0x7f080d98;
        public static final int img_message_list_outdoor_keypad_lg         = 0x7f080d99;
        public static final int img_message_list_output_module_high_power  = 0x7f080d9a;
        public static final int img_message_list_output_module_high_power_lg = 0x7f080d9b;
        public static final int img_message_list_output_module_low_power   = 0x7f080d9c;
        public static final int img_message_list_output_module_low_power_lg = 0x7f080d9d;
        public static final int img_message_list_pa_mc                     = 0x7f080d9e;
        public static final int img_message_list_pa_mc_lg                  = 0x7f080d9f;
        public static final int img_message_list_pa_pircam                 = 0x7f080da0;
        public static final int img_message_list_pa_pircam_lg              = 0x7f080da1;
        public static final int img_message_list_pc_remote                 = 0x7f080da2;
        public static final int img_message_list_pc_remote_lg              = 0x7f080da3;
        public static final int img_message_list_pd_pa_pir                 = 0x7f080da4;
        public static final int img_message_list_pd_pa_pir_lg              = 0x7f080da5;
        public static final int img_message_list_pdc_curtain_detector      = 0x7f080da6;
        public static final int img_message_list_pdc_curtain_detector_lg   = 0x7f080da7;
        public static final int img_message_list_pdmcx_gate                = 0x7f080da8;
        public static final int img_message_list_pdmcx_gate_lg             = 0x7f080da9;
        public static final int img_message_list_pir_bg                    = 0x7f080daa;
        public static final int img_message_list_pir_bg_lg                 = 0x7f080dab;
        public static final int img_message_list_pir_cam                   = 0x7f080dac;
        public static final int img_message_list_pir_cam_it                = 0x7f080dad;
        public static final int img_message_list_pir_cam_it_lg             = 0x7f080dae;
        public static final int img_message_list_pir_cam_lg                = 0x7f080daf;
        public static final int img_message_list_pir_detector              = 0x7f080db0;
        public static final int img_message_list_pir_detector_it_cm        = 0x7f080db1;
        public static final int img_message_list_pir_detector_lg           = 0x7f080db2;
        public static final int img_message_list_pir_detector_lg_it_cm     = 0x7f080db3;
        public static final int img_message_list_psu                       = 0x7f080db4;
        public static final int img_message_list_psu_lg                    = 0x7f080db5;
        public static final int img_message_list_r5psu                     = 0x7f080db6;
        public static final int img_message_list_r5psu_lg                  = 0x7f080db7;
        public static final int img_message_list_receiver_lg               = 0x7f080db8;
        public static final int img_message_list_relay_module              = 0x7f080db9;
        public static final int img_message_list_relay_module_lg           = 0x7f080dba;
        public static final int img_message_list_remote_control            = 0x7f080dbb;
        public static final int img_message_list_remote_control_30         = 0x7f080dbc;
        public static final int img_message_list_remote_control_30_lg      = 0x7f080dbd;
        public static final int img_message_list_remote_control_it_cm      = 0x7f080dbe;
        public static final int img_message_list_remote_control_lg         = 0x7f080dbf;
        public static final int img_message_list_remote_control_lg_it_cm   = 0x7f080dc0;
        public static final int img_message_list_repeater                  = 0x7f080dc1;
        public static final int img_message_list_repeater_b                = 0x7f080dc2;
        public static final int img_message_list_repeater_b_lg             = 0x7f080dc3;
        public static final int img_message_list_repeater_lg               = 0x7f080dc4;
        public static final int img_message_list_rx_smoke                  = 0x7f080dc5;
        public static final int img_message_list_rx_smoke_lg               = 0x7f080dc6;
        public static final int img_message_list_slim_gate                 = 0x7f080dc7;
        public static final int img_message_list_slim_gate_lg              = 0x7f080dc8;
        /**
         * Each plug variant pairs with its own _lg, while img_message_list_smart_plug_lg (0x7f080dd0)
         * sorts after the _it pair and before the _uk pair. Region suffixes therefore interleave with
         * the base _lg, and offsets from img_message_list_smart_plug do not lead to it.
         */
        public static final int img_message_list_smart_plug                = 0x7f080dc9;
        public static final int img_message_list_smart_plug_au             = 0x7f080dca;
        public static final int img_message_list_smart_plug_au_lg          = 0x7f080dcb;
        public static final int img_message_list_smart_plug_eu             = 0x7f080dcc;
        public static final int img_message_list_smart_plug_eu_lg          = 0x7f080dcd;
        public static final int img_message_list_smart_plug_it             = 0x7f080dce;
        public static final int img_message_list_smart_plug_it_lg          = 0x7f080dcf;
        public static final int img_message_list_smart_plug_lg             = 0x7f080dd0;
        public static final int img_message_list_smart_plug_uk             = 0x7f080dd1;
        public static final int img_message_list_smart_plug_uk_lg          = 0x7f080dd2;
        public static final int img_message_list_smart_plug_us             = 0x7f080dd3;
        public static final int img_message_list_smart_plug_us_lg          = 0x7f080dd4;
        public static final int img_message_list_smoke_detector            = 0x7f080dd5;
        public static final int img_message_list_smoke_detector_lg         = 0x7f080dd6;
        public static final int img_message_list_th_sensor                 = 0x7f080dd7;
        public static final int img_message_list_th_sensor_lg              = 0x7f080dd8;
        public static final int img_message_list_touch_alarm_keypad        = 0x7f080dd9;
        public static final int img_message_list_touch_alarm_keypad_lg     = 0x7f080dda;
        public static final int img_message_list_transmitter_wb            = 0x7f080ddb;
        public static final int img_message_list_transmitter_wb_lg         = 0x7f080ddc;
        public static final int img_message_list_transmitter_we            = 0x7f080ddd;
        public static final int img_message_list_transmitter_we_lg         = 0x7f080dde;
        public static final int img_message_list_wall_switch               = 0x7f080ddf;
        public static final int img_message_list_wall_switch_lg            = 0x7f080de0;
        public static final int img_message_list_waterleak                 = 0x7f080de1;
        public static final int img_message_list_waterleak_lg              = 0x7f080de2;
        public static final int img_message_list_white_bus_touch_screen_keypad = 0x7f080de3;
        public static final int img_message_list_white_bus_touch_screen_keypad_lg = 0x7f080de4;
        /**
         * Several wired entries (gas, humidity, mc, others, panic, pir, shock) have no _lg form. A
         * lookup that always appends _lg finds no resource for them.
         */
        public static final int img_message_list_wired_gas                 = 0x7f080de5;
        public static final int img_message_list_wired_humidity            = 0x7f080de6;
        public static final int img_message_list_wired_keyboard            = 0x7f080de7;
        public static final int img_message_list_wired_keyboard_lg         = 0x7f080de8;
        public static final int img_message_list_wired_mc                  = 0x7f080de9;
        public static final int img_message_list_wired_others              = 0x7f080dea;
        public static final int img_message_list_wired_panic               = 0x7f080deb;
        public static final int img_message_list_wired_pir                 = 0x7f080dec;
        public static final int img_message_list_wired_receiver_input_output = 0x7f080ded;
        public static final int img_message_list_wired_receiver_input_output_lg = 0x7f080dee;
        /**
         * This is the last entry in the run: 0x7f080def, index 0x0def = 3567. 3567 − 3229 + 1 = 339,
         * which matches the number of fields in this class.
         */
        public static final int img_message_list_wired_shock               = 0x7f080def;

        /*
         * Holds only int constants, one per drawable name, 403 in all. The values run without gaps from
         * 2131235405 to 2131235807, rising by one for each field in the alphabetical order of the names.
         * No two fields share a value, so within this class an id maps back to exactly one name. '$' is a
         * legal identifier character, so other code refers to this type as R$drawable exactly as spelled.
         */
        /**
         * Every field here is a static final int initialised with a literal, so it is a compile-time
         * constant. javac copies the value into each class that reads it rather than loading it from
         * here. Changing a number without recompiling every class that reads it leaves those classes
         * holding the old number. The same property lets these names serve as switch case labels and
         * annotation values.
         */
        public static final int preview_ic_cut_16_screen_n = 2131235405;

        /**
         * Names sort by character code, not by numeric value. '6' (0x36) is below '_' (0x5F), so
         * cut_16 takes 2131235405 ahead of cut_1 at 2131235406. After cut_1 come cut_4 and cut_9.
         */
        public static final int preview_ic_cut_1_screen_n = 2131235406;

        public static final int preview_ic_cut_4_screen_n = 2131235407;

        public static final int preview_ic_cut_9_screen_n = 2131235408;

        public static final int preview_master_stream_n = 2131235409;

        public static final int preview_sub_stream_n = 2131235410;

        public static final int preview_video_mesh_stream_n = 2131235411;

        public static final int private_add = 2131235412;

        public static final int private_clear = 2131235413;

        public static final int private_delete = 2131235414;

        public static final int private_edit = 2131235415;

        public static final int private_list = 2131235416;

        public static final int private_ptz = 2131235417;

        public static final int progress = 2131235418;

        public static final int proxy_channel_state_shape = 2131235419;

        public static final int ptz_action_text_selector = 2131235420;

        public static final int ptz_button_selector = 2131235421;

        public static final int ptz_preset_edit_cancel_conner = 2131235422;

        public static final int ptz_preset_edit_set_bottom_conner = 2131235423;

        public static final int ptz_preset_edit_set_top_conner = 2131235424;

        public static final int ptz_tool_back = 2131235425;

        public static final int pwd_eye_check_selector = 2131235426;

        public static final int pwd_hide_selector = 2131235427;

        public static final int pwd_reset_questionnaire_bg_shape = 2131235428;

        public static final int pwd_show_selector = 2131235429;

        public static final int pwd_status_selector = 2131235430;

        public static final int qr_code_bg = 2131235431;

        public static final int qr_scan_flash_off = 2131235432;

        public static final int qr_scan_flash_on = 2131235433;

        public static final int qr_select_point = 2131235434;

        public static final int qrcode_share_bg_new = 2131235435;

        public static final int qrcode_tips_bg = 2131235436;

        public static final int questionnaire_item_bg = 2131235437;

        public static final int questionnaire_pwd_reset_button_bg = 2131235438;

        public static final int questionnaire_view_bg = 2131235439;

        public static final int radio_box_red_selector = 2131235440;

        public static final int radiobox_selector = 2131235441;

        public static final int rect_oval_24_bg = 2131235442;

        public static final int rectangle_button_bg_selector = 2131235443;

        public static final int rectangle_button_bg_selector_dis = 2131235444;

        public static final int rectangle_button_bg_selector_n = 2131235445;

        public static final int rectangle_button_bg_selector_s = 2131235446;

        public static final int red_check = 2131235447;

        public static final int red_check_sel = 2131235448;

        public static final int red_circle32_bg = 2131235449;

        public static final int red_circle_bg = 2131235450;

        public static final int red_dot_bg_shape = 2131235451;

        public static final int red_point_icon = 2131235452;

        public static final int red_pointer = 2131235453;

        public static final int refresh = 2131235454;

        public static final int refresh_btn_selector = 2131235455;

        public static final int refresh_button = 2131235456;

        public static final int refresh_card_selector = 2131235457;

        public static final int refresh_icon_o = 2131235458;

        public static final int refresh_sel = 2131235459;

        public static final int register_button_bg_shape = 2131235460;

        public static final int register_checkbox = 2131235461;

        public static final int register_checkbox_checked_style = 2131235462;

        public static final int register_checkbox_sel = 2131235463;

        public static final int register_item_error_common_selector = 2131235464;

        public static final int register_item_normal_common_selector = 2131235465;

        public static final int register_mode_device_icon_axalarm = 2131235466;

        public static final int remote_ctrl_user_list_axalarm = 2131235467;

        public static final int remote_delivery_bg = 2131235468;

        public static final int reset_solar_ipc = 2131235469;

        public static final int resident_step_2 = 2131235470;

        public static final int results_pic_default = 2131235471;

        public static final int retrieve_password_view_bg_selector = 2131235472;

        public static final int retrieve_send_security_code_bg_selector = 2131235473;

        public static final int retrieve_send_security_code_bg_shape_n = 2131235474;

        public static final int retrieve_send_security_code_bg_shape_s = 2131235475;

        public static final int ring_bg_shape_corner_8_nor = 2131235476;

        public static final int ring_bg_shape_corner_8_sel = 2131235477;

        public static final int ring_bg_shape_corner_8_sel_d = 2131235478;

        public static final int ring_bg_shape_corner_8_selector = 2131235479;

        public static final int ring_bg_shape_corner_hpc_account = 2131235480;

        public static final int ring_set_type_seekbar = 2131235481;

        public static final int ring_set_type_thumb = 2131235482;

        public static final int round_5dp_bg = 2131235483;

        public static final int round_corner_bg = 2131235484;

        public static final int round_logo_bg_36 = 2131235485;

        public static final int round_logo_bg_50 = 2131235486;

        public static final int round_rect_white_10_bg = 2131235487;

        public static final int round_rect_white_8_bg = 2131235488;

        public static final int rounded_bg = 2131235489;

        public static final int rule_last_step_button_bg_selector = 2131235490;

        public static final int rule_next_step_button_bg_selector = 2131235491;

        public static final int rule_set_step_bg_c = 2131235492;

        public static final int rule_set_step_bg_n = 2131235493;

        public static final int rule_step_button_bg_selector_n = 2131235494;

        public static final int sadp_search_bg_shape = 2131235495;

        public static final int scan_add_icon_selector = 2131235496;

        public static final int scan_code_bt_bg_grey = 2131235497;

        public static final int scan_code_bt_bg_transparent = 2131235498;

        public static final int scan_code_bt_bg_white = 2131235499;

        public static final int scan_code_mode_selector = 2131235500;

        public static final int scan_picture_circle_bg = 2131235501;

        public static final int scan_qr_code_circle_bg = 2131235502;

        public static final int scan_type_background = 2131235503;

        public static final int scan_type_selected_state = 2131235504;

        public static final int scan_type_unselect_state = 2131235505;

        public static final int scanning_input_btn = 2131235506;

        public static final int scanning_input_btn_sel = 2131235507;

        public static final int sd1 = 2131235508;

        public static final int search_by_picture = 2131235509;

        public static final int search_by_text = 2131235510;

        public static final int search_icon = 2131235511;

        public static final int search_item_bg = 2131235512;

        public static final int search_picture = 2131235513;

        public static final int search_site_list_bg_shape = 2131235514;

        public static final int search_text = 2131235515;

        public static final int select_card_view = 2131235516;

        public static final int select_card_view_bg = 2131235517;

        public static final int select_identity_parent_company_bg = 2131235518;

        public static final int select_identity_sub_company_bg = 2131235519;

        public static final int select_record_mode_icon = 2131235520;

        public static final int select_scan_scene_oval_shape = 2131235521;

        public static final int select_scan_scene_top_conner = 2131235522;

        public static final int selector_btn_confirm = 2131235523;

        public static final int selector_leading_ic = 2131235524;

        public static final int selector_pickerview_btn = 2131235525;

        public static final int selector_qrcode_scan_known_btn = 2131235526;

        public static final int selector_torch_camera_light = 2131235527;

        public static final int shape_4_black = 2131235528;

        public static final int shape_8_f5f5f5 = 2131235529;

        public static final int shape_area_default_bg = 2131235530;

        public static final int shape_ax_area_name_bg = 2131235531;

        public static final int shape_black12_bg_corner12 = 2131235532;

        public static final int shape_button_blue_bg = 2131235533;

        public static final int shape_button_gray_circle_bg = 2131235534;

        public static final int shape_channel_blue_bg = 2131235535;

        public static final int shape_device_access_btn_grey = 2131235536;

        public static final int shape_dialog_title_bg_axalarm = 2131235537;

        public static final int shape_dialog_title_bg_axalarm_upgrade = 2131235538;

        public static final int shape_dialog_title_c8_bg_axalarm = 2131235539;

        public static final int shape_dialog_title_c8_big_radius_axalarm = 2131235540;

        public static final int shape_dialog_title_f5_bg_axalarm = 2131235541;

        public static final int shape_dialog_title_gray_bg_axalarm = 2131235542;

        public static final int shape_e7ebfc_bg_corner8 = 2131235543;

        public static final int shape_faf9fb_bg_corner8 = 2131235544;

        public static final int shape_fec_btn_corner_20dp = 2131235545;

        public static final int shape_fec_btn_corner_land_20dp = 2131235546;

        public static final int shape_fefefe_bg_corner8 = 2131235547;

        public static final int shape_gray_corner_24dp = 2131235548;

        public static final int shape_gray_corner_8dp = 2131235549;

        public static final int shape_gray_stroke_corner_24dp = 2131235550;

        public static final int shape_green_bg_corner16 = 2131235551;

        public static final int shape_grey_dot = 2131235552;

        public static final int shape_guide_show_bg = 2131235553;

        public static final int shape_guide_show_bg_force_ltr = 2131235554;

        public static final int shape_internal_filter_bubble_bg_grey = 2131235555;

        public static final int shape_pop_text_bg = 2131235556;

        public static final int shape_recycler_view_height = 2131235557;

        public static final int shape_recycler_view_line = 2131235558;

        public static final int shape_recycler_view_line_padding_15dp = 2131235559;

        public static final int shape_red_bg_corner16 = 2131235560;

        public static final int shape_red_bg_corner8 = 2131235561;

        public static final int shape_red_dot = 2131235562;

        public static final int shape_red_dot2 = 2131235563;

        public static final int shape_red_stroke_corner_24dp = 2131235564;

        public static final int shape_red_stroke_corner_8dp = 2131235565;

        public static final int shape_scene_add_bg = 2131235566;

        public static final int shape_scene_delete_bg = 2131235567;

        public static final int shape_template_config_banner_bg = 2131235568;

        public static final int shape_white_bg_corner5 = 2131235569;

        public static final int shape_white_bg_corner8 = 2131235570;

        public static final int shape_white_bg_corner8_top = 2131235571;

        public static final int shape_white_bg_corner8_with_stroke = 2131235572;

        public static final int shape_white_corner_11dp = 2131235573;

        public static final int shape_white_top_corner_8dp = 2131235574;

        public static final int share_email_color_bg = 2131235575;

        public static final int show = 2131235576;

        public static final int show_p = 2131235577;

        public static final int siren = 2131235578;

        public static final int site_change_prompt_bg = 2131235579;

        public static final int site_detail_arrow_selector = 2131235580;

        public static final int site_detail_button_conner = 2131235581;

        public static final int site_detail_invited_button_bg_selector = 2131235582;

        public static final int site_detail_invited_success_button_bg_selector = 2131235583;

        public static final int site_detail_offine_icon_bg_shape = 2131235584;

        public static final int site_detail_online_icon_bg_shape = 2131235585;

        public static final int site_detail_proxy_icon_bg_shape = 2131235586;

        public static final int site_detail_staying_invited_button_bg_selector = 2131235587;

        public static final int site_detail_tab_layout_index_shape = 2131235588;

        public static final int site_detail_unknow_icon_bg_shape = 2131235589;

        public static final int site_device_search_common_clear = 2131235590;

        public static final int site_invite_button_bg_selector = 2131235591;

        public static final int site_invite_button_bg_selector_n = 2131235592;

        public static final int site_list_button_conner = 2131235593;

        public static final int site_list_header_bg_outer = 2131235594;

        public static final int site_list_item_icon_site = 2131235595;

        public static final int site_list_tiem_icon_me = 2131235596;

        public static final int site_offline_device_text_bg_shape = 2131235597;

        public static final int site_search_button_conner = 2131235598;

        public static final int site_share_card_select_view = 2131235599;

        public static final int site_share_card_unselect_view = 2131235600;

        public static final int slider_arrow_16 = 2131235601;

        public static final int solar_top_round_popwindow = 2131235602;

        public static final int sounder_internal_detail_lg_axalarm = 2131235603;

        public static final int sp_loading_dialog_bg = 2131235604;

        public static final int sp_loading_rotate = 2131235605;

        public static final int sr_circle_bg = 2131235606;

        public static final int sr_continuous_scan_view_bg = 2131235607;

        public static final int sr_ic_close_continuous = 2131235608;

        public static final int sr_ic_common_feedback = 2131235609;

        public static final int sr_ic_common_feedback_w = 2131235610;

        public static final int sr_ic_common_help = 2131235611;

        public static final int sr_ic_common_help_w = 2131235612;

        public static final int sr_ic_common_more_nor_w = 2131235613;

        public static final int sr_ic_icon_nav_white_back_n = 2131235614;

        public static final int sr_ic_scene_fetch_points = 2131235615;

        public static final int sr_ic_scene_query_device_batch = 2131235616;

        public static final int sr_ic_scene_query_firmware_ver = 2131235617;

        public static final int sr_icon_common_more = 2131235618;

        public static final int sr_icon_mannuallyadd = 2131235619;

        public static final int sr_nva_picture = 2131235620;

        public static final int sr_segment_background = 2131235621;

        public static final int sr_segment_left_background = 2131235622;

        public static final int sr_segment_right_background = 2131235623;

        public static final int stream_quality_bg = 2131235624;

        public static final int subscribe_button_bg_selector_white = 2131235625;

        public static final int subsys_guide_bg = 2131235626;

        public static final int subsystem_arm_axalarm = 2131235627;

        public static final int subsystem_disarm_axalarm = 2131235628;

        public static final int subsystem_link_device_icon_axalarm = 2131235629;

        public static final int subsystem_name_shadow_axalarmmodule = 2131235630;

        public static final int sure = 2131235631;

        public static final int tab_create_site_n = 2131235632;

        public static final int tab_home_s = 2131235633;

        public static final int tab_indicator = 2131235634;

        public static final int tab_me_n = 2131235635;

        public static final int tab_services_s = 2131235636;

        public static final int tab_site_s = 2131235637;

        public static final int tablayout_gradient_bg_l = 2131235638;

        public static final int tablayout_gradient_bg_r = 2131235639;

        public static final int test_level_drawable = 2131235640;

        public static final int text_gray_border_bg = 2131235641;

        public static final int text_gray_round_bg = 2131235642;

        public static final int textview_bg_d = 2131235643;

        public static final int textview_bg_n = 2131235644;

        public static final int textview_bg_s = 2131235645;

        public static final int textview_bg_selector = 2131235646;

        public static final int theme_card_round_shape = 2131235647;

        public static final int thermal_reset = 2131235648;

        public static final int time_countdown_bg = 2131235649;

        public static final int tip = 2131235650;

        public static final int title_back = 2131235651;

        public static final int title_back_axalarm = 2131235652;

        public static final int title_back_hpp_n = 2131235653;

        public static final int title_back_hpp_p = 2131235654;

        public static final int title_back_hpp_selector = 2131235655;

        public static final int title_back_selector = 2131235656;

        public static final int title_back_white = 2131235657;

        public static final int title_check_update = 2131235658;

        public static final int title_close = 2131235659;

        public static final int title_close_dark = 2131235660;

        public static final int title_confirm = 2131235661;

        public static final int title_confirm_dark = 2131235662;

        public static final int title_delete = 2131235663;

        public static final int title_edit = 2131235664;

        public static final int title_icon_delete = 2131235665;

        public static final int title_more = 2131235666;

        public static final int title_save = 2131235667;

        public static final int title_setting = 2131235668;

        public static final int title_setting_has_upgrade = 2131235669;

        public static final int title_setting_wifi_refresh = 2131235670;

        public static final int to_be_received_bg = 2131235671;

        public static final int toast_loading_rotate = 2131235672;

        public static final int toast_loading_rotate_blue = 2131235673;

        public static final int tooltip_frame_dark = 2131235674;

        public static final int tooltip_frame_light = 2131235675;

        public static final int top_left_right_round_dialog_bg = 2131235676;

        public static final int top_round_bg = 2131235677;

        public static final int top_round_popwindow = 2131235678;

        public static final int top_round_transparent_bg = 2131235679;

        public static final int torchmode_camera_light_off = 2131235680;

        public static final int torchmode_camera_light_on = 2131235681;

        public static final int tree_main_device = 2131235682;

        public static final int tree_main_site = 2131235683;

        public static final int tree_remain_locked = 2131235684;

        public static final int ucrop_crop = 2131235685;

        public static final int ucrop_ic_angle = 2131235686;

        public static final int ucrop_ic_crop = 2131235687;

        public static final int ucrop_ic_crop_unselected = 2131235688;

        public static final int ucrop_ic_cross = 2131235689;

        public static final int ucrop_ic_done = 2131235690;

        public static final int ucrop_ic_next = 2131235691;

        public static final int ucrop_ic_reset = 2131235692;

        public static final int ucrop_ic_rotate = 2131235693;

        public static final int ucrop_ic_rotate_unselected = 2131235694;

        public static final int ucrop_ic_scale = 2131235695;

        public static final int ucrop_ic_scale_unselected = 2131235696;

        public static final int ucrop_rotate = 2131235697;

        public static final int ucrop_scale = 2131235698;

        public static final int ucrop_shadow_upside = 2131235699;

        public static final int ucrop_vector_ic_crop = 2131235700;

        public static final int ucrop_vector_loader = 2131235701;

        public static final int ucrop_vector_loader_animated = 2131235702;

        public static final int ucrop_wrapper_controls_shape = 2131235703;

        public static final int unlock_tv_bg_shape = 2131235704;

        public static final int unselect_card_view = 2131235705;

        public static final int unsubscribe_button_bg_shape = 2131235706;

        public static final int unsubscribe_button_bg_unselector = 2131235707;

        public static final int update_agreement_button_bg_b = 2131235708;

        public static final int update_agreement_button_bg_w = 2131235709;

        public static final int update_all_text_color_selector = 2131235710;

        public static final int upgrade_agreement_checkbox_selector = 2131235711;

        public static final int upgrade_button_bg_selector = 2131235712;

        public static final int upgrade_button_bg_selector_n = 2131235713;

        public static final int upgrade_device_error_info = 2131235714;

        public static final int upgrade_dialog_bg = 2131235715;

        public static final int upgrade_dialog_bg_1 = 2131235716;

        public static final int upgrade_fold_unfold_bg = 2131235717;

        public static final int upgrade_hikid_dialog_content_bg = 2131235718;

        public static final int upgrade_tips_shape_dialog_title_bg = 2131235719;

        public static final int user_benefit_bg = 2131235720;

        public static final int user_benefit_button_shape = 2131235721;

        public static final int user_benefit_tv_point = 2131235722;

        public static final int user_card_operate = 2131235723;

        public static final int user_card_patral = 2131235724;

        public static final int user_info_collection = 2131235725;

        public static final int utils_toast_bg = 2131235726;

        public static final int vertical_more = 2131235727;

        public static final int video_file_watermark = 2131235728;

        public static final int video_player_nvs_optim_btn = 2131235729;

        public static final int visi_camera_big = 2131235730;

        public static final int visi_camera_small = 2131235731;

        public static final int visible_alarm_host_big = 2131235732;

        public static final int visible_alarm_host_small = 2131235733;

        public static final int visible_intercom_big = 2131235734;

        public static final int visible_intercom_small = 2131235735;

        public static final int voice_input_add = 2131235736;

        public static final int voice_input_mic = 2131235737;

        public static final int voice_input_send = 2131235738;

        public static final int voice_input_stop = 2131235739;

        public static final int w2s_device_small = 2131235740;

        public static final int waiting_bg = 2131235741;

        public static final int web_config_mobile = 2131235742;

        public static final int web_config_pc = 2131235743;

        public static final int web_refresh_btn = 2131235744;

        public static final int web_view_common_btn_bg = 2131235745;

        /**
         * This sorts ahead of every webconfig_ entry because the fifth letter is 'f', which is below
         * 'n'.
         */
        public static final int webcofnig_device_choice_selector = 2131235746;

        /**
         * The double underscore puts this first among the webconfig_ entries, since '_' (0x5F) is
         * below every lowercase letter, for example 'b' (0x62) in webconfig_back_icon.
         */
        public static final int webconfig__icons_pop_close_n = 2131235747;

        public static final int webconfig_back_icon = 2131235748;

        public static final int webconfig_btn_normal_shape = 2131235749;

        public static final int webconfig_btn_press_shape = 2131235750;

        public static final int webconfig_btn_shape = 2131235751;

        public static final int webconfig_choice_background_shape = 2131235752;

        public static final int webconfig_common_status_alert_status_remind_solid = 2131235753;

        public static final int webconfig_disable_background_shape = 2131235754;

        public static final int webconfig_download_bg_shape = 2131235755;

        public static final int webconfig_goback_bg = 2131235756;

        public static final int webconfig_ic_common_done = 2131235757;

        public static final int webconfig_ic_icon_angle_right_n = 2131235758;

        public static final int webconfig_ic_icon_camera_24px = 2131235759;

        public static final int webconfig_ic_icon_dvr_nvr_40px = 2131235760;

        public static final int webconfig_ic_icon_ipc_40px = 2131235761;

        public static final int webconfig_ic_icon_nav_back_n = 2131235762;

        public static final int webconfig_left_padding_divider = 2131235763;

        public static final int webconfig_normal_background_shape = 2131235764;

        public static final int webconfig_pop_menu_check_mark = 2131235765;

        public static final int week_left_selected = 2131235766;

        public static final int week_right_selected = 2131235767;

        public static final int welcome_loading_rotate = 2131235768;

        public static final int welcome_loading_rotate_w = 2131235769;

        public static final int wheel_bg = 2131235770;

        public static final int wheel_val = 2131235771;

        public static final int white_top_round_popwindow = 2131235772;

        public static final int widget_sd_dialog_bg = 2131235773;

        public static final int wifi_2 = 2131235774;

        public static final int wifi_connect_tip = 2131235775;

        public static final int window_item_add_btn_selector = 2131235776;

        public static final int window_item_refresh_btn_selector = 2131235777;

        public static final int wire_alarm_host_big = 2131235778;

        public static final int wire_camera_connect_big = 2131235779;

        public static final int wire_doorbell_big = 2131235780;

        public static final int wired_connect_step1 = 2131235781;

        public static final int wired_connect_step2 = 2131235782;

        public static final int wired_connection = 2131235783;

        public static final int wired_connection_p = 2131235784;

        public static final int wired_connection_shape = 2131235785;

        public static final int wired_tips_blue_circle = 2131235786;

        public static final int wired_tips_pink_circle = 2131235787;

        public static final int wireless_alarm_host_small = 2131235788;

        public static final int wireless_camera_small = 2131235789;

        public static final int wireless_connection = 2131235790;

        public static final int wireless_connection_p = 2131235791;

        public static final int wireless_connection_shape = 2131235792;

        public static final int wireless_doorbell_second_generation_small = 2131235793;

        public static final int wireless_doorbell_small = 2131235794;

        public static final int wofttngs_img = 2131235795;

        public static final int ys_bc1c_small = 2131235796;

        public static final int ys_c6n_small = 2131235797;

        public static final int ys_doorbell_1_big = 2131235798;

        public static final int ys_doorbell_1_c_big = 2131235799;

        public static final int ys_eb3_small = 2131235800;

        public static final int ys_h3c_small = 2131235801;

        public static final int ys_h8c_small = 2131235802;

        public static final int ys_ty1_small = 2131235803;

        public static final int zone_btn_play_selector = 2131235804;

        public static final int zone_btn_view_n = 2131235805;

        public static final int zone_btn_view_p = 2131235806;

        /**
         * Last and highest id in the run. 2131235807 is 0x7F0813DF, which is 402 above the first
         * field's 2131235405 (0x7F08124D). Both are below Integer.MAX_VALUE, so every value here is a
         * positive int.
         */
        public static final int zone_bypass_ax2 = 2131235807;

        private drawable() {
        }
    }

    /**
     * Resource identifiers for views and other "id" entries, as emitted by the Android resource
     * compiler. The '$' makes this the nested class R.id, so source code refers to these as R.id.name.
     * Every field is a static final int primitive, so javac copies the value into each class that
     * reads it. A class compiled against one set of numbers therefore keeps using those numbers until
     * it is rebuilt. Because of this, a value edited by hand here does not reach callers that were
     * already compiled, and a view lookup in such a caller can silently fail or return the wrong view.
     */
    public static final class id extends aapt_all.R.id {
        /**
         * Each value follows the standard packed layout 0xPPTTEEEE: package byte, type byte, then a
         * 16-bit entry index. For example, 2131296758 is 0x7F0901F6, which gives package 0x7F, type
         * 0x09 and entry 0x01F6 (502). All fields in this class share the prefix 0x7F09 (2131296256).
         * Only the low 16 bits differ between them, which is why these ids cannot be told apart from
         * ids of other resource types by range alone.
         */
        public static final int auth_btn = 2131296758;
        public static final int auth_button = 2131296759;
        public static final int auth_guide_title = 2131296760;
        public static final int auth_pwd_status_cb = 2131296761;
        public static final int auth_state_tv = 2131296762;
        public static final int authenticate_status = 2131296763;
        public static final int authenticate_status_icon = 2131296764;
        public static final int authority_content = 2131296765;
        public static final int authority_title = 2131296766;
        public static final int authorizeTv = 2131296767;
        public static final int authorize_tip = 2131296768;
        /**
         * Short generic names such as "auto" get their own entry exactly like view ids. The name must
         * be matched exactly wherever it is referenced.
         */
        public static final int auto = 2131296769;
        public static final int autoApnIv = 2131296770;
        public static final int autoApnLl = 2131296771;
        public static final int autoArmAndDisarmSoundPromotIv = 2131296772;
        public static final int autoComplete = 2131296773;
        public static final int autoCompleteToEnd = 2131296774;
        public static final int autoCompleteToStart = 2131296775;
        public static final int autoDisarmGl = 2131296776;
        public static final int autoLogoutTimeLl = 2131296777;
        public static final int autoLogoutTimeTv = 2131296778;
        public static final int auto_arm_sound_en = 2131296779;
        public static final int auto_arm_voice_en = 2131296780;
        public static final int auto_arm_voice_tip = 2131296781;
        public static final int auto_clear_focus_behavior_tag = 2131296782;
        public static final int auto_connect_hot_button = 2131296783;
        public static final int auto_connect_hot_layout = 2131296784;
        public static final int auto_connect_hot_tips = 2131296785;
        public static final int auto_cruise_img = 2131296786;
        public static final int auto_cruise_text = 2131296787;
        public static final int auto_focus = 2131296788;
        public static final int auto_rotate_btn = 2131296789;
        public static final int auto_rotate_ll = 2131296790;
        public static final int auto_trace_content = 2131296791;
        public static final int auto_trace_title = 2131296792;
        public static final int auto_upgrade_switch = 2131296793;
        public static final int automatic = 2131296794;
        public static final int automation_switch = 2131296795;
        public static final int auxPowerSil = 2131296796;
        public static final int av_status_refresh = 2131296797;
        public static final int avatarText = 2131296798;
        public static final int aw_rl_float = 2131296799;
        public static final int away_ll = 2131296800;
        public static final int ax2_fault_check = 2131296801;
        public static final int ax2_item_root = 2131296802;
        public static final int ax2_setting = 2131296803;
        public static final int ax2_share = 2131296804;
        public static final int ax2_sort = 2131296805;
        public static final int ax2_sub_device = 2131296806;
        public static final int ax2_sub_system = 2131296807;
        public static final int ax2_tag_info = 2131296808;
        public static final int ax2_tag_position = 2131296809;
        public static final int ax_alarm_fault_check = 2131296810;
        public static final int ax_alarm_setting = 2131296811;
        public static final int ax_alarm_setting_config = 2131296812;
        public static final int ax_alarm_share = 2131296813;
        public static final int ax_alarm_sub_device = 2131296814;
        public static final int ax_alarm_sub_system = 2131296815;
        public static final int ax_hybrid_switch_hotspot_button = 2131296816;
        public static final int ax_hybrid_tip = 2131296817;
        public static final int ax_pro_permissions = 2131296818;
        public static final int ax_pro_tip1_text = 2131296819;
        public static final int ax_pro_tip2_text = 2131296820;
        public static final int axiom2_sub_system_horizontal_view = 2131296821;
        public static final int axiom2_sub_system_vertical_view = 2131296822;
        public static final int axiom_content_ll = 2131296823;
        public static final int axiom_sub_sys_back_iv = 2131296824;
        public static final int axiom_sub_sys_name_ll = 2131296825;
        public static final int axiom_sub_sys_name_tv = 2131296826;
        public static final int axiom_sub_sys_select_iv = 2131296827;
        public static final int azure_login = 2131296828;
        public static final int azure_login_webview = 2131296829;
        public static final int azure_login_webview_progress = 2131296830;
        public static final int azure_title_bar = 2131296831;
        public static final int back = 2131296832;
        /**
         * backButton, backIv, back_button and back_iv differ only in naming style, yet each is a
         * separate id with its own number. A layout and the code that looks it up must use the same
         * spelling, or the lookup finds nothing.
         */
        public static final int backButton = 2131296833;
        public static final int backIv = 2131296834;
        public static final int back_button = 2131296835;
        public static final int back_button_layout = 2131296836;
        public static final int back_iv = 2131296837;
        public static final int back_layout = 2131296838;
        public static final int back_to_live_btn = 2131296839;
        public static final int back_tv = 2131296840;
        public static final int back_view = 2131296841;
        public static final int background = 2131296842;
        public static final int backgroundView = 2131296843;
        public static final int background_iv = 2131296844;
        public static final int backup_enable = 2131296845;
        public static final int badge = 2131296846;
        public static final int badge_view = 2131296847;
        public static final int balrog_co_branding_btn = 2131296848;
        public static final int bandwidth_error_tv = 2131296849;
        public static final int bandwidth_iv = 2131296850;
        public static final int bandwidth_result_tv = 2131296851;
        public static final int bandwidth_tv = 2131296852;
        public static final int bannerView = 2131296853;
        public static final int banner_invite_wv = 2131296854;
        public static final int banner_layout = 2131296855;
        public static final int barScanView = 2131296856;
        public static final int bar_wave = 2131296857;
        /**
         * Entries are numbered in ASCII order of their names, not in the order they appear in this
         * file. That is why baseInfoLayout (0x01DB) sorts before base_logo_iv and baseline: 'I' < '_'
         * < 'l'. For the same reason authSettingTv comes right before auth_btn and auto comes before
         * autoApnIv.
         */
        public static final int barrier = 2131296858;
        public static final int baseInfoLayout = 2131296859;
        public static final int base_logo_iv = 2131296860;
        public static final int baseline = 2131296861;
        public static final int basic_tool_bar_rv = 2131296862;
        /**
         * The value is one past backup_enable and one before batch_config_item, following the same
         * name order as the rest of the file.
         */
        public static final int batch_arm_config = 2131296863;//批量布撤防配置布局
        public static final int batch_config_item = 2131296864;
        public static final int batch_process_btn = 2131296865;
        public static final int batteryLostDelayLl = 2131296866;
        public static final int batteryLostDelayTv = 2131296867;
        public static final int batteryLowDelayLl = 2131296868;
        public static final int batteryLowDelayTv = 2131296869;
        public static final int battery_divider = 2131296870;
        /**
         * battery_layout (2131296871) is immediately followed numerically by be_accepted_tv
         * (2131296872) further down. Together the separate blocks in this file form one unbroken run
         * of numbers.
         */
        public static final int battery_layout = 2131296871;

        /**
         * This block holds the lowest values in the class. area_tv is 2131296697 = 0x7F0901B9, entry
         * 441, and authSettingTv ends it at 2131296757, one below auth_btn. Where a block sits in the
         * file has no effect; only the number identifies the resource.
         */
        public static final int area_tv = 2131296697;
        public static final int armAuthLl = 2131296698;
        public static final int armAuthTv = 2131296699;
        public static final int armContactStatusLl = 2131296700;
        public static final int armContactStatusTv = 2131296701;
        public static final int armFaultAlertIv = 2131296702;
        public static final int armGl = 2131296703;
        public static final int armLedIv = 2131296704;
        public static final int armPulseDurationLl = 2131296705;
        public static final int armPulseDurationTv = 2131296706;
        public static final int armRelayModeLl = 2131296707;
        public static final int armRelayModeTv = 2131296708;
        public static final int armStopIv = 2131296709;
        public static final int armSubEventTypeLl = 2131296710;
        public static final int armSubEventTypeTv = 2131296711;
        public static final int arm_disarm_buzzer_item = 2131296712;
        public static final int arm_disarm_config = 2131296713;
        public static final int arm_disarm_led_item = 2131296714;
        public static final int arm_key_item = 2131296715;
        public static final int arm_led = 2131296716;
        public static final int arm_notice_indicator = 2131296717;
        public static final int arm_status_indicator = 2131296718;
        public static final int arming_at_home = 2131296719;
        public static final int arming_circle = 2131296720;
        public static final int arming_count = 2131296721;
        public static final int arming_label = 2131296722;
        public static final int arming_logo = 2131296723;
        public static final int arming_out_going = 2131296724;
        public static final int arming_state_info = 2131296725;
        public static final int aroundAlarmLaterTimeLl = 2131296726;
        public static final int aroundAlarmLaterTimeTv = 2131296727;
        public static final int arrow = 2131296728;
        public static final int arrowIv = 2131296729;
        public static final int arrow_icon = 2131296730;
        public static final int arrow_iv = 2131296731;
        public static final int arrow_layout = 2131296732;
        public static final int arrow_parent_layout = 2131296733;
        public static final int arrow_tv = 2131296734;
        /**
         * Names are case-sensitive and keep their camelCase, so asConfigured and a hypothetical
         * as_configured would be two different ids.
         */
        public static final int asConfigured = 2131296735;
        public static final int assistant_play_view = 2131296736;
        public static final int assistant_play_view_2 = 2131296737;
        public static final int assistant_play_view_2_container = 2131296738;
        public static final int associateAreaLl = 2131296739;
        public static final int associateAreaTv = 2131296740;
        public static final int associateExtDeviceGl = 2131296741;
        public static final int associateExtDeviceTv = 2131296742;
        public static final int associatedLinkTv = 2131296743;
        public static final int associated_channel_list = 2131296744;
        public static final int associated_channel_list_layout = 2131296745;
        public static final int associated_channel_title = 2131296746;
        public static final int asterisk = 2131296747;
        /**
         * The number is fixed by this name's position in the sorted list, not by its meaning. Adding
         * or removing any name that sorts earlier shifts every later value on the next build. For this
         * reason these ints are only usable within one build and should not be stored or sent anywhere
         * as lasting keys.
         */
        public static final int async = 2131296748;
        public static final int attachPopupContainer = 2131296749;
        public static final int attendanceServiceTip = 2131296750;
        public static final int attendanceServiceTv = 2131296751;
        public static final int attendance_layout = 2131296752;
        public static final int attentionIv = 2131296753;
        public static final int audio = 2131296754;
        public static final int audio_manage_config_layout = 2131296755;
        public static final int authSettingGl = 2131296756;
        public static final int authSettingTv = 2131296757;

        /**
         * This block continues the sequence directly from battery_layout. Entries 0x01F8 through
         * 0x0376 all run on without gaps.
         */
        public static final int be_accepted_tv = 2131296872;
        public static final int be_check_item = 2131296873;
        public static final int beginOnFirstDraw = 2131296874;
        public static final int begin_area_layout = 2131296875;
        public static final int begin_date_tv = 2131296876;
        public static final int begin_time_button = 2131296877;
        public static final int begin_time_text = 2131296878;
        public static final int begin_time_tv = 2131296879;
        public static final int begin_tv = 2131296880;
        public static final int beginning = 2131296881;
        public static final int belowAlarmIv = 2131296882;
        public static final int belowAlarmLl = 2131296883;
        public static final int belowAlarmTv = 2131296884;
        public static final int belowTv = 2131296885;
        public static final int benefit_content = 2131296886;
        public static final int benefit_dot = 2131296887;
        public static final int benefit_dot_1 = 2131296888;
        public static final int benefit_dot_2 = 2131296889;
        public static final int benefit_dot_3 = 2131296890;
        public static final int benefit_tip_1 = 2131296891;
        public static final int benefit_tip_2 = 2131296892;
        public static final int benefit_tip_3 = 2131296893;
        public static final int benefit_tip_4 = 2131296894;
        public static final int benefit_tip_title = 2131296895;
        public static final int benefit_title = 2131296896;
        public static final int benefit_tv_1 = 2131296897;
        public static final int benefit_tv_2 = 2131296898;
        public static final int benefit_tv_3 = 2131296899;
        public static final int bestChoice = 2131296900;
        public static final int bg = 2131296901;
        public static final int bg_download_item = 2131296902;
        public static final int bg_led_item = 2131296903;
        public static final int bg_subsystem_status = 2131296904;
        public static final int bg_view = 2131296905;
        public static final int bg_wifi = 2131296906;
        public static final int big = 2131296907;
        public static final int bind_dpp = 2131296908;
        public static final int bind_dpp_tip = 2131296909;
        public static final int binocular_cv = 2131296910;
        public static final int binocular_iv = 2131296911;
        public static final int binocular_tv = 2131296912;
        public static final int biometricClickArea = 2131296913;
        public static final int biometricIcon = 2131296914;
        public static final int biometricRoot = 2131296915;
        public static final int black_white_night_vision_cb = 2131296916;
        public static final int black_white_night_vision_des_rl = 2131296917;
        public static final int black_white_night_vision_ll = 2131296918;
        public static final int black_white_night_vision_setting_ll = 2131296919;
        public static final int blank_close = 2131296920;
        public static final int blank_place = 2131296921;
        public static final int blank_place_2 = 2131296922;
        public static final int blank_view = 2131296923;
        public static final int blocking = 2131296924;
        public static final int blue_point1 = 2131296925;
        public static final int blue_point2 = 2131296926;
        public static final int blue_point3 = 2131296927;
        public static final int blue_point4 = 2131296928;
        public static final int blue_quick_glint = 2131296929;
        public static final int blur_recyclerview = 2131296930;
        public static final int blur_root = 2131296931;
        public static final int border_view_0 = 2131296932;
        public static final int border_view_1 = 2131296933;
        public static final int border_view_2 = 2131296934;
        public static final int border_view_3 = 2131296935;
        public static final int bottom = 2131296936;
        public static final int bottomBtn = 2131296937;
        public static final int bottomBtnLayout = 2131296938;
        public static final int bottomCloseIv = 2131296939;
        public static final int bottomCloseLayout = 2131296940;
        public static final int bottomLayout = 2131296941;
        public static final int bottomPopupContainer = 2131296942;
        public static final int bottomToTop = 2131296943;
        public static final int bottom_alert_tv = 2131296944;
        public static final int bottom_bar = 2131296945;
        public static final int bottom_container = 2131296946;
        public static final int bottom_divider = 2131296947;
        public static final int bottom_fisheye_play_view_layout = 2131296948;
        public static final int bottom_layout = 2131296949;
        public static final int bottom_layout_title_layout = 2131296950;
        public static final int bottom_line = 2131296951;
        public static final int bottom_margin = 2131296952;
        public static final int bottom_refresh_bar_layout = 2131296953;
        public static final int bottom_sheet_layout = 2131296954;
        public static final int bottom_sheet_root = 2131296955;
        public static final int bottom_space = 2131296956;
        public static final int bottom_tip_divider = 2131296957;
        public static final int bottom_tip_tv = 2131296958;
        public static final int bottom_tv = 2131296959;
        public static final int bounce = 2131296960;
        public static final int bounceBoth = 2131296961;
        public static final int bounceEnd = 2131296962;
        public static final int bounceStart = 2131296963;
        public static final int bound_box_view = 2131296964;
        public static final int box_proxy_device_rv = 2131296965;
        public static final int browser_actions_header_text = 2131296966;
        public static final int browser_actions_menu_item_icon = 2131296967;
        public static final int browser_actions_menu_item_text = 2131296968;
        public static final int browser_actions_menu_items = 2131296969;
        public static final int browser_actions_menu_view = 2131296970;
        public static final int bt_host_confirm = 2131296971;
        public static final int bt_i_know = 2131296972;
        public static final int bt_input_pwd_next = 2131296973;
        /**
         * Mixed case inside one name, as in barCode and qrCode, still sorts by raw character codes.
         * Upper-case letters come before '_' and lower-case letters in that ordering.
         */
        public static final int bt_scan_code_mode_barCode = 2131296974;
        public static final int bt_scan_code_mode_qrCode = 2131296975;
        public static final int bt_share_confirm = 2131296976;
        public static final int bt_step_one_install = 2131296977;
        public static final int bt_step_three_complete = 2131296978;
        public static final int bt_step_two_install = 2131296979;
        public static final int btn = 2131296980;
        public static final int btnBack = 2131296981;
        public static final int btnCancel = 2131296982;
        public static final int btnLayout = 2131296983;
        public static final int btnNext = 2131296984;
        public static final int btnOK = 2131296985;
        public static final int btnOperate = 2131296986;
        public static final int btnRetry = 2131296987;
        public static final int btnSubmit = 2131296988;
        public static final int btnTitle = 2131296989;
        public static final int btn_add = 2131296990;
        public static final int btn_adjust = 2131296991;
        public static final int btn_agree = 2131296992;
        public static final int btn_cancel = 2131296993;
        public static final int btn_certain = 2131296994;
        public static final int btn_close = 2131296995;
        public static final int btn_commit = 2131296996;
        public static final int btn_complete = 2131296997;
        public static final int btn_complete_ok_only = 2131296998;
        public static final int btn_confirm = 2131296999;
        public static final int btn_create = 2131297000;
        public static final int btn_create_auto_scene = 2131297001;
        public static final int btn_date_after = 2131297002;
        public static final int btn_date_pre = 2131297003;
        public static final int btn_del = 2131297004;
        public static final int btn_delete = 2131297005;
        public static final int btn_device_complete = 2131297006;
        public static final int btn_device_test_next = 2131297007;
        public static final int btn_device_test_stop = 2131297008;
        public static final int btn_disagree = 2131297009;
        public static final int btn_error_ok = 2131297010;
        public static final int btn_error_ok_only = 2131297011;
        public static final int btn_error_retry = 2131297012;
        public static final int btn_exit = 2131297013;
        public static final int btn_exit_ok = 2131297014;
        public static final int btn_fault_cancel = 2131297015;
        public static final int btn_fault_confirm = 2131297016;
        public static final int btn_fault_know = 2131297017;
        public static final int btn_find_me = 2131297018;
        public static final int btn_goto_config = 2131297019;
        public static final int btn_host_retry = 2131297020;
        public static final int btn_init_sdcard = 2131297021;
        public static final int btn_install_next = 2131297022;
        public static final int btn_keep = 2131297023;
        public static final int btn_know_in_mask_captrue = 2131297024;
        public static final int btn_line_connect = 2131297025;
        public static final int btn_linkage_ok = 2131297026;
        public static final int btn_load = 2131297027;
        public static final int btn_next = 2131297028;
        public static final int btn_nvs_confirm = 2131297029;
        public static final int btn_nvs_optim = 2131297030;
        public static final int btn_ok = 2131297031;
        public static final int btn_playback = 2131297032;
        public static final int btn_prev = 2131297033;
        public static final int btn_refresh = 2131297034;
        public static final int btn_reset = 2131297035;
        public static final int btn_restore = 2131297036;
        public static final int btn_save = 2131297037;
        public static final int btn_signal_next = 2131297038;
        public static final int btn_signal_stop = 2131297039;
        public static final int btn_smb_add_sadp_fail_confirm = 2131297040;
        public static final int btn_start = 2131297041;
        public static final int btn_start_add = 2131297042;
        public static final int btn_transcode = 2131297043;
        public static final int btn_trouble_shooting = 2131297044;
        public static final int btn_upgrade = 2131297045;
        public static final int btn_volume_next = 2131297046;
        public static final int btn_wireless_connect = 2131297047;
        public static final int btn_wizard_guide_ok = 2131297048;
        public static final int btn_wizard_retry = 2131297049;
        public static final int bubble = 2131297050;
        public static final int bubbleContainer = 2131297051;
        public static final int bubbleLayout = 2131297052;
        public static final int buffering_pb = 2131297053;
        public static final int bullet_point = 2131297054;
        public static final int bus_add_empty_iv = 2131297055;
        public static final int bus_add_empty_rl = 2131297056;
        public static final int bus_add_empty_tv = 2131297057;
        public static final int bus_shadow = 2131297058;
        public static final int businessStatusLl = 2131297059;
        public static final int businessStatusTv = 2131297060;
        public static final int busy_tv = 2131297061;
        public static final int button = 2131297062;
        public static final int buttonPanel = 2131297063;
        public static final int button_buzzer = 2131297064;
        public static final int button_icon_iv = 2131297065;
        public static final int button_layout = 2131297066;
        public static final int button_ll = 2131297067;
        public static final int button_name_tv = 2131297068;
        public static final int button_root = 2131297069;
        public static final int button_sound = 2131297070;
        public static final int buzzer_indicator = 2131297071;
        /**
         * The entries starting with "c_" come after all "b" names and before "cable_", because '_'
         * (0x5F) sorts below 'a' (0x61).
         */
        public static final int c_os_hikcentral_loading_dialog_root = 2131297072;
        public static final int c_os_hikcentral_tip_dialog_root = 2131297073;
        public static final int c_os_hikcentral_tip_img = 2131297074;
        public static final int c_os_hikcentral_tip_text = 2131297075;
        public static final int cable_test_divider = 2131297076;
        public static final int cable_test_layout = 2131297077;
        public static final int cache_measures = 2131297078;
        public static final int cache_tv = 2131297079;
        public static final int calendarView = 2131297080;
        public static final int calendar_calendarview = 2131297081;
        public static final int calendar_line = 2131297082;
        public static final int calender_picker = 2131297083;
        public static final int callMeasure = 2131297084;
        public static final int callRb = 2131297085;
        public static final int callTimesLl = 2131297086;
        public static final int callTimesTv = 2131297087;
        public static final int call_message_common_event_axiom2_component = 2131297088;
        public static final int cameraCheckBox = 2131297089;
        public static final int cameraItemView = 2131297090;
        public static final int cameraIv = 2131297091;
        public static final int cameraLayout = 2131297092;
        public static final int cameraListLy = 2131297093;
        public static final int cameraListRv = 2131297094;
        public static final int cameraName = 2131297095;
        public static final int cameraNameTv = 2131297096;
        public static final int cameraParamTv = 2131297097;
        public static final int cameraTv = 2131297098;
        public static final int canClear = 2131297099;
        /**
         * canOtherOption (2131297100) and can_pick_again_ll (2131297101) are consecutive. Again, 'O'
         * sorts before '_'.
         */
        public static final int canOtherOption = 2131297100;

        /**
         * Final block, running from entry 0x034D (845) to 0x0376 (886).
         */
        public static final int can_pick_again_ll = 2131297101;
        public static final int can_use_hpc_account_tip_ll = 2131297102;
        public static final int cancel = 2131297103;
        public static final int cancelButton = 2131297104;
        public static final int cancelTv = 2131297105;
        public static final int cancel_action = 2131297106;
        public static final int cancel_btn = 2131297107;
        public static final int cancel_button = 2131297108;
        public static final int cancel_iv = 2131297109;
        public static final int cancel_share = 2131297110;
        public static final int cancel_text = 2131297111;
        public static final int cancel_tv = 2131297112;
        public static final int captive_portal_layout = 2131297113;
        public static final int captive_portal_tv = 2131297114;
        public static final int capture = 2131297115;
        public static final int captureAgainTv = 2131297116;
        public static final int captureCard = 2131297117;
        public static final int captureCl = 2131297118;
        public static final int captureIv = 2131297119;
        public static final int capture_browse_item_img = 2131297120;
        public static final int capture_btn_placeholder = 2131297121;
        public static final int capture_close_iv = 2131297122;
        public static final int capture_cv = 2131297123;
        public static final int capture_iv = 2131297124;
        public static final int capture_share_cv = 2131297125;
        public static final int capture_share_ll = 2131297126;
        public static final int capture_share_tv = 2131297127;
        public static final int capture_thumb_iv = 2131297128;
        public static final int card = 2131297129;
        public static final int cardView = 2131297130;
        public static final int cardView2 = 2131297131;
        public static final int card_device_health_status_iv = 2131297132;
        public static final int card_device_hosted_iv = 2131297133;
        public static final int card_device_risk_status_iv = 2131297134;
        public static final int card_double_speed = 2131297135;
        public static final int card_reader_buzzer_item = 2131297136;
        public static final int card_view = 2131297137;
        public static final int cardview = 2131297138;
        public static final int carryVelocity = 2131297139;
        public static final int cat_img = 2131297140;
        public static final int cat_permission_config_layout = 2131297141;
        /**
         * This is the highest value in the class: 2131297142 = 0x7F090376, entry 886. Across the whole
         * class the values run from entry 441 to 886, which is 446 distinct consecutive numbers for
         * 446 fields. So no two names here share an id, and no number in that range is left unused.
         */
        public static final int cb_nvs_confirm = 2131297142;

        /*
         * Holds the view ID constants, one public static final int per name. As compile-time constants
         * they are inlined into every class that reads them, so a value changed here reaches no caller
         * until that caller is rebuilt too. Each value follows the Android resource ID layout 0xPPTTEEEE:
         * 0x7f in the top byte marks the application package, 0x09 is the type index shared by every entry
         * in this class, and the low 16 bits are the entry index. No two names may share a value, because
         * a lookup by ID must resolve to one view.
         */
        /**
         * The entry indices rise by exactly one per name in the order listed, starting here at 0x0377.
         * Inserting or removing a name therefore shifts the value of every later constant.
         */
        public final static int cellularLostDelayLl = 0x7f090377;

        public final static int cellularLostDelayTv = 0x7f090378;

        public final static int center = 0x7f090379;

        public final static int centerCrop = 0x7f09037a;

        public final static int centerInside = 0x7f09037b;

        public final static int centerPopupContainer = 0x7f09037c;

        public final static int centerTitle = 0x7f09037d;

        /**
         * Names are ordered by character code, not by dictionary order. "centerCrop" and
         * "centerInside" come before "center_aligned_layout" because uppercase letters (0x41 to 0x5A)
         * sort below '_' (0x5F).
         */
        public final static int center_aligned_layout = 0x7f09037e;

        public final static int center_bottom = 0x7f09037f;

        public final static int center_container = 0x7f090380;

        public final static int center_horizontal = 0x7f090381;

        public final static int center_right_image = 0x7f090382;

        public final static int center_title_right_image = 0x7f090383;

        public final static int center_top = 0x7f090384;

        public final static int center_vertical = 0x7f090385;

        public final static int centre_view = 0x7f090386;

        public final static int chain = 0x7f090387;

        public final static int chain2 = 0x7f090388;

        /**
         * "chains" follows "chain2" because 's' (0x73) sorts above '2' (0x32). Likewise
         * "channelsLayout" follows every "channel_" name because 's' sorts above '_'.
         */
        public final static int chains = 0x7f090389;

        public final static int change_date_layout = 0x7f09038a;

        public final static int change_wifi_btn = 0x7f09038b;

        public final static int channelAIL = 0x7f09038c;

        public final static int channelAttentionIv = 0x7f09038d;

        public final static int channelAttentionTv = 0x7f09038e;

        public final static int channelEl = 0x7f09038f;

        public final static int channelExceptionIv = 0x7f090390;

        public final static int channelExceptionLayout = 0x7f090391;

        public final static int channelExceptionTv = 0x7f090392;

        public final static int channelLayout = 0x7f090393;

        public final static int channelNameTv = 0x7f090394;

        public final static int channelTv = 0x7f090395;

        public final static int channel_all_enabled_tv = 0x7f090396;

        public final static int channel_exception_expandable_iv = 0x7f090397;

        public final static int channel_exception_layout = 0x7f090398;

        public final static int channel_exception_selected_iv = 0x7f090399;

        public final static int channel_item_content = 0x7f09039a;

        public final static int channel_item_img = 0x7f09039b;

        public final static int channel_item_img_layout = 0x7f09039c;

        public final static int channel_item_name = 0x7f09039d;

        public final static int channel_item_relate = 0x7f09039e;

        public final static int channel_item_state = 0x7f09039f;

        public final static int channel_list = 0x7f0903a0;

        public final static int channel_listitem_state_layout = 0x7f0903a1;

        public final static int channel_name = 0x7f0903a2;

        public final static int channel_rc = 0x7f0903a3;

        public final static int channel_state_layout = 0x7f0903a4;

        public final static int channel_state_title = 0x7f0903a5;

        public final static int channel_statics_card = 0x7f0903a6;

        public final static int channel_statics_chart = 0x7f0903a7;

        public final static int channel_statics_list = 0x7f0903a8;

        public final static int channel_statics_title = 0x7f0903a9;

        public final static int channel_tv = 0x7f0903aa;

        public final static int channelsLayout = 0x7f0903ab;

        public final static int channelsRv = 0x7f0903ac;

        /**
         * "checkBox", "check_box" and "checkbox" are three separate IDs (0x03ad, 0x03ae, 0x03bc).
         * Lookups are case-sensitive and exact, so a layout using one of them will not be found
         * through either of the others.
         */
        public final static int checkBox = 0x7f0903ad;

        public final static int check_box = 0x7f0903ae;

        public final static int check_camera_light_iv = 0x7f0903af;

        public final static int check_camera_light_iv2 = 0x7f0903b0;

        public final static int check_in_btn = 0x7f0903b1;

        public final static int check_in_img = 0x7f0903b2;

        public final static int check_in_left_layout = 0x7f0903b3;

        public final static int check_in_next_img = 0x7f0903b4;

        public final static int check_in_root_view = 0x7f0903b5;

        public final static int check_in_tips_text = 0x7f0903b6;

        public final static int check_in_title = 0x7f0903b7;

        public final static int check_iv = 0x7f0903b8;

        public final static int check_new_version = 0x7f0903b9;

        public final static int check_nvs_light_iv = 0x7f0903ba;

        public final static int check_view = 0x7f0903bb;

        /**
         * The value jumps from 0x03ae at "check_box" to 0x03bc here. That is because the lowercase 'b'
         * (0x62) sorts above '_', which places "checkbox" after every "check_" name.
         */
        public final static int checkbox = 0x7f0903bc;

        public final static int checkbox_child = 0x7f0903bd;

        public final static int checkbox_parent = 0x7f0903be;

        public final static int checked = 0x7f0903bf;

        public final static int checker = 0x7f0903c0;

        public final static int child_device_bg = 0x7f0903c1;

        public final static int child_online_protect_layout = 0x7f0903c2;

        public final static int child_online_protect_tv = 0x7f0903c3;

        public final static int childs_tv = 0x7f0903c4;

        public final static int chime_indicator = 0x7f0903c5;

        public final static int chime_type_declaration = 0x7f0903c6;

        public final static int chime_type_declaration_becareful_img = 0x7f0903c7;

        public final static int chime_type_declaration_electron_img = 0x7f0903c8;

        public final static int chime_type_declaration_electron_layout = 0x7f0903c9;

        public final static int chime_type_declaration_electron_tv = 0x7f0903ca;

        public final static int chime_type_declaration_machine_img = 0x7f0903cb;

        public final static int chime_type_declaration_machine_layout = 0x7f0903cc;

        public final static int chime_type_declaration_machine_tx = 0x7f0903cd;

        public final static int chime_type_declaration_not_installed_img = 0x7f0903ce;

        public final static int chime_type_declaration_not_installed_layout = 0x7f0903cf;

        public final static int chime_type_declaration_not_installed_tv = 0x7f0903d0;

        public final static int chime_type_declaration_operation_layout = 0x7f0903d1;

        public final static int chime_type_electron = 0x7f0903d2;

        public final static int chime_type_electron_line = 0x7f0903d3;

        public final static int chime_type_electron_select_img = 0x7f0903d4;

        public final static int chime_type_electron_title_tv = 0x7f0903d5;

        public final static int chime_type_electron_tx = 0x7f0903d6;

        public final static int chime_type_iv = 0x7f0903d7;

        public final static int chime_type_layout = 0x7f0903d8;

        public final static int chime_type_machine = 0x7f0903d9;

        public final static int chime_type_machine_line = 0x7f0903da;

        public final static int chime_type_machine_select_img = 0x7f0903db;

        public final static int chime_type_machine_title_tv = 0x7f0903dc;

        public final static int chime_type_machine_tx = 0x7f0903dd;

        public final static int chime_type_not_install_attention_iv = 0x7f0903de;

        public final static int chime_type_not_install_attention_layout = 0x7f0903df;

        public final static int chime_type_not_install_attention_tv = 0x7f0903e0;

        public final static int chime_type_not_installed = 0x7f0903e1;

        public final static int chime_type_not_installed_select_img = 0x7f0903e2;

        public final static int chime_type_not_installed_title_tv = 0x7f0903e3;

        public final static int chime_type_not_installed_tx = 0x7f0903e4;

        public final static int chime_type_operation_becareful_tx = 0x7f0903e5;

        public final static int chime_type_operation_finish_button = 0x7f0903e6;

        public final static int chime_type_operation_prompt1_tv = 0x7f0903e7;

        public final static int chime_type_operation_prompt2_tv = 0x7f0903e8;

        public final static int chime_type_ring_setting_finish_button = 0x7f0903e9;

        public final static int chime_type_ring_setting_img = 0x7f0903ea;

        public final static int chime_type_ring_setting_layout = 0x7f0903eb;

        public final static int chime_type_ring_setting_tx = 0x7f0903ec;

        public final static int chime_type_title_tv = 0x7f0903ed;

        public final static int chime_type_tv = 0x7f0903ee;

        public final static int chime_type_value = 0x7f0903ef;

        public final static int chime_type_value_iv = 0x7f0903f0;

        public final static int chime_type_value_layout = 0x7f0903f1;

        public final static int choiceTv = 0x7f0903f2;

        public final static int choose_site_ll = 0x7f0903f3;

        public final static int choose_site_tv = 0x7f0903f4;

        public final static int chronometer = 0x7f0903f5;

        public final static int circle = 0x7f0903f6;

        public final static int circle_center = 0x7f0903f7;

        public final static int circular = 0x7f0903f8;

        public final static int city_key_tv = 0x7f0903f9;

        public final static int city_tv = 0x7f0903fa;

        public final static int cl = 0x7f0903fb;

        public final static int cl_bottom_operate = 0x7f0903fc;

        public final static int cl_btn = 0x7f0903fd;

        public final static int cl_btn_content = 0x7f0903fe;

        public final static int cl_check_status = 0x7f0903ff;

        public final static int cl_code_content = 0x7f090400;

        public final static int cl_container = 0x7f090401;

        public final static int cl_coupon_error_tips = 0x7f090402;

        public final static int cl_create_quick = 0x7f090403;

        public final static int cl_devcie_site_allocation = 0x7f090404;

        public final static int cl_devcie_site_bottom = 0x7f090405;

        public final static int cl_dialog_pos = 0x7f090406;

        public final static int cl_event_rules = 0x7f090407;

        public final static int cl_face_to_face_delivery = 0x7f090408;

        public final static int cl_fast_forward = 0x7f090409;

        public final static int cl_item = 0x7f09040a;

        public final static int cl_link_rules = 0x7f09040b;

        public final static int cl_loading_content = 0x7f09040c;

        public final static int cl_lock = 0x7f09040d;

        public final static int cl_psw = 0x7f09040e;

        public final static int cl_psw_tips = 0x7f09040f;

        public final static int cl_remote_delivery = 0x7f090410;

        public final static int cl_rewind = 0x7f090411;

        public final static int cl_select_button = 0x7f090412;

        public final static int cl_service_type = 0x7f090413;

        public final static int cl_switch_delivery = 0x7f090414;

        public final static int cl_tip_content = 0x7f090415;

        public final static int cl_user_name = 0x7f090416;

        public final static int cl_verification_code = 0x7f090417;

        public final static int cl_verification_code_container = 0x7f090418;

        public final static int cl_warranty_error_tips = 0x7f090419;

        public final static int clamp = 0x7f09041a;

        public final static int clearAlarmContactStatusLl = 0x7f09041b;

        public final static int clearAlarmContactStatusTv = 0x7f09041c;

        public final static int clearAlarmPulseDurationLl = 0x7f09041d;

        public final static int clearAlarmPulseDurationTv = 0x7f09041e;

        public final static int clearAlarmRelayModeLl = 0x7f09041f;

        public final static int clearAlarmRelayModeTv = 0x7f090420;

        public final static int clearArmAuthLl = 0x7f090421;

        public final static int clearArmAuthTv = 0x7f090422;

        public final static int clearEditText = 0x7f090423;

        public final static int clear_all_tv = 0x7f090424;

        public final static int clear_audio = 0x7f090425;

        public final static int clear_cache_layout = 0x7f090426;

        public final static int clear_edit_ll = 0x7f090427;

        public final static int clear_et = 0x7f090428;

        public final static int clear_et_ll = 0x7f090429;

        public final static int clear_filter = 0x7f09042a;

        public final static int clear_img = 0x7f09042b;

        public final static int clear_log = 0x7f09042c;

        public final static int clear_log_layout = 0x7f09042d;

        public final static int clear_play_stream_layout = 0x7f09042e;

        public final static int clear_text = 0x7f09042f;

        public final static int click_button = 0x7f090430;

        public final static int click_button_2 = 0x7f090431;

        public final static int clickable_item = 0x7f090432;

        public final static int clientRegionCl = 0x7f090433;

        public final static int client_soft_message = 0x7f090434;

        public final static int client_soft_title = 0x7f090435;

        public final static int clip_hint = 0x7f090436;

        public final static int clip_horizontal = 0x7f090437;

        public final static int clip_vertical = 0x7f090438;

        public final static int clockwise = 0x7f090439;

        public final static int close = 0x7f09043a;

        public final static int closeIv = 0x7f09043b;

        /**
         * "closeIv" and "close_Iv" differ only by the underscore and map to 0x043b and 0x043c. They do
         * not refer to the same view.
         */
        public final static int close_Iv = 0x7f09043c;

        public final static int close_btn = 0x7f09043d;

        public final static int close_button = 0x7f09043e;

        public final static int close_get_pack_img = 0x7f09043f;

        public final static int close_image = 0x7f090440;

        public final static int close_image_view = 0x7f090441;

        /**
         * "close_iv" is yet another ID, 0x0442. It is distinct from "close_Iv" because 'i' and 'I' are
         * different characters.
         */
        public final static int close_iv = 0x7f090442;

        public final static int close_tv = 0x7f090443;

        public final static int closest = 0x7f090444;

        public final static int cloudEnableStatusTv = 0x7f090445;

        public final static int cloudServicePromptIv = 0x7f090446;

        public final static int cloudServiceSite = 0x7f090447;

        public final static int cloudStorage = 0x7f090448;

        public final static int cloudStorageIv = 0x7f090449;

        public final static int cloudStorageTv = 0x7f09044a;

        public final static int cloud_device_remote_config = 0x7f09044b;

        public final static int cloud_preview_operation = 0x7f09044c;

        public final static int cloud_serice_detail_ll = 0x7f09044d;

        public final static int cloud_service_iv = 0x7f09044e;

        public final static int cloud_storage = 0x7f09044f;

        public final static int cloud_storage_help_iv = 0x7f090450;

        public final static int cloud_storage_iv = 0x7f090451;

        public final static int cloud_storage_more = 0x7f090452;

        public final static int cloud_storage_refresh_layout = 0x7f090453;

        public final static int cloud_storage_state = 0x7f090454;

        public final static int cloud_storage_status = 0x7f090455;

        public final static int cloud_storage_tip_iv = 0x7f090456;

        public final static int cloud_tv = 0x7f090457;

        public final static int co = 0x7f090458;

        public final static int co_account = 0x7f090459;

        public final static int co_branding_state = 0x7f09045a;

        public final static int code_check_layout = 0x7f09045b;

        public final static int coil3_request_manager = 0x7f09045c;

        public final static int coil_request_manager = 0x7f09045d;

        public final static int collapse = 0x7f09045e;

        public final static int collapseActionView = 0x7f09045f;

        public final static int collapse_bar_layout = 0x7f090460;

        public final static int collection_time_content_layout = 0x7f090461;

        public final static int collection_time_content_tv = 0x7f090462;

        public final static int collection_time_layout = 0x7f090463;

        public final static int collection_time_tv = 0x7f090464;

        public final static int college_failed_load_layout = 0x7f090465;

        public final static int college_failed_load_tv = 0x7f090466;

        public final static int college_reload_tv = 0x7f090467;

        public final static int college_view_all_iv = 0x7f090468;

        public final static int college_view_title_layout = 0x7f090469;

        public final static int college_webview = 0x7f09046a;

        public final static int colonTv = 0x7f09046b;

        public final static int color = 0x7f09046c;

        public final static int colorful_night_vision_cb = 0x7f09046d;

        public final static int colorful_night_vision_des_rl = 0x7f09046e;

        public final static int colorful_night_vision_ll = 0x7f09046f;

        public final static int colorful_night_vision_setting_rl = 0x7f090470;

        public final static int column = 0x7f090471;

        public final static int column_reverse = 0x7f090472;

        public final static int combineModeLl = 0x7f090473;

        public final static int combineModeSwitchIv = 0x7f090474;

        public final static int come_from_tv = 0x7f090475;

        public final static int command_et = 0x7f090476;

        public final static int commentsEt = 0x7f090477;

        public final static int commentsTv = 0x7f090478;

        public final static int comments_ll = 0x7f090479;

        public final static int common_complete_info_part = 0x7f09047a;

        public final static int common_device_head_layout_axiom2 = 0x7f09047b;

        public final static int common_head_layout = 0x7f09047c;

        public final static int common_introduce_tv = 0x7f09047d;

        public final static int common_item_content = 0x7f09047e;

        public final static int common_item_content_et = 0x7f09047f;

        public final static int common_item_left_img = 0x7f090480;

        public final static int common_item_right_img = 0x7f090481;

        public final static int common_item_sub_title = 0x7f090482;

        public final static int common_item_switch = 0x7f090483;

        public final static int common_item_title = 0x7f090484;

        public final static int common_item_title_img = 0x7f090485;

        public final static int common_message_alert_ll = 0x7f090486;

        public final static int common_title_center_text = 0x7f090487;

        public final static int common_title_layout = 0x7f090488;

        public final static int common_title_left_image = 0x7f090489;

        public final static int common_title_left_text = 0x7f09048a;

        public final static int common_title_right_image = 0x7f09048b;

        public final static int common_title_right_image_2 = 0x7f09048c;

        public final static int common_title_right_text = 0x7f09048d;

        public final static int common_voice_alert_ll = 0x7f09048e;

        public final static int common_web_load_progress = 0x7f09048f;

        public final static int common_web_progress = 0x7f090490;

        public final static int comp_fragment_container = 0x7f090491;

        /**
         * "companyId" comes before every "company_" name for the same reason, since 'I' (0x49) sorts
         * below '_'.
         */
        public final static int companyId = 0x7f090492;

        public final static int companyTypeCustom = 0x7f090493;

        public final static int company_address = 0x7f090494;

        public final static int company_address1 = 0x7f090495;

        public final static int company_address2 = 0x7f090496;

        public final static int company_city = 0x7f090497;

        public final static int company_for_select_item_include = 0x7f090498;

        public final static int company_for_select_item_root = 0x7f090499;

        public final static int company_id_input = 0x7f09049a;

        public final static int company_info_list = 0x7f09049b;

        public final static int company_list = 0x7f09049c;

        public final static int company_logo = 0x7f09049d;

        public final static int company_name = 0x7f09049e;

        public final static int company_name_layout = 0x7f09049f;

        public final static int company_name_tv = 0x7f0904a0;

        public final static int company_phone = 0x7f0904a1;

        public final static int company_phone_layout = 0x7f0904a2;

        public final static int company_postal_code = 0x7f0904a3;

        /**
         * "company_provice" and "company_province" are separate names with separate values (0x04a4 and
         * 0x04a6). A reference must use the exact spelling its layout declares.
         */
        public final static int company_provice = 0x7f0904a4;

        public final static int company_provide_tv = 0x7f0904a5;

        public final static int company_province = 0x7f0904a6;

        public final static int company_select_item_root = 0x7f0904a7;

        public final static int company_sold_product_type = 0x7f0904a8;

        public final static int company_state = 0x7f0904a9;

        public final static int company_sv = 0x7f0904aa;

        public final static int company_tv = 0x7f0904ab;

        public final static int company_type = 0x7f0904ac;

        public final static int company_type_key_tv = 0x7f0904ad;

        public final static int company_type_tv = 0x7f0904ae;

        public final static int compatibility = 0x7f0904af;

        public final static int compatible = 0x7f0904b0;

        public final static int complete = 0x7f0904b1;

        public final static int complete_btn = 0x7f0904b2;

        public final static int complete_later = 0x7f0904b3;

        public final static int complete_questionnaire = 0x7f0904b4;

        public final static int complete_status = 0x7f0904b5;

        public final static int completed = 0x7f0904b6;

        public final static int componentContainer = 0x7f0904b7;

        public final static int compose_prefetch_scheduler = 0x7f0904b8;

        public final static int compose_view_saveable_id_tag = 0x7f0904b9;

        public final static int compress = 0x7f0904ba;

        public final static int configDoubtTv = 0x7f0904bb;

        public final static int configIV = 0x7f0904bc;

        public final static int configParamsLayout = 0x7f0904bd;

        public final static int config_failed_img = 0x7f0904be;

        public final static int config_layout = 0x7f0904bf;

        public final static int config_select_iv = 0x7f0904c0;

        public final static int config_service_step = 0x7f0904c1;

        public final static int config_service_title_bar = 0x7f0904c2;

        public final static int confirm = 0x7f0904c3;

        public final static int confirmBtn = 0x7f0904c4;

        public final static int confirmPassword = 0x7f0904c5;

        public final static int confirm_btn = 0x7f0904c6;

        public final static int confirm_button = 0x7f0904c7;

        public final static int confirm_password = 0x7f0904c8;

        public final static int confirm_password_visible_view = 0x7f0904c9;

        public final static int congested_tv = 0x7f0904ca;

        public final static int connectBtn = 0x7f0904cb;

        public final static int connect_fail_reason1 = 0x7f0904cc;

        public final static int connect_fail_reason2 = 0x7f0904cd;

        public final static int connect_network_tips = 0x7f0904ce;

        public final static int constantBitRateEdt = 0x7f0904cf;

        public final static int constantBitRateLl = 0x7f0904d0;

        public final static int constraint = 0x7f0904d1;

        /**
         * "constraintLayout", "constraintLayout2" and "constraintLayout3" take consecutive values
         * 0x04d2 to 0x04d4. The suffixes are plain characters; no numbering relation between the views
         * follows from them.
         */
        public final static int constraintLayout = 0x7f0904d2;

        public final static int constraintLayout2 = 0x7f0904d3;

        public final static int constraintLayout3 = 0x7f0904d4;

        public final static int consumeFlowLl = 0x7f0904d5;

        public final static int consumeFlowTv = 0x7f0904d6;

        public final static int consume_window_insets_tag = 0x7f0904d7;

        public final static int contactEt = 0x7f0904d8;

        public final static int contactLayout = 0x7f0904d9;

        public final static int contactStatusLl = 0x7f0904da;

        public final static int contactStatusTv = 0x7f0904db;

        public final static int contact_url = 0x7f0904dc;

        public final static int contact_us = 0x7f0904dd;

        public final static int contact_us_bubble_popup_list_root = 0x7f0904de;

        public final static int contact_us_bubble_popup_root = 0x7f0904df;

        public final static int contact_us_bubble_popup_sv = 0x7f0904e0;

        public final static int contact_us_ll = 0x7f0904e1;

        public final static int contact_us_rl = 0x7f0904e2;

        public final static int contact_us_tv = 0x7f0904e3;

        public final static int contain01 = 0x7f0904e4;

        public final static int container = 0x7f0904e5;

        public final static int container2 = 0x7f0904e6;

        public final static int containerCl = 0x7f0904e7;

        public final static int container_layout = 0x7f0904e8;

        public final static int container_lin = 0x7f0904e9;

        public final static int content = 0x7f0904ea;

        public final static int content1 = 0x7f0904eb;

        public final static int content1Tv = 0x7f0904ec;

        public final static int content2Tv = 0x7f0904ed;

        public final static int contentLayout = 0x7f0904ee;

        public final static int contentLl = 0x7f0904ef;

        public final static int contentPanel = 0x7f0904f0;

        public final static int contentRl = 0x7f0904f1;

        public final static int contentSv = 0x7f0904f2;

        public final static int contentTv = 0x7f0904f3;

        public final static int contentView = 0x7f0904f4;

        public final static int content_container = 0x7f0904f5;

        public final static int content_edit_text = 0x7f0904f6;

        public final static int content_edt = 0x7f0904f7;

        public final static int content_fragment = 0x7f0904f8;

        public final static int content_fragment_container = 0x7f0904f9;

        public final static int content_fragment_container_black_space = 0x7f0904fa;

        public final static int content_itme_layout_ll = 0x7f0904fb;

        public final static int content_layout = 0x7f0904fc;

        public final static int content_limit = 0x7f0904fd;

        public final static int content_ll = 0x7f0904fe;

        public final static int content_subtitle = 0x7f0904ff;

        public final static int content_text_2_view = 0x7f090500;

        public final static int content_text_et = 0x7f090501;

        public final static int content_text_view = 0x7f090502;

        public final static int content_title = 0x7f090503;

        public final static int content_tv = 0x7f090504;

        public final static int content_tv1 = 0x7f090505;

        public final static int content_tv2 = 0x7f090506;

        public final static int content_view = 0x7f090507;

        public final static int contiguous = 0x7f090508;

        public final static int continue_btn = 0x7f090509;

        public final static int continuousVelocity = 0x7f09050a;

        public final static int continuous_check_in_tip = 0x7f09050b;

        public final static int contractLayout = 0x7f09050c;

        public final static int contractTv = 0x7f09050d;

        public final static int contract_ll = 0x7f09050e;

        public final static int control = 0x7f09050f;

        public final static int controlLayout = 0x7f090510;

        public final static int controlTv = 0x7f090511;

        public final static int control_indicator = 0x7f090512;

        public final static int control_layout = 0x7f090513;

        public final static int control_tab = 0x7f090514;

        public final static int controls_shadow = 0x7f090515;

        public final static int controls_wrapper = 0x7f090516;

        public final static int coordinator = 0x7f090517;

        public final static int copy = 0x7f090518;

        public final static int copy_iv = 0x7f090519;

        public final static int copy_tv = 0x7f09051a;

        public final static int corner = 0x7f09051b;

        public final static int correctModeRecyclerView = 0x7f09051c;

        public final static int correctTypeLl1 = 0x7f09051d;

        public final static int correctTypeLl2 = 0x7f09051e;

        public final static int correctTypeLl3 = 0x7f09051f;

        public final static int correctTypeTv = 0x7f090520;

        public final static int correct_tv = 0x7f090521;

        public final static int correct_view_1 = 0x7f090522;

        public final static int correct_view_2 = 0x7f090523;

        public final static int cos = 0x7f090524;

        public final static int countDownBtn = 0x7f090525;

        public final static int countDownHintTv = 0x7f090526;

        public final static int countDownTv = 0x7f090527;

        public final static int count_down_progress = 0x7f090528;

        public final static int count_down_sound_prompt_ll = 0x7f090529;

        public final static int count_time_tv = 0x7f09052a;

        public final static int countdownProgress = 0x7f09052b;

        public final static int countdown_tip1 = 0x7f09052c;

        public final static int countdown_tip2 = 0x7f09052d;

        public final static int counterTv = 0x7f09052e;

        public final static int counterclockwise = 0x7f09052f;

        public final static int country = 0x7f090530;

        public final static int countryTv = 0x7f090531;

        public final static int country_key_tv = 0x7f090532;

        public final static int country_logo_arrow = 0x7f090533;

        public final static int country_logo_iv = 0x7f090534;

        public final static int country_select = 0x7f090535;

        public final static int country_tv = 0x7f090536;

        public final static int cover = 0x7f090537;

        public final static int cover_image = 0x7f090538;

        public final static int cover_iv = 0x7f090539;

        public final static int cradle = 0x7f09053a;

        public final static int create_country_title = 0x7f09053b;

        /**
         * This is the last entry shown, at index 0x053c. Counting from "cellularLostDelayLl" at 0x0377
         * gives 0x053c − 0x0377 = 0x01c5 = 453 steps, so this run holds 454 consecutive IDs with no
         * gaps.
         */
        public final static int create_device_address = 0x7f09053c;

        /*
         * Holds the generated view IDs in this block, one public static final int per name. Each value is
         * a compile-time constant, so Java copies it into every class that reads it. Classes compiled
         * against an older copy keep the old numbers until they are rebuilt. The same fact lets these
         * names serve as labels in a switch inside code built with this class. Names are listed in
         * case-sensitive character order, and values rise by exactly one per entry in that order. Adding
         * or removing a name therefore renumbers every entry after it. Code must refer to the field, never
         * to a copied hex value.
         */
        /**
         * First entry of the run. The block covers 0x7f09053d to 0x7f090700, which is 0x1c4 = 452
         * consecutive values with no gaps. Every value has the high bit clear, so each ID is positive.
         * None can equal 0, or -1 (View.NO_ID), which means "no id".
         */
        public static final int create_device_name = 0x7f09053d;
        public static final int create_device_port = 0x7f09053e;
        public static final int create_device_user_name = 0x7f09053f;
        public static final int create_device_user_pwd = 0x7f090540;
        public static final int create_site_address = 0x7f090541;
        public static final int create_site_address_detail = 0x7f090542;
        public static final int create_site_button = 0x7f090543;
        public static final int create_site_city = 0x7f090544;
        public static final int create_site_layout = 0x7f090545;
        public static final int create_site_name = 0x7f090546;
        public static final int create_site_remind_ly = 0x7f090547;
        public static final int create_site_root_layout = 0x7f090548;
        public static final int create_site_scroll_view = 0x7f090549;
        public static final int create_site_state = 0x7f09054a;
        public static final int create_site_timezone = 0x7f09054b;
        public static final int create_site_title = 0x7f09054c;
        public static final int create_site_tv = 0x7f09054d;
        public static final int create_site_type = 0x7f09054e;
        public static final int create_site_type_layout = 0x7f09054f;
        /**
         * Case-sensitive ordering puts cropImageView before crop_image. 'I' (0x49) sorts before '_'
         * (0x5f), so the camelCase name gets the lower value, 0x7f090550 against 0x7f090551.
         */
        public static final int cropImageView = 0x7f090550;
        public static final int crop_image = 0x7f090551;
        public static final int crop_image_menu_crop = 0x7f090552;
        public static final int crop_image_menu_flip = 0x7f090553;
        public static final int crop_image_menu_flip_horizontally = 0x7f090554;
        public static final int crop_image_menu_flip_vertically = 0x7f090555;
        public static final int crop_image_menu_rotate_left = 0x7f090556;
        public static final int crop_image_menu_rotate_right = 0x7f090557;
        public static final int ctv_top_pop = 0x7f090558;
        public static final int cur_month = 0x7f090559;
        public static final int currentState = 0x7f09055a;
        public static final int current_audio_name = 0x7f09055b;
        public static final int current_path = 0x7f09055c;
        public static final int current_time = 0x7f09055d;
        public static final int custom = 0x7f09055e;
        public static final int customLayout = 0x7f09055f;
        public static final int customPanel = 0x7f090560;
        public static final int customPushTimeGl = 0x7f090561;
        public static final int customPushTimeIv = 0x7f090562;
        public static final int customPushTimeTv = 0x7f090563;
        public static final int custom_choose_job_et = 0x7f090564;
        public static final int custom_choose_job_iv = 0x7f090565;
        public static final int custom_choose_job_layout = 0x7f090566;
        public static final int custom_layout = 0x7f090567;
        public static final int custom_tab_layout = 0x7f090568;
        public static final int custom_text_input_end_view = 0x7f090569;
        public static final int custom_text_input_start_view = 0x7f09056a;
        public static final int custom_time_layout = 0x7f09056b;
        public static final int custom_toolbar_container = 0x7f09056c;
        public static final int customer = 0x7f09056d;
        public static final int cut = 0x7f09056e;
        public static final int cw_layout_operate = 0x7f09056f;
        public static final int cw_layout_operate_btn1 = 0x7f090570;
        public static final int cw_layout_operate_btn2 = 0x7f090571;
        public static final int cw_layout_tab = 0x7f090572;
        public static final int cw_tab_layout_bottom_line = 0x7f090573;
        public static final int cw_tab_layout_content_view = 0x7f090574;
        public static final int cw_tab_layout_img_view = 0x7f090575;
        public static final int cyc_button = 0x7f090576;
        public static final int cyc_rl = 0x7f090577;
        public static final int cylinder = 0x7f090578;
        public static final int dark = 0x7f090579;
        public static final int dashLine = 0x7f09057a;
        public static final int dataBinding = 0x7f09057b;
        public static final int dataLv = 0x7f09057c;
        public static final int data_layout = 0x7f09057d;
        public static final int date = 0x7f09057e;
        public static final int dateText = 0x7f09057f;
        public static final int date_day = 0x7f090580;
        public static final int date_layout = 0x7f090581;
        public static final int date_month = 0x7f090582;
        public static final int date_ok = 0x7f090583;
        public static final int date_picker_actions = 0x7f090584;
        public static final int date_picker_date = 0x7f090585;
        public static final int date_time_day = 0x7f090586;
        public static final int date_time_hour = 0x7f090587;
        public static final int date_time_minute = 0x7f090588;
        public static final int date_time_month = 0x7f090589;
        public static final int date_time_second = 0x7f09058a;
        public static final int date_time_year = 0x7f09058b;
        public static final int date_tv = 0x7f09058c;
        public static final int date_year = 0x7f09058d;
        public static final int datepicker_end_date = 0x7f09058e;
        public static final int datepicker_start_date = 0x7f09058f;
        public static final int datetime = 0x7f090590;
        public static final int datumHeight = 0x7f090591;
        public static final int datumWidth = 0x7f090592;
        public static final int day = 0x7f090593;
        /**
         * day_1_item through day_7_item take consecutive values, 0x7f090594 to 0x7f09059a, a spread of
         * 6. That holds only while no name sorting between them is added. Code that reaches day N as
         * day_1_item + (N - 1) breaks as soon as such a name appears.
         */
        public static final int day_1_item = 0x7f090594;
        public static final int day_2_item = 0x7f090595;
        public static final int day_3_item = 0x7f090596;
        public static final int day_4_item = 0x7f090597;
        public static final int day_5_item = 0x7f090598;
        public static final int day_6_item = 0x7f090599;
        public static final int day_7_item = 0x7f09059a;
        public static final int day_gridview = 0x7f09059b;
        public static final int day_names = 0x7f09059c;
        public static final int day_ralative = 0x7f09059d;
        public static final int day_view = 0x7f09059e;
        public static final int daylightSavingBtn = 0x7f09059f;
        public static final int daylightSavingLly = 0x7f0905a0;
        public static final int daysTv = 0x7f0905a1;
        public static final int days_tv = 0x7f0905a2;
        public static final int ddnsConfigLayout = 0x7f0905a3;
        public static final int ddnsConfigTv = 0x7f0905a4;
        public static final int ddnsIv = 0x7f0905a5;
        public static final int ddnsLayout = 0x7f0905a6;
        public static final int ddnsSwitch = 0x7f0905a7;
        public static final int ddnsSwitchLayout = 0x7f0905a8;
        public static final int ddns_config = 0x7f0905a9;
        public static final int ddns_config_tips = 0x7f0905aa;
        public static final int ddns_detail_iv = 0x7f0905ab;
        public static final int ddns_detail_ll = 0x7f0905ac;
        public static final int ddns_detail_tv = 0x7f0905ad;
        public static final int ddns_layout = 0x7f0905ae;
        public static final int deactivation_mode = 0x7f0905af;
        public static final int deactivation_switch = 0x7f0905b0;
        public static final int deactive_alarm_only_mode = 0x7f0905b1;
        public static final int deactive_config_root = 0x7f0905b2;
        public static final int deactive_confirm = 0x7f0905b3;
        public static final int deactive_entirely_mode = 0x7f0905b4;
        public static final int deactive_lid_only_mode = 0x7f0905b5;
        public static final int deactive_switch = 0x7f0905b6;
        public static final int debug_name = 0x7f0905b7;
        public static final int decelerate = 0x7f0905b8;
        public static final int decelerateAndComplete = 0x7f0905b9;
        public static final int decode = 0x7f0905ba;
        public static final int decode_failed = 0x7f0905bb;
        public static final int decode_succeeded = 0x7f0905bc;
        public static final int decor_content_parent = 0x7f0905bd;
        public static final int default_activity_button = 0x7f0905be;
        public static final int defenceAreaForceArmIv = 0x7f0905bf;
        public static final int defenceAreaForceArmLl = 0x7f0905c0;
        public static final int degree = 0x7f0905c1;
        public static final int delayConfigDesc = 0x7f0905c2;
        public static final int delayConfigGl = 0x7f0905c3;
        public static final int delete = 0x7f0905c4;
        public static final int deleteDeviceTv = 0x7f0905c5;
        public static final int deleteGl = 0x7f0905c6;
        public static final int deleteIv = 0x7f0905c7;
        public static final int deleteTv = 0x7f0905c8;
        public static final int delete_account_layout = 0x7f0905c9;
        public static final int delete_account_tv = 0x7f0905ca;
        public static final int delete_box_close = 0x7f0905cb;
        public static final int delete_box_confirm = 0x7f0905cc;
        public static final int delete_box_proxy_device_rv = 0x7f0905cd;
        public static final int delete_box_proxy_device_tip = 0x7f0905ce;
        public static final int delete_box_tip = 0x7f0905cf;
        public static final int delete_box_title = 0x7f0905d0;
        public static final int delete_btn = 0x7f0905d1;
        public static final int delete_button = 0x7f0905d2;
        public static final int delete_layout = 0x7f0905d3;
        public static final int delete_proxy_device_item_content = 0x7f0905d4;
        public static final int delete_proxy_device_item_img = 0x7f0905d5;
        public static final int delete_proxy_device_item_name = 0x7f0905d6;
        public static final int delete_proxy_device_item_serial = 0x7f0905d7;
        public static final int delivery_or_share_step = 0x7f0905d8;
        public static final int deltaRelative = 0x7f0905d9;
        public static final int demo = 0x7f0905da;
        public static final int dependency_ordering = 0x7f0905db;
        public static final int des = 0x7f0905dc;
        public static final int desTv = 0x7f0905dd;
        public static final int des_tv = 0x7f0905de;
        public static final int descTv = 0x7f0905df;
        public static final int descriptionLayout = 0x7f0905e0;
        public static final int description_text = 0x7f0905e1;
        public static final int description_view = 0x7f0905e2;
        public static final int description_view1 = 0x7f0905e3;
        public static final int description_view2 = 0x7f0905e4;
        public static final int description_view3 = 0x7f0905e5;
        public static final int description_view4 = 0x7f0905e6;
        public static final int design_bottom_sheet = 0x7f0905e7;
        public static final int design_menu_item_action_area = 0x7f0905e8;
        public static final int design_menu_item_action_area_stub = 0x7f0905e9;
        public static final int design_menu_item_text = 0x7f0905ea;
        public static final int design_navigation_view = 0x7f0905eb;
        public static final int detailPage = 0x7f0905ec;
        public static final int detailTextTv = 0x7f0905ed;
        public static final int detail_btn = 0x7f0905ee;
        public static final int detail_info = 0x7f0905ef;
        public static final int detail_tip_img = 0x7f0905f0;
        public static final int detect_tips = 0x7f0905f1;
        public static final int detectorStatusEventCb = 0x7f0905f2;
        public static final int detectorStatusEventLl = 0x7f0905f3;
        public static final int devOptionRv = 0x7f0905f4;
        public static final int dev_ops_tips = 0x7f0905f5;
        public static final int dev_ops_tips_Layout = 0x7f0905f6;
        public static final int dev_ops_tips_close = 0x7f0905f7;
        public static final int dev_ops_tips_tv = 0x7f0905f8;
        /**
         * device1 to device4 sort before deviceAttentionIv because digits come before uppercase
         * letters. They are numbered 0x7f0905f9 to 0x7f0905fc, ahead of every camelCase device name.
         */
        public static final int device1 = 0x7f0905f9;
        public static final int device2 = 0x7f0905fa;
        public static final int device3 = 0x7f0905fb;
        public static final int device4 = 0x7f0905fc;
        public static final int deviceAttentionIv = 0x7f0905fd;
        public static final int deviceBatteryDetectIv = 0x7f0905fe;
        public static final int deviceBatteryDetectLl = 0x7f0905ff;
        public static final int deviceBatteryLostIv = 0x7f090600;
        public static final int deviceBatteryLostLl = 0x7f090601;
        public static final int deviceBatteryLowIv = 0x7f090602;
        public static final int deviceBatteryLowLl = 0x7f090603;
        public static final int deviceDetailLayout = 0x7f090604;
        public static final int deviceDomainTv = 0x7f090605;
        public static final int deviceEl = 0x7f090606;
        public static final int deviceExceptionLayout = 0x7f090607;
        public static final int deviceExceptionTv = 0x7f090608;
        public static final int deviceExistingPermissionLayout = 0x7f090609;
        public static final int deviceFenceRl = 0x7f09060a;
        public static final int deviceIcon = 0x7f09060b;
        public static final int deviceImageLayout = 0x7f09060c;
        public static final int deviceIpTv = 0x7f09060d;
        public static final int deviceIv = 0x7f09060e;
        public static final int deviceLinkageRuleLayout = 0x7f09060f;
        public static final int deviceLinkageRuleOutLayout = 0x7f090610;
        public static final int deviceListLayout = 0x7f090611;
        public static final int deviceMaintainTab = 0x7f090612;
        public static final int deviceMaintainVp = 0x7f090613;
        public static final int deviceModelTv = 0x7f090614;
        /**
         * deviceName (0x7f090615) and device_name (0x7f090668) are separate IDs. A lookup with one
         * does not find a view declared with the other. They sit 0x53 = 83 entries apart because '_'
         * sorts after every letter.
         */
        public static final int deviceName = 0x7f090615;
        /**
         * deviceNameLayout and deviceNamelayout differ only in the case of one letter, yet they are
         * distinct fields with distinct values. Uppercase 'L' sorts first, giving 0x7f090616 against
         * 0x7f090618. Choosing the wrong spelling compiles fine and simply finds a different view or
         * none.
         */
        public static final int deviceNameLayout = 0x7f090616;
        public static final int deviceNameTv = 0x7f090617;
        public static final int deviceNamelayout = 0x7f090618;
        public static final int deviceParamTv = 0x7f090619;
        public static final int deviceRv = 0x7f09061a;
        public static final int deviceSerialNoTv = 0x7f09061b;
        public static final int deviceSerialNumberTv = 0x7f09061c;
        public static final int deviceSerialTv = 0x7f09061d;
        public static final int deviceSnTv = 0x7f09061e;
        public static final int deviceStatusIv = 0x7f09061f;
        public static final int deviceStatusLayout = 0x7f090620;
        public static final int deviceStatusTv = 0x7f090621;
        public static final int deviceTypeEditTv = 0x7f090622;
        public static final int deviceTypeImage = 0x7f090623;
        public static final int deviceTypeIndicate = 0x7f090624;
        public static final int deviceTypeLayout = 0x7f090625;
        public static final int deviceTypeTv = 0x7f090626;
        public static final int deviceUserNameTv = 0x7f090627;
        public static final int deviceVerifyCode = 0x7f090628;
        public static final int deviceVersionTv = 0x7f090629;
        /**
         * The device_ names start here, after deviceVersionTv, because '_' (0x5f) sorts after 'V'
         * (0x56). All camelCase device names therefore come before all underscore device names.
         */
        public static final int device_add_view_parent = 0x7f09062a;
        public static final int device_address_tv = 0x7f09062b;
        public static final int device_areas_permission_item = 0x7f09062c;
        public static final int device_cat_permission_select_view = 0x7f09062d;
        public static final int device_category = 0x7f09062e;
        public static final int device_compatibility_feedback = 0x7f09062f;
        public static final int device_compatibility_tip = 0x7f090630;
        public static final int device_config = 0x7f090631;
        public static final int device_config_fragment_container = 0x7f090632;
        public static final int device_config_permission_item = 0x7f090633;
        public static final int device_content_frameLayout = 0x7f090634;
        public static final int device_continue_msg = 0x7f090635;
        public static final int device_count = 0x7f090636;
        public static final int device_detail_detect_tx = 0x7f090637;
        public static final int device_detail_detect_upgrade_tv = 0x7f090638;
        public static final int device_detail_lan_upgrade_layout = 0x7f090639;
        public static final int device_detail_ll = 0x7f09063a;
        public static final int device_en_certificate_button = 0x7f09063b;
        public static final int device_en_certificate_layout = 0x7f09063c;
        public static final int device_en_certificate_text = 0x7f09063d;
        public static final int device_error_detail_tv = 0x7f09063e;
        public static final int device_error_tv = 0x7f09063f;
        public static final int device_exception_expandable_iv = 0x7f090640;
        public static final int device_exception_layout = 0x7f090641;
        public static final int device_exception_selected_iv = 0x7f090642;
        public static final int device_filter = 0x7f090643;
        public static final int device_filter_recycler_view = 0x7f090644;
        public static final int device_filter_text = 0x7f090645;
        public static final int device_filter_text_iv = 0x7f090646;
        public static final int device_filter_text_tv = 0x7f090647;
        public static final int device_general_name = 0x7f090648;
        public static final int device_icon = 0x7f090649;
        public static final int device_id_name_tv = 0x7f09064a;
        public static final int device_id_tv = 0x7f09064b;
        public static final int device_image = 0x7f09064c;
        public static final int device_image_iv = 0x7f09064d;
        public static final int device_img_layout = 0x7f09064e;
        public static final int device_info_arrow = 0x7f09064f;
        public static final int device_info_layout = 0x7f090650;
        public static final int device_item = 0x7f090651;
        public static final int device_iv = 0x7f090652;
        public static final int device_kwh = 0x7f090653;
        public static final int device_lang_change_title = 0x7f090654;
        public static final int device_language_layout = 0x7f090655;
        public static final int device_language_tv = 0x7f090656;
        public static final int device_line = 0x7f090657;
        public static final int device_list = 0x7f090658;
        public static final int device_list_no_data = 0x7f090659;
        public static final int device_list_recycler_view = 0x7f09065a;
        public static final int device_list_rv = 0x7f09065b;
        public static final int device_manager_switch = 0x7f09065c;
        public static final int device_manager_switch_masking = 0x7f09065d;
        public static final int device_mode_display = 0x7f09065e;
        public static final int device_model_divider = 0x7f09065f;
        public static final int device_model_et = 0x7f090660;
        public static final int device_model_iv = 0x7f090661;
        public static final int device_model_layout = 0x7f090662;
        public static final int device_model_tv = 0x7f090663;
        public static final int device_models_container = 0x7f090664;
        public static final int device_modify_title = 0x7f090665;
        public static final int device_more_config = 0x7f090666;
        public static final int device_more_iv = 0x7f090667;
        public static final int device_name = 0x7f090668;
        public static final int device_name_edit = 0x7f090669;
        public static final int device_name_edit_root = 0x7f09066a;
        public static final int device_name_et = 0x7f09066b;
        public static final int device_name_line = 0x7f09066c;
        public static final int device_name_tv = 0x7f09066d;
        public static final int device_no_tv = 0x7f09066e;
        public static final int device_not_connect_warming_layout = 0x7f09066f;
        public static final int device_num_tv = 0x7f090670;
        public static final int device_offline_num_tv = 0x7f090671;
        public static final int device_offline_tv = 0x7f090672;
        public static final int device_password = 0x7f090673;
        public static final int device_password_et = 0x7f090674;
        public static final int device_password_line = 0x7f090675;
        public static final int device_permission_config_view = 0x7f090676;
        public static final int device_permission_list = 0x7f090677;
        public static final int device_playback_iv = 0x7f090678;
        public static final int device_playback_permission_item = 0x7f090679;
        public static final int device_preview_iv = 0x7f09067a;
        public static final int device_preview_permission_item = 0x7f09067b;
        public static final int device_pwd_verify_Btn = 0x7f09067c;
        public static final int device_reboot = 0x7f09067d;
        public static final int device_recycler_view = 0x7f09067e;
        public static final int device_remind_img = 0x7f09067f;
        public static final int device_remote_config = 0x7f090680;
        public static final int device_result_tv = 0x7f090681;
        public static final int device_rl = 0x7f090682;
        public static final int device_serial = 0x7f090683;
        public static final int device_serial_tv = 0x7f090684;
        public static final int device_setting = 0x7f090685;
        public static final int device_share_root = 0x7f090686;
        public static final int device_share_switch = 0x7f090687;
        public static final int device_share_tip = 0x7f090688;
        public static final int device_share_title = 0x7f090689;
        public static final int device_site = 0x7f09068a;
        public static final int device_started_checkbox = 0x7f09068b;
        public static final int device_status_ll = 0x7f09068c;
        public static final int device_status_view = 0x7f09068d;
        public static final int device_sync_time = 0x7f09068e;
        public static final int device_sync_time_close = 0x7f09068f;
        public static final int device_sync_time_layout = 0x7f090690;
        public static final int device_sync_time_tips = 0x7f090691;
        public static final int device_test_container = 0x7f090692;
        public static final int device_test_content_tv = 0x7f090693;
        public static final int device_test_image_view = 0x7f090694;
        public static final int device_test_ll = 0x7f090695;
        public static final int device_test_loading_layout = 0x7f090696;
        public static final int device_test_media_view = 0x7f090697;
        public static final int device_test_multi = 0x7f090698;
        public static final int device_test_retry_layout = 0x7f090699;
        public static final int device_test_sensitivity_ll = 0x7f09069a;
        public static final int device_test_tip_tv = 0x7f09069b;
        public static final int device_title = 0x7f09069c;
        public static final int device_title_content = 0x7f09069d;
        public static final int device_title_layout = 0x7f09069e;
        public static final int device_to_add_site_location_tv = 0x7f09069f;
        public static final int device_to_be_online_layout = 0x7f0906a0;
        public static final int device_total_root_view = 0x7f0906a1;
        public static final int device_tv = 0x7f0906a2;
        public static final int device_type_icon = 0x7f0906a3;
        public static final int device_type_image = 0x7f0906a4;
        public static final int device_type_item = 0x7f0906a5;
        public static final int device_type_iv = 0x7f0906a6;
        public static final int device_type_list = 0x7f0906a7;
        public static final int device_type_name = 0x7f0906a8;
        public static final int device_upgrade = 0x7f0906a9;
        public static final int device_upgrade_button = 0x7f0906aa;
        public static final int device_upgrade_iv = 0x7f0906ab;
        public static final int device_version_tv = 0x7f0906ac;
        public static final int device_warning_remind = 0x7f0906ad;
        /**
         * devices_rv follows the whole device_ run because 's' sorts after '_'. Its value, 0x7f0906ae,
         * is one past device_warning_remind.
         */
        public static final int devices_rv = 0x7f0906ae;
        public static final int devops_layout = 0x7f0906af;
        public static final int dftBtn = 0x7f0906b0;
        public static final int dhcp_root = 0x7f0906b1;
        public static final int dhcp_set_tips = 0x7f0906b2;
        public static final int diagnose_result_sv = 0x7f0906b3;
        public static final int dialPhoneNoEdt = 0x7f0906b4;
        public static final int dialPhoneNoLl = 0x7f0906b5;
        public static final int dialPhoneNoTv = 0x7f0906b6;
        public static final int dialPwdEdt = 0x7f0906b7;
        public static final int dialPwdLl = 0x7f0906b8;
        public static final int dialogContainer = 0x7f0906b9;
        public static final int dialog_button = 0x7f0906ba;
        public static final int dialog_button_layout = 0x7f0906bb;
        public static final int dialog_content = 0x7f0906bc;
        public static final int dialog_divider_layout = 0x7f0906bd;
        public static final int dialog_icon = 0x7f0906be;
        public static final int dialog_message = 0x7f0906bf;
        public static final int dialog_negative_btn = 0x7f0906c0;
        public static final int dialog_positive_btn = 0x7f0906c1;
        public static final int dialog_title = 0x7f0906c2;
        public static final int dialog_title_2 = 0x7f0906c3;
        public static final int dimensions = 0x7f0906c4;
        public static final int direct = 0x7f0906c5;
        public static final int direct_config_state = 0x7f0906c6;
        public static final int disableFunctionKeysIv = 0x7f0906c7;
        public static final int disableFunctionKeysLl = 0x7f0906c8;
        public static final int disableHome = 0x7f0906c9;
        public static final int disableIntraAutoTransition = 0x7f0906ca;
        public static final int disablePostScroll = 0x7f0906cb;
        public static final int disableScroll = 0x7f0906cc;
        public static final int disable_if_data_not_changed = 0x7f0906cd;
        public static final int disarmArmBroadcastingIv = 0x7f0906ce;
        public static final int disarmArmBroadcastingLl = 0x7f0906cf;
        public static final int disarmAuthLl = 0x7f0906d0;
        public static final int disarmAuthTv = 0x7f0906d1;
        public static final int disarmContactStatusLl = 0x7f0906d2;
        public static final int disarmContactStatusTv = 0x7f0906d3;
        public static final int disarmPulseDurationLl = 0x7f0906d4;
        public static final int disarmPulseDurationTv = 0x7f0906d5;
        public static final int disarmRelayModeLl = 0x7f0906d6;
        public static final int disarmRelayModeTv = 0x7f0906d7;
        public static final int disarm_ll = 0x7f0906d8;
        public static final int disarming = 0x7f0906d9;
        public static final int disarming_count = 0x7f0906da;
        public static final int disarming_label = 0x7f0906db;
        public static final int disconnected_status_tv = 0x7f0906dc;
        public static final int discrete = 0x7f0906dd;
        public static final int disjoint = 0x7f0906de;
        public static final int dismiss = 0x7f0906df;
        public static final int divide = 0x7f0906e0;
        public static final int divide_line = 0x7f0906e1;
        public static final int divider = 0x7f0906e2;
        public static final int divider2 = 0x7f0906e3;
        public static final int divider_view = 0x7f0906e4;
        public static final int dmIv = 0x7f0906e5;
        public static final int dome = 0x7f0906e6;
        public static final int door_control_list_group_divider = 0x7f0906e7;
        public static final int doorbell_hint = 0x7f0906e8;
        public static final int doorbell_introduce_layout = 0x7f0906e9;
        public static final int doorbell_reset_tips = 0x7f0906ea;
        public static final int doorbell_wifi_layout = 0x7f0906eb;
        public static final int double_light_btn = 0x7f0906ec;
        public static final int down_hpc_login_layout = 0x7f0906ed;
        public static final int down_third_login_img = 0x7f0906ee;
        public static final int down_third_login_layout = 0x7f0906ef;
        public static final int download_btn = 0x7f0906f0;
        public static final int download_button_layout = 0x7f0906f1;
        public static final int download_center_btn = 0x7f0906f2;
        public static final int download_center_item_layout = 0x7f0906f3;
        public static final int download_center_list = 0x7f0906f4;
        public static final int download_current_button = 0x7f0906f5;
        public static final int download_current_video = 0x7f0906f6;
        public static final int download_error_icon = 0x7f0906f7;
        public static final int download_hint = 0x7f0906f8;
        public static final int download_iv = 0x7f0906f9;
        public static final int download_more = 0x7f0906fa;
        public static final int download_progress_bar = 0x7f0906fb;
        public static final int download_status_tips = 0x7f0906fc;
        public static final int download_task_header = 0x7f0906fd;
        public static final int download_tv = 0x7f0906fe;
        public static final int download_video_name = 0x7f0906ff;
        /**
         * Last entry of the run, at 0x7f090700. Its distance from create_device_name gives the entry
         * count minus one: 0x700 - 0x53d = 0x1c3 = 451.
         */
        public static final int download_video_time = 0x7f090700;

        // Generated class holding public static final integer view-identifier constants used to
        // look up UI elements.
        /**
         * Each value is a compile-time constant, so javac copies the number into every class that
         * reads it rather than linking to this field. If a value here changes and a caller is not
         * recompiled, that caller keeps the old number and looks up the wrong view or none at all.
         */
        public static final int pop_banner=0x7f09117c;
        public static final int pop_bind_account=0x7f09117d;
        public static final int pop_close=0x7f09117e;
        public static final int pop_close_btn=0x7f09117f;
        public static final int pop_content=0x7f091180;
        public static final int pop_content_tv=0x7f091181;
        public static final int pop_go_link_btn=0x7f091182;
        public static final int pop_root=0x7f091183;
        public static final int pop_title=0x7f091184;
        public static final int pop_title_tv=0x7f091185;
        /**
         * Order is by character code, not by word. Uppercase letters sort before the underscore, so
         * popupRoot at 0x7f091186 comes before popup_lv at 0x7f091187.
         */
        public static final int popupRoot=0x7f091186;
        public static final int popup_lv=0x7f091187;
        public static final int popuplayout=0x7f091188;
        public static final int portCenterGuideline=0x7f091189;
        public static final int portCl=0x7f09118a;
        public static final int portDeviceNameCl=0x7f09118b;
        public static final int portDeviceNameTv=0x7f09118c;
        public static final int portDeviceTv=0x7f09118d;
        public static final int portIndexTv=0x7f09118e;
        public static final int portIv=0x7f09118f;
        public static final int portLl=0x7f091190;
        public static final int portMappingModeLayout=0x7f091191;
        public static final int portMappingModeTv=0x7f091192;
        public static final int portStatusCl=0x7f091193;
        public static final int portStatusLl=0x7f091194;
        public static final int portStatusNameTv=0x7f091195;
        public static final int portStatusTv=0x7f091196;
        public static final int portTypeLl=0x7f091197;
        public static final int portTypeTv=0x7f091198;
        public static final int portVlanCl=0x7f091199;
        public static final int portVlanNameTv=0x7f09119a;
        public static final int portVlanTv=0x7f09119b;
        public static final int port_clip_hint_text=0x7f09119c;
        public static final int port_download_cv=0x7f09119d;
        public static final int port_download_layout=0x7f09119e;
        public static final int port_download_result_tip=0x7f09119f;
        public static final int port_title_bar=0x7f0911a0;
        public static final int portrait_title_bar=0x7f0911a1;
        /**
         * position, positionPopupContainer and positionTv are unrelated constants, 0x7f0911a2 to
         * 0x7f0911a4. Sharing a prefix gives no grouping or containment between the views they name.
         */
        public static final int position=0x7f0911a2;
        public static final int positionPopupContainer=0x7f0911a3;
        public static final int positionTv=0x7f0911a4;
        /**
         * Lowercase letters sort after uppercase ones, so positionname follows positionTv even though
         * it reads as the shorter name.
         */
        public static final int positionname=0x7f0911a5;
        public static final int postLayout=0x7f0911a6;
        public static final int post_recycler=0x7f0911a7;
        public static final int preferences_detail=0x7f0911a8;
        public static final int preferences_header=0x7f0911a9;
        public static final int preferences_sliding_pane_layout=0x7f0911aa;
        public static final int prepare_associated=0x7f0911ab;
        public static final int preset_arrow_button=0x7f0911ac;
        public static final int preset_indicator=0x7f0911ad;
        public static final int preset_layout=0x7f0911ae;
        public static final int preset_list=0x7f0911af;
        public static final int preset_list_rv=0x7f0911b0;
        public static final int preset_name=0x7f0911b1;
        public static final int preset_tab=0x7f0911b2;
        public static final int preset_title_layout=0x7f0911b3;
        public static final int pressed=0x7f0911b4;
        public static final int previewImage=0x7f0911b5;
        public static final int previewLoadingIv=0x7f0911b6;
        public static final int preview_config_container=0x7f0911b7;
        public static final int preview_config_root=0x7f0911b8;
        public static final int preview_layout=0x7f0911b9;
        public static final int preview_playlist_container=0x7f0911ba;
        public static final int preview_ptz_content=0x7f0911bb;
        public static final int preview_select_iv=0x7f0911bc;
        public static final int preview_tool_bar=0x7f0911bd;
        public static final int preview_view=0x7f0911be;
        public static final int previous=0x7f0911bf;
        public static final int privacy_mask_btn=0x7f0911c0;
        public static final int privacy_mask_iv=0x7f0911c1;
        public static final int privacy_mask_layout=0x7f0911c2;
        public static final int privacy_mask_tv=0x7f0911c3;
        public static final int privacy_permission_switch=0x7f0911c4;
        public static final int privacy_protection=0x7f0911c5;
        public static final int private_clear_area=0x7f0911c6;
        public static final int private_delete_area=0x7f0911c7;
        public static final int private_draw_area=0x7f0911c8;
        public static final int private_draw_area_layout=0x7f0911c9;
        public static final int private_draw_area_view=0x7f0911ca;
        public static final int private_draw_cancel=0x7f0911cb;
        public static final int private_draw_confirm=0x7f0911cc;
        public static final int private_draw_region_name=0x7f0911cd;
        public static final int private_draw_region_name_img=0x7f0911ce;
        public static final int products_recycler=0x7f0911cf;
        /**
         * Each progress variant below is its own id. Which one a screen uses depends on the layout it
         * inflates, and a lookup with the wrong one finds nothing.
         */
        public static final int progress=0x7f0911d0;
        public static final int progressBar=0x7f0911d1;
        public static final int progressBar1=0x7f0911d2;
        public static final int progress_bar=0x7f0911d3;
        public static final int progress_circular=0x7f0911d4;
        public static final int progress_horizontal=0x7f0911d5;
        public static final int progress_language=0x7f0911d6;
        public static final int progress_ll=0x7f0911d7;
        /**
         * Because values depend only on sorted position, two screens that reuse the same id name, such
         * as progress_tips, share one value. Their layouts may each declare it, and a lookup returns
         * whichever matching view the search reaches in the tree it is given.
         */
        public static final int progress_tips=0x7f0911d8;
        public static final int progressbar=0x7f0911d9;
        public static final int progressbar_btn=0x7f0911da;
        public static final int prompt=0x7f0911db;
        public static final int prompt_content=0x7f0911dc;
        public static final int prompt_tv=0x7f0911dd;
        public static final int protal_title=0x7f0911de;
        public static final int proxyDeviceOfflineIv=0x7f0911df;
        public static final int proxyStatusTv=0x7f0911e0;
        public static final int proxy_box_layout=0x7f0911e1;
        public static final int proxy_box_tv=0x7f0911e2;
        public static final int proxy_channel_close=0x7f0911e3;
        public static final int proxy_channel_confirm=0x7f0911e4;
        public static final int proxy_channel_layout=0x7f0911e5;
        public static final int proxy_channel_refresh_layout=0x7f0911e6;
        public static final int proxy_channel_rv=0x7f0911e7;
        public static final int proxy_channel_tip=0x7f0911e8;
        public static final int proxy_channel_title=0x7f0911e9;
        public static final int proxy_channel_tv=0x7f0911ea;
        public static final int proxy_device_name_tv=0x7f0911eb;
        public static final int proxy_device_root=0x7f0911ec;
        public static final int proxy_devices_layout=0x7f0911ed;
        public static final int proxy_info_layout=0x7f0911ee;
        public static final int proxy_info_tip=0x7f0911ef;
        public static final int proxy_offline_close=0x7f0911f0;
        public static final int proxy_offline_confirm=0x7f0911f1;
        public static final int proxy_offline_tip=0x7f0911f2;
        public static final int proxy_offline_title=0x7f0911f3;
        /**
         * These four sort by the spelled-out word, so four, one, three and two get 0x7f0911f4 to
         * 0x7f0911f7 in that order. The numeric order of the ids does not follow the step order. A
         * step index cannot be derived by adding an offset to one of these values.
         */
        public static final int psd_level_step_four_img=0x7f0911f4;
        public static final int psd_level_step_one_img=0x7f0911f5;
        public static final int psd_level_step_three_img=0x7f0911f6;
        public static final int psd_level_step_two_img=0x7f0911f7;
        public static final int ptz=0x7f0911f8;
        public static final int ptzActionLayout=0x7f0911f9;
        public static final int ptzActionTv=0x7f0911fa;
        public static final int ptz_action_auto_patrol_img=0x7f0911fb;
        public static final int ptz_action_auto_patrol_tv=0x7f0911fc;
        public static final int ptz_action_preset_img=0x7f0911fd;
        public static final int ptz_action_preset_next_img=0x7f0911fe;
        /**
         * The count carries straight past a byte boundary. ptz_action_wiper_img is 0x7f0911ff and the
         * next entry, ptz_btn, is 0x7f091200.
         */
        public static final int ptz_action_wiper_img=0x7f0911ff;
        /**
         * ptz_btn and ptz_button are separate ids with separate values. A view declared with one is
         * not found by looking it up with the other. Android's findViewById returns null when no view
         * in the searched tree carries the given id.
         */
        public static final int ptz_btn=0x7f091200;
        public static final int ptz_button=0x7f091201;
        public static final int ptz_collapse_close_iv=0x7f091202;
        public static final int ptz_collapse_iv=0x7f091203;
        public static final int ptz_content_layout=0x7f091204;
        public static final int ptz_control_layout=0x7f091205;
        public static final int ptz_ctrl2_ll=0x7f091206;
        public static final int ptz_focus_layout=0x7f091207;
        public static final int ptz_iris_layout=0x7f091208;
        public static final int ptz_land_collapse_layout=0x7f091209;
        public static final int ptz_land_expand_layout=0x7f09120a;
        public static final int ptz_land_panel_layout=0x7f09120b;
        public static final int ptz_more_arrow_iv=0x7f09120c;
        public static final int ptz_more_layout=0x7f09120d;
        public static final int ptz_more_title_layout=0x7f09120e;
        public static final int ptz_rl=0x7f09120f;
        public static final int ptz_root_layout=0x7f091210;
        public static final int ptz_rotate_control_layout=0x7f091211;
        public static final int ptz_speed_bar=0x7f091212;
        public static final int ptz_speed_title_tv=0x7f091213;
        public static final int ptz_speed_value_tv=0x7f091214;
        public static final int ptz_tip1=0x7f091215;
        public static final int ptz_tracking_layout=0x7f091216;
        public static final int ptz_zoom_layout=0x7f091217;
        public static final int pullDownLayout=0x7f091218;
        public static final int pullToRefresh=0x7f091219;
        public static final int pull_down_iv=0x7f09121a;
        public static final int pull_out=0x7f09121b;
        public static final int pulseDurationLl=0x7f09121c;
        public static final int pulseDurationTv=0x7f09121d;
        public static final int pushDateIndexLayout=0x7f09121e;
        public static final int pushDateIndexTv=0x7f09121f;
        public static final int pushDateLayout=0x7f091220;
        public static final int pushDateTv=0x7f091221;
        public static final int pushEndTimeLayout=0x7f091222;
        public static final int pushEndTimeTv=0x7f091223;
        public static final int pushStartTimeLayout=0x7f091224;
        public static final int pushStartTimeTv=0x7f091225;
        public static final int push_detail_layout=0x7f091226;
        public static final int push_message_rl=0x7f091227;
        public static final int pwdAIL=0x7f091228;
        public static final int pwdInputLayout=0x7f091229;
        public static final int pwd_status_cb=0x7f09122a;
        public static final int pwd_status_cb_duress=0x7f09122b;
        public static final int pwd_status_cb_keypad=0x7f09122c;
        public static final int qos_config_state=0x7f09122d;
        public static final int qr_code_tip=0x7f09122e;
        public static final int qr_image=0x7f09122f;
        public static final int qr_image_layout=0x7f091230;
        public static final int qrcode_configwifi_tv=0x7f091231;
        public static final int qrcode_iv=0x7f091232;
        public static final int qrcode_locked_hint_layout=0x7f091233;
        public static final int qrcode_nolock_textview=0x7f091234;
        public static final int qrcode_password_edittext=0x7f091235;
        public static final int qrcode_pwd_input_layout=0x7f091236;
        public static final int qrcode_result_view=0x7f091237;
        public static final int qrcode_scanner_view=0x7f091238;
        public static final int qrcode_wifi_tv=0x7f091239;
        public static final int quality_btn_placeholder=0x7f09123a;
        public static final int quality_button=0x7f09123b;
        public static final int queryingCameraRyt=0x7f09123c;
        public static final int querying_camera_tv=0x7f09123d;
        public static final int question_fl=0x7f09123e;
        public static final int questionnaire=0x7f09123f;
        public static final int questionnaire_list=0x7f091240;
        public static final int questionnaire_name=0x7f091241;
        public static final int questionnaires_image=0x7f091242;
        public static final int quick_operate_switch=0x7f091243;
        public static final int quit=0x7f091244;
        public static final int quit_add_btn=0x7f091245;
        public static final int quit_add_tv=0x7f091246;
        public static final int quit_button=0x7f091247;
        public static final int radio=0x7f091248;
        public static final int radioBox=0x7f091249;
        public static final int range=0x7f09124a;
        public static final int rateCl=0x7f09124b;
        public static final int rateNameTv=0x7f09124c;
        public static final int rateTv=0x7f09124d;
        public static final int rate_text=0x7f09124e;
        public static final int ratio=0x7f09124f;
        /**
         * The numbered suffixes here are single digits, so text order matches numeric order: rb_arc1
         * through rb_arc3 run 0x7f091250 to 0x7f091252. A tenth entry would sort between 1 and 2 and
         * shift the values after it.
         */
        public static final int rb_arc1=0x7f091250;
        public static final int rb_arc2=0x7f091251;
        public static final int rb_arc3=0x7f091252;
        public static final int rb_email1=0x7f091253;
        public static final int rb_email2=0x7f091254;
        public static final int rb_ftp1=0x7f091255;
        public static final int rb_ftp2=0x7f091256;
        public static final int re_download_button=0x7f091257;
        public static final int real_button=0x7f091258;
        public static final int reason=0x7f091259;
        public static final int receiveModeLayout=0x7f09125a;
        public static final int receiveTypeLayout=0x7f09125b;
        public static final int receiverTv=0x7f09125c;
        public static final int reconfig_btn=0x7f09125d;
        public static final int record_count_tv=0x7f09125e;
        public static final int record_date_add_iv=0x7f09125f;
        public static final int record_date_subtract_iv=0x7f091260;
        public static final int record_date_tv=0x7f091261;
        public static final int record_duration_tv=0x7f091262;
        public static final int record_empty_layout=0x7f091263;
        public static final int record_filter_layout=0x7f091264;
        public static final int record_info=0x7f091265;
        public static final int record_info_container=0x7f091266;
        public static final int record_list_layout=0x7f091267;
        public static final int record_load_failure_layout=0x7f091268;
        public static final int record_load_failure_no_data_layout=0x7f091269;
        public static final int record_loading_layout=0x7f09126a;
        public static final int record_play_iv=0x7f09126b;
        public static final int record_search_mode_rv=0x7f09126c;
        public static final int record_segment_list=0x7f09126d;
        public static final int record_smart_search_list_layout=0x7f09126e;
        public static final int record_snap_iv=0x7f09126f;
        public static final int record_snap_rl=0x7f091270;
        public static final int record_start_time_tv=0x7f091271;
        public static final int record_time_tv=0x7f091272;
        public static final int record_type_iv=0x7f091273;
        public static final int record_type_list=0x7f091274;
        public static final int record_type_ll=0x7f091275;
        public static final int record_type_tv=0x7f091276;
        public static final int rectangle=0x7f091277;
        public static final int rectangles=0x7f091278;
        public static final int recycle_view=0x7f091279;
        /**
         * recyclerView, recycler_view and recycle_view are three distinct constants, 0x7f09127a,
         * 0x7f09127d and 0x7f091279. A lookup must use exactly the name the layout declares.
         */
        public static final int recyclerView=0x7f09127a;
        public static final int recyclerViewBanner=0x7f09127b;
        public static final int recycler_install_list=0x7f09127c;
        public static final int recycler_view=0x7f09127d;
        public static final int recycler_view_extdev=0x7f09127e;
        public static final int recycler_view_scene=0x7f09127f;
        public static final int recycler_view_subsystem=0x7f091280;
        public static final int recyclerview_bottom=0x7f091281;
        public static final int recyclerview_top=0x7f091282;
        public static final int red_dot=0x7f091283;
        public static final int red_quick_glint=0x7f091284;
        public static final int reference_root=0x7f091285;
        public static final int refresh=0x7f091286;
        public static final int refreshLayout=0x7f091287;
        public static final int refresh_btn=0x7f091288;
        public static final int refresh_img=0x7f091289;
        public static final int refresh_iv=0x7f09128a;
        public static final int refresh_network=0x7f09128b;
        public static final int refresh_network_layout=0x7f09128c;
        public static final int refresh_status_textview=0x7f09128d;
        public static final int refresh_version=0x7f09128e;
        public static final int registerAuthCode=0x7f09128f;
        public static final int registerButton=0x7f091290;
        public static final int registerDeviceTypeGl=0x7f091291;
        public static final int registerDeviceTypeIv=0x7f091292;
        public static final int registerDeviceTypeTv=0x7f091293;
        public static final int registerInviteCode=0x7f091294;
        public static final int registerTv=0x7f091295;
        public static final int registerVerifyCode=0x7f091296;
        public static final int register_auth_code_cetvw=0x7f091297;
        public static final int register_btn=0x7f091298;
        public static final int register_button=0x7f091299;
        public static final int register_company_tax=0x7f09129a;
        public static final int register_company_website=0x7f09129b;
        public static final int register_country_region=0x7f09129c;
        public static final int register_desc=0x7f09129d;
        public static final int register_email_tw=0x7f09129e;
        public static final int register_exclude_country_layout=0x7f09129f;
        public static final int register_invite_code=0x7f0912a0;
        public static final int register_invite_code_layout=0x7f0912a1;
        public static final int register_layout=0x7f0912a2;
        public static final int register_parent_layout=0x7f0912a3;
        public static final int register_phone_index_arrow=0x7f0912a4;
        public static final int register_phone_index_tv=0x7f0912a5;
        public static final int register_phone_num=0x7f0912a6;
        public static final int register_security_code=0x7f0912a7;
        public static final int register_security_code_layout=0x7f0912a8;
        public static final int register_sign_in_btn=0x7f0912a9;
        public static final int register_sign_in_button=0x7f0912aa;
        public static final int register_verify_code=0x7f0912ab;
        public static final int relate_button=0x7f0912ac;
        public static final int relate_channel_layout=0x7f0912ad;
        public static final int relate_channel_title=0x7f0912ae;
        public static final int related_device_name_item=0x7f0912af;
        public static final int related_device_type_item=0x7f0912b0;
        public static final int relayModeLl=0x7f0912b1;
        public static final int relayModeTv=0x7f0912b2;
        public static final int relay_list_view=0x7f0912b3;
        public static final int release_note_failed_load_layout=0x7f0912b4;
        public static final int release_note_failed_load_tv=0x7f0912b5;
        public static final int release_note_reload_tv=0x7f0912b6;
        public static final int release_note_root=0x7f0912b7;
        public static final int release_note_web_progress=0x7f0912b8;
        /**
         * release_note_web_view and release_note_webview are different ids, 0x7f0912b9 and 0x7f0912ba.
         * Removing the underscore from a name in a layout changes which constant applies.
         */
        public static final int release_note_web_view=0x7f0912b9;
        public static final int release_note_webview=0x7f0912ba;
        public static final int reload_tv=0x7f0912bb;
        public static final int relogin_tip=0x7f0912bc;
        public static final int relogin_tip_text=0x7f0912bd;
        public static final int remainBytesTv=0x7f0912be;
        public static final int remakes_password_complete_btn=0x7f0912bf;
        public static final int remakes_password_confirm_et=0x7f0912c0;
        public static final int remakes_password_confirm_tv=0x7f0912c1;
        public static final int remakes_password_new_et=0x7f0912c2;
        public static final int remakes_password_new_tv=0x7f0912c3;
        public static final int remark=0x7f0912c4;
        public static final int remarks_layout=0x7f0912c5;
        public static final int remember_select=0x7f0912c6;
        public static final int remember_select_layout=0x7f0912c7;
        public static final int remember_select_tips=0x7f0912c8;
        public static final int remind=0x7f0912c9;
        public static final int remindIv=0x7f0912ca;
        public static final int remindTv=0x7f0912cb;
        public static final int reminderPeriodLayout=0x7f0912cc;
        public static final int reminderPeriodNameTv=0x7f0912cd;
        public static final int reminderPeriodTv=0x7f0912ce;
        public static final int reminderSwitch=0x7f0912cf;
        public static final int reminderTv=0x7f0912d0;
        public static final int remote_batch_config=0x7f0912d1;
        public static final int remote_dev_sta_layout=0x7f0912d2;
        public static final int remote_dev_sta_tv=0x7f0912d3;
        public static final int remote_device_debug_layout=0x7f0912d4;
        public static final int remote_device_debug_status=0x7f0912d5;
        public static final int remote_log_collect_layout=0x7f0912d6;
        public static final int remote_log_state_tv=0x7f0912d7;
        public static final int remote_maintenance_layout=0x7f0912d8;
        public static final int remote_maintenance_tv=0x7f0912d9;
        public static final int remote_password_reset=0x7f0912da;
        public static final int remoteplayback_capture_iv=0x7f0912db;
        public static final int remoteplayback_capture_rl=0x7f0912dc;
        public static final int remoteplayback_capture_watermark_iv=0x7f0912dd;
        public static final int remoteplayback_page_ly=0x7f0912de;
        public static final int remove_btn=0x7f0912df;
        public static final int repeat=0x7f0912e0;
        public static final int repeat_btn=0x7f0912e1;
        public static final int report_drawn=0x7f0912e2;
        public static final int requireTv=0x7f0912e3;
        public static final int res_name=0x7f0912e4;
        public static final int res_select_iv=0x7f0912e5;
        public static final int reset=0x7f0912e6;
        public static final int reset_btn=0x7f0912e7;
        public static final int reset_layout=0x7f0912e8;
        public static final int reset_password_layout=0x7f0912e9;
        public static final int reset_tips=0x7f0912ea;
        public static final int reset_tv=0x7f0912eb;
        public static final int resource_image_ll=0x7f0912ec;
        public static final int resource_list=0x7f0912ed;
        public static final int resource_name_tv=0x7f0912ee;
        public static final int resource_online_state_iv=0x7f0912ef;
        public static final int resource_play_state_iv=0x7f0912f0;
        public static final int resource_select_ok_button=0x7f0912f1;
        public static final int resource_select_state_iv=0x7f0912f2;
        public static final int resource_snap_iv=0x7f0912f3;
        public static final int responder=0x7f0912f4;
        public static final int responderRv=0x7f0912f5;
        public static final int responder_action=0x7f0912f6;
        public static final int responder_list_layout=0x7f0912f7;
        public static final int restReminderView=0x7f0912f8;
        public static final int restart=0x7f0912f9;
        public static final int restartSystemTv=0x7f0912fa;
        public static final int restart_preview=0x7f0912fb;
        public static final int restart_tv=0x7f0912fc;
        public static final int retrieve_email_et=0x7f0912fd;
        public static final int retrieve_email_tv=0x7f0912fe;
        public static final int retrieve_password_complete_btn=0x7f0912ff;
        public static final int retrieve_password_confirm_et=0x7f091300;
        public static final int retrieve_password_confirm_tv=0x7f091301;
        public static final int retrieve_password_email_et=0x7f091302;
        public static final int retrieve_password_email_tv=0x7f091303;
        public static final int retrieve_password_new_et=0x7f091304;
        public static final int retrieve_password_new_tv=0x7f091305;
        public static final int retrieve_password_original_et=0x7f091306;
        public static final int retrieve_password_original_tv=0x7f091307;
        public static final int retrieve_password_security_code_et=0x7f091308;
        public static final int retrieve_password_security_code_layout=0x7f091309;
        public static final int retrieve_password_security_code_tv=0x7f09130a;
        public static final int retrieve_password_send_security_code_iv=0x7f09130b;
        public static final int retrieve_password_send_security_code_tv=0x7f09130c;
        public static final int retrieve_password_title=0x7f09130d;
        public static final int retrive_password_tv=0x7f09130e;
        /**
         * The retry group holds many near-identical names, including retry, retryBtn, retry_btn and
         * retry_button. Each has its own value, and none stands in for another.
         */
        public static final int retry=0x7f09130f;
        public static final int retryBtn=0x7f091310;
        public static final int retryTemplateTv=0x7f091311;
        public static final int retry_btn=0x7f091312;
        public static final int retry_button=0x7f091313;
        public static final int retry_iv=0x7f091314;
        public static final int retry_layout=0x7f091315;
        public static final int retry_ll=0x7f091316;
        public static final int retry_root_layout=0x7f091317;
        public static final int retry_spacer=0x7f091318;
        public static final int retry_tip=0x7f091319;
        public static final int retry_upgrade_device_button=0x7f09131a;
        public static final int retry_view_ll=0x7f09131b;
        public static final int retry_view_tv=0x7f09131c;
        public static final int return_scan_result=0x7f09131d;
        public static final int reverse=0x7f09131e;
        public static final int reverseSawtooth=0x7f09131f;
        public static final int review_device_move_record=0x7f091320;
        public static final int revokeTv=0x7f091321;
        public static final int rewind_text=0x7f091322;
        public static final int rg_arc=0x7f091323;
        public static final int rg_email=0x7f091324;
        public static final int rg_ftp=0x7f091325;
        /**
         * Ids sharing a prefix, such as right, rightBtn and right_button, sort so that the bare name
         * comes first, then the uppercase continuations, then the underscore ones. right is
         * 0x7f091326, rightBtn is 0x7f091327 and right_arrow_iv is 0x7f09132c.
         */
        public static final int right=0x7f091326;
        public static final int rightBtn=0x7f091327;
        public static final int rightConfirmBtn=0x7f091328;
        public static final int rightIv=0x7f091329;
        public static final int rightToLeft=0x7f09132a;
        public static final int rightTv=0x7f09132b;
        public static final int right_arrow_iv=0x7f09132c;
        public static final int right_bg_tv=0x7f09132d;
        public static final int right_bottom=0x7f09132e;
        public static final int right_button=0x7f09132f;
        public static final int right_divider=0x7f091330;
        public static final int right_fisheye_play_view_layout=0x7f091331;
        public static final int right_group=0x7f091332;
        public static final int right_icon=0x7f091333;
        public static final int right_image=0x7f091334;
        public static final int right_image_1=0x7f091335;
        public static final int right_image_2=0x7f091336;
        public static final int right_item_image_view=0x7f091337;
        public static final int right_iv=0x7f091338;
        public static final int right_side=0x7f091339;
        public static final int right_text=0x7f09133a;

        // Generated resource IDs for views.
        /**
         * Each value has the Android resource ID layout 0xPPTTEEEE. 0x7f is the application package,
         * 0x09 is the id type, and the low 16 bits are the entry index, so this field is entry 0x16c6 of
         * the id type.
         */
        public static final int textPhonetic = 0x7f0916c6;

        /**
         * Entries rise by exactly one in field order, and the order is plain character order of the
         * names. Like any int constant, a value identifies a view only by equality, so two fields must
         * never share one.
         */
        public static final int textPostalAddress = 0x7f0916c7;

        public static final int textShortMessage = 0x7f0916c8;

        public static final int textSpacerNoButtons = 0x7f0916c9;

        public static final int textSpacerNoTitle = 0x7f0916ca;

        public static final int textStart = 0x7f0916cb;

        public static final int textTop = 0x7f0916cc;

        public static final int textUri = 0x7f0916cd;

        public static final int textView = 0x7f0916ce;

        /**
         * Sorting is by character, not by number, so textView1 (0x7f0916cf) is followed by textView12,
         * textView13 and so on. textView2 only comes at 0x7f0916d6, after textView19.
         */
        public static final int textView1 = 0x7f0916cf;

        public static final int textView12 = 0x7f0916d0;

        public static final int textView13 = 0x7f0916d1;

        public static final int textView15 = 0x7f0916d2;

        public static final int textView16 = 0x7f0916d3;

        public static final int textView18 = 0x7f0916d4;

        public static final int textView19 = 0x7f0916d5;

        /**
         * textView2 sits between textView19 and textView20 for the same reason. Its index says nothing
         * about where the digit 2 falls numerically.
         */
        public static final int textView2 = 0x7f0916d6;

        public static final int textView20 = 0x7f0916d7;

        public static final int textView22 = 0x7f0916d8;

        public static final int textView24 = 0x7f0916d9;

        public static final int textView25 = 0x7f0916da;

        public static final int textView26 = 0x7f0916db;

        public static final int textView27 = 0x7f0916dc;

        public static final int textView3 = 0x7f0916dd;

        public static final int textView31 = 0x7f0916de;

        public static final int textView32 = 0x7f0916df;

        public static final int textView35 = 0x7f0916e0;

        public static final int textView37 = 0x7f0916e1;

        public static final int textView4 = 0x7f0916e2;

        public static final int textView5 = 0x7f0916e3;

        /**
         * textView5 (0x7f0916e3) comes before textVisiblePassword (0x7f0916e4) because 'e' sorts before
         * 's' at the fourth differing position.
         */
        public static final int textVisiblePassword = 0x7f0916e4;

        public static final int textWatcher = 0x7f0916e5;

        public static final int textWebEditText = 0x7f0916e6;

        public static final int textWebEmailAddress = 0x7f0916e7;

        public static final int textWebPassword = 0x7f0916e8;

        /**
         * Uppercase letters sort before '_', which sorts before lowercase letters. So textWebPassword
         * (0x7f0916e8) precedes text_content (0x7f0916e9), and every text_* name precedes textinput_*.
         */
        public static final int text_content = 0x7f0916e9;

        public static final int text_input_end_icon = 0x7f0916ea;

        public static final int text_input_error_icon = 0x7f0916eb;

        public static final int text_input_start_icon = 0x7f0916ec;

        public static final int text_list_container = 0x7f0916ed;

        public static final int text_one_line = 0x7f0916ee;

        public static final int text_seek_iv = 0x7f0916ef;

        public static final int text_seek_layout = 0x7f0916f0;

        public static final int text_seek_tv = 0x7f0916f1;

        public static final int text_subsidiary = 0x7f0916f2;

        public static final int text_two_line = 0x7f0916f3;

        public static final int text_view_crop = 0x7f0916f4;

        public static final int text_view_hint = 0x7f0916f5;

        public static final int text_view_rotate = 0x7f0916f6;

        public static final int text_view_scale = 0x7f0916f7;

        /**
         * textinput_counter follows text_view_scale because '_' (0x5f) sorts before 'i' (0x69).
         */
        public static final int textinput_counter = 0x7f0916f8;

        public static final int textinput_error = 0x7f0916f9;

        public static final int textinput_helper_text = 0x7f0916fa;

        public static final int textinput_placeholder = 0x7f0916fb;

        public static final int textinput_prefix_text = 0x7f0916fc;

        public static final int textinput_suffix_text = 0x7f0916fd;

        public static final int thinWorm = 0x7f0916fe;

        public static final int third_account_company_name = 0x7f0916ff;

        /**
         * The step from 0x7f0916ff to 0x7f091700 is an ordinary carry in the entry index. The package
         * byte and the type byte stay the same.
         */
        public static final int third_account_email = 0x7f091700;

        public static final int third_account_name = 0x7f091701;

        public static final int third_account_password = 0x7f091702;

        public static final int third_attendance_layout = 0x7f091703;

        public static final int third_attendance_switch = 0x7f091704;

        public static final int third_attendance_tip = 0x7f091705;

        public static final int third_attendance_title = 0x7f091706;

        public static final int thresholdLl = 0x7f091707;

        public static final int thresholdTv = 0x7f091708;

        public static final int thu = 0x7f091709;

        public static final int time = 0x7f09170a;

        public static final int timeGl = 0x7f09170b;

        public static final int timeLayout = 0x7f09170c;

        public static final int timePicker = 0x7f09170d;

        public static final int timeTv = 0x7f09170e;

        public static final int timeZone = 0x7f09170f;

        public static final int timeZoneLly = 0x7f091710;

        public static final int time_bar_layout = 0x7f091711;

        public static final int time_config = 0x7f091712;

        public static final int time_config_batch = 0x7f091713;

        public static final int time_config_layout = 0x7f091714;

        public static final int time_config_tv = 0x7f091715;

        public static final int time_end_view = 0x7f091716;

        public static final int time_filter_scroll_view = 0x7f091717;

        public static final int time_filter_text = 0x7f091718;

        public static final int time_hour = 0x7f091719;

        public static final int time_interval_layout = 0x7f09171a;

        public static final int time_list_recycler_view = 0x7f09171b;

        public static final int time_minute = 0x7f09171c;

        public static final int time_month = 0x7f09171d;

        public static final int time_parent_layout = 0x7f09171e;

        public static final int time_picker = 0x7f09171f;

        public static final int time_picker1 = 0x7f091720;

        public static final int time_picker_day_picker_view = 0x7f091721;

        public static final int time_picker_hour_picker_view = 0x7f091722;

        public static final int time_picker_layout = 0x7f091723;

        public static final int time_picker_minute_picker_view = 0x7f091724;

        public static final int time_picker_month_picker_view = 0x7f091725;

        public static final int time_picker_time = 0x7f091726;

        public static final int time_picker_timer_layout = 0x7f091727;

        public static final int time_picker_year_picker_view = 0x7f091728;

        public static final int time_record_iv = 0x7f091729;

        public static final int time_root_view = 0x7f09172a;

        public static final int time_second = 0x7f09172b;

        public static final int time_seek_bar = 0x7f09172c;

        public static final int time_start_view = 0x7f09172d;

        public static final int time_sync_switch = 0x7f09172e;

        public static final int time_text = 0x7f09172f;

        public static final int time_tv = 0x7f091730;

        public static final int time_year = 0x7f091731;

        public static final int time_zone_list = 0x7f091732;

        public static final int timebar = 0x7f091733;

        /**
         * timebar_layout and time_bar_layout are separate resources with separate values, 0x7f091734 and
         * 0x7f091711. Names that differ only by an underscore never share an ID.
         */
        public static final int timebar_layout = 0x7f091734;

        public static final int timepicker = 0x7f091735;

        public static final int timepicker_end_time = 0x7f091736;

        public static final int timepicker_start_time = 0x7f091737;

        public static final int timer_layout = 0x7f091738;

        public static final int tip = 0x7f091739;

        public static final int tip1_text = 0x7f09173a;

        public static final int tipLayout = 0x7f09173b;

        public static final int tipTop = 0x7f09173c;

        public static final int tipTv = 0x7f09173d;

        public static final int tip_button = 0x7f09173e;

        public static final int tip_close = 0x7f09173f;

        public static final int tip_content = 0x7f091740;

        public static final int tip_content_1 = 0x7f091741;

        public static final int tip_content_2 = 0x7f091742;

        public static final int tip_content_item1 = 0x7f091743;

        public static final int tip_content_item2 = 0x7f091744;

        public static final int tip_content_item3 = 0x7f091745;

        public static final int tip_content_tv = 0x7f091746;

        public static final int tip_end_icon = 0x7f091747;

        public static final int tip_end_ll = 0x7f091748;

        public static final int tip_go_upgrade_tv = 0x7f091749;

        public static final int tip_head_icon = 0x7f09174a;

        public static final int tip_icon = 0x7f09174b;

        public static final int tip_img = 0x7f09174c;

        public static final int tip_info = 0x7f09174d;

        public static final int tip_iv = 0x7f09174e;

        public static final int tip_layout = 0x7f09174f;

        public static final int tip_message = 0x7f091750;

        public static final int tip_start_guide = 0x7f091751;

        public static final int tip_text = 0x7f091752;

        public static final int tip_title = 0x7f091753;

        public static final int tip_tv = 0x7f091754;

        public static final int tips = 0x7f091755;

        public static final int tipsTv = 0x7f091756;

        public static final int tips_1 = 0x7f091757;

        public static final int tips_2 = 0x7f091758;

        public static final int tips_barrier = 0x7f091759;

        public static final int tips_close = 0x7f09175a;

        public static final int tips_image = 0x7f09175b;

        public static final int tips_image_view = 0x7f09175c;

        public static final int tips_layout = 0x7f09175d;

        public static final int tips_text_view1 = 0x7f09175e;

        public static final int tips_tv = 0x7f09175f;

        /**
         * titla_bar sorts between tips_tv and title because 'a' sorts before 'e'. It is its own entry,
         * separate from titleBar, title_bar and titlebar.
         */
        public static final int titla_bar = 0x7f091760;

        public static final int title = 0x7f091761;

        public static final int title1 = 0x7f091762;

        /**
         * titleBar (0x7f091763), title_bar (0x7f091774) and titlebar (0x7f09178d) are three distinct
         * IDs. A lookup with one of them finds only views declared with exactly that name.
         */
        public static final int titleBar = 0x7f091763;

        public static final int titleDes = 0x7f091764;

        public static final int titleDesTv = 0x7f091765;

        public static final int titleDividerNoCustom = 0x7f091766;

        public static final int titleIconIv = 0x7f091767;

        public static final int titleImageIv = 0x7f091768;

        public static final int titleIv = 0x7f091769;

        public static final int titleLayout = 0x7f09176a;

        public static final int titleLl = 0x7f09176b;

        public static final int titleText = 0x7f09176c;

        public static final int titleTextTv = 0x7f09176d;

        public static final int titleTextView = 0x7f09176e;

        public static final int titleTips = 0x7f09176f;

        public static final int titleTv = 0x7f091770;

        public static final int title_2_tv = 0x7f091771;

        public static final int title_arm_status = 0x7f091772;

        public static final int title_back = 0x7f091773;

        /**
         * This is one of three IDs that differ only by case and underscore. The other two are titleBar,
         * 0x7f091763, and titlebar, 0x7f09178d.
         */
        public static final int title_bar = 0x7f091774;

        public static final int title_bar_back_finish = 0x7f091775;

        public static final int title_bar_right_save = 0x7f091776;

        public static final int title_bt_save = 0x7f091777;

        public static final int title_button_rv = 0x7f091778;

        public static final int title_center_text = 0x7f091779;

        public static final int title_container = 0x7f09177a;

        public static final int title_fault_check_ll = 0x7f09177b;

        public static final int title_img = 0x7f09177c;

        public static final int title_layout = 0x7f09177d;

        public static final int title_left = 0x7f09177e;

        public static final int title_left_image = 0x7f09177f;

        public static final int title_right = 0x7f091780;

        public static final int title_right_image_1 = 0x7f091781;

        public static final int title_right_image_2 = 0x7f091782;

        public static final int title_right_text = 0x7f091783;

        public static final int title_rl = 0x7f091784;

        public static final int title_root_layout = 0x7f091785;

        public static final int title_shade_view = 0x7f091786;

        public static final int title_template = 0x7f091787;

        public static final int title_text = 0x7f091788;

        public static final int title_text_layout = 0x7f091789;

        public static final int title_tip = 0x7f09178a;

        public static final int title_tv = 0x7f09178b;

        public static final int title_view = 0x7f09178c;

        /**
         * titlebar comes after every title_* name because lowercase 'b' sorts after '_'.
         */
        public static final int titlebar = 0x7f09178d;

        public static final int toast_icon = 0x7f09178e;

        public static final int toast_layout = 0x7f09178f;

        public static final int toast_root = 0x7f091790;

        public static final int toast_text = 0x7f091791;

        public static final int today_has_points = 0x7f091792;

        public static final int today_points_tv = 0x7f091793;

        public static final int toggle = 0x7f091794;

        public static final int toggle_right = 0x7f091795;

        public static final int tool_masking = 0x7f091796;

        public static final int tool_operateLayout = 0x7f091797;

        public static final int toolbar = 0x7f091798;

        public static final int toolbar_title = 0x7f091799;

        public static final int top = 0x7f09179a;

        public static final int topBtn = 0x7f09179b;

        public static final int topImageCv = 0x7f09179c;

        public static final int topIv = 0x7f09179d;

        public static final int topPanel = 0x7f09179e;

        public static final int topSpace = 0x7f09179f;

        public static final int topToBottom = 0x7f0917a0;

        public static final int topTv = 0x7f0917a1;

        public static final int topView = 0x7f0917a2;

        public static final int top_below_container = 0x7f0917a3;

        public static final int top_bg_iv = 0x7f0917a4;

        public static final int top_container = 0x7f0917a5;

        public static final int top_layout = 0x7f0917a6;

        public static final int top_line = 0x7f0917a7;

        public static final int top_ref_view_ll = 0x7f0917a8;

        public static final int top_right_image = 0x7f0917a9;

        public static final int top_text = 0x7f0917aa;

        public static final int top_tips_image_view = 0x7f0917ab;

        public static final int top_title_tv = 0x7f0917ac;

        public static final int top_tv = 0x7f0917ad;

        public static final int top_view = 0x7f0917ae;

        public static final int topology = 0x7f0917af;

        public static final int topology_title = 0x7f0917b0;

        public static final int total_count_with_label = 0x7f0917b1;

        public static final int total_time = 0x7f0917b2;

        public static final int touch_outside = 0x7f0917b3;

        public static final int tracking_sw = 0x7f0917b4;

        public static final int traffic_layout = 0x7f0917b5;

        public static final int transfer_result_complete_btn = 0x7f0917b6;

        public static final int transfer_result_continue = 0x7f0917b7;

        public static final int transfer_result_detail = 0x7f0917b8;

        public static final int transfer_result_img = 0x7f0917b9;

        public static final int transfer_result_tip = 0x7f0917ba;

        public static final int transfer_result_title = 0x7f0917bb;

        public static final int transfer_result_view_tip = 0x7f0917bc;

        public static final int transfer_site_config_tips = 0x7f0917bd;

        public static final int transfer_site_config_tips2 = 0x7f0917be;

        public static final int transfer_tips_tv = 0x7f0917bf;

        public static final int transitionToEnd = 0x7f0917c0;

        public static final int transitionToStart = 0x7f0917c1;

        public static final int transition_bg_view = 0x7f0917c2;

        public static final int transition_clip = 0x7f0917c3;

        public static final int transition_current_scene = 0x7f0917c4;

        public static final int transition_image_transform = 0x7f0917c5;

        public static final int transition_layout_save = 0x7f0917c6;

        public static final int transition_pause_alpha = 0x7f0917c7;

        public static final int transition_position = 0x7f0917c8;

        public static final int transition_scene_layoutid_cache = 0x7f0917c9;

        public static final int transition_transform = 0x7f0917ca;

        public static final int transparent_view = 0x7f0917cb;

        public static final int trial_alarm_item = 0x7f0917cc;

        public static final int triangle = 0x7f0917cd;

        public static final int triangle_iv_bottom = 0x7f0917ce;

        public static final int triangle_iv_top = 0x7f0917cf;

        public static final int triggerRv = 0x7f0917d0;

        public static final int triggerSourceTv = 0x7f0917d1;

        public static final int trigger_type_iv = 0x7f0917d2;

        public static final int try_again_btn = 0x7f0917d3;

        public static final int tue = 0x7f0917d4;

        public static final int tutorial_center_tv = 0x7f0917d5;

        /**
         * tv, then tv1 to tv5, then tvChannelType to tvUnSelectedNameAnim, then tv_* follow in that
         * order. This matches the ranking digits, then uppercase, then '_', then lowercase.
         */
        public static final int tv = 0x7f0917d6;

        public static final int tv1 = 0x7f0917d7;

        public static final int tv2 = 0x7f0917d8;

        public static final int tv3 = 0x7f0917d9;

        public static final int tv4 = 0x7f0917da;

        public static final int tv5 = 0x7f0917db;

        /**
         * Digits (0x31 and up) sort before uppercase letters (0x41 and up), so tv5 at 0x7f0917db
         * directly precedes tvChannelType at 0x7f0917dc.
         */
        public static final int tvChannelType = 0x7f0917dc;

        public static final int tvDeviceName = 0x7f0917dd;

        public static final int tvDeviceNameAnim = 0x7f0917de;

        public static final int tvInfo = 0x7f0917df;

        public static final int tvIntroduce1 = 0x7f0917e0;

        public static final int tvIntroduce2 = 0x7f0917e1;

        public static final int tvProbeName = 0x7f0917e2;

        public static final int tvSSID = 0x7f0917e3;

        public static final int tvTitle = 0x7f0917e4;

        public static final int tvUnSelectedNameAnim = 0x7f0917e5;

        /**
         * tv_abnormal (0x7f0917e6) follows tvUnSelectedNameAnim (0x7f0917e5) because uppercase names
         * sort before '_'.
         */
        public static final int tv_abnormal = 0x7f0917e6;

        public static final int tv_ac_text = 0x7f0917e7;

        public static final int tv_account_explain = 0x7f0917e8;

        public static final int tv_account_upgrade = 0x7f0917e9;

        public static final int tv_add = 0x7f0917ea;

        public static final int tv_add_device = 0x7f0917eb;

        public static final int tv_add_device_des = 0x7f0917ec;

        public static final int tv_add_device_multiple = 0x7f0917ed;

        public static final int tv_add_device_title = 0x7f0917ee;

        public static final int tv_add_ext_device = 0x7f0917ef;

        public static final int tv_add_method = 0x7f0917f0;

        public static final int tv_add_remote_ctrl = 0x7f0917f1;

        public static final int tv_add_subdevice_tip = 0x7f0917f2;

        public static final int tv_add_tip = 0x7f0917f3;

        public static final int tv_add_wifi = 0x7f0917f4;

        public static final int tv_added = 0x7f0917f5;

        public static final int tv_added_num = 0x7f0917f6;

        public static final int tv_addsite_des = 0x7f0917f7;

        public static final int tv_addsite_des_title = 0x7f0917f8;

        public static final int tv_alarm_duration = 0x7f0917f9;

        public static final int tv_alarm_fault = 0x7f0917fa;

        public static final int tv_alarm_link_tip = 0x7f0917fb;

        public static final int tv_alg = 0x7f0917fc;

        public static final int tv_appoint_hour_time = 0x7f0917fd;

        public static final int tv_appointment_online = 0x7f0917fe;

        public static final int tv_appointment_online_tip = 0x7f0917ff;

        /**
         * The index carries from 0x17ff to 0x1800 here. This is the same kind of boundary as at
         * third_account_email and is not a new type.
         */
        public static final int tv_appointment_rule_tip = 0x7f091800;

        public static final int tv_arc_1 = 0x7f091801;

        public static final int tv_arc_2 = 0x7f091802;

        public static final int tv_arc_3 = 0x7f091803;

        public static final int tv_arc_4 = 0x7f091804;

        public static final int tv_arc_name = 0x7f091805;

        public static final int tv_arc_number = 0x7f091806;

        public static final int tv_area = 0x7f091807;

        public static final int tv_area_card_status = 0x7f091808;

        public static final int tv_area_card_type = 0x7f091809;

        public static final int tv_area_link_device_count = 0x7f09180a;

        public static final int tv_area_location = 0x7f09180b;

        public static final int tv_area_name = 0x7f09180c;

        public static final int tv_area_status = 0x7f09180d;

        public static final int tv_arm = 0x7f09180e;

        public static final int tv_arm_led_en = 0x7f09180f;

        public static final int tv_arm_led_tip = 0x7f091810;

        public static final int tv_arm_or_stay = 0x7f091811;

        public static final int tv_arm_permission = 0x7f091812;

        public static final int tv_arm_process_en = 0x7f091813;

        public static final int tv_arm_status = 0x7f091814;

        public static final int tv_atp_delay_time = 0x7f091815;

        public static final int tv_atp_delay_tip = 0x7f091816;

        public static final int tv_audio_manage_record = 0x7f091817;

        public static final int tv_authed = 0x7f091818;

        public static final int tv_auto_arm_time = 0x7f091819;

        public static final int tv_auto_disarm_time = 0x7f09181a;

        public static final int tv_auto_site_allocation = 0x7f09181b;

        public static final int tv_auto_site_allocation_des = 0x7f09181c;

        public static final int tv_auto_upgrade = 0x7f09181d;

        public static final int tv_aux_efuse_status = 0x7f09181e;

        public static final int tv_aux_status_tip = 0x7f09181f;

        public static final int tv_away_operate = 0x7f091820;

        public static final int tv_away_or_disarm = 0x7f091821;

        public static final int tv_away_pad = 0x7f091822;

        public static final int tv_backward_10 = 0x7f091823;

        public static final int tv_battery = 0x7f091824;

        public static final int tv_battery_text = 0x7f091825;

        public static final int tv_bus_mode_tip = 0x7f091826;

        public static final int tv_bus_name = 0x7f091827;

        public static final int tv_bypass_arm_en = 0x7f091828;

        public static final int tv_bypass_arm_tip = 0x7f091829;

        public static final int tv_camera_name = 0x7f09182a;

        public static final int tv_can_install = 0x7f09182b;

        public static final int tv_cancel = 0x7f09182c;

        public static final int tv_card = 0x7f09182d;

        public static final int tv_card_count = 0x7f09182e;

        public static final int tv_card_device_local_device_tag = 0x7f09182f;

        public static final int tv_card_device_sharing = 0x7f091830;

        public static final int tv_card_type = 0x7f091831;

        public static final int tv_center = 0x7f091832;

        public static final int tv_certain = 0x7f091833;

        public static final int tv_channel = 0x7f091834;

        public static final int tv_channel_link = 0x7f091835;

        public static final int tv_channel_name = 0x7f091836;

        public static final int tv_channel_no = 0x7f091837;

        public static final int tv_channel_subsys = 0x7f091838;

        public static final int tv_char_tips = 0x7f091839;

        public static final int tv_charge = 0x7f09183a;

        public static final int tv_check_item = 0x7f09183b;

        public static final int tv_check_upgrade_status = 0x7f09183c;

        public static final int tv_child = 0x7f09183d;

        public static final int tv_common_mode = 0x7f09183e;

        public static final int tv_communication = 0x7f09183f;

        public static final int tv_complete = 0x7f091840;

        public static final int tv_confirm = 0x7f091841;

        public static final int tv_content = 0x7f091842;

        public static final int tv_content_pop = 0x7f091843;

        public static final int tv_control_card_type = 0x7f091844;

        public static final int tv_count = 0x7f091845;

        public static final int tv_country = 0x7f091846;

        public static final int tv_coupon_error_tips = 0x7f091847;

        public static final int tv_create_quick_title = 0x7f091848;

        public static final int tv_current_device_version = 0x7f091849;

        public static final int tv_current_language = 0x7f09184a;

        public static final int tv_current_package = 0x7f09184b;

        public static final int tv_current_package_key = 0x7f09184c;

        public static final int tv_current_signal = 0x7f09184d;

        public static final int tv_custom_audio_pop_window_delete = 0x7f09184e;

        public static final int tv_custom_audio_pop_window_rename = 0x7f09184f;

        public static final int tv_custom_audio_recording_content = 0x7f091850;

        public static final int tv_custom_tab = 0x7f091851;

        public static final int tv_data = 0x7f091852;

        public static final int tv_data_text = 0x7f091853;

        public static final int tv_date = 0x7f091854;

        public static final int tv_date_cancel = 0x7f091855;

        public static final int tv_date_sure = 0x7f091856;

        public static final int tv_del = 0x7f091857;

        public static final int tv_delay1 = 0x7f091858;

        public static final int tv_delay1_time = 0x7f091859;

        public static final int tv_delay2 = 0x7f09185a;

        public static final int tv_delay2_time = 0x7f09185b;

        public static final int tv_delete = 0x7f09185c;

        public static final int tv_delete_preset_tip = 0x7f09185d;

        public static final int tv_delivery_description = 0x7f09185e;

        public static final int tv_des = 0x7f09185f;

        public static final int tv_description = 0x7f091860;

        public static final int tv_detection_progress = 0x7f091861;

        /**
         * tv_devcie_site_allocation sorts before tv_device because 'c' precedes 'i' at the first
         * differing character.
         */
        public static final int tv_devcie_site_allocation = 0x7f091862;

        public static final int tv_devcie_site_allocation_des = 0x7f091863;

        public static final int tv_device = 0x7f091864;

        public static final int tv_device_ap_ssid = 0x7f091865;

        public static final int tv_device_box_status = 0x7f091866;

        public static final int tv_device_count = 0x7f091867;

        public static final int tv_device_key = 0x7f091868;

        public static final int tv_device_list_title = 0x7f091869;

        public static final int tv_device_name = 0x7f09186a;

        public static final int tv_device_no = 0x7f09186b;

        public static final int tv_device_param_status = 0x7f09186c;

        public static final int tv_device_scanning = 0x7f09186d;

        public static final int tv_device_test = 0x7f09186e;

        public static final int tv_device_time = 0x7f09186f;

        public static final int tv_device_time_set = 0x7f091870;

        public static final int tv_device_title = 0x7f091871;

        public static final int tv_device_type = 0x7f091872;

        public static final int tv_device_version_name = 0x7f091873;

        public static final int tv_device_version_title = 0x7f091874;

        public static final int tv_dialog_neg = 0x7f091875;

        public static final int tv_dialog_pos = 0x7f091876;

        public static final int tv_dialog_title = 0x7f091877;

        public static final int tv_directory_structure = 0x7f091878;

        public static final int tv_disarm = 0x7f091879;

        public static final int tv_disarm_or_silence = 0x7f09187a;

        public static final int tv_disarm_pad = 0x7f09187b;

        public static final int tv_disarm_permission = 0x7f09187c;

        public static final int tv_door_name = 0x7f09187d;

        public static final int tv_download_num = 0x7f09187e;

        public static final int tv_download_save_tips = 0x7f09187f;

        public static final int tv_downloading_unm = 0x7f091880;

        public static final int tv_drag = 0x7f091881;

        public static final int tv_drag_tip = 0x7f091882;

        public static final int tv_dst_bias_nav = 0x7f091883;

        public static final int tv_dst_bias_title = 0x7f091884;

        public static final int tv_dst_bias_value = 0x7f091885;

        public static final int tv_dst_end_time_nav = 0x7f091886;

        public static final int tv_dst_end_time_title = 0x7f091887;

        public static final int tv_dst_end_time_value = 0x7f091888;

        public static final int tv_dst_start_time_nav = 0x7f091889;

        public static final int tv_dst_start_time_title = 0x7f09188a;

        public static final int tv_dst_start_time_value = 0x7f09188b;

        public static final int tv_dst_title = 0x7f09188c;

        public static final int tv_duration = 0x7f09188d;

        public static final int tv_duress_password = 0x7f09188e;

        public static final int tv_duress_pwd = 0x7f09188f;

        public static final int tv_duress_pwd_invalid = 0x7f091890;

        public static final int tv_duress_text = 0x7f091891;

        /**
         * The shown range holds 461 fields and spans 0x7f0916c6 to 0x7f091892. That is a difference of
         * 0x1cc = 460, so there is no gap in the entry indices between the first and last field here.
         */
        public static final int tv_eco_tip = 0x7f091892;

        private id() {
        }
    }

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
    public static final class layout extends aapt_all.R.layout {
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

        private layout() {
        }
    }

    /**
     * Resource identifiers for string entries.
     */
    public static final class string extends aapt_all.R.string {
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

        /*
         * Holds one int id per string resource name. Every field is a public static final int with a
         * constant initializer, so it is a compile-time constant: classes that read it hold a copy of the
         * number, and a new value here reaches only code compiled against this class again.
         */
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

        /*
         * Each constant is an Android resource ID, read as 0xPPTTEEEE: package byte, type byte, then a
         * 16-bit entry index. Every value here shares package 0x7f and type 0x12, so only the low 16 bits
         * tell them apart. The IDs mean something only against the resource table built alongside this
         * class. Passing one to a Resources built from other resources can resolve to a different string
         * or throw Resources.NotFoundException.
         */
        /**
         * This is the lowest entry in the block. 0x7f120ddf splits into package 0x7f, type 0x12 and
         * entry 0x0ddf (3551). Each following field is exactly one higher, so entries run in name
         * order with no gaps and no repeats.
         */
        public static final int device_setting_status_authorize=0x7f120ddf;
        public static final int device_so_timeout=0x7f120de0;
        public static final int device_standby_mode=0x7f120de1;
        public static final int device_started_and_completed=0x7f120de2;
        public static final int device_type_dvr_or_nvr=0x7f120de3;
        public static final int device_type_elevator_control_name=0x7f120de4;
        public static final int device_upgrade=0x7f120de5;
        public static final int device_wificonfig_hasline_introduce=0x7f120de6;
        /**
         * The name has no underscore, so it sorts after every device_ name. At '_' versus 's', '_'
         * (0x5F) is the lower code unit.
         */
        public static final int deviceserial=0x7f120de7;
        public static final int dialog_one_key_lock_message=0x7f120de8;
        public static final int dialog_one_key_lock_title=0x7f120de9;
        public static final int disable_capabilitie_info=0x7f120dea;
        public static final int disabled=0x7f120deb;
        public static final int disarm_fail=0x7f120dec;
        public static final int disarm_or_silent_alarm_key=0x7f120ded;
        public static final int disarm_success=0x7f120dee;
        public static final int displacement_detector=0x7f120def;
        public static final int door_bell_ability=0x7f120df0;
        public static final int door_bell_ability_tip=0x7f120df1;
        public static final int doorbell_init=0x7f120df2;
        public static final int doorbell_reset_introduce=0x7f120df3;
        public static final int doorbell_wifi_reset=0x7f120df4;
        public static final int dowload_failed=0x7f120df5;
        public static final int download_completed=0x7f120df6;
        public static final int download_failed_space=0x7f120df7;
        public static final int dropdown_menu=0x7f120df8;
        public static final int ds_alarm_please_config_alarm_first_msg=0x7f120df9;
        public static final int ds_all_day_name=0x7f120dfa;
        public static final int ds_animal_name=0x7f120dfb;
        public static final int ds_bitrate_name=0x7f120dfc;
        public static final int ds_car_name=0x7f120dfd;
        public static final int ds_config_immediate_button=0x7f120dfe;
        public static final int ds_detection_all_type_name=0x7f120dff;
        /**
         * The low byte carries over here: 0x7f120dff + 1 = 0x7f120e00. The sequence stays contiguous
         * across the boundary, and the entry index simply moves from 0x0dff to 0x0e00.
         */
        public static final int ds_device_settings_failure_name=0x7f120e00;
        public static final int ds_modify_set_button=0x7f120e01;
        public static final int ds_motion_detection_name=0x7f120e02;
        public static final int ds_network_status_name=0x7f120e03;
        public static final int ds_person_name=0x7f120e04;
        public static final int ds_record_plan_name=0x7f120e05;
        public static final int ds_remote_config_later_msg=0x7f120e06;
        public static final int ds_set_abnormal_name=0x7f120e07;
        public static final int ds_setting_failure_msg=0x7f120e08;
        public static final int ds_storage_capcity_name=0x7f120e09;
        public static final int ds_timeplan_abnormal_tip_msg=0x7f120e0a;
        public static final int dt_microwave_sensitivity_label=0x7f120e0b;
        public static final int dynamic_switch=0x7f120e0c;
        public static final int eas_add_device_type=0x7f120e0d;
        public static final int eas_add_to_cloud_tip=0x7f120e0e;
        public static final int edit_txt=0x7f120e0f;
        public static final int elevator_control_k2220=0x7f120e10;
        /**
         * Names are ordered by raw code unit, not case-insensitively. Uppercase 'T' (0x54) sorts
         * before lowercase 's' (0x73), so email_auth_TLS takes the lower ID than email_auth_ssl.
         */
        public static final int email_auth_TLS=0x7f120e11;
        public static final int email_auth_ssl=0x7f120e12;
        public static final int email_auth_unencrypted=0x7f120e13;
        public static final int emergency_defend_area=0x7f120e14;
        public static final int enable_capabilitie_info=0x7f120e15;
        public static final int enabled=0x7f120e16;
        public static final int encrypt_password_confirm_txt=0x7f120e17;
        public static final int encrypt_password_is_null=0x7f120e18;
        public static final int end_record_voice=0x7f120e19;
        /**
         * A name that is a prefix of another sorts first. entrance_321 gets 0x7f120e1a and
         * entrance_321_open_ap the next ID, 0x7f120e1b. The same holds for entrance_502 and its
         * _open_ap form.
         */
        public static final int entrance_321=0x7f120e1a;
        public static final int entrance_321_open_ap=0x7f120e1b;
        public static final int entrance_502=0x7f120e1c;
        public static final int entrance_502_open_ap=0x7f120e1d;
        public static final int entrance_others=0x7f120e1e;
        public static final int entrance_reboot_introduce=0x7f120e1f;
        public static final int entrance_reset_introduce1=0x7f120e20;
        public static final int entrance_reset_introduce2=0x7f120e21;
        public static final int entry_delay_format=0x7f120e22;
        public static final int entry_delay_tip=0x7f120e23;
        public static final int ep_ac_num=0x7f120e24;
        public static final int ep_add_a_customer=0x7f120e25;
        public static final int ep_address=0x7f120e26;
        public static final int ep_address_can_not_empty_toast=0x7f120e27;
        public static final int ep_address_delete_alert=0x7f120e28;
        public static final int ep_address_edit_address=0x7f120e29;
        public static final int ep_address_input_address_hint=0x7f120e2a;
        public static final int ep_address_input_address_title=0x7f120e2b;
        public static final int ep_address_input_city_hint=0x7f120e2c;
        public static final int ep_address_input_city_title=0x7f120e2d;
        public static final int ep_address_input_email_hint=0x7f120e2e;
        public static final int ep_address_input_email_title=0x7f120e2f;
        public static final int ep_address_input_name_hint=0x7f120e30;
        public static final int ep_address_input_name_title=0x7f120e31;
        public static final int ep_address_input_nation_state_title=0x7f120e32;
        public static final int ep_address_input_phone_hint=0x7f120e33;
        public static final int ep_address_input_phone_title=0x7f120e34;
        public static final int ep_address_input_postal_hint=0x7f120e35;
        public static final int ep_address_input_postal_title=0x7f120e36;
        public static final int ep_address_my_shipping_address=0x7f120e37;
        public static final int ep_address_new_address=0x7f120e38;
        public static final int ep_address_no_address_tips=0x7f120e39;
        public static final int ep_address_select_country_state_hint=0x7f120e3a;
        public static final int ep_address_set_default=0x7f120e3b;
        public static final int ep_all_status=0x7f120e3c;
        public static final int ep_all_time=0x7f120e3d;
        public static final int ep_amount=0x7f120e3e;
        public static final int ep_answer_analysis=0x7f120e3f;
        public static final int ep_answer_assert_choice=0x7f120e40;
        public static final int ep_answer_completed_days=0x7f120e41;
        public static final int ep_answer_completed_weeks=0x7f120e42;
        public static final int ep_answer_got_points=0x7f120e43;
        public static final int ep_answer_home_title=0x7f120e44;
        public static final int ep_answer_multiple_choice=0x7f120e45;
        public static final int ep_answer_right_answer=0x7f120e46;
        public static final int ep_answer_right_count_title=0x7f120e47;
        public static final int ep_answer_single_choice=0x7f120e48;
        public static final int ep_answer_to_earn_points=0x7f120e49;
        public static final int ep_answer_uncompleted_alert=0x7f120e4a;
        public static final int ep_back_to_my_gifts=0x7f120e4b;
        public static final int ep_bank=0x7f120e4c;
        public static final int ep_bank_address=0x7f120e4d;
        public static final int ep_bank_details=0x7f120e4e;
        public static final int ep_basic_tab_explore=0x7f120e4f;
        public static final int ep_basic_tab_products=0x7f120e50;
        public static final int ep_beneficiary=0x7f120e51;
        public static final int ep_bought_from_input_toast=0x7f120e52;
        public static final int ep_bought_from_toast=0x7f120e53;
        public static final int ep_btn_add=0x7f120e54;
        public static final int ep_btn_ok=0x7f120e55;
        public static final int ep_btn_scan=0x7f120e56;
        public static final int ep_btn_scan_result=0x7f120e57;
        public static final int ep_cancel_quote=0x7f120e58;
        public static final int ep_cancel_vs=0x7f120e59;
        public static final int ep_check_in=0x7f120e5a;
        public static final int ep_check_in_success=0x7f120e5b;
        public static final int ep_choose_image_toast=0x7f120e5c;
        public static final int ep_choose_purchase_toast=0x7f120e5d;
        public static final int ep_comment_select_all=0x7f120e5e;
        public static final int ep_common_done=0x7f120e5f;
        public static final int ep_common_history=0x7f120e60;
        public static final int ep_company_details=0x7f120e61;
        public static final int ep_company_logo=0x7f120e62;
        public static final int ep_company_name=0x7f120e63;
        public static final int ep_company_not_auth_alert=0x7f120e64;
        public static final int ep_configuration=0x7f120e65;
        public static final int ep_contact_person_details=0x7f120e66;
        public static final int ep_content_comments_text_field=0x7f120e67;
        /**
         * This and the line above are two separate entries with two IDs. At "text_field" versus
         * "textfield", '_' (0x5F) sorts below 'f' (0x66), so the underscored name comes first. Code
         * that means one of them cannot use the other in its place.
         */
        public static final int ep_content_comments_textfield=0x7f120e68;
        public static final int ep_content_recommendation=0x7f120e69;
        public static final int ep_content_top_comments=0x7f120e6a;
        public static final int ep_continue_browsing=0x7f120e6b;
        public static final int ep_copy_success=0x7f120e6c;
        public static final int ep_custom_brand=0x7f120e6d;
        public static final int ep_custom_description=0x7f120e6e;
        public static final int ep_custom_description_detail=0x7f120e6f;
        public static final int ep_custom_logo=0x7f120e70;
        public static final int ep_custom_model=0x7f120e71;
        public static final int ep_custom_type=0x7f120e72;
        public static final int ep_custom_unit_price=0x7f120e73;
        public static final int ep_customer_information=0x7f120e74;
        public static final int ep_customer_name=0x7f120e75;
        public static final int ep_daily_answers=0x7f120e76;
        public static final int ep_days=0x7f120e77;
        public static final int ep_deadline=0x7f120e78;
        public static final int ep_dealer_partner_program=0x7f120e79;
        public static final int ep_delete_product_tips=0x7f120e7a;
        public static final int ep_discount_amount=0x7f120e7b;
        public static final int ep_dpp_accept_agreement=0x7f120e7c;
        public static final int ep_dpp_agreement=0x7f120e7d;
        public static final int ep_dpp_agreement_desc=0x7f120e7e;
        public static final int ep_dpp_agreement_detail=0x7f120e7f;
        public static final int ep_dpp_agreement_management=0x7f120e80;
        public static final int ep_dpp_authorized_level=0x7f120e81;
        public static final int ep_dpp_been_approved=0x7f120e82;
        public static final int ep_dpp_being_reviewed=0x7f120e83;
        public static final int ep_dpp_being_reviewed_describe=0x7f120e84;
        public static final int ep_dpp_certificate_detail=0x7f120e85;
        public static final int ep_dpp_contact_hikvision=0x7f120e86;
        public static final int ep_dpp_customer=0x7f120e87;
        public static final int ep_dpp_diamond_level=0x7f120e88;
        public static final int ep_dpp_face_to_face=0x7f120e89;
        public static final int ep_dpp_gold_level=0x7f120e8a;
        public static final int ep_dpp_hik_sign_toast=0x7f120e8b;
        public static final int ep_dpp_initiated_by_hikvision=0x7f120e8c;
        public static final int ep_dpp_level=0x7f120e8d;
        public static final int ep_dpp_my_certificate=0x7f120e8e;
        public static final int ep_dpp_no_certificate=0x7f120e8f;
        public static final int ep_dpp_no_not_signed=0x7f120e90;
        public static final int ep_dpp_no_program_yet=0x7f120e91;
        public static final int ep_dpp_normal=0x7f120e92;
        public static final int ep_dpp_pending=0x7f120e93;
        public static final int ep_dpp_platinum_level=0x7f120e94;
        public static final int ep_dpp_program_application=0x7f120e95;
        public static final int ep_dpp_program_history=0x7f120e96;
        public static final int ep_dpp_re_apply=0x7f120e97;
        public static final int ep_dpp_rebate_rate=0x7f120e98;
        public static final int ep_dpp_ruby_level=0x7f120e99;
        public static final int ep_dpp_save_picture=0x7f120e9a;
        public static final int ep_dpp_select_distributer=0x7f120e9b;
        public static final int ep_dpp_sign=0x7f120e9c;
        public static final int ep_dpp_sign_status_desc=0x7f120e9d;
        public static final int ep_dpp_signed=0x7f120e9e;
        public static final int ep_dpp_sliver_level=0x7f120e9f;
        public static final int ep_dpp_target=0x7f120ea0;
        public static final int ep_dpp_wait_parties=0x7f120ea1;
        public static final int ep_dpp_wait_two_parties=0x7f120ea2;
        public static final int ep_dpp_yes_signed_it=0x7f120ea3;
        public static final int ep_dpp_your_company=0x7f120ea4;
        public static final int ep_dpp_your_distributer=0x7f120ea5;
        public static final int ep_edit_customer_mobile=0x7f120ea6;
        public static final int ep_edit_price=0x7f120ea7;
        public static final int ep_end=0x7f120ea8;
        public static final int ep_enter=0x7f120ea9;
        public static final int ep_enter_company_information=0x7f120eaa;
        public static final int ep_event_detail_title=0x7f120eab;
        public static final int ep_event_invalid_code=0x7f120eac;
        public static final int ep_event_time=0x7f120ead;
        public static final int ep_event_title=0x7f120eae;
        public static final int ep_fail_msg_dppSign_multiple_apply=0x7f120eaf;
        public static final int ep_fail_msg_dppSign_multiple_nd=0x7f120eb0;
        public static final int ep_fail_msg_dppSign_sign_order=0x7f120eb1;
        public static final int ep_fail_msg_dpp_alr_empty=0x7f120eb2;
        public static final int ep_fail_msg_dpp_config_match=0x7f120eb3;
        /**
         * The numeric suffixes are compared as text. They are all two digits, so text order matches
         * numeric order here: 11, 12, 13, 17, 19, 20. A three-digit suffix would not keep that match;
         * "100" would sort before "11".
         */
        public static final int ep_fail_msg_installer_rma_11=0x7f120eb4;
        public static final int ep_fail_msg_installer_rma_12=0x7f120eb5;
        public static final int ep_fail_msg_installer_rma_13=0x7f120eb6;
        public static final int ep_fail_msg_installer_rma_17=0x7f120eb7;
        public static final int ep_fail_msg_installer_rma_19=0x7f120eb8;
        public static final int ep_fail_msg_installer_rma_20=0x7f120eb9;
        public static final int ep_fail_msg_suggestion_over_length=0x7f120eba;
        public static final int ep_feedback=0x7f120ebb;
        public static final int ep_feedback_adopt=0x7f120ebc;
        public static final int ep_feedback_pending=0x7f120ebd;
        public static final int ep_feedback_reject=0x7f120ebe;
        public static final int ep_feedback_reply=0x7f120ebf;
        public static final int ep_feedback_type_app_experience=0x7f120ec0;
        public static final int ep_feedback_type_business_related=0x7f120ec1;
        public static final int ep_feedback_type_functional_abnormality=0x7f120ec2;
        public static final int ep_filter_condition_period_default=0x7f120ec3;
        public static final int ep_filter_condition_staff_default=0x7f120ec4;
        public static final int ep_filter_condition_type_increase=0x7f120ec5;
        public static final int ep_filter_condition_type_reduce=0x7f120ec6;
        public static final int ep_first_name=0x7f120ec7;
        /**
         * ep_gift_centre_answer_at_least and ep_giftcentre_answer_atleast are distinct entries with
         * distinct IDs. "gift_" sorts before "giftc" because '_' (0x5F) is below 'c' (0x63). That puts
         * the underscored name one ID lower, 0x7f120ec8 against 0x7f120ec9.
         */
        public static final int ep_gift_centre_answer_at_least=0x7f120ec8;
        public static final int ep_giftcentre_answer_atleast=0x7f120ec9;
        public static final int ep_giftcentre_answer_category=0x7f120eca;
        public static final int ep_giftcentre_giftscentre_more=0x7f120ecb;
        public static final int ep_gifts_code_information=0x7f120ecc;
        public static final int ep_gifts_contact_admin_redeem=0x7f120ecd;
        public static final int ep_gifts_copy=0x7f120ece;
        public static final int ep_gifts_exchange_refunded=0x7f120ecf;
        public static final int ep_gifts_gift_information=0x7f120ed0;
        public static final int ep_gifts_logistics_company=0x7f120ed1;
        public static final int ep_gifts_logistics_number=0x7f120ed2;
        public static final int ep_gifts_pick_up_address=0x7f120ed3;
        public static final int ep_gifts_pick_up_info=0x7f120ed4;
        public static final int ep_gifts_pick_up_information=0x7f120ed5;
        public static final int ep_gifts_picked_up=0x7f120ed6;
        public static final int ep_gifts_points=0x7f120ed7;
        public static final int ep_gifts_processing=0x7f120ed8;
        public static final int ep_gifts_redeem_pick_store=0x7f120ed9;
        public static final int ep_gifts_refund_reason=0x7f120eda;
        public static final int ep_gifts_rejected=0x7f120edb;
        public static final int ep_gifts_ship_info=0x7f120edc;
        public static final int ep_gifts_ship_information=0x7f120edd;
        public static final int ep_gifts_shipped=0x7f120ede;
        public static final int ep_gifts_to_be_picked_up=0x7f120edf;
        public static final int ep_gifts_verify=0x7f120ee0;
        public static final int ep_got_it=0x7f120ee1;
        public static final int ep_highest_price=0x7f120ee2;
        public static final int ep_hik_product=0x7f120ee3;
        public static final int ep_home_activity=0x7f120ee4;
        public static final int ep_home_content_video=0x7f120ee5;
        public static final int ep_in_review=0x7f120ee6;
        public static final int ep_input_amount_toast=0x7f120ee7;
        public static final int ep_input_distributor_hint=0x7f120ee8;
        public static final int ep_input_product_name_hint=0x7f120ee9;
        public static final int ep_input_reason_hint=0x7f120eea;
        public static final int ep_input_sn_hint=0x7f120eeb;
        public static final int ep_input_the_code=0x7f120eec;
        public static final int ep_invite_empolyee_share=0x7f120eed;
        public static final int ep_last_1_months=0x7f120eee;
        public static final int ep_last_1_year=0x7f120eef;
        public static final int ep_last_3_months=0x7f120ef0;
        public static final int ep_last_7_days=0x7f120ef1;
        public static final int ep_last_half_year=0x7f120ef2;
        public static final int ep_last_name=0x7f120ef3;
        public static final int ep_lead_reject_toast=0x7f120ef4;
        public static final int ep_leads_call=0x7f120ef5;
        public static final int ep_leads_confirmed=0x7f120ef6;
        public static final int ep_leads_lead_detail=0x7f120ef7;
        public static final int ep_leads_lose_close=0x7f120ef8;
        public static final int ep_leads_lose_hint=0x7f120ef9;
        public static final int ep_leads_my_leads=0x7f120efa;
        public static final int ep_leads_quotation_customer=0x7f120efb;
        public static final int ep_leads_reject=0x7f120efc;
        public static final int ep_leads_unconfirmed=0x7f120efd;
        public static final int ep_leads_unconfirmed_warning=0x7f120efe;
        public static final int ep_leads_won_close=0x7f120eff;
        public static final int ep_leads_won_hint=0x7f120f00;
        public static final int ep_limit_people=0x7f120f01;
        public static final int ep_location=0x7f120f02;
        public static final int ep_lost=0x7f120f03;
        /**
         * The capital 'N' (0x4E) puts this before ep_lottery_congratulations, since lowercase 'c' is
         * 0x63. Renaming it to lowercase would move it later and shift the IDs of every entry it
         * passes over.
         */
        public static final int ep_lottery_Now_Set=0x7f120f04;
        public static final int ep_lottery_congratulations=0x7f120f05;
        public static final int ep_lottery_ended_toast=0x7f120f06;
        public static final int ep_lottery_expired=0x7f120f07;
        public static final int ep_lottery_luck_next=0x7f120f08;
        public static final int ep_lottery_modify_address=0x7f120f09;
        public static final int ep_lottery_more_try=0x7f120f0a;
        public static final int ep_lottery_no_address=0x7f120f0b;
        public static final int ep_lottery_no_my_gift=0x7f120f0c;
        public static final int ep_lottery_no_winners=0x7f120f0d;
        public static final int ep_lottery_not_start=0x7f120f0e;
        public static final int ep_lottery_not_winning=0x7f120f0f;
        public static final int ep_lottery_points_arrived=0x7f120f10;
        public static final int ep_lottery_rules=0x7f120f11;
        public static final int ep_lottery_shipped_address=0x7f120f12;
        public static final int ep_lucky_draw=0x7f120f13;
        public static final int ep_lucky_draw_left_times=0x7f120f14;
        public static final int ep_lucky_draw_prize=0x7f120f15;
        public static final int ep_lucky_my_record=0x7f120f16;
        public static final int ep_lucky_winners=0x7f120f17;
        public static final int ep_mall_gift_centre_load_failed=0x7f120f18;
        public static final int ep_mall_gift_centre_refresh_completed=0x7f120f19;
        public static final int ep_mall_gift_centre_refresh_failed=0x7f120f1a;
        public static final int ep_me_info_favorites=0x7f120f1b;
        public static final int ep_minimum_price=0x7f120f1c;
        public static final int ep_mobile=0x7f120f1d;
        public static final int ep_mobile_can_not_empty_toast=0x7f120f1e;
        /**
         * Zero-padded suffixes keep text order equal to numeric order. "002" < "021" < "101" < "324"
         * compares the same both ways.
         */
        public static final int ep_msg_portal_points_002=0x7f120f1f;
        public static final int ep_msg_portal_points_021=0x7f120f20;
        public static final int ep_msg_portal_points_022=0x7f120f21;
        public static final int ep_msg_portal_points_024=0x7f120f22;
        public static final int ep_msg_portal_points_025=0x7f120f23;
        public static final int ep_msg_portal_points_026=0x7f120f24;
        public static final int ep_msg_portal_points_045=0x7f120f25;
        public static final int ep_msg_portal_points_101=0x7f120f26;
        public static final int ep_msg_portal_points_213=0x7f120f27;
        public static final int ep_msg_portal_points_214=0x7f120f28;
        public static final int ep_msg_portal_points_215=0x7f120f29;
        public static final int ep_msg_portal_points_216=0x7f120f2a;
        public static final int ep_msg_portal_points_218=0x7f120f2b;
        public static final int ep_msg_portal_points_219=0x7f120f2c;
        public static final int ep_msg_portal_points_324=0x7f120f2d;
        public static final int ep_msg_user_not_upgraded=0x7f120f2e;
        public static final int ep_my_comment=0x7f120f2f;
        public static final int ep_my_dpp_title=0x7f120f30;
        public static final int ep_my_points=0x7f120f31;
        public static final int ep_my_product=0x7f120f32;
        public static final int ep_my_quotation=0x7f120f33;
        public static final int ep_my_suggestions=0x7f120f34;
        public static final int ep_my_ticket=0x7f120f35;
        public static final int ep_name=0x7f120f36;
        public static final int ep_name_can_not_empty_toast=0x7f120f37;
        public static final int ep_new_products=0x7f120f38;
        public static final int ep_new_quotation=0x7f120f39;
        public static final int ep_new_suggestion=0x7f120f3a;
        public static final int ep_news_type_news=0x7f120f3b;
        public static final int ep_no_open_email=0x7f120f3c;
        public static final int ep_no_ticket_desc=0x7f120f3d;
        public static final int ep_num_format_error_toast=0x7f120f3e;
        public static final int ep_onSite=0x7f120f3f;
        public static final int ep_online=0x7f120f40;
        public static final int ep_online_view=0x7f120f41;
        public static final int ep_pass=0x7f120f42;
        public static final int ep_passed=0x7f120f43;
        public static final int ep_password=0x7f120f44;
        public static final int ep_permission_denied_title=0x7f120f45;
        public static final int ep_phone=0x7f120f46;
        public static final int ep_photo_permission_denied_tips=0x7f120f47;
        public static final int ep_pick_verify_store=0x7f120f48;
        public static final int ep_pick_verify_time=0x7f120f49;
        /**
         * "picked_up_Verify" sorts after "pick_verify_time" because at the fifth character '_' (0x5F)
         * is below 'e' (0x65). The uppercase 'V' plays no part in where this name lands.
         */
        public static final int ep_picked_up_Verify=0x7f120f4a;
        public static final int ep_please_choose_your_distributor=0x7f120f4b;
        public static final int ep_please_input_your_suggestion=0x7f120f4c;
        public static final int ep_please_select_suggestion_type=0x7f120f4d;
        public static final int ep_please_wait_image_upload_complete=0x7f120f4e;
        public static final int ep_points_address_default=0x7f120f4f;
        /**
         * The capital 'T' in this name comes after the shared "ep_points_answer_question_sub_" prefix.
         * No other name here shares that prefix, so the case has no effect on its position.
         */
        public static final int ep_points_answer_question_sub_Title=0x7f120f50;
        public static final int ep_points_coupons=0x7f120f51;
        public static final int ep_points_e_gift_card=0x7f120f52;
        public static final int ep_points_failed_rule=0x7f120f53;
        public static final int ep_points_failed_rule_title=0x7f120f54;
        public static final int ep_points_gift_detail=0x7f120f55;
        public static final int ep_points_go_now=0x7f120f56;
        public static final int ep_points_hik_products=0x7f120f57;
        public static final int ep_points_history=0x7f120f58;
        public static final int ep_points_home_expired=0x7f120f59;
        public static final int ep_points_home_gift_title=0x7f120f5a;
        public static final int ep_points_home_history=0x7f120f5b;
        public static final int ep_points_home_point_available=0x7f120f5c;
        public static final int ep_points_home_point_details=0x7f120f5d;
        public static final int ep_points_home_point_personal_total=0x7f120f5e;
        public static final int ep_points_home_point_rules=0x7f120f5f;
        public static final int ep_points_home_task_title=0x7f120f60;
        public static final int ep_points_home_title=0x7f120f61;
        public static final int ep_points_hpc_services=0x7f120f62;
        public static final int ep_points_more_task=0x7f120f63;
        public static final int ep_points_my_gifts=0x7f120f64;
        public static final int ep_points_none_hik_brand_gifts=0x7f120f65;
        public static final int ep_points_others=0x7f120f66;
        public static final int ep_points_redeem=0x7f120f67;
        public static final int ep_points_redeem_amount=0x7f120f68;
        public static final int ep_points_redeem_order=0x7f120f69;
        public static final int ep_points_scan_history=0x7f120f6a;
        public static final int ep_points_scan_record=0x7f120f6b;
        public static final int ep_points_spent_each_time=0x7f120f6c;
        public static final int ep_points_task_add_devices_sub_titles=0x7f120f6d;
        public static final int ep_points_task_auth_company=0x7f120f6e;
        public static final int ep_points_task_auth_company_sub_titles=0x7f120f6f;
        /**
         * This is the highest entry in the block. From 0x0ddf to 0x0f70 there are 0x0f70 - 0x0ddf + 1
         * = 3952 - 3551 + 1 = 402 entries, one per field above. Adding or removing a name in the
         * middle shifts every later ID by one.
         */
        public static final int ep_points_task_browser_news_sub_title=0x7f120f70;

        /*
         * Each constant is an Android resource ID. The format is 0xPPTTEEEE: PP is the package byte, TT
         * the type byte and EEEE the entry index. Every value here starts with 0x7f12, so all entries
         * share package 0x7f, the app's own package, and one type. Only the last four hex digits differ,
         * and they rise by exactly one per line with no gaps. The first entry is 0x1534 and the last is
         * 0x1686, so 0x1686 - 0x1534 + 1 = 339 fields. Code reads a string by passing one of these ints to
         * the platform resource lookup. Nothing here holds text, so changing a field's value points every
         * lookup at a different entry.
         */
        /**
         * All fields are static final ints set to literals, so they are compile-time constants. Java
         * copies their values into every class that uses them, and callers can use them as switch case
         * labels. If a value changes here, any caller compiled earlier keeps the old number until it
         * is rebuilt too. The entries must stay in this order with these values, matching the resource
         * table they index. 0x7f121534 splits into package 0x7f, type 0x12 and entry 0x1534.
         */
        public static final int hpp_alarm_event_1981_msg            = 0x7f121534;
        public static final int hpp_alarm_event_1982_msg            = 0x7f121535;
        public static final int hpp_alarm_event_1983_msg            = 0x7f121536;
        public static final int hpp_alarm_event_1984_msg            = 0x7f121537;
        public static final int hpp_alarm_event_1985_msg            = 0x7f121538;
        public static final int hpp_alarm_event_1986_msg            = 0x7f121539;
        public static final int hpp_alarm_event_1987_msg            = 0x7f12153a;
        public static final int hpp_alarm_event_1988_msg            = 0x7f12153b;
        public static final int hpp_alarm_event_1989_msg            = 0x7f12153c;
        /**
         * The event numbers in the names skip values: 1989 is followed by 1993, then 3100. The IDs do
         * not skip: 0x7f12153c is followed by 0x7f12153d. An ID therefore cannot be computed from an
         * event number. A missing event number has no field at all, so callers must not assume every
         * number in a range exists.
         */
        public static final int hpp_alarm_event_1993_msg            = 0x7f12153d;
        public static final int hpp_alarm_event_3100_msg            = 0x7f12153e;
        public static final int hpp_alarm_event_3103_msg            = 0x7f12153f;
        public static final int hpp_alarm_event_3110_msg            = 0x7f121540;
        /**
         * This entry sorts before hpp_alarm_event_3114_msg even though 31142 is the larger number.
         * Ordering is by character: after "3114", '2' (0x32) comes before '_' (0x5F). Entry indexes
         * follow that text order, so this one takes 0x1541 and the 3114 entry takes 0x1542.
         */
        public static final int hpp_alarm_event_31142_msg           = 0x7f121541;
        public static final int hpp_alarm_event_3114_msg            = 0x7f121542;
        public static final int hpp_alarm_event_3122_msg            = 0x7f121543;
        public static final int hpp_alarm_event_3123_msg            = 0x7f121544;
        public static final int hpp_alarm_event_3124_msg            = 0x7f121545;
        public static final int hpp_alarm_event_3125_msg            = 0x7f121546;
        public static final int hpp_alarm_event_3126_msg            = 0x7f121547;
        public static final int hpp_alarm_event_3129_msg            = 0x7f121548;
        public static final int hpp_alarm_event_3130_msg            = 0x7f121549;
        public static final int hpp_alarm_event_3131_msg            = 0x7f12154a;
        public static final int hpp_alarm_event_3132_msg            = 0x7f12154b;
        public static final int hpp_alarm_event_3133_msg            = 0x7f12154c;
        public static final int hpp_alarm_event_3134_msg            = 0x7f12154d;
        public static final int hpp_alarm_event_3137_msg            = 0x7f12154e;
        public static final int hpp_alarm_event_3139_msg            = 0x7f12154f;
        public static final int hpp_alarm_event_3141_msg            = 0x7f121550;
        public static final int hpp_alarm_event_3142_msg            = 0x7f121551;
        public static final int hpp_alarm_event_3144_msg            = 0x7f121552;
        public static final int hpp_alarm_event_3148_msg            = 0x7f121553;
        public static final int hpp_alarm_event_3149_msg            = 0x7f121554;
        public static final int hpp_alarm_event_3151_msg            = 0x7f121555;
        public static final int hpp_alarm_event_3154_msg            = 0x7f121556;
        public static final int hpp_alarm_event_3207_msg            = 0x7f121557;
        public static final int hpp_alarm_event_3301_msg            = 0x7f121558;
        public static final int hpp_alarm_event_3302_msg            = 0x7f121559;
        public static final int hpp_alarm_event_3310_msg            = 0x7f12155a;
        public static final int hpp_alarm_event_3311_msg            = 0x7f12155b;
        public static final int hpp_alarm_event_3312_msg            = 0x7f12155c;
        public static final int hpp_alarm_event_3313_msg            = 0x7f12155d;
        public static final int hpp_alarm_event_3319_msg            = 0x7f12155e;
        public static final int hpp_alarm_event_3328_msg            = 0x7f12155f;
        public static final int hpp_alarm_event_3330_msg            = 0x7f121560;
        public static final int hpp_alarm_event_3333_msg            = 0x7f121561;
        public static final int hpp_alarm_event_3336_msg            = 0x7f121562;
        public static final int hpp_alarm_event_3337_msg            = 0x7f121563;
        public static final int hpp_alarm_event_3338_msg            = 0x7f121564;
        public static final int hpp_alarm_event_3339_msg            = 0x7f121565;
        public static final int hpp_alarm_event_3340_msg            = 0x7f121566;
        public static final int hpp_alarm_event_3341_msg            = 0x7f121567;
        public static final int hpp_alarm_event_3342_msg            = 0x7f121568;
        public static final int hpp_alarm_event_3343_msg            = 0x7f121569;
        public static final int hpp_alarm_event_3344_msg            = 0x7f12156a;
        public static final int hpp_alarm_event_3345_msg            = 0x7f12156b;
        public static final int hpp_alarm_event_3346_msg            = 0x7f12156c;
        public static final int hpp_alarm_event_3347_msg            = 0x7f12156d;
        public static final int hpp_alarm_event_3348_msg            = 0x7f12156e;
        public static final int hpp_alarm_event_3349_msg            = 0x7f12156f;
        public static final int hpp_alarm_event_3351_msg            = 0x7f121570;
        public static final int hpp_alarm_event_3352_msg            = 0x7f121571;
        public static final int hpp_alarm_event_3354_msg            = 0x7f121572;
        public static final int hpp_alarm_event_3360_msg            = 0x7f121573;
        public static final int hpp_alarm_event_3380_msg            = 0x7f121574;
        public static final int hpp_alarm_event_3382_msg            = 0x7f121575;
        public static final int hpp_alarm_event_3383_msg            = 0x7f121576;
        public static final int hpp_alarm_event_3400_msg            = 0x7f121577;
        public static final int hpp_alarm_event_3401_msg            = 0x7f121578;
        public static final int hpp_alarm_event_3403_msg            = 0x7f121579;
        public static final int hpp_alarm_event_3408_msg            = 0x7f12157a;
        public static final int hpp_alarm_event_3409_msg            = 0x7f12157b;
        public static final int hpp_alarm_event_3441_msg            = 0x7f12157c;
        public static final int hpp_alarm_event_3442_msg            = 0x7f12157d;
        public static final int hpp_alarm_event_3443_msg            = 0x7f12157e;
        public static final int hpp_alarm_event_3570_msg            = 0x7f12157f;
        public static final int hpp_alarm_event_3571_msg            = 0x7f121580;
        public static final int hpp_alarm_event_3572_msg            = 0x7f121581;
        public static final int hpp_alarm_event_3573_msg            = 0x7f121582;
        public static final int hpp_alarm_event_3574_msg            = 0x7f121583;
        public static final int hpp_alarm_event_3607_msg            = 0x7f121584;
        public static final int hpp_alarm_event_3750_msg            = 0x7f121585;
        public static final int hpp_alarm_event_3751_msg            = 0x7f121586;
        public static final int hpp_alarm_event_3753_msg            = 0x7f121587;
        public static final int hpp_alarm_event_3754_msg            = 0x7f121588;
        public static final int hpp_alarm_event_3759_msg            = 0x7f121589;
        public static final int hpp_alarm_event_3773_msg            = 0x7f12158a;
        public static final int hpp_alarm_event_3774_msg            = 0x7f12158b;
        public static final int hpp_alarm_event_3775_msg            = 0x7f12158c;
        public static final int hpp_alarm_event_3776_msg            = 0x7f12158d;
        public static final int hpp_alarm_event_3777_msg            = 0x7f12158e;
        public static final int hpp_alarm_event_3778_msg            = 0x7f12158f;
        public static final int hpp_alarm_event_3780_msg            = 0x7f121590;
        public static final int hpp_alarm_event_3781_msg            = 0x7f121591;
        public static final int hpp_alarm_event_3782_msg            = 0x7f121592;
        public static final int hpp_alarm_event_3783_msg            = 0x7f121593;
        public static final int hpp_alarm_event_3784_msg            = 0x7f121594;
        public static final int hpp_alarm_event_3786_msg            = 0x7f121595;
        public static final int hpp_alarm_event_3862_msg            = 0x7f121596;
        public static final int hpp_alarm_event_3864_msg            = 0x7f121597;
        public static final int hpp_alarm_event_3900_msg            = 0x7f121598;
        public static final int hpp_alarm_event_3910_msg            = 0x7f121599;
        public static final int hpp_alarm_event_3911_msg            = 0x7f12159a;
        public static final int hpp_alarm_event_3912_msg            = 0x7f12159b;
        public static final int hpp_alarm_event_3913_msg            = 0x7f12159c;
        public static final int hpp_alarm_event_3914_msg            = 0x7f12159d;
        public static final int hpp_alarm_event_3915_msg            = 0x7f12159e;
        public static final int hpp_alarm_event_3916_msg            = 0x7f12159f;
        public static final int hpp_alarm_event_3917_msg            = 0x7f1215a0;
        public static final int hpp_alarm_event_3918_msg            = 0x7f1215a1;
        public static final int hpp_alarm_event_3919_msg            = 0x7f1215a2;
        public static final int hpp_alarm_event_3920_msg            = 0x7f1215a3;
        public static final int hpp_alarm_event_3921_msg            = 0x7f1215a4;
        public static final int hpp_alarm_event_3922_msg            = 0x7f1215a5;
        public static final int hpp_alarm_event_3923_msg            = 0x7f1215a6;
        public static final int hpp_alarm_event_3925_msg            = 0x7f1215a7;
        public static final int hpp_alarm_event_3930_msg            = 0x7f1215a8;
        public static final int hpp_alarm_event_3931_msg            = 0x7f1215a9;
        public static final int hpp_alarm_event_3940_msg            = 0x7f1215aa;
        public static final int hpp_alarm_event_3941_msg            = 0x7f1215ab;
        public static final int hpp_alarm_event_3942_msg            = 0x7f1215ac;
        public static final int hpp_alarm_event_3943_msg            = 0x7f1215ad;
        public static final int hpp_alarm_event_3944_msg            = 0x7f1215ae;
        public static final int hpp_alarm_event_3945_msg            = 0x7f1215af;
        public static final int hpp_alarm_event_3946_msg            = 0x7f1215b0;
        public static final int hpp_alarm_event_3949_msg            = 0x7f1215b1;
        public static final int hpp_alarm_event_3962_msg            = 0x7f1215b2;
        public static final int hpp_alarm_event_3963_msg            = 0x7f1215b3;
        public static final int hpp_alarm_event_3964_msg            = 0x7f1215b4;
        public static final int hpp_alarm_event_3965_msg            = 0x7f1215b5;
        public static final int hpp_alarm_event_3973_msg            = 0x7f1215b6;
        public static final int hpp_alarm_event_3975_msg            = 0x7f1215b7;
        public static final int hpp_alarm_event_3976_msg            = 0x7f1215b8;
        public static final int hpp_alarm_event_3977_msg            = 0x7f1215b9;
        public static final int hpp_alarm_event_3978_msg            = 0x7f1215ba;
        public static final int hpp_alarm_event_3979_msg            = 0x7f1215bb;
        public static final int hpp_alarm_event_3980_msg            = 0x7f1215bc;
        public static final int hpp_alarm_event_3981_msg            = 0x7f1215bd;
        public static final int hpp_alarm_event_3984_msg            = 0x7f1215be;
        public static final int hpp_alarm_event_3985_msg            = 0x7f1215bf;
        public static final int hpp_alarm_event_3987_msg            = 0x7f1215c0;
        public static final int hpp_alarm_event_3988_msg            = 0x7f1215c1;
        /**
         * The numbered event entries end here and the named ones begin. Under the same character
         * ordering, digits (0x30 to 0x39) sort before lowercase letters. So hpp_alarm_event_3988_msg
         * at 0x15c1 comes directly before hpp_alarm_event_close_tips_name at 0x15c2.
         */
        public static final int hpp_alarm_event_close_tips_name     = 0x7f1215c2;
        public static final int hpp_alarm_event_dialog_title_close  = 0x7f1215c3;
        public static final int hpp_alarm_event_host                = 0x7f1215c4;
        public static final int hpp_alarm_event_modify_msg          = 0x7f1215c5;
        public static final int hpp_alarm_event_modify_name         = 0x7f1215c6;
        public static final int hpp_alarm_event_offline_msg         = 0x7f1215c7;
        public static final int hpp_alarm_event_online_msg          = 0x7f1215c8;
        public static final int hpp_alarm_event_operator            = 0x7f1215c9;
        public static final int hpp_alarm_event_start_tips_name     = 0x7f1215ca;
        public static final int hpp_alarm_event_sub_device          = 0x7f1215cb;
        public static final int hpp_alarm_event_top_tips            = 0x7f1215cc;
        /**
         * hpp_alarm_home comes after every hpp_alarm_event entry because 'h' sorts after 'e'. The
         * index continues one past the last event entry, from 0x15cc to 0x15cd.
         */
        public static final int hpp_alarm_home_series_name          = 0x7f1215cd;
        public static final int hpp_alarm_host_device_name          = 0x7f1215ce;
        public static final int hpp_alarm_host_name                 = 0x7f1215cf;
        public static final int hpp_alarm_intrusion_service_package_permanent_name = 0x7f1215d0;
        public static final int hpp_alarm_month_msg                 = 0x7f1215d1;
        public static final int hpp_alarm_permission_alarms_name    = 0x7f1215d2;
        public static final int hpp_alarm_permission_automation_device_name = 0x7f1215d3;
        public static final int hpp_alarm_permission_falut_name     = 0x7f1215d4;
        public static final int hpp_alarm_permission_operation_name = 0x7f1215d5;
        public static final int hpp_alarm_permission_system_event_name = 0x7f1215d6;
        public static final int hpp_alarm_rule_num_name             = 0x7f1215d7;
        public static final int hpp_alarm_service_package_monthly_name = 0x7f1215d8;
        public static final int hpp_alarm_service_package_permanent_name = 0x7f1215d9;
        public static final int hpp_alarm_type_name                 = 0x7f1215da;
        public static final int hpp_alarm_view_device_name          = 0x7f1215db;
        public static final int hpp_alarm_year_msg                  = 0x7f1215dc;
        public static final int hpp_alarm_zone_year_msg             = 0x7f1215dd;
        public static final int hpp_alarmhost_permission_name       = 0x7f1215de;
        public static final int hpp_aleardy_send_verify_msg         = 0x7f1215df;
        public static final int hpp_align_package_name              = 0x7f1215e0;
        public static final int hpp_all_ap_name                     = 0x7f1215e1;
        public static final int hpp_all_areas_permission_name       = 0x7f1215e2;
        public static final int hpp_all_device_permission_name      = 0x7f1215e3;
        public static final int hpp_all_installer_name              = 0x7f1215e4;
        /**
         * hpp_all_name falls between hpp_all_installer_name and hpp_all_online_cloud_name. The
         * comparison is made at the first differing character: 'i' < 'n' < 'o'.
         */
        public static final int hpp_all_name                        = 0x7f1215e5;
        public static final int hpp_all_online_cloud_name           = 0x7f1215e6;
        public static final int hpp_all_online_cloud_tip_msg        = 0x7f1215e7;
        public static final int hpp_all_remote_config_name          = 0x7f1215e8;
        public static final int hpp_all_service_name                = 0x7f1215e9;
        public static final int hpp_all_sharedevice_permission_name = 0x7f1215ea;
        public static final int hpp_all_status_name                 = 0x7f1215eb;
        public static final int hpp_all_success_name                = 0x7f1215ec;
        public static final int hpp_all_terminal_name               = 0x7f1215ed;
        public static final int hpp_all_type_package_pro_tips_desc_msg = 0x7f1215ee;
        public static final int hpp_all_type_package_pro_tips_msg   = 0x7f1215ef;
        public static final int hpp_all_type_package_tips_desc_msg  = 0x7f1215f0;
        public static final int hpp_all_type_package_tips_msg       = 0x7f1215f1;
        public static final int hpp_all_videoimage_permission_name  = 0x7f1215f2;
        /**
         * hpp_allday comes after every hpp_all_ entry because '_' (0x5F) sorts before 'd' (0x64). The
         * plain hpp_all_ group therefore ends at hpp_all_videoimage_permission_name (0x15f2), and this
         * entry is 0x15f3.
         */
        public static final int hpp_allday_cloud_storage_annual_package_name = 0x7f1215f3;
        public static final int hpp_allday_cloud_storage_month_package_name = 0x7f1215f4;
        public static final int hpp_allday_cloud_storage_package_name = 0x7f1215f5;
        /**
         * hpp_alldevice follows hpp_allday because 'a' < 'e' at the fourth letter after "all". It
         * takes the next index, 0x15f6.
         */
        public static final int hpp_alldevice_upgrade_name          = 0x7f1215f6;
        public static final int hpp_allow_disable_hcservice_button  = 0x7f1215f7;
        public static final int hpp_already_added_msg               = 0x7f1215f8;
        public static final int hpp_already_agreed_events_msg       = 0x7f1215f9;
        public static final int hpp_already_button                  = 0x7f1215fa;
        public static final int hpp_already_cancel_scheduled_msg    = 0x7f1215fb;
        public static final int hpp_already_choose_mirror_name      = 0x7f1215fc;
        public static final int hpp_already_finish_install_msg      = 0x7f1215fd;
        public static final int hpp_already_join_connot_duplicate_apply_msg = 0x7f1215fe;
        public static final int hpp_already_join_connot_revocation_msg = 0x7f1215ff;
        public static final int hpp_already_rejected_events_msg     = 0x7f121600;
        public static final int hpp_already_select_package_msg      = 0x7f121601;
        public static final int hpp_already_unbind_tip_msg          = 0x7f121602;
        public static final int hpp_analog_not_support_confige_msg  = 0x7f121603;
        public static final int hpp_analysis_service_monthly_name   = 0x7f121604;
        public static final int hpp_analysis_service_name           = 0x7f121605;
        public static final int hpp_analysis_service_package_name   = 0x7f121606;
        public static final int hpp_analysis_service_package_num_name = 0x7f121607;
        public static final int hpp_analysis_service_permanent_name = 0x7f121608;
        public static final int hpp_anpr_act_show_msg               = 0x7f121609;
        public static final int hpp_anpr_annual_msg                 = 0x7f12160a;
        public static final int hpp_anpr_lifetime_msg               = 0x7f12160b;
        public static final int hpp_anpr_monthly_msg                = 0x7f12160c;
        public static final int hpp_anpr_monthly_package_msg        = 0x7f12160d;
        public static final int hpp_anpr_msg                        = 0x7f12160e;
        public static final int hpp_anpr_name                       = 0x7f12160f;
        public static final int hpp_anpr_package_monthly_name       = 0x7f121610;
        public static final int hpp_anpr_package_permanent_name     = 0x7f121611;
        public static final int hpp_anpr_service_name               = 0x7f121612;
        public static final int hpp_anpr_service_package_name       = 0x7f121613;
        public static final int hpp_anpr_service_package_num_name   = 0x7f121614;
        public static final int hpp_aov_camera_data_pool_name       = 0x7f121615;
        public static final int hpp_aov_data_one_gb_name            = 0x7f121616;
        public static final int hpp_aov_data_rights_msg             = 0x7f121617;
        public static final int hpp_aov_market_tip_msg              = 0x7f121618;
        public static final int hpp_aov_rights_tip_1_msg            = 0x7f121619;
        public static final int hpp_aov_rights_tip_2_msg            = 0x7f12161a;
        public static final int hpp_aov_rights_tip_3_msg            = 0x7f12161b;
        public static final int hpp_aov_rights_tip_4_msg            = 0x7f12161c;
        public static final int hpp_aov_rights_tip_5_msg            = 0x7f12161d;
        public static final int hpp_aov_rights_tip_6_msg            = 0x7f12161e;
        public static final int hpp_aov_rights_title_msg            = 0x7f12161f;
        public static final int hpp_aov_service_tip_name            = 0x7f121620;
        public static final int hpp_ap_activate_has_ac_msg          = 0x7f121621;
        public static final int hpp_ap_activate_has_switch_msg      = 0x7f121622;
        public static final int hpp_ap_add_wifi_detail_msg          = 0x7f121623;
        public static final int hpp_ap_add_wifi_msg                 = 0x7f121624;
        public static final int hpp_ap_admin_password_msg           = 0x7f121625;
        public static final int hpp_ap_blue_indicator_name          = 0x7f121626;
        public static final int hpp_ap_central_manage_mode_msg      = 0x7f121627;
        public static final int hpp_ap_count_name                   = 0x7f121628;
        public static final int hpp_ap_device_name                  = 0x7f121629;
        public static final int hpp_ap_green_indicator_name         = 0x7f12162a;
        public static final int hpp_ap_green_indicator_tip_msg      = 0x7f12162b;
        public static final int hpp_ap_in_sadp_with_ac_msg          = 0x7f12162c;
        public static final int hpp_ap_indicator_help_tip_msg       = 0x7f12162d;
        public static final int hpp_ap_light_all_off_msg            = 0x7f12162e;
        public static final int hpp_ap_light_all_on_msg             = 0x7f12162f;
        public static final int hpp_ap_light_switch_name            = 0x7f121630;
        public static final int hpp_ap_managed_by_ac_msg            = 0x7f121631;
        public static final int hpp_ap_managed_by_ac_tip_msg        = 0x7f121632;
        public static final int hpp_ap_mode_changed_name            = 0x7f121633;
        public static final int hpp_ap_name                         = 0x7f121634;
        public static final int hpp_ap_total_num_name               = 0x7f121635;
        public static final int hpp_ap_yellow_indicator_name        = 0x7f121636;
        /**
         * hpp_apartment comes after all hpp_ap_ entries because '_' sorts before 'a'. The hpp_ap_
         * group ends at 0x7f121636 and this entry is 0x7f121637.
         */
        public static final int hpp_apartment_doorway_video_intercom_name = 0x7f121637;
        /**
         * The hpp_app_category_ entries run from 0x1638 to 0x1648, 17 fields in a row. Their order is
         * alphabetical by category word, not grouped by meaning.
         */
        public static final int hpp_app_category_app_store_name     = 0x7f121638;
        public static final int hpp_app_category_cloud_storage_name = 0x7f121639;
        public static final int hpp_app_category_entertainment_name = 0x7f12163a;
        public static final int hpp_app_category_finance_name       = 0x7f12163b;
        public static final int hpp_app_category_game_name          = 0x7f12163c;
        public static final int hpp_app_category_install_name       = 0x7f12163d;
        public static final int hpp_app_category_life_service_name  = 0x7f12163e;
        public static final int hpp_app_category_music_name         = 0x7f12163f;
        public static final int hpp_app_category_network_protocol_name = 0x7f121640;
        public static final int hpp_app_category_network_service_name = 0x7f121641;
        public static final int hpp_app_category_news_name          = 0x7f121642;
        public static final int hpp_app_category_p2p_name           = 0x7f121643;
        public static final int hpp_app_category_payment_name       = 0x7f121644;
        public static final int hpp_app_category_reading_name       = 0x7f121645;
        public static final int hpp_app_category_shopping_name      = 0x7f121646;
        public static final int hpp_app_category_social_name        = 0x7f121647;
        public static final int hpp_app_category_study_name         = 0x7f121648;
        public static final int hpp_app_flow_block_app_confirm_content_msg = 0x7f121649;
        public static final int hpp_app_flow_block_app_confirm_title_msg = 0x7f12164a;
        public static final int hpp_app_flow_enable_confirm_content_msg = 0x7f12164b;
        public static final int hpp_app_flow_enable_confirm_title_msg = 0x7f12164c;
        public static final int hpp_app_flow_name                    = 0x7f12164d;
        public static final int hpp_app_flow_statistics_disabled_msg = 0x7f12164e;
        public static final int hpp_app_flow_unblock_app_confirm_content_msg = 0x7f12164f;
        public static final int hpp_app_flow_unblock_app_confirm_title = 0x7f121650;
        public static final int hpp_app_log_manager_name             = 0x7f121651;
        public static final int hpp_app_system_exception_msg         = 0x7f121652;
        public static final int hpp_app_web_name                     = 0x7f121653;
        /**
         * Each field name must match its string resource name exactly, character for character. The
         * spelling on the left side ties the constant to its entry. Renaming a field here alone leaves
         * every reference by name pointing at nothing.
         */
        public static final int hpp_apply_all_device_health_check_a_month  = 0x7f121654;
        public static final int hpp_apply_all_device_health_check_a_year   = 0x7f121655;
        public static final int hpp_apply_all_device_service_name          = 0x7f121656;
        public static final int hpp_apply_auth_button  = 0x7f121657;
        public static final int hpp_apply_enent_name   = 0x7f121658;
        public static final int hpp_apply_host_permission_name    = 0x7f121659;
        public static final int hpp_apply_ipc_health_check_a_month= 0x7f12165a;
        public static final int hpp_apply_ipc_health_check_a_year = 0x7f12165b;
        public static final int hpp_apply_join_arc_msg            = 0x7f12165c;
        public static final int hpp_apply_operation_permission_name  = 0x7f12165d;
        public static final int hpp_apply_operation_permission_tips  = 0x7f12165e;
        public static final int hpp_apply_permission_explain_msg     = 0x7f12165f;
        /**
         * hpp_apply_permission_first, hpp_apply_private and hpp_apply_private_detail have no _msg or
         * _name suffix, unlike their neighbours. They still sort by their full text, so a suffix
         * cannot be relied on to find or group entries.
         */
        public static final int hpp_apply_permission_first   = 0x7f121660;
        public static final int hpp_apply_private   = 0x7f121661;
        public static final int hpp_apply_private_detail = 0x7f121662;
        public static final int hpp_apply_reject_info_msg=0x7f121663;
        public static final int hpp_apply_reject_name    =0x7f121664;
        public static final int hpp_apply_remote_access_msg      = 0x7f121665;
        public static final int hpp_apply_rightnow_button        = 0x7f121666;
        public static final int hpp_apply_share_device_permission_name  = 0x7f121667;
        public static final int hpp_apply_template_name                 = 0x7f121668;
        public static final int hpp_apply_timeout_info_msg              = 0x7f121669;
        public static final int hpp_apply_timeout_name                  = 0x7f12166a;
        public static final int hpp_apply_videoimage_permission_name    = 0x7f12166b;
        /**
         * hpp_appneedupdate_msg comes after every hpp_apply_ entry because 'n' sorts after 'l'. It
         * takes 0x166c, one past hpp_apply_videoimage_permission_name.
         */
        public static final int hpp_appneedupdate_msg                   = 0x7f12166c;
        /**
         * The hpp_arc_ entries begin here. 'r' sorts after 'p', so they come after every hpp_app
         * entry, starting at index 0x166d.
         */
        public static final int hpp_arc_account_name          = 0x7f12166d;
        public static final int hpp_arc_apply_permission_tip_msg= 0x7f12166e;
        public static final int hpp_arc_bind_billing_service_title_name= 0x7f12166f;
        public static final int hpp_arc_business_msg          =0x7f121670;
        public static final int hpp_arc_business_name  = 0x7f121671;
        public static final int hpp_arc_device_offline_name = 0x7f121672;
        public static final int hpp_arc_device_online_name  =0x7f121673;
        public static final int hpp_arc_device_search_hint_name = 0x7f121674;
        public static final int hpp_arc_empty_msg   = 0x7f121675;
        public static final int hpp_arc_event_modify_tips_msg     = 0x7f121676;
        public static final int hpp_arc_manage_permission_detail_msg = 0x7f121677;
        public static final int hpp_arc_manage_permission_name       = 0x7f121678;
        public static final int hpp_arc_modify_event_push_title_name = 0x7f121679;
        public static final int hpp_arc_msg_name       = 0x7f12167a;
        public static final int hpp_arc_open_service_name= 0x7f12167b;
        public static final int hpp_arc_receive_message_type_name = 0x7f12167c;
        public static final int hpp_arc_rejected_msg   = 0x7f12167d;
        public static final int hpp_arc_server_event_modify_name     = 0x7f12167e;
        public static final int hpp_arc_service_control_name         = 0x7f12167f;
        public static final int hpp_arc_service_manage_name = 0x7f121680;
        public static final int hpp_arc_service_name   = 0x7f121681;
        public static final int hpp_arc_service_permission_colon_name= 0x7f121682;
        public static final int hpp_arc_service_permission_explain_msg= 0x7f121683;
        public static final int hpp_arc_service_permission_explain_one_msg= 0x7f121684;
        public static final int hpp_arc_service_permission_msg = 0x7f121685;
        /**
         * This is the highest index in the class, 0x7f121686. Any entry whose name sorts after
         * hpp_arc_service_tip, within the same package and type, takes a later index than this one.
         */
        public static final int hpp_arc_service_tip            = 0x7f121686;

        // String resource ID constants for the cloud storage, company, configuration and related screens.
        /**
         * Each field is a compile-time constant, so javac copies the number into every class that
         * reads it. Regenerating the IDs without recompiling those classes leaves them holding the old
         * numbers.
         */
        public static final int hpp_copyto_pastboard_button = 2131892431;
        /**
         * Values follow the byte order of the names, not the order of these declarations. This field
         * is 2131892434 and the one above is 2131892431. The two numbers between them belong to
         * hpp_cost_year and hpp_count_available_time_name further down. Moving a declaration changes
         * nothing.
         */
        public static final int hpp_country_area_name = 2131892434;
        public static final int hpp_country_changed_msg = 2131892435;
        public static final int hpp_country_login_notsame_msg = 2131892436;
        public static final int hpp_country_migrate_change_attention_consistency = 2131892437;
        public static final int hpp_country_migrate_change_attention_managed = 2131892438;
        public static final int hpp_country_migrate_change_attention_sub_account = 2131892439;
        public static final int hpp_country_migrate_change_attention_title = 2131892440;
        public static final int hpp_country_migrate_change_scope_intro = 2131892441;
        public static final int hpp_country_migrate_change_tips_rich_msg = 2131892442;
        public static final int hpp_country_migrate_change_title = 2131892443;
        public static final int hpp_country_migrate_empty_selection_error = 2131892444;
        public static final int hpp_country_migrate_load_country_list_error = 2131892445;
        public static final int hpp_country_migrate_same_country_error = 2131892446;
        public static final int hpp_country_missing_name = 2131892447;
        public static final int hpp_country_region_codet_tips_msg = 2131892448;
        public static final int hpp_country_region_not_set_msg = 2131892449;
        public static final int hpp_country_return_msg = 2131892450;
        public static final int hpp_country_reunion_name = 2131892451;
        public static final int hpp_country_ssd_name = 2131892452;
        /**
         * This value 2131892479 sits between hpp_data_arc_center (2131892478) and
         * hpp_date_show_month10_name (2131892480). Adding or removing a name that sorts before it
         * would shift it and every later value by one.
         */
        public static final int hpp_data_download = 2131892479;
        /**
         * This value 2131892497 falls between the hpp_day_cloud_storage_num_* fields (2131892495,
         * 2131892496) and hpp_day_monthly_event_package_msg (2131892498). "day_h" sorts between
         * "day_c" and "day_m".
         */
        public static final int hpp_day_hm_packages = 2131892497;
        public static final int hpp_deal_method_name = 2131892503;
        /**
         * This value 2131892512 sits between hpp_delete_device_cloud_storage_msg (2131892511) and
         * hpp_delete_hcb_site_msg (2131892513). The names differ first at 'f' against 'c' and 'h'.
         */
        public static final int hpp_delete_device_first_name = 2131892512;
        /**
         * This field and hpp_delete_site_group_tip_msg differ only by the final "s". They hold
         * separate values, 2131892520 here and 2131892519 there, because "tip_" sorts before "tips"
         * ('_' is 0x5F, 's' is 0x73).
         */
        public static final int hpp_delete_site_group_tips_msg = 2131892520;
        /**
         * This is the highest value. The range 2131892190 to 2131892521 holds 332 numbers, matching
         * the 332 fields, so no value repeats. Two names sharing a value would make a lookup return
         * the wrong text.
         */
        public static final int hpp_delete_user_account_tips_msg = 2131892521;
        /**
         * This is the lowest value in the class. In hex, 2131892190 is 0x7F1217DE: high byte 0x7F,
         * next byte 0x12, low 16 bits 0x17DE. Every field here shares that 0x7F12 prefix and differs
         * only in the low bits.
         */
        public static final int hpp_cloud_storage_package_agree_service_msg = 2131892190;
        public static final int hpp_cloud_storage_package_last_flow_msg = 2131892191;
        public static final int hpp_cloud_storage_package_name = 2131892192;
        public static final int hpp_cloud_storage_service_content1_msg = 2131892193;
        public static final int hpp_cloud_storage_service_content2_msg = 2131892194;
        public static final int hpp_cloud_storage_service_content3_msg = 2131892195;
        public static final int hpp_cloud_storage_service_content4_msg = 2131892196;
        public static final int hpp_cloud_storage_service_content5_msg = 2131892197;
        public static final int hpp_cloud_storage_service_content6_msg = 2131892198;
        public static final int hpp_cloud_storage_service_has_expired_name = 2131892199;
        public static final int hpp_cloud_storage_service_name = 2131892200;
        public static final int hpp_cloud_storage_service_not_activated_name = 2131892201;
        public static final int hpp_cloud_storage_service_pack_name = 2131892202;
        public static final int hpp_cloud_storage_service_package_num_name = 2131892203;
        public static final int hpp_cloud_storage_valid_to_msg = 2131892204;
        public static final int hpp_cloud_tod_channel_name = 2131892205;
        public static final int hpp_cloud_use_channel = 2131892206;
        public static final int hpp_cloud_user_name = 2131892207;
        public static final int hpp_cloud_vehicle_forever_package_name = 2131892208;
        public static final int hpp_cloud_vehicle_package_name = 2131892209;
        public static final int hpp_cloud_vehicle_service_name = 2131892210;
        public static final int hpp_cloud_vehicle_service_package_name = 2131892211;
        public static final int hpp_cloud_vehicle_service_package_num_name = 2131892212;
        /**
         * Here too the sizes inside names sort as text. hpp_cloud_video_128_package_name (2131892213)
         * comes before hpp_cloud_video_64_package_name (2131892214) because '1' is below '6', even
         * though 128 is larger than 64.
         */
        public static final int hpp_cloud_video_128_package_name = 2131892213;
        public static final int hpp_cloud_video_64_package_name = 2131892214;
        public static final int hpp_cloud_video_annual_package_name = 2131892215;
        public static final int hpp_cloud_video_base8_package_name = 2131892216;
        public static final int hpp_cloud_video_base8_usage_info_msg = 2131892217;
        public static final int hpp_cloud_video_forever_package_name = 2131892218;
        public static final int hpp_cloud_video_monthly_package_name = 2131892219;
        public static final int hpp_cloud_video_service_name = 2131892220;
        public static final int hpp_cloudbox_channel_no_preview_permission_msg = 2131892221;
        /**
         * The name is kept exactly as spelled because it must match its resource entry. Its value
         * 2131892222 comes from where that spelling sorts, just before
         * hpp_cloudstorage_box_solution_msg (2131892223). Any other spelling would sort to a different
         * position and value.
         */
        public static final int hpp_cloudstorage_anuual_name = 2131892222;
        public static final int hpp_cloudstorage_box_solution_msg = 2131892223;
        public static final int hpp_cloudstorage_box_solution_name = 2131892224;
        public static final int hpp_cloudstorage_conditions_msg = 2131892225;
        public static final int hpp_cloudstorage_configing_msg = 2131892226;
        public static final int hpp_cloudstorage_congurable_resolution_name = 2131892227;
        public static final int hpp_cloudstorage_eg_msg = 2131892228;
        public static final int hpp_cloudstorage_getstep1_msg = 2131892229;
        public static final int hpp_cloudstorage_getstep2_msg = 2131892230;
        public static final int hpp_cloudstorage_getstep3_msg = 2131892231;
        public static final int hpp_cloudstorage_getstep4_msg = 2131892232;
        public static final int hpp_cloudstorage_gettoday_name = 2131892233;
        public static final int hpp_cloudstorage_hikconnectwork_msg = 2131892234;
        public static final int hpp_cloudstorage_hikpartner_msg = 2131892235;
        public static final int hpp_cloudstorage_hikpartnerwork_msg = 2131892236;
        public static final int hpp_cloudstorage_how_work_name = 2131892237;
        public static final int hpp_cloudstorage_monthly_name = 2131892238;
        public static final int hpp_cloudstorage_service_desc_msg = 2131892239;
        public static final int hpp_cloudstorage_service_remark1_msg = 2131892240;
        public static final int hpp_cloudstorage_service_remark2_msg = 2131892241;
        public static final int hpp_cloudstorage_service_remark3_msg = 2131892242;
        public static final int hpp_cloudstorage_solution_benets1_msg = 2131892243;
        public static final int hpp_cloudstorage_solution_benets2_msg = 2131892244;
        public static final int hpp_cloudstorage_solution_benets3_msg = 2131892245;
        public static final int hpp_cloudstorage_solution_benets4_msg = 2131892246;
        public static final int hpp_cloudstorage_solution_benets5_msg = 2131892247;
        public static final int hpp_cloudstorage_solution_benets6_msg = 2131892248;
        public static final int hpp_cloudstorage_solution_benets_name = 2131892249;
        public static final int hpp_cloudstorage_solution_name = 2131892250;
        public static final int hpp_cloudstorage_solution_subtitle_name = 2131892251;
        public static final int hpp_cloudstorage_transfer_failed_msg = 2131892252;
        public static final int hpp_cloudstorage_transfer_nochannel_msg = 2131892253;
        public static final int hpp_cloudstorage_transfer_succeed_msg = 2131892254;
        public static final int hpp_cloudstorage_unenable_msg = 2131892255;
        public static final int hpp_cloudstorage_using_msg = 2131892256;
        public static final int hpp_cloudstorage_using_unselectable_msg = 2131892257;
        /**
         * hpp_cnic_number_name follows the last hpp_cloudstorage_* field because "cn" sorts after
         * "cl". The cloud group ends at 2131892257 and this is 2131892258.
         */
        public static final int hpp_cnic_number_name = 2131892258;
        public static final int hpp_co_branding_name = 2131892259;
        public static final int hpp_co_function_info_msg = 2131892260;
        public static final int hpp_cobranding_extending_hcc_msg = 2131892261;
        public static final int hpp_cobranding_hc_hcc_effect_msg = 2131892262;
        public static final int hpp_cobranding_hc_hcc_free_msg = 2131892263;
        public static final int hpp_cobranding_hc_hcc_function_msg = 2131892264;
        public static final int hpp_cobranding_hc_hcc_info_msg = 2131892265;
        public static final int hpp_cobranding_hc_hcc_nvr_dcl_msg = 2131892266;
        public static final int hpp_cobranding_hc_hcc_nvr_msg = 2131892267;
        public static final int hpp_cobranding_hc_hcc_remark_msg = 2131892268;
        public static final int hpp_cobranding_hc_hcc_version_msg = 2131892269;
        public static final int hpp_cobranding_hc_nvr_dcl_msg = 2131892270;
        public static final int hpp_cobranding_item_1_msg = 2131892271;
        public static final int hpp_cobranding_item_2_msg = 2131892272;
        public static final int hpp_cobranding_item_3_msg = 2131892273;
        public static final int hpp_cobranding_msg = 2131892274;
        public static final int hpp_cobranding_name = 2131892275;
        public static final int hpp_cobranding_year_title = 2131892276;
        public static final int hpp_code_check_order_msg = 2131892277;
        public static final int hpp_code_mix_blocked_msg = 2131892278;
        public static final int hpp_code_name = 2131892279;
        public static final int hpp_code_pkg_retry_msg = 2131892280;
        public static final int hpp_code_query_fail_name = 2131892281;
        public static final int hpp_code_result_fail_msg = 2131892282;
        public static final int hpp_code_retry_msg = 2131892283;
        public static final int hpp_code_rule_msg = 2131892284;
        public static final int hpp_code_unavail_name = 2131892285;
        public static final int hpp_colors_showing_different_status_tip_msg = 2131892286;
        public static final int hpp_commercial_buildings_name = 2131892287;
        public static final int hpp_common_device_add_success_msg = 2131892288;
        public static final int hpp_common_opt_name = 2131892289;
        public static final int hpp_company_authenticate_tips_msg = 2131892290;
        public static final int hpp_company_basic_info_name = 2131892291;
        public static final int hpp_company_buy_from_name = 2131892292;
        public static final int hpp_company_changed_unauth_push_msg = 2131892293;
        public static final int hpp_company_changed_unauth_push_name = 2131892294;
        public static final int hpp_company_email_name = 2131892295;
        public static final int hpp_company_id_not_exist_msg = 2131892296;
        public static final int hpp_company_info_display_settings_name = 2131892297;
        public static final int hpp_company_info_display_settings_tips_msg = 2131892298;
        public static final int hpp_company_join_in_not_exist_msg = 2131892299;
        public static final int hpp_company_merge_agree_button = 2131892300;
        public static final int hpp_company_merge_agreement_msg = 2131892301;
        public static final int hpp_company_merge_assets_tips1_msg = 2131892302;
        public static final int hpp_company_merge_assets_tips2_msg = 2131892303;
        public static final int hpp_company_merge_assets_tips3_msg = 2131892304;
        public static final int hpp_company_merge_assets_tips4_msg = 2131892305;
        public static final int hpp_company_merge_assets_tips5_msg = 2131892306;
        public static final int hpp_company_merge_assets_tips6_msg = 2131892307;
        public static final int hpp_company_merge_contact_to_user_msg = 2131892308;
        public static final int hpp_company_merge_fail_info_msg = 2131892309;
        public static final int hpp_company_merge_fail_name = 2131892310;
        public static final int hpp_company_merge_failed_reason_eg_msg = 2131892311;
        public static final int hpp_company_merge_failed_reasons_msg = 2131892312;
        public static final int hpp_company_merge_finished_msg = 2131892313;
        public static final int hpp_company_merge_introduction_msg = 2131892314;
        public static final int hpp_company_merge_name = 2131892315;
        public static final int hpp_company_merge_rejected_msg = 2131892316;
        public static final int hpp_company_merge_reminder_msg = 2131892317;
        public static final int hpp_company_merge_request_failed_msg = 2131892318;
        public static final int hpp_company_merge_requested_msg = 2131892319;
        public static final int hpp_company_merge_tip_msg = 2131892320;
        public static final int hpp_company_merge_tips_msg = 2131892321;
        public static final int hpp_company_merge_upgrade_msg = 2131892322;
        public static final int hpp_company_merge_what_is_content3_msg = 2131892323;
        public static final int hpp_company_merged_tips_msg = 2131892324;
        public static final int hpp_company_operation_frequent_msg = 2131892325;
        public static final int hpp_compare_personal_team_name = 2131892326;
        public static final int hpp_compensation_area_des_message = 2131892327;
        public static final int hpp_compensation_area_name = 2131892328;
        public static final int hpp_complete_basic_company_info_msg = 2131892329;
        public static final int hpp_complete_company_info_name = 2131892330;
        public static final int hpp_complete_company_info_tip_msg = 2131892331;
        public static final int hpp_concurrency_session_msg = 2131892332;
        public static final int hpp_config_atsite_name = 2131892333;
        /**
         * hpp_config_button (2131892334) sorts before hpp_config_complete (2131892335) and before
         * hpp_config_country_code_fail_msg (2131892336), comparing "b", "com" and "cou" in turn.
         * Similar-looking names can still end up well apart in value.
         */
        public static final int hpp_config_button = 2131892334;
        public static final int hpp_config_complete = 2131892335;
        public static final int hpp_config_country_code_fail_msg = 2131892336;
        public static final int hpp_config_part_failed_tips_msg = 2131892337;
        public static final int hpp_config_success_msg = 2131892338;
        public static final int hpp_config_template_device_name = 2131892339;
        public static final int hpp_config_template_name = 2131892340;
        public static final int hpp_config_template_tip_name = 2131892341;
        public static final int hpp_config_wifi3_msg = 2131892342;
        public static final int hpp_config_wifi4_msg = 2131892343;
        public static final int hpp_config_wifi_fail_msg = 2131892344;
        public static final int hpp_config_wifi_field_msg = 2131892345;
        /**
         * hpp_configing_msg (2131892346) sorts after every hpp_config_* field because 'i' (0x69) is
         * above '_' (0x5F). The hpp_configuring_* fields follow at 2131892348 to 2131892350, after
         * hpp_configuration_event_msg.
         */
        public static final int hpp_configing_msg = 2131892346;
        public static final int hpp_configuration_event_msg = 2131892347;
        public static final int hpp_configuring_cloud_storage_msg = 2131892348;
        public static final int hpp_configuring_country_code_msg = 2131892349;
        public static final int hpp_configuring_msg = 2131892350;
        public static final int hpp_confirm_apply_scope_name = 2131892351;
        public static final int hpp_confirm_bridge_close_msg = 2131892352;
        public static final int hpp_confirm_bridge_connect_power_msg = 2131892353;
        public static final int hpp_confirm_cable_good_msg = 2131892354;
        public static final int hpp_confirm_cancel_export_content = 2131892355;
        public static final int hpp_confirm_cancel_export_title = 2131892356;
        public static final int hpp_confirm_cancel_host_name = 2131892357;
        public static final int hpp_confirm_cancel_relate_name = 2131892358;
        public static final int hpp_confirm_continue_msg = 2131892359;
        public static final int hpp_confirm_delete_button = 2131892360;
        public static final int hpp_confirm_delete_employee_msg = 2131892361;
        public static final int hpp_confirm_delete_site_msg = 2131892362;
        public static final int hpp_confirm_delete_this_group_report_name = 2131892363;
        public static final int hpp_confirm_disabled_name = 2131892364;
        public static final int hpp_confirm_formathdd_tips_msg = 2131892365;
        public static final int hpp_confirm_formathdd_tips_name = 2131892366;
        public static final int hpp_confirm_order_name = 2131892367;
        public static final int hpp_confirm_purchase_name = 2131892368;
        public static final int hpp_confirm_pwd_mismatch_msg = 2131892369;
        public static final int hpp_confirm_upgrade_device_msg = 2131892370;
        public static final int hpp_confirm_upgrade_device_name = 2131892371;
        public static final int hpp_connect_ap_fail_tip_3_msg = 2131892372;
        public static final int hpp_connect_ap_fail_tip_4_msg = 2131892373;
        public static final int hpp_connect_ap_msg = 2131892374;
        public static final int hpp_connect_bridge_net_wait_tip_msg = 2131892375;
        public static final int hpp_connect_bridge_wifi_tip_msg = 2131892376;
        public static final int hpp_connect_bridge_wifi_title_name = 2131892377;
        public static final int hpp_connect_device_name = 2131892378;
        public static final int hpp_connect_device_power_msg = 2131892379;
        public static final int hpp_connect_device_tip_msg = 2131892380;
        public static final int hpp_connect_device_with_lan_msg = 2131892381;
        public static final int hpp_connect_devices_name = 2131892382;
        public static final int hpp_connect_failed_green_key_msg = 2131892383;
        public static final int hpp_connect_failed_green_msg = 2131892384;
        public static final int hpp_connect_network_cable_msg = 2131892385;
        public static final int hpp_connect_network_cable_tip_msg = 2131892386;
        public static final int hpp_connect_new_wifi_msg = 2131892387;
        public static final int hpp_connect_power_tip_msg = 2131892388;
        public static final int hpp_connect_same_ethernet_msg = 2131892389;
        public static final int hpp_connect_same_wifi_msg = 2131892390;
        public static final int hpp_connect_success_return_app1_msg = 2131892391;
        public static final int hpp_connect_success_return_app2_msg = 2131892392;
        public static final int hpp_connect_success_search_other_device_msg = 2131892393;
        public static final int hpp_connect_tips_msg = 2131892394;
        public static final int hpp_connect_wifi_by_yourself_msg = 2131892395;
        public static final int hpp_connect_wifi_fail_msg = 2131892396;
        public static final int hpp_connect_wifi_failed_help_key_msg = 2131892397;
        public static final int hpp_connect_wifi_failed_help_msg = 2131892398;
        public static final int hpp_connect_wifi_failed_name = 2131892399;
        public static final int hpp_connect_wifi_signal_msg = 2131892400;
        public static final int hpp_connected_to_the_cloud_directly_msg = 2131892401;
        public static final int hpp_connecting_device_msg = 2131892402;
        public static final int hpp_connecting_new_wifi_msg = 2131892403;
        public static final int hpp_contact_admin_activate_pro_msg = 2131892404;
        public static final int hpp_contact_admin_active_msg = 2131892405;
        public static final int hpp_contact_customize_package_msg = 2131892406;
        public static final int hpp_contact_technical_support_name = 2131892407;
        public static final int hpp_contact_to_user_or_hikvision_msg = 2131892408;
        public static final int hpp_content_name = 2131892409;
        public static final int hpp_continue_add_device_name = 2131892410;
        public static final int hpp_continue_cloud_storage_desc_msg = 2131892411;
        public static final int hpp_continue_cloud_storage_name = 2131892412;
        public static final int hpp_continue_export_button = 2131892413;
        public static final int hpp_continue_waiting_name = 2131892414;
        /**
         * The numbers inside these names sort as text, not by size. The order is 180, 30 (month), 30
         * (year), 365, 7 (month), 7 (year), 90, giving 2131892415 through 2131892421. A new "14" entry
         * would land before 180 and push all seven up by one.
         */
        public static final int hpp_continuous_cloud_storage_180_year_name = 2131892415;
        public static final int hpp_continuous_cloud_storage_30_month_name = 2131892416;
        public static final int hpp_continuous_cloud_storage_30_year_name = 2131892417;
        public static final int hpp_continuous_cloud_storage_365_year_name = 2131892418;
        public static final int hpp_continuous_cloud_storage_7_month_name = 2131892419;
        public static final int hpp_continuous_cloud_storage_7_year_name = 2131892420;
        public static final int hpp_continuous_cloud_storage_90_year_name = 2131892421;
        public static final int hpp_convert_package_available_time_name = 2131892422;
        public static final int hpp_copy_param_all_channels_button = 2131892423;
        public static final int hpp_copy_param_failed_msg = 2131892424;
        public static final int hpp_copy_param_tips_msg = 2131892425;
        public static final int hpp_copy_paramter_name = 2131892426;
        public static final int hpp_copy_retry_name = 2131892427;
        public static final int hpp_copy_right_msg = 2131892428;
        public static final int hpp_copy_svc_code_name = 2131892429;
        public static final int hpp_copying_msg = 2131892430;
        /**
         * This value falls inside the run near the top of the class (after
         * hpp_copyto_pastboard_button, before hpp_count_available_time_name). "cost" sorts after
         * "copyto" because 's' comes after 'p'.
         */
        public static final int hpp_cost_year = 2131892432;
        public static final int hpp_count_available_time_name = 2131892433;
        public static final int hpp_coupon_verification_name = 2131892453;
        public static final int hpp_cpu_name = 2131892454;
        public static final int hpp_create_company_msg = 2131892455;
        public static final int hpp_create_company_name = 2131892456;
        public static final int hpp_create_config_template_name = 2131892457;
        public static final int hpp_create_group_button = 2131892458;
        public static final int hpp_create_site_select_zone_tip_msg = 2131892459;
        public static final int hpp_currency_diff_msg = 2131892460;
        public static final int hpp_current_device_name = 2131892461;
        public static final int hpp_current_permission_name = 2131892462;
        public static final int hpp_current_user_account_name = 2131892463;
        public static final int hpp_current_version_msg = 2131892464;
        public static final int hpp_custom_content_tip_msg = 2131892465;
        public static final int hpp_custom_day_name = 2131892466;
        public static final int hpp_custom_distributor_msg = 2131892467;
        public static final int hpp_custom_handover_name = 2131892468;
        public static final int hpp_custom_month_name = 2131892469;
        public static final int hpp_customer_name_name = 2131892470;
        public static final int hpp_customizable_delivery_plan_tip_msg = 2131892471;
        public static final int hpp_dahua_name = 2131892472;
        public static final int hpp_dashboard_24h_name = 2131892473;
        public static final int hpp_dashboard_exit_rate_name = 2131892474;
        public static final int hpp_dashboard_machine_name = 2131892475;
        public static final int hpp_dashboard_start_high_name = 2131892476;
        public static final int hpp_dashboard_start_low_name = 2131892477;
        public static final int hpp_data_arc_center = 2131892478;
        /**
         * Months 10 to 12 come before month 1 because '0', '1' and '2' (0x30 to 0x32) sort below '_'
         * (0x5F). So month10 is 2131892480, month12 is 2131892482 and month1 is 2131892483. Code that
         * computes an ID as month1 plus an offset would pick the wrong month.
         */
        public static final int hpp_date_show_month10_name = 2131892480;
        public static final int hpp_date_show_month11_name = 2131892481;
        public static final int hpp_date_show_month12_name = 2131892482;
        /**
         * This value 2131892483 sits after month12 and before month2 (2131892484). Consecutive month
         * numbers do not map to consecutive IDs across this whole set.
         */
        public static final int hpp_date_show_month1_name = 2131892483;
        public static final int hpp_date_show_month2_name = 2131892484;
        public static final int hpp_date_show_month3_name = 2131892485;
        public static final int hpp_date_show_month4_name = 2131892486;
        public static final int hpp_date_show_month5_name = 2131892487;
        public static final int hpp_date_show_month6_name = 2131892488;
        public static final int hpp_date_show_month7_name = 2131892489;
        public static final int hpp_date_show_month8_name = 2131892490;
        public static final int hpp_date_show_month9_name = 2131892491;
        /**
         * This begins the hpp_day_* run, which continues in ASCII order with "annual" at 2131892494
         * and "cloud_storage" at 2131892495 and 2131892496. It then jumps to hpp_day_hm_packages
         * (2131892497, declared near the top) before "monthly" at 2131892498.
         */
        public static final int hpp_day_all_cloud_storage_num_channel_name = 2131892492;
        public static final int hpp_day_all_cloud_storage_num_name = 2131892493;
        public static final int hpp_day_annual_event_package_msg = 2131892494;
        public static final int hpp_day_cloud_storage_num_channel_name = 2131892495;
        public static final int hpp_day_cloud_storage_num_name = 2131892496;
        public static final int hpp_day_monthly_event_package_msg = 2131892498;
        public static final int hpp_day_of_maintenance_pro_package_name = 2131892499;
        public static final int hpp_ddns_abnormal_name = 2131892500;
        public static final int hpp_ddns_config_tips_msg = 2131892501;
        public static final int hpp_deactivation_control_name = 2131892502;
        public static final int hpp_dealer_fail_name = 2131892504;
        public static final int hpp_dealer_invite_msg = 2131892505;
        public static final int hpp_dealer_retry_msg = 2131892506;
        public static final int hpp_decrease_qty_name = 2131892507;
        public static final int hpp_delete_admin_account_tips_msg = 2131892508;
        public static final int hpp_delete_admin_arc_account_tips_msg = 2131892509;
        public static final int hpp_delete_channel_button = 2131892510;
        public static final int hpp_delete_device_cloud_storage_msg = 2131892511;
        public static final int hpp_delete_hcb_site_msg = 2131892513;
        public static final int hpp_delete_host_hcb_site_msg = 2131892514;
        public static final int hpp_delete_ipc_name = 2131892515;
        public static final int hpp_delete_ipc_warning_msg = 2131892516;
        public static final int hpp_delete_no_permission_msg = 2131892517;
        public static final int hpp_delete_poe_camera_msg = 2131892518;
        public static final int hpp_delete_site_group_tip_msg = 2131892519;

        /*
         * Holds the Android string resource IDs as the binary name of the nested class R.string, so code
         * refers to each entry as R.string.<name>. Each value is read as 0xPPTTEEEE: package byte, type
         * byte, then entry index. Here every value shares 0x7f12 and only the low 16 bits differ.
         */
        /**
         * IDs are dense and follow the names in ascending code-point order. This first entry is
         * 0x7f121cf7, and each later name is exactly one higher. Inserting or removing a name
         * therefore shifts the ID of every entry after it.
         */
        public static final int hpp_ep_design_load_settings_name=0x7f121cf7;
        public static final int hpp_ep_design_medium_wall_name=0x7f121cf8;
        public static final int hpp_ep_design_metric_m_name=0x7f121cf9;
        public static final int hpp_ep_design_multi_select_name=0x7f121cfa;
        public static final int hpp_ep_design_name=0x7f121cfb;
        public static final int hpp_ep_design_new_name=0x7f121cfc;
        public static final int hpp_ep_design_new_name_layout_name=0x7f121cfd;
        public static final int hpp_ep_design_nothing_to_add_msg=0x7f121cfe;
        public static final int hpp_ep_design_opacity_name=0x7f121cff;
        /**
         * Plain hex increment across a digit boundary: 0x7f121cff + 1 = 0x7f121d00. The type byte
         * stays 0x12, so these are still string entries.
         */
        public static final int hpp_ep_design_placement_name=0x7f121d00;
        public static final int hpp_ep_design_privacy_policy_title_name=0x7f121d01;
        public static final int hpp_ep_design_replace_name=0x7f121d02;
        public static final int hpp_ep_design_reset_confirm_desc_msg=0x7f121d03;
        public static final int hpp_ep_design_reset_confirm_title_name=0x7f121d04;
        public static final int hpp_ep_design_reupload_name=0x7f121d05;
        public static final int hpp_ep_design_save_as_template_name=0x7f121d06;
        public static final int hpp_ep_design_save_only_name=0x7f121d07;
        public static final int hpp_ep_design_save_settings_name=0x7f121d08;
        public static final int hpp_ep_design_scale_name=0x7f121d09;
        public static final int hpp_ep_design_scrim_name=0x7f121d0a;
        public static final int hpp_ep_design_scrim_name_hint_msg=0x7f121d0b;
        public static final int hpp_ep_design_set_scale_name=0x7f121d0c;
        public static final int hpp_ep_design_setting_name=0x7f121d0d;
        /**
         * Digits sort before letters and '_' in code-point order. "sim_2_4g" (0x7f121d0e) comes ahead
         * of "sim_5g" (0x7f121d0f) because '2' < '5'.
         */
        public static final int hpp_ep_design_sim_2_4g_name=0x7f121d0e;
        public static final int hpp_ep_design_sim_5g_name=0x7f121d0f;
        public static final int hpp_ep_design_sim_camera_name=0x7f121d10;
        public static final int hpp_ep_design_sim_close_name=0x7f121d11;
        public static final int hpp_ep_design_switch_unit_name=0x7f121d12;
        public static final int hpp_ep_design_switch_unit_name_desc_msg=0x7f121d13;
        public static final int hpp_ep_design_text_color_name=0x7f121d14;
        public static final int hpp_ep_design_thick_wall_name=0x7f121d15;
        public static final int hpp_ep_design_thin_wall_name=0x7f121d16;
        public static final int hpp_ep_design_total_name=0x7f121d17;
        public static final int hpp_ep_design_unit_of_measurement_name=0x7f121d18;
        public static final int hpp_ep_design_unnamed_layout_name=0x7f121d19;
        public static final int hpp_ep_design_upload_failed_msg=0x7f121d1a;
        public static final int hpp_ep_design_upload_floor_plan_name=0x7f121d1b;
        public static final int hpp_ep_design_upload_format_hint_msg=0x7f121d1c;
        public static final int hpp_ep_design_uploading_progress_name=0x7f121d1d;
        public static final int hpp_ep_design_use_simple_icons_name=0x7f121d1e;
        public static final int hpp_ep_design_via_pc_name=0x7f121d1f;
        public static final int hpp_ep_design_wall_materials_name=0x7f121d20;
        public static final int hpp_ep_design_wall_type_name=0x7f121d21;
        /**
         * Names sort character by character, not by prefix group. "design_" ends at 0x7f121d21, and
         * "detailed_" follows at 0x7f121d22 because 's' < 't'.
         */
        public static final int hpp_ep_detailed_description_name=0x7f121d22;
        public static final int hpp_ep_detailed_information_name=0x7f121d23;
        public static final int hpp_ep_device_already_declared_msg=0x7f121d24;
        public static final int hpp_ep_device_already_freechangeed_msg=0x7f121d25;
        public static final int hpp_ep_device_already_in_cip_msg=0x7f121d26;
        public static final int hpp_ep_device_credited_msg=0x7f121d27;
        public static final int hpp_ep_device_missing_security_msg=0x7f121d28;
        public static final int hpp_ep_device_model_name=0x7f121d29;
        public static final int hpp_ep_device_name=0x7f121d2a;
        public static final int hpp_ep_device_not_affected_msg=0x7f121d2b;
        public static final int hpp_ep_device_not_in_station_msg=0x7f121d2c;
        public static final int hpp_ep_device_not_sold_in_region_msg=0x7f121d2d;
        public static final int hpp_ep_device_not_support_exchange_msg=0x7f121d2e;
        public static final int hpp_ep_device_not_support_station_msg=0x7f121d2f;
        public static final int hpp_ep_device_out_off_warranty_msg=0x7f121d30;
        public static final int hpp_ep_device_outdated_contact_msg=0x7f121d31;
        public static final int hpp_ep_device_qty_level_name=0x7f121d32;
        public static final int hpp_ep_device_reset_pwd_desc_msg=0x7f121d33;
        public static final int hpp_ep_device_reset_pwd_name=0x7f121d34;
        public static final int hpp_ep_device_restricted_msg=0x7f121d35;
        public static final int hpp_ep_device_restricted_not_msg=0x7f121d36;
        public static final int hpp_ep_device_scrapped_msg=0x7f121d37;
        public static final int hpp_ep_device_serial_no_name=0x7f121d38;
        public static final int hpp_ep_device_type_not_match_msg=0x7f121d39;
        public static final int hpp_ep_device_unbind_name=0x7f121d3a;
        public static final int hpp_ep_device_unbinding_name=0x7f121d3b;
        public static final int hpp_ep_device_waiting_received_msg=0x7f121d3c;
        public static final int hpp_ep_devices_added_msg=0x7f121d3d;
        public static final int hpp_ep_disagree_button=0x7f121d3e;
        public static final int hpp_ep_disapproved_name=0x7f121d3f;
        public static final int hpp_ep_disbanded_name=0x7f121d40;
        public static final int hpp_ep_discount_amt_gift_msg=0x7f121d41;
        public static final int hpp_ep_discount_amt_ratio_quota_msg=0x7f121d42;
        public static final int hpp_ep_discount_none_gift_msg=0x7f121d43;
        public static final int hpp_ep_discount_none_ratio_quota_msg=0x7f121d44;
        public static final int hpp_ep_discount_qty_combo_gift_msg=0x7f121d45;
        public static final int hpp_ep_discount_qty_gift_msg=0x7f121d46;
        public static final int hpp_ep_discount_qty_ratio_quota_msg=0x7f121d47;
        public static final int hpp_ep_discount_qty_single_gift_msg=0x7f121d48;
        public static final int hpp_ep_discussion_name=0x7f121d49;
        public static final int hpp_ep_dislike_feedback_msg=0x7f121d4a;
        public static final int hpp_ep_dislike_name=0x7f121d4b;
        public static final int hpp_ep_disorganized_and_unclear_message_name=0x7f121d4c;
        public static final int hpp_ep_display_and_control_name=0x7f121d4d;
        public static final int hpp_ep_display_browsing_history_msg=0x7f121d4e;
        public static final int hpp_ep_display_name_name=0x7f121d4f;
        public static final int hpp_ep_distance_name=0x7f121d50;
        public static final int hpp_ep_do_not_like_name=0x7f121d51;
        public static final int hpp_ep_document_name=0x7f121d52;
        public static final int hpp_ep_documents_verification_name=0x7f121d53;
        public static final int hpp_ep_door_to_door_pickup_order_number_name=0x7f121d54;
        public static final int hpp_ep_download_failed_msg=0x7f121d55;
        public static final int hpp_ep_download_link_of_msg=0x7f121d56;
        public static final int hpp_ep_download_name=0x7f121d57;
        public static final int hpp_ep_download_quote_tips_msg=0x7f121d58;
        public static final int hpp_ep_dpp_confirm_terminal_msg=0x7f121d59;
        public static final int hpp_ep_dpp_flow_error_msg=0x7f121d5a;
        public static final int hpp_ep_dpp_select_supplier_msg=0x7f121d5b;
        public static final int hpp_ep_dpp_select_supplier_name=0x7f121d5c;
        public static final int hpp_ep_dpp_terminated_name=0x7f121d5d;
        public static final int hpp_ep_dpp_terminated_reason_msg=0x7f121d5e;
        /**
         * The numbered variants _1 to _5 take five consecutive IDs, 0x7f121d5f to 0x7f121d63. This
         * holds only because no other name sorts between them.
         */
        public static final int hpp_ep_dpp_termination_selected_1_msg=0x7f121d5f;
        public static final int hpp_ep_dpp_termination_selected_2_msg=0x7f121d60;
        public static final int hpp_ep_dpp_termination_selected_3_msg=0x7f121d61;
        public static final int hpp_ep_dpp_termination_selected_4_msg=0x7f121d62;
        public static final int hpp_ep_dpp_termination_selected_5_msg=0x7f121d63;
        /**
         * "tips_1_msg" (0x7f121d64) precedes "tips_msg" (0x7f121d65) because '1' (0x31) sorts before
         * 'm' (0x6d).
         */
        public static final int hpp_ep_dpp_termination_tips_1_msg=0x7f121d64;
        public static final int hpp_ep_dpp_termination_tips_msg=0x7f121d65;
        public static final int hpp_ep_dpp_wait_sign_msg=0x7f121d66;
        public static final int hpp_ep_dpp_wait_signature_name=0x7f121d67;
        /**
         * Ordering is case-sensitive by code point. "eCoupon" lands before "e_coupon" because 'C'
         * (0x43) < '_' (0x5f), giving 0x7f121d68 and then 0x7f121d69.
         */
        public static final int hpp_ep_eCoupon_must_points_msg=0x7f121d68;
        public static final int hpp_ep_e_coupon_center_name=0x7f121d69;
        public static final int hpp_ep_e_coupons_name=0x7f121d6a;
        public static final int hpp_ep_e_gift_cards_displayed_msg=0x7f121d6b;
        public static final int hpp_ep_e_learning_certificate_name=0x7f121d6c;
        public static final int hpp_ep_each_attachment_video_msg=0x7f121d6d;
        public static final int hpp_ep_earn_medals_count_msg=0x7f121d6e;
        public static final int hpp_ep_edit_additional_fee_name=0x7f121d6f;
        public static final int hpp_ep_edit_amount_name=0x7f121d70;
        public static final int hpp_ep_edit_background_image_name=0x7f121d71;
        public static final int hpp_ep_edit_bank_info_name=0x7f121d72;
        public static final int hpp_ep_edit_currency_rate_name=0x7f121d73;
        public static final int hpp_ep_edit_customer_quote_name=0x7f121d74;
        public static final int hpp_ep_edit_my_info_name=0x7f121d75;
        public static final int hpp_ep_edit_personal_information_name=0x7f121d76;
        public static final int hpp_ep_edit_post_name=0x7f121d77;
        public static final int hpp_ep_edit_product_list_name=0x7f121d78;
        public static final int hpp_ep_edit_quote_name=0x7f121d79;
        public static final int hpp_ep_edit_recipient_name=0x7f121d7a;
        public static final int hpp_ep_edit_recording_name=0x7f121d7b;
        public static final int hpp_ep_edit_solution_features_name=0x7f121d7c;
        public static final int hpp_ep_edit_template_name=0x7f121d7d;
        public static final int hpp_ep_educational_video_name=0x7f121d7e;
        public static final int hpp_ep_effective_period_name=0x7f121d7f;
        public static final int hpp_ep_effective_redeem_time_msg=0x7f121d80;
        public static final int hpp_ep_eg_number_serial_and_msg=0x7f121d81;
        public static final int hpp_ep_eight_decimal_format_msg=0x7f121d82;
        public static final int hpp_ep_elearning_cer_security_associate_msg=0x7f121d83;
        public static final int hpp_ep_elearning_course_empty_msg=0x7f121d84;
        public static final int hpp_ep_elearning_empty_msg=0x7f121d85;
        public static final int hpp_ep_elective_name=0x7f121d86;
        public static final int hpp_ep_eligible_region_name=0x7f121d87;
        public static final int hpp_ep_email_format_incorrect_msg=0x7f121d88;
        public static final int hpp_ep_employee_account_exclusive_name=0x7f121d89;
        public static final int hpp_ep_employee_account_name=0x7f121d8a;
        public static final int hpp_ep_english_name=0x7f121d8b;
        public static final int hpp_ep_enjoy_these_services_msg=0x7f121d8c;
        public static final int hpp_ep_enjoyable_reading_name=0x7f121d8d;
        public static final int hpp_ep_enroll_after_training_msg=0x7f121d8e;
        public static final int hpp_ep_enroll_before_training_msg=0x7f121d8f;
        public static final int hpp_ep_enroll_by_invite_code_msg=0x7f121d90;
        public static final int hpp_ep_enroll_in_this_course_name=0x7f121d91;
        public static final int hpp_ep_enroll_instructor_led_learning_name=0x7f121d92;
        public static final int hpp_ep_enroll_name=0x7f121d93;
        public static final int hpp_ep_enroll_practical_exam_name=0x7f121d94;
        public static final int hpp_ep_enroll_redirects_cert_page_msg=0x7f121d95;
        public static final int hpp_ep_enroll_self_training_name=0x7f121d96;
        public static final int hpp_ep_enroll_success_msg=0x7f121d97;
        public static final int hpp_ep_enrolled_name=0x7f121d98;
        public static final int hpp_ep_enrollment_expired_name=0x7f121d99;
        public static final int hpp_ep_ensure_invoices_valid_msg=0x7f121d9a;
        public static final int hpp_ep_ensure_sufficient_credits_msg=0x7f121d9b;
        public static final int hpp_ep_enter_customer_email_msg=0x7f121d9c;
        public static final int hpp_ep_enter_exam_name=0x7f121d9d;
        public static final int hpp_ep_enter_keyword_to_search_msg=0x7f121d9e;
        public static final int hpp_ep_enter_number_format_msg=0x7f121d9f;
        public static final int hpp_ep_enter_or_scan_msg=0x7f121da0;
        public static final int hpp_ep_enter_points_code_rewards_msg=0x7f121da1;
        public static final int hpp_ep_enter_rate_msg=0x7f121da2;
        public static final int hpp_ep_enter_reason_cancellation_msg=0x7f121da3;
        public static final int hpp_ep_enter_the_title_msg=0x7f121da4;
        public static final int hpp_ep_equity_name=0x7f121da5;
        public static final int hpp_ep_equity_type_name=0x7f121da6;
        public static final int hpp_ep_error_reason_not_empty_msg=0x7f121da7;
        public static final int hpp_ep_error_reason_not_match_msg=0x7f121da8;
        public static final int hpp_ep_estimated_amount_name=0x7f121da9;
        public static final int hpp_ep_event_no_data_toast=0x7f121daa;
        public static final int hpp_ep_event_paid_status_name=0x7f121dab;
        public static final int hpp_ep_event_paid_status_survey_name=0x7f121dac;
        public static final int hpp_ep_event_progress_of_sign_people_name=0x7f121dad;
        public static final int hpp_ep_event_sign_in_code_name=0x7f121dae;
        public static final int hpp_ep_event_sign_in_registration_name=0x7f121daf;
        public static final int hpp_ep_event_time_name=0x7f121db0;
        public static final int hpp_ep_event_unpaid_status_bottom_msg=0x7f121db1;
        public static final int hpp_ep_event_unpaid_status_check_in_tips_msg=0x7f121db2;
        public static final int hpp_ep_event_unpaid_status_name=0x7f121db3;
        public static final int hpp_ep_events_name=0x7f121db4;
        public static final int hpp_ep_exam_name=0x7f121db5;
        public static final int hpp_ep_exam_rules_name=0x7f121db6;
        public static final int hpp_ep_exam_two_chances_relearn_msg=0x7f121db7;
        public static final int hpp_ep_exam_unanswered_submitting_msg=0x7f121db8;
        public static final int hpp_ep_examination_opportunities_name=0x7f121db9;
        public static final int hpp_ep_example_version_msg=0x7f121dba;
        public static final int hpp_ep_exchange_policy_name=0x7f121dbb;
        public static final int hpp_ep_exclusive_benefits_name=0x7f121dbc;
        public static final int hpp_ep_exclusive_level1_above_msg=0x7f121dbd;
        public static final int hpp_ep_exclusive_level2_above_msg=0x7f121dbe;
        public static final int hpp_ep_exclusive_level3_above_msg=0x7f121dbf;
        public static final int hpp_ep_exclusive_level4_above_msg=0x7f121dc0;
        public static final int hpp_ep_exclusive_level5_msg=0x7f121dc1;
        public static final int hpp_ep_exclusive_members_name=0x7f121dc2;
        public static final int hpp_ep_exit_button=0x7f121dc3;
        public static final int hpp_ep_exit_directly_name=0x7f121dc4;
        public static final int hpp_ep_exit_exam_name=0x7f121dc5;
        public static final int hpp_ep_exit_outbound_name=0x7f121dc6;
        public static final int hpp_ep_expand_node_name=0x7f121dc7;
        public static final int hpp_ep_explore_campaign_name=0x7f121dc8;
        public static final int hpp_ep_explore_case_study=0x7f121dc9;
        /**
         * These constants are compile-time constants, so javac copies the value into every class that
         * reads them. A referencing class built against different values keeps its old number until it
         * is recompiled.
         */
        public static final int hpp_ep_explore_feeds=0x7f121dca;
        public static final int hpp_ep_explore_filter_all_topic_name=0x7f121dcb;
        public static final int hpp_ep_explore_filter_button_multi_name=0x7f121dcc;
        public static final int hpp_ep_explore_filter_button_product_name=0x7f121dcd;
        public static final int hpp_ep_explore_filter_content_topic_name=0x7f121dce;
        public static final int hpp_ep_explore_filter_menu_topic_name=0x7f121dcf;
        public static final int hpp_ep_explore_filter_tech_zone_format_all_name=0x7f121dd0;
        public static final int hpp_ep_explore_format=0x7f121dd1;
        public static final int hpp_ep_explore_save_to_album_name=0x7f121dd2;
        public static final int hpp_ep_explore_scan_qr_code_tips_msg=0x7f121dd3;
        public static final int hpp_ep_explore_search_chat_bot=0x7f121dd4;
        public static final int hpp_ep_explore_search_placeholder=0x7f121dd5;
        public static final int hpp_ep_explore_search_support_case=0x7f121dd6;
        public static final int hpp_ep_explore_skip_name=0x7f121dd7;
        public static final int hpp_ep_explore_spotlight=0x7f121dd8;
        public static final int hpp_ep_explore_tech_zone_type_configuration_name=0x7f121dd9;
        public static final int hpp_ep_explore_tech_zone_type_installation_name=0x7f121dda;
        public static final int hpp_ep_explore_tech_zone_type_knowledge_name=0x7f121ddb;
        public static final int hpp_ep_explore_tech_zone_type_troubleshooting_name=0x7f121ddc;
        public static final int hpp_ep_explore_top_feeds=0x7f121ddd;
        public static final int hpp_ep_explore_video=0x7f121dde;
        public static final int hpp_ep_explore_vote_select_tips_msg=0x7f121ddf;
        public static final int hpp_ep_explore_vote_tips_msg=0x7f121de0;
        public static final int hpp_ep_express_company_name=0x7f121de1;
        public static final int hpp_ep_express_name=0x7f121de2;
        public static final int hpp_ep_extend_name=0x7f121de3;
        public static final int hpp_ep_factory_default_name=0x7f121de4;
        public static final int hpp_ep_fail_member_in_mute_error=0x7f121de5;
        public static final int hpp_ep_fail_msg_case_qr_code_mismatc=0x7f121de6;
        /**
         * Uppercase letters sort before '_'. "dppSign" (0x7f121de7) and "dppStoreMap" (0x7f121de8)
         * come ahead of "dpp_apply" (0x7f121de9). Between the first two, 'i' < 't' decides.
         */
        public static final int hpp_ep_fail_msg_dppSign_nd_number_limit=0x7f121de7;
        public static final int hpp_ep_fail_msg_dppStoreMap_existInReview_error_msg=0x7f121de8;
        public static final int hpp_ep_fail_msg_dpp_apply_notInPeriod=0x7f121de9;
        /**
         * Gaps in a name's numeric suffix leave no gap in IDs. hpr_05, hpr_07 and hpr_08 sit at
         * 0x7f121dea, 0x7f121deb and 0x7f121dec.
         */
        public static final int hpp_ep_fail_msg_hpr_05=0x7f121dea;
        public static final int hpp_ep_fail_msg_hpr_07=0x7f121deb;
        public static final int hpp_ep_fail_msg_hpr_08=0x7f121dec;
        public static final int hpp_ep_fail_msg_model_not_exist_name=0x7f121ded;
        /**
         * Suffixes compare as text, not as numbers. "pre_order_19_msg" (0x7f121dee) comes before
         * "pre_order_1_msg" (0x7f121def) because '9' (0x39) < '_' (0x5f). "_20" and "_21" follow after
         * both.
         */
        public static final int hpp_ep_fail_msg_pre_order_19_msg=0x7f121dee;
        public static final int hpp_ep_fail_msg_pre_order_1_msg=0x7f121def;
        public static final int hpp_ep_fail_msg_pre_order_20_msg=0x7f121df0;
        public static final int hpp_ep_fail_msg_pre_order_21_msg=0x7f121df1;
        public static final int hpp_ep_fail_msg_product_not_supported=0x7f121df2;
        public static final int hpp_ep_fail_msg_serial_01=0x7f121df3;
        public static final int hpp_ep_fail_msg_sn_not_exist=0x7f121df4;
        public static final int hpp_ep_fail_your_score_msg=0x7f121df5;
        public static final int hpp_ep_failed_obtain_serial_no_msg=0x7f121df6;
        public static final int hpp_ep_failed_other_store_change_msg=0x7f121df7;
        public static final int hpp_ep_fails_to_meet_business_needs_name=0x7f121df8;
        public static final int hpp_ep_fans_name=0x7f121df9;
        public static final int hpp_ep_farm_name=0x7f121dfa;
        public static final int hpp_ep_fault_description_name=0x7f121dfb;
        public static final int hpp_ep_favored_name=0x7f121dfc;
        public static final int hpp_ep_favorites_name=0x7f121dfd;
        public static final int hpp_ep_featured_name=0x7f121dfe;
        public static final int hpp_ep_february_name=0x7f121dff;
        /**
         * Another digit rollover: 0x7f121dff + 1 = 0x7f121e00. Every entry still fits the 16-bit entry
         * field with room to spare.
         */
        public static final int hpp_ep_fee_delete_alert_name=0x7f121e00;
        public static final int hpp_ep_fee_description_health_name=0x7f121e01;
        public static final int hpp_ep_fee_description_installation_name=0x7f121e02;
        public static final int hpp_ep_fee_description_material_name=0x7f121e03;
        public static final int hpp_ep_fee_description_onsite_name=0x7f121e04;
        public static final int hpp_ep_fee_description_remote_name=0x7f121e05;
        public static final int hpp_ep_fee_description_travel_name=0x7f121e06;
        public static final int hpp_ep_fee_name=0x7f121e07;
        public static final int hpp_ep_fee_title_health_name=0x7f121e08;
        public static final int hpp_ep_fee_title_installation_name=0x7f121e09;
        public static final int hpp_ep_fee_title_material_name=0x7f121e0a;
        public static final int hpp_ep_fee_title_onsite_name=0x7f121e0b;
        public static final int hpp_ep_fee_title_remote_name=0x7f121e0c;
        public static final int hpp_ep_fee_title_travel_name=0x7f121e0d;
        public static final int hpp_ep_feedback_type_name=0x7f121e0e;
        public static final int hpp_ep_file_exists_msg=0x7f121e0f;
        public static final int hpp_ep_file_format_mismatch_msg=0x7f121e10;
        public static final int hpp_ep_file_size_no_more_msg=0x7f121e11;
        public static final int hpp_ep_file_too_large_msg=0x7f121e12;
        public static final int hpp_ep_fill_in_name=0x7f121e13;
        public static final int hpp_ep_fill_information_msg=0x7f121e14;
        public static final int hpp_ep_fill_personal_info_name=0x7f121e15;
        public static final int hpp_ep_fill_real_email_msg=0x7f121e16;
        public static final int hpp_ep_filling_info_privacy_x_msg=0x7f121e17;
        public static final int hpp_ep_filter_type_name=0x7f121e18;
        public static final int hpp_ep_find_distributor_msg=0x7f121e19;
        public static final int hpp_ep_find_nothing_msg=0x7f121e1a;
        public static final int hpp_ep_finished_name=0x7f121e1b;
        public static final int hpp_ep_firmware_agreement_msg=0x7f121e1c;
        public static final int hpp_ep_firmware_check_name=0x7f121e1d;
        public static final int hpp_ep_firmware_fix_tips_msg=0x7f121e1e;
        public static final int hpp_ep_firmware_guide_video_1=0x7f121e1f;
        public static final int hpp_ep_firmware_guide_video_2=0x7f121e20;
        public static final int hpp_ep_firmware_home_tips_msg=0x7f121e21;
        public static final int hpp_ep_firmware_search_success_msg=0x7f121e22;
        public static final int hpp_ep_firmware_update_search_name=0x7f121e23;
        public static final int hpp_ep_firmware_version_name=0x7f121e24;
        public static final int hpp_ep_first_and_last_name=0x7f121e25;
        public static final int hpp_ep_focal_length_name=0x7f121e26;
        public static final int hpp_ep_focuses_hands_on_practice_msg=0x7f121e27;
        public static final int hpp_ep_follow_name=0x7f121e28;
        public static final int hpp_ep_follow_steps_certification_msg=0x7f121e29;
        public static final int hpp_ep_followed_name=0x7f121e2a;
        public static final int hpp_ep_followers_name=0x7f121e2b;
        public static final int hpp_ep_following_name=0x7f121e2c;
        public static final int hpp_ep_form_time_to_time_msg=0x7f121e2d;
        /**
         * Names need not end in _name or _msg. This entry and several explore_ entries carry no
         * suffix, yet still sort in sequence by code point.
         */
        public static final int hpp_ep_fps=0x7f121e2e;
        public static final int hpp_ep_free_exchange_name=0x7f121e2f;
        public static final int hpp_ep_free_title_name=0x7f121e30;
        public static final int hpp_ep_frequency_name=0x7f121e31;
        public static final int hpp_ep_friday_member_name=0x7f121e32;
        public static final int hpp_ep_friday_name=0x7f121e33;
        /**
         * Last entry, 0x7f121e34. From 0x7f121cf7 this spans 0x13d + 1 = 318 consecutive IDs, one per
         * constant, with no gaps or repeats. A duplicate or skipped value anywhere in the run would
         * break that count.
         */
        public static final int hpp_ep_from_to_msg=0x7f121e34;

        /*
         * Integer IDs for the app's string resources, passed to calls such as Context.getString(int) to
         * fetch the text for the current locale. Every field is a static final int set from a literal, so
         * it is a compile-time constant. The compiler copies the number into each class that reads it
         * instead of looking it up at run time. If a value here changes, any class compiled against the
         * old value keeps the old number until it is recompiled too. Because they are constants, the
         * fields can also be used as switch case labels.
         */
        /**
         * The IDs run in one unbroken sequence, one per field in name order, each exactly one above
         * the last. For example, 0x7f122758 here is followed by 0x7f122759 for the next field. Adding
         * or removing a string earlier in the order shifts every later number. A number saved to disk
         * or sent elsewhere may then point at a different string in another build, so code should
         * refer to the field rather than keep the raw value.
         */
        public static final int hpp_my_service_co_branding_desc=0x7f122758;

        public static final int hpp_my_service_co_branding_desc_msg=0x7f122759;

        public static final int hpp_my_service_cobranding_desc1_hcc_close_msg=0x7f12275a;

        public static final int hpp_my_service_cobranding_desc1_msg=0x7f12275b;

        public static final int hpp_my_service_cobranding_desc2_msg=0x7f12275c;

        public static final int hpp_my_service_cobranding_desc3_msg=0x7f12275d;

        public static final int hpp_my_service_view_maintenance_pro_pakcages_msg=0x7f12275e;

        public static final int hpp_my_store_name=0x7f12275f;

        public static final int hpp_my_trust_devices_name=0x7f122760;

        public static final int hpp_name_limit_by_byte_name=0x7f122761;

        public static final int hpp_nat_traversal_disabled_name=0x7f122762;

        public static final int hpp_nat_traversal_enabled_name=0x7f122763;

        public static final int hpp_navigation_to_go_button=0x7f122764;

        public static final int hpp_ndsign_button=0x7f122765;

        public static final int hpp_negotiation_rate_name=0x7f122766;

        public static final int hpp_net_bridge_name=0x7f122767;

        public static final int hpp_net_device_health_upgrade_tip_msg=0x7f122768;

        public static final int hpp_net_traversal_authorized_title=0x7f122769;

        public static final int hpp_netdevice_adding_msg=0x7f12276a;

        public static final int hpp_netmask_empty_msg=0x7f12276b;

        public static final int hpp_network_amplifier_name=0x7f12276c;

        public static final int hpp_network_camera_monthly_annual_package_asg=0x7f12276d;

        public static final int hpp_network_device_add_success_msg=0x7f12276e;

        public static final int hpp_network_device_name=0x7f12276f;

        public static final int hpp_network_device_num_name=0x7f122770;

        public static final int hpp_network_failure_msg=0x7f122771;

        public static final int hpp_network_null_msg=0x7f122772;

        public static final int hpp_network_status_name=0x7f122773;

        public static final int hpp_networking_device_cannot_share_msg=0x7f122774;

        public static final int hpp_networking_product_selector_name=0x7f122775;

        public static final int hpp_new_add_site_group_report_name=0x7f122776;

        public static final int hpp_new_customer_name=0x7f122777;

        public static final int hpp_new_hms_online_tip1_msg=0x7f122778;

        public static final int hpp_new_hms_online_tip_msg=0x7f122779;

        public static final int hpp_new_name=0x7f12277a;

        public static final int hpp_new_package_effect_time_name=0x7f12277b;

        public static final int hpp_new_package_expire_time_name=0x7f12277c;

        public static final int hpp_new_package_online_name=0x7f12277d;

        public static final int hpp_new_package_online_tip_msg=0x7f12277e;

        public static final int hpp_new_package_summary_msg=0x7f12277f;

        public static final int hpp_new_share_name=0x7f122780;

        public static final int hpp_newly_added_name=0x7f122781;

        public static final int hpp_ninth_stream_name=0x7f122782;

        public static final int hpp_no_abnormal_devices_msg=0x7f122783;

        public static final int hpp_no_ac_device_msg=0x7f122784;

        public static final int hpp_no_added_device_name=0x7f122785;

        public static final int hpp_no_associated_channel_at_current_site_msg=0x7f122786;

        public static final int hpp_no_auth_manage_site_msg=0x7f122787;

        public static final int hpp_no_available_channel_msg=0x7f122788;

        public static final int hpp_no_available_device_msg=0x7f122789;

        public static final int hpp_no_available_devices_msg=0x7f12278a;

        public static final int hpp_no_available_sites_msg=0x7f12278b;

        public static final int hpp_no_buy_permit_name=0x7f12278c;

        public static final int hpp_no_buy_pkg_name=0x7f12278d;

        public static final int hpp_no_can_related_msg=0x7f12278e;

        public static final int hpp_no_choose_permission_name=0x7f12278f;

        public static final int hpp_no_cloud_service_package_name=0x7f122790;

        public static final int hpp_no_config_permission_ac_device_msg=0x7f122791;

        public static final int hpp_no_config_permission_on_lan_msg=0x7f122792;

        public static final int hpp_no_config_permission_tips_msg=0x7f122793;

        public static final int hpp_no_data_msg=0x7f122794;

        public static final int hpp_no_data_wrong_msg=0x7f122795;

        public static final int hpp_no_delete_device_permission_msg=0x7f122796;

        public static final int hpp_no_device_added_tip=0x7f122797;

        public static final int hpp_no_handover_device_msg=0x7f122798;

        public static final int hpp_no_inventory_msg=0x7f122799;

        public static final int hpp_no_local_network_permissions_guide_msg=0x7f12279a;

        public static final int hpp_no_local_network_permissions_name=0x7f12279b;

        public static final int hpp_no_location_information_obtained_msg=0x7f12279c;

        public static final int hpp_no_more_channel_add_msg=0x7f12279d;

        public static final int hpp_no_open_service_name=0x7f12279e;

        public static final int hpp_no_orders_name=0x7f12279f;

        public static final int hpp_no_package_go_buy_msg=0x7f1227a0;

        public static final int hpp_no_package_msg=0x7f1227a1;

        public static final int hpp_no_pair_lan_tip_msg=0x7f1227a2;

        public static final int hpp_no_pay_method_name=0x7f1227a3;

        public static final int hpp_no_perm_admin_msg=0x7f1227a4;

        public static final int hpp_no_permission_manage_site_msg=0x7f1227a5;

        public static final int hpp_no_permission_name=0x7f1227a6;

        public static final int hpp_no_permission_reset_device_msg=0x7f1227a7;

        public static final int hpp_no_permission_reset_device_name=0x7f1227a8;

        public static final int hpp_no_playback_permission_on_lan_msg=0x7f1227a9;

        public static final int hpp_no_preview_permission_on_lan_msg=0x7f1227aa;

        public static final int hpp_no_remote_config_tip_msg=0x7f1227ab;

        public static final int hpp_no_remote_maintenace_permission_name=0x7f1227ac;

        public static final int hpp_no_sale_pkg_name=0x7f1227ad;

        public static final int hpp_no_search_results_msg=0x7f1227ae;

        public static final int hpp_no_select_name=0x7f1227af;

        public static final int hpp_no_service_explain_msg=0x7f1227b0;

        public static final int hpp_no_site_group_enable_add_name=0x7f1227b1;

        public static final int hpp_no_site_management_permission_msg=0x7f1227b2;

        public static final int hpp_no_support_nat_traversal_ac_device_msg=0x7f1227b3;

        public static final int hpp_no_system_access_permission_msg=0x7f1227b4;

        public static final int hpp_no_system_manage_permission_msg=0x7f1227b5;

        public static final int hpp_no_ungrouped_site_msg=0x7f1227b6;

        public static final int hpp_no_wan_skip_name=0x7f1227b7;

        public static final int hpp_no_wifi_password_msg=0x7f1227b8;

        public static final int hpp_nonvideo_product_access_name=0x7f1227b9;

        public static final int hpp_nonvideo_product_intercom_name=0x7f1227ba;

        public static final int hpp_nonvideo_product_noneabove_name=0x7f1227bb;

        public static final int hpp_nonvideo_product_triport_name=0x7f1227bc;

        public static final int hpp_nonvideo_product_vehicle_name=0x7f1227bd;

        public static final int hpp_nonvideo_products_interest_name=0x7f1227be;

        public static final int hpp_not_activate_now_name=0x7f1227bf;

        public static final int hpp_not_add_msg=0x7f1227c0;

        public static final int hpp_not_added_temporarily_button=0x7f1227c1;

        public static final int hpp_not_associate_nvr_name=0x7f1227c2;

        public static final int hpp_not_extended_name=0x7f1227c3;

        public static final int hpp_not_find_bar_code_msg=0x7f1227c4;

        public static final int hpp_not_find_bar_msg=0x7f1227c5;

        public static final int hpp_not_find_device_name=0x7f1227c6;

        public static final int hpp_not_find_qr_code_msg=0x7f1227c7;

        public static final int hpp_not_hand_over_site_nat_traversal_msg=0x7f1227c8;

        public static final int hpp_not_handled_name=0x7f1227c9;

        public static final int hpp_not_operable_name=0x7f1227ca;

        public static final int hpp_not_recognize_barcode_msg=0x7f1227cb;

        public static final int hpp_not_record_name=0x7f1227cc;

        public static final int hpp_not_relate_arc_name=0x7f1227cd;

        public static final int hpp_not_require_configuration_other_parameters_msg=0x7f1227ce;

        public static final int hpp_not_set_button=0x7f1227cf;

        public static final int hpp_not_support_add_device_p_msg=0x7f1227d0;

        public static final int hpp_not_support_continuous_storage_activate_msg=0x7f1227d1;

        public static final int hpp_not_support_country_msg=0x7f1227d2;

        public static final int hpp_not_support_device_report_msg=0x7f1227d3;

        public static final int hpp_not_support_msg=0x7f1227d4;

        public static final int hpp_not_support_neutral_device_msg=0x7f1227d5;

        public static final int hpp_not_support_relate_channel_msg=0x7f1227d6;

        public static final int hpp_not_use_msg=0x7f1227d7;

        public static final int hpp_notification_permission_name=0x7f1227d8;

        public static final int hpp_notification_settings_name=0x7f1227d9;

        public static final int hpp_notification_type_name=0x7f1227da;

        public static final int hpp_notsupport_aps_name=0x7f1227db;

        public static final int hpp_notsupport_clound_name=0x7f1227dc;

        public static final int hpp_number=0x7f1227dd;

        public static final int hpp_nvr_add_channel_msg=0x7f1227de;

        public static final int hpp_nvr_device_region_name=0x7f1227df;

        public static final int hpp_nvr_disable_smart_tips_msg=0x7f1227e0;

        public static final int hpp_nvr_dvr_name=0x7f1227e1;

        public static final int hpp_nvr_init_completed_name=0x7f1227e2;

        public static final int hpp_nvr_name_name=0x7f1227e3;

        public static final int hpp_nvr_region_set_failed_name=0x7f1227e4;

        public static final int hpp_nvr_region_set_name=0x7f1227e5;

        public static final int hpp_nvr_region_set_success_name=0x7f1227e6;

        public static final int hpp_nvr_support_channels_tips_msg=0x7f1227e7;

        public static final int hpp_nvs_name=0x7f1227e8;

        public static final int hpp_occupied_bandwidth_name=0x7f1227e9;

        public static final int hpp_offline_add_result_tip_msg=0x7f1227ea;

        public static final int hpp_offline_cannot_check_msg=0x7f1227eb;

        public static final int hpp_offline_cannot_config_msg=0x7f1227ec;

        public static final int hpp_offline_device_search_name=0x7f1227ed;

        public static final int hpp_offline_name=0x7f1227ee;

        public static final int hpp_offline_or_cannot_config_msg=0x7f1227ef;

        public static final int hpp_offline_time_config_name=0x7f1227f0;

        public static final int hpp_offline_unsupport_function_msg=0x7f1227f1;

        public static final int hpp_old_package_remain_time_name=0x7f1227f2;

        public static final int hpp_old_package_to_new_calculate_msg=0x7f1227f3;

        public static final int hpp_one_click_activation_name=0x7f1227f4;

        public static final int hpp_one_click_network_optimization_name=0x7f1227f5;

        public static final int hpp_one_convenient_page_tip_msg=0x7f1227f6;

        public static final int hpp_one_key_takeover_ap_title=0x7f1227f7;

        public static final int hpp_one_key_takeover_background_action=0x7f1227f8;

        public static final int hpp_one_key_takeover_confirm_content=0x7f1227f9;

        public static final int hpp_one_key_takeover_confirm_title=0x7f1227fa;

        public static final int hpp_one_key_takeover_failed_tip=0x7f1227fb;

        public static final int hpp_one_key_takeover_failure_suggestion=0x7f1227fc;

        public static final int hpp_one_key_takeover_password_content=0x7f1227fd;

        public static final int hpp_one_key_takeover_password_failure_reason=0x7f1227fe;

        public static final int hpp_one_key_takeover_progress=0x7f1227ff;

        public static final int hpp_one_key_takeover_ready_tip=0x7f122800;

        public static final int hpp_one_key_takeover_result_summary=0x7f122801;

        public static final int hpp_one_key_takeover_start_action=0x7f122802;

        public static final int hpp_one_key_takeover_success_result=0x7f122803;

        public static final int hpp_one_key_takeover_success_toast=0x7f122804;

        public static final int hpp_one_key_takeover_taking_tip=0x7f122805;

        public static final int hpp_one_year_name=0x7f122806;

        public static final int hpp_onehikid_account_hint_msg=0x7f122807;

        public static final int hpp_onehikid_account_tip_msg=0x7f122808;

        public static final int hpp_onehikid_copyright_msg=0x7f122809;

        public static final int hpp_onehikid_login_account_locked_hours_msg=0x7f12280a;

        public static final int hpp_onehikid_login_account_locked_minutes_msg=0x7f12280b;

        public static final int hpp_onehikid_login_name=0x7f12280c;

        public static final int hpp_onehikid_login_remain_attempts_minutes_msg=0x7f12280d;

        public static final int hpp_onehikid_login_remain_attempts_msg=0x7f12280e;

        public static final int hpp_onehikid_register_entry_msg=0x7f12280f;

        public static final int hpp_onehikid_tab_email_name=0x7f122810;

        public static final int hpp_onehikid_tab_mobile_name=0x7f122811;

        public static final int hpp_onehikid_welcome_name=0x7f122812;

        public static final int hpp_online_device_name=0x7f122813;

        public static final int hpp_online_pay_name=0x7f122814;

        public static final int hpp_online_payment_order_name=0x7f122815;

        public static final int hpp_onvif_camera_name=0x7f122816;

        public static final int hpp_op_canceled_name=0x7f122817;

        public static final int hpp_open_arc_service_success_name=0x7f122818;

        public static final int hpp_open_auto_upgrade_name=0x7f122819;

        public static final int hpp_open_bi_service_tip_msg=0x7f12281a;

        public static final int hpp_open_button=0x7f12281b;

        public static final int hpp_open_rightnow_button=0x7f12281c;

        public static final int hpp_open_service_name=0x7f12281d;

        public static final int hpp_open_service_title_msg=0x7f12281e;

        public static final int hpp_open_succeed_msg=0x7f12281f;

        public static final int hpp_open_vas_name=0x7f122820;

        public static final int hpp_open_vas_tips=0x7f122821;

        public static final int hpp_open_with_browser_button=0x7f122822;

        public static final int hpp_opened_service_name=0x7f122823;

        public static final int hpp_opening_hc_msg=0x7f122824;

        public static final int hpp_operate_failed_name=0x7f122825;

        public static final int hpp_operate_permission_name=0x7f122826;

        public static final int hpp_opex_package_name=0x7f122827;

        public static final int hpp_opposite_device_name=0x7f122828;

        public static final int hpp_ops_result_info2_msg=0x7f122829;

        public static final int hpp_optimize_button=0x7f12282a;

        public static final int hpp_option1_name=0x7f12282b;

        public static final int hpp_option2_name=0x7f12282c;

        public static final int hpp_order_auto_renewal_tip_msg=0x7f12282d;

        public static final int hpp_order_canceled_name=0x7f12282e;

        public static final int hpp_order_creater_name=0x7f12282f;

        public static final int hpp_order_expired_name=0x7f122830;

        public static final int hpp_order_fail_name=0x7f122831;

        public static final int hpp_order_incomplete_msg=0x7f122832;

        public static final int hpp_order_info_fail_name=0x7f122833;

        public static final int hpp_order_list_desc_msg=0x7f122834;

        public static final int hpp_order_no_info_name=0x7f122835;

        public static final int hpp_order_no_query_name=0x7f122836;

        public static final int hpp_order_page_error_msg=0x7f122837;

        public static final int hpp_order_price_name=0x7f122838;

        public static final int hpp_order_query_fail_msg=0x7f122839;

        public static final int hpp_order_refunded_name=0x7f12283a;

        public static final int hpp_order_retry_msg=0x7f12283b;

        public static final int hpp_order_type_name=0x7f12283c;

        public static final int hpp_order_unavail_name=0x7f12283d;

        public static final int hpp_order_unknown_name=0x7f12283e;

        public static final int hpp_order_unpaid_name=0x7f12283f;

        public static final int hpp_orders_load_retry_msg=0x7f122840;

        public static final int hpp_orientation_landscape_name=0x7f122841;

        public static final int hpp_orientation_name=0x7f122842;

        public static final int hpp_orientation_portrait_name=0x7f122843;

        public static final int hpp_origin_password_length_limit_msg=0x7f122844;

        public static final int hpp_original_price_name=0x7f122845;

        public static final int hpp_original_price_title=0x7f122846;

        public static final int hpp_oscvg000041_msg=0x7f122847;

        public static final int hpp_oscvg000044_msg=0x7f122848;

        public static final int hpp_osd_12_time_format_name=0x7f122849;

        public static final int hpp_osd_24_time_format_name=0x7f12284a;

        public static final int hpp_osd_config_name=0x7f12284b;

        public static final int hpp_osd_font_size_name=0x7f12284c;

        public static final int hpp_osd_info_date_format_name=0x7f12284d;

        public static final int hpp_osd_info_position_left_bottom_name=0x7f12284e;

        public static final int hpp_osd_info_position_left_up_name=0x7f12284f;

        public static final int hpp_osd_info_position_name=0x7f122850;

        public static final int hpp_osd_info_position_not_adjust_name=0x7f122851;

        public static final int hpp_osd_info_position_right_bottom_name=0x7f122852;

        public static final int hpp_osd_info_position_right_up_name=0x7f122853;

        public static final int hpp_osd_info_show_week_name=0x7f122854;

        public static final int hpp_osd_info_time_format_name=0x7f122855;

        public static final int hpp_osd_show_name_name=0x7f122856;

        public static final int hpp_osd_show_time_name=0x7f122857;

        public static final int hpp_otap_device_login_user_limit_name=0x7f122858;

        public static final int hpp_otap_error_10031_msg=0x7f122859;

        public static final int hpp_otap_error_server_busy_msg=0x7f12285a;

        public static final int hpp_other_abnormal_num_name=0x7f12285b;

        public static final int hpp_other_indicator_status_name=0x7f12285c;

        public static final int hpp_other_operation_msg=0x7f12285d;

        public static final int hpp_other_remark_msg=0x7f12285e;

        public static final int hpp_other_subdevice_upgrading_msg=0x7f12285f;

        public static final int hpp_other_user_name=0x7f122860;

        public static final int hpp_other_video_intercom_name=0x7f122861;

        public static final int hpp_othet_status_tips_msg=0x7f122862;

        public static final int hpp_over_cordon_name=0x7f122863;

        public static final int hpp_over_limit_name=0x7f122864;

        public static final int hpp_owner_installer_name=0x7f122865;

        public static final int hpp_package_activation_failed_msg=0x7f122866;

        public static final int hpp_package_desc_name=0x7f122867;

        public static final int hpp_package_form_name=0x7f122868;

        public static final int hpp_package_lower_than_now_msg=0x7f122869;

        public static final int hpp_package_name=0x7f12286a;

        public static final int hpp_package_qty_name=0x7f12286b;

        public static final int hpp_package_transfer_name=0x7f12286c;

        public static final int hpp_package_transfer_tip_msg=0x7f12286d;

        public static final int hpp_package_type_name=0x7f12286e;

        public static final int hpp_package_valid_time_tip1_msg=0x7f12286f;

        public static final int hpp_package_zone_name=0x7f122870;

        public static final int hpp_page_explore_msg=0x7f122871;

        public static final int hpp_page_explore_name=0x7f122872;

        public static final int hpp_paid_provisioning_msg=0x7f122873;

        public static final int hpp_pair_failed_name=0x7f122874;

        public static final int hpp_pair_info_name=0x7f122875;

        public static final int hpp_pair_normal_name=0x7f122876;

        public static final int hpp_pair_part_failed_msg=0x7f122877;

        public static final int hpp_pairing_name=0x7f122878;

        public static final int hpp_pairing_tip_msg=0x7f122879;

        public static final int hpp_pairing_wait_msg=0x7f12287a;

        public static final int hpp_panel_communicate_status_name=0x7f12287b;

        public static final int hpp_panel_operation_name=0x7f12287c;

        public static final int hpp_panel_power_status_name=0x7f12287d;

        public static final int hpp_panel_settings_name=0x7f12287e;

        public static final int hpp_panel_tamper_name=0x7f12287f;

        public static final int hpp_panel_upgrade_name=0x7f122880;

        public static final int hpp_panic_alarm_name=0x7f122881;

        public static final int hpp_param_setting_name=0x7f122882;

        public static final int hpp_part_config_failed_msg=0x7f122883;

        public static final int hpp_partner_no_name=0x7f122884;

        public static final int hpp_partner_program_msg=0x7f122885;

        public static final int hpp_partner_program_name=0x7f122886;

        public static final int hpp_password_complex_low_msg=0x7f122887;

        public static final int hpp_password_disable_phrases_and_risk_msg=0x7f122888;

        public static final int hpp_password_disable_phrases_msg=0x7f122889;

        public static final int hpp_password_error_try_msg=0x7f12288a;

        public static final int hpp_password_input_error_msg=0x7f12288b;

        public static final int hpp_password_limit_1234_msg=0x7f12288c;

        public static final int hpp_password_limit_aaaa_msg=0x7f12288d;

        public static final int hpp_password_limit_admin123_msg=0x7f12288e;

        public static final int hpp_password_limit_contain_username_msg=0x7f12288f;

        public static final int hpp_password_limit_increasing_msg=0x7f122890;

        public static final int hpp_password_limit_reg_msg=0x7f122891;

        public static final int hpp_password_not_match_rule_msg=0x7f122892;

        public static final int hpp_password_risk_msg=0x7f122893;

        public static final int hpp_password_spaces_at_fl_msg=0x7f122894;

        public static final int hpp_password_weak_code_msg=0x7f122895;

        public static final int hpp_pausing_storage_msg=0x7f122896;

        public static final int hpp_pay_from_order_msg=0x7f122897;

        public static final int hpp_pay_load_fail_msg=0x7f122898;

        public static final int hpp_pay_open_fail_msg=0x7f122899;

        public static final int hpp_pay_open_fail_name=0x7f12289a;

        public static final int hpp_pay_processing_name=0x7f12289b;

        public static final int hpp_pay_recheck_msg=0x7f12289c;

        public static final int hpp_pay_refresh_order_msg=0x7f12289d;

        public static final int hpp_pay_result_name=0x7f12289e;

        public static final int hpp_pay_resume_fail_name=0x7f12289f;

        public static final int hpp_pay_terms_absent_name=0x7f1228a0;

        public static final int hpp_pay_timeout_msg=0x7f1228a1;

        public static final int hpp_pay_unknown_name=0x7f1228a2;

        public static final int hpp_pay_unverified_name=0x7f1228a3;

        public static final int hpp_pay_url_invalid_msg=0x7f1228a4;

        public static final int hpp_pc_web_name=0x7f1228a5;

        public static final int hpp_peripheral_abnormal_num_name=0x7f1228a6;

        public static final int hpp_peripherals_settings_name=0x7f1228a7;

        public static final int hpp_peripherals_tamper_name=0x7f1228a8;

        public static final int hpp_permanent_package_name=0x7f1228a9;

        public static final int hpp_permission_config_share_tip_msg=0x7f1228aa;

        public static final int hpp_permission_exception_name=0x7f1228ab;

        public static final int hpp_permission_illustrate_name=0x7f1228ac;

        public static final int hpp_permission_validity_24_hour_name=0x7f1228ad;

        public static final int hpp_permission_validity_7_day_name=0x7f1228ae;

        public static final int hpp_permit_load_fail_msg=0x7f1228af;

        public static final int hpp_personal_site_description_msg=0x7f1228b0;

        public static final int hpp_personal_site_exceed_msg=0x7f1228b1;

        public static final int hpp_personal_site_name=0x7f1228b2;

        public static final int hpp_personal_sites_name=0x7f1228b3;

        public static final int hpp_personalized_close_tip_msg=0x7f1228b4;

        public static final int hpp_personalized_info_name=0x7f1228b5;

        public static final int hpp_personalized_info_title_name=0x7f1228b6;

        /**
         * Last field of the run. 0x7f1228b7 - 0x7f122758 = 0x15f = 351, so the sequence covers 352
         * IDs, one for each of the 352 fields declared here with no gaps.
         */
        public static final int hpp_personalized_introduce_msg=0x7f1228b7;

        /*
         * Each constant is an Android string resource ID: pass it to Context.getString or
         * Resources.getString to get the text for the current locale. The names form one flat namespace,
         * so country names, event labels and error texts sit side by side. Neighbouring entries need not
         * be related.
         */
        /**
         * 2131899536 is 0x7F123490 in hex. In the standard resource ID layout the top byte 0x7F is the
         * application package, the next byte 0x12 is the resource type, and the low 16 bits 0x3490 are
         * the entry index. Every value in this class shares the 0x7F12 prefix, so all of these names
         * are entries of a single resource type.
         */
        final static public int kOSCVGErrorLAP006044 = 2131899536;
        final static public int kOSCVGErrorLAP006045 = 2131899537;
        final static public int kOSCVGErrorLAP006046 = 2131899538;
        /**
         * Error codes skip numbers (006047 and 006048 have no constant), yet the IDs stay contiguous:
         * 2131899538 is followed by 2131899539. An ID is never the error code plus an offset. Look a
         * string up by its name, never by arithmetic on the code.
         */
        final static public int kOSCVGErrorLAP006049 = 2131899539;
        final static public int kOSCVGErrorLAP006050 = 2131899540;
        final static public int kOSCVGErrorLAP006051 = 2131899541;
        final static public int kOSCVGErrorLAP006052 = 2131899542;
        final static public int kOSCVGErrorLAP006053 = 2131899543;
        final static public int kOSCVGErrorLAP006054 = 2131899544;
        final static public int kOSCVGErrorLAP006063 = 2131899545;
        final static public int kOSCVGErrorLAP006064 = 2131899546;
        final static public int kOSCVGErrorLAP006065 = 2131899547;
        final static public int kOSCVGErrorLAP006066 = 2131899548;
        final static public int kOSCVGErrorLAP006067 = 2131899549;
        final static public int kOSCVGErrorLAP006068 = 2131899550;
        final static public int kOSCVGErrorLAP006069 = 2131899551;
        final static public int kOSCVGErrorLAP006070 = 2131899552;
        final static public int kOSCVGErrorLAP006071 = 2131899553;
        final static public int kOSCVGErrorLAP006072 = 2131899554;
        final static public int kOSCVGErrorLAP006073 = 2131899555;
        final static public int kOSCVGErrorLAP006074 = 2131899556;
        final static public int kOSCVGErrorLAP006075 = 2131899557;
        final static public int kOSCVGErrorLAP006076 = 2131899558;
        final static public int kOSCVGErrorLAP006077 = 2131899559;
        final static public int kOSCVGErrorLAP006078 = 2131899560;
        final static public int kOSCVGErrorLAP006080 = 2131899561;
        final static public int kOSCVGErrorLAP006081 = 2131899562;
        final static public int kOSCVGErrorLAP006085 = 2131899563;
        /**
         * Crossing into another code group (LAP006 to LAP007) does not open a new ID range either.
         * Each ID is simply the previous one plus 1, ordered by name.
         */
        final static public int kOSCVGErrorLAP007011 = 2131899564;
        final static public int kOSCVGErrorLAP007012 = 2131899565;
        final static public int kOSCVGErrorLAP007013 = 2131899566;
        final static public int kOSCVGErrorLAP007014 = 2131899567;
        final static public int kOSCVGErrorLAP007015 = 2131899568;
        final static public int kOSCVGErrorLAP008000 = 2131899569;
        final static public int kOSCVGErrorLAP008001 = 2131899570;
        final static public int kOSCVGErrorLAP008003 = 2131899571;
        final static public int kOSCVGErrorLAP008004 = 2131899572;
        final static public int kOSCVGErrorLAP008006 = 2131899573;
        final static public int kOSCVGErrorLAP008007 = 2131899574;
        final static public int kOSCVGErrorLAP008008 = 2131899575;
        final static public int kOSCVGErrorLAP008009 = 2131899576;
        final static public int kOSCVGErrorLAP008011 = 2131899577;
        final static public int kOSCVGErrorLAP008012 = 2131899578;
        final static public int kOSCVGErrorLAP008013 = 2131899579;
        final static public int kOSCVGErrorLAP008014 = 2131899580;
        final static public int kOSCVGErrorLAP008015 = 2131899581;
        final static public int kOSCVGErrorLAP008016 = 2131899582;
        final static public int kOSCVGErrorLAP008017 = 2131899583;
        final static public int kOSCVGErrorLAP008018 = 2131899584;
        final static public int kOSCVGErrorLAP008019 = 2131899585;
        final static public int kOSCVGErrorLAP008020 = 2131899586;
        final static public int kOSCVGErrorLAP008021 = 2131899587;
        final static public int kOSCVGErrorLAP008022 = 2131899588;
        final static public int kOSCVGErrorLAP008023 = 2131899589;
        final static public int kOSCVGErrorLAP008025 = 2131899590;
        final static public int kOSCVGErrorLAP008026 = 2131899591;
        final static public int kOSCVGErrorLAP008027 = 2131899592;
        final static public int kOSCVGErrorLAP008028 = 2131899593;
        final static public int kOSCVGErrorLAP008029 = 2131899594;
        final static public int kOSCVGErrorLAP008033 = 2131899595;
        final static public int kOSCVGErrorLAP008034 = 2131899596;
        final static public int kOSCVGErrorLAP008035 = 2131899597;
        final static public int kOSCVGErrorLAP008036 = 2131899598;
        final static public int kOSCVGErrorLAP008037 = 2131899599;
        final static public int kOSCVGErrorLAP008038 = 2131899600;
        final static public int kOSCVGErrorLAP008039 = 2131899601;
        final static public int kOSCVGErrorLAP008040 = 2131899602;
        final static public int kOSCVGErrorLAP008041 = 2131899603;
        final static public int kOSCVGErrorLAP008042 = 2131899604;
        final static public int kOSCVGErrorLAP008043 = 2131899605;
        final static public int kOSCVGErrorLAP008055 = 2131899606;
        final static public int kOSCVGErrorLAP008061 = 2131899607;
        final static public int kOSCVGErrorLAP008065 = 2131899608;
        final static public int kOSCVGErrorLAP008066 = 2131899609;
        final static public int kOSCVGErrorLAP008067 = 2131899610;
        final static public int kOSCVGErrorLAP008068 = 2131899611;
        final static public int kOSCVGErrorLAP008069 = 2131899612;
        final static public int kOSCVGErrorLAP008070 = 2131899613;
        final static public int kOSCVGErrorLAP008071 = 2131899614;
        final static public int kOSCVGErrorLAP008072 = 2131899615;
        final static public int kOSCVGErrorLAP008077 = 2131899616;
        final static public int kOSCVGErrorLAP008078 = 2131899617;
        final static public int kOSCVGErrorLAP008079 = 2131899618;
        final static public int kOSCVGErrorLAP008082 = 2131899619;
        final static public int kOSCVGErrorLAP008083 = 2131899620;
        final static public int kOSCVGErrorLAP008084 = 2131899621;
        final static public int kOSCVGErrorLAP008085 = 2131899622;
        final static public int kOSCVGErrorLAP008086 = 2131899623;
        final static public int kOSCVGErrorLAP008092 = 2131899624;
        final static public int kOSCVGErrorLAP008093 = 2131899625;
        final static public int kOSCVGErrorLAP009010 = 2131899626;
        final static public int kOSCVGErrorLAP009011 = 2131899627;
        final static public int kOSCVGErrorLAP009012 = 2131899628;
        final static public int kOSCVGErrorLAP009014 = 2131899629;
        final static public int kOSCVGErrorLAP009015 = 2131899630;
        final static public int kOSCVGErrorLAP009016 = 2131899631;
        final static public int kOSCVGErrorLAP009017 = 2131899632;
        final static public int kOSCVGErrorLAP009018 = 2131899633;
        final static public int kOSCVGErrorLAP009019 = 2131899634;
        final static public int kOSCVGErrorLAP009020 = 2131899635;
        final static public int kOSCVGErrorLAP009021 = 2131899636;
        final static public int kOSCVGErrorLAP009022 = 2131899637;
        final static public int kOSCVGErrorLAP010000 = 2131899638;
        final static public int kOSCVGErrorLAP010001 = 2131899639;
        final static public int kOSCVGErrorLAP010003 = 2131899640;
        final static public int kOSCVGErrorLAP010004 = 2131899641;
        final static public int kOSCVGErrorLAP010005 = 2131899642;
        final static public int kOSCVGErrorLAP010006 = 2131899643;
        final static public int kOSCVGErrorLAP010010 = 2131899644;
        final static public int kOSCVGErrorLAP010011 = 2131899645;
        final static public int kOSCVGErrorLAP010013 = 2131899646;
        final static public int kOSCVGErrorLAP010014 = 2131899647;
        final static public int kOSCVGErrorLAP010015 = 2131899648;
        final static public int kOSCVGErrorLAP010016 = 2131899649;
        final static public int kOSCVGErrorLAP010017 = 2131899650;
        final static public int kOSCVGErrorLAP010019 = 2131899651;
        final static public int kOSCVGErrorLAP010020 = 2131899652;
        final static public int kOSCVGErrorLAP011004 = 2131899653;
        final static public int kOSCVGErrorLAP011009 = 2131899654;
        final static public int kOSCVGErrorLAP011010 = 2131899655;
        final static public int kOSCVGErrorLAP011011 = 2131899656;
        final static public int kOSCVGErrorLAP011012 = 2131899657;
        final static public int kOSCVGErrorLAP011013 = 2131899658;
        final static public int kOSCVGErrorLAP011014 = 2131899659;
        final static public int kOSCVGErrorLAP011015 = 2131899660;
        final static public int kOSCVGErrorLAP011016 = 2131899661;
        final static public int kOSCVGErrorLAP011018 = 2131899662;
        final static public int kOSCVGErrorLAP011021 = 2131899663;
        final static public int kOSCVGErrorLAP011022 = 2131899664;
        final static public int kOSCVGErrorLAP011023 = 2131899665;
        final static public int kOSCVGErrorLAP014001 = 2131899666;
        final static public int kOSCVGErrorLAP014002 = 2131899667;
        final static public int kOSCVGErrorLAP014003 = 2131899668;
        final static public int kOSCVGErrorLAP014004 = 2131899669;
        final static public int kOSCVGErrorLAP014005 = 2131899670;
        final static public int kOSCVGErrorLAP014006 = 2131899671;
        final static public int kOSCVGErrorLAP014007 = 2131899672;
        final static public int kOSCVGErrorLAP016001 = 2131899673;
        final static public int kOSCVGErrorLAP016002 = 2131899674;
        final static public int kOSCVGErrorLAP016003 = 2131899675;
        final static public int kOSCVGErrorLAP016004 = 2131899676;
        final static public int kOSCVGErrorLAP016005 = 2131899677;
        final static public int kOSCVGErrorLAP016007 = 2131899678;
        final static public int kOSCVGErrorLAP016008 = 2131899679;
        final static public int kOSCVGErrorLAP016009 = 2131899680;
        final static public int kOSCVGErrorLAP016010 = 2131899681;
        final static public int kOSCVGErrorLAP017001 = 2131899682;
        final static public int kOSCVGErrorLAP017002 = 2131899683;
        final static public int kOSCVGErrorLAP017003 = 2131899684;
        final static public int kOSCVGErrorLAP017004 = 2131899685;
        final static public int kOSCVGErrorLAP020002 = 2131899686;
        final static public int kOSCVGErrorLAP020011 = 2131899687;
        final static public int kOSCVGErrorLAP020012 = 2131899688;
        final static public int kOSCVGErrorLAP020013 = 2131899689;
        final static public int kOSCVGErrorLAP020016 = 2131899690;
        final static public int kOSCVGErrorLAP020017 = 2131899691;
        final static public int kOSCVGErrorLAP020018 = 2131899692;
        final static public int kOSCVGErrorLAP020021 = 2131899693;
        final static public int kOSCVGErrorLAP020022 = 2131899694;
        final static public int kOSCVGErrorLAP020023 = 2131899695;
        final static public int kOSCVGErrorLAP020024 = 2131899696;
        final static public int kOSCVGErrorLAP020025 = 2131899697;
        final static public int kOSCVGErrorLAP020026 = 2131899698;
        final static public int kOSCVGErrorLAP020027 = 2131899699;
        final static public int kOSCVGErrorLAP020029 = 2131899700;
        final static public int kOSCVGErrorLAP020030 = 2131899701;
        final static public int kOSCVGErrorLAP020031 = 2131899702;
        final static public int kOSCVGErrorLAP020032 = 2131899703;
        final static public int kOSCVGErrorLAP020033 = 2131899704;
        final static public int kOSCVGErrorLAP020034 = 2131899705;
        final static public int kOSCVGErrorLAP020035 = 2131899706;
        final static public int kOSCVGErrorLAP020036 = 2131899707;
        final static public int kOSCVGErrorLAP020037 = 2131899708;
        final static public int kOSCVGErrorLAP020038 = 2131899709;
        final static public int kOSCVGErrorLAP020039 = 2131899710;
        final static public int kOSCVGErrorLAP020040 = 2131899711;
        final static public int kOSCVGErrorLAP020041 = 2131899712;
        final static public int kOSCVGErrorLAP020042 = 2131899713;
        final static public int kOSCVGErrorLAP020043 = 2131899714;
        final static public int kOSCVGErrorLAP020048 = 2131899715;
        final static public int kOSCVGErrorLAP020052 = 2131899716;
        final static public int kOSCVGErrorLAP020053 = 2131899717;
        final static public int kOSCVGErrorLAP021101 = 2131899718;
        final static public int kOSCVGErrorLAP021102 = 2131899719;
        final static public int kOSCVGErrorLAP021103 = 2131899720;
        final static public int kOSCVGErrorLAP021104 = 2131899721;
        final static public int kOSCVGErrorLAP021106 = 2131899722;
        final static public int kOSCVGErrorLAP021107 = 2131899723;
        final static public int kOSCVGErrorLAP021108 = 2131899724;
        final static public int kOSCVGErrorLAP021109 = 2131899725;
        final static public int kOSCVGErrorLAP022004 = 2131899726;
        final static public int kOSCVGErrorLAP022011 = 2131899727;
        final static public int kOSCVGErrorLAP022012 = 2131899728;
        final static public int kOSCVGErrorLAP022111 = 2131899729;
        final static public int kOSCVGErrorLAP022112 = 2131899730;
        final static public int kOSCVGErrorLAP022113 = 2131899731;
        final static public int kOSCVGErrorLAP022114 = 2131899732;
        final static public int kOSCVGErrorLAP022115 = 2131899733;
        final static public int kOSCVGErrorLAP022116 = 2131899734;
        final static public int kOSCVGErrorLAP022117 = 2131899735;
        final static public int kOSCVGErrorLAP022118 = 2131899736;
        final static public int kOSCVGErrorLAP022120 = 2131899737;
        final static public int kOSCVGErrorLAP022121 = 2131899738;
        final static public int kOSCVGErrorLAP022122 = 2131899739;
        final static public int kOSCVGErrorLAP022123 = 2131899740;
        final static public int kOSCVGErrorLAP022124 = 2131899741;
        final static public int kOSCVGErrorLAP022125 = 2131899742;
        final static public int kOSCVGErrorLAP023005 = 2131899743;
        final static public int kOSCVGErrorLAP023006 = 2131899744;
        final static public int kOSCVGErrorLAP023007 = 2131899745;
        final static public int kOSCVGErrorLAP023010 = 2131899746;
        final static public int kOSCVGErrorLAP023011 = 2131899747;
        final static public int kOSCVGErrorLAP023012 = 2131899748;
        final static public int kOSCVGErrorLAP023013 = 2131899749;
        final static public int kOSCVGErrorLAP023014 = 2131899750;
        final static public int kOSCVGErrorLAP023015 = 2131899751;
        final static public int kOSCVGErrorLAP025100 = 2131899752;
        final static public int kOSCVGErrorLAP026311 = 2131899753;
        final static public int kOSCVGErrorLAP026312 = 2131899754;
        final static public int kOSCVGErrorLAP026313 = 2131899755;
        final static public int kOSCVGErrorLAP026314 = 2131899756;
        final static public int kOSCVGErrorLAP026315 = 2131899757;
        final static public int kOSCVGErrorLAP026317 = 2131899758;
        final static public int kOSCVGErrorLAP026318 = 2131899759;
        final static public int kOSCVGErrorLAP026322 = 2131899760;
        final static public int kOSCVGErrorLAP026323 = 2131899761;
        final static public int kOSCVGErrorLAP026324 = 2131899762;
        final static public int kOSCVGErrorLAP026325 = 2131899763;
        final static public int kOSCVGErrorLAP026330 = 2131899764;
        final static public int kOSCVGErrorLAP026331 = 2131899765;
        final static public int kOSCVGErrorLAP026334 = 2131899766;
        final static public int kOSCVGErrorLAP026335 = 2131899767;
        final static public int kOSCVGErrorLAP026337 = 2131899768;
        final static public int kOSCVGErrorLAP026365 = 2131899769;
        final static public int kOSCVGErrorLAP026366 = 2131899770;
        final static public int kOSCVGErrorLAP026367 = 2131899771;
        final static public int kOSCVGErrorLAP026368 = 2131899772;
        final static public int kOSCVGErrorLAP026370 = 2131899773;
        final static public int kOSCVGErrorLAP026371 = 2131899774;
        final static public int kOSCVGErrorLAP027001 = 2131899775;
        final static public int kOSCVGErrorLAP027002 = 2131899776;
        final static public int kOSCVGErrorLAP027003 = 2131899777;
        final static public int kOSCVGErrorLAP027004 = 2131899778;
        final static public int kOSCVGErrorLAP027005 = 2131899779;
        final static public int kOSCVGErrorLAP027006 = 2131899780;
        final static public int kOSCVGErrorLAP027007 = 2131899781;
        final static public int kOSCVGErrorLAP028001 = 2131899782;
        final static public int kOSCVGErrorLAP029187 = 2131899783;
        final static public int kOSCVGErrorLAP029191 = 2131899784;
        final static public int kOSCVGErrorLAP029194 = 2131899785;
        final static public int kOSCVGErrorLAP029195 = 2131899786;
        final static public int kOSCVGErrorLAP043001 = 2131899787;
        final static public int kOSCVGErrorLAP043002 = 2131899788;
        final static public int kOSCVGErrorLAP043003 = 2131899789;
        final static public int kOSCVGErrorLAP043004 = 2131899790;
        final static public int kOSCVGErrorLAP043005 = 2131899791;
        final static public int kOSCVGErrorLAP043006 = 2131899792;
        final static public int kOSCVGErrorLAP043008 = 2131899793;
        final static public int kOSCVGErrorLAP047002 = 2131899794;
        final static public int kOSCVGErrorLAP054009 = 2131899795;
        final static public int kOSCVGErrorLAP054016 = 2131899796;
        final static public int kOSCVGErrorLAP102001 = 2131899797;
        final static public int kOSCVGErrorLAP102002 = 2131899798;
        final static public int kOSCVGErrorLAP121001 = 2131899799;
        final static public int kOSCVGErrorLAP121002 = 2131899800;
        final static public int kOSCVGErrorLAP121003 = 2131899801;
        /**
         * The IDs follow case-sensitive character order of the full name, not reading order.
         * "kOSCVGErrorOSCVG000001" (2131899802) comes before "kOSCVGErrorOccurred" (2131899804)
         * because uppercase 'S' sorts ahead of lowercase 'c'.
         */
        final static public int kOSCVGErrorOSCVG000001 = 2131899802;
        final static public int kOSCVGErrorOSCVG000005 = 2131899803;
        /**
         * Plain descriptive names and coded names share one ordered sequence. Any added or renamed
         * string can shift the IDs of every name that sorts after it.
         */
        final static public int kOSCVGErrorOccurred = 2131899804;
        /**
         * Here too, "SADPSDK" (2131899805 to 2131899810) comes before "Search" (2131899811) because
         * uppercase 'A' sorts ahead of lowercase 'e'.
         */
        final static public int kOSCVGErrorSADPSDK2009 = 2131899805;
        final static public int kOSCVGErrorSADPSDK2019 = 2131899806;
        final static public int kOSCVGErrorSADPSDK2020 = 2131899807;
        final static public int kOSCVGErrorSADPSDK2021 = 2131899808;
        final static public int kOSCVGErrorSADPSDK2024 = 2131899809;
        final static public int kOSCVGErrorSADPSDK2033 = 2131899810;
        /**
         * The two timeout texts sit after the SADPSDK codes only because of their spelling. Their IDs
         * say nothing about any grouping of the timeouts themselves.
         */
        final static public int kOSCVGErrorSearchDeviceStatusTimeout = 2131899811;
        final static public int kOSCVGErrorSearchDeviceTimeout = 2131899812;
        /**
         * The VMS codes follow the same name ordering: 000000 and 000001 come before 002002. The
         * numeric gap between codes leaves no gap in the IDs (2131899813 to 2131899820).
         */
        final static public int kOSCVGErrorVMS000000 = 2131899813;
        final static public int kOSCVGErrorVMS000001 = 2131899814;
        final static public int kOSCVGErrorVMS002002 = 2131899815;
        final static public int kOSCVGErrorVMS002006 = 2131899816;
        final static public int kOSCVGErrorVMS003002 = 2131899817;
        final static public int kOSCVGErrorVMS003005 = 2131899818;
        final static public int kOSCVGErrorVMS021006 = 2131899819;
        final static public int kOSCVGErrorVMS021101 = 2131899820;
        /**
         * Country names follow the error block directly. "kOSCVGErrorVMS021101" (2131899820) sorts
         * just before "kOSCVGEstonia" (2131899821) because 'r' precedes 's'.
         */
        final static public int kOSCVGEstonia = 2131899821;
        final static public int kOSCVGEthiopia = 2131899822;
        final static public int kOSCVGEuropeOther = 2131899823;
        final static public int kOSCVGEventCentre = 2131899824;
        final static public int kOSCVGEventFilterAllEvent = 2131899825;
        final static public int kOSCVGEventLoopDetectSTP = 2131899826;
        final static public int kOSCVGEventRuleBatchCopyPrompt = 2131899827;
        /**
         * In the event type block the declaration order below differs from the order of the IDs. The
         * IDs follow string order of the names, where "kOSCVGEventType11" sorts after
         * "kOSCVGEventType109", not after "kOSCVGEventType10". So do not infer an ID from its position
         * in this list or from the number in the name.
         */
        final static public int kOSCVGEventType1 = 2131899828;
        /**
         * EventType10 is 2131899829, and the next ID, 2131899830, belongs to EventType100 (declared
         * further down), not to EventType11.
         */
        final static public int kOSCVGEventType10 = 2131899829;
        /**
         * 2131899840 falls between EventType109 (2131899839) and EventType110 (2131899841), which is
         * where "11" sorts among the three-digit names.
         */
        final static public int kOSCVGEventType11 = 2131899840;
        /**
         * The same string order puts EventType12 at 2131899851, right after EventType119 (2131899850).
         */
        final static public int kOSCVGEventType12 = 2131899851;
        /**
         * EventType13 (2131899857) follows EventType129 (2131899856). There are no names for 122 to
         * 126, so the 12x run is shorter and the gap before 13 is smaller.
         */
        final static public int kOSCVGEventType13 = 2131899857;
        /**
         * EventType14 (2131899868) follows EventType139 (2131899867). The run EventType140 to
         * EventType142 then takes 2131899869 to 2131899871 before EventType15.
         */
        final static public int kOSCVGEventType14 = 2131899868;
        /**
         * EventType15 to EventType18 have no three-digit names sorting between them, so their IDs run
         * consecutively from 2131899872 to 2131899875. EventType18 holds the highest ID in this class.
         */
        final static public int kOSCVGEventType15 = 2131899872;
        final static public int kOSCVGEventType16 = 2131899873;
        final static public int kOSCVGEventType17 = 2131899874;
        final static public int kOSCVGEventType18 = 2131899875;
        /**
         * The three-digit event types start at 2131899830, immediately after EventType10. EventType100
         * to EventType109 take ten consecutive IDs ending at 2131899839.
         */
        final static public int kOSCVGEventType100 = 2131899830;
        final static public int kOSCVGEventType101 = 2131899831;
        final static public int kOSCVGEventType102 = 2131899832;
        final static public int kOSCVGEventType103 = 2131899833;
        final static public int kOSCVGEventType104 = 2131899834;
        final static public int kOSCVGEventType105 = 2131899835;
        final static public int kOSCVGEventType106 = 2131899836;
        final static public int kOSCVGEventType107 = 2131899837;
        final static public int kOSCVGEventType108 = 2131899838;
        final static public int kOSCVGEventType109 = 2131899839;
        /**
         * EventType110 to EventType119 take 2131899841 to 2131899850. EventType11 (2131899840) sits
         * just before this run in ID order.
         */
        final static public int kOSCVGEventType110 = 2131899841;
        final static public int kOSCVGEventType111 = 2131899842;
        final static public int kOSCVGEventType112 = 2131899843;
        final static public int kOSCVGEventType113 = 2131899844;
        final static public int kOSCVGEventType114 = 2131899845;
        final static public int kOSCVGEventType115 = 2131899846;
        final static public int kOSCVGEventType116 = 2131899847;
        final static public int kOSCVGEventType117 = 2131899848;
        final static public int kOSCVGEventType118 = 2131899849;
        final static public int kOSCVGEventType119 = 2131899850;
        final static public int kOSCVGEventType120 = 2131899852;
        final static public int kOSCVGEventType121 = 2131899853;
        /**
         * EventType127 takes 2131899854, directly after EventType121 at 2131899853. Missing names
         * leave no holes in the ID sequence.
         */
        final static public int kOSCVGEventType127 = 2131899854;
        final static public int kOSCVGEventType128 = 2131899855;
        final static public int kOSCVGEventType129 = 2131899856;
        final static public int kOSCVGEventType130 = 2131899858;
        final static public int kOSCVGEventType131 = 2131899859;
        final static public int kOSCVGEventType132 = 2131899860;
        final static public int kOSCVGEventType133 = 2131899861;
        final static public int kOSCVGEventType134 = 2131899862;
        final static public int kOSCVGEventType135 = 2131899863;
        final static public int kOSCVGEventType136 = 2131899864;
        final static public int kOSCVGEventType137 = 2131899865;
        final static public int kOSCVGEventType138 = 2131899866;
        final static public int kOSCVGEventType139 = 2131899867;
        /**
         * EventType140 to EventType142 take 2131899869 to 2131899871. Their IDs are lower than
         * EventType15's even though they are declared after it in the numeric sense.
         */
        final static public int kOSCVGEventType140 = 2131899869;
        final static public int kOSCVGEventType141 = 2131899870;
        final static public int kOSCVGEventType142 = 2131899871;

        // Resource IDs of string entries. (In this app's table, which holds the array type, string is
        // type 0x12, not 0x11 as in a table without arrays; the entry indices are the given ones.)
        /**
         * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte
         * 0x12, then a 16-bit entry index. Here the entry index is 0x41db, which is 16859.
         */
        public static final int m3c_time_picker_am = 0x7f1241db;
        /**
         * These are compile-time constants, so any class that references them keeps its own copy of
         * the number. A changed value here reaches that class only after it is recompiled too.
         */
        public static final int m3c_time_picker_dialog_title = 0x7f1241dc;
        /**
         * Values in this class rise by exactly one per field, and the fields run in ASCII order of
         * their names. No id repeats, and none is 0, which Android treats as "no resource".
         */
        public static final int m3c_time_picker_hour = 0x7f1241dd;
        public static final int m3c_time_picker_hour_24h_suffix = 0x7f1241de;
        public static final int m3c_time_picker_hour_error = 0x7f1241df;
        public static final int m3c_time_picker_hour_error_24h = 0x7f1241e0;
        public static final int m3c_time_picker_hour_selection = 0x7f1241e1;
        public static final int m3c_time_picker_hour_suffix = 0x7f1241e2;
        public static final int m3c_time_picker_hour_text_field = 0x7f1241e3;
        public static final int m3c_time_picker_minute = 0x7f1241e4;
        public static final int m3c_time_picker_minute_error = 0x7f1241e5;
        public static final int m3c_time_picker_minute_selection = 0x7f1241e6;
        public static final int m3c_time_picker_minute_suffix = 0x7f1241e7;
        public static final int m3c_time_picker_minute_text_field = 0x7f1241e8;
        public static final int m3c_time_picker_period_toggle_description = 0x7f1241e9;
        public static final int m3c_time_picker_pm = 0x7f1241ea;
        public static final int m3c_time_picker_toggle_keyboard = 0x7f1241eb;
        public static final int m3c_time_picker_toggle_touch = 0x7f1241ec;
        public static final int m3c_tooltip_long_press_label = 0x7f1241ed;
        public static final int m3c_tooltip_pane_description = 0x7f1241ee;
        public static final int m3c_wide_navigation_rail_close_rail = 0x7f1241ef;
        public static final int m3c_wide_navigation_rail_pane_title = 0x7f1241f0;
        /**
         * This name comes after the m3c_ entries because the digit '3' sorts before the letter 'a' in
         * ASCII.
         */
        public static final int machine_tamper_evident = 0x7f1241f1;
        public static final int magnetic_contact = 0x7f1241f2;
        public static final int management_voice = 0x7f1241f3;
        public static final int material_clock_display_divider = 0x7f1241f4;
        public static final int material_clock_toggle_content_description = 0x7f1241f5;
        public static final int material_hour_24h_suffix = 0x7f1241f6;
        public static final int material_hour_selection = 0x7f1241f7;
        public static final int material_hour_suffix = 0x7f1241f8;
        public static final int material_minute_selection = 0x7f1241f9;
        public static final int material_minute_suffix = 0x7f1241fa;
        public static final int material_motion_easing_accelerated = 0x7f1241fb;
        public static final int material_motion_easing_decelerated = 0x7f1241fc;
        public static final int material_motion_easing_emphasized = 0x7f1241fd;
        public static final int material_motion_easing_linear = 0x7f1241fe;
        public static final int material_motion_easing_standard = 0x7f1241ff;
        /**
         * The entry index carries over into its next hex digit like any other integer. 0x7f1241ff plus
         * one is 0x7f124200, so the low 16 bits go from 16895 to 16896.
         */
        public static final int material_slider_range_end = 0x7f124200;
        public static final int material_slider_range_start = 0x7f124201;
        public static final int material_slider_value = 0x7f124202;
        public static final int material_timepicker_am = 0x7f124203;
        public static final int material_timepicker_clock_mode_description = 0x7f124204;
        public static final int material_timepicker_hour = 0x7f124205;
        public static final int material_timepicker_minute = 0x7f124206;
        public static final int material_timepicker_pm = 0x7f124207;
        public static final int material_timepicker_select_time = 0x7f124208;
        public static final int material_timepicker_text_input_mode_description = 0x7f124209;
        /**
         * This entry and min_time_range_format are not next to each other. Placement follows the
         * sorted name, not meaning, so the mesh_ entries sit between the pair.
         */
        public static final int max_time_range_format = 0x7f12420a;
        public static final int medical_defend_area = 0x7f12420b;
        public static final int menu_search = 0x7f12420c;
        public static final int mesh_guide_prepare_desc_ac1200hor_msg = 0x7f12420d;
        public static final int mesh_guide_prepare_desc_msg = 0x7f12420e;
        public static final int mesh_guide_wired_desc_ac1200hor_msg = 0x7f12420f;
        public static final int mesh_guide_wired_desc_msg = 0x7f124210;
        public static final int mesh_guide_wireless_desc_ac1200hor_msg = 0x7f124211;
        public static final int mesh_guide_wireless_desc_msg = 0x7f124212;
        public static final int min_time_range_format = 0x7f124213;
        public static final int mobile_net_parameter_label = 0x7f124214;
        public static final int monday_short = 0x7f124215;
        public static final int month = 0x7f124216;
        public static final int more_set_wifiset_tip_doorbell = 0x7f124217;
        public static final int more_set_wifiset_title_qrcode = 0x7f124218;
        public static final int msg_unbind_installer_name = 0x7f124219;
        public static final int mtrl_badge_numberless_content_description = 0x7f12421a;
        public static final int mtrl_checkbox_button_icon_path_checked = 0x7f12421b;
        public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f12421c;
        public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f12421d;
        public static final int mtrl_checkbox_button_icon_path_name = 0x7f12421e;
        public static final int mtrl_checkbox_button_path_checked = 0x7f12421f;
        public static final int mtrl_checkbox_button_path_group_name = 0x7f124220;
        public static final int mtrl_checkbox_button_path_name = 0x7f124221;
        public static final int mtrl_checkbox_button_path_unchecked = 0x7f124222;
        public static final int mtrl_checkbox_state_description_checked = 0x7f124223;
        public static final int mtrl_checkbox_state_description_indeterminate = 0x7f124224;
        public static final int mtrl_checkbox_state_description_unchecked = 0x7f124225;
        public static final int mtrl_chip_close_icon_content_description = 0x7f124226;
        public static final int mtrl_exceed_max_badge_number_content_description = 0x7f124227;
        public static final int mtrl_exceed_max_badge_number_suffix = 0x7f124228;
        public static final int mtrl_picker_a11y_next_month = 0x7f124229;
        public static final int mtrl_picker_a11y_prev_month = 0x7f12422a;
        public static final int mtrl_picker_announce_current_range_selection = 0x7f12422b;
        public static final int mtrl_picker_announce_current_selection = 0x7f12422c;
        public static final int mtrl_picker_announce_current_selection_none = 0x7f12422d;
        public static final int mtrl_picker_cancel = 0x7f12422e;
        public static final int mtrl_picker_confirm = 0x7f12422f;
        public static final int mtrl_picker_date_header_selected = 0x7f124230;
        public static final int mtrl_picker_date_header_title = 0x7f124231;
        public static final int mtrl_picker_date_header_unselected = 0x7f124232;
        public static final int mtrl_picker_day_of_week_column_header = 0x7f124233;
        public static final int mtrl_picker_end_date_description = 0x7f124234;
        public static final int mtrl_picker_invalid_format = 0x7f124235;
        public static final int mtrl_picker_invalid_format_example = 0x7f124236;
        public static final int mtrl_picker_invalid_format_use = 0x7f124237;
        public static final int mtrl_picker_invalid_range = 0x7f124238;
        public static final int mtrl_picker_navigate_to_current_year_description = 0x7f124239;
        public static final int mtrl_picker_navigate_to_year_description = 0x7f12423a;
        public static final int mtrl_picker_out_of_range = 0x7f12423b;
        public static final int mtrl_picker_range_header_only_end_selected = 0x7f12423c;
        public static final int mtrl_picker_range_header_only_start_selected = 0x7f12423d;
        public static final int mtrl_picker_range_header_selected = 0x7f12423e;
        public static final int mtrl_picker_range_header_title = 0x7f12423f;
        public static final int mtrl_picker_range_header_unselected = 0x7f124240;
        public static final int mtrl_picker_save = 0x7f124241;
        public static final int mtrl_picker_start_date_description = 0x7f124242;
        public static final int mtrl_picker_text_input_date_hint = 0x7f124243;
        public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f124244;
        public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f124245;
        public static final int mtrl_picker_text_input_day_abbr = 0x7f124246;
        public static final int mtrl_picker_text_input_month_abbr = 0x7f124247;
        public static final int mtrl_picker_text_input_year_abbr = 0x7f124248;
        public static final int mtrl_picker_today_description = 0x7f124249;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f12424a;
        public static final int mtrl_picker_toggle_to_day_selection = 0x7f12424b;
        public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12424c;
        public static final int mtrl_picker_toggle_to_year_selection = 0x7f12424d;
        public static final int mtrl_switch_thumb_group_name = 0x7f12424e;
        public static final int mtrl_switch_thumb_path_checked = 0x7f12424f;
        public static final int mtrl_switch_thumb_path_morphing = 0x7f124250;
        public static final int mtrl_switch_thumb_path_name = 0x7f124251;
        public static final int mtrl_switch_thumb_path_pressed = 0x7f124252;
        public static final int mtrl_switch_thumb_path_unchecked = 0x7f124253;
        public static final int mtrl_switch_track_decoration_path = 0x7f124254;
        public static final int mtrl_switch_track_path = 0x7f124255;
        public static final int mtrl_timepicker_cancel = 0x7f124256;
        public static final int mtrl_timepicker_confirm = 0x7f124257;
        public static final int my_qrcode_directory_tips = 0x7f124258;
        public static final int name_hint_format = 0x7f124259;
        public static final int name_length_min_limit_format = 0x7f12425a;
        public static final int navigation_menu = 0x7f12425b;
        public static final int network_anomaly = 0x7f12425c;
        public static final int network_power_amplifier_name = 0x7f12425d;
        /**
         * A field holds only the integer id, never the text. The text is looked up through this id at
         * runtime, for example with Resources.getString. Short names such as no, ok and off are
         * separate entries with distinct ids.
         */
        public static final int no = 0x7f12425e;
        public static final int no_device = 0x7f12425f;
        public static final int no_more_leave_tip = 0x7f124260;
        public static final int no_permission = 0x7f124261;
        public static final int no_result = 0x7f124262;
        public static final int no_result_text = 0x7f124263;
        public static final int no_voice = 0x7f124264;
        public static final int normal = 0x7f124265;
        public static final int not_enable = 0x7f124266;
        public static final int not_exist = 0x7f124267;
        public static final int not_link = 0x7f124268;
        public static final int not_operate_time_limit = 0x7f124269;
        public static final int not_selected = 0x7f12426a;
        public static final int not_set = 0x7f12426b;
        /**
         * nvr_ sorts before nvs_ because 'r' precedes 's', so this step entry is kept apart from the
         * nvs_link_camera_step entries.
         */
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
        /**
         * The step1 and step2 entries sit together only because their names share a prefix. Adding a
         * name that sorts between them would put it in between.
         */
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
        public static final int oem_hpp_copyright_real = 0x7f124298;
        public static final int off = 0x7f124299;
        public static final int offline_text = 0x7f12429a;
        public static final int offline_warn_text = 0x7f12429b;
        public static final int ok = 0x7f12429c;
        public static final int one_key_alarm = 0x7f12429d;
        public static final int online_str = 0x7f12429e;
        public static final int open_axiom_ap_mode_hint = 0x7f12429f;
        public static final int open_doorbell_ap_mode_hint = 0x7f1242a0;
        public static final int open_location_authorize = 0x7f1242a1;
        public static final int open_location_authorize_message = 0x7f1242a2;
        public static final int open_output_fail = 0x7f1242a3;
        public static final int open_station_mode_hint = 0x7f1242a4;
        /**
         * Field names are case-sensitive and must match the resource name exactly, mixed case
         * included.
         */
        public static final int operation_PB_no_enough_disk_tip = 0x7f1242a5;
        /**
         * In ASCII all uppercase letters sort before all lowercase ones. That is why the capitalised
         * os_hcm_ names come first and os_hcm_personnel comes last in this group.
         */
        public static final int os_hcm_ArmSystem = 0x7f1242a6;
        public static final int os_hcm_Begin = 0x7f1242a7;
        public static final int os_hcm_CountryCub = 0x7f1242a8;
        public static final int os_hcm_CountryIra = 0x7f1242a9;
        public static final int os_hcm_CountryKor = 0x7f1242aa;
        public static final int os_hcm_End = 0x7f1242ab;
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
        /**
         * This lowercase name follows every capitalised os_hcm_ entry, even ones that would come after
         * it in a case-blind order.
         */
        public static final int os_hcm_personnel = 0x7f1242b8;
        public static final int osacac_connect_wifi_for_detect_desc = 0x7f1242b9;
        public static final int osacac_connect_wifi_for_roam_desc = 0x7f1242ba;
        public static final int osacac_poe_detect_function_desc = 0x7f1242bb;
        /**
         * The hex-looking text is only part of the field name and has no relation to the value the
         * field holds. In ASCII, digits sort before uppercase letters and uppercase before lowercase.
         * So this entry, then 2_4G and 5G, then the VMS entries, all precede osacap_abnormal_name.
         */
        public static final int osacap_0x0040014d_msg = 0x7f1242bc;
        /**
         * A name may contain digits after its first character, so this is a valid Java identifier even
         * though the part after the prefix starts with a digit.
         */
        public static final int osacap_2_4G_msg = 0x7f1242bd;
        public static final int osacap_5G_msg = 0x7f1242be;
        /**
         * Gaps in the numbers inside these names leave no gaps in the values. For example, nothing
         * named 039 lies between 038 and 040, and their ids still differ by one.
         */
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
        /**
         * This entry directly follows 044 and takes the next id, 0x7f1242c9.
         */
        public static final int osacap_VMS049051_msg = 0x7f1242c9;
        public static final int osacap_abnormal_name = 0x7f1242ca;
        public static final int osacap_ac_device_name = 0x7f1242cb;
        /**
         * This entry and the nums one that follows it are distinct resources with their own ids; the
         * one-letter difference in the name is enough.
         */
        public static final int osacap_access_terminal_num_name = 0x7f1242cc;
        public static final int osacap_access_terminal_nums_name = 0x7f1242cd;
        public static final int osacap_access_time = 0x7f1242ce;
        public static final int osacap_access_time_asc_name = 0x7f1242cf;
        public static final int osacap_access_time_desc_name = 0x7f1242d0;
        public static final int osacap_account_disable_confirm_msg = 0x7f1242d1;
        public static final int osacap_account_name_rule_msg = 0x7f1242d2;
        public static final int osacap_account_password_rule_msg = 0x7f1242d3;
        public static final int osacap_add2blacklist_info_msg = 0x7f1242d4;
        /**
         * osacap_add2blacklist_info_msg sorts before osacap_add2blacklist_msg because '_' follows 'o'
         * is false in ASCII: '_' is 0x5f and 'i' is 0x69, and comparison stops at the first differing
         * character.
         */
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
        /**
         * The _count and _device_count names differ only in a middle word. Each is a separate entry
         * and cannot stand in for the other.
         */
        public static final int osacap_ap_group_count = 0x7f1242f5;
        public static final int osacap_ap_group_device_count = 0x7f1242f6;
        public static final int osacap_ap_group_load_fail = 0x7f1242f7;
        public static final int osacap_ap_group_manage = 0x7f1242f8;
        public static final int osacap_ap_group_manage_unsupported_desc = 0x7f1242f9;
        public static final int osacap_ap_group_manage_unsupported_title = 0x7f1242fa;
        public static final int osacap_ap_group_select_title = 0x7f1242fb;
        public static final int osacap_ap_group_specified_desc = 0x7f1242fc;
        public static final int osacap_ap_group_specified_tip = 0x7f1242fd;
        public static final int osacap_ap_group_specified_title = 0x7f1242fe;
        public static final int osacap_ap_mode_changed_msg = 0x7f1242ff;
        public static final int osacap_ap_name_title = 0x7f124300;
        public static final int osacap_ap_wifi_password_tip_msg = 0x7f124301;
        public static final int osacap_app_disable_app_count_msg = 0x7f124302;
        public static final int osacap_app_disable_list_description_msg = 0x7f124303;
        public static final int osacap_app_disable_select_hint_msg = 0x7f124304;
        public static final int osacap_app_name_name = 0x7f124305;
        public static final int osacap_app_protocol_name = 0x7f124306;
        public static final int osacap_apply_config_permission_msg = 0x7f124307;
        public static final int osacap_apply_disable_guide_msg = 0x7f124308;
        public static final int osacap_apply_disable_name = 0x7f124309;
        public static final int osacap_apply_permission_button = 0x7f12430a;
        public static final int osacap_ar_panel_name = 0x7f12430b;
        public static final int osacap_audio_display_device_name = 0x7f12430c;
        public static final int osacap_audio_video_name = 0x7f12430d;
        public static final int osacap_auth_free_config_content_msg = 0x7f12430e;
        public static final int osacap_auth_free_config_name = 0x7f12430f;
        public static final int osacap_auth_free_terminal_name = 0x7f124310;
        public static final int osacap_auth_free_time_name = 0x7f124311;
        public static final int osacap_auth_info_name = 0x7f124312;
        public static final int osacap_auth_method_name = 0x7f124313;
        public static final int osacap_auth_page_config_name = 0x7f124314;
        public static final int osacap_auth_page_style_name = 0x7f124315;
        public static final int osacap_auth_page_template_name = 0x7f124316;
        public static final int osacap_auth_policy_configuration_name = 0x7f124317;
        public static final int osacap_auth_user_name = 0x7f124318;
        public static final int osacap_auto_name = 0x7f124319;
        public static final int osacap_background_image_des_msg = 0x7f12431a;
        public static final int osacap_background_name = 0x7f12431b;
        public static final int osacap_band_select_limit_tip_msg = 0x7f12431c;
        public static final int osacap_batch_add_button = 0x7f12431d;
        public static final int osacap_batch_delete_name = 0x7f12431e;
        public static final int osacap_batch_select_name = 0x7f12431f;
        public static final int osacap_bind_ip_ap_mode_tip = 0x7f124320;
        public static final int osacap_bind_ip_invalid_name = 0x7f124321;
        public static final int osacap_bind_ip_name = 0x7f124322;
        public static final int osacap_bind_ip_success = 0x7f124323;
        public static final int osacap_bind_ip_tip = 0x7f124324;
        public static final int osacap_bind_name = 0x7f124325;
        public static final int osacap_black_list_introduce_msg = 0x7f124326;
        public static final int osacap_black_list_name = 0x7f124327;
        public static final int osacap_black_list_notice_msg = 0x7f124328;
        /**
         * block_list and black_list are different names with different ids. The 'a' in black sorts
         * before the 'o' in block, so the black_list entries come first.
         */
        public static final int osacap_block_list_name = 0x7f124329;
        public static final int osacap_bridge_alignment_name = 0x7f12432a;
        public static final int osacap_bridge_dial_step_2_msg = 0x7f12432b;
        public static final int osacap_bridge_mode_name = 0x7f12432c;
        public static final int osacap_bridge_pair_guide_name = 0x7f12432d;
        public static final int osacap_business_scenario_name = 0x7f12432e;
        public static final int osacap_camera_name = 0x7f12432f;
        public static final int osacap_captive_portal_effective_name = 0x7f124330;
        public static final int osacap_captive_portal_name = 0x7f124331;
        public static final int osacap_capture_again_name = 0x7f124332;
        public static final int osacap_capture_failed_msg = 0x7f124333;
        public static final int osacap_ccf021517_msg = 0x7f124334;
        public static final int osacap_central_terminal_name = 0x7f124335;
        public static final int osacap_check_prepare_work_desc = 0x7f124336;
        public static final int osacap_child_online_protect_name = 0x7f124337;
        public static final int osacap_choose_vlan1_tip_name = 0x7f124338;
        public static final int osacap_choose_vlan_content_tip_name = 0x7f124339;
        public static final int osacap_clear_current_link_name = 0x7f12433a;
        public static final int osacap_clear_select_name = 0x7f12433b;
        public static final int osacap_click_port_device_no_detail_tips = 0x7f12433c;
        public static final int osacap_click_port_device_tips_msg = 0x7f12433d;
        public static final int osacap_click_port_tips_msg = 0x7f12433e;
        public static final int osacap_close_button = 0x7f12433f;
        public static final int osacap_close_speed_limit_part_ap_fail_msg = 0x7f124340;
        public static final int osacap_close_speed_limit_part_gateway_fail_msg = 0x7f124341;
        public static final int osacap_cloud_ap_name = 0x7f124342;
        public static final int osacap_color_name = 0x7f124343;
        public static final int osacap_complete_networking_name = 0x7f124344;
        public static final int osacap_computer_name = 0x7f124345;
        public static final int osacap_concurrent_clients_desc_msg = 0x7f124346;
        public static final int osacap_config_failed_device_name = 0x7f124347;
        public static final int osacap_config_failed_msg = 0x7f124348;
        public static final int osacap_config_name = 0x7f124349;
        /**
         * This is the last entry in the class. From 0x7f1241db to 0x7f12434a is 367 steps, which gives
         * 368 fields.
         */
        public static final int osacap_config_ssid_name = 0x7f12434a;

        /*
         * Android string resource IDs, one public static final int per string name, passed to calls such
         * as Context.getString(int) to load the localized text. Each value packs three fields: the top
         * byte is the package, the next byte the resource type, and the low 16 bits the entry index within
         * that type. For example, 0x7f1245fd splits into package 0x7f, type 0x12 and entry 0x45fd. Every
         * field here carries type 0x12, so they all index the same string table.
         */
        /**
         * In the order listed, which is sorted by name, the entry numbers run without gaps and each
         * field is exactly one more than the field above it. Adding, removing or renaming a string can
         * shift the number of every name after it. These ints must not be saved to disk, sent over the
         * network or compared across builds; keep the name or the resolved text instead. Resolving a
         * stale number against a newer build's resources yields a different string, or
         * Resources.NotFoundException if no entry has that number.
         */
        public static final int osacap_terminal_firm_not_empty_msg=0x7f1245fd;
        public static final int osacap_terminal_get_failed_msg=0x7f1245fe;
        public static final int osacap_terminal_ip_name=0x7f1245ff;
        /**
         * The step from 0x7f1245ff to 0x7f124600 is an ordinary carry inside the 16-bit entry index
         * (0x45ff + 1 = 0x4600). The package and type bytes stay the same.
         */
        public static final int osacap_terminal_online_duration_msg=0x7f124600;
        public static final int osacap_terminal_online_duration_name=0x7f124601;
        public static final int osacap_terminal_online_durations_name=0x7f124602;
        public static final int osacap_terminal_online_validity_period_msg=0x7f124603;
        public static final int osacap_terminal_with_num_name=0x7f124604;
        public static final int osacap_the_30_day_name=0x7f124605;
        public static final int osacap_the_60_day_name=0x7f124606;
        public static final int osacap_this_channel_name=0x7f124607;
        public static final int osacap_time_delay_name=0x7f124608;
        public static final int osacap_total_name=0x7f124609;
        public static final int osacap_traffic_sort_7days_asc_name=0x7f12460a;
        public static final int osacap_traffic_sort_7days_desc_name=0x7f12460b;
        public static final int osacap_transmission_rate_name=0x7f12460c;
        public static final int osacap_type_ac_companion=0x7f12460d;
        public static final int osacap_type_access_control_system=0x7f12460e;
        public static final int osacap_type_air_conditioner=0x7f12460f;
        public static final int osacap_type_air_purifier=0x7f124610;
        public static final int osacap_type_alarm_device=0x7f124611;
        public static final int osacap_type_attendance_machine=0x7f124612;
        public static final int osacap_type_attendance_system=0x7f124613;
        public static final int osacap_type_audio_display_device=0x7f124614;
        public static final int osacap_type_audio_system=0x7f124615;
        public static final int osacap_type_bathroom_heater=0x7f124616;
        public static final int osacap_type_camera=0x7f124617;
        public static final int osacap_type_cat_litter_box=0x7f124618;
        public static final int osacap_type_computer=0x7f124619;
        public static final int osacap_type_cooling_fan=0x7f12461a;
        public static final int osacap_type_cpe=0x7f12461b;
        public static final int osacap_type_display=0x7f12461c;
        public static final int osacap_type_door_station=0x7f12461d;
        public static final int osacap_type_doorbell_lock=0x7f12461e;
        public static final int osacap_type_electric_pressure_cooker=0x7f12461f;
        public static final int osacap_type_electric_steamer=0x7f124620;
        public static final int osacap_type_electric_toothbrush=0x7f124621;
        public static final int osacap_type_entertainment_system=0x7f124622;
        public static final int osacap_type_firewall=0x7f124623;
        public static final int osacap_type_floor_heating_system=0x7f124624;
        public static final int osacap_type_gateway=0x7f124625;
        public static final int osacap_type_imac=0x7f124626;
        public static final int osacap_type_induction_cooker=0x7f124627;
        public static final int osacap_type_integrated_sink=0x7f124628;
        public static final int osacap_type_integrated_stove=0x7f124629;
        public static final int osacap_type_intercom_device=0x7f12462a;
        public static final int osacap_type_iot_device=0x7f12462b;
        public static final int osacap_type_laptop=0x7f12462c;
        public static final int osacap_type_linux_pc=0x7f12462d;
        public static final int osacap_type_mobile_terminal=0x7f12462e;
        public static final int osacap_type_mosquito_repellent=0x7f12462f;
        /**
         * This field sits between the device type entries only because ordering is by the full name
         * string. Its position says nothing about how it is used, and its number follows the same
         * one-step rule as its neighbours.
         */
        public static final int osacap_type_name=0x7f124630;
        public static final int osacap_type_nas=0x7f124631;
        public static final int osacap_type_network_device=0x7f124632;
        public static final int osacap_type_nvr_dvr=0x7f124633;
        public static final int osacap_type_office_device=0x7f124634;
        public static final int osacap_type_pet_feeder=0x7f124635;
        public static final int osacap_type_pet_water_fountain=0x7f124636;
        public static final int osacap_type_printer_scanner=0x7f124637;
        public static final int osacap_type_projector=0x7f124638;
        public static final int osacap_type_robot_vacuum=0x7f124639;
        public static final int osacap_type_router=0x7f12463a;
        public static final int osacap_type_security_device=0x7f12463b;
        public static final int osacap_type_slow_cooker=0x7f12463c;
        public static final int osacap_type_smart_air_fryer=0x7f12463d;
        public static final int osacap_type_smart_amplifier=0x7f12463e;
        public static final int osacap_type_smart_aroma_diffuser=0x7f12463f;
        public static final int osacap_type_smart_bed=0x7f124640;
        public static final int osacap_type_smart_clock=0x7f124641;
        public static final int osacap_type_smart_clothes_dryer_rack=0x7f124642;
        public static final int osacap_type_smart_coffee_machine=0x7f124643;
        public static final int osacap_type_smart_control_system=0x7f124644;
        public static final int osacap_type_smart_curtain=0x7f124645;
        public static final int osacap_type_smart_dehumidifier=0x7f124646;
        public static final int osacap_type_smart_desk=0x7f124647;
        public static final int osacap_type_smart_dishwasher=0x7f124648;
        public static final int osacap_type_smart_doorbell=0x7f124649;
        public static final int osacap_type_smart_dryer=0x7f12464a;
        public static final int osacap_type_smart_electric_blanket=0x7f12464b;
        public static final int osacap_type_smart_fan=0x7f12464c;
        public static final int osacap_type_smart_fire_protection_device=0x7f12464d;
        public static final int osacap_type_smart_floor_washer=0x7f12464e;
        public static final int osacap_type_smart_foot_basin=0x7f12464f;
        public static final int osacap_type_smart_fridge=0x7f124650;
        public static final int osacap_type_smart_heater=0x7f124651;
        public static final int osacap_type_smart_humidifier=0x7f124652;
        public static final int osacap_type_smart_juicer=0x7f124653;
        public static final int osacap_type_smart_kettle=0x7f124654;
        public static final int osacap_type_smart_kitchenware=0x7f124655;
        public static final int osacap_type_smart_lighting=0x7f124656;
        public static final int osacap_type_smart_massage_chair=0x7f124657;
        public static final int osacap_type_smart_microwave_oven=0x7f124658;
        public static final int osacap_type_smart_oven=0x7f124659;
        public static final int osacap_type_smart_peephole=0x7f12465a;
        public static final int osacap_type_smart_phone=0x7f12465b;
        public static final int osacap_type_smart_plug=0x7f12465c;
        public static final int osacap_type_smart_range_hood=0x7f12465d;
        public static final int osacap_type_smart_rice_cooker=0x7f12465e;
        public static final int osacap_type_smart_scale=0x7f12465f;
        public static final int osacap_type_smart_seat=0x7f124660;
        public static final int osacap_type_smart_sensor=0x7f124661;
        public static final int osacap_type_smart_small_device=0x7f124662;
        public static final int osacap_type_smart_speaker=0x7f124663;
        public static final int osacap_type_smart_toilet_seat=0x7f124664;
        public static final int osacap_type_smart_vacuum_cleaner=0x7f124665;
        public static final int osacap_type_smart_washing_machine=0x7f124666;
        public static final int osacap_type_steam_bake_all_in_one=0x7f124667;
        public static final int osacap_type_sterilizer_cabinet=0x7f124668;
        public static final int osacap_type_switch=0x7f124669;
        public static final int osacap_type_tablet=0x7f12466a;
        public static final int osacap_type_thermo_hygrometer=0x7f12466b;
        public static final int osacap_type_treadmill=0x7f12466c;
        public static final int osacap_type_tv_box=0x7f12466d;
        public static final int osacap_type_voip_device=0x7f12466e;
        public static final int osacap_type_wall_mounted_gas_stove=0x7f12466f;
        public static final int osacap_type_watch=0x7f124670;
        public static final int osacap_type_water_dispenser=0x7f124671;
        public static final int osacap_type_water_heater=0x7f124672;
        public static final int osacap_type_water_purifier_dispenser=0x7f124673;
        public static final int osacap_type_wifi_extender=0x7f124674;
        public static final int osacap_type_window_opener=0x7f124675;
        public static final int osacap_type_windows_pc=0x7f124676;
        public static final int osacap_type_wireless_ac=0x7f124677;
        public static final int osacap_type_wireless_ap=0x7f124678;
        public static final int osacap_type_wristband=0x7f124679;
        public static final int osacap_uasename_password_name=0x7f12467a;
        public static final int osacap_unbind_ip_ap_mode_tip=0x7f12467b;
        public static final int osacap_unbind_ip_name=0x7f12467c;
        public static final int osacap_unbind_ip_success=0x7f12467d;
        public static final int osacap_unbind_ip_tip=0x7f12467e;
        public static final int osacap_unbind_name=0x7f12467f;
        public static final int osacap_undisable_name=0x7f124680;
        public static final int osacap_unlink_ap_success=0x7f124681;
        public static final int osacap_unopen_name=0x7f124682;
        public static final int osacap_uplink_name=0x7f124683;
        public static final int osacap_upload_rate_empty_msg=0x7f124684;
        public static final int osacap_upload_rate_name=0x7f124685;
        public static final int osacap_use_current_wifi_or_reset_msg=0x7f124686;
        public static final int osacap_use_now_name=0x7f124687;
        public static final int osacap_user_account_name=0x7f124688;
        public static final int osacap_user_agree_privacy_msg=0x7f124689;
        public static final int osacap_user_agreement_name=0x7f12468a;
        public static final int osacap_user_exist_input_msg=0x7f12468b;
        public static final int osacap_user_group_name=0x7f12468c;
        public static final int osacap_username_name=0x7f12468d;
        public static final int osacap_username_password_name=0x7f12468e;
        public static final int osacap_valid_duration_name=0x7f12468f;
        public static final int osacap_view_inter_net_penetrate_name=0x7f124690;
        public static final int osacap_vip_access_port_name=0x7f124691;
        public static final int osacap_vip_choose_name=0x7f124692;
        public static final int osacap_vip_choose_vip_device_name=0x7f124693;
        public static final int osacap_vip_choose_vip_link_name=0x7f124694;
        public static final int osacap_vip_complete_name=0x7f124695;
        public static final int osacap_vip_config_expired_name=0x7f124696;
        public static final int osacap_vip_config_failed_name=0x7f124697;
        public static final int osacap_vip_config_success_name=0x7f124698;
        public static final int osacap_vip_configuring_name=0x7f124699;
        public static final int osacap_vip_confirm_create_name=0x7f12469a;
        public static final int osacap_vip_confirm_delete_link_name=0x7f12469b;
        public static final int osacap_vip_create_done_name=0x7f12469c;
        public static final int osacap_vip_delete_failed_name=0x7f12469d;
        public static final int osacap_vip_delete_success_name=0x7f12469e;
        public static final int osacap_vip_device_configuring_name=0x7f12469f;
        public static final int osacap_vip_device_failed_name=0x7f1246a0;
        public static final int osacap_vip_device_name=0x7f1246a1;
        public static final int osacap_vip_device_offline_name=0x7f1246a2;
        public static final int osacap_vip_device_success_name=0x7f1246a3;
        public static final int osacap_vip_failed_number_name=0x7f1246a4;
        public static final int osacap_vip_failure_detail_name=0x7f1246a5;
        public static final int osacap_vip_link_button=0x7f1246a6;
        public static final int osacap_vip_link_duplicate_name=0x7f1246a7;
        public static final int osacap_vip_link_exists_name=0x7f1246a8;
        public static final int osacap_vip_link_name=0x7f1246a9;
        public static final int osacap_vip_link_offline_name=0x7f1246aa;
        public static final int osacap_vip_missing_endpoint_name=0x7f1246ab;
        public static final int osacap_vip_name=0x7f1246ac;
        public static final int osacap_vip_non_switch_node_name=0x7f1246ad;
        public static final int osacap_vip_offline_exists_name=0x7f1246ae;
        public static final int osacap_vip_priority_deactivate_name=0x7f1246af;
        public static final int osacap_vip_priority_name=0x7f1246b0;
        public static final int osacap_vip_prioroty_msg=0x7f1246b1;
        public static final int osacap_vip_prioroty_name=0x7f1246b2;
        public static final int osacap_vip_redeploy_error_name=0x7f1246b3;
        public static final int osacap_vip_retry_all_name=0x7f1246b4;
        public static final int osacap_vip_search_hint_name=0x7f1246b5;
        public static final int osacap_vip_select_device_name=0x7f1246b6;
        public static final int osacap_vip_select_two_devices_name=0x7f1246b7;
        public static final int osacap_vip_setting_failed_msg=0x7f1246b8;
        public static final int osacap_vip_setting_msg=0x7f1246b9;
        public static final int osacap_vip_setting_tips_msg=0x7f1246ba;
        public static final int osacap_vip_setting_way_name=0x7f1246bb;
        public static final int osacap_vip_switch_offline_name=0x7f1246bc;
        public static final int osacap_vip_trunk_port_name=0x7f1246bd;
        public static final int osacap_vip_unsupported_device_type_name=0x7f1246be;
        public static final int osacap_vip_whole_config_failed_name=0x7f1246bf;
        public static final int osacap_vip_whole_network_priority_name=0x7f1246c0;
        public static final int osacap_visitor_auth_click_tip_msg=0x7f1246c1;
        public static final int osacap_visitor_verify_auth_msg=0x7f1246c2;
        public static final int osacap_vlan_30s_wait_name=0x7f1246c3;
        public static final int osacap_vlan_ac_device_offline_msg=0x7f1246c4;
        public static final int osacap_vlan_access_ctrl_name=0x7f1246c5;
        public static final int osacap_vlan_add_wifi_name=0x7f1246c6;
        public static final int osacap_vlan_addr_pool_name=0x7f1246c7;
        public static final int osacap_vlan_advanced_name=0x7f1246c8;
        public static final int osacap_vlan_aggregate_port_unsupported_name=0x7f1246c9;
        public static final int osacap_vlan_all_fail_name=0x7f1246ca;
        public static final int osacap_vlan_apply_name=0x7f1246cb;
        public static final int osacap_vlan_audio_name=0x7f1246cc;
        public static final int osacap_vlan_auto_ip_name=0x7f1246cd;
        public static final int osacap_vlan_band_name=0x7f1246ce;
        public static final int osacap_vlan_biz_params_name=0x7f1246cf;
        public static final int osacap_vlan_bulk_select_name=0x7f1246d0;
        public static final int osacap_vlan_cancel_port_prompt_msg=0x7f1246d1;
        public static final int osacap_vlan_cancel_select_name=0x7f1246d2;
        public static final int osacap_vlan_cascade_port_unsupported_name=0x7f1246d3;
        public static final int osacap_vlan_choose_device_name=0x7f1246d4;
        public static final int osacap_vlan_choose_name=0x7f1246d5;
        public static final int osacap_vlan_choose_port_count_msg=0x7f1246d6;
        public static final int osacap_vlan_choose_port_name=0x7f1246d7;
        public static final int osacap_vlan_choose_wifi_msg=0x7f1246d8;
        public static final int osacap_vlan_choose_wifi_name=0x7f1246d9;
        public static final int osacap_vlan_closse_ip_name=0x7f1246da;
        public static final int osacap_vlan_config_failed_error=0x7f1246db;
        public static final int osacap_vlan_config_finish=0x7f1246dc;
        public static final int osacap_vlan_config_port_configuring=0x7f1246dd;
        public static final int osacap_vlan_config_port_failed=0x7f1246de;
        public static final int osacap_vlan_config_port_success=0x7f1246df;
        public static final int osacap_vlan_config_success=0x7f1246e0;
        public static final int osacap_vlan_configure_vlan_dhcp_name=0x7f1246e1;
        public static final int osacap_vlan_configuring_name=0x7f1246e2;
        public static final int osacap_vlan_confirm_close_name=0x7f1246e3;
        public static final int osacap_vlan_confirm_deselect_name=0x7f1246e4;
        public static final int osacap_vlan_confirm_name=0x7f1246e5;
        public static final int osacap_vlan_confirm_vlan_delete_name=0x7f1246e6;
        public static final int osacap_vlan_create_error_msg=0x7f1246e7;
        public static final int osacap_vlan_create_success_msg=0x7f1246e8;
        public static final int osacap_vlan_create_vlan_configuring=0x7f1246e9;
        public static final int osacap_vlan_create_vlan_failed=0x7f1246ea;
        public static final int osacap_vlan_create_vlan_success=0x7f1246eb;
        public static final int osacap_vlan_default_gw_name=0x7f1246ec;
        public static final int osacap_vlan_default_net_name=0x7f1246ed;
        public static final int osacap_vlan_delete_network_warning_name=0x7f1246ee;
        public static final int osacap_vlan_deploy_name=0x7f1246ef;
        public static final int osacap_vlan_deploying_name=0x7f1246f0;
        public static final int osacap_vlan_deselect_device_affect_wifi_name=0x7f1246f1;
        public static final int osacap_vlan_device_config_failed_name=0x7f1246f2;
        public static final int osacap_vlan_device_config_finish_name=0x7f1246f3;
        public static final int osacap_vlan_device_offline_when_delete_msg=0x7f1246f4;
        public static final int osacap_vlan_device_offline_when_delete_name=0x7f1246f5;
        public static final int osacap_vlan_device_unsupport_msg=0x7f1246f6;
        public static final int osacap_vlan_device_uplink_unsupport_msg=0x7f1246f7;
        public static final int osacap_vlan_devices_unconfigurable_name=0x7f1246f8;
        public static final int osacap_vlan_devices_unit_name=0x7f1246f9;
        public static final int osacap_vlan_dhcp_lease_name=0x7f1246fa;
        public static final int osacap_vlan_dhcp_server_name=0x7f1246fb;
        public static final int osacap_vlan_dhcp_service_name=0x7f1246fc;
        public static final int osacap_vlan_dialog_title_name=0x7f1246fd;
        public static final int osacap_vlan_dns_addr_name=0x7f1246fe;
        public static final int osacap_vlan_dns_required_name=0x7f1246ff;
        /**
         * The step from 0x7f1246ff to 0x7f124700 is another carry within the entry index (0x46ff + 1 =
         * 0x4700). Code that range-checks these IDs must compare whole int values, not the low byte
         * alone, or it will treat this field as out of sequence.
         */
        public static final int osacap_vlan_done_name=0x7f124700;
        public static final int osacap_vlan_dynamic_ip_name=0x7f124701;
        public static final int osacap_vlan_dynamic_to_static_ip_name=0x7f124702;
        public static final int osacap_vlan_encrypt_method_name=0x7f124703;
        public static final int osacap_vlan_encrypt_name=0x7f124704;
        public static final int osacap_vlan_end_gateway_mismatch_name=0x7f124705;
        public static final int osacap_vlan_end_ip_empty_name=0x7f124706;
        public static final int osacap_vlan_end_ip_name=0x7f124707;
        public static final int osacap_vlan_error_port_msg=0x7f124708;
        public static final int osacap_vlan_fail_name=0x7f124709;
        public static final int osacap_vlan_fetch_data_error_name=0x7f12470a;
        public static final int osacap_vlan_flex_net_name=0x7f12470b;
        public static final int osacap_vlan_frequency_band_name=0x7f12470c;
        public static final int osacap_vlan_gateway_empty_name=0x7f12470d;
        public static final int osacap_vlan_gateway_name=0x7f12470e;
        public static final int osacap_vlan_general_net_name=0x7f12470f;
        public static final int osacap_vlan_global_net_name=0x7f124710;
        public static final int osacap_vlan_go_sadp_page_name=0x7f124711;
        public static final int osacap_vlan_guest_desc_msg=0x7f124712;
        public static final int osacap_vlan_guest_net_button=0x7f124713;
        public static final int osacap_vlan_guest_net_name=0x7f124714;
        public static final int osacap_vlan_guest_pc_name=0x7f124715;
        public static final int osacap_vlan_guest_phone_name=0x7f124716;
        public static final int osacap_vlan_help_content_msg=0x7f124717;
        public static final int osacap_vlan_help_method1_msg=0x7f124718;
        public static final int osacap_vlan_help_method1_name=0x7f124719;
        public static final int osacap_vlan_help_method2_msg=0x7f12471a;
        public static final int osacap_vlan_help_method2_name=0x7f12471b;
        public static final int osacap_vlan_help_name=0x7f12471c;
        public static final int osacap_vlan_help_tips_msg=0x7f12471d;
        public static final int osacap_vlan_hide_wifi_name=0x7f12471e;
        public static final int osacap_vlan_hosacap_vlan_help_method2_msgelp_method1_msg=0x7f12471f;
        public static final int osacap_vlan_id_custom_tip_msg=0x7f124720;
        public static final int osacap_vlan_id_duplicated_msg=0x7f124721;
        public static final int osacap_vlan_id_llegal_msg=0x7f124722;
        public static final int osacap_vlan_id_name=0x7f124723;
        public static final int osacap_vlan_id_range_tip_msg=0x7f124724;
        public static final int osacap_vlan_id_tip_msg=0x7f124725;
        public static final int osacap_vlan_industrial_control_name=0x7f124726;
        public static final int osacap_vlan_input_ip_name=0x7f124727;
        public static final int osacap_vlan_input_lease_name=0x7f124728;
        public static final int osacap_vlan_input_net_name_name=0x7f124729;
        public static final int osacap_vlan_input_valid_gateway_name=0x7f12472a;
        public static final int osacap_vlan_input_vlan_id_name=0x7f12472b;
        public static final int osacap_vlan_input_wifi_pwd_name=0x7f12472c;
        public static final int osacap_vlan_invalid_dns_name=0x7f12472d;
        public static final int osacap_vlan_invalid_end_ip_name=0x7f12472e;
        public static final int osacap_vlan_invalid_gateway_name=0x7f12472f;
        public static final int osacap_vlan_invalid_start_ip_name=0x7f124730;
        public static final int osacap_vlan_ip_count_name=0x7f124731;
        public static final int osacap_vlan_ip_mask_name=0x7f124732;
        public static final int osacap_vlan_ip_range_msg=0x7f124733;
        public static final int osacap_vlan_lease_min_name=0x7f124734;
        public static final int osacap_vlan_lease_range_name=0x7f124735;
        public static final int osacap_vlan_lease_range_new_name=0x7f124736;
        public static final int osacap_vlan_lease_required_name=0x7f124737;
        public static final int osacap_vlan_lease_term_name=0x7f124738;
        public static final int osacap_vlan_limit_msg=0x7f124739;
        public static final int osacap_vlan_loading_topology_name=0x7f12473a;
        public static final int osacap_vlan_manage_wifi_name=0x7f12473b;
        public static final int osacap_vlan_max_count_msg=0x7f12473c;
        public static final int osacap_vlan_max_selectable_wifi_count_msg=0x7f12473d;
        public static final int osacap_vlan_medical_device_name=0x7f12473e;
        public static final int osacap_vlan_meeting_tablet_name=0x7f12473f;
        public static final int osacap_vlan_model_name=0x7f124740;
        public static final int osacap_vlan_modify_name=0x7f124741;
        public static final int osacap_vlan_modify_unsupported_name=0x7f124742;
        public static final int osacap_vlan_modify_wifi_failed_name=0x7f124743;
        public static final int osacap_vlan_modify_wifi_finish_name=0x7f124744;
        public static final int osacap_vlan_modify_wifi_success_name=0x7f124745;
        public static final int osacap_vlan_multimedia_device_name=0x7f124746;
        public static final int osacap_vlan_must_input_msg=0x7f124747;
        public static final int osacap_vlan_name=0x7f124748;
        public static final int osacap_vlan_name_conflict_name=0x7f124749;
        public static final int osacap_vlan_net_device_name=0x7f12474a;
        public static final int osacap_vlan_net_name_name=0x7f12474b;
        public static final int osacap_vlan_net_name_required_name=0x7f12474c;
        public static final int osacap_vlan_new_vlan_name=0x7f12474d;
        public static final int osacap_vlan_new_wifi_name=0x7f12474e;
        public static final int osacap_vlan_no_config_data_name=0x7f12474f;
        public static final int osacap_vlan_no_encrypt_name=0x7f124750;
        public static final int osacap_vlan_no_reminder_name=0x7f124751;
        public static final int osacap_vlan_no_remote_permission_name=0x7f124752;
        public static final int osacap_vlan_no_wifi_msg=0x7f124753;
        public static final int osacap_vlan_no_wireless_device_name=0x7f124754;
        public static final int osacap_vlan_not_add_config_msg=0x7f124755;
        public static final int osacap_vlan_office_desc_msg=0x7f124756;
        public static final int osacap_vlan_office_net_name=0x7f124757;
        public static final int osacap_vlan_office_pc_name=0x7f124758;
        public static final int osacap_vlan_offline_config_msg=0x7f124759;

        /*
         * Holds string resource identifiers as int constants, one per name, for lookups such as
         * Resources.getString or Context.getString. The values run without gaps in the order the names
         * are listed, from 0x7f1248ca to 0x7f124a39. That span is 0x16f, so the list has 0x16f + 1 =
         * 368 entries. Refer to these fields by name and never copy the numbers, since a number is
         * tied to its name only by its place in this list.
         */
        /**
         * Every field here is a static final int set to a constant, so Java copies the number into
         * each class that reads it when that class is compiled. If a value here changes and those
         * readers are not recompiled, they keep the old number.
         */
        public static final int oslm_pt_br_name=0x7f1248ca;
        public static final int oslm_ro_name=0x7f1248cb;
        public static final int oslm_ru_name=0x7f1248cc;
        /**
         * Entries are sorted by name, not grouped by meaning. So oslm_selected_language_name and
         * oslm_still_use_name sit among the single-language entries, between oslm_ru_name and
         * oslm_sv_name.
         */
        public static final int oslm_selected_language_name=0x7f1248cd;
        public static final int oslm_sk_name=0x7f1248ce;
        public static final int oslm_sl_name=0x7f1248cf;
        public static final int oslm_sr_name=0x7f1248d0;
        public static final int oslm_still_use_name=0x7f1248d1;
        public static final int oslm_sv_name=0x7f1248d2;
        public static final int oslm_th_name=0x7f1248d3;
        public static final int oslm_tr_name=0x7f1248d4;
        public static final int oslm_uk_name=0x7f1248d5;
        public static final int oslm_ur_name=0x7f1248d6;
        public static final int oslm_uz_name=0x7f1248d7;
        public static final int oslm_vi_name=0x7f1248d8;
        public static final int oslm_zh_hant_name=0x7f1248d9;
        public static final int oslm_zh_name=0x7f1248da;
        /**
         * Numbering carries straight on from one prefix group to the next. osul_appname_name at
         * 0x7f1248db is exactly one above oslm_zh_name at 0x7f1248da, so no prefix owns a numeric
         * range of its own.
         */
        public static final int osul_appname_name=0x7f1248db;
        public static final int osul_cancel_stream_upload_confirm_msg=0x7f1248dc;
        public static final int osul_cancel_upload_msg=0x7f1248dd;
        public static final int osul_clear_log_confirm_msg=0x7f1248de;
        public static final int osul_clear_log_name=0x7f1248df;
        public static final int osul_clear_stream_confirm_msg=0x7f1248e0;
        public static final int osul_clear_stream_name=0x7f1248e1;
        public static final int osul_close_log_confirm_msg=0x7f1248e2;
        public static final int osul_close_log_name=0x7f1248e3;
        public static final int osul_close_stream_confirm_msg=0x7f1248e4;
        public static final int osul_close_stream_name=0x7f1248e5;
        public static final int osul_copy_text_name=0x7f1248e6;
        public static final int osul_enable_log_name=0x7f1248e7;
        public static final int osul_log_dev_title=0x7f1248e8;
        public static final int osul_log_manage_name=0x7f1248e9;
        public static final int osul_log_not_open=0x7f1248ea;
        public static final int osul_log_send_success_name=0x7f1248eb;
        public static final int osul_log_setting_name=0x7f1248ec;
        public static final int osul_log_size_over_threshold_msg=0x7f1248ed;
        public static final int osul_log_validity_period_name=0x7f1248ee;
        public static final int osul_no_log_file=0x7f1248ef;
        public static final int osul_open_save_play_stream_fail_msg=0x7f1248f0;
        public static final int osul_open_stream_prompt_msg=0x7f1248f1;
        public static final int osul_over_max_file_size=0x7f1248f2;
        public static final int osul_part_stream_send_success_msg=0x7f1248f3;
        public static final int osul_part_stream_send_success_name=0x7f1248f4;
        public static final int osul_play_stream_manage_name=0x7f1248f5;
        public static final int osul_save_play_stream_name=0x7f1248f6;
        public static final int osul_save_stream_time_too_long_msg=0x7f1248f7;
        public static final int osul_select_file_msg=0x7f1248f8;
        public static final int osul_set_log_validity_period_confirm_msg=0x7f1248f9;
        public static final int osul_set_log_validity_period_name=0x7f1248fa;
        public static final int osul_stream_manage_name=0x7f1248fb;
        public static final int osul_stream_send_success_name=0x7f1248fc;
        public static final int osul_stream_setting_name=0x7f1248fd;
        public static final int osul_stream_upload_portion_fail_msg=0x7f1248fe;
        public static final int osul_upload_date_name=0x7f1248ff;
        /**
         * The step from osul_upload_date_name at 0x7f1248ff to this entry at 0x7f124900 is still a
         * single increment, even though the last two hex digits wrap. Each value is one whole int,
         * not a set of separate byte fields.
         */
        public static final int osul_upload_doing=0x7f124900;
        public static final int osul_upload_failed=0x7f124901;
        public static final int osul_upload_waiting=0x7f124902;
        public static final int osul_uploaded_name=0x7f124903;
        public static final int osul_uploaded_next_msg=0x7f124904;
        public static final int osul_user_email_name=0x7f124905;
        public static final int osul_user_id_name=0x7f124906;
        public static final int osul_user_phone_name=0x7f124907;
        public static final int osul_zip_failed=0x7f124908;
        /**
         * Names are ordered by character code, and every upper-case letter sorts before every
         * lower-case one. That is why osvp_MaxPlaybackTimeRange opens the osvp group at
         * 0x7f124909, ahead of osvp_access_person_channel_enter_name at 0x7f12490a.
         */
        public static final int osvp_MaxPlaybackTimeRange=0x7f124909;
        public static final int osvp_access_person_channel_enter_name=0x7f12490a;
        public static final int osvp_access_person_channel_exit_name=0x7f12490b;
        public static final int osvp_active_defence_name=0x7f12490c;
        public static final int osvp_add_patrol_max_limit=0x7f12490d;
        public static final int osvp_add_patrol_min_limit=0x7f12490e;
        public static final int osvp_add_tag_name=0x7f12490f;
        public static final int osvp_after_loading_remove_privacy_shielding=0x7f124910;
        public static final int osvp_ai_acusearch=0x7f124911;
        public static final int osvp_ai_acuseek=0x7f124912;
        public static final int osvp_alarm_lamp_name=0x7f124913;
        public static final int osvp_alarm_output_lock_on_name=0x7f124914;
        public static final int osvp_alarm_siren_name=0x7f124915;
        public static final int osvp_alarmoutput_lock_name_edit_name=0x7f124916;
        public static final int osvp_audio_alarm_name=0x7f124917;
        public static final int osvp_auto_diagnosis_button=0x7f124918;
        public static final int osvp_auto_diagnosising_name=0x7f124919;
        public static final int osvp_autotrack_open_tip=0x7f12491a;
        public static final int osvp_back_playback_name=0x7f12491b;
        public static final int osvp_back_preview_name=0x7f12491c;
        public static final int osvp_barriergate_close_button=0x7f12491d;
        public static final int osvp_barriergate_close_success_msg=0x7f12491e;
        public static final int osvp_barriergate_control_name=0x7f12491f;
        public static final int osvp_barriergate_getstatus_failed_msg=0x7f124920;
        public static final int osvp_barriergate_keep_open_button=0x7f124921;
        public static final int osvp_barriergate_keep_open_exist_button=0x7f124922;
        public static final int osvp_barriergate_keep_open_exist_success_msg=0x7f124923;
        public static final int osvp_barriergate_keep_open_name=0x7f124924;
        public static final int osvp_barriergate_keep_open_success_msg=0x7f124925;
        public static final int osvp_barriergate_open_button=0x7f124926;
        public static final int osvp_barriergate_open_success_msg=0x7f124927;
        public static final int osvp_black_white_night_vision_name=0x7f124928;
        public static final int osvp_black_white_night_vision_tip_name=0x7f124929;
        public static final int osvp_boot_initialization_prompt=0x7f12492a;
        public static final int osvp_calibrating=0x7f12492b;
        public static final int osvp_camera_playback_failed_sd_uninitialized=0x7f12492c;
        public static final int osvp_camera_sleeping_name=0x7f12492d;
        public static final int osvp_channel_delete_confirm_name=0x7f12492e;
        public static final int osvp_channel_delete_hint_name=0x7f12492f;
        public static final int osvp_channel_name=0x7f124930;
        public static final int osvp_charcter_limit_tip_name=0x7f124931;
        public static final int osvp_clear_area_confirm=0x7f124932;
        public static final int osvp_clip_max_msg=0x7f124933;
        public static final int osvp_close_broadcast_msg=0x7f124934;
        public static final int osvp_close_name=0x7f124935;
        public static final int osvp_close_walkie_msg=0x7f124936;
        public static final int osvp_cloud_download_time_msg=0x7f124937;
        public static final int osvp_common_delete=0x7f124938;
        public static final int osvp_common_expand_name=0x7f124939;
        public static final int osvp_continue_button=0x7f12493a;
        public static final int osvp_custom_patrol_path=0x7f12493b;
        public static final int osvp_custom_patrol_point=0x7f12493c;
        public static final int osvp_default_door_name=0x7f12493d;
        public static final int osvp_definition_changing_name=0x7f12493e;
        public static final int osvp_delete_area_confirm=0x7f12493f;
        public static final int osvp_delete_invaild_preset_msg=0x7f124940;
        public static final int osvp_delete_invaild_preset_name=0x7f124941;
        public static final int osvp_delete_segment_from_album=0x7f124942;
        public static final int osvp_delete_tag_msg=0x7f124943;
        public static final int osvp_description_name=0x7f124944;
        public static final int osvp_detection_draw_area=0x7f124945;
        public static final int osvp_device_error_more_msg=0x7f124946;
        public static final int osvp_device_playback_failed_sd_uninitialized=0x7f124947;
        public static final int osvp_digital_zoom_name=0x7f124948;
        public static final int osvp_done=0x7f124949;
        public static final int osvp_dont_remind_button=0x7f12494a;
        public static final int osvp_door_control_name=0x7f12494b;
        public static final int osvp_door_control_no_data=0x7f12494c;
        public static final int osvp_download_cannot_seek_hint_msg=0x7f12494d;
        public static final int osvp_download_clip_at_least_toast=0x7f12494e;
        public static final int osvp_download_complete_top_msg=0x7f12494f;
        public static final int osvp_download_error_msg=0x7f124950;
        public static final int osvp_download_failed=0x7f124951;
        public static final int osvp_download_failed_msg=0x7f124952;
        public static final int osvp_download_filter_hint_msg=0x7f124953;
        public static final int osvp_download_guide_help_txt=0x7f124954;
        public static final int osvp_download_hpp_tips_msg=0x7f124955;
        public static final int osvp_download_info_msg=0x7f124956;
        public static final int osvp_download_less_than_three_toast=0x7f124957;
        public static final int osvp_download_name=0x7f124958;
        public static final int osvp_download_path_msg=0x7f124959;
        public static final int osvp_download_segment_over_name=0x7f12495a;
        public static final int osvp_download_segment_save_msg=0x7f12495b;
        public static final int osvp_download_segment_task_name=0x7f12495c;
        public static final int osvp_download_segment_waiting_msg=0x7f12495d;
        public static final int osvp_download_stop_play_msg=0x7f12495e;
        public static final int osvp_download_task_all_finish_msg=0x7f12495f;
        public static final int osvp_download_task_delete_msg=0x7f124960;
        public static final int osvp_download_task_num_msg=0x7f124961;
        public static final int osvp_download_time_hint_msg=0x7f124962;
        public static final int osvp_duration_minute_button=0x7f124963;
        public static final int osvp_duration_minute_msg=0x7f124964;
        public static final int osvp_duration_minute_second_button=0x7f124965;
        public static final int osvp_duration_minute_second_msg=0x7f124966;
        public static final int osvp_duration_sedcond_button=0x7f124967;
        public static final int osvp_duration_sedcond_msg=0x7f124968;
        public static final int osvp_dvr_or_nvr=0x7f124969;
        public static final int osvp_edit_success_msg=0x7f12496a;
        public static final int osvp_edit_tag_name=0x7f12496b;
        public static final int osvp_empty_cloud_file_msg=0x7f12496c;
        public static final int osvp_end=0x7f12496d;
        /**
         * The ordering also holds inside a name. osvp_fillLight_name comes before osvp_filter_name
         * because "fill" sorts ahead of "filt".
         */
        public static final int osvp_fillLight_name=0x7f12496e;
        public static final int osvp_filter_name=0x7f12496f;
        public static final int osvp_fisheye_name=0x7f124970;
        public static final int osvp_flip_over_name=0x7f124971;
        public static final int osvp_floodlight_name=0x7f124972;
        public static final int osvp_from_camera=0x7f124973;
        public static final int osvp_full_color_night_vision_name=0x7f124974;
        public static final int osvp_full_color_night_vision_tip_name=0x7f124975;
        public static final int osvp_go_enable_button=0x7f124976;
        public static final int osvp_guide_cloud_record_content_msg=0x7f124977;
        public static final int osvp_guide_cloud_record_title_msg=0x7f124978;
        public static final int osvp_guide_local_record_content_msg=0x7f124979;
        public static final int osvp_guide_local_record_title_msg=0x7f12497a;
        public static final int osvp_guide_more_btn_content_msg=0x7f12497b;
        public static final int osvp_guide_record_edit_content_msg=0x7f12497c;
        public static final int osvp_guide_record_edit_title_msg=0x7f12497d;
        public static final int osvp_guide_record_segment_content_msg=0x7f12497e;
        public static final int osvp_guide_record_segment_title_msg=0x7f12497f;
        public static final int osvp_guide_record_type_content_msg=0x7f124980;
        public static final int osvp_guide_record_type_title_msg=0x7f124981;
        public static final int osvp_guide_split_content_msg=0x7f124982;
        public static final int osvp_guide_split_title_name=0x7f124983;
        public static final int osvp_guide_timebar_content_msg=0x7f124984;
        public static final int osvp_guide_timebar_title_msg=0x7f124985;
        public static final int osvp_hc_1window_limit_msg=0x7f124986;
        public static final int osvp_hc_4window_limit_msg=0x7f124987;
        public static final int osvp_hc_cruise_control_time_edit_tip_msg=0x7f124988;
        public static final int osvp_hc_cruise_control_zone_custom_name=0x7f124989;
        public static final int osvp_hc_custom_auto_cruise_dot=0x7f12498a;
        public static final int osvp_hc_device_pwd_entered_msg=0x7f12498b;
        public static final int osvp_hc_input_encryption_password=0x7f12498c;
        public static final int osvp_hc_ptz_cruise_15_tip=0x7f12498d;
        public static final int osvp_hc_ptz_cruise_des=0x7f12498e;
        public static final int osvp_hc_ptz_cruise_des_detail1=0x7f12498f;
        public static final int osvp_hc_ptz_cruise_des_detail2=0x7f124990;
        public static final int osvp_hc_ptz_cruise_des_detail4=0x7f124991;
        public static final int osvp_hc_ptz_patrol_des=0x7f124992;
        public static final int osvp_hc_ptz_patrol_des_detail1=0x7f124993;
        public static final int osvp_hc_ptz_patrol_des_detail2=0x7f124994;
        public static final int osvp_hc_ptz_patrol_des_detail4=0x7f124995;
        public static final int osvp_hc_retrieve_password=0x7f124996;
        public static final int osvp_hc_upgrade_official_account_name=0x7f124997;
        public static final int osvp_hcb_auto_limit_msg=0x7f124998;
        public static final int osvp_hcp_download_path_msg=0x7f124999;
        public static final int osvp_hcp_wakeup_name=0x7f12499a;
        public static final int osvp_host_del_alarm_name=0x7f12499b;
        public static final int osvp_i_know=0x7f12499c;
        public static final int osvp_image_quality_name=0x7f12499d;
        public static final int osvp_in_operation=0x7f12499e;
        public static final int osvp_in_privacy_shield=0x7f12499f;
        public static final int osvp_indicator_event_name=0x7f1249a0;
        public static final int osvp_indicator_live_name=0x7f1249a1;
        public static final int osvp_infrared_light_name=0x7f1249a2;
        public static final int osvp_initialize=0x7f1249a3;
        public static final int osvp_input_tag_name_msg=0x7f1249a4;
        public static final int osvp_intelligent_answer=0x7f1249a5;
        public static final int osvp_intercom_link_failed_name=0x7f1249a6;
        public static final int osvp_invaild_preset_deleted_msg=0x7f1249a7;
        public static final int osvp_ipad_oom_name=0x7f1249a8;
        public static final int osvp_join_download_list_now_msg=0x7f1249a9;
        public static final int osvp_light_alarm_name=0x7f1249aa;
        public static final int osvp_light_supplement_setting_name=0x7f1249ab;
        public static final int osvp_max_operation_warning=0x7f1249ac;
        public static final int osvp_media_manager_name=0x7f1249ad;
        public static final int osvp_microphone_permission_msg=0x7f1249ae;
        public static final int osvp_mobilePhone_album=0x7f1249af;
        public static final int osvp_mute=0x7f1249b0;
        public static final int osvp_network_exception_tip_name=0x7f1249b1;
        public static final int osvp_no_preset_area=0x7f1249b2;
        public static final int osvp_no_record_to_download_msg=0x7f1249b3;
        public static final int osvp_no_records_name=0x7f1249b4;
        public static final int osvp_no_target_detected_name=0x7f1249b5;
        public static final int osvp_no_target_with_retry_name=0x7f1249b6;
        public static final int osvp_no_vca_result_msg=0x7f1249b7;
        public static final int osvp_noise_reduction_name=0x7f1249b8;
        public static final int osvp_not_audio_permission_msg=0x7f1249b9;
        public static final int osvp_not_support_video_save_msg=0x7f1249ba;
        public static final int osvp_offline_name=0x7f1249bb;
        public static final int osvp_offline_time_name=0x7f1249bc;
        public static final int osvp_one_download_success_msg=0x7f1249bd;
        public static final int osvp_one_key_unlock_btn=0x7f1249be;
        public static final int osvp_oneclick_calibration_gimbal=0x7f1249bf;
        public static final int osvp_online_name=0x7f1249c0;
        public static final int osvp_opendoor_name=0x7f1249c1;
        public static final int osvp_operation_fail_msg=0x7f1249c2;
        public static final int osvp_operation_success_msg=0x7f1249c3;
        public static final int osvp_opt_edit_msg=0x7f1249c4;
        public static final int osvp_panorama=0x7f1249c5;
        public static final int osvp_patrol_name_prefix=0x7f1249c6;
        public static final int osvp_phone_oom_name=0x7f1249c7;
        public static final int osvp_photos_privacy_prompt_msg=0x7f1249c8;
        public static final int osvp_picturesearch_detail=0x7f1249c9;
        public static final int osvp_picturesearch_dialog_title=0x7f1249ca;
        public static final int osvp_picturesearch_failure=0x7f1249cb;
        public static final int osvp_picturesearch_no_target=0x7f1249cc;
        public static final int osvp_picturesearch_no_target_retry=0x7f1249cd;
        public static final int osvp_picturesearch_retry=0x7f1249ce;
        public static final int osvp_picturesearch_scan=0x7f1249cf;
        public static final int osvp_play_need_encryption_password=0x7f1249d0;
        public static final int osvp_play_need_verify_code_msg=0x7f1249d1;
        public static final int osvp_play_time_limit_hint_name=0x7f1249d2;
        public static final int osvp_playback_download_tips_msg=0x7f1249d3;
        public static final int osvp_playback_failed=0x7f1249d4;
        public static final int osvp_playback_failed_name=0x7f1249d5;
        public static final int osvp_playback_speed_name=0x7f1249d6;
        public static final int osvp_please_check=0x7f1249d7;
        public static final int osvp_please_enter_name=0x7f1249d8;
        public static final int osvp_position_3d_name=0x7f1249d9;
        public static final int osvp_positionsd_guide_des_msg=0x7f1249da;
        public static final int osvp_preset_delete_dialog_btn_delete=0x7f1249db;
        public static final int osvp_preset_delete_dialog_content=0x7f1249dc;
        public static final int osvp_preset_empty_name=0x7f1249dd;
        public static final int osvp_preset_list=0x7f1249de;
        public static final int osvp_preset_list_delete_tip=0x7f1249df;
        public static final int osvp_privacy_shield_action=0x7f1249e0;
        public static final int osvp_privacy_shielding_in_progress=0x7f1249e1;
        public static final int osvp_private_apply_name=0x7f1249e2;
        public static final int osvp_ptrz_unlock_limit_msg=0x7f1249e3;
        public static final int osvp_ptz_flip_success_msg=0x7f1249e4;
        public static final int osvp_ptz_lock_button=0x7f1249e5;
        public static final int osvp_ptz_locked_msg=0x7f1249e6;
        public static final int osvp_ptz_patrol_des=0x7f1249e7;
        public static final int osvp_ptz_unlock_button=0x7f1249e8;
        public static final int osvp_record_download_max_name=0x7f1249e9;
        public static final int osvp_record_downloading_bakground_msg=0x7f1249ea;
        public static final int osvp_record_event_name=0x7f1249eb;
        public static final int osvp_record_eventtag_name=0x7f1249ec;
        public static final int osvp_record_exception_msg=0x7f1249ed;
        public static final int osvp_record_manualtag_name=0x7f1249ee;
        public static final int osvp_record_person_name=0x7f1249ef;
        public static final int osvp_record_searching_msg=0x7f1249f0;
        public static final int osvp_record_storage_name=0x7f1249f1;
        public static final int osvp_record_vehicle_name=0x7f1249f2;
        public static final int osvp_recv_data_fail_msg=0x7f1249f3;
        public static final int osvp_reinitializae=0x7f1249f4;
        public static final int osvp_remove_obstruction=0x7f1249f5;
        public static final int osvp_resume_download_fail_msg=0x7f1249f6;
        public static final int osvp_rule_search_button=0x7f1249f7;
        public static final int osvp_rule_search_tip_msg=0x7f1249f8;
        public static final int osvp_saved_private_draw_changed=0x7f1249f9;
        public static final int osvp_saved_private_draw_changed_tips=0x7f1249fa;
        public static final int osvp_saved_to_local_msg=0x7f1249fb;
        public static final int osvp_search_record_failed_msg=0x7f1249fc;
        public static final int osvp_second_auth_fail_name=0x7f1249fd;
        public static final int osvp_select_channel_name=0x7f1249fe;
        public static final int osvp_select_denoising_level_name=0x7f1249ff;
        public static final int osvp_select_intercom_channel_name=0x7f124a00;
        public static final int osvp_select_window_num_name=0x7f124a01;
        public static final int osvp_shout_failed_msg=0x7f124a02;
        public static final int osvp_show_download_center_button=0x7f124a03;
        public static final int osvp_sim_card_locked_msg=0x7f124a04;
        public static final int osvp_single_play_tag_button=0x7f124a05;
        public static final int osvp_smart_night_vision_name=0x7f124a06;
        public static final int osvp_smart_night_vision_tip_name=0x7f124a07;
        public static final int osvp_smart_search_need_enable_tip_msg=0x7f124a08;
        public static final int osvp_sound_name=0x7f124a09;
        public static final int osvp_speak_button=0x7f124a0a;
        public static final int osvp_stream_limit_msg=0x7f124a0b;
        public static final int osvp_sync_play_tag_button=0x7f124a0c;
        public static final int osvp_synchronous_playback_button=0x7f124a0d;
        public static final int osvp_tag_edit_limit_msg=0x7f124a0e;
        public static final int osvp_tag_name_name=0x7f124a0f;
        public static final int osvp_target_detail_name=0x7f124a10;
        public static final int osvp_transfer_error_msg=0x7f124a11;
        public static final int osvp_trouble_shooting_btn=0x7f124a12;
        public static final int osvp_unblock_status=0x7f124a13;
        public static final int osvp_unlock_name=0x7f124a14;
        public static final int osvp_use_mobile_data_tip_msg=0x7f124a15;
        public static final int osvp_vca=0x7f124a16;
        public static final int osvp_vca_guid_msg=0x7f124a17;
        public static final int osvp_vca_open_tip_msg=0x7f124a18;
        public static final int osvp_verify_code_failed_name=0x7f124a19;
        public static final int osvp_video_being_hand_name=0x7f124a1a;
        public static final int osvp_video_capture_failed=0x7f124a1b;
        public static final int osvp_video_download_failed=0x7f124a1c;
        public static final int osvp_video_download_overtime=0x7f124a1d;
        public static final int osvp_video_permission=0x7f124a1e;
        public static final int osvp_video_play_failed_about_network_msg=0x7f124a1f;
        public static final int osvp_video_wall_exceeds_max_channels=0x7f124a20;
        public static final int osvp_video_wall_paused=0x7f124a21;
        public static final int osvp_video_wall_play_failed_retry=0x7f124a22;
        public static final int osvp_video_watermark_failed_msg=0x7f124a23;
        public static final int osvp_vqa=0x7f124a24;
        public static final int osvp_wait_for_download_msg=0x7f124a25;
        public static final int osvp_wakeuping_name=0x7f124a26;
        public static final int osvp_white_ligth_supplement_name=0x7f124a27;
        public static final int osvp_x_speed_playing_name=0x7f124a28;
        /**
         * The digits in these names play no part in the values. otap_error_00100007_msg is
         * 0x7f124a2c, just one above otap_error_00100003_msg at 0x7f124a2b. So a message ID cannot
         * be worked out from an error code. Any mapping from code to field has to be written out
         * entry by entry.
         */
        public static final int otap_error_00100001_msg=0x7f124a29;
        public static final int otap_error_00100002_msg=0x7f124a2a;
        public static final int otap_error_00100003_msg=0x7f124a2b;
        public static final int otap_error_00100007_msg=0x7f124a2c;
        public static final int otap_error_00200003_msg=0x7f124a2d;
        public static final int otap_error_00200006_msg=0x7f124a2e;
        /**
         * The same character-by-character ordering applies to the digit runs in these names,
         * letters included. 0020000f sorts after 00200006 because '6' comes before 'f'. It sorts
         * before 00200010 because it has '0' where that one has '1'. Hence the values 0x7f124a2e,
         * 0x7f124a2f and 0x7f124a30 in that order.
         */
        public static final int otap_error_0020000f_msg=0x7f124a2f;
        public static final int otap_error_00200010_msg=0x7f124a30;
        public static final int otap_error_00200014_msg=0x7f124a31;
        public static final int otap_error_00200024_msg=0x7f124a32;
        public static final int otap_error_00200027_msg=0x7f124a33;
        public static final int otap_error_00200029_msg=0x7f124a34;
        public static final int otap_error_0020002d_msg=0x7f124a35;
        public static final int otap_error_0040000d_msg=0x7f124a36;
        public static final int otap_error_00400072_msg=0x7f124a37;
        public static final int otap_error_0040007b_msg=0x7f124a38;
        public static final int otap_error_00400128_msg=0x7f124a39;

        private string() {
        }
    }

    public static final class mipmap extends aapt_all.R.mipmap {
        private mipmap() {
        }
    }
}
