package hik.business.os.ep2;

/**
 * Animator IDs share the 0x7f package byte but use type byte 0x02. A value here therefore never
 * equals one in R$anim, even when the entry index matches: 0x7f020000 differs from 0x7f010000.
 */
public final class R$animator {
  /**
   * Static final int constants are inlined into callers at compile time, so a changed value
   * reaches only code that is compiled again.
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
  /**
   * The four alpha and four scale entries use suffixes 0 to 3, with consecutive entry indices
   * 0x22–0x25 and 0x26–0x29.
   */
  public static final int os_cw_loading_barwave_alpha_0 = 0x7f020022;
  public static final int os_cw_loading_barwave_alpha_1 = 0x7f020023;
  public static final int os_cw_loading_barwave_alpha_2 = 0x7f020024;
  public static final int os_cw_loading_barwave_alpha_3 = 0x7f020025;
  public static final int os_cw_loading_barwave_scale_0 = 0x7f020026;
  public static final int os_cw_loading_barwave_scale_1 = 0x7f020027;
  public static final int os_cw_loading_barwave_scale_2 = 0x7f020028;
  public static final int os_cw_loading_barwave_scale_3 = 0x7f020029;
  public static final int os_cw_loading_circular_rotation = 0x7f02002a;
  public static final int os_cw_loading_circular_trim_end = 0x7f02002b;
  public static final int os_cw_loading_circular_trim_start = 0x7f02002c;

  /**
   * Private so the class is never instantiated.
   */
  private R$animator() {
  }
}
