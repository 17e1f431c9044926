package com.example.b_os_ep2;

public final class R {
    private R() {
    }

    /**
     * Holds one int ID per drawable resource, one field per name. The shown values are all distinct
     * and rise strictly in the same order as the names, so each name maps to exactly one ID. Every
     * value lies between 0x7F080000 and 0x7F08FFFF. In the standard Android resource ID layout that is
     * package byte 0x7F, type byte 0x08, and a 16-bit entry index in the low half. A value edited by
     * hand has to stay in that range and match the compiled resource table, or a lookup will fail or
     * return the wrong drawable.
     */
    public static final class drawable extends aapt_all.R.drawable {
        /**
         * Every field is a static final int set to a literal, so it is a compile-time constant. The
         * Java compiler copies the number into each class that reads it. Changing a value here does
         * not reach already compiled callers until they are rebuilt. Worked example: 2131231318 is
         * 0x7F080256, which is type 0x08 with entry index 0x256 (598).
         */
        public static final int _xpopup_shadow = 2131231318;

        /**
         * 2131231320 is 0x7F080258, entry 600. The jump from entry 598 means entry 599 exists in the
         * type but has no field in this class. Gaps like this occur throughout, so neighbouring IDs
         * cannot be assumed to differ by one.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131231320;

        public static final int abc_action_bar_item_background_material = 2131231321;

        public static final int abc_btn_borderless_material = 2131231322;

        public static final int abc_btn_check_material = 2131231323;

        public static final int abc_btn_check_material_anim = 2131231324;

        public static final int abc_btn_check_to_on_mtrl_000 = 2131231325;

        public static final int abc_btn_check_to_on_mtrl_015 = 2131231326;

        public static final int abc_btn_colored_material = 2131231327;

        public static final int abc_btn_default_mtrl_shape = 2131231328;

        public static final int abc_btn_radio_material = 2131231329;

        public static final int abc_btn_radio_material_anim = 2131231330;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2131231331;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2131231332;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231333;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231334;

        public static final int abc_cab_background_internal_bg = 2131231335;

        public static final int abc_cab_background_top_material = 2131231336;

        public static final int abc_cab_background_top_mtrl_alpha = 2131231337;

        public static final int abc_control_background_material = 2131231338;

        public static final int abc_dialog_material_background = 2131231339;

        public static final int abc_edit_text_material = 2131231340;

        public static final int abc_ic_ab_back_material = 2131231341;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2131231342;

        public static final int abc_ic_clear_material = 2131231343;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231344;

        public static final int abc_ic_go_search_api_material = 2131231345;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231346;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2131231347;

        public static final int abc_ic_menu_overflow_material = 2131231348;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231349;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231350;

        public static final int abc_ic_menu_share_mtrl_alpha = 2131231351;

        public static final int abc_ic_search_api_material = 2131231352;

        public static final int abc_ic_voice_search_api_material = 2131231353;

        public static final int abc_item_background_holo_dark = 2131231354;

        public static final int abc_item_background_holo_light = 2131231355;

        public static final int abc_list_divider_material = 2131231356;

        public static final int abc_list_divider_mtrl_alpha = 2131231357;

        public static final int abc_list_focused_holo = 2131231358;

        public static final int abc_list_longpressed_holo = 2131231359;

        public static final int abc_list_pressed_holo_dark = 2131231360;

        public static final int abc_list_pressed_holo_light = 2131231361;

        public static final int abc_list_selector_background_transition_holo_dark = 2131231362;

        public static final int abc_list_selector_background_transition_holo_light = 2131231363;

        public static final int abc_list_selector_disabled_holo_dark = 2131231364;

        public static final int abc_list_selector_disabled_holo_light = 2131231365;

        public static final int abc_list_selector_holo_dark = 2131231366;

        public static final int abc_list_selector_holo_light = 2131231367;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231368;

        public static final int abc_popup_background_mtrl_mult = 2131231369;

        public static final int abc_ratingbar_indicator_material = 2131231370;

        public static final int abc_ratingbar_material = 2131231371;

        public static final int abc_ratingbar_small_material = 2131231372;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2131231373;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231374;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231375;

        public static final int abc_scrubber_primary_mtrl_alpha = 2131231376;

        public static final int abc_scrubber_track_mtrl_alpha = 2131231377;

        public static final int abc_seekbar_thumb_material = 2131231378;

        public static final int abc_seekbar_tick_mark_material = 2131231379;

        public static final int abc_seekbar_track_material = 2131231380;

        public static final int abc_spinner_mtrl_am_alpha = 2131231381;

        public static final int abc_spinner_textfield_background_material = 2131231382;

        public static final int abc_star_black_48dp = 2131231383;

        public static final int abc_star_half_black_48dp = 2131231384;

        public static final int abc_switch_thumb_material = 2131231385;

        public static final int abc_switch_track_mtrl_alpha = 2131231386;

        public static final int abc_tab_indicator_material = 2131231387;

        public static final int abc_tab_indicator_mtrl_alpha = 2131231388;

        public static final int abc_text_cursor_material = 2131231389;

        public static final int abc_text_select_handle_left_mtrl = 2131231390;

        public static final int abc_text_select_handle_middle_mtrl = 2131231391;

        public static final int abc_text_select_handle_right_mtrl = 2131231392;

        public static final int abc_textfield_activated_mtrl_alpha = 2131231393;

        public static final int abc_textfield_default_mtrl_alpha = 2131231394;

        public static final int abc_textfield_search_activated_mtrl_alpha = 2131231395;

        public static final int abc_textfield_search_default_mtrl_alpha = 2131231396;

        public static final int abc_textfield_search_material = 2131231397;

        public static final int abc_vector_test = 2131231398;

        /**
         * The step from 2131231398 (0x7F0802A6) to 2131231533 (0x7F08032D) skips 135 entry indexes.
         * Code that walks IDs arithmetically from one named field to the next would land on entries
         * with no name here.
         */
        public static final int area_search_input_bg = 2131231533;

        public static final int avd_hide_password = 2131231547;

        public static final int avd_show_password = 2131231548;

        /**
         * A larger jump follows: 2131231548 is 0x7F08033C and 2131232513 is 0x7F08071D, a step of 965
         * entries. Only the names listed keep a fixed field.
         */
        public static final int btn_checkbox_checked_mtrl = 2131232513;

        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131232514;

        public static final int btn_checkbox_unchecked_mtrl = 2131232515;

        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131232516;

        public static final int btn_radio_off_mtrl = 2131232518;

        public static final int btn_radio_off_to_on_mtrl_animation = 2131232519;

        public static final int btn_radio_on_mtrl = 2131232520;

        public static final int btn_radio_on_to_off_mtrl_animation = 2131232521;

        public static final int common_black_close = 2131232596;

        public static final int common_dialog_bg = 2131232605;

        public static final int common_full_open_on_phone = 2131232630;

        public static final int common_google_signin_btn_icon_dark = 2131232631;

        public static final int common_google_signin_btn_icon_dark_focused = 2131232632;

        public static final int common_google_signin_btn_icon_dark_normal = 2131232633;

        public static final int common_google_signin_btn_icon_dark_normal_background = 2131232634;

        public static final int common_google_signin_btn_icon_disabled = 2131232635;

        public static final int common_google_signin_btn_icon_light = 2131232636;

        public static final int common_google_signin_btn_icon_light_focused = 2131232637;

        public static final int common_google_signin_btn_icon_light_normal = 2131232638;

        public static final int common_google_signin_btn_icon_light_normal_background = 2131232639;

        public static final int common_google_signin_btn_text_dark = 2131232640;

        public static final int common_google_signin_btn_text_dark_focused = 2131232641;

        public static final int common_google_signin_btn_text_dark_normal = 2131232642;

        public static final int common_google_signin_btn_text_dark_normal_background = 2131232643;

        public static final int common_google_signin_btn_text_disabled = 2131232644;

        public static final int common_google_signin_btn_text_light = 2131232645;

        public static final int common_google_signin_btn_text_light_focused = 2131232646;

        public static final int common_google_signin_btn_text_light_normal = 2131232647;

        public static final int common_google_signin_btn_text_light_normal_background = 2131232648;

        public static final int coupon_item_dialog_bg = 2131232717;

        public static final int design_fab_background = 2131232740;

        public static final int design_ic_visibility = 2131232741;

        public static final int design_ic_visibility_off = 2131232742;

        public static final int design_password_eye = 2131232743;

        public static final int design_snackbar_background = 2131232744;

        public static final int dpp_online_gou_icon = 2131232815;

        public static final int fail_icon = 2131232859;

        public static final int floating_action_mode_shape = 2131232864;

        public static final int googleg_disabled_color_18 = 2131232880;

        public static final int googleg_standard_color_18 = 2131232881;

        public static final int ic_arrow_back_black_24 = 2131232972;

        public static final int ic_arrow_down_24dp = 2131232973;

        public static final int ic_call_answer = 2131232984;

        public static final int ic_call_answer_low = 2131232985;

        public static final int ic_call_answer_video = 2131232986;

        public static final int ic_call_answer_video_low = 2131232987;

        public static final int ic_call_decline = 2131232988;

        public static final int ic_call_decline_low = 2131232989;

        public static final int ic_clear_black_24 = 2131233012;

        public static final int ic_clock_black_24dp = 2131233014;

        public static final int ic_keyboard_black_24dp = 2131233281;

        public static final int ic_launcher_background = 2131233282;

        public static final int ic_launcher_foreground = 2131233283;

        public static final int ic_m3_chip_check = 2131233296;

        public static final int ic_m3_chip_checked_circle = 2131233297;

        public static final int ic_m3_chip_close = 2131233298;

        public static final int ic_mtrl_checked_circle = 2131233301;

        public static final int ic_mtrl_chip_checked_black = 2131233302;

        public static final int ic_mtrl_chip_checked_circle = 2131233303;

        public static final int ic_mtrl_chip_close_circle = 2131233304;

        public static final int ic_search_black_24 = 2131233359;

        public static final int icon_down_n = 2131233514;

        public static final int icon_down_s = 2131233515;

        public static final int icon_search_magnifier = 2131233675;

        public static final int loading_error_icon = 2131234477;

        public static final int m3_avd_hide_password = 2131234532;

        public static final int m3_avd_show_password = 2131234533;

        public static final int m3_password_eye = 2131234535;

        public static final int m3_popupmenu_background_overlay = 2131234536;

        public static final int m3_radiobutton_ripple = 2131234537;

        public static final int m3_selection_control_ripple = 2131234538;

        public static final int m3_tabs_background = 2131234539;

        public static final int m3_tabs_line_indicator = 2131234540;

        public static final int m3_tabs_rounded_line_indicator = 2131234541;

        public static final int m3_tabs_transparent_background = 2131234542;

        public static final int material_cursor_drawable = 2131234545;

        public static final int material_ic_calendar_black_24dp = 2131234546;

        public static final int material_ic_clear_black_24dp = 2131234547;

        public static final int material_ic_edit_black_24dp = 2131234548;

        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131234549;

        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131234550;

        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131234551;

        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131234552;

        public static final int material_ic_menu_arrow_down_black_24dp = 2131234553;

        public static final int material_ic_menu_arrow_up_black_24dp = 2131234554;

        public static final int mtrl_bottomsheet_drag_handle = 2131234565;

        public static final int mtrl_checkbox_button = 2131234566;

        public static final int mtrl_checkbox_button_checked_unchecked = 2131234567;

        public static final int mtrl_checkbox_button_icon = 2131234568;

        public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131234569;

        public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131234570;

        public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131234571;

        public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131234572;

        public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131234573;

        public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131234574;

        public static final int mtrl_checkbox_button_unchecked_checked = 2131234575;

        public static final int mtrl_dialog_background = 2131234576;

        public static final int mtrl_dropdown_arrow = 2131234577;

        public static final int mtrl_ic_arrow_drop_down = 2131234578;

        public static final int mtrl_ic_arrow_drop_up = 2131234579;

        public static final int mtrl_ic_cancel = 2131234580;

        public static final int mtrl_ic_check_mark = 2131234581;

        public static final int mtrl_ic_checkbox_checked = 2131234582;

        public static final int mtrl_ic_checkbox_unchecked = 2131234583;

        public static final int mtrl_ic_error = 2131234584;

        public static final int mtrl_ic_indeterminate = 2131234585;

        public static final int mtrl_navigation_bar_item_background = 2131234586;

        public static final int mtrl_popupmenu_background = 2131234587;

        public static final int mtrl_popupmenu_background_overlay = 2131234588;

        public static final int mtrl_switch_thumb = 2131234589;

        public static final int mtrl_switch_thumb_checked = 2131234590;

        public static final int mtrl_switch_thumb_checked_pressed = 2131234591;

        public static final int mtrl_switch_thumb_checked_unchecked = 2131234592;

        public static final int mtrl_switch_thumb_pressed = 2131234593;

        public static final int mtrl_switch_thumb_pressed_checked = 2131234594;

        public static final int mtrl_switch_thumb_pressed_unchecked = 2131234595;

        public static final int mtrl_switch_thumb_unchecked = 2131234596;

        public static final int mtrl_switch_thumb_unchecked_checked = 2131234597;

        public static final int mtrl_switch_thumb_unchecked_pressed = 2131234598;

        public static final int mtrl_switch_track = 2131234599;

        public static final int mtrl_switch_track_decoration = 2131234600;

        public static final int mtrl_tabs_default_indicator = 2131234601;

        public static final int navigation_empty_icon = 2131234611;

        public static final int notification_action_background = 2131234624;

        public static final int notification_bg = 2131234626;

        public static final int notification_bg_low = 2131234627;

        public static final int notification_bg_low_normal = 2131234628;

        public static final int notification_bg_low_pressed = 2131234629;

        public static final int notification_bg_normal = 2131234630;

        public static final int notification_bg_normal_pressed = 2131234631;

        public static final int notification_icon_background = 2131234632;

        public static final int notification_oversize_large_icon_bg = 2131234633;

        public static final int notification_template_icon_bg = 2131234634;

        public static final int notification_template_icon_low_bg = 2131234635;

        public static final int notification_tile_bg = 2131234636;

        public static final int notify_panel_notification_icon_bg = 2131234637;

        /**
         * The double underscore is part of the resource name as stored. Renaming the field without
         * renaming the resource breaks the link between source and table.
         */
        public static final int os_cw__box_checked = 2131234710;

        public static final int os_cw_background_gray_corner_shape = 2131234711;

        public static final int os_cw_background_top_left_right_corner = 2131234712;

        public static final int os_cw_background_white_corner_shape = 2131234713;

        public static final int os_cw_background_white_shape = 2131234714;

        public static final int os_cw_badge_image = 2131234716;

        public static final int os_cw_black_a4_shape = 2131234717;

        public static final int os_cw_box_checked_1 = 2131234718;

        public static final int os_cw_button_bg_n = 2131234719;

        public static final int os_cw_button_gray_text_d = 2131234720;

        public static final int os_cw_button_gray_text_n = 2131234721;

        public static final int os_cw_button_gray_text_selector = 2131234723;

        public static final int os_cw_button_ring_bg_shape_n = 2131234724;

        public static final int os_cw_button_theme_bg_d = 2131234725;

        public static final int os_cw_button_theme_bg_n = 2131234726;

        public static final int os_cw_button_theme_bg_p = 2131234727;

        public static final int os_cw_button_theme_bg_selector = 2131234728;

        public static final int os_cw_button_theme_text_d = 2131234729;

        public static final int os_cw_button_theme_text_n = 2131234730;

        public static final int os_cw_button_theme_text_p = 2131234731;

        public static final int os_cw_button_theme_text_selector = 2131234732;

        public static final int os_cw_card_shadow = 2131234733;

        public static final int os_cw_checkbox_selector = 2131234734;

        public static final int os_cw_clear = 2131234735;

        public static final int os_cw_color_a4_oval = 2131234738;

        public static final int os_cw_color_text_btn_selector = 2131234739;

        public static final int os_cw_color_text_color_black_selector = 2131234740;

        public static final int os_cw_color_text_color_white_selector = 2131234741;

        public static final int os_cw_color_text_gray_selector = 2131234742;

        public static final int os_cw_color_theme_color_selector = 2131234743;

        public static final int os_cw_color_theme_selector = 2131234744;

        public static final int os_cw_common_feedback_info = 2131234745;

        public static final int os_cw_common_nav_back = 2131234746;

        public static final int os_cw_coner_8_shape = 2131234747;

        public static final int os_cw_corner_error_shape = 2131234748;

        public static final int os_cw_corner_info_shape = 2131234749;

        public static final int os_cw_corner_success_shape = 2131234750;

        public static final int os_cw_corner_warn_shape = 2131234751;

        public static final int os_cw_custom_toast_bg = 2131234753;

        public static final int os_cw_custom_toast_bg_2 = 2131234754;

        public static final int os_cw_dialog_bg_light = 2131234756;

        public static final int os_cw_down_arrow = 2131234757;

        public static final int os_cw_download_bg_shape = 2131234758;

        public static final int os_cw_download_icon_failure = 2131234759;

        public static final int os_cw_edittext_line = 2131234760;

        public static final int os_cw_emotionstore_progresscancelbtn = 2131234761;

        public static final int os_cw_error = 2131234762;

        public static final int os_cw_et_bg_shape = 2131234763;

        public static final int os_cw_feedback_error = 2131234764;

        public static final int os_cw_feedback_info = 2131234765;

        public static final int os_cw_feedback_success = 2131234766;

        public static final int os_cw_feedback_warning = 2131234767;

        public static final int os_cw_feedback_white_error = 2131234768;

        public static final int os_cw_feedback_white_info = 2131234769;

        public static final int os_cw_feedback_white_success = 2131234770;

        public static final int os_cw_feedback_white_warn = 2131234771;

        public static final int os_cw_ic_3_icon_close2 = 2131234772;

        public static final int os_cw_ic__arrowright_s = 2131234773;

        public static final int os_cw_ic_batch_copy = 2131234774;

        public static final int os_cw_ic_common_arrow_right = 2131234775;

        public static final int os_cw_ic_done_blue_24dp = 2131234776;

        public static final int os_cw_ic_filter = 2131234777;

        public static final int os_cw_ic_launcher = 2131234778;

        public static final int os_cw_ic_osdc_icons_pop_close = 2131234779;

        public static final int os_cw_ic_radio_box_checked = 2131234780;

        public static final int os_cw_ic_radio_box_checked_d = 2131234781;

        public static final int os_cw_ic_radio_box_d = 2131234782;

        public static final int os_cw_ic_radio_box_n = 2131234783;

        public static final int os_cw_ic_radio_box_part_checked = 2131234784;

        public static final int os_cw_ic_refresh = 2131234785;

        public static final int os_cw_ic_slider_minus = 2131234786;

        public static final int os_cw_ic_slider_plus = 2131234787;

        public static final int os_cw_ic_tab_filter_down = 2131234788;

        public static final int os_cw_ic_tab_filter_up = 2131234789;

        public static final int os_cw_icon_complete = 2131234790;

        public static final int os_cw_icon_failure = 2131234791;

        public static final int os_cw_icon_pop_close_n = 2131234792;

        public static final int os_cw_icon_pop_warning = 2131234793;

        public static final int os_cw_icon_success = 2131234794;

        public static final int os_cw_left_padding_divider = 2131234796;

        public static final int os_cw_loading_close = 2131234801;

        public static final int os_cw_loading_dialog_bg = 2131234802;

        public static final int os_cw_loading_rotate = 2131234803;

        public static final int os_cw_norma_error_shape = 2131234807;

        public static final int os_cw_normal_info_shape = 2131234808;

        public static final int os_cw_normal_success_shape = 2131234809;

        public static final int os_cw_normal_warn_shape = 2131234810;

        public static final int os_cw_operation_close = 2131234811;

        public static final int os_cw_oval = 2131234812;

        public static final int os_cw_popmenu_background = 2131234815;

        public static final int os_cw_popmenu_down_background = 2131234816;

        public static final int os_cw_popmenu_up_background = 2131234817;

        public static final int os_cw_progress_ic_fail = 2131234818;

        public static final int os_cw_progress_ic_success = 2131234819;

        public static final int os_cw_prompt_icon_info = 2131234820;

        public static final int os_cw_prompt_icon_logo_close = 2131234821;

        public static final int os_cw_prompt_icon_logo_info = 2131234822;

        public static final int os_cw_prompt_icon_logo_info_error = 2131234823;

        public static final int os_cw_prompt_icon_logo_question = 2131234824;

        public static final int os_cw_radio_box_selector = 2131234825;

        public static final int os_cw_require_icon = 2131234826;

        public static final int os_cw_round_conner_dialog_bg = 2131234827;

        public static final int os_cw_select = 2131234830;

        public static final int os_cw_slider_degress = 2131234831;

        public static final int os_cw_slider_discrete_cover = 2131234832;

        public static final int os_cw_slider_discrete_cover_curr = 2131234833;

        public static final int os_cw_slider_discrete_cover_curr_d = 2131234834;

        public static final int os_cw_slider_discrete_uncover = 2131234835;

        public static final int os_cw_slider_msg_bg = 2131234836;

        public static final int os_cw_slider_point_bg = 2131234837;

        public static final int os_cw_slider_point_bg_d = 2131234838;

        public static final int os_cw_sub_button_bg_d = 2131234839;

        public static final int os_cw_sub_button_bg_n = 2131234840;

        public static final int os_cw_sub_button_bg_p = 2131234841;

        public static final int os_cw_sub_button_bg_selector = 2131234842;

        public static final int os_cw_tag_bg_selector = 2131234843;

        public static final int os_cw_tag_checked_bg = 2131234844;

        public static final int os_cw_tag_color_selector = 2131234845;

        public static final int os_cw_tag_normal_bg = 2131234846;

        public static final int os_cw_tag_oval_bg = 2131234847;

        public static final int os_cw_timelineview_ic_success = 2131234850;

        public static final int os_cw_timelineview_layer_dot = 2131234851;

        public static final int os_cw_timelineview_ring_brand = 2131234852;

        public static final int os_cw_timelineview_ring_gray = 2131234853;

        public static final int os_cw_unallocated_line_48 = 2131234856;

        public static final int os_cw_verfiycode_disable_shape = 2131234857;

        public static final int os_cw_verfiycode_shape = 2131234858;

        public static final int os_cw_verifycode_selector = 2131234859;

        public static final int os_cw_white_a100_shape = 2131234860;

        public static final int os_cw_white_corner_8_shape = 2131234861;

        public static final int os_cw_white_corner_shape = 2131234862;

        public static final int os_dm_default_bg = 2131234863;

        public static final int os_dm_ic_load_failed = 2131234864;

        public static final int os_ulog_arrowdown = 2131234867;

        public static final int os_ulog_common_setting = 2131234868;

        public static final int os_ulog_ic_arrowright = 2131234869;

        public static final int os_ulog_left_padding_divider = 2131234870;

        public static final int points_icon = 2131235396;

        public static final int preference_list_divider_material = 2131235400;

        public static final int qr_scan_flash_off = 2131235432;

        public static final int qr_scan_flash_on = 2131235433;

        public static final int qr_select_point = 2131235434;

        public static final int sr_circle_bg = 2131235606;

        public static final int sr_continuous_scan_view_bg = 2131235607;

        public static final int sr_ic_close_continuous = 2131235608;

        public static final int sr_ic_common_help = 2131235611;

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

        public static final int test_level_drawable = 2131235640;

        public static final int tooltip_frame_dark = 2131235674;

        public static final int tooltip_frame_light = 2131235675;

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

        /**
         * This is the largest ID shown: 2131235726 is 0x7F08138E, entry index 5006. That is well under
         * the 65535 limit of the 16-bit entry field, so the type byte stays 0x08 for every field in
         * the class.
         */
        public static final int utils_toast_bg = 2131235726;

        private drawable() {
        }
    }
}
