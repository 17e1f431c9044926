package com.halilibo.richtext.ui.material3;

/**
 * Vector tint color IDs. They must stay equal to the markdown and ui values.
 */
public final class R$color {
  public static final int vector_tint_color = 2131102037;

  public static final int vector_tint_theme_color = 2131102038;

  private R$color() {
  }
}
