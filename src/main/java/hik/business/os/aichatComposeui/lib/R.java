package hik.business.os.aichatComposeui.lib;

public final class R {
    private R() {
    }

    /**
     * Holds layout resource IDs. Each field is a compile-time constant, so code that reads it gets the
     * number inlined and must be rebuilt whenever the value changes.
     */
    public static final class layout extends aapt_all.R.layout {
        /**
         * Each value must match the ID in the app's compiled resource table. If it does not, inflating
         * it loads the wrong layout or fails to find one.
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
         * IDs are not contiguous: this one jumps from 2131492909 to 2131493331. Never derive one ID
         * from another by adding an offset.
         */
        public static final int custom_dialog = 2131493331;

        public static final int ime_base_split_test_activity = 2131493660;

        public static final int ime_secondary_split_test_activity = 2131493661;

        public static final int notification_action = 2131494077;

        public static final int notification_action_tombstone = 2131494078;

        public static final int notification_template_custom_big = 2131494085;

        public static final int notification_template_icon_group = 2131494086;

        public static final int notification_template_part_chronometer = 2131494090;

        public static final int notification_template_part_time = 2131494091;

        public static final int select_dialog_item_material = 2131494492;

        public static final int select_dialog_multichoice_material = 2131494493;

        public static final int select_dialog_singlechoice_material = 2131494494;

        public static final int support_simple_spinner_dropdown_item = 2131494530;

        private layout() {
        }
    }

    public static final class raw extends aapt_all.R.raw {
        /**
         * ID of a raw resource, read as bytes through openRawResource.
         */
        public static final int kuno_logo = 2131820556;

        private raw() {
        }
    }

    /**
     * Holds string resource IDs. These are constants inlined into callers, so changing any value means
     * every caller must be recompiled. The IDs name entries in the resource table; the text itself is
     * looked up at runtime for the current locale.
     */
    public static final class string extends aapt_all.R.string {
        /**
         * Pass these to getString or stringResource, never to plain Integer formatting. The number
         * alone is not the text.
         */
        public static final int abc_action_bar_home_description = 2131886137;

        public static final int abc_action_bar_up_description = 2131886138;

        public static final int abc_action_menu_overflow_description = 2131886139;

        public static final int abc_action_mode_done = 2131886140;

        public static final int abc_activity_chooser_view_see_all = 2131886141;

        public static final int abc_activitychooserview_choose_application = 2131886142;

        public static final int abc_capital_off = 2131886143;

        public static final int abc_capital_on = 2131886144;

        public static final int abc_menu_alt_shortcut_label = 2131886145;

        public static final int abc_menu_ctrl_shortcut_label = 2131886146;

        public static final int abc_menu_delete_shortcut_label = 2131886147;

        public static final int abc_menu_enter_shortcut_label = 2131886148;

        public static final int abc_menu_function_shortcut_label = 2131886149;

        public static final int abc_menu_meta_shortcut_label = 2131886150;

        public static final int abc_menu_shift_shortcut_label = 2131886151;

        public static final int abc_menu_space_shortcut_label = 2131886152;

        public static final int abc_menu_sym_shortcut_label = 2131886153;

        public static final int abc_prepend_shortcut_label = 2131886154;

        public static final int abc_search_hint = 2131886155;

        public static final int abc_searchview_description_clear = 2131886156;

        public static final int abc_searchview_description_query = 2131886157;

        public static final int abc_searchview_description_search = 2131886158;

        public static final int abc_searchview_description_submit = 2131886159;

        public static final int abc_searchview_description_voice = 2131886160;

        public static final int abc_shareactionprovider_share_with = 2131886161;

        public static final int abc_shareactionprovider_share_with_application = 2131886162;

        public static final int abc_toolbar_collapse_description = 2131886163;

        /**
         * There is a gap here, from 2131886163 to 2131886298. Numbering follows the whole app's table,
         * not just this list, so neighbouring fields need not be adjacent numbers.
         */
        public static final int androidx_compose_foundation_autofill = 2131886298;

        public static final int androidx_compose_ui_autofill = 2131886299;

        /**
         * This is a larger jump, to 2131889059. Code must not iterate over a numeric range expecting
         * to hit only these strings.
         */
        public static final int call_notification_answer_action = 2131889059;

        public static final int call_notification_answer_video_action = 2131889060;

        public static final int call_notification_decline_action = 2131889061;

        public static final int call_notification_hang_up_action = 2131889062;

        public static final int call_notification_incoming_text = 2131889063;

        public static final int call_notification_ongoing_text = 2131889064;

        public static final int call_notification_screening_text = 2131889065;

        public static final int close_drawer = 2131889093;

        public static final int close_sheet = 2131889096;

        public static final int default_error_message = 2131889189;

        public static final int default_popup_window_title = 2131889191;

        public static final int dropdown_menu = 2131889656;

        /**
         * Only the name links this field to its resource. If the resource is renamed or removed, this
         * field no longer resolves to the intended text.
         */
        public static final int hc_vqa_all_video_recording = 2131890787;

        /**
         * The jump from 2131890787 to 2131897837 shows how many IDs sit between the strings listed
         * here.
         */
        public static final int in_progress = 2131897837;

        public static final int indeterminate = 2131897838;

        public static final int m3c_bottom_sheet_collapse_description = 2131902890;

        public static final int m3c_bottom_sheet_dismiss_description = 2131902891;

        public static final int m3c_bottom_sheet_drag_handle_description = 2131902892;

        public static final int m3c_bottom_sheet_expand_description = 2131902893;

        public static final int m3c_bottom_sheet_pane_title = 2131902894;

        public static final int m3c_date_input_headline = 2131902896;

        public static final int m3c_date_input_headline_description = 2131902897;

        public static final int m3c_date_input_invalid_for_pattern = 2131902898;

        public static final int m3c_date_input_invalid_not_allowed = 2131902899;

        public static final int m3c_date_input_invalid_year_range = 2131902900;

        public static final int m3c_date_input_label = 2131902901;

        public static final int m3c_date_input_no_input_description = 2131902902;

        public static final int m3c_date_input_title = 2131902903;

        public static final int m3c_date_picker_headline = 2131902904;

        public static final int m3c_date_picker_headline_description = 2131902905;

        public static final int m3c_date_picker_navigate_to_year_description = 2131902906;

        public static final int m3c_date_picker_no_selection_description = 2131902907;

        public static final int m3c_date_picker_scroll_to_earlier_years = 2131902908;

        public static final int m3c_date_picker_scroll_to_later_years = 2131902909;

        public static final int m3c_date_picker_switch_to_calendar_mode = 2131902910;

        public static final int m3c_date_picker_switch_to_day_selection = 2131902911;

        public static final int m3c_date_picker_switch_to_input_mode = 2131902912;

        public static final int m3c_date_picker_switch_to_next_month = 2131902913;

        public static final int m3c_date_picker_switch_to_previous_month = 2131902914;

        public static final int m3c_date_picker_switch_to_year_selection = 2131902915;

        public static final int m3c_date_picker_title = 2131902916;

        public static final int m3c_date_picker_today_description = 2131902917;

        public static final int m3c_date_picker_year_picker_pane_title = 2131902918;

        public static final int m3c_date_range_input_invalid_range_input = 2131902919;

        public static final int m3c_date_range_input_title = 2131902920;

        public static final int m3c_date_range_picker_day_in_range = 2131902921;

        public static final int m3c_date_range_picker_end_headline = 2131902922;

        public static final int m3c_date_range_picker_scroll_to_next_month = 2131902923;

        public static final int m3c_date_range_picker_scroll_to_previous_month = 2131902924;

        public static final int m3c_date_range_picker_start_headline = 2131902925;

        public static final int m3c_date_range_picker_title = 2131902926;

        public static final int m3c_dialog = 2131902927;

        public static final int m3c_dropdown_menu_collapsed = 2131902928;

        public static final int m3c_dropdown_menu_expanded = 2131902929;

        public static final int m3c_dropdown_menu_toggle = 2131902930;

        public static final int m3c_floating_toolbar_collapse = 2131902931;

        public static final int m3c_floating_toolbar_expand = 2131902932;

        public static final int m3c_search_bar_search = 2131902934;

        public static final int m3c_snackbar_dismiss = 2131902935;

        public static final int m3c_snackbar_pane_title = 2131902936;

        public static final int m3c_suggestions_available = 2131902937;

        public static final int m3c_time_input_dialog_title = 2131902938;

        public static final int m3c_time_picker_am = 2131902939;

        public static final int m3c_time_picker_dialog_title = 2131902940;

        public static final int m3c_time_picker_hour = 2131902941;

        /**
         * The next field skips from 2131902942 to 2131902945. The missing numbers belong to entries
         * not listed here, so no ID in that gap is valid to pass as one of these.
         */
        public static final int m3c_time_picker_hour_24h_suffix = 2131902942;

        public static final int m3c_time_picker_hour_selection = 2131902945;

        public static final int m3c_time_picker_hour_suffix = 2131902946;

        public static final int m3c_time_picker_hour_text_field = 2131902947;

        public static final int m3c_time_picker_minute = 2131902948;

        public static final int m3c_time_picker_minute_selection = 2131902950;

        public static final int m3c_time_picker_minute_suffix = 2131902951;

        public static final int m3c_time_picker_minute_text_field = 2131902952;

        public static final int m3c_time_picker_period_toggle_description = 2131902953;

        public static final int m3c_time_picker_pm = 2131902954;

        public static final int m3c_time_picker_toggle_keyboard = 2131902955;

        public static final int m3c_time_picker_toggle_touch = 2131902956;

        public static final int m3c_tooltip_long_press_label = 2131902957;

        public static final int m3c_tooltip_pane_description = 2131902958;

        public static final int m3c_wide_navigation_rail_close_rail = 2131902959;

        public static final int m3c_wide_navigation_rail_pane_title = 2131902960;

        /**
         * Short generic names such as this one and "off" or "tab" share the same global ID space as
         * prefixed names. Each name is unique within the string type only.
         */
        public static final int navigation_menu = 2131903067;

        public static final int not_selected = 2131903082;

        public static final int off = 2131903129;

        public static final int range_end = 2131905157;

        public static final int range_start = 2131905158;

        public static final int search_menu_title = 2131905248;

        public static final int selected = 2131905258;

        public static final int snackbar_pane_title = 2131905281;

        public static final int state_empty = 2131905334;

        public static final int state_off = 2131905335;

        public static final int state_on = 2131905336;

        public static final int status_bar_notification_info_overflow = 2131905338;

        public static final int switch_role = 2131905350;

        public static final int tab = 2131905356;

        /**
         * If this entry holds format arguments, callers must supply matching arguments when
         * formatting. A missing argument throws at format time.
         */
        public static final int template_percent = 2131905364;

        public static final int tooltip_description = 2131905411;

        public static final int tooltip_label = 2131905412;

        private string() {
        }
    }

    public static final class xml extends aapt_all.R.xml {
        /**
         * ID of an XML resource; the name must match its file.
         */
        public static final int chat_attachment_file_paths = 2132082689;

        private xml() {
        }
    }

    public static final class drawable extends aapt_all.R.drawable {
        private drawable() {
        }
    }
}
