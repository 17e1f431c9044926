package com.growingio.android.json;

public final class R {
    private R() {
    }

    /**
     * Layout resource IDs packed as 0xPPTTEEEE: package byte 0x7f, type byte 0x0c, then a 16-bit entry
     * index. For example, 0x7f0c0012 is entry 0x0012. Every layout here keeps type 0x0c.
     */
    public static final class layout extends aapt_all.R.layout {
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
        /**
         * Entry indices jump from 0x002d to 0x01d3. Each ID must match its entry in the resource
         * table, not the next free number.
         */
        public static final int custom_dialog = 0x7f0c01d3;
        public static final int notification_action = 0x7f0c04bd;
        public static final int notification_action_tombstone = 0x7f0c04be;
        public static final int notification_template_custom_big = 0x7f0c04c5;
        public static final int notification_template_icon_group = 0x7f0c04c6;
        public static final int notification_template_part_chronometer = 0x7f0c04ca;
        public static final int notification_template_part_time = 0x7f0c04cb;
        public static final int select_dialog_item_material = 0x7f0c065c;
        public static final int select_dialog_multichoice_material = 0x7f0c065d;
        public static final int select_dialog_singlechoice_material = 0x7f0c065e;
        public static final int support_simple_spinner_dropdown_item = 0x7f0c0682;

        private layout() {
        }
    }

    /**
     * String IDs share package byte 0x7f and type byte 0x12. The low 16 bits index the entry, so
     * 0x7f120039 is entry 0x0039.
     */
    public static final class string extends aapt_all.R.string {
        /**
         * These are compile-time constants, so callers inline the values. Changing one here does not
         * reach code built against the old value.
         */
        public static final int abc_action_bar_home_description = 0x7f120039;
        public static final int abc_action_bar_up_description = 0x7f12003a;
        public static final int abc_action_menu_overflow_description = 0x7f12003b;
        public static final int abc_action_mode_done = 0x7f12003c;
        public static final int abc_activity_chooser_view_see_all = 0x7f12003d;
        public static final int abc_activitychooserview_choose_application = 0x7f12003e;
        public static final int abc_capital_off = 0x7f12003f;
        public static final int abc_capital_on = 0x7f120040;
        public static final int abc_menu_alt_shortcut_label = 0x7f120041;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f120042;
        public static final int abc_menu_delete_shortcut_label = 0x7f120043;
        public static final int abc_menu_enter_shortcut_label = 0x7f120044;
        public static final int abc_menu_function_shortcut_label = 0x7f120045;
        public static final int abc_menu_meta_shortcut_label = 0x7f120046;
        public static final int abc_menu_shift_shortcut_label = 0x7f120047;
        public static final int abc_menu_space_shortcut_label = 0x7f120048;
        public static final int abc_menu_sym_shortcut_label = 0x7f120049;
        public static final int abc_prepend_shortcut_label = 0x7f12004a;
        public static final int abc_search_hint = 0x7f12004b;
        public static final int abc_searchview_description_clear = 0x7f12004c;
        public static final int abc_searchview_description_query = 0x7f12004d;
        public static final int abc_searchview_description_search = 0x7f12004e;
        public static final int abc_searchview_description_submit = 0x7f12004f;
        public static final int abc_searchview_description_voice = 0x7f120050;
        public static final int abc_shareactionprovider_share_with = 0x7f120051;
        public static final int abc_shareactionprovider_share_with_application = 0x7f120052;
        public static final int abc_toolbar_collapse_description = 0x7f120053;
        /**
         * Indices skip from 0x0053 to 0x4ae0, so an ID cannot be derived from its neighbours.
         */
        public static final int search_menu_title = 0x7f124ae0;
        public static final int status_bar_notification_info_overflow = 0x7f124b3a;

        private string() {
        }
    }
}
