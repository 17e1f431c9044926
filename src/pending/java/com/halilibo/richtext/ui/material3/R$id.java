package com.halilibo.richtext.ui.material3;

/**
 * View resource IDs that match the ui copy field for field. The markdown copy additionally
 * declares coil_request_manager and view_tree_lifecycle_owner.
 */
public final class R$id {
  /**
   * Custom action IDs are consecutive in name-sorted order, so _10 directly follows _1.
   */
  public static final int accessibility_custom_action_0 = 2131296370;

  public static final int accessibility_custom_action_1 = 2131296371;

  public static final int accessibility_custom_action_10 = 2131296372;

  public static final int accessibility_custom_action_11 = 2131296373;

  public static final int accessibility_custom_action_12 = 2131296374;

  public static final int accessibility_custom_action_13 = 2131296375;

  public static final int accessibility_custom_action_14 = 2131296376;

  public static final int accessibility_custom_action_15 = 2131296377;

  public static final int accessibility_custom_action_16 = 2131296378;

  public static final int accessibility_custom_action_17 = 2131296379;

  public static final int accessibility_custom_action_18 = 2131296380;

  public static final int accessibility_custom_action_19 = 2131296381;

  public static final int accessibility_custom_action_2 = 2131296382;

  public static final int accessibility_custom_action_20 = 2131296383;

  public static final int accessibility_custom_action_21 = 2131296384;

  public static final int accessibility_custom_action_22 = 2131296385;

  public static final int accessibility_custom_action_23 = 2131296386;

  public static final int accessibility_custom_action_24 = 2131296387;

  public static final int accessibility_custom_action_25 = 2131296388;

  public static final int accessibility_custom_action_26 = 2131296389;

  public static final int accessibility_custom_action_27 = 2131296390;

  public static final int accessibility_custom_action_28 = 2131296391;

  public static final int accessibility_custom_action_29 = 2131296392;

  public static final int accessibility_custom_action_3 = 2131296393;

  public static final int accessibility_custom_action_30 = 2131296394;

  public static final int accessibility_custom_action_31 = 2131296395;

  public static final int accessibility_custom_action_4 = 2131296396;

  public static final int accessibility_custom_action_5 = 2131296397;

  public static final int accessibility_custom_action_6 = 2131296398;

  public static final int accessibility_custom_action_7 = 2131296399;

  public static final int accessibility_custom_action_8 = 2131296400;

  public static final int accessibility_custom_action_9 = 2131296401;

  public static final int androidx_compose_ui_view_composition_context = 2131296637;

  public static final int compose_view_saveable_id_tag = 2131297465;

  public static final int consume_window_insets_tag = 2131297495;

  public static final int hide_in_inspector_tag = 2131298757;

  public static final int inspection_slot_table_set = 2131298932;

  public static final int wrapped_composition_tag = 2131303378;

  /**
   * The private constructor keeps this constants holder from being instantiated elsewhere.
   */
  private R$id() {
  }
}
