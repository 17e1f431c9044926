package hik.common.webview;

/** @noinspection ALL*/
public final class R$mipmap {
  /**
   * Mipmap ids use type byte 0x0F: 2131689485 is 0x7F0F000D, which is entry 13.
   */
  public static final int ic_launcher = 2131689485;

  public static final int ic_launcher_round = 2131689486;

  private R$mipmap() {}
}
