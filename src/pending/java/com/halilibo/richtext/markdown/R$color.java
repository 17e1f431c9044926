package com.halilibo.richtext.markdown;

/**
 * Color resource IDs for vector tints. Values match the ui and material3 copies.
 */
public final class R$color {
  public static final int vector_tint_color = 2131102037;

  public static final int vector_tint_theme_color = 2131102038;

  private R$color() {
  }
}
