package hik.business.os.convergence.entry;

/**
 * Animation resource IDs. Each value is laid out as 0xPPTTEEEE: package byte 0x7f, type byte 0x01
 * shared by every field in this class, and a 16-bit entry index. For example, abc_tooltip_exit =
 * 0x7f01000b is package 0x7f, type 0x01, entry 11.
 */
public final class R$anim {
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

    /**
     * The private constructor keeps this class from being instantiated. It only carries static
     * constants.
     */
    private R$anim() {
    }
}
