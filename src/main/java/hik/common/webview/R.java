package hik.common.webview;

public final class R {
    private R() {
    }

    /** @noinspection ALL*/
    public static final class layout extends aapt_all.R.layout {
        /**
         * Each value is an Android resource id of the form 0xPPTTEEEE: package byte, type byte, then a
         * 16-bit entry index. For example, 2131492865 is 0x7F0C0001: package 0x7F, type 0x0C, entry 1.
         * Every field in this class has the same upper half, 0x7F0C. These are static final int
         * constants, so javac copies the number into each class compiled against them. A changed id only
         * reaches code that is recompiled.
         */
        public static final int _xpopup_adapter_text = 2131492865;

        /**
         * Within a run, neighbouring ids differ by one (2131492866 - 2131492865 = 1). Runs are broken
         * elsewhere in this class, so refer to a layout by its field and never derive one id by adding
         * an offset to another.
         */
        public static final int _xpopup_adapter_text_match = 2131492866;

        public static final int _xpopup_attach_impl_list = 2131492867;

        public static final int _xpopup_attach_popup_view = 2131492868;

        public static final int _xpopup_bottom_impl_list = 2131492869;

        public static final int _xpopup_bottom_popup_view = 2131492870;

        public static final int _xpopup_bubble_attach_popup_view = 2131492871;

        public static final int _xpopup_center_impl_confirm = 2131492872;

        public static final int _xpopup_center_impl_list = 2131492873;

        public static final int _xpopup_center_impl_loading = 2131492874;

        public static final int _xpopup_center_popup_view = 2131492875;

        public static final int _xpopup_divider = 2131492876;

        public static final int _xpopup_drawer_popup_view = 2131492877;

        public static final int _xpopup_fullscreen_popup_view = 2131492878;

        public static final int _xpopup_image_viewer_popup_view = 2131492879;

        public static final int _xpopup_partshadow_popup_view = 2131492880;

        public static final int _xpopup_position_popup_view = 2131492881;

        /**
         * In this class, ids rise in the same order as the sorted names. '_' sorts before 'a', so the
         * _xpopup entries hold the lowest indexes. This one follows at 0x7F0C0012, entry 18.
         */
        public static final int abc_action_bar_title_item = 2131492882;

        public static final int abc_action_bar_up_container = 2131492883;

        public static final int abc_action_menu_item_layout = 2131492884;

        public static final int abc_action_menu_layout = 2131492885;

        public static final int abc_action_mode_bar = 2131492886;

        public static final int abc_action_mode_close_item_material = 2131492887;

        public static final int abc_activity_chooser_view = 2131492888;

        public static final int abc_activity_chooser_view_list_item = 2131492889;

        public static final int abc_alert_dialog_button_bar_material = 2131492890;

        public static final int abc_alert_dialog_material = 2131492891;

        public static final int abc_alert_dialog_title_material = 2131492892;

        public static final int abc_cascading_menu_item_layout = 2131492893;

        public static final int abc_dialog_title_material = 2131492894;

        public static final int abc_expanded_menu_layout = 2131492895;

        public static final int abc_list_menu_item_checkbox = 2131492896;

        public static final int abc_list_menu_item_icon = 2131492897;

        public static final int abc_list_menu_item_layout = 2131492898;

        public static final int abc_list_menu_item_radio = 2131492899;

        public static final int abc_popup_menu_header_item_layout = 2131492900;

        public static final int abc_popup_menu_item_layout = 2131492901;

        public static final int abc_screen_content_include = 2131492902;

        public static final int abc_screen_simple = 2131492903;

        public static final int abc_screen_simple_overlay_action_mode = 2131492904;

        public static final int abc_screen_toolbar = 2131492905;

        public static final int abc_search_dropdown_item_icons_2line = 2131492906;

        public static final int abc_search_view = 2131492907;

        public static final int abc_select_dialog_material = 2131492908;

        public static final int abc_tooltip = 2131492909;

        /**
         * The sequence jumps here from 2131492909 to 2131493276, a step of 367. The layout type
         * therefore has entries this class declares no field for, and an entry index is not the position
         * of a field in this class.
         */
        public static final int browser_actions_context_menu_page = 2131493276;

        public static final int browser_actions_context_menu_row = 2131493277;

        public static final int custom_dialog = 2131493331;

        public static final int design_bottom_navigation_item = 2131493339;

        public static final int design_bottom_sheet_dialog = 2131493340;

        public static final int design_layout_snackbar = 2131493341;

        public static final int design_layout_snackbar_include = 2131493342;

        public static final int design_layout_tab_icon = 2131493343;

        public static final int design_layout_tab_text = 2131493344;

        public static final int design_menu_item_action_area = 2131493345;

        public static final int design_navigation_item = 2131493346;

        public static final int design_navigation_item_header = 2131493347;

        public static final int design_navigation_item_separator = 2131493348;

        public static final int design_navigation_item_subheader = 2131493349;

        public static final int design_navigation_menu = 2131493350;

        public static final int design_navigation_menu_item = 2131493351;

        public static final int design_text_input_end_icon = 2131493352;

        public static final int design_text_input_start_icon = 2131493353;

        public static final int drop_menu_list = 2131493442;

        public static final int drop_pop_menu_item = 2131493443;

        public static final int fragment_message_center = 2131493567;

        public static final int hpc_presenter_webview_activity = 2131493654;

        public static final int hpc_webview_bottom_dialog_activity = 2131493655;

        public static final int hpc_webview_common_activity = 2131493656;

        public static final int hpc_webview_gps_activity = 2131493657;

        public static final int ime_base_split_test_activity = 2131493660;

        public static final int ime_secondary_split_test_activity = 2131493661;

        /**
         * To get an entry index, subtract the type base 0x7F0C0000 (2131492864). For example, 2131494005
         * - 2131492864 = 1141, which is 0x475, so this id is 0x7F0C0475.
         */
        public static final int m3_alert_dialog = 2131494005;

        public static final int m3_alert_dialog_actions = 2131494006;

        public static final int m3_alert_dialog_title = 2131494007;

        public static final int m3_auto_complete_simple_item = 2131494008;

        public static final int m3_side_sheet_dialog = 2131494009;

        public static final int material_chip_input_combo = 2131494010;

        public static final int material_clock_display = 2131494011;

        public static final int material_clock_display_divider = 2131494012;

        public static final int material_clock_period_toggle = 2131494013;

        public static final int material_clock_period_toggle_land = 2131494014;

        public static final int material_clockface_textview = 2131494015;

        public static final int material_clockface_view = 2131494016;

        public static final int material_radial_view_group = 2131494017;

        public static final int material_textinput_timepicker = 2131494018;

        public static final int material_time_chip = 2131494019;

        public static final int material_time_input = 2131494020;

        public static final int material_timepicker = 2131494021;

        public static final int material_timepicker_dialog = 2131494022;

        public static final int material_timepicker_textinput_display = 2131494023;

        public static final int mtrl_alert_dialog = 2131494041;

        public static final int mtrl_alert_dialog_actions = 2131494042;

        public static final int mtrl_alert_dialog_title = 2131494043;

        public static final int mtrl_alert_select_dialog_item = 2131494044;

        public static final int mtrl_alert_select_dialog_multichoice = 2131494045;

        public static final int mtrl_alert_select_dialog_singlechoice = 2131494046;

        public static final int mtrl_auto_complete_simple_item = 2131494047;

        public static final int mtrl_calendar_day = 2131494048;

        public static final int mtrl_calendar_day_of_week = 2131494049;

        public static final int mtrl_calendar_days_of_week = 2131494050;

        public static final int mtrl_calendar_horizontal = 2131494051;

        public static final int mtrl_calendar_month = 2131494052;

        public static final int mtrl_calendar_month_labeled = 2131494053;

        public static final int mtrl_calendar_month_navigation = 2131494054;

        public static final int mtrl_calendar_months = 2131494055;

        public static final int mtrl_calendar_vertical = 2131494056;

        public static final int mtrl_calendar_year = 2131494057;

        public static final int mtrl_layout_snackbar = 2131494058;

        public static final int mtrl_layout_snackbar_include = 2131494059;

        public static final int mtrl_navigation_rail_item = 2131494060;

        public static final int mtrl_picker_actions = 2131494061;

        public static final int mtrl_picker_dialog = 2131494062;

        public static final int mtrl_picker_fullscreen = 2131494063;

        public static final int mtrl_picker_header_dialog = 2131494064;

        public static final int mtrl_picker_header_fullscreen = 2131494065;

        public static final int mtrl_picker_header_selection_text = 2131494066;

        public static final int mtrl_picker_header_title_text = 2131494067;

        public static final int mtrl_picker_header_toggle = 2131494068;

        public static final int mtrl_picker_text_input_date = 2131494069;

        public static final int mtrl_picker_text_input_date_range = 2131494070;

        public static final int mtrl_search_bar = 2131494071;

        public static final int mtrl_search_view = 2131494072;

        public static final int notification_action = 2131494077;

        public static final int notification_action_tombstone = 2131494078;

        public static final int notification_media_action = 2131494079;

        public static final int notification_media_cancel_action = 2131494080;

        public static final int notification_template_big_media = 2131494081;

        public static final int notification_template_big_media_custom = 2131494082;

        public static final int notification_template_big_media_narrow = 2131494083;

        public static final int notification_template_big_media_narrow_custom = 2131494084;

        public static final int notification_template_custom_big = 2131494085;

        public static final int notification_template_icon_group = 2131494086;

        public static final int notification_template_lines_media = 2131494087;

        public static final int notification_template_media = 2131494088;

        public static final int notification_template_media_custom = 2131494089;

        public static final int notification_template_part_chronometer = 2131494090;

        public static final int notification_template_part_time = 2131494091;

        public static final int oc_cw_bage_view_layout = 2131494092;

        /**
         * This is another break in the run: oc_cw_bage_view_layout is 2131494092 and this is 2131494114,
         * a step of 22. Ordering by name still holds across the gap.
         */
        public static final int os_cw_actionsheet_again = 2131494114;

        public static final int os_cw_actionsheet_horizontal = 2131494115;

        public static final int os_cw_actionsheet_item_list = 2131494116;

        public static final int os_cw_actionsheet_item_pages = 2131494117;

        public static final int os_cw_actionsheet_item_rv = 2131494118;

        public static final int os_cw_actionsheet_list = 2131494119;

        public static final int os_cw_actionssheet_pages = 2131494120;

        public static final int os_cw_add_item = 2131494121;

        public static final int os_cw_badge_view_blend_layout = 2131494122;

        public static final int os_cw_badge_view_image_layout = 2131494123;

        public static final int os_cw_badge_view_text_layout = 2131494124;

        public static final int os_cw_btn_gray_text = 2131494125;

        public static final int os_cw_btn_theme_bg = 2131494126;

        public static final int os_cw_btn_theme_text = 2131494127;

        public static final int os_cw_calendar_date_wheel_layout = 2131494128;

        public static final int os_cw_calendar_internal_layout = 2131494129;

        public static final int os_cw_calendar_item_day = 2131494130;

        public static final int os_cw_calendar_picker_dialog = 2131494131;

        public static final int os_cw_calendar_picker_dialog_layout = 2131494132;

        public static final int os_cw_calendar_time_wheel_layout = 2131494133;

        public static final int os_cw_calender_picker_common = 2131494134;

        public static final int os_cw_calender_picker_item_gridview = 2131494135;

        public static final int os_cw_check_itemview_text_and_image = 2131494136;

        public static final int os_cw_check_itemview_text_level1 = 2131494137;

        public static final int os_cw_check_itemview_text_level2 = 2131494138;

        public static final int os_cw_confirm_resource_download_dialog = 2131494139;

        public static final int os_cw_custom_content_dialog = 2131494140;

        public static final int os_cw_custom_image_dialog = 2131494141;

        public static final int os_cw_custom_toast = 2131494142;

        public static final int os_cw_custom_toast_with_image = 2131494143;

        public static final int os_cw_custom_wrap_content_dialog = 2131494144;

        public static final int os_cw_date_time_picker_dialaog = 2131494145;

        public static final int os_cw_empty_view = 2131494146;

        public static final int os_cw_floating_edit = 2131494147;

        public static final int os_cw_image_text_down_guideview = 2131494148;

        public static final int os_cw_image_text_up_guideview = 2131494149;

        public static final int os_cw_include_header = 2131494150;

        public static final int os_cw_input_dialog = 2131494151;

        public static final int os_cw_input_edit_gray = 2131494152;

        public static final int os_cw_input_edit_gray_underline = 2131494153;

        public static final int os_cw_input_style_popup = 2131494154;

        public static final int os_cw_item_window_double_line_text_menu = 2131494155;

        public static final int os_cw_item_window_just_text_menu = 2131494156;

        public static final int os_cw_item_window_left_and_right_text_menu = 2131494157;

        public static final int os_cw_item_window_menu = 2131494158;

        public static final int os_cw_item_window_text_and_image_menu = 2131494159;

        public static final int os_cw_itemview_checkbox = 2131494160;

        public static final int os_cw_itemview_image_two_line = 2131494161;

        public static final int os_cw_itemview_text_level1 = 2131494162;

        public static final int os_cw_itemview_text_level2 = 2131494163;

        public static final int os_cw_left_right_text_btn = 2131494164;

        public static final int os_cw_loading_button_layout = 2131494165;

        public static final int os_cw_loading_cancel_hint = 2131494166;

        public static final int os_cw_loading_dialog = 2131494167;

        public static final int os_cw_loading_icon_btn_layout = 2131494168;

        public static final int os_cw_messagebox = 2131494169;

        public static final int os_cw_multiple_checked_dialog = 2131494170;

        public static final int os_cw_multiple_checked_item = 2131494171;

        public static final int os_cw_multiple_checked_title_top_dialog = 2131494172;

        public static final int os_cw_panel_double_confirm = 2131494173;

        public static final int os_cw_panel_scroll_select = 2131494174;

        public static final int os_cw_panel_simple_select = 2131494175;

        public static final int os_cw_popup_container = 2131494176;

        public static final int os_cw_powerfull_edit_text = 2131494177;

        public static final int os_cw_progress_layout = 2131494178;

        public static final int os_cw_prompt_dialog = 2131494179;

        public static final int os_cw_prompt_landscape_dialog = 2131494180;

        public static final int os_cw_remind_dialog = 2131494181;

        public static final int os_cw_resource_download_dialog = 2131494182;

        public static final int os_cw_single_checked_dialog = 2131494183;

        public static final int os_cw_single_checked_item = 2131494184;

        public static final int os_cw_single_checked_title_top_dialog = 2131494185;

        public static final int os_cw_single_choice_dialog = 2131494186;

        public static final int os_cw_single_choice_item = 2131494187;

        public static final int os_cw_single_right_choice_item = 2131494188;

        public static final int os_cw_slider_layout = 2131494189;

        public static final int os_cw_space_panel_simple_item = 2131494190;

        public static final int os_cw_stand_alone_label_edit_text = 2131494191;

        public static final int os_cw_standard_guideview = 2131494192;

        public static final int os_cw_tab_layout_tab_item_layout = 2131494193;

        public static final int os_cw_tablayout_tabs_layout = 2131494194;

        public static final int os_cw_tag_view_item = 2131494195;

        public static final int os_cw_textview_panel_simple_item = 2131494196;

        public static final int os_cw_time_picker_content_layout = 2131494197;

        public static final int os_cw_time_picker_pop = 2131494198;

        public static final int os_cw_timelinevew_list_cell = 2131494199;

        public static final int os_cw_timelinevew_vertical = 2131494200;

        public static final int os_cw_timelineview_horizontal = 2131494201;

        public static final int os_cw_title_des_guideview = 2131494202;

        public static final int os_cw_titlebar = 2131494203;

        public static final int os_cw_vertical_text_btn = 2131494204;

        public static final int os_cw_view_new_popup_menu = 2131494205;

        public static final int os_cw_view_popup_menu = 2131494206;

        public static final int os_cw_xrecyclerview_header = 2131494207;

        /**
         * The step from os_cw_xrecyclerview_header (2131494207) to here is 13. Code that walks ids
         * upward from one field will pass through values that have no name in this class.
         */
        public static final int os_wrapper_webview = 2131494220;

        public static final int os_wrapper_webview_retry = 2131494221;

        public static final int releasenote_pop_webview_activity = 2131494483;

        public static final int select_dialog_item_material = 2131494492;

        public static final int select_dialog_multichoice_material = 2131494493;

        public static final int select_dialog_singlechoice_material = 2131494494;

        public static final int support_simple_spinner_dropdown_item = 2131494530;

        /**
         * This is the highest id in the class: 2131494555 - 2131492864 = 1691, which is entry 0x069B.
         * The entry index has 16 bits, so a layout id can never exceed 0x7F0CFFFF.
         */
        public static final int utils_toast_view = 2131494555;

        private layout() {
        }
    }

    /** @noinspection ALL*/
    public static final class mipmap extends aapt_all.R.mipmap {
        /**
         * Mipmap ids use type byte 0x0F: 2131689485 is 0x7F0F000D, which is entry 13.
         */
        public static final int ic_launcher = 2131689485;

        public static final int ic_launcher_round = 2131689486;

        private mipmap() {
        }
    }

    /** @noinspection ALL*/
    public static final class plurals extends aapt_all.R.plurals {
        /**
         * Plurals use type byte 0x10: 2131755008 is 0x7F100000, which is entry 0.
         */
        public static final int mtrl_badge_content_description = 2131755008;

        private plurals() {
        }
    }

    /** @noinspection ALL*/
    public static final class raw extends aapt_all.R.raw {
        /**
         * Raw ids use type byte 0x11: 2131820561 is 0x7F110011, which is entry 17.
         */
        public static final int os_cw_loading_anim = 2131820561;

        public static final int os_cw_loading_anim_new = 2131820562;

        public static final int os_cw_loading_anim_subtype = 2131820563;

        public static final int os_cw_loading_anim_white = 2131820564;

        private raw() {
        }
    }

    public static final class id extends aapt_all.R.id {
        private id() {
        }
    }

    public static final class string extends aapt_all.R.string {
        private string() {
        }
    }
}
