package com.halilibo.richtext.ui;

/**
 * String resource IDs for accessibility labels and default titles. Values must match the markdown
 * and material3 copies.
 */
public final class R$string {
  public static final int close_drawer = 2131889093;

  public static final int close_sheet = 2131889096;

  public static final int default_error_message = 2131889189;

  public static final int default_popup_window_title = 2131889191;

  public static final int dropdown_menu = 2131889656;

  public static final int in_progress = 2131897837;

  public static final int indeterminate = 2131897838;

  public static final int navigation_menu = 2131903067;

  public static final int not_selected = 2131903082;

  public static final int off = 2131903129;

  public static final int range_end = 2131905157;

  public static final int range_start = 2131905158;

  public static final int selected = 2131905258;

  public static final int switch_role = 2131905350;

  public static final int tab = 2131905356;

  public static final int template_percent = 2131905364;

  private R$string() {
  }
}
