package hik.business.os.convergence.entry;

public final class R {
    private R() {
    }

    /**
     * Animation resource IDs. Each value is laid out as 0xPPTTEEEE: package byte 0x7f, type byte 0x01
     * shared by every field in this class, and a 16-bit entry index. For example, abc_tooltip_exit =
     * 0x7f01000b is package 0x7f, type 0x01, entry 11.
     */
    public static final class anim extends aapt_all.R.anim {
        public static final int abc_fade_in = 0x7f010000;
        public static final int abc_fade_out = 0x7f010001;
        public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
        public static final int abc_popup_enter = 0x7f010003;
        public static final int abc_popup_exit = 0x7f010004;
        public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
        public static final int abc_slide_in_bottom = 0x7f010006;
        public static final int abc_slide_in_top = 0x7f010007;
        public static final int abc_slide_out_bottom = 0x7f010008;
        public static final int abc_slide_out_top = 0x7f010009;
        public static final int abc_tooltip_enter = 0x7f01000a;
        public static final int abc_tooltip_exit = 0x7f01000b;
        /**
         * The entry index jumps here from 0x000b to 0x0015. IDs need not be contiguous. Each value
         * must match its entry in the packaged resource table, so closing a gap by renumbering would
         * point the name at a different resource.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010015;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010016;
        public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010017;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010018;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010019;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001a;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001b;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001c;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001d;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001e;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001f;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010020;
        public static final int design_bottom_sheet_slide_in = 0x7f010021;
        public static final int design_bottom_sheet_slide_out = 0x7f010022;
        public static final int design_snackbar_in = 0x7f010023;
        public static final int design_snackbar_out = 0x7f010024;
        public static final int fragment_fast_out_extra_slow_in = 0x7f010025;
        public static final int linear_indeterminate_line1_head_interpolator = 0x7f010028;
        public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010029;
        public static final int linear_indeterminate_line2_head_interpolator = 0x7f01002a;
        public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01002b;
        /**
         * Another jump, from 0x002b to 0x0033. These values are assigned by the resource table, not by
         * where the field sits in this class.
         */
        public static final int m3_bottom_sheet_slide_in = 0x7f010033;
        public static final int m3_bottom_sheet_slide_out = 0x7f010034;
        public static final int m3_motion_fade_enter = 0x7f010035;
        public static final int m3_motion_fade_exit = 0x7f010036;
        public static final int m3_side_sheet_enter_from_left = 0x7f010037;
        public static final int m3_side_sheet_enter_from_right = 0x7f010038;
        public static final int m3_side_sheet_exit_to_left = 0x7f010039;
        public static final int m3_side_sheet_exit_to_right = 0x7f01003a;
        public static final int mtrl_bottom_sheet_slide_in = 0x7f01003b;
        public static final int mtrl_bottom_sheet_slide_out = 0x7f01003c;
        public static final int mtrl_card_lowers_interpolator = 0x7f01003d;

        private anim() {
        }
    }

    /**
     * Animator resource IDs, with type byte 0x02. The entries run from 0x0000 to 0x0021 without a gap,
     * so the last one, mtrl_fab_transformation_sheet_expand_spec = 0x7f020021, is index 33 and the
     * class holds 34 IDs.
     */
    public static final class animator extends aapt_all.R.animator {
        /**
         * These are compile-time constants, which callers copy in as literals when they are compiled.
         * Editing a value here does not reach code already compiled against the old number.
         */
        public static final int design_appbar_state_list_animator = 0x7f020000;
        public static final int design_fab_hide_motion_spec = 0x7f020001;
        public static final int design_fab_show_motion_spec = 0x7f020002;
        public static final int fragment_close_enter = 0x7f020003;
        public static final int fragment_close_exit = 0x7f020004;
        public static final int fragment_fade_enter = 0x7f020005;
        public static final int fragment_fade_exit = 0x7f020006;
        public static final int fragment_open_enter = 0x7f020007;
        public static final int fragment_open_exit = 0x7f020008;
        public static final int m3_appbar_state_list_animator = 0x7f020009;
        public static final int m3_btn_elevated_btn_state_list_anim = 0x7f02000a;
        public static final int m3_btn_state_list_anim = 0x7f02000b;
        public static final int m3_card_elevated_state_list_anim = 0x7f02000c;
        public static final int m3_card_state_list_anim = 0x7f02000d;
        public static final int m3_chip_state_list_anim = 0x7f02000e;
        public static final int m3_elevated_chip_state_list_anim = 0x7f02000f;
        public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020010;
        public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f020011;
        public static final int m3_extended_fab_hide_motion_spec = 0x7f020012;
        public static final int m3_extended_fab_show_motion_spec = 0x7f020013;
        public static final int m3_extended_fab_state_list_animator = 0x7f020014;
        public static final int mtrl_btn_state_list_anim = 0x7f020015;
        public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020016;
        public static final int mtrl_card_state_list_anim = 0x7f020017;
        public static final int mtrl_chip_state_list_anim = 0x7f020018;
        public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020019;
        public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02001a;
        public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001b;
        public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001c;
        public static final int mtrl_extended_fab_state_list_animator = 0x7f02001d;
        public static final int mtrl_fab_hide_motion_spec = 0x7f02001e;
        public static final int mtrl_fab_show_motion_spec = 0x7f02001f;
        public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020020;
        public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020021;

        private animator() {
        }
    }

    /**
     * Boolean resource IDs, with type byte 0x05. The entries used here are 0, 1 and 6.
     */
    public static final class bool extends aapt_all.R.bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
        public static final int mtrl_btn_textappearance_all_caps = 0x7f050006;

        private bool() {
        }
    }

    /**
     * Drawable resource IDs, with type byte 0x08. Every field shares the prefix 0x7f08, so only the
     * low 16 bits tell two drawables apart. For example, abc_ab_share_pack_mtrl_alpha = 0x7f080258 is
     * entry 0x258 (600), and tooltip_frame_light = 0x7f08135b is entry 0x135b (4955).
     */
    public static final class drawable extends aapt_all.R.drawable {
        /**
         * Neither the package byte nor the type byte is zero, so no field here can equal 0, the value
         * Android treats as "no resource". A number with no matching entry in the packaged table makes
         * Resources lookups throw Resources.NotFoundException.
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
         * The index jumps here from 0x2a6 (678) to 0x33b (827), leaving 148 indices between them that
         * no field in this class uses. Gaps like this are expected, so a field's value cannot be
         * derived from its neighbours.
         */
        public static final int avd_hide_password = 0x7f08033b;
        public static final int avd_show_password = 0x7f08033c;
        /**
         * The next jump is from 0x33c to 0x701. Within this class the IDs still rise in the same order
         * as the field names.
         */
        public static final int btn_checkbox_checked_mtrl = 0x7f080701;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080702;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f080703;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080704;
        public static final int btn_radio_off_mtrl = 0x7f080706;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080707;
        public static final int btn_radio_on_mtrl = 0x7f080708;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080709;
        public static final int design_fab_background = 0x7f0807e4;
        public static final int design_ic_visibility = 0x7f0807e5;
        public static final int design_ic_visibility_off = 0x7f0807e6;
        public static final int design_password_eye = 0x7f0807e7;
        public static final int design_snackbar_background = 0x7f0807e8;
        public static final int ic_arrow_back_black_24 = 0x7f0808cc;
        public static final int ic_call_answer = 0x7f0808d8;
        public static final int ic_call_answer_low = 0x7f0808d9;
        public static final int ic_call_answer_video = 0x7f0808da;
        public static final int ic_call_answer_video_low = 0x7f0808db;
        public static final int ic_call_decline = 0x7f0808dc;
        public static final int ic_call_decline_low = 0x7f0808dd;
        public static final int ic_clear_black_24 = 0x7f0808f4;
        public static final int ic_clock_black_24dp = 0x7f0808f6;
        public static final int ic_keyboard_black_24dp = 0x7f080a01;
        public static final int ic_m3_chip_check = 0x7f080a10;
        public static final int ic_m3_chip_checked_circle = 0x7f080a11;
        public static final int ic_m3_chip_close = 0x7f080a12;
        public static final int ic_mtrl_checked_circle = 0x7f080a15;
        public static final int ic_mtrl_chip_checked_black = 0x7f080a16;
        public static final int ic_mtrl_chip_checked_circle = 0x7f080a17;
        public static final int ic_mtrl_chip_close_circle = 0x7f080a18;
        public static final int ic_search_black_24 = 0x7f080a4f;
        /**
         * m3_avd_hide_password (0x7f080ee4) and avd_hide_password (0x7f08033b) are separate entries.
         * Passing one ID loads only that drawable, never its similarly named counterpart.
         */
        public static final int m3_avd_hide_password = 0x7f080ee4;
        public static final int m3_avd_show_password = 0x7f080ee5;
        public static final int m3_bottom_sheet_drag_handle = 0x7f080ee6;
        public static final int m3_password_eye = 0x7f080ee7;
        public static final int m3_popupmenu_background_overlay = 0x7f080ee8;
        public static final int m3_radiobutton_ripple = 0x7f080ee9;
        public static final int m3_selection_control_ripple = 0x7f080eea;
        public static final int m3_tabs_background = 0x7f080eeb;
        public static final int m3_tabs_line_indicator = 0x7f080eec;
        public static final int m3_tabs_rounded_line_indicator = 0x7f080eed;
        public static final int m3_tabs_transparent_background = 0x7f080eee;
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
        public static final int mtrl_bottomsheet_drag_handle = 0x7f080f05;
        /**
         * The mtrl_checkbox_button and mtrl_switch_thumb groups are consecutive runs: 0x7f080f06 to
         * 0x7f080f0f, then 0x7f080f1d to 0x7f080f26. Each name in a run still has its own distinct
         * index, one apart.
         */
        public static final int mtrl_checkbox_button = 0x7f080f06;
        public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080f07;
        public static final int mtrl_checkbox_button_icon = 0x7f080f08;
        public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080f09;
        public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080f0a;
        public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080f0b;
        public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080f0c;
        public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080f0d;
        public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080f0e;
        public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080f0f;
        public static final int mtrl_dialog_background = 0x7f080f10;
        public static final int mtrl_dropdown_arrow = 0x7f080f11;
        public static final int mtrl_ic_arrow_drop_down = 0x7f080f12;
        public static final int mtrl_ic_arrow_drop_up = 0x7f080f13;
        public static final int mtrl_ic_cancel = 0x7f080f14;
        public static final int mtrl_ic_check_mark = 0x7f080f15;
        public static final int mtrl_ic_checkbox_checked = 0x7f080f16;
        public static final int mtrl_ic_checkbox_unchecked = 0x7f080f17;
        public static final int mtrl_ic_error = 0x7f080f18;
        public static final int mtrl_ic_indeterminate = 0x7f080f19;
        public static final int mtrl_navigation_bar_item_background = 0x7f080f1a;
        public static final int mtrl_popupmenu_background = 0x7f080f1b;
        public static final int mtrl_popupmenu_background_overlay = 0x7f080f1c;
        public static final int mtrl_switch_thumb = 0x7f080f1d;
        public static final int mtrl_switch_thumb_checked = 0x7f080f1e;
        public static final int mtrl_switch_thumb_checked_pressed = 0x7f080f1f;
        public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080f20;
        public static final int mtrl_switch_thumb_pressed = 0x7f080f21;
        public static final int mtrl_switch_thumb_pressed_checked = 0x7f080f22;
        public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080f23;
        public static final int mtrl_switch_thumb_unchecked = 0x7f080f24;
        public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080f25;
        public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080f26;
        public static final int mtrl_switch_track = 0x7f080f27;
        public static final int mtrl_switch_track_decoration = 0x7f080f28;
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
        /**
         * The indices climb again here, from 0xf4d to 0x1338 (4920). tooltip_frame_light at 0x135b
         * (4955) is the largest entry, well inside the 16-bit limit of 0xffff (65535) for one type.
         */
        public static final int test_level_drawable = 0x7f081338;
        public static final int tooltip_frame_dark = 0x7f08135a;
        public static final int tooltip_frame_light = 0x7f08135b;

        private drawable() {
        }
    }
}
