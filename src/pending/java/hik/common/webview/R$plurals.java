package hik.common.webview;

/** @noinspection ALL*/
public final class R$plurals {
  /**
   * Plurals use type byte 0x10: 2131755008 is 0x7F100000, which is entry 0.
   */
  public static final int mtrl_badge_content_description = 2131755008;

  private R$plurals() {}
}
