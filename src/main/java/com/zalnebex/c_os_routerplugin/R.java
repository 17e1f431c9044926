package com.zalnebex.c_os_routerplugin;

public final class R {
    private R() {
    }

    /**
     * Holds drawable resource IDs as compile-time constants. Because each field is a static final int
     * with a constant initializer, Java copies its value into every class that reads it when that
     * class is compiled. A changed value here therefore reaches only the callers that are recompiled
     * too. The values must match the resource table the app ships with, or a lookup returns the wrong
     * drawable or throws Resources.NotFoundException.
     */
    public static final class drawable extends aapt_all.R.drawable {
        /**
         * Each ID packs three fields as 0xPPTTEEEE: package, type and entry. For 0x7f080258 the
         * package byte is 0x7f, the type byte is 0x08 and the entry index is 0x0258, which is 600.
         * Every constant in this class shares the 0x7f08 prefix, so only the low 16 bits tell them
         * apart, and no entry index can go past 0xffff.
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
        public static final int abc_vector_test = 0x7f0802a6;
        /**
         * Entry indices are not contiguous. Here the index jumps from 0x02a6 (678) to 0x033b (827), so
         * the 148 indices in between belong to entries that have no field in this class. An ID cannot
         * be worked out by counting fields; it comes from the whole table.
         */
        public static final int avd_hide_password = 0x7f08033b;
        public static final int avd_show_password = 0x7f08033c;
        public static final int btn_checkbox_checked_mtrl = 0x7f080701;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080702;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f080703;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080704;
        /**
         * The index skips 0x0705 between this field and the one above it. Even a gap of one means
         * neighbouring fields are not guaranteed to be consecutive, so code must not step from one ID
         * to the next by adding 1.
         */
        public static final int btn_radio_off_mtrl = 0x7f080706;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080707;
        public static final int btn_radio_on_mtrl = 0x7f080708;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080709;
        public static final int design_fab_background = 0x7f0807e4;
        public static final int design_ic_visibility = 0x7f0807e5;
        public static final int design_ic_visibility_off = 0x7f0807e6;
        public static final int design_password_eye = 0x7f0807e7;
        public static final int design_snackbar_background = 0x7f0807e8;
        public static final int ic_call_answer = 0x7f0808d8;
        public static final int ic_call_answer_low = 0x7f0808d9;
        public static final int ic_call_answer_video = 0x7f0808da;
        public static final int ic_call_answer_video_low = 0x7f0808db;
        public static final int ic_call_decline = 0x7f0808dc;
        public static final int ic_call_decline_low = 0x7f0808dd;
        public static final int ic_clock_black_24dp = 0x7f0808f6;
        public static final int ic_keyboard_black_24dp = 0x7f080a01;
        public static final int ic_mtrl_checked_circle = 0x7f080a15;
        public static final int ic_mtrl_chip_checked_black = 0x7f080a16;
        public static final int ic_mtrl_chip_checked_circle = 0x7f080a17;
        public static final int ic_mtrl_chip_close_circle = 0x7f080a18;
        /**
         * Across the whole class the IDs rise in the same order as the field names, including over the
         * larger gaps such as 0x7f080a18 to 0x7f080ef1 here. Names that differ only by a suffix, such
         * as notification_bg and notification_bg_low, still get separate IDs and must be referenced by
         * their own fields.
         */
        public static final int material_cursor_drawable = 0x7f080ef1;
        public static final int material_ic_calendar_black_24dp = 0x7f080ef2;
        public static final int material_ic_clear_black_24dp = 0x7f080ef3;
        public static final int material_ic_edit_black_24dp = 0x7f080ef4;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080ef5;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080ef6;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080ef7;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080ef8;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080ef9;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080efa;
        public static final int mtrl_dialog_background = 0x7f080f10;
        public static final int mtrl_dropdown_arrow = 0x7f080f11;
        public static final int mtrl_ic_arrow_drop_down = 0x7f080f12;
        public static final int mtrl_ic_arrow_drop_up = 0x7f080f13;
        public static final int mtrl_ic_cancel = 0x7f080f14;
        public static final int mtrl_ic_error = 0x7f080f18;
        public static final int mtrl_navigation_bar_item_background = 0x7f080f1a;
        public static final int mtrl_popupmenu_background = 0x7f080f1b;
        public static final int mtrl_tabs_default_indicator = 0x7f080f29;
        public static final int navigation_empty_icon = 0x7f080f33;
        public static final int notification_action_background = 0x7f080f40;
        public static final int notification_bg = 0x7f080f42;
        public static final int notification_bg_low = 0x7f080f43;
        public static final int notification_bg_low_normal = 0x7f080f44;
        public static final int notification_bg_low_pressed = 0x7f080f45;
        public static final int notification_bg_normal = 0x7f080f46;
        public static final int notification_bg_normal_pressed = 0x7f080f47;
        public static final int notification_icon_background = 0x7f080f48;
        public static final int notification_oversize_large_icon_bg = 0x7f080f49;
        public static final int notification_template_icon_bg = 0x7f080f4a;
        public static final int notification_template_icon_low_bg = 0x7f080f4b;
        public static final int notification_tile_bg = 0x7f080f4c;
        public static final int notify_panel_notification_icon_bg = 0x7f080f4d;
        public static final int tooltip_frame_dark = 0x7f08135a;
        public static final int tooltip_frame_light = 0x7f08135b;

        private drawable() {
        }
    }
}
