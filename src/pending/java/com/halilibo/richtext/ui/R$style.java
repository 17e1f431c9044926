package com.halilibo.richtext.ui;

/**
 * Dialog theme style IDs, identical across all three packages.
 */
public final class R$style {
  public static final int DialogWindowTheme = 2131951941;

  public static final int FloatingDialogWindowTheme = 2131951954;

  private R$style() {
  }
}
